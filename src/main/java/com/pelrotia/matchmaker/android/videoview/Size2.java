package com.pelrotia.matchmaker.android.videoview;

/**
 * A width and a height in pixels.
 */
class Size2 {

    private final int width;
    private final int height;

    Size2(int width, int height) {
        this.width = width;
        this.height = height;
    }

    int getWidth() {
        return width;
    }

    int getHeight() {
        return height;
    }
}
