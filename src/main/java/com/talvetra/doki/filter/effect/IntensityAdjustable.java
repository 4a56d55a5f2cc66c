/*
 * Contract for effects tuned by one float strength, plus MMCVInfo through the parent interface.
 */
package com.talvetra.doki.filter.effect;

public interface IntensityAdjustable extends com.core.glcore.cv.MMCVInfoReceiver {
    void setIntensity(float intensity);
}
