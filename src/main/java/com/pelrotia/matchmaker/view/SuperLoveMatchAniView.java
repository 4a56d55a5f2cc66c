/*
 * A FrameLayout that has only the three standard view constructors, each passing straight to the
 * parent, so it behaves like a plain FrameLayout.
 */
package com.pelrotia.matchmaker.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class SuperLoveMatchAniView extends FrameLayout {

    public SuperLoveMatchAniView(Context context) {
        super(context);
    }

    public SuperLoveMatchAniView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SuperLoveMatchAniView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
