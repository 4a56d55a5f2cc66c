/*
 * Builds a table, once, in the static initializer, that turns each HnFileUtil.StorageMode ordinal
 * into a small case number read through storageModeIndex.
 */
package com.pelrotia.matchmaker.framework.file;

import org.jacoco.agent.rt.internal_1f1cc91.Offline;

/**
 * Maps {@link HnFileUtil.StorageMode} ordinals to switch case indexes.
 */
@SuppressWarnings("all")
class StorageModeSwitchMap {
    private static transient boolean[] $jacocoData;
    /**
     * Indexed by ordinal: SDCARD maps to 1, SDCARD_INNER to 2 and INNER to 3, and any other
     * constant keeps the default 0, so code that switches on these values needs a default branch
     * for 0.
     */
    static final int[] storageModeIndex;

    /* Lazily fetches the coverage probe array. */
    private static boolean[] $jacocoInit() {
        boolean[] probes = $jacocoData;
        if (probes != null) return probes;
        probes = Offline.getProbes(-7501411366016787948L, "com/pelrotia/matchmaker/framework/file/HnFileUtil$1", 8);
        $jacocoData = probes;
        return probes;
    }

    static {
        boolean[] probes = StorageModeSwitchMap.$jacocoInit();
        storageModeIndex = new int[HnFileUtil.StorageMode.values().length];
        // Each assignment has its own try, so a NoSuchFieldError for one constant missing from the
        // enum at run time leaves only that slot at 0 and the later constants are still mapped.
        try {
            probes[0] = true;
            storageModeIndex[HnFileUtil.StorageMode.SDCARD.ordinal()] = 1;
            probes[1] = true;
        }
        catch (NoSuchFieldError error) {
            probes[2] = true;
        }
        try {
            storageModeIndex[HnFileUtil.StorageMode.SDCARD_INNER.ordinal()] = 2;
            probes[3] = true;
        }
        catch (NoSuchFieldError error) {
            probes[4] = true;
        }
        try {
            storageModeIndex[HnFileUtil.StorageMode.INNER.ordinal()] = 3;
            probes[5] = true;
        }
        catch (NoSuchFieldError error) {
            probes[6] = true;
        }
        probes[7] = true;
    }
}
