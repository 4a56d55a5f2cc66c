/*
 * Draws the drawable clipped to a circle centred in the padded content area, then an optional
 * stroke ring. onDraw does not call the superclass. It recomputes the geometry every frame, gets a
 * bitmap from toBitmap and paints it through a BitmapShader scaled to cover the inner circle. A
 * ColorDrawable is filled with its colour instead. Each setter invalidates only when the value
 * changes.
 */
package com.pelrotia.matchmaker.android.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * Image view that shows its drawable cropped to a centred circle, with an optional ring around it.
 */
public class CircleImageView extends AppCompatImageView {

    private final Paint bitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Matrix shaderMatrix = new Matrix();
    private final RectF drawRect = new RectF();

    private int borderColor = Color.WHITE;
    private int borderWidth = 0;

    public CircleImageView(Context context) {
        this(context, null);
    }

    public CircleImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        borderPaint.setStyle(Paint.Style.STROKE);
        fillPaint.setStyle(Paint.Style.FILL);
    }

    public int getBorderColor() {
        return borderColor;
    }

    public void setBorderColor(int borderColor) {
        if (this.borderColor == borderColor) {
            return;
        }
        this.borderColor = borderColor;
        invalidate();
    }

    public int getBorderWidth() {
        return borderWidth;
    }

    public void setBorderWidth(int borderWidth) {
        if (this.borderWidth == borderWidth) {
            return;
        }
        // Negative widths are stored as 0, which turns the ring off in onDraw.
        this.borderWidth = Math.max(0, borderWidth);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Drawable drawable = getDrawable();
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        int height = getHeight() - getPaddingTop() - getPaddingBottom();
        // Nothing is drawn when padding leaves no content area.
        if (width <= 0 || height <= 0) {
            return;
        }
        // The circle fits the shorter side: a 200x120 area gives outer radius 60, and borderWidth
        // 8 leaves inner radius 52 for the image.
        float diameter = Math.min(width, height);
        float cx = getPaddingLeft() + width / 2f;
        float cy = getPaddingTop() + height / 2f;
        float outerRadius = diameter / 2f;
        float innerRadius = outerRadius - borderWidth;
        drawRect.set(cx - innerRadius, cy - innerRadius, cx + innerRadius, cy + innerRadius);

        // A border of half the diameter or more leaves no inner circle, so only the ring is drawn.
        if (drawable != null && innerRadius > 0) {
            Bitmap bitmap = toBitmap(drawable);
            if (bitmap != null) {
                BitmapShader shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
                // The larger ratio makes the bitmap cover the square: 400x200 into 104 scales by
                // max(0.26, 0.52) = 0.52, giving 208x104 with the sides cropped.
                float scale = Math.max(drawRect.width() / bitmap.getWidth(), drawRect.height() / bitmap.getHeight());
                shaderMatrix.reset();
                shaderMatrix.setScale(scale, scale);
                // Moves the scaled bitmap's centre onto the circle's centre.
                shaderMatrix.postTranslate(cx - bitmap.getWidth() * scale / 2f, cy - bitmap.getHeight() * scale / 2f);
                shader.setLocalMatrix(shaderMatrix);
                bitmapPaint.setShader(shader);
                canvas.drawCircle(cx, cy, innerRadius, bitmapPaint);
            } else if (drawable instanceof ColorDrawable) {
                fillPaint.setColor(((ColorDrawable) drawable).getColor());
                canvas.drawCircle(cx, cy, innerRadius, fillPaint);
            }
        }
        if (borderWidth > 0) {
            borderPaint.setColor(borderColor);
            borderPaint.setStrokeWidth(borderWidth);
            // A stroke straddles its path, so the radius drops by half the width: outer 60 and
            // width 8 draw at 56, covering 52 to 60, flush with the image.
            canvas.drawCircle(cx, cy, outerRadius - borderWidth / 2f, borderPaint);
        }
    }

    private static Bitmap toBitmap(Drawable drawable) {
        if (drawable instanceof BitmapDrawable) {
            return ((BitmapDrawable) drawable).getBitmap();
        }
        if (drawable instanceof ColorDrawable) {
            return null;
        }
        int w = drawable.getIntrinsicWidth();
        int h = drawable.getIntrinsicHeight();
        // Drawables with no intrinsic size render into a 2x2 bitmap.
        if (w <= 0 || h <= 0) {
            w = 2;
            h = 2;
        }
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, w, h);
        drawable.draw(canvas);
        return bitmap;
    }
}
