package com.pelrotia.matchmaker.hongniang.dialogfragment.beautypanel.views;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * A beauty panel tab with an indicator bar under its text.
 */
public class IndicatorTabView extends BeautyTabView {
    public IndicatorTabView(@NonNull Context context) {
        super(context);
    }

    public IndicatorTabView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }
}
