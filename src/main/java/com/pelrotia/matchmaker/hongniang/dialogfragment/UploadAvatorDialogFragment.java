/*
 * Prompts the user to upload a profile photo and reports the pop-up to the server with type "2"
 * when the view is built. The back key is swallowed, so the dialog closes only through the close
 * icon or the upload button. The upload button logs a stats event and opens UserAvatarActivity.
 */
package com.pelrotia.matchmaker.hongniang.dialogfragment;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;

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
public class UploadAvatorDialogFragment extends BaseDialogFragment implements View.OnClickListener {
    private View closeButton;
    private View uploadButton;

    public static UploadAvatorDialogFragment newInstance() {
        return new UploadAvatorDialogFragment();
    }

    /**
     * The subscription from the updateSystemPop call is not kept, hence the CheckResult
     * suppression. Its success and error handlers are empty.
     */
    @SuppressLint("CheckResult")
    @Override
    public void initView(View view) {
        closeButton = view.findViewById(R.id.iv_dialog_close);
        uploadButton = view.findViewById(com.pelrotia.matchmaker.R.id.tv_upload);
        // The card is routed to onClick, which has no matching branch, so taps on it are consumed
        // without effect.
        view.findViewById(R.id.ll_dialog_root).setOnClickListener(this);
        // 通知服务端更新系统弹窗
        ApiHelper.getApiService().updateSystemPop("updateSystemPop","2")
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
        uploadButton.setOnClickListener(this);
        // getDialog() must be non-null here. Consuming KEYCODE_BACK keeps the back key from
        // closing the dialog, while other keys fall through to the default behavior.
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
        return inflater.inflate(com.pelrotia.matchmaker.R.layout.layout_upload_avator_dialog, null);
    }

    @Override
    public void onClick(View v) {
        if (v == closeButton) {
            dismiss();
        } else if (v == uploadButton) {
            // A fast repeat tap returns early, so the activity opens and the event is logged only
            // once.
            if(SingleClickUtil.isFastClick()){
                return;
            }

            // The event is logged before UserAvatarActivity.start, with getActivity() as the
            // launching context, and the dialog then dismisses itself.
            StatsReporter.logEventSimple("tanceng004");
            UserAvatarActivity.start(getActivity());

            dismiss();
        }
    }
}
