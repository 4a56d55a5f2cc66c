/*
 * Stores the context from onCreate for two identical static getters, and initialises ARouter when
 * that context is the Application. It also builds a shared NetClient lazily on the first
 * getNetClient call. The client is created from the stored context, so onCreate must run before
 * the first getNetClient.
 */
package com.pelrotia.matchmaker;

import android.app.Application;
import android.content.Context;

import com.cosmos.mdlog.MDLog;
import com.hm.lifecycle.api.IApplicationLifecycleCallbacks;
import com.pelrotia.matchmaker.net.NetClient;

import com.hm.lifecycle.annotation.AppLifecycle;

@AppLifecycle
public class NetApplication implements IApplicationLifecycleCallbacks {

    private static Context appContext;

    private static NetClient netClient;

    public static Context getAppContext() {
        return appContext;
    }

    public static Context getContext() {
        return appContext;
    }

    public static NetClient getNetClient() {
        // The instance is kept once built; a client created while appContext is still null is
        // never rebuilt.
        if (netClient == null) createNetClient();
        return netClient;
    }

    private static void createNetClient() {
        netClient = new NetClient(appContext);
    }

    @Override
    public int getPriority() {
        return 0;
    }

    @Override
    public void onCreate(Context context) {

        MDLog.i("---------->","Net context init");
        appContext = context;

        if (context instanceof Application) {
            MDLog.i("---------->","Net application");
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
