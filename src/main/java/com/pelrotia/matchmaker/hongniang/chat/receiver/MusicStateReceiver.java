/*
 * Tracks a process-wide flag for whether media is held. When onReceive runs, the obtain action
 * sets it and the release action clears it. sendMusicBroadcast emits either action to this app's
 * own package with an int type extra.
 */
package com.pelrotia.matchmaker.hongniang.chat.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.pelrotia.matchmaker.GameApplication;

public class MusicStateReceiver extends BroadcastReceiver {

    public static final String ACTION_OBTAIN = "com.talvetra.momo.media.obtain";
    public static final String ACTION_RELEASE = "com.talvetra.momo.media.release";
    public static final String EXTRA_TYPE = "type";

    private static volatile boolean mediaObtained;

    public static void sendMusicBroadcast(String action, int type) {
        Context context = GameApplication.getContext();
        // Without an application context nothing is sent.
        if (context == null) {
            return;
        }
        // setPackage keeps the broadcast inside this app, and onReceive ignores the type extra.
        Intent intent = new Intent(action);
        intent.setPackage(context.getPackageName());
        intent.putExtra(EXTRA_TYPE, type);
        context.sendBroadcast(intent);
    }

    public static boolean isMediaObtained() {
        return mediaObtained;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null) {
            return;
        }
        // Any other action leaves the flag as it was; it starts as false.
        if (ACTION_OBTAIN.equals(intent.getAction())) {
            mediaObtained = true;
        } else if (ACTION_RELEASE.equals(intent.getAction())) {
            mediaObtained = false;
        }
    }
}
