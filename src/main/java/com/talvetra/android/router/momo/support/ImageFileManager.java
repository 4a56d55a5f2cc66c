/*
 * Declares image file handling: lookups of originals, thumbnails, temporary and cached images,
 * bitmap saving and compression, and moves. Every method that returns a File may return null,
 * except createImage.
 */
package com.talvetra.android.router.momo.support;

import android.graphics.Bitmap;

import java.io.File;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface ImageFileManager {

    @Nullable
    File getOriginal(@Nullable String name);

    @Nullable
    File getThumbnail(@Nullable String path, int size);

    /**
     * Quality is an int. The returned file may be null, so a save can fail without throwing.
     */
    @Nullable
    File saveBitmap(@Nullable Bitmap bitmap, @Nullable File ref, int quality);

    @Nullable
    File getTempImage();

    @Nullable
    File findImage(@Nullable String path);

    @Nullable
    File getImageFile(@NotNull String key);

    @Nullable
    File cacheBitmap(@Nullable Bitmap bitmap, @Nullable File ref);

    /**
     * The only method here that promises a non-null File; overwrite is passed in as a flag.
     */
    @NotNull
    public File createImage(@Nullable String path, @Nullable Bitmap bitmap, int quality, boolean overwrite);

    /**
     * Takes the same parameters as AppEnvironment.compressFile, but here the source, prefix and
     * suffix are nullable.
     */
    @Nullable
    File compressImage(@Nullable File source, @Nullable String prefix, int maxWidth, boolean ratio, int minSize, @Nullable String suffix);

    void saveImage(@Nullable String url, @Nullable String key, int width, boolean preserve);

    /**
     * The source may be null, but the destination path may not.
     */
    void moveImage(@Nullable File src, @NotNull String dest);
}
