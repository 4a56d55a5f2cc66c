/*
 * Forwards two local broadcasts to the web activity that owns it. A decoration result goes to
 * dispatchDecorationCallback, and a publish-finish broadcast becomes a JavaScript callback on the
 * activity's current web view, built from the intent's callback and value extras.
 */
package com.pelrotia.matchmaker.mk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class DecorationResultReceiver extends BroadcastReceiver {
    final MomoMKWebActivity activity;

    DecorationResultReceiver(MomoMKWebActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null) {
            return;
        }
        String action = intent.getAction();
        if ("momo.mk.set_decoration_ok".equals(action)) {
            activity.dispatchDecorationCallback(intent);
        } else if ("mk.publish.finish".equals(action)) {
            String callback = intent.getStringExtra("callback");
            String value = intent.getStringExtra("value");
            activity.currentWebView().insertCallback(callback, value);
        }
    }
}
