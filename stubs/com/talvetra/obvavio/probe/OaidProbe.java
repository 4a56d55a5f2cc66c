// Stand-in for the obvavio security SDK's OAID probe (vendor id service, not served): the device offers no OAID.
package com.talvetra.obvavio.probe;

import com.talvetra.obvavio.device.oaid.OAIDCallback;

public final class OaidProbe {
    private OaidProbe() {
    }

    public static void fetch(OAIDCallback callback) {
        if (callback != null) {
            callback.onOAIDGetComplete("");
        }
    }
}
