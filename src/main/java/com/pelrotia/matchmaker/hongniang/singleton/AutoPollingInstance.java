/*
 * Runs periodic background jobs through one shared instance. Public methods only post messages,
 * many of them delayed, to a PollingHandler on the instance's own "autoPolling" thread. That
 * handler calls back into the package-visible methods and fields here, and it usually reposts the
 * message. Room-state reports travel as message bundles, which the handler copies into the
 * volatile room fields. Spam users found by profile lookups of chat sessions wait in a
 * synchronized list until a caller deletes their sessions, and bubble text is chosen by matching
 * the current time against configured slots.
 */
package com.pelrotia.matchmaker.hongniang.singleton;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

import com.google.gson.Gson;
import com.pelrotia.matchmaker.GameApplication;
import com.pelrotia.matchmaker.bean.FamilyPopCofiger;
import com.pelrotia.matchmaker.bean.eventbean.RefreshLikeMeItemEvent;
import com.pelrotia.matchmaker.hongniang.HiGameKit;
import com.pelrotia.matchmaker.hongniang.bean.SpamBean;
import com.pelrotia.matchmaker.hongniang.interf.ShowDialogCallBack;
import com.pelrotia.matchmaker.hongniang.im.beans.Session;
import com.pelrotia.matchmaker.hongniang.im.MessageUtils;
import com.pelrotia.matchmaker.net.ApiHelper;
import com.pelrotia.matchmaker.net.response.ResponseTransformer;
import com.pelrotia.matchmaker.net.schedulers.TheadHelper;
import com.pelrotia.matchmaker.util.ListUtil;
import com.pelrotia.matchmaker.util.SpUtil;
import com.pelrotia.matchmaker.util.StringUtils2;
import com.pelrotia.matchmaker.util.MapUtil;
import com.pelrotia.matchmaker.widget.widgetimpl.model.YoungModeUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import org.greenrobot.eventbus.EventBus;

public class AutoPollingInstance {

    private static String TAG = AutoPollingInstance.class.getSimpleName();
    private static boolean enabled = false;

    /**
     * PollingHandler handles this code next to its own codes, so its value has to stay apart from
     * 0 to 8 and 11.
     */
    public static final int MSG_BALANCE_CHECK = 12; // balance 检测

    /**
     * These are milliseconds: 60 000 paces room reports and look-me and robot-message polls, 900
     * 000 paces the spam fetch, 300 000 the AB-test fetch and 15 000 the follow-jump poll.
     */
    static final int CHECK_INTERVAL_MS = 60 * 1000;
    static final int HEARTBEAT_INTERVAL_MS = 15 * 60 * 1000;
    static final int AB_TEST_INTERVAL_MS = 5 * 60 * 1000;
    static final int FOLLOW_JUMP_RETRY_MS = 15 * 1000;
    private static final int REFRESH_INTERVAL_MS = 60 * 1000;

    private Handler handler;
    private ShowDialogCallBack listener;
    /**
     * The follow-jump poll sets this from the response's "result" entry, which can leave it null;
     * getFollowJump reads null as false.
     */
    public volatile Boolean followJumpResult = false;
    /**
     * Each loadOnlineTime response is merged in, so a repeated user id overwrites its earlier
     * value.
     */
    public HashMap<String, String> onlineTimes = new HashMap<>();

    /**
     * Guarded by this instance's monitor; fetchSpamUsers empties it, and its request callbacks
     * fill it again.
     */
    private volatile List<SpamBean.UsersBean> pendingSpamUsers = new ArrayList<>();


    /**
     * Sent with each robot-message request and raised by one after every response or error.
     */
    int robotSendCount = 0;


    public interface FinishCallback {
        void onFinish();
    }

    // ---- room state fields (package-visible so PollingHandler reaches them) ----

    volatile String roomId;
    /**
     * The handler writes these from report bundles and reads them when it logs the interval that
     * just ended.
     */
    volatile String hostId;
    volatile String state;
    volatile String class1;
    volatile String ownerSignId;
    volatile String signId;
    volatile String ownerGuildId;
    volatile String guildId;
    volatile String micPosition;
    /**
     * Zero means the report clock has not started; each report sets it and a reset zeroes it.
     */
    volatile long lastReportTime;
    private volatile FamilyPopCofiger familyPopConfig;

    // ---- constructor ----

    public AutoPollingInstance() {
        // The thread must be started before getLooper is called, because getLooper waits until the
        // thread's looper exists.
        HandlerThread thread = new HandlerThread("autoPolling");
        thread.start();
        handler = new PollingHandler(AutoPollingInstance.this, thread.getLooper());
    }

    private static class SingleTonHolder {
        /**
         * Built on the first getInstance call, when the holder class initialises; class
         * initialisation runs once, so concurrent first calls share the same object.
         */
        private static AutoPollingInstance instance = new AutoPollingInstance();
    }

    public static AutoPollingInstance getInstance() {
        return SingleTonHolder.instance;
    }

    // ---- pending spam users (internal state) ----

    private synchronized List<SpamBean.UsersBean> getPendingSpamUsers() {
        return pendingSpamUsers;
    }

    private synchronized void addSpamUsers(List<SpamBean.UsersBean> users) {
        getPendingSpamUsers().addAll(users);
    }

    // ---- poll control ----

    private boolean shouldPoll() {
        // Returns true only when HiGameKit.isMan holds, the recharge entry is not hidden, a
        // listener is set, no call is active, and no room is joined or shown.
        if (!HiGameKit.isMan() || YoungModeUtil.INSTANCE.isHideRechargeEnter()){
            return false;
        }
        if (listener == null) {
            return false;
        } else if (HiGameKit.isCalling) {
            return false;
        } else if (HiGameKit.getInstance().isInRoom) {
            return false;
        } else if (VChatRoomHandlerInstance.RoomSession.getInstance().getRoomView() != null){
            return false;
        }
        return true;
    }

    // ---- public API ----

    public void setListener(ShowDialogCallBack innerListener) {
        listener = innerListener;
    }

    public void clearListener() {
        listener = null;
    }

    public void startAutoPolling() {
        handler.sendEmptyMessage(PollingHandler.MSG_SPAM_FETCH);
    }

    public void fetchAbTestConfig() {
        handler.sendEmptyMessage(PollingHandler.MSG_AB_TEST);
    }

    public void scheduleBalanceCheck() {
        // The delay is balanceNotEnough seconds, computed as a long; for example 30 gives 30 000
        // ms. The handler runs the check once and does not repost it.
        handler.sendEmptyMessageDelayed(MSG_BALANCE_CHECK, HiGameKit.getInstance().balanceNotEnough * 1000L);
    }

    public void scheduleLookMeCheck() {
        // The first check comes after 60 seconds; it repeats until the response's ec is 10013, a
        // request fails, or polling stops.
        handler.sendEmptyMessageDelayed(PollingHandler.MSG_LOOKME, CHECK_INTERVAL_MS);
    }

    @SuppressLint("CheckResult")
    public void startRobotMsgPolling() {
        handler.sendEmptyMessage(PollingHandler.MSG_ROBOT_MSG);
    }

    public void startFollowJumpPolling() {
        handler.sendEmptyMessage(PollingHandler.MSG_FOLLOW_JUMP);
    }

    public void cancelFollowJump() {
        // Removes only the queued message; a request already in flight still reposts when it
        // answers, unless stopAllPolling ran after that request started.
        handler.removeMessages(PollingHandler.MSG_FOLLOW_JUMP);
    }

    public void scheduleVideoRecommend() {
        handler.sendEmptyMessageDelayed(PollingHandler.MSG_VIDEO_RECOMMEND, REFRESH_INTERVAL_MS);
    }

    public void scheduleVideoRecommendAfter(int delayMs) {
        handler.sendEmptyMessageDelayed(PollingHandler.MSG_VIDEO_RECOMMEND, delayMs);
    }

    public void cancelVideoRecommend() {
        // Removes only the queued message; a recommendation request already in flight can queue it
        // again from its callback.
        handler.removeMessages(PollingHandler.MSG_VIDEO_RECOMMEND);
    }

    public void requestPolling(String roomId, String hostId, String state) {
        reportRoomState(roomId, hostId, state);
    }

    public void sendRobotMessage() {
        startRobotMsgPolling();
    }

    public boolean getFollowJump() {
        return Boolean.TRUE.equals(followJumpResult);
    }

    public void startRoomReport() {
        // Both messages are queued at once and run in order. The report logs any elapsed time and
        // queues the next report; the reset then removes that queued report and zeroes the clock,
        // so reporting resumes only with the next report message.
        handler.sendEmptyMessage(PollingHandler.MSG_ROOM_REPORT);
        handler.sendEmptyMessage(PollingHandler.MSG_ROOM_REPORT_RESET);
    }

    public void stopAllPolling() {
        // handleMessage runs directly on the calling thread, so the stop generation rises before
        // the queue is cleared. removeCallbacksAndMessages(null) then drops every queued message,
        // including codes the stop case does not list.
        handler.handleMessage(handler.obtainMessage(PollingHandler.MSG_STOP_ALL));
        handler.removeCallbacksAndMessages(null);
    }

    public void onRoomEvent(String msg) {
    }

    public void reportRoomState(String roomId, String hostId, String state) {
        reportRoomStateWithClass(roomId, hostId, state, "");
    }

    public void reportRoomStateWithClass(String roomId, String hostId, String state, String class1) {
        if (hostId == null || state == null || class1 == null) {
            return;
        }
        // arg1 = 1 makes the handler copy the bundle into the room fields; keys not put here, such
        // as guildId, read back as null and clear values left by an earlier full report.
        Message msg = handler.obtainMessage(PollingHandler.MSG_ROOM_REPORT, 1, 0);
        Bundle bundle = new Bundle();
        bundle.putString("roomId", roomId);
        bundle.putString("hostId", hostId);
        bundle.putString("class1", class1);
        bundle.putString("state", state);
        msg.setData(bundle);
        msg.sendToTarget();
    }

    public void reportRoomStateSigned(String roomId, String hostId, String state, String signId) {
        if (hostId == null || state == null || signId == null) {
            return;
        }
        Message msg = handler.obtainMessage(PollingHandler.MSG_ROOM_REPORT, 1, 0);
        Bundle bundle = new Bundle();
        bundle.putString("roomId", roomId);
        bundle.putString("hostId", hostId);
        // The signId argument is stored under the class1 key, while the signId key takes the
        // current user's sign from HiGameKit.
        bundle.putString("class1", signId);
        bundle.putString("signId", HiGameKit.getInstance().getCurrentUserSign());
        bundle.putString("state", state);
        msg.setData(bundle);
        msg.sendToTarget();
    }

    public void reportRoomStateFull(String roomId, String hostId, String state,
                                     String myRole, String ownerSignId, String signId, String ownerGuildId, String guildId, String micPosition) {
        if (hostId == null || state == null || myRole == null) {
            return;
        }
        Message msg = handler.obtainMessage(PollingHandler.MSG_ROOM_REPORT, 1, 0);
        Bundle bundle = new Bundle();
        bundle.putString("roomId", roomId);
        bundle.putString("hostId", hostId);
        bundle.putString("class1", myRole);
        bundle.putString("state", state);
        bundle.putString("ownerSignId", ownerSignId);
        bundle.putString("signId", signId);
        bundle.putString("ownerGuildId", ownerGuildId);
        bundle.putString("guildId", guildId);
        bundle.putString("micPosition", micPosition);
        msg.setData(bundle);
        msg.sendToTarget();
    }

    // ---- spam users ----

    public synchronized boolean reportAndClearSpamUsers() {
        // Deletes each pending user's "msg" session one call at a time and then empties the list;
        // returns false, with no call made, when nothing is pending.
        if (!getPendingSpamUsers().isEmpty()) {
            for (SpamBean.UsersBean user : getPendingSpamUsers()) {
                MessageUtils.deleteSession("msg", user.getUid());
            }
            getPendingSpamUsers().clear();
            return true;
        }
        return false;
    }

    public synchronized boolean saveSpamUsers() {
        if (!getPendingSpamUsers().isEmpty()) {
            // Passes the whole pending list in one call and then empties it.
            MessageUtils.deleteSpamSessions("msg", getPendingSpamUsers());
            getPendingSpamUsers().clear();
            return true;
        }
        return false;
    }

    // ---- family pop bubble ----

    public String getFamilyPopBubble() {
        // Each config entry reads "HH:mm-HH:mm;text". For "20:00-22:30;Join us", a call at 21:15
        // returns "Join us", unless the time saved under "onclick_my_family_time" falls earlier
        // today inside that slot. Blank or malformed entries are skipped, and the first matching
        // entry wins. Only the text between the first and second semicolons is returned, and an
        // empty string means no config, no entries or no match.
        if (familyPopConfig == null) {
            loadFamilyPopConfig();
        } else if (!ListUtil.isNotEmpty(familyPopConfig.bubbleConfig)) {
            // no-op
        } else {
            for (String bubble : familyPopConfig.bubbleConfig) {
                if (!StringUtils2.isNotBlank(bubble)) {
                    continue;
                }
                String[] segments = bubble.split(";");
                if (segments.length < 2) {
                    continue;
                }
                String[] timeRange = segments[0].split("-");
                if (timeRange.length < 2) {
                    continue;
                }
                if (isInTimeSlot(timeRange)) {
                    return segments[1];
                }
            }
        }
        return "";
    }

    private boolean isInTimeSlot(String[] timeRange) {
        try {
            // Parsing with "HH:mm" puts all three times on the same date, so the comparison uses
            // only hour and minute.
            SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
            Date currentTime = new Date();
            Date start = sdf.parse(timeRange[0]);
            Date end = sdf.parse(timeRange[1]);
            Date nowTime = sdf.parse(currentTime.getHours() + ":" + currentTime.getMinutes());
            if (!isTimeInRange(nowTime, start, end)) {
                return false;
            }
            // A saved time from today inside the same slot hides the text for the rest of that
            // slot. The default -1 means nothing was saved, and a time from another day or another
            // slot does not hide it.
            long clickTime = SpUtil.getLong(GameApplication.getContext(), "onclick_my_family_time", -1L);
            if (clickTime > -1L && isSameDay(clickTime)) {
                Date clickDate = new Date(clickTime);
                Date clickTimeVal = sdf.parse(clickDate.getHours() + ":" + clickDate.getMinutes());
                if (isTimeInRange(clickTimeVal, start, end)) {
                    return false;
                }
            }
            return true;
        } catch (ParseException e) {
            e.printStackTrace();
            return false;
        }
    }

    public static boolean isTimeInRange(Date time, Date start, Date end) {
        // Both ends count as inside, because Calendar's after and before are strict. With
        // 10:00-12:00, both 10:00 and 12:00 match but 12:01 does not. A range whose end comes
        // before its start matches only at its two ends.
        if (time.getTime() == start.getTime() || time.getTime() == end.getTime()) {
            return true;
        }
        Calendar nowCal = Calendar.getInstance();
        nowCal.setTime(time);
        Calendar startCal = Calendar.getInstance();
        startCal.setTime(start);
        Calendar endCal = Calendar.getInstance();
        endCal.setTime(end);
        return nowCal.after(startCal) && nowCal.before(endCal);
    }

    public static boolean isSameDay(long timestamp) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        String today = sdf.format(new Date());
        String targetDay = sdf.format(new Date(timestamp));
        return StringUtils2.isSameDay(today, targetDay);
    }

    public void clearOnlineTimes() {
        onlineTimes.clear();
    }

    // ---- internal polling methods (package-visible, called by PollingHandler) ----

    @SuppressLint("CheckResult")
    final void pollVideoRecommend() {
        // Every path reposts in 60 seconds except the one that passes a result to the listener,
        // which ends the chain until scheduleVideoRecommend or scheduleVideoRecommendAfter is
        // called again.
        if (!shouldPoll()) {
            handler.sendEmptyMessageDelayed(PollingHandler.MSG_VIDEO_RECOMMEND, REFRESH_INTERVAL_MS);
            return;
        }
        long nowTs = System.currentTimeMillis();
        ApiHelper.getApiService().videoRecommend("", nowTs + "", "1", "2", "2")
                .compose(TheadHelper.applySchedulers())
                .compose(ResponseTransformer.handleNoToast())
                .subscribe(recommendUser -> {
                    if (recommendUser == null) {
                        handler.sendEmptyMessageDelayed(PollingHandler.MSG_VIDEO_RECOMMEND, REFRESH_INTERVAL_MS);
                        return;
                    }
                    if (!ListUtil.isNotEmpty(recommendUser.getRecommends())) {
                        handler.sendEmptyMessageDelayed(PollingHandler.MSG_VIDEO_RECOMMEND, REFRESH_INTERVAL_MS);
                        return;
                    }
                    if (!shouldPoll()) {
                        handler.sendEmptyMessageDelayed(PollingHandler.MSG_VIDEO_RECOMMEND, REFRESH_INTERVAL_MS);
                        return;
                    }
                    // Read once into a local, so a clearListener call in the meantime cannot null
                    // it between the check and the call.
                    ShowDialogCallBack callBack = listener;
                    if (callBack != null) {
                        callBack.showGuide(recommendUser, nowTs);
                    } else {
                        handler.sendEmptyMessageDelayed(PollingHandler.MSG_VIDEO_RECOMMEND, REFRESH_INTERVAL_MS);
                    }
                }, error -> handler.sendEmptyMessageDelayed(PollingHandler.MSG_VIDEO_RECOMMEND, REFRESH_INTERVAL_MS));
    }

    @SuppressLint("CheckResult")
    final synchronized void fetchSpamUsers() {
        // Emptied first, so the list holds only users from this fetch. The callbacks run after
        // this method returns, so callers see whichever batches have answered so far, and
        // addSpamUsers takes the monitor for each add.
        getPendingSpamUsers().clear();
        List<String> userIds = new ArrayList<>();
        Map<String, Session> sessions = HiGameKit.getInstance().getNormalSessionMap();
        if (MapUtil.isNotEmpty(sessions)) {
            for (Map.Entry<String, Session> entry : sessions.entrySet()) {
                if (StringUtils2.isNotBlank(entry.getValue().fromid)) {
                    userIds.add(entry.getValue().fromid);
                }
            }
            // Ids go out in batches of at most 1000; for example, 2500 sessions make three
            // requests of 1000, 1000 and 500. Sessions with a blank fromid are left out.
            List<List<String>> batches = ListUtil.partition(userIds, 1000);
            AtomicInteger completed = new AtomicInteger(0);
            for (List<String> batch : batches) {
                ApiHelper.getApiService().getChatUserProfile("getChatUserProfileV2", new Gson().toJson(batch), "")
                        .compose(TheadHelper.applySchedulers())
                        .compose(ResponseTransformer.handleNoToast())
                        .subscribe(spamBean -> {
                            completed.getAndIncrement();
                            if (spamBean == null) {
                                return;
                            }
                            if (!ListUtil.isNotEmpty(spamBean.getSpamUsers())) {
                                return;
                            }
                            addSpamUsers(spamBean.getSpamUsers());
                        }, error -> completed.getAndIncrement());
            }
        }
    }

    @SuppressLint("CheckResult")
    public void loadOnlineTime(String userIds) {
        // The single id is wrapped in a one-element JSON array. The response is merged into
        // onlineTimes and a RefreshLikeMeItemEvent(2) is posted, while errors are ignored.
        if (StringUtils2.isEmpty(userIds)) return;
        List<String> ids = new ArrayList<>();
        ids.add(userIds);
        ApiHelper.getApiService().getUserOnlineTime("getUserOnlineTime", new Gson().toJson(ids))
                .compose(ResponseTransformer.handleNoToast())
                .compose(TheadHelper.applySchedulers())
                .subscribe(stringStringHashMap -> {
                    onlineTimes.putAll(stringStringHashMap);
                    EventBus.getDefault().post(new RefreshLikeMeItemEvent(2));
                }, error -> {});
    }

    final void checkReward() {
        ApiHelper.getApiService().needReward(HiGameKit.getInstance().getCurrentUserHiID())
                .compose(TheadHelper.applySchedulers())
                .subscribe(s -> {}, error -> {});
    }

    @SuppressLint("CheckResult")
    private void loadFamilyPopConfig() {
    }


}
