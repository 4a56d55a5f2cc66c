/*
 * Drives dragging of DragViewLayout's shareView through ViewDragHelper. Only that child can be
 * captured, and its position is clamped to the layout's bounds. Each move is written back to posX
 * and posY, so the layout's next pass keeps the view where it was dragged. Releasing the view does
 * nothing, so it stays where it was dropped.
 */
package com.pelrotia.matchmaker.view;

import android.view.View;

import androidx.customview.widget.ViewDragHelper;

class DragCallback extends ViewDragHelper.Callback {

    final DragViewLayout dragLayout;

    DragCallback(DragViewLayout layout) {
        this.dragLayout = layout;
    }

    @Override
    public boolean tryCaptureView(View child, int pointerId) {

        // Other children are never captured, so touches on them are not dragged.
        return dragLayout.shareView == child;
    }


    @Override
    public void onViewPositionChanged(View changedView, int left, int top, int dx, int dy) {
        super.onViewPositionChanged(changedView, left, top, dx, dy);
        // Saving the position stops the next onLayout from snapping the view back to its default
        // corner.
        dragLayout.posX = changedView.getX();
        dragLayout.posY = changedView.getY();
    }

    @Override
    public int clampViewPositionHorizontal(View child, int requiredLeft, int dx) {
        int start = dragLayout.getPaddingLeft();
        // With a width of 1080, a view 150 wide and no left padding, left is clamped to the range
        // 0 to 930; the left padding is removed from both ends.
        int end = dragLayout.getWidth() - dragLayout.shareView.getWidth() - start;
        return Math.min(Math.max(requiredLeft, start), end);
    }

    @Override
    public int clampViewPositionVertical(View child, int requiredTop, int dy) {
        int start = dragLayout.getPaddingTop();
        // The lower bound subtracts the dragged view's own bottom padding, not the layout's.
        int end = dragLayout.getHeight() - dragLayout.shareView.getHeight() - dragLayout.shareView.getPaddingBottom();
        return Math.min(Math.max(requiredTop, start), end);
    }

    @Override
    public int getViewHorizontalDragRange(View child) {
        // A positive range lets the helper treat movement past touch slop as a drag on this child.
        return dragLayout.getMeasuredWidth() - child.getMeasuredWidth();
    }


    @Override
    public int getViewVerticalDragRange(View child) {
        return dragLayout.getMeasuredHeight() - child.getMeasuredHeight();
    }

    @Override
    public void onViewReleased(View releasedChild, float releaseXVel, float releaseYVel) {

    }

    @Override
    public void onEdgeDragStarted(int edgeFlags, int pointerId) {
    }
}
