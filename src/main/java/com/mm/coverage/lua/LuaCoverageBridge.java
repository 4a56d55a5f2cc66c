/*
 * Resolves the lua_coverage folder inside the app's internal files directory, creating it when
 * absent, and exposes its absolute path.
 */
package com.mm.coverage.lua;

import android.content.Context;

import com.talvetra.mmutil.app.AppContext;

import java.io.File;

public class LuaCoverageBridge {
    static final String DIR_NAME = "lua_coverage";

    /**
     * Package-private, so UDSaveLuaData writes into this same folder.
     */
    static File coverageDir() {
        Context context = AppContext.getContext();
        File dir = new File(context.getFilesDir(), DIR_NAME);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    public String getCoveragePath() {
        return coverageDir().getAbsolutePath();
    }
}
