// Stand-in for the obvavio security SDK (device risk service, not served): hands out an opaque token that no server checks.
package com.talvetra.obvavio;

import android.content.Context;

public final class SecurityKit {
    private static final SecurityKit INSTANCE = new SecurityKit();

    private SecurityKit() {
    }

    public static SecurityKit getInstance() {
        return INSTANCE;
    }

    public String getSecureData(Context context, String scene) {
        return SecurityToken.of(scene);
    }
}
