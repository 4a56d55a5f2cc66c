// Stand-in for the Cosmos one-key sign-in SDK (operator sign-in, not served): no operator gateway here, so every request answers "not available".
package com.cosmos.authbase;

import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;

public abstract class AuthManager {
    public static final int OPERATOR_UNKNOWN = -1;
    public static final int CODE_NOT_AVAILABLE = -1;

    private AuthConfig config;

    public int init(AuthConfig config) {
        this.config = config;
        return OPERATOR_UNKNOWN;
    }

    public void offerNumber(final AuthResultListener listener) {
        if (listener == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onResult(new AuthPageConfig(false, CODE_NOT_AVAILABLE, "one-key sign-in not available", "",
                        OPERATOR_UNKNOWN));
            }
        });
    }

    public void loginAuth(final IOfferNumberListener listener) {
        if (listener == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onResult(new AuthResult(false, CODE_NOT_AVAILABLE, "one-key sign-in not available", ""));
            }
        });
    }

    public Map<String, String> getRequestBodyMap() {
        return new HashMap<>();
    }
}
