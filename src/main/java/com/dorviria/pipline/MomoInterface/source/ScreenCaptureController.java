/*
 * Declares a pipeline source driven by the platform MediaProjection; both setProjection and
 * startCapture take a projection argument.
 */
package com.dorviria.pipline.MomoInterface.source;

import android.media.projection.MediaProjection;

import com.dorviria.pipline.config.VideoConfig;

public interface ScreenCaptureController extends OutputController {
    void setProjection(int resultCode, MediaProjection mediaProjection);

    void startCapture(VideoConfig videoConfig, MediaProjection mediaProjection);

    void stopCapture();
}
