/*
 * A FrameLayout whose only job is to show the loading layout. Each of its three constructors
 * inflates that layout into the frame, so it works whether built in code or from XML.
 */
package com.pelrotia.matchmaker.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pelrotia.matchmaker.ui.R;

public class HnProgressView extends FrameLayout {
    public HnProgressView(@NonNull Context context) {
        super(context);
        inflateLayout(context);
    }

    public HnProgressView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        inflateLayout(context);
    }

    public HnProgressView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflateLayout(context);
    }

    /**
     * Passing this as the root attaches the inflated loading views directly as children of this
     * frame.
     */
    private void inflateLayout(Context context) {
        inflate(context, R.layout.layout_hongniang_loading,this);
    }
}
