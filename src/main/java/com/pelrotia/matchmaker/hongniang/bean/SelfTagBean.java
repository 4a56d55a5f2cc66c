/*
 * Holds tag groups. selfLabels maps a string key to a group and expectLabels is a single group.
 * Each group has a name, a count to show and a list of tag items.
 */
package com.pelrotia.matchmaker.hongniang.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;

public class SelfTagBean implements Serializable {
    public HashMap<String, LableParent> selfLabels;
    public LableParent expectLabels;

    /**
     * This is a non-static inner class, so each instance keeps a reference to its outer
     * SelfTagBean and is serialized together with it.
     */
    public class LableParent implements Serializable {
        public String name;//标签名
        public int num;//显示个数
        public ArrayList<LableItem> list;
    }

    public class LableItem implements Serializable {
        public String tag_id;
        public String type;//类型
        public String sex;//性别
        public String tag_content;//标签显示内容
        public int selected;//标记是否选中
        @Override
        public String toString() {
            return "LableItem{" +
                    "tag_id='" + tag_id + '\'' +
                    ", type='" + type + '\'' +
                    ", sex='" + sex + '\'' +
                    ", tag_content='" + tag_content + '\'' +
                    '}';
        }
    }

}
