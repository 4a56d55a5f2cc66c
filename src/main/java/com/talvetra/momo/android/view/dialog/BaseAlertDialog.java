/*
 * Adds nothing to its parent dialog. Its three constructors only forward the context, cancel
 * settings or theme resource to the matching parent constructor.
 */
package com.talvetra.momo.android.view.dialog;

import android.content.Context;

/**
 * Base of the app's own alert dialogs.
 */
public class BaseAlertDialog extends CustomAlertDialog {

    public BaseAlertDialog(Context context) {
        super(context);
    }

    public BaseAlertDialog(Context context, boolean cancelable, OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    public BaseAlertDialog(Context context, int themeResId) {
        super(context, themeResId);
    }
}
