/*
 * Joins or leaves an IM room by updating RoomImManager and RoomSocketManager together, the
 * RoomImManager record first in both calls.
 */
package com.pelrotia.matchmaker.hongniang.socket.room;

public class HnImRoomManager {

    public void reconnect(String roomId, int serverType) {
        RoomImManager.getInstance().savePhotonService(roomId, serverType);
        RoomSocketManager.getInstance().reconnect(roomId, serverType);
    }

    public void disconnect() {
        RoomImManager.getInstance().clearRoom();
        RoomSocketManager.getInstance().disconnect();
    }
}
