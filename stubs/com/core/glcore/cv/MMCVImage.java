// Stand-in for the glcore camera/GL/CV library (camera, GPU and face detection; not served): the CV image (a decoded bitmap).
package com.core.glcore.cv;

import android.graphics.Bitmap;

public class MMCVImage {
    public Bitmap bitmap;
}
