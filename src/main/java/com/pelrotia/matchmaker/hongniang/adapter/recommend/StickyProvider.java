/*
 * Reports whether a given view is sticky and which sticky type applies.
 */
package com.pelrotia.matchmaker.hongniang.adapter.recommend;

import android.view.View;

public interface StickyProvider {
    boolean isSticky(View v);

    int getStickyType();
}
