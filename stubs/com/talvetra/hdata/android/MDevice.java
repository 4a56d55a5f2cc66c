// Stand-in for the hdata device SDK (not served): device fingerprinting talks to an outside service, so nothing is collected.
package com.talvetra.hdata.android;

import android.content.Context;

import app.util.KeyValueCallback;
import com.talvetra.obvavio.deviceinfo.InfoCallback;

public final class MDevice {
    private static String userId;

    private MDevice() {
    }

    public static void init(Context context, String uid, InfoCallback callback) {
        userId = uid;
    }

    public static void collect(Context context, String bizType, String momoId, String token, String channel,
                               String userAgent, String channelTag, KeyValueCallback callback) {
    }
}
