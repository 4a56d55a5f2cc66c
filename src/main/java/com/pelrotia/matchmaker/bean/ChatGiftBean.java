/*
 * Describes one chat gift event: the gift data, an effect, a color string, and the sender and
 * receiver. Each of the five fields sits behind a getter and a setter, and the stored object is
 * passed through as is, with no copying or checks. All accessors mark slots in an 11-slot probe
 * array that is fetched once and then cached.
 */
package com.pelrotia.matchmaker.bean;

import com.pelrotia.matchmaker.bean.eventbean.PagInfo;
import com.pelrotia.matchmaker.bean.eventbean.SenderAndReceiverBean;
import com.pelrotia.matchmaker.bean.eventbean.VideoGiftInfo;

import org.jacoco.agent.rt.internal_1f1cc91.Offline;

public class ChatGiftBean {
    private VideoGiftInfo vgift_info;
    /**
     * sender and receiver share the SenderAndReceiverBean type, so a single instance may be set as
     * both.
     */
    private SenderAndReceiverBean sender;
    private PagInfo luckyGiftEffect;
    private String gift_color;
    private SenderAndReceiverBean receiver;

    public ChatGiftBean() {
        boolean[] $jacocoInit = $jacocoInit();
        $jacocoInit[0] = true;
    }

    public String getGift_color() {
        boolean[] $jacocoInit = $jacocoInit();
        String gift_color = this.gift_color;
        $jacocoInit[9] = true;
        return gift_color;
    }

    public PagInfo getLuckyGiftEffect() {
        boolean[] $jacocoInit = $jacocoInit();
        // Returns the stored reference itself, not a copy, so a caller that changes the returned
        // object also changes the one held here.
        PagInfo pagInfo = this.luckyGiftEffect;
        $jacocoInit[1] = true;
        return pagInfo;
    }

    public SenderAndReceiverBean getReceiver() {
        boolean[] $jacocoInit = $jacocoInit();
        SenderAndReceiverBean senderAndReceiverBean = this.receiver;
        $jacocoInit[7] = true;
        return senderAndReceiverBean;
    }

    public SenderAndReceiverBean getSender() {
        boolean[] $jacocoInit = $jacocoInit();
        SenderAndReceiverBean senderAndReceiverBean = this.sender;
        $jacocoInit[5] = true;
        return senderAndReceiverBean;
    }

    public VideoGiftInfo getVgift_info() {
        boolean[] $jacocoInit = $jacocoInit();
        VideoGiftInfo videoGiftInfo = this.vgift_info;
        $jacocoInit[3] = true;
        return videoGiftInfo;
    }

    public void setGift_color(String gift_color) {
        boolean[] $jacocoInit = $jacocoInit();
        this.gift_color = gift_color;
        $jacocoInit[10] = true;
    }

    public void setLuckyGiftEffect(PagInfo luckyGiftEffect) {
        boolean[] $jacocoInit = $jacocoInit();
        this.luckyGiftEffect = luckyGiftEffect;
        $jacocoInit[2] = true;
    }

    public void setReceiver(SenderAndReceiverBean receiver) {
        boolean[] $jacocoInit = $jacocoInit();
        this.receiver = receiver;
        $jacocoInit[8] = true;
    }

    public void setSender(SenderAndReceiverBean sender) {
        boolean[] $jacocoInit = $jacocoInit();
        this.sender = sender;
        $jacocoInit[6] = true;
    }

    public void setVgift_info(VideoGiftInfo vgift_info) {
        boolean[] $jacocoInit = $jacocoInit();
        this.vgift_info = vgift_info;
        $jacocoInit[4] = true;
    }

    private static /* synthetic */ boolean[] $jacocoInit() {
        boolean[] probes = $jacocoData;
        if (probes != null) {
            return probes;
        }
        // The constructor uses slot 0; getLuckyGiftEffect uses 1, getVgift_info 3, getSender 5,
        // getReceiver 7 and getGift_color 9, each with its setter at the next slot. The highest is
        // 10, so the count is 11.
        boolean[] $jacocoInit = Offline.getProbes(-4361220986961012368L, "com/pelrotia/matchmaker/bean/ChatGiftBean", 11);
        $jacocoData = $jacocoInit;
        return $jacocoInit;
    }

    private static transient /* synthetic */ boolean[] $jacocoData;
}
