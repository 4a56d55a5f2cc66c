/*
 * Serializable holder for two public string fields, videoFirstFrame and videoUrl, which are read
 * and written directly with no accessors and both start null.
 */
package com.pelrotia.matchmaker.hongniang.bean;

import java.io.Serializable;

import org.jacoco.agent.rt.internal_1f1cc91.Offline;

public class VideoDescInfo implements Serializable {
    private static transient boolean[] $jacocoData;
    public String videoFirstFrame;
    public String videoUrl;
    public VideoDescInfo() {
        boolean[] $jacocoInit = $jacocoInit();
        $jacocoInit[0] = true;
    }

    // Lazily fetches and caches the coverage probes for this class.
    private static boolean[] $jacocoInit() {
        boolean[] data = $jacocoData;
        if (data != null) {
            return data;
        }
        // Only the constructor records a probe, so a count of 1 covering slot 0 is enough.
        boolean[] probes = Offline.getProbes(-6730630318625244081L, "com/pelrotia/matchmaker/hongniang/bean/VideoDescInfo", 1);
        $jacocoData = probes;
        return probes;
    }
}
