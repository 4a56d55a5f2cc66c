/*
 * Holds four int counts for a user, each with a plain getter and setter that store and return the
 * value unchanged, so all read 0 until set. Each method fetches the class's shared 9-slot array
 * through $jacocoInit and marks its own slot: the constructor uses slot 0, each getter an odd
 * slot, and its matching setter the next even one.
 */
package com.pelrotia.matchmaker.hongniang.bean;

import org.jacoco.agent.rt.internal_1f1cc91.Offline;

public class UserRelationNum {
    private static transient boolean[] $jacocoData;
    private int fansNum;
    private int followNum;
    private int friendNum;
    private int guardNum;
    public UserRelationNum() {
        boolean[] $jacocoInit = $jacocoInit();
        $jacocoInit[0] = true;
    }

    /**
     * getFansNum marks slot 5 and setFansNum slot 6, while friend, follow and guard use 1 and 2, 3
     * and 4, and 7 and 8.
     */
    public int getFansNum() {
        boolean[] $jacocoInit = $jacocoInit();
        int fansNum = this.fansNum;
        $jacocoInit[5] = true;
        return fansNum;
    }

    public int getFollowNum() {
        boolean[] $jacocoInit = $jacocoInit();
        int followNum = this.followNum;
        $jacocoInit[3] = true;
        return followNum;
    }

    public int getFriendNum() {
        boolean[] $jacocoInit = $jacocoInit();
        int friendNum = this.friendNum;
        $jacocoInit[1] = true;
        return friendNum;
    }

    public int getGuardNum() {
        boolean[] $jacocoInit = $jacocoInit();
        int guardNum = this.guardNum;
        $jacocoInit[7] = true;
        return guardNum;
    }

    public void setFansNum(int fansNum) {
        boolean[] $jacocoInit = $jacocoInit();
        this.fansNum = fansNum;
        $jacocoInit[6] = true;
    }

    public void setFollowNum(int followNum) {
        boolean[] $jacocoInit = $jacocoInit();
        this.followNum = followNum;
        $jacocoInit[4] = true;
    }

    public void setFriendNum(int friendNum) {
        boolean[] $jacocoInit = $jacocoInit();
        this.friendNum = friendNum;
        $jacocoInit[2] = true;
    }

    public void setGuardNum(int guardNum) {
        boolean[] $jacocoInit = $jacocoInit();
        this.guardNum = guardNum;
        $jacocoInit[8] = true;
    }

    // Lazily fetches and caches the coverage probes for this class.
    private static boolean[] $jacocoInit() {
        boolean[] data = $jacocoData;
        if (data != null) {
            return data;
        }
        // The count 9 matches slots 0 through 8, one for the constructor and one for each of the
        // eight accessors.
        boolean[] probes = Offline.getProbes(1591158407468239932L, "com/pelrotia/matchmaker/hongniang/bean/UserRelationNum", 9);
        $jacocoData = probes;
        return probes;
    }
}
