/*
 * Ties the server room actions of RoomHandler to a local media engine, an IM room manager and a
 * periodic heartbeat. Most RoomHttpCallback overloads wrap the caller's callback in a
 * ResultCallback that first updates local state on code 0, for a room entered or left, a seat
 * taken or left, or a mic or remote mute change. Only then does it call deliver, so the caller
 * sees the new state, and the caller is called on failure too. Media runs through initMedia,
 * connectMedia and leaveMedia, and resetMedia and release tear everything down. Several setters
 * only record a value in a field.
 */
package com.talvetra.baseroom;

import android.content.Context;
import android.view.SurfaceView;
import android.view.View;
import android.widget.FrameLayout;

import com.pelrotia.matchmaker.bean.RoomResponse;
import com.pelrotia.matchmaker.hongniang.socket.room.HnImRoomManager;
import com.pelrotia.matchmaker.util.NumberUtils;
import com.talvetra.baseroom.callback.ResultCallback;
import com.talvetra.baseroom.callback.RoomHttpCallback;
import com.talvetra.baseroom.gift.bean.SendGiftInfoBean;
import com.talvetra.momomediaext.MMLiveEngine;
import com.talvetra.momomediaext.utils.MMLiveEngineConfig;
import com.talvetra.momomediaext.utils.MMLiveRoomParams;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.Flowable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class RoomManager extends RoomHandler {

    public static final int MIC_CLOSED = 0;

    public static final int MIC_OPEN = 1;

    public static final int MODE_DEFAULT = 0;

    /**
     * Seconds between heartbeat requests; startHeartbeat sends the first one at once.
     */
    static final long HEARTBEAT_SECONDS = 30L;

    private long enterRoomTime;

    private long enterTime;

    private String userId;

    private int mode = MODE_DEFAULT;

    private int micState = MIC_CLOSED;
    private boolean exiting;
    private int state;

    private Object imManager;

    private Object mediaCallback;

    private Object eventHandler;

    private Object operator;

    private Object lastPacket;

    private Object lastEvent;

    private Object packetListener;

    private MMLiveEngine engine;

    private View localView;

    /**
     * Remote views cached by uid; leaveMedia empties the map, so new views are made after a
     * reconnect.
     */
    private final Map<Long, View> remoteViews = new HashMap<>();

    /**
     * Remote mute results by uid, written only by successful muteRemote and unmuteRemote answers.
     */
    private final Map<Long, Boolean> remoteMuted = new HashMap<>();

    private Disposable heartbeat;

    private boolean inRoom;

    /**
     * True once initMedia has run, until resetMedia; connectMedia and startPreview call initMedia
     * while it is false.
     */
    private boolean mediaReady;

    private boolean mediaConnected;

    private boolean previewing;

    private boolean previewVisible = true;

    private boolean localAudioMuted;

    private boolean localAudio = true;

    private boolean localVideo = true;

    private boolean localStreamMuted;

    private boolean publishStopped;

    private boolean speakerOn = true;

    private boolean muted;

    private boolean micMuted;

    private boolean cameraClosed;

    private boolean inBackground;

    private int volume = 100;

    private int videoWidth;

    private int videoHeight;

    private int subscribeRole;

    private int publishRole;

    private boolean streamAudio = true;

    private boolean streamVideo = true;

    public long getEnterRoomTime() {
        return enterRoomTime;
    }

    public void setEnterRoomTime(long enterRoomTime) {
        this.enterRoomTime = enterRoomTime;
    }

    public long getEnterTime() {
        return enterTime;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public boolean isInRoom() {
        return inRoom;
    }

    /**
     * Stores the IM manager before the request, so the success path and later leaves can use it.
     * On code 0 it marks the room entered and records the time, then reads data.serverType. It
     * joins media only if initMedia already ran, without publishing and with the mic muted, and
     * reconnects the IM manager when it is an HnImRoomManager. The caller's callback runs on every
     * result, after these steps.
     */
    public void enterRoom(Map<String, ?> params, Object imManager, final RoomHttpCallback callback) {
        this.imManager = imManager;
        post("enterRoom", params, new PassThroughSubscriber(this, (code, msg, data) -> {
            if (code == 0) {
                inRoom = true;
                enterTime = System.currentTimeMillis();
                if (data != null && data.get("data") instanceof Map) {
                    Object type = ((Map<?, ?>) data.get("data")).get("serverType");
                    if (type != null) {
                        // Gson parses JSON numbers as Double, so a type of 2 arrives as 2.0;
                        // intValue keeps the stored text as "2" rather than "2.0" before it is
                        // passed through NumberUtils.toInt.
                        serverType = type instanceof Double
                                ? String.valueOf(((Double) type).intValue()) : String.valueOf(type);
                    }
                }
                if (mediaReady) {
                    connectMedia(false, true);
                }
                if (this.imManager instanceof HnImRoomManager) {
                    ((HnImRoomManager) this.imManager).reconnect(roomId, NumberUtils.toInt(serverType));
                }
            }
            if (callback != null) {
                deliver(callback, code, msg, data);
            }
        }));
    }

    public void exitRoom(Map<String, ?> params, RoomHttpCallback callback) {
        // exitRoom and leaveRoom send different actions but share the same success handling from
        // leaving.
        post("exitRoom", params, new PassThroughSubscriber(this, leaving(callback)));
    }

    public void exitRoomRequest(Map<String, ?> params, RoomHttpCallback callback) {
        exitRoom(params, callback);
    }

    public void leaveRoom(Map<String, ?> params, RoomHttpCallback callback) {
        post("leaveRoom", params, new PassThroughSubscriber(this, leaving(callback)));
    }

    public void leaveRoomRequest(Map<String, ?> params, RoomHttpCallback callback) {
        leaveRoom(params, callback);
    }

    /**
     * With no known room id the params stay empty, and request adds no roomId either, since none
     * is stored.
     */
    public void leaveRoom() {
        Map<String, Object> params = new HashMap<>();
        if (roomId != null) {
            params.put("roomId", roomId);
        }
        leaveRoom(params, null);
    }

    public void leave() {
        leaveRoom();
    }

    /**
     * On code 0 it marks the room left, stops the heartbeat, leaves media without releasing the
     * engine, and disconnects an HnImRoomManager. The caller then gets the result, whether it
     * succeeded or not.
     */
    private ResultCallback leaving(final RoomHttpCallback callback) {
        return (code, msg, data) -> {
            if (code == 0) {
                inRoom = false;
                stopHeartbeat();
                leaveMedia();
                if (imManager instanceof HnImRoomManager) {
                    ((HnImRoomManager) imManager).disconnect();
                }
            }
            if (callback != null) {
                deliver(callback, code, msg, data);
            }
        };
    }

    public void applyUpSeat(Map<String, ?> params, RoomHttpCallback callback) {
        applyUpSeat(params, wrap(callback));
    }

    /**
     * Sends the applyUpSeat action through the subscriber of applyUpSeatByPosition.
     */
    public void applyHoster(Map<String, ?> params, RoomHttpCallback callback) {
        applyUpSeatByPosition(params, wrap(callback));
    }

    public void cancelApplyUpSeat(Map<String, ?> params, RoomHttpCallback callback) {
        cancelApplyUpSeat(params, wrap(callback));
    }

    public void confirmInviteUpSeat(Map<String, ?> params, RoomHttpCallback callback) {
        // confirmInviteUpSeat and confirmUpSeat send different actions, but both start publishing
        // on success through seated.
        confirmInviteUpSeat(params, seated(callback));
    }

    public void confirmUpSeat(Map<String, ?> params, RoomHttpCallback callback) {
        confirmInviteMediaConnection(params, seated(callback));
    }

    /**
     * On code 0 it starts the local preview, then connects media as a publisher and keeps the
     * current local mute state. For example, once enterRoom has joined media muted,
     * localAudioMuted is true. A newly seated user therefore stays muted until setMicMuted(false),
     * setLocalAudio(true) or muteLocalAudio(false) runs.
     */
    private ResultCallback seated(final RoomHttpCallback callback) {
        return (code, msg, data) -> {
            if (code == 0) {
                startPreview();
                connectMedia(true, localAudioMuted);
            }
            if (callback != null) {
                deliver(callback, code, msg, data);
            }
        };
    }

    public void rejectInviteUpSeat(Map<String, ?> params, RoomHttpCallback callback) {
        rejectInviteUpSeat(params, wrap(callback));
    }

    /**
     * On code 0 it resets the seat to state 0 and position -1, stops a running preview and marks
     * publishing stopped; the media room connection stays open.
     */
    public void leaveSeat(Map<String, ?> params, final RoomHttpCallback callback) {
        leaveSeat(params, (ResultCallback) (code, msg, data) -> {
            if (code == 0) {
                updateSeat(0, -1);
                if (engine != null && previewing) {
                    engine.stopPreview();
                }
                previewing = false;
                publishStopped = true;
            }
            if (callback != null) {
                deliver(callback, code, msg, data);
            }
        });
    }

    public void openMic(Map<String, ?> params, RoomHttpCallback callback) {
        micRequest("openMic", params, callback, MIC_OPEN);
    }

    public void closeMic(Map<String, ?> params, RoomHttpCallback callback) {
        micRequest("closeMic", params, callback, MIC_CLOSED);
    }

    public void openMicrophone(Map<String, ?> params, RoomHttpCallback callback) {
        openMic(params, callback);
    }

    public void muteMicrophone(Map<String, ?> params, RoomHttpCallback callback) {
        closeMic(params, callback);
    }

    /**
     * Unlike updateMicState, this changes the mic state only after the server answers with code 0,
     * applying MIC_OPEN or MIC_CLOSED through setMicState.
     */
    private void micRequest(String action, Map<String, ?> params, final RoomHttpCallback callback, final int state) {
        requestAction(action, params, (code, msg, data) -> {
            if (code == 0) {
                setMicState(state);
            }
            if (callback != null) {
                deliver(callback, code, msg, data);
            }
        });
    }

    public void sendMicRequest(Map<String, ?> params, RoomHttpCallback callback) {
        requestAction("micRequest", params, wrap(callback));
    }

    public void sendJoinRequest(Map<String, ?> params, RoomHttpCallback callback) {
        requestAction("joinRequest", params, wrap(callback));
    }

    public void muteRemote(Map<String, ?> params, RoomHttpCallback callback) {
        remoteMute(params, true, callback);
    }

    public void unmuteRemote(Map<String, ?> params, RoomHttpCallback callback) {
        remoteMute(params, false, callback);
    }

    /**
     * The uid is read before the request and recorded only on success. It is parsed from its text
     * form, so an Integer 42 or "42" is stored under 42L. A Double 42.0 becomes "42.0" and fails
     * to parse, so nothing is recorded, though the callback still runs.
     */
    private void remoteMute(Map<String, ?> params, final boolean mute, final RoomHttpCallback callback) {
        final Object uid = params == null ? null : params.get("remoteUid");
        requestAction(mute ? "muteRemote" : "unmuteRemote", params, (code, msg, data) -> {
            if (code == 0 && uid != null) {
                try {
                    remoteMuted.put(Long.parseLong(String.valueOf(uid)), mute);
                } catch (NumberFormatException ignored) {
                }
            }
            if (callback != null) {
                deliver(callback, code, msg, data);
            }
        });
    }

    /**
     * A uid with no entry counts as not muted.
     */
    public boolean isRemoteMuted(long uid) {
        Boolean m = remoteMuted.get(uid);
        return m != null && m;
    }

    /**
     * Any state other than MIC_CLOSED counts as open; a state of 2 sets micOpen to true.
     */
    public void setMicState(int state) {
        micState = state;
        micOpen = state != MIC_CLOSED;
    }

    public int getMicState() {
        return micState;
    }

    /**
     * Unlike setMicState, this maps the flag to MIC_OPEN or MIC_CLOSED and may also notify the
     * server through updateMicState.
     */
    public void refreshState(boolean open, boolean notifyServer) {
        updateMicState(open, notifyServer);
        micState = open ? MIC_OPEN : MIC_CLOSED;
    }

    public void switchMode(int mode) {
        this.mode = mode;
    }

    public int getMode() {
        return mode;
    }

    public void updateChannelInfo(Object info) {
        if (info instanceof RoomResponse) {
            onServerChanged((RoomResponse) info);
        }
    }

    /**
     * Does nothing when media is false. Otherwise it leaves and rejoins the media room as a
     * publisher, muted when openMic is false.
     */
    public void reconnectChannel(boolean media, boolean openMic) {
        if (media) {
            leaveMedia();
            connectMedia(true, !openMic);
        }
    }

    /**
     * Stopping first keeps a single timer. interval with a zero initial delay ticks at once, then
     * every 30 seconds on an io thread. roomId is read at each tick, so a room id set later is
     * picked up.
     */
    public void startHeartbeat() {
        stopHeartbeat();
        heartbeat = Flowable.interval(0L, HEARTBEAT_SECONDS, java.util.concurrent.TimeUnit.SECONDS, Schedulers.io())
                .subscribe(tick -> {
                    Map<String, Object> params = new HashMap<>();
                    if (roomId != null) {
                        params.put("roomId", roomId);
                    }
                    heartbeat(params);
                });
    }

    public boolean isHeartbeating() {
        // Becomes false after stopHeartbeat, which both disposes and nulls the field.
        return heartbeat != null && !heartbeat.isDisposed();
    }

    private void stopHeartbeat() {
        if (heartbeat != null) {
            heartbeat.dispose();
            heartbeat = null;
        }
    }

    public void sendPacket(Object packet) {
        lastPacket = packet;
    }

    public void handlePacket(Object packet) {
        lastPacket = packet;
    }

    public Object getLastPacket() {
        return lastPacket;
    }

    public void bindListener(Object listener) {
        packetListener = listener;
    }

    public void postEvent(Object event) {
        lastEvent = event;
    }

    public void setEventHandler(Object handler) {
        eventHandler = handler;
    }

    public Object getEventHandler() {
        return eventHandler;
    }

    public void setOperator(Object operator) {
        this.operator = operator;
    }

    public void setMediaCallback(Object callback) {
        mediaCallback = callback;
    }

    public void setMediaAdapter(Object adapter) {
        mediaCallback = adapter;
    }

    public Object getMediaCallback() {
        return mediaCallback;
    }

    public void showGift(SendGiftInfoBean bean) {
        showGiftEffect(bean);
    }

    /**
     * Creates the engine only on the first call, using the userId set at that moment, so setUserId
     * has to come first for the engine to get it. The context comes from RoomContextHolder, so
     * without BaseRoomManager.init the engine gets a null context. Later calls only set the flags
     * again.
     */
    public void initMedia() {
        if (engine == null) {
            MMLiveEngineConfig config = new MMLiveEngineConfig();
            config.userId = userId;
            engine = new MMLiveEngine(config, MMLiveEngine.MMLiveEngineType.LIVE_ENGINE_TYPE_PUSH,
                    RoomContextHolder.getInstance().getContext());
        }
        mediaReady = true;
        com.talvetra.baseroom.media.MediaEngineState.setEngineCreated(true);
    }

    public void prepareLocalVideo() {
        initMedia();
        startPreview();
    }

    /**
     * previewing is set before the engine call. The local view is passed only when it is a
     * SurfaceView; with no context, getLocalVideoView returns null and null is passed.
     */
    public void startPreview() {
        if (!mediaReady) {
            initMedia();
        }
        previewing = true;
        View view = getLocalVideoView();
        engine.startPreview(view instanceof SurfaceView ? (SurfaceView) view : null);
    }

    public MMLiveEngine getEngine() {
        return engine;
    }

    public boolean isPreviewing() {
        return previewing;
    }

    /**
     * Joins the engine's room only on the first connect, reading roomId and userId at that moment.
     * Later calls, such as seated after enterRoom, skip joinRoom and only update the publish and
     * mute flags.
     */
    public void connectMedia(boolean publish, boolean micMuted) {
        if (!mediaReady) {
            initMedia();
        }
        if (!mediaConnected) {
            MMLiveRoomParams params = new MMLiveRoomParams();
            params.roomId = roomId;
            params.userId = userId;
            engine.joinRoom(params);
        }
        mediaConnected = true;
        publishStopped = !publish;
        muteLocalAudio(micMuted);
    }

    public boolean isMediaConnected() {
        return mediaConnected;
    }

    /**
     * Tells the engine to leave, or to stop previewing, only for whichever is active, then resets
     * both flags and drops the cached remote views. The engine itself is kept, so connectMedia can
     * join again without initMedia.
     */
    public void leaveMedia() {
        if (engine != null) {
            if (mediaConnected) {
                engine.leaveRoom();
            }
            if (previewing) {
                engine.stopPreview();
            }
        }
        mediaConnected = false;
        previewing = false;
        remoteViews.clear();
    }

    /**
     * Releases and forgets the engine. With mediaReady false, the next connectMedia or
     * startPreview creates a new engine, and the local view is recreated as well.
     */
    public void resetMedia() {
        leaveMedia();
        if (engine != null) {
            engine.release();
            engine = null;
        }
        mediaReady = false;
        localView = null;
    }

    /**
     * Restores the stream flags to the values their field initializers give.
     */
    public void resetStream() {
        streamAudio = true;
        streamVideo = true;
        localStreamMuted = false;
        publishStopped = false;
    }

    /**
     * Created once and cached; while no context is set it returns null and tries again on the next
     * call.
     */
    public View getLocalVideoView() {
        if (localView == null) {
            Context context = RoomContextHolder.getInstance().getContext();
            localView = context == null ? null : new SurfaceView(context);
        }
        return localView;
    }

    public View getLocalView() {
        return getLocalVideoView();
    }

    /**
     * Returns one cached FrameLayout per uid, created on first request; a null uid or a missing
     * context gives null, and a null view is not cached.
     */
    public View getRemoteView(Long uid) {
        if (uid == null) {
            return null;
        }
        View view = remoteViews.get(uid);
        if (view == null) {
            view = newView();
            if (view != null) {
                remoteViews.put(uid, view);
            }
        }
        return view;
    }

    public View getVideoView(Long uid) {
        return getRemoteView(uid);
    }

    private View newView() {
        Context context = RoomContextHolder.getInstance().getContext();
        return context == null ? null : new FrameLayout(context);
    }

    public void muteLocalAudio(boolean muted) {
        localAudioMuted = muted;
    }

    public boolean isLocalAudioMuted() {
        return localAudioMuted;
    }

    /**
     * Disabling local audio also marks it muted, which seated then passes on to connectMedia.
     */
    public void setLocalAudio(boolean enabled) {
        localAudio = enabled;
        localAudioMuted = !enabled;
    }

    public void setLocalVideo(boolean enabled) {
        localVideo = enabled;
    }

    public void setLocalStreamMuted(boolean muted, boolean video) {
        localStreamMuted = muted;
        localVideo = video;
    }

    public void setPublishStopped(boolean stopped) {
        publishStopped = stopped;
    }

    public void setStreamState(boolean audio, boolean video) {
        streamAudio = audio;
        streamVideo = video;
    }

    public void setStreamRoles(int subscribeRole, int publishRole) {
        this.subscribeRole = subscribeRole;
        this.publishRole = publishRole;
    }

    public void setPreviewVisible(boolean visible, boolean animate) {
        previewVisible = visible;
    }

    public void setVideoSize(int width, int height) {
        videoWidth = width;
        videoHeight = height;
    }

    public void setVideoEncodeSize(int width, int height) {
        setVideoSize(width, height);
    }

    public void setSpeakerOn(boolean on) {
        speakerOn = on;
    }

    public boolean isSpeakerOn() {
        return speakerOn;
    }

    public void setVolume(int volume) {
        this.volume = volume;
    }

    public int getVolume() {
        return volume;
    }

    public void setMute(boolean mute) {
        muted = mute;
    }

    public void setMuted(boolean mute) {
        muted = mute;
    }

    /**
     * Also sets the local audio mute flag that seated reads.
     */
    public void setMicMuted(boolean mute) {
        micMuted = mute;
        muteLocalAudio(mute);
    }

    public void setCameraClosed(boolean closed) {
        cameraClosed = closed;
    }

    public void setSeatState(int state) {
        seatState = state;
    }

    public void setInBackground(boolean background) {
        inBackground = background;
    }

    public void resumeRoom() {
        minimized = false;
    }

    public void restoreFromFloat() {
        minimized = false;
    }

    /**
     * Stops the heartbeat, releases media, and resets room, seat and mic state to their defaults.
     * Pending requests and listeners are kept; release clears those as well.
     */
    public void releaseRoom() {
        stopHeartbeat();
        resetMedia();
        inRoom = false;
        minimized = false;
        seatState = 0;
        seatPosition = -1;
        micState = MIC_CLOSED;
        micOpen = false;
    }

    /**
     * Full teardown: runs releaseRoom, then clears the shared engine-created flag. It cancels
     * pending requests so their callbacks no longer run, and drops the listener, IM manager and
     * gift container references.
     */
    public void release() {
        releaseRoom();
        com.talvetra.baseroom.media.MediaEngineState.setEngineCreated(false);
        disposeRequests();
        mediaCallback = null;
        eventHandler = null;
        packetListener = null;
        imManager = null;
        giftContainer = null;
    }

    public void setExiting(boolean exiting) {
        this.exiting = exiting;
    }

    public void setState(int state) {
        this.state = state;
    }
}
