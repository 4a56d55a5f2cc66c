/*
 * Holds one button of a button group: icon URL, type, callback, its position in the group and
 * bubble-tip settings. setData fills only the icon, type and callback from JSON, so index and the
 * bubble fields stay as assigned by code.
 */
package com.pelrotia.matchmaker.mk.view.bean;

import org.json.JSONObject;

public class GroupButton {

    public String icon; // 按钮图标
    private int type = TYPE_NORMAL; // 按钮类型，见 TYPE_* 常量
    public String callback;
    /**
     * Not read from JSON; GroupButtonBean.setData sets it to the button's array position.
     */
    public int index; // 按钮位于组内的位置

    public static final int TYPE_NORMAL = 0;
    public static final int TYPE_QUANZI_NOTICE = 1; // 标记为群公告
    public String bubbleText = null; //气泡提示文案
    public boolean showBubble = false; //是否显示气泡提示

    public int getType() {
        return type;
    }

    public GroupButton() {
    }

    public GroupButton(JSONObject json) {
        setData(json);
    }

    public void setData(JSONObject json) {
        // A null object leaves every field unchanged.
        if (json == null) {
            return;
        }
        this.icon = json.optString("iconUrl");
        // optInt falls back to the current type, so JSON without "type" keeps TYPE_NORMAL or
        // whatever setType stored earlier.
        setType(json.optInt("type", type));
        this.callback = json.optString("callback");
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public String toString() {
        return "GroupButton{" +
                "iconUrl='" + icon + '\'' +
                ", type=" + type +
                ", callback='" + callback + '\'' +
                ", index=" + index +
                ", bubbleText='" + bubbleText + '\'' +
                ", showBubble=" + showBubble +
                '}';
    }
}
