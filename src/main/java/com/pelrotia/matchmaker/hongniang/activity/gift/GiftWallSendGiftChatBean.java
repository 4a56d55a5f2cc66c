package com.pelrotia.matchmaker.hongniang.activity.gift;

import com.cosmos.photon.im.PhotonIMMessage;
import com.pelrotia.matchmaker.hongniang.im.beans.MomMessage;

import java.io.Serializable;

import kotlin.Metadata;

import org.jacoco.agent.rt.internal_1f1cc91.Offline;
import org.jetbrains.annotations.Nullable;

@Metadata(d1 = {"\u0000*\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0000\n\u0002\u0010\b\n\u0000\n\u0002\u0010\u000e\n\u0000\n\u0002\u0010\t\n\u0000\n\u0002\u0018\u0002\n\u0000\n\u0002\u0018\u0002\n\u0002\b\u0018\u0018\u00002\u00020\u0001B7\u0012\b\u0010\u0002\u001a\u0004\u0018\u00010\u0003\u0012\b\u0010\u0004\u001a\u0004\u0018\u00010\u0005\u0012\b\u0010\u0006\u001a\u0004\u0018\u00010\u0007\u0012\b\u0010\b\u001a\u0004\u0018\u00010\t\u0012\b\u0010\n\u001a\u0004\u0018\u00010\u000b¢\u0006\u0002\u0010\fR\u001e\u0010\u0002\u001a\u0004\u0018\u00010\u0003X\u0086\u000e¢\u0006\u0010\n\u0002\u0010\u0011\u001a\u0004\b\r\u0010\u000e\"\u0004\b\u000f\u0010\u0010R\u001c\u0010\b\u001a\u0004\u0018\u00010\tX\u0086\u000e¢\u0006\u000e\n\u0000\u001a\u0004\b\u0012\u0010\u0013\"\u0004\b\u0014\u0010\u0015R\u001c\u0010\n\u001a\u0004\u0018\u00010\u000bX\u0086\u000e¢\u0006\u000e\n\u0000\u001a\u0004\b\u0016\u0010\u0017\"\u0004\b\u0018\u0010\u0019R\u001c\u0010\u0004\u001a\u0004\u0018\u00010\u0005X\u0086\u000e¢\u0006\u000e\n\u0000\u001a\u0004\b\u001a\u0010\u001b\"\u0004\b\u001c\u0010\u001dR\u001e\u0010\u0006\u001a\u0004\u0018\u00010\u0007X\u0086\u000e¢\u0006\u0010\n\u0002\u0010\"\u001a\u0004\b\u001e\u0010\u001f\"\u0004\b \u0010!¨\u0006#"}, d2 = {"Lcom/pelrotia/matchmaker/hongniang/activity/gift/GiftWallSendGiftChatBean;", "Ljava/io/Serializable;", "code", "", "msg", "", "retTime", "", "imMessage", "Lcom/cosmos/photon/im/PhotonIMMessage;", "momMessage", "Lcom/pelrotia/matchmaker/hongniang/im/beans/PhotoMomMessage;", "(Ljava/lang/Integer;Ljava/lang/String;Ljava/lang/Long;Lcom/cosmos/photon/im/PhotonIMMessage;Lcom/pelrotia/matchmaker/hongniang/im/beans/PhotoMomMessage;)V", "getCode", "()Ljava/lang/Integer;", "setCode", "(Ljava/lang/Integer;)V", "Ljava/lang/Integer;", "getImMessage", "()Lcom/cosmos/photon/im/PhotonIMMessage;", "setImMessage", "(Lcom/cosmos/photon/im/PhotonIMMessage;)V", "getMomMessage", "()Lcom/pelrotia/matchmaker/hongniang/im/beans/PhotoMomMessage;", "setMomMessage", "(Lcom/pelrotia/matchmaker/hongniang/im/beans/PhotoMomMessage;)V", "getMsg", "()Ljava/lang/String;", "setMsg", "(Ljava/lang/String;)V", "getRetTime", "()Ljava/lang/Long;", "setRetTime", "(Ljava/lang/Long;)V", "Ljava/lang/Long;", "app_xinpeiRelease"}, k = 1, mv = {1, 6, 0}, xi = 48)
public final class GiftWallSendGiftChatBean implements Serializable {
    private static transient boolean[] $jacocoData;
    @Nullable
    private Integer code;
    @Nullable
    private PhotonIMMessage imMessage;
    @Nullable
    private MomMessage momMessage;
    @Nullable
    private String msg;
    @Nullable
    private Long retTime;

    public GiftWallSendGiftChatBean(@Nullable Integer code, @Nullable String msg, @Nullable Long retTime, @Nullable PhotonIMMessage imMessage, @Nullable MomMessage momMessage) {
        boolean[] probes = $jacocoInit();
        this.code = code;
        this.msg = msg;
        this.retTime = retTime;
        this.imMessage = imMessage;
        this.momMessage = momMessage;
        probes[0] = true;
    }

    @Nullable
    public final Integer getCode() {
        boolean[] probes = $jacocoInit();
        Integer code = this.code;
        probes[1] = true;
        return code;
    }

    @Nullable
    public final PhotonIMMessage getImMessage() {
        boolean[] probes = $jacocoInit();
        PhotonIMMessage imMessage = this.imMessage;
        probes[7] = true;
        return imMessage;
    }

    @Nullable
    public final MomMessage getMomMessage() {
        boolean[] probes = $jacocoInit();
        MomMessage momMessage = this.momMessage;
        probes[9] = true;
        return momMessage;
    }

    @Nullable
    public final String getMsg() {
        boolean[] probes = $jacocoInit();
        String msg = this.msg;
        probes[3] = true;
        return msg;
    }

    @Nullable
    public final Long getRetTime() {
        boolean[] probes = $jacocoInit();
        Long retTime = this.retTime;
        probes[5] = true;
        return retTime;
    }

    public final void setCode(@Nullable Integer code) {
        boolean[] probes = $jacocoInit();
        this.code = code;
        probes[2] = true;
    }

    public final void setImMessage(@Nullable PhotonIMMessage imMessage) {
        boolean[] probes = $jacocoInit();
        this.imMessage = imMessage;
        probes[8] = true;
    }

    public final void setMomMessage(@Nullable MomMessage momMessage) {
        boolean[] probes = $jacocoInit();
        this.momMessage = momMessage;
        probes[10] = true;
    }

    public final void setMsg(@Nullable String msg) {
        boolean[] probes = $jacocoInit();
        this.msg = msg;
        probes[4] = true;
    }

    public final void setRetTime(@Nullable Long retTime) {
        boolean[] probes = $jacocoInit();
        this.retTime = retTime;
        probes[6] = true;
    }

    private static boolean[] $jacocoInit() {
        boolean[] data = $jacocoData;
        if (data != null) {
            return data;
        }
        boolean[] probes = Offline.getProbes(7525935738774757838L, "com/pelrotia/matchmaker/hongniang/activity/gift/GiftWallSendGiftChatBean", 11);
        $jacocoData = probes;
        return probes;
    }
}
