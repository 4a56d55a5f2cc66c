/*
 * Keeps the device awake in two separate ways. Window flags keep a given activity's screen on, and
 * a partial wake lock keeps the CPU running. The wake lock is created lazily by the first
 * successful acquire and reused by later acquire and release calls. Callers should pair acquire
 * with release.
 */
package com.pelrotia.matchmaker.util;

import android.app.Activity;
import android.content.Context;
import android.os.PowerManager;
import android.view.WindowManager;

/**
 * 唤醒管理器
 */
public class WakeManager {
    private static final String TAG = "MyWakeManager";
    private static WakeManager instance;
    /**
     * Stays null until acquire first succeeds in creating it; after that it is never replaced.
     */
    private PowerManager.WakeLock wakeLock;

    /**
     * This Class is a Singleton.
     */
    private WakeManager() {
    }

    public static WakeManager getInstance() {
        if (null == instance) {
            synchronized (WakeManager.class) {
                if (null == instance) {
                    instance = new WakeManager();
                }
            }
        }
        return instance;
    }

    /**
     * 设置保持屏幕常亮
     */
    public void keepScreenOn(Activity activity) {
        if (null == activity) {
            return;
        }

        // The flag applies only while this activity's window is shown, and clearKeepScreenOn
        // removes it.
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    /**
     * 取消屏幕常亮
     */
    public void clearKeepScreenOn(Activity activity) {
        if (null == activity) {
            return;
        }

        activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    /**
     * 申请设备电源锁
     *
     * @param context  上下文对象
     * @param timeoutMillis 电源锁定时间
     * @return 是否成功
     */
    public boolean acquire(Context context, long timeoutMillis) {
        // The lock is built from the first caller's context only; later contexts are not used to
        // build it.
        if (null == wakeLock) {
            try {
                PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
                if (null == pm) {
                    return false;
                }
                wakeLock = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, TAG);
            } catch (SecurityException e) {
                return false;
            }
        }
        if (null == wakeLock) {
            return false;
        }
        // The lock frees itself once the timeout passes, even if release is never called.
        wakeLock.acquire(timeoutMillis);
        return true;
    }

    /**
     * 释放设备电源锁
     */
    public void release() {
        if (null != wakeLock) {
            try {
                // Release can throw when the lock is no longer held, for example after the
                // timeout, so such errors are ignored.
                wakeLock.release();
            } catch (RuntimeException e) {
                // 释放失败时忽略
            }
        }
    }
}
