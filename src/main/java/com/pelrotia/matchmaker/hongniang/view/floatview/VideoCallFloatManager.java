/*
 * Shows and removes one floating video-call window over other apps, keeping the view and its
 * layout in static fields that every caller shares. show builds the view once, places it near the
 * top-right corner, adds it through the WindowManager and wires it to the current video call room.
 * Later calls return the existing view. dismiss clears the call flags, can reset the room, then
 * removes the view so the next show builds a fresh one.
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
import com.pelrotia.matchmaker.hongniang.activity.VideoCallActivity;
import com.pelrotia.matchmaker.hongniang.permission.PermissionUtil;
import com.pelrotia.matchmaker.hongniang.singleton.VChatRoomHandlerInstance;

/**
 * 视频通话小窗，单例
 */
public class VideoCallFloatManager {

    private static VideoCallFloatView view = null;
    /**
     * Built on the first show and reused after that, so the size and position set then apply to
     * every later window.
     */
    private static WindowManager.LayoutParams layoutParams;

    @TargetApi(Build.VERSION_CODES.HONEYCOMB_MR2)
    public static VideoCallFloatView show(Context context) {
        WindowManager wm = getWindowManager(MomoKit.getContext());
        PermissionUtil.checkOverlayPermission(HiGameKit.getTopActivity());
        int height = DisplayUtils.dpToPxRaw(200);
        int width = DisplayUtils.dpToPxRaw(112);

        // An existing window is returned unchanged, but the permission check above still runs on
        // every call.
        if (view != null) {
            return view;
        }

        view = new VideoCallFloatView(context);

        if (layoutParams == null) {
            layoutParams = new WindowManager.LayoutParams();

            // From API 26, overlay windows must use TYPE_APPLICATION_OVERLAY; older releases take
            // TYPE_PHONE.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                layoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
            } else {
                layoutParams.type = WindowManager.LayoutParams.TYPE_PHONE;
            }

            layoutParams.format = PixelFormat.RGBA_8888;
            // The window is not focusable and not touch-modal, so keys and touches outside it
            // reach the app behind.
            layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
            layoutParams.gravity = Gravity.TOP | Gravity.LEFT;

            layoutParams.width = width;
            layoutParams.height = height;
            // With TOP|LEFT gravity, x counts from the left edge. For example, a 1080 px screen, a
            // 336 px width and a 21 px gap give x = 1080 - 336 - 21 = 723.
            layoutParams.x = DisplayUtils.getScreenWidth() - width - DisplayUtils.dpToPxRaw(7);
            DisplayUtils.dpToPxRaw(50);
            layoutParams.y = 0;
        }

        view.setParams(layoutParams);
        try {
            wm.addView(view, layoutParams);
            if (getView()!= null) {
                // Moves the other party's remote video into the small window. The close layout
                // shows or hides by whether their camera is open.
                getView().attachRemoteView(VChatRoomHandlerInstance.Companion.getInstance().getVideoCallRoom().getOtherView());
                getView().setCloseLayoutVisible(VChatRoomHandlerInstance.Companion.getInstance().getVideoCallRoom().isOtherCameraOpen());
                // Back restores the room view if one exists and closes the float without leaving
                // the room. It then reopens the call screen on the top activity, or only closes
                // the float when there is no top activity.
                getView().setBackClickListener(v -> {
                    if (VChatRoomHandlerInstance.Companion.getInstance().getRoomView() == null) {
                    } else {
                        VChatRoomHandlerInstance.Companion.getInstance().getRoomView().restoreFromFloat();
                    }
                    if (HiGameKit.getTopActivity() != null) {
                        VideoCallFloatManager.dismiss(HiGameKit.getTopActivity(), false);
                        // 回到视频通话页面
                        VideoCallActivity.startRestore(HiGameKit.getTopActivity());
                    } else {
                        VideoCallFloatManager.dismiss(v.getContext(), false);
                    }
                });
            }
        } catch (Throwable e) {
            // Never attached, so its own detach never comes: stop its tick, timer and EventBus here.
            view.onDetachedFromWindow();
            // With the field cleared, show returns null and a later show starts over.
            view = null;
        }
        return view;
    }

    public static VideoCallFloatView getView() {
        if (view != null) {
            return view;
        } else {
            return null;
        }
    }

    private static WindowManager getWindowManager(Context context) {
        return (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
    }

    public static boolean isShowing() {
        return view != null;
    }

    /**
     * The flags are cleared before the null check, so they reset even when no window is shown.
     */
    public static void dismiss(Context context, boolean leaveRoom) {
        HiGameKit.isCalling = false;
        HiGameKit.isCallStart = false;
        HiGameKit.getInstance().isInRoom = false;
        if (!leaveRoom) {
            // nothing
        } else {
            VChatRoomHandlerInstance.Companion.getInstance().resetRoomState(null, true);
        }

        if (view == null) {
            return;
        }
        WindowManager wm = getWindowManager(context);
        wm.removeView(view);

        // 移除悬浮窗
        view.clearSurfaceView();
        view = null;
    }

}
