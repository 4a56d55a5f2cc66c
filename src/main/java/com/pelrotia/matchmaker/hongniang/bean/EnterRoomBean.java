package com.pelrotia.matchmaker.hongniang.bean;

/**
 * Holds string fields for room entry: a type, a display type and top-bar content.
 */
public class EnterRoomBean {

    public EnterRoomBean() {
    }

    public String type;
    public String displayType;
    public String topMsg;
    public String topButton;
    public String topButtonGoto;
}
