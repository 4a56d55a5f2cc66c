/*
 * Static helpers for Android views: measuring a view without a parent, running a check once at the
 * next pre-draw pass, moving work onto the main thread, debouncing clicks, and reporting a view's
 * size once it is known. The only shared state is a single Handler bound to the main looper.
 * whenSized uses runOnMainThread when the view already has a size; otherwise it waits on a
 * layout-change listener that removes itself after the first report.
 */
package com.pelrotia.matchmaker.view.bubble;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import androidx.core.util.Consumer;

import kotlin.jvm.functions.Function0;

public class ViewHelper {

    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static int[] measureView(View view) {
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        if (layoutParams == null) {
            // Without layout params, measure as MATCH_PARENT width and WRAP_CONTENT height.
            layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }

        // A parent spec of 0 is an UNSPECIFIED spec of size 0 with no padding, so a fixed width is
        // measured exactly and other widths are not bounded by a parent size.
        int widthSpec = ViewGroup.getChildMeasureSpec(0, 0, layoutParams.width);
        // Holds the raw layout height for now: 120 becomes EXACTLY 120 below, while MATCH_PARENT
        // (-1) or WRAP_CONTENT (-2) become UNSPECIFIED.
        int heightSpec = layoutParams.height;
        // A fixed height is measured exactly, anything else unconstrained
        if (heightSpec > 0) {
            heightSpec = View.MeasureSpec.makeMeasureSpec(heightSpec, View.MeasureSpec.EXACTLY);
        } else {
            heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        }

        view.measure(widthSpec, heightSpec);
        return new int[]{view.getMeasuredWidth(), view.getMeasuredHeight()};
    }

    public static void runOnNextPreDraw(View view, Function0<Boolean> check) {
        ViewTreeObserver observer = view.getViewTreeObserver();
        observer.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            // Makes sure the check runs at most once, even if the listener could not be removed.
            boolean done = false;

            public boolean onPreDraw() {
                if (!this.done) {
                    this.done = true;
                    // Fetches the observer again, because the one captured at registration may no
                    // longer be alive, and removing from a dead observer throws.
                    ViewTreeObserver current = view.getViewTreeObserver();
                    if (!current.isAlive()) {
                        // 已经被移除了
                    } else {
                        current.removeOnPreDrawListener(this);
                    }
                    // The check's result is the pre-draw result, so returning false cancels
                    // drawing of this frame.
                    return check.invoke();
                } else {
                    return true;
                }
            }
        });
    }

    public static void runOnMainThread(final Runnable runnable) {
        // On the main thread the runnable runs before this returns; from any other thread it is
        // posted and runs later.
        if (Looper.getMainLooper() == Looper.myLooper()) {
            runnable.run();
        } else {
            mainHandler.post(runnable);
        }

    }

    public static void setDebouncedClickListener(View view, final View.OnClickListener listener) {
        if (listener != null) {
            view.setOnClickListener(new View.OnClickListener() {
                long lastClickTime;

                public void onClick(View v) {
                    // A click fires only if more than 500 ms have passed since the last click that
                    // fired; dropped clicks don't move the timer. Example: fired at 1000, a click
                    // at 1400 is ignored, one at 1501 fires.
                    if (SystemClock.uptimeMillis() - this.lastClickTime > 500L) {
                        this.lastClickTime = SystemClock.uptimeMillis();
                        listener.onClick(v);
                    }

                }
            });
        } else {
            view.setOnClickListener(null);
        }
    }

    public static void whenSized(final View targetView, final Consumer<int[]> callback) {
        if (targetView.getHeight() != 0 && targetView.getWidth() != 0) {
            runOnMainThread(new Runnable() {
                public void run() {
                    callback.accept(new int[]{targetView.getWidth(), targetView.getHeight()});
                }
            });
        } else {
            // Wait for the first layout pass that yields a new, non-zero size
            targetView.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
                public void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                    // A layout pass that keeps the old size doesn't count, and a zero width or
                    // height is skipped too, so the callback only gets a real new size.
                    boolean sizeChanged = oldRight - oldLeft != right - left || oldBottom - oldTop != bottom - top;
                    int width = right - left;
                    int height = bottom - top;
                    if (sizeChanged && width != 0 && height != 0) {
                        callback.accept(new int[]{width, height});
                        targetView.removeOnLayoutChangeListener(this);
                    }

                }
            });
        }

    }
}
