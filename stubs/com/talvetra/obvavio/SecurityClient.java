// Stand-in for the obvavio security SDK (device risk service, not served): hands out an opaque token that no server checks.
package com.talvetra.obvavio;

import android.content.Context;

public final class SecurityClient {
    private static final SecurityClient INSTANCE = new SecurityClient();

    private SecurityClient() {
    }

    public static SecurityClient getInstance() {
        return INSTANCE;
    }

    public String getToken(Context context, String scene) {
        return SecurityToken.of(scene);
    }
}
