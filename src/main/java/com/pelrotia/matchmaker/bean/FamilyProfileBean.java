/*
 * Holds the full family detail page as a tree of beans. The tree has the profile's own fields, a
 * BoxListInfo whose BoxInfo entries each list BoxConfig rewards, TaskInfo entries with
 * TaskInfoDesc lines, MemberItemInfo members and a FamilyLevelUpPopInfo. Every nested class
 * implements Serializable, which Java serialization requires of each object reachable from the
 * root. Most counts, ranks, proportions and activity values are strings and need parsing before
 * any math. Each class lazily caches its own JaCoCo probe array.
 */
package com.pelrotia.matchmaker.bean;

import java.io.Serializable;
import java.util.List;

import org.jacoco.agent.rt.internal_1f1cc91.Offline;

/**
 * 工会详情的bean 工会信息 工会等级信息 成员、宝箱、任务信息
 * */

public class FamilyProfileBean implements Serializable {
    private static transient boolean[] $jacocoData;
    public String curFamilyMemberMaxCount; // 当前工会的最大成员数量
    public String familyId;

    /**
     * identity is a String here but an int in MemberItemInfo, so comparing a member's identity
     * with this one needs conversion.
     */
    public String identity;
    public String name;
    public String avatar;
    public String declaration;
    public String lv;
    public String lvIcon;
    public String lvBackGround;// 工会等级背景的大图
    /**
     * boxs, tasks and memberList are null until assigned, because nothing here gives them
     * defaults.
     */
    public BoxListInfo boxs; // 宝箱信息
    public List<TaskInfo> tasks;
    public List<MemberItemInfo> memberList;
    public String maleMemberCount;          //  男性会员数量
    public String femaleMemberCount;        //  女性会员数量
    public String familyMemberCount;        //  公会总会员数量
    /**
     * The proportions are strings, so this bean keeps no computed link between them and the member
     * counts above.
     */
    public String maleProportion;           //  男性占比
    public String femaleProportion;        //  女性占比
    public String setGoto; //跳转的场景
    public String familyDayRank;
    public String familyWeekRank; // 公会周排行
    public String myFamilyId;
    public String ownerId; // 公会会长Uid
    public String familyWeekActiveVal; //周流水
    public String familyActiveVal; //家族总流水
    /**
     * This is a string like familyActiveVal and familyWeekActiveVal, so level-progress math has to
     * parse all three first.
     */
    public String canUpActiveVal; // canUpActiveVal 可以升级到下一个等级的经验
    public FamilyLevelUpPopInfo familyLevelUpPop;// 工会等级升级信息 canLevelUp：是否可以升级
    public boolean showUpdate;

    public boolean newUser; //是否为新用户
    public long newUserTime; // 新用户加入公会时间
    /**
     * Only records a coverage probe; every field keeps its Java default until it is set.
     */
    public FamilyProfileBean() {
        boolean[] probes = $jacocoInit();
        probes[0] = true;
    }

    /**
     * Fetches a single-slot probe array from the JaCoCo runtime on first use, since the
     * constructor holds the only probe, and returns the cached array after that.
     */
    private static boolean[] $jacocoInit() {
        boolean[] data = $jacocoData;
        if (data != null) {
            return data;
        }
        boolean[] probes = Offline.getProbes(6994503475113693354L, "com/pelrotia/matchmaker/bean/FamilyProfileBean", 1);
        $jacocoData = probes;
        return probes;
    }

    /**
     * One task row. status is an int and buttonGoto is a string, and this class defines no mapping
     * for either.
     */
    public static class TaskInfo implements Serializable{
        private static transient boolean[] $jacocoData;
        public String taskId; // 任务id
        public String title; // 任务标题
        public int status; // 任务状态
        public String buttonText;
        public String buttonGoto;

        public List<TaskInfoDesc> descs; //任务提示语

        public TaskInfo() {
            boolean[] probes = $jacocoInit();
            probes[0] = true;
        }

        private static boolean[] $jacocoInit() {
            boolean[] data = $jacocoData;
            if (data != null) {
                return data;
            }
            boolean[] probes = Offline.getProbes(1136354422751887467L, "com/pelrotia/matchmaker/bean/FamilyProfileBean$TaskInfo", 1);
            $jacocoData = probes;
            return probes;
        }
    }

    /**
     * A content and value pair; TaskInfo keeps a list of these in descs.
     */
    public static class TaskInfoDesc implements Serializable {
        private static transient boolean[] $jacocoData;
        public String content; // 文本
        public String value; // 值

        public TaskInfoDesc() {
            boolean[] probes = $jacocoInit();
            probes[0] = true;
        }

        private static boolean[] $jacocoInit() {
            boolean[] data = $jacocoData;
            if (data != null) {
                return data;
            }
            boolean[] probes = Offline.getProbes(7140695946370146226L, "com/pelrotia/matchmaker/bean/FamilyProfileBean$TaskInfoDesc", 1);
            $jacocoData = probes;
            return probes;
        }
    }

    /**
     * Reached through familyLevelUpPop. canLevelUp is false on a new instance, so a popup that was
     * never filled in never reads as upgradable.
     */
    public static class FamilyLevelUpPopInfo implements Serializable{
        private static transient boolean[] $jacocoData;
        public String levelId;
        public String levelName; // 升级等级名称
        public String benefitIcon; // 升级福利icon
        public String levelPopIcon; // 公会等级升级气泡
        public String activeVal; // 当前升级后还需要的流水值
        public String nextLevelActivity;
        public boolean canLevelUp; // true 时为可升级，false为不可升级

        public FamilyLevelUpPopInfo() {
            boolean[] probes = $jacocoInit();
            probes[0] = true;
        }

        private static boolean[] $jacocoInit() {
            boolean[] data = $jacocoData;
            if (data != null) {
                return data;
            }
            boolean[] probes = Offline.getProbes(-4450525271848126045L, "com/pelrotia/matchmaker/bean/FamilyProfileBean$FamilyLevelUpPopInfo", 1);
            $jacocoData = probes;
            return probes;
        }
    }

    /**
     * Wraps the box list together with a familyId and an activity value. This familyId is a
     * separate field from the profile's own familyId.
     */
    public static class BoxListInfo implements Serializable {
        private static transient boolean[] $jacocoData;
        public String familyActivityVal; //  工会流水
        public String familyId; // 工会id
        public List<BoxInfo> boxList; // 宝箱信息

        public BoxListInfo() {
            boolean[] probes = $jacocoInit();
            probes[0] = true;
        }

        private static boolean[] $jacocoInit() {
            boolean[] data = $jacocoData;
            if (data != null) {
                return data;
            }
            boolean[] probes = Offline.getProbes(823381251795731311L, "com/pelrotia/matchmaker/bean/FamilyProfileBean$BoxListInfo", 1);
            $jacocoData = probes;
            return probes;
        }
    }

    /**
     * A box carries both a claimed boolean and an int rewardStatus, and this class does not derive
     * one from the other.
     */
    public static class BoxInfo implements Serializable {
        private static transient boolean[] $jacocoData;
        public String name; // 宝箱名称
        public String boxId; // 宝箱id
        public int score;
        public boolean claimed; // 是否已领取

        public int rewardStatus;
        public String boxConditionPreviewText;
        public String rewardConditionPreviewText;

        /**
         * The reward items for this box, each a BoxConfig.
         */
        public List<BoxConfig> boxItemDtoList;


        public BoxInfo() {
            boolean[] probes = $jacocoInit();
            probes[0] = true;
        }

        private static boolean[] $jacocoInit() {
            boolean[] data = $jacocoData;
            if (data != null) {
                return data;
            }
            boolean[] probes = Offline.getProbes(-8115115870165992865L, "com/pelrotia/matchmaker/bean/FamilyProfileBean$BoxInfo", 1);
            $jacocoData = probes;
            return probes;
        }
    }

    /**
     * A member preview entry. sex is a String here, whereas FamilyMemberItem uses an int.
     */
    public static class MemberItemInfo implements Serializable {
        private static transient boolean[] $jacocoData;
        public String userId;
        public String userName;
        public String avatar;
        public String sex;
        public String roomMode;
        public int identity; // 身份

        public MemberItemInfo() {
            boolean[] probes = $jacocoInit();
            probes[0] = true;
        }

        private static boolean[] $jacocoInit() {
            boolean[] data = $jacocoData;
            if (data != null) {
                return data;
            }
            boolean[] probes = Offline.getProbes(-4343752983177645002L, "com/pelrotia/matchmaker/bean/FamilyProfileBean$MemberItemInfo", 1);
            $jacocoData = probes;
            return probes;
        }
    }

    /**
     * One reward entry. num is kept as a string, and rewardEnum is a string rather than a Java
     * enum.
     */
    public static class BoxConfig implements Serializable {
        private static transient boolean[] $jacocoData;
        public String id;
        public String name;
        public String desc;
        public String num;
        public String img;
        public String rewardEnum;

        public BoxConfig() {
            boolean[] probes = $jacocoInit();
            probes[0] = true;
        }

        private static boolean[] $jacocoInit() {
            boolean[] data = $jacocoData;
            if (data != null) {
                return data;
            }
            boolean[] probes = Offline.getProbes(-1513205825136689233L, "com/pelrotia/matchmaker/bean/FamilyProfileBean$BoxConfig", 1);
            $jacocoData = probes;
            return probes;
        }
    }

}
