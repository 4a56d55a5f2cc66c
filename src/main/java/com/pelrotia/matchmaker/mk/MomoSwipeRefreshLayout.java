/*
 * Tunes pull-to-refresh so it reacts only to vertical swipes, and lets an outside callback answer
 * whether the child can scroll up. onInterceptTouchEvent records the touch-down point and checks
 * each move against it through isVerticalSwipe. Mostly horizontal moves are left to the child, and
 * everything else goes to SwipeRefreshLayout's own logic.
 */
package com.pelrotia.matchmaker.mk;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.talvetra.mmutil.log.Log4Android;

import org.jacoco.agent.rt.internal_1f1cc91.Offline;

public class MomoSwipeRefreshLayout extends SwipeRefreshLayout {
    private static transient boolean[] $jacocoData;
    /**
     * When null, the base class's own scroll check is used.
     */
    private CanChildScrollUpCallback canChildScrollUpCallback;
    /**
     * Updated on every move, while the start fields are set on each touch-down; isVerticalSwipe
     * reads all four.
     */
    private float currentX;
    private float currentY;
    private float startX;
    private float startY;

    public interface CanChildScrollUpCallback {
        boolean canChildScrollUp2();
    }

    public MomoSwipeRefreshLayout(Context context) {
        super(context);
        boolean[] $jacocoInit = $jacocoInit();
        $jacocoInit[0] = true;
    }

    public MomoSwipeRefreshLayout(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        boolean[] $jacocoInit = $jacocoInit();
        $jacocoInit[1] = true;
    }

    public void setCanChildScrollUpCallback(CanChildScrollUpCallback callback) {
        boolean[] $jacocoInit = $jacocoInit();
        this.canChildScrollUpCallback = callback;
        $jacocoInit[21] = true;
    }

    /**
     * A set callback fully replaces the base check, so it alone decides whether pulling down
     * scrolls the content or may begin a refresh.
     */
    @Override // androidx.swiperefreshlayout.widget.SwipeRefreshLayout
    public boolean canChildScrollUp() {
        boolean[] $jacocoInit = $jacocoInit();
        CanChildScrollUpCallback callback = this.canChildScrollUpCallback;
        if (callback != null) {
            $jacocoInit[18] = true;
            boolean canChildScrollUp2 = callback.canChildScrollUp2();
            $jacocoInit[19] = true;
            return canChildScrollUp2;
        }
        boolean canChildScrollUp = super.canChildScrollUp();
        $jacocoInit[20] = true;
        return canChildScrollUp;
    }

    @Override // androidx.swiperefreshlayout.widget.SwipeRefreshLayout
    public boolean onInterceptTouchEvent(MotionEvent motionEvent) {
        boolean[] $jacocoInit = $jacocoInit();
        // A null event is never intercepted.
        if (motionEvent == null) {
            $jacocoInit[3] = true;
            return false;
        }
        $jacocoInit[2] = true;
        try {
            int action = motionEvent.getAction();
            if (action == MotionEvent.ACTION_DOWN) {
                this.startX = motionEvent.getX();
                $jacocoInit[5] = true;
                this.startY = motionEvent.getY();
                $jacocoInit[6] = true;
            } else if (action != MotionEvent.ACTION_MOVE) {
                $jacocoInit[4] = true;
            } else {
                this.currentX = motionEvent.getX();
                $jacocoInit[7] = true;
                this.currentY = motionEvent.getY();
                $jacocoInit[8] = true;
                if (!isVerticalSwipe()) {
                    // Horizontal moves are left to the child
                    $jacocoInit[10] = true;
                    return false;
                }
                $jacocoInit[9] = true;
            }
        } catch (Exception e) {
            $jacocoInit[12] = true;
            Log4Android.getInstance().error(e);
            $jacocoInit[13] = true;
            boolean intercepted = super.onInterceptTouchEvent(motionEvent);
            $jacocoInit[14] = true;
            return intercepted;
        }
        $jacocoInit[11] = true;
        boolean intercepted = super.onInterceptTouchEvent(motionEvent);
        $jacocoInit[14] = true;
        return intercepted;
    }

    /**
     * A move counts as vertical only when the vertical distance is strictly greater than the
     * horizontal one. Starting from (0,0), a move to (10,30) is vertical, (30,10) is not, and
     * (20,20) is not either, so ties count as horizontal.
     */
    private boolean isVerticalSwipe() {
        boolean vertical;
        boolean[] $jacocoInit = $jacocoInit();
        if (Math.abs(this.currentX - this.startX) < Math.abs(this.currentY - this.startY)) {
            vertical = true;
            $jacocoInit[15] = true;
        } else {
            $jacocoInit[16] = true;
            vertical = false;
        }
        $jacocoInit[17] = true;
        return vertical;
    }

    private static /* synthetic */ boolean[] $jacocoInit() {
        boolean[] data = $jacocoData;
        if (data != null) {
            return data;
        }
        boolean[] probes = Offline.getProbes(3133178179859254548L, "com/pelrotia/matchmaker/mk/MomoSwipeRefreshLayout", 22);
        $jacocoData = probes;
        return probes;
    }
}
