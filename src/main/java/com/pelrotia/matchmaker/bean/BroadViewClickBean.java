package com.pelrotia.matchmaker.bean;

import kotlin.Metadata;

import org.jacoco.agent.rt.internal_1f1cc91.Offline;
import org.jetbrains.annotations.Nullable;

@Metadata(d1 = {"\u0000\u0012\n\u0002\u0018\u0002\n\u0002\u0010\u0000\n\u0000\n\u0002\u0010\u000e\n\u0002\b\u0005\u0018\u00002\u00020\u0001B\u000f\u0012\b\u0010\u0002\u001a\u0004\u0018\u00010\u0003\u00a2\u0006\u0002\u0010\u0004R\u001c\u0010\u0002\u001a\u0004\u0018\u00010\u0003X\u0086\u000e\u00a2\u0006\u000e\n\u0000\u001a\u0004\b\u0005\u0010\u0006\"\u0004\b\u0007\u0010\u0004\u00a8\u0006\b"}, d2 = {"Lcom/pelrotia/matchmaker/bean/BroadViewClickBean;", "", "goto", "", "(Ljava/lang/String;)V", "getGoto", "()Ljava/lang/String;", "setGoto", "component-net_release"}, k = 1, mv = {1, 6, 0}, xi = 48)
public final class BroadViewClickBean {
    @Nullable
    private String goto_;

    public BroadViewClickBean(@Nullable String goto_) {
        boolean[] $jacocoInit = $jacocoInit();
        this.goto_ = goto_;
        $jacocoInit[0] = true;
    }

    @Nullable
    public final String getGoto() {
        boolean[] $jacocoInit = $jacocoInit();
        String goto_ = this.goto_;
        $jacocoInit[1] = true;
        return goto_;
    }

    public final void setGoto(@Nullable String goto_) {
        boolean[] $jacocoInit = $jacocoInit();
        this.goto_ = goto_;
        $jacocoInit[2] = true;
    }

    private static /* synthetic */ boolean[] $jacocoInit() {
        boolean[] probes = $jacocoData;
        if (probes != null) {
            return probes;
        }
        boolean[] $jacocoInit = Offline.getProbes(5503755730558626048L, "com/pelrotia/matchmaker/bean/BroadViewClickBean", 3);
        $jacocoData = $jacocoInit;
        return $jacocoInit;
    }

    private static transient /* synthetic */ boolean[] $jacocoData;
}
