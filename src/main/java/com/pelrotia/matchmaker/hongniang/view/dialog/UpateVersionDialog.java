/*
 * Shows a two-button confirm dialog 305 dp wide with a title and a message. The setters only store
 * text and click listeners in fields. onCreate copies them into the views of
 * view_dialog_two_affirm once, so the setters take effect only if called before the dialog is
 * first created. Later calls leave the shown views unchanged.
 */
package com.pelrotia.matchmaker.hongniang.view.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;

import com.talvetra.framework.utils.DisplayUtils;
import com.pelrotia.matchmaker.R;

public class UpateVersionDialog extends AlertDialog {

    private View.OnClickListener rightClickListener, leftClickListener;
    public String title, message;

    private String rightButtonText, leftButtonText;

    private TextView titleView, messageView, leftButton, rightButton;

    public UpateVersionDialog(@NonNull Context context) {
        super(context, R.style.HiGameAlertDialogStyle);

    }

    public void setMessageText(String message) {
        this.message = message;
    }

    public void setRightButton(String text, View.OnClickListener listener) {
        rightButtonText = text;
        rightClickListener = listener;
    }

    public void setLeftButton(String text, View.OnClickListener listener) {
        leftButtonText = text;
        leftClickListener = listener;
    }

    public void setTitleText(String title) {
        this.title = title;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The width is a fixed dp value converted to pixels, while the height follows the content.
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.width = DisplayUtils.dpToPxRaw(305.0F);
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        getWindow().setAttributes(params);

        setContentView(R.layout.view_dialog_two_affirm);
        titleView = findViewById(R.id.tv_dialog_title);
        messageView = findViewById(R.id.tv_dialog_info);
        leftButton = findViewById(R.id.tv_btn_1);
        rightButton = findViewById(R.id.tv_btn_2);
        titleView.setText(title);
        messageView.setText(message);
        rightButton.setText(rightButtonText);
        // A null listener leaves the button with no click action, and neither button dismisses the
        // dialog on its own here.
        rightButton.setOnClickListener(rightClickListener);

        leftButton.setText(leftButtonText);
        leftButton.setOnClickListener(leftClickListener);
        // Clears the layout root's background, leaving whatever the window and dialog style draw
        // behind it.
        findViewById(R.id.root_layout).setBackgroundDrawable(null);
    }
}
