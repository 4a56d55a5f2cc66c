// Stand-in for the Momo mmutil library (not served): toasts on the main thread (minified-package copy).
package com.talvetra.mmutil.t;

import android.widget.Toast;

public class ToastUtil {
    public static void show(CharSequence text) {
        com.talvetra.mmutil.toast.ToastUtil.show(text);
    }

    public static void showToast(CharSequence text) {
        com.talvetra.mmutil.toast.ToastUtil.show(text);
    }

    public static void showForMillis(CharSequence text, int durationMillis) {
        com.talvetra.mmutil.toast.ToastUtil.show(text, durationMillis > 2000 ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT);
    }
}
