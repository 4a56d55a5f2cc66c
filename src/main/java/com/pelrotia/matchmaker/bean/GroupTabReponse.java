/*
 * Serializable group summary whose owner appears both as a full GroupMember and as a separate
 * ownerId string.
 */
package com.pelrotia.matchmaker.bean;

import java.io.Serializable;

public class GroupTabReponse implements Serializable {
    public String groupId;
    public String groupName;
    public String desc;
    public String iconUrl;
    public GroupMember owner;
    public String ownerId;

    /**
     * Member entry where sex and age are ints, height is text and checkType is a boolean flag.
     */
    public static class GroupMember implements Serializable {
        public String uid;
        public String userName;
        public String iconUrl;
        public String address;
        public String height;
        public int sex;
        public int age;
        public boolean checkType;
    }
}
