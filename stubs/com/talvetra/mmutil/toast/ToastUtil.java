// Stand-in for the Momo mmutil library (not served): toasts on the main thread.
package com.talvetra.mmutil.toast;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.talvetra.mmutil.app.AppContext;
import com.talvetra.mmutil.task.MainThreadExecutor;

public class ToastUtil {
    private static int[] pendingGravity;

    ToastUtil() {
    }

    public void setGravity(int gravity, int xOffset, int yOffset) {
        pendingGravity = new int[]{gravity, xOffset, yOffset};
    }

    public static void show(CharSequence text) {
        show(text, Toast.LENGTH_SHORT);
    }

    public static void show(int resId) {
        show(resId, Toast.LENGTH_SHORT);
    }

    public static void show(int resId, int duration) {
        Context context = AppContext.getContext();
        if (context != null) {
            show(context.getText(resId), duration);
        }
    }

    public static void show(final CharSequence text, final int duration) {
        if (TextUtils.isEmpty(text)) {
            return;
        }
        final int[] gravity = pendingGravity;
        pendingGravity = null;
        MainThreadExecutor.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Context context = AppContext.getContext();
                if (context == null) {
                    return;
                }
                Toast toast = Toast.makeText(context, text,
                        duration == Toast.LENGTH_LONG ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT);
                if (gravity != null) {
                    toast.setGravity(gravity[0], gravity[1], gravity[2]);
                }
                toast.show();
            }
        });
    }

    public static void showToast(CharSequence text) {
        show(text);
    }

    public static void showToast(CharSequence text, int duration) {
        show(text, duration);
    }

    public static void showWithDuration(CharSequence text, int duration) {
        show(text, duration);
    }

    public static void showToastWithDuration(CharSequence text, int duration) {
        show(text, duration);
    }

    public static void showToastWithMode(CharSequence text, int mode) {
        show(text, mode == 1 ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT);
    }

    public static void showMessage(CharSequence text) {
        show(text);
    }

    public static void toastForShort(CharSequence text) {
        show(text, Toast.LENGTH_SHORT);
    }

    public static void showLong(CharSequence text) {
        show(text, Toast.LENGTH_LONG);
    }

    public static void showAlert(CharSequence text) {
        show(text);
    }

    public static void showAlert(CharSequence text, int duration) {
        show(text, duration);
    }

    public static void showAlert(int resId) {
        show(resId);
    }

    public static void showAlert(int resId, int duration) {
        show(resId, duration);
    }

    public static void showNotice(CharSequence text) {
        show(text);
    }

    public static void showTip(CharSequence text) {
        show(text);
    }
}
