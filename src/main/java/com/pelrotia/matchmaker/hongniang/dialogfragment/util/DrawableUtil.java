/*
 * Static helpers that build GradientDrawable backgrounds and tint existing drawables with a
 * ColorStateList. The backgrounds are either rounded solid fills or oval fills with an optional
 * ring. The color-string helper only parses the color and then delegates to the int version.
 */
package com.pelrotia.matchmaker.hongniang.dialogfragment.util;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;

import androidx.annotation.ColorInt;
import androidx.core.graphics.drawable.DrawableCompat;

import com.pelrotia.matchmaker.util.DensityUtil;

import org.jacoco.agent.rt.internal_1f1cc91.Offline;

public class DrawableUtil {
    private static transient boolean[] $jacocoData;

    public DrawableUtil() {
        boolean[] $jacocoInit = $jacocoInit();
        $jacocoInit[0] = true;
    }

    public static Drawable createSolidDrawable(int color, float radius) {
        boolean[] $jacocoInit = $jacocoInit();
        GradientDrawable gradientDrawable = new GradientDrawable();
        $jacocoInit[2] = true;
        gradientDrawable.setColor(color);
        $jacocoInit[3] = true;
        // Only the radius goes through DensityUtil.dpToPx, so callers pass it in dp, while the
        // color is used unchanged.
        gradientDrawable.setCornerRadius(DensityUtil.dpToPx(radius));
        $jacocoInit[4] = true;
        return gradientDrawable;
    }

    public static Drawable createSolidDrawableFromColor(String colorString, float radius) {
        boolean[] $jacocoInit = $jacocoInit();
        // Color.parseColor accepts forms like "#RRGGBB" or "#AARRGGBB". It throws
        // IllegalArgumentException for strings it cannot parse, and that exception reaches the
        // caller.
        Drawable solidDrawable = createSolidDrawable(Color.parseColor(colorString), radius);
        $jacocoInit[1] = true;
        return solidDrawable;
    }

    public static Drawable createStrokeDrawable(int strokeWidth, @ColorInt int strokeColor, @ColorInt int fillColor) {
        boolean[] $jacocoInit = $jacocoInit();
        GradientDrawable gradientDrawable = new GradientDrawable();
        $jacocoInit[5] = true;
        // Shape 1 is GradientDrawable.OVAL, so the drawable is a circle when drawn in square
        // bounds.
        gradientDrawable.setShape(1);
        // A stroke is added only for widths above zero, so 0 or a negative width gives a plain
        // filled oval. The width goes to setStroke as is, without dp conversion.
        if (strokeWidth <= 0) {
            $jacocoInit[6] = true;
        } else {
            $jacocoInit[7] = true;
            gradientDrawable.setStroke(strokeWidth, strokeColor);
            $jacocoInit[8] = true;
        }
        gradientDrawable.setColor(fillColor);
        $jacocoInit[9] = true;
        return gradientDrawable;
    }

    public static Drawable tintDrawable(Drawable drawable, ColorStateList colorStateList) {
        boolean[] $jacocoInit = $jacocoInit();
        // DrawableCompat.wrap may return a different object than the input. The tint is therefore
        // set on the wrapped drawable, and callers must use the returned one.
        Drawable wrapped = DrawableCompat.wrap(drawable);
        $jacocoInit[10] = true;
        DrawableCompat.setTintList(wrapped, colorStateList);
        $jacocoInit[11] = true;
        return wrapped;
    }

    // Coverage probes of the offline JaCoCo instrumentation.
    private static boolean[] $jacocoInit() {
        boolean[] $jacocoData = DrawableUtil.$jacocoData;
        if ($jacocoData != null) {
            return $jacocoData;
        }
        boolean[] probes = Offline.getProbes(-8591874138086134380L, "com/pelrotia/matchmaker/hongniang/dialogfragment/beautypanel/utils/DrawableUtil", 12);
        DrawableUtil.$jacocoData = probes;
        return probes;
    }
}
