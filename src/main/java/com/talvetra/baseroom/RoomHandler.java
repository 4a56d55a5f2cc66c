/*
 * Sends room actions to a server and turns the answers into callbacks. Each public action goes
 * through post: request builds a form body of string values, runs the HTTP call from
 * RoomContextHolder on an io thread and parses the answer as JSON on the main thread. The answer
 * then goes to a subscriber held in one composite, so disposeRequests can cancel every pending
 * call. The static helpers take the handler explicitly; they parse a response into a map, report
 * failures as code 10000, and adapt a RoomHttpCallback to a ResultCallback. The class also keeps
 * the room id, server type, seat and mic fields that subclasses read.
 */
package com.talvetra.baseroom;

import android.view.ViewGroup;

import com.cosmos.mdlog.MDLog;
import com.google.gson.Gson;
import com.pelrotia.matchmaker.bean.ChannelInfoBean;
import com.pelrotia.matchmaker.bean.RoomResponse;
import com.pelrotia.matchmaker.http.HttpClient;
import com.talvetra.baseroom.callback.ResultCallback;
import com.talvetra.baseroom.callback.RoomHttpCallback;
import com.talvetra.baseroom.gift.bean.SendGiftInfoBean;

import org.json.JSONObject;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subscribers.DisposableSubscriber;

public class RoomHandler {

    /**
     * Code that notifyError passes to callbacks in place of a server result code.
     */
    static final int ERROR_CODE = 10000;

    /**
     * Target type for Gson when notifyResult parses a whole JSON response into a Map<String,
     * Object>.
     */
    final Type mapType = new MapTypeToken(this).getType();

    private final Gson gson = new Gson();

    private final CompositeDisposable disposables = new CompositeDisposable();

    protected String serverType;

    protected String roomId;

    protected ViewGroup giftContainer;

    protected SendGiftInfoBean lastGift;

    protected boolean minimized;

    protected int seatState;

    /**
     * -1 is the value restored when a seat is left or the room is released.
     */
    protected int seatPosition = -1;

    protected boolean micOpen;

    static Gson getGson(RoomHandler handler) {
        return handler.gson;
    }

    /**
     * Parses the whole response, not just its data part, so the map also holds the ec and em keys.
     * The code comes from ec and the message from em. org.json's optInt and optString return 0 and
     * an empty string when a key is missing, so a response without ec reports code 0. A null
     * callback returns before any parsing. Gson turns map numbers into Double, so
     * {"ec":0,"data":{"seat":3}} yields data.seat = 3.0.
     */
    static void notifyResult(RoomHandler handler, ResultCallback callback, JSONObject response) {
        if (callback == null) {
            return;
        }
        Map<String, Object> data = handler.gson.fromJson(response.toString(), handler.mapType);
        callback.callback(response.optInt("ec"), response.optString("em"), data);
    }

    /**
     * Logs the error, then reports ERROR_CODE with the throwable's message, which may be null, and
     * no data map.
     */
    static void notifyError(RoomHandler handler, ResultCallback callback, Throwable error) {
        MDLog.i("RoomHandler", "error", String.valueOf(error));
        if (callback != null) {
            callback.callback(ERROR_CODE, error.getMessage(), null);
        }
    }

    /**
     * Calls both methods of the callback, in order. The first gets the map. The second gets only
     * the map's data entry serialized back to JSON, or an empty string when there is no map or no
     * data entry. Because map numbers are Double, {"data":{"seat":3}} reaches callbackOb as
     * {"seat":3.0}. The callback must not be null.
     */
    static void deliver(RoomHttpCallback callback, int code, String msg, Map<String, Object> data) {
        callback.callback(code, msg, data);
        Object body = data == null ? null : data.get("data");
        callback.callbackOb(code, msg, body == null ? "" : new Gson().toJson(body));
    }

    /**
     * Adapts a RoomHttpCallback to the ResultCallback that the request methods take, sending each
     * result through deliver; a null callback stays null, so no adapter is ever called.
     */
    static ResultCallback wrap(final RoomHttpCallback callback) {
        if (callback == null) {
            return null;
        }
        return new ResultCallback() {
            @Override
            public void callback(int code, String msg, Map<String, Object> data) {
                deliver(callback, code, msg, data);
            }
        };
    }

    public String getServerType() {
        return serverType;
    }

    public void setServerType(String serverType) {
        this.serverType = serverType;
    }

    public String getRoomId() {
        return roomId;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public void minimize() {
        minimized = true;
    }

    public boolean isMinimized() {
        return minimized;
    }

    /**
     * Ignores a null response; otherwise stores the server type as text via String.valueOf.
     */
    public void onServerChanged(RoomResponse response) {
        if (response != null) {
            serverType = String.valueOf(response.getServerType());
        }
    }

    /**
     * Keeps the current server type when the info or its server type is null.
     */
    public void onServerChanged(ChannelInfoBean info) {
        if (info != null && info.getServerType() != null) {
            serverType = info.getServerType();
        }
    }

    public void setGiftContainer(ViewGroup container) {
        this.giftContainer = container;
    }

    public void showGiftEffect(SendGiftInfoBean bean) {
        lastGift = bean;
    }

    /**
     * Sets the local mic flag at once, whatever the server later answers. The openMic or closeMic
     * action is sent only when notifyServer is true and a room id is known, and its answer goes to
     * a subscriber that has no callback.
     */
    public void updateMicState(boolean open, boolean notifyServer) {
        micOpen = open;
        if (notifyServer && roomId != null) {
            Map<String, Object> params = new HashMap<>();
            params.put("roomId", roomId);
            post(open ? "openMic" : "closeMic", params, new EmptyResponseSubscriber(this));
        }
    }

    public void updateSeat(int state, int position) {
        seatState = state;
        seatPosition = position;
    }

    public int getSeatState() {
        return seatState;
    }

    public int getSeatPosition() {
        return seatPosition;
    }

    public boolean isMicOpen() {
        return micOpen;
    }

    /**
     * Builds the form body and returns a cold Flowable, so nothing is sent until it is subscribed.
     * Params with null values are skipped and every other value becomes text; an Integer 3 becomes
     * "3" and a Double 2.0 becomes "2.0".
     */
    protected Flowable<JSONObject> request(final String action, Map<String, ?> params) {
        final Map<String, String> body = new HashMap<>();
        if (params != null) {
            for (Map.Entry<String, ?> entry : params.entrySet()) {
                if (entry.getValue() != null) {
                    body.put(entry.getKey(), String.valueOf(entry.getValue()));
                }
            }
        }
        // Put after the params are copied, so a params entry named action is replaced.
        body.put("action", action);
        // When no room id is stored, the first request that carries a roomId sets it. After that,
        // requests without a roomId get the stored one added, while an explicit roomId in params
        // is sent as given and does not replace the stored id.
        if (roomId == null && body.get("roomId") != null) {
            roomId = body.get("roomId");
        }
        if (roomId != null && body.get("roomId") == null) {
            body.put("roomId", roomId);
        }
        // subscribeOn below moves this block to an io thread, so the synchronous doPost call runs
        // off the main thread.
        return Flowable.<String>create(emitter -> {
            HttpClient http = RoomContextHolder.getInstance().getHttp();
            // The client is read at subscribe time, so one set after request was built is still
            // used; RxJava delivers the exception thrown here to the subscriber's onError.
            if (http == null) {
                throw new IllegalStateException("no http client for " + action);
            }
            String answer = http.doPost(body);
            // A null or empty answer becomes an error rather than an item, so subscribers never
            // receive an empty body.
            if (answer == null || answer.isEmpty()) {
                emitter.tryOnError(new IllegalStateException("empty answer for " + action));
                return;
            }
            // The single answer is then parsed by JSONObject, and a parse failure also goes to
            // onError; the result is delivered on the Android main thread.
            emitter.onNext(answer);
            emitter.onComplete();
        }, BackpressureStrategy.LATEST)
                .map(JSONObject::new)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Keeps every subscription in the composite, so disposeRequests can cancel all pending calls
     * at once.
     */
    protected void post(String action, Map<String, ?> params, DisposableSubscriber<JSONObject> subscriber) {
        disposables.add(request(action, params).subscribeWith(subscriber));
    }

    public void createRoom(Map<String, ?> params, ResultCallback callback) {
        post("createRoom", params, new CreateRoomSubscriber(this, callback));
    }

    public void applyUpSeat(Map<String, ?> params, ResultCallback callback) {
        post("applyUpSeat", params, new ApplyUpSeatSubscriber(this, callback));
    }

    /**
     * Sends the same applyUpSeat action as applyUpSeat; only the subscriber that handles the
     * answer differs.
     */
    public void applyUpSeatByPosition(Map<String, ?> params, ResultCallback callback) {
        post("applyUpSeat", params, new ApplyUpSeatAltSubscriber(this, callback));
    }

    public void cancelApplyUpSeat(Map<String, ?> params, ResultCallback callback) {
        post("cancelApplyUpSeat", params, new CancelApplyUpSeatSubscriber(this, callback));
    }

    public void rejectApplyUpSeat(Map<String, ?> params, ResultCallback callback) {
        post("rejectApplyUpSeat", params, new RejectApplyUpSeatSubscriber(this, callback));
    }

    public void inviteUpSeat(Map<String, ?> params, ResultCallback callback) {
        post("inviteUpSeat", params, new InviteUpSeatSubscriber(this, callback));
    }

    public void confirmInviteUpSeat(Map<String, ?> params, ResultCallback callback) {
        post("confirmInviteUpSeat", params, new SeatPositionSubscriber(this, callback));
    }

    public void rejectInviteUpSeat(Map<String, ?> params, ResultCallback callback) {
        post("rejectInviteUpSeat", params, new RejectInviteUpSeatSubscriber(this, callback));
    }

    public void confirmInviteMediaConnection(Map<String, ?> params, ResultCallback callback) {
        post("confirmInviteMediaConnection", params, new ConfirmInviteMediaSubscriber(this, callback));
    }

    public void clearCandidateQueue(Map<String, ?> params, ResultCallback callback) {
        post("clearCandidateQueue", params, new ClearCandidateQueueSubscriber(this, callback));
    }

    public void forbidChannel(Map<String, ?> params, ResultCallback callback) {
        post("forbidChannel", params, new ForbidChannelSubscriber(this, callback));
    }

    public void leaveSeat(Map<String, ?> params, ResultCallback callback) {
        post("leaveSeat", params, new LeaveSeatSubscriber(this, callback));
    }

    /**
     * Sends any action name through a pass-through subscriber; RoomManager routes its mic and
     * remote-mute actions through here.
     */
    public void requestAction(String action, Map<String, ?> params, ResultCallback callback) {
        post(action, params, new PassThroughSubscriber(this, callback));
    }

    /**
     * The answer goes to a subscriber that has no callback, so heartbeat results reach no caller.
     */
    public void heartbeat(Map<String, ?> params) {
        post("heartbeat", params, new EmptyResponseSubscriber(this));
    }

    /**
     * CompositeDisposable.clear disposes pending requests but leaves the composite usable, so
     * later posts still work.
     */
    public void disposeRequests() {
        disposables.clear();
    }
}
