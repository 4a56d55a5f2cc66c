/*
 * Keeps at most one full-screen progress dialog in a static field and lets any caller show or
 * dismiss it. Every show overload ends in the three-argument show, which first deals with a dialog
 * that is already showing and then builds a new one only for an Activity context. dismissProgress
 * clears the field on every path, and showProgress, dismiss and hideProgress are plain aliases.
 * The show and dismissProgress methods are synchronized on the class, so their calls do not
 * interleave.
 */
package com.pelrotia.matchmaker.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pelrotia.matchmaker.ui.R;

import java.lang.ref.WeakReference;

public class ProgressUtils {

    private static volatile ProgressDialog instance = null;

    private ProgressUtils() {
    }

    /**
     * The message view is shown only when the message is non-empty. The overloads without a
     * message pass an empty string, so those dialogs show no message text.
     */
    private static class ProgressDialog extends Dialog implements DialogInterface.OnCancelListener {

        private WeakReference<Context> contextRef;

        private ProgressDialog(Context context, CharSequence message) {
            super(context, R.style.dialogTransparent);
            contextRef = new WeakReference<Context>(null);
            contextRef = new WeakReference<Context>(context);

            View rootView = LayoutInflater.from(context).inflate(R.layout.dialog_custom_progress, null);
            TextView mTextView = (TextView) rootView.findViewById(R.id.higame_message);

            if (!TextUtils.isEmpty(message)) {
                mTextView.setVisibility(View.VISIBLE);
                mTextView.setText(message);
            } else {
                mTextView.setVisibility(View.GONE);
            }

            ViewGroup.LayoutParams mLayoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            addContentView(rootView, mLayoutParams);
            setOnCancelListener(this);
        }

        /**
         * Cancelling, for example with back when cancelable, runs this empty callback. The static
         * field still refers to the dialog until the next show or dismissProgress.
         */
        @Override
        public void onCancel(DialogInterface dialog) {
        }
    }

    public static synchronized void show(Context context) {
        show(context, "");
    }

    public static synchronized void show(Context context, CharSequence message) {
        show(context, message, true);
    }

    public static synchronized void show(Context context, boolean cancelable) {
        show(context, "", cancelable);
    }

    public static synchronized void show(Context context, CharSequence message, boolean cancelable) {
        // If a dialog with a window is already showing and its owner activity is null, destroyed
        // or finishing, the call returns and no new dialog is shown. Otherwise the old dialog is
        // dismissed first.
        if (instance != null && instance.isShowing()) {
            if (instance.getWindow() != null) {
                Activity activity = instance.getOwnerActivity();
                if (activity == null) {
                    return;
                } else if (activity.isDestroyed()) {
                    return;
                } else if (activity.isFinishing()) {
                    return;
                }

                try {
                    instance.dismiss();
                } catch (Exception e) {
                    // a failed dismiss does not prevent showing the new dialog
                }
            }
        }

        if (context == null) {
            return;
        }

        // A non-Activity context shows nothing and leaves the field as it was.
        if (context instanceof Activity) {
            instance = new ProgressDialog(context, message);
            instance.setCancelable(cancelable);

            if (instance != null && !instance.isShowing() && !((Activity) context).isFinishing()) {
                instance.show();
            }
        }
    }

    public static synchronized void dismissProgress() {
        if (instance == null) {
            instance = null;
            return;
        }

        if (!instance.isShowing()) {
            instance = null;
            return;
        }

        try {
            instance.dismiss();
        } catch (Exception e) {
        } finally {
            instance = null;
        }

    }

    public static void showProgress(Context context) {
        show(context);
    }

    public static void dismiss() {
        dismissProgress();
    }

    public static void hideProgress() {
        dismissProgress();
    }
}
