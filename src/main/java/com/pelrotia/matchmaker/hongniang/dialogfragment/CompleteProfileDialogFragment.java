/*
 * Shows a modal prompt asking the user to complete their profile, and reports to the server
 * through updateSystemPop with the value "2" as soon as the view is built. initView looks up the
 * close and enter buttons, and initListener then attaches onClick to them, so initListener needs
 * initView to have run first. The back key is swallowed, so the user can leave only through the
 * close button or the enter button. The enter button opens PersonalProfileEditActivity and then
 * dismisses the prompt.
 */
package com.pelrotia.matchmaker.hongniang.dialogfragment;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;

import com.pelrotia.matchmaker.hongniang.activity.PersonalProfileEditActivity;
import com.pelrotia.matchmaker.net.ApiHelper;
import com.pelrotia.matchmaker.net.response.ResponseTransformer;
import com.pelrotia.matchmaker.net.schedulers.TheadHelper;
import com.pelrotia.matchmaker.util.SingleClickUtil;
import com.pelrotia.matchmaker.util.StatsReporter;
import com.pelrotia.xinpei.R;

public class CompleteProfileDialogFragment extends BaseDialogFragment implements View.OnClickListener {

    public static CompleteProfileDialogFragment newInstance() {
        return new CompleteProfileDialogFragment();
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {
        closeButton.setOnClickListener(this);
        enterRoomButton.setOnClickListener(this);
        // 屏蔽返回键
        getDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    return true;
                }
                return false;
            }
        });
    }

    private View closeButton;
    private View enterRoomButton;

    @SuppressLint("CheckResult")
    @Override
    public void initView(View view) {
        closeButton = view.findViewById(R.id.iv_dialog_close);
        enterRoomButton = view.findViewById(R.id.tv_enter_room);
        // The root also routes to onClick but matches neither button, so taps on it are consumed
        // and do nothing.
        view.findViewById(R.id.ll_dialog_root).setOnClickListener(this);
        // The report is fire-and-forget: both the result and any error are dropped, so a failed
        // call leaves the dialog unaffected.
        ApiHelper.getApiService().updateSystemPop("updateSystemPop", "2")
                .compose(ResponseTransformer.handleResult())
                .compose(TheadHelper.applySchedulers())
                .subscribe(result -> {}, error -> {});
    }

    @Override
    public void onClick(View view) {
        if (view == closeButton) {
            dismiss();
        } else if (view == enterRoomButton) {
            // Repeated fast taps return here, so the edit screen is not launched twice.
            if (SingleClickUtil.isFastClick()) {
                return;
            }
            StatsReporter.logEventSimple("tanceng004");
            Intent intent = new Intent(getActivity(), PersonalProfileEditActivity.class);
            startActivity(intent);
            // Dismissing after startActivity means the prompt is gone when the user comes back
            // from the edit screen.
            dismiss();
        }
    }

    @Override
    public View setContentView(LayoutInflater inflater) {
        return inflater.inflate(com.pelrotia.matchmaker.R.layout.layout_compelet_profile_dialog, null);
    }
}
