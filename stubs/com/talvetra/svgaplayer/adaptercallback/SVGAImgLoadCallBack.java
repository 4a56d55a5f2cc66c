// Stand-in for the SVGA player (animation renderer, not served): the outcome of loading an image for an animation slot.
package com.talvetra.svgaplayer.adaptercallback;

import android.graphics.Bitmap;

public interface SVGAImgLoadCallBack {
    void onImgLoadSuccess(Bitmap bitmap);

    void onImgLoadFail();
}
