/*
 * Turns a click on a View into a per-item click. Each instance fixes one position when it is built
 * and passes it, with the clicked view, to the shared callback.
 */
package com.pelrotia.matchmaker.family.click;

import android.view.View;

public final class PositionClickListener implements View.OnClickListener {
    final int position;
    final ItemClickCallback callback;


    public PositionClickListener(ItemClickCallback callback, int position) {
        this.callback = callback;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        callback.onItemClick(position, v);
    }

    public interface ItemClickCallback {
        void onItemClick(int position, View v);
    }
}
