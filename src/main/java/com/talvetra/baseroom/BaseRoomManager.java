/*
 * Process-wide entry point whose init passes the context on to RoomContextHolder before any room
 * code runs.
 */
package com.talvetra.baseroom;

import android.content.Context;

public class BaseRoomManager {

    private static final BaseRoomManager INSTANCE = new BaseRoomManager();

    public static BaseRoomManager getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        RoomContextHolder.getInstance().init(context);
    }
}
