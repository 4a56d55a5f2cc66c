package com.talvetra.doki.filter.effect;

import com.core.glcore.cv.MMCVInfoReceiver;
import com.core.glcore.cv.MMCVInfo;

/**
 * First stage before the blur: passes the image on and keeps the latest face-detection result.
 */
public class FirstFilter extends project.android.imageprocessing.j.BasicFilter implements MMCVInfoReceiver {
    private MMCVInfo mmcvInfo;

    @Override
    public void setMMCVInfo(MMCVInfo info) {
        this.mmcvInfo = info;
    }

    public MMCVInfo getMMCVInfo() {
        return mmcvInfo;
    }
}
