/*
 * Declares where cached and downloaded data lives, with one accessor per media kind plus key-based
 * lookups. External, SD and external-cache locations may be null, while the internal roots and
 * every per-kind directory are declared non-null.
 */
package com.talvetra.android.router.momo;

import java.io.File;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface CacheDirectories {

    /**
     * Declared non-null for any key, unlike findDir below, which may return null for the same kind
     * of key.
     */
    @NotNull
    File getNamedDir(@NotNull String key);

    @NotNull
    File getDownloadDir();

    @NotNull
    File getStickerDir();

    @NotNull
    File getAudioDir();

    @NotNull
    String getCachePath();

    @NotNull
    String getRootPath();

    @Nullable
    File getExternalRoot();

    @Nullable
    File getSdDir();

    @Nullable
    File getExternalCache();

    @NotNull
    File getCacheRoot();

    @NotNull
    File getDataDir();

    @NotNull
    File getMusicDir();

    @NotNull
    File getTempDir();

    @NotNull
    File getVideoDir();

    @Nullable
    File findDir(@NotNull String key);

    @NotNull
    File getFontDir();

    @NotNull
    File getLogDir();

    @NotNull
    File getEmojiDir();

    @NotNull
    File getSplashDir();

    @NotNull
    File getImageDir();

    @NotNull
    File getFilterDir();

    /**
     * Takes a path rather than a key and may return null, so callers must handle a missing file.
     */
    @Nullable
    File findCacheFile(@NotNull String path);
}
