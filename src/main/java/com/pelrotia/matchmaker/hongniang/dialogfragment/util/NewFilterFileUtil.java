/*
 * Manages where engine filter files live and whether they need refreshing. getEngineFiltersDir
 * resolves an engineFilters folder under the app's internal files dir and creates it when missing.
 * isFilterUpdateNeeded and markFilterVersionUpdated compare and store a version number in the
 * default preferences. Marking writes the same value the check compares against, so after marking
 * the check returns false until that value changes.
 */
package com.pelrotia.matchmaker.hongniang.dialogfragment.util;

import android.content.Context;
import android.content.SharedPreferences;

import base.kit.app.env.AppContext;

import com.core.glcore.util.PreferenceUtil;

import java.io.File;

import kotlin.jvm.JvmStatic;

import org.jacoco.agent.rt.internal_1f1cc91.Offline;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class NewFilterFileUtil {
    @NotNull
    private static final String FILTERS_DIR_NAME = "engineFilters";
    @NotNull
    private static final String VERSION_KEY = "key_engine_filter_version";
    /**
     * The filter version the checks below treat as current; both methods compare against and write
     * the literal 1.
     */
    private static final int CURRENT_FILTER_VERSION = 1;
    private static transient boolean[] $jacocoData;
    @NotNull
    public static final NewFilterFileUtil INSTANCE;

    static {
        boolean[] probes = $jacocoInit();
        INSTANCE = new NewFilterFileUtil();
        probes[12] = true;
    }

    private NewFilterFileUtil() {
        boolean[] probes = $jacocoInit();
        probes[0] = true;
    }

    @JvmStatic
    @Nullable
    public static final File getAppFilesDir() {
        boolean[] probes = $jacocoInit();
        File filesDir = AppContext.getContext().getFilesDir();
        probes[6] = true;
        return filesDir;
    }

    @JvmStatic
    @NotNull
    public static final File getEngineFiltersDir() {
        boolean[] probes = $jacocoInit();
        // With a null files dir, the File constructor treats the name as a path relative to the
        // working directory.
        File dir = new File(getAppFilesDir(), "engineFilters");
        probes[1] = true;
        if (dir.exists()) {
            probes[2] = true;
        } else {
            probes[3] = true;
            // mkdirs also creates missing parents. Its result is not read, so the path is returned
            // whether or not creation succeeded.
            dir.mkdirs();
            probes[4] = true;
        }

        probes[5] = true;
        return dir;
    }

    @JvmStatic
    public static final boolean isFilterUpdateNeeded(@Nullable Context context) {
        boolean[] probes = $jacocoInit();
        boolean updateNeeded;
        // A missing key reads as -1, so a fresh install needs an update. A stored 1 means none is
        // needed, and any other stored number, such as 0 or 2, also needs one.
        if (1 != PreferenceUtil.getDefault(context).getInt("key_engine_filter_version", -1)) {
            probes[7] = true;
            updateNeeded = true;
        } else {
            updateNeeded = false;
            probes[8] = true;
        }

        probes[9] = true;
        return updateNeeded;
    }

    @JvmStatic
    public static final void markFilterVersionUpdated(@Nullable Context context) {
        boolean[] probes = $jacocoInit();
        SharedPreferences.Editor editor = PreferenceUtil.getDefault(context).edit();
        probes[10] = true;
        // apply updates the in-memory preferences at once and writes to disk in the background, so
        // an isFilterUpdateNeeded call right after this already returns false.
        editor.putInt("key_engine_filter_version", 1).apply();
        probes[11] = true;
    }

    // Coverage probes of the offline JaCoCo instrumentation.
    private static boolean[] $jacocoInit() {
        boolean[] $jacocoData = NewFilterFileUtil.$jacocoData;
        if ($jacocoData != null)
            return $jacocoData;

        boolean[] probes = Offline.getProbes(-7056950611291752731L, "com/pelrotia/matchmaker/hongniang/dialogfragment/beautypanel/utils/NewFilterFileUtil", 13);
        NewFilterFileUtil.$jacocoData = probes;
        return probes;
    }
}
