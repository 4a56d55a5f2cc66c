/*
 * Styles the Android status bar: its color, full transparency, and dark or light icons, with a
 * separate path for each API level. On Lollipop and later it uses window flags and
 * setStatusBarColor. On KitKat it makes the status bar translucent and paints a fake view added to
 * the decor view, which later calls find again by id. Icon contrast uses
 * SYSTEM_UI_FLAG_LIGHT_STATUS_BAR from Marshmallow, and reflection into MIUI or Flyme window
 * fields on API 21–22. The Context-taking entry points do nothing unless given an Activity, and
 * below KitKat the color and transparency methods change nothing.
 */
package com.pelrotia.matchmaker.operatorlogin;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.core.graphics.ColorUtils;

import com.pelrotia.matchmaker.R;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class StatusBarUtils {

    // the id of fake status bar view
    private static final int fakeStatusBarId = R.id.fake_status_bar_view;

    /**
     * 获取状态栏高度 px
     *
     * @param context context
     * @return 状态栏高度
     */
    public static int getStatusBarHeight(Context context) {
        // Stays 0 when the dimen is missing or the lookup throws, so callers then get zero padding
        // and a zero-height fake bar.
        int height = 0;
        try {
            // Looks up the platform's status_bar_height dimen by name; getIdentifier returns 0
            // when no such resource exists.
            int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen",
                "android");
            if (resourceId > 0) {
                height = context.getResources().getDimensionPixelSize(resourceId);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return height;
    }


    /**
     * 判断颜色亮度是否低于 0.5（深色）
     *
     * @param color 色值int color
     * @return 亮度低于 0.5 时为 true
     */
    public static boolean isLightColor(@ColorInt int color) {
        // True for darker colors: black has luminance 0.0 and gives true, while white has 1.0 and
        // gives false.
        return ColorUtils.calculateLuminance(color) < 0.5;
    }

    /**
     * 设置状态栏颜色
     *
     * @param color   色值
     * @param context Activity
     */
    public static void setStatusBarColor(Context context, @ColorInt int color) {
        // Only an Activity has a window, so other contexts are ignored without an error.
        if (!(context instanceof Activity)) {
            return;
        }
        Activity activity = (Activity) context;
        Window window = activity.getWindow();
        setWindowStatusBarColor(window, color);
    }

    /**
     * 设置状态栏颜色
     *
     * @param window Window
     * @param color  color
     */
    public static void setWindowStatusBarColor(@NonNull Window window, @ColorInt int color) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // setStatusBarColor only takes effect while the window draws system bar backgrounds
            // and FLAG_TRANSLUCENT_STATUS is cleared.
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            //clear FLAG_TRANSLUCENT_NAVIGATION
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            // Replaces all system UI flags with LAYOUT_STABLE, which drops a fullscreen layout set
            // by setTransparentWindow. This must run before setDarkModeFlag, which reads these
            // flags and adds the light-status bit; in the other order that bit would be wiped.
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            window.setStatusBarColor(color);
            // isLightColor is true for dark colors, so negating it asks for dark icons on light
            // bars: white gives false, so darkIcon is true.
            setDarkModeFlag(window, !isLightColor(color));
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // android 4.4
            // blend the status bar color 50% with transparent.
            int statusBarColor = ColorUtils.blendARGB(Color.TRANSPARENT, color, 0.5f);
            // show real icon
            setStatusBarColorKitKat(window, statusBarColor, false);
        }
    }

    /**
     * for android 4.4
     * Sets FLAG_TRANSLUCENT_STATUS and shows a fake status bar view with the given color.
     *
     * @param w           Window对象
     * @param color       色值 color
     * @param transparent true 时内容不留出状态栏高度的顶部间距
     */
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    public static void setStatusBarColorKitKat(@NonNull Window w, @ColorInt int color,
                                               boolean transparent) {

        Context ctx = w.getContext();
        // Translucent status lets content draw under the status bar, where the fake view supplies
        // the color.
        w.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        w.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);

        final ViewGroup decorView = (ViewGroup) w.getDecorView();

        // change content view padding top
        View view = decorView.findViewById(android.R.id.content);
        if (view != null) {
            // With transparent false, the content is pushed below the bar by its height; with
            // true, it extends under the bar. Either way, setPadding replaces the content view's
            // existing padding on all four sides.
            int topSpace = transparent ? 0 : getStatusBarHeight(ctx);
            view.setPadding(0, topSpace, 0, 0);
        }
        // add fake status bar
        View fakeView = decorView.findViewById(fakeStatusBarId);
        // Reusing the existing view, recoloring it and unhiding it if GONE, keeps repeated calls
        // from stacking views.
        if (fakeView != null) {
            fakeView.setBackgroundColor(color);
            if (fakeView.getVisibility() == View.GONE) {
                fakeView.setVisibility(View.VISIBLE);
            }
        } else {
            // Full width and status-bar height; added as the decor view's last child, so it draws
            // over the top of the content.
            fakeView = new View(ctx);
            fakeView.setLayoutParams(new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, getStatusBarHeight(ctx)));
            fakeView.setBackgroundColor(color);
            fakeView.setId(fakeStatusBarId);
            decorView.addView(fakeView);
        }
    }

    /**
     * 设置状态栏全透明
     */
    public static void setTransparentStatusBar(Context context) {
        if (!(context instanceof Activity)) {
            return;
        }
        Activity activity = (Activity) context;
        Window window = activity.getWindow();
        setTransparentWindow(window);
    }

    /**
     * 全透明
     *
     * @param window Window
     */
    public static void setTransparentWindow(@NonNull Window window) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            //clear FLAG_TRANSLUCENT_NAVIGATION
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);

            // LAYOUT_FULLSCREEN lets the content lay out behind the status bar, and LAYOUT_STABLE
            // keeps insets steady when bars change.
            window.getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                            | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            // Alpha 0 makes the bar fully see-through over the content laid out beneath it.
            window.setStatusBarColor(0x00000000);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // android 4.4, semi-transparent black fake status bar
            setStatusBarColorKitKat(window, 0x80000000, true);
        }
    }

    /**
     * 设置状态栏黑色字体图标，
     * 支持5.0以上版本MIUI和Flyme，以及6.0以上版本的其他Android
     *
     * @param context   Activity
     * @param darkIcon true 黑色，是否使用黑色模式
     */
    public static void setStatusBarDarkMode(Context context, boolean darkIcon) {
        // Same Activity-only guard as setStatusBarColor.
        if (!(context instanceof Activity)) {
            return;
        }
        Activity activity = (Activity) context;
        Window window = activity.getWindow();
        setDarkModeFlag(window, darkIcon);
    }

    /**
     * 设置状态栏黑色字体图标，
     * 支持5.0以上版本MIUI和Flyme，以及6.0以上版本的其他Android
     *
     * @param window Window
     * @param darkIcon  是否使用黑色模式，false the else light mode.
     */
    private static void setDarkModeFlag(Window window, boolean darkIcon) {
        int systemVisibility;
        int version = Build.VERSION.SDK_INT;
        // 适配android M，沉浸式
        if (version >= Build.VERSION_CODES.M) {
           // Reading the current flags and toggling only the light-status bit keeps LAYOUT_STABLE
           // or LAYOUT_FULLSCREEN set by the other methods.
           systemVisibility = window.getDecorView().getSystemUiVisibility();
            if (darkIcon) {
                systemVisibility |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            } else {
                systemVisibility &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            }
            window.getDecorView().setSystemUiVisibility(systemVisibility);
        } else if (version >= Build.VERSION_CODES.LOLLIPOP) {
            // On API 21–22 only MIUI and Flyme ROMs get icon changes through vendor hooks; other
            // ROMs, and any version below 21, are left unchanged.
            switch (OSUtils.getRomType()) {
                case MIUI:
                    setMiuiDarkIcon(window, darkIcon);
                    break;
                case Flyme:
                    setMeizuDarkIcon(window, darkIcon);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * 设置 MIUI 状态栏样式
     *
     * @param window  Window
     * @param enable boolean
     */
    private static void setMiuiDarkIcon(Window window, boolean enable) {
        try {
            Class clazz = window.getClass();
            // Reads the MIUI dark-mode flag value by reflection, then calls setExtraFlags(value,
            // mask). Passing 0 with the same mask clears the bit.
            Class layoutParamsClass = Class.forName("android.view.MiuiWindowManager$LayoutParams");
            Field field = layoutParamsClass.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE");
            int darkModeFlag = field.getInt(layoutParamsClass);
            Method extraFlagField = clazz.getMethod("setExtraFlags", int.class, int.class);
            extraFlagField.invoke(window, enable ? darkModeFlag : 0, darkModeFlag);
        } catch (Exception e) {
            // Failures, such as the MIUI class being absent, are only printed, so the icons stay
            // as they were.
            e.printStackTrace();
        }
    }

    /**
     * 设置 Flyme 状态栏样式
     *
     * @param window  Window
     * @param enable boolean
     */
    private static void setMeizuDarkIcon(Window window, boolean enable) {
        if (window == null) {
            return;
        }
        //enable = true Icon dark
        //enable = false Icon white
        try {
            // Reads the dark-icon bit from a static field and sets or clears it in the meizuFlags
            // field of the window's attributes.
            WindowManager.LayoutParams lp = window.getAttributes();
            Field darkFlag = WindowManager.LayoutParams.class
                    .getDeclaredField("MEIZU_FLAG_DARK_STATUS_BAR_ICON");
            Field meizuFlags = WindowManager.LayoutParams.class
                    .getDeclaredField("meizuFlags");
            darkFlag.setAccessible(true);
            meizuFlags.setAccessible(true);
            int bit = darkFlag.getInt(null);
            int value = meizuFlags.getInt(lp);
            if (enable) {
                value |= bit;
            } else {
                value &= ~bit;
            }
            meizuFlags.setInt(lp, value);
            // Writing the attributes back with setAttributes is what applies the change to the
            // window.
            window.setAttributes(lp);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
