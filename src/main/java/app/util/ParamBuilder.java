/*
 * Accumulates URL-encoded key=value pairs joined by ampersands. toString returns the query string
 * built so far.
 */
package app.util;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class ParamBuilder {
    private final StringBuilder params = new StringBuilder();

    public ParamBuilder put(String key, Object value) {
        // Pairs with an empty key or a null value are dropped without any signal to the caller.
        if (TextHelper.isEmpty(key) || value == null) {
            return this;
        }
        // The separator goes only between pairs. put("a", 1) then put("b", "x y") yields
        // a=1&b=x+y.
        if (params.length() > 0) {
            params.append('&');
        }
        params.append(encode(key)).append('=').append(encode(String.valueOf(value)));
        return this;
    }

    private static String encode(String text) {
        try {
            return URLEncoder.encode(text, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return text;
        }
    }

    @Override
    public String toString() {
        return params.toString();
    }
}
