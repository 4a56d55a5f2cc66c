/*
 * Builds a button group from JSON by reading a group callback and type, then turning each "btns"
 * entry into a GroupButton in array order. Buttons with an empty callback take the group's
 * callback, and only the last button may take the group type.
 */
package com.pelrotia.matchmaker.mk.view.bean;

import android.text.TextUtils;

import org.json.JSONArray;
import org.json.JSONObject;

public class GroupButtonBean {

    public GroupButton[] groupButtons;
    public String callback;
    private int type = 0; //按钮组类型

    public GroupButtonBean() {
    }

    public GroupButtonBean(JSONObject json) {
        setData(json);
    }

    public void setData(JSONObject json) {
        if (json == null) {
            return;
        }
        this.callback = json.optString("callback");
        this.type = json.optInt("type");
        JSONArray jo = json.optJSONArray("btns");
        // A missing or empty "btns" array leaves groupButtons untouched, which is null on a fresh
        // object.
        if (jo != null && jo.length() > 0) {
            int length = jo.length();
            groupButtons = new GroupButton[length];
            for (int i = 0; i < length; i++) {
                // optJSONObject gives null for a non-object entry, so that button keeps its
                // defaults and then gets the group callback.
                GroupButton btn = new GroupButton(jo.optJSONObject(i));
                if (TextUtils.isEmpty(btn.callback)) {
                    btn.callback = callback;
                }

                //末尾按钮需要继承整组类型
                int lastIndex = length - 1;
                // Example: group type 1 with three type-0 buttons sets only btns[2] to type 1; a
                // last button with its own non-zero type keeps it.
                if (btn.getType() == GroupButton.TYPE_NORMAL && i == lastIndex) {
                    btn.setType(this.type);
                }

                btn.index = i;
                groupButtons[i] = btn;
            }
        }
    }
}
