package com.talvetra.momo.android.view;

import android.content.Context;
import android.util.AttributeSet;

public class CircleImageView extends com.pelrotia.matchmaker.android.view.CircleImageView {

    public CircleImageView(Context context) {
        super(context);
    }

    public CircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CircleImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
