/*
 * Static helpers around the app-local broadcast bus from LocalBroadcastManager, so broadcasts
 * never leave this process. Callers register a receiver with either a list of actions or a ready
 * filter, send intents, and unregister the same receiver object when done. Every method looks the
 * manager up per call from the given context rather than caching it.
 */
package com.pelrotia.matchmaker.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.talvetra.mmutil.log.Log4Android;

public class BroadcastHelper {

    /**
     * 注册固定actions 的广播
     * @param context
     * @param receiver
     * @param actions
     */
    public static void registerLocalReceiverForActions(Context context, BroadcastReceiver receiver, String ...actions) {
        // The manager is looked up before the null checks, so a null context fails here even when
        // nothing would be registered.
        LocalBroadcastManager manager = LocalBroadcastManager.getInstance(context);
        if(receiver == null) {
            return;
        }
        // No actions means nothing is registered, rather than registering a filter that matches
        // nothing.
        if(actions == null || actions.length == 0) {
            return;
        }
        // One filter holds every action, so the single receiver fires for any of them.
        IntentFilter filter = new IntentFilter();
        for(int i = 0; i < actions.length; i++) {
            filter.addAction(actions[i]);
        }
        manager.registerReceiver(receiver, filter);
    }

    /**
     * 按指定接受行为接受广播
     * @param context
     * @param receiver
     * @param filter
     */
    public static void registerLocalReceiver(Context context, BroadcastReceiver receiver, IntentFilter filter) {
        if(receiver == null) {
            return;
        }
        if(filter == null) {
            return;
        }
        LocalBroadcastManager.getInstance(context).registerReceiver(receiver, filter);
    }

    /**
     * 发送广播
     * @param context
     * @param intent
     */
    public static void sendLocalBroadcast(Context context, Intent intent) {
        // The intent is used here before sending, so a null intent throws instead of being
        // ignored.
        Log4Android.getInstance().log("kai-----发送广播 " + intent.getAction() + "    " + intent.getExtras());
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    /**
     * 发送action类型的广播
     * @param context
     * @param action
     */
    public static void sendLocalBroadcastAction(Context context, String action) {
        // The intent carries only the action and no extras, so receivers must not expect data.
        sendLocalBroadcast(context, new Intent(action));
    }

    /**
     * 解除广播监听
     * @param context
     * @param receiver
     */
    public static void unregisterLocalReceiver(Context context, BroadcastReceiver receiver) {
        // Unlike registration, a null context is tolerated here, which keeps teardown paths quiet.
        if(context == null) {
            return;
        }
        if(receiver == null) {
            return;
        }
        LocalBroadcastManager.getInstance(context).unregisterReceiver(receiver);
    }

}
