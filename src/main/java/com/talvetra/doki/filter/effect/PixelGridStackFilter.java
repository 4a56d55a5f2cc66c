/*
 * Feeds each frame both straight to BlendFilter and through PixelGridFilter, and BlendFilter
 * combines the two; its output is the group result. setIntensity adjusts only the grid cell size.
 */
package com.talvetra.doki.filter.effect;

import project.android.imageprocessing.j.x.PassThroughFilter;

public class PixelGridStackFilter extends project.android.imageprocessing.j.GroupFilter implements IntensityAdjustable {

    private PassThroughFilter sourceFilter = new PassThroughFilter();
    private PixelGridFilter gridFilter = new PixelGridFilter();
    private BlendFilter compositeFilter = new BlendFilter();

    public PixelGridStackFilter() {
        sourceFilter.addTarget(gridFilter);

        sourceFilter.addTarget(compositeFilter);
        gridFilter.addTarget(compositeFilter);

        compositeFilter.addTarget(this);

        // The unfiltered source is slot 0 and the gridded image is slot 1 in BlendFilter.
        compositeFilter.registerFilterLocation(sourceFilter, 0);
        compositeFilter.registerFilterLocation(gridFilter, 1);

        registerInitialFilter(sourceFilter);
        registerFilter(gridFilter);
        registerTerminalFilter(compositeFilter);
    }

    @Override
    public void setMMCVInfo(com.core.glcore.cv.MMCVInfo mmcvInfo) {
        compositeFilter.setMMCVInfo(mmcvInfo);
    }

    @Override
    public void setIntensity(float i) {
        // Scaled by 25 inside PixelGridFilter, so 0.4 gives 10-pixel cells.
        gridFilter.setPixelSize(i);
    }
}
