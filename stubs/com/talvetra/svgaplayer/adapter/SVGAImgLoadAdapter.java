// Stand-in for the SVGA player (animation renderer, not served): the app's image loader for animation slots.
package com.talvetra.svgaplayer.adapter;

import android.content.Context;

import com.talvetra.svgaplayer.adaptercallback.SVGAImgLoadCallBack;

public interface SVGAImgLoadAdapter {
    void loadSVGAImg(String url, SVGAImgLoadCallBack callBack);

    void loadSVGAImg(Context context, String url, SVGAImgLoadCallBack callBack);
}
