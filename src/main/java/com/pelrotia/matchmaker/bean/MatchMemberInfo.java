/*
 * Plain public record of a member's uid, name, avatar and sex.
 */
package com.pelrotia.matchmaker.bean;

public class MatchMemberInfo {
    public String uid;
    public String name;
    public String avatar;
    public String sex;
}
