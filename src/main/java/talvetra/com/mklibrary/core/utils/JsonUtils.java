/*
 * JSON helpers. One builds an object from parallel key and value arrays. The others mask URL and
 * JSON punctuation with reversible placeholders: generateKey picks a prefix absent from the text,
 * protectSpecialChars swaps each listed character for prefix, index and underscore, and
 * restoreSpecialChars reverses that with the same prefix.
 */
package talvetra.com.mklibrary.core.utils;

import org.json.JSONException;
import org.json.JSONObject;

public final class JsonUtils {
    private static final String SPECIAL_CHARS = ":/?#[]@!$&'()*+,;={}\"";

    private JsonUtils() {
    }

    public static JSONObject buildJson(String[] keys, String[] values) {
        JSONObject json = new JSONObject();
        if (keys == null || values == null) {
            return json;
        }
        // Extra entries in the longer array are ignored, so 3 keys and 2 values give 2 pairs.
        int count = Math.min(keys.length, values.length);
        for (int i = 0; i < count; i++) {
            try {
                json.put(keys[i], values[i]);
            } catch (JSONException ignored) {
            }
        }
        return json;
    }

    public static String generateKey(String text) {
        String key = "_mk" + System.nanoTime() + "_";
        // The loop retries with a new timestamp until the prefix does not already occur in the
        // text. Restoring therefore only touches placeholders that protectSpecialChars inserted.
        while (text != null && text.contains(key)) {
            key = "_mk" + System.nanoTime() + "_";
        }
        return key;
    }

    public static String protectSpecialChars(String text, String key) {
        if (text == null) {
            return null;
        }
        StringBuilder sb = new StringBuilder(text.length());
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            int index = SPECIAL_CHARS.indexOf(c);
            if (index >= 0) {
                // With key "_mk42_", "a:b" becomes "a_mk42_0_b", because ':' is at index 0 of
                // SPECIAL_CHARS.
                sb.append(key).append(index).append('_');
            } else {
                sb.append(c);
            }
        }
        return sb.toString();
    }

    public static String restoreSpecialChars(String text, String key) {
        if (text == null) {
            return null;
        }
        for (int i = SPECIAL_CHARS.length() - 1; i >= 0; i--) {
            text = text.replace(key + i + "_", String.valueOf(SPECIAL_CHARS.charAt(i)));
        }
        return text;
    }
}
