package com.pelrotia.matchmaker;

import android.app.Application;
import android.content.Context;

import com.cosmos.mdlog.MDLog;
import com.hm.lifecycle.api.c;
import com.talvetra.framework.base.ActivityStepMonitor;
import com.talvetra.sodownload.SoDownLoad;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class GameApplication extends Application {

    private static final String TAG = "GameApplication";

    private static GameApplication instance;

    private final List<c> moduleApplications = new ArrayList<>();
    private boolean started;
    private boolean dynamicResourceLoaderReady;

    public static Context getContext() {
        return instance;
    }

    @Override
    public void onCreate() {
        if (started) {
            return;
        }
        super.onCreate();
        started = true;
        instance = this;
        SdkApplication.gameApplication = this;
        MomoKit.init(this);
        MomoKit.mainPid = android.os.Process.myPid();
        registerActivityLifecycleCallbacks(new ActivityLifecycleMonitor());
        registerActivityLifecycleCallbacks(new ActivityStepMonitor());
        startModules();
    }

    private void startModules() {
        moduleApplications.add(new UtilApplication());
        moduleApplications.add(new NetApplication());
        moduleApplications.add(new WebApplication());
        moduleApplications.add(new FamilyApplication());
        Collections.sort(moduleApplications, new Comparator<c>() {
            @Override
            public int compare(c first, c second) {
                return Integer.compare(second.getPriority(), first.getPriority());
            }
        });
        for (c module : moduleApplications) {
            module.onCreate(this);
        }
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        for (c module : moduleApplications) {
            module.onTerminate();
        }
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        for (c module : moduleApplications) {
            module.onLowMemory();
        }
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        for (c module : moduleApplications) {
            module.onTrimMemory(level);
        }
    }

    public synchronized void initDynamicResourceLoader() {
        if (dynamicResourceLoaderReady) {
            return;
        }
        SoDownLoad.getInstance().init(this);
        dynamicResourceLoaderReady = true;
        MDLog.i(TAG, "dynamic resource loader ready");
    }
}
