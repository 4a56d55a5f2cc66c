// Stand-in for the Momo mmutil library (not served): toasts on the main thread.
package com.talvetra.mmutil.toast;

public class Toaster {
    public static void show(CharSequence text) {
        ToastUtil.show(text);
    }

    public static void show(CharSequence text, int duration) {
        ToastUtil.show(text, duration);
    }
}
