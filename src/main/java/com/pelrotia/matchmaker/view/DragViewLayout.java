/*
 * Hosts a draggable child, iv_share_drag, and places it itself after every normal layout pass.
 * Touch events go to a ViewDragHelper that uses DragCallback, which stores the dragged position in
 * posX and posY. Until a drag happens, updateLayout puts the view near the bottom-right corner,
 * and if the view has not been measured yet it sizes that placement from the fallback dimensions.
 */
package com.pelrotia.matchmaker.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.customview.widget.ViewDragHelper;

import com.talvetra.framework.utils.DisplayUtils;
import com.pelrotia.matchmaker.ui.R;

public class DragViewLayout extends RelativeLayout {
    View shareView;
    /**
     * The value -1 in both coordinates means no position has been set yet.
     */
    float posX = -1f;
    float posY = -1f;

    private ViewDragHelper dragHelper;
    private int fallbackWidth;
    private int fallbackHeight;

    public DragViewLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // A sensitivity of 1.0 keeps the helper's default touch slop.
        dragHelper = ViewDragHelper.create(this, 1.0f, new DragCallback(this));
        dragHelper.setEdgeTrackingEnabled(ViewDragHelper.EDGE_LEFT);
    }

    public void updateLayout() {
        // until the view has a position, place it at the bottom right corner
        if (posX == -1f && posY == -1f) {
            int width = getMeasuredWidth();
            // For example, with a width of 1080, an unmeasured view, a fallback width of 150 and
            // 8dp converting to 24px, posX = 1080 - 150 - 24 = 906.
            int targetWidth = shareView.getMeasuredWidth() > 0 ? shareView.getMeasuredWidth() : fallbackWidth;
            this.posX = width - targetWidth - DisplayUtils.dpToPxRaw(8.0f);
            int height = getMeasuredHeight();
            int targetHeight = shareView.getMeasuredHeight() > 0 ? shareView.getMeasuredHeight() : fallbackHeight;
            this.posY = height - targetHeight - DisplayUtils.dpToPxRaw(12.0f);
        }
        // Placement uses the measured size, even when the position was worked out from the
        // fallback size.
        shareView.layout((int) posX, (int) posY,
                (int) posX + shareView.getMeasuredWidth(),
                (int) posY + shareView.getMeasuredHeight());

    }

    @Override
    public void computeScroll() {
        // Keeps redrawing while the helper reports that a settle animation is still in progress.
        if (dragHelper.continueSettling(true)) {
            invalidate();
        }
    }

    public void setFallbackSize(int width, int height){
        this.fallbackWidth = width;
        this.fallbackHeight = height;
    }
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The layout must contain a child with this id, because updateLayout and DragCallback both
        // use shareView.
        shareView = findViewById(R.id.iv_share_drag);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // The helper decides whether to take over the gesture once a drag starts on shareView.
        return dragHelper.shouldInterceptTouchEvent(ev);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // Without this step, RelativeLayout's own layout would return shareView to its XML
        // position and lose the drag.
        updateLayout();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        dragHelper.processTouchEvent(event);
        // Returning true keeps the rest of the gesture coming to this layout.
        return true;
    }

}
