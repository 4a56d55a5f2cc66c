package com.pelrotia.matchmaker.util;

import java.util.Locale;

public class UrlUtils {

    public static String fixGoto(String gotoUrl) {
        return UriUtil.encodeGotoUrl(gotoUrl);
    }

    /** Fills the "%s" of a page address with the value, e.g. a room id. */
    public static String format(String template, String value) {
        if (template == null) {
            return "";
        }
        return String.format(Locale.ROOT, template, value == null ? "" : value);
    }
}
