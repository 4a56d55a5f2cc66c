package com.dorviria.pipline.MomoInterface.source;

import com.dorviria.pipline.render.RenderTarget;

/**
 * Camera controller that is also a render target and takes a j.BasicFilter filter with an intensity.
 */
public interface FilterController extends CameraController, RenderTarget {
    void onReset();

    void setIntensity(float intensity);

    void setFilter(project.android.imageprocessing.j.BasicFilter filter);
}
