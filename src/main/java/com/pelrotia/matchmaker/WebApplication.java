/*
 * Saves the onCreate context for getAppContext and initialises ARouter when the context is an
 * Application instance. The remaining callbacks leave state unchanged, so the stored context lasts
 * for the process.
 */
package com.pelrotia.matchmaker;

import android.app.Application;
import android.content.Context;

import com.cosmos.mdlog.MDLog;
import com.hm.lifecycle.api.IApplicationLifecycleCallbacks;

import com.hm.lifecycle.annotation.AppLifecycle;

@AppLifecycle
public class WebApplication implements IApplicationLifecycleCallbacks {

    private static Context appContext;

    /**
     * Returns null if called before onCreate; afterwards, the last context passed in.
     */
    public static Context getAppContext() {
        return appContext;
    }

    @Override
    public int getPriority() {
        return 0;
    }

    @Override
    public void onCreate(Context context) {

        MDLog.i("---------->","Web context init");
        appContext = context;

        if (context instanceof Application) {
            MDLog.i("---------->","Web application");
            com.alibaba.android.arouter.launcher.ARouter.init((Application) context);
        }
    }

    @Override
    public void onTerminate() {

    }

    @Override
    public void onLowMemory() {

    }

    @Override
    public void onTrimMemory(int i) {

    }
}
