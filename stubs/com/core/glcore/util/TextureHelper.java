// Stand-in for the glcore camera/GL/CV library (camera, GPU and face detection; not served): uploads CV images as GL textures; without a GL context there is no texture, so the name is 0.
package com.core.glcore.util;

import com.core.glcore.cv.j_2;

public final class TextureHelper {
    private TextureHelper() {
    }

    public static int bitmapToTexture(j_2 image) {
        return 0;
    }

    public static void loadDataToTexture(int texture, j_2 image) {
    }
}
