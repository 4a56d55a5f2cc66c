package com.pelrotia.matchmaker.innergoto.constant;

import java.util.Map;

public class GotoConstants {

    /** Whether a goto carries no parameters. */
    public static boolean isEmpty(Map<?, ?> params) {
        return CollectionUtils.isMapEmpty(params);
    }
}
