/*
 * Holds one family recommendation record as public fields with matching accessors; text and
 * chatShowIcons have getters but no setters, so they can only be assigned directly on the fields.
 */
package com.pelrotia.matchmaker.hongniang.bean;

import java.util.List;

public class FamilyrecommedBean {

    public String familyId;
    public String desc;
    public String name;
    public String icon;
    public String text;
    public String gotoStr;
    /**
     * hasFamily and showRedBag are ints rather than booleans and stay 0 until set; nothing here
     * limits them to 0 or 1.
     */
    public int hasFamily;
    public int showRedBag;
    public List<String> chatShowIcons;

    public String getDesc() {

        return desc;
    }

    public String getFamilyId() {
        return familyId;
    }


    public String getGotoStr() {
        return gotoStr;
    }

    public int getHasFamily() {
        return hasFamily;
    }

    public String getIcon() {
        return icon;
    }


    public String getName() {
        return name;
    }

    public int getShowRedBag() {
        return showRedBag;
    }


    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setFamilyId(String familyId) {
        this.familyId = familyId;
    }

    public void setGotoStr(String gotoStr) {
        this.gotoStr = gotoStr;
    }

    public void setHasFamily(int hasFamily) {
        this.hasFamily = hasFamily;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }


    public void setName(String name) {
        this.name = name;
    }


    public void setShowRedBag(int showRedBag) {
        this.showRedBag = showRedBag;
    }

    public String getText() {
        return text;
    }

    /**
     * Returns the stored list itself, not a copy, so a caller that edits it changes this bean; it
     * is null until assigned.
     */
    public List<String> getChatShowIcons() {
        return chatShowIcons;
    }
}
