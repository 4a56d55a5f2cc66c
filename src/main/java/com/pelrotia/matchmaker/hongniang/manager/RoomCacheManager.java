/*
 * Single cache of the current room: the last RoomResponse, its message list, the host uid, the
 * apply and seat counts and the applying and playing flags, all plain fields on one instance built
 * on first use. Host and seat questions are answered against the current user id from HiGameKit,
 * so their results change as soon as a new response or host uid is set.
 */
package com.pelrotia.matchmaker.hongniang.manager;

import com.pelrotia.matchmaker.bean.RoomResponse;
import com.pelrotia.matchmaker.bean.eventbean.RoomMessageEvent;
import com.pelrotia.matchmaker.hongniang.HiGameKit;

import java.util.ArrayList;
import java.util.List;

public class RoomCacheManager {

    private RoomResponse roomResponse;
    private List<RoomMessageEvent> messages = new ArrayList<>();
    private String hostUid;
    private int applyCount;
    private int seatCount;
    private boolean applying;
    private boolean playing;

    private static class InstanceHolder {
        private static final RoomCacheManager INSTANCE = new RoomCacheManager();
    }

    public static RoomCacheManager getInstance() {
        return InstanceHolder.INSTANCE;
    }

    public RoomResponse getRoomResponse() {
        return roomResponse;
    }

    public void setRoomResponse(RoomResponse roomResponse) {
        this.roomResponse = roomResponse;
    }

    public List<RoomMessageEvent> getMessages() {
        return messages;
    }

    /**
     * Copies the caller's list so later changes to it don't leak in, and null becomes an empty
     * list; getMessages, by contrast, hands out the live internal list.
     */
    public void setMessages(List<RoomMessageEvent> list) {
        messages = list != null ? new ArrayList<>(list) : new ArrayList<RoomMessageEvent>();
    }

    public void setHostUid(String uid) {
        hostUid = uid;
    }

    public boolean isHost() {
        String me = HiGameKit.getInstance().getCurrentUserHiID();
        // A null or empty hostUid always yields false.
        return hostUid != null && hostUid.length() > 0 && hostUid.equals(me);
    }

    /**
     * Scans the seats in order and returns the first whose uid equals the current user's, skipping
     * null entries; it returns null when there is no user id, no response or no match.
     */
    private RoomResponse.RoomSeatInfosBean mySeat() {
        String me = HiGameKit.getInstance().getCurrentUserHiID();
        if (me == null || me.length() == 0 || roomResponse == null || roomResponse.roomSeatInfos == null) {
            return null;
        }
        for (RoomResponse.RoomSeatInfosBean seat : roomResponse.roomSeatInfos) {
            if (seat != null && me.equals(seat.getUid())) {
                return seat;
            }
        }
        return null;
    }

    public boolean isOnSeat() {
        return mySeat() != null;
    }

    public boolean isMicOpen() {
        RoomResponse.RoomSeatInfosBean seat = mySeat();
        // True only for the exact string "1"; null or any other value gives false, and so does
        // having no seat.
        return seat != null && "1".equals(seat.getVocieState());
    }

    public int getApplyCount() {
        return applyCount;
    }

    public void setApplyCount(int count) {
        // Negative counts clamp to zero, e.g. setApplyCount(-2) stores 0.
        applyCount = Math.max(0, count);
    }

    public boolean isApplying() {
        return applying;
    }

    public void setApplying(boolean applying) {
        this.applying = applying;
    }

    public boolean isPlaying() {
        return playing;
    }

    public void setPlaying(boolean playing) {
        this.playing = playing;
    }

    public int getSeatCount() {
        return seatCount;
    }

    public void setSeatCount(int count) {
        seatCount = count;
    }

    public String getPanelParams() {
        return hostUid;
    }

    public void clearRoom(String roomId) {
        // Acts only on the cached room: clearRoom("B") while room "A" is cached does nothing, but
        // a null roomId or an empty cache clears unconditionally; seatCount is not reset.
        if (roomId != null && roomResponse != null && !roomId.equals(roomResponse.getRoomId())) {
            return;
        }
        roomResponse = null;
        messages = new ArrayList<>();
        hostUid = null;
        applyCount = 0;
        applying = false;
        playing = false;
    }
}
