package com.pelrotia.matchmaker.hongniang.dialogfragment;

/**
 * Subtype of OnDismissCallback that declares nothing further of its own.
 */
public interface DialogDismissCallback extends OnDismissCallback {
}
