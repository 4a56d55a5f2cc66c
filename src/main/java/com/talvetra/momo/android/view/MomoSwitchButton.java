/*
 * A SwitchCompat that adds no behaviour of its own. Its three constructors pass straight to the
 * parent's, so it can be used from layouts and code.
 */
package com.talvetra.momo.android.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.SwitchCompat;

public class MomoSwitchButton extends SwitchCompat {

    public MomoSwitchButton(Context context) {
        super(context);
    }

    public MomoSwitchButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MomoSwitchButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
