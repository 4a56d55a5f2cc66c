// Stand-in for the obvavio security SDK (device risk service, not served): hands out an opaque token that no server checks.
package com.talvetra.obvavio;

import android.content.Context;

public final class SecurityHelper {
    private static final SecurityHelper INSTANCE = new SecurityHelper();

    private SecurityHelper() {
    }

    public static SecurityHelper getInstance() {
        return INSTANCE;
    }

    public String getToken(Context context, String scene) {
        return SecurityToken.of(scene);
    }

    public String getEncryptData(Context context, String scene) {
        return SecurityToken.of(scene);
    }
}
