/*
 * Shows and removes one floating video-face window, with the view and its layout held in static
 * fields shared by all callers. show builds the view once, places it near the top-right corner,
 * adds it as an overlay and starts it with the beauty settings held by VFaceHandlerInstance. Its
 * back button closes the float, asks for a match switch, and on the result opens the pre-room
 * screen. Unlike the call managers, dismiss only removes the view and leaves the call flags alone.
 */
package com.pelrotia.matchmaker.hongniang.view.floatview;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Build;
import android.view.Gravity;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentActivity;

import com.talvetra.framework.utils.DisplayUtils;
import com.pelrotia.matchmaker.MomoKit;
import com.pelrotia.matchmaker.bean.CallInfo;
import com.pelrotia.matchmaker.hongniang.HiGameKit;
import com.pelrotia.matchmaker.hongniang.activity.BeforVideoRoomActiviyV2;
import com.pelrotia.matchmaker.hongniang.permission.PermissionUtil;
import com.pelrotia.matchmaker.hongniang.singleton.VFaceHandlerInstance;
import com.pelrotia.matchmaker.hongniang.utils.UserMatchCallSwitchUtil;
import com.pelrotia.matchmaker.util.SpUserUtil;

import java.util.Map;

/**
 * 视频通话小窗，单例
 */
public class VideoFaceFloatManager {

    private static VideoFaceFloatView view = null;
    /**
     * Created once on the first show and kept, so later windows reuse the first size and position.
     */
    private static WindowManager.LayoutParams layoutParams;

    @TargetApi(Build.VERSION_CODES.HONEYCOMB_MR2)
    public static VideoFaceFloatView show(Context context) {
        WindowManager wm = getWindowManager(MomoKit.getContext());
        PermissionUtil.checkOverlayPermission(HiGameKit.getTopActivity());
        int height = DisplayUtils.dpToPxRaw(200);
        int width = DisplayUtils.dpToPxRaw(112);

        // Returns the window already shown without adding a second one; the permission check has
        // still run.
        if (view != null) {
            return view;
        }

        view = new VideoFaceFloatView(context);

        if (layoutParams == null) {
            layoutParams = new WindowManager.LayoutParams();

            // From API 26, overlay windows need TYPE_APPLICATION_OVERLAY; earlier releases use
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
            // The window sits 7 dp in from the right edge. For example, if the screen is 720 px
            // wide, width is 224 px and 7 dp is 14 px, then x = 720 - 224 - 14 = 482.
            layoutParams.x = DisplayUtils.getScreenWidth() - width - DisplayUtils.dpToPxRaw(7);
            DisplayUtils.dpToPxRaw(50);
            layoutParams.y = 0;
        }

        view.setParams(layoutParams);
        try {
            wm.addView(view, layoutParams);
            if (getView()!= null) {
                VideoFaceFloatView floatView = getView();
                // Applies the beauty response and factor currently held by VFaceHandlerInstance to
                // the new view.
                floatView.initWithBeauty(VFaceHandlerInstance.Companion.getInstance().getBeautyResponse(), 
                        VFaceHandlerInstance.Companion.getInstance().getFactor());
                getView().setBackClickListener(v -> {
                    if (HiGameKit.getTopActivity() != null) {
                        // The float is removed before the switch request, so it is already gone
                        // when the result arrives.
                        VideoFaceFloatManager.dismiss(HiGameKit.getTopActivity());
                        // The top activity must be a FragmentActivity here, and an
                        // AppCompatActivity in the callback, or the casts throw
                        // ClassCastException.
                        UserMatchCallSwitchUtil.Companion.requestMatchSwitch((FragmentActivity) HiGameKit.getTopActivity(), 
                                new UserMatchCallSwitchUtil.UserMatchSwitchListener() {
                                    @Override
                                    public void onSwitchResult(@NonNull Map<?, ?> result) {
                                        CallInfo.Audio audioSetting = new CallInfo.Audio();
                                        // The price comes from the stored "entryBen" value and is
                                        // an empty string if it is missing; balanceEnough is
                                        // always set to "1".
                                        audioSetting.price = SpUserUtil.getString("entryBen", "");
                                        audioSetting.balanceEnough = "1";
                                        BeforVideoRoomActiviyV2
                                                .launch((AppCompatActivity) HiGameKit.getTopActivity()
                                                , 2, audioSetting, "", "", true, "", true);
                                    }
                                });
                    } else {
                        // With no top activity, the float is only closed through the view's own
                        // context.
                        VideoFaceFloatManager.dismiss(v.getContext());
                    }
                });
            }
        } catch (Throwable e) {
            // Never attached, so its own detach never comes: release its engine and EventBus here.
            view.onDetachedFromWindow();
            // With the field cleared, show returns null and isShowing reports false, so a later
            // show can try again.
            view = null;
        }
        return view;
    }

    public static VideoFaceFloatView getView() {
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
     * Does nothing when no window is shown; otherwise it removes the view and then calls hideFloat
     * on it.
     */
    public static void dismiss(Context context) {
        if (view == null) {
            return;
        }
        WindowManager wm = getWindowManager(context);
        wm.removeView(view);

        // 移除悬浮窗
        view.hideFloat();
        view = null;
    }

}
