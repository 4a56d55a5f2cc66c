// Stand-in for the SVGA player (animation renderer, not served): animation progress callbacks.
package com.talvetra.svgaplayer;

public interface SVGACallback {
    void onPause();

    void onFinished();

    void onRepeat();

    void onStep(int frame, double percentage);
}
