/*
 * Renders one seat tile of a multi-seat video room and turns taps on it into room events or gift
 * requests. initView inflates the layout and reads the seat index and role from XML attributes.
 * setRoomInfo supplies the activity, scene id, source and order-category flag. bindSeatInfo stores
 * the seat's member and quick-gift config and then switches the tile to occupied through setState.
 * Tile taps post an EventBus RoomMessageEvent chosen by the current seat state. The quick-gift
 * icon sends one gift request and, three seconds after the last tap, a follow-up request. Both
 * subscriptions are disposed when the view detaches.
 */
package com.pelrotia.matchmaker.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.Gson;
import com.talvetra.mmutil.toast.ToastUtil;
import com.talvetra.svgaplayer.view.MomoSVGAImageView;
import com.pelrotia.matchmaker.MomoKit;
import com.pelrotia.matchmaker.R;
import com.pelrotia.matchmaker.android.view.CircleImageView;
import com.pelrotia.matchmaker.bean.GiftItemBean;
import com.pelrotia.matchmaker.bean.RoomResponse;
import com.pelrotia.matchmaker.bean.eventbean.RoomMessageEvent;
import com.pelrotia.matchmaker.bean.eventbean.WxChatEvent;
import com.pelrotia.matchmaker.hongniang.HiGameKit;
import com.pelrotia.matchmaker.hongniang.dialogfragment.BaseDialogFragment;
import com.pelrotia.matchmaker.hongniang.dialogfragment.MicListDialogFragment;
import com.pelrotia.matchmaker.hongniang.dialogfragment.RechargeDialogFragment;
import com.pelrotia.matchmaker.hongniang.singleton.AutoPollingInstance;
import com.pelrotia.matchmaker.hongniang.utils.PathGiftUtil;
import com.pelrotia.matchmaker.hongniang.view.dialog.AlertUtil;
import com.pelrotia.matchmaker.image.ImageLoaderUtil;
import com.pelrotia.matchmaker.net.ApiHelper;
import com.pelrotia.matchmaker.net.response.BaseResponse;
import com.pelrotia.matchmaker.net.schedulers.TheadHelper;
import com.pelrotia.matchmaker.util.ListUtil;
import com.pelrotia.matchmaker.util.LogEventUtils;
import com.pelrotia.matchmaker.util.StringUtils2;
import com.pelrotia.matchmaker.widget.widgetimpl.model.YoungModeUtil;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.HashMap;
import java.util.List;
import java.util.Random;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.jetbrains.annotations.NotNull;

/**
 * Also acts as its own click listener, so tapping the tile and tapping the gift-package icon both
 * go through onClick(View).
 */
public class FriendVedioView extends FrameLayout implements View.OnClickListener {

    /**
     * Seat states stored in seatState; setState redraws the tile for each one, and onClick picks
     * the posted event from them.
     */
    public static final int STATE_OCCUPIED = 1;
    public static final int STATE_EMPTY = 2;
    public static final int STATE_WAITING = 3;
    public static final int STATE_APPLYING = 4;

    /**
     * Source-retention marker that tags seatState and the setState parameter; it is dropped at
     * compile time and does not limit which ints may be passed.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface SourceOnlyMarker {
    }

    /**
     * Role value read from attribute index 0: role 1 shows the host badge, hides the seat number
     * and is skipped by resetGuards.
     */
    private static final int BOSS = 1;

    private ImageView avatarView;
    private ImageView hosterView;
    private ImageView micSwitchView;
    private TextView sexView;
    private FrameLayout liveView;
    private TextView numberView;
    private ImageView avatarView2;
    private TextView nameView;
    private TextView heartView;
    private LinearLayout guardLayout;
    private CircleImageView guardOneView;
    private CircleImageView guardTwoView;
    private CircleImageView guardThreeView;
    private View onlineView;
    private ImageView giftSampleView;
    private View giftPackageView;
    private TextView lineTextView;
    private MomoSVGAImageView volumeView;

    /**
     * Starts as empty until setState is called; onClick reads it, so a tile that was never bound
     * treats taps as empty-seat taps.
     */
    private @SourceOnlyMarker
    int seatState = STATE_EMPTY;

    private AppCompatActivity activity;
    private int position;// 座位所在的位置
    private String sourceName = "";
    private String sceneId = ""; // 场景id
    /**
     * false gives category 11017 and true gives 11021, both for gift requests and for the recharge
     * dialog.
     */
    private boolean useAltCategory = false;   // 送礼和充值使用的订单类型
    private String defaultName;
    /**
     * Stays null until bindSeatInfo is given a seat; the occupied click path, the guard-row click
     * and the occupied state all return early while it is null.
     */
    private RoomResponse.RoomSeatInfosBean seatInfo;
    private RoomResponse.ExtBean.QuickSendGiftConfigBean quickGiftConfig;

    /**
     * Time of the last accepted quick-gift tap, used by sendGift to ignore taps less than 100 ms
     * apart.
     */
    private long lastClickTime;
    /**
     * Pending three-second follow-up timer; it is replaced on each accepted tap and disposed by
     * cancelDelayedSend.
     */
    private Disposable timerDisposable;
    /**
     * Only the most recent gift request is kept here, so onDetachedFromWindow can dispose just
     * that one.
     */
    private Disposable requestDisposable;
    private int role;

    /**
     * Reused for every quick-gift send; sendGift creates it on first use and overwrites its id and
     * recipient each time.
     */
    GiftItemBean giftBean;
    /**
     * Recipient uid sent as remote_id; it is copied from the bound seat on each send and stays ""
     * while no seat is bound.
     */
    String remoteId = "";
    /**
     * Set by setMicSwitch and read by setMicStart to decide whether the volume animation is shown.
     */
    private boolean micEnabled;

    public FriendVedioView(@NonNull Context context) {
        super(context);
    }

    /**
     * Only this constructor runs initView, which inflates the layout and binds every child view;
     * layout inflation from XML calls this two-argument form.
     */
    public FriendVedioView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    public FriendVedioView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Returns the live_view container bound in initView.
     */
    @NotNull
    public FrameLayout getLiveView() {
        return liveView;
    }

    private void initView(Context context, AttributeSet attrs) {
        // Attribute index 1 gives the seat position and index 0 the role, both defaulting to 0;
        // recycle returns the TypedArray for reuse.
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.FriendView);
        position = array.getInt(1, 0);
        role = array.getInt(0, 0);
        array.recycle();

        // Attaching to this FrameLayout (true) puts the inflated children inside this view, which
        // the findViewById calls below rely on.
        LayoutInflater.from(context).inflate(R.layout.view_friend_vedio_room, this, true);

        avatarView = findViewById(R.id.iv_avatar);
        hosterView = findViewById(R.id.iv_hoster);
        micSwitchView = findViewById(R.id.close_mic);
        sexView = findViewById(R.id.tv_sex);
        liveView = findViewById(R.id.live_view);
        numberView = findViewById(R.id.tv_number);
        avatarView2 = findViewById(R.id.iv_avatar2);
        nameView = findViewById(R.id.tv_name);
        // This id is taken from a different module's R class than the other views.
        heartView = findViewById(com.pelrotia.xinpei.R.id.tv_heart);
        lineTextView = findViewById(R.id.tv_line_text);
        guardLayout = findViewById(R.id.ll_guard_parent);
        guardOneView = findViewById(R.id.iv_guard_one);
        guardTwoView = findViewById(R.id.iv_guard_two);
        guardThreeView = findViewById(R.id.iv_guard_three);
        onlineView = findViewById(R.id.tv_online);
        giftSampleView = (ImageView) findViewById(R.id.iv_gift_sampel);
        giftPackageView = findViewById(R.id.iv_gift_packege);
        giftPackageView = findViewById(R.id.iv_gift_packege);
        volumeView = findViewById(R.id.svg_volumn);

        // Only seat position 0 keeps the compound drawables on the name label.
        if (position != 0) {
            nameView.setCompoundDrawables(null, null, null, null);
        }

        if (role == BOSS) {
            hosterView.setVisibility(View.VISIBLE);
        }

        // Non-host seats show a 1-based number, for example position 2 shows "3".
        if (role != BOSS) {
            sexView.setText(position + 1 + "");
            numberView.setText(position + 1 + "");
        }

        volumeView.startSVGAAnim("icon_voice_open.svga", -1);
        this.setOnClickListener(this);
        // Opens the member list dialog for the bound seat's member, using the activity given in
        // setRoomInfo; taps do nothing before a seat is bound.
        guardLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (seatInfo == null) return;
                BaseDialogFragment dialogFragment =
                        MicListDialogFragment.newFriendInstance(seatInfo.getName(), seatInfo.getUid(),
                                sceneId, sourceName, true);
                dialogFragment.show(activity.getSupportFragmentManager());
            }
        });

        giftSampleView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                LogEventUtils.logEventSimple("c_quick001");
                sendGift();
            }
        });

        // Handled like a tap on the tile itself, so the event posted depends on seatState, and the
        // tap is logged afterwards.
        giftPackageView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                FriendVedioView.this.onClick(v);
                LogEventUtils.logEventSimple("c_quick002");
            }
        });

    }

    /**
     * Picks the gift id from quickGiftConfig by the seat's sex ("1" gives the male id, anything
     * else the female id) and keeps "1" only when no seat is bound. It fills giftBean and remoteId
     * before the debounce check, so a rejected tap still updates them. An accepted tap cancels any
     * pending timer, sends "sendGift" and starts a new three-second timer. Taps at 0 s and 1 s
     * therefore send twice, and the single "getLastRepeat" follow-up fires at 4 s.
     */
    @SuppressLint("CheckResult")
    private void sendGift() {
        if (giftBean == null) {
            giftBean = new GiftItemBean();
        }
        String giftId = "1";
        if (seatInfo != null) {
            if ("1".equals(seatInfo.getSex())) {
                // 男
                giftId = quickGiftConfig.getMale();
            } else {
                // 女
                giftId = quickGiftConfig.getFemale();
            }
            giftBean.present = seatInfo.getUid();
            remoteId = seatInfo.getUid();
        }
        giftBean.id = giftId;

        // For example, with lastClickTime 1000 and now 1050 the gap is 50 ms, below 100, so the
        // tap is dropped and lastClickTime stays 1000.
        long currentTimeMillis = System.currentTimeMillis();
        // 防止连续点击
        if (currentTimeMillis - lastClickTime < 100) {
            return;
        }
        lastClickTime = currentTimeMillis;
        // 请求送礼
        cancelDelayedSend();
        // The previous timer is cancelled just before this, so only the latest tap's follow-up can
        // fire.
        sendGiftRequest(giftBean, "sendGift");
        // 开始连送计时
        Observable.timer(3, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Long>() {

                    // Runs on the main thread because of observeOn; the follow-up uses the same
                    // giftBean the latest tap filled.
                    public void onTimer(@NonNull Long it) {
                        // 获取上次连击
                        sendGiftRequest(giftBean, "getLastRepeat");
                    }

                    // Keeping the handle lets cancelDelayedSend, a new tap or detaching from the
                    // window stop the follow-up before it fires.
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        timerDisposable = d;
                    }

                    @Override
                    public void onNext(@NonNull Long aLong) {
                        onTimer(aLong);
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // Observable.timer emits once and then completes, so these handlers just
                        // dispose the finished subscription.
                        cancelDelayedSend();
                    }

                    @Override
                    public void onComplete() {
                        cancelDelayedSend();
                    }
                });
    }


    /**
     * Does nothing when no timer was started or it is already disposed, so calling it again is
     * harmless.
     */
    public void cancelDelayedSend() {
        if (timerDisposable == null || timerDisposable.isDisposed()) {
            return;
        }
        timerDisposable.dispose();
    }

    /**
     * Builds the request for both the first send and the follow-up; apiName ("sendGift" or
     * "getLastRepeat") is passed as the first argument of the same service call. The ext field
     * holds analytics data serialized to a JSON string. Responses are handled on the schedulers
     * set by TheadHelper.applySchedulers.
     */
    @SuppressLint("CheckResult")
    private void sendGiftRequest(GiftItemBean giftItemBean, String apiName) {
        int category;
        if (!useAltCategory) {
            category = 11017;
        } else {
            category = 11021;
        }
        Random random = new Random();

        // 统计数据的分类对象
        HashMap<String, Object> extMap = new HashMap<>();
        extMap.put("sceneType", 1);
        extMap.put("to_role", "0");

        // PathGiftUtil.collectClassNames writes into the same extMap, and then a random
        // generate_id from 0 to 999,999,999 is added.
        PathGiftUtil.collectClassNames(extMap);
        // 这里生成一个随机id用于统计
        extMap.put("generate_id", random.nextInt(1000000000));

        // 添加ab埋点
        if (MomoKit.cachedConfig != null) {
            // The AB key is added only when the cached value is a non-empty String; other types or
            // blank strings are skipped.
            Object abStrategy = MomoKit.cachedConfig.get("ab_strategy");
            if (abStrategy != null && abStrategy instanceof String) {
                String temp = (String) abStrategy;
                if (StringUtils2.isNotEmpty(temp)) {
                    extMap.put("_ab_strategy_", temp);
                }
            }
        }
        // num is always 1, so each accepted tap requests one gift.
        HashMap<String, Object> giftMap = new HashMap<>();
        giftMap.put("remote_id", remoteId);
        giftMap.put("category", category);
        giftMap.put("gift_id", giftItemBean.id);
        giftMap.put("scene_id", sceneId);
        giftMap.put("ext", new Gson().toJson(extMap));
        giftMap.put("num", 1);
        Observable observable = ApiHelper.getGiftService().getLastRepeat(apiName, giftMap);
        Consumer<BaseResponse> onResponse = response -> {
            // Code 0 needs no action. The code treats 508 as insufficient balance, scheduling a
            // balance poll and showing the recharge prompt. Any other code shows the server's
            // message.
            if (response.getCode() == 0) {

            } else if (response.getCode() == 508) {
                // 余额不足
                AutoPollingInstance.getInstance().scheduleBalanceCheck();
                showRechargeDialog();
            } else {
                ToastUtil.show(response.getMsg());
            }
        };
        // Every failure, whatever its cause, shows the same generic network-error toast.
        Consumer<Throwable> onFailure = throwable -> {
            ToastUtil.show("网络错误，请稍后重试");
        };
        // Each call replaces the stored disposable, so an earlier request still in flight is not
        // disposed on detach.
        requestDisposable = observable.compose(TheadHelper.applySchedulers())
                .subscribe(onResponse, onFailure);

    }

    /**
     * Stops the pending follow-up timer and the latest gift request, so neither callback runs
     * after the tile leaves the window.
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        cancelDelayedSend();
        if (requestDisposable != null && !requestDisposable.isDisposed()) {
            requestDisposable.dispose();
        }
    }

    public RoomResponse.RoomSeatInfosBean getSeatInfo() {
        return seatInfo;
    }

    /**
     * Host tiles are left unchanged; other tiles hide the guard row and reset the heart label text
     * to "0".
     */
    public void resetGuards() {
        if (role == BOSS) return;
        guardLayout.setVisibility(View.GONE);
        heartView.setText("0");
    }

    /**
     * Applying taps post 10000006 with isHoster taken from position == 0. Empty taps post 10000003
     * with isHoster taken from role == BOSS. Occupied taps post 10000002 carrying the member's
     * name, uid, sex and avatar, and are ignored until a seat is bound. Waiting and any other
     * state post nothing.
     */
    @Override
    public void onClick(View v) {
        switch (seatState) {
            case STATE_APPLYING:
                RoomMessageEvent applyingEvent = new RoomMessageEvent();
                applyingEvent.isHoster = (position == 0);
                applyingEvent.setEventid("10000006");
                EventBus.getDefault().post(applyingEvent);
                break;
            case STATE_EMPTY:
                RoomMessageEvent emptyEvent = new RoomMessageEvent();
                emptyEvent.setEventid("10000003");
                emptyEvent.isHoster = (role == BOSS);
                EventBus.getDefault().post(emptyEvent);
                break;
            case STATE_OCCUPIED:
                if (seatInfo == null) return;
                LogEventUtils.logEventSimple("c_sp011");
                RoomMessageEvent occupiedEvent = new RoomMessageEvent();
                occupiedEvent.setName(seatInfo.getName());
                occupiedEvent.setId(seatInfo.getUid());
                occupiedEvent.setSex(seatInfo.getSex());
                occupiedEvent.setAvatar(seatInfo.getAvatar());
                occupiedEvent.setEventid("10000002");
                EventBus.getDefault().post(occupiedEvent);
                break;
            case STATE_WAITING:
            default:

        }
    }

    /**
     * @param sceneId 场景id
     * @param activity
     * @param source     来源
     * @param useAltCategory     使用的订单类型
     */
    public void setRoomInfo(String sceneId, AppCompatActivity activity, String source, boolean useAltCategory) {
        this.activity = activity;
        this.sourceName = source;
        this.useAltCategory = useAltCategory;
        if (sceneId == null) {
            return;
        }
        this.sceneId = sceneId;
    }

    /**
     * A null seat clears the stored seat and config but leaves the tile's state and views as they
     * were. Otherwise the guard row shows the first one, two or three contributors and is hidden
     * when the list is empty. setState runs last so it sees the new seat and quickGiftConfig.
     */
    public void bindSeatInfo(RoomResponse.RoomSeatInfosBean seatInfo, RoomResponse.ExtBean.QuickSendGiftConfigBean quickSendGiftConfigBean) {
        this.seatInfo = seatInfo;
        this.quickGiftConfig = quickSendGiftConfigBean;
        if (seatInfo == null) {
            return;
        }
        guardLayout.setVisibility(View.VISIBLE);

        List<RoomResponse.ContributionBean> contributionList = seatInfo.getContributionList();
        if (contributionList.size() == 1) {
            ImageLoaderUtil.displayAvatar(getContext(), contributionList.get(0).getAvatar(), guardOneView, contributionList.get(0).getSex());
            guardThreeView.setVisibility(View.GONE);
            guardTwoView.setVisibility(View.GONE);
        } else if (contributionList.size() == 2) {
            ImageLoaderUtil.displayAvatar(getContext(), contributionList.get(0).getAvatar(), guardOneView, contributionList.get(0).getSex());
            ImageLoaderUtil.displayAvatar(getContext(), contributionList.get(1).getAvatar(), guardTwoView, contributionList.get(1).getSex());
            guardThreeView.setVisibility(View.GONE);
            guardTwoView.setVisibility(View.VISIBLE);
        } else if (contributionList.size() >= 3) {
            guardTwoView.setVisibility(View.VISIBLE);
            guardThreeView.setVisibility(View.VISIBLE);
            ImageLoaderUtil.displayAvatar(getContext(), contributionList.get(0).getAvatar(), guardOneView, contributionList.get(0).getSex());
            ImageLoaderUtil.displayAvatar(getContext(), contributionList.get(1).getAvatar(), guardTwoView, contributionList.get(1).getSex());
            ImageLoaderUtil.displayAvatar(getContext(), contributionList.get(2).getAvatar(), guardThreeView, contributionList.get(2).getSex());
        } else {
            guardLayout.setVisibility(View.GONE);
        }
        setState(STATE_OCCUPIED);
    }

    /**
     * When the recharge entry is hidden only a balance toast is shown. Otherwise a confirm dialog
     * appears whose cancel button does nothing and whose confirm button opens the recharge dialog.
     * That dialog uses the same 11017/11021 category choice as the gift requests.
     */
    public void showRechargeDialog() {

        if (YoungModeUtil.INSTANCE.isHideRechargeEnter()) {
            ToastUtil.show("余额不足");
        } else {
            AlertUtil.showTitleDialog(activity,
                    "当前余额不足，是否立即充值",
                    "去充值",
                    "取消",
                    new AlertUtil.DialogListener() {

                        @Override
                        public void negativeClick() {

                        }

                        @Override
                        public void positiveClick() {

                            int category =
                                    !useAltCategory ? 11017 : 11021;
                            RechargeDialogFragment.showDialog(
                                    new RechargeDialogFragment.PayCallback() {

                                        @Override
                                        public void payCallBack(WxChatEvent.PayResponse payResponse) {

                                        }
                                    }, "", "",
                                    activity, category);
                        }
                    });
        }
    }

    /**
     * The overlay and second avatar follow the flag even before a seat is bound. The current
     * user's own seat then always hides the overlay, whatever the flag.
     */
    public void setLeveaSeat(boolean levea) {
        // 这里的离线指得是离开座位离开
        onlineView.setVisibility(levea ? View.VISIBLE : View.GONE);
        avatarView2.setVisibility(levea ? View.VISIBLE : View.GONE);
        if (seatInfo == null) return;
        if (HiGameKit.getInstance().getCurrentUserHiID().equals(seatInfo.getUid())) {
            onlineView.setVisibility(View.GONE);
        }
    }

    /**
     * Uses the same one/two/three contributor choice as bindSeatInfo but also forces the first
     * guard visible. A null or empty list hides the whole row.
     */
    public void setLovingListChanged(List<RoomResponse.ContributionBean> contributions) {
        guardLayout.setVisibility(View.VISIBLE);
        if (ListUtil.isNotEmpty(contributions)) {
            if (contributions.size() == 1) {
                ImageLoaderUtil.displayAvatar(getContext(), contributions.get(0).getAvatar(), guardOneView, contributions.get(0).getSex());
                guardThreeView.setVisibility(View.GONE);
                guardTwoView.setVisibility(View.GONE);
                guardOneView.setVisibility(View.VISIBLE);
            } else if (contributions.size() == 2) {
                ImageLoaderUtil.displayAvatar(getContext(), contributions.get(0).getAvatar(), guardOneView, contributions.get(0).getSex());
                ImageLoaderUtil.displayAvatar(getContext(), contributions.get(1).getAvatar(), guardTwoView, contributions.get(1).getSex());
                guardThreeView.setVisibility(View.GONE);
                guardTwoView.setVisibility(View.VISIBLE);
                guardOneView.setVisibility(View.VISIBLE);
            } else if (contributions.size() >= 3) {
                guardTwoView.setVisibility(View.VISIBLE);
                guardOneView.setVisibility(View.VISIBLE);
                guardThreeView.setVisibility(View.VISIBLE);
                ImageLoaderUtil.displayAvatar(getContext(), contributions.get(0).getAvatar(), guardOneView, contributions.get(0).getSex());
                ImageLoaderUtil.displayAvatar(getContext(), contributions.get(1).getAvatar(), guardTwoView, contributions.get(1).getSex());
                ImageLoaderUtil.displayAvatar(getContext(), contributions.get(2).getAvatar(), guardThreeView, contributions.get(2).getSex());
            }
        } else {
            guardLayout.setVisibility(View.GONE);
        }
    }

    /**
     * The level is parsed, but for any parsable value the volume animation's visibility ends up
     * matching micEnabled. A parse exception returns without changing anything.
     */
    public void setMicStart(String value) {
        try {
            double aDouble = StringUtils2.toDouble(value);
            if (aDouble > 0.2) {
                if (!micEnabled) {
                    volumeView.setVisibility(GONE);
                } else {
                    volumeView.setVisibility(VISIBLE);
                }
            } else {
                if (!micEnabled) {
                    volumeView.setVisibility(GONE);
                } else {
                    volumeView.setVisibility(VISIBLE);
                }
            }
        } catch (Exception e) {
            return;
        }
    }

    /**
     * Stores the mic flag for setMicStart, swaps the mic icon, and shows the volume animation only
     * while the mic is open.
     */
    public void setMicSwitch(boolean open) {
        micEnabled = open;
        micSwitchView.setImageResource(open ?
                R.drawable.hongniang_ic_open_misc : R.drawable.hongniang_ic_close_misc);
        if (!open)//静音
            volumeView.setVisibility(GONE);
        else
            volumeView.setVisibility(VISIBLE);
    }

    /**
     * Under 10,000 the raw string is shown. Above that, one truncated decimal digit is kept: 15000
     * gives 1 and 5 for "1.5万", 20300 gives 2 and 0 for "2万", 19999 gives "1.9万", and 123456789
     * gives "1.2亿". A negative value falls through to "" but is still shown because it is
     * non-zero.
     */
    public void setStartValue(String value) {
        int aDouble = StringUtils2.toInt(value);
        String newValue;
        if (aDouble == 0) {
            newValue = "0";
        } else if (aDouble > 0 && aDouble < 10000) {
            newValue = value;
        } else if (10000 <= aDouble && aDouble < 100000000) {
            int whole = aDouble / 10000;
            int decimal = aDouble % 10000 / 1000;
            if (decimal == 0) {
                newValue = whole + "万";
            } else {
                newValue = whole + "." + decimal + "万";
            }
        } else if (100000000 <= aDouble) {
            int whole = aDouble / 100000000;
            int decimal = aDouble % 100000000 / 10000000;
            if (decimal == 0) {
                newValue = whole + "亿";
            } else {
                newValue = whole + "." + decimal + "亿";
            }
        } else {
            newValue = "";
        }

        // A value of zero hides the heart label rather than showing "0".
        if (aDouble != 0) {
            heartView.setText(newValue);
            heartView.setVisibility(View.VISIBLE);
        } else {
            //隐藏心动值
            heartView.setVisibility(View.GONE);
        }
    }

    /**
     * 设置麦位的状态
     */
    public void setState(@SourceOnlyMarker int state) {
        this.seatState = state;

        switch (state) {
            case STATE_OCCUPIED:
                if (seatInfo == null) return;
                // 已经有人员占用该麦位
                onlineView.setVisibility(View.GONE);
                volumeView.setVisibility(
                        seatInfo != null && "1".equals(seatInfo.getVocieState()) ? VISIBLE : GONE);
                if (role == BOSS) {
                    numberView.setVisibility(View.GONE);
                } else {
                    numberView.setVisibility(View.VISIBLE);
                }

                // 是否是临时离线
                boolean temporarily = seatInfo.getTemporarily() == 1;
                // A seat whose temporarily value is 1 shows the away overlay and the second
                // avatar; any other value hides them.
                setLeveaSeat(temporarily);

                // 设置默认头像
                int def = R.drawable.avatar_default_all_nan;
                // Sex "2" uses the female default avatar as the placeholder; every other value,
                // including null, uses the male one.
                if ("2".equals(seatInfo.getSex())) {
                    def = R.drawable.avatar_default_all_nv;
                }
                // 设置麦状态
                setMicSwitch(seatInfo != null && "1".equals(seatInfo.getVocieState()));
                micSwitchView.setVisibility(VISIBLE);
                ImageLoaderUtil.displayUrlFromContextWithPlaceholder(getContext(), seatInfo.getAvatar(), avatarView, def);
                ImageLoaderUtil.displayUrlFromContextWithPlaceholder(getContext(), seatInfo.getAvatar(), avatarView2, def);
                nameView.setText("" + seatInfo.getName());
                // Picks the male or female quick-gift icon by sex; the visibility block below
                // decides in the end whether the icons are shown.
                if (StringUtils2.isNotEmpty(seatInfo.getSex()) && quickGiftConfig != null) {
                    ImageLoaderUtil.displayUrlFromContext(getContext(), seatInfo.getSex().equals("1") ? quickGiftConfig.getMaleIcon() : quickGiftConfig.getFemaleIcon(), giftSampleView);
                } else if (quickGiftConfig == null || quickGiftConfig.getFemale() == null) {
                    giftSampleView.setVisibility(GONE);
                    giftPackageView.setVisibility(GONE);
                }
                setStartValue("" + seatInfo.getStarValue());
                giftPackageView.setVisibility(VISIBLE);
                // The gift icons are shown only when a config exists and its female gift id is
                // non-null; this overrides the visibility set above.
                if (quickGiftConfig == null || quickGiftConfig.getFemale() == null) {
                    giftSampleView.setVisibility(GONE);
                    giftPackageView.setVisibility(GONE);
                } else {
                    giftSampleView.setVisibility(VISIBLE);
                    giftPackageView.setVisibility(VISIBLE);
                }
                break;
            // Clears the avatar image and hides the heart value, mic icon and number; the line
            // label reads as waiting for a connection on normal seats and as host on the host
            // seat.
            case STATE_EMPTY:
                setLeveaSeat(false);
                onlineView.setVisibility(View.GONE);
                nameView.setText(defaultName);
                avatarView.setImageResource(R.drawable.bg_wait_line);
                heartView.setVisibility(INVISIBLE);
                micSwitchView.setVisibility(INVISIBLE);
                // 文案变化
                if (role != BOSS) {
                    lineTextView.setText("等待连线");
                } else {
                    lineTextView.setText("主持人");
                }
                setMicStart("0");
                guardLayout.setVisibility(View.GONE);
                avatarView.setImageDrawable(null);
                giftPackageView.setVisibility(GONE);
                giftSampleView.setVisibility(GONE);
                numberView.setVisibility(GONE);
                giftPackageView.setVisibility(GONE);
                volumeView.setVisibility(GONE);
                break;
            // Resets the same views as the empty state; only the order of the steps differs.
            case STATE_WAITING:
                setLeveaSeat(false);
                onlineView.setVisibility(View.GONE);
                nameView.setText(defaultName);
                avatarView.setImageResource(R.drawable.bg_wait_line);
                heartView.setVisibility(INVISIBLE);
                micSwitchView.setVisibility(INVISIBLE);
                numberView.setVisibility(GONE);
                setMicStart("0");
                if (role != BOSS) {
                    lineTextView.setText("等待连线");
                } else {
                    lineTextView.setText("主持人");
                }
                guardLayout.setVisibility(View.GONE);
                avatarView.setImageDrawable(null);
                giftPackageView.setVisibility(GONE);
                giftSampleView.setVisibility(GONE);
                giftPackageView.setVisibility(GONE);
                volumeView.setVisibility(GONE);
                break;
            // Unlike the other cleared states, the line label changes here only for non-host
            // seats, and no waiting background is set on the avatar.
            case STATE_APPLYING:
                setLeveaSeat(false);
                onlineView.setVisibility(View.GONE);
                nameView.setText(defaultName);
                avatarView.setImageDrawable(null);
                heartView.setVisibility(INVISIBLE);
                micSwitchView.setVisibility(INVISIBLE);
                setMicStart("0");
                guardLayout.setVisibility(View.GONE);
                if (role != BOSS) {
                    lineTextView.setText("已申请");
                }
                giftPackageView.setVisibility(GONE);
                giftSampleView.setVisibility(GONE);
                numberView.setVisibility(GONE);
                giftPackageView.setVisibility(GONE);
                volumeView.setVisibility(GONE);
                break;
            default:
        }
    }
}
