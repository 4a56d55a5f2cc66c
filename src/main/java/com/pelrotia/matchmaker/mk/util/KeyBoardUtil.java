/*
 * Static helpers that show, hide or toggle the soft keyboard through the InputMethodManager
 * fetched from the given Activity. Hiding runs from hideKeyboard through hideSoftInput to
 * hideSoftInputWithReceiver, using the window token of whichever view currently has focus. Showing
 * runs from showKeyboard through requestKeyboard to requestKeyboardWithReceiver, which first makes
 * the target view focusable and gives it focus. The class holds no state besides the two constant
 * flags used by toggleKeyboard.
 */
package com.pelrotia.matchmaker.mk.util;

import android.app.Activity;
import android.content.Context;
import android.os.IBinder;
import android.os.ResultReceiver;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * 键盘管理
 */
public class KeyBoardUtil {

    /** Hide keyboard */
    public static void hideKeyboard(final Activity activity) {
        // Only this entry point tolerates a null activity; the other methods call getSystemService
        // on their activity directly.
        if (activity == null) {
            return;
        }

        final View focusView = activity.getCurrentFocus();
        IBinder iBinder = null;
        // With no focused view there is no window token, so nothing is hidden and the service is
        // never contacted.
        if (focusView != null) {
            iBinder = focusView.getWindowToken();
            hideSoftInput(activity, iBinder);
        }
    }

    public static void hideSoftInput(Activity activity ,IBinder iBinder){
        hideSoftInputWithReceiver(activity,iBinder,null);
    }

    public static void hideSoftInputWithReceiver(Activity activity, IBinder iBinder, ResultReceiver receiver) {
        InputMethodManager inputMethodManager = (InputMethodManager) activity
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        // Flags of 0 ask for a plain hide; the receiver, which may be null, is passed on so the
        // caller can learn the outcome.
        inputMethodManager.hideSoftInputFromWindow(iBinder, 0, receiver);
    }

    /** Show flag passed by {@link #toggleKeyboard} */
    private static final int MODE_DISPLAY = InputMethodManager.SHOW_IMPLICIT;

    /** Hide flag passed by {@link #toggleKeyboard} */
    private static final int MODE_HIDE = InputMethodManager.HIDE_NOT_ALWAYS;

    public static void toggleKeyboard(Activity activity) {
        final InputMethodManager imm = (InputMethodManager) activity
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        // The service applies SHOW_IMPLICIT or HIDE_NOT_ALWAYS depending on whether the keyboard
        // is currently shown.
        imm.toggleSoftInput(MODE_DISPLAY, MODE_HIDE);
    }

    public static void requestKeyboard(Activity activity,View view){
        requestKeyboardWithReceiver(activity,view,null);
    }

    public static void requestKeyboardImplicit(Activity activity, View view){
        // Focus is placed on the view first, since showSoftInput acts on the view holding input
        // focus.
        view.setFocusable(true);
        view.setFocusableInTouchMode(true);
        view.requestFocus();
        InputMethodManager inputMethodManager = (InputMethodManager) activity
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        // Unlike requestKeyboardWithReceiver, this passes SHOW_FORCED and no result receiver.
        inputMethodManager.showSoftInput(view,
                InputMethodManager.SHOW_FORCED, null);
    }

    public static void requestKeyboardWithReceiver(Activity activity, View view,
                                         ResultReceiver receiver) {
        view.setFocusable(true);
        view.setFocusableInTouchMode(true);
        view.requestFocus();
        InputMethodManager inputMethodManager = (InputMethodManager) activity
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMethodManager.showSoftInput(view,
                InputMethodManager.SHOW_IMPLICIT, receiver);
    }

    public static void showKeyboard(Activity activity, View view) {
        requestKeyboard(activity, view);
    }
}
