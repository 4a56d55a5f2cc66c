package com.pelrotia.matchmaker.util;

/**
 * goto links as the router expects them; see {@link UriUtil}.
 */
public class UrlParser {

    public static String parse(String gotoUrl) {
        return UriUtil.encodeGotoUrl(gotoUrl);
    }

    public static String parseGotoUrl(String gotoUrl) {
        return UriUtil.encodeGotoUrl(gotoUrl);
    }

    public static String encode(String s) {
        return UriUtil.encodeUrl(s);
    }
}
