/*
 * Declares page routing from a source string, with optional parameter maps, request codes for
 * result flows, intent building and extra values.
 */
package com.talvetra.android.router.momo.support;

import android.content.Context;
import android.content.Intent;

import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface IntentRouter {

    /**
     * Request codes tie openForResult to the later handleResult and setResult calls, which take
     * the same int.
     */
    public void openForResult(@Nullable String source, int requestCode);

    public void openWithParams(@Nullable String source, @Nullable Map<?, ?> bundle);

    public void openPage(@Nullable String source, @Nullable Map<?, ?> bundle);

    public void openUrl(@NotNull String source);

    @NotNull
    public Intent buildIntent(@Nullable Context ctx);

    public void handleResult(int requestCode, @NotNull String source);

    public void setResult(int requestCode, @NotNull String source);

    /**
     * The map is non-null, with String keys and values of any type.
     */
    public void putExtras(@NotNull Map<String, ? extends Object> source);

}
