/*
 * Draws ViewPager dots that show at most indicatorCount circles, even when the adapter has more
 * pages, by sliding a window across the pages. The window moves in steps of indicatorCount - 2
 * pages, up to three steps, and drawIndicator picks the step from the current page and the page
 * count. It then lays out the outline circles for the visible pages and draws the filled circle at
 * the current position inside that window. Radius, paints, orientation, centring and snap state
 * come from the CirclePageIndicator fields.
 */
package com.pelrotia.matchmaker.view.profileview;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

import com.pelrotia.matchmaker.view.viewpagerindicator.CirclePageIndicator;

public class LoopCirclePageIndicator extends CirclePageIndicator {

    public LoopCirclePageIndicator(Context context) {
        this(context, null);
    }

    public LoopCirclePageIndicator(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LoopCirclePageIndicator(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * With the default of 6, every window step moves 4 pages.
     */
    private int indicatorCount = 6;

    @Override
    protected void drawIndicator(Canvas canvas) {
        if (mViewPager == null) return;
        //向右切换的段数
        int isRightChange;
        //指示器的数目
        int indicatorCount = this.indicatorCount;
        //每切换一段移动的页数
        int offset = indicatorCount - 2;
        //adapter中的page数目
        int pageCount = mViewPager.getAdapter().getCount();
        //ViewPager 当前页
        int currentPageInPager = mCurrentPage;
        // With indicatorCount 6, the thresholds are: shift 3 when the page is at least 13 and
        // there are more than 14 pages, shift 2 when it is at least 9 with more than 10 pages, and
        // shift 1 when it is at least 5 with more than 6 pages. For example, with 12 pages on page
        // 9, the shift is 2, currentPage is 1 and showCount is 12 - 8 = 4.
        if ((currentPageInPager >= 3 * indicatorCount - 4 - 1) && (pageCount > 3 * indicatorCount - 4)) {
            isRightChange = 3;
        } else if ((currentPageInPager >= 2 * indicatorCount - 2 - 1) && (pageCount > 2 * indicatorCount - 2)) {
            isRightChange = 2;
        } else if ((currentPageInPager >= indicatorCount - 1) && (pageCount > indicatorCount)) {
            isRightChange = 1;
        } else {
            isRightChange = 0;
        }
        int currentPage = currentPageInPager - isRightChange * offset;
        //实际显示的指示器数目
        int showCount = pageCount - isRightChange * offset;
        // Caps the visible dots at the window size, so 20 pages with shift 1 give min(16, 6) = 6.
        showCount = showCount >= indicatorCount ? indicatorCount : showCount;
        if (pageCount == 0) {
            return;
        }
        // A current page past the adapter's end moves to the last page instead of drawing
        // this frame.
        if (mCurrentPage >= pageCount) {
            setCurrentItem(pageCount - 1);
            return;
        }
        final int longSize;
        final int longPaddingBefore;
        final int longPaddingAfter;
        final int shortPaddingBefore;
        // 0 为水平方向
        if (mOrientation == 0) {
            longSize = getWidth();
            longPaddingBefore = getPaddingLeft();
            longPaddingAfter = getPaddingRight();
            shortPaddingBefore = getPaddingTop();
        } else {
            longSize = getHeight();
            longPaddingBefore = getPaddingTop();
            longPaddingAfter = getPaddingBottom();
            shortPaddingBefore = getPaddingLeft();
        }

        // Centring uses only showCount * 3 * radius and leaves out mCircleSpacing. For example,
        // with width 200, no padding, radius 4 and 4 dots, longOffset = 4 + 100 - 24 = 80.
        final float threeRadius = mRadius * 3;
        final float shortOffset = shortPaddingBefore + mRadius;
        float longOffset = longPaddingBefore + mRadius;
        if (mCentered) {
            longOffset += ((longSize - longPaddingBefore - longPaddingAfter) / 2.0f)
                    - ((showCount * threeRadius) / 2.0f);
        }

        float dX;
        float dY;

        // The fill shrinks by half the stroke width so that the stroke sits on the rim; a zero
        // stroke width keeps the two radii equal, and then no stroke is drawn.
        float pageFillRadius = mRadius;
        if (mPaintStroke.getStrokeWidth() > 0) {
            pageFillRadius -= mPaintStroke.getStrokeWidth() / 2.0f;
        }

        //Draw stroked circles
        for (int iLoop = 0; iLoop < showCount; iLoop++) {
            // Dot i sits at longOffset + i * (spacing + 3 * radius), measured along the long axis.
            float drawLong = longOffset + (iLoop * (mCircleSpacing + threeRadius));
            if (mOrientation == 0) {
                dX = drawLong;
                dY = shortOffset;
            } else {
                dX = shortOffset;
                dY = drawLong;
            }
            // Only paint fill if not completely transparent
            if (mPaintPageFill.getAlpha() > 0) {
                canvas.drawCircle(dX, dY, pageFillRadius, mPaintPageFill);
            }
            // Only paint stroke if a stroke width was non-zero
            if (pageFillRadius != mRadius) {
                canvas.drawCircle(dX, dY, mRadius, mPaintStroke);
            }
        }
        int currentPageFixOffset = 0;
        //吸附模式下使用吸附页
        if (mSnap) {
            // Snap mode uses the snap page less the window shift, without
            // the scroll fraction.
            currentPageFixOffset = mSnapPage - isRightChange * offset;
        } else {
            //普通的滚动规则
            currentPageFixOffset = currentPage;
        }
        //Draw the filled circle according to the current scroll
        float cx = (mCircleSpacing + threeRadius) * currentPageFixOffset;
        if (!mSnap) {
            cx += (mPageOffset * threeRadius);
        }

        if (mOrientation == 0) {
            dX = longOffset + cx;
            dY = shortOffset;
        } else {
            dX = shortOffset;
            dY = longOffset + cx;
        }
        canvas.drawCircle(dX, dY, mRadius, mPaintFill);
    }

    /**
     * The new count is read on the next drawIndicator call; this method does not request a redraw.
     */
    public void setIndicatorCount(int maxCount) {
        this.indicatorCount = maxCount;
    }
}
