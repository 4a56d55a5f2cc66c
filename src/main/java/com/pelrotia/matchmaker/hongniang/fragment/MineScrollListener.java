/*
 * Fades the Mine tab's app bar and toolbar title in as the list scrolls, keeping the running
 * offset in MineFragment.scrollY.
 */
package com.pelrotia.matchmaker.hongniang.fragment;

import android.graphics.Color;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.talvetra.framework.utils.DisplayUtils;

class MineScrollListener extends RecyclerView.OnScrollListener {
    final MineFragment mineFragment;
    final int threshold;

    MineScrollListener(MineFragment outer) {
        mineFragment = outer;
        // 44dp converted to pixels; the fade is complete once the summed offset reaches it.
        threshold = DisplayUtils.dpToPxRaw(44.0F);
    }

    @Override
    public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
    }

    @Override
    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        // RecyclerView reports only deltas, so the offset is summed here. MineFragment resets it
        // to 0 when it jumps the list to the top.
        mineFragment.scrollY += dy;
        if (mineFragment.scrollY < threshold) {
            // For example, with a 132px threshold and scrollY 66, radio is 0.5, which gives
            // background alpha 127 and title alpha 0.5.
            float radio = mineFragment.scrollY * 1.0f / threshold;
            mineFragment.appBarView.setBackgroundColor(Color.argb((int) (255 * radio), 255, 255, 255));
            if (mineFragment.titleView==null) {
            } else {
                mineFragment.titleView.setAlpha(radio);
            }
        } else {
            mineFragment.appBarView.setBackgroundColor(Color.argb(255, 255, 255, 255));
            if (mineFragment.titleView==null) {
            } else {
                mineFragment.titleView.setAlpha(1.0f);
            }
        }
    }
}
