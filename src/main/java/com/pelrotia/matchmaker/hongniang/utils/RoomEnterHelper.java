/*
 * Holds one OnEnterRoomListener for the whole process: the lazily built singleton keeps only the
 * last listener set, replacing any earlier one, and nothing in this class calls it.
 */
package com.pelrotia.matchmaker.hongniang.utils;

public class RoomEnterHelper {

    public interface OnEnterRoomListener {
        void onEnterRoom(String roomId);
    }

    private OnEnterRoomListener listener;

    private static class InstanceHolder {
        private static final RoomEnterHelper INSTANCE = new RoomEnterHelper();
    }

    public static RoomEnterHelper getInstance() {
        return InstanceHolder.INSTANCE;
    }

    public OnEnterRoomListener getListener() {
        return listener;
    }

    public void setListener(OnEnterRoomListener listener) {
        this.listener = listener;
    }
}
