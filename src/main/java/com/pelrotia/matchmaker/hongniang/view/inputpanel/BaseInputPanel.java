/*
 * Abstract InputPanel with only the two-argument constructor; its InputCallBack adds park and red
 * packet clicks to the inherited callbacks.
 */
package com.pelrotia.matchmaker.hongniang.view.inputpanel;

import android.content.Context;
import android.util.AttributeSet;

public abstract class BaseInputPanel extends InputPanel {

    public BaseInputPanel(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public interface InputCallBack extends InputPanel.InputCallBack {

        void onParkClick(String level);

        void onRedPacketClick();
    }
}
