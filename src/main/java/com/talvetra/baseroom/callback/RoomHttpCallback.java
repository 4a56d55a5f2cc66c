/*
 * Receives each result twice: first as a map, then as JSON text.
 */
package com.talvetra.baseroom.callback;

import java.util.Map;

public interface RoomHttpCallback {
    void callback(int code, String msg, Map<String, Object> data);

    void callbackOb(int code, String msg, String data);
}
