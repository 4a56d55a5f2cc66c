// Stand-in for the Momo mmutil library (not served): builds a toast whose gravity can be set before showing.
package com.talvetra.mmutil.toast;

public class ToastBuilder {
    public static ToastUtil create() {
        return new ToastUtil();
    }
}
