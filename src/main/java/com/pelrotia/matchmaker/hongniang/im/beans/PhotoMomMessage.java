/*
 * Public-field message model on MomMessage; showType starts at 1 and isDownloading at false.
 */
package com.pelrotia.matchmaker.hongniang.im.beans;

public class PhotoMomMessage extends MomMessage {
    public String fromId;
    public int contentType;
    public int showType = 1;
    public String iconBorder;
    public String iconUrl;
    public boolean isDownloading = false;
}
