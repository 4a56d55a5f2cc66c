/*
 * Plain holder of a user sex, level numbers, day counts and a goto string, with no logic.
 */
package com.pelrotia.matchmaker.hongniang.bean;

public class TaskBean {
    public String userSex;
    public int makerLevel;
    public int apprenticeEntrance;
    public String gotoStr;
    public int days;
    public int nextLevel;
    public int levelUp;//距离升级
}
