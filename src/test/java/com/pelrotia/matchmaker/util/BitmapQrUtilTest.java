/*
 * Checks that drawWatermark draws a QR bitmap onto a loaded picture and returns the combined
 * bitmap.
 */
package com.pelrotia.matchmaker.util;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.Color;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BitmapQrUtilTest {
    @Test
    public void theQrCodeIsDrawnOnALoadedPicture() {
        int[] red = new int[400 * 400];
        java.util.Arrays.fill(red, Color.RED);
        Bitmap picture = Bitmap.createBitmap(red, 400, 400, Bitmap.Config.ARGB_8888);
        Bitmap qr = Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888);
        qr.eraseColor(Color.BLUE);

        Bitmap shared = BitmapQrUtil.Companion.drawWatermark(picture, qr);

        // The corner keeps the picture's red, while pixel (200, 145) of the 400 by 400 px picture
        // lies under the 10 px blue QR.
        assertEquals(Color.RED, shared.getPixel(0, 0));
        assertEquals(Color.BLUE, shared.getPixel(200, 145));
    }
}
