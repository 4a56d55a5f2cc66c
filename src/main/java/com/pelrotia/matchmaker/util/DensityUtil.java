/*
 * Converts dp sizes to pixels and gives views rounded, clipped corners. clipRoundCorner checks the
 * platform version and then calls setOutlineRadius. Each method records flags in a probe array
 * that $jacocoInit loads once from Offline.
 */
package com.pelrotia.matchmaker.util;

import android.annotation.TargetApi;
import android.content.res.Resources;
import android.graphics.Outline;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewOutlineProvider;

import com.talvetra.framework.utils.DisplayUtils;

import org.jacoco.agent.rt.internal_1f1cc91.Offline;

public class DensityUtil {
    private static transient boolean[] $jacocoData;

    public DensityUtil() {
        boolean[] $jacocoInit = $jacocoInit();
        $jacocoInit[0] = true;
    }

    /**
     * Reads the metrics from DisplayUtils.getResources2() and rounds to the nearest pixel: at
     * density 1.5, 3 dp gives 4.5, which Math.round turns into 5.
     */
    public static int dpToPx(float dp) {
        boolean[] $jacocoInit = $jacocoInit();
        Resources resources2 = DisplayUtils.getResources2();
        $jacocoInit[1] = true;
        DisplayMetrics displayMetrics = resources2.getDisplayMetrics();
        $jacocoInit[2] = true;
        int round = Math.round(TypedValue.applyDimension(1, dp, displayMetrics));
        $jacocoInit[3] = true;
        return round;
    }

    /**
     * The annotation only silences lint and does not check the version at run time;
     * setOutlineProvider needs API 21, and clipRoundCorner checks this before it calls here.
     */
    @TargetApi(android.os.Build.VERSION_CODES.LOLLIPOP)
    public static void setOutlineRadius(final View view, final int radius) {
        boolean[] $jacocoInit = $jacocoInit();
        if (view == null) {
            $jacocoInit[4] = true;
            return;
        }
        // A zero or negative radius leaves the view's current outline and clipping as they were.
        if (radius <= 0) {
            $jacocoInit[5] = true;
            return;
        }
        view.setOutlineProvider(new ViewOutlineProvider() {
            {
                $jacocoInit()[0] = true;
            }

            @Override
            public void getOutline(View outlineView, Outline outline) {
                boolean[] $jacocoInit2 = $jacocoInit();
                // Reads the view's size on every outline request, so the rounded rectangle follows
                // later resizes.
                outline.setRoundRect(0, 0, outlineView.getWidth(), outlineView.getHeight(), radius);
                $jacocoInit2[1] = true;
            }

            // coverage probes of the outline provider itself
            private boolean[] $jacocoInit() {
                return Offline.getProbes(-678725982566547311L, "com/pelrotia/matchmaker/util/ViewUtils$1", 2);
            }
        });
        $jacocoInit[6] = true;
        // Without this the outline shapes only the shadow; with it, drawn content is clipped to
        // the rounded rectangle.
        view.setClipToOutline(true);
        $jacocoInit[7] = true;
    }

    private static boolean[] $jacocoInit() {
        boolean[] probes = $jacocoData;
        if (probes == null) {
            probes = Offline.getProbes(-3678019791348167759L, "com/pelrotia/matchmaker/util/ViewUtils", 8);
            $jacocoData = probes;
        }
        return probes;
    }

    /**
     * Does the same rounding as dpToPx but reads the metrics from the given context's resources.
     */
    public static int dp2px(android.content.Context context, float dp) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                context.getResources().getDisplayMetrics()));
    }

    /** Rounds the view's corners by radius px and clips its content to them. */
    public static void clipRoundCorner(View view, int radius) {
        if (view == null || radius <= 0 || android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.LOLLIPOP) {
            return;
        }
        setOutlineRadius(view, radius);
    }
}
