/*
 * Plain holder for two public strings and one public boolean flag, with no logic.
 */
package com.pelrotia.matchmaker.hongniang.bean;

public class MsgBeforeCheckBean {
    public String firstPickUpUser;
    public String imChatType;
    public boolean passSendGift;
}
