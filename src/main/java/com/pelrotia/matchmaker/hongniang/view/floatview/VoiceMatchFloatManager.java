/*
 * Shows and removes one small floating window for voice matching, keeping the view and its layout
 * in static fields shared by every caller. show builds a 60 dp square view once, pins it to the
 * top edge near the right side, adds it as an overlay and makes it clickable. dismiss clears the
 * call flags, can reset VoiceHandler, and removes the view so a later show starts fresh.
 */
package com.pelrotia.matchmaker.hongniang.view.floatview;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Build;
import android.view.Gravity;
import android.view.WindowManager;

import com.talvetra.framework.utils.DisplayUtils;
import com.pelrotia.matchmaker.MomoKit;
import com.pelrotia.matchmaker.hongniang.HiGameKit;
import com.pelrotia.matchmaker.hongniang.activity.voice.VoiceHandler;
import com.pelrotia.matchmaker.hongniang.permission.PermissionUtil;

/**
 * 语音小窗，单例
 */
public class VoiceMatchFloatManager {

    private static VoiceMatchFloatView view = null;
    /**
     * Set up on the first show only, so later windows keep that first size and position.
     */
    private static WindowManager.LayoutParams layoutParams;

    @TargetApi(Build.VERSION_CODES.HONEYCOMB_MR2)
    public static VoiceMatchFloatView show(Context context) {
        WindowManager wm = getWindowManager(MomoKit.getContext());
        PermissionUtil.checkOverlayPermission(HiGameKit.getTopActivity());
        int height = DisplayUtils.dpToPxRaw(60);
        int width = DisplayUtils.dpToPxRaw(60);

        // A window already shown is returned as it is, after the permission check has run again.
        if (view != null) {
            return view;
        }

        view = new VoiceMatchFloatView(context);

        if (layoutParams == null) {
            layoutParams = new WindowManager.LayoutParams();

            // From API 26, overlays must use TYPE_APPLICATION_OVERLAY; older releases use
            // TYPE_PHONE.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                layoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
            } else {
                layoutParams.type = WindowManager.LayoutParams.TYPE_PHONE;
            }

            layoutParams.format = PixelFormat.RGBA_8888;
            layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
            layoutParams.gravity = Gravity.TOP | Gravity.LEFT;

            layoutParams.width = width;
            layoutParams.height = height;
            // With TOP|LEFT gravity, x is the screen width minus the width minus 7 dp. For
            // example, 1080 - 180 - 21 = 879 px.
            layoutParams.x = DisplayUtils.getScreenWidth() - width - DisplayUtils.dpToPxRaw(7);
            DisplayUtils.dpToPxRaw(50);
            // y of 0 places the window flush with the top of the screen.
            layoutParams.y = 0;
        }

        view.setParams(layoutParams);
        try {
            wm.addView(view, layoutParams);
            // Clickable, so the view receives taps.
            if (getView() != null) {
                getView().setClickable(true);
            }
        } catch (Throwable e) {
            // Never attached, so its own detach never comes: stop its EventBus, poll and tick here.
            view.onDetachedFromWindow();
            // With the field cleared, show returns null and isShowing is false.
            view = null;
        }
        return view;
    }

    public static VoiceMatchFloatView getView() {
        if (view != null) {
            return view;
        } else {
            return null;
        }
    }

    private static WindowManager getWindowManager(Context context) {
        return (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
    }

    /**
     * The flags clear before the null check; VoiceHandler resets only when leaveRoom is true.
     */
    public static void dismiss(Context context, boolean leaveRoom) {
        HiGameKit.isCalling = false;
        HiGameKit.isCallStart = false;
        HiGameKit.getInstance().isInRoom = false;
        if (leaveRoom) {
            VoiceHandler.INSTANCE.reset();
        }
        if (view == null) {
            return;
        }
        WindowManager wm = getWindowManager(context);
        wm.removeView(view);
        view = null;
    }

}
