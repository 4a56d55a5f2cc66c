// Stand-in for the MK web container SDK's session cookie (minified name, not served): name a, value b, expiry.
package talvetra.com.mklibrary.core.c;

import org.json.JSONException;
import org.json.JSONObject;

public class b_2 {
    public String a;
    public String b;
    public long expires;

    public static b_2 a(JSONObject json) {
        if (json == null || !json.has("name")) {
            return null;
        }
        b_2 cookie = new b_2();
        cookie.a = json.optString("name");
        cookie.b = json.optString("value");
        cookie.expires = json.optLong("expires");
        return cookie;
    }

    public static JSONObject c(b_2 cookie) {
        if (cookie == null) {
            return null;
        }
        try {
            JSONObject json = new JSONObject();
            json.put("name", cookie.a);
            json.put("value", cookie.b);
            json.put("expires", cookie.expires);
            return json;
        } catch (JSONException e) {
            return null;
        }
    }

    public boolean b() {
        return expires <= 0 || expires > System.currentTimeMillis();
    }
}
