/*
 * Declares show, hide and refresh controls with state queries, loading and progress setters, and
 * non-null title and subtitle getters.
 */
package com.talvetra.android.router.momo.business.i0;

import org.jetbrains.annotations.NotNull;

public interface DisplayController {
    void hide();

    boolean isEnabled();

    boolean isVisible();

    void refresh();

    void reset();

    void setFontSize(int size);

    void setLoading(boolean loading);

    void setProgress(int progress);

    void show();

    @NotNull
    String getSubtitle();

    @NotNull
    String getTitle();
}
