/*
 * Hosts a gift panel in a dialog and sends gifts to one target user. newInstance packs the room
 * details into arguments, initData reads them back and sets up the panel, and the bind methods
 * then give the panel its recipient, its ext params and the follow button state. sendGift posts
 * one request and, three seconds later, one follow-up request through the same service call. The
 * giftPanel field is shared by all of this: the context constructor may create it, initView
 * replaces it with the layout's panel, and releasePanel nulls it, so most methods need it to be
 * non-null when called.
 */
package com.pelrotia.matchmaker.hongniang.dialogfragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.google.gson.Gson;
import com.talvetra.mmutil.toast.ToastUtil;
import com.pelrotia.matchmaker.R;
import com.pelrotia.matchmaker.bean.GiftGiftRechargeItem;
import com.pelrotia.matchmaker.bean.GiftItemBean;
import com.pelrotia.matchmaker.bean.GiftSendResponse;
import com.pelrotia.matchmaker.bean.eventbean.RoomMessageEvent;
import com.pelrotia.matchmaker.hongniang.HiGameKit;
import com.pelrotia.matchmaker.hongniang.interf.CommonCallBack;
import com.pelrotia.matchmaker.hongniang.singleton.AutoPollingInstance;
import com.pelrotia.matchmaker.hongniang.utils.ActionHelper;
import com.pelrotia.matchmaker.hongniang.utils.PathGiftUtil;
import com.pelrotia.matchmaker.hongniang.view.inputpanel.GiftPanel;
import com.pelrotia.matchmaker.hongniang.view.inputpanel.InputPanel;
import com.pelrotia.matchmaker.hongniang.AppConstants;
import com.pelrotia.matchmaker.innergoto.logic.GotoUtils;
import com.pelrotia.matchmaker.net.ApiHelper;
import com.pelrotia.matchmaker.net.Exception.ApiException;
import com.pelrotia.matchmaker.net.response.BaseResponse;
import com.pelrotia.matchmaker.net.response.ResponseTransformer;
import com.pelrotia.matchmaker.net.schedulers.TheadHelper;
import com.pelrotia.matchmaker.MomoKit;
import com.pelrotia.matchmaker.util.SingleClickUtil;
import com.pelrotia.matchmaker.util.LogEventUtils;
import com.pelrotia.matchmaker.util.StringUtils2;
import com.pelrotia.matchmaker.util.UriUtil;
import com.pelrotia.matchmaker.view.ProgressUtils;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class GiftPanelDialogFragment extends BaseDialogFragment implements View.OnClickListener {
    private GiftPanel giftPanel;
    /**
     * Subscription of the three-second follow-up timer started by sendGift; cancelPendingSend
     * disposes it.
     */
    private Disposable timerDisposable;
    /**
     * Time in milliseconds of the last sendGift call that got past the 100 ms guard; it starts at
     * 0, so the first call always passes.
     */
    private long lastSendTime;
    private View rootView;
    private GiftGiftRechargeItem rechargeItem;
    /**
     * roomType starts as "" so the isNotEmpty checks skip class1 until initData assigns the
     * argument value.
     */
    private String roomId, ownerId, roomType = "", roomMode;
    private boolean isFriendRoom;
    /**
     * Defaults to 0, so to_role is sent as 0 unless a bind method stores a negative role.
     */
    private int categoryId;
    private int toRole;
    private String hostId;
    private String innerSource;
    private boolean useCallTrace = false;
    private boolean allowFollow = false;
    /**
     * Set from the source argument in bindRoomInfo; initData hands setupPanel whatever value it
     * holds at that moment.
     */
    private String statParam;
    private String sceneStat;
    /**
     * Recipient used by followUser and checkFriendStatus; it stays null until a bind method runs.
     */
    private String targetUid;

    @SuppressLint("CheckResult")
    private void requestSendGift(GiftItemBean bean, String methodName, String stSessionId, String sceneType, String ext, int giftCount, CommonCallBack callBack) {
        // Value in the range 0 to 999999999, sent as generate_id inside ext.
        int random = new Random().nextInt(1000000000);
        HashMap<String, Object> extMap = new HashMap<>();
        extMap.put("sceneType", sceneType);
        // A negative role leaves to_role out of ext entirely.
        if (toRole >= 0) {
            extMap.put("to_role", toRole);
        }
        PathGiftUtil.collectClassNames(extMap);
        /// 随机数
        extMap.put("generate_id", random);
        /// strategy
        if (MomoKit.configMap != null) {
            // Copied only when the config value is a non-empty String; values of any other type
            // are ignored.
            Object abStrategyValue = MomoKit.configMap.get("ab_strategy");
            if (abStrategyValue instanceof String) {
                String abStrategy = (String) abStrategyValue;
                if (StringUtils2.isNotEmpty(abStrategy)) {
                    extMap.put("_ab_strategy_", abStrategy);
                }
            }

        }

        // class1, st and host_id are each added only when their field is non-empty.
        if (StringUtils2.isNotEmpty(roomType)) {
            extMap.put("class1", roomType);
        }
        if (StringUtils2.isNotEmpty(sceneStat)) {
            extMap.put("st", sceneStat);
        }
        if (StringUtils2.isNotEmpty(hostId)) {
            extMap.put("host_id", hostId);
        }

        HashMap<String, Object> param = new HashMap<>();
        param.put("remote_id", bean.present);
        // category carries the caller's ext string, while the key "ext" below carries the
        // serialized extMap.
        param.put("category", ext);
        param.put("gift_id", bean.id);
        if (StringUtils2.isNotEmpty(stSessionId)) {
            param.put("scene_id", stSessionId);
        }
        // extMap goes out as a single JSON string, for example
        // {"sceneType":"1","generate_id":42,...}.
        param.put("ext", new Gson().toJson(extMap));
        // A count of zero or below falls back to one, so giftCount -3 sends num 1.
        if (giftCount > 0) {
            param.put("num", giftCount);
        } else {
            param.put("num", 1);
        }
        // methodName is "sendGift" for the first request and "getLastRepeat" for the timed
        // follow-up, and both go through the same service method.
        Observable<BaseResponse<GiftSendResponse>> lastRepeat = ApiHelper.getGiftService().getLastRepeat(methodName, param);
        // Holds only the most recent subscription; each call overwrites the previous one.
        sendDisposable = lastRepeat.compose(TheadHelper.applySchedulers())
                .subscribe(response -> {
                    // The callback sees the raw code and message before any handling below.
                    if (callBack != null) {
                        callBack.onResult(response.getCode(), response.getMsg());
                    }
                    // Code 508 schedules a balance check and opens the recharge view with the gift
                    // price and session id; any other non-zero code is shown as a toast; code 0 is
                    // silent.
                    if (response.getCode() == 508) {
                        AutoPollingInstance.getInstance().scheduleBalanceCheck();
                        if (giftPanel != null) {
                            giftPanel.setUserId(bean.present);
                            /// 展示充值界面
                            giftPanel.showRecharge(bean.price, stSessionId);
                        }
                    } else if (response.getCode() != 0) {
                        ToastUtil.show(response.getMsg());
                    }
                }, throwable -> {
                    // On a failed request the callback receives -1 and an empty message, then a
                    // fixed network toast is shown.
                    if (callBack != null) {
                        callBack.onResult(-1, "");
                    }
                    ToastUtil.show("网络错误，请稍后重试");
                });
    }

    @Override
    public View setContentView(LayoutInflater layoutInflater) {
        // Inflated without a parent; the dialog base class attaches the view.
        return layoutInflater.inflate(R.layout.view_gift_panel, null);
    }

    /**
     * This overload swaps the order of hostId and isFriendRoom, passes a null activity, and so
     * creates no panel in the constructor.
     */
    public static GiftPanelDialogFragment newInstance(String roomId, String ownerId, String roomType, String roomMode, String innerSource, int categoryId, String hostId, boolean isFriendRoom) {
        return newInstance(roomId, ownerId, roomType, roomMode, innerSource, categoryId, isFriendRoom, hostId, null);
    }

    public static GiftPanelDialogFragment newInstance(String roomId, String ownerId, String roomType, String roomMode, String innerSource, int categoryId, boolean isFriendRoom, String hostId, FragmentActivity activity) {
        // A non-null activity makes the constructor build a GiftPanel right away.
        GiftPanelDialogFragment fragment = new GiftPanelDialogFragment(activity);
        Bundle bundle = new Bundle();
        // These keys must match the ones initData reads.
        bundle.putString("mRoomId", roomId);
        bundle.putString("mOwnerId", ownerId);
        bundle.putString("mRoomType", roomType);
        bundle.putString("mRoomMode", roomMode);
        bundle.putString("innerSource", innerSource);
        bundle.putBoolean("isFriendRoom", isFriendRoom);
        bundle.putInt("categoryId", categoryId);
        bundle.putString("hostId", hostId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void show(FragmentManager fragmentManager, String tag) {
        super.show(fragmentManager, tag);
        // The panel is shown here only if it already exists when show is called.
        if (giftPanel != null) {
            giftPanel.show();
        }
    }

    private GiftItemBean gift;
    private Disposable sendDisposable;

    @SuppressLint("CheckResult")
    public void sendGift(final String uid, String price, String giftId, String statId, String statType, String ext, int giftCount, final CommonCallBack callBack) {
        // A minimal bean: present is the recipient uid, and price is later passed to showRecharge
        // when the code is 508.
        final GiftItemBean gift = new GiftItemBean();
        gift.present = uid;
        gift.id = giftId;
        gift.price = price;
        /// 防止外部多次调用
        long currentTimeMillis = System.currentTimeMillis();
        // Calls less than 100 ms after the last accepted one return without calling the callback;
        // with lastSendTime 1000, a call at 1080 is dropped and a call at 1100 goes through.
        if ((currentTimeMillis - lastSendTime) < 100) {
            return;
        }
        lastSendTime = currentTimeMillis;
        // Stops the follow-up timer of an earlier send, so only the latest send gets a follow-up
        // request.
        cancelPendingSend();
        requestSendGift(gift, "sendGift", statId, statType, ext, giftCount, callBack);
        // Emits once after three seconds on the main thread, then completes.
        Observable<Long> timer = Observable.timer(3, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread());
        timer.subscribe(new Observer<Long>() {
            @Override
            public void onSubscribe(@NonNull Disposable disposable) {
                // Kept so cancelPendingSend can stop the timer before it fires.
                timerDisposable = disposable;
            }

            @Override
            public void onNext(@NonNull Long aLong) {
                // The follow-up request passes a null callback, so the caller's callback only ever
                // sees the first response.
                requestSendGift(gift, "getLastRepeat", statId, statType, ext, giftCount, null);
            }

            @Override
            public void onError(@NonNull Throwable throwable) {
                cancelPendingSend();
            }

            @Override
            public void onComplete() {
                // Runs right after the single emission and disposes the now finished timer handle.
                cancelPendingSend();
            }
        });
    }

    /**
     * Sends with an empty price and with "1" as the scene type; the price matters only if the
     * recharge view is opened.
     */
    public void sendGiftQuick(String uid, String giftId, String stSessionId, String ext, int giftCount, CommonCallBack callBack) {
        sendGift(uid, "", giftId, stSessionId, "1", ext, giftCount, callBack);
    }

    /**
     * With this constructor giftPanel stays null until initView.
     */
    public GiftPanelDialogFragment() {
        super();
    }

    /**
     * A null context also leaves giftPanel null.
     */
    public GiftPanelDialogFragment(Context context) {
        super();
        if (context != null) {
            giftPanel = new GiftPanel(context);
        }
    }

    /**
     * Requires giftPanel; after releasePanel this throws.
     */
    public void refreshPanel() {
        giftPanel.reloadGiftList();
    }

    @SuppressLint("CheckResult")
    private void followUser() {
        // The progress indicator is dismissed on both the success and the error path.
        ProgressUtils.show(getActivity());
        HashMap<String, Object> params = new HashMap<>();
        params.put("action", "userFollow");
        params.put("fromUid", HiGameKit.getInstance().getCurrentUserHiID());
        params.put("toUid", targetUid);
        ApiHelper.getApiService().generalApi(params)
                .compose(TheadHelper.applySchedulers())
                .compose(ResponseTransformer.handleResult())
                .subscribe(result -> {
                    LogEventUtils.logEventSimple("c_room_follow");
                    ProgressUtils.dismiss();
                    // The follow button is hidden after any Map result, and the toast text depends
                    // on isFriend and on the current user's sex.
                    if (result instanceof Map) {
                        boolean isFriend = (boolean) ((Map<String, Object>) result).get("isFriend");
                        giftPanel.setTwoButtonVisible(false);
                        if (isFriend) {
                            ToastUtil.show("你们互相关注了对方");

                        } else {
                            String toast;
                            if (HiGameKit.getInstance().getCurrentUserIsMan()) {
                                toast = "关注对方成功";
                            } else {
                                toast = "关注对方成功，互相关注后无法获得收益";
                            }
                                ToastUtil.show(toast);
                        }
                    }
                }, throwable -> {
                    if (throwable instanceof ApiException) {
                        // Error code 10531 opens the auth dialog, which requires the host activity
                        // to be an AppCompatActivity; every error dismisses the progress
                        // indicator.
                        if (((ApiException) throwable).getCode() == 10531) {
                            ActionHelper.showAuthDialog((AppCompatActivity) getActivity(), 6, false);
                        }
                    }
                    ProgressUtils.dismiss();
                });
    }

    @SuppressLint("CheckResult")
    private void checkFriendStatus() {
        // The response is a raw JSON string that is parsed here instead of going through
        // ResponseTransformer.
        ApiHelper.getApiService().judgeIsFriend("judgeIsFriend", targetUid)
                .compose(TheadHelper.applySchedulers())
                .subscribe(json -> {
                    JSONObject object = new JSONObject(json);
                    // Only ec 0 changes the buttons; other codes and request errors leave them as
                    // they are.
                    if (object.optInt("ec") == 0) {
                        JSONObject data = object.optJSONObject("data");
                        boolean isFollow = data.optBoolean("isFollow");
                        // The follow button is hidden when the user already follows the target or
                        // the target is the current user, and shown otherwise.
                        if (isFollow) {
                            giftPanel.setTwoButtonVisible(false);
                        }else if (!HiGameKit.isMyself(targetUid)) {
                            // 添加判断是否是自己
                            giftPanel.setTwoButtonVisible(true);
                        } else {
                            giftPanel.setTwoButtonVisible(false);
                        }
                    }
                }, throwable -> {
                });
    }

    @Override
    public void initView(View view) {
        // The layout's panel replaces any panel the context constructor created.
        giftPanel = view.findViewById(R.id.gift_panel);
        // setSceneStat also forwards these values once the panel exists, so both call orders reach
        // the panel.
        if (giftPanel != null && StringUtils2.isNotEmpty(sceneStat)) {
            giftPanel.setSourceAndHost(sceneStat, hostId);
        }
        // Tapping this root view dismisses the dialog through onClick.
        rootView = view.findViewById(R.id.gfit_root_view);
    }

    @Override
    public void initData() {
        // Assumes the fragment was built with newInstance; without arguments this throws.
        Bundle arguments = getArguments();
        roomId = arguments.getString("mRoomId");
        ownerId = arguments.getString("mOwnerId");
        // roomType and roomMode default to "" so later string checks do not see null.
        roomType = arguments.getString("mRoomType", "");
        roomMode = arguments.getString("mRoomMode", "");
        categoryId = arguments.getInt("categoryId");
        isFriendRoom = arguments.getBoolean("isFriendRoom");
        innerSource = arguments.getString("innerSource");
        hostId = arguments.getString("hostId");
        giftPanel.setupPanel(getActivity(), categoryId, innerSource, statParam);
    }

    @Override
    public void initListener() {
        rootView.setOnClickListener(this);
        giftPanel.setOnInputClick(new InputPanel.InputClickListener() {
            @Override
            public void onCloseClick() {
                dismiss();
            }

            @Override
            public void onGotoClick(String url, String action) {
                // The room id and room mode are appended to the goto URL before it is opened.
                HashMap<String, String> params = new HashMap<>();
                params.put("roomId", roomId);
                params.put("roomMode", roomMode);
                GotoUtils.openUri(getActivity(), UriUtil.appendParamsToGotoUrl(url, params));
            }

            @Override
            public void onFirstRechargeClick() {
                // Works only after setRechargeItem and while an activity is attached.
                if (rechargeItem != null) {
                    if (getActivity() == null) {
                        return;
                    }
                    LogEventUtils.logEventSimple("c_giftboard_room");
                    FristPayRewardDialogFragment.newInstance(rechargeItem.product_id, rechargeItem.price, rechargeItem.coin)
                            .show(getActivity().getSupportFragmentManager());
                }
            }

            @Override
            public void onSendRoomMessage(String content, String from) {
                // Posts the message on the default EventBus and then closes the dialog.
                RoomMessageEvent roomMessageEvent = new RoomMessageEvent();
                roomMessageEvent.setEventid("10000000");
                roomMessageEvent.setName(content);
                roomMessageEvent.setRoomid(roomId);
                roomMessageEvent.setUid(from);
                EventBus.getDefault().post(roomMessageEvent);
                dismiss();
            }

            @Override
            public void onAvatarClick(String content) {
                // Ignores fast repeat taps and activities that are gone or finishing before
                // showing the profile card.
                if (SingleClickUtil.isFastClick()) {
                    return;
                }
                if (getActivity() == null)
                    return;
                if (getActivity().isFinishing() || getActivity().isDestroyed())
                    return;
                ProfileCardDialog.newFriendRoomInstance(roomId, content, ownerId, isFriendRoom)
                        .show(getActivity().getSupportFragmentManager());

            }

            @Override
            public void onGiftSent(GiftSendResponse giftSendResponse, String originalMoney, String remainMoney, String giftName,
                           String giftId,String giftUrl,String origin,String roomId,String userId,String anchorId,String bizKey) {

                // Only the balance is forwarded, and only when it is non-null; the other arguments
                // are not used here.
                if (giftSendResponse.balance != null) {
                    RoomMessageEvent event = new RoomMessageEvent();
                    event.setEventid("100010000");
                    event.blancePrice = giftSendResponse.balance;
                    EventBus.getDefault().post(event);
                }

            }

            @Override
            public void onOtherClick() {

            }

            @Override
            public void onFollowClick(String uid) {
                // Fast repeat taps are dropped so followUser does not run twice.
                if (SingleClickUtil.isFastClick()) {
                    return;
                }
                followUser();
            }
        });
    }

    @Override
    public void onClick(View view) {
        if (view == rootView) {
            dismiss();
        }
    }

    /**
     * Binds without the call trace id.
     */
    public void setRoomInfo(String targetUid, String targetUserName, String targetAvatar, String roomId, String source, int toRole, boolean hasFirstRecharge,boolean allowFollow) {
        bindRoomInfo(targetUid, targetUserName, targetAvatar, roomId, source, toRole, hasFirstRecharge, false,allowFollow);
    }

    public void setTargetInfo(String targetUid, String targetAvatar, String targetUserName, String source, String sex, int toRole, boolean hasFirstRecharge, boolean allowFollow) {
        // Passes the current roomId field as the room; sex is not used.
        setRoomInfo(targetUid, targetUserName, targetAvatar, roomId, source, toRole, hasFirstRecharge, allowFollow);
    }

    public void setTargetUser(String targetUid, String targetAvatar, String targetUserName, String source, String sex, int toRole, boolean hasFirstRecharge, boolean allowFollow) {
        setTargetInfo(targetUid, targetAvatar, targetUserName, source, sex, toRole, hasFirstRecharge, allowFollow);
    }

    public void bindTarget(String targetUid, String targetAvatar, String targetUserName, String source, String sex, int toRole, boolean hasFirstRecharge, boolean allowFollow) {
        setTargetInfo(targetUid, targetAvatar, targetUserName, source, sex, toRole, hasFirstRecharge, allowFollow);
    }

    /**
     * The first-recharge entry and follow filtering are both turned off.
     */
    public void openWithUser(String targetUid, String targetUserName, String roomId, String source, int toRole, String targetAvatar) {
        setRoomInfo(targetUid, targetUserName, targetAvatar, roomId, source, toRole, false, false);
    }

    public void refresh() {
        refreshPanel();
    }

    public void setRoomInfoWithMode(String targetUid, String roomMode, String targetUserName, String targetAvatar, String roomId, String source, int toRole, boolean hasFirstRecharge,boolean allowFollow) {
        // Stored before binding so the recharge dialog type below reads the new mode.
        this.roomMode = roomMode;
        bindRoomInfo(targetUid, targetUserName, targetAvatar, roomId, source, toRole, hasFirstRecharge, false,allowFollow);
    }

    public void bindRoomInfo(String targetUid, String targetUserName, String targetAvatar, String roomId, String source, int toRole, boolean hasFirstRecharge, boolean useCallTrace, boolean allowFollow) {
        // Only logging uses the roomId parameter; the panel recipient and room_id below use the
        // roomId field set by initData.
        LogEventUtils.logRoomSource(roomId, source);
        this.useCallTrace = useCallTrace; //是否使用callTrace
        this.allowFollow = allowFollow;
        this.statParam = source;
        this.toRole = toRole;
        this.targetUid = targetUid;
        giftPanel.setFilterPackages(allowFollow);
        giftPanel.setRecipient(this.roomId, targetUid, targetAvatar, targetUserName, String.valueOf(toRole));
        giftPanel.setExtAddVisible(true);
        // Runs asynchronously and updates the follow button when the reply arrives.
        checkFriendStatus();
        giftPanel.setFirstRechargeVisibility(hasFirstRecharge ? View.VISIBLE : View.GONE);
        giftPanel.setSceneType(1);
        HashMap<String, Object> param = new HashMap<>();
        // callTraceId is added to the panel's ext only when useCallTrace is true.
        if (useCallTrace) { // 是否使用callTrace
            param.put("callTraceId", AppConstants.callTraceId);
        }
        param.put("room_id", this.roomId); // roomId
        if (StringUtils2.isNotEmpty(roomType)) {
            param.put("class1", roomType);
        }
        giftPanel.setGiftExt(param);
        // Mode mapping: empty gives 0, callVideo gives 1, callVoice gives 2, superAuctionV2 or
        // sweetModelA gives 3, and any other mode gives 0.
        if (StringUtils2.isEmpty(roomMode)) {
            giftPanel.setChongZhiDialogType(0); // 默认参数
        } else if (roomMode.equals("callVideo")) {
            giftPanel.setChongZhiDialogType(1);
        } else if (roomMode.equals("callVoice")) {
            giftPanel.setChongZhiDialogType(2);
        } else if (roomMode.equals("superAuctionV2") || roomMode.equals("sweetModelA")) {
            giftPanel.setChongZhiDialogType(3);
        } else {
            giftPanel.setChongZhiDialogType(0); // 默认参数
        }


    }

    /**
     * Read by onFirstRechargeClick; while it is null that click does nothing.
     */
    public void setRechargeItem(GiftGiftRechargeItem rechargeItem) {
        this.rechargeItem = rechargeItem;
    }

    /**
     * Safe to call before the view exists; initView forwards stored values when the panel appears.
     */
    public void setSceneStat(String sceneStat, String hostId) {
        this.sceneStat = sceneStat;
        this.hostId = hostId;
        if (giftPanel != null) {
            giftPanel.setSourceAndHost(sceneStat, hostId);
        }
    }

    public void setTargetGiftId(String id) {
        giftPanel.setTargetGiftId(id);
    }

    /**
     * Stops only the follow-up timer; a request already in flight keeps running.
     */
    public void cancelPendingSend() {
        if (timerDisposable != null) {
            if (!timerDisposable.isDisposed()) {
                timerDisposable.dispose();
            }
        }
    }

    public void hideLoading() {
        giftPanel.setExtAddVisible(false);
    }

    /**
     * After this, every method that uses giftPanel without a null check throws.
     */
    public void releasePanel() {
        if (giftPanel != null) {
            giftPanel.release();
            giftPanel = null;
        }
    }
}
