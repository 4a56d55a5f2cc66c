// Stand-in for lib_zxing (not served): a_2 = CodeUtils (b = createImage).
package com.uuzuche.lib_zxing.activity;

import android.graphics.Bitmap;

public class a_2 {
    public static Bitmap b(String text, int width, int height, Bitmap logo) {
        return CodeUtils.createImage(text, width, height, logo);
    }
}
