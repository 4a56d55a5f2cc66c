// Stand-in for the SVGA player (animation renderer, not served): callbacks with empty defaults.
package com.talvetra.svgaplayer;

public class SVGAAnimListenerAdapter implements SVGACallback {
    @Override
    public void onPause() {
    }

    @Override
    public void onFinished() {
    }

    @Override
    public void onRepeat() {
    }

    @Override
    public void onStep(int frame, double percentage) {
    }
}
