package com.talvetra.momo.android.view.dialog;

import android.content.Context;
import android.content.DialogInterface;

import com.talvetra.momo.android.R;

/**
 * Two-button question dialog: cancel on the left, confirm on the right.
 */
public class ConfirmDialog extends CustomAlertDialog {

    public ConfirmDialog(Context context) {
        super(context);
    }

    public ConfirmDialog(Context context, boolean haveTitle) {
        super(context, haveTitle);
    }

    /**
     * Only the confirm button reports to the listener; cancel just closes.
     */
    public static ConfirmDialog makeConfirm(Context context, CharSequence message, DialogInterface.OnClickListener listener) {
        ConfirmDialog dialog = new ConfirmDialog(context);
        dialog.setMessage(message);
        dialog.setButton(INDEX_LEFT, context.getString(R.string.dialog_btn_cancel), (DialogInterface.OnClickListener) null);
        dialog.setButton(INDEX_RIGHT, context.getString(R.string.dialog_btn_confim), listener);
        return dialog;
    }
}
