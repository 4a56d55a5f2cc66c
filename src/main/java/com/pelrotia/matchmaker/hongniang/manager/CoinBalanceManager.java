/*
 * Sends room seat statistics through StatsReporter. Both methods build the same parameter map with
 * RoomStatManager.seatParams and differ only in the event name, room_seat_balance or
 * room_seat_hangup. The third argument to logEventWithMap is always empty here. The single
 * instance is created through the holder class on the first getInstance call.
 */
package com.pelrotia.matchmaker.hongniang.manager;

import com.pelrotia.matchmaker.hongniang.stat.RoomStatManager;
import com.pelrotia.matchmaker.util.StatsReporter;

public class CoinBalanceManager {

    private static class InstanceHolder {
        private static final CoinBalanceManager INSTANCE = new CoinBalanceManager();
    }

    public static CoinBalanceManager getInstance() {
        return InstanceHolder.INSTANCE;
    }

    public void report(String roomId, String hostUid, String type, String action,
                       String ownerSignId, String signId, String ownerGuildId,
                       String guildId, String seatType) {
        StatsReporter.logEventWithMap("room_seat_balance",
                RoomStatManager.seatParams(roomId, hostUid, type, action, ownerSignId, signId, ownerGuildId, guildId, seatType),
                "");
    }

    public void reportHangUp(String roomId, String hostUid, String type, String action,
                             String ownerSignId, String signId, String ownerGuildId,
                             String guildId, String seatType) {
        StatsReporter.logEventWithMap("room_seat_hangup",
                RoomStatManager.seatParams(roomId, hostUid, type, action, ownerSignId, signId, ownerGuildId, guildId, seatType),
                "");
    }
}
