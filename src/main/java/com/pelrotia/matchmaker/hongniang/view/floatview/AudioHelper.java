/*
 * Keeps at most one floating voice-room view in a static field and adds it to the window manager
 * as an overlay. Later calls to createFloatView return the existing view instead of adding a
 * second one. The layout params are built once and handed to each view, and dismiss removes the
 * view and clears the field so the next create builds a fresh one. Most public methods below only
 * delegate to create, dismiss or isShowing. The class also checks for a connected Bluetooth
 * headset and routes call audio to it.
 */
package com.pelrotia.matchmaker.hongniang.view.floatview;

import android.annotation.TargetApi;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.media.AudioManager;
import android.graphics.PixelFormat;
import android.os.Build;
import android.view.Gravity;
import android.view.WindowManager;

import com.talvetra.framework.utils.DisplayUtils;
import com.pelrotia.matchmaker.MomoKit;
import com.pelrotia.matchmaker.hongniang.HiGameKit;
import com.pelrotia.matchmaker.hongniang.permission.PermissionUtil;
import com.pelrotia.matchmaker.hongniang.singleton.VChatRoomHandlerInstance;

/**
 * 语聊房小窗悬浮工具
 *
 */

public class AudioHelper {

    /**
     * The live float view, or null when none is showing. It is set by createFloatView and cleared
     * by dismiss or by a failed addView.
     */
    private static VRoomFloatView floatView = null;

    /**
     * Built on the first createFloatView and kept afterwards, so every later view gets this same
     * object, including any x and y that BaseFloatView.updatePosition wrote into it while
     * dragging.
     */
    private static WindowManager.LayoutParams layoutParams;

    /**
     * Returns the shown view, the already existing one, or null if adding it to the window failed.
     */
    @TargetApi(Build.VERSION_CODES.HONEYCOMB_MR2)
    public static VRoomFloatView createFloatView(final Context context, final int type) {
        //获取WindowManager对象
        WindowManager windowManager = getWindowManager(MomoKit.getContext());
        // Runs before the overlay is added; nothing here reads its outcome.
        PermissionUtil.checkPermission(HiGameKit.getTopActivity());
        //控制悬浮球任意位置
        int viewSize = DisplayUtils.dpToPxRaw(115);
        // Width and height are both 115dp, so the window is square.
        int width = DisplayUtils.dpToPxRaw(115);
        // Only the first call creates a view and sets its type, so a later call with another type
        // returns the old view unchanged.
        if (floatView == null) {
            floatView = new VRoomFloatView(context);
            floatView.setType(type);
        } else {
            return floatView;
        }
        //实例化LayoutParams(重要)
        if (layoutParams == null) {
            layoutParams = new WindowManager.LayoutParams();
            //设置type，系统提示型窗口，一般都在应用程序窗口之上
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // From Android O, app overlay windows must use TYPE_APPLICATION_OVERLAY; older
                // versions use TYPE_SYSTEM_ALERT.
                layoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
            } else {
                layoutParams.type = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
            }
            //设置效果为背景透明
            layoutParams.format = PixelFormat.RGBA_8888;
            //设置flags
            layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE |
                    WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;

            //设置gravity
            layoutParams.gravity = Gravity.LEFT | Gravity.TOP;
            //设置悬浮窗口长宽数据
            layoutParams.width = width;
            layoutParams.height = viewSize;

            // Puts the right edge 7dp inside the screen edge: a 1080px screen, a 345px width and
            // 7dp = 21px give x = 714.
            layoutParams.x = DisplayUtils.getScreenWidth() - width - DisplayUtils.dpToPxRaw(7);
            DisplayUtils.dpToPxRaw(50);
            // Multiplying before dividing keeps precision: 345 * 4 / 3 = 460px from the top.
            layoutParams.y = viewSize * 4 / 3;
        }
        //设置layoutParams
        floatView.setParams(layoutParams);

        // If addView throws, for example because the overlay permission is missing, the catch
        // drops the view so isShowing reports false and the next call tries again.
        try {
            //添加悬浮窗
            windowManager.addView(floatView, layoutParams);
            // The cover is loaded from the current room session only after the view is on screen.
            String roomId = VChatRoomHandlerInstance.RoomSession.getInstance().getChannelId();
            String channelName = VChatRoomHandlerInstance.RoomSession.getInstance().getChannelName();
            if (getFloatView() != null) {
                getFloatView().loadCover(roomId, channelName);
            }
        } catch (Throwable e) {
            // Callers then receive null from the return below.
            floatView = null;
        }
        return floatView;
    }

    public static VRoomFloatView getFloatView() {
        if (floatView != null) {
            return floatView;
        }
        return null;
    }

    private static WindowManager getWindowManager(Context context) {
        return (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
    }

    /**
     * Reads only the static field and does not ask the window manager, so it is true from a
     * successful create until dismiss.
     */
    public static boolean isShowing() {
        return floatView != null;
    }

    /**
     * Repeated calls are no-ops once the field is null; the window manager comes from the given
     * context.
     */
    public static void dismiss(Context context) {

        if (floatView != null) {
            WindowManager windowManager = getWindowManager(context);
            windowManager.removeView(floatView);
            floatView = null;
        }
    }

    /**
     * These wrappers add no logic of their own.
     */
    public static VRoomFloatView showFloatWindow(Context context, int type) {
        return createFloatView(context, type);
    }

    public static boolean isFloatWindowShowing() {
        return isShowing();
    }

    public static void hideFloatWindow(Context context) {
        dismiss(context);
    }

    public static void hide(Context context) {
        dismiss(context);
    }

    public static void stop(Context context) {
        dismiss(context);
    }

    /**
     * Releases the floating view's resources before taking it off the screen.
     */
    public static void release(Context context) {
        // The view's own cleanup runs before it is removed; dismiss then clears the field.
        if (floatView != null) {
            floatView.release();
        }
        dismiss(context);
    }

    /**
     * True only when an adapter exists, is enabled and reports the headset profile connected; a
     * SecurityException from missing Bluetooth permission yields false.
     */
    public static boolean isBluetoothConnected() {
        try {
            BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
            return adapter != null && adapter.isEnabled()
                    && adapter.getProfileConnectionState(BluetoothProfile.HEADSET) == BluetoothProfile.STATE_CONNECTED;
        } catch (SecurityException e) {
            return false;
        }
    }

    /**
     * Routes call audio to the connected Bluetooth headset.
     */
    public static void useBluetooth(Context context) {
        // With no audio service, routing is left unchanged.
        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        if (audioManager == null) {
            return;
        }
        // Communication mode is set first, then SCO is started and switched on, and the
        // speakerphone is turned off so sound leaves the loudspeaker.
        audioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
        audioManager.startBluetoothSco();
        audioManager.setBluetoothScoOn(true);
        audioManager.setSpeakerphoneOn(false);
    }
}
