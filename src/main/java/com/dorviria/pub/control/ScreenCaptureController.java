/*
 * Extends BaseController with ways to supply an Android MediaProjection, alone or with a result
 * code.
 */
package com.dorviria.pub.control;

import android.media.projection.MediaProjection;

public interface ScreenCaptureController  extends BaseController {

    void setProjection(MediaProjection mediaProjection);
    void startProjection(int resultCode, MediaProjection mediaProjection);
}
