/*
 * Declares a plugin lifecycle contract: install, register, launch and unload by plugin id,
 * readiness and load queries, and helpers that save images, track views or build a URL from a
 * parameter map. Most calls accept a null plugin id, but getPluginInfo and updateProgress require
 * one, and getPluginPath and buildPluginUrl promise non-null strings even for null input.
 */
package com.talvetra.android.router.momo.business.n0;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;

import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface PluginManager {
    void installPlugin(@Nullable String pluginId);

    boolean isReady();

    void setVersion(@Nullable String pluginId, long version);

    void launchPlugin(@NotNull Context context, boolean silent, @Nullable String pluginId, @Nullable String entry, @Nullable String extra);

    void registerPlugin(@NotNull PluginInfo pluginInfo);

    boolean isLoaded();

    void reportError(@Nullable String message);

    @Nullable
    String getCurrentPluginId();

    @NotNull
    String getPluginPath(@Nullable String pluginId);

    @Nullable
    String parsePluginId(@NotNull Intent intent);

    void saveImageToPath(@Nullable Bitmap bitmap, @NotNull Map<String, String> map, @Nullable String path);

    void unloadPlugin(@Nullable String pluginId);

    /**
     * requestCode and enabled are boxed, so callers may pass null, while flags is a plain int.
     */
    void openPluginPage(@NotNull Activity activity, @Nullable Integer requestCode, @Nullable String url, @Nullable Boolean enabled, int flags);

    boolean isInstalled();

    void trackView(@Nullable View view, @NotNull Map<String, String> map, @Nullable Context context);

    void saveImageWithExtras(@Nullable Bitmap bitmap, @NotNull Map<String, String> map, @Nullable Context context);

    @Nullable
    PluginInfo getPluginInfo(@NotNull String pluginId);

    void updateProgress(@NotNull String pluginId, int progress, int total);

    void release();

    /**
     * The map's values may be of any type and the map itself may be null, yet the returned URL is
     * never null.
     */
    @NotNull
    String buildPluginUrl(@Nullable String url, @Nullable Map<String, ? extends Object> map, @Nullable String source);
}
