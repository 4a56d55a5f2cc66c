/*
 * Starts view animations: an animation resource with a new visibility, or a rotation or scale
 * around the view's own center. Each method first clears any running animation on the view, so a
 * new call replaces the old one rather than overlapping it.
 */
package com.pelrotia.matchmaker.hongniang.utils;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.RotateAnimation;
import android.view.animation.ScaleAnimation;

import androidx.annotation.AnimRes;

public class AnimUtils {
    /**
     * 启动动画
     */
    public static void startResAnimation(Context pContext, View pView, @AnimRes int pResourceId, int pVisibility) {
        // Clearing first stops a previous animation so the new one starts from a clean state.
        pView.clearAnimation();
        Animation animation = AnimationUtils.loadAnimation(pContext, pResourceId);
        pView.startAnimation(animation);
        // The visibility is applied right after the animation starts, not when it ends.
        pView.setVisibility(pVisibility);
    }

    /**
     * 启动旋转动画
     *
     * @param pDurationMs    动画时间
     * @param pIsFillAfter   动画结束后是否保持结束状态
     */
    public static void startRotateAnimation(View pView, float pStartDegrees, float pEndDegrees, long pDurationMs, boolean pIsFillAfter) {
        pView.clearAnimation();
        // Pivots of 0.5 relative to self put the center of rotation at the middle of the view; for
        // example, 0 to 180 degrees over 300 ms flips the view around its center, and fill-after
        // keeps it upside down.
        RotateAnimation animation = new RotateAnimation(pStartDegrees, pEndDegrees, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        animation.setDuration(pDurationMs);
        animation.setFillAfter(pIsFillAfter);
        pView.startAnimation(animation);
    }

    /**
     * 启动缩放动画
     *
     * @param pDurationMs    动画时间
     * @param pIsFillAfter   动画结束后是否保持结束状态
     */
    public static void startScaleAnimation(View pView,
                                           float pStartX,
                                           float pToX,
                                           float pStartY,
                                           float pEndY,
                                           long pDurationMs,
                                           boolean pIsFillAfter) {
        pView.clearAnimation();
        // The scale is also centered, so X and Y going from 1 to 0 shrinks the view toward its
        // midpoint rather than toward its top-left corner.
        Animation animation = new ScaleAnimation(pStartX, pToX, pStartY, pEndY, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        animation.setDuration(pDurationMs);
        animation.setFillAfter(pIsFillAfter);
        pView.startAnimation(animation);
    }

}
