/*
 * An image view with pinch zoom, double-tap zoom, panning and tap callbacks, all done through its
 * image matrix. The drawn transform is baseMatrix, which fits the drawable centred in the padded
 * view, followed by suppMatrix, which holds the user's zoom and pan; getScale reads only
 * suppMatrix. Every change goes through applyMatrix, which shifts suppMatrix so the image is
 * centred when smaller than the view and leaves no edge gap when larger, then gives the combined
 * matrix to the view. A new drawable or a size change resets both to the minimum zoom.
 */
package com.talvetra.basechat.preview.photoview;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import androidx.appcompat.widget.AppCompatImageView;

import com.talvetra.basechat.preview.PhotoViewListeners;

public class PhotoView extends AppCompatImageView {

    /**
     * Fit-to-view transform, recomputed from drawable and view size in resetMatrix.
     */
    private final Matrix baseMatrix = new Matrix();
    /**
     * User zoom and pan after the fit; its x scale is the zoom level, so 1 means exactly fitted.
     */
    private final Matrix suppMatrix = new Matrix();
    /**
     * Scratch result of base then supp; getDisplayRect refills it each call, and applyMatrix gives
     * it to the view.
     */
    private final Matrix drawMatrix = new Matrix();
    private final RectF displayRect = new RectF();
    /**
     * Reused buffer so getScale allocates nothing per call.
     */
    private final float[] matrixValues = new float[9];

    /**
     * Zoom levels relative to the fitted image; setScaleLevels puts mid halfway between min and
     * max.
     */
    private float minScale = 1.0f;
    private float midScale = 1.75f;
    private float maxScale = 3.0f;

    private GestureDetector gestureDetector;
    private ScaleGestureDetector scaleDetector;
    private PhotoViewListeners.OnPhotoTapListener photoTapListener;
    private PhotoViewListeners.OnViewTapListener viewTapListener;

    public PhotoView(Context context) {
        this(context, null);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PhotoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Matrix scale type is needed for the image matrix to be used; it is set through super
        // because this class's override ignores later changes.
        super.setScaleType(ScaleType.MATRIX);
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // Returning true makes the down event count as handled, so this view keeps
                // receiving the rest of the gesture.
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                handleTap(e.getX(), e.getY());
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                // Toggles zoom around the finger: below mid it goes to mid, otherwise back to min;
                // e.g. with mid 1.75, a view at 1.0 zooms in and one at 2.0 zooms out.
                if (getScale() < midScale) {
                    zoomTo(midScale, e.getX(), e.getY());
                } else {
                    zoomTo(minScale, e.getX(), e.getY());
                }
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // At or below minimum zoom the image is not panned and the scroll is reported as
                // unhandled.
                if (getScale() <= minScale) {
                    return false;
                }
                // The distances are old position minus new, hence the negation; applyMatrix then
                // clamps the result at the edges.
                suppMatrix.postTranslate(-distanceX, -distanceY);
                applyMatrix();
                return true;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                performLongClick();
            }
        });
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // Clamps the new zoom into min..max and scales by the ratio reaching it; e.g. at
                // 2.5 with max 3 and a factor of 1.5, the target is 3, so the applied factor is
                // 1.2.
                float target = Math.max(minScale, Math.min(maxScale, getScale() * detector.getScaleFactor()));
                float factor = target / getScale();
                suppMatrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
                applyMatrix();
                return true;
            }
        });
    }

    public void setOnPhotoTapListener(PhotoViewListeners.OnPhotoTapListener listener) {
        this.photoTapListener = listener;
    }

    public void setOnViewTapListener(PhotoViewListeners.OnViewTapListener listener) {
        this.viewTapListener = listener;
    }

    public float getScale() {
        suppMatrix.getValues(matrixValues);
        return matrixValues[Matrix.MSCALE_X];
    }

    public void setScaleLevels(float minimum, float maximum) {
        this.minScale = minimum;
        // max is raised to min if given lower, keeping min <= mid <= max; e.g. 1 and 4 give mid
        // 2.5.
        this.maxScale = Math.max(minimum, maximum);
        this.midScale = (minScale + maxScale) / 2f;
        zoomTo(minScale, getWidth() / 2f, getHeight() / 2f);
    }

    /**
     * Ignores every scale type so the MATRIX type set in the constructor stays in force.
     */
    @Override
    public void setScaleType(ScaleType scaleType) {
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        // The superclass constructor can call this before this class's fields are set, when
        // suppMatrix is still null.
        if (suppMatrix != null) {
            resetMatrix();
        }
    }

    @Override
    public void setImageResource(int resId) {
        super.setImageResource(resId);
        resetMatrix();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        resetMatrix();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (getParent() != null) {
            // The parent may intercept only at minimum zoom with one finger down; zoomed or
            // multi-finger gestures stay with this view.
            getParent().requestDisallowInterceptTouchEvent(getScale() > minScale || event.getPointerCount() > 1);
        }
        boolean handled = scaleDetector.onTouchEvent(event);
        // The gesture detector call comes first in the expression so it runs on every event, even
        // when the scale detector already handled it.
        handled = gestureDetector.onTouchEvent(event) || handled;
        return handled || super.onTouchEvent(event);
    }

    private void handleTap(float x, float y) {
        RectF rect = getDisplayRect();
        if (photoTapListener != null && rect != null && rect.contains(x, y)) {
            // Coordinates as fractions of the drawn image, e.g. a tap at x 150 on an image
            // spanning 100 to 300 gives 0.25.
            photoTapListener.onPhotoTap(this, (x - rect.left) / rect.width(), (y - rect.top) / rect.height());
        }
        // Fires on every single tap, inside the image or not, in view pixels.
        if (viewTapListener != null) {
            viewTapListener.onViewTap(this, x, y);
        }
    }

    private void zoomTo(float scale, float focusX, float focusY) {
        // Scales by the ratio from the current zoom, e.g. going from 1.5 to 3 applies a factor of
        // 2.
        float factor = scale / getScale();
        suppMatrix.postScale(factor, factor, focusX, focusY);
        applyMatrix();
    }

    private void resetMatrix() {
        baseMatrix.reset();
        suppMatrix.reset();
        Drawable drawable = getDrawable();
        // Padded content size; if it is not positive, as before layout, baseMatrix stays the
        // identity.
        int viewWidth = getWidth() - getPaddingLeft() - getPaddingRight();
        int viewHeight = getHeight() - getPaddingTop() - getPaddingBottom();
        if (drawable != null && drawable.getIntrinsicWidth() > 0 && drawable.getIntrinsicHeight() > 0
                && viewWidth > 0 && viewHeight > 0) {
            RectF src = new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            RectF dst = new RectF(0, 0, viewWidth, viewHeight);
            // CENTER fits the whole drawable with its aspect ratio kept, e.g. 2000x1000 in a
            // 1000x1000 view becomes 1000x500 with 250 px above and below.
            baseMatrix.setRectToRect(src, dst, Matrix.ScaleToFit.CENTER);
        }
        // A non-default minimum becomes the starting zoom, applied about the content centre.
        if (minScale != 1.0f) {
            suppMatrix.postScale(minScale, minScale, viewWidth / 2f, viewHeight / 2f);
        }
        applyMatrix();
    }

    private RectF getDisplayRect() {
        Drawable drawable = getDrawable();
        if (drawable == null) {
            return null;
        }
        drawMatrix.set(baseMatrix);
        drawMatrix.postConcat(suppMatrix);
        displayRect.set(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        drawMatrix.mapRect(displayRect);
        return displayRect;
    }

    private void applyMatrix() {
        RectF rect = getDisplayRect();
        if (rect != null) {
            int viewWidth = getWidth() - getPaddingLeft() - getPaddingRight();
            int viewHeight = getHeight() - getPaddingTop() - getPaddingBottom();
            suppMatrix.postTranslate(boundDelta(rect.left, rect.right, viewWidth),
                    boundDelta(rect.top, rect.bottom, viewHeight));
            // Recomputes drawMatrix after the correction; without this the view would receive the
            // uncorrected transform.
            getDisplayRect();
        }
        setImageMatrix(drawMatrix);
    }

    /**
     * Shift along one axis: centres the image when it fits in the view, otherwise closes a gap at
     * the start or end edge.
     */
    private static float boundDelta(float start, float end, int viewSize) {
        float size = end - start;
        if (size <= viewSize) {
            // e.g. a 500 px image at 100 in a 1000 px view: (1000 - 500) / 2 - 100 = 150, which
            // moves it to 250.
            return (viewSize - size) / 2f - start;
        }
        if (start > 0) {
            // A gap before the start edge is closed, e.g. start 40 shifts by -40.
            return -start;
        }
        if (end < viewSize) {
            // A gap after the end, e.g. end 900 in a 1000 px view, shifts by 100.
            return viewSize - end;
        }
        return 0;
    }
}
