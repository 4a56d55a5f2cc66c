/*
 * Hands room messages to the presenter on the main thread. onRoomMessage posts each roomId and
 * event through a main-looper Handler, so presenter.onRoomMessage runs later, in posting order.
 */
package com.talvetra.baseroom.im.event;

import android.os.Handler;
import android.os.Looper;

import com.pelrotia.matchmaker.bean.eventbean.RoomMessageEvent;
import com.pelrotia.matchmaker.hongniang.mvp.contract.BaseRoomContract;

public class RoomEventHandler {

    private final Handler handler = new Handler(Looper.getMainLooper());

    private final BaseRoomContract.IRoomPresenter presenter;

    public RoomEventHandler(BaseRoomContract.IRoomPresenter presenter) {
        this.presenter = presenter;
    }

    public void onRoomMessage(final String roomId, final RoomMessageEvent event) {
        handler.post(() -> presenter.onRoomMessage(roomId, event));
    }
}
