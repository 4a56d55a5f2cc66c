/*
 * Keeps one process-wide list of @-mentioned users (uid plus username) behind a lazily created
 * singleton. The list can be replaced from a list or from a JSON array of objects, read back as a
 * copy, or cleared, and entries are logged on both read and write.
 */
package com.pelrotia.matchmaker.hongniang.utils;

import com.cosmos.mdlog.MDLog;
import com.pelrotia.matchmaker.bean.family.FamilyMsgAt;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class AtUserListUtil {

    /**
     * The list object itself is never reassigned; setAtUsers and clearAtUsers change its contents
     * in place.
     */
    private final List<FamilyMsgAt> atUsers;

    private static AtUserListUtil instance;

    private AtUserListUtil() {
        atUsers = new ArrayList<>();
    }

    /**
     * Synchronized so that two threads calling getInstance at the same moment cannot create two
     * instances.
     */
    public static synchronized AtUserListUtil getInstance() {
        if (instance == null) {
            instance = new AtUserListUtil();
        }
        return instance;
    }

    public void clearAtUsers() {
        atUsers.clear();
    }

    public List<FamilyMsgAt> getAtUsers() {
        atUsers.forEach(item->{
            MDLog.e("marlow","getUserList:"+item.uid+":"+item.username);
        });
        // Callers get a copy, so changing the returned list does not change the stored mentions.
        return new ArrayList<>(atUsers);
    }

    public void setAtUsers(List<FamilyMsgAt> atUsers) {
        // A null argument leaves the current list untouched, while an empty list clears it.
        if (atUsers == null) return;
        this.atUsers.clear();
        this.atUsers.addAll(atUsers);
    }

    public void setUsersFromJson(JSONArray data) {
        // 解析 [{"uid":...,"username":...}] 格式的数组
        MDLog.e("marlow","setUserList:"+data);
        if (data == null) return;
        List<FamilyMsgAt> users = new ArrayList<>();
        for (int i = 0; i < data.length(); i++) {
            JSONObject object = data.optJSONObject(i);
            // Entries that are not JSON objects are skipped rather than ending the parse.
            if (object == null)
                continue;
            // Missing keys become empty strings through optString, so such an entry is still added
            // with a blank uid or name.
            String uid = object.optString("uid");
            String username = object.optString("username");
            MDLog.e("marlow","setUserList:"+uid+":"+username);
            users.add(new FamilyMsgAt(uid, username));
        }
        // getInstance() here returns this same object, because the private constructor allows only
        // the singleton.
        getInstance().setAtUsers(users);
    }
}
