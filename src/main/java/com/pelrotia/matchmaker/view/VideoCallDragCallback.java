/*
 * Supplies the ViewDragHelper rules for VideoCallDragViewLayout. Only the layout's dragView can be
 * grabbed, its position is clamped to bounds derived from sizes and padding, and each move is
 * reported back. It writes the layout's captured and positionChanged fields, which onTouchEvent
 * reads right after processTouchEvent to pick which listener callback to fire.
 */
package com.pelrotia.matchmaker.view;

import android.view.View;

import androidx.customview.widget.ViewDragHelper;

import org.jacoco.agent.rt.internal_1f1cc91.Offline;

class VideoCallDragCallback extends ViewDragHelper.Callback {
    private static transient boolean[] $jacocoData;
    final VideoCallDragViewLayout layout;

    VideoCallDragCallback(VideoCallDragViewLayout layout) {
        boolean[] $jacocoInit = $jacocoInit();
        this.layout = layout;
        $jacocoInit[0] = true;
    }

    @Override
    public boolean tryCaptureView(View child, int pointerId) {
        boolean isDragView;
        boolean[] $jacocoInit = $jacocoInit();
        // The test compares references, so any other child is refused and captured becomes false;
        // while dragView is still null, every child is refused.
        if (this.layout.dragView == child) {
            $jacocoInit[1] = true;
            isDragView = true;
        } else {
            isDragView = false;
            $jacocoInit[2] = true;
        }
        this.layout.captured = isDragView;
        $jacocoInit[3] = true;
        boolean captured = this.layout.captured;
        $jacocoInit[4] = true;
        return captured;
    }

    @Override
    public int clampViewPositionHorizontal(View child, int left, int dx) {
        boolean[] $jacocoInit = $jacocoInit();
        int paddingLeft = this.layout.getPaddingLeft();
        $jacocoInit[5] = true;
        // Worked example: layout width 1000, dragView width 200 and paddingLeft 20 give a maximum
        // of 780, so left = -5 clamps to 20 and left = 900 clamps to 780. If the maximum falls
        // below paddingLeft, min wins and the view is pinned at the maximum.
        int maxHorizontal = (this.layout.getWidth() - this.layout.dragView.getWidth()) - paddingLeft;
        $jacocoInit[6] = true;
        int ret = Math.min(Math.max(left, paddingLeft), maxHorizontal);
        $jacocoInit[7] = true;
        return ret;
    }

    @Override
    public int clampViewPositionVertical(View child, int top, int dy) {
        boolean[] $jacocoInit = $jacocoInit();
        int paddingTop = this.layout.getPaddingTop();
        $jacocoInit[8] = true;
        // The lower limit is the layout's paddingTop, while the upper limit subtracts the drag
        // view's own bottom padding from the height difference.
        int maxVertical = (this.layout.getHeight() - this.layout.dragView.getHeight()) - this.layout.dragView.getPaddingBottom();
        $jacocoInit[9] = true;
        int ret = Math.min(Math.max(top, paddingTop), maxVertical);
        $jacocoInit[10] = true;
        return ret;
    }

    @Override
    public void onEdgeDragStarted(int edgeFlags, int pointerId) {
        $jacocoInit()[12] = true;
    }

    @Override
    public int getViewHorizontalDragRange(View child) {
        boolean[] $jacocoInit = $jacocoInit();
        // ViewDragHelper needs a positive range on an axis before movement along it counts as a
        // drag; the difference is zero when the child is as wide as the layout.
        int measuredWidth = this.layout.getMeasuredWidth() - child.getMeasuredWidth();
        $jacocoInit[13] = true;
        return measuredWidth;
    }

    @Override
    public int getViewVerticalDragRange(View child) {
        boolean[] $jacocoInit = $jacocoInit();
        int measuredHeight = this.layout.getMeasuredHeight() - child.getMeasuredHeight();
        $jacocoInit[14] = true;
        return measuredHeight;
    }

    @Override
    public void onViewReleased(View releasedChild, float xvel, float yvel) {
        $jacocoInit()[11] = true;
    }

    @Override
    public void onViewPositionChanged(View changedView, int left, int top, int dx, int dy) {
        boolean[] $jacocoInit = $jacocoInit();
        super.onViewPositionChanged(changedView, left, top, dx, dy);
        $jacocoInit[15] = true;
        // Only ever set here; the layout clears it on ACTION_DOWN and after a captured ACTION_UP.
        this.layout.positionChanged = true;
        $jacocoInit[16] = true;
    }

    private static boolean[] $jacocoInit() {
        boolean[] probes = $jacocoData;
        if (probes != null) {
            return probes;
        }
        boolean[] newProbes = Offline.getProbes(-6995610307477878291L, "com/pelrotia/matchmaker/view/VideoCallDragViewLayout$1", 17);
        $jacocoData = newProbes;
        return newProbes;
    }
}
