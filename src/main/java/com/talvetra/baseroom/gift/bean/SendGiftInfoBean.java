/*
 * Mutable data holder for one sent gift: its id, the two int counts giftNum and effectNum, a
 * gift_color string, sender and receiver beans, and VideoGiftInfo and PagInfo media objects.
 * Setters keep the given references as they are, so later changes to a passed sender, receiver or
 * media object show through this bean. Ints default to 0 and object fields to null, and nothing
 * here requires either media field to be set.
 */
package com.talvetra.baseroom.gift.bean;

import com.pelrotia.matchmaker.bean.eventbean.PagInfo;
import com.pelrotia.matchmaker.bean.eventbean.VideoGiftInfo;

public class SendGiftInfoBean {
    private String id;
    private int giftNum;
    private int effectNum;
    private String gift_color;
    private GiftSenderBean sender;
    private GiftReceiver receiver;
    private VideoGiftInfo videoGiftInfo;
    private PagInfo pagInfo;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getGiftNum() {
        return giftNum;
    }

    public void setGiftNum(int giftNum) {
        this.giftNum = giftNum;
    }

    public int getEffectNum() {
        return effectNum;
    }

    public void setEffectNum(int effectNum) {
        this.effectNum = effectNum;
    }

    public String getGift_color() {
        return gift_color;
    }

    public void setGift_color(String gift_color) {
        this.gift_color = gift_color;
    }

    public GiftSenderBean getSender() {
        return sender;
    }

    public void setSender(GiftSenderBean sender) {
        this.sender = sender;
    }

    public GiftReceiver getReceiver() {
        return receiver;
    }

    public void setReceiver(GiftReceiver receiver) {
        this.receiver = receiver;
    }

    public VideoGiftInfo getVideoGiftInfo() {
        return videoGiftInfo;
    }

    public void setVideoGiftInfo(VideoGiftInfo videoGiftInfo) {
        this.videoGiftInfo = videoGiftInfo;
    }

    public PagInfo getPagInfo() {
        return pagInfo;
    }

    public void setPagInfo(PagInfo pagInfo) {
        this.pagInfo = pagInfo;
    }
}
