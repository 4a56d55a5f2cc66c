// Stand-in for the SVGA player (animation renderer, not served): the app's animation file fetcher.
package com.talvetra.svgaplayer.adapter;

import com.talvetra.svgaplayer.adaptercallback.SVGAResLoadCallBack;

public interface SVGAResLoadAdapter {
    void loadSVGARes(boolean isHigh, String url, SVGAResLoadCallBack callBack);
}
