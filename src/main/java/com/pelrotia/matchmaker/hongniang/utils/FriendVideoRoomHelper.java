/*
 * Process-wide holder for a single RoomListener: setListener replaces any earlier one and
 * clearListener drops it, so only the latest registrant is reachable through getListener.
 */
package com.pelrotia.matchmaker.hongniang.utils;

public class FriendVideoRoomHelper {

    private RoomListener listener;

    private volatile static FriendVideoRoomHelper instance = null;

    private FriendVideoRoomHelper() {

    }

    public static FriendVideoRoomHelper getInstance() {
        // Double-checked locking: the volatile field makes the constructed instance visible to
        // other threads once assigned, and the lock is taken only while it is still null.
        if (instance == null) {
            synchronized (FriendVideoRoomHelper.class) {
                if (instance == null) {
                    instance = new FriendVideoRoomHelper();
                }
            }
        }
        return instance;
    }

    public RoomListener getListener() {
        return listener;
    }

    public void setListener(RoomListener listener) {
        this.listener = listener;
    }

    public void clearListener() {
        this.listener = null;
    }

    public interface RoomListener {
        void onResult(String roomId);
    }

    public interface RoomCallback {
        void onResult(String roomId);
    }

}
