/*
 * Shows an agreement dialog with links to the user agreement and privacy policy, and records the
 * user's consent when they tap enter. initView finds the four buttons, and initListener wires them
 * to onClick, which routes by view identity. The two links open a web page by route, enter saves
 * the consent flag and closes the dialog, and disagree closes it without saving.
 */
package com.pelrotia.matchmaker.hongniang.dialogfragment;

import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.pelrotia.matchmaker.GameApplication;
import com.pelrotia.matchmaker.MomoKit;
import com.pelrotia.matchmaker.hongniang.AppConstants;
import com.pelrotia.matchmaker.hongniang.utils.WebViewDirectory;
import com.pelrotia.matchmaker.util.SpUtil;
import com.pelrotia.xinpei.R;

public class AgreentmentDialogFragment extends BaseDialogFragment implements View.OnClickListener {

    /**
     * These are compared by reference in onClick, so each must be the exact view found in
     * initView.
     */
    private View enterButton, privacyButton, userAgreementButton, disagreeButton;

    @Override
    public View setContentView(LayoutInflater inflater) {
        return inflater.inflate(com.pelrotia.matchmaker.R.layout.layout_agree_dialog, null);
    }

    @Override
    public void initData() {
    }

    @Override
    public void initListener() {
        enterButton.setOnClickListener(this);
        privacyButton.setOnClickListener(this);
        userAgreementButton.setOnClickListener(this);
        disagreeButton.setOnClickListener(this);
    }

    @Override
    public void initView(View view) {
        enterButton = view.findViewById(R.id.tv_enter_room);
        privacyButton = view.findViewById(com.pelrotia.matchmaker.R.id.tv_privite_agreement);
        userAgreementButton = view.findViewById(com.pelrotia.matchmaker.R.id.tv_user_agreement);
        disagreeButton = view.findViewById(com.pelrotia.matchmaker.R.id.tv_no_agree);
        // The root view gets this listener too, but onClick has no branch for it, so a tap there
        // does nothing.
        view.findViewById(R.id.ll_dialog_root).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v == enterButton) {
            // 小于 9.0 版本
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P)  {
            } else {
                // The WebView data directory is set up only on Android 9 (API 28) and later; older
                // versions skip this step.
                WebViewDirectory.initWebViewDataDirectory(MomoKit.getContext());
            }
            // The consent flag is saved under agree_dialog_key before the dialog closes.
            SpUtil.putBoolean3(GameApplication.getContext(), "agree_dialog_key", true);
            dismiss();
        } else if (v == userAgreementButton) {
            // Both link buttons open the same web route and differ only in the start URL passed as
            // param_start_url.
            ARouter.getInstance().build("/MKWeb/activity")
                    .withString("param_start_url", AppConstants.USER_AGREEMENT_URL)
                    .navigation();
        } else if (v == privacyButton) {
            ARouter.getInstance().build("/MKWeb/activity")
                    .withString("param_start_url", AppConstants.PRIVACY_URL)
                    .navigation();
        } else if (v == disagreeButton) {
            // Closes without writing agree_dialog_key, so the stored consent flag is not set to
            // true.
            dismiss();
        }
    }
}
