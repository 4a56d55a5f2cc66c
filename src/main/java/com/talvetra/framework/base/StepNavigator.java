/*
 * Lets callers ask whether going back or a given step exists.
 */
package com.talvetra.framework.base;

import androidx.annotation.NonNull;

public interface StepNavigator {
    boolean canGoBack();

    boolean hasStep(@NonNull Class<? extends BaseStepFragment> clazz);
}
