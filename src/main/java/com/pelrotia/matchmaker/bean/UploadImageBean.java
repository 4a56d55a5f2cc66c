/*
 * Carries the details of an image to upload, with every value stored as a string, including width
 * and height. The constructor sets all eight public fields in parameter order.
 */
package com.pelrotia.matchmaker.bean;

public class UploadImageBean {

    /**
     * All eight parameters are strings, so swapped arguments, such as width and height, still
     * compile and are stored silently in the wrong fields.
     */
    public UploadImageBean(String bizId, String isUserAvatar, String source, String uid, String msgId, String tempPath, String imageWidth, String imageHeight) {
        this.bizId = bizId;
        this.isUserAvatar = isUserAvatar;
        this.source = source;
        this.uid = uid;
        this.msgId = msgId;
        this.tempPath = tempPath;
        this.imageWidth = imageWidth;
        this.imageHeight = imageHeight;
    }

    public String bizId;
    public String isUserAvatar;
    public String source;
    public String uid;
    public String msgId;
    public String tempPath;
    public String imageWidth;
    public String imageHeight;
}
