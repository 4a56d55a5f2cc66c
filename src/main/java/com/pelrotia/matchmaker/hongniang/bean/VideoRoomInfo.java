/*
 * Serializable wrapper around a public list of VideoInfo entries that is null until assigned; the
 * class adds no size or null checks, so readers must handle an absent or empty list.
 */
package com.pelrotia.matchmaker.hongniang.bean;

import java.io.Serializable;
import java.util.List;

import org.jacoco.agent.rt.internal_1f1cc91.Offline;

public class VideoRoomInfo implements Serializable {
    private static transient boolean[] $jacocoData;
    /**
     * Serializing writes each element as a VideoInfo, and the List object assigned here must
     * itself be serializable.
     */
    public List<VideoInfo> videoInfoList;
    public VideoRoomInfo() {
        boolean[] $jacocoInit = $jacocoInit();
        $jacocoInit[0] = true;
    }

    // Lazily fetches and caches the coverage probes for this class.
    private static boolean[] $jacocoInit() {
        boolean[] data = $jacocoData;
        if (data != null) {
            return data;
        }
        boolean[] probes = Offline.getProbes(-7810791250293240858L, "com/pelrotia/matchmaker/hongniang/bean/VideoRoomInfo", 1);
        $jacocoData = probes;
        return probes;
    }
}
