// Stand-in for the obvavio device SDK's support utilities (not served): map to JSON.
package com.obvavio.support;

import org.json.JSONObject;

import java.util.Map;

public final class JsonUtils {
    private JsonUtils() {
    }

    public static JSONObject mapToJson(Map<String, Object> map) {
        JSONObject json = new JSONObject();
        if (map != null) {
            for (Map.Entry<String, Object> e : map.entrySet()) {
                try {
                    json.put(e.getKey(), JSONObject.wrap(e.getValue()));
                } catch (Exception ignored) {
                }
            }
        }
        return json;
    }
}
