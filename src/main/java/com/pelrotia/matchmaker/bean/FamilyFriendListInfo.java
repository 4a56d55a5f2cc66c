/*
 * Wraps a public list of FamilyFriendInfo entries, which may be null.
 */
package com.pelrotia.matchmaker.bean;

import java.util.List;

public class FamilyFriendListInfo {
    public List<FamilyFriendInfo> infos;
}
