// Stand-in for the obvavio security SDK (device risk service, not served): one opaque token per process, as the SDK's tokens are opaque to the app.
package com.talvetra.obvavio;

import java.util.UUID;

final class SecurityToken {
    private static final String TOKEN = UUID.randomUUID().toString().replace("-", "");

    private SecurityToken() {
    }

    static String of(String scene) {
        return TOKEN + (scene == null ? "" : "." + scene);
    }
}
