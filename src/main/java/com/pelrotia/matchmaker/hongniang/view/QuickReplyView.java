/*
 * Lets the user drag this view up and down inside its parent while taps still reach its children.
 * onInterceptTouchEvent watches each gesture and takes it over once the finger has moved past the
 * touch slop. onTouchEvent then moves the view by translationY from where it stood at the down
 * event, keeps it inside the parent, and calls the listener on every move step. Both methods share
 * the down position, the start translation and the dragging flag, so whichever method sees
 * ACTION_DOWN records them.
 */
package com.pelrotia.matchmaker.hongniang.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 * Quick reply entry that can be dragged up and down its parent; the listener hears each move.
 */
public class QuickReplyView extends FrameLayout {

    public interface QuickReplyMoveListener {
        void onQuickReplyMove();
    }

    private QuickReplyMoveListener moveListener;
    /**
     * Screen Y rather than view Y, because the view moves under the finger while it is translated.
     */
    private float downRawY;
    private float startTranslation;
    private boolean dragging;
    private final int touchSlop;

    public QuickReplyView(Context context) {
        this(context, null);
    }

    public QuickReplyView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public QuickReplyView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setMoveListener(QuickReplyMoveListener moveListener) {
        this.moveListener = moveListener;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downRawY = ev.getRawY();
                startTranslation = getTranslationY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // Past the slop the gesture is taken from the child. Dragging is set here because
                // onTouchEvent never sees this gesture's down event.
                if (Math.abs(ev.getRawY() - downRawY) > touchSlop) {
                    dragging = true;
                    return true;
                }
                break;
            default:
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downRawY = event.getRawY();
                startTranslation = getTranslationY();
                dragging = false;
                super.onTouchEvent(event);
                // Returning true claims the gesture, so the following move and up events arrive
                // here.
                return true;
            case MotionEvent.ACTION_MOVE:
                float dy = event.getRawY() - downRawY;
                if (!dragging && Math.abs(dy) > touchSlop) {
                    dragging = true;
                }
                if (dragging) {
                    setTranslationY(clamp(startTranslation + dy));
                    if (moveListener != null) {
                        moveListener.onQuickReplyMove();
                    }
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragging = false;
                    // Up is consumed without calling super, so a drag does not end in the click
                    // that View's own handling would fire.
                    return true;
                }
                break;
            default:
                break;
        }
        return super.onTouchEvent(event);
    }

    private float clamp(float translation) {
        if (!(getParent() instanceof android.view.View)) {
            return translation;
        }
        android.view.View parent = (android.view.View) getParent();
        // The limits keep the translated view inside the parent. With top 100, bottom 200 and
        // parent height 1000, the translation stays within -100 to 800.
        float min = -getTop();
        float max = parent.getHeight() - getBottom();
        return Math.max(min, Math.min(max, translation));
    }
}
