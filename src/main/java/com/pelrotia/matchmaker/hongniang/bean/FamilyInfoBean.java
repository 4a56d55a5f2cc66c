/*
 * Describes a family group as a tree of serializable objects. Top-level fields hold identity,
 * location, member counts and status. Nested FamilyRankInfo, ExtBean and TaskMsgBean objects carry
 * weekly rank, extra display data and sign-in task state. Every nested class implements
 * Serializable, so an instance can pass through Java serialization as a whole, provided that the
 * maps and lists it holds are serializable too.
 */
package com.pelrotia.matchmaker.hongniang.bean;

import com.pelrotia.matchmaker.bean.FamilyProfileBean;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

public class FamilyInfoBean implements Serializable {

    public FamilyInfoBean() {
    }

    public String avatar;
    public String name;
    public String cityName;
    public String cityId;
    public String provinceName;
    public String provinceId;
    public String declaration;
    public String familyId;
    public String type;
    public String ownerId;
    public FamilyRankInfo familyRankInfo;
    public ExtBean ext;
    public int count;
    public int maleCount;
    public int femaleCount;
    public TaskMsgBean taskMsg;
    public boolean vaultRedPoint;
    public String regionId;
    public String status;
    public String vaultMsg;
    // 大转盘
    public int rouletteSwitch;
    public String rouletteGoto;

    /**
     * Keeps the weekly active value and rank as strings, not numbers.
     */
    public static class FamilyRankInfo implements Serializable {

        public FamilyRankInfo() {
        }

        public String weekActiveVal; // 互动值
        public String weekRank; // 名次
    }

    public static class ExtBean implements Serializable {

        public ExtBean() {
        }

        public String avatar; // 头像
        public String sex;
        /**
         * Leaders keyed by string, each mapped to one string value.
         */
        public Map<String, String> leaders;
        public int dateRank;
        public String heartRatio; // 心动比
        /**
         * Each key maps to a list of tag strings.
         */
        public Map<String, List<String>> memberTags; // 会员标签
        public String onlineNum; // 在线人数
        public int bonus; // 奖励
        public String bonusGoto;
    }

    /**
     * Sign-in task state: an int status, task descriptions, the sign task id and whether a reward
     * can be received now.
     */
    public static class TaskMsgBean implements Serializable {

        public TaskMsgBean() {
        }

        public int signInStatus;
        /**
         * Reuses the description type from FamilyProfileBean in another package.
         */
        public List<FamilyProfileBean.TaskInfoDesc> desc;

        public String signTaskId; // 签到任务id
        public boolean curCanReceive;
    }

    /**
     * Serializable wrapper for a map of tag lists keyed by string.
     */
    public static class NewTagBean implements Serializable{

        public NewTagBean() {
        }

        public Map<String, List<String>> newTags;
    }
}
