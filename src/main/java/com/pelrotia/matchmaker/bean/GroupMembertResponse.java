/*
 * Wraps a list of GroupTabReponse.GroupMember entries under infos.
 */
package com.pelrotia.matchmaker.bean;

import java.util.List;

public class GroupMembertResponse {
    public List<GroupTabReponse.GroupMember> infos;
}
