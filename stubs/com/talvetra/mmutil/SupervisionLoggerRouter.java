// Stand-in for the Momo mmutil library (not served): router interface for supervision events.
package com.talvetra.mmutil;

import java.util.Map;

public interface SupervisionLoggerRouter {
    void log(SupervisionAct act, Map<String, String> params);

    enum SupervisionAct {
        ACT_OAID
    }
}
