// Stand-in for the glcore camera/GL/CV library (camera, GPU and face detection; not served): reads a bitmap the camera saved.
package com.core.glcore.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

public final class BitmapPrivateProtocolUtil {
    private BitmapPrivateProtocolUtil() {
    }

    public static Bitmap getBitmap(String path) {
        return path == null ? null : BitmapFactory.decodeFile(path);
    }
}
