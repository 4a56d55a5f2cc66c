// Stand-in for the common.toolkit toast helper (not served): short toast on the main thread.
package common.toolkit.ui.toast;

public class ToastUtil {
    public static void show(CharSequence text) {
        com.talvetra.mmutil.toast.ToastUtil.show(text);
    }
}
