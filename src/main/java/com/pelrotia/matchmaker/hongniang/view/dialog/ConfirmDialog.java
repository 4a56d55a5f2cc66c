/*
 * Builds and shows a centered AlertDialog from a shared layout, with an optional title, a plain or
 * styled text body, an optional custom view, and confirm and cancel buttons. The setters store
 * options such as title visibility, cancelability, back-key blocking and a hidden cancel button in
 * fields, and the create methods read them only while building, so options must be set before
 * creating. The four convenience creators lead into createCustomDialog for a plain String or
 * createFullDialog for a SpannableString, and both do the same steps. Each creation overwrites the
 * stored button, icon and divider references, so later setter calls act on the most recently
 * created dialog.
 */
package com.pelrotia.matchmaker.hongniang.view.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.SpannableString;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelrotia.matchmaker.R;
import com.pelrotia.matchmaker.util.StringUtils2;

public class ConfirmDialog {

    public ConfirmDialog(Context context) {
        this.context = context;
    }

    private Context context;

    private View dividerLine;
    private ImageView titleIcon;
    private Button confirmButton, cancelButton;
    /**
     * Each button listener reads this field at click time, not when it is attached, so replacing
     * it after creation changes what every dialog made by this instance runs; null means the click
     * only dismisses.
     */
    private ConfirmCallback confirmCallback;
    private CancelCallback cancelCallback;

    /**
     * When false, the title text and title line are not made visible, so they keep whatever
     * visibility the inflated layout gives them.
     */
    private boolean titleShown = true;

    /**
     * When true, the create methods hide the cancel button and the divider, leaving a single
     * confirm button.
     */
    private boolean cancelHidden;

    /**
     * Applied through dialog.setCancelable after show; false stops the back key from cancelling
     * the dialog.
     */
    private boolean cancelable = true;

    /**
     * When true, every key event is consumed, so the back key cannot dismiss the dialog even if
     * cancelable is true.
     */
    private boolean interceptBackKey = false;

    public AlertDialog createSpannableDialog(SpannableString content) {
        return createRichDialog(null, content);
    }

    public AlertDialog createTextDialog(String title, String content) {
        return createCustomDialog(null, title, content);
    }

    /**
     * Passes a null title, so if titleShown is still true the title falls back to the fixed
     * default text.
     */
    public AlertDialog createMessageDialog(String content) {
        return createTextDialog(null, content);
    }

    /**
     * Uses the SpannableString path so styling spans in the body are kept.
     */
    public AlertDialog createRichDialog(String title, SpannableString content) {
        return createFullDialog(null, title, content);
    }

    /**
     * Returns a dialog that is already showing; the layout is inflated fresh on every call, so
     * each dialog gets its own views.
     */
    public AlertDialog createCustomDialog(View content, String title, String textContent) {
        //------------------------------------------------------------------------
        // Content View
        View contentView = LayoutInflater.from(context).inflate(R.layout.mdk_dialog_layout, null);
        LinearLayout contentLayout = contentView.findViewById(R.id.id_content_layout);
        // A null or empty string adds no TextView; if content is also null the body area stays
        // empty.
        boolean hasTextContent = !StringUtils2.isEmpty(textContent);
        if (hasTextContent) {
            TextView textView = new TextView(context);
            textView.setTextSize(16);
            textView.setTextColor(0xFF555555);
            textView.setText(textContent);
            textView.setGravity(Gravity.CENTER_HORIZONTAL);
            contentLayout.addView(textView);
        }
        // The custom view is added after the text view, so it follows the text in the layout's
        // order.
        if (content != null) {
            contentLayout.addView(content);
        }
        // Title View
        boolean hasTitleView = isTitleShown();
        if (hasTitleView) {
            TextView titleTextView = contentView.findViewById(R.id.id_dialog_title_tv);
            titleTextView.setVisibility(View.VISIBLE);
            View titleLine = contentView.findViewById(R.id.id_dialog_title_line);
            titleLine.setVisibility(View.VISIBLE);
            // A null or empty title falls back to the fixed default text, not a hidden title.
            if (!StringUtils2.isEmpty(title)) {
                titleTextView.setText(title);
            } else {
                titleTextView.setText("提示");
            }
        }
        // Stored so setTitleIcon and the cancelHidden branch can reach them; the next create call
        // replaces both references.
        titleIcon = contentView.findViewById(R.id.id_title_icon);
        dividerLine = contentView.findViewById(R.id.line);
        //-------------------------------------------------------------------------
        // dialog
        final AlertDialog dialog = new AlertDialog.Builder(context).create();
        Window window = dialog.getWindow();
        // show runs before setContentView because AlertDialog sets up its own layout when first
        // shown; setting the content afterwards replaces that layout with the custom one.
        dialog.show();
        dialog.setCancelable(cancelable);
        if (interceptBackKey) {
            // Returning true for every key consumes it before the dialog's default handling, which
            // blocks back and all other keys.
            dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                    return true;
                }
            });
        }
        // window flags, soft input and gravity
        window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        window.setGravity(Gravity.CENTER);
        // A transparent window background leaves only the inflated layout's own background
        // visible.
        window.setBackgroundDrawableResource(R.color.transparent);
        window.setContentView(contentView);

        //--------------------------------------------------------------------------
        // init the view and listener
        confirmButton = contentView.findViewById(R.id.id_dialog_confirm_btn);
        // The default label is set only when no callback exists yet; otherwise the label from the
        // inflated layout is left as is.
        if (confirmCallback == null) {
            confirmButton.setText("确  定");
        }
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (confirmCallback != null) {
                    confirmCallback.onCallback();
                }
                // Dismisses after the callback on every click, so a callback cannot keep the
                // dialog open.
                dialog.dismiss();
            }
        });

        cancelButton = contentView.findViewById(R.id.id_dialog_cancel_btn);
        if (cancelCallback == null) {
            cancelButton.setText("取  消");
        }
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (cancelCallback != null) {
                    cancelCallback.onCallback();
                }
                dialog.dismiss();
            }
        });

        // single-button mode hides the cancel button
        if (cancelHidden) {
            dividerLine.setVisibility(View.GONE);
            cancelButton.setVisibility(View.GONE);
        } else {
            // Set explicitly so the cancel button shows whatever visibility the layout gives it.
            cancelButton.setVisibility(View.VISIBLE);
        }
        return dialog;
    }

    /**
     * Same steps as createCustomDialog; only the body type differs, so changes to one method need
     * to be made to the other as well.
     */
    public AlertDialog createFullDialog(View content, String title, SpannableString textContent) {
        //------------------------------------------------------------------------
        // Content View
        View contentView = LayoutInflater.from(context).inflate(R.layout.mdk_dialog_layout, null);
        LinearLayout contentLayout = contentView.findViewById(R.id.id_content_layout);
        boolean hasTextContent = !StringUtils2.isEmpty(textContent);
        if (hasTextContent) {
            TextView textView = new TextView(context);
            textView.setTextSize(16);
            textView.setTextColor(0xFF555555);
            textView.setText(textContent);
            textView.setGravity(Gravity.CENTER_HORIZONTAL);
            contentLayout.addView(textView);
        }
        if (content != null) {
            contentLayout.addView(content);
        }
        // Title View
        boolean hasTitleView = isTitleShown();
        if (hasTitleView) {
            TextView titleTextView = contentView.findViewById(R.id.id_dialog_title_tv);
            titleTextView.setVisibility(View.VISIBLE);
            View titleLine = contentView.findViewById(R.id.id_dialog_title_line);
            titleLine.setVisibility(View.VISIBLE);
            if (!StringUtils2.isEmpty(title)) {
                titleTextView.setText(title);
            } else {
                titleTextView.setText("提示");
            }
        }
        titleIcon = contentView.findViewById(R.id.id_title_icon);
        dividerLine = contentView.findViewById(R.id.line);
        //-------------------------------------------------------------------------
        // dialog
        final AlertDialog dialog = new AlertDialog.Builder(context).create();
        Window window = dialog.getWindow();
        dialog.show();
        dialog.setCancelable(cancelable);
        if (interceptBackKey) {
            dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                    return true;
                }
            });
        }
        // window flags, soft input and gravity
        window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        window.setGravity(Gravity.CENTER);
        window.setBackgroundDrawableResource(R.color.transparent);
        window.setContentView(contentView);

        //--------------------------------------------------------------------------
        // init the view and listener
        confirmButton = (Button) contentView.findViewById(R.id.id_dialog_confirm_btn);
        if (confirmCallback == null) {
            confirmButton.setText("确  定");
        }
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (confirmCallback != null) {
                    confirmCallback.onCallback();
                }
                dialog.dismiss();
            }
        });

        cancelButton = (Button) contentView.findViewById(R.id.id_dialog_cancel_btn);
        if (cancelCallback == null) {
            cancelButton.setText("取  消");
        }
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (cancelCallback != null) {
                    cancelCallback.onCallback();
                }
                dialog.dismiss();
            }
        });

        // single-button mode hides the cancel button
        if (cancelHidden) {
            dividerLine.setVisibility(View.GONE);
            cancelButton.setVisibility(View.GONE);
        } else {
            cancelButton.setVisibility(View.VISIBLE);
        }
        return dialog;
    }


    public void setTitleShown(boolean show) {
        this.titleShown = show;
    }

    private boolean isTitleShown() {
        return titleShown;
    }

    public void setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
    }

    public void setInterceptBackKey(boolean interceptBackKey) {
        this.interceptBackKey = interceptBackKey;
    }

    public void setCancelHidden(boolean hidden) {
        this.cancelHidden = hidden;
    }

    /**
     * Resets the confirm label of the last created dialog, if any, to the default; because
     * listeners read the callback at click time, the new callback also applies to dialogs already
     * shown.
     */
    public void setConfirmCallback(ConfirmCallback confirmCallback) {
        if (confirmButton != null) {
            confirmButton.setText("确  定");
        }
        this.confirmCallback = confirmCallback;
    }

    public void setConfirmCallbackWithText(String text, ConfirmCallback confirmCallback) {
        // Requires a dialog to have been created first, since confirmButton is assigned only
        // inside the create methods; the text goes to the last dialog's button and is not carried
        // over to later dialogs.
        confirmButton.setText(text);
        this.confirmCallback = confirmCallback;
    }

    /**
     * Like setConfirmCallback, this resets the cancel label of the last created dialog, if any, to
     * its default.
     */
    public void setCancelCallback(CancelCallback cancelCallback) {
        if (cancelButton != null) {
            cancelButton.setText("取  消");
        }
        // Takes effect for already shown dialogs too, because the cancel listeners read this field
        // when clicked.
        this.cancelCallback = cancelCallback;
    }

    public void setCancelCallbackWithText(String text, CancelCallback cancelCallback) {
        // Like setConfirmCallbackWithText, this needs a created dialog, because cancelButton is
        // null until a create method runs.
        cancelButton.setText(text);
        this.cancelCallback = cancelCallback;
    }

    public void setTitleIcon(int resId) {
        // Needs a created dialog because titleIcon is assigned during creation; the icon is
        // applied as a background and made visible.
        titleIcon.setVisibility(View.VISIBLE);
        titleIcon.setBackgroundResource(resId);
    }

    /**
     * Invoked from the confirm button's click before the dialog is dismissed.
     */
    public interface ConfirmCallback {
        void onCallback();
    }

    /**
     * Invoked from the cancel button's click before the dialog is dismissed.
     */
    public interface CancelCallback {
        void onCallback();
    }
}
