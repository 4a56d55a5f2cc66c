/*
 * Adapts the MMLiveEngine to the BeautyEngine interface. Each call is forwarded to the engine held
 * in the nullable field, and skipped when that field is null, so the adapter can outlive its
 * engine. release and clearEngine both drop the reference, and setEngine can attach another one
 * later.
 */
package com.pelrotia.matchmaker.hongniang.dialogfragment.di;

import com.talvetra.momomediaext.MMLiveEngine;
import com.pelrotia.matchmaker.hongniang.dialogfragment.di.beauty.BeautyEffectStore;

import org.jetbrains.annotations.Nullable;

/*
 * 美颜
 */
public final class MMLiveBeautyEngine implements BeautyEngine {
    /**
     * Held by reference only; this class neither creates nor closes the engine.
     */
    @Nullable
    private MMLiveEngine engine;

    @Nullable
    public final MMLiveEngine getEngine() {
        return this.engine;
    }

    public final void clearEngine() {
        this.engine = null;
    }

    /**
     * Drops the reference and does nothing else.
     */
    public final void release() {
        clearEngine();
    }

    public final void setEngine(@Nullable MMLiveEngine engine) {
        this.engine = engine;
    }

    @Override
    public boolean removeMakeup(@Nullable String enumKey) {
        // Each boolean method here returns false in both branches, whether or not the call reached
        // the engine.
        if (this.engine == null) {
            return false;
        } else {
            this.engine.removeMakeup(enumKey);
            return false;
        }
    }

    @Override
    public boolean removeMakeupStyle(@Nullable String enumKey, @Nullable String styleId) {
        if (this.engine == null) {
            return false;
        } else {
            this.engine.removeMakeupStyle(enumKey, styleId);
            return false;
        }
    }

    @Override
    public boolean updateMakeupStyleValue(@Nullable String enumKey, @Nullable String paramKey, float paramValue) {
        if (this.engine == null) {
            return false;
        } else {
            this.engine.updateMakeupStyleValue(enumKey, paramKey, paramValue);
            return false;
        }
    }

    @Override
    public boolean updateMakeupValue(@Nullable String enumKey, @Nullable String paramKey, float paramValue) {
        if (this.engine == null) {
            return false;
        } else {
            this.engine.updateMakeupValue(enumKey, paramKey, paramValue);
            return false;
        }
    }

    @Override
    public boolean updateValue(@Nullable String enumKey, @Nullable String paramKey, float paramValue) {
        if (this.engine == null) {
            return false;
        } else {
            this.engine.updateValue(enumKey, paramKey, paramValue);
            return false;
        }
    }

    @Override
    public void setBeautyEnabled(boolean enabled) {
        if (this.engine != null) {
            this.engine.setBeautyEnabled(enabled);
        }
    }

    @Override
    public void setIntensity(float intensity) {
        if (this.engine != null) {
            this.engine.setIntensity(intensity);
        }
    }

    @Override
    public void setFilter(@Nullable String fileterName) {
        // The filter name is turned into a path through the store's filter path map. The lookup
        // runs before the engine check, so it happens even when no engine is attached.
        String path = BeautyEffectStore.EffectManagerHolder.getFilterPathMap().get(fileterName);
        if (this.engine != null) {
            this.engine.setFilterPath(path);
        }
    }

    /**
     * A null engine is allowed, and every call then does nothing until setEngine supplies one.
     */
    public MMLiveBeautyEngine(@Nullable MMLiveEngine engine) {
        this.engine = engine;
    }
}
