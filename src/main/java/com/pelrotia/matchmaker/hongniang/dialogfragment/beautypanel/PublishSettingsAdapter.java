/*
 * Wraps one MMLiveEngine in an MMLiveBeautyEngine at construction and forwards every BeautyEngine
 * call to it unchanged, returning its boolean results as they are.
 */
package com.pelrotia.matchmaker.hongniang.dialogfragment.beautypanel;

import com.talvetra.momomediaext.MMLiveEngine;
import com.pelrotia.matchmaker.hongniang.dialogfragment.di.BeautyEngine;
import com.pelrotia.matchmaker.hongniang.dialogfragment.di.MMLiveBeautyEngine;

/**
 * Passes the beauty panel's settings on to the live engine of the publishing screen until the
 * engine is let go.
 */
public class PublishSettingsAdapter implements BeautyEngine {
    /**
     * Fixed for the adapter's lifetime; to target another live engine, build a new adapter.
     */
    private final MMLiveBeautyEngine engine;

    public PublishSettingsAdapter(MMLiveEngine liveEngine) {
        engine = new MMLiveBeautyEngine(liveEngine);
    }

    /**
     * Forwards the release to the wrapper; later calls still reach the same wrapper, which decides
     * what they do.
     */
    public void clearEngine() {
        engine.clearEngine();
    }

    @Override
    public boolean updateValue(String enumKey, String paramKey, float paramValue) {
        return engine.updateValue(enumKey, paramKey, paramValue);
    }

    @Override
    public void setBeautyEnabled(boolean enabled) {
        engine.setBeautyEnabled(enabled);
    }

    @Override
    public void setIntensity(float intensity) {
        engine.setIntensity(intensity);
    }

    @Override
    public void setFilter(String fileterName) {
        engine.setFilter(fileterName);
    }

    @Override
    public boolean removeMakeup(String enumKey) {
        return engine.removeMakeup(enumKey);
    }

    @Override
    public boolean removeMakeupStyle(String enumKey, String styleId) {
        return engine.removeMakeupStyle(enumKey, styleId);
    }

    @Override
    public boolean updateMakeupStyleValue(String enumKey, String paramKey, float paramValue) {
        return engine.updateMakeupStyleValue(enumKey, paramKey, paramValue);
    }

    @Override
    public boolean updateMakeupValue(String enumKey, String paramKey, float paramValue) {
        return engine.updateMakeupValue(enumKey, paramKey, paramValue);
    }
}
