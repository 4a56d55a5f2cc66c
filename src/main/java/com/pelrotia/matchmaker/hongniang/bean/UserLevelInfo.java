/*
 * Carries a user's level record as nine mutable fields, seven ints and two strings, each read and
 * written only through its own getter and setter, with no checks or derived values. Every
 * constructor and accessor first calls $jacocoInit, which loads one 19-slot boolean array for the
 * class on first use and reuses it afterwards. Each then marks its own slot true once its field
 * access has run.
 */
package com.pelrotia.matchmaker.hongniang.bean;

import org.jacoco.agent.rt.internal_1f1cc91.Offline;

public class UserLevelInfo {
    /**
     * Static, so one array is shared by every instance; it stays null until the first $jacocoInit
     * call fills it.
     */
    private static transient boolean[] $jacocoData;
    private int applyStatus;
    private String attention;
    private int levelUpStatus;
    private int levelUpType;
    private int levelUpValue;
    private int makerLevel;
    private int nextLevel;
    private int nowValue;
    private String right;
    /**
     * Only slot 0 is marked here and no field is set, so a new object reports 0 for each int and
     * null for each string.
     */
    public UserLevelInfo() {
        boolean[] $jacocoInit = $jacocoInit();
        $jacocoInit[0] = true;
    }

    /**
     * Getters and setters use adjacent slot pairs, getter odd and setter the next even index:
     * getNextLevel 1 and setNextLevel 2, getApplyStatus 3 and setApplyStatus 4, on up to
     * getLevelUpType 17 and setLevelUpType 18.
     */
    public int getApplyStatus() {
        boolean[] $jacocoInit = $jacocoInit();
        int applyStatus = this.applyStatus;
        // The slot is set after the field is read, so it records a completed call.
        $jacocoInit[3] = true;
        return applyStatus;
    }

    public String getAttention() {
        boolean[] $jacocoInit = $jacocoInit();
        String attention = this.attention;
        $jacocoInit[15] = true;
        return attention;
    }

    public int getLevelUpStatus() {
        boolean[] $jacocoInit = $jacocoInit();
        int levelUpStatus = this.levelUpStatus;
        $jacocoInit[11] = true;
        return levelUpStatus;
    }

    public int getLevelUpType() {
        boolean[] $jacocoInit = $jacocoInit();
        int levelUpType = this.levelUpType;
        $jacocoInit[17] = true;
        return levelUpType;
    }

    public int getLevelUpValue() {
        boolean[] $jacocoInit = $jacocoInit();
        int levelUpValue = this.levelUpValue;
        $jacocoInit[9] = true;
        return levelUpValue;
    }

    public int getMakerLevel() {
        boolean[] $jacocoInit = $jacocoInit();
        int makerLevel = this.makerLevel;
        $jacocoInit[5] = true;
        return makerLevel;
    }

    public int getNextLevel() {
        boolean[] $jacocoInit = $jacocoInit();
        int nextLevel = this.nextLevel;
        $jacocoInit[1] = true;
        return nextLevel;
    }

    public int getNowValue() {
        boolean[] $jacocoInit = $jacocoInit();
        int nowValue = this.nowValue;
        $jacocoInit[7] = true;
        return nowValue;
    }

    public String getRight() {
        boolean[] $jacocoInit = $jacocoInit();
        String right = this.right;
        $jacocoInit[13] = true;
        return right;
    }

    public void setApplyStatus(int applyStatus) {
        boolean[] $jacocoInit = $jacocoInit();
        this.applyStatus = applyStatus;
        $jacocoInit[4] = true;
    }

    public void setAttention(String attention) {
        boolean[] $jacocoInit = $jacocoInit();
        this.attention = attention;
        $jacocoInit[16] = true;
    }

    public void setLevelUpStatus(int levelUpStatus) {
        boolean[] $jacocoInit = $jacocoInit();
        this.levelUpStatus = levelUpStatus;
        $jacocoInit[12] = true;
    }

    public void setLevelUpType(int levelUpType) {
        boolean[] $jacocoInit = $jacocoInit();
        this.levelUpType = levelUpType;
        $jacocoInit[18] = true;
    }

    public void setLevelUpValue(int levelUpValue) {
        boolean[] $jacocoInit = $jacocoInit();
        this.levelUpValue = levelUpValue;
        $jacocoInit[10] = true;
    }

    public void setMakerLevel(int makerLevel) {
        boolean[] $jacocoInit = $jacocoInit();
        this.makerLevel = makerLevel;
        $jacocoInit[6] = true;
    }

    public void setNextLevel(int nextLevel) {
        boolean[] $jacocoInit = $jacocoInit();
        this.nextLevel = nextLevel;
        $jacocoInit[2] = true;
    }

    public void setNowValue(int nowValue) {
        boolean[] $jacocoInit = $jacocoInit();
        this.nowValue = nowValue;
        $jacocoInit[8] = true;
    }

    public void setRight(String right) {
        boolean[] $jacocoInit = $jacocoInit();
        this.right = right;
        $jacocoInit[14] = true;
    }

    // Lazily fetches and caches the coverage probes for this class.
    private static boolean[] $jacocoInit() {
        boolean[] data = $jacocoData;
        // Once cached, the array is returned without calling Offline.getProbes again.
        if (data != null) {
            return data;
        }
        // The count 19 covers slots 0 through 18, the highest index used above; a new accessor
        // given slot 19 would need this count raised, or its store throws
        // ArrayIndexOutOfBoundsException.
        boolean[] probes = Offline.getProbes(-4088182048231378964L, "com/pelrotia/matchmaker/hongniang/bean/UserLevelInfo", 19);
        $jacocoData = probes;
        return probes;
    }
}
