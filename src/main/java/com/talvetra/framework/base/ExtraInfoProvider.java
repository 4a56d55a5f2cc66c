package com.talvetra.framework.base;

import androidx.annotation.Nullable;

/**
 * A page that adds its own detail to the step records.
 */
public interface ExtraInfoProvider {

    @Nullable
    String getExtraInfo();
}
