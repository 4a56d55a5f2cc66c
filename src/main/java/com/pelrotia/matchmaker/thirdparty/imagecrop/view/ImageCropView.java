/*
 * Crop view: the picture is drawn through imageMatrix, which drag, pinch and optional double-tap
 * gestures move and scale, while a centred crop rectangle of the set aspect ratio stays fixed and
 * everything outside it is dimmed. layoutImage rebuilds the crop rectangle and resets the matrix
 * so the bitmap just covers it whenever size, ratio or bitmap changes. applyMatrix then shifts the
 * image so it keeps covering the crop rectangle after each gesture. getCroppedInfo maps the crop
 * rectangle back through the inverse matrix into bitmap pixels and cuts that region out.
 */
package com.pelrotia.matchmaker.thirdparty.imagecrop.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.Pair;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import androidx.appcompat.widget.AppCompatImageView;

import com.pelrotia.matchmaker.thirdparty.imagecrop.view.graphics.FastBitmapDrawable;

public class ImageCropView extends AppCompatImageView {

    /**
     * Relative to minScale, not absolute: with minScale 0.5 the image can grow to scale 2.
     */
    private static final float MAX_SCALE = 4f;

    private final Matrix imageMatrix = new Matrix();
    private final RectF cropRect = new RectF();
    private final RectF imageRect = new RectF();
    private final Paint overlayPaint = new Paint();
    private final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private Bitmap bitmap;
    private int aspectX = 1;
    private int aspectY = 1;
    /**
     * Scale at which the bitmap just covers the crop rectangle; set by layoutImage and the lower
     * bound in scaleBy.
     */
    private float minScale = 1f;
    private boolean doubleTapEnabled;

    private final GestureDetector gestureDetector;
    private final ScaleGestureDetector scaleDetector;

    public ImageCropView(Context context) {
        this(context, null);
    }

    public ImageCropView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ImageCropView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // ImageView applies setImageMatrix only in MATRIX scale type, so applyMatrix depends on
        // this.
        setScaleType(ScaleType.MATRIX);
        overlayPaint.setColor(Color.argb(160, 0, 0, 0));
        framePaint.setColor(Color.WHITE);
        framePaint.setStyle(Paint.Style.STROKE);
        // Two density-independent pixels converted to device pixels.
        framePaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // Claiming the down event lets GestureDetector go on to report scrolls and double
                // taps for this gesture.
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // Scroll distances are previous minus current position, so they are negated to
                // move the image with the finger.
                imageMatrix.postTranslate(-distanceX, -distanceY);
                applyMatrix();
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                if (!doubleTapEnabled) {
                    return false;
                }
                // Toggles between minScale and twice it: with minScale 1, scale 2 zooms back to 1
                // and scale 1 zooms to 2.
                float target = getCurrentScale() > minScale * 1.5f ? minScale : minScale * 2f;
                scaleBy(target / getCurrentScale(), e.getX(), e.getY());
                return true;
            }
        });
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                scaleBy(detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
                return true;
            }
        });
    }

    public void setDoubleTapEnabled(boolean enabled) {
        this.doubleTapEnabled = enabled;
    }

    public void setAspectRatio(int aspectX, int aspectY) {
        // Non-positive ratios are ignored, which also keeps layoutImage from dividing by zero.
        if (aspectX <= 0 || aspectY <= 0) {
            return;
        }
        this.aspectX = aspectX;
        this.aspectY = aspectY;
        // Relaying out resets any zoom and pan the user applied.
        layoutImage();
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        this.bitmap = bm;
        setImageDrawable(new FastBitmapDrawable(bm));
        // Before the view is measured this returns early; onSizeChanged lays the image out later.
        layoutImage();
    }

    /**
     * Null when there is no usable bitmap, no crop rectangle or a non-invertible matrix; a Pair
     * with a null bitmap when the area lies outside the picture.
     */
    public Pair<Rect, Bitmap> getCroppedInfo() {
        if (bitmap == null || bitmap.isRecycled() || cropRect.isEmpty()) {
            return null;
        }
        Matrix inverse = new Matrix();
        if (!imageMatrix.invert(inverse)) {
            return null;
        }
        RectF source = new RectF(cropRect);
        inverse.mapRect(source);
        // Rounds the mapped rectangle to whole bitmap pixels, e.g. left 12.6 becomes 13.
        Rect area = new Rect(Math.round(source.left), Math.round(source.top),
                Math.round(source.right), Math.round(source.bottom));
        // intersect clips area in place, so the returned Rect is always within the bitmap's bounds
        // when non-empty.
        if (!area.intersect(0, 0, bitmap.getWidth(), bitmap.getHeight()) || area.isEmpty()) {
            return new Pair<>(area, null);
        }
        Bitmap cropped = Bitmap.createBitmap(bitmap, area.left, area.top, area.width(), area.height());
        return new Pair<>(area, cropped);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        layoutImage();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (bitmap == null) {
            // Without a bitmap there is nothing to move, so default touch handling applies.
            return super.onTouchEvent(event);
        }
        // Both detectors see every event so pinches and drags can overlap.
        scaleDetector.onTouchEvent(event);
        gestureDetector.onTouchEvent(event);
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (cropRect.isEmpty()) {
            return;
        }
        // Top and bottom bands span the full width; the side bands fill only between them, so no
        // area is dimmed twice.
        canvas.drawRect(0, 0, getWidth(), cropRect.top, overlayPaint);
        canvas.drawRect(0, cropRect.bottom, getWidth(), getHeight(), overlayPaint);
        canvas.drawRect(0, cropRect.top, cropRect.left, cropRect.bottom, overlayPaint);
        canvas.drawRect(cropRect.right, cropRect.top, getWidth(), cropRect.bottom, overlayPaint);
        canvas.drawRect(cropRect, framePaint);
    }

    private void layoutImage() {
        int width = getWidth();
        int height = getHeight();
        if (width <= 0 || height <= 0) {
            return;
        }
        float cropWidth = width;
        // Fits the ratio to the width first, then to the height if too tall: a 1080x1200 view at
        // 3:4 gives 1440 high, so 900x1200.
        float cropHeight = cropWidth * aspectY / aspectX;
        if (cropHeight > height) {
            cropHeight = height;
            cropWidth = cropHeight * aspectX / aspectY;
        }
        cropRect.set((width - cropWidth) / 2f, (height - cropHeight) / 2f,
                (width + cropWidth) / 2f, (height + cropHeight) / 2f);
        // Discards any user zoom and pan.
        imageMatrix.reset();
        if (bitmap != null && bitmap.getWidth() > 0 && bitmap.getHeight() > 0) {
            // The larger ratio makes both sides cover the crop: a 2000x1000 bitmap in a 900x1200
            // crop gives max(0.45, 1.2) = 1.2, i.e. 2400x1200.
            minScale = Math.max(cropWidth / bitmap.getWidth(), cropHeight / bitmap.getHeight());
            imageMatrix.postScale(minScale, minScale);
            // Centres the scaled bitmap on the crop rectangle.
            imageMatrix.postTranslate(cropRect.centerX() - bitmap.getWidth() * minScale / 2f,
                    cropRect.centerY() - bitmap.getHeight() * minScale / 2f);
        }
        applyMatrix();
    }

    private float getCurrentScale() {
        float[] values = new float[9];
        imageMatrix.getValues(values);
        // Only uniform scales and translations are applied, so the X scale stands for both axes.
        return values[Matrix.MSCALE_X];
    }

    private void scaleBy(float factor, float focusX, float focusY) {
        // Clamps the resulting scale: minScale 1.2, scale 4 and factor 1.5 gives 6, capped at 4.8,
        // so the applied factor is 1.2.
        float target = Math.max(minScale, Math.min(minScale * MAX_SCALE, getCurrentScale() * factor));
        float applied = target / getCurrentScale();
        // Scaling around the focus point keeps the spot under the fingers in place.
        imageMatrix.postScale(applied, applied, focusX, focusY);
        applyMatrix();
    }

    private void applyMatrix() {
        if (bitmap != null) {
            imageRect.set(0, 0, bitmap.getWidth(), bitmap.getHeight());
            imageMatrix.mapRect(imageRect);
            float dx = 0;
            float dy = 0;
            // As the image is at least as wide as the crop, only one side can leave a gap: image
            // left 10 and crop left 0 gives dx -10.
            if (imageRect.left > cropRect.left) {
                dx = cropRect.left - imageRect.left;
            } else if (imageRect.right < cropRect.right) {
                dx = cropRect.right - imageRect.right;
            }
            if (imageRect.top > cropRect.top) {
                dy = cropRect.top - imageRect.top;
            } else if (imageRect.bottom < cropRect.bottom) {
                dy = cropRect.bottom - imageRect.bottom;
            }
            imageMatrix.postTranslate(dx, dy);
        }
        // Applied even without a bitmap so a reset matrix still takes effect.
        setImageMatrix(imageMatrix);
        invalidate();
    }
}
