/*
 * Builds the app's styled alert dialogs on the support AlertDialog. Static factories set the
 * message, an optional title and the left and right buttons, and the (Context, boolean)
 * constructor makes the window full width and as tall as its content. Every cancel, dismiss, key,
 * show and button listener a caller sets is handed to one shared DialogListenerWrapper, and the
 * base dialog registers the wrapper in its place. Custom content goes into a container inside a
 * generic layout; setContentView creates that container, and setPadding needs it. Touch-to-cancel,
 * dismiss interception and dismiss-on-click are kept in local flags that onTouchEvent, dismiss and
 * onClick read.
 */
package com.talvetra.momo.android.view.dialog;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.cosmos.mdlog.MDLog;
import com.talvetra.framework.utils.DisplayUtils;
import com.talvetra.momo.android.R;

public class CustomAlertDialog extends AlertDialog implements View.OnClickListener {
    /**
     * Button slots used by the factories: left is the negative button, third the neutral one and
     * right the positive one.
     */
    public static int INDEX_LEFT = DialogInterface.BUTTON_NEGATIVE;
    public static int INDEX_THIRD = DialogInterface.BUTTON_NEUTRAL;
    public static int INDEX_RIGHT = DialogInterface.BUTTON_POSITIVE;

    public DialogInterface.OnClickListener defaultButtonOnclick;

    /**
     * Mirrors the last value passed to setCancelable, so onTouchEvent can read it from a field.
     */
    private boolean cancelable = true;
    /**
     * Starts false; the (Context, boolean) constructor sets it to true, and so does every factory,
     * since they all build through that constructor.
     */
    private boolean canceledOnTouchOutside = false;
    /**
     * Only onTouchEvent reads this flag; when it is false, that method never cancels, whatever the
     * other two flags say.
     */
    private boolean canceledOnTouchInside = true;
    /**
     * When false, the next onClick skips its dismiss and sets this back to true, so
     * interceptClickDismiss covers a single click.
     */
    private boolean clickAfterDismiss = true;

    private ViewGroup contentLayout = null;
    /**
     * One wrapper per dialog; the (Context, boolean) constructor registers it as the show and
     * dismiss listener, and the listener setters below store callers' listeners in it.
     */
    private final DialogListenerWrapper listenerWrapper = new DialogListenerWrapper();

    /**
     * 拦截dismiss
     */
    private boolean interceptDism = false;

    public static CustomAlertDialog makeConfirm(Context context, CharSequence message, DialogInterface.OnClickListener right,
                                                DialogInterface.OnClickListener left) {
        // The cancel text goes on the left (negative) button with the left listener, and the
        // confirm text goes on the right (positive) button with the right listener; the right
        // listener comes first in this overload's parameters.
        return makeConfirm(context,
                message, context.getString(R.string.dialog_btn_cancel),
                context.getString(R.string.dialog_btn_confim), left, right);
    }

    public static CustomAlertDialog makeConfirm(Context context, int messageId, DialogInterface.OnClickListener right,
                                                DialogInterface.OnClickListener left) {
        return makeConfirm(context,
                DisplayUtils.getString(messageId), context.getString(R.string.dialog_btn_cancel),
                context.getString(R.string.dialog_btn_confim), left, right);
    }

    /**
     * Whatever the parameter names say, the third argument's text and the fifth argument's
     * listener go on the left (negative) button, and the fourth and sixth go on the right
     * (positive) button; the shorter overloads rely on this order to put cancel on the left.
     */
    public static CustomAlertDialog makeConfirm(Context context,
                                                CharSequence message, CharSequence okString, CharSequence cancelString,
                                                DialogInterface.OnClickListener okListener, DialogInterface.OnClickListener cancelListener) {
        CustomAlertDialog db = new CustomAlertDialog(context);
        db.setMessage(message);
        db.setButton(INDEX_LEFT, okString, okListener);
        db.setButton(INDEX_RIGHT, cancelString, cancelListener);
        return db;
    }

    public static CustomAlertDialog makeConfirm(Context context, CharSequence message,
                                                DialogInterface.OnClickListener listener) {
        // The left button gets no listener; the given listener handles the right, confirm button.
        return makeConfirm(context, message, context.getString(R.string.dialog_btn_cancel),
                context.getString(R.string.dialog_btn_confim), null, listener);
    }

    public static CustomAlertDialog makeConfirm(Context context, int messageId,
                                                DialogInterface.OnClickListener listener) {
        return makeConfirm(context, messageId, R.string.dialog_btn_cancel, R.string.dialog_btn_confim, null, listener);
    }

    /**
     * 弹出确定取消dialog()
     */
    public static CustomAlertDialog makeConfirm(Context context, int messageId, int left, int right, DialogInterface.OnClickListener leftListener, DialogInterface.OnClickListener rightListener) {
        return makeConfirm(context, DisplayUtils.getString(messageId), DisplayUtils.getString(left), DisplayUtils.getString(right), leftListener, rightListener);
    }

    /**
     * Built with no title and no buttons, so callers add everything themselves.
     */
    public static CustomAlertDialog makeNoTitleButtonDialog(Context context) {
        return new CustomAlertDialog(context, false);
    }

    /**
     * 创建一个 没有标题只有一个按钮的dialog
     */
    public static CustomAlertDialog makeNoTitleDialog(Context context, String name, DialogInterface.OnClickListener listener) {
        CustomAlertDialog db = new CustomAlertDialog(context, false);
        db.setButton(DialogInterface.BUTTON_POSITIVE, name, listener);

        return db;
    }

    /**
     * dialog的一个按钮
     */
    public static CustomAlertDialog makeSingleButtonDialog(Context context, int messageId, int okStringId,
                                                           DialogInterface.OnClickListener okListener) {
        return makeSingleButtonDialog(context, DisplayUtils.getString(messageId), DisplayUtils.getString(okStringId), okListener);
    }

    /**
     * dialog的一个按钮
     */
    public static CustomAlertDialog makeSingleButtonDialog(Context context, int messageId,
                                                           DialogInterface.OnClickListener okListener) {
        return makeSingleButtonDialog(context, context.getString(messageId), okListener);
    }

    /**
     * 一个按钮的弹框
     */
    public static CustomAlertDialog makeSingleButtonDialog(Context context,
                                                           CharSequence text, DialogInterface.OnClickListener listener) {
        CustomAlertDialog db = new CustomAlertDialog(context);
        db.setMessage(text);
        db.setButton(INDEX_RIGHT, context.getString(R.string.dialog_btn_confim), listener);
        return db;
    }

    /**
     * Message dialog
     */
    public static CustomAlertDialog makeSingleButtonDialog(Context context,
                                                           CharSequence text, String okStr, DialogInterface.OnClickListener okListener) {
        CustomAlertDialog db = new CustomAlertDialog(context);
        db.setMessage(text);
        db.setButton(INDEX_RIGHT, okStr, okListener);
        return db;
    }

    /**
     * 单独 icon
     */
    public static CustomAlertDialog makeSingleIconDialog(Context context, View icon) {

        // setView(View) here is the base AlertDialog's, not this class's setContentView, so the
        // icon becomes the dialog view directly and contentLayout is never assigned.
        CustomAlertDialog db = new CustomAlertDialog(context, false);
        db.setView(icon);
        return db;
    }

    /**
     * Function Description: 初始化
     */
    public CustomAlertDialog(Context context, int theme) {
        // Applies only the theme: no window size, title or wrapper listeners, which the (Context,
        // boolean) constructor adds.
        super(context, theme);
    }

    /**
     * Uses the default theme rather than AlertDialogStyle; the overridden setCancelable and
     * setOnCancelListener record the flag and route the listener through the wrapper.
     */
    public CustomAlertDialog(Context context, boolean cancelable, OnCancelListener cancelListener) {
        super(context);
        setCancelable(cancelable);
        setOnCancelListener(cancelListener);
    }

    public CustomAlertDialog(Context context) {
        this(context, true);
    }

    public CustomAlertDialog(Context context, boolean haveTitle) {
        // After the theme is applied, the width is forced to MATCH_PARENT and the height to
        // WRAP_CONTENT, so the dialog spans the screen width and grows with its content.
        this(context, R.style.AlertDialogStyle);
        Window window = getWindow();
        WindowManager.LayoutParams lay = window.getAttributes();
        lay.width = WindowManager.LayoutParams.MATCH_PARENT;
        lay.height = WindowManager.LayoutParams.WRAP_CONTENT;
        getWindow().setAttributes(lay);

        setCancelable(true);
        setCanceledOnTouchOutside(true);
        if (haveTitle) {
            setTitle(R.string.dialog_title_alert);
        }
        // Each time the dialog shows, all three button texts are set to size 16; this listener is
        // stored in the wrapper rather than registered directly.
        listenerWrapper.setShowListener(new OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                getButton(DialogInterface.BUTTON_POSITIVE).setTextSize(16);
                getButton(DialogInterface.BUTTON_NEGATIVE).setTextSize(16);
                getButton(DialogInterface.BUTTON_NEUTRAL).setTextSize(16);
            }
        });

        // The wrapper passes the instanceof checks in the overrides below, so it reaches the base
        // dialog unchanged.
        setOnShowListener(listenerWrapper);
        setOnDismissListener(listenerWrapper);
    }

    /**
     * Makes the next onClick leave the dialog open; the click after that dismisses as usual.
     */
    public void interceptClickDismiss() {
        clickAfterDismiss = false;
    }

    /**
     * Overridden so that onTouchEvent can read the current flag from the field.
     */
    public void setCancelable(boolean flag) {
        super.setCancelable(flag);
        cancelable = flag;
    }

    public void setCanceledOnTouchInside(boolean flag) {
        canceledOnTouchInside = flag;
    }

    public void setCanceledOnTouchOutside(boolean cancel) {
        super.setCanceledOnTouchOutside(cancel);
        canceledOnTouchOutside = cancel;
    }

    /**
     * Each call inflates a fresh generic layout and sets it as the dialog view, so earlier content
     * is replaced, not added to. Any children the layout itself places in the container are
     * removed before v is added.
     */
    public void setContentView(View v) {
        @SuppressLint("InflateParams")
        View root = getLayoutInflater().inflate(R.layout.common_dialog_generic, null);
        super.setView(root);
        contentLayout = (ViewGroup) root.findViewById(R.id.dialog_layout_content);
        contentLayout.setVisibility(View.VISIBLE);
        if (contentLayout.getChildCount() > 0) {
            contentLayout.removeAllViews();
        }
        contentLayout.addView(v);
    }

    @Override
    public void setMessage(CharSequence message) {
        // A null or empty message is ignored, so any message set earlier stays shown.
        if (!TextUtils.isEmpty(message)) {
            super.setMessage(message);
        }
    }

    public void setMessage(int messageId) {
        setMessage(getContext().getString(messageId));
    }

    @Override
    public void setOnCancelListener(OnCancelListener listener) {
        // A caller's listener, null included, is stored in the wrapper, and the wrapper is
        // registered in its place; only a DialogListenerWrapper is passed straight through, so
        // passing null never unregisters the wrapper.
        if (!(listener instanceof DialogListenerWrapper)) {
            listenerWrapper.setCancelListener(listener);
            listener = listenerWrapper;
        }
        super.setOnCancelListener(listener);
    }

    @Override
    public void setOnDismissListener(OnDismissListener listener) {
        // Same routing as for cancel: the wrapper keeps the caller's dismiss listener and stays
        // the registered one.
        if (!(listener instanceof DialogListenerWrapper)) {
            listenerWrapper.setDismissListener(listener);
            listener = listenerWrapper;
        }
        super.setOnDismissListener(listener);
    }

    @Override
    public void setOnKeyListener(OnKeyListener listener) {
        // Key listeners are routed through the wrapper the same way.
        if (!(listener instanceof DialogListenerWrapper)) {
            listenerWrapper.setKeyListener(listener);
            listener = listenerWrapper;
        }
        super.setOnKeyListener(listener);
    }

    @Override
    public void setOnShowListener(OnShowListener listener) {
        // A caller's show listener goes to the same wrapper that holds the button-size listener
        // set up in the constructor.
        if (!(listener instanceof DialogListenerWrapper)) {
            listenerWrapper.setShowListener(listener);
            listener = listenerWrapper;
        }
        super.setOnShowListener(listener);
    }

    /**
     * The arguments run left, right, top, bottom, unlike View.setPadding. A negative value keeps
     * the current padding on that side: setPadding(0, 0, -1, -1) zeroes left and right and keeps
     * top and bottom. contentLayout must already exist, so call setContentView first.
     */
    public void setPadding(int l, int r, int t, int b) {
        if (l < 0) {
            l = contentLayout.getPaddingLeft();
        }
        if (r < 0) {
            r = contentLayout.getPaddingRight();
        }
        if (t < 0) {
            t = contentLayout.getPaddingTop();
        }
        if (b < 0) {
            b = contentLayout.getPaddingBottom();
        }
        // The background is read before the padding changes and set again afterwards, so the
        // container keeps the same drawable.
        final Drawable d = contentLayout.getBackground();
        contentLayout.setPadding(l, t, r, b);
        contentLayout.setBackgroundDrawable(d);
    }

    public void setButton(int which, CharSequence text, DialogInterface.OnClickListener listener) {
        // Each button's listener is stored in the wrapper under its which value, and the base
        // dialog calls the wrapper for that button.
        if (!(listener instanceof DialogListenerWrapper)) {
            listenerWrapper.setButtonListener(which, listener);
            listener = listenerWrapper;
        }
        super.setButton(which, text, listener);
    }

    public void setButton(int which, int textId, DialogInterface.OnClickListener listener) {
        setButton(which, getContext().getString(textId), listener);
    }

    public void setTitle(int titleId) {
        setTitle(getContext().getString(titleId));
    }

    @Override
    public void setTitle(CharSequence title) {
        // Null or empty titles are skipped, so any title set earlier stays.
        if (!TextUtils.isEmpty(title)) {
            super.setTitle(title);
        }
    }

    /**
     * The layout is inflated without a parent and then placed in the generic container through
     * setContentView.
     */
    public void setView(int layoutId) {
        setContentView(getLayoutInflater().inflate(layoutId, null));
    }

    /**
     * 拦截dismiss
     */
    public void interceptDismiss() {
        this.interceptDism = true;
    }

    /**
     * 不再拦截dismiss
     */
    public void acceptDismiss() {
        this.interceptDism = false;
    }

    public void dismiss() {
        // An intercepted dismiss only clears the flag, so interception holds for one dismiss call
        // and the following call closes the dialog; acceptDismiss clears the flag without closing.
        if (interceptDism) {
            interceptDism = false;
        } else {
            // Exceptions from the base dismiss are logged with their message and not passed on to
            // the caller.
            try {
                super.dismiss();
            } catch (Exception e) {
                MDLog.e("dialog dismiss exception", e.getMessage());
            }
        }

    }

    @Override
    public void show() {
        // A failure in the base show is logged, not thrown, and the message lookup below still
        // runs.
        try {
            super.show();
        } catch (Exception e) {
            MDLog.e("dialog show exception", e.getMessage());
        }
        // The message view is looked up only after show has built the dialog content; if it is
        // missing, nothing is resized, and otherwise its text is set to 16sp.
        TextView tv = (TextView) getWindow().findViewById(android.R.id.message);
        if (tv != null) {
            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        }
    }

    @Override
    public void onClick(View v) {
        // Dismisses on click unless interceptClickDismiss cleared the flag, in which case this
        // click only sets it back.
        if (clickAfterDismiss) {
            dismiss();
        } else {
            clickAfterDismiss = true;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // All three flags must be true and the event must be ACTION_DOWN. A dialog from
        // makeConfirm has all three flags true, so a down touch that no view consumes cancels it
        // and the event is reported as handled; any other case falls back to the base handling.
        if (cancelable && canceledOnTouchInside && canceledOnTouchOutside && event.getAction() == MotionEvent.ACTION_DOWN) {
            cancel();
            return true;
        }

        return super.onTouchEvent(event);
    }

}
