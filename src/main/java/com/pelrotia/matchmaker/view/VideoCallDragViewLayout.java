/*
 * A RelativeLayout that lets the user drag one child, found by id after inflation, and reports
 * touches to a TouchDragListener. Every touch passes through the ViewDragHelper first, and whether
 * its callback captured the drag view then decides the outcome. Uncaptured events are handed on
 * whole, a second finger going down while captured reports onTouchDragView, and lifting without
 * movement reports onClickDragView. captured and positionChanged are shared with
 * VideoCallDragCallback, which sets them during processTouchEvent.
 */
package com.pelrotia.matchmaker.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.customview.widget.ViewDragHelper;

import com.pelrotia.matchmaker.ui.R;
import com.pelrotia.matchmaker.view.drag.TouchDragListener;

import org.jacoco.agent.rt.internal_1f1cc91.Offline;

public class VideoCallDragViewLayout extends RelativeLayout {
    private static transient boolean[] $jacocoData;
    /**
     * Created in the constructor with sensitivity 1.0.
     */
    private ViewDragHelper dragHelper;
    boolean captured;
    View dragView;
    boolean positionChanged;
    /**
     * Null until setCallBack is called; every use is null-checked, so without a listener touches
     * still drive the drag but report nothing.
     */
    private TouchDragListener callBack;

    public VideoCallDragViewLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        boolean[] $jacocoInit = $jacocoInit();
        $jacocoInit[0] = true;
        // VideoCallDragCallback writes captured and positionChanged back into this layout, so both fields
        // are shared state between the two classes.
        this.dragHelper = ViewDragHelper.create(this, 1.0f, new VideoCallDragCallback(this));
        $jacocoInit[1] = true;
        // 1 is ViewDragHelper.EDGE_LEFT. VideoCallDragCallback.onEdgeDragStarted captures nothing, so edge
        // drags move no view.
        this.dragHelper.setEdgeTrackingEnabled(1);
        $jacocoInit[2] = true;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        boolean[] $jacocoInit = $jacocoInit();
        // Lets the helper take the gesture away from a child once a drag on dragView gets past
        // touch slop.
        boolean shouldInterceptTouchEvent = this.dragHelper.shouldInterceptTouchEvent(ev);
        $jacocoInit[3] = true;
        return shouldInterceptTouchEvent;
    }

    // A release of the drag view counts as a click only if it did not move since the press.
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        boolean[] $jacocoInit = $jacocoInit();
        // 261 is 0x105: ACTION_POINTER_DOWN (5) for pointer index 1 (1 << 8). ACTION_DOWN and it
        // both clear captured before processTouchEvent, so only tryCaptureView can set it
        // again for this event.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            $jacocoInit[4] = true;
            this.captured = false;
            $jacocoInit[7] = true;
        } else if (ev.getAction() != 261) {
            $jacocoInit[5] = true;
        } else {
            $jacocoInit[6] = true;
            this.captured = false;
            $jacocoInit[7] = true;
        }
        // positionChanged is cleared only when the first finger goes down, so movement anywhere in
        // a multi-finger gesture still blocks the click.
        if (ev.getAction() != MotionEvent.ACTION_DOWN) {
            $jacocoInit[8] = true;
        } else {
            this.positionChanged = false;
            $jacocoInit[9] = true;
        }
        // Must run before captured is read, because tryCaptureView updates it during this call.
        this.dragHelper.processTouchEvent(ev);
        // Any event for which the helper has not captured dragView, including moves and ups
        // elsewhere, goes to onCallBack unchanged.
        if (!this.captured) {
            if (this.callBack == null) {
                $jacocoInit[10] = true;
            } else {
                $jacocoInit[11] = true;
                this.callBack.onCallBack(ev);
                $jacocoInit[12] = true;
            }
        } else {
            if (ev.getAction() != 261) {
                $jacocoInit[13] = true;
            } else if (this.callBack == null) {
                $jacocoInit[14] = true;
            } else {
                $jacocoInit[15] = true;
                this.callBack.onTouchDragView();
                $jacocoInit[16] = true;
            }
            // ACTION_UP: the last finger lifted.
            if (ev.getAction() != MotionEvent.ACTION_UP) {
                $jacocoInit[17] = true;
            } else {
                if (this.callBack == null) {
                    $jacocoInit[18] = true;
                } else if (!this.captured) {
                    $jacocoInit[19] = true;
                } else if (this.positionChanged) {
                    $jacocoInit[20] = true;
                } else {
                    $jacocoInit[21] = true;
                    this.callBack.onClickDragView();
                    $jacocoInit[22] = true;
                }
                // Cleared after each captured ACTION_UP so the next gesture starts with no
                // recorded movement.
                this.positionChanged = false;
                $jacocoInit[23] = true;
            }
        }
        $jacocoInit[24] = true;
        // Returning true keeps this layout receiving the rest of every gesture, including ones it
        // never captures.
        return true;
    }

    @Override
    public void computeScroll() {
        boolean[] $jacocoInit = $jacocoInit();
        // continueSettling returns true while a settle is in progress; invalidate schedules
        // another frame, so computeScroll runs again until the settle ends.
        if (!this.dragHelper.continueSettling(true)) {
            $jacocoInit[25] = true;
        } else {
            $jacocoInit[26] = true;
            invalidate();
            $jacocoInit[27] = true;
        }
        $jacocoInit[28] = true;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        boolean[] $jacocoInit = $jacocoInit();
        super.onLayout(changed, l, t, r, b);
        $jacocoInit[29] = true;
    }

    @Override
    protected void onFinishInflate() {
        boolean[] $jacocoInit = $jacocoInit();
        super.onFinishInflate();
        $jacocoInit[30] = true;
        // Looked up through the imported ui R; if no child has this id, dragView stays null.
        this.dragView = findViewById(R.id.iv_share_drag);
        $jacocoInit[31] = true;
    }

    public void setCallBack(TouchDragListener callBack) {
        boolean[] $jacocoInit = $jacocoInit();
        this.callBack = callBack;
        $jacocoInit[32] = true;
    }

    private static boolean[] $jacocoInit() {
        boolean[] probes = $jacocoData;
        if (probes != null) {
            return probes;
        }
        boolean[] newProbes = Offline.getProbes(-8158194033366531318L, "com/pelrotia/matchmaker/view/VideoCallDragViewLayout", 37);
        $jacocoData = newProbes;
        return newProbes;
    }
}
