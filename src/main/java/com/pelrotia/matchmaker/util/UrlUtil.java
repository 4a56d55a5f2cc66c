/*
 * Forwards encoding and decoding to UriUtil.encodeUrl and UriUtil.decodeUrl without changes.
 */
package com.pelrotia.matchmaker.util;

public class UrlUtil {

    public static String encode(String s) {
        return UriUtil.encodeUrl(s);
    }

    public static String decode(String s) {
        return UriUtil.decodeUrl(s);
    }
}
