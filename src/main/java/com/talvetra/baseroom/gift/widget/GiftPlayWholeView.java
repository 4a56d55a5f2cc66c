/*
 * FrameLayout that records the bean handed to it. show stores the bean and makes the view VISIBLE,
 * and cancelAnim clears it and sets GONE. getCurrent returns the last bean shown, or null after
 * cancelling, and calling show again replaces the stored bean.
 */
package com.talvetra.baseroom.gift.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.talvetra.baseroom.gift.bean.ContinuityGiftPlayBean;

public class GiftPlayWholeView extends FrameLayout {

    private ContinuityGiftPlayBean current;

    public GiftPlayWholeView(Context context) {
        super(context);
    }

    public GiftPlayWholeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GiftPlayWholeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void show(ContinuityGiftPlayBean bean) {
        current = bean;
        setVisibility(View.VISIBLE);
    }

    public ContinuityGiftPlayBean getCurrent() {
        return current;
    }

    public void cancelAnim() {
        current = null;
        setVisibility(View.GONE);
    }
}
