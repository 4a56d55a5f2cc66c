// Stand-in for the glcore camera/GL/CV library (camera, GPU and face detection; not served): uploads CV images as GL textures; without a GL context there is no texture, so the name is 0.
package com.core.glcore.util;

import com.core.glcore.cv.MMCVImage;

public final class TextureHelper {
    private TextureHelper() {
    }

    public static int bitmapToTexture(MMCVImage image) {
        return 0;
    }

    public static void loadDataToTexture(int texture, MMCVImage image) {
    }
}
