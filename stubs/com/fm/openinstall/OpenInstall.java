// Stand-in for the OpenInstall attribution SDK (not served): no attribution service, so installs and wake-ups carry no data.
package com.fm.openinstall;

import android.content.Context;
import android.content.Intent;

import com.fm.openinstall.listener.AppInstallAdapter;
import com.fm.openinstall.listener.AppWakeUpAdapter;
import com.fm.openinstall.model.AppData;

public final class OpenInstall {
    private static Context appContext;

    private OpenInstall() {
    }

    public static void init(Context context) {
        appContext = context == null ? null : context.getApplicationContext();
    }

    /**
     * The adapter is called back at once with an empty channel and data, where the OpenInstall SDK
     * reports the install parameters it gets from its service.
     */
    public static void getInstall(AppInstallAdapter adapter) {
        if (adapter != null) {
            adapter.onInstall(new AppData("", ""));
        }
    }

    public static boolean getWakeUp(Intent intent, AppWakeUpAdapter adapter) {
        if (intent == null || adapter == null || intent.getData() == null) {
            return false;
        }
        adapter.onWakeUp(new AppData("", ""));
        return true;
    }
}
