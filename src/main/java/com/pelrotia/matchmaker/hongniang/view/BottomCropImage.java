/*
 * An image view that crops its drawable to fill the view, scaling it like centre-crop. The focus
 * fractions place the visible window inside the image: 0 aligns with the left or top edge, and 1
 * with the right or bottom edge. The defaults show the bottom-left region. The matrix is rebuilt
 * in setFrame, so setFocus takes effect on the next frame change.
 */
package com.pelrotia.matchmaker.hongniang.view;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class BottomCropImage extends AppCompatImageView{

    float focusX = 0;
    float focusY = 1;

    public BottomCropImage(Context context) {
        super(context);
        initScaleType();
    }

    private void initScaleType() {
        setScaleType(ScaleType.MATRIX);
    }

    public void setFocus(float x, float y) {
        focusX = x;
        focusY = y;
    }

    @Override
    protected boolean setFrame(int l, int t, int r, int b) {
        Matrix matrix = getImageMatrix();

        // The measured size, not the l/t/r/b arguments, defines the target area.
        int dw = getMeasuredWidth() - getPaddingLeft() - getPaddingRight();
        int dh = getMeasuredHeight() - getPaddingTop() - getPaddingBottom();
        int sw = getDrawable() == null ? 0 : getDrawable().getIntrinsicWidth();
        int sh = getDrawable() == null ? 0 : getDrawable().getIntrinsicHeight();

        final float scale;

        // Scale by whichever side leaves no gap. For example, with sw=100, sh=200 and dw=dh=100:
        // 10000 > 20000 is false, so scale=1, rsh=100, and with focusY=1 dy=(200-100)*1=100, which
        // shows the bottom half.
        if (sw * dh > sh * dw) {
            scale = (float)dh / (float)sh;
        } else {
            scale = (float)dw / (float)sw;
        }

        float rsw = (float)dw / scale;
        float rsh = (float)dh / scale;
        float dx = (sw - rsw) * focusX;
        float dy = (sh - rsh) * focusY;

        // srcRect is the part of the image that is visible at this scale; FILL maps it exactly
        // onto the view's content area.
        RectF srcRect = new RectF(dx, dy, rsw + dx, rsh + dy);
        RectF dstRect = new RectF(0, 0, dw, dh);
        matrix.setRectToRect(srcRect, dstRect, Matrix.ScaleToFit.FILL);
        setImageMatrix(matrix);
        return super.setFrame(l, t, r, b);
    }


    public BottomCropImage(Context context, AttributeSet attrs) {
        super(context, attrs);
        initScaleType();

    }

    public BottomCropImage(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initScaleType();

    }

}
