/*
 * Shrinks an image file into a new JPEG in cache/compress and returns its path. It returns null on
 * any failure: a missing file, an undecodable image, or a folder or write error. A bounds-only
 * decode picks a power-of-two sample size that keeps the longest side at most MAX_SIDE, and the
 * real decode is then compressed at QUALITY.
 */
package com.pelrotia.matchmaker.hongniang.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class PhotoUtils {

    private static final int MAX_SIDE = 1280;
    private static final int QUALITY = 80;

    private PhotoUtils() {
    }

    public static String compressFile(String path, Context context) {
        if (TextUtils.isEmpty(path) || context == null || !new File(path).exists()) {
            return null;
        }
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, bounds);
        if (bounds.outWidth <= 0 || bounds.outHeight <= 0) {
            return null;
        }
        int sample = 1;
        // For example, at 4000x3000 both 4000 and 2000 exceed 1280 but 4000/4 = 1000 does not, so
        // sample 4 decodes about 1000x750.
        while (Math.max(bounds.outWidth, bounds.outHeight) / sample > MAX_SIDE) {
            sample *= 2;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap == null) {
            return null;
        }
        File dir = new File(context.getCacheDir(), "compress");
        if (!dir.exists() && !dir.mkdirs()) {
            bitmap.recycle();
            return null;
        }
        File out = new File(dir, "img_" + System.currentTimeMillis() + ".jpg");
        try (FileOutputStream stream = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, QUALITY, stream);
            stream.flush();
            return out.getAbsolutePath();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            // The bitmap is recycled on every path after the write or failure, so nothing may use
            // it afterwards.
            bitmap.recycle();
        }
    }

    public static String processImage(String path, Context context) {
        return compressFile(path, context);
    }
}
