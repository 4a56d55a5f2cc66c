/*
 * Groups the two tap callbacks PhotoView fires: photo taps as fractions of the image and view taps
 * in view pixels.
 */
package com.talvetra.basechat.preview;

import android.view.View;

public final class PhotoViewListeners {
    private PhotoViewListeners() {
    }

    public interface OnPhotoTapListener {
        void onPhotoTap(View view, float x, float y);
    }

    public interface OnViewTapListener {
        void onViewTap(View view, float x, float y);
    }
}
