package com.pelrotia.matchmaker.hongniang.activity.gift;

import java.io.Serializable;
import java.util.List;

import kotlin.Metadata;

import org.jacoco.agent.rt.internal_1f1cc91.Offline;
import org.jetbrains.annotations.Nullable;

@Metadata(d1 = {"\u0000\u0016\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0000\n\u0002\u0010 \n\u0002\u0018\u0002\n\u0002\b\u0005\u0018\u00002\u00020\u0001B\u0015\u0012\u000e\u0010\u0002\u001a\n\u0012\u0004\u0012\u00020\u0004\u0018\u00010\u0003¢\u0006\u0002\u0010\u0005R\"\u0010\u0002\u001a\n\u0012\u0004\u0012\u00020\u0004\u0018\u00010\u0003X\u0086\u000e¢\u0006\u000e\n\u0000\u001a\u0004\b\u0006\u0010\u0007\"\u0004\b\b\u0010\u0005¨\u0006\t"}, d2 = {"Lcom/pelrotia/matchmaker/hongniang/activity/gift/MedalWallBean;", "Ljava/io/Serializable;", "medalActivityQueryDTOList", "", "Lcom/pelrotia/matchmaker/hongniang/activity/gift/MedalGiftBean;", "(Ljava/util/List;)V", "getMedalActivityQueryDTOList", "()Ljava/util/List;", "setMedalActivityQueryDTOList", "component-net_release"}, k = 1, mv = {1, 6, 0}, xi = 48)
public final class MedalWallBean implements Serializable {
    private static transient boolean[] $jacocoData;
    @Nullable
    private List<MedalGiftBean> medalActivityQueryDTOList;

    public MedalWallBean(@Nullable List<MedalGiftBean> medalActivityQueryDTOList) {
        boolean[] probes = $jacocoInit();
        this.medalActivityQueryDTOList = medalActivityQueryDTOList;
        probes[0] = true;
    }

    @Nullable
    public final List<MedalGiftBean> getMedalActivityQueryDTOList() {
        boolean[] probes = $jacocoInit();
        List<MedalGiftBean> medalActivityQueryDTOList = this.medalActivityQueryDTOList;
        probes[1] = true;
        return medalActivityQueryDTOList;
    }

    public final void setMedalActivityQueryDTOList(@Nullable List<MedalGiftBean> medalActivityQueryDTOList) {
        boolean[] probes = $jacocoInit();
        this.medalActivityQueryDTOList = medalActivityQueryDTOList;
        probes[2] = true;
    }

    private static boolean[] $jacocoInit() {
        boolean[] data = $jacocoData;
        if (data != null) {
            return data;
        }
        boolean[] probes = Offline.getProbes(4268760848616838892L, "com/pelrotia/matchmaker/hongniang/activity/gift/MedalWallBean", 3);
        $jacocoData = probes;
        return probes;
    }
}
