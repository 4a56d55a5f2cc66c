package com.pelrotia.matchmaker.hongniang.activity;

import com.pelrotia.matchmaker.bean.ChannelInfoBean;
import com.pelrotia.matchmaker.hongniang.socket.room.RoomImManager;
import com.pelrotia.matchmaker.util.NumberUtils;

/**
 * Moves the room heartbeat to the server named in the refreshed channel info once the socket has
 * reconnected there.
 */
class ServerSwitchTask implements Runnable {
    final RoomActivity roomActivity;
    final ChannelInfoBean channelInfo;

    ServerSwitchTask(RoomActivity roomActivity, ChannelInfoBean channelInfo) {
        this.roomActivity = roomActivity;
        this.channelInfo = channelInfo;
    }

    @Override
    public void run() {
        if (roomActivity.isFinishing()) {
            return;
        }
        RoomImManager.getInstance().startRoomHeartbeat(roomActivity.roomId, NumberUtils.toInt(channelInfo.getServerType()));
    }
}
