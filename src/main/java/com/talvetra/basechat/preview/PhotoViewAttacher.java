/*
 * Holds two tap-listener interfaces that only extend the PhotoViewListeners ones, so either can be
 * used where those are expected; the class cannot be instantiated.
 */
package com.talvetra.basechat.preview;

public final class PhotoViewAttacher {
    private PhotoViewAttacher() {
    }

    public interface OnPhotoTapListener extends PhotoViewListeners.OnPhotoTapListener {
    }

    public interface OnViewTapListener extends PhotoViewListeners.OnViewTapListener {
    }
}
