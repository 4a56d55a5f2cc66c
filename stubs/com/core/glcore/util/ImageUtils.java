// Stand-in for the glcore camera/GL/CV library (camera, GPU and face detection; not served): decodes an image file into a CV image.
package com.core.glcore.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.core.glcore.cv.MMCVImage;

public final class ImageUtils {
    private ImageUtils() {
    }

    public static boolean decodeMMCVImage(MMCVImage image, String path) {
        if (image == null || path == null) {
            return false;
        }
        Bitmap bitmap = BitmapFactory.decodeFile(path);
        image.bitmap = bitmap;
        return bitmap != null;
    }
}
