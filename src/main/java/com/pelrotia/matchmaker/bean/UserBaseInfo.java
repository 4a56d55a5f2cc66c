/*
 * Serializable set of a user's social and progress data, covering lover, family, groups, guild,
 * guarders, follow counts and profile completion values. The annotation only silences the IDE hint
 * that these public members could have narrower access. Every nested class is static and
 * Serializable.
 */
package com.pelrotia.matchmaker.bean;

import java.io.Serializable;
import java.util.ArrayList;

@SuppressWarnings("WeakerAccess")
public class UserBaseInfo implements Serializable {
    public int customerServiceStatus;//客服在下午是否工作
    public String sign;
    public int intimacyLv;//亲密度等级

    public Lover            lover;
    public String           mode;
    public FamilyItem       familyInfo;
    public ArrayList<GroupReponse> groupInfos;
    public int              follow  ; // 被关注的次数
    public int              followNew; //被关注新增次数
    public String           makerUrl;
    public ArrayList<String> baseInfo;
    public int              upAvatarEver;//上传头像没有
    public int              fillProfileEver;//完善资料没有
    public int              perfectApprove;//完善资料忠
    public int              realApproveEver;//真人认证没有
    public int              nameApproveEver;//实名验证没有
    public int              perfectProfile; //资料完整度
    public int              perfectMatch;//匹配完整度

    public String guildId;
    public String guildUrl;
    public int guildOwner;
    /**
     * Each entry has uid, avatar, name and sex; Guarder below has the same fields plus needCost.
     */
    public ArrayList<TopGuarders> topGuarders;
    public String seatTime;
    public String roomId;
    public String unlockFunc;
    public Guarder guarder;


    public static class Guarder implements Serializable {
        public String avatar;
        public String uid;
        public String name;
        public String sex;
        /**
         * needCost is a string, so it must be parsed before amounts are compared.
         */
        public String needCost;
    }

    public static class TopGuarders implements Serializable {
        public String uid;
        public String avatar;
        public String name;
        public String sex;
    }

    public static class Lover implements Serializable {
        public String loverAvatar;
        public String loverName;
        /**
         * loverTime is a string while unbindTime is an int, so comparing the two needs a
         * conversion first.
         */
        public String loverTime;
        public int    unbindTime;

        public String loverUid;
    }
}
