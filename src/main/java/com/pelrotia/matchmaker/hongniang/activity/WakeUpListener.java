/*
 * OpenInstall wake-up listener that WelcomeActivity creates for itself. On each wake-up it logs
 * the received AppData at debug level under the "OpenInstall" tag, then reads its channel and data
 * fields.
 */
package com.pelrotia.matchmaker.hongniang.activity;

import com.cosmos.mdlog.MDLog;
import com.fm.openinstall.listener.AppWakeUpAdapter;
import com.fm.openinstall.model.AppData;

class WakeUpListener extends AppWakeUpAdapter {
    final WelcomeActivity activity;

    WakeUpListener(WelcomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onWakeUp(AppData data) {
        MDLog.d("OpenInstall", "getWakeUp : wakeupData = " + data.toString());
        String channelCode = data.getChannel();
        String bindData = data.getData();
    }
}
