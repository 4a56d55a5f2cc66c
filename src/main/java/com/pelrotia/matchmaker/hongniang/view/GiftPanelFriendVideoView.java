/*
 * A bottom sheet for sending gifts to one user in a friend or video scene. `bindUser` and
 * `setPageInfo` store the recipient and the scene, then fetch the gift list (category 11017). The
 * gifts fill a `ViewPager` of four-column grids, eight per page, and the balance from the response
 * is shown. A tapped gift is checked against the displayed balance and reported as "sendGift". A
 * 3-second timer then reports one "getLastRepeat" for the last gift. A short local balance, or
 * server code 508, opens a recharge flow picked from server recharge settings. A friendship query
 * decides whether the follow button shows, and detaching from the window cancels the timer and the
 * pending send.
 */
package com.pelrotia.matchmaker.hongniang.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.cosmos.mdlog.MDLog;
import com.google.gson.Gson;
import com.talvetra.mmutil.toast.ToastUtil;
import com.pelrotia.matchmaker.R;
import com.pelrotia.matchmaker.bean.GiftGiftRechargeItem;
import com.pelrotia.matchmaker.bean.GiftItemBean;
import com.pelrotia.matchmaker.bean.GiftListResponse;
import com.pelrotia.matchmaker.bean.GiftSendResponse;
import com.pelrotia.matchmaker.bean.RechargeSettingBean;
import com.pelrotia.matchmaker.bean.eventbean.RoomMessageEvent;
import com.pelrotia.matchmaker.bean.eventbean.WxChatEvent;
import com.pelrotia.matchmaker.gift.GridViewAdapter;
import com.pelrotia.matchmaker.gift.GiftPagerAdapter;
import com.pelrotia.matchmaker.hongniang.HiGameKit;
import com.pelrotia.matchmaker.hongniang.dialogfragment.FristPayRewardDialogFragment;
import com.pelrotia.matchmaker.hongniang.dialogfragment.ProfileCardDialog;
import com.pelrotia.matchmaker.hongniang.dialogfragment.RechargeDialogFragment;
import com.pelrotia.matchmaker.hongniang.dialogfragment.DismissCallback;
import com.pelrotia.matchmaker.hongniang.singleton.AutoPollingInstance;
import com.pelrotia.matchmaker.hongniang.utils.SharedPreferencesUtil;
import com.pelrotia.matchmaker.hongniang.utils.ActionHelper;
import com.pelrotia.matchmaker.hongniang.utils.PathGiftUtil;
import com.pelrotia.matchmaker.hongniang.view.dialog.AlertUtil;
import com.pelrotia.matchmaker.image.ImageLoaderUtil;
import com.pelrotia.matchmaker.net.ApiHelper;
import com.pelrotia.matchmaker.net.Exception.ApiException;
import com.pelrotia.matchmaker.net.response.BaseResponse;
import com.pelrotia.matchmaker.net.response.ResponseTransformer;
import com.pelrotia.matchmaker.net.schedulers.TheadHelper;
import com.pelrotia.matchmaker.MomoKit;
import com.pelrotia.matchmaker.util.RechargeUtil;
import com.pelrotia.matchmaker.util.SingleClickUtil;
import com.pelrotia.matchmaker.util.ListUtil;
import com.pelrotia.matchmaker.util.LogEventUtils;
import com.pelrotia.matchmaker.util.StringUtils2;
import com.pelrotia.matchmaker.view.ProgressUtils;
import com.pelrotia.matchmaker.view.profileview.LoopCirclePageIndicator;
import com.pelrotia.matchmaker.widget.widgetimpl.model.YoungModeUtil;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles clicks for its own child views in `onClick`, telling them apart by comparing the clicked
 * view against the stored references.
 */
public class GiftPanelFriendVideoView extends LinearLayout implements View.OnClickListener {

    /**
     * Shared-preferences flag set once the user confirms the first spending prompt; after that,
     * gift taps send without asking.
     */
    private static final String IS_CLICK_SEND_GIFT_KEY = "is_Click_Send_Gift";
    private Context context;
    private ViewPager viewPager;
    private LoopCirclePageIndicator pageIndicator;
    private View addView;
    /**
     * Subscription of the 3-second repeat timer; it is replaced on every send and disposed before
     * a new one starts or when the view detaches.
     */
    private Disposable timerDisposable;
    private View profileView;
    /**
     * Chooses the default pay source in `goRecharge` and is passed to the profile card dialog.
     */
    private boolean isFriendMode;
    private TextView tvOne, tvTwo;
    private View ivTwo;
    AppCompatActivity activity;

    private String remoteId;
    private String extraId;
    private String sceneId;
    private String userNickname;
    private String avatarUrl;
    /**
     * Overwritten with 11017 by `loadGiftList`, then sent with every gift report and every
     * recharge dialog.
     */
    int category = 0;
    private String matchMaker;
    private List<GiftItemBean> gifts;
    /**
     * 用于当最后一个礼物连击3秒后再发一次
     */
    private GiftItemBean lastGift;
    private String defaultSceneId = "1001";

    /**
     * Eight gifts per page, which gives two rows with the four-column grid used in
     * `setupViewPager`.
     */
    private int pageSize = 8;// 每一页显示的数目
    private int pageCursor = 0;

    private LayoutInflater inflater;
    private int pageCount;
    private GridViewAdapter[] adapters;
    private GiftPagerAdapter pagerAdapter;
    private List<View> pageViews;
    private int pageIndex;
    private View rootView;
    private View sheetLayout;
    /**
     * 3秒后发送是否结束标记
     */
    boolean timerDone = false;
    private String giftClass;
    /**
     * Holds only the latest report's subscription; earlier ones are overwritten and are not
     * cancelled on detach.
     */
    private Disposable sendDisposable;
    private int toRole;
    private TextView userName;
    /**
     * Set from the gender passed to `bindUser` and sent as "to_role" in each gift report.
     */
    private ImageView avatar;
    /**
     * Shows the balance and is also the balance source: `sendGift` parses its text before sending.
     */
    private TextView goldNumber;
    private View firstRechargeView;
    private GiftGiftRechargeItem firstRechargeItem;
    /**
     * Time of the last accepted gift tap, used for a 100 ms debounce.
     */
    private long lastClickTime;
    private View rechargeView;

    /**
     * Inflates the layout and wires the click and detach listeners through `initView`.
     */
    public GiftPanelFriendVideoView(Context context) {
        super(context);
        initView(context);
    }

    public GiftPanelFriendVideoView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public GiftPanelFriendVideoView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Reads one query parameter and returns "" instead of null when the parameter is absent or
     * empty. When the URL contains "sourceURL=", only the part from that marker on is parsed. For
     * example, "a?type=1&sourceURL=b?type=2" yields "2" for key "type", not "1".
     */
    private String getUrlParam(String url, String key) {
        if (StringUtils2.isEmpty(url)) {
            return "";
        }
        String param = "";
        if (url.contains("sourceURL=")) {
            int subIndex = url.indexOf("sourceURL=");
            String subUri = url.substring(subIndex);
            Uri uri = Uri.parse(subUri);
            param = uri.getQueryParameter(key);
        } else {
            Uri uri = Uri.parse(url);
            param = uri.getQueryParameter(key);
        }
        if (StringUtils2.isNotEmpty(param)) {
            return param;
        } else {
            return "";
        }
    }

    /**
     * Sets `category` before the request so later reports and recharge dialogs use 11017. Success
     * goes to `handleGiftList` with case 2; errors are ignored and the current pages stay as they
     * are.
     */
    @SuppressLint("CheckResult")
    final void loadGiftList() {
        category = 11017;
        Observable<BaseResponse<GiftListResponse>> result = ApiHelper.getGiftV2Service()
                .getGiftList(category);

        result.compose(ResponseTransformer.<GiftListResponse>handleResult())
                .compose(TheadHelper.<GiftListResponse>applySchedulers())
                .subscribe(
                        new Consumer<GiftListResponse>() {
                            @Override
                            public void accept(GiftListResponse giftListResponse) {
                                handleGiftList(giftListResponse, 2);
                            }
                        },
                        new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) {
                                // 加载失败时忽略
                            }
                        }
                );

    }


    /**
     * Taps within 100 ms of the last accepted one are dropped. An unparsable balance counts as 0,
     * so it leads to recharge whenever the price is above zero.
     */
    @SuppressLint("CheckResult")
    private void sendGift(GiftItemBean gift) {
        long timeStamp = System.currentTimeMillis();
        if (timeStamp - lastClickTime < 100) {
            return;
        }
        lastClickTime = timeStamp;

        float goldCount = 0;
        String balance = goldNumber.getText().toString();
        try {
            goldCount = Float.parseFloat(balance);
        } catch (NumberFormatException e) {

        }

        // Local check only: with a balance text of "12" and a price of "20", 12 < 20 opens the
        // recharge flow and nothing is reported.
        if (goldCount < StringUtils2.parseNumber(gift.price)) {
            goRecharge(gift.price, "");
            return;
        }

        //点击了3秒后再触发一次送礼

        if (lastGift != null && lastGift != gift) {
            //连发另一个礼物 则上一个连击取消 并发一次送礼上一个礼物
            if (!timerDone) {
                // Tapping gift B while gift A's timer is still running sends A's final repeat now,
                // because disposing A's timer below stops its own delayed report.
                reportGift(lastGift, "getLastRepeat");
            }
        }
        // Only one timer may be pending. Disposing does not call `onComplete`, so `timerDone`
        // keeps its value until the new timer's `onSubscribe` resets it.
        disposeTimer();
        lastGift = gift;
        reportGift(gift, "sendGift");

        // Each tap restarts the 3-second window. Five quick taps on one gift give five "sendGift"
        // reports and one "getLastRepeat", 3 seconds after the last tap.
        Observable.timer(3, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        timerDisposable = d;
                        timerDone = false;
                    }

                    @Override
                    public void onNext(@NonNull Long aLong) {
                        // Reads `lastGift` when the timer fires, which is the gift of the tap that
                        // started this timer, since any later tap disposes it.
                        reportGift(lastGift, "getLastRepeat");
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        disposeTimer();
                    }

                    @Override
                    public void onComplete() {
                        disposeTimer();
                        // Marks the window as closed, so a later tap on another gift sends no
                        // extra repeat for this one.
                        timerDone = true;
                    }
                });
    }

    /**
     * 发送礼物，type 为 sendGift 或 getLastRepeat
     */
    @SuppressLint("CheckResult")
    private void reportGift(GiftItemBean giftById, final String type) {
        // Builds the "ext" payload: scene type 1, recipient role, class names added by
        // `PathGiftUtil`, a random generate_id in [0, 1000000000), and the cached "ab_strategy"
        // and `giftClass` only when they are non-empty strings.
        Random random = new Random();
        int sceneType = 1;
        HashMap<String, Object> ext = new HashMap<>();
        ext.put("sceneType", sceneType);
        ext.put("to_role", toRole);
        PathGiftUtil.collectClassNames(ext);

        ext.put("generate_id", random.nextInt(1000000000));
        if (MomoKit.cachedConfig != null) {
            Object aObject = MomoKit.cachedConfig.get("ab_strategy");
            if (aObject instanceof String) {
                String abStr = (String) aObject;
                if (StringUtils2.isNotEmpty(abStr)) {
                    ext.put("_ab_strategy_", abStr);
                }
            }
        }

        if (StringUtils2.isNotEmpty(giftClass)) {
            ext.put("class1", giftClass);
        }

        Map<String, Object> params = new HashMap<>();
        params.put("remote_id", remoteId);
        params.put("category", category);
        params.put("is_package", giftById.is_package);
        params.put("gift_id", giftById.id);
        params.put("scene_id", sceneId);
        // The ext map goes to the server as a JSON string, not as nested fields.
        params.put("ext", new Gson().toJson(ext));
        params.put("num", 1);

        // The type string is passed as the first argument, so "sendGift" and "getLastRepeat" go
        // through the same call and differ only in that value.
        Observable<BaseResponse<GiftSendResponse>> result = ApiHelper.getGiftService()
                .getLastRepeat(type, params);

        sendDisposable = result.compose(TheadHelper.applySchedulers()).subscribe((Consumer<BaseResponse<GiftSendResponse>>) response -> {
            if (response.getCode() == 0) {
                GiftSendResponse data = response.getData();
                // Repeat reports leave the balance alone; only a "sendGift" success updates the
                // displayed balance, which the next `sendGift` check relies on.
                if (type.equals("getLastRepeat")) {

                } else {
                    String balance = data.balance;
                    goldNumber.setText("" + balance);
                }
            } else if (response.getCode() == 508) {
                // 金币不够
                AutoPollingInstance.getInstance().scheduleBalanceCheck();
                goRecharge(giftById.price, "");
            } else {
                ToastUtil.show(response.getMsg());
            }
        }, (Consumer<Throwable>) throwable -> {
            ToastUtil.show("网络错误，请稍后重试");
        });
    }

    /**
     * Asks the server whether `remoteId` is a friend and stores the matchmaker flag. A nonzero
     * "ec" leaves the follow button hidden, as `bindUser` set it. Errors, including those thrown
     * while parsing JSON, reach the empty error consumer.
     */
    @SuppressLint("CheckResult")
    private void getRelationShip() {

        Observable<String> result = ApiHelper.getApiService().judgeIsFriend("judgeIsFriend", remoteId);

        result.compose(TheadHelper.<String>applySchedulers())
                .subscribe(
                        new Consumer<String>() {
                            @Override
                            public void accept(String s) throws JSONException {
                                JSONObject jsonObject = new JSONObject(s);
                                int ec = jsonObject.optInt("ec");
                                if (ec != 0) {
                                    return;
                                }
                                JSONObject data = jsonObject.optJSONObject("data");
                                //是否是好友
                                boolean isFriend = data.optBoolean("isFriend");
                                //区分是否是红娘
                                matchMaker = data.optString("isMatchMaker");

                                // The follow button shows only when the remote user is not a
                                // friend and is not the current user.
                                if (!isFriend) {
                                    //不是自己本人，并且不是好友
                                    if (!StringUtils2.isEqual(remoteId, HiGameKit.getInstance().getCurrentUserHiID())) {
                                        tvTwo.setVisibility(View.VISIBLE);
                                        ivTwo.setVisibility(View.VISIBLE);
                                    } else {
                                        tvTwo.setVisibility(View.GONE);
                                        ivTwo.setVisibility(View.GONE);
                                    }
                                } else {
                                    tvTwo.setVisibility(View.GONE);
                                    ivTwo.setVisibility(View.GONE);
                                }

                            }
                        },
                        new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) {
                                // 查询失败时忽略
                            }
                        }
                );

    }

    /**
     * Follows `remoteId` with a progress dialog. A non-`Map` result only closes the progress;
     * otherwise the follow button is hidden and the toast depends on mutual follow and on the
     * current user's gender.
     */
    @SuppressLint("CheckResult")
    private void followUser() {
        ProgressUtils.show(activity);
        HashMap<String, Object> params = new HashMap<>();
        params.put("action", "userFollow");
        params.put("fromUid", HiGameKit.getInstance().getCurrentUserHiID());
        params.put("toUid", remoteId);
        Observable<BaseResponse<Object>> result = ApiHelper.getApiService().generalApi(params);
        result.compose(TheadHelper.<BaseResponse<Object>>applySchedulers())
                .compose(ResponseTransformer.handleResult())
                .subscribe(
                        o -> {
                            ProgressUtils.dismiss();
                            if (!(o instanceof Map)) {
                                return;
                            }
                            boolean isFriend = (boolean) ((Map) o).get("isFriend");
                            //关注成功后把关注按钮隐藏
                            tvTwo.setVisibility(GONE);
                            ivTwo.setVisibility(GONE);

                            if (isFriend) {
                                ToastUtil.show("你们互相关注了对方");
                            } else {
                                String text;
                                if (HiGameKit.getInstance().getCurrentUserIsMan()) {
                                    text = "关注对方成功";
                                } else {
                                    text = "关注对方成功，互相关注后无法获得收益";
                                }
                                ToastUtil.show(text);
                            }

                        }, (Consumer<Throwable>) throwable -> {
                            if (throwable instanceof ApiException) {
                                // Error code 10531 opens the real-name authentication dialog (type
                                // 6). Every error path still closes the progress dialog.
                                if (((ApiException) throwable).getCode() == 10531) {      //实名认证
                                    ActionHelper.showAuthDialog(activity, 6, false);
                                    ProgressUtils.dismiss();
                                    return;
                                }
                            }
                            ProgressUtils.dismiss();
                        });
    }

    /**
     * In young mode, only a toast is shown and no request is made. Otherwise the recharge settings
     * (id 15) decide the dialog: with no config or an empty goto_url it is the plain
     * insufficient-balance dialog, and with a goto_url it is the reward dialog.
     */
    private void showRechargeDialog(String giftPrice, String paySource) {
        if (YoungModeUtil.INSTANCE.isHideRechargeEnter()) {
            ToastUtil.show("余额不足");
            return;
        }
        Observable result = ApiHelper.getApiService().rechargeSetting(15);
          result.compose(TheadHelper.<RechargeSettingBean>applySchedulers()).
                compose(ResponseTransformer.handleResult()).
                subscribe(new Consumer<RechargeSettingBean>() {
                    @Override
                    public void accept(RechargeSettingBean rechargeSettingBean) throws Exception {
                        if (rechargeSettingBean.rechargeConf == null) {
                            RechargeUtil.showInsufficientBalanceDialog(activity, "", giftPrice, category, paySource, new GiftPanelDismissHandlerAlt(GiftPanelFriendVideoView.this));
                            return;
                        }
                        if (!StringUtils2.isEmpty(rechargeSettingBean.rechargeConf.goto_url)) {
                            // The price is put into the prompt when present: a price of "20" gives
                            // "当前余额不足20爱心，是否立即充值".
                            String goldNum = "当前余额不足，是否立即充值";
                            if (!StringUtils2.isEmpty(giftPrice)) {
                                goldNum = "当前余额不足" + giftPrice + "爱心，是否立即充值";
                            }
                            // Logs the "banner_type" and "type" parameters read from goto_url,
                            // each "" when absent.
                            LogEventUtils.logEventWithReason("first_charge_pecialpackage_source_show", getUrlParam(rechargeSettingBean.rechargeConf.goto_url, "banner_type"), getUrlParam(rechargeSettingBean.rechargeConf.goto_url, "type"), "", "", "giftfriend");
                            AlertUtil.showRechargeRewardDialog(activity, goldNum, rechargeSettingBean.rechargeConf.mainText, rechargeSettingBean.rechargeConf.deputyText, new GiftPanelRechargeListener(GiftPanelFriendVideoView.this,rechargeSettingBean, paySource));
                        } else {
                            RechargeUtil.showInsufficientBalanceDialog(activity, "", giftPrice, category, paySource, new GiftPanelDismissHandlerAlt(GiftPanelFriendVideoView.this));
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // The error path uses `GiftPanelDismissHandler`, while both success paths
                        // use `GiftPanelDismissHandlerAlt`.
                        RechargeUtil.showInsufficientBalanceDialog(activity, "", giftPrice, category, paySource, new GiftPanelDismissHandler(GiftPanelFriendVideoView.this));
                    }
                });
    }

    /**
     * The balance is updated only for case 2 with a non-null response and a non-empty custom list.
     * The gift list is then always cleared and refilled, so a null response leaves the pager with
     * no pages.
     */
    private void handleGiftList(GiftListResponse response, int category) {
        switch (category) {
            case 2:
                if(response == null){
                    break;
                }
                List<GiftItemBean> custom = response.list.custom;

                if (!ListUtil.isNotEmpty(custom)) {
                    break;
                }
                String balance = response.balance + "";
                goldNumber.setText(StringUtils2.formatNumber(balance));
                break;
        }
        // The adapters created in `setupViewPager` share this one list by reference, so the whole
        // pager is rebuilt right after refilling it.
        gifts.clear();
        if (response != null && response.list.custom != null) {
            gifts.addAll(response.list.custom);
        }
        setupViewPager();
    }

    private void initView(Context context) {
        this.context = context;
        // Inflates with this view as the parent, so the layout is attached directly under this
        // `LinearLayout`.
        View view = View.inflate(context, R.layout.view_gift_panel, this);
        viewPager = (ViewPager) view.findViewById(R.id.viewpager_gif);
        sheetLayout = view.findViewById(R.id.sheetContentLayout);
        pageIndicator = (LoopCirclePageIndicator) view.findViewById(R.id.indicator);
        profileView = view.findViewById(R.id.tv_goto_profile);
        tvOne = (TextView) view.findViewById(R.id.tv_one);
        tvTwo = (TextView) view.findViewById(R.id.tv_two);
        ivTwo = view.findViewById(R.id.iv_two);
        addView = view.findViewById(R.id.lin_ext_add);
        rootView = view.findViewById(R.id.gfit_root_view);
        rechargeView = view.findViewById(R.id.tv_chongzhi);
        avatar = view.findViewById(R.id.iv_send_avatar);
        userName = view.findViewById(R.id.tv_gift_user_name);
        goldNumber = view.findViewById(R.id.tv_gold_number);
        firstRechargeView = view.findViewById(R.id.tv_first_recharge_gift);

        rootView.setOnClickListener(this);
        firstRechargeView.setOnClickListener(this);
        tvOne.setOnClickListener(this);
        tvTwo.setOnClickListener(this);
        rechargeView.setOnClickListener(this);
        profileView.setOnClickListener(this);
        // The empty `sheetLayout` branch in `onClick` still makes the sheet consume taps, so taps
        // inside it do not reach `rootView`, which would hide the panel.
        sheetLayout.setOnClickListener(this);

        gifts = new ArrayList<>();

        addOnAttachStateChangeListener(new OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {

            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                // Stops a pending repeat report and the latest send when the panel leaves the
                // window, so their callbacks do not touch detached views.
                disposeTimer();
                if(sendDisposable == null){
                    return;
                }
                if(sendDisposable.isDisposed()){
                    return;
                }
                sendDisposable.dispose();
            }
        });

        tvOne.setText("@ TA");
    }


    private void setupViewPager() {
        // 获取页数
        pageCount = gifts.size() / pageSize + 1;
        // Rounds the page count up: 17 gifts give 17/8+1 = 3 pages, 16 give exactly 2, and 0 gifts
        // give 0 pages.
        if (gifts.size() % pageSize == 0) {
            pageCount = gifts.size() / pageSize;
        }
        adapters = new GridViewAdapter[pageCount];
        inflater = LayoutInflater.from(context);
        pageViews = new ArrayList<>();
        for (int i = 0; i < pageCount; i++) {
            RecyclerView recyclerView = (RecyclerView) inflater.inflate(R.layout.bottom_vp_gridview, viewPager, false);
            recyclerView.setLayoutManager(new GridLayoutManager(context, 4));
            // Each page adapter gets the full gift list plus its page index, from which it selects
            // its own slice.
            final GridViewAdapter adapter = new GridViewAdapter(context, gifts, i);
            adapter.setOnGiftClickListener(new GridViewAdapter.GridGiftClickListener() {
                @Override
                public void onGiftClick(GiftItemBean giftItemBean) {
                    // The first ever tap shows a price confirmation. Confirming stores the flag
                    // and sends; cancelling sends nothing and asks again next time.
                    boolean isClicked = SharedPreferencesUtil.getAdBoolean(context, IS_CLICK_SEND_GIFT_KEY, false);
                    if (!isClicked) {
                        AlertUtil.showConfirmDialog(activity, "消费提醒", String.format("本次消费你需要支付%s爱心,确认支付吗？", giftItemBean.price), new AlertUtil.DialogListener() {

                            @Override
                            public void positiveClick() {
                                SharedPreferencesUtil.putAdBoolean(context, IS_CLICK_SEND_GIFT_KEY, true);
                                sendGift(giftItemBean);
                            }

                            @Override
                            public void negativeClick() {
                            }

                        });
                    } else {
                        sendGift(giftItemBean);
                    }
                }
            });
            recyclerView.setAdapter(adapter);
            adapters[i] = adapter;
            pageViews.add(recyclerView);
        }
        // Keeps every page alive so swiping never re-creates a grid.
        viewPager.setOffscreenPageLimit(pageCount);
        pagerAdapter = new GiftPagerAdapter(pageViews, activity);
        viewPager.setAdapter(pagerAdapter);
        // With eight gifts or fewer, the indicator is not touched, so it keeps whatever visibility
        // it had before.
        if (gifts.size() <= pageSize) {
            return;
        }
        updatePageIndicator();
    }

    public void onRefresh() {
        loadGiftList();
    }

    /**
     * Attaches the indicator to the pager and shows it only when there is more than one page.
     */
    public void updatePageIndicator() {
        if (pageCount > 1) {
            pageIndicator.setViewPager(viewPager);

            pageIndicator.setVisibility(View.VISIBLE);
        } else {
            pageIndicator.setVisibility(View.GONE);
        }
    }

    /**
     * Resets to the first page, stores the recipient, loads the avatar and name, and reloads the
     * gifts. The follow button stays hidden until `getRelationShip` answers.
     */
    public void bindUser(String remoteId, String avatar, String userName, int gender) {
        LogEventUtils.logEventSimple("fjxq008");
        viewPager.setCurrentItem(0, false);
        this.remoteId = remoteId;
        this.avatarUrl = avatar;
        this.userNickname = userName;
        this.toRole = gender;
        ImageLoaderUtil.displayUrlFromContextWithPlaceholder(context, avatar, this.avatar, R.drawable.avatar_bg_zhongxing);
        this.userName.setText(userNickname + "");
        loadGiftList();

        addView.setVisibility(View.VISIBLE);
        tvTwo.setVisibility(View.GONE);
        ivTwo.setVisibility(View.GONE);

        //判断是否是好友
        getRelationShip();

    }

    /**
     * An empty source falls back to the mode's pay source: not in friend mode, ("", "") becomes
     * "paysource007"; in friend mode, "paysource008".
     */
    public void goRecharge(String price, String source) {
        String paySource ;
        if(!isFriendMode){
            paySource = "paysource007";
        }else{
            paySource = "paysource008";
        }
        if (!StringUtils2.isNotEmpty(source)) {
            source = paySource;
        }
        showRechargeDialog(price, source);
    }

    /**
     * Does nothing when no timer has started or it is already disposed.
     */
    public void disposeTimer() {
        if (timerDisposable == null
                || timerDisposable.isDisposed()
        ) {
            return;
        }
        timerDisposable.dispose();
    }

    public void refreshGifts() {
        loadGiftList();
    }


    @Override
    public void onClick(View v) {

        if (v == rechargeView) {
            // The fee-display response is only logged under the "chongzhi" tag; the recharge
            // dialog opens without waiting for it.
            Observable result = ApiHelper.getApiService().feeDisplay("w");
            result.compose(TheadHelper.applySchedulers()).subscribe(new Consumer() {
                @Override
                public void accept(Object result) throws Exception {
                    handleFeeDisplay((String) result);
                }

                private void handleFeeDisplay(String result) throws Exception {
                    MDLog.d("chongzhi", result);
                }
            }, new Consumer() {
                @Override
                public void accept(Object error) throws Exception {
                    handleFeeDisplayError((Throwable) error);
                }

                private void handleFeeDisplayError(Throwable error) throws Exception {
                    MDLog.d("chongzhi", error.toString());
                }
            });
            RechargeDialogFragment.showDialog(new RechargeDialogFragment.PayCallback() {
                @Override
                public void payCallBack(WxChatEvent.PayResponse payResponse) {

                }
            }, "", "paysource009", activity, category, new DismissCallback() {
                @Override
                public void onDismiss() {
                    // Reloads the gift list when the recharge dialog closes, so the balance shown
                    // after paying comes from the server.
                    GiftPanelFriendVideoView.this.loadGiftList();
                }
            });
        } else if (v == rootView) {
            // Taps on the dimmed area outside the sheet hide the panel without cancelling the
            // timer.
            setVisibility(GONE);
        } else if (v == sheetLayout) {
        } else if (v == firstRechargeView) {
            // Needs `setFirstRechargeItem` and `setPageInfo` to have run first; without them the
            // tap does nothing.
            if(firstRechargeItem == null){
                return;
            }
            if(activity == null){
                return;
            }

            LogEventUtils.logEventSimple("c_giftboard_room");
            GiftGiftRechargeItem gift = firstRechargeItem;

            FristPayRewardDialogFragment.newInstance(gift.product_id,gift.price, gift.coin)
                    .show(activity.getSupportFragmentManager());
        } else if (v == profileView) {
            if(SingleClickUtil.isFastClick()){
                return;
            }
            LogEventUtils.logEventSimple("c_sp019");

            if (activity == null) {
                return;
            }
            // Avoids showing a fragment dialog on an activity that is finishing or already
            // destroyed.
            if (activity.isFinishing()) {
                return;
            }
            if (activity.isDestroyed()) {
                return;
            }
            //弹出个人主页
            ProfileCardDialog.newFriendRoomInstance(sceneId, remoteId, extraId,isFriendMode).show(activity.getSupportFragmentManager());
        } else if (v == tvOne) {
            // Posts an "@ TA" event with id "10000000" carrying the recipient's name, room and
            // uid, then hides the panel.
            RoomMessageEvent roomMessageEvent = new RoomMessageEvent();
            roomMessageEvent.setEventid("10000000");
            roomMessageEvent.setName(userNickname);
            roomMessageEvent.setRoomid(sceneId);
            roomMessageEvent.setUid(remoteId);
            EventBus.getDefault().post(roomMessageEvent);
            setVisibility(View.GONE);

        } else if (v == tvTwo) {
            if(SingleClickUtil.isFastClick()){
                return;
            }
            followUser();
        }
    }

    /**
     * 设置进入页面所需的数据
     */
    public void setPageInfo(AppCompatActivity activity, String extraId, String sceneId, String giftClass, boolean isFriend) {
        // Supplies the activity that the dialogs, the profile card and the first-recharge flow
        // need, then reloads the gifts.
        this.activity = activity;
        this.extraId = extraId;
        this.sceneId = sceneId;
        this.giftClass = giftClass;
        this.isFriendMode = isFriend;
        refreshGifts();
    }

    public void setFirstRechargeItem(GiftGiftRechargeItem firstRechargeItem) {
        this.firstRechargeItem = firstRechargeItem;
    }

    /**
     * 控制首冲显示，隐藏时重新刷新礼物面板
     */
    public void setFirstRechargeVisility(int visility) {
        // Hiding the first-recharge entry also reloads the gift list and the balance.
        firstRechargeView.setVisibility(visility);
        if (visility == GONE)
            onRefresh();
    }

}
