/*
 * initialize is the entry point: it looks up the current Application through reflection, stores
 * its context in appContext, then hands that context to load, which stops at the first strategy
 * that succeeds.
 */
package com.talvetra.obvavio.deviceinfo;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import com.getkeepsafe.relinker.ReLinker;

import java.io.File;

/**
 * Loads a native library. It tries the system loader first, then the app's lib
 * directory, and finally falls back to ReLinker.
 */
public class NativeLibLoader {

    private static Context appContext = null;

    /**
     * Loads the path dataDir + "/lib/lib" + libName; for libName "foo" and dataDir
     * "/data/data/app" that is "/data/data/app/lib/libfoo". Errors are swallowed and reported as
     * false.
     */
    private static boolean loadFromDataDir(Context context, String libName) {
        boolean loaded = false;
        if (context == null || TextUtils.isEmpty(libName)) {
            return false;
        }
        try {
            String dataDir = context.getApplicationInfo().dataDir + "/lib";
            System.load(dataDir + File.separator + "lib" + libName + "");
            loaded = true;
        } catch (Throwable e) {
        }
        return loaded;
    }

    /**
     * Returns false instead of throwing when the library cannot be found or linked.
     */
    private static boolean loadFromSystem(String libName) {
        boolean loaded = false;
        if (TextUtils.isEmpty(libName)) {
            return false;
        }
        try {
            System.loadLibrary(libName);
            loaded = true;
        } catch (Throwable throwable) {
        }
        return loaded;
    }

    private static void load(Context context, String libName) {
        // ReLinker is reached only when both earlier attempts return false, and any exception it
        // throws is not caught here.
        if (!loadFromSystem(libName) && !loadFromDataDir(context, libName)) {
            ReLinker.loadLibrary(context, libName);
        }
    }

    public static void initialize(String libName) {
        try {
            // The application context is taken from ActivityThread via reflection.
            appContext = ((Application) Class.forName("android.app.ActivityThread").getMethod("currentApplication", new Class[0]).invoke(null, new Object[0])).getApplicationContext();
        } catch (Exception e) {
        }
        // If the reflection failed, appContext keeps its previous value, possibly null, and
        // loadFromDataDir then returns false at once.
        load(appContext, libName);
    }
}
