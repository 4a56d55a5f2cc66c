// Stand-in for the obvavio security SDK (not served): receives the OAID.
package com.talvetra.obvavio.device.oaid;

public interface OAIDCallback {
    void onOAIDGetComplete(String oaid);

    void onOAIDGetError(Exception exception);
}
