/*
 * Declares media sharing: share and video text built from a title, url, flags and limit, file
 * names and MIME types by index, a FileProvider-style Uri for a file, and two result callbacks
 * carrying a request code and an Intent.
 */
package com.talvetra.android.router.momo.support;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import java.io.File;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface MediaShareHelper {
    @Nullable
    String getFileName(@Nullable String key, int index);

    void shareImage(@NotNull String title, @NotNull String url, int flags, boolean isTemp);

    @Nullable
    String getMimeType(@Nullable String path, int index);

    int getRequestCode();

    @Nullable
    String buildShareText(@NotNull String title, @NotNull String url, int flags, int limit, @Nullable Context context);

    @Nullable
    String buildVideoText(@NotNull String title, @NotNull String url, int flags, int limit, @Nullable Context context);

    /**
     * The Context may be null, but the Uri result is declared non-null.
     */
    @NotNull
    Uri getUriForFile(@Nullable Context ctx, @NotNull File file);

    /**
     * The data Intent is non-null here, so implementations may read from it without a null check.
     */
    void onActivityResult(int requestCode, @NotNull Intent data);

    void onShareResult(int requestCode, @NotNull Intent data);
}
