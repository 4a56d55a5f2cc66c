/*
 * Click handler for one room message. It passes the message's at-uid to the adapter's user-click
 * listener, but only when the message tag is exactly "2" and a listener is set.
 */
package com.pelrotia.matchmaker.hongniang.adapter;

import android.text.TextUtils;
import android.view.View;

import com.pelrotia.matchmaker.bean.eventbean.RoomMessageEvent;

class RoomMessageAtClickListener implements View.OnClickListener {

    final RoomMessageAdapter adapter;
    final RoomMessageEvent event;

    RoomMessageAtClickListener(final RoomMessageAdapter adapter,
                               final RoomMessageEvent event) {
        this.adapter = adapter;
        this.event = event;
    }

    @Override
    public void onClick(View v) {
        if (TextUtils.isEmpty(event.getTag())) return;
        if (!event.getTag().equals("2")) return;
        if (adapter.getOnUserClickListener() == null) return;
        adapter.getOnUserClickListener().onUserClick(event.getAtUid());
    }
}
