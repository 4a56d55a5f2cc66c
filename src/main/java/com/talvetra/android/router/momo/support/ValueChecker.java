/*
 * Declares recording of string values and a validity check on a string, and both accept null.
 */
package com.talvetra.android.router.momo.support;

import org.jetbrains.annotations.Nullable;

public interface  ValueChecker {

    void record(@Nullable String value);

    boolean isValid(@Nullable  String value);
}
