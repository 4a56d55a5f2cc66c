/*
 * Extends View.OnClickListener with a second callback that also receives a non-null View.
 */
package com.talvetra.android.router.momo.business;

import android.view.View;

import org.jetbrains.annotations.NotNull;

public interface ClickActionListener extends View.OnClickListener {

    void onActionClick(@NotNull View view);
}
