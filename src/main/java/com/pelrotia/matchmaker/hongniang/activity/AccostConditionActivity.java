/*
 * Shows a non-cancelable dialog asking the user to record a voice signature or bind WeChat, and
 * closes itself once either path finishes. onCreate registers the WeChat API, builds the dialog,
 * then registers with the default EventBus, which stays registered until onDestroy. The voice
 * button opens VoiceIntroduceActivity and dismisses the dialog, and any dismissal finishes the
 * activity. The WeChat button sends an auth request. The SendAuth.Resp that later arrives through
 * EventBus carries a code that is passed to the server's bindWechat call, and only a zero response
 * code with Boolean true data finishes the activity.
 */
package com.pelrotia.matchmaker.hongniang.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.talvetra.mmutil.toast.ToastUtil;
import com.tencent.mm.opensdk.modelbase.BaseResp.ErrCode;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.pelrotia.matchmaker.MomoKit;
import com.pelrotia.matchmaker.R;
import com.pelrotia.matchmaker.framework.baseview.GameBaseActivity;
import com.pelrotia.matchmaker.net.ApiHelper;
import com.pelrotia.matchmaker.net.response.BaseResponse;
import com.pelrotia.matchmaker.net.schedulers.TheadHelper;
import com.pelrotia.matchmaker.util.LogEventUtils;
import com.pelrotia.matchmaker.view.ProgressUtils;

import io.reactivex.functions.Consumer;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 搭讪条件引导
 */
public class AccostConditionActivity extends GameBaseActivity {
    private View closeButton;
    /**
     * Stays null until registerWxApi runs in onCreate, and sendWxAuthRequest does nothing while it
     * is null.
     */
    private IWXAPI wxApi;
    private View rootLayout;
    private TextView titleView;
    private TextView infoView;
    private TextView positiveButton;
    private TextView negativeButton;

    private void registerWxApi() {
        // The third argument false turns off the SDK's signature check, and registerApp uses the
        // same app id as createWXAPI.
        wxApi = WXAPIFactory.createWXAPI(MomoKit.getContext(), "YOUR_WECHAT_APP_ID", false);
        wxApi.registerApp("YOUR_WECHAT_APP_ID");
    }

    private void showAccostDialog() {
        View dialogView = LayoutInflater.from(this).inflate(R.layout.layout_accost_codition_dialog, null);
        // The close icon and root layout are looked up through com.pelrotia.xinpei.R, while the
        // other views use this module's R, so renaming an id means updating the matching class.
        closeButton = dialogView.findViewById(com.pelrotia.xinpei.R.id.iv_dialog_close);
        titleView = dialogView.findViewById(R.id.tv_dialog_title);
        infoView = dialogView.findViewById(R.id.tv_dialog_info);
        positiveButton = dialogView.findViewById(R.id.tv_btn_positive);
        negativeButton = dialogView.findViewById(R.id.tv_btn_negtive);
        rootLayout = dialogView.findViewById(com.pelrotia.xinpei.R.id.ll_dialog_root);

        titleView.setText("温馨提示");
        infoView.setText("主动赠送搭讪礼物需要先录制语音签名或绑定微信哦");
        positiveButton.setText("录制语音签名");
        negativeButton.setText("绑定微信");

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setView(dialogView);
        // With setCancelable(false) and the empty onBackPressed, back presses and outside taps
        // leave the dialog up, so only its buttons close it.
        builder.setCancelable(false);
        builder.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // Every dismissal, from the voice button or the close icon, ends this activity, so
                // the screen never lingers without its dialog.
                finish();
            }
        });
        AlertDialog dialog = builder.create();
        Window dialogWindow = dialog.getWindow();
        // A transparent window background lets the inflated layout's own background show instead
        // of the default dialog frame.
        dialogWindow.setBackgroundDrawableResource(android.R.color.transparent);
        dialog.show();

        // The listeners capture the local dialog, so dismissing it here triggers the dismiss
        // listener and finishes this activity right after the voice screen is started.
        positiveButton.setOnClickListener((View view) -> {
            LogEventUtils.logEventSimple("custom1");
            startActivity(new Intent(thisActivity(), VoiceIntroduceActivity.class));
            dialog.dismiss();
        });

        // This button does not dismiss the dialog, so it stays open during the WeChat round trip,
        // and a cancelled or failed bind leaves the user on the same choice.
        negativeButton.setOnClickListener((View view) -> {
            LogEventUtils.logEventSimple("custom2");
            sendWxAuthRequest();
        });

        closeButton.setOnClickListener((View view) -> {
            LogEventUtils.logEventSimple("custom3");
            dialog.dismiss();
        });
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, AccostConditionActivity.class);
        context.startActivity(intent);
    }

    private void sendWxAuthRequest() {

        if (wxApi == null) {
            return;
        }

        // If WeChat is missing, only a long toast appears and no request is sent.
        if (wxApi.isWXAppInstalled()) {
            SendAuth.Req req = new SendAuth.Req();
            req.scope = "snsapi_userinfo";
            wxApi.sendReq(req);
        } else {
            ToastUtil.showToastWithDuration("您没有安装微信或者微信版本过低", Toast.LENGTH_LONG);
        }
    }

    /**
     * Runs on the main thread for each SendAuth.Resp posted to the default EventBus while this
     * activity is registered, that is, between onCreate and onDestroy.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    @SuppressLint("CheckResult")
    public void handleWechatLoginResult(SendAuth.Resp resp) {

        int errorCode = resp.errCode;
        String code = resp.code;

        // Only success triggers the server call. Cancel and denial show a short toast, and any
        // other error code gives no feedback.
        switch (errorCode) {
            case ErrCode.ERR_OK:
                getWechatBindInfo(code);
                break;
            case ErrCode.ERR_USER_CANCEL:
                ToastUtil.showToastWithDuration("取消绑定", Toast.LENGTH_SHORT);
                break;
            case ErrCode.ERR_AUTH_DENIED:
                ToastUtil.showToastWithDuration("拒绝绑定", Toast.LENGTH_SHORT);
                break;
        }
    }

    private void getWechatBindInfo(String code) {

        ProgressUtils.show(this);

        // The progress indicator shown above is dismissed on every outcome: success, a server-side
        // failure, or an error in the stream.
        ApiHelper.getApiService().bindWechat(code)
                .compose(TheadHelper.applySchedulers())
                .subscribe(
                        new Consumer<BaseResponse<Object>>() {
                            public void accept(BaseResponse<Object> response) throws Exception {

                                boolean bindSuccess = false;
                                int errorCode = 0;
                                Object data = null;

                                data = response.getData();
                                errorCode = response.getCode();

                                // Success needs both a zero code and Boolean data that is true.
                                // For example, code 0 with data false, or code 0 with null data,
                                // falls through to the server's message and leaves the dialog up.
                                if (errorCode == 0 && data instanceof Boolean) {

                                    bindSuccess = (boolean) data;

                                    if (bindSuccess) {
                                        ToastUtil.showToast("绑定成功");
                                        ProgressUtils.dismiss();
                                        // These checks skip finish when the response arrives after
                                        // the activity is already closing or destroyed.
                                        if (thisActivity().isFinishing()) {
                                            return;
                                        }

                                        if (thisActivity().isDestroyed()) {
                                            return;
                                        }
                                        AccostConditionActivity.this.finish();
                                        return;
                                    }
                                }

                                ToastUtil.showToast(response.getMsg());
                                ProgressUtils.dismiss();
                            }
                        },
                        new Consumer<Throwable>() {
                            public void accept(Throwable throwable) throws Exception {
                                ProgressUtils.dismiss();
                                ToastUtil.showToast("绑定失败");
                            }
                        }
                );

    }

    // 屏蔽返回键
    @Override
    public void onBackPressed() {

    }

    /**
     * registerWxApi runs before showAccostDialog, so wxApi is set before any button can be tapped,
     * and the EventBus registration here pairs with the unregister in onDestroy.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        registerWxApi();
        showAccostDialog();
        EventBus.getDefault().register(this);
        LogEventUtils.logEventSimple("custom0");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
