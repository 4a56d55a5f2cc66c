package com.pelrotia.matchmaker.hongniang.view.dialog;

import android.app.Activity;
import android.content.DialogInterface;
import android.text.TextUtils;

import androidx.appcompat.app.AlertDialog;

/**
 * Question dialog whose buttons report to an OnDialogClickListener.
 */
public final class DialogUtil {

    public interface OnDialogClickListener {
        void positiveClick();

        void negativeClick();
    }

    private DialogUtil() {
    }

    /**
     * The positive text goes on the right-hand (positive) button and the negative text on the
     * left; cancelable says whether back and outside taps close the dialog without a choice.
     */
    public static AlertDialog showConfirmDialog(Activity activity, String title, String content, String positive,
                                                String negative, final OnDialogClickListener listener, boolean cancelable) {
        if (activity == null || activity.isFinishing()) {
            return null;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        if (!TextUtils.isEmpty(title)) {
            builder.setTitle(title);
        }
        builder.setMessage(content);
        builder.setCancelable(cancelable);
        builder.setPositiveButton(positive, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                if (listener != null) {
                    listener.positiveClick();
                }
            }
        });
        builder.setNegativeButton(negative, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                if (listener != null) {
                    listener.negativeClick();
                }
            }
        });
        AlertDialog dialog = builder.create();
        dialog.show();
        return dialog;
    }
}
