/*
 * Shows a gift panel: it loads one category's gift tabs from the server, draws one grid page per
 * tab, lets the user pick a gift and a repeat count, and sends it to the current recipient. A send
 * runs through trySendGift, which debounces and checks the balance, then sendGift, which starts a
 * three-second combo timer, then requestSendGift, which posts either the "sendGift" or the
 * "getLastRepeat" action. The timer, lastGift and repeatCompleted together decide when a combo-end
 * request goes out. Balance shortfalls go to showRecharge, which picks a dialog by
 * rechargeDialogType. Gift lists are cached per category in shared preferences and replayed when
 * loading fails. setupPanel must run before show, because the repeat popup it builds is used by
 * page changes, clicks and hide.
 */
package com.pelrotia.matchmaker.hongniang.view.inputpanel;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.BugFixViewPager;
import androidx.viewpager.widget.ViewPager;

import com.cosmos.mdlog.MDLog;
import com.google.gson.Gson;
import com.talvetra.mmutil.t.ToastUtil;
import com.pelrotia.matchmaker.MomoKit;
import com.pelrotia.matchmaker.R;
import com.pelrotia.matchmaker.bean.ChargeBannerBean;
import com.pelrotia.matchmaker.bean.GiftItemBean;
import com.pelrotia.matchmaker.bean.GiftListResponse;
import com.pelrotia.matchmaker.bean.GiftSendResponse;
import com.pelrotia.matchmaker.bean.RechargeEvent;
import com.pelrotia.matchmaker.bean.eventbean.GiftPanelSendEvent;
import com.pelrotia.matchmaker.bean.eventbean.WxChatEvent;
import com.pelrotia.matchmaker.gift.GiftPagerAdapter;
import com.pelrotia.matchmaker.gift.GiftSelectRepeatView;
import com.pelrotia.matchmaker.gift.GiftTabAdapter;
import com.pelrotia.matchmaker.gift.GiftTabItemView;
import com.pelrotia.matchmaker.gift.GridViewAdapter;
import com.pelrotia.matchmaker.hongniang.AppConstants;
import com.pelrotia.matchmaker.hongniang.HiGameKit;
import com.pelrotia.matchmaker.hongniang.activity.VideoCallActivity;
import com.pelrotia.matchmaker.hongniang.activity.chat.ChatActivity;
import com.pelrotia.matchmaker.hongniang.activity.voice.VoiceChatActivity;
import com.pelrotia.matchmaker.hongniang.bean.ReportUserEvent;
import com.pelrotia.matchmaker.hongniang.dialogfragment.InsufficientBalanceDialog;
import com.pelrotia.matchmaker.hongniang.dialogfragment.OnDismissCallback;
import com.pelrotia.matchmaker.hongniang.dialogfragment.RechargeDialogFragment;
import com.pelrotia.matchmaker.hongniang.singleton.AutoPollingInstance;
import com.pelrotia.matchmaker.hongniang.utils.SharedPreferencesUtil;
import com.pelrotia.matchmaker.hongniang.view.PanelBoxView;
import com.pelrotia.matchmaker.hongniang.view.dialog.AlertUtil;
import com.pelrotia.matchmaker.image.ImageLoaderUtil;
import com.pelrotia.matchmaker.innergoto.constant.CollectionUtils;
import com.pelrotia.matchmaker.innergoto.logic.GotoUtils;
import com.pelrotia.matchmaker.mk.MomoMKWebActivity;
import com.pelrotia.matchmaker.net.ApiHelper;
import com.pelrotia.matchmaker.net.Exception.ApiException;
import com.pelrotia.matchmaker.net.response.BaseResponse;
import com.pelrotia.matchmaker.net.response.ResponseTransformer;
import com.pelrotia.matchmaker.net.schedulers.TheadHelper;
import com.pelrotia.matchmaker.util.LogEventUtils;
import com.pelrotia.matchmaker.util.ListUtil;
import com.pelrotia.matchmaker.util.RechargeUtil;
import com.pelrotia.matchmaker.util.SpUtil;
import com.pelrotia.matchmaker.util.StringUtils2;
import com.pelrotia.matchmaker.util.UriUtil;
import com.pelrotia.matchmaker.view.banner.LogBannerRoom;
import com.pelrotia.matchmaker.widget.widgetimpl.model.YoungModeUtil;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Random;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements InputPanel2's show and hide, handles all of its own clicks in onClick, and reports
 * sends, goto gifts and header button clicks to the InputClickListener set through
 * setOnInputClick.
 */
public class GiftPanel extends LinearLayout implements View.OnClickListener, InputPanel2 {
    private RelativeLayout rootLayout;
    private BugFixViewPager pager;
    private ViewGroup sheetContent;
    private ArrayList<GiftTabItemView> gridPages;
    private RecyclerView tabRecycler;
    private GiftTabAdapter tabAdapter;
    private String userName; //收礼人昵称
    private String avatar;  //收礼人头像
    private String avatarSource; //收礼人头像来源
    String userId; //收礼人uid
    /**
     * Sent as "to_role" inside the ext JSON of every send and combo-end request.
     */
    private String toRole;

    String scene = ""; //进入礼物面板入口
    /**
     * Used only as the value of the package-page view log in onPageSelected.
     */
    private String source;
    private String sourceTag; //送礼入口来源
    private String hostId; //房间主播
    private String sceneId; //场景id
    /**
     * Written into each request's ext JSON as "sceneType"; it stays 2 unless setSceneType changes
     * it.
     */
    private int sceneType = 2;
    /**
     * Gift category requested from the server; it is also part of the cache key and is passed to
     * every log and recharge call.
     */
    int categoryId;
    private ImageView avatarView;
    private TextView userNameView;
    private TextView goldText;
    private LinearLayout profileLayout;
    private View rechargeView;
    private TextView firstRechargeView;
    private ImageView blindBoxView;
    private TextView sentText;
    private View gotoProfileView, reportView, extAddView;
    private TextView oneButton, twoButton;
    private TextView repeatText, sendText;
    /**
     * Host activity set by setupPanel; release sets it to null, so the recharge flows fall back to
     * the current top activity when it is missing.
     */
    FragmentActivity activity;
    private GiftSelectRepeatView repeatDialog;
    /**
     * Gift the send button acts on; set by a grid click, or preselected by applyGiftList while
     * showing is true.
     */
    private GiftItemBean selectedGift;
    /**
     * Gift of the combo in progress; sendGift compares it by reference with the next gift, and it
     * is the gift named in combo-end requests.
     */
    private GiftItemBean lastGift;
    /**
     * Selection to restore after a package gift is sent and the package page is refreshed; it
     * pairs with savedPage.
     */
    private GiftItemBean pendingGift = null;
    private int savedPage = 0, savedIndex = 0;
    /**
     * True from show() until the first grid click; while it is true, applyGiftList preselects the
     * first gift of the first tab.
     */
    private boolean showing;
    /**
     * Gift pid to select after the next successful load; cleared once selectTargetGift has run, or
     * when loading fails.
     */
    private String targetGiftId = "";
    private PanelBoxView panelBox;
    /**
     * Subscription of the latest send or combo-end request; disposed on detach and in release.
     */
    private Disposable sendDisposable;
    /**
     * Time in milliseconds of the last accepted send in trySendGift; a tap within 100 ms of it is
     * dropped.
     */
    private long lastClickTime;
    private Context context;
    /**
     * Chooses the dialog in showRecharge: 0 runs the recharge-config flow, 1 and 2 open the
     * shortfall dialog, 3 opens the two-choice dialog.
     */
    private int rechargeDialogType = 0;
    /**
     * Extra key/value pairs merged last into each request's ext JSON, so they replace keys of the
     * same name such as sceneType.
     */
    private HashMap<String,Object>giftExt;
    public void setGiftExt(HashMap<String,Object>giftExt){
        this.giftExt=giftExt;
    }
    /**
     * Handle of the three-second combo timer started in sendGift; disposing it cancels both the
     * combo-end request and the completed flag that the timer would set.
     */
    private Disposable timerDisposable;
    /**
     * Re-shows the package page after a refresh-only load. It takes the first package page from
     * findSelectedPage and, only when that page is the same tab as the freshly loaded package,
     * shows the new package data at savedPage with pendingGift selected; the other pages are left
     * as they are.
     */
    private void restorePackage(GiftListResponse.GiftListItem oldPackage) {
        GiftTabItemView currentPackage = findSelectedPage();
        if (currentPackage != null && currentPackage.isSameTab(oldPackage)) {
            currentPackage.showTab(oldPackage, savedPage, pendingGift);
        }
    }

    /**
     * Refresh path of loadGiftList: it updates the balance text and the package page without
     * rebuilding the tabs or the pager, so the current page and the other grids keep their state.
     */
    private void showPackageGift(GiftListResponse giftListResponse) {
        goldText.setText(StringUtils2.formatNumber("" + giftListResponse.balance));
        if (giftListResponse == null) return;
        restorePackage(giftListResponse.getPackage());
    }
    /**
     * When false, setupGiftPages removes every tab whose is_package is 1; the default true keeps
     * those tabs.
     */
    private boolean filterPackages = true;
    /**
     * False while a combo timer runs and true only after the timer completes, which happens after
     * it sends its own end request; detach and switching gifts send an extra end request while it
     * is still false.
     */
    boolean repeatCompleted = false;

    public GiftPanel(Context context) {
        super(context);
        initViews(context);
    }

    public GiftPanel(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public GiftPanel(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews(context);
    }

    /**
     * @param scene    礼物面板入口
     * @param source   来源
     */
    public void setupPanel(FragmentActivity activity, int category, String scene, String source) {
        // Must run before show(): it stores the host and the category and builds the repeat popup
        // from that activity.
        this.activity = activity;
        this.categoryId = category;
        this.scene = scene;
        this.source = source;
        setupRepeatPopup();
    }

    /**
     * Stops a pending combo timer without sending its end request and without touching
     * repeatCompleted, so whoever cancels must decide whether the combo still needs an end
     * request.
     */
    public void cancelRepeatTimer() {
        if (timerDisposable == null) return;
        if (timerDisposable.isDisposed()) return;
        timerDisposable.dispose();
    }

    /**
     * The popup writes the picked count into repeatText, which is the only place the repeat count
     * lives; price checks, the confirm dialog and the "num" request field all read it from there.
     * The dismiss callback turns the arrow icon back to the closed one set against the open icon
     * in onClick.
     */
    private void setupRepeatPopup() {
        repeatDialog = new GiftSelectRepeatView(activity);
        repeatDialog.setOnItemClick((repeatItem) -> {
            repeatText.setText(String.valueOf(repeatItem.getNum()));
            return null;
        });
        repeatDialog.setOnDismissCallBack(() -> {
            repeatText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_repeat_close, 0);
            return null;
        });
    }

    /**
     * Inflates the layout into this view and wires each clickable child to onClick; all three
     * constructors go through here.
     */
    private void initViews(Context context) {
        this.context = context;
        View rootView = View.inflate(context, R.layout.view_gift_chat_panel, this);

        rootLayout = rootView.findViewById(R.id.rl_root);
        pager = rootView.findViewById(R.id.vp_gift_list);
        tabRecycler = rootView.findViewById(R.id.rv_gift_tab);
        sheetContent = rootView.findViewById(R.id.sheetContentLayout);
        firstRechargeView = rootView.findViewById(R.id.tv_first_recharge_gift);
        rechargeView = rootView.findViewById(R.id.tv_chongzhi);
        avatarView = rootView.findViewById(R.id.iv_send_avatar);
        selectView = rootView.findViewById(R.id.iv_select);
        userNameView = rootView.findViewById(R.id.tv_gift_user_name);
        sentText = rootView.findViewById(R.id.tv_sent_text);
        profileLayout = rootView.findViewById(R.id.lin_profile);
        goldText = rootView.findViewById(R.id.tv_gold_number);
        bannerView = rootView.findViewById(R.id.gift_banner);
        blindBoxView = rootView.findViewById(R.id.iv_blind_box_info);
        gotoProfileView = rootView.findViewById(R.id.tv_goto_profile);
        reportView = rootView.findViewById(R.id.tv_report);
        oneButton = rootView.findViewById(R.id.tv_one);
        twoButton = rootView.findViewById(R.id.tv_two);
        extAddView = rootView.findViewById(R.id.lin_ext_add);
        repeatText = rootView.findViewById(R.id.tv_repeat);
        sendText = rootView.findViewById(R.id.tv_send);
        panelBox = rootView.findViewById(R.id.panel_box);

        rechargeView.setOnClickListener(this);
        reportView.setOnClickListener(this);
        sheetContent.setOnClickListener(this);
        profileLayout.setOnClickListener(this);
        firstRechargeView.setOnClickListener(this);
        gotoProfileView.setOnClickListener(this);
        oneButton.setOnClickListener(this);
        twoButton.setOnClickListener(this);
        repeatText.setOnClickListener(this);
        sendText.setOnClickListener(this);

        // On detach it ends any open combo: it disposes the in-flight request, sends a combo-end
        // request for lastGift if the timer had not completed, then stops the timer so it cannot
        // fire later.
        addOnAttachStateChangeListener(new OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {

            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                disposeQuietly(sendDisposable);
                // 连送未结束时补发一次连送结束请求
                if (lastGift != null && !repeatCompleted) {
                    requestSendGift(lastGift, "getLastRepeat", userId, userName);
                }
                cancelRepeatTimer();
            }
        });
    }

    private ImageView selectView;
    private LogBannerRoom bannerView;

    /**
     * Rebuilds the tab strip and the pager from scratch on each full load: a new tab adapter, one
     * GiftTabItemView per tab item, and a new pager adapter. Tabs and pages share indexes, so a
     * tab click sets the pager item at the same position and a page change selects the tab at that
     * position.
     */
    private void setupGiftPages(ArrayList<GiftListResponse.GiftListItem> giftList) {
        //去掉礼物包
        if (!filterPackages) {
            // Removal goes through the iterator so the list can be edited while walking it; the
            // list edited is the response's own list, which loadGiftList then writes to the cache.
            Iterator iter = giftList.iterator();
            while (iter.hasNext()) {
                GiftListResponse.GiftListItem item = (GiftListResponse.GiftListItem) iter.next();
                if (item.is_package == 1) {
                    iter.remove();
                }
            }
        }

        tabRecycler.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        tabAdapter = new GiftTabAdapter(context);
        tabAdapter.setTabs(giftList);
        tabAdapter.setOnTabClick((Integer integer) -> {
            pager.setCurrentItem(integer);
            return null;
        });
        tabRecycler.setAdapter(tabAdapter);

        // Number of tabs, used below as the offscreen page limit.
        int size = giftList.size();
        gridPages = new ArrayList<>();
        for (GiftListResponse.GiftListItem gift : giftList) {
            GiftTabItemView gridView = new GiftTabItemView(context);
            //礼物点击事件
            gridView.setOnItemClickListener(new GridViewAdapter.GridGiftClickListener() {
                // Per-gift click: it first decides which of three header views to show, then
                // either hands a goto gift to the host or makes the gift the selection.
                @Override
                public void onGiftClick(GiftItemBean gift) {
                    // boxType stays -1 unless the gift has a banner and a non-empty extra JSON
                    // with a non-null boxType; malformed JSON also leaves -1. For example, a gift
                    // with a banner and extra {"boxType":30000} gives 30000 and takes the box
                    // branch.
                    int boxType = -1;
                    try {
                        if (gift != null && gift.banner != null && StringUtils2.isNotEmpty(gift.extra)) {
                            JSONObject jsonObject = new JSONObject(gift.extra);
                            if (!jsonObject.isNull("boxType")) {
                                boxType = jsonObject.optInt("boxType");
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // Gifts with boxType 30000 or 30001 show panelBox and hide both the charge
                    // banner and the blind-box image.
                    if (boxType == 30001 || boxType == 30000) {
                        bannerView.setVisibility(View.GONE);
                        if (blindBoxView.getVisibility() == View.VISIBLE) {
                            blindBoxView.setVisibility(View.GONE);
                        }
                        panelBox.setVisibility(View.VISIBLE);
                        if (gift.banner != null) {
                            panelBox.setBoxInfo(boxType, gift.bid, gift.banner.gotoStr);
                        } else {
                            panelBox.setBoxInfo(boxType, gift.bid, "");
                        }
                        //礼物盲盒
                    } else if (gift != null && gift.banner != null && StringUtils2.isNotEmpty(gift.banner.image)) {
                        // Gifts with a banner image show that image instead; its click listener is
                        // replaced on each such click, so it always opens the rules goto of the
                        // gift clicked last.
                        bannerView.setVisibility(View.GONE);
                        panelBox.setVisibility(View.GONE);
                        blindBoxView.setVisibility(View.VISIBLE);
                        ImageLoaderUtil.displayUrlFromContext(getContext(), gift.banner.image, blindBoxView);
                        LogEventUtils.logEventWithReason("giftcategory_gift_click", "", categoryId + "", gift.bid, gift.pid, "");
                        blindBoxView.setOnClickListener(v -> {
                            if (gift != null && gift.banner != null) {
                                LogEventUtils.logEventWithReason("giftcategory_playrules_click", "", categoryId + "", gift.bid, gift.pid, "");
                                GotoUtils.openUri(context, UriUtil.encodeGotoUrl(gift.banner.gotoStr));
                            }
                        });
                    } else {
                        // Other gifts hide both special views and bring the charge banner back
                        // only if it already holds banner data.
                        if (blindBoxView.getVisibility() == View.VISIBLE) {
                            blindBoxView.setVisibility(View.GONE);
                        }
                        if (panelBox.getVisibility() == View.VISIBLE) {
                            panelBox.setVisibility(View.GONE);
                        }
                        if (bannerView.getVisibility() != View.VISIBLE && ListUtil.isNotEmpty(bannerView.getBannerListInfo())) {
                            bannerView.setVisibility(View.VISIBLE);
                        }
                    }
                    if (gift != null) {
                        //如果有跳转动作，则直接去做跳转，该item不选中
                        if (StringUtils2.isNotEmpty(gift.gotoAction)) {
                            // A goto gift never becomes selectedGift; without a listener the click
                            // is dropped entirely and the previous selection stays.
                            if(inputListener == null){
                                return;
                            }
                            inputListener.onGiftGoto(gift.gotoAction, userId);
                            inputListener.closePanel();
                            return;
                        }
                    }
                    // A null gift also reaches this point and clears the selection; every non-goto
                    // click ends the preselect window opened by show().
                    selectedGift = gift;
                    showing = false;
                }
            });
            gridView.setData(gift);
            gridPages.add(gridView);
        }
        // Keeps every tab page alive, so refreshAdapters in onPageSelected reaches all pages and
        // no page is rebuilt while swiping.
        pager.setOffscreenPageLimit(size);

        GiftPagerAdapter adapter = new GiftPagerAdapter(gridPages, context);
        pager.setAdapter(adapter);
        pager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            // Package state of the last selected page; it starts false, so the first switch onto a
            // package page resets the count.
            boolean lastIsPackage = false;

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                tabAdapter.selectTab(position);
                // Moving between a package page and a normal page resets the repeat count to 1: a
                // count of 10 on a normal tab becomes 1 on entering a package tab, while moving
                // between two normal tabs keeps 10.
                if (lastIsPackage != gridPages.get(position).isPackage()) {
                    repeatText.setText("1");
                    lastIsPackage = gridPages.get(position).isPackage();
                }

                if (gridPages.get(position).isPackage()) {
                    LogEventUtils.logEventWithInner("p_package", source);
                }

                // The repeat popup's options depend on the tab type, so it is closed on every page
                // change.
                repeatDialog.dismiss();
                for (GiftTabItemView gridPage : gridPages) {
                    gridPage.refreshAdapters();
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Returns the first page whose tab is a package, or null when no tab is a package; it does not
     * look at the pager's current item.
     */
    private GiftTabItemView findSelectedPage() {
        for (GiftTabItemView page : gridPages) {
            if (page.isPackage()) return page;
        }
        return null;
    }

    /**
     * Runs after each successful load. After a 1000 ms delay it moves the pager to the first page
     * that contains the pid, selects that gift on that page, and clears targetGiftId whether or
     * not a page matched.
     */
    private void selectTargetGift() {
        if (StringUtils2.isEmpty(targetGiftId)) return;
        if (ListUtil.isEmpty(gridPages)) return;
        this.postDelayed(new Runnable() {
            @Override
            public void run() {
                //找到包含指定礼物的页并选中该礼物
                for (int i = 0; i < gridPages.size(); i++) {
                    if (gridPages.get(i).containsGift(targetGiftId)) {
                        pager.setCurrentItem(i);
                        gridPages.get(i).selectGiftByPid(targetGiftId);
                        break;
                    }
                }
                targetGiftId = "";
            }
        }, 1000);
    }

    /**
     * Fetches the category's gift list. isRefresh true updates only the balance and the package
     * page through showPackageGift; false rebuilds every tab through applyGiftList. Each success
     * is cached as JSON under "gift_panel_category_" plus the category, e.g. category 7 gives key
     * gift_panel_category_7, and a failure replays that cache through the same branch.
     */
    @SuppressLint("CheckResult")
    final void loadGiftList(boolean isRefresh) {
        Observable<BaseResponse<GiftListResponse>> observable = ApiHelper.getGiftV2Service().getGiftList(categoryId);
        observable.compose(ResponseTransformer.handleResult()).compose(TheadHelper.applySchedulers())
                .subscribe(giftListResponse -> {
                    // release() sets context to null, so a response that arrives after detach is
                    // dropped here before it touches any view.
                    if (context == null) {
                        return;
                    }
                    if (isRefresh) {
                        showPackageGift(giftListResponse);
                    } else {
                        applyGiftList(giftListResponse);
                    }
                    String gift_panel_category_key = "gift_panel_category_" + categoryId;
                    // The cache is written after the list is applied, so on a full load with
                    // filterPackages false it holds the list with package tabs already removed.
                    SpUtil.putString(getContext(), gift_panel_category_key, new Gson().toJson(giftListResponse));
                    //选中指定礼物
                    selectTargetGift();
                }, throwable -> {
                    // A failed load drops any pending target gift, even when the cached list is
                    // shown below.
                    targetGiftId = "";
                    MDLog.i("Get Gift Panel", "failed");
                    if(throwable instanceof ApiException){
                        ApiException apiException = (ApiException) throwable;
                        if (StringUtils2.isNotEmpty(apiException.getDisplayMessage())) {
                            String message = "Get Gift error=>" + apiException.getDisplayMessage() + " " + apiException.getCode() + " categoryId:" + categoryId + " isRefresh:" + isRefresh;
                            LogEventUtils.logEventWithInner("gift_panel_error", message);
                        } else {
                            String message = "Get Gift error=> " + apiException.getCode() + " categoryId:" + categoryId + " isRefresh:" + isRefresh;
                            LogEventUtils.logEventWithInner("gift_panel_error", message);
                        }
                    }
                    // 失败加载缓存
                    String gift_panel_category_key = "gift_panel_category_" + categoryId;
                    String json = SpUtil.getString(getContext(), gift_panel_category_key, "");

                    // Cached data is used only while the panel still has a context; it carries the
                    // balance saved with it, so the balance shown is the cached one.
                    if (StringUtils2.isNotEmpty(json) && context != null) {
                        GiftListResponse objResp = new Gson().fromJson(json, GiftListResponse.class);
                        if (isRefresh) {
                            showPackageGift(objResp);
                        } else {
                            applyGiftList(objResp);
                        }
                        return;
                    }
                    // 打印空日志
                    if (StringUtils2.isEmpty(json)) {
                        // With no cache or a released panel the user sees nothing; both cases are
                        // only logged.
                        LogEventUtils.logEventWithInner("gift_panel_error", "local empty");
                    }
                    if (context == null) {
                        LogEventUtils.logEventWithInner("gift_panel_error", "context null");
                    }
                });
    }

    /**
     * Full-load path. The balance is shown only when the list has at least one tab; a null
     * response changes nothing, while a response with an empty list still reaches setupGiftPages
     * and leaves the pager without pages.
     */
    private void applyGiftList(GiftListResponse response) {
        if (response != null && ListUtil.isNotEmpty(response.gift_list)) {
            goldText.setText(StringUtils2.formatNumber("" + response.balance));
        }
        if (response == null) {
            return;
        }
        // Only right after show() and only when tab 0 has a non-null first gift: that gift is
        // marked selected in the data before the pages are built, becomes selectedGift, and the
        // header views follow the same three rules as a grid click.
        if (showing && ListUtil.isNotEmpty(response.gift_list) && response.gift_list.get(0) != null
                && ListUtil.isNotEmpty(response.gift_list.get(0).list)
                && response.gift_list.get(0).list.get(0) != null) {
            response.gift_list.get(0).list.get(0).setSelected(true);
            selectedGift = response.gift_list.get(0).list.get(0);
            int boxType = -1;
            try {
                if (selectedGift != null && selectedGift.banner != null && StringUtils2.isNotEmpty(selectedGift.extra)) {
                    JSONObject jsonObject = new JSONObject(selectedGift.extra);
                    if (!jsonObject.isNull("boxType")) {
                        boxType = jsonObject.optInt("boxType");
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            if (boxType == 30001 || boxType == 30000) {
                bannerView.setVisibility(View.GONE);
                if (blindBoxView.getVisibility() == View.VISIBLE) {
                    blindBoxView.setVisibility(View.GONE);
                }
                panelBox.setVisibility(View.VISIBLE);
                if (selectedGift.banner != null) {
                    panelBox.setBoxInfo(boxType, selectedGift.bid, selectedGift.banner.gotoStr);
                } else {
                    panelBox.setBoxInfo(boxType, selectedGift.bid, "");
                }
            } else if (selectedGift != null && selectedGift.banner != null && StringUtils2.isNotEmpty(selectedGift.banner.image)) {
                bannerView.setVisibility(View.GONE);
                panelBox.setVisibility(View.GONE);
                blindBoxView.setVisibility(View.VISIBLE);
                ImageLoaderUtil.displayUrlFromContext(getContext(), selectedGift.banner.image, blindBoxView);
                LogEventUtils.logEventWithReason("giftcategory_gift_click", "", categoryId + "", selectedGift.bid, selectedGift.pid, "");
                // The listener reads the selectedGift field at click time, so after a later grid
                // selection it opens the rules of that later gift, or does nothing if it has no
                // banner.
                blindBoxView.setOnClickListener(v -> {
                    if (selectedGift != null && selectedGift.banner != null) {
                        LogEventUtils.logEventWithReason("giftcategory_playrules_click", "", categoryId + "", selectedGift.bid, selectedGift.pid, "");
                        GotoUtils.openUri(context, UriUtil.encodeGotoUrl(selectedGift.banner.gotoStr));
                    }
                });
            } else {
                if (blindBoxView.getVisibility() == View.VISIBLE) {
                    blindBoxView.setVisibility(View.GONE);
                }
                if (panelBox.getVisibility() == View.VISIBLE) {
                    panelBox.setVisibility(View.GONE);
                }
                if (bannerView.getVisibility() != View.VISIBLE && ListUtil.isNotEmpty(bannerView.getBannerListInfo())) {
                    bannerView.setVisibility(View.VISIBLE);
                }
            }
        }
        setupGiftPages(response.gift_list);
    }

    /**
     * Recharge-config flow of showRecharge. When the server returns a config with a goto_url, a
     * reward dialog is shown whose text includes the amount; otherwise, and also when the request
     * fails, the shortfall dialog is shown and the full gift list is reloaded when it closes.
     */
    private void showRechargeSetting(String amount, String giftId) {
        ApiHelper.getApiService().rechargeSetting(15).compose(TheadHelper.applySchedulers())
                .compose(ResponseTransformer.handleResult())
                .subscribe((bean) -> {
                    //设置了福利
                    if(bean.rechargeConf != null && !StringUtils2.isEmpty(bean.rechargeConf.goto_url)){
                        // An empty amount selects the prompt without a number; otherwise the
                        // amount is placed inside the prompt.
                        String text = StringUtils2.isEmpty(amount) ? "当前余额不足，是否立即充值" : "当前余额不足" + amount + "爱心，是否立即充值";
                        LogEventUtils.logEventWithReason("first_charge_pecialpackage_source_show", getUrlParam(bean.rechargeConf.goto_url, "banner_type"), getUrlParam(bean.rechargeConf.goto_url, "type"), "", "", "giftpanel");
                        // activity is null after release(), so the top activity is used if it is a
                        // FragmentActivity; otherwise null is passed on to the dialog.
                        if (activity == null && HiGameKit.getTopActivity() instanceof FragmentActivity) {
                            activity = (FragmentActivity) HiGameKit.getTopActivity();
                        }
                        AlertUtil.showRechargeRewardDialog(activity,
                                text,
                                bean.rechargeConf.mainText,
                                bean.rechargeConf.deputyText,
                                new AlertUtil.DialogListener() {
                                    @Override
                                    public void negativeClick() {
                                        RechargeDialogFragment.showDialog(null, "", scene, activity, categoryId, null);
                                    }

                                    @Override
                                    public void positiveClick() {
                                        LogEventUtils.logEventWithReason("first_charge_pecialpackage_source_click", getUrlParam(bean.rechargeConf.goto_url, "banner_type"), getUrlParam(bean.rechargeConf.goto_url, "type"), "", "", "giftpanel");
                                        GotoUtils.openUri(HiGameKit.getTopActivity(), bean.rechargeConf.goto_url);
                                    }
                                });
                    } else {
                        // remoteId is the recipient when no gift id was given, which is how both
                        // calls inside this class call it, or when the host is one of the three
                        // chat screens; otherwise it stays empty.
                        String remoteId = "";
                        if (StringUtils2.isEmpty(giftId)) {
                            remoteId = userId;
                        } else if (activity instanceof VoiceChatActivity) {
                            remoteId = userId;
                        } else if (activity instanceof ChatActivity) {
                            remoteId = userId;
                        } else if (activity instanceof VideoCallActivity) {
                            remoteId = userId;
                        }
                        if (activity == null && HiGameKit.getTopActivity() instanceof FragmentActivity) {
                            activity = (FragmentActivity) HiGameKit.getTopActivity();
                        }
                        RechargeUtil.showInsufficientBalanceDialog(activity, remoteId, amount, categoryId, scene,new OnDismissCallback() {
                            @Override
                            public void onDismiss() {
                                loadGiftList(false);
                            }
                        });
                    }
                }, (throwable -> {
                    // The error path has no gift-id check, so with any other host it passes an
                    // empty remoteId even when no gift id was given.
                    String remoteId = "";
                    if (activity instanceof VoiceChatActivity) {
                        remoteId = userId;
                    } else if (activity instanceof ChatActivity) {
                        remoteId = userId;
                    } else if (activity instanceof VideoCallActivity) {
                        remoteId = userId;
                    }
                    if (activity == null && HiGameKit.getTopActivity() instanceof FragmentActivity) {
                        activity = (FragmentActivity) HiGameKit.getTopActivity();
                    }
                    RechargeUtil.showInsufficientBalanceDialog(activity, remoteId, amount, categoryId, scene,new OnDismissCallback() {
                        @Override
                        public void onDismiss() {
                            loadGiftList(false);
                        }
                    });
                }));
    }

    /**
     * Reads one query parameter from a goto URL and returns "" for empty input or a missing key.
     * When the URL embeds "sourceURL=", parsing starts at that marker, so any query before it is
     * ignored and the lookup uses the query that follows the first "?" after the marker.
     */
    private String getUrlParam(String url, String key) {
        if (StringUtils2.isEmpty(url)) {
            return "";
        }
        if (url.contains("sourceURL=")) {
            int start = url.indexOf("sourceURL=");
            url = Uri.parse(url.substring(start)).getQueryParameter(key);
        } else {
            url = Uri.parse(url).getQueryParameter(key);
        }
        return StringUtils2.isNotEmpty(url) ? url : "";
    }


    /**
     * Public full reload, the same as loadGiftList(false).
     */
    public void reloadGiftList() {
        loadGiftList(false);
    }

    /**
     * Drops a tap within 100 ms of the last accepted one, then compares the shown balance with
     * price times the repeat count. Example: balance text 120, price 30 and count 5 give 150,
     * which is more than 120, so a balance poll is scheduled and showRecharge("150", "") runs;
     * with count 4 the cost of 120 passes. Balance text that does not parse counts as 0.
     */
    @SuppressLint("CheckResult")
    private void trySendGift(final GiftItemBean gift) {
        long mLastTime = System.currentTimeMillis();
        long mTimeD = mLastTime - lastClickTime;
        if (mTimeD < 100) {
            return;
        }
        lastClickTime = mLastTime;
        float money = 0;
        String targetMoney = goldText.getText().toString();
        try {
            money = Float.parseFloat(targetMoney);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        // Package gifts skip the balance check entirely.
        if (gift.is_package == 1) {
            sendGift(gift);
        } else if (money >= StringUtils2.toFloat(gift.price) * StringUtils2.toFloat(repeatText.getText().toString())) {
            sendGift(gift);
        } else {
            AutoPollingInstance.getInstance().scheduleBalanceCheck();
            showRecharge(String.valueOf(StringUtils2.toInt(gift.price) * StringUtils2.toInt(repeatText.getText().toString())), "");
        }
    }

    /**
     * Combo handling: switching to a different gift object while the old combo is still open first
     * ends the old combo, then any running timer is cancelled and a new three-second timer starts.
     * Sending the same gift again within three seconds therefore only restarts the timer, and one
     * end request goes out three seconds after the last tap. Gifts are compared by reference, so
     * the same gift taken from a reloaded list counts as a different one.
     */
    private void sendGift(GiftItemBean gift) {
        //改变礼物连送状态
        if (lastGift != null && lastGift != gift) {
            if (!repeatCompleted) {
                requestSendGift(lastGift, "getLastRepeat", userId, userName);
            }
        }
        cancelRepeatTimer();
        lastGift = gift;
        //调用发送礼物接口
        requestSendGift(gift, "sendGift", userId, userName);
        //3秒后结束连送
        Observable timeCountdown = Observable.timer(3, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread());
        timeCountdown.subscribe(new Observer() {
            @Override
            public void onSubscribe(@NonNull Disposable d) {
                // Runs at subscription, so the flag turns false as soon as the new combo starts.
                timerDisposable = d;
                repeatCompleted = false;
            }

            @Override
            public void onNext(@NonNull Object o) {
                //调用连送结束接口
                requestSendGift(lastGift, "getLastRepeat", userId, userName);
            }

            @Override
            public void onError(@NonNull Throwable e) {
                cancelRepeatTimer();
            }

            @Override
            public void onComplete() {
                cancelRepeatTimer();
                repeatCompleted = true;
            }
        });
    }

    /**
     * Posts one gift action to a single endpoint: "sendGift" for a real send or "getLastRepeat" to
     * close a combo. The recipient check and remote_id use the userId field, while sendReceived
     * and sendReceiverName are only handed back to the listener. Nothing is sent without a
     * recipient, and only a real send shows the pick-a-recipient toast.
     */
    @SuppressLint("CheckResult")
    private void requestSendGift(GiftItemBean gift, String action, String sendReceived, String sendReceiverName) {
        if (StringUtils2.isEmpty(userId)) {
            if (StringUtils2.isEqual("sendGift", action)) {
                ToastUtil.show("请先选择收礼人");
            }
            return;
        }
        // A new Random per call; generate_id below is a fresh value from 0 to 999,999,999 on each
        // request.
        Random random = new Random();
        HashMap<String, Object> extMap = new HashMap<>();
        extMap.put("sceneType", sceneType);
        extMap.put("to_role",toRole);
        // The source tag goes only with real sends, never with combo-end requests.
        if (StringUtils2.isNotEmpty(sourceTag) && StringUtils2.isEqual(action, "sendGift")) {
            extMap.put("st", sourceTag);
        }
        if (StringUtils2.isNotEmpty(hostId)) {
            extMap.put("host_id", hostId);
        }
        // The A/B strategy from the cached global config is added only when it is a non-empty
        // string.
        if (MomoKit.cachedConfig != null) {
            Object abStrategyValue = MomoKit.cachedConfig.get("ab_strategy");
            if (abStrategyValue instanceof String) {
                String abStrategy = (String) abStrategyValue;
                if (StringUtils2.isNotEmpty(abStrategy)) {
                    extMap.put("_ab_strategy_", abStrategy);
                }
            }
        }
        extMap.put("generate_id", random.nextInt(1000000000));
        // putAll runs last, so caller-supplied keys win over every key set above.
        if(giftExt!=null&&!giftExt.isEmpty()){
            extMap.putAll(giftExt);
        }
        HashMap<String, Object> params = new HashMap<>();
        params.put("remote_id", userId);
        params.put("category", categoryId);
        params.put("gift_id", gift.id);
        if(StringUtils2.isNotEmpty(sceneId)){
            params.put("scene_id", sceneId);
        }
        params.put("is_package", gift.is_package);
        // ext travels as one JSON string. num is read from repeatText when the request is built,
        // so a combo-end request carries whatever count is shown at that moment.
        params.put("ext", new Gson().toJson(extMap));
        params.put("num", repeatText.getText());

        Observable<BaseResponse<GiftSendResponse>> observable = ApiHelper.getGiftService().getLastRepeat(action, params);
        sendDisposable = observable.compose(TheadHelper.applySchedulers())
                .subscribe(basicBaseResponse -> {
                    // Code 0 on a "getLastRepeat" action does nothing further; only real sends
                    // post the event, update the balance and notify the listener.
                    if (basicBaseResponse.getCode() == 0) {
                        GiftSendResponse data = basicBaseResponse.getData();
                        if (!action.equals("getLastRepeat")) {
                            // The balance from the server replaces the shown text as returned,
                            // without the number formatting used when the list loads.
                            EventBus.getDefault().post(new GiftPanelSendEvent());
                            String balance = data.balance;
                            goldText.setText("" + balance);
                            // After a package send, the package page's current position and the
                            // selection are saved and a refresh-only load follows, so
                            // restorePackage can redraw the package with updated counts at the
                            // same place.
                            if (gift.is_package == 1) {
                                savedPage = findSelectedPage().getCurrentItem();
                                pendingGift = selectedGift;
                                loadGiftList(true);
                            }

                            if (inputListener == null) return;

                            // A random-gift result with a non-empty id is reported with the drawn
                            // gift's image, name, price label and id instead of the clicked
                            // gift's.
                            if (data.random_gift_info != null) {
                                if (StringUtils2.isNotEmpty(data.random_gift_info.id)) {
                                    inputListener.onGiftSent(data,
                                            data.random_gift_info.img, data.random_gift_info.present, data.random_gift_info.name, data.random_gift_info.pricelabel, data.random_gift_info.id, sendReceived, sendReceiverName,
                                            avatar, avatarSource, repeatText.getText().toString());
                                    return;
                                }
                            }
                            inputListener.onGiftSent(data,
                                    gift.img, gift.present, gift.name, gift.pricelabel, gift.id, sendReceived, sendReceiverName,
                                    avatar, avatarSource, repeatText.getText().toString());
                        }
                    } else if (basicBaseResponse.getCode() == 508) {
                        // Code 508 takes the same path as a failed local balance check in
                        // trySendGift: a balance poll and showRecharge with price times count.
                        AutoPollingInstance.getInstance().scheduleBalanceCheck();
                        showRecharge(String.valueOf(StringUtils2.toInt(gift.price) * StringUtils2.toInt(repeatText.getText().toString())), "");
                    } else {
                        // Any other code shows the server's message as a toast.
                        ToastUtil.show(basicBaseResponse.getMsg());
                    }
                }, throwable -> {
                    // Network or parse failures only show a toast and log the error; the request
                    // is not retried.
                    ToastUtil.show("网络错误，请稍后重试");
                    String message = "Send Gift error=>" + throwable.getMessage();
                    LogEventUtils.logEventWithInner("gift_panel_error", message);
                });
    }

    /**
     * Dispose that tolerates null and already-disposed handles, used for the send subscription.
     */
    private void disposeQuietly(Disposable disposable) {
        if (disposable == null) return;
        if (disposable.isDisposed()) return;
        disposable.dispose();
    }

    /**
     * Called from onDetachedFromWindow. Afterwards context and activity are null: load callbacks
     * return early on the null context, and recharge dialogs fall back to the top activity. The
     * EventBus registration undone here is made again on the next attach.
     */
    public void release() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        cancelRepeatTimer();
        disposeQuietly(sendDisposable);
        activity = null;
        context = null;
    }

    /**
     * sourceTag is sent as "st" only with real sends; hostId is sent as "host_id" on every request
     * when it is non-empty.
     */
    public void setSourceAndHost(String source, String host) {
        sourceTag = source;
        hostId = host;
    }

    /**
     * Same as setRecipientDetails with an empty avatar source.
     */
    public void setRecipient(String sceneId, String recipientId, String recipientAvatar, String recipientName, String toRole) {
        setRecipientDetails(sceneId, recipientId, recipientAvatar, recipientName, "",toRole);
    }

    /**
     * Switches the recipient: it resets the pager to the first page without animation, stores the
     * recipient fields that every later request uses, switches the header between name and avatar
     * or the pick-a-recipient state, and then runs a full reload.
     */
    public void setRecipientDetails(String sceneId, String recipientId, String recipientAvatar, String recipientName, String avatarSource, String toRole) {
        pager.setCurrentItem(0, false);
        this.userId = recipientId;
        this.avatar = recipientAvatar;
        this.avatarSource = avatarSource;
        this.sceneId = sceneId;
        this.userName = recipientName;
        this.toRole = toRole;

        ImageLoaderUtil.displayAvatar(context, recipientAvatar, this.avatarView, avatarSource);
        // An empty id keeps sends blocked in requestSendGift and the repeat button blocked in
        // onClick.
        if (StringUtils2.isEmpty(recipientId)){
            sentText.setText("选择收礼对象");
            userNameView.setVisibility(View.GONE);
            avatarView.setVisibility(View.GONE);
            selectView.setVisibility(View.VISIBLE);
        } else {
            userNameView.setVisibility(View.VISIBLE);
            avatarView.setVisibility(View.VISIBLE);
            selectView.setVisibility(View.GONE);
            sentText.setText("送给");
            userNameView.setText("" + userName);
        }
        loadGiftList(false);
    }

    /**
     * The listener receives sent gifts, goto gifts, close requests and header button clicks; while
     * it is null those actions are skipped.
     */
    public void setOnInputClick(InputPanel.InputClickListener l) {
        this.inputListener = l;
    }

    /**
     * Picked up by the next successful load through selectTargetGift.
     */
    public void setTargetGiftId(String targetGiftId) {
        this.targetGiftId = targetGiftId;
    }

    /**
     * Changes only the id used by requests and checks; the header keeps showing the previous
     * recipient.
     */
    public void setUserId(String userId){
        this.userId = userId;
    }

    private InputPanel.InputClickListener inputListener;

    /**
     * Time of the last accepted showRecharge call; another call within 1000 ms is ignored.
     */
    private long lastShowTime;

    /**
     * Entry point for every shortfall. After the one-second debounce and the youth-mode check,
     * which only shows a toast, it branches on rechargeDialogType; any value outside 0 to 3 shows
     * nothing.
     */
    public void showRecharge(String price, String giftId) {
        if(System.currentTimeMillis() - lastShowTime < 1000){
            return;
        }
        lastShowTime = System.currentTimeMillis();
        //青少年模式隐藏充值入口
        if(YoungModeUtil.INSTANCE.isHideRechargeEnter()){
            ToastUtil.show("余额不足");
            return;
        }
        switch (rechargeDialogType) {
            //走充值配置入口逻辑
            case 0:
                showRechargeSetting(price, giftId);
                break;
            case 1:
            case 2:
                String balance = goldText.getText().toString();
                int balanceNum = 0;
                try {
                    balanceNum = Integer.parseInt(balance);
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
                // left is the shortfall: price "150" with shown balance "120" gives 30. Balance
                // text that Integer.parseInt rejects counts as 0, so left then equals the whole
                // price.
                int left = Integer.parseInt(price) - balanceNum;
                // rechargeDialogType 1 passes true to the dialog and 2 passes false; closing it
                // reloads all tabs, while a successful payment only refreshes the balance and the
                // package page.
                InsufficientBalanceDialog fragment = new InsufficientBalanceDialog(activity, userId, avatar, String.valueOf(left), scene, rechargeDialogType == 1, categoryId, new InsufficientBalanceDialog.PayResultListener() {
                    @Override
                    public void dismiss() {
                        loadGiftList(false);
                    }

                    @Override
                    public void paySuccess() {
                        loadGiftList(true);
                    }
                });
                fragment.show();
                break;
            case 3:
                // With no host and no top activity nothing is shown, although the debounce time
                // has already been recorded.
                Activity currentTopActivity = activity != null ? activity : HiGameKit.getTopActivity();
                if (currentTopActivity == null) {
                    return;
                }
                AlertUtil.showCommonDialog(currentTopActivity, "您的爱心余额不足",
                        "为表诚意，赠送" + price + "爱心礼物就能带走Ta！",
                        "为Ta充值", "免费赚爱心", new AlertUtil.DialogListener() {
                            @Override
                            public void negativeClick() {
                                // Both buttons act only when the top activity is a
                                // FragmentActivity.
                                if (HiGameKit.getTopActivity() instanceof FragmentActivity) {
                                    MomoMKWebActivity.startWebActivity(HiGameKit.getTopActivity(), AppConstants.EARN_LOVE_URL);
                                }
                            }

                            @Override
                            public void positiveClick() {
                                if (HiGameKit.getTopActivity() instanceof FragmentActivity) {
                                    RechargeDialogFragment.showRechargeDialog(null, "", "c_date_recharge", (FragmentActivity) HiGameKit.getTopActivity(), 11023);
                                }
                            }
                        });
                break;
        }
    }

    /**
     * Hiding the first-recharge entry also triggers a full reload.
     */
    public void setFirstRechargeVisibility(int visibility) {
        firstRechargeView.setVisibility(visibility);
        if (visibility == View.GONE) {
            loadGiftList(false);
        }
    }

    /**
     * Runs on the main thread for each RechargeEvent while the panel is registered, that is from
     * attach until release.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(RechargeEvent rechargeEvent) {
        getRechargeBannerInfo();
    }

    /**
     * Loads the charge banner list. A null or empty result hides the banner; when the banner was
     * GONE and data arrives, the first card's corner radius is set to 0 before it is shown. Errors
     * are only printed.
     */
    @SuppressLint("CheckResult")
    private void getRechargeBannerInfo() {
        ApiHelper.getApiService().getChargeBannerInfo(10)
                .compose(ResponseTransformer.handleResult()).compose(TheadHelper.applySchedulers())
                .subscribe(new Consumer<ChargeBannerBean>() {
                    @Override
                    public void accept(ChargeBannerBean chargeBannerBean) {
                        if (bannerView == null) {
                            return;
                        }
                        if (chargeBannerBean == null || CollectionUtils.isListEmpty(chargeBannerBean.getBannerConf())) {
                            bannerView.setVisibility(View.GONE);
                            return;
                        } else if (bannerView.getVisibility() == View.GONE) {
                            bannerView.getCardView(0).setCardViewRadius(0);
                            bannerView.setVisibility(View.VISIBLE);
                        }
                        bannerView.setRemoteUid(userId);
                        bannerView.setBannerListInfo(chargeBannerBean.getBannerConf());

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        throwable.printStackTrace();
                    }
                });
    }

    /**
     * Stored for showRecharge; see rechargeDialogType for the meaning of each value.
     */
    public void setChongZhiDialogType(int rechargeDialogType) {
        this.rechargeDialogType = rechargeDialogType;
    }

    /**
     * Stored and sent as "sceneType" in the ext JSON of each request.
     */
    public void setSceneType(int sceneType) {
        this.sceneType = sceneType;
    }

    /**
     * One click handler for every wired child; the header buttons need a listener and are ignored
     * without one.
     */
    @Override
    public void onClick(View v) {
        if (v == rechargeView) {
            LogEventUtils.logEventSimple(sceneId + "_recharge");
            LogEventUtils.logEventSimple("familygroup_recharge");
            // The fee-display request runs alongside the dialog and its result is only logged.
            ApiHelper.getApiService().feeDisplay("w")
                    .compose(TheadHelper.applySchedulers())
                    .subscribe(new Consumer<String>() {
                        @Override
                        public void accept(String s) throws Exception {
                            MDLog.d("chongzhi", s);
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            MDLog.d("chongzhi", throwable.toString());
                        }
                    });

            // remoteId is the recipient only when the host is one of the three chat screens;
            // otherwise the dialog gets an empty id.
            String remoteId = "";
            if (activity instanceof VoiceChatActivity) {
                remoteId = userId;
            } else if (activity instanceof ChatActivity) {
                remoteId = userId;
            } else if (activity instanceof VideoCallActivity) {
                remoteId = userId;
            }
            RechargeDialogFragment.showRechargeWithCallback(new RechargeDialogFragment.PayCallback() {

                @Override
                public void payCallBack(WxChatEvent.PayResponse payResponse) {

                }
            }, remoteId, scene, activity, categoryId, new OnDismissCallback() {
                // Closing the recharge dialog reloads all tabs, including the balance.
                @Override
                public void onDismiss() {
                    loadGiftList(false);
                }
            });
        } else if (v == gotoProfileView && inputListener != null) {
            inputListener.onGotoProfile(userId);
        } else if (v == oneButton && inputListener != null) {
            inputListener.onFirstButtonClick(userName, userId);
        } else if (v == twoButton && inputListener != null) {
            inputListener.onSecondButtonClick(userId);
        } else if (v == reportView) {
            EventBus.getDefault().post(new ReportUserEvent(userId));
        } else if (v == profileLayout && inputListener != null) {
            inputListener.onProfileClick();
        } else if (v == firstRechargeView && inputListener != null) {
            inputListener.onFirstRechargeClick();
        } else if (v == repeatText) {
            if(StringUtils2.isEmpty(userId)){
                ToastUtil.show("请先选择收礼人");
                return;
            }
            // The popup's options depend on whether the selected tab is a package; a missing
            // adapter or selected tab counts as not a package.
            int is_package = 0;
            if (tabAdapter == null) {
                is_package = 0;
            } else {
                if (tabAdapter.getSelectedItem() != null) {
                    is_package = tabAdapter.getSelectedItem().is_package;
                } else {
                    is_package = 0;
                }
            }
            repeatDialog.show(sheetContent, userId, categoryId, is_package);
            repeatText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_repeat_open, 0);
        } else if (v == sendText) {
            if (selectedGift != null) {
                // The stored flag records that the user once confirmed a paid send; while it is
                // set, sends skip the confirmation.
                if (SharedPreferencesUtil.getAdBoolean(getContext(), GiftPanel.SEND_GIFT_CLICK_KEY, false)) {
                    trySendGift(selectedGift);
                } else {
                    if(selectedGift.is_package != 1){
                    // The confirmation shows price times count, e.g. price 20 and count 3 give 60;
                    // confirming stores the flag and sends, cancelling does nothing.
                    AlertUtil.showConfirmDialog(activity, "消费提醒",
                            String.format("本次消费你需要支付%s爱心,确认支付吗？", StringUtils2.toInt(selectedGift.price) * StringUtils2.toInt(repeatText.getText().toString())),
                            new AlertUtil.DialogListener() {
                                @Override
                                public void negativeClick() {

                                }

                                @Override
                                public void positiveClick() {
                                    SharedPreferencesUtil.putAdBoolean(getContext(), GiftPanel.SEND_GIFT_CLICK_KEY, true);
                                    trySendGift(selectedGift);
                                }
                            });
                    }else {
                        // Package gifts are sent without confirmation and do not set the flag.
                        trySendGift(selectedGift);
                    }
                }
            } else {
                ToastUtil.show("请选择礼物");
            }
        }
    }

    public void setExtAddVisible(boolean isVisible) {
        extAddView.setVisibility(isVisible ? VISIBLE : GONE);
    }

    public void setTwoButtonVisible(boolean isVisible) {
        twoButton.setVisibility(isVisible ? VISIBLE : GONE);
    }

    /**
     * Takes effect on the next full load, when setupGiftPages filters the tabs.
     */
    public void setFilterPackages(boolean newValue) {
        this.filterPackages = newValue;
    }

    /**
     * Opens the preselect window, reloads the gifts and the charge banner, and resets the count to
     * 1.
     */
    @Override
    public void show() {
        LogEventUtils.logEventWithReason("giftcategory_gift_show", "", categoryId + "", "", "", "");
        showing = true;
        loadGiftList(false);
        getRechargeBannerInfo();
        setVisibility(VISIBLE);
        repeatText.setText("1");
    }

    /**
     * Only hides the view; a running combo timer keeps going and still sends its end request.
     */
    @Override
    public void hide() {
        repeatDialog.dismiss();
        setVisibility(GONE);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        release();
    }

    /**
     * Registers for RechargeEvent on each attach; release, run on detach, unregisters.
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * Shared-preferences key for the one-time paid-send confirmation.
     */
    private static final String SEND_GIFT_CLICK_KEY = "is_Click_Send_Gift";
}
