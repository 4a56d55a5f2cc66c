/*
 * Shows a bottom-sheet recharge panel that loads coin packages and the user's balance from the
 * server, lets the user pick a package and a payment channel (WeChat or Alipay), and starts the
 * payment. The static show methods either open an H5 pay page (when the stored "pay_h5PayGoto" URL
 * is non-empty) or build the fragment with arguments that onCreate turns into a logging source
 * tag. initData wires the list and loads the panel and channel switches; onResume reloads the
 * panel and the banner. A WeChat result comes back through an EventBus WxChatEvent, while an
 * Alipay result comes through a callback set on the MatchAliPayInstance singleton. Both paths post
 * a RechargeEvent and forward a PayResponse to the caller's PayCallback. Dismissal runs a
 * slide-down animation first, both for outside clicks and for the back key.
 */
package com.pelrotia.matchmaker.hongniang.dialogfragment;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.talvetra.mmutil.toast.ToastUtil;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.pelrotia.matchmaker.GameApplication;
import com.pelrotia.matchmaker.MomoKit;
import com.pelrotia.matchmaker.R;
import com.pelrotia.matchmaker.bean.Item;
import com.pelrotia.matchmaker.bean.RechargeBean;
import com.pelrotia.matchmaker.bean.RechargeEvent;
import com.pelrotia.matchmaker.bean.WxChatPayRespone;
import com.pelrotia.matchmaker.bean.eventbean.FirstRecharge;
import com.pelrotia.matchmaker.bean.eventbean.WxChatEvent;
import com.pelrotia.matchmaker.hongniang.AppConstants;
import com.pelrotia.matchmaker.hongniang.HiGameKit;
import com.pelrotia.matchmaker.hongniang.activity.gift.PayEntrySwitchBean;
import com.pelrotia.matchmaker.hongniang.adapter.RechargeAdapter;
import com.pelrotia.matchmaker.hongniang.singleton.AutoPollingInstance;
import com.pelrotia.matchmaker.hongniang.utils.MatchAliPayInstance;
import com.pelrotia.matchmaker.innergoto.constant.CollectionUtils;
import com.pelrotia.matchmaker.innergoto.logic.GotoUtils;
import com.pelrotia.matchmaker.mk.util.KeyBoardUtil;
import com.pelrotia.matchmaker.net.ApiHelper;
import com.pelrotia.matchmaker.net.request.ApiService;
import com.pelrotia.matchmaker.net.response.BaseResponse;
import com.pelrotia.matchmaker.net.response.ResponseTransformer;
import com.pelrotia.matchmaker.net.schedulers.TheadHelper;
import com.pelrotia.matchmaker.util.FlavorNameUtil;
import com.pelrotia.matchmaker.util.LogEventUtils;
import com.pelrotia.matchmaker.util.SingleClickUtil;
import com.pelrotia.matchmaker.util.SpUtil;
import com.pelrotia.matchmaker.util.StringUtils2;
import com.pelrotia.matchmaker.util.UriUtil;
import com.pelrotia.matchmaker.view.ProgressUtils;
import com.pelrotia.matchmaker.view.banner.LogBannerRoom;
import com.pelrotia.matchmaker.weixin.WeixinApi;
import com.pelrotia.matchmaker.widget.widgetimpl.model.YoungModeUtil;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Routed dialog fragment; the PayCallback is held in a plain field rather than in the arguments,
 * so it exists only on the instance built by newInstance or createFragment.
 */
@Route(path = "/dialogFragment/recharge")
public class RechargeDialogFragment extends BaseDialogFragment implements View.OnClickListener {

    private RelativeLayout rootLayout;
    private TextView balanceText;
    private RecyclerView recyclerView;
    private RelativeLayout alipayLayout;
    private RelativeLayout wechatLayout;
    private TextView wechatCheck;
    private TextView alipayCheck;
    private TextView payButton;
    private TextView protocolText;
    private LogBannerRoom bannerView;
    /**
     * Starts at 2 (Alipay), but initData calls selectBox(payTypeWechat), so WeChat is selected
     * until the server's entry switches or a tap change it; 0 means no channel is available.
     */
    private int payType = 2;
    private RechargeAdapter adapter;
    /**
     * Backing list shared with the adapter: it is cleared and refilled in place, so the adapter
     * sees the change after notifyDataSetChanged.
     */
    private ArrayList<Item> items;

    private int categoryId;
    private String remoteUid;
    private PayCallback payCallback;
    /**
     * Currently chosen package; set by selectDefaultItem after each panel load and by item taps,
     * and read by both pay methods. An empty value makes preparePay refuse to pay.
     */
    private String productId;
    /**
     * 微信充值
     */
    private final int payTypeWechat = 1;

    /**
     * 支付宝充值
     */
    private final int payTypeAlipay = 2;

    //支付来源参数
    private String sourceTag;

    //内部定义的来源类型
    private String innerSource;

    private String wishType;

    private void setPayCallback(PayCallback payCallback) {
        this.payCallback = payCallback;
    }

    private View contentView;
    /**
     * Set once the slide-out animation has started and cleared when it ends, so repeated outside
     * taps or back presses do not start a second dismissal.
     */
    private boolean animating;

    /**
     * Receives the outcome of a payment; status 0 is used for success and -1 for an Alipay
     * failure, while a WeChat response is passed on exactly as the event carried it.
     */
    public interface PayCallback {
        void payCallBack(WxChatEvent.PayResponse payResponse);
    }

    /**
     * Adds no methods, so any OnPayCallBack can be passed wherever a PayCallback is expected.
     */
    public interface OnPayCallBack extends PayCallback {
    }

    /**
     * Same as showRechargeWithCallback, but with an empty dismiss callback.
     */
    public static void showRecharge(PayCallback payCallback,String remoteUid,  String sourceTag, FragmentActivity activity, int categoryId) {
        RechargeDialogFragment.showRechargeWithCallback( payCallback,remoteUid,sourceTag, activity, categoryId, new OnDismissCallback() {
            @Override
            public void onDismiss() {
            }
        });
    }

    /**
     * When an H5 pay URL is stored, the web page opens instead, and neither payCallback nor
     * dismissCallback is used; otherwise sourceTag goes into the fragment as its innerSource
     * argument.
     */
    public static void showRechargeWithCallback(PayCallback payCallback,String remoteUid,  String sourceTag, FragmentActivity activity, int categoryId, OnDismissCallback dismissCallback) {
        String h5PayUrl = SpUtil.getString(MomoKit.getContext(), "pay_h5PayGoto", "");
        //判断是否走h5
        if (StringUtils2.isNotEmpty(h5PayUrl)) {
            // The URL is encoded because it is passed as the value of the sourceURL query
            // parameter inside the goto URI.
            GotoUtils.openUri(activity, "goto://WebView_Page_Protocol?sourceURL=" + UriUtil.encode(h5PayUrl));
        } else {
            BaseDialogFragment dialogFragment = RechargeDialogFragment.createFragment(payCallback,remoteUid, sourceTag, "", categoryId);
            dialogFragment.setOnDismissCallBack(dismissCallback);
            dialogFragment.show(activity.getSupportFragmentManager());
        }
    }

    /**
     * Same as showRechargeWithCallback, but also forwards wishType, which both pay methods send
     * with the order.
     */
    public static void showRechargeWithWish(PayCallback payCallback, String remoteUid,  String sourceTag,String wishType,FragmentActivity activity, int categoryId, OnDismissCallback dismissCallback) {
        String h5PayUrl = SpUtil.getString(MomoKit.getContext(), "pay_h5PayGoto", "");
        //判断是否走h5
        if (StringUtils2.isNotEmpty(h5PayUrl)) {
            GotoUtils.openUri(activity, "goto://WebView_Page_Protocol?sourceURL=" + UriUtil.encode(h5PayUrl));
        } else {
            BaseDialogFragment dialogFragment = RechargeDialogFragment.createFragment(payCallback, remoteUid,sourceTag, wishType, categoryId);
            dialogFragment.setOnDismissCallBack(dismissCallback);
            dialogFragment.show(activity.getSupportFragmentManager());
        }
    }

    public static void show(PayCallback payCallback, String remoteUid, String sourceTag, FragmentActivity activity, int categoryId) {
        showRecharge(payCallback, remoteUid, sourceTag, activity, categoryId);
    }

    public static void show(PayCallback payCallback, String remoteUid, String sourceTag, String wishType, FragmentActivity activity, int categoryId, OnDismissCallback dismissCallback) {
        showRechargeWithWish(payCallback, remoteUid, sourceTag, wishType, activity, categoryId, dismissCallback);
    }

    public static void showDialog(PayCallback payCallback, String remoteUid, String sourceTag, FragmentActivity activity, int categoryId) {
        showRecharge(payCallback, remoteUid, sourceTag, activity, categoryId);
    }

    public static void showDialog(PayCallback payCallback, String remoteUid, String sourceTag, FragmentActivity activity, int categoryId, OnDismissCallback dismissCallback) {
        showRechargeWithCallback(payCallback, remoteUid, sourceTag, activity, categoryId, dismissCallback);
    }

    public static void showRechargeDialog(PayCallback payCallback, String remoteUid, String sourceTag, FragmentActivity activity, int categoryId) {
        showRecharge(payCallback, remoteUid, sourceTag, activity, categoryId);
    }

    /**
     * Unlike createFragment, this stores an empty innerSource and no wishType, so onCreate skips
     * the source mapping and no event is logged.
     */
    public static RechargeDialogFragment newInstance(PayCallback payCallback,String remoteUid,int categoryId) {
        RechargeDialogFragment dialog = new RechargeDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putString("innerSource", "");
        bundle.putString("remoteUid", remoteUid);
        bundle.putInt("categoryId", categoryId);
        dialog.setPayCallback(payCallback);
        dialog.setArguments(bundle);
        return dialog;
    }

    public static RechargeDialogFragment createFragment(PayCallback payCallback, String remoteUid,  String innerSource,String wishType, int categoryId) {
        RechargeDialogFragment dialog = new RechargeDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putString("innerSource", innerSource);
        bundle.putString("wishType", wishType);
        bundle.putString("remoteUid", remoteUid);
        bundle.putInt("categoryId", categoryId);
        dialog.setPayCallback(payCallback);
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    public void initListener() {
        rootLayout.setOnClickListener(this);
        payButton.setOnClickListener(this);
        alipayLayout.setOnClickListener(this);
        wechatLayout.setOnClickListener(this);
        protocolText.setOnClickListener(this);
    }

    @Override
    public void initView(View view) {
        rootLayout = view.findViewById(R.id.rl_mic_parent);
        balanceText = view.findViewById(R.id.tv_pay_coin_number);
        recyclerView = view.findViewById(R.id.recyclerview_rechange);
        alipayLayout = view.findViewById(R.id.rl_pay_alipay);
        wechatLayout = view.findViewById(R.id.rl_pay_wechat);
        wechatCheck = view.findViewById(R.id.tv_pay_wechat);
        alipayCheck = view.findViewById(R.id.tv_pay_alipay_for);
        payButton = view.findViewById(R.id.tv_go_pay);
        protocolText = view.findViewById(R.id.tv_recharge_protocol);
        bannerView = view.findViewById(R.id.recharge_banner);
    }

    @SuppressLint("CheckResult")
    @Override
    public void initData() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(linearLayoutManager);
        items = new ArrayList<>();
        adapter = new RechargeAdapter(items);
        recyclerView.setAdapter(adapter);
        // Single-choice selection: every item is cleared before the tapped one is marked, and
        // productId follows the tap.
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                for (int i = 0; i < items.size(); i++) {
                    items.get(i).setSelect(false);
                }
                items.get(position).setSelect(true);
                productId = items.get(position).getProductId();
                // A full refresh is needed because both the previously selected row and the new
                // one change.
                RechargeDialogFragment.this.adapter.notifyDataSetChanged();
            }
        });
        // The two requests run independently; the channel switches may later override the WeChat
        // choice made on the next line.
        loadRechargePanel();
        getRechargeEntry();
        selectBox(payTypeWechat);
    }

    @Override
    public void onClick(View v) {
        // Views are matched by identity against the fields bound in initView.
        if (v == wechatLayout) {
            selectBox(payTypeWechat);
        } else if (v == alipayLayout) {
            selectBox(payTypeAlipay);
        } else if (payButton == v) {
            //防止快速点击
            if (SingleClickUtil.isFastClick()) {
                return;
            }
            preparePay(payType);
        } else if (rootLayout == v) {
            // The root layout is the area around the panel, so tapping outside closes the sheet
            // with the slide-out animation.
            slideOutAndDismiss();
        } else if (protocolText == v) {
            ARouter.getInstance().build("/MKWeb/activity").withString("param_start_url", AppConstants.RECHARGE_PROTOCOL_URL).navigation();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so WeChat results reach this fragment for
        // its whole lifetime, not only while it is visible.
        EventBus.getDefault().register(this);
        innerSource = getArguments().getString("innerSource");
        wishType = getArguments().getString("wishType");
        remoteUid = getArguments().getString("remoteUid");
        // Defaults to 0 when the argument is missing; the value is sent to getRechargePanel to
        // choose which packages are listed.
        categoryId = getArguments().getInt("categoryId", 0);

        // Known paysource codes are mapped to fixed event tags; any other non-empty value is used
        // as the tag unchanged. For example, "paysource002" becomes "c_chat_msg_recharge". When
        // innerSource is empty, sourceTag stays null here.
        if (StringUtils2.isNotEmpty(innerSource)) {
            sourceTag = "";
            switch (innerSource) {
                case "paysource001": //私聊房-打赏

                    sourceTag = "c_chat_dashan_recharge";

                    break;
                case "paysource002": //私聊房

                    sourceTag = "c_chat_msg_recharge";

                    break;
                case "paysource003": //语音房-房间中

                    sourceTag = "c_voicecall_recharge";

                    break;
                case "paysource004": //语音房-麦位中

                    sourceTag = "c_voicecalling_recharge";

                    break;
                case "paysource005": //好友页

                    sourceTag = "c_friend_recharge";

                    break;
                case "paysource006": //在麦

                    sourceTag = "c_room_onmic_recharge";

                    break;
                case "paysource007": //多人婚恋房

                    sourceTag = "c_room_marry_recharge";

                    break;
                case "paysource008": //好友房

                    sourceTag = "c_room_friend_recharge";

                    break;
                case "paysource009": //家族房

                    sourceTag = "c_room_family_recharge";

                    break;
                case "paysource010": //语音房礼物  c_voicecalling_gift_recharge

                    sourceTag = "c_voicecalling_gift_recharge";

                    break;
                case "paysource011": // 私聊房礼物  c_chat_gift_recharge

                    sourceTag = "c_chat_gift_recharge";

                    break;
                case "paysource012":

                    sourceTag = "c_group_join_recharge";

                    break;
                case "paysource013":

                    sourceTag = "giftwall_deposit_click";

                    break;
                default:

                    sourceTag = innerSource;

                    break;
            }
            // Logged once per fragment creation, and only when a source was given.
            LogEventUtils.logEventWithInner(sourceTag, innerSource);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(WxChatEvent event) {
        // The RechargeEvent is posted before any callback checks, so other subscribers learn the
        // WeChat result even when no PayCallback was set; the third argument is 1 here and 0 on
        // the Alipay path.
        if (event.payResponse != null) {
            EventBus.getDefault().post(new RechargeEvent(event.payResponse.status, event.payResponse.message, 1));
        }
        // Everything below runs only when there is a caller callback, the event reports payResult
        // true and it carries a response.
        if (payCallback == null) {
            return;
        }
        if (!event.payResult) {
            return;
        }
        if (event.payResponse == null) {
            return;
        }
        KeyBoardUtil.hideKeyboard(getActivity());
        payCallback.payCallBack(event.payResponse);
        // On status 0, a delayed check is requested from the same singleton that received the
        // WeChat orderId in launchWxPay; any other status is logged with its message and status
        // and shown as unfinished.
        if (event.payResponse.status == 0) {
            MatchAliPayInstance.getInstance().postCheckDelayed();
        } else {

            LogEventUtils.logClickWithTarget("recharge_fail", event.payResponse.message + " " + event.payResponse.status, "wx_pay");

            ToastUtil.show("支付未完成");
        }
        // The banner is refreshed after every forwarded WeChat result, whether or not it
        // succeeded.
        loadBannerInfo();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading here refreshes the balance and packages after the user comes back from the
        // payment app or H5 page.
        loadRechargePanel();
        loadBannerInfo();
    }

    @Override
    public View setContentView(LayoutInflater inflater) {
        contentView = inflater.inflate(R.layout.dialog_recharge_coin, null);
        // Y goes from 1 (one full own height down) to 0 over 300 ms, so the panel slides up from
        // the bottom; fillAfter keeps it at its end position.
        Animation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0f,Animation.RELATIVE_TO_SELF, 1,
                Animation.RELATIVE_TO_SELF, 0f);
        animation.setDuration(300);
        animation.setFillAfter(true);
        animation.setFillEnabled(true);
        contentView.startAnimation(animation);
        // The listener does nothing; the enter animation needs no follow-up.
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }
            @Override
            public void onAnimationEnd(Animation animation) {
            }
            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        // Back is consumed (returns true) so that the dialog closes through the slide-out
        // animation instead of being dismissed at once.
        getDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    slideOutAndDismiss();
                    return true;
                }
                return false;
            }
        });
        return contentView;
    }
    /**
     * Mirror of the enter animation: Y goes from 0 to 1 so the panel slides fully down, and
     * dismiss() runs only when the animation ends.
     */
    private void slideOutAndDismiss() {
        // 自定义dismiss动画
        if (contentView == null || animating) {
            return;
        }
        Animation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0f,Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 1f);
        animation.setDuration(300);
        animation.setFillAfter(true);
        animation.setFillEnabled(true);
        contentView.startAnimation(animation);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                animating = true;
            }
            @Override
            public void onAnimationEnd(Animation animation) {
                dismiss();
                animating = false;
                // After the sheet closes, a balance check is scheduled on the polling singleton.
                AutoPollingInstance.getInstance().scheduleBalanceCheck();
            }
            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
    }

    private void loadBannerInfo() {
        // The result is delivered through TheadHelper's schedulers, and errors are only printed.
        ApiHelper.getApiService().getChargeBannerInfo(11)
                .compose(ResponseTransformer.handleResult())
                .compose(TheadHelper.applySchedulers())
                .subscribe(bean -> {
                    // The response can arrive after the views are gone, so a missing banner view
                    // ends the handler.
                    if (bannerView == null) return;
                    if (bean == null || CollectionUtils.isListEmpty(bean.getBannerConf())) {
                        bannerView.setVisibility(View.GONE);
                    } else {
                        // Style and radius are set only when the banner goes from hidden to shown;
                        // refreshes of a visible banner just replace its list.
                        if (bannerView.getVisibility() == View.GONE) {
                            bannerView.setBannerStyle(0).setCardViewRadius(0);
                            bannerView.setVisibility(View.VISIBLE);
                        }
                        bannerView.setBannerListInfo(bean.getBannerConf());
                    }
                }, Throwable::printStackTrace);
    }

    @SuppressLint("CheckResult")
    private void loadRechargePanel() {
        ApiHelper.getApiService().getRechargePanel(categoryId)
                .compose(ResponseTransformer.handleResult())
                .compose(TheadHelper.applySchedulers())
                .subscribe(rechargeBean -> {

                    //设置余额
                    balanceText.setText("余额：" + rechargeBean.getBalance() + "爱心");
                    // The list is cleared first so a reload replaces the packages instead of
                    // appending to them.
                    items.clear();
                    // This marks the selection on the response's own Item objects; those same
                    // objects are added to items below, so the adapter shows the mark.
                    selectDefaultItem(rechargeBean);
                    boolean hasFirstCharge = false;
                    // FirstRecharge is posted only when no item flagged by is_default() has
                    // first_charge set to 1.
                    for (int i = 0; i < rechargeBean.getItems().size(); i++) {
                        if (rechargeBean.getItems().get(i).is_default() == 1) {
                            if (rechargeBean.getItems().get(i).getFirst_charge() == 1) {
                                hasFirstCharge = true;
                            }
                        }
                    }

                    if (!hasFirstCharge) {
                        EventBus.getDefault().post(new FirstRecharge());
                    }

                    items.addAll(rechargeBean.getItems());
                    adapter.notifyDataSetChanged();
                    if (items.isEmpty()) {
                    } else {
                        // Scrolls back to the top after each load, but only when there are rows.
                        recyclerView.smoothScrollToPosition(0);
                    }
                }, e -> {
                });
    }

    //默认选中的档位，没有默认档位时选中第一个
    private void selectDefaultItem(RechargeBean rechargeBean) {
        // A null response, a null list or an empty list leaves productId and all selections
        // unchanged.
        if (rechargeBean == null) return;
        if (rechargeBean.getItems() == null) return;
        if (rechargeBean.getItems().isEmpty()) return;

        // Reset first, so that a product chosen before the reload is not kept.
        productId = "";
        // The first item whose isDefault() is 1 wins. For example, with defaults [0, 1, 1], the
        // item at index 1 is selected and the loop stops there.
        for (int i = 0; i < rechargeBean.getItems().size(); i++) {
            if (rechargeBean.getItems().get(i).isDefault() == 1) {
                rechargeBean.getItems().get(i).setSelect(true);
                productId = rechargeBean.getItems().get(i).getProductId();
                break;
            }
        }

        // Falls back to index 0 only when no default item supplied a non-empty productId.
        if (!StringUtils2.isEmpty(productId)) return;

        rechargeBean.getItems().get(0).setSelect(true);
        productId = rechargeBean.getItems().get(0).getProductId();

    }

    /**
     * 支付宝支付
     */
    private void payWithAlipay() {
        // The callback is set on the shared singleton before pay() is called, so the result can be
        // delivered to it.
        MatchAliPayInstance.getInstance().setCallback(new MatchAliPayInstance.PayCallback() {
            @Override
            public void onResult(String resultStatus, String msg) {
                KeyBoardUtil.hideKeyboard(getActivity());
                // 判断resultStatus 为9000则代表支付成功
                EventBus.getDefault().post(new RechargeEvent(
                                TextUtils.equals(resultStatus, "9000") ? 0 : -1,
                        msg,
                        0
                ));
                WxChatEvent.PayResponse payResponse = new WxChatEvent.PayResponse();
                if (TextUtils.equals(resultStatus, "9000")) {
                    EventBus.getDefault().post(new FirstRecharge());
                    // The success toast and status 0 are set only when a caller callback exists;
                    // the banner reload and the FirstRecharge event happen either way.
                    if (payCallback != null) {
                        payResponse.status = 0;
                        ToastUtil.show("充值成功");
                    }
                    loadBannerInfo();
                } else {
                    payResponse.status = -1;
                    // Missing values are replaced by "---" and "null reason" so the failure log
                    // always has both parts.
                    LogEventUtils.logClickWithTarget("recharge_fail", (StringUtils2.isNotEmpty(resultStatus) ? resultStatus : "---") + " " + (StringUtils2.isNotEmpty(msg) ? msg : "null reason"), "ali_pay");
                    ToastUtil.show("支付未完成");
                }

                if (payCallback != null) payCallback.payCallBack(payResponse);

                //底部支付宝支付完成后要做的处理
                MatchAliPayInstance.getInstance().clearCallback();

            }
        });
        // The two empty strings are passed as they stand; the order carries the selected product,
        // the source tag, the chat partner and the wish type.
        MatchAliPayInstance.getInstance().pay(getActivity(), productId, sourceTag,"", "",remoteUid, wishType);
    }


    private void getRechargeEntry() {
        ApiService apiService = ApiHelper.getApiService();
        // Payment entry switches are requested for the current user's guild ID.
        Observable<BaseResponse<PayEntrySwitchBean>> rechargeEntry = apiService.getRechargeEntry(HiGameKit.getInstance().getCurrentUserGuildID());
        Observable<PayEntrySwitchBean> entrySwitch = rechargeEntry.compose(ResponseTransformer.handleResult());
        entrySwitch
                .compose(TheadHelper.applySchedulers())
                .subscribe(payEntrySwitchBean -> {
                    if (payEntrySwitchBean == null) return;
                    // Outcome of the switches: only Alipay on selects Alipay; only WeChat on
                    // selects WeChat; both on keeps the current choice; both off sets payType to
                    // 0.
                    if (payEntrySwitchBean.getAlipaySwitch() == 1) {
                        alipayLayout.setVisibility(View.VISIBLE);
                    } else {
                        payType = payTypeWechat;
                        alipayLayout.setVisibility(View.GONE);
                    }

                    if (payEntrySwitchBean.getWxSwitch() == 1) {
                        wechatLayout.setVisibility(View.VISIBLE);
                    } else {
                        payType = payTypeAlipay;
                        wechatLayout.setVisibility(View.GONE);
                    }

                    if (payEntrySwitchBean.getAlipaySwitch() == 0) {
                        if (payEntrySwitchBean.getWxSwitch() == 0) {
                            // With both channels off, selectBox(0) changes no icons, and
                            // preparePay answers with the "请选择支付类型" toast.
                            payType = 0;
                        }
                    }
                    selectBox(payType);
                }, throwable -> {
                });
    }

    @SuppressLint("CheckResult")
    private void payWithWechat() {
        //判断是否安装微信
        if (WeixinApi.getInstance().isWeixinInstalled()) {
            // The progress dialog is closed in launchWxPay or in the error handler, so it stays
            // open while the order request is in flight.
            ProgressUtils.show(getActivity());
            // Extra order data is sent as a JSON string: inner_source always; sceneType "chat" and
            // remoteUid when a chat partner is known; wishType and _ab_strategy_ only when
            // non-empty.
            Map<String, String> extraMap = new HashMap<>();
            extraMap.put("inner_source", sourceTag);
            if (StringUtils2.isNotEmpty(remoteUid)) {
                extraMap.put("sceneType","chat");
                extraMap.put("remoteUid",remoteUid);
            }
            if (StringUtils2.isNotEmpty(wishType)) {
                extraMap.put("wishType", wishType);
            }
            // An ab_strategy value is included only when the cached config holds it as a non-empty
            // String; any other type is ignored.
            if (MomoKit.cachedConfig != null) {
                Object abStrategy = MomoKit.cachedConfig.get("ab_strategy");
                if (abStrategy instanceof String && StringUtils2.isNotEmpty((String) abStrategy)) {
                    extraMap.put("_ab_strategy_", (String) abStrategy);
                }
            }
            ApiHelper.getRechargeService().majiaDoRecharge(productId, 1, 1, 0, 1
                    , FlavorNameUtil.getPlatformType(),new Gson().toJson(extraMap))
                    .compose(ResponseTransformer.handleResult())
                    .compose(TheadHelper.applySchedulers())
                    .subscribe(new Consumer<WxChatPayRespone>() {
                        @Override
                        public void accept(WxChatPayRespone wxChatPayRespone) throws Exception {
                            launchWxPay(wxChatPayRespone);
                        }

                        // Copies the server-signed order fields into a PayReq and hands it to the
                        // WeChat SDK; the result comes back later as a WxChatEvent in
                        // onMessageEvent.
                        public void launchWxPay(WxChatPayRespone wxChatPayRespone) throws Exception {
                            ProgressUtils.dismiss();
                            IWXAPI msgApi = WXAPIFactory.createWXAPI(GameApplication.getContext(), "YOUR_WECHAT_APP_ID");
                            PayReq req = new PayReq();
                            req.appId = "YOUR_WECHAT_APP_ID";

                            req.partnerId = wxChatPayRespone.partnerId;
                            req.prepayId = wxChatPayRespone.prepayId;
                            req.nonceStr = wxChatPayRespone.noncestr;
                            req.timeStamp = wxChatPayRespone.timestamp;
                            req.packageValue = wxChatPayRespone.packages;
                            req.sign = wxChatPayRespone.sign;
                            req.extData = wxChatPayRespone.extraData;

                            msgApi.sendReq(req);
                            // The orderId is stored on the Alipay singleton, so that the check
                            // requested after a WeChat success can refer to this order.
                            MatchAliPayInstance.getInstance().setOrderId(wxChatPayRespone.orderId);
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            // The failure is logged only when there is a throwable, but the toast
                            // and dismissing the progress dialog always happen.
                            if (throwable != null) {
                                LogEventUtils.logClickWithTarget("recharge_fail", throwable.getMessage(), "wx_pay");
                            }
                            ToastUtil.show("支付未完成");
                            ProgressUtils.dismiss();
                        }
                    });
        } else {
            if (!WeixinApi.getInstance().hasWeixin()) {
                ToastUtil.showWithDuration("您还没有安装微信", 0);
            } else {
                ToastUtil.showWithDuration("您的微信不是最新版本", 0);
            }
        }
    }

    private void preparePay(int payType) {
        //如果是青少年模式, 直接拦截
        if (YoungModeUtil.INSTANCE.isHideRechargeEnter()) {
            ToastUtil.show("您已开启“青少年模式”，无法充值");
            return;
        }

        if (StringUtils2.isEmpty(productId)) {
            ToastUtil.show("请选择充值档位");
            return;
        }

        // Turns a null tag into "", so the order and log calls below always receive a string.
        if (StringUtils2.isEmpty(sourceTag)) sourceTag = "";

        // payType 1 goes to WeChat and 2 to Alipay; any other value, such as the 0 set when both
        // channels are off, only shows a toast.
        if (payType == payTypeWechat) {
            payWithWechat();
        } else if (payType == payTypeAlipay) {
            payWithAlipay();
        } else {
            ToastUtil.show("请选择支付类型");
        }

    }

    /**
     * The field is always updated, but the icons change only for 1 or 2, so 0 leaves the last
     * drawn selection on screen.
     */
    private void selectBox(int payType) {
        this.payType = payType;
        if (payType == payTypeWechat) {
            wechatCheck.setBackgroundResource(R.drawable.ic_wechat_checked);
            alipayCheck.setBackgroundResource(R.drawable.ic_alipay_check);
        } else if (payType == payTypeAlipay) {
            wechatCheck.setBackgroundResource(R.drawable.ic_wechat_check);
            alipayCheck.setBackgroundResource(R.drawable.ic_alipay_checked);
        }
    }
}
