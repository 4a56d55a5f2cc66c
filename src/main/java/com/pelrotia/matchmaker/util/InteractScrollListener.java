/*
 * Turns scroll callbacks into DisplayInteractMessageUtil.reportExposure calls, writing its
 * package-private scrollDy and canExpose fields directly.
 */
package com.pelrotia.matchmaker.util;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

class InteractScrollListener extends RecyclerView.OnScrollListener {
    final DisplayInteractMessageUtil interactMessageUtil;

    InteractScrollListener(DisplayInteractMessageUtil interactMessageUtil) {
        this.interactMessageUtil = interactMessageUtil;
    }

    @Override
    public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        // Only the idle state (0) reports, so dragging and fling settling are ignored.
        if (newState != 0) {
            return;
        }
        this.interactMessageUtil.reportExposure();
    }

    @Override
    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        this.interactMessageUtil.scrollDy -= dy;
        // scrollDy adds up the negated dy values; canExpose is cleared before reporting, so later
        // zero totals do nothing until it is set true again.
        if (this.interactMessageUtil.scrollDy != 0) {
            return;
        }
        if (!this.interactMessageUtil.canExpose) {
            return;
        }
        this.interactMessageUtil.canExpose = false;
        this.interactMessageUtil.reportExposure();
    }
}
