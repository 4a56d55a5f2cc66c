/*
 * Keeps at most one spinner dialog in a static field. show first dismisses any earlier dialog,
 * then shows a dialog with no title bar whose transparent window holds only a ProgressBar. All
 * three methods synchronize on the class, so the field is checked and replaced as one step.
 */
package com.pelrotia.matchmaker.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;
import android.widget.ProgressBar;

/**
 * One shared, cancelable spinner dialog over the current screen.
 */
public final class LoadingHelper {

    private static Dialog dialog;

    private LoadingHelper() {
    }

    public static synchronized void show(Context context) {
        dismiss();
        // A non-Activity context or a finishing Activity gets no dialog, but any earlier one has
        // already been closed by this point.
        if (!(context instanceof Activity) || ((Activity) context).isFinishing()) {
            return;
        }
        Dialog loading = new Dialog(context);
        loading.requestWindowFeature(Window.FEATURE_NO_TITLE);
        loading.setContentView(new ProgressBar(context));
        Window window = loading.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        // The back key cancels the dialog, but a touch outside it does not.
        loading.setCancelable(true);
        loading.setCanceledOnTouchOutside(false);
        dialog = loading;
        loading.show();
    }

    public static synchronized boolean isShowing() {
        return dialog != null && dialog.isShowing();
    }

    public static synchronized void dismiss() {
        if (dialog == null) {
            return;
        }
        // Errors from dismissing, for example when the window is already gone, are dropped so that
        // the field is still cleared.
        try {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
        } catch (Exception ignored) {
        }
        dialog = null;
    }
}
