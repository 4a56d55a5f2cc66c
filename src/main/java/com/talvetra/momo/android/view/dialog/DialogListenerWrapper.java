/*
 * Each callback looks up its slot and does nothing when the slot is empty. Button clicks are
 * looked up by the which value the dialog passes, so each button can have its own listener. A null
 * button listener deletes that button's entry, while the other setters simply store null.
 */
package com.talvetra.momo.android.view.dialog;

import android.content.DialogInterface;
import android.util.SparseArray;
import android.view.KeyEvent;

/**
 * One object registered for every dialog callback, forwarding each to the listener set for it,
 * so later listeners replace earlier ones without unhooking the dialog's own.
 */
public class DialogListenerWrapper implements DialogInterface.OnClickListener, DialogInterface.OnCancelListener,
        DialogInterface.OnDismissListener, DialogInterface.OnKeyListener, DialogInterface.OnShowListener {

    /**
     * Keyed by the which value, which may be negative, as DialogInterface's button constants are.
     */
    private final SparseArray<DialogInterface.OnClickListener> buttonListeners = new SparseArray<>();
    private DialogInterface.OnCancelListener cancelListener;
    private DialogInterface.OnDismissListener dismissListener;
    private DialogInterface.OnKeyListener keyListener;
    private DialogInterface.OnShowListener showListener;

    public void setButtonListener(int which, DialogInterface.OnClickListener listener) {
        if (listener == null) {
            buttonListeners.remove(which);
        } else {
            buttonListeners.put(which, listener);
        }
    }

    public void setCancelListener(DialogInterface.OnCancelListener listener) {
        this.cancelListener = listener;
    }

    public void setDismissListener(DialogInterface.OnDismissListener listener) {
        this.dismissListener = listener;
    }

    public void setKeyListener(DialogInterface.OnKeyListener listener) {
        this.keyListener = listener;
    }

    public void setShowListener(DialogInterface.OnShowListener listener) {
        this.showListener = listener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // A click on a button with no entry is ignored, for example after setButtonListener(which,
        // null).
        DialogInterface.OnClickListener listener = buttonListeners.get(which);
        if (listener != null) {
            listener.onClick(dialog, which);
        }
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        if (cancelListener != null) {
            cancelListener.onCancel(dialog);
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        if (dismissListener != null) {
            dismissListener.onDismiss(dialog);
        }
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // With no key listener the key is reported as unhandled, so the dialog processes it as
        // usual; otherwise the listener's answer is passed back.
        return keyListener != null && keyListener.onKey(dialog, keyCode, event);
    }

    @Override
    public void onShow(DialogInterface dialog) {
        if (showListener != null) {
            showListener.onShow(dialog);
        }
    }
}
