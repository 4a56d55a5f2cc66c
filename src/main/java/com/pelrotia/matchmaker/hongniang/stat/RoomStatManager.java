/*
 * Builds and sends the room seat statistics event: seatParams turns nine values into a map, and
 * reportSeatEvent logs that map through StatsReporter as room_seat_event.
 */
package com.pelrotia.matchmaker.hongniang.stat;

import com.pelrotia.matchmaker.util.StatsReporter;

import java.util.HashMap;
import java.util.Map;

public class RoomStatManager {

    /**
     * Holder class, so the JVM creates the single instance once, on the first getInstance call.
     */
    private static class InstanceHolder {
        private static final RoomStatManager INSTANCE = new RoomStatManager();
    }

    public static RoomStatManager getInstance() {
        return InstanceHolder.INSTANCE;
    }

    /**
     * Static, so the map can be built without the instance. Each null argument becomes an empty
     * string, so the map always holds all nine keys with non-null values; type is stored under
     * seatType and seatUserIds under seatUids.
     */
    public static Map<String, Object> seatParams(String roomId, String hostUid, String type, String action,
                                                 String ownerSignId, String signId, String ownerGuildId,
                                                 String guildId, String seatUserIds) {
        Map<String, Object> params = new HashMap<>();
        params.put("roomId", roomId == null ? "" : roomId);
        params.put("hostUid", hostUid == null ? "" : hostUid);
        params.put("seatType", type == null ? "" : type);
        params.put("action", action == null ? "" : action);
        params.put("ownerSignId", ownerSignId == null ? "" : ownerSignId);
        params.put("signId", signId == null ? "" : signId);
        params.put("ownerGuildId", ownerGuildId == null ? "" : ownerGuildId);
        params.put("guildId", guildId == null ? "" : guildId);
        params.put("seatUids", seatUserIds == null ? "" : seatUserIds);
        return params;
    }

    public void reportSeatEvent(String roomId, String hostUid, String type, String action,
                                String ownerSignId, String signId, String ownerGuildId,
                                String guildId, String seatUserIds) {
        StatsReporter.logEventWithMap("room_seat_event",
                seatParams(roomId, hostUid, type, action, ownerSignId, signId, ownerGuildId, guildId, seatUserIds),
                "");
    }
}
