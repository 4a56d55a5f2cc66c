/*
 * Adds nothing to DialogItemListener; implementers receive the tapped row's index.
 */
package com.talvetra.momo.android.view.dialog;

public interface OnItemSelectedListener extends DialogItemListener {
}
