package com.pelrotia.matchmaker.android.videoview;

import android.graphics.Matrix;

/**
 * Works out the transform that fits a video into a texture view, which by itself stretches the
 * picture to the view's size. Types: 0 stretches, 1 fits the whole picture centred, 2 fills the
 * view centred and crops the rest.
 */
class VideoScaler {

    static final int FIT_XY = 0;
    static final int FIT_CENTER = 1;
    static final int CENTER_CROP = 2;

    private final Size2 viewSize;
    private final Size2 videoSize;

    VideoScaler(Size2 viewSize, Size2 videoSize) {
        this.viewSize = viewSize;
        this.videoSize = videoSize;
    }

    Matrix getMatrix(int scalableType) {
        Matrix matrix = new Matrix();
        float viewWidth = viewSize.getWidth();
        float viewHeight = viewSize.getHeight();
        if (viewWidth <= 0 || viewHeight <= 0 || videoSize.getWidth() <= 0 || videoSize.getHeight() <= 0
                || scalableType == FIT_XY) {
            return matrix;
        }
        float sx = videoSize.getWidth() / viewWidth;
        float sy = videoSize.getHeight() / viewHeight;
        float base = scalableType == FIT_CENTER ? Math.max(sx, sy) : Math.min(sx, sy);
        matrix.setScale(sx / base, sy / base, viewWidth / 2f, viewHeight / 2f);
        return matrix;
    }
}
