package com.pelrotia.matchmaker.hongniang.activity.gift;

import java.io.Serializable;

import kotlin.Metadata;

import org.jacoco.agent.rt.internal_1f1cc91.Offline;
import org.jetbrains.annotations.Nullable;

@Metadata(d1 = {"\u0000\u0012\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0000\n\u0002\u0010\u000e\n\u0002\b\u0005\u0018\u00002\u00020\u0001B\u000f\u0012\b\u0010\u0002\u001a\u0004\u0018\u00010\u0003¢\u0006\u0002\u0010\u0004R\u001c\u0010\u0002\u001a\u0004\u0018\u00010\u0003X\u0086\u000e¢\u0006\u000e\n\u0000\u001a\u0004\b\u0005\u0010\u0006\"\u0004\b\u0007\u0010\u0004¨\u0006\b"}, d2 = {"Lcom/pelrotia/matchmaker/hongniang/activity/gift/ModifyRemarkBean;", "Ljava/io/Serializable;", "remark", "", "(Ljava/lang/String;)V", "getRemark", "()Ljava/lang/String;", "setRemark", "component-net_release"}, k = 1, mv = {1, 6, 0}, xi = 48)
public final class ModifyRemarkBean implements Serializable {
    private static transient boolean[] $jacocoData;
    @Nullable
    private String remark;

    public ModifyRemarkBean(@Nullable String remark) {
        boolean[] probes = $jacocoInit();
        this.remark = remark;
        probes[0] = true;
    }

    @Nullable
    public final String getRemark() {
        boolean[] probes = $jacocoInit();
        String remark = this.remark;
        probes[1] = true;
        return remark;
    }

    public final void setRemark(@Nullable String remark) {
        boolean[] probes = $jacocoInit();
        this.remark = remark;
        probes[2] = true;
    }

    private static boolean[] $jacocoInit() {
        boolean[] data = $jacocoData;
        if (data != null) {
            return data;
        }
        boolean[] probes = Offline.getProbes(-7289626548176411984L, "com/pelrotia/matchmaker/hongniang/activity/gift/ModifyRemarkBean", 3);
        $jacocoData = probes;
        return probes;
    }
}
