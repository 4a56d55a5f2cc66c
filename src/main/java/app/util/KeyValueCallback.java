/*
 * Callback that receives one result as a pair of strings: a key and a value.
 */
package app.util;

public interface KeyValueCallback {
    void onResult(String key, String value);
}
