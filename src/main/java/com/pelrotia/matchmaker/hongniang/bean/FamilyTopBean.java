/*
 * Holds a list of top family members, each with a uid, an avatar, room mode and id, and a hasOther
 * flag.
 */
package com.pelrotia.matchmaker.hongniang.bean;

import java.util.ArrayList;

public class FamilyTopBean {

    public FamilyTopBean() {
    }

    public ArrayList<Member> list;

    public static class Member {

        public Member() {
        }

        public String uid;
        public String avatar;
        public String roomMode;
        public String roomId;
        public boolean hasOther;
    }
}
