package com.pelrotia.matchmaker.callback;

import android.view.View;

/**
 * Routes the onClick callback to a handler, passing along a fixed id.
 */
public final class ClickDispatcher implements View.OnClickListener {
    public interface ClickHandler {
        void handleClick(int id, View view);
    }
    final ClickHandler handler;
    final int viewId;
    /**
     * The same viewId is passed on every click, so one handler can serve several views and tell
     * them apart.
     */
    public ClickDispatcher(ClickHandler handler, int viewId) {
        this.handler = handler;
        this.viewId = viewId;
    }

    @Override
    public void onClick(View view) {
        handler.handleClick(viewId, view);
    }
}
