/*
 * Static helpers that build and show an AppCompat AlertDialog with a message, an optional title, a
 * positive button and an optional negative button, and report clicks to a ConfirmDialogListener.
 * Every public method ends in showTwoButtonDialog. The four short forms differ only in name and in
 * whether the button texts are passed in or filled with fixed strings. The shown dialog is
 * returned so callers can dismiss it, or null when the activity is null or finishing.
 */
package com.pelrotia.matchmaker.hongniang.view.dialog;

import android.app.Activity;
import android.content.DialogInterface;
import android.text.TextUtils;

import androidx.appcompat.app.AlertDialog;

/**
 * Two-button question dialogs for the room screens.
 */
public final class CommonDialog {

    public interface ConfirmDialogListener {
        void positiveClick();

        void negativeClick();
    }

    private CommonDialog() {
    }

    /**
     * Fills in fixed texts for both buttons; it behaves the same as the four-argument showConfirm.
     */
    public static AlertDialog showConfirmDialog(Activity activity, String title, String content, ConfirmDialogListener listener) {
        return showTwoButtonDialog(activity, title, content, "确定", "取消", listener);
    }

    public static AlertDialog showConfirmDialog(Activity activity, String title, String content, String positive,
                                                String negative, ConfirmDialogListener listener) {
        return showTwoButtonDialog(activity, title, content, positive, negative, listener);
    }

    /**
     * Same behaviour as showConfirmDialog with the same arguments, since both names lead to
     * showTwoButtonDialog.
     */
    public static AlertDialog showConfirm(Activity activity, String title, String content, ConfirmDialogListener listener) {
        return showTwoButtonDialog(activity, title, content, "确定", "取消", listener);
    }

    public static AlertDialog showConfirm(Activity activity, String title, String content, String positive,
                                          String negative, ConfirmDialogListener listener) {
        return showTwoButtonDialog(activity, title, content, positive, negative, listener);
    }

    /**
     * Shows the question with a positive and (when its text is not empty) a negative button;
     * each click closes the dialog and tells the listener. Nothing shows over a finishing activity.
     */
    public static AlertDialog showTwoButtonDialog(Activity activity, String title, String content, String positive,
                                                  String negative, final ConfirmDialogListener listener) {
        if (activity == null || activity.isFinishing()) {
            // Callers must null-check the result before they use it.
            return null;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        // A null or empty title leaves the dialog without a title area.
        if (!TextUtils.isEmpty(title)) {
            builder.setTitle(title);
        }
        builder.setMessage(content);
        // An empty positive text falls back to the fixed default, so the positive button is always
        // present, unlike the negative one.
        builder.setPositiveButton(TextUtils.isEmpty(positive) ? "确定" : positive, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The dialog is dismissed before the listener is told.
                dialog.dismiss();
                if (listener != null) {
                    listener.positiveClick();
                }
            }
        });
        // With no negative text the dialog has one button and negativeClick cannot fire. Back or
        // an outside tap still closes it without any callback, because cancelable is left at the
        // builder default.
        if (!TextUtils.isEmpty(negative)) {
            builder.setNegativeButton(negative, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    if (listener != null) {
                        listener.negativeClick();
                    }
                }
            });
        }
        AlertDialog dialog = builder.create();
        dialog.show();
        return dialog;
    }
}
