/*
 * Defines int constants 0 through 5 for gift display levels. An empty annotation, GiftLevelType,
 * is kept only in source and has no effect at runtime.
 */
package com.pelrotia.matchmaker.bean.eventbean;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class GiftViewType {
    public static final int ADVANCED = 1;
    public static final int NORMAL = 0;
    public static final int SUPER_ADVANCED = 2;
    public static final int SUPER_GIFT = 4;
    public static final int SUPER_GIFT_NO_BANNER = 5;
    public static final int SUPER_RICH = 3;

    @Retention(RetentionPolicy.SOURCE)
    public @interface GiftLevelType {
    }

    public GiftViewType() {
    }
}
