/*
 * Lays out and draws a bubble around a BubbleBuilder's anchorView, which becomes the bubble's
 * content. layoutForAnchor sets colours and arrow size, measures the bubble and chooses whether it
 * sits below or above the anchor rectangle. The results go into showPoint, the top-left corner in
 * the container, and pivot, the arrow tip inside the bubble; callers read them through
 * getShowPoint and getPivotXY after layout. onDraw paints the rounded body and the arrow at the
 * pivot. startAutoDismiss and cancelAutoDismiss schedule and withdraw a dismissal through
 * BubbleManager by tag.
 */
package com.pelrotia.matchmaker.view.bubble;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * The bubble: holds the builder's content, sits above or below the anchor and points at it with
 * an arrow.
 */
public class BubbleView extends FrameLayout {

    /**
     * Used for the arrow and body when the builder gives no colours.
     */
    private static final int DEFAULT_COLOR = 0xCC222222;

    private final Paint arrowPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path arrowPath = new Path();
    /**
     * getShowPoint returns this same array, which the next layoutForAnchor overwrites.
     */
    private final int[] showPoint = new int[2];
    private final float[] pivot = new float[2];
    private final GradientDrawable body = new GradientDrawable();
    private int arrowWidth;
    private int arrowHeight;
    /**
     * Decides which edge carries the arrow; both layout padding and onDraw read it.
     */
    private boolean below = true;
    private Runnable autoDismiss;
    private long autoDismissMillis;

    public BubbleView(Context context) {
        super(context);
        // FrameLayout skips onDraw by default; this turns it on so the body and arrow get painted.
        setWillNotDraw(false);
        // Defaults are in dp scaled by density: at density 2 the corner radius is 16 px and the
        // arrow 24 by 12 px.
        float density = context.getResources().getDisplayMetrics().density;
        body.setCornerRadius(8 * density);
        arrowWidth = (int) (12 * density);
        arrowHeight = (int) (6 * density);
    }

    /**
     * Puts the content in and works out where the bubble goes for an anchor at anchorRect inside a
     * container of the given size.
     */
    public void layoutForAnchor(BubbleBuilder builder, Rect anchorRect, int containerWidth, int containerHeight) {
        autoDismissMillis = builder.autoDismissMillis;
        View content = builder.anchorView;
        // Content already inside this bubble is left alone; otherwise it is detached from its
        // ViewGroup parent first, since a view can have only one parent.
        if (content != null && content.getParent() != this) {
            if (content.getParent() instanceof ViewGroup) {
                ((ViewGroup) content.getParent()).removeView(content);
            }
            addView(content, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        }
        // Builder sizes of 0 or less keep the current values: the density defaults or sizes from
        // an earlier call.
        if (builder.arrowWidth > 0) {
            arrowWidth = builder.arrowWidth;
        }
        if (builder.arrowHeight > 0) {
            arrowHeight = builder.arrowHeight;
        }
        // The first colour paints the arrow; with two or more, the body uses all of them as a
        // left-to-right gradient.
        int color = builder.colors != null && builder.colors.length > 0 ? builder.colors[0] : DEFAULT_COLOR;
        arrowPaint.setColor(color);
        if (builder.colors != null && builder.colors.length > 1) {
            body.setColors(builder.colors);
            body.setOrientation(GradientDrawable.Orientation.LEFT_RIGHT);
        } else {
            body.setColor(color);
        }

        // Width is capped by the container, and also by the builder's maxWidth when that is
        // positive.
        int maxWidth = builder.maxWidth > 0 ? Math.min(builder.maxWidth, containerWidth) : containerWidth;
        measure(MeasureSpec.makeMeasureSpec(maxWidth, MeasureSpec.AT_MOST),
                MeasureSpec.makeMeasureSpec(containerHeight, MeasureSpec.AT_MOST));
        int width = getMeasuredWidth();
        int height = getMeasuredHeight() + arrowHeight;

        // Goes below when it fits under the anchor, or when there is not enough room above either.
        // For example, container height 1000, anchor 860 to 900 and bubble height 150 give 1050 >
        // 1000, and 860 is not under 150, so it goes above.
        below = anchorRect.bottom + height <= containerHeight || anchorRect.top < height;
        setPadding(0, below ? arrowHeight : 0, 0, below ? 0 : arrowHeight);
        int x = anchorRect.centerX() - width / 2 + builder.offsetX;
        // Keeps the bubble inside the container horizontally: anchor centre 50 and width 200 give
        // x = −50, which is clamped to 0.
        x = Math.max(0, Math.min(x, containerWidth - width));
        int y = (below ? anchorRect.bottom : anchorRect.top - height) + builder.offsetY;
        showPoint[0] = x;
        showPoint[1] = y;
        // The arrow tip aims at the anchor centre, clamped so the whole arrow base stays within
        // the width. With x 0, centre 50 and arrow width 24, the tip is at 50.
        pivot[0] = Math.max(arrowWidth / 2f, Math.min(anchorRect.centerX() - x + builder.arrowOffsetX, width - arrowWidth / 2f));
        pivot[1] = below ? 0 : height;
    }

    public int[] getShowPoint() {
        return showPoint;
    }

    public float[] getPivotXY() {
        return pivot;
    }

    /**
     * Shown: closes by itself after the builder's time, if it has one.
     */
    public void startAutoDismiss(final String tag) {
        // A time of 0 or less leaves the bubble open until it is closed another way.
        if (autoDismissMillis <= 0) {
            return;
        }
        // Only the latest runnable is stored, so cancelAutoDismiss withdraws that one.
        autoDismiss = () -> BubbleManager.getInstance().dismissBubble(tag);
        postDelayed(autoDismiss, autoDismissMillis);
    }

    /**
     * Closing: a pending automatic close no longer runs.
     */
    public void cancelAutoDismiss() {
        if (autoDismiss != null) {
            removeCallbacks(autoDismiss);
            autoDismiss = null;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The body leaves out the arrow strip so that the arrow meets its edge.
        int top = below ? arrowHeight : 0;
        int bottom = below ? getHeight() : getHeight() - arrowHeight;
        body.setBounds(0, top, getWidth(), bottom);
        body.draw(canvas);
        arrowPath.reset();
        float tipX = pivot[0];
        if (below) {
            arrowPath.moveTo(tipX, 0);
            arrowPath.lineTo(tipX - arrowWidth / 2f, arrowHeight);
            arrowPath.lineTo(tipX + arrowWidth / 2f, arrowHeight);
        } else {
            arrowPath.moveTo(tipX, getHeight());
            arrowPath.lineTo(tipX - arrowWidth / 2f, getHeight() - arrowHeight);
            arrowPath.lineTo(tipX + arrowWidth / 2f, getHeight() - arrowHeight);
        }
        // Closing the path makes a triangle filled with arrowPaint.
        arrowPath.close();
        canvas.drawPath(arrowPath, arrowPaint);
        super.onDraw(canvas);
    }
}
