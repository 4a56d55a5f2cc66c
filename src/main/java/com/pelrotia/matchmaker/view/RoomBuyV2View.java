/*
 * A FrameLayout that has only the three standard view constructors, each passing straight to the
 * parent, so it behaves like a plain FrameLayout.
 */
package com.pelrotia.matchmaker.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class RoomBuyV2View extends FrameLayout {

    public RoomBuyV2View(Context context) {
        super(context);
    }

    public RoomBuyV2View(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RoomBuyV2View(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
