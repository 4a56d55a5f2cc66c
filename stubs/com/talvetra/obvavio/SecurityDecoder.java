// Stand-in for the obvavio security SDK's payload decoder (not served): payloads reach it unencrypted here, so it returns them as they are.
package com.talvetra.obvavio;

import android.content.Context;

public final class SecurityDecoder {
    private static final SecurityDecoder INSTANCE = new SecurityDecoder();

    private SecurityDecoder() {
    }

    public static SecurityDecoder getInstance() {
        return INSTANCE;
    }

    public String decode(Context context, String data) {
        return data;
    }
}
