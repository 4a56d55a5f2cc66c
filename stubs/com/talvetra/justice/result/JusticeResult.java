// Stand-in for the justice on-device spam-check SDK (native models, not served): results and their callback.
package com.talvetra.justice.result;

public class JusticeResult {
    public static class CommonResult {
    }

    public abstract static class OnSpamCallback {
        public abstract void onSpamCallback(Boolean spam, String reason, CommonResult result);

        public abstract void onFailure(int code, String msg);
    }
}
