// Stand-in for the SVGA player (animation renderer, not served): the outcome of fetching an animation file.
package com.talvetra.svgaplayer.adaptercallback;

public interface SVGAResLoadCallBack {
    void onResLoadSuccess(String path);

    void onResLoadFail();
}
