/*
 * Holds one record's class1 tag, content, owner id, log text, slot and user name as private
 * Strings, each read and written through a plain getter and setter.
 */
package com.pelrotia.matchmaker.bean;

public class RecordNewBean {
    private String class1;
    private String content;
    private String ownerid;

    public String getClass1() {
        return class1;
    }

    public void setClass1(String class1) {
        this.class1 = class1;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getLogInfo() {
        return logInfo;
    }

    public String getOwnerid() {
        return ownerid;
    }

    public void setOwnerid(String ownerid) {
        this.ownerid = ownerid;
    }

    public void setLogInfo(String logInfo) {
        this.logInfo = logInfo;
    }

    /**
     * These fields are declared after the getters that use them, which Java allows because a field
     * is visible everywhere in its class whatever its position.
     */
    private String logInfo;
    private String slot;

    public String getSlot() {
        return slot;
    }

    public void setSlot(String slot) {
        this.slot = slot;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    /**
     * Declared last and, unlike the other five fields, left out of toString.
     */
    private String userName;

    /**
     * Builds a brace-wrapped list of name='value' pairs for five fields. Two records that differ
     * only in userName therefore print identically.
     */
    @Override
    public String toString() {
        return "RecordNewBean{" +
                "class1='" + class1 + '\'' +
                ", content='" + content + '\'' +
                ", ownerid='" + ownerid + '\'' +
                ", logInfo='" + logInfo + '\'' +
                ", slot='" + slot + '\'' +
                '}';
    }
}
