/*
 * Parses numbers from text, and any parse failure yields zero instead of an exception.
 */
package com.pelrotia.matchmaker.util;

import org.jacoco.agent.rt.internal_1f1cc91.Offline;

public class NumberUtil {
    private static transient boolean[] $jacocoData;

    public NumberUtil() {
        boolean[] $jacocoInit = $jacocoInit();
        $jacocoInit[0] = true;
    }

    /**
     * Any exception, including one from null input or text such as "abc", returns 0.0, so a failed
     * parse cannot be told apart from "0". Double.parseDouble ignores surrounding whitespace, so "
     * 5 " gives 5.0.
     */
    public static double parseDouble(String text) {
        boolean[] $jacocoInit = $jacocoInit();
        try {
            double parseDouble = Double.parseDouble(text);
            $jacocoInit[5] = true;
            return parseDouble;
        } catch (Exception e) {
            $jacocoInit[6] = true;
            return 0.0d;
        }
    }

    /**
     * Unlike parseDouble, surrounding whitespace fails: " 5" returns 0. Out-of-range text such as
     * "2147483648" also returns 0.
     */
    public static int parseInt(String text) {
        boolean[] $jacocoInit = $jacocoInit();
        try {
            int parseInt = Integer.parseInt(text);
            $jacocoInit[1] = true;
            return parseInt;
        } catch (Exception e) {
            $jacocoInit[2] = true;
            return 0;
        }
    }

    /**
     * Follows the same rules as parseInt, with the long range.
     */
    public static long parseLong(String text) {
        boolean[] $jacocoInit = $jacocoInit();
        try {
            long parseLong = Long.parseLong(text);
            $jacocoInit[3] = true;
            return parseLong;
        } catch (Exception e) {
            $jacocoInit[4] = true;
            return 0;
        }
    }

    private static boolean[] $jacocoInit() {
        boolean[] probes = $jacocoData;
        if (probes == null) {
            probes = Offline.getProbes(-8858307467385202654L, "com/pelrotia/matchmaker/util/NumberUtil", 7);
            $jacocoData = probes;
        }
        return probes;
    }
}
