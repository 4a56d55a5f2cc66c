/*
 * Numbers below 10000 print as plain digits. Larger ones print as ten-thousands with one rounded
 * decimal and a w: 12345 gives 1.2w and 20000 gives 2w.
 */
package com.talvetra.baseroom.utils.text;

import java.util.Locale;

public class FeedDisplayUtils {

    public static String getFeedDisplayValue(long num) {
        if (num < 10000) {
            return String.valueOf(num);
        }
        return String.format(Locale.US, "%.1fw", num / 10000.0).replace(".0w", "w");
    }
}
