/*
 * Prompts the user to add a profile photo, showing a default avatar chosen by sex, and tells the
 * server this system pop-up was shown. The back key is swallowed. The dialog therefore closes only
 * from the close icon, or from the enter button, which opens UserAvatarActivity and logs a stats
 * event.
 */
package com.pelrotia.matchmaker.hongniang.dialogfragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.pelrotia.matchmaker.hongniang.activity.UserAvatarActivity;
import com.pelrotia.matchmaker.net.ApiHelper;
import com.pelrotia.matchmaker.net.response.ResponseTransformer;
import com.pelrotia.matchmaker.net.schedulers.TheadHelper;
import com.pelrotia.matchmaker.util.SingleClickUtil;
import com.pelrotia.matchmaker.util.StatsReporter;
import com.pelrotia.xinpei.R;

/**
 * 上传相片提示Dialog
 */
public class UpAvatarDialogFragment extends BaseDialogFragment implements View.OnClickListener {
    private View closeButton;
    private View enterAvatarButton;

    public static UpAvatarDialogFragment newInstance(Activity activity, int userSex) {
        UpAvatarDialogFragment dialogFragment = new UpAvatarDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("userSex", userSex);
        dialogFragment.setArguments(bundle);
        return dialogFragment;
    }

    /**
     * initView also sends updateSystemPop with type "1" each time the view is built. The returned
     * Disposable is not kept, which the CheckResult lint would otherwise flag. Both the response
     * and any error are ignored.
     */
    @SuppressLint("CheckResult")
    @Override
    public void initView(View view) {
        closeButton = view.findViewById(R.id.iv_dialog_close);
        enterAvatarButton = view.findViewById(com.pelrotia.matchmaker.R.id.tv_enter_avatar);
        ImageView avatarView = view.findViewById(com.pelrotia.matchmaker.R.id.iv_avatar_for_dialog);
        // ll_dialog_root is routed to onClick, which has no branch for it, so taps on the card are
        // consumed and do nothing.
        view.findViewById(R.id.ll_dialog_root).setOnClickListener(this);
        // userSex 1 picks the nan drawable. Any other value, including the default 0 when the key
        // is missing, picks the nv drawable.
        avatarView.setImageResource(1 != getArguments().getInt("userSex", 0)
                ? com.pelrotia.matchmaker.R.drawable.dialog_avatar_nv_defalut
                : com.pelrotia.matchmaker.R.drawable.dialog_avatar_nan_defalut);
        // 通知服务端更新系统弹窗
        ApiHelper.getApiService().updateSystemPop("updateSystemPop","1")
                .compose(ResponseTransformer.handleResult())
                .compose(TheadHelper.applySchedulers())
                .subscribe(baseResponse -> {
                }, throwable -> {
                });
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {
        closeButton.setOnClickListener(this);
        enterAvatarButton.setOnClickListener(this);
        // getDialog() must be non-null here. Returning true for KEYCODE_BACK consumes both its
        // down and up events, so back never closes the dialog, while other keys keep the default
        // handling.
        getDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    //拦截退出
                    return true;
                }
                //默认返回false,Dialog的默认行为是退出
                return false;
            }
        });
    }

    @Override
    public View setContentView(LayoutInflater inflater) {
        return inflater.inflate(com.pelrotia.matchmaker.R.layout.layout_up_avatar_dialog, null);
    }

    @Override
    public void onClick(View v) {
        if (v == enterAvatarButton) {
            // isFastClick stops a quick double tap from opening the photo screen twice.
            if(SingleClickUtil.isFastClick()){
                return;
            }

            Intent intent = new Intent(getContext(), UserAvatarActivity.class);
            startActivity(intent);

            StatsReporter.logEventWithInner("wszl005","from_nltc");

            // Dismissed only after the activity start and the stats event have been issued.
            dismiss();
        } else if (v == closeButton) {
            dismiss();
        }
    }
}
