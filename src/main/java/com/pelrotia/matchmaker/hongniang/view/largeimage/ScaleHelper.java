/*
 * Animates a scale factor from a start value to a target over time. startScale records the start
 * time, interpolator, focus point and a duration based on the zoom ratio. The caller then calls
 * update once per frame and reads getCurrentScale. update returns true up to and including the
 * frame that lands on the target.
 */
package com.pelrotia.matchmaker.hongniang.view.largeimage;

import android.view.animation.AnimationUtils;
import android.view.animation.Interpolator;

/**
 * 计算缩放值的算法类
 *
 */

class ScaleHelper {
    private float targetScale; // 目标缩放值
    private int focusX;
    private int focusY;
    private float currentScale; // 当前缩放值
    private float fromScale; // 起始缩放值
    private boolean finished;
    private Interpolator interpolator; // 差值器
    private long startTime;
    private int duration;

    /**
     * Starts finished, so update returns false until startScale has been called.
     */
    ScaleHelper() {
        finished = true;
    }

    private boolean isFinished() {
        return finished;
    }

    public boolean update() {
        if (isFinished()) {
            return false;
        } else {
            long systemClock = AnimationUtils.currentAnimationTimeMillis(); // 更新时间
            long timePassed = systemClock - startTime;
            if (timePassed < this.duration) { // 时间还没有过完
                float percent = interpolator.getInterpolation(timePassed / (float)this.duration); // 已经过去的百分比，经过差值器计算
                // Follows the interpolator over the original start-to-target span.
                currentScale = fromScale + percent * (targetScale - fromScale);    // 更新缩放因子
            } else {
                currentScale = targetScale;
                finished = true; // 结束
            }
            return true;
        }
    }

    public float getCurrentScale() {
        return currentScale;
    }

    public int getFocusX() {
        return focusX;
    }

    public int getFocusY() {
        return focusY;
    }

    public void startScale(float currentScale, float targetScale, int focusX, int focusY, Interpolator interpolator) {
        this.startTime = AnimationUtils.currentAnimationTimeMillis();
        this.interpolator = interpolator;
        this.currentScale = currentScale;
        // fromScale keeps the start value because update overwrites currentScale on every frame.
        this.fromScale = currentScale;
        this.targetScale = targetScale;
        this.focusX = focusX;
        this.focusY = focusY;
        // distance 为需要改变的缩放比例
        float distance = targetScale > currentScale ? targetScale / currentScale : currentScale / targetScale;
        if (distance > 4) {
            // 最多按4倍计算
            distance = 4;
        }
        // 增加了 220ms 做为基础的动画时间
        duration = (int)(Math.sqrt(distance * 3600) + 220);
        finished = false;
    }
}
