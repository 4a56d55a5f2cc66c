/*
 * Static helpers for display metrics, resources, views, bitmaps and text, all reaching resources
 * through the app-wide context returned by AppContext.getContext() rather than a caller's context.
 * Dp-to-pixel conversions and colour and dimension lookups go through DimensionUtils, while
 * density and scaledDensity are read once and kept in static fields. Bitmap decoding borrows the
 * density of a reference drawable resource so that a file is scaled as if it were that resource.
 * Several methods (dp2px, dpToPixel, getResources, getString) only forward to another method here.
 */
package com.talvetra.framework.utils;

import android.app.Activity;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapFactory.Options;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.style.ForegroundColorSpan;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;

import androidx.annotation.ColorInt;
import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.core.graphics.drawable.DrawableCompat;

import com.talvetra.mmutil.app.AppContext;
import com.talvetra.momo.android.R;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.lang.reflect.Method;

public class DisplayUtils {

    /**
     * Null until getDensity first runs; it is public and mutable, so setting it back to null makes
     * the next getDensity call read the metrics again.
     */
    public static Float density;

    public static Float scaledDensity;

    public static String getFormattedString(int resId, Object... objects) {
        return AppContext.getContext().getString(resId, objects);
    }

    /**
     * The value is cached on the first call, so a later change to the metrics' scaledDensity is
     * not seen until the field is reset to null.
     */
    public static float getScaledDensity() {
        if (scaledDensity == null) {
            scaledDensity = getDisplayMetrics2().scaledDensity;
        }
        return scaledDensity;
    }

    /**
     * Resolves the theme's actionBarSize attribute; if it cannot be resolved or gives zero, the
     * result is 52dp rounded, e.g. density 3.0 gives 156 + 0.5 = 156.5, truncated to 156.
     */
    public static int getActionBarHeight(Context context) {
        int actionBarHeight = 0;
        TypedValue tv = new TypedValue();
        if (context.getTheme().resolveAttribute(android.R.attr.actionBarSize, tv, true)) {
            actionBarHeight = TypedValue.complexToDimensionPixelSize(tv.data, context.getResources().getDisplayMetrics());
        }

        if (actionBarHeight <= 0) {
            return (int) (context.getResources().getDisplayMetrics().density * 52 + 0.5f);
        }

        return actionBarHeight;
    }

    /**
     * Uses measured size, so for a view not yet measured the rectangle has zero width and height
     * at its screen position.
     */
    public static RectF getViewScreenRect(View v) {
        int location[] = new int[2];
        v.getLocationOnScreen(location);
        return new RectF(location[0], location[1], location[0] + v.getMeasuredWidth(),
                location[1] + v.getMeasuredHeight());
    }

    /**
     * Difference between the real display height and the resources' metrics height, e.g. 2400 -
     * 2280 = 120; it is 0 whenever getRealScreenHeight falls back to getScreenHeight.
     */
    public static int getNavigationBarHeight() {
        return getRealScreenHeight() - getScreenHeight();
    }

    /**
     * Null entries are skipped, and setVisibility is called only when the state actually changes;
     * setInvisible and setVisible follow the same rule.
     */
    public static void setGone(View... views) {
        for (View view : views)
            if (view != null && view.getVisibility() != View.GONE) {
                view.setVisibility(View.GONE);
            }
    }

    public static void setInvisible(View... views) {
        for (View view : views)
            if (view != null && view.getVisibility() != View.INVISIBLE) {
                view.setVisibility(View.INVISIBLE);
            }
    }

    public static void setVisible(View... views) {
        for (View view : views)
            if (view != null && view.getVisibility() != View.VISIBLE) {
                view.setVisibility(View.VISIBLE);
            }
    }

    /**
     * Rounding and scaling are done by DimensionUtils, using the application context.
     */
    public static int dpToPx(float dp) {
        return DimensionUtils.dpToPx(AppContext.getContext(), dp);
    }

    public static int dpToPxRaw(float dp) {
        return DimensionUtils.dpToPxRaw(AppContext.getContext(), dp);
    }

    public static float getDensity() {
        if (density == null) {
            density = getDisplayMetrics2().density;
        }
        return density;
    }

    public static DisplayMetrics getDisplayMetrics2() {
        return getResources2().getDisplayMetrics();
    }

    public static Drawable getDrawable2(int resID) {
        return getResources2().getDrawable(resID);
    }

    public static InputMethodManager getInputMethodManager() {
        return (InputMethodManager) AppContext.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
    }

    public static int getInteger2(int resId) {
        return AppContext.getContext().getResources().getInteger(resId);
    }

    public static int[] getLocationOnScreen(View view) {
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        return location;
    }

    public static int getScreenHeight() {
        return getDisplayMetrics2().heightPixels;
    }

    /**
     * Display.getRealMetrics is called through reflection; any exception or a height of zero or
     * less falls back to the resources' metrics height.
     */
    public static int getRealScreenHeight() {
        WindowManager windowManager = (WindowManager) AppContext.getContext().getSystemService(Context.WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();
        int realHeight = 0;
        DisplayMetrics displayMetrics = new DisplayMetrics();
        try {
            Method getRealMetrics = Class.forName("android.view.Display").getMethod("getRealMetrics", DisplayMetrics.class);
            getRealMetrics.invoke(display, displayMetrics);
            realHeight = displayMetrics.heightPixels;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return realHeight <= 0 ? getScreenHeight() : realHeight;
    }

    public static int getScreenWidth() {
        return getDisplayMetrics2().widthPixels;
    }

    /**
     * Estimates the scroll offset by assuming every row is as tall as the first visible child.
     * extraOffset is added only once position 0 has scrolled away. Example: position 3, top -20,
     * height 100, extraOffset 50 gives 20 + 300 + 50 = 370.
     */
    public static int getScrollY(AbsListView listView, int extraOffset) {
        // An empty list has no child at index 0 and reports 0.
        View firstChild = listView.getChildAt(0);
        if (firstChild == null)
            return 0;
        int firstPosition = listView.getFirstVisiblePosition();
        int firstTop = firstChild.getTop();
        // While the first row is still visible, extraOffset is ignored, so the result is simply
        // the first row's negated top.
        if (firstPosition < 1)
            extraOffset = 0;
        return -firstTop + firstPosition * firstChild.getHeight() + extraOffset;
    }

    public static String getStringRes(int resId) {
        return AppContext.getContext().getString(resId);
    }

    /**
     * Does nothing when no view has focus; HIDE_NOT_ALWAYS leaves the keyboard open if it was
     * shown with SHOW_FORCED.
     */
    public static void hideKeyboard(Activity activity) {
        final InputMethodManager manager = getInputMethodManager();
        View currentFocusView = activity.getCurrentFocus();
        if (currentFocusView != null) {
            manager.hideSoftInputFromWindow(currentFocusView.getWindowToken(),
                    InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * Height comes before width here. The check uses measured size, so an unmeasured view (0x0)
     * always gets new params unless the target is also 0x0. The view must already have layout
     * params, and requestLayout is what makes the new sizes take effect.
     */
    public static <T extends View> T setViewSize(T view, int height, int width) {
        int currHeight = view.getMeasuredHeight();
        int currWidth = view.getMeasuredWidth();
        if (currHeight != height || currWidth != width) {
            ViewGroup.LayoutParams params = view.getLayoutParams();
            params.height = height;
            params.width = width;
            view.requestLayout();
        }
        return view;
    }

    public static void setVisibleOrGone(@NonNull View v, boolean visible) {
        v.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * Before API 21, turns on AppCompat's loading of vector drawables from resources; on 21 and
     * later it does nothing.
     */
    public static void enableVectorDrawables() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
        }
    }

    /**
     * Copies the window's current attributes, sets or clears only FLAG_FULLSCREEN, and writes them
     * back, because the window applies a change only through setAttributes.
     */
    public static void setFullScreen(Activity activity, boolean fullScreen) {
        if (fullScreen) {
            WindowManager.LayoutParams attrs = activity.getWindow().getAttributes();
            attrs.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
            activity.getWindow().setAttributes(attrs);
        } else {
            WindowManager.LayoutParams attrs = activity.getWindow().getAttributes();
            attrs.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
            activity.getWindow().setAttributes(attrs);
        }
    }

    public static Drawable tintDrawable(Drawable drawable, @ColorInt int color) {
        // wrap may return a different object from the one passed in, so callers must use the
        // returned drawable for the tint to show.
        drawable = DrawableCompat.wrap(drawable);
        DrawableCompat.setTintList(drawable, ColorStateList.valueOf(color));
        return drawable;
    }

    /**
     * 返回每个Item的宽度: (屏幕宽度 - margin * count - divider) / count
     */
    public static int computeItemWidth(int margin, int divider, int count) {
        // Example: screen 1080, margin 20, divider 40, count 3 gives (1080 - 60 - 40) / 3 = 980 /
        // 3 = 326 after integer division; a count of 0 throws ArithmeticException.
        return (getScreenWidth() - margin * count - divider) / count;
    }

    public static int measureTextWidth(String text, float textSize) {
        TextPaint textPaint = new TextPaint();
        // textSize is taken as dp and converted to pixels before measuring.
        textPaint.setTextSize(dpToPx(textSize));
        Rect result = new Rect();
        textPaint.getTextBounds(text, 0, text.length(), result);
        // This is the width of the glyphs' tight bounds, which can be narrower than the advance
        // width used when the text is laid out.
        return result.width();
    }

    public static Bitmap decodeBitmapFile(File file, final int drawableId) {
        // A missing file or a FileNotFoundException gives null; on success the stream is closed by
        // decodeBitmapStream.
        if (!file.exists())
            return null;
        FileInputStream fis = null;
        try {
            fis = new FileInputStream(file);
            return decodeBitmapStream(fis, drawableId);
        } catch (FileNotFoundException fnf) {
        }
        return null;
    }
    /**
     * Decodes the stream as if it had the density of the drawableId resource and scales it to the
     * screen density. For example, an xhdpi (320) reference on a 480dpi screen scales by 1.5. Any
     * Throwable gives null, and the stream is always closed.
     */
    public static Bitmap decodeBitmapStream(InputStream is, final int drawableId) {
        Bitmap bitmap = null;
        try {
            Rect rect = new Rect();
            Options op = new Options();
            op.inScreenDensity = getDisplayMetrics2().densityDpi;
            TypedValue value = new TypedValue();
            Resources res = getResources2();
            res.getValue(drawableId, value, false);
            // DENSITY_DEFAULT maps to 160dpi; DENSITY_NONE leaves inDensity unset, so
            // BitmapFactory does no density scaling.
            if (value.density == TypedValue.DENSITY_DEFAULT) {
                op.inDensity = DisplayMetrics.DENSITY_DEFAULT;
            } else if (value.density != TypedValue.DENSITY_NONE) {
                op.inDensity = value.density;
            }
            op.inTargetDensity = res.getDisplayMetrics().densityDpi;
            bitmap = BitmapFactory.decodeStream(is, rect, op);
        } catch (Throwable e) {
        } finally {
            try {
                if (is != null) {
                    is.close();
                }
            } catch (Exception e) {
            }
        }
        return bitmap;
    }

    @Deprecated
    public static <T extends View> T findViewCompat(@NonNull Activity activity, @IdRes int id) {
        return (T) activity.findViewById(id);
    }

    public static Bitmap decodeResourceBitmap(int resId) {
        // BitmapFactory.decodeResource applies the resource's own density scaling.
        return BitmapFactory.decodeResource(getResources2(), resId);
    }

    public static SpannableStringBuilder highlightKeywords(String text, String... keys) {
        // Highlights with the FC9 colour resource.
        return highlightKeywordsWithColor(text, getColor(R.color.FC9), keys);
    }

    public static int getColor(int resId) {
        return DimensionUtils.getColor(AppContext.getContext(), resId);
    }

    public static Resources getResources2() {
        return AppContext.getContext().getResources();
    }

    /**
     * Matching ignores case by comparing lower-cased copies, but spans are set on the original
     * text. searchStart is shared by all keys and moves to one past each match, so each key marks
     * at most its first occurrence at or after the previous key's match. Example: "abcab" with
     * keys "b", "a" marks "b" at 1, then "a" at 3, not at 0.
     */
    public static SpannableStringBuilder highlightKeywordsWithColor(String text, @ColorInt int color, String... keys) {
        String lowerCase = text.toLowerCase();
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(text);
        int searchStart = 0;
        int i = 0;
        while (i < keys.length) {
            int index = lowerCase.indexOf(keys[i].toLowerCase(), searchStart);
            if (index >= 0) {
                searchStart = index + 1;
                spannableStringBuilder.setSpan(new ForegroundColorSpan(color), index, keys[i].length() + index,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            i++;
        }
        return spannableStringBuilder;
    }

    public static Drawable createRoundedDrawable(int radius, @ColorInt int color) {
        GradientDrawable gradientDrawable = new GradientDrawable();
        // radius is in pixels, not dp.
        gradientDrawable.setCornerRadius(radius);
        gradientDrawable.setColor(color);
        return gradientDrawable;
    }

    public static int getDimensionPixelSize(int resId) {
        return DimensionUtils.getDimensionPixelSize(AppContext.getContext(), resId);
    }

    public static int dpToPxRounded(int dp) {
        // Negative dp gives 0; otherwise adding 0.5 before truncation rounds to nearest, e.g. 3dp
        // at density 2.625 gives 7.875 + 0.5, which becomes 8.
        return dp >= 0 ? (int) (DimensionUtils.dpToPxFloat(AppContext.getContext(), dp)+0.5f) : 0;
    }

    public static int getResIdByName(String name) {
        // defType is null, so name must carry its type, e.g. "drawable/name"; getIdentifier
        // returns 0 when nothing matches.
        return getResources2().getIdentifier(name, null, AppContext.getContext().getPackageName());
    }

    public static int dp2px(float dp) {
        return dpToPx(dp);
    }

    public static int dpToPixel(float dp) {
        return dpToPx(dp);
    }

    public static Resources getResources() {
        return getResources2();
    }

    public static String getString(int resId) {
        return getStringRes(resId);
    }
}
