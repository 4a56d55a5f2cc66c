/*
 * Declares web navigation: open, close or route urls and schemas with a Context, open for a result
 * with a request code, check whether a url can be opened, expose a base url, create a client bound
 * to an Activity and WebView, and queue work until ready.
 */
package com.talvetra.android.router.momo.support;

import android.app.Activity;
import android.content.Context;
import android.webkit.WebView;

import androidx.annotation.NonNull;

import java.util.HashMap;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface WebNavigator {
    /**
     * The parameter map is a HashMap, not a Map, so callers must pass that concrete type or null.
     */
    public void openUrl(@Nullable Context ctx, @NotNull String url, @Nullable HashMap<String, String> param);
    public void closeUrl(@Nullable Context ctx, @NotNull String url);
    public void openPage(@NotNull Context ctx, @NotNull String url, @NotNull String type);
    public void openForResult(@Nullable Activity ctx, @Nullable String url, @Nullable String type, int requestCode);
    public void openExternal(@Nullable Context ctx, @NotNull String url, @NotNull String type);
    public boolean canOpen(@Nullable String url);
    /**
     * Carries both the AndroidX and the JetBrains non-null annotations on the Context.
     */
    public void openWithHeader(@NonNull @NotNull Context ctx, @NotNull String url, @NotNull String tag);
    public void openSchema(@Nullable Context ctx, @NotNull String schema);

    @NotNull
    String getBaseUrl();

    @NotNull
    WebClient createClient(@NotNull Activity ctx, @NotNull WebView view);

    /**
     * The callback is a Kotlin Function0 returning Unit, so a Java lambda must return
     * Unit.INSTANCE.
     */
    void runOnReady(@NotNull Function0<Unit> callback);
}
