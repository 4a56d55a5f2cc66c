/*
 * Serializable record of one video entry: four public string fields plus a nested DynamicUserInfo
 * and VideoDescInfo, all accessed directly and null until assigned. Java serialization of an
 * instance also writes userInfo and videoDesc, so any non-null object in them must itself be
 * serializable.
 */
package com.pelrotia.matchmaker.hongniang.bean;

import java.io.Serializable;

import org.jacoco.agent.rt.internal_1f1cc91.Offline;

public class VideoInfo implements Serializable {
    private static transient boolean[] $jacocoData;
    public String follow;
    public String isFree;
    public String price;
    public String salePrice;
    public DynamicUserInfo userInfo;
    public VideoDescInfo videoDesc;
    public VideoInfo() {
        boolean[] $jacocoInit = $jacocoInit();
        $jacocoInit[0] = true;
    }

    // Lazily fetches and caches the coverage probes for this class.
    private static boolean[] $jacocoInit() {
        boolean[] data = $jacocoData;
        if (data != null) {
            return data;
        }
        boolean[] probes = Offline.getProbes(3165751348057238030L, "com/pelrotia/matchmaker/hongniang/bean/VideoInfo", 1);
        $jacocoData = probes;
        return probes;
    }
}
