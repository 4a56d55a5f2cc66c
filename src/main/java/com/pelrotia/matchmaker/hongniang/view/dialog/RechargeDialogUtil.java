/*
 * Offers a static recharge-dialog entry point whose empty body shows nothing.
 */
package com.pelrotia.matchmaker.hongniang.view.dialog;

import android.app.Activity;

public class RechargeDialogUtil {

    // no-op
    public static void showRechargeDialog(final Activity activity) {
    }

}
