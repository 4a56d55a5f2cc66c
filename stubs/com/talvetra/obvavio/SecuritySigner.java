// Stand-in for the obvavio security SDK's minified signer (not served): signs with an opaque token that no server checks.
package com.talvetra.obvavio;

import android.content.Context;

public final class b_2 {
    private static final b_2 INSTANCE = new b_2();

    private b_2() {
    }

    public static b_2 d() {
        return INSTANCE;
    }

    public String m(Context context, String scene) {
        return SecurityToken.of(scene);
    }
}
