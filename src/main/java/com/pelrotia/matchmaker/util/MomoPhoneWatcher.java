/*
 * Process-wide watcher that turns telephony call states into onActive and onIdle calls on every
 * registered CallStateCallback. getInstance hands out the single instance. addListener registers
 * it with TelephonyManager when the first callback arrives, and removeListener unregisters it once
 * the map is empty. onCallStateChanged treats ringing and off-hook as active and reports idle only
 * after an active state, with callState keeping the last state between calls.
 */
package com.pelrotia.matchmaker.util;

import android.content.Context;
import android.os.Looper;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

import com.talvetra.mmutil.task.ThreadUtils;
import com.pelrotia.matchmaker.MomoKit;

import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class MomoPhoneWatcher extends PhoneStateListener {

    /**
     * Internal states, separate from TelephonyManager's CALL_STATE values.
     */
    private final int STATE_IDLE = 1;//空闲状态
    private final int STATE_ACTIVE = 2;//活动状态

    private int callState = STATE_IDLE;
    private static MomoPhoneWatcher instance;
    /**
     * Callbacks keyed by caller-chosen strings; adding under an existing key replaces the earlier
     * callback. ConcurrentHashMap lets callbacks be added or removed while notifyListeners
     * iterates.
     */
    private Map<String, CallStateCallback> listeners = new ConcurrentHashMap<>();
    private static Object lock = new Object();

    private void notifyListeners(int state) {
        if (listeners == null) {
            return;
        }
        Iterator<String> iterator = listeners.keySet().iterator();
        while (iterator.hasNext()) {
            String key = iterator.next();
            // A key removed after the iterator returned it yields null here and is skipped.
            CallStateCallback callback = listeners.get(key);
            if (callback == null) {
                continue;
            }
            if (state == STATE_ACTIVE) {
                callback.onActive();
            } else {
                callback.onIdle();
            }
        }
    }

    @Override
    public void onCallStateChanged(int state, String phoneNumber) {
        switch (state) {
            case TelephonyManager.CALL_STATE_RINGING://来电响铃
            case TelephonyManager.CALL_STATE_OFFHOOK://接起电话
                // Listeners are notified before callState changes, and each ringing or off-hook
                // report notifies again, so ringing and then answering calls onActive twice.
                notifyListeners(STATE_ACTIVE);
                callState = STATE_ACTIVE;
                break;
            case TelephonyManager.CALL_STATE_IDLE://挂断电话
                // An idle report while already idle notifies nothing, so onIdle only follows an
                // active period.
                if (callState == STATE_ACTIVE) {
                    callState = STATE_IDLE;
                    notifyListeners(STATE_IDLE);
                }
                break;
            default:
                break;
        }
    }


    public static MomoPhoneWatcher getInstance() {
        // The static lock makes the lazy creation happen only once across threads.
        synchronized (lock) {
            if (instance == null) instance = new MomoPhoneWatcher();
            return instance;
        }
    }

    /**
     * 添加通话状态监听器
     */
    public synchronized void addListener(String key, CallStateCallback callback) {
        if (MomoKit.getContext() == null) {
            return;
        }
        // Only a call that finds the map empty registers with TelephonyManager; later calls just
        // store their callback.
        if (listeners.size() > 0) {
            if (callback != null) listeners.put(key, callback);
            return;
        }
        if (callback != null) listeners.put(key, callback);

        // Registration always runs on the main thread and is posted through ThreadUtils when
        // called from another thread.
        if (Looper.getMainLooper() == Looper.myLooper()) {
            TelephonyManager telephonyManager = (TelephonyManager) MomoKit.getContext().getSystemService(
                    Context.TELEPHONY_SERVICE);
            telephonyManager.listen(this, LISTEN_CALL_STATE);
        }else {
            ThreadUtils.runOnUiThread("MomoPhoneWatcher", new Runnable() {
                @Override
                public void run() {
                    TelephonyManager telephonyManager = (TelephonyManager) MomoKit.getContext().getSystemService(
                            Context.TELEPHONY_SERVICE);
                    telephonyManager.listen(MomoPhoneWatcher.this, LISTEN_CALL_STATE);
                }
            });
        }
    }

    public synchronized void removeListener(String key) {
        // Without an application context nothing is removed and nothing is unregistered.
        if (MomoKit.getContext() == null) {
            return;
        }
        if (listeners == null) {
            return;
        }
        listeners.remove(key);
        if (listeners.size() == 0) {//移除所有监听时,注销PhoneWatcher
            TelephonyManager telephonyManager = (TelephonyManager) MomoKit.getContext().getSystemService(
                    Context.TELEPHONY_SERVICE);
            telephonyManager.listen(this, LISTEN_NONE);
        }
    }

    private MomoPhoneWatcher() {}

    public interface CallStateCallback {
        void onIdle();

        void onActive();
    }
}
