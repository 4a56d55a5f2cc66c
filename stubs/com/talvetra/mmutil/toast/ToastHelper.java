// Stand-in for the Momo mmutil library (not served): toasts on the main thread.
package com.talvetra.mmutil.toast;

public class ToastHelper {
    public static void show(CharSequence text) {
        ToastUtil.show(text);
    }

}
