/*
 * Click handler for one room message. It passes the message's sender id to the adapter's
 * user-click listener, and does nothing when no listener is set. The listener is looked up at
 * click time, not when the handler is built.
 */
package com.pelrotia.matchmaker.hongniang.adapter;

import android.view.View;

import com.pelrotia.matchmaker.bean.eventbean.RoomMessageEvent;

class RoomMessageFromIdClickListener implements View.OnClickListener {

    final RoomMessageAdapter adapter;
    final RoomMessageEvent event;

    RoomMessageFromIdClickListener(final RoomMessageAdapter adapter,
                                   final RoomMessageEvent event) {
        this.adapter = adapter;
        this.event = event;
    }

    @Override
    public void onClick(View v) {
        if (adapter.getOnUserClickListener() == null) return;
        adapter.getOnUserClickListener().onUserClick(event.getFromId());
    }
}
