package com.pelrotia.matchmaker.hongniang.activity.gift;

import com.pelrotia.matchmaker.bind.base.BaseViewModel;

import kotlin.Metadata;

import org.jacoco.agent.rt.internal_1f1cc91.Offline;

@Metadata(d1 = {"\u0000\f\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\u0018\u00002\u00020\u0001B\u0005¢\u0006\u0002\u0010\u0002¨\u0006\u0003"}, d2 = {"Lcom/pelrotia/matchmaker/hongniang/activity/gift/GiftWallViewModel;", "Lcom/pelrotia/matchmaker/bind/base/BaseViewModel;", "()V", "app_xinpeiRelease"}, k = 1, mv = {1, 6, 0}, xi = 48)
public final class GiftWallViewModel extends BaseViewModel {
    private static transient boolean[] $jacocoData;

    public GiftWallViewModel() {
        boolean[] probes = $jacocoInit();
        probes[0] = true;
    }

    private static boolean[] $jacocoInit() {
        boolean[] data = $jacocoData;
        if (data != null) {
            return data;
        }
        boolean[] probes = Offline.getProbes(-6520974930515935982L, "com/pelrotia/matchmaker/hongniang/activity/gift/GiftWallViewModel", 1);
        $jacocoData = probes;
        return probes;
    }
}
