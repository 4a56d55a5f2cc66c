/*
 * Creates region decoders from a file path that is fixed when the factory is built.
 */
package com.pelrotia.matchmaker.hongniang.view.largeimage.factory;

import android.graphics.BitmapRegionDecoder;

import java.io.File;
import java.io.IOException;

public class FileBitmapDecoderFactory implements BitmapDecoderFactory {
    private String filePath;

    /**
     * Keeps the absolute form of the file's path.
     */
    public FileBitmapDecoderFactory(File file) {
        this.filePath = file.getAbsolutePath();
    }

    public FileBitmapDecoderFactory(String filePath) {
        this.filePath = filePath;
    }

    @Override
    public BitmapRegionDecoder createDecoder() throws IOException {
        // Each call builds a new decoder from the stored path, and an unreadable file surfaces as
        // IOException.
        return BitmapRegionDecoder.newInstance(filePath, false);
    }
}
