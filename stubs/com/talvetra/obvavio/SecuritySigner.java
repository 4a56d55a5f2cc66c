// Stand-in for the obvavio security SDK's signer (not served): signs with an opaque token that no server checks.
package com.talvetra.obvavio;

import android.content.Context;

public final class SecuritySigner {
    private static final SecuritySigner INSTANCE = new SecuritySigner();

    private SecuritySigner() {
    }

    public static SecuritySigner getInstance() {
        return INSTANCE;
    }

    public String sign(Context context, String scene) {
        return SecurityToken.of(scene);
    }
}
