/*
 * Passes a dialog's dismiss callback on to a listener held only through a WeakReference, so the
 * wrapper does not keep the listener reachable. After the listener has been collected, dismissals
 * are silently dropped.
 */
package com.pelrotia.matchmaker.hongniang.dialogfragment;

import android.content.DialogInterface;

import java.lang.ref.WeakReference;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class WrappedDismissDialogListener implements DialogInterface.OnDismissListener {
    @NotNull
    private WeakReference<DialogInterface.OnDismissListener> listenerRef;

    public WrappedDismissDialogListener(@Nullable DialogInterface.OnDismissListener listener) {
        // A null listener yields an empty reference, so onDismiss then does nothing.
        this.listenerRef = new WeakReference(listener);
    }

    @Override
    public void onDismiss(@Nullable DialogInterface dialog) {
        DialogInterface.OnDismissListener listener = listenerRef.get();
        if (null != listener) {
            listener.onDismiss(dialog);
        }
    }
}
