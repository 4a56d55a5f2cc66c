/*
 * Reports visibility changes of this layout to one listener, calling onShow when the new
 * visibility is VISIBLE and onHide when it is GONE or INVISIBLE.
 */
package com.pelrotia.matchmaker.hongniang.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

public class UserInfoWindowLayout extends RelativeLayout {
    private VisibilityListener listener;

    public UserInfoWindowLayout(Context context) {
        super(context);
    }

    public UserInfoWindowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public UserInfoWindowLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onVisibilityChanged(@NonNull View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        // With no listener set, both branches are skipped.
        if (visibility == VISIBLE && listener != null) {
            listener.onShow();
        } else if ((visibility == GONE || visibility == INVISIBLE) && listener != null) {
            listener.onHide();
        }
    }

    public void setListener(VisibilityListener listener) {
        this.listener = listener;
    }

    public interface VisibilityListener {
        void onHide();

        void onShow();
    }
}
