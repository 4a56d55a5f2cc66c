/*
 * Passes a dialog's show callback on to a listener held only through a WeakReference, so the
 * wrapper does not keep the listener reachable. Once the listener has been collected, show events
 * are silently dropped.
 */
package com.pelrotia.matchmaker.hongniang.dialogfragment;

import android.content.DialogInterface;

import java.lang.ref.WeakReference;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class WrappedShowListener implements DialogInterface.OnShowListener{
    @NotNull
    private WeakReference<DialogInterface.OnShowListener> listenerRef;

    public WrappedShowListener(@Nullable DialogInterface.OnShowListener listener) {
        // A null listener yields an empty reference, so onShow then does nothing.
        this.listenerRef = new WeakReference(listener);
    }

    @Override
    public void onShow(@Nullable DialogInterface dialog) {
        DialogInterface.OnShowListener listener = listenerRef.get();
        if (null != listener) {
            listener.onShow(dialog);
        }
    }
}
