/*
 * Scrolls a single-line TextView horizontally with a linear Scroller, either looping or stopping
 * when a run ends. startScroll moves the text from scrollOffset until it has scrolled past its
 * full width. The framework's computeScroll callback notices when that run ends and either resets
 * the position or starts the next run from just past the right edge. idle marks whether a run is
 * in progress, and stopScroll saves the current position in scrollOffset so the next startScroll
 * continues from there.
 */
package com.pelrotia.matchmaker.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Rect;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.animation.LinearInterpolator;
import android.widget.Scroller;
import android.widget.TextView;

@SuppressLint("AppCompatCustomView")
public class ScrollerMarqueeTextView extends TextView {

    public static final int MODE_LOOP = 0x64;
    public static final int MODE_STOP = 0x65;
    private static final int DEFAULT_DURATION = 10000;
    private Scroller scroller;
    private int scrollDuration;
    private int scrollOffset = 0;
    private int scrollMode;
    /**
     * This is true while no run is in progress. startScroll only begins a run when it is true, and
     * computeScroll only acts on a finished run when it is false.
     */
    private boolean idle = true;

    public ScrollerMarqueeTextView(Context context) {
        this(context, null);
    }

    public ScrollerMarqueeTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ScrollerMarqueeTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs, defStyle);
    }

    /**
     * Returns the pixel width of the current text's bounding box, which serves as the scroll
     * distance.
     */
    private int measureTextWidth() {
        TextPaint textPaint = this.getPaint();
        Rect rect = new Rect();
        textPaint.getTextBounds(getText().toString(), 0, getText().toString().length(), rect);
        return rect.width();
    }

    private void init(Context context, AttributeSet attrs, int defStyle) {
        scrollDuration = DEFAULT_DURATION;
        scrollMode = MODE_LOOP;
        this.setSingleLine();
        // The text is kept on one line without an ellipsis, so the whole text is laid out and can
        // be scrolled.
        this.setEllipsize(null);
    }

    /**
     * Acts only when the scroller exists, has finished, and a run was in progress (idle is false).
     */
    @Override
    public void computeScroll() {
        super.computeScroll();
        if (this.scroller == null) {
            return;
        } else if (!this.scroller.isFinished()) {
            return;
        } else if (this.idle) {
            return;
        }
        if (this.scrollMode == MODE_STOP) {
            this.resetScroll();
        } else {
            this.idle = true;
            // Starting at the negative view width makes the text enter from the right edge.
            // Example: with a 300 px view and 500 px of text, the next run goes from -300 to 500.
            this.scrollOffset = (-1) * this.getWidth();
            this.startScroll();
        }
    }

    public boolean isIdle() {
        return this.idle;
    }

    public void stopScroll() {
        if (this.scroller == null) {
            return;
        } else if (this.idle) {
            return;
        }
        this.idle = true;
        // Saving the current x position lets the next startScroll resume from where the text
        // stopped.
        this.scrollOffset = scroller.getCurrX();
        this.scroller.abortAnimation();
    }

    public void startScroll() {
        if (!this.idle) {
            return;
        }
        this.setHorizontallyScrolling(true);
        if (this.scroller == null) {
            this.scroller = new Scroller(this.getContext(), new LinearInterpolator());
            this.setScroller(this.scroller);
        }
        int mXPaddingDistance = measureTextWidth();
        int startX = this.scrollOffset;
        int dx = mXPaddingDistance - this.scrollOffset;
        // Duration grows with the remaining distance, keeping the speed at one text width per
        // scrollDuration. Example: from offset 0, 500 px of text scrolls 500 px in 10 000 ms; from
        // -300 it scrolls 800 px in 16 000 ms.
        int duration = Double.valueOf(this.scrollDuration * dx * 1.0 / mXPaddingDistance).intValue();
        // 设置行程和时长等
        this.scroller.startScroll(startX, 0, dx, 0, duration);
        this.invalidate();
        // idle is cleared only after the run is started, so computeScroll can detect when this run
        // ends.
        this.idle = false;
    }

    public void restartScroll() {
        this.scrollOffset = 0;
        this.idle = true;
        this.startScroll();
    }

    public void resetScroll() {
        if (this.scroller == null) {
            return;
        }
        // 滚动位置归零
        this.idle = true;
        // A zero-length, zero-duration scroll puts the scroller back at x 0, and idle being true
        // keeps computeScroll from starting another run.
        this.scroller.startScroll(0, 0, 0, 0, 0);
    }

}
