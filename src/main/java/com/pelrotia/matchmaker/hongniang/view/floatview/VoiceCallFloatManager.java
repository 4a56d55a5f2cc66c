/*
 * Shows and removes one small floating window for a voice call, with the view and its layout kept
 * in static fields shared by all callers. show builds a 60 dp square view once, places it near the
 * right edge, adds it as an overlay and makes it clickable; later calls return the same view.
 * dismiss clears the call flags, optionally resets VoiceHandler, and removes the view.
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

public class VoiceCallFloatManager {

    private static VoiceCallFloatView view = null;
    /**
     * Created on the first show and reused, so the first position and size persist.
     */
    private static WindowManager.LayoutParams layoutParams;

    @TargetApi(Build.VERSION_CODES.HONEYCOMB_MR2)
    public static VoiceCallFloatView show(Context context) {
        WindowManager wm = getWindowManager(MomoKit.getContext());
        PermissionUtil.checkOverlayPermission(HiGameKit.getTopActivity());
        int height = DisplayUtils.dpToPxRaw(60);
        int width = DisplayUtils.dpToPxRaw(60);

        if (view != null) {
            return view;
        }

        view = new VoiceCallFloatView(context);

        if (layoutParams == null) {
            layoutParams = new WindowManager.LayoutParams();

            // From API 26, TYPE_APPLICATION_OVERLAY is required for overlays; older releases use
            // TYPE_PHONE.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                layoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
            } else {
                layoutParams.type = WindowManager.LayoutParams.TYPE_PHONE;
            }

            //设置图片格式，效果为背景透明
            layoutParams.format = PixelFormat.RGBA_8888;
            //设置浮动窗口不可聚焦（实现操作除浮动窗口外的其他窗口的操作）
            layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;

            layoutParams.gravity = Gravity.TOP | Gravity.LEFT;

            layoutParams.width = width;
            layoutParams.height = height;
            layoutParams.x = DisplayUtils.getScreenWidth() - width - DisplayUtils.dpToPxRaw(7);
            // y is one and a third window heights down, with multiplication done before integer
            // division. For example, a 180 px height gives 720 / 3 = 240, and 158 px gives 632 / 3
            // = 210.
            layoutParams.y = 4 * height / 3;
        }

        view.setParams(layoutParams);
        try {
            wm.addView(view, layoutParams);
            if (getView()!= null) {
                // Makes the view clickable so it takes tap events.
                getView().setClickable(true);
            }
        } catch (Throwable e) {
            // Never attached, so its own detach never comes: stop its EventBus, poll and tick here.
            view.onDetachedFromWindow();
            // With the field cleared, show returns null and the next show rebuilds the view.
            view = null;
        }
        return view;
    }

    public static VoiceCallFloatView getView() {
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
     * The flags reset even when no window exists; only leaveRoom true resets VoiceHandler.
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
