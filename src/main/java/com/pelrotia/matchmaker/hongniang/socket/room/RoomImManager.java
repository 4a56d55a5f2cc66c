/*
 * Manages the IM connection for the matching chat room through the Photon IM client, as a
 * singleton. activeIMWithUserId installs the state, message, resend and common listeners and then
 * logs in; fetchImToken repeats that login with a fresh token. A login state change starts a
 * 30-second lobby heartbeat and can rejoin the saved room, and startRoomHeartbeat starts a
 * separate 5-second room heartbeat. Both loops are driven by main-looper handlers that re-post
 * their own message, and stop messages cancel them. The room fields (roomId, roomActive,
 * lastSend*) and the failure counter are shared by the handlers, the send callbacks and the state
 * listener.
 */
package com.pelrotia.matchmaker.hongniang.socket.room;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.cosmos.mdlog.MDLog;
import com.cosmos.photon.im.PhotonIMClient;
import com.cosmos.photon.im.PhotonIMMessage;
import com.cosmos.photon.im.messagebody.PhotonIMTextBody;
import com.google.gson.Gson;
import com.talvetra.mmutil.toast.ToastUtil;
import com.pelrotia.matchmaker.bean.ImTokenBean;
import com.pelrotia.matchmaker.bean.eventbean.RoomMessageEvent;
import com.pelrotia.matchmaker.hongniang.AppConstants;
import com.pelrotia.matchmaker.hongniang.HiGameKit;
import com.pelrotia.matchmaker.net.ApiHelper;
import com.pelrotia.matchmaker.net.response.ResponseTransformer;
import com.pelrotia.matchmaker.net.schedulers.TheadHelper;
import com.pelrotia.matchmaker.MomoApplicationEvent;
import com.pelrotia.matchmaker.util.LogEventUtils;
import com.pelrotia.matchmaker.util.StringUtils2;

import io.reactivex.functions.Consumer;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.jacoco.agent.rt.internal_1f1cc91.Offline;

/**
 * 匹配聊天室的im管理类
 *
 */
public class RoomImManager {

    /**
     * Coverage probe array shared by every method of the class, filled lazily by $jacocoInit; the
     * probe writes throughout do not change behaviour.
     */
    private static transient boolean[] $jacocoData;

    /**
     * These are the delays each handler posts after sending a heartbeat, so the lobby loop repeats
     * every 30 s and the room loop every 5 s.
     */
    private static final long LOBBY_HEARTBEAT_INTERVAL_MS = 30000L; // 大厅心跳时间
    private static final long ROOM_HEARTBEAT_INTERVAL_MS = 5000L; // 房间心跳时间
    /**
     * Volatile so that the unlocked read in getInstance sees a fully constructed object.
     */
    private static volatile RoomImManager instance;
    /**
     * Current user's id, used as sender, target and "fr" of heartbeats; it is set on IM activation
     * and re-read from HiGameKit by either heartbeat whenever it is empty.
     */
    private String userHiId;
    private String logTag;
    private Handler lobbyHandler;
    private Handler roomHandler;
    /**
     * Set true only by the state listener on state 4 while a room id is held, and false by
     * clearRoom; when true, the next state-1 event rejoins roomId.
     */
    private boolean roomActive;
    /**
     * Kept as a string because startRoomHeartbeat stores the int argument by string concatenation.
     */
    private String serverType; // 本房间属于哪个server
    /**
     * Counts consecutive failed room-heartbeat sends; it returns to 0 on any success and after the
     * sixth failure raises its event.
     */
    private int roomFailureCount;
    /**
     * Target of the room heartbeat; clearRoom sets it to "", which makes sendRoomHeartbeat return
     * without sending.
     */
    private String roomId;
    private String parentTraceId;
    /**
     * Id and clientTime of the previous room heartbeat, echoed in the next one; both are null
     * before the first send and "" after a room stop.
     */
    private String lastSendMsgId;
    private String lastSendClientTime;


    /**
     * Both heartbeat codes are 0 but go to different handlers, so they cannot clash; what 1 is on
     * either handler is the stop command.
     */
    private static final int LOBBY_HEARTBEAT_MSG = 0;
    private static final int ROOM_HEARTBEAT_MSG = 0;

    static {
        // The singleton is created eagerly here, before getInstance can run.
        boolean[] $jacocoInit = $jacocoInit();
        instance = new RoomImManager();
        $jacocoInit[106] = true;
    }

    /**
     * Double-checked locking: because the static initializer has already assigned instance, the
     * locked branch only creates an object if the field is ever null.
     */
    public static RoomImManager getInstance() {
        boolean[] $jacocoInit = $jacocoInit();
        if (instance != null) {
            $jacocoInit[4] = true;
            return instance;
        }
        synchronized (RoomImManager.class) {
            $jacocoInit[5] = true;
            if (instance != null) {
                $jacocoInit[6] = true;
            } else {
                $jacocoInit[7] = true;
                instance = new RoomImManager();
                $jacocoInit[8] = true;
            }
        }
        $jacocoInit[9] = true;
        RoomImManager roomImManager = instance;
        $jacocoInit[11] = true;
        return roomImManager;
    }

    /**
     * Both handlers are bound to the main looper, so heartbeat sends, rescheduling and the
     * stop-time resets all run on the main thread in queue order.
     */
    public RoomImManager() {
        $jacocoInit()[0] = true;
        this.logTag = RoomImManager.class.getSimpleName();
        this.roomActive = false;
        this.roomFailureCount = 0;
        $jacocoInit()[1] = true;
        this.lobbyHandler = new LobbyHandler();
        $jacocoInit()[2] = true;
        this.roomHandler = new RoomHandler();
        $jacocoInit()[3] = true;
    }

    /**
     * Requests a new IM token from the server and, on success, runs activeIMWithUserId on the
     * singleton, which reinstalls the listeners and logs in again; a failure is only logged.
     */
    public void fetchImToken() {
        boolean[] $jacocoInit = $jacocoInit();
        ApiHelper.getApiService().getImLogin(true)
                .compose(ResponseTransformer.handleResult())
                .compose(TheadHelper.applySchedulers())
                .subscribe((Consumer<ImTokenBean>) imTokenBean -> {
                    boolean[] $jacocoInit2 = $jacocoInit();
                    // Goes through getInstance() rather than this, so the singleton logs in even
                    // if this method was called on another instance.
                    getInstance().activeIMWithUserId(imTokenBean.getToken());
                    $jacocoInit2[92] = true;
                }, (Consumer<Throwable>) throwable -> {
                    $jacocoInit()[91] = true;
                    MDLog.e("match_maker_im", "fetchImToken Error, " + throwable);
                });
        $jacocoInit[85] = true;
    }


    /**
     * Main-thread handler that drives the lobby heartbeat loop; a message with what 0 sends one
     * heartbeat and reschedules itself, and what 1 cancels any pending heartbeat.
     */
    @SuppressLint("HandlerLeak")
    class LobbyHandler extends Handler {
        private boolean[] $jacocoData;

        public LobbyHandler() {
            super(Looper.getMainLooper());
            boolean[] $jacocoInit = $jacocoInit();
            $jacocoInit[0] = true;
            $jacocoInit[1] = true;
        }

        @Override
        public void handleMessage(Message msg) {
            boolean[] $jacocoInit = $jacocoInit();
            super.handleMessage(msg);
            switch (msg.what) {
                case LOBBY_HEARTBEAT_MSG: // 大厅心跳
                    $jacocoInit[2] = true;
                    // Clearing pending heartbeats first keeps a single loop: if start runs twice,
                    // the second message removes the delayed one posted by the first, so only one
                    // 30 s chain survives.
                    removeMessages(LOBBY_HEARTBEAT_MSG);
                    $jacocoInit[3] = true;
                    sendLobbyHeartbeat();
                    $jacocoInit[4] = true;
                    sendEmptyMessageDelayed(LOBBY_HEARTBEAT_MSG, LOBBY_HEARTBEAT_INTERVAL_MS);
                    $jacocoInit[5] = true;
                    break;
                // Stop command from stopLobbyHeartbeat; because it is queued, it runs after any
                // heartbeat message already waiting ahead of it.
                case 1:
                    $jacocoInit[7] = true;
                    removeMessages(LOBBY_HEARTBEAT_MSG);
                    $jacocoInit[8] = true;
                    break;
                default:
                    $jacocoInit[6] = true;
                    break;
            }
            $jacocoInit[9] = true;
        }

        private boolean[] $jacocoInit() {
            boolean[] zArr = this.$jacocoData;
            if (zArr != null) {
                return zArr;
            }
            boolean[] probes = Offline.getProbes(4185669734920993251L, "com/pelrotia/matchmaker/hongniang/socket/room/HnImManager$LobbyHandler", 10);
            this.$jacocoData = probes;
            return probes;
        }
    }

    /**
     * Same loop as LobbyHandler with a 5 s period, but stopping also resets the previous-heartbeat
     * fields of the outer manager.
     */
    @SuppressLint("HandlerLeak")
    class RoomHandler extends Handler {
        private boolean[] $jacocoData;

        public RoomHandler() {
            super(Looper.getMainLooper());
            boolean[] $jacocoInit = $jacocoInit();
            $jacocoInit[0] = true;
            $jacocoInit[1] = true;
        }

        @Override
        public void handleMessage(Message msg) {
            boolean[] $jacocoInit = $jacocoInit();
            super.handleMessage(msg);
            switch (msg.what) {
                case ROOM_HEARTBEAT_MSG: // 房间心跳
                    $jacocoInit[2] = true;
                    // Removing pending messages before re-posting keeps repeated
                    // startRoomHeartbeat calls from building parallel 5 s chains.
                    removeMessages(ROOM_HEARTBEAT_MSG);
                    $jacocoInit[3] = true;
                    sendRoomHeartbeat();
                    $jacocoInit[4] = true;
                    sendEmptyMessageDelayed(ROOM_HEARTBEAT_MSG, ROOM_HEARTBEAT_INTERVAL_MS);
                    $jacocoInit[5] = true;
                    break;
                case 1: //退出房间重置心跳顺序
                    $jacocoInit[7] = true;
                    removeMessages(ROOM_HEARTBEAT_MSG);
                    $jacocoInit[8] = true;
                    // Resetting both to "" means the first heartbeat of the next room reports
                    // empty previous values instead of those from the old room.
                    RoomImManager.this.lastSendClientTime = "";
                    $jacocoInit[9] = true;
                    RoomImManager.this.lastSendMsgId = "";
                    $jacocoInit[10] = true;
                    break;
                default:
                    $jacocoInit[6] = true;
                    break;
            }
            $jacocoInit[11] = true;
        }

        private boolean[] $jacocoInit() {
            boolean[] zArr = this.$jacocoData;
            if (zArr != null) {
                return zArr;
            }
            boolean[] probes = Offline.getProbes(-100540757374074019L, "com/pelrotia/matchmaker/hongniang/socket/room/HnImManager$RoomHandler", 12);
            this.$jacocoData = probes;
            return probes;
        }


    }

    // 大厅心跳体
    private void sendLobbyHeartbeat() {
        // Builds a ping addressed from the user to the user and sends it through
        // HnSendMessageInstance; the callback only logs the result, so failures do not stop the
        // lobby loop.
        boolean[] $jacocoInit = $jacocoInit();
        MDLog.i(logTag, "LobbyHearBeat:------sendLobbyHearBeatToTarget---------------" + System.currentTimeMillis() + "："
                + "：：" + Thread.currentThread().getName());
        $jacocoInit[37] = true;
        // Lazily fills the user id, because the loop can run before activeIMWithUserId has stored
        // a non-empty id.
        if (StringUtils2.isEmpty(userHiId)) {
            $jacocoInit[39] = true;
            userHiId = HiGameKit.getInstance().getCurrentUserHiID();
            $jacocoInit[40] = true;
        } else {
            $jacocoInit[38] = true;
        }
        PhotonIMMessage imMessage = ChatMessageBuilder.createChatMessage(userHiId, userHiId);
        $jacocoInit[41] = true;
        PhotonIMTextBody photonIMTextBody = new PhotonIMTextBody();
        $jacocoInit[42] = true;
        Map<String, Object> map = new HashMap<>();
        $jacocoInit[43] = true;
        map.put("_", "PI");
        $jacocoInit[44] = true;
        map.put("target_id", userHiId);
        $jacocoInit[45] = true;
        // Each heartbeat gets a fresh 8-character random id from ChatMessageBuilder.
        map.put("id", ChatMessageBuilder.randomAlphanumeric(8));
        $jacocoInit[46] = true;
        map.put("PI_type", "0");
        $jacocoInit[47] = true;
        // The token key is omitted altogether when AppConstants.token is empty rather than sent as
        // an empty value.
        if (StringUtils2.isNotEmpty(AppConstants.token)) {
            $jacocoInit[49] = true;
            map.put("token", AppConstants.token);
            $jacocoInit[50] = true;
        } else {
            $jacocoInit[48] = true;
        }
        map.put("BUSI_type", "2");
        $jacocoInit[51] = true;
        map.put("osType", "android");
        $jacocoInit[52] = true;
        // With Gson's default settings a null value such as an unset parentTraceId is left out of
        // the JSON, while "" is written as an empty string.
        map.put("parentTraceId", parentTraceId);
        $jacocoInit[53] = true;
        map.put("fr", userHiId); // 自己的id
        $jacocoInit[54] = true;
        map.put("clientTime", System.currentTimeMillis());
        $jacocoInit[55] = true;
        map.put("server_type", "1"); // 心跳肯定发给lobby
        $jacocoInit[56] = true;
        // "1" is sent while MomoApplicationEvent reports the app as paused, otherwise "2".
        final String backGround = MomoApplicationEvent.isPaused() ? "1" : "2";
        map.put("groundStatus", backGround);
        $jacocoInit[59] = true;
        photonIMTextBody.content = new Gson().toJson(map);
        imMessage.body = photonIMTextBody;
        $jacocoInit[60] = true;
        HnSendMessageInstance.Companion.getInstance().sendMessage(imMessage, new PhotonIMClient.PhotonIMSendCallback() {
            private boolean[] $jacocoData;


            @Override
            public void onSent(int code, String msg, long retTime) {
                boolean[] $jacocoInit2 = $jacocoInit();
                MDLog.i(logTag, "LobbyHearBeat:code-->" + code + ":msg-->" + msg + ":retTime-->" + retTime);
                $jacocoInit2[1] = true;
            }

            private boolean[] $jacocoInit() {
                boolean[] zArr = this.$jacocoData;
                if (zArr != null) {
                    return zArr;
                }
                boolean[] probes = Offline.getProbes(842088451668133893L, "com/pelrotia/matchmaker/hongniang/socket/room/HnImManager$2", 2);
                this.$jacocoData = probes;
                return probes;
            }
        });
        $jacocoInit[61] = true;
    }

    // 房间心跳体
    private void sendRoomHeartbeat() {
        // Sends one room ping carrying the room id, the target server type and the id and time of
        // the previous ping, then counts failed sends in the callback.
        boolean[] $jacocoInit = $jacocoInit();
        MDLog.i(logTag, "HearBeat:------sendHearBeatToTarget-----------------" + System.currentTimeMillis() + "："
                + "：：" + roomId);
        $jacocoInit[12] = true;

        // The early return skips only this send; RoomHandler still posts the next 5 s message, so
        // an empty room id logs this event every cycle until the room loop is stopped.
        if (StringUtils2.isEmpty(roomId)) {
            $jacocoInit[13] = true;
            LogEventUtils.logEventWithInner("heart_start", "manager roomid null");
            $jacocoInit[14] = true;
            return;
        }
        if (StringUtils2.isEmpty(userHiId)) {
            $jacocoInit[16] = true;
            userHiId = HiGameKit.getInstance().getCurrentUserHiID();
            $jacocoInit[17] = true;
        } else {
            $jacocoInit[15] = true;
        }
        PhotonIMMessage imMessage = ChatMessageBuilder.createChatMessage(userHiId, userHiId);
        $jacocoInit[18] = true;
        PhotonIMTextBody photonIMTextBody = new PhotonIMTextBody();
        $jacocoInit[19] = true;
        Map<String, Object> map = new HashMap<>();
        $jacocoInit[20] = true;
        map.put("_", "PI");
        $jacocoInit[21] = true;
        map.put("roomid", roomId); // 房间id
        $jacocoInit[22] = true;
        map.put("target_id", roomId); // 房间id
        $jacocoInit[23] = true;
        map.put("id", ChatMessageBuilder.randomAlphanumeric(8));
        $jacocoInit[24] = true;
        map.put("PI_type", "0");
        $jacocoInit[25] = true;
        map.put("osType", "android");
        $jacocoInit[26] = true;
        map.put("parentTraceId", parentTraceId);
        $jacocoInit[27] = true;
        map.put("fr", userHiId); // 自己的id
        $jacocoInit[28] = true;
        // Worked example: if a ping with id "a" went out at clientTime 1000, the ping 5 s later
        // carries lastSendClientTime "1000" and lastSendMsgId "a"; on the very first ping both are
        // null and therefore omitted.
        map.put("lastSendClientTime", lastSendClientTime); // 上一条发送时间
        $jacocoInit[29] = true;
        map.put("lastSendMsgId", lastSendMsgId); // 上一条id
        $jacocoInit[30] = true;
        map.put("clientTime", System.currentTimeMillis());
        $jacocoInit[31] = true;
        map.put("BUSI_type", "1");
        $jacocoInit[32] = true;
        map.put("server_type", serverType); // 心跳发给谁
        $jacocoInit[33] = true;
        // These must be updated after the map has captured the old values; moving them up would
        // make each ping report itself as its predecessor. toString turns the Long into its
        // decimal text, for example 6000 into "6000".
        lastSendClientTime = map.get("clientTime").toString();
        lastSendMsgId = imMessage.id; // 设置时间和msgid
        $jacocoInit[34] = true;
        photonIMTextBody.content = new Gson().toJson(map);
        imMessage.body = photonIMTextBody;
        $jacocoInit[35] = true;
        HnSendMessageInstance.Companion.getInstance().sendMessage(imMessage, new PhotonIMClient.PhotonIMSendCallback() {
            private boolean[] $jacocoData;


            @Override
            public void onSent(int code, String msg, long retTime) {
                boolean[] $jacocoInit2 = $jacocoInit();
                // Any non-zero code counts as a failure; a zero code clears the count, so only an
                // unbroken run of failures reaches the limit.
                if (code != 0) {
                    int roomFailureCount = RoomImManager.this.roomFailureCount + 1;
                    RoomImManager.this.roomFailureCount = roomFailureCount;
                    // Exactly the sixth consecutive failure logs, posts the "bdmsg" event and
                    // resets the count. For example, five failures and then a success raise
                    // nothing, while twelve failures in a row raise it twice.
                    if (roomFailureCount == 6) {
                        $jacocoInit2[4] = true;
                        if (StringUtils2.isNotEmpty(msg)) {
                            $jacocoInit2[5] = true;
                            LogEventUtils.logEventWithInner("heart_start", "send heart fail max " + code + " " + msg);
                            $jacocoInit2[6] = true;
                        } else {
                            LogEventUtils.logEventWithInner("heart_start", "send heart fail max " + code);
                            $jacocoInit2[7] = true;
                        }
                        RoomMessageEvent eventBean = new RoomMessageEvent();
                        $jacocoInit2[8] = true;
                        eventBean.setEventType("bdmsg");
                        $jacocoInit2[9] = true;
                        eventBean.setEventid("50000008");
                        $jacocoInit2[10] = true;
                        // roomId is read when the callback runs, so if clearRoom has run in the
                        // meantime the event carries "".
                        eventBean.setRoomId(roomId);
                        $jacocoInit2[11] = true;
                        EventBus.getDefault().post(eventBean);
                        $jacocoInit2[12] = true;
                        RoomImManager.this.roomFailureCount = 0;
                        $jacocoInit2[13] = true;
                    } else {
                        $jacocoInit2[3] = true;
                    }
                } else {
                    $jacocoInit2[1] = true;
                    RoomImManager.this.roomFailureCount = 0; // 心跳成功重置
                    $jacocoInit2[2] = true;
                }
                MDLog.i(logTag, "HearBeat:code-->" + code + ":msg-->" + msg + ":retTime-->" + retTime + ":RoomFailureCount-->" + RoomImManager.this.roomFailureCount);
                $jacocoInit2[14] = true;
            }

            private boolean[] $jacocoInit() {
                boolean[] zArr = this.$jacocoData;
                if (zArr != null) {
                    return zArr;
                }
                boolean[] probes = Offline.getProbes(-6941655005265483775L, "com/pelrotia/matchmaker/hongniang/socket/room/HnImManager$1", 15);
                this.$jacocoData = probes;
                return probes;
            }
        });
        $jacocoInit[36] = true;
    }

    // 开启大厅心跳
    private void startLobbyHeartbeat() {
        // Queues the first lobby heartbeat immediately; LobbyHandler then repeats it every 30 s.
        boolean[] $jacocoInit = $jacocoInit();
        lobbyHandler.sendEmptyMessage(LOBBY_HEARTBEAT_MSG);
        $jacocoInit[66] = true;
    }

    /**
     * Queues the stop command, so cancellation happens asynchronously on the main thread.
     */
    void stopLobbyHeartbeat() {
        boolean[] $jacocoInit = $jacocoInit();
        lobbyHandler.sendEmptyMessage(1);
        $jacocoInit[67] = true;
    }

    //开启房间心跳并记录server类型
    public void savePhotonService(String roomId, int serverType) {
        // Same as startRoomHeartbeat; the room id and server type it saves are used by every later
        // room heartbeat.
        startRoomHeartbeat(roomId, serverType);
    }

    /**
     * Saves the room target and queues an immediate room heartbeat; calling it again for a new
     * room restarts the single 5 s loop with the new values.
     */
    public void startRoomHeartbeat(String roomId, int serverType) {
        boolean[] $jacocoInit = $jacocoInit();
        this.roomId = roomId;
        $jacocoInit[63] = true;
        // Concatenation stores the int as text, for example 2 becomes "2" in the heartbeat's
        // server_type.
        this.serverType = serverType + "";
        $jacocoInit[64] = true;
        roomHandler.sendEmptyMessage(ROOM_HEARTBEAT_MSG);
        $jacocoInit[65] = true;
    }

    //停止房间心跳
    private void stopRoomHeartbeat() {
        // Queued stop: RoomHandler cancels pending heartbeats and resets the previous-heartbeat
        // fields when it handles the message.
        boolean[] $jacocoInit = $jacocoInit();
        roomHandler.sendEmptyMessage(1);
        $jacocoInit[62] = true;
    }

    /**
     * Leaves the room. roomId is emptied at once while the stop is still queued, so a heartbeat
     * handled before the stop returns early, and the cleared roomActive keeps a later login from
     * rejoining.
     */
    public void clearRoom() {
        boolean[] $jacocoInit = $jacocoInit();
        stopRoomHeartbeat();
        this.roomId = "";
        this.roomActive = false;
        $jacocoInit[68] = true;
    }

    /**
     * Queues stops for both loops but keeps roomId and roomActive, so a later state-1 event still
     * restarts the lobby loop and can rejoin.
     */
    public void stopHeartbeats() {
        boolean[] $jacocoInit = $jacocoInit();
        stopRoomHeartbeat();
        $jacocoInit[86] = true;
        stopLobbyHeartbeat();
        $jacocoInit[87] = true;
    }

    /**
     * Drops every pending message on both handlers, including queued stop commands, so in that
     * case the lastSend fields are not reset.
     */
    public void removeHeartbeatCallbacks() {
        boolean[] $jacocoInit = $jacocoInit();
        roomHandler.removeCallbacksAndMessages(null);
        $jacocoInit[88] = true;
        lobbyHandler.removeCallbacksAndMessages(null);
        $jacocoInit[89] = true;
    }

    /**
     * Wires the Photon client to this manager and logs in. All listeners are installed before
     * login so that the state changes it produces reach them, and login runs only when both the
     * user id and the token are non-empty; otherwise an error is logged.
     */
    public void activeIMWithUserId(String imToken) {
        boolean[] $jacocoInit = $jacocoInit();
        MDLog.i("edwin--activeIMWithUserId->", Thread.currentThread().getName());
        $jacocoInit[69] = true;
        this.userHiId = HiGameKit.getInstance().getCurrentUserHiID();
        $jacocoInit[70] = true;
        // Reacts to connection states: 1 starts the lobby loop and may rejoin the room, 4 with a
        // room id marks it for rejoin, 3 logs out, and 2 with code 403 fetches a new token.
        PhotonIMClient.getInstance().setPhotonIMStateListener(new PhotonIMClient.PhotonIMStateListener() {
            private boolean[] $jacocoData;


            @Override
            public void onStateChange(int state, int code, String msg) {
                boolean[] $jacocoInit2 = $jacocoInit();
                MDLog.i(logTag, String.format("state:%d,threadId:%d,threadName:%s", state, Thread.currentThread().getId(), Thread.currentThread().getName()));
                $jacocoInit2[1] = true;
                MDLog.i("match_maker_im", "state-->" + state + ":code-->" + code + ":msg-->" + msg);
                // Each state-1 event calls startLobbyHeartbeat, and the handler's removeMessages
                // keeps repeated events from stacking loops.
                if (state == 1) {
                    $jacocoInit2[2] = true;
                    RoomImManager.this.startLobbyHeartbeat(); // 初始化大厅心跳
                    $jacocoInit2[3] = true;
                    if (!RoomImManager.this.roomActive) {
                        $jacocoInit2[4] = true;
                    } else if (!StringUtils2.isNotEmpty(RoomImManager.this.roomId)) {
                        $jacocoInit2[5] = true;
                    } else {
                        $jacocoInit2[6] = true;
                        // The rejoin requires both roomActive and a non-empty roomId, and its
                        // callback posts event "10000004" whatever code it receives.
                        HnSendMessageInstance.Companion.getInstance().sendJoinRoom(RoomImManager.this.roomId, new PhotonIMClient.PhotonIMSendCallback() { // 服务端绑定房间

                            private boolean[] $jacocoData;

                            public void onSent(int code, String msg, long retTime) {
                                boolean[] $jacocoInit3 = $jacocoInit();
                                RoomMessageEvent eventBean = new RoomMessageEvent();
                                $jacocoInit3[1] = true;
                                eventBean.setEventid("10000004");
                                $jacocoInit3[2] = true;
                                EventBus.getDefault().post(eventBean);
                                $jacocoInit3[3] = true;
                                MDLog.i("match_maker_im", "code:" + code + "msg: " + msg);
                                $jacocoInit3[4] = true;
                            }

                            private boolean[] $jacocoInit() {
                                boolean[] zArr = this.$jacocoData;
                                if (zArr != null) {
                                    return zArr;
                                }
                                boolean[] probes = Offline.getProbes(-939158700972992642L, "com/pelrotia/matchmaker/hongniang/socket/room/HnImManager$3$1", 5);
                                this.$jacocoData = probes;
                                return probes;
                            }
                        });
                        $jacocoInit2[7] = true;
                    }
                } else {
                    // State 4 returns early only when a room id is held, after flagging roomActive
                    // for the next state-1 rejoin; with an empty room id it falls through to the
                    // checks below, where neither matches.
                    if (state != 4) {
                        $jacocoInit2[8] = true;
                    } else {
                        if (!StringUtils2.isNotEmpty(RoomImManager.this.roomId)) {
                            $jacocoInit2[9] = true;
                        } else {
                            $jacocoInit2[10] = true;
                            RoomImManager.this.roomActive = true;
                            $jacocoInit2[11] = true;
                            $jacocoInit2[19] = true;
                            return;
                        }
                    }
                    if (state == 3) { // 被踢下线
                        $jacocoInit2[12] = true;
                        ToastUtil.show("你的账号已在其他设备登录");
                        $jacocoInit2[13] = true;
                        HiGameKit.logoutAndGoToLoginPage();
                        $jacocoInit2[14] = true;
                    } else if (state != 2) {
                        $jacocoInit2[15] = true;
                    } else {
                        // For state 2 only code 403 acts, by fetching a fresh token; fetchImToken
                        // then calls this method again, which replaces all the listeners and logs
                        // in.
                        if (code == 403) {
                            $jacocoInit2[17] = true;
                            RoomImManager.this.fetchImToken(); // 重新获取im token并登录
                            $jacocoInit2[18] = true;
                        } else {
                            $jacocoInit2[16] = true;
                        }
                    }
                }
                $jacocoInit2[19] = true;
            }

            private boolean[] $jacocoInit() {
                boolean[] zArr = this.$jacocoData;
                if (zArr != null) {
                    return zArr;
                }
                boolean[] probes = Offline.getProbes(9214545729892268345L, "com/pelrotia/matchmaker/hongniang/socket/room/HnImManager$3", 20);
                this.$jacocoData = probes;
                return probes;
            }
        });
        $jacocoInit[71] = true;
        // Incoming messages are handled by HnIMMessageReceiver; this manager does not process them
        // itself.
        PhotonIMClient.getInstance().setPhotonIMMessageReceiver(new HnIMMessageReceiver());
        $jacocoInit[72] = true;
        // The resend callback only logs the outcome of messages the client sends again.
        PhotonIMClient.getInstance().setPhotonIMReSendCallback(new PhotonIMClient.PhotonIMReSendCallback() {
            private boolean[] $jacocoData;


            @Override
            public void onSent(int code, String msg, long retTime, int chatType, String chatWith, String msgId) {
                boolean[] $jacocoInit2 = $jacocoInit();
                MDLog.i("match_maker_im", "code-->" + code + ":msg-->" + msg + ":retTime-->" + retTime + ":chatType-->" + chatType + ":chatWith-->" + chatWith + ":msgId-->" + msgId);
                $jacocoInit2[1] = true;
            }

            private boolean[] $jacocoInit() {
                boolean[] zArr = this.$jacocoData;
                if (zArr != null) {
                    return zArr;
                }
                boolean[] probes = Offline.getProbes(1616115166947996937L, "com/pelrotia/matchmaker/hongniang/socket/room/HnImManager$4", 2);
                this.$jacocoData = probes;
                return probes;
            }
        });
        $jacocoInit[73] = true;
        // A new ImCommonListener is installed on each activation, which gives the client the fixed
        // app version.
        PhotonIMClient.getInstance().setPhotonIMCommonListener(new ImCommonListener(this));
        $jacocoInit[74] = true;
        // Login is skipped when either the user id or the token is empty, and the method falls
        // through to the error log below.
        if (!StringUtils2.isNotEmpty(this.userHiId)) {
            $jacocoInit[75] = true;
        } else if (StringUtils2.isNotEmpty(imToken)) {
            $jacocoInit[77] = true;
            PhotonIMClient.getInstance().attachUserId(this.userHiId);
            $jacocoInit[78] = true;
            // attachUserId runs before login with the same id; an empty map is passed as the extra
            // login parameters.
            PhotonIMClient.getInstance().login(this.userHiId, imToken, new HashMap<>()); // 启动im
            $jacocoInit[79] = true;
            $jacocoInit[81] = true;
            return;
        } else {
            $jacocoInit[76] = true;
        }
        MDLog.e("match_maker_im", "activeIMWithUserId Error, hi_id=" + this.userHiId + "imToken=" + imToken);
        $jacocoInit[80] = true;
        $jacocoInit[81] = true;
    }

    /**
     * The value is copied into the parentTraceId field of every later lobby and room heartbeat.
     */
    public void setParentTraceId(String parentTraceId) {
        boolean[] $jacocoInit = $jacocoInit();
        this.parentTraceId = parentTraceId;
        $jacocoInit[90] = true;
    }

    /**
     * Fetches the class's 107-entry probe array from JaCoCo's offline agent on first use and
     * caches it in the static field.
     */
    private static boolean[] $jacocoInit() {
        boolean[] zArr = $jacocoData;
        if (zArr != null) {
            return zArr;
        }
        boolean[] probes = Offline.getProbes(-2613188497035084083L, "com/pelrotia/matchmaker/hongniang/socket/room/HnImManager", 107);
        $jacocoData = probes;
        return probes;
    }
}
