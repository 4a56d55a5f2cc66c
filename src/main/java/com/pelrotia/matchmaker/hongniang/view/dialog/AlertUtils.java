/*
 * Static adapter that forwards to AlertUtil.showCommonDialog. It wraps this class's DialogListener
 * in an AlertUtil.DialogListener that passes each click straight through.
 */
package com.pelrotia.matchmaker.hongniang.view.dialog;

import android.app.Activity;

/**
 * The common two-button dialog under the name some screens use; shown by AlertUtil.
 */
public final class AlertUtils {

    public interface DialogListener {
        void positiveClick();

        void negativeClick();
    }

    /**
     * No instances can be made; the class holds only the static call.
     */
    private AlertUtils() {
    }

    public static void showCommonDialog(Activity context, String title, String info, String positive, String negative,
                                        final DialogListener dialogListener) {
        // A null listener stays null instead of being wrapped in a forwarder that would throw when
        // a button is clicked.
        AlertUtil.showCommonDialog(context, title, info, positive, negative, dialogListener == null ? null
                : new AlertUtil.DialogListener() {
                    @Override
                    public void positiveClick() {
                        dialogListener.positiveClick();
                    }

                    @Override
                    public void negativeClick() {
                        dialogListener.negativeClick();
                    }
                });
    }
}
