/*
 * Runnable that scans the room's seatInfoMap for seats whose mid equals the channel's mid. For
 * each such seat it selects the seat by its parsed seat id and refreshes the room manager state.
 */
package com.pelrotia.matchmaker.hongniang.activity;

import android.text.TextUtils;

import com.talvetra.baseroom.RoomManager;
import com.pelrotia.matchmaker.bean.ChannelInfoBean;
import com.pelrotia.matchmaker.bean.RoomResponse;
import com.pelrotia.matchmaker.util.NumberUtil;

import java.util.Iterator;

class RoomSeatMatchTask implements Runnable {
    final RoomActivity room;
    final ChannelInfoBean channelInfo;

    RoomSeatMatchTask(RoomActivity room, ChannelInfoBean channelInfo) {
        this.room = room;
        this.channelInfo = channelInfo;
    }

    @Override
    public void run() {
        Iterator<RoomResponse.RoomSeatInfosBean> iterator = this.room.seatInfoMap.values().iterator();
        // The loop does not stop at the first match, so every matching seat is selected and
        // refreshed in turn; when nothing matches, nothing happens.
        while (iterator.hasNext()) {
            RoomResponse.RoomSeatInfosBean info = iterator.next();
            if (TextUtils.equals(this.channelInfo.getMid(), info.getMid())) {
                this.room.seatController.selectSeat(NumberUtil.parseInt(info.getSeatid()));
                RoomManager roomManager = this.room.roomManager;
                // The second flag is true only when the current user is not the host.
                roomManager.refreshState(false, !this.room.isHost);
            }
        }

    }
}
