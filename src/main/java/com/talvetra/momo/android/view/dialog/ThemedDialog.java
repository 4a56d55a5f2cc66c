/*
 * Keeps the view given to setContentView(View) so that setPadding can pad it later. If content was
 * set any other way, setPadding does nothing.
 */
package com.talvetra.momo.android.view.dialog;

import android.content.Context;
import android.view.View;
import android.view.Window;

import androidx.appcompat.app.AppCompatDialog;

/**
 * Dialog built on a given theme, with no title bar; setPadding pads its content.
 */
public class ThemedDialog extends AppCompatDialog {

    private View contentView;

    public ThemedDialog(Context context) {
        this(context, 0);
    }

    public ThemedDialog(Context context, int theme) {
        super(context, theme);
        // The title feature must be requested before any content is added, so it is done here in
        // the constructor.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    @Override
    public void setContentView(View view) {
        this.contentView = view;
        super.setContentView(view);
    }

    public void setPadding(int left, int top, int right, int bottom) {
        if (contentView != null) {
            contentView.setPadding(left, top, right, bottom);
        }
    }
}
