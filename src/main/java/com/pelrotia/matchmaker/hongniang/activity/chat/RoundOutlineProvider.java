/*
 * Outline provider that clips a view to its full current size with rounded corners.
 */
package com.pelrotia.matchmaker.hongniang.activity.chat;

import android.graphics.Outline;
import android.view.View;
import android.view.ViewOutlineProvider;

class RoundOutlineProvider extends ViewOutlineProvider {
    final ChatActivity chatActivity;

    RoundOutlineProvider(ChatActivity chatActivity) {
        this.chatActivity = chatActivity;
    }

    @Override
    public void getOutline(View view, Outline outline) {
        // Width and height are read on each outline query, and the radius of 15 is in pixels, not
        // dp.
        outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), 15.0F);
    }
}
