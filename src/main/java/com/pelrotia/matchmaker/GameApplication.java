/*
 * Application entry point. onCreate runs once: it publishes this instance through static fields,
 * initialises shared services and registers two activity monitors. It then creates four module
 * applications, ordered by descending priority, and forwards terminate and memory callbacks to
 * them. It also owns a per-user message database that getSqliteInstance opens lazily and reopens
 * whenever the current user id changes.
 */
package com.pelrotia.matchmaker;

import android.app.Application;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.cosmos.mdlog.MDLog;
import com.hm.lifecycle.api.IApplicationLifecycleCallbacks;
import com.liulishuo.filedownloader.FileDownloader;
import com.pelrotia.matchmaker.hongniang.db.DbOpenHelper;
import com.pelrotia.matchmaker.hongniang.utils.SharedPreferencesUtil;
import com.pelrotia.matchmaker.image.ImageLoaderUtil;
import com.talvetra.framework.base.ActivityStepMonitor;
import com.talvetra.sodownload.SoDownLoad;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class GameApplication extends Application {

    private static final String TAG = "GameApplication";
    private static final String USER_CONFIG_FILE = "match_maker_config";
    private static final String USER_CONFIG_KEY = "current_user_BEAN";

    /**
     * Set in onCreate, so getContext returns null before that point.
     */
    private static GameApplication instance;

    private final List<IApplicationLifecycleCallbacks> moduleApplications = new ArrayList<>();
    private boolean started;
    private boolean dynamicResourceLoaderReady;

    private DbOpenHelper messageDbHelper;
    private SQLiteDatabase messageDb;
    private String messageDbName;

    public static Context getContext() {
        return instance;
    }

    @Override
    public void onCreate() {
        // A repeated onCreate returns here, so setup, including super.onCreate, runs only once.
        if (started) {
            return;
        }
        super.onCreate();
        started = true;
        instance = this;
        // The static references are assigned before any service or module starts, so code they run
        // can already reach the application.
        SdkApplication.gameApplication = this;
        MomoKit.init(this);
        ImageLoaderUtil.init(this);
        MomoKit.mainPid = android.os.Process.myPid();
        FileDownloader.setup(this);
        registerActivityLifecycleCallbacks(new ActivityLifecycleMonitor());
        registerActivityLifecycleCallbacks(new ActivityStepMonitor());
        startModules();
    }

    private void startModules() {
        moduleApplications.add(new UtilApplication());
        moduleApplications.add(new NetApplication());
        moduleApplications.add(new WebApplication());
        moduleApplications.add(new FamilyApplication());
        // Higher priority runs first, so priorities 10, 0 and 5 run as 10, 5, 0. Collections.sort
        // is stable, so equal priorities keep their add order.
        Collections.sort(moduleApplications, new Comparator<IApplicationLifecycleCallbacks>() {
            @Override
            public int compare(IApplicationLifecycleCallbacks first, IApplicationLifecycleCallbacks second) {
                return Integer.compare(second.getPriority(), first.getPriority());
            }
        });
        for (IApplicationLifecycleCallbacks module : moduleApplications) {
            module.onCreate(this);
        }
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        closeMessageDB();
        closeUserDB();
        // Modules are terminated after the databases close, in the same order they were created.
        for (IApplicationLifecycleCallbacks module : moduleApplications) {
            module.onTerminate();
        }
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        for (IApplicationLifecycleCallbacks module : moduleApplications) {
            module.onLowMemory();
        }
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        for (IApplicationLifecycleCallbacks module : moduleApplications) {
            module.onTrimMemory(level);
        }
    }

    /**
     * Synchronized together with the flag, so concurrent callers initialise SoDownLoad only once.
     */
    public synchronized void initDynamicResourceLoader() {
        if (dynamicResourceLoaderReady) {
            return;
        }
        SoDownLoad.getInstance().init(this);
        dynamicResourceLoaderReady = true;
        MDLog.i(TAG, "dynamic resource loader ready");
    }

    public synchronized SQLiteDatabase getSqliteInstance() {
        // A uid of 123 gives hn_message_123.db; with no stored user the name is
        // hn_message_guest.db.
        String name = "hn_message_" + currentUserId() + ".db";
        // The open database is reused only while it belongs to the current user. A user switch
        // closes it and opens the new user's file.
        if (messageDb != null && messageDb.isOpen() && name.equals(messageDbName)) {
            return messageDb;
        }
        closeMessageDB();
        messageDbHelper = new DbOpenHelper(this, name);
        messageDb = messageDbHelper.getWritableDatabase();
        messageDbName = name;
        return messageDb;
    }

    public synchronized void closeMessageDB() {
        if (messageDbHelper != null) {
            messageDbHelper.close();
        }
        // The fields reset even when no helper existed, so the next getSqliteInstance always opens
        // afresh.
        messageDbHelper = null;
        messageDb = null;
        messageDbName = null;
    }

    public synchronized void closeUserDB() {
        closeMessageDB();
    }

    private String currentUserId() {
        // Expects stored JSON shaped like {"userAccount":{"uid":"123"}} in the match_maker_config
        // preferences.
        String userJson = SharedPreferencesUtil.getString(this, USER_CONFIG_KEY, "", USER_CONFIG_FILE);
        if (!TextUtils.isEmpty(userJson)) {
            try {
                JSONObject account = new JSONObject(userJson).optJSONObject("userAccount");
                if (account != null && !TextUtils.isEmpty(account.optString("uid"))) {
                    return account.optString("uid");
                }
            } catch (Exception e) {
                // Malformed JSON is logged and treated like a missing user.
                MDLog.printErrStackTrace(TAG, e);
            }
        }
        // Guest covers a missing user, a missing account and an empty uid alike.
        return "guest";
    }
}
