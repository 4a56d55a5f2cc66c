/*
 * Single instance tracking the one IM room this client has joined. Join and quit requests go
 * through HnSendMessageInstance and their results are only logged; every method locks the
 * instance, so the room id changes together with the request it triggers.
 */
package com.pelrotia.matchmaker.hongniang.socket.room;

import android.text.TextUtils;

import com.cosmos.mdlog.MDLog;
import com.cosmos.photon.im.PhotonIMClient;

public class RoomSocketManager {

    private static final RoomSocketManager INSTANCE = new RoomSocketManager();

    /**
     * Null when in no room; it is set as the join is sent, not when the join succeeds.
     */
    private String roomId;

    private RoomSocketManager() {
    }

    public static RoomSocketManager getInstance() {
        return INSTANCE;
    }

    public static RoomSocketManager instance() {
        return INSTANCE;
    }

    public synchronized String getRoomId() {
        return roomId;
    }

    public synchronized void reconnect(String roomId, int serverType) {
        if (TextUtils.isEmpty(roomId)) {
            return;
        }
        // Switching rooms first quits the old one; rejoining the same id skips the quit but sends
        // the join again, and an empty id is ignored above.
        if (this.roomId != null && !this.roomId.equals(roomId)) {
            disconnect();
        }
        this.roomId = roomId;
        HnSendMessageInstance.Companion.getInstance().sendJoinRoom(roomId, new PhotonIMClient.PhotonIMSendCallback() {
            @Override
            public void onSent(int code, String msg, long retTime) {
                MDLog.i("match_maker_im", "join room code=" + code + " msg=" + msg);
            }
        });
    }

    public synchronized void disconnect() {
        if (roomId == null) {
            return;
        }
        // The id is cleared before the quit is sent, so a second call returns early.
        String leaving = roomId;
        roomId = null;
        HnSendMessageInstance.Companion.getInstance().sendQuitRoom(leaving, new PhotonIMClient.PhotonIMSendCallback() {
            @Override
            public void onSent(int code, String msg, long retTime) {
                MDLog.i("match_maker_im", "quit room code=" + code + " msg=" + msg);
            }
        });
    }
}
