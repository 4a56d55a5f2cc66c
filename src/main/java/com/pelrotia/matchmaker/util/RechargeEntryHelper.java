/*
 * Starts the first-recharge check for an entry point. Callback adds nothing to RechargeCallback.
 */
package com.pelrotia.matchmaker.util;

public class RechargeEntryHelper {

    public interface Callback extends FirstRechargeUtil.RechargeCallback {
    }

    private RechargeEntryHelper() {
    }

    public static void checkRechargeEntry(Callback callback) {
        FirstRechargeUtil.checkFirstRecharge(callback);
    }
}
