/*
 * Keeps the state of one match voice call. initCall builds a RoomManager and stores the call
 * parameters. startCall connects media, then starts the one-second display timer, the free-time
 * countdown and a ten-second room check. IM room events update the mic display, add income, start
 * a recharge countdown or end the call. disConnect stops the timers, reports the exit to the
 * server once and replaces the screen with MatchVoiceFailActivity. The activity field may be null,
 * so UI calls check it first, and release tears down the engine and the subscriptions.
 */
package com.pelrotia.matchmaker.hongniang.activity.matchvoice;

import android.app.AlertDialog;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;

import com.cosmos.photon.im.PhotonIMMessage;
import com.cosmos.photon.im.messagebody.PhotonIMTextBody;
import com.google.gson.Gson;
import com.talvetra.baseroom.RoomManager;
import com.talvetra.baseroom.callback.RoomHttpCallback;
import com.pelrotia.matchmaker.bean.ChatItemTagBean;
import com.pelrotia.matchmaker.bean.GiftListResponse;
import com.pelrotia.matchmaker.bean.eventbean.RoomMessageEvent;
import com.pelrotia.matchmaker.hongniang.AppConstants;
import com.pelrotia.matchmaker.hongniang.HiGameKit;
import com.pelrotia.matchmaker.hongniang.activity.voice.VoiceHandler;
import com.pelrotia.matchmaker.hongniang.activity.voice.VoiceViewModel;
import com.pelrotia.matchmaker.hongniang.socket.room.ChatMessageBuilder;
import com.pelrotia.matchmaker.hongniang.socket.room.HnSendMessageInstance;
import com.pelrotia.matchmaker.hongniang.socket.room.ImEvent;
import com.pelrotia.matchmaker.net.ApiHelper;
import com.pelrotia.matchmaker.net.response.BaseResponse;
import com.pelrotia.matchmaker.net.response.ResponseTransformer;
import com.pelrotia.matchmaker.net.schedulers.TheadHelper;

import org.json.JSONObject;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

/**
 * Runs one voice match call: the room, its timers and balance checks. It outlives its screen while
 * the call sits in the floating window (kept in VoiceHandler.chatHandler).
 */
public class MatchVoiceChatRoomHandler {

    /**
     * The ordinal is what disConnect sends as the reason, so TYPE_2 goes out as "2" and reordering
     * the constants changes the values sent.
     */
    public enum DisConnectReason implements Serializable {
        TYPE_0, TYPE_1, TYPE_2, TYPE_3
    }

    public final String TAG = "MatchVoiceChatRoom";
    public MatchVoiceChatActivity activity;
    public AlertDialog alertDialog;
    public boolean autoHangup = true;
    public boolean handsFree = true;
    public boolean freeChatOnly;
    public int payType;
    public double extraIncome;
    public int roomInfoRetryNums;
    public RoomManager chatEngine;
    public RoomMessageEvent chatRoomBean;

    private final FrameLayout giftContainer;
    private final CompositeDisposable disposables = new CompositeDisposable();
    /**
     * callTimer drives the one-second display. roomInfoCheck holds the Disposable stored through
     * setRoomInfoCheck.
     */
    private Disposable callTimer;
    private Disposable roomInfoCheck;
    private FreeChatCountDownTimer freeTimer;
    private NeedRechargeCountDownTimer needRechargeTimer;
    private String remoteUid;
    private String remoteAvatar;
    private String remoteName;
    private String giftId;
    private String categoryId;
    private int giftNum;
    /**
     * Set by initCall. A value above zero enables the free countdown and sets payType to 1.
     */
    private int freeCount;
    private boolean muted;
    /**
     * Set by the first disConnect and never cleared in this class, so later calls return at once.
     */
    private boolean disconnected;
    private ChatItemTagBean userInfo;

    public MatchVoiceChatRoomHandler(MatchVoiceChatActivity activity, FrameLayout giftContainer) {
        this.activity = activity;
        this.giftContainer = giftContainer;
    }

    /**
     * Sends an event message to the remote user over the IM channel. The JSON map carries the
     * event id, the call trace id, the user's own avatar and the client time in milliseconds as a
     * string. The send result is ignored.
     */
    public static void sendImEvent(int eventId, String callTraceId, String remoteUid) {
        String uid = HiGameKit.getInstance().getCurrentUserHiID();
        PhotonIMMessage message = ChatMessageBuilder.createChatMessage(uid, remoteUid);
        Map<String, Object> map = new HashMap<>();
        map.put("_", "event");
        map.put("eventid", eventId);
        map.put("callTraceId", callTraceId);
        map.put("avatar", HiGameKit.getInstance().getCurrentUserAvatar());
        map.put("clientTime", String.valueOf(System.currentTimeMillis()));
        PhotonIMTextBody body = new PhotonIMTextBody();
        body.content = new Gson().toJson(map);
        message.body = body;
        HnSendMessageInstance.Companion.getInstance().sendMessage(message, (code, msg, retTime) -> {
        });
    }

    /**
     * Reattaches a screen; onActivityDestroy sets this back to null.
     */
    public void setActivity(MatchVoiceChatActivity activity) {
        this.activity = activity;
    }

    /**
     * Everything added here is disposed together by release.
     */
    public void addDisposable(Disposable disposable) {
        disposables.add(disposable);
    }

    public String getRemoteUid() {
        return remoteUid;
    }

    public RoomMessageEvent getRoomInfo() {
        return chatRoomBean;
    }

    public void setRoomInfoRetryNums(int nums) {
        roomInfoRetryNums = nums;
    }

    public void increaseRoomInfoRetryNums() {
        roomInfoRetryNums++;
    }

    public void setRemoteUserInfo(String avatar, String name) {
        remoteAvatar = avatar;
        remoteName = name;
    }

    /**
     * Must run before startCall, which uses chatEngine and freeCount.
     */
    public void initCall(RoomMessageEvent event, String remoteUid, String giftId, int giftNum, String categoryId, int freeCount) {
        this.chatRoomBean = event;
        this.remoteUid = remoteUid;
        this.giftId = giftId;
        this.giftNum = giftNum;
        this.categoryId = categoryId;
        this.freeCount = freeCount;
        // Free chat only applies when freeCount is positive, the event exists and callFree is 1.
        // For example, freeCount 2 with callFree 0 gives payType 1 but freeChatOnly false.
        this.freeChatOnly = freeCount > 0 && event != null && event.callFree == 1;
        this.payType = freeCount > 0 ? 1 : 0;
        chatEngine = new RoomManager();
        chatEngine.setUserId(HiGameKit.getInstance().getCurrentUserHiID());
        // A null event leaves the room id null.
        chatEngine.setRoomId(event == null ? null : event.getRoomid());
        chatEngine.setLocalVideo(false);
        chatEngine.setGiftContainer(giftContainer);
        // The new engine is published to VoiceHandler so that callers there reach the same room.
        VoiceHandler.INSTANCE.setRoom(chatEngine);
    }

    /**
     * The start time is set before the timers start, so elapsedSeconds counts from this call.
     */
    public void startCall() {
        VoiceHandler.INSTANCE.setStartTime(System.currentTimeMillis());
        VoiceHandler.INSTANCE.setHasAccepted(true);
        if (chatEngine != null) {
            chatEngine.updateMicState(true, false);
            chatEngine.connectMedia(true, false);
        }
        restoreUserInfo();
        restoreTaskInfo();
        restoreIncome();
        restartCallTimer();
        // The free countdown starts only when initCall received a positive freeCount.
        if (freeCount > 0) {
            restartFreeTimer();
        }
        startRoomInfoCheck();
        if (activity != null) {
            activity.showConnectTips(null, View.GONE);
        }
    }

    /**
     * Once the remote card is cached, later calls rebind it without a network request.
     */
    public void restoreUserInfo() {
        if (userInfo != null) {
            if (activity != null) {
                activity.bindUserInfo(userInfo);
            }
            return;
        }
        if (TextUtils.isEmpty(remoteUid)) {
            // With no remote uid set, the value from VoiceHandler.getCallType() takes its place.
            remoteUid = VoiceHandler.INSTANCE.getCallType();
        }
        addDisposable(ApiHelper.getApiService().getUserChatMiniCard("voiceMatch", remoteUid)
                .compose(TheadHelper.applySchedulers())
                .compose(ResponseTransformer.handleResult())
                .subscribe(bean -> {
                    userInfo = bean;
                    // The screen may be gone or finishing by the time the card arrives. The card
                    // is cached either way.
                    if (activity != null && !activity.isFinishing()) {
                        activity.bindUserInfo(bean);
                    }
                }, Throwable::printStackTrace));
    }

    public void restoreTaskInfo() {
        if (activity != null) {
            activity.updateTaskBanner(null);
        }
    }

    public void restoreIncome() {
        // The income display applies only when HiGameKit.isMan() is false.
        if (activity != null && !HiGameKit.isMan()) {
            activity.adjustTimerMargin();
            activity.updateIncomeDisplay(elapsedSeconds(), VoiceHandler.INSTANCE.isInCall());
        }
    }

    /**
     * Disposes a running timer first, so a restart never leaves two tickers updating the screen.
     */
    public void restartCallTimer() {
        if (callTimer != null && !callTimer.isDisposed()) {
            callTimer.dispose();
        }
        // Fires at once and then every second. The time shown comes from VoiceHandler's start
        // time, not from the tick count, so a restart keeps the running total.
        callTimer = Observable.interval(0, 1, TimeUnit.SECONDS)
                .compose(TheadHelper.applySchedulers())
                .subscribe(tick -> {
                    // Ticks keep coming while no screen is attached; they just skip the UI.
                    if (activity == null || activity.isFinishing()) {
                        return;
                    }
                    long seconds = elapsedSeconds();
                    activity.updateTimerDisplay(seconds, View.VISIBLE);
                    activity.updateIncomeDisplay(seconds, VoiceHandler.INSTANCE.isInCall());
                });
        addDisposable(callTimer);
    }

    public void restartFreeTimer() {
        if (freeTimer != null) {
            freeTimer.cancel();
        }
        // The free window is 60 seconds from the call start: after 25 s, 35000 ms remain. At 60 s
        // or more, no timer starts.
        long left = 60000 - elapsedSeconds() * 1000;
        if (left <= 0) {
            return;
        }
        freeTimer = new FreeChatCountDownTimer(this, left, 1000);
        freeTimer.start();
    }

    /**
     * Replaces any pending recharge countdown with a new one of the given length.
     */
    public void startNeedRechargeCountDownTimer(long millis) {
        if (needRechargeTimer != null) {
            needRechargeTimer.cancel();
        }
        needRechargeTimer = new NeedRechargeCountDownTimer(this, millis, 1000);
        needRechargeTimer.start();
    }

    public void showNeedRechargeTip(int second) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        activity.notifyNoMoney();
        activity.updateRechargeView(true, second);
    }

    /**
     * Ends the call with TYPE_1 when the recharge window runs out, unless the call is already
     * disconnected.
     */
    public void onNeedRechargeTimeout(RoomHttpCallback callback) {
        if (!disconnected) {
            disConnect(DisConnectReason.TYPE_1, callback);
        }
    }

    /**
     * Fetches the gift list, whose data carries the balance. Callers supply both handlers.
     */
    public void requestBalance(Consumer<BaseResponse<GiftListResponse>> onSuccess, Consumer<Throwable> onError) {
        addDisposable(ApiHelper.getGiftV2Service().getGiftList(0)
                .compose(TheadHelper.applySchedulers())
                .subscribe(onSuccess, onError));
    }

    public void refreshBalance() {
        requestBalance(response -> {
            if (response.getData() == null) {
                return;
            }
            // A missing or non-numeric balance parses to 0, which leaves any recharge countdown
            // running.
            long balance = parseLong(response.getData().balance);
            // A positive balance cancels the pending recharge countdown and closes the alert
            // dialog.
            if (needRechargeTimer != null && balance > 0) {
                needRechargeTimer.cancel();
                needRechargeTimer = null;
                if (alertDialog != null) {
                    alertDialog.dismiss();
                }
            }
            if (activity != null) {
                activity.updateRechargeView(false, (int) balance);
            }
        }, Throwable::printStackTrace);
    }

    /**
     * Toggles the local microphone and passes the new state to VoiceHandler through
     * setVideoEnabled.
     */
    public void switchMute() {
        muted = !muted;
        VoiceHandler.INSTANCE.setVideoEnabled(!muted);
        if (chatEngine != null) {
            chatEngine.updateMicState(!muted, true);
            chatEngine.muteLocalAudio(muted);
        }
        if (activity != null) {
            activity.updateMuteIcon(muted);
        }
    }

    /**
     * Takes the current state and flips it, so passing true turns hands-free off.
     * VoiceHandler.setChargeable receives the new value.
     */
    public void switchHandsFree(boolean current) {
        handsFree = !current;
        VoiceHandler.INSTANCE.setChargeable(handsFree);
        VoiceViewModel.switchSpeaker(chatEngine, handsFree);
        if (activity != null) {
            activity.updateHandsFreeIcon(handsFree);
        }
    }

    public void handleRoomMessage(RoomMessageEvent event) {
        // Events with no id, or with a non-numeric id, are ignored.
        if (event == null || TextUtils.isEmpty(event.getEventid())) {
            return;
        }
        int eventId;
        try {
            eventId = Integer.parseInt(event.getEventid());
        } catch (NumberFormatException e) {
            return;
        }
        // A remote mic open or close event sets VoiceHandler's double earnings flag to whether the
        // mic is open, and updates the indicator.
        if (eventId == ImEvent.CALL_REMOTE_CLOSE_MIC.getEventId() || eventId == ImEvent.CALL_REMOTE_OPEN_MIC.getEventId()) {
            boolean open = eventId == ImEvent.CALL_REMOTE_OPEN_MIC.getEventId();
            VoiceHandler.INSTANCE.setDoubleEarnings(open);
            if (activity != null) {
                activity.updateRemoteMicStatus(open);
            }
        } else if (eventId == ImEvent.CALL_BALANCE_NEED_RECHARGE.getEventId()
                || eventId == ImEvent.CALL_BALANCE_NOT_ENOUGH.getEventId()) {
            JSONObject json = parseJson(event.dataString);
            // The gift count changes only when the payload has a non-null count.
            if (!json.isNull("count")) {
                giftNum = json.optInt("count");
            }
            // A 60-second recharge countdown starts only when getCurrentUserIsMan() is true.
            if (HiGameKit.getInstance().getCurrentUserIsMan()) {
                startNeedRechargeCountDownTimer(60000);
            }
        } else if (eventId == ImEvent.VOICCE_VOICE_SEND_GIFT.getEventId()) {
            JSONObject json = parseJson(event.dataString);
            // Income from a gift event is added to extraIncome; a missing value adds 0.
            extraIncome += json.optDouble("income", 0);
        } else if (eventId == 1514 || eventId == 50000008) {
            disConnect(DisConnectReason.TYPE_2, null);
        }
    }

    /**
     * Rejoins the channel and keeps the mic on only if the call is not muted.
     */
    public void reconnect() {
        if (chatEngine != null) {
            chatEngine.reconnectChannel(true, !muted);
        }
    }

    /**
     * Polls every 10 seconds, with the first poll after 10 seconds. RoomInfoObserver receives this
     * handler, and stopRoomInfoCheck disposes whatever Disposable was last passed to
     * setRoomInfoCheck.
     */
    private void startRoomInfoCheck() {
        // Stops any earlier poll first.
        stopRoomInfoCheck();
        Observable.interval(10, TimeUnit.SECONDS)
                .compose(TheadHelper.applySchedulers())
                .subscribe(new RoomInfoObserver(this));
    }

    public void stopRoomInfoCheck() {
        if (roomInfoCheck != null && !roomInfoCheck.isDisposed()) {
            roomInfoCheck.dispose();
        }
        roomInfoCheck = null;
    }

    /**
     * The same as disConnect under a second spelling.
     */
    public void disconnect(DisConnectReason reason, RoomHttpCallback callback) {
        disConnect(reason, callback);
    }

    /**
     * Runs once per handler. The flag is set before any other work, so re-entry from a timer or an
     * IM event returns at once.
     */
    public void disConnect(DisConnectReason reason, RoomHttpCallback callback) {
        if (disconnected) {
            return;
        }
        disconnected = true;
        // Timers stop before the request, so no display tick or recharge timeout fires during the
        // exit.
        stopTimers();
        Map<String, Object> params = new HashMap<>();
        params.put("roomId", chatRoomBean == null ? "" : chatRoomBean.getRoomid());
        // For example, TYPE_1 is sent as "1".
        params.put("reason", String.valueOf(reason.ordinal()));
        params.put("callTraceId", AppConstants.callTraceId);
        addDisposable(ApiHelper.getApiService().exitRoom(params)
                .compose(TheadHelper.applySchedulers())
                .subscribe(response -> {
                    // The response data goes to the callback and to the end screen as JSON, or as
                    // an empty string when it is absent.
                    String data = response.getData() == null ? "" : new Gson().toJson(response.getData());
                    if (callback != null) {
                        callback.callbackOb(response.getCode(), response.getMsg(), data);
                    }
                    showCallEnd(reason, data);
                }, throwable -> {
                    // On failure the callback gets code -1, and the end screen still opens with
                    // empty data.
                    if (callback != null) {
                        callback.callback(-1, throwable.getMessage(), null);
                    }
                    showCallEnd(reason, "");
                }));
    }

    private void showCallEnd(DisConnectReason reason, String data) {
        // Read once into a local, because onActivityDestroy may set the field to null in the
        // meantime.
        MatchVoiceChatActivity current = activity;
        if (current == null || current.isFinishing()) {
            return;
        }
        // Dialogs are closed before the end screen starts and this screen finishes.
        current.dismissAllDialogs();
        Intent intent = new Intent(current, MatchVoiceFailActivity.class);
        intent.putExtra("data", data);
        intent.putExtra("reason", reason);
        intent.putExtra("remoteUid", remoteUid);
        intent.putExtra("roomId", chatRoomBean == null ? "" : chatRoomBean.getRoomid());
        intent.putExtra("avatar", remoteAvatar);
        intent.putExtra("username", remoteName);
        intent.putExtra("sex", userInfo == null ? "" : userInfo.getSex());
        current.startActivity(intent);
        current.finish();
    }

    /**
     * Puts the engine into its minimized state; the handler and its timers keep running.
     */
    public void suspendToFloat() {
        if (chatEngine != null) {
            chatEngine.minimize();
        }
    }

    /**
     * Drops the screen reference and its dialog, but the call goes on.
     */
    public void onActivityDestroy() {
        activity = null;
        if (alertDialog != null) {
            alertDialog.dismiss();
            alertDialog = null;
        }
    }

    /**
     * Stops the timers and leaves the room but keeps the engine and the subscriptions; release
     * does this and more.
     */
    public void leaveRoom() {
        stopTimers();
        if (chatEngine != null) {
            chatEngine.leaveRoom();
        }
    }

    /**
     * Final teardown. Afterwards chatEngine is null, so methods that check it skip their engine
     * calls.
     */
    public void release() {
        leaveRoom();
        // clear() disposes every subscription added through addDisposable, callTimer included.
        disposables.clear();
        if (chatEngine != null) {
            chatEngine.release();
            chatEngine = null;
        }
    }

    private void stopTimers() {
        stopRoomInfoCheck();
        if (callTimer != null && !callTimer.isDisposed()) {
            callTimer.dispose();
        }
        if (freeTimer != null) {
            freeTimer.cancel();
            freeTimer = null;
        }
        if (needRechargeTimer != null) {
            needRechargeTimer.cancel();
            needRechargeTimer = null;
        }
    }

    /**
     * Package-private hook that stores the room poll's Disposable for stopRoomInfoCheck.
     */
    void setRoomInfoCheck(Disposable disposable) {
        roomInfoCheck = disposable;
    }

    /**
     * Whole seconds since VoiceHandler's start time, truncated, so 90500 ms gives 90. Returns 0
     * when no start time is set.
     */
    private long elapsedSeconds() {
        long start = VoiceHandler.INSTANCE.getStartTime();
        return start <= 0 ? 0 : (System.currentTimeMillis() - start) / 1000;
    }

    /**
     * Empty or malformed text yields an empty object, so optInt and optDouble fall back to their
     * defaults.
     */
    private static JSONObject parseJson(String text) {
        try {
            return TextUtils.isEmpty(text) ? new JSONObject() : new JSONObject(text);
        } catch (Exception e) {
            return new JSONObject();
        }
    }

    /**
     * Null or non-numeric text gives 0.
     */
    private static long parseLong(String text) {
        try {
            return Long.parseLong(text);
        } catch (Exception e) {
            return 0;
        }
    }
}
