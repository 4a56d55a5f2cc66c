/*
 * Creates region decoders from a single input stream handed in at construction.
 */
package com.pelrotia.matchmaker.hongniang.view.largeimage.factory;

import android.graphics.BitmapRegionDecoder;

import java.io.IOException;
import java.io.InputStream;

public class InputStreamBitmapDecoderFactory implements BitmapDecoderFactory {
    private InputStream inputStream;

    public InputStreamBitmapDecoderFactory(InputStream inputStream) {
        this.inputStream = inputStream;
    }

    @Override
    public BitmapRegionDecoder createDecoder() throws IOException {
        // Every call reads the same stream object, so any call after the first starts from
        // wherever the earlier read left it.
        return BitmapRegionDecoder.newInstance(inputStream, false);
    }
}
