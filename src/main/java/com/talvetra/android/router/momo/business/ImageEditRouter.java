/*
 * Declares how an image edit is started and read back: build an Intent or start an edit from an
 * Activity, classify request codes with four predicates, and parse a returned Intent into an
 * ImageEditResult.
 */
package com.talvetra.android.router.momo.business;

import android.app.Activity;
import android.content.Intent;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface ImageEditRouter {
    @NotNull
    Intent createEditIntent(@NotNull Activity activity);

    boolean isImageRequest(int requestCode);

    boolean isCancelRequest(int requestCode);

    boolean isCropRequest(int requestCode);

    boolean isFilterRequest(int requestCode);

    @NotNull
    ImageEditResult parseResult(@NotNull Intent intent);

    void startEdit(@NotNull Activity activity, @NotNull ImageEditParam imageEditParam, @Nullable Integer requestCode, @NotNull String source);
}
