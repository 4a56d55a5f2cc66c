/*
 * Holds one mention target as a uid and a username, built directly or from JSON; uid "-100" with
 * the name 所有人 marks a mention of everyone.
 */
package com.pelrotia.matchmaker.bean.family;

import java.io.Serializable;

import org.json.JSONObject;

public class FamilyMsgAt implements Serializable {
    public static final String AT_ALL_UID = "-100";
    public static final String AT_ALL_NAME = "所有人";

    public String uid;
    public String username;

    public FamilyMsgAt(String uid, String username) {
        this.uid = uid;
        this.username = username;
    }

    public FamilyMsgAt() {
    }

    public FamilyMsgAt(JSONObject json) {
        // optString yields an empty string, not null, when a key is absent.
        this.uid = json.optString("uid");
        this.username = json.optString("username");
    }
}
