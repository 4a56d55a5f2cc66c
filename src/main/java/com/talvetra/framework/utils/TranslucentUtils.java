/*
 * Switches an activity's window between translucent and opaque by calling Activity's hidden
 * convertFromTranslucent and convertToTranslucent through reflection. Any failure is swallowed:
 * the opaque switch ignores it silently, and the translucent switch logs it through MDLog under
 * "COMMON". From API 21 the two-argument overload is called, with the activity's own options.
 */
package com.talvetra.framework.utils;

import android.app.Activity;
import android.app.ActivityOptions;

import com.cosmos.mdlog.MDLog;

import java.lang.reflect.Method;

/**
 * Activity透明化工具类
 */
public class TranslucentUtils {
    private TranslucentUtils() {

    }

    /**
     * 切换到不透明
     */
    public static void convertFromTranslucentCompat(Activity activity) {
        try {
            // getDeclaredMethod with setAccessible is needed because the method is not public.
            Method convertFromTranslucent = Activity.class.getDeclaredMethod("convertFromTranslucent");
            convertFromTranslucent.setAccessible(true);
            convertFromTranslucent.invoke(activity);
        } catch (Throwable t) {
        }
    }

    /**
     * 切换到透明
     */
    public static void convertToTranslucentCompat(Activity activity) {
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            convertToTranslucentWithOptions(activity);
        } else {
            convertToTranslucentLegacy(activity);
        }
    }

    private static void convertToTranslucentWithOptions(Activity activity) {
        try {
            Method getActivityOptions = Activity.class.getDeclaredMethod("getActivityOptions");
            getActivityOptions.setAccessible(true);
            // The activity's current options are passed on to convertToTranslucent.
            Object options = getActivityOptions.invoke(activity);
            Class<?> translucentConversionListenerClazz = null;

            Class<?>[] declaredClasses = Activity.class.getDeclaredClasses();
            // The last nested class whose name contains the text wins; if none matches, the
            // parameter type stays null, getDeclaredMethod throws, and the error is logged.
            for (Class<?> clazz : declaredClasses) {
                if (clazz.getSimpleName().contains("TranslucentConversionListener")) {
                    translucentConversionListenerClazz = clazz;
                }
            }
            Method convertToTranslucent = Activity.class.getDeclaredMethod("convertToTranslucent", translucentConversionListenerClazz, ActivityOptions.class);
            convertToTranslucent.setAccessible(true);
            // The listener argument is null, so no conversion callback is registered.
            convertToTranslucent.invoke(activity, null, options);
        } catch (Throwable t) {
            MDLog.printErrStackTrace("COMMON", t);
        }
    }

    @SuppressWarnings("deprecation")
    public static void convertToTranslucentLegacy(Activity activity) {
        try {
            Class<?> translucentConversionListenerClazz = null;

            Class<?>[] declaredClasses = Activity.class.getDeclaredClasses();
            for (Class<?> clazz : declaredClasses) {
                if (clazz.getSimpleName().contains("TranslucentConversionListener")) {
                    translucentConversionListenerClazz = clazz;
                }
            }
            Method convertToTranslucent = Activity.class.getDeclaredMethod("convertToTranslucent", translucentConversionListenerClazz);
            convertToTranslucent.setAccessible(true);
            // A one-element array is passed so that invoke receives a single null argument instead
            // of a null argument array.
            convertToTranslucent.invoke(activity, new Object[]{null});
        } catch (Throwable t) {
            MDLog.printErrStackTrace("COMMON", t);
        }
    }
}
