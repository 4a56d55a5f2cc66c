/*
 * Declares the application-info contract: build and version facts, device and process identifiers,
 * runtime flags such as foreground, dark mode and low memory, and a few actions such as clearing
 * caches, restarting and saving state. Activity tracking works in two parts: getTopActivity
 * queries the current activity, and registerActivityCallback stores an ActivityCallback under a
 * string key so it can receive resume and pause events.
 */
package com.talvetra.android.router.momo;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;

import java.io.File;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface AppInfoProvider {

    boolean isDebug();

    boolean isAgreed();

    void clearCache();

    @Nullable
    String getOaid();

    @Nullable
    String getUserAgent();

    @Nullable
    String getProcessName();

    @Nullable
    String getVersionName();

    @NotNull
    String getAppName();

    @NotNull
    String getPackageName();

    @Nullable
    String getDeviceId();

    @Nullable
    String getLanguage();

    @Nullable
    String getChannel();

    boolean isRelease();

    @Nullable
    String getBuildType();

    @NotNull
    String getLocale();

    @NotNull
    String getVersionTag();

    long getInstallTime();

    boolean isLowMemory();

    boolean isDarkMode();

    boolean isForeground();

    int getMinSdk();

    int getVersionCode();

    boolean isFirstLaunch();

    void restartApp(@NotNull Context context, int flags);

    boolean hasPermission(@NotNull String permission);

    void setDebugMode(boolean isDebug);

    void setDeviceTag(@NotNull String tag);

    @NotNull
    File getDataDirectory();

    void saveState(@Nullable Bundle state, @NotNull String key);

    /**
     * The Kotlin Deprecated annotation is the only mark on this method, and javac does not treat
     * it as java.lang.Deprecated, so Java callers get no compiler warning.
     */
    @kotlin.Deprecated(message = "do not use this method")
    boolean showDialog(@NotNull Activity activity, @NotNull AlertDialog dialog);

    @Nullable
    Activity getTopActivity();

    /**
     * The callback is registered under a caller-chosen key; the interface offers no matching
     * unregister method.
     */
    void registerActivityCallback(@NotNull String key, @NotNull ActivityCallback callback);

    /**
     * As a member of an interface this type is implicitly public and static, so the explicit
     * modifiers change nothing.
     */
    public static interface ActivityCallback {
        void onResume();

        void onPause();
    }
}
