/*
 * Shows an inflated layout as a full-screen translucent panel window added straight through the
 * WindowManager of an Activity context, and fades it in and out by animating its alpha. show()
 * attaches the view, then starts the fade-in at once or on the first pre-draw pass; a tap on the
 * bottom_sheet_background view starts fadeOut(). The package's two animation listeners read the
 * package-private callback and contentView fields: the show listener reports onShow, and the hide
 * listener hides the view, reports onClose and calls detach() to remove the window. The callback's
 * defaults chain onAttach to onViewCreated to onContentReady, and onShow to onOpen, so an
 * implementer may override any one level; only onClose must be written.
 */
package com.pelrotia.matchmaker.hongniang.view.dialog;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.PixelFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;

import com.pelrotia.matchmaker.R;

public class BottomSheetHelper {
    private WindowManager windowManager;
    private int layoutResId;
    /**
     * Package-private so ShowAnimationListener and HideAnimationListener can reach the callback
     * and the view.
     */
    BottomSheetCallback callback;
    View contentView;
    private Context context;

    public BottomSheetHelper(Context context, int layoutResId) {
        this.context = context;
        this.layoutResId = layoutResId;
    }

    private void attach() {
        // Only an Activity context gets a window; with any other context nothing is inflated or
        // added, and the callback below receives a null contentView.
        if (context instanceof Activity) {
            windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            contentView = LayoutInflater.from(context).inflate(layoutResId, null, true);
            // MATCH_PARENT in both directions lets the dim background cover the whole screen, and
            // FLAG_NOT_FOCUSABLE keeps the panel from taking key input focus.
            WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams(
                    WindowManager.LayoutParams.MATCH_PARENT,
                    WindowManager.LayoutParams.MATCH_PARENT,
                    WindowManager.LayoutParams.TYPE_APPLICATION_PANEL,
                    WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                    PixelFormat.TRANSLUCENT
            );
            // Sets SOFT_INPUT_ADJUST_RESIZE on a copy when the bit is missing, so the panel
            // resizes when the soft keyboard opens instead of being covered by it.
            if ((layoutParams.softInputMode & WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE) == 0) {
                WindowManager.LayoutParams adjustedParams = new WindowManager.LayoutParams();
                adjustedParams.copyFrom(layoutParams);
                adjustedParams.softInputMode |= WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE;
                layoutParams = adjustedParams;
            }
            windowManager.addView(contentView, layoutParams);
            contentView.findViewById(R.id.bottom_sheet_background).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    fadeOut();
                }
            });
            // Starting fully transparent matches the 0 to 1 range in fadeIn(); the background
            // colour is black with alpha 0xAA (170 of 255) to dim what lies behind.
            contentView.setAlpha(0);
            contentView.setBackgroundColor(0xAA000000);
        }
        if (callback != null) {
            callback.onAttach(contentView);
        }
    }

    final void detach() {
        // A window token exists only while the view is attached, so removeView is skipped once the
        // window is already gone.
        if (contentView.getWindowToken() != null) {
            windowManager.removeView(contentView);
        }
    }

    public void show() {
        // A content view that already has a parent is still shown, so a second call returns
        // without adding another window.
        if (windowManager != null && contentView != null && contentView.getParent() != null) {
            return;
        }
        attach();
        // A view that was just added usually has no size yet, so the fade-in waits for the first
        // pre-draw; the listener removes itself to run once and returns false to skip that frame.
        if (contentView.getWidth() > 0 && contentView.getHeight() > 0) {
            fadeIn();
        } else {
            contentView.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                @Override
                public boolean onPreDraw() {
                    contentView.getViewTreeObserver().removeOnPreDrawListener(this);
                    fadeIn();
                    return false;
                }
            });
        }
    }

    private void fadeIn() {
        ObjectAnimator animator = ObjectAnimator.ofFloat(contentView, View.ALPHA, 0f, 1f);
        animator.addListener(new ShowAnimationListener(this));
        animator.start();
    }

    /**
     * The fade-out always runs from 1 to 0; HideAnimationListener removes the window when it ends.
     */
    public void fadeOut() {
        ObjectAnimator animator = ObjectAnimator.ofFloat(contentView, View.ALPHA, 1f, 0f);
        animator.addListener(new HideAnimationListener(this));
        animator.start();
    }


    public BottomSheetHelper setCallback(BottomSheetCallback callback) {
        this.callback = callback;
        return this;
    }

    public interface BottomSheetCallback {
        /**
         * 加载UI完成的回调
         */
        default void onAttach(View view) {
            onViewCreated(view);
        }

        default void onViewCreated(View view) {
            onContentReady(view);
        }

        default void onContentReady(View view) {
        }

        /**
         * 出现动画完成
         */
        default void onShow() {
            onOpen();
        }

        default void onOpen() {
        }

        /**
         * 隐藏动画完成
         */
        void onClose();
    }
}
