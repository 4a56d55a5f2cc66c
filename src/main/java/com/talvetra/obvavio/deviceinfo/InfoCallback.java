/*
 * Receives the outcome of DeviceInfoCollector.fetchId: either the id or the error.
 */
package com.talvetra.obvavio.deviceinfo;

public interface InfoCallback {
    void onError(Throwable error);

    void onSuccess(String result);
}
