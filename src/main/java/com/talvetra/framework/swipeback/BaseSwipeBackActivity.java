/*
 * Watches raw touch events before any view sees them. When a rightward, mostly horizontal drag
 * that began at the left edge ends far enough across the screen, it finishes the page through
 * onBackPressed.
 */
package com.talvetra.framework.swipeback;

import android.view.MotionEvent;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Activity that closes when the user swipes right from its left edge, unless swipe back is off.
 */
public class BaseSwipeBackActivity extends AppCompatActivity {

    private static final float EDGE_DP = 24f;

    /**
     * Null until setSupportSwipeBack is called; while null, isSupportSwipeBack decides.
     */
    private Boolean swipeBackEnabled;
    private boolean tracking;
    private float downX;
    private float downY;

    protected boolean isSupportSwipeBack() {
        return true;
    }

    public void setSupportSwipeBack(boolean enabled) {
        this.swipeBackEnabled = enabled;
    }

    public boolean isSwipeBackEnabled() {
        return swipeBackEnabled != null ? swipeBackEnabled : isSupportSwipeBack();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (isSwipeBackEnabled()) {
            float density = getResources().getDisplayMetrics().density;
            switch (ev.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    downX = ev.getRawX();
                    downY = ev.getRawY();
                    // Only a press within 24dp of the screen's left edge starts tracking; at
                    // density 3 that is the first 72 pixels.
                    tracking = downX <= EDGE_DP * density;
                    break;
                case MotionEvent.ACTION_UP:
                    if (tracking) {
                        tracking = false;
                        float dx = ev.getRawX() - downX;
                        float dy = Math.abs(ev.getRawY() - downY);
                        int width = getWindow().getDecorView().getWidth();
                        // On a 1080-pixel-wide window the finger must end more than 360 pixels to
                        // the right, and must move right more than twice as far as it moved
                        // vertically. A zero width before layout never triggers.
                        if (width > 0 && dx > width / 3f && dx > dy * 2) {
                            onBackPressed();
                            // Consuming the up event keeps it from the views, which already got
                            // the down and move events.
                            return true;
                        }
                    }
                    break;
                case MotionEvent.ACTION_CANCEL:
                    tracking = false;
                    break;
                default:
                    break;
            }
        }
        return super.dispatchTouchEvent(ev);
    }
}
