/*
 * Holds one family record: scalar details, a member list, a GoldenInfo with its task list, a task
 * message and an Ext carrying week, total and day figures. The class and every nested class
 * declared here implement Serializable, so the whole object can go through Java serialization
 * provided each nested value it holds is serializable too. Only alertNotify is renamed; it takes
 * the JSON key notify through Gson's SerializedName.
 */
package com.pelrotia.matchmaker.bean;

import com.google.gson.annotations.SerializedName;
import com.pelrotia.matchmaker.hongniang.bean.FamilyInfoBean;

import java.io.Serializable;
import java.util.ArrayList;

public class FamilyReponse implements Serializable{
    /**
     * 为0时公会名称不需要实名认证，为1时需要实名认证。
     在已有实名认证规则时，0不可用实名认证解锁，1可以
     0或1
     */
    @SerializedName("notify")
    public int alertNotify;
    public int count;
    public String declaration;
    public String familyId;
    /**
     * Kept as a String while count is an int, so comparing the two needs parsing first.
     */
    public String familyMaxCount;
    public String name;
    public int status;
    public int type;
    public String avatar;
    public int maleCount,femaleCount;
    public int sexRatio; //性别比例
    public int guestOpen; // 是否允许游客加入
    public String setGoto;
    public ArrayList<GroupMember> familyMember;
    public GoldenInfo goldenInfo;
    public boolean vaultRedPoint;
    public FamilyInfoBean.TaskMsgBean taskMsg;

    public Ext ext;
    public static class TaskList implements Serializable {

        public String type;
        /**
         * 完成状态：0未完成 1已完成
         */
        public int status;
        public String text;
        /**
         * 任务增加的倍率
         */
        public int addRatio;

        /**
         * 任务增加活跃度
         */
        public int addActive;


    }

    public static class GoldenInfo implements Serializable{

        public String myRatio;
        public String totalHeart;

        public ArrayList<TaskList> taskList;
    }

    public static class GroupMember implements Serializable{
        /**
         * Declaring this constructor removes Java's implicit no-argument one, so code that creates
         * a member must pass uid and userName.
         */
        public GroupMember(String uid, String userName) {
            this.uid = uid;
            this.userName = userName;
        }

        public String address;
        public String avatar;
        public String height;
        public String roomId;
        public String roomMode;
        public int sex;
        public int status;
        public int type;
        public String uid;
        public String userName;
        public int age;
    }

    /**
     * 扩展字段
     */
    public static class Ext implements Serializable{

        /**
         * week and total share the Week type, each with its own needCost and rank strings.
         */
        public Week week;
        public Week total;
        public Day day;
    }

    public static class Week implements Serializable {

        public String needCost;
        public String rank; //当前排名
    }

    public static class Day implements Serializable {
        public String uid,name,avatar;
        public int sex;
        public long cost;

    }
}
