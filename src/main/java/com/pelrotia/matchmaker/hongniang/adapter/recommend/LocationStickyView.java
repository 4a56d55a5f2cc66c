/*
 * Marks a row as sticky when its tag is Boolean true, and reports view type 1 for building the
 * floating header.
 */
package com.pelrotia.matchmaker.hongniang.adapter.recommend;

import android.view.View;

public class LocationStickyView implements StickyProvider {
    @Override
    public boolean isSticky(View v) {
        return  v.getTag() != null ? (Boolean)v.getTag() : false;
    }

    @Override
    public int getStickyType() {
        return 1;
    }
}
