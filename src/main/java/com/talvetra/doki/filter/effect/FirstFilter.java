package com.talvetra.doki.filter.effect;

import com.core.glcore.cv.d_2;
import com.core.glcore.cv.i_2;

/**
 * First stage before the blur: passes the image on and keeps the latest face-detection result.
 */
public class FirstFilter extends project.android.imageprocessing.j.b_2 implements d_2 {
    private i_2 mmcvInfo;

    @Override
    public void setMMCVInfo(i_2 info) {
        this.mmcvInfo = info;
    }

    public i_2 getMMCVInfo() {
        return mmcvInfo;
    }
}
