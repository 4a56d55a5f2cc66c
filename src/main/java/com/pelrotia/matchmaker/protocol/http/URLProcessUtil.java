/*
 * Provides static string helpers for URLs. They resolve a relative link against a base, test, add,
 * replace or remove a single query parameter, extract the host part, and collect an Android Uri's
 * query into a map. The string helpers look for the query only after the last '/' and treat a
 * parameter as name=value pairs split by '&'.
 */
package com.pelrotia.matchmaker.protocol.http;

import android.net.Uri;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class URLProcessUtil {

    //解析相对Url
    public static String resolveUrl(String baseUrl,String url) {
        if (url == null || url.length() == 0)
            return url;

        // A "://" or a leading scheme such as "mailto:" means the URL is already absolute.
        if (url.contains("://") || url.matches("(?s)^[a-zA-Z][a-zA-Z0-9+-.]*:.*$")) {
            return url;
        }

        if (url.charAt(0) == '/') {
            int index = baseUrl.indexOf("://");
            index = baseUrl.indexOf("/", index + 3);
            if (index == -1) {
                return baseUrl + url;
            }
            return baseUrl.substring(0, index) + url;
        }

        int ch1 = baseUrl.lastIndexOf('/');

        while (ch1 > 0 && url.startsWith("../")) {
            ch1 = baseUrl.lastIndexOf('/', ch1 - 1);
            url = url.substring(3);
        }
        return baseUrl.substring(0, ch1  + 1) + url;
    }

    public static  String removeQueryParam(String url, String rmName) {
        int queryStart = url.lastIndexOf('/') + 1;
        if (queryStart == -1 || queryStart >= url.length()) {
            return url;
        }
        // The loop steps from '?' to each '&' and compares the text up to the next '='.
        int cur = url.indexOf('?', queryStart);
        while (cur != -1) {
            cur += 1;
            if (cur >= url.length()) {
                return url;
            }
            int eq = url.indexOf('=', cur);
            if (eq == -1) {
                return url;
            }
            String name = url.substring(cur, eq);
            if (name.equals(rmName)) {
                String before = url.substring(0, cur);
                int and = url.indexOf('&', cur);
                // When the parameter is last, its preceding '?' or '&' is dropped too, so
                // "p?x=1&y=2" without y gives "p?x=1".
                if (and == -1) {
                    if (url.charAt(cur - 1) == '&' || url.charAt(cur - 1) == '?') {
                        return  url.substring(0, cur - 1);
                    }
                    return  before;
                }
                // When other parameters follow, they are joined onto the prefix, so removing x
                // gives "p?y=2".
                String after = url.substring(and + 1, url.length());
                return  before + after;
            }
            cur = url.indexOf('&', cur);
        }
        return url;
    }

    public static boolean hasQueryParam(String url, String name) {
        int queryStart = url.lastIndexOf('/') + 1;
        if (queryStart == -1 || queryStart >= url.length()) {
            return false;
        }
        int cur = url.indexOf('?', queryStart);
        while (cur != -1) {
            cur += 1;
            if (cur >= url.length()) {
                return false;
            }
            int eq = url.indexOf('=', cur);
            if (eq == -1) {
                return false;
            }

            // Only the first match is needed, so the search stops there.
            String n = url.substring(cur,eq);
            if (n.equals(name)) {
                return true;
            }
            cur = url.indexOf('&', cur);
        }
        return false;
    }

    public static String getHost(String url) {
        int index = url.indexOf("://");
        if (index != -1) {
            url = url.substring(index + 3);
        }
        int colon = url.indexOf("/");
        return colon == -1 ? url : url.substring(0, colon);
    }

    public static String setQueryParam(String url, String name, String value) {
        if (null == name || null == value) {
            return url;
        }
        value = value.trim();
        // A null name, or a value that is null or blank after trimming, leaves the URL unchanged.
        if (value.length() == 0) {
            return url;
        }
        try {
            // Encoding happens before the comparison below, so an existing value must match in
            // encoded form to count as unchanged.
            value = URLEncoder.encode(value, "utf-8");
        } catch (UnsupportedEncodingException e) {
        }
        int queryStart = url.indexOf('?', url.lastIndexOf('/')+1);
        char delim = (queryStart == -1) ? '?' : '&';
        while (queryStart != -1) {
            int eq = url.indexOf('=', queryStart + 1);
            int and = url.indexOf('&', queryStart + 1);
            if (eq != -1) {
                String n = url.substring(queryStart + 1, eq);
                if (n.equals(name)) {
                    int end = ((and != -1) ? and : url.length());
                    if (!url.substring(eq+1, end).equals(value)) {
                        // Only the first occurrence is replaced, so "p?a=1" with a=2 gives
                        // "p?a=2".
                        return new StringBuilder(url).replace(eq+1, end, value).toString();
                    } else {
                        return url;
                    }
                }
            }
            queryStart = and;
        }
        // If the name is not found, the parameter is appended using '?' or '&', so "p?a=1" with
        // b=2 gives "p?a=1&b=2".
        return new StringBuilder(url).append(delim).append(name).append('=').append(value).toString();
    }

    public static Map<String, String> getQueryParams(Uri uri) {
        Map<String, String> params = new HashMap<String, String>();
        // A null Uri gives an empty map rather than null.
        if(uri == null){
            return params;
        }

        Set<String> queries = uri.getQueryParameterNames();
        for (String key : queries) {
            // For a repeated key, getQueryParameter returns only the first decoded value.
            params.put(key, uri.getQueryParameter(key));
        }
        return params;
    }
}
