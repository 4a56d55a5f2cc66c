/*
 * Receives a request's result code, message and parsed response map.
 */
package com.talvetra.baseroom.callback;

import java.util.Map;

public interface ResultCallback {
    void callback(int code, String msg, Map<String, Object> data);
}
