// Stand-in for the Photon IM SDK (IM server backed, not served): keeps the connection state, answers each send on the sender's callback (with the relay's refusal, if it refused), hands messages addressed to the signed-in user, or handed over as packets, to the registered receiver, and passes messages to a joined room to the server stand-in's room relay and other messages (one-to-one, family) to its message relay.
package com.cosmos.photon.im;

import android.text.TextUtils;

import com.cosmos.photon.im.messagebody.PhotonIMTextBody;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Scanner;
import java.util.Set;

public final class PhotonIMClient {
    public static final int STATE_CONNECTED = 1;
    public static final int STATE_AUTH_FAILED = 2;
    public static final int STATE_KICKED = 3;
    public static final int STATE_DISCONNECTED = 4;

    public static final int CODE_OK = 0;
    public static final int CODE_NOT_CONNECTED = -1;
    public static final int CODE_BAD_MESSAGE = -2;

    private static final PhotonIMClient INSTANCE = new PhotonIMClient();

    private String attachedUserId;
    private String loginUserId;
    private int state = STATE_DISCONNECTED;
    private final Set<String> rooms = new HashSet<>();
    private final Map<String, String> loginExtras = new HashMap<>();
    private PhotonIMStateListener stateListener;
    private PhotonIMMessageReceiver messageReceiver;
    private PhotonIMReSendCallback reSendCallback;
    private PhotonIMCommonListener commonListener;

    private PhotonIMClient() {
    }

    public static PhotonIMClient getInstance() {
        return INSTANCE;
    }

    public interface PhotonIMSendCallback {
        void onSent(int code, String msg, long retTime);
    }

    public interface PhotonIMReSendCallback {
        void onSent(int code, String msg, long retTime, int chatType, String chatWith, String msgId);
    }

    public interface PhotonIMStateListener {
        void onStateChange(int state, int code, String msg);
    }

    public interface PhotonIMMessageReceiver {
        void onRecvMessage(PhotonIMMessage message);
    }

    public abstract static class PhotonIMCommonListener {
        public abstract String onAppVersion();
    }

    public synchronized void setPhotonIMStateListener(PhotonIMStateListener listener) {
        stateListener = listener;
    }

    public synchronized void setPhotonIMMessageReceiver(PhotonIMMessageReceiver receiver) {
        messageReceiver = receiver;
    }

    public synchronized void setPhotonIMReSendCallback(PhotonIMReSendCallback callback) {
        reSendCallback = callback;
    }

    public synchronized void setPhotonIMCommonListener(PhotonIMCommonListener listener) {
        commonListener = listener;
    }

    public synchronized void attachUserId(String userId) {
        attachedUserId = userId;
    }

    public synchronized void detachUserId() {
        attachedUserId = null;
    }

    public void login(String userId, String token, Map<String, String> extras) {
        int newState;
        int code;
        synchronized (this) {
            loginExtras.clear();
            if (extras != null) {
                loginExtras.putAll(extras);
            }
            if (TextUtils.isEmpty(userId) || TextUtils.isEmpty(token)) {
                newState = STATE_AUTH_FAILED;
                code = 403;
                loginUserId = null;
            } else {
                newState = STATE_CONNECTED;
                code = CODE_OK;
                loginUserId = userId;
            }
        }
        changeState(newState, code, "");
    }

    public void logout() {
        boolean wasConnected;
        synchronized (this) {
            wasConnected = state == STATE_CONNECTED;
            loginUserId = null;
            rooms.clear();
        }
        if (wasConnected) {
            changeState(STATE_DISCONNECTED, CODE_OK, "logout");
        }
    }

    public void sendMessage(PhotonIMMessage message, long timeout, PhotonIMSendCallback callback) {
        long now = System.currentTimeMillis();
        int code;
        String msg;
        boolean toSelf;
        boolean toRoom;
        boolean toOthers;
        PhotonIMMessageReceiver receiver;
        synchronized (this) {
            receiver = messageReceiver;
            if (state != STATE_CONNECTED) {
                code = CODE_NOT_CONNECTED;
                msg = "not connected";
                toSelf = false;
                toRoom = false;
                toOthers = false;
            } else if (message == null || TextUtils.isEmpty(message.to)) {
                code = CODE_BAD_MESSAGE;
                msg = "no receiver";
                toSelf = false;
                toRoom = false;
                toOthers = false;
            } else if (isLobbyHeartbeat(message)) {
                code = CODE_OK;
                msg = "";
                toSelf = false;
                toRoom = false;
                toOthers = false;
            } else {
                code = CODE_OK;
                msg = "";
                toSelf = message.to.equals(loginUserId);
                toRoom = rooms.contains(message.to);
                toOthers = !toSelf && !toRoom;
            }
        }
        JSONObject refused = toRoom || toOthers ? relay(message, toRoom ? "im/room" : "im/msg") : null;
        if (refused != null) {
            code = refused.optInt("ec");
            msg = refused.optString("em");
        }
        if (callback != null) {
            callback.onSent(code, msg, now);
        }
        if (toSelf && receiver != null) {
            receiver.onRecvMessage(message);
        }
    }

    /** Hands the message to the server stand-in's relay; its answer when the relay refused it, else null. */
    private static JSONObject relay(PhotonIMMessage message, String path) {
        String server = System.getProperty("matchmaker.server");
        if (server == null) {
            return null;
        }
        StringBuilder form = new StringBuilder();
        try {
            form.append("id=").append(URLEncoder.encode(String.valueOf(message.id), "UTF-8"))
                    .append("&from=").append(URLEncoder.encode(String.valueOf(message.from), "UTF-8"))
                    .append("&to=").append(URLEncoder.encode(message.to, "UTF-8"))
                    .append("&chatType=").append(message.chatType)
                    .append("&content=").append(URLEncoder.encode(String.valueOf(message.body), "UTF-8"));
            HttpURLConnection http = (HttpURLConnection) new URL(server + path).openConnection();
            http.setDoOutput(true);
            http.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            http.getOutputStream().write(form.toString().getBytes(StandardCharsets.UTF_8));
            try (Scanner answer = new Scanner(http.getInputStream(), "UTF-8").useDelimiter("\\A")) {
                JSONObject json = new JSONObject(answer.hasNext() ? answer.next() : "{}");
                return json.optInt("ec") != 0 ? json : null;
            }
        } catch (IOException | JSONException ignored) {
            return null;
        }
    }

    public void sendJoinRoom(String roomId, long timeout, PhotonIMSendCallback callback) {
        int code;
        synchronized (this) {
            code = state == STATE_CONNECTED && !TextUtils.isEmpty(roomId) ? CODE_OK : CODE_NOT_CONNECTED;
            if (code == CODE_OK) {
                rooms.add(roomId);
            }
        }
        if (callback != null) {
            callback.onSent(code, code == CODE_OK ? "" : "not connected", System.currentTimeMillis());
        }
    }

    public void sendQuitRoom(String roomId, long timeout, PhotonIMSendCallback callback) {
        int code;
        synchronized (this) {
            code = state == STATE_CONNECTED ? CODE_OK : CODE_NOT_CONNECTED;
            rooms.remove(roomId);
        }
        if (callback != null) {
            callback.onSent(code, code == CODE_OK ? "" : "not connected", System.currentTimeMillis());
        }
    }

    public void consumePacket(String packet, long receiveTime) throws Exception {
        JSONObject json = new JSONObject(packet);
        PhotonIMMessage message = new PhotonIMMessage();
        message.id = json.optString("id", null);
        message.from = json.optString("from", null);
        message.to = json.optString("to", null);
        message.time = json.optLong("time", receiveTime);
        message.chatType = json.optInt("chatType", 1);
        message.messageType = json.optInt("messageType", 2);
        if (json.has("content")) {
            PhotonIMTextBody body = new PhotonIMTextBody();
            body.content = json.optString("content");
            message.body = body;
        }
        PhotonIMMessageReceiver receiver;
        synchronized (this) {
            receiver = messageReceiver;
        }
        if (receiver != null) {
            receiver.onRecvMessage(message);
        }
    }

    private static boolean isLobbyHeartbeat(PhotonIMMessage message) {
        if (!(message.body instanceof PhotonIMTextBody) || TextUtils.isEmpty(((PhotonIMTextBody) message.body).content)) {
            return false;
        }
        try {
            return "PI".equals(new JSONObject(((PhotonIMTextBody) message.body).content).optString("_"));
        } catch (Exception e) {
            return false;
        }
    }

    private void changeState(int newState, int code, String msg) {
        PhotonIMStateListener listener;
        synchronized (this) {
            state = newState;
            listener = stateListener;
        }
        if (listener != null) {
            listener.onStateChange(newState, code, msg);
        }
    }
}
