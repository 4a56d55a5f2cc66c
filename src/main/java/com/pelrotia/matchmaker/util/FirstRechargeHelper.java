/*
 * Starts the first-recharge check through FirstRechargeUtil, and does nothing when no callback is
 * given.
 */
package com.pelrotia.matchmaker.util;

public class FirstRechargeHelper {

    public static void request(FirstRechargeUtil.RechargeCallback callback) {
        if (callback == null) {
            return;
        }
        FirstRechargeUtil.checkFirstRecharge(callback);
    }
}
