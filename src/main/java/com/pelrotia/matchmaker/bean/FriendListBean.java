/*
 * Holds two ints, index and remain, and a list of InfosBean entries, each exposed through getters
 * and setters. Every constructor and accessor, in both the outer and the nested class, first
 * fetches a static boolean array and then sets its own slot true, recording that the method ran.
 * $jacocoInit creates the array lazily on first use by asking the JaCoCo offline runtime for
 * probes, 7 for the outer class and 33 for InfosBean, then caches it in a static field. Only
 * InfosBean implements Serializable; the outer class does not.
 */
package com.pelrotia.matchmaker.bean;

import java.io.Serializable;
import java.util.List;

import org.jacoco.agent.rt.internal_1f1cc91.Offline;

public class FriendListBean {
    /**
     * Shared by every instance of the outer class; null until the first $jacocoInit call fills it,
     * after which all calls reuse it and slots are never reset here.
     */
    private static transient boolean[] $jacocoData;
    private int index;
    private int remain;
    /**
     * infos starts null, and getInfos returns the stored list itself, so changes made through the
     * returned list show up in this object.
     */
    private List<InfosBean> infos;

    /**
     * Marks slot 0 only; fields keep Java defaults, so index and remain are 0 and infos is null.
     */
    public FriendListBean() {
        boolean[] $jacocoInit = $jacocoInit();
        $jacocoInit[0] = true;
    }

    /**
     * Outer accessors use slots in pairs, getters 1, 3 and 5 and setters 2, 4 and 6, all below the
     * array size of 7 given in $jacocoInit.
     */
    public int getIndex() {
        boolean[] $jacocoInit = $jacocoInit();
        int index = this.index;
        $jacocoInit[1] = true;
        return index;
    }

    public int getRemain() {
        boolean[] $jacocoInit = $jacocoInit();
        int remain = this.remain;
        $jacocoInit[3] = true;
        return remain;
    }

    public List<InfosBean> getInfos() {
        boolean[] $jacocoInit = $jacocoInit();
        List<InfosBean> infos = this.infos;
        $jacocoInit[5] = true;
        return infos;
    }

    public void setIndex(int index) {
        boolean[] $jacocoInit = $jacocoInit();
        this.index = index;
        $jacocoInit[2] = true;
    }

    public void setRemain(int remain) {
        boolean[] $jacocoInit = $jacocoInit();
        this.remain = remain;
        $jacocoInit[4] = true;
    }

    public void setInfos(List<InfosBean> infos) {
        boolean[] $jacocoInit = $jacocoInit();
        this.infos = infos;
        $jacocoInit[6] = true;
    }

    /**
     * Returns the cached array when present; otherwise fetches one with 7 slots keyed by the class
     * id and internal name, stores it in $jacocoData and returns it. An accessor given slot 7 or
     * higher without raising that count would throw ArrayIndexOutOfBoundsException on its first
     * call.
     */
    private static boolean[] $jacocoInit() {
        boolean[] probes = $jacocoData;
        if (probes != null) {
            return probes;
        }
        probes = Offline.getProbes(-7909549905289587883L, "com/pelrotia/matchmaker/bean/FriendListBean", 7);
        $jacocoData = probes;
        return probes;
    }

    /**
     * One friend entry, with its own probe array of 33 slots kept apart from the outer class's
     * array.
     */
    public static class InfosBean implements Serializable {
        /**
         * Static fields are not written by Java serialization, so this array never travels with a
         * serialized entry.
         */
        private static transient boolean[] $jacocoData;
        private String address;
        private int age;
        private String area;
        /**
         * Being a boolean, it is read through isCheckType rather than a get-prefixed method.
         */
        private boolean checkType;
        private String content;
        private String distance;
        private int height;
        private String icon;
        private String matchDeclaration;
        private int sex;
        private int status;
        private String uid;
        private int unreadCount;
        private String userName;
        private String iconUrl;
        /**
         * realPersonStatus and realNameStatus are Strings while sex and status are ints, so
         * numeric codes in them must be compared as text or parsed.
         */
        private String realPersonStatus;
        private String realNameStatus;

        /**
         * Marks slot 0 only; strings start null, ints 0 and checkType false.
         */
        public InfosBean() {
            boolean[] $jacocoInit = $jacocoInit();
            $jacocoInit[0] = true;
        }

        public String getAddress() {
            boolean[] $jacocoInit = $jacocoInit();
            String address = this.address;
            $jacocoInit[25] = true;
            return address;
        }

        public int getAge() {
            boolean[] $jacocoInit = $jacocoInit();
            int age = this.age;
            $jacocoInit[13] = true;
            return age;
        }

        /**
         * area (slot 1) and distance (slot 2) have getters but no setters, so code outside this
         * class cannot assign them through a method.
         */
        public String getArea() {
            boolean[] $jacocoInit = $jacocoInit();
            String area = this.area;
            $jacocoInit[1] = true;
            return area;
        }

        public String getContent() {
            boolean[] $jacocoInit = $jacocoInit();
            String content = this.content;
            $jacocoInit[5] = true;
            return content;
        }

        public String getDistance() {
            boolean[] $jacocoInit = $jacocoInit();
            String distance = this.distance;
            $jacocoInit[2] = true;
            return distance;
        }

        public int getHeight() {
            boolean[] $jacocoInit = $jacocoInit();
            int height = this.height;
            $jacocoInit[23] = true;
            return height;
        }

        public String getIcon() {
            boolean[] $jacocoInit = $jacocoInit();
            String icon = this.icon;
            $jacocoInit[19] = true;
            return icon;
        }

        /**
         * From here each field gets a getter and a setter on adjacent slots, getter first:
         * matchDeclaration 3 and 4, content 5 and 6, unreadCount 7 and 8, and so on up to address
         * 25 and 26.
         */
        public String getMatchDeclaration() {
            boolean[] $jacocoInit = $jacocoInit();
            String matchDeclaration = this.matchDeclaration;
            $jacocoInit[3] = true;
            return matchDeclaration;
        }

        public int getSex() {
            boolean[] $jacocoInit = $jacocoInit();
            int sex = this.sex;
            $jacocoInit[21] = true;
            return sex;
        }

        public int getStatus() {
            boolean[] $jacocoInit = $jacocoInit();
            int status = this.status;
            $jacocoInit[15] = true;
            return status;
        }

        public String getUid() {
            boolean[] $jacocoInit = $jacocoInit();
            String uid = this.uid;
            $jacocoInit[17] = true;
            return uid;
        }

        public int getUnreadCount() {
            boolean[] $jacocoInit = $jacocoInit();
            int unreadCount = this.unreadCount;
            $jacocoInit[7] = true;
            return unreadCount;
        }

        public String getUserName() {
            boolean[] $jacocoInit = $jacocoInit();
            String userName = this.userName;
            $jacocoInit[11] = true;
            return userName;
        }

        public boolean isCheckType() {
            boolean[] $jacocoInit = $jacocoInit();
            boolean checkType = this.checkType;
            $jacocoInit[9] = true;
            return checkType;
        }

        /**
         * address uses slots 25 and 26 even though its accessors appear before others with lower
         * slots, so the numbering follows no source order.
         */
        public void setAddress(String address) {
            boolean[] $jacocoInit = $jacocoInit();
            this.address = address;
            $jacocoInit[26] = true;
        }

        public void setAge(int age) {
            boolean[] $jacocoInit = $jacocoInit();
            this.age = age;
            $jacocoInit[14] = true;
        }

        public void setCheckType(boolean checkType) {
            boolean[] $jacocoInit = $jacocoInit();
            this.checkType = checkType;
            $jacocoInit[10] = true;
        }

        public void setContent(String content) {
            boolean[] $jacocoInit = $jacocoInit();
            this.content = content;
            $jacocoInit[6] = true;
        }

        public void setHeight(int height) {
            boolean[] $jacocoInit = $jacocoInit();
            this.height = height;
            $jacocoInit[24] = true;
        }

        public void setIcon(String icon) {
            boolean[] $jacocoInit = $jacocoInit();
            this.icon = icon;
            $jacocoInit[20] = true;
        }

        public void setMatchDeclaration(String matchDeclaration) {
            boolean[] $jacocoInit = $jacocoInit();
            this.matchDeclaration = matchDeclaration;
            $jacocoInit[4] = true;
        }

        public void setSex(int sex) {
            boolean[] $jacocoInit = $jacocoInit();
            this.sex = sex;
            $jacocoInit[22] = true;
        }

        public void setStatus(int status) {
            boolean[] $jacocoInit = $jacocoInit();
            this.status = status;
            $jacocoInit[16] = true;
        }

        public void setUid(String uid) {
            boolean[] $jacocoInit = $jacocoInit();
            this.uid = uid;
            $jacocoInit[18] = true;
        }

        public void setUnreadCount(int unreadCount) {
            boolean[] $jacocoInit = $jacocoInit();
            this.unreadCount = unreadCount;
            $jacocoInit[8] = true;
        }

        public void setUserName(String userName) {
            boolean[] $jacocoInit = $jacocoInit();
            this.userName = userName;
            $jacocoInit[12] = true;
        }

        /**
         * The last three fields continue the numbering, iconUrl 27 and 28, realPersonStatus 29 and
         * 30, realNameStatus 31 and 32, so 32 is the highest index in the 33-slot array.
         */
        public String getIconUrl() {
            boolean[] $jacocoInit = $jacocoInit();
            String iconUrl = this.iconUrl;
            $jacocoInit[27] = true;
            return iconUrl;
        }

        public void setIconUrl(String iconUrl) {
            boolean[] $jacocoInit = $jacocoInit();
            this.iconUrl = iconUrl;
            $jacocoInit[28] = true;
        }

        public String getRealPersonStatus() {
            boolean[] $jacocoInit = $jacocoInit();
            String realPersonStatus = this.realPersonStatus;
            $jacocoInit[29] = true;
            return realPersonStatus;
        }

        public void setRealPersonStatus(String realPersonStatus) {
            boolean[] $jacocoInit = $jacocoInit();
            this.realPersonStatus = realPersonStatus;
            $jacocoInit[30] = true;
        }

        public String getRealNameStatus() {
            boolean[] $jacocoInit = $jacocoInit();
            String realNameStatus = this.realNameStatus;
            $jacocoInit[31] = true;
            return realNameStatus;
        }

        public void setRealNameStatus(String realNameStatus) {
            boolean[] $jacocoInit = $jacocoInit();
            this.realNameStatus = realNameStatus;
            $jacocoInit[32] = true;
        }

        /**
         * Same lazy fetch as the outer class, but under the nested class's binary name with the $
         * separator and 33 slots; an accessor given slot 33 or above would throw
         * ArrayIndexOutOfBoundsException on its first call.
         */
        private static boolean[] $jacocoInit() {
            boolean[] probes = $jacocoData;
            if (probes != null) {
                return probes;
            }
            probes = Offline.getProbes(-1224997104288634424L, "com/pelrotia/matchmaker/bean/FriendListBean$InfosBean", 33);
            $jacocoData = probes;
            return probes;
        }
    }
}
