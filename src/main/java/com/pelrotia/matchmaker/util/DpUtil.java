/*
 * Converts dp to pixels using the system resources instead of an application context.
 */
package com.pelrotia.matchmaker.util;

import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.util.TypedValue;

import org.jacoco.agent.rt.internal_1f1cc91.Offline;

public final class DpUtil {
    private static transient boolean[] $jacocoData;

    /**
     * Uses system-wide metrics and returns the unrounded float: at density 2.75, 3 dp gives 8.25.
     * Callers round or truncate as they need.
     */
    public static final float dpToPxSystem(float dp) {
        boolean[] $jacocoInit = $jacocoInit();
        DisplayMetrics displayMetrics = Resources.getSystem().getDisplayMetrics();
        float applyDimension = TypedValue.applyDimension(1, dp, displayMetrics);
        $jacocoInit[0] = true;
        return applyDimension;
    }

    private static boolean[] $jacocoInit() {
        boolean[] probes = $jacocoData;
        if (probes == null) {
            probes = Offline.getProbes(7614315320414884566L, "com/pelrotia/matchmaker/util/ExtensionKt", 1);
            $jacocoData = probes;
        }
        return probes;
    }
}
