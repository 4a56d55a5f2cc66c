/*
 * Shows a checkout dialog for a family red packet and pays for it through WeChat or Alipay.
 * getInstance stores the packet fields in the arguments bundle, and initView reads them back.
 * initData then asks the server which payment methods are enabled, hides the disabled rows and
 * adjusts defaultType. defaultType is the state shared by that server check, the selection clicks
 * and the pay step. Tapping the pay button posts the order to sendFamilyRedBag, and the result
 * comes back either as a WxChatEvent on EventBus (WeChat) or from a background task (Alipay). Both
 * paths end in dismiss() and a call to the PayCallBack.
 */
package com.pelrotia.matchmaker.hongniang.dialogfragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alipay.sdk.app.PayTask;
import com.cosmos.mdlog.MDLog;
import com.talvetra.mmutil.task.TaskExecutor;
import com.talvetra.mmutil.toast.ToastUtil;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.pelrotia.matchmaker.WebApplication;
import com.pelrotia.matchmaker.bean.WxChatPayRespone;
import com.pelrotia.matchmaker.bean.eventbean.WxChatEvent;
import com.pelrotia.matchmaker.hongniang.AppConstants;
import com.pelrotia.matchmaker.hongniang.bean.PayResult;
import com.pelrotia.matchmaker.hongniang.utils.MatchAliPayInstance;
import com.pelrotia.matchmaker.hongniang.view.BoldTextView;
import com.pelrotia.matchmaker.mk.util.KeyBoardUtil;
import com.pelrotia.matchmaker.net.ApiHelper;
import com.pelrotia.matchmaker.net.response.ResponseTransformer;
import com.pelrotia.matchmaker.net.schedulers.TheadHelper;
import com.pelrotia.matchmaker.provider.UtilProvider;
import com.pelrotia.matchmaker.weixin.WeixinApi;
import com.pelrotia.matchmaker.util.HiGameKitInvoker;
import com.pelrotia.matchmaker.util.LogEventUtils;
import com.pelrotia.matchmaker.util.StringUtils;
import com.pelrotia.matchmaker.view.ProgressUtils;
import com.pelrotia.matchmaker.web.R;

import io.reactivex.functions.Consumer;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 家族红包收银台
 */
public class PayRedDialog extends BaseDialogFragment implements View.OnClickListener {
    /**
     * Set only through getInstance and kept in this field rather than in the arguments, so it is
     * null on an instance created any other way. Both result paths check it before reporting.
     */
    private PayCallBack mOnPayCallBack;
    private RelativeLayout rlAlipay;
    private TextView tvAlipay;
    private RelativeLayout rlWechat;
    private TextView tvWechat;
    private ImageView ivBack;
    private TextView tvRechargeProtocol;
    private TextView tvCoinNumber;
    private TextView tvGoPay;
    private BoldTextView tvTitle;
    private TextView tvYuanNumber;
    /**
     * Copied from the arguments in initView and sent in both sendFamilyRedBag requests; money and
     * num go through StringUtils.parseNumber first.
     */
    private String familyId;
    private String num;
    private String desc;
    private String money;
    private int userType;
    private int startType;
    /**
     * Filled by ARouter.getInstance().inject in onCreate, and preparePay reads it first, so a pay
     * tap before injection would fail.
     */
    @Autowired
    public UtilProvider invokeUtil;
    private RelativeLayout rlMicParent;

    //默认选中的支付方式（1 微信，2 支付宝）
    private int defaultType = 2;

    /**
     * Builds the dialog with its order data in the arguments bundle. startType and userType are
     * stored as ints and read back with getInt, which yields 0 if they are missing.
     */
    public static PayRedDialog getInstance(String familyId,String money,String num,String desc,int startType,int userType, PayCallBack payCallBack) {
        PayRedDialog payRedDialog = new PayRedDialog();
        Bundle bundle = new Bundle();
        bundle.putString("familyId",familyId);
        bundle.putString("money",money);
        bundle.putString("desc",desc);
        bundle.putString("num",num);
        bundle.putInt("userType",userType);
        bundle.putInt("startType",startType);
        payRedDialog.setOnPayCallBack(payCallBack);
        payRedDialog.setArguments(bundle);
        return payRedDialog;
    }

    private void setOnPayCallBack(PayCallBack payCallBack) {
        this.mOnPayCallBack = payCallBack;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Pairs with unregister in onDestroy; onMessageEvent receives WeChat results only while
        // the dialog is registered.
        EventBus.getDefault().register(this);

        if (getActivity() != null && getActivity().getApplication() != null) {
            // ARouter has to be initialised with the application before inject, so that the
            // UtilProvider lookup in the generated syringe can resolve.
            ARouter.init(getActivity().getApplication());
        }
        ARouter.getInstance().inject(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Without this the default EventBus would keep referencing the destroyed dialog and keep
        // delivering events to it.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public View setContentView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.dialog_pay_select,null);
    }

    @Override
    public void initView(View view) {
        // An absent familyId falls back to "201". The other strings fall back to empty, so a
        // missing money shows a blank amount label.
        familyId = getArguments().getString("familyId","201");
        money = getArguments().getString("money","");
        desc = getArguments().getString("desc","");
        num = getArguments().getString("num","");
        userType = getArguments().getInt("userType");
        startType = getArguments().getInt("startType");
        rlMicParent = view.findViewById(R.id.rl_mic_parent);
        ivBack = view.findViewById(R.id.iv_back);
        tvTitle = view.findViewById(R.id.tv_title);
        rlAlipay = view.findViewById(R.id.rl_pay_alipay);
        tvAlipay = view.findViewById(R.id.tv_pay_alipay);
        tvRechargeProtocol = view.findViewById(R.id.tv_recharge_protocol);
        rlWechat = view.findViewById(R.id.rl_pay_wechat);
        tvWechat = view.findViewById(R.id.tv_pay_wechat);
        tvCoinNumber = view.findViewById(R.id.tv_pay_coin_number);
        tvGoPay = view.findViewById(R.id.tv_go_pay);
        tvYuanNumber = view.findViewById(R.id.tv_yuan_number);
        tvTitle.setText("收银台");
        tvYuanNumber.setText(money+"");
        tvCoinNumber.setText("家族红包");
        // Draws the initial selection before the server reply from initData can change
        // defaultType.
        selectBox(defaultType);
    }

    @Override
    public void initData() {
        getRechargeEntry();
    }

    @Override
    public void initListener() {
        rlAlipay.setOnClickListener(this);
        rlWechat.setOnClickListener(this);
        ivBack.setOnClickListener(this);
        // rlMicParent gets this listener too but matches no branch in onClick, so taps on it do
        // nothing.
        rlMicParent.setOnClickListener(this);
        tvGoPay.setOnClickListener(this);
        tvRechargeProtocol.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Choosing a method only updates defaultType and the checkmarks; nothing is sent until
        // tvGoPay is tapped.
        if(v == rlWechat) {
            defaultType = 1;
            selectBox(defaultType);
        } else if(v == rlAlipay) {
            defaultType = 2;
            selectBox(defaultType);
        } else if(ivBack == v) {
            dismiss();
        } else if (tvGoPay == v) {
            preparePay(defaultType);
        } else if(tvRechargeProtocol == v) {
            // Opens the routed web page, passing the payment agreement URL as param_start_url.
            Postcard postcard = ARouter.getInstance().build("/MKWeb/activity");
            postcard.withString("param_start_url", AppConstants.PAY_AGREEMENT_URL)
                    .navigation();
        }

    }

    /**
     * 切换支付方式的选中状态
     * @param pay_type
     */
    private void selectBox(int pay_type) {
        // Any value other than 1 or 2, such as the 0 set when no method is enabled, leaves both
        // backgrounds unchanged.
        switch (pay_type) {
            case 1: {
                tvWechat.setBackgroundResource(R.drawable.ic_wechat_checked);
                tvAlipay.setBackgroundResource(R.drawable.ic_alipay_check);
            }
            break;
            case 2: {
                tvWechat.setBackgroundResource(R.drawable.ic_wechat_check);
                tvAlipay.setBackgroundResource(R.drawable.ic_alipay_checked);
            }
            break;
        }
    }

    /**
     * 获取支付方式
     */
    private void getRechargeEntry() {
        // Queries the enabled methods for the current user's guild id. A failed request goes to
        // the empty error handler, which leaves both rows visible and defaultType as it was.
        ApiHelper.getApiService().getRechargeEntry(HiGameKitInvoker.getInstance().getCurrentUserGuildId())
                .compose(ResponseTransformer.handleResult())
                .compose(TheadHelper.applySchedulers())
                .subscribe(bean->{
                    // A null result also leaves the layout and defaultType untouched.
                    if(bean == null){
                        return;
                    }
                    //判断是否有支付宝
                    if(bean.getAlipaySwitch() == 1) {
                        rlAlipay.setVisibility(View.VISIBLE);
                    } else {
                        // With Alipay off, the default moves to WeChat. For example, alipaySwitch
                        // 0 and wxSwitch 1 give defaultType 1, and the checks below leave it
                        // there.
                        defaultType = 1;
                        rlAlipay.setVisibility(View.GONE);
                    }
                    //判断是否有微信
                    if(bean.getWxSwitch() == 1) {
                        rlWechat.setVisibility(View.VISIBLE);
                    } else {
                        // This runs after the Alipay check, so when both switches are off
                        // defaultType goes to 1, then 2, and the block below sets it to 0.
                        defaultType = 2;
                        rlWechat.setVisibility(View.GONE);
                    }

                    //都没有时不选中任何支付方式
                    if( bean.getAlipaySwitch() != 0) {

                    } else if(bean.getWxSwitch() != 0) {

                    } else {
                        defaultType = 0;
                    }
                    // With defaultType 0 this redraws nothing, and a later pay tap reaches the
                    // "select a payment type" toast.
                    selectBox(defaultType);
                },e->{

                });
    }


    @SuppressLint("CheckResult")
    private void preparePay(int pay_type) {
        // Young mode blocks both payment methods before any request is made or progress dialog is
        // shown.
        if(invokeUtil.isOpenYoungMode()){
            ToastUtil.show("您已开启“青少年模式”，无法充值");
            return;
        }
        if(pay_type == 1) {
            //微信支付
            if (WeixinApi.getInstance().isWeixinInstalled()) {
                // The progress dialog is dismissed on both success and error of the request below.
                ProgressUtils.show(getActivity());
                Map<String, Object> params = new HashMap<>();
                params.put("familyId", familyId);
                params.put("money", StringUtils.parseNumber(money));
                params.put("num", StringUtils.parseNumber(num));
                params.put("desc", desc);
                params.put("startType",startType);
                params.put("userType",userType);
                params.put("action","sendFamilyRedBag");
                // way is the only parameter that differs between the two branches: 2 here for
                // WeChat, 1 for Alipay.
                params.put("way",2);
                ApiHelper.getApiService().sendFamilyRedBag(params)
                        .compose(ResponseTransformer.handleResult()).compose(TheadHelper.applySchedulers())
                        .subscribe(new Consumer<WxChatPayRespone>() {

                            @Override
                            public void accept(WxChatPayRespone wxChatPayRespone) throws Exception {
                                payWithWeixin(wxChatPayRespone);
                            }

                            public void payWithWeixin(WxChatPayRespone wxChatPayRespone) throws Exception {
                                ProgressUtils.dismiss();
                                // Builds a WeChat pay request from the server's order fields and
                                // signature and hands it to the WeChat app. The payment outcome
                                // arrives later in onMessageEvent, not here.
                                IWXAPI api = WXAPIFactory.createWXAPI(WebApplication.getAppContext(), "YOUR_WX_APP_ID");
                                PayReq req = new PayReq();
                                req.appId = "YOUR_WX_APP_ID";
                                req.partnerId = wxChatPayRespone.partnerId;
                                req.prepayId = wxChatPayRespone.prepayId;
                                req.nonceStr = wxChatPayRespone.noncestr;
                                req.timeStamp = wxChatPayRespone.timestamp;
                                req.packageValue = wxChatPayRespone.packages;
                                req.sign = wxChatPayRespone.sign;
                                req.extData = wxChatPayRespone.extraData;
                                api.sendReq(req);
                                // Stores the order id in the shared MatchAliPayInstance, whose
                                // postCheckDelayed is called from onMessageEvent when WeChat
                                // reports status 0.
                                MatchAliPayInstance.getInstance().setOrderId(wxChatPayRespone.orderId);
                            }
                        }, e-> {
                            if (e == null) {

                            }  else {
                                // A failed WeChat request is only logged; unlike the Alipay
                                // branch, no toast is shown.
                                LogEventUtils.logClickWithTarget("pay_red_fail",e.getMessage(),"wx_pay");
                            }
                            ProgressUtils.dismiss();
                        } );

            } else {
                // isWeixinInstalled has already returned false; hasWeixin chooses between the
                // not-installed message and the outdated-version message.
                if (!WeixinApi.getInstance().hasWeixin()) {
                    ToastUtil.showWithDuration("您还没有安装微信", Toast.LENGTH_SHORT);
                    return;
                } else {
                    ToastUtil.showWithDuration("您的微信不是最新版本", Toast.LENGTH_SHORT);
                    return;
                }
            }
        } else if ( pay_type == 2){
            //发红包Ali
            //申请ali
            ProgressUtils.show(getActivity());
            Map<String, Object> params = new HashMap<>();
            params.put("familyId", familyId);
            params.put("money", StringUtils.parseNumber(money));
            params.put("num", StringUtils.parseNumber(num));
            params.put("desc", desc);
            params.put("startType", startType);
            params.put("userType", userType);
            params.put("action", "sendFamilyRedBag");
            params.put("way", 1);

            ApiHelper.getApiService().sendFamilyRedBag(params)
                    .compose(ResponseTransformer.handleResult()).compose(TheadHelper.applySchedulers())
                    .subscribe(new Consumer<WxChatPayRespone>() {

                        @Override
                        public void accept(WxChatPayRespone wxChatPayRespone) throws Exception {
                            payWithAlipay(wxChatPayRespone);
                        }

                        public void payWithAlipay(WxChatPayRespone wxChatPayRespone) throws Exception {
                            ProgressUtils.dismiss();
                            // payV2 runs inside AliPayTask on TaskExecutor under the "match_maker"
                            // tag, and it pays the order string ali_pay_message from the server
                            // response.
                            TaskExecutor.execute("match_maker", new AliPayTask(getActivity(), wxChatPayRespone.ali_pay_message));
                        }
                    }, e -> {
                        if (e == null) {

                        } else {
                            LogEventUtils.logClickWithTarget("pay_red_fail", e.getMessage(), "ali_pay");
                            // A failed Alipay request is logged and its message is shown to the
                            // user.
                            ToastUtil.show(e.getMessage());
                        }
                        ProgressUtils.dismiss();
                    });

        } else {
            // Reached with defaultType 0, after getRechargeEntry found both methods disabled.
            ToastUtil.show("请选择支付类型");
        }

    }

    /**
     * Runs the Alipay SDK payment through TaskExecutor and wraps the result map in a PayResult. It
     * holds the Activity given at creation, while onTaskSuccess uses the dialog's own
     * getActivity() and fields.
     */
    private class AliPayTask extends TaskExecutor.BackgroundTask<PayResult> {
        private String orderInfo;
        private Activity activity;

        public AliPayTask(Activity activity, String orderInfo) {
            this.orderInfo = orderInfo;
            this.activity = activity;
        }

        @Override
        protected PayResult executeTask(Object... objects) throws Exception {
            PayTask alipay = new PayTask(activity);
            Map<String, String> result = alipay.payV2(orderInfo, true);
            MDLog.i("match_maker", "aliPay result = " + result.toString());
            return new PayResult(result);
        }

        @Override
        protected void onTaskSuccess(PayResult result) {
            String resultStatus = result.getResultStatus();
            String msg = result.getResult();
            KeyBoardUtil.hideKeyboard(getActivity());
            WxChatEvent.PayResponse resp = new WxChatEvent.PayResponse();
            // The dialog is dismissed before the callback runs, on both success and failure.
            dismiss();
            // Only resultStatus "9000" counts as success. Any other value, including null, is
            // reported as status -1 and logged with the SDK's result text.
            if (TextUtils.equals(resultStatus, "9000")) {
                //支付成功
                if (mOnPayCallBack != null) {
                    resp.status = 0;
                    resp.message = "支付成功";
                }
            } else {
                //支付失败
                resp.status = -1;
                resp.message = "支付失败";
                LogEventUtils.logClickWithTarget("pay_red_fail",msg,"ali_pay");
            }
            // Unlike the WeChat path, a success here does not call postCheckDelayed.
            if (mOnPayCallBack != null) {
                mOnPayCallBack.payCallBack(resp);
            }
        }
    }

    /**
     * 统一支付完成后回调
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(WxChatEvent event) {
        //微信回调
        if (mOnPayCallBack == null) {
            // Without a callback the event is ignored and the dialog stays open.
            return;
        }
        if (!event.payResult) {
            // Events with payResult false are also ignored, leaving the dialog open.
            return;
        }
        if (event.payResponse == null) {
            // A pay result without a response closes the dialog without notifying the callback.
            dismiss();
            return;
        }
        mOnPayCallBack.payCallBack(event.payResponse);
        if (event.payResponse.status == 0 ) {
            // status 0 is treated as success; any other status is logged below as a WeChat
            // failure.
            MatchAliPayInstance.getInstance().postCheckDelayed();
        } else if(!event.payResult) {

        } else if (event.payResponse == null) {

        } else {
            LogEventUtils.logClickWithTarget("pay_red_fail",event.payResponse.message + " "+event.payResponse.status, "wx_pay");
        }
        // Reached for every event that passed the guards, whatever its status.
        dismiss();
    }


    /**
     * The Alipay path passes status 0 with 支付成功 or -1 with 支付失败, while the WeChat path passes the
     * event's own response unchanged.
     */
    public interface PayCallBack {
        void payCallBack(WxChatEvent.PayResponse payResponse);
    }

}
