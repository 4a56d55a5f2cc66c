/*
 * Wraps a single Bitmap as a Drawable and paints it unscaled at the canvas origin through one
 * Paint that has dithering and bitmap filtering turned on. Width and height are cached whenever a
 * bitmap is set, either in a constructor or in setBitmap. A null bitmap is cached as 0 by 0. The
 * cached size is reported as both the intrinsic and the minimum size. Alpha, color filter and
 * anti-alias settings are all forwarded to the shared Paint.
 */
package com.pelrotia.matchmaker.thirdparty.imagecrop.view.graphics;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;

import java.io.InputStream;

import org.jacoco.agent.rt.internal_1f1cc91.Offline;

/**
 * Drawable that draws a Bitmap directly using <code>Canvas.drawBitmap(Bitmap, float, float, Paint)</code>.
 * <p>
 * FastBitmapDrawable also provides additional features, such as ability to set anti-alias on the drawn Bitmap.
 */
public class FastBitmapDrawable extends Drawable {

    /**
     * JaCoCo coverage probe array for this class, filled lazily by $jacocoInit and shared by every
     * instance.
     */
    private static transient boolean[] $jacocoData;

    /**
     * The bitmap to be drawn.
     */
    protected Bitmap bitmap;

    /**
     * Paint used to draw the bitmap.
     */
    protected Paint paint;

    /**
     * The bitmap's width.
     */
    protected int width;

    /**
     * The bitmap's height.
     */
    protected int height;

    /**
     * Build a FastBitmapDrawable from the given InputStream.
     *
     * @param res    The Resources context.
     * @param resIs  InputStream whose data is a Bitmap
     */
    public FastBitmapDrawable(Resources res, InputStream resIs) {
        // BitmapFactory.decodeStream returns null when the stream cannot be decoded; the delegated
        // constructor then records a 0 by 0 size, and draw paints nothing.
        this(BitmapFactory.decodeStream(resIs));
        $jacocoInit()[8] = true;
    }

    /**
     * Setup data that this Drawable uses.
     *
     * @param bm the Bitmap to be used.
     */
    public FastBitmapDrawable(Bitmap bm) {
        boolean[] $jacocoInit = $jacocoInit();
        this.bitmap = bm;
        // A null bitmap is allowed: both sizes become 0 so layout reports an empty drawable, and
        // draw skips it.
        if (bm != null) {
            $jacocoInit[0] = true;
            this.width = bm.getWidth();
            $jacocoInit[1] = true;
            // Reads through the field that was just assigned, which holds the same Bitmap as bm.
            this.height = bitmap.getHeight();
            $jacocoInit[2] = true;
        } else {
            this.width = 0;
            this.height = 0;
            $jacocoInit[3] = true;
        }
        // Each drawable owns its Paint, so setAlpha, setColorFilter and setAntiAlias on one
        // instance never affect another.
        this.paint = new Paint();
        $jacocoInit[4] = true;
        this.paint.setDither(true);
        $jacocoInit[5] = true;
        this.paint.setFilterBitmap(true);
        $jacocoInit[6] = true;
    }

    /**
     * Recomputes the cached size from the new bitmap, or 0 for null. Unlike setAntiAlias, this
     * method does not call invalidateSelf.
     */
    public void setBitmap(Bitmap bitmap) {
        boolean[] $jacocoInit = $jacocoInit();
        this.bitmap = bitmap;
        this.width = bitmap != null ? bitmap.getWidth() : 0;
        this.height = bitmap != null ? bitmap.getHeight() : 0;
        $jacocoInit[7] = true;
    }

    public Bitmap getBitmap() {
        boolean[] $jacocoInit = $jacocoInit();
        Bitmap bitmap = this.bitmap;
        $jacocoInit[23] = true;
        return bitmap;
    }

    public Paint getPaint() {
        boolean[] $jacocoInit = $jacocoInit();
        Paint paint = this.paint;
        $jacocoInit[24] = true;
        return paint;
    }

    public void setAntiAlias(boolean antiAlias) {
        boolean[] $jacocoInit = $jacocoInit();
        this.paint.setAntiAlias(antiAlias);
        $jacocoInit[21] = true;
        invalidateSelf();
        $jacocoInit[22] = true;
    }

    /**
     * Draws at (0, 0) at the bitmap's own pixel size; the drawable's bounds are not consulted, so
     * no scaling or offset is applied.
     */
    public void draw(Canvas canvas) {
        boolean[] $jacocoInit = $jacocoInit();
        if (bitmap == null) {
            $jacocoInit[9] = true;
        } else if (bitmap.isRecycled()) {
            $jacocoInit[10] = true;
        } else {
            $jacocoInit[11] = true;
            canvas.drawBitmap(bitmap, 0.0f, 0.0f, paint);
            $jacocoInit[12] = true;
        }
        $jacocoInit[13] = true;
    }

    public int getOpacity() {
        $jacocoInit()[14] = true;
        // -3 is PixelFormat.TRANSLUCENT, so hosts assume some pixels may be partly transparent.
        return -3;
    }

    /**
     * Alpha is stored on the Paint and takes effect on the next draw; no redraw is requested here.
     */
    public void setAlpha(int alpha) {
        boolean[] $jacocoInit = $jacocoInit();
        this.paint.setAlpha(alpha);
        $jacocoInit[15] = true;
    }

    public void setColorFilter(ColorFilter cf) {
        boolean[] $jacocoInit = $jacocoInit();
        this.paint.setColorFilter(cf);
        $jacocoInit[16] = true;
    }

    public int getIntrinsicWidth() {
        boolean[] $jacocoInit = $jacocoInit();
        int width = this.width;
        $jacocoInit[17] = true;
        return width;
    }

    public int getIntrinsicHeight() {
        boolean[] $jacocoInit = $jacocoInit();
        int height = this.height;
        $jacocoInit[18] = true;
        return height;
    }

    /**
     * The minimum size equals the intrinsic size, so a host will not shrink this drawable below
     * the bitmap's dimensions.
     */
    public int getMinimumWidth() {
        boolean[] $jacocoInit = $jacocoInit();
        int width = this.width;
        $jacocoInit[19] = true;
        return width;
    }

    public int getMinimumHeight() {
        boolean[] $jacocoInit = $jacocoInit();
        int height = this.height;
        $jacocoInit[20] = true;
        return height;
    }

    /**
     * Fetches the probe array from the JaCoCo runtime on first use and caches it in the static
     * field for later calls.
     */
    private static boolean[] $jacocoInit() {
        boolean[] $jacocoData = FastBitmapDrawable.$jacocoData;
        if ($jacocoData == null) {
            boolean[] probes = Offline.getProbes(-146203203842574357L, "com/pelrotia/matchmaker/thirdparty/imagecrop/view/graphics/FastBitmapDrawable", 25);
            $jacocoData = probes;
            FastBitmapDrawable.$jacocoData = probes;
        }
        return $jacocoData;
    }
}
