/*
 * Lazily created single instance that forwards reads and clears of the at-mentioned family users
 * to AtUserListUtil; it keeps no list itself.
 */
package com.pelrotia.matchmaker.hongniang.utils;

import com.pelrotia.matchmaker.bean.family.FamilyMsgAt;

import java.util.List;

public class AtUserCache {

    private static class InstanceHolder {
        private static final AtUserCache INSTANCE = new AtUserCache();
    }

    public static AtUserCache getInstance() {
        return InstanceHolder.INSTANCE;
    }

    public List<FamilyMsgAt> getAtUsers() {
        return AtUserListUtil.getInstance().getAtUsers();
    }

    public void clear() {
        AtUserListUtil.getInstance().clearAtUsers();
    }
}
