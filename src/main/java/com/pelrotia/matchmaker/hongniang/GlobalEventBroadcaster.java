/*
 * Sends an in-process broadcast with the action "wx_action_broadcast", carrying an event name
 * under EVENT_KEY and an optional parameter map, through LocalBroadcastManager so only receivers
 * in this app process get it. A call with a null context or an empty event name is dropped without
 * any signal to the caller.
 */
package com.pelrotia.matchmaker.hongniang;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import java.util.HashMap;

public class GlobalEventBroadcaster {


    public static final String EVENT_KEY = "key_global_event";

    private static final String EVENT_PARAMS_KEY = "key_global_event_params";

    private static final String EVENT_MAP_PARAMS_KEY = "KEY_EVENT_MAP_PARAMS";

    public static void send(Context fromContext, String event,HashMap<String,Object> o) {
        if (fromContext == null){
            return;
        }
        if (TextUtils.isEmpty(event)){
            return;
        }
        Intent messageIntent = new Intent("wx_action_broadcast");
        messageIntent.putExtra(EVENT_KEY, event);
        if (o!=null){
            // A null map is left out entirely, so receivers must allow the map extra to be absent.
            messageIntent.putExtra(EVENT_MAP_PARAMS_KEY, o);
        }
        LocalBroadcastManager.getInstance(fromContext).sendBroadcast(messageIntent);
    }
}
