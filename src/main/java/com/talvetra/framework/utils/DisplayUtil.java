/*
 * Works out the status bar height and sets the status bar colour, icon shade and window layout for
 * pages and dialogs. Colour calls go through setStatusBarColor, which shades the colour with
 * darken and picks dark icons with isLight. setupWindow instead makes the bar transparent and lets
 * content draw beneath it. A null context falls back to the system resources.
 */
package com.talvetra.framework.utils;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;


/**
 * Status bar and window set-up shared by the screens and dialogs.
 */
public class DisplayUtil {

    private static final float DEFAULT_STATUS_BAR_DP = 24f;

    public static int getStatusBarHeight(Context context) {
        Resources res = context != null ? context.getResources() : Resources.getSystem();
        // The framework dimension is looked up by name. An id of 0 means it was not found; a found
        // but zero height also falls back.
        int id = res.getIdentifier("status_bar_height", "dimen", "android");
        if (id > 0) {
            int height = res.getDimensionPixelSize(id);
            if (height > 0) {
                return height;
            }
        }
        // Fallback of 24dp, e.g. 66 pixels at density 2.75.
        return Math.round(DEFAULT_STATUS_BAR_DP * res.getDisplayMetrics().density);
    }

    /** The status bar height in dp, the space a full-screen page leaves at its top. */
    public static float getTopOffsetDp(Context context) {
        Resources res = context != null ? context.getResources() : Resources.getSystem();
        // E.g. a 72-pixel bar at density 3 gives 24dp.
        return getStatusBarHeight(context) / res.getDisplayMetrics().density;
    }

    public static boolean hasTranslucentStatusBar() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT;
    }

    /** Colours the status bar with the colour value, darkened by alpha (0 keeps it, 255 is black). */
    public static void applyStatusBarColor(Activity activity, int color, int alpha) {
        if (activity == null) {
            return;
        }
        setStatusBarColor(activity, color, alpha);
    }

    public static void setStatusBarColor(Activity activity, int color) {
        setStatusBarColor(activity, color, 0);
    }

    public static void setStatusBarColor(Activity activity, int color, int alpha) {
        // Window.setStatusBarColor needs API 21, so older devices keep their bar unchanged.
        if (activity == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return;
        }
        Window window = activity.getWindow();
        // The bar colour only shows when the window draws system bar backgrounds and the
        // translucent flag is off.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.setStatusBarColor(darken(color, alpha));
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View decor = window.getDecorView();
            int flags = decor.getSystemUiVisibility();
            // Dark icons are set only for a light colour left unshaded; any alpha above 0 clears
            // the flag, even if the shaded colour is still light.
            if (isLight(color) && alpha == 0) {
                flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            } else {
                flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            }
            decor.setSystemUiVisibility(flags);
        }
    }

    /** Lays a page out under a transparent status bar, filling the screen. */
    public static void setupWindow(Window window) {
        if (window == null) {
            return;
        }
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            // This replaces the whole visibility mask, dropping any light-status-bar flag set
            // before. Calling setStatusBarColor afterwards adds that flag back and keeps these
            // layout flags.
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            window.setStatusBarColor(Color.TRANSPARENT);
        }
    }

    /** A dialog window without its own frame, as wide as the screen. */
    public static void setupDialogWindow(Window window) {
        if (window == null) {
            return;
        }
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
    }

    static int darken(int color, int alpha) {
        if (alpha <= 0) {
            return color;
        }
        // E.g. grey 128 with alpha 128 keeps about 0.498, giving channels of 64. Alpha over 255 is
        // capped, giving black, and the colour's own alpha channel stays.
        float keep = 1 - Math.min(alpha, 255) / 255f;
        return Color.argb(Color.alpha(color),
                (int) (Color.red(color) * keep + 0.5f),
                (int) (Color.green(color) * keep + 0.5f),
                (int) (Color.blue(color) * keep + 0.5f));
    }

    private static boolean isLight(int color) {
        // Weighted brightness from 0 to 1; pure green scores 0.587, just under the cut, so it
        // counts as dark.
        double luminance = (0.299 * Color.red(color) + 0.587 * Color.green(color) + 0.114 * Color.blue(color)) / 255;
        return luminance > 0.6;
    }
}
