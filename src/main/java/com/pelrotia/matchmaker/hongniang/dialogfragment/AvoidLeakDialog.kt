/*
 * Dialog subclass, with an optional theme that defaults to 0, that keeps each cancel, dismiss and
 * show listener set on it in its own field and registers a new wrapper built around that listener
 * with the base Dialog.
 */
package com.pelrotia.matchmaker.hongniang.dialogfragment

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface

// Listeners are handed to the framework only through wrappers.
class AvoidLeakDialog @JvmOverloads constructor(
    context: Context, themeResId: Int = 0
) : Dialog(context, themeResId) {

    private var cancelListener: DialogInterface.OnCancelListener? = null
    private var dismissListener: DialogInterface.OnDismissListener? = null
    private var showListener: DialogInterface.OnShowListener? = null
    /**
     * A null listener is still wrapped, so the base Dialog receives a wrapper object rather than
     * null; the dismiss and show setters below behave the same way.
     */
    override fun setOnCancelListener(listener: DialogInterface.OnCancelListener?) {
        cancelListener = listener
        super.setOnCancelListener(WrappedCancelListener(listener))
    }

    override fun setOnDismissListener(listener: DialogInterface.OnDismissListener?) {
        dismissListener = listener
        super.setOnDismissListener(WrappedDismissDialogListener(listener))
    }

    override fun setOnShowListener(listener: DialogInterface.OnShowListener?) {
        showListener = listener
        super.setOnShowListener(WrappedShowListener(listener))
    }
}
