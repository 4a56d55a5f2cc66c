// Stand-in for the Alipay face verification SDK (not served): no camera check or verification service here, so every check ends not passed unless a test's own call sets it to pass.
package com.alipay.face.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.Map;

public class ZIMFacade {
    public static final int ZIM_RESPONSE_SUCCESS = 1000;
    public static final int ZIM_RESPONSE_NOT_AVAILABLE = 2006;

    private static volatile boolean passed;

    ZIMFacade() {
    }

    /** Face checks end not passed until a test sets this. */
    public static void setPassed(boolean pass) {
        passed = pass;
    }

    public static void install(Context context) {
    }

    public static String getMetaInfos(Context context) {
        return "{\"deviceType\":\"android\",\"apdidToken\":\"\",\"bioMetaInfo\":\"\"}";
    }

    public void verify(String certifyId, boolean useMsgBox, Map<String, String> extParams, final ZIMCallback callback) {
        if (callback == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                ZIMResponse response = new ZIMResponse();
                response.code = passed ? ZIM_RESPONSE_SUCCESS : ZIM_RESPONSE_NOT_AVAILABLE;
                response.msg = passed ? "" : "face verification not available";
                response.reason = "";
                callback.response(response);
            }
        });
    }
}
