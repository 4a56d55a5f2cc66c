// Stand-in for the MK web container SDK's session cookie (not served): name, value, expiry.
package talvetra.com.mklibrary.core.c;

import org.json.JSONException;
import org.json.JSONObject;

public class MKCookie {
    public String name;
    public String value;
    public long expires;

    public static MKCookie fromJson(JSONObject json) {
        if (json == null || !json.has("name")) {
            return null;
        }
        MKCookie cookie = new MKCookie();
        cookie.name = json.optString("name");
        cookie.value = json.optString("value");
        cookie.expires = json.optLong("expires");
        return cookie;
    }

    public static JSONObject toJson(MKCookie cookie) {
        if (cookie == null) {
            return null;
        }
        try {
            JSONObject json = new JSONObject();
            json.put("name", cookie.name);
            json.put("value", cookie.value);
            json.put("expires", cookie.expires);
            return json;
        } catch (JSONException e) {
            return null;
        }
    }

    public boolean isValid() {
        return expires <= 0 || expires > System.currentTimeMillis();
    }
}
