/*
 * A payment-method picker dialog for buying a product with WeChat Pay or Alipay. getInstance puts
 * the product, price, balance and tracking values into the arguments, and initView reads them
 * back. initData asks the server which of the two methods are enabled, then adjusts which rows are
 * visible and which method is selected. The pay button calls preparePay. For WeChat, it fetches a
 * signed order, hands it to the WeChat SDK, and receives the outcome later as a WxChatEvent on
 * EventBus. For Alipay, it registers a one-shot callback on the MatchAliPayInstance singleton and
 * then starts payment there.
 */
package com.pelrotia.matchmaker.hongniang.dialogfragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.Gson;
import com.talvetra.mmutil.toast.ToastUtil;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.pelrotia.matchmaker.WebApplication;
import com.pelrotia.matchmaker.MomoKit;
import com.pelrotia.matchmaker.bean.WxChatPayRespone;
import com.pelrotia.matchmaker.bean.eventbean.FirstRecharge;
import com.pelrotia.matchmaker.bean.eventbean.WxChatEvent;
import com.pelrotia.matchmaker.hongniang.AppConstants;
import com.pelrotia.matchmaker.hongniang.activity.gift.PayEntrySwitchBean;
import com.pelrotia.matchmaker.hongniang.utils.MatchAliPayInstance;
import com.pelrotia.matchmaker.hongniang.view.BoldTextView;
import com.pelrotia.matchmaker.mk.KeyboardUtils;
import com.pelrotia.matchmaker.weixin.WeixinApi;
import com.pelrotia.matchmaker.net.ApiHelper;
import com.pelrotia.matchmaker.net.response.ResponseTransformer;
import com.pelrotia.matchmaker.net.schedulers.TheadHelper;
import com.pelrotia.matchmaker.provider.UtilProvider;
import com.pelrotia.matchmaker.util.FlavorNameUtil;
import com.pelrotia.matchmaker.util.HiGameKitInvoker;
import com.pelrotia.matchmaker.util.LogEventUtils;
import com.pelrotia.matchmaker.util.StringUtils2;
import com.pelrotia.matchmaker.view.ProgressUtils;
import com.pelrotia.matchmaker.web.R;

import io.reactivex.functions.Consumer;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Fills in the BaseDialogFragment hooks setContentView, initView, initListener and initData, and
 * acts as its own click listener for every tappable view.
 */
public class PayDialog extends BaseDialogFragment implements View.OnClickListener {

    private RelativeLayout rlAlipay, rlWechat;
    private TextView tvAlipay, tvWechat, tvCoinNumber, tvGoPay, tvYuanNumber, tvRechargeProtocol;
    private String mProductId;
    private BoldTextView tvTitle;
    private ImageView ivBack;
    /**
     * Selected method: 1 is WeChat, 2 is Alipay, and 0 means neither is offered. It starts at
     * Alipay, and preparePay receives it when the pay button is tapped.
     */
    private int defaultType = 2;
    private String mPrice;
    private String remoteUid, wishType;
    private String mCoin;
    private RelativeLayout rlMicParent;
    private boolean isCreate;
    /**
     * Set in initView only when no balance string was passed.
     */
    private boolean isFirst;
    private String buttonId = "", innerSource = "", bannerType = "",banner_type= "";

    /**
     * Every value goes into the arguments Bundle, but the callback is held only in a field, so a
     * dialog that is re-created without getInstance has no callback. Note that banner_type comes
     * before bannerType in the parameter list.
     */
    public static PayDialog getInstance(String productId, String remoteUid, String price, String balance, String buttonId, String innerSource,String banner_type,String bannerType , PayCallback onPayCallBack) {
        PayDialog payDialog = new PayDialog();
        Bundle bundle = new Bundle();
        bundle.putString("productId", productId);
        bundle.putString("remoteUid", remoteUid);
        bundle.putString("price", price);
        // The balance is stored under the key coin, which initView reads into mCoin.
        bundle.putString("coin", balance);
        bundle.putString("buttonId", buttonId);
        bundle.putString("innerSource", innerSource);
        bundle.putString("bannerType", bannerType);
        bundle.putString("banner_type", banner_type);
        payDialog.setOnPayCallBack(onPayCallBack);
        payDialog.setArguments(bundle);
        return payDialog;
    }

    @Override
    public void initView(View view) {
        // Bundle.getString returns the default both for a missing key and for a stored null, so a
        // null product id becomes 201 and the other values become empty strings.
        mProductId = getArguments().getString("productId", "201");
        remoteUid = getArguments().getString("remoteUid", "");
        mPrice = getArguments().getString("price", "");
        mCoin = getArguments().getString("coin", "");
        buttonId = getArguments().getString("buttonId", "");
        innerSource = getArguments().getString("innerSource", "");
        bannerType = getArguments().getString("bannerType", "");
        banner_type= getArguments().getString("banner_type", "");

        rlMicParent = view.findViewById(R.id.rl_mic_parent);

        ivBack = view.findViewById(R.id.iv_back);
        tvTitle = view.findViewById(R.id.tv_title);
        tvRechargeProtocol = view.findViewById(R.id.tv_recharge_protocol);
        rlAlipay = view.findViewById(R.id.rl_pay_alipay);
        tvAlipay = view.findViewById(R.id.tv_pay_alipay);
        rlWechat = view.findViewById(R.id.rl_pay_wechat);
        tvWechat = view.findViewById(R.id.tv_pay_wechat);
        tvCoinNumber = view.findViewById(R.id.tv_pay_coin_number);
        tvGoPay = view.findViewById(R.id.tv_go_pay);
        tvYuanNumber = view.findViewById(R.id.tv_yuan_number);


        tvTitle.setText("收银台");
        tvYuanNumber.setText(mPrice + "");
        tvCoinNumber.setText(mCoin + "爱心");
        // With no balance, the coin line is hidden and isFirst is set; a balance of 120 shows as
        // 120爱心.
        if (StringUtils2.isEmpty(mCoin)) {
            tvCoinNumber.setVisibility(View.GONE);
            isFirst = true;
        }
        // Paints the Alipay default at once; getRechargeEntry may change the choice when the
        // server answers.
        selectBox(defaultType);

    }

    @Override
    public void initListener() {
        rlAlipay.setOnClickListener(this);
        rlWechat.setOnClickListener(this);
        ivBack.setOnClickListener(this);
        rlMicParent.setOnClickListener(this);
        tvGoPay.setOnClickListener(this);
        tvRechargeProtocol.setOnClickListener(this);
    }

    @Override
    public void initData() {
        getRechargeEntry();
    }

    /**
     * Only swaps the background drawables of the two labels. Type 1 marks WeChat as checked and 2
     * marks Alipay; any other value, such as 0, leaves both drawables as they were.
     */
    private void selectBox(int type) {
        switch (type) {
            case 1:
                tvWechat.setBackgroundResource(R.drawable.ic_wechat_checked);
                tvAlipay.setBackgroundResource(R.drawable.ic_alipay_check);
                break;
            case 2:
                tvWechat.setBackgroundResource(R.drawable.ic_wechat_check);
                tvAlipay.setBackgroundResource(R.drawable.ic_alipay_checked);
                break;
        }

    }

    @Override
    public void onClick(View v) {
        // Choosing a row updates both defaultType, which the pay button reads, and the drawables.
        if (v == rlWechat) {
            defaultType = 1;
            selectBox(1);
        } else if (v == rlAlipay) {
            defaultType = 2;
            selectBox(2);
        } else if (ivBack == v) {
            // Back reports a cancel to the caller as status -1 with message 已取消, dismisses, and
            // then reports through invokeUtil. invokeUtil is set only after inject runs in
            // onCreate.
            if (mOnPayCallBack != null) {
                WxChatEvent.PayResponse payResponse = new WxChatEvent.PayResponse();
                payResponse.status = -1;
                payResponse.message = "已取消";
                mOnPayCallBack.payCallBack(payResponse);
            }
            dismiss();
            invokeUtil.startReportNewUserLackMoney();
        } else if (tvGoPay == v) {
            preparePay(defaultType);
        } else if (tvRechargeProtocol == v) {
            // Opens the recharge protocol page through the ARouter path /MKWeb/activity, passing
            // the URL as param_start_url.
            ARouter.getInstance().build("/MKWeb/activity")
                    .withString("param_start_url", AppConstants.RECHARGE_PROTOCOL_URL)
                    .navigation();
        }

    }

    /**
     * Filled by ARouter.getInstance().inject(this) in onCreate through the injector class; it is
     * null before that call.
     */
    @Autowired
    public UtilProvider invokeUtil;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so WeChat results posted as WxChatEvent
        // reach onMessageEvent while the dialog lives.
        EventBus.getDefault().register(this);
        if(getActivity() != null && getActivity().getApplication() != null) {
            // ARouter is initialised with the application only when the dialog is attached, and
            // always before inject.
            ARouter.init(getActivity().getApplication());
        }
        ARouter.getInstance().inject(this);
    }

    /**
     * Runs on the main thread. Success requires a callback, payResult true, a non-null response
     * and status 0. In that case the caller is notified, FirstRecharge is posted, a delayed check
     * is requested, and the dialog closes. Every other case, including a successful payment with
     * no callback, is logged as pay_fail under wx_pay and toasts 支付未完成.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(WxChatEvent event) {
        if (mOnPayCallBack == null || !event.payResult || event.payResponse == null || event.payResponse.status != 0) {
            // not a successful payment: fall through to the failure report below
        } else {
            mOnPayCallBack.payCallBack(event.payResponse);
            ToastUtil.show("充值成功");
            EventBus.getDefault().post(new FirstRecharge());
            MatchAliPayInstance.getInstance().postCheckDelayed();
            dismiss();
            return;
        }
        if (event.payResponse != null) {
            if (StringUtils2.isNotEmpty(event.payResponse.message)) {
                // Message x with status -1 logs "x -1"; without a message, only "-1" is logged.
                LogEventUtils.logEvent("pay_fail", event.payResponse.message + " " + event.payResponse.status, "wx_pay");
            } else {
                LogEventUtils.logEvent("pay_fail", event.payResponse.status + "", "wx_pay");
            }
        } else {
            LogEventUtils.logEvent("pay_fail", "payResponse null", "wx_pay");
        }
        ToastUtil.show("支付未完成");
    }

    private boolean isPause;

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        isPause = true;
    }

    /**
     * Queries the switches for the current user's guild id. Errors are swallowed, so the rows and
     * defaultType stay as they were.
     */
    private void getRechargeEntry() {
        ApiHelper.getApiService()
                .getRechargeEntry(HiGameKitInvoker.getInstance().getCurrentUserGuildId())
                .compose(ResponseTransformer.handleResult())
                .compose(TheadHelper.applySchedulers())
                .subscribe(new Consumer<PayEntrySwitchBean>() {
                    @Override
                    public void accept(PayEntrySwitchBean payEntrySwitchBean) throws Exception {
                        if (payEntrySwitchBean == null) {
                            return;
                        }
                        // Worked cases: Alipay 0 with WeChat 1 gives defaultType 1, and Alipay 1
                        // with WeChat 0 gives 2. Both at 1 keeps the current choice. Both at 0
                        // passes through 1 and 2 and ends at 0, so the pay button then toasts
                        // 请选择支付类型.
                        if (payEntrySwitchBean.getAlipaySwitch() == 1) {
                            rlAlipay.setVisibility(View.VISIBLE);
                        } else {
                            defaultType = 1;
                            rlAlipay.setVisibility(View.GONE);
                        }
                        if (payEntrySwitchBean.getWxSwitch() == 1) {
                            rlWechat.setVisibility(View.VISIBLE);
                        } else {
                            defaultType = 2;
                            rlWechat.setVisibility(View.GONE);
                        }
                        if (payEntrySwitchBean.getAlipaySwitch() == 0 && payEntrySwitchBean.getWxSwitch() == 0) {
                            defaultType = 0;
                        }
                        selectBox(defaultType);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {

                    }
                });
    }

    @SuppressLint("CheckResult")
    private void preparePay(int type) {
        // Youth mode blocks every recharge before any network work or SDK call.
        if (invokeUtil.isOpenYoungMode()){
            ToastUtil.show("您已开启“青少年模式”，无法充值");
            return;
        }
        //微信
        if (type == 1) {
            // When isWeixinInstalled is false, hasWeixin decides between the not-installed message
            // and the not-latest-version message.
            if (WeixinApi.getInstance().isWeixinInstalled()) {
                // The progress indicator is dismissed in both the success consumer and the error
                // consumer.
                ProgressUtils.show(getActivity());
                Map<String, Object> map = new HashMap<>();
                if (buttonId == null) {
                    buttonId = "";
                }
                if (innerSource == null) {
                    innerSource = "";
                }
                // The inner_source entry carries the buttonId value.
                map.put("inner_source", buttonId);
                if (!TextUtils.isEmpty(bannerType)) {
                    map.put("bannerType", bannerType);
                }
                // A remote user id also tags the scene as chat.
                if (!TextUtils.isEmpty(remoteUid)) {
                    map.put("remoteUid", remoteUid);
                    map.put("sceneType", "chat");
                }
                if (StringUtils2.isNotEmpty(wishType)) {
                    map.put("wishType", wishType);
                }
                if (!TextUtils.isEmpty(banner_type)) {
                    map.put("banner_type", banner_type);
                }
                // attach the cached A/B strategy, if any
                if (MomoKit.cachedConfig != null) {
                    Object abStrategy = MomoKit.cachedConfig.get("ab_strategy");
                    // Only a non-empty String value is forwarded, under the key _ab_strategy_.
                    if (abStrategy != null && abStrategy instanceof String) {
                        String abStrategyStr = (String) abStrategy;
                        if (StringUtils2.isNotEmpty(abStrategyStr)) {
                            map.put("_ab_strategy_", abStrategyStr);
                        }
                    }
                }
                // Gson turns the map into one JSON string argument, for example
                // {"inner_source":"b1","remoteUid":"42","sceneType":"chat"}.
                ApiHelper.getRechargeService()
                        .majiaDoRecharge(mProductId, 1, 1, 0, 1, FlavorNameUtil.getPlatformType(), new Gson().toJson(map))
                        .compose(ResponseTransformer.handleResult())
                        .compose(TheadHelper.applySchedulers())
                        .subscribe(new Consumer<WxChatPayRespone>() {

                            @Override
                            public void accept(WxChatPayRespone wxPayResponse) throws Exception {
                                // Copies the server-signed fields into a PayReq and sends it. The
                                // payment outcome does not arrive here but later, as a WxChatEvent
                                // handled by onMessageEvent.
                                ProgressUtils.dismiss();
                                IWXAPI api = WXAPIFactory.createWXAPI(WebApplication.getAppContext(), "YOUR_WECHAT_APP_ID");
                                PayReq req = new PayReq();
                                req.appId = "YOUR_WECHAT_APP_ID";
                                req.partnerId = wxPayResponse.partnerId;
                                req.prepayId = wxPayResponse.prepayId;
                                req.nonceStr = wxPayResponse.noncestr;
                                req.timeStamp = wxPayResponse.timestamp;
                                req.packageValue = wxPayResponse.packages;
                                req.sign = wxPayResponse.sign;
                                req.extData = wxPayResponse.extraData;
                                api.sendReq(req);
                                // The order id is also kept on the MatchAliPayInstance singleton,
                                // which WeChat orders share with the Alipay path.
                                MatchAliPayInstance.getInstance().setOrderId(wxPayResponse.orderId);
                            }

                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                // A null throwable skips logging, but the toast and the progress
                                // dismissal still happen.
                                if (throwable == null) {
                                } else {
                                    LogEventUtils.logEvent("pay_fail", throwable.getMessage(), "wx_pay");
                                }
                                ToastUtil.show("支付未完成");
                                ProgressUtils.dismiss();
                            }
                        });
            } else if (!WeixinApi.getInstance().hasWeixin()) {
                ToastUtil.showWithDuration("您还没有安装微信", Toast.LENGTH_SHORT);
            } else {
                ToastUtil.showWithDuration("您的微信不是最新版本", Toast.LENGTH_SHORT);
            }
        } else if (type == 2) {
            //支付宝
            MatchAliPayInstance.getInstance().setCallback(new MatchAliPayInstance.PayCallback() {
                @Override
                public void onResult(String resultStatus, String resultMeno) {
                    KeyboardUtils.hideKeyboard(getActivity());
                    //9000代表支付成功
                    WxChatEvent.PayResponse payResponse = new WxChatEvent.PayResponse();
                    // On success, the FirstRecharge post, the dismissal and the toast always
                    // happen. The caller receives status 0 only if a callback exists.
                    if (TextUtils.equals(resultStatus, "9000")) {
                        EventBus.getDefault().post(new FirstRecharge());
                        dismiss();
                        ToastUtil.show("充值成功");
                        if (mOnPayCallBack != null) {
                            payResponse.status = 0;
                            mOnPayCallBack.payCallBack(payResponse);
                        }
                    } else {
                        // Fills in placeholders for empty parts: status 6001 with an empty memo
                        // logs "6001 null reason", and an empty status logs "--- " followed by the
                        // memo.
                        String event = (StringUtils2.isNotEmpty(resultStatus)
                                ? resultStatus
                                : "---") + " "
                                + (StringUtils2.isNotEmpty(resultMeno)
                                        ? resultMeno
                                        : "null reason");
                        LogEventUtils.logEvent("pay_fail", event, "ali_pay");
                        ToastUtil.show("支付未完成");
                    }
                    // Cleared after every result, success or not, so each payment needs a fresh
                    // setCallback, which preparePay does.
                    MatchAliPayInstance.getInstance().clearCallback();
                }
            });
            // Passes the same product and tracking values that the WeChat path puts in its request
            // map.
            MatchAliPayInstance.getInstance().pay(getActivity(), mProductId, buttonId, bannerType,banner_type, remoteUid, wishType);
        } else {
            ToastUtil.show("请选择支付类型");
        }
    }

    @Override
    public View setContentView(LayoutInflater inflater) {
        // Inflated without a parent view.
        return inflater.inflate(R.layout.dialog_pay_select, null);
    }

    /**
     * Set only by getInstance and may be null; every use is guarded by a null check.
     */
    private PayCallback mOnPayCallBack;

    private void setOnPayCallBack(PayCallback onPayCallBack) {
        mOnPayCallBack = onPayCallBack;
    }

    /**
     * Only a success (status 0) and a back-button cancel (status -1) reach this callback; failed
     * payments are only logged and toasted.
     */
    public interface PayCallback {
        void payCallBack(WxChatEvent.PayResponse payResponse);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate, so a destroyed dialog gets no further
        // WxChatEvent.
        EventBus.getDefault().unregister(this);
    }
}
