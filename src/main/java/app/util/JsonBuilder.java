/*
 * Builds a JSON string from seven values, one per key, where each key comes from StringDecoder.
 * Each put has its own try block, so a failure drops only that field and the method still returns
 * the rest.
 */
package app.util;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

import app.base.strings.StringDecoder;

public class JsonBuilder {
    public static String buildJson(String userId, String sessionid, long timestamp,
                                   String scene, String num, String vid, String data)
    {
        JSONObject jsonObject = new JSONObject();

        try {
            // With Android's org.json, putting a null value removes the key, so a null userId,
            // sessionid, scene, num or vid leaves that field out.
            jsonObject.put(StringDecoder.decode(new byte[]{}), userId);
        } catch (JSONException e) { }
        try {
            jsonObject.put(StringDecoder.decode(new byte[]{}), sessionid);
        } catch (JSONException e) { }
        try {
            jsonObject.put(StringDecoder.decode(new byte[]{}), timestamp);
        } catch (JSONException e) { }
        try {
            jsonObject.put(StringDecoder.decode(new byte[]{}), scene);
        } catch (JSONException e) { }
        try {
            jsonObject.put(StringDecoder.decode(new byte[]{}), num);
        } catch (JSONException e) { }
        try {
            jsonObject.put(StringDecoder.decode(new byte[]{}), vid);
        } catch (JSONException e) { }
        try {
            // Empty or null data is stored as an empty string, so this field is present whenever
            // its put succeeds.
            jsonObject.put(StringDecoder.decode(new byte[]{}), TextUtils.isEmpty(data) ? ("") : data);
        } catch (JSONException e) { }

        return jsonObject.toString();
    }
}
