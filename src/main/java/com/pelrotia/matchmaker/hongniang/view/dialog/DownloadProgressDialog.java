/*
 * Shows a download dialog with a progress bar, a percent label, and a line that combines the total
 * size with the current speed. The static factories create, configure and show it in one call. The
 * view references are assigned in onCreate, which runs when the dialog is first shown, so
 * updateProgress and updateSpeed may only be called after showing. The total size is turned into
 * text before showing, kept in downloadSize, and reused as a prefix on each speed update.
 */
package com.pelrotia.matchmaker.hongniang.view.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.talvetra.momo.android.view.dialog.BaseAlertDialog;
import com.talvetra.sodownload.util.FormatUtils;
import com.pelrotia.matchmaker.R;

public class DownloadProgressDialog extends BaseAlertDialog {

    private ProgressBar progressBar;
    private TextView percentText;
    private TextView speedText;
    private String downloadSize;

    protected DownloadProgressDialog(Context context) {
        super(context);
    }

    protected DownloadProgressDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    protected DownloadProgressDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    /**
     * Creates a dialog that cannot be cancelled and has no listener on the close button.
     */
    public static DownloadProgressDialog showDownloadDialog(Context context, CharSequence title, long totalSize) {
        return showDownloadDialogCancelable(context, title, totalSize, false);
    }

    public static DownloadProgressDialog showDownloadDialogCancelable(Context context, CharSequence title, long totalSize, boolean cancelable) {
        return createDownloadDialog(context, title, totalSize, cancelable, null);
    }

    public static DownloadProgressDialog createDownloadDialog(Context context,
                                                              CharSequence title,
                                                              long totalSize,
                                                              boolean cancelable,
                                                              DialogInterface.OnClickListener btnCancelListener) {

        // The constructors are protected, so code outside this package and its subclasses goes
        // through these factories.
        DownloadProgressDialog dialog = new DownloadProgressDialog(context);
        dialog.setCancelable(cancelable);
        dialog.setTitle(title);
        dialog.setButton(INDEX_RIGHT, R.string.dy_resource_download_close, btnCancelListener);
        // This must come before show so that onCreate finds downloadSize and shows it at once.
        dialog.setTotalSize(totalSize);
        dialog.show();
        return dialog;
    }

    public void setTotalSize(long totalSize) {
        // A size of zero or less leaves downloadSize null, so speed lines then carry no size
        // prefix.
        if (totalSize > 0) {
            this.downloadSize = "本次下载" + FormatUtils.formatFileSize(totalSize);
        }
    }

    public void updateProgress(int percent) {
        progressBar.setProgress(percent);
        // The value is not clamped; for example, 42 sets the bar to 42 and the label to "42%".
        percentText.setText(percent + "%");
    }

    public void updateSpeed(double speed) {
        // A speed of zero or less is ignored, so the previous line stays on screen.
        if (speed > 0) {
            // With a size set, the line is the size text, a full-width comma, the speed label, and
            // the FormatUtils.formatSpeed output; without a size, only the speed part is shown.
            speedText.setText((downloadSize == null ? "" : (downloadSize + "，")) + "速度" + FormatUtils.formatSpeed(speed));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.mm_dynamic_resouce_process_dialog, null);
        setView(view);
        progressBar = view.findViewById(R.id.progress_bar);
        percentText = view.findViewById(R.id.process_percent);
        speedText = view.findViewById(R.id.speed);
        // Until the first positive speed update, the line shows only the size text.
        if (downloadSize != null) {
            speedText.setText(downloadSize);
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    public void setMessage(CharSequence message) {
        super.setMessage(message);
    }
}
