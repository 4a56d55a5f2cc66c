/*
 * Logs room_mic_state with seat parameters plus a seatId entry, and passes the caller's source as
 * the third argument to logEventWithMap.
 */
package com.pelrotia.matchmaker.hongniang.manager;

import com.pelrotia.matchmaker.hongniang.stat.RoomStatManager;
import com.pelrotia.matchmaker.util.StatsReporter;

import java.util.Map;

public class RoomReportManager {

    private static class InstanceHolder {
        private static final RoomReportManager INSTANCE = new RoomReportManager();
    }

    public static RoomReportManager getInstance() {
        return InstanceHolder.INSTANCE;
    }

    public void reportMicState(String roomId, String hostUid, String state, String source,
                               String ownerSignId, String signId, String ownerGuildId,
                               String guildId, String seatId) {
        // The mic state goes in the type slot, action and the last slot are left empty, and seatId
        // is added afterwards, with null turned into an empty string.
        Map<String, Object> params = RoomStatManager.seatParams(roomId, hostUid, state, "", ownerSignId,
                signId, ownerGuildId, guildId, "");
        params.put("seatId", seatId == null ? "" : seatId);
        StatsReporter.logEventWithMap("room_mic_state", params, source);
    }
}
