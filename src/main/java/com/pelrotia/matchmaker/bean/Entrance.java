/*
 * Holds a message switch value and a target URL, each behind a getter and setter; setMsgSwitch
 * stores any int unchanged.
 */
package com.pelrotia.matchmaker.bean;

public class Entrance {
    private int msgSwitch;//  1-开启，0-关闭
    private String gotoUrl;

    public int getMsgSwitch() {
        return msgSwitch;
    }

    public void setMsgSwitch(int msgSwitch) {
        this.msgSwitch = msgSwitch;
    }

    public String getGotoUrl() {
        return gotoUrl;
    }

    public void setGotoUrl(String gotoUrl) {
        this.gotoUrl = gotoUrl;
    }
}
