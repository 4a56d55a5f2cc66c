package com.pelrotia.matchmaker.hongniang.activity;

import com.pelrotia.matchmaker.bean.RoomResponse;
import com.pelrotia.matchmaker.hongniang.socket.room.RoomImManager;
import com.pelrotia.matchmaker.util.NumberUtils;

/**
 * Moves the room heartbeat to the server named in the refreshed room info once the socket has
 * reconnected there.
 */
class ServerSwitchTask implements Runnable {
    final RoomActivity roomActivity;
    final RoomResponse roomInfo;

    ServerSwitchTask(RoomActivity roomActivity, RoomResponse roomInfo) {
        this.roomActivity = roomActivity;
        this.roomInfo = roomInfo;
    }

    @Override
    public void run() {
        if (roomActivity.isFinishing()) {
            return;
        }
        RoomImManager.getInstance().startRoomHeartbeat(roomActivity.roomId, NumberUtils.toInt(roomInfo.getServerType()));
    }
}
