/*
 * Callbacks a draggable view sends: while dragging, on click, and with a nullable MotionEvent
 * named up.
 */
package com.pelrotia.matchmaker.view.drag;

import android.view.MotionEvent;

import org.jetbrains.annotations.Nullable;

public interface TouchDragListener {
    /**
     * 拖动过程
     */
    void onTouchDragView();

    /**
     * 点击事件
     */
    void onClickDragView();

    void onCallBack(@Nullable MotionEvent up);

}
