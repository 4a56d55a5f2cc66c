/*
 * Groups ids, two image URLs and the image size, all as strings.
 */
package com.pelrotia.matchmaker.bean.eventbean;

public class ChatPictureEvent {
    public String bizId;
    public String uid;
    public String smallUrl;
    public String bigUrl;
    public String msgId;
    public String imageWidth;
    public String imageHeight;

    /**
     * Argument order differs from field order: msgId comes third and bigUrl precedes smallUrl, so
     * callers must follow this signature.
     */
    public ChatPictureEvent(String bizId, String uid, String msgId, String bigUrl, String smallUrl, String imgW, String imageH) {
        this.bizId = bizId;
        this.uid = uid;
        this.msgId = msgId;
        this.bigUrl = bigUrl;
        this.smallUrl = smallUrl;
        this.imageWidth = imgW;
        this.imageHeight = imageH;
    }
}
