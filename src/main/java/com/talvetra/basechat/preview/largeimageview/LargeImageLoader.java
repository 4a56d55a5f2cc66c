/*
 * Decodes image files in two steps: readSize reads only the header dimensions, and decode uses
 * them to pick a power-of-two sample size, so the longer side divided by it is at most maxSide.
 * Both throw IOException instead of returning an unusable result.
 */
package com.talvetra.basechat.preview.largeimageview;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.IOException;

public class LargeImageLoader {

    public interface OnImageLoadListener {
        void onSizeReady(int width, int height);

        void onLoadFinished();

        void onLoadFailed(Exception e);
    }

    private final int maxSide;

    public LargeImageLoader(int maxSide) {
        this.maxSide = maxSide;
    }

    public int[] readSize(File file) throws IOException {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // A bounds-only decode allocates no pixels; a file that cannot be decoded leaves
        // non-positive sizes and is reported as an error.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getAbsolutePath(), options);
        if (options.outWidth <= 0 || options.outHeight <= 0) {
            throw new IOException("cannot decode " + file.getAbsolutePath());
        }
        return new int[]{options.outWidth, options.outHeight};
    }

    public Bitmap decode(File file, int width, int height) throws IOException {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = 1;
        // Doubles the sample until the longer side fits; e.g. 10000 px with maxSide 4096 tries
        // 10000, then 5000, then 2500, so inSampleSize ends at 4.
        while (Math.max(width, height) / options.inSampleSize > maxSide) {
            options.inSampleSize *= 2;
        }
        Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath(), options);
        if (bitmap == null) {
            throw new IOException("cannot decode " + file.getAbsolutePath());
        }
        return bitmap;
    }
}
