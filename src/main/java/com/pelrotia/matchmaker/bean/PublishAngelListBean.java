/*
 * Carries a flag string and a list of InfosBean entries. Each entry pairs one user's uid, name,
 * sex and avatar with a second user in the matching to* fields, plus an order number, an angel
 * level with its text, and a point value. All state is private and is reached only through getters
 * and setters that store and return the given reference unchanged.
 */
package com.pelrotia.matchmaker.bean;

import java.io.Serializable;
import java.util.List;

public class PublishAngelListBean {

    private String flag;
    /**
     * Stays null until setList is called. getList returns that same list, so changes made through
     * it show up in the bean.
     */
    private List<InfosBean> list;


    public String getFlag() {
        return flag;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public List<InfosBean> getList() {
        return list;
    }

    public void setList(List<InfosBean> list) {
        this.list = list;
    }


    /**
     * Static nested class, so it can be built without a PublishAngelListBean instance. It
     * implements Serializable, while the outer class does not, and its fields are Strings and one
     * int.
     */
    public static class InfosBean implements Serializable {

        private String uid;
        /**
         * The only primitive field, so an entry whose order is never set reads as 0 rather than
         * null.
         */
        private int order;
        private String avatar;
        private String name;
        private String sex;
        private String toName;
        private String toSex;
        private String toUid;
        private String toAvatar;
        private String angelLvText;
        /**
         * Held as a String here, while ProflieCardResponse keeps angelLv as an int, so values from
         * the two types must be converted before comparing.
         */
        private String angelLv;
        private String point;

        public String getUid() {
            return uid;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }

        public int getOrder() {
            return order;
        }

        public void setOrder(int order) {
            this.order = order;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getSex() {
            return sex;
        }

        public void setSex(String sex) {
            this.sex = sex;
        }

        public String getToName() {
            return toName;
        }

        public void setToName(String toName) {
            this.toName = toName;
        }

        public String getToSex() {
            return toSex;
        }

        public void setToSex(String toSex) {
            this.toSex = toSex;
        }

        public String getToUid() {
            return toUid;
        }

        public void setToUid(String toUid) {
            this.toUid = toUid;
        }

        public String getToAvatar() {
            return toAvatar;
        }

        public void setToAvatar(String toAvatar) {
            this.toAvatar = toAvatar;
        }

        public String getAngelLvText() {
            return angelLvText;
        }

        public void setAngelLvText(String angelLvText) {
            this.angelLvText = angelLvText;
        }

        public String getAngelLv() {
            return angelLv;
        }

        public void setAngelLv(String angelLv) {
            this.angelLv = angelLv;
        }

        public String getPoint() {
            return point;
        }

        public void setPoint(String point) {
            this.point = point;
        }
    }
}
