/*
 * Splits each incoming frame into two branches inside one group filter. One branch runs through
 * FirstFilter and then BoxBlurFilter; the other goes straight from the pass-through source to
 * CompositeFilter. CompositeFilter receives both branches, and its output is the group's result.
 * setIntensity changes only the blur radius, while setMMCVInfo goes to FirstFilter and
 * CompositeFilter.
 */
package com.talvetra.doki.filter.effect;

import project.android.imageprocessing.j.x.PassThroughFilter;

public class BlurStackFilter extends project.android.imageprocessing.j.GroupFilter implements IntensityAdjustable {

    private PassThroughFilter sourceFilter = new PassThroughFilter();
    private FirstFilter firstFilter = new FirstFilter();
    private BoxBlurFilter blurFilter = new BoxBlurFilter();
    private CompositeFilter outputFilter = new CompositeFilter();

    public BlurStackFilter() {
        sourceFilter.addTarget(firstFilter);
        firstFilter.addTarget(blurFilter);

        sourceFilter.addTarget(outputFilter);
        blurFilter.addTarget(outputFilter);

        // The slot numbers fix which input is which in CompositeFilter: the unblurred source is
        // slot 0 and the blurred branch is slot 1, so swapping them swaps the composite's inputs.
        outputFilter.registerFilterLocation(sourceFilter, 0);
        outputFilter.registerFilterLocation(blurFilter, 1);

        outputFilter.addTarget(this);

        registerInitialFilter(sourceFilter);
        registerFilter(firstFilter);
        registerFilter(blurFilter);
        registerTerminalFilter(outputFilter);
    }

    @Override
    public void setMMCVInfo(com.core.glcore.cv.MMCVInfo mmcvInfo) {
        firstFilter.setMMCVInfo(mmcvInfo);
        outputFilter.setMMCVInfo(mmcvInfo);
    }

    @Override
    public void setIntensity(float i) {
        // The intensity is scaled by 16 inside BoxBlurFilter, so 1 gives a 16-tap-radius blur.
        blurFilter.setRadius(i);
    }
}
