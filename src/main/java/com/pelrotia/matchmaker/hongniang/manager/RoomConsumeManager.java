/*
 * Logs room_seat_consume through StatsReporter with the map that RoomStatManager.seatParams
 * builds. The seat user ids fill the same last slot that CoinBalanceManager uses for seatType, and
 * the third argument stays empty.
 */
package com.pelrotia.matchmaker.hongniang.manager;

import com.pelrotia.matchmaker.hongniang.stat.RoomStatManager;
import com.pelrotia.matchmaker.util.StatsReporter;

public class RoomConsumeManager {

    private static class InstanceHolder {
        private static final RoomConsumeManager INSTANCE = new RoomConsumeManager();
    }

    public static RoomConsumeManager getInstance() {
        return InstanceHolder.INSTANCE;
    }

    public void reportSeatInfo(String roomId, String hostUid, String type, String action,
                               String ownerSignId, String signId, String ownerGuildId,
                               String guildId, String seatUserIds) {
        StatsReporter.logEventWithMap("room_seat_consume",
                RoomStatManager.seatParams(roomId, hostUid, type, action, ownerSignId, signId, ownerGuildId, guildId, seatUserIds),
                "");
    }
}
