package com.pelrotia.matchmaker.util;

/**
 * Tells a real id from the server's placeholders: blank, "0", "-1" or "null" mean none.
 */
public class IdValidator {

    public static final IdValidator INSTANCE = new IdValidator();

    public boolean isValid(String id) {
        if (StringUtils2.isBlank(id)) {
            return false;
        }
        String v = id.trim();
        return !"0".equals(v) && !"-1".equals(v) && !"null".equalsIgnoreCase(v);
    }
}
