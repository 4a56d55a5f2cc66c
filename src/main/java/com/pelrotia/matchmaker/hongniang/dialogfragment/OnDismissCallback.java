/*
 * Single-method callback; InsufficientBalanceDialog passes one to the recharge dialog and forwards
 * onDismiss to its own listener.
 */
package com.pelrotia.matchmaker.hongniang.dialogfragment;

public interface OnDismissCallback {

    void onDismiss();
}
