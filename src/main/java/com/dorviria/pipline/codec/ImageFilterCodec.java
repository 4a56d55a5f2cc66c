/*
 * Makes the inherited drawFrame a no-op, so drawing through it does nothing; renderFrame runs
 * onDrawFrame and then the parent's drawFrame directly.
 */
package com.dorviria.pipline.codec;

public class ImageFilterCodec extends project.android.imageprocessing.i.GLRenderer {
    public ImageFilterCodec() {
        E3(false);
    }

    public void renderFrame() {
        onDrawFrame();
        super.drawFrame();
    }

    @Override
    protected void drawFrame() {
    }
}
