/*
 * Adds no behaviour to MoliveTab. Both constructors pass straight through to it, so the tab can be
 * created in code or inflated from XML with attributes.
 */
package com.pelrotia.matchmaker.hongniang.dialogfragment.beautypanel.views;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * A tab of the beauty panel's tab strip.
 */
public class BeautyTabView extends MoliveTab {
    public BeautyTabView(@NonNull Context context) {
        super(context);
    }

    public BeautyTabView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }
}
