/*
 * Supplies a BitmapRegionDecoder on demand, and creating it may throw IOException.
 */
package com.pelrotia.matchmaker.hongniang.view.largeimage.factory;

import android.graphics.BitmapRegionDecoder;

import java.io.IOException;

public interface BitmapDecoderFactory {
    BitmapRegionDecoder createDecoder() throws IOException;
}
