/*
 * Pairs a list of HiGameUser entries with a total count in public, mutable fields.
 */
package com.pelrotia.matchmaker.hongniang.bean;

import java.util.List;

public class LoadFriendsResult {

    public LoadFriendsResult(List<HiGameUser> list, int count) {
        this.list = list;
        totalCount = count;
    }

    public List<HiGameUser> list;
    public int totalCount;
}
