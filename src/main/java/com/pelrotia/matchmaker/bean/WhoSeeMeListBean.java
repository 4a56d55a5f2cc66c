/*
 * Holds a page of viewer entries: an index, a remain count and a list of InfosBean records. The
 * outer fields are private behind getters and setters, while each entry exposes public fields and
 * embeds a UserTag.
 */
package com.pelrotia.matchmaker.bean;

import java.util.ArrayList;

public class WhoSeeMeListBean {

    /**
     * index : 3
     * remain : 3
     */

    private int index;
    private int remain;
    /**
     * Null until setInfos is called.
     */
    private ArrayList<InfosBean> infos;

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public int getRemain() {
        return remain;
    }

    public void setRemain(int remain) {
        this.remain = remain;
    }

    /**
     * Returns the stored list itself, so changes made through it alter this bean.
     */
    public ArrayList<InfosBean> getInfos() {
        return infos;
    }

    public void setInfos(ArrayList<InfosBean> infos) {
        this.infos = infos;
    }

    public static class InfosBean {
        /**
         * lastOnlineTime : 1天前
         * realApprove : 1
         * age : 26岁
         * provinceName : 北京
         * userSex : woman
         * isOnline :
         * realPersonApprove : 0
         * declaration : 我就是条咸鱼，你们放心不是条坏鱼
         * roomid :
         * timestamp : 1529411737
         * roomMode : off
         * uid : 6
         * userTag : {"distance":"44km","age":"26岁","profession":"人力资源","height":"176cm","area":"北京市"}
         */

        public String lastOnlineTime;
        public int realApprove;
        public String age;
        public String provinceName;
        public String userName;
        public String userSex;
        public String iconUrl;
        public int realPersonApprove;
        public String declaration;
        public String roomid;
        /**
         * A String, so any numeric timestamp must be parsed by the caller.
         */
        public String timestamp;
        public String roomMode;
        public String uid;
        public String icon;
        /**
         * Nested tag object, null unless assigned.
         */
        public UserTag userTag;

    }
}
