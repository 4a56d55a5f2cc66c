/*
 * A mutable map of values of any type, keyed by string; put replaces a key's earlier value, and
 * get gives null when the key is absent.
 */
package com.talvetra.obvavio.deviceinfo;

import java.util.HashMap;
import java.util.Map;

public class DeviceStateHolder {
    private final Map<String, Object> values = new HashMap<>();

    public Object get(String key) {
        return values.get(key);
    }

    public void put(String key, Object value) {
        values.put(key, value);
    }
}
