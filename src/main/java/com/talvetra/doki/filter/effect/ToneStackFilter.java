/*
 * Sends each frame both straight to BlendFilter and through ToneFilter, and BlendFilter combines
 * the two as the group result. Only ToneFilter's intensity is adjustable.
 */
package com.talvetra.doki.filter.effect;

import project.android.imageprocessing.j.x.PassThroughFilter;

public class ToneStackFilter extends project.android.imageprocessing.j.GroupFilter implements IntensityAdjustable {

    private PassThroughFilter sourceFilter = new PassThroughFilter();
    private ToneFilter toneFilter = new ToneFilter();
    private BlendFilter compositeFilter = new BlendFilter();

    public ToneStackFilter() {
        sourceFilter.addTarget(toneFilter);

        sourceFilter.addTarget(compositeFilter);
        toneFilter.addTarget(compositeFilter);

        // The unfiltered source is slot 0 and the toned image is slot 1 in BlendFilter.
        compositeFilter.registerFilterLocation(sourceFilter, 0);
        compositeFilter.registerFilterLocation(toneFilter, 1);

        compositeFilter.addTarget(this);

        registerInitialFilter(sourceFilter);
        registerFilter(toneFilter);
        registerTerminalFilter(compositeFilter);
    }

    @Override
    public void setMMCVInfo(com.core.glcore.cv.MMCVInfo mmcvInfo) {
        compositeFilter.setMMCVInfo(mmcvInfo);
    }

    @Override
    public void setIntensity(float i) {
        // The normalized intensity is multiplied by 15 before reaching ToneFilter, so 1 passes 15
        // and 0.2 passes 3.
        toneFilter.setIntensity(i * 15f);
    }
}
