/*
 * Passes a dialog's cancel callback on to a listener held only through a WeakReference, so the
 * wrapper does not keep the listener reachable. Once the listener has been collected, cancels are
 * silently dropped.
 */
package com.pelrotia.matchmaker.hongniang.dialogfragment;

import android.content.DialogInterface;

import java.lang.ref.WeakReference;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class WrappedCancelListener implements DialogInterface.OnCancelListener{
    @NotNull
    private WeakReference<DialogInterface.OnCancelListener> listenerRef;

    public WrappedCancelListener(@Nullable DialogInterface.OnCancelListener listener) {
        // A null listener yields an empty reference, so onCancel then does nothing.
        this.listenerRef = new WeakReference(listener);
    }

    @Override
    public void onCancel(@Nullable DialogInterface dialog) {
        DialogInterface.OnCancelListener mOnCancel = listenerRef.get();
        if (null != mOnCancel) {
            mOnCancel.onCancel(dialog);
        }
    }
}
