package com.talvetra.momo.android.view.dialog;

/**
 * Told which row of a list dialog was tapped.
 */
public interface DialogItemListener {

    void onItemSelected(int index);
}
