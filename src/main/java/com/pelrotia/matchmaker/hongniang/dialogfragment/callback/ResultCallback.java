/*
 * Callback that takes a nullable result string and an integer code.
 */
package com.pelrotia.matchmaker.hongniang.dialogfragment.callback;

import org.jetbrains.annotations.Nullable;

public interface ResultCallback {
   void onResult(@Nullable String result, int code);
}
