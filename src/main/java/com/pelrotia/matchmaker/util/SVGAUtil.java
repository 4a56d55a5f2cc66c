/*
 * Helpers that stop, and optionally reset, any number of SVGA image views in one call. A null or
 * empty argument list does nothing, and null entries are skipped.
 */
package com.pelrotia.matchmaker.util;

import com.talvetra.svgaplayer.view.MomoSVGAImageView;

/**
 * Description : svga动画
 */
public class SVGAUtil {

    /**
     * 停止svga动画
     * @param svgaImageViews
     */
    public static void stopAnimations(MomoSVGAImageView ...svgaImageViews) {
        if(svgaImageViews == null
                || svgaImageViews.length <= 0) {
            return;
        }

        for(MomoSVGAImageView svgaImageView : svgaImageViews) {
            if(svgaImageView == null) {
                continue;
            }
            // Only playback is stopped here, so the drawable and callback stay attached for reuse.
            svgaImageView.stopAnimCompletely();
        }
    }

    /**
     * 停止动画并清空
     * @param svgaImageViews
     */
    public static void stopAndClearViews(MomoSVGAImageView ...svgaImageViews) {
        if(svgaImageViews == null
                || svgaImageViews.length <= 0) {
            return;
        }

        for(MomoSVGAImageView svgaImageView : svgaImageViews) {
            if(svgaImageView == null) {
                continue;
            }
            // Each view has its own try block, so an exception on one view does not stop the
            // remaining views from being cleared.
            try {
                svgaImageView.stopAnimCompletely();
                // Playback is stopped before the drawable and callback are detached, then inserted
                // data and any view animation are cleared.
                svgaImageView.setImageDrawable(null);
                svgaImageView.setCallback(null);
                svgaImageView.clearInsertData();
                svgaImageView.clearAnimation();
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }
}
