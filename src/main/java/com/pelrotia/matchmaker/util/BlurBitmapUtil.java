/*
 * Blurs by shrinking the picture to a quarter per side, running three horizontal-then-vertical box
 * passes over its packed ARGB pixels, and returning that small bitmap; repeated box averaging
 * approximates a gaussian. The result is not scaled back to the input size, so it is one sixteenth
 * the pixel count.
 */
package com.pelrotia.matchmaker.util;

import android.content.Context;
import android.graphics.Bitmap;

/**
 * Blurs a picture (a gaussian-like blur by three box passes) for frosted backgrounds.
 */
public class BlurBitmapUtil {

    /**
     * Shrinking first cuts the work sixteenfold and lets a smaller box radius cover the same area.
     */
    private static final float SCALE = 0.25f;

    /** A blurred copy of bitmap, radius in pixels of the original (up to 25); null for null. */
    public static Bitmap blurBitmap(Context context, Bitmap bitmap, float radius) {
        if (bitmap == null) {
            return null;
        }
        // At least one pixel per side: a 3-pixel-wide input rounds 0.75 to 1.
        int width = Math.max(1, Math.round(bitmap.getWidth() * SCALE));
        int height = Math.max(1, Math.round(bitmap.getHeight() * SCALE));
        Bitmap small = Bitmap.createScaledBitmap(bitmap, width, height, true);
        // The radius is capped at 25, then scaled: 20 becomes 5, and 1 rounds to 0 and is raised
        // to 1.
        int r = Math.max(1, Math.round(Math.min(radius, 25f) * SCALE));
        int[] pixels = new int[width * height];
        small.getPixels(pixels, 0, width, 0, 0, width, height);
        int[] tmp = new int[pixels.length];
        // Each pair of passes reads pixels into tmp and back, so pixels holds the result after
        // every loop.
        for (int pass = 0; pass < 3; pass++) {
            boxBlur(pixels, tmp, width, height, r, true);
            boxBlur(tmp, pixels, width, height, r, false);
        }
        Bitmap out = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        out.setPixels(pixels, 0, width, 0, 0, width, height);
        // createScaledBitmap can return the input itself when the size is unchanged; recycling it
        // then would destroy the caller's bitmap.
        if (small != bitmap) {
            small.recycle();
        }
        return out;
    }

    /** One box pass along rows (horizontal) or columns, averaging each channel over 2r+1 pixels. */
    static void boxBlur(int[] in, int[] out, int width, int height, int r, boolean horizontal) {
        int lines = horizontal ? height : width;
        int length = horizontal ? width : height;
        for (int line = 0; line < lines; line++) {
            for (int i = 0; i < length; i++) {
                // n counts only pixels inside the image, so windows shrink at the edges: i = 0
                // with r = 2 averages 3 pixels.
                int a = 0, red = 0, g = 0, b = 0, n = 0;
                for (int k = Math.max(0, i - r); k <= Math.min(length - 1, i + r); k++) {
                    // Row-major layout: a row pass walks along line, a column pass steps by width.
                    int p = in[horizontal ? line * width + k : k * width + line];
                    // Unsigned shift keeps alpha from sign-extending; the other channels are
                    // masked to 8 bits.
                    a += p >>> 24;
                    red += (p >> 16) & 0xFF;
                    g += (p >> 8) & 0xFF;
                    b += p & 0xFF;
                    n++;
                }
                // Integer division truncates each average toward zero.
                out[horizontal ? line * width + i : i * width + line] =
                        ((a / n) << 24) | ((red / n) << 16) | ((g / n) << 8) | (b / n);
            }
        }
    }
}
