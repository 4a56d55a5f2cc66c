/*
 * Combines camera control with a render target, and adds onReset and a PreviewSize lookup by width
 * and height.
 */
package com.dorviria.pipline.MomoInterface.source;

import com.core.glcore.config.PreviewSize;
import com.dorviria.pipline.render.RenderTarget;

public interface ConfigController extends CameraController, RenderTarget {
    void onReset();

    PreviewSize getConfig(int width, int height);
}
