/*
 * Carries a person's profile as mostly string fields, built either empty or from one of three
 * source objects, with each constructor copying the fields its source offers. Identity is the uid
 * alone: equals and hashCode both use it, so two beans with the same uid count as equal in sets
 * and maps whatever their other fields hold. A family record is stored with its family id in uid,
 * which places families in the same equality space as users.
 */
package com.pelrotia.matchmaker.hongniang.im.beans;

import android.text.TextUtils;

import com.pelrotia.matchmaker.bean.User;
import com.pelrotia.matchmaker.bean.eventbean.RoomMessageEvent;
import com.pelrotia.matchmaker.hongniang.bean.FamilyInfoBean;
import com.pelrotia.matchmaker.hongniang.bean.SpamBean;
import com.pelrotia.matchmaker.util.StringUtils2;

import java.io.Serializable;
import java.util.List;

public class UsersBean implements Serializable {


    public String userName; //昵称

    public String age; //年龄
    public String sex;

    public String uid;

    public String guard;

    public String guardId;

    public String provinceName; //地址

    public String avatarUrl;

    public String text;

    public String remark; // 备注

    /**
     * 说明: 等级
     */
    public int matchmakerLevel;

    public String extra1;
    public String extra2;
    public String extra3;
    public String extra4;
    public String extra5;
    public String gotoStr;
    /**
     * 身份
     */
    public List<RoomMessageEvent.IdentitiesBean> identities;
    public String  sessionId;
    public long timestamp;


    public UsersBean() {
    }

    /**
     * Compares uid with TextUtils.equals, which treats two null uids as equal, so beans built from
     * rejected input all match one another. Because the check uses instanceof, a subclass instance
     * with the same uid is also equal.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj == null)
            return false;
        if (!(obj instanceof UsersBean)) {
            return false;
        }
        UsersBean perm = (UsersBean) obj;
        return android.text.TextUtils.equals(perm.uid, uid);
    }

    @Override
    public int hashCode() {
        // Consistent with equals(), which compares uid only
        return uid == null ? 0 : uid.hashCode();
    }

    /**
     * remark, text, gotoStr and sessionId are left out of this string.
     */
    @Override
    public String toString() {
        return "UsersBean{" +
                "uid='" + uid + '\'' +
                ", sex='" + sex + '\'' +
                ", userName='" + userName + '\'' +
                ", age='" + age + '\'' +
                ", guard='" + guard + '\'' +
                ", identities=" + identities +
                ", guardId='" + guardId + '\'' +
                ", provinceName='" + provinceName + '\'' +
                ", avatarUrl='" + avatarUrl + '\'' +
                ", matchmakerLevel=" + matchmakerLevel +
                ", timestamp=" + timestamp +
                ", extra1='" + extra1 + '\'' +
                ", extra2='" + extra2 + '\'' +
                ", extra3='" + extra3 + '\'' +
                ", extra4='" + extra4 + '\'' +
                ", extra5='" + extra5 + '\'' +
                '}';
    }

    /**
     * Returns before assigning anything when the user, its profile or its account is null, leaving
     * all fields null. Age is turned into text by concatenation, so an age of 25 becomes the
     * string 25. The avatar comes from passAvatarUrl.
     */
    public UsersBean(User user) {
        if (user == null || user.userProfile == null || user.userAccount == null)
            return;
        uid = user.userAccount.uid;
        userName = user.userProfile.userName;
        remark = user. remark;
        sex = user.userProfile.sex;
        provinceName = user.userProfile.provinceName;
        avatarUrl = user.userProfile.passAvatarUrl;
        age = user.userProfile.age + "";
    }

    /**
     * Skips every assignment when the bean is null or StringUtils2.isNotEmpty rejects its
     * familyId. Otherwise sex is set to an empty string rather than left null, while age and
     * provinceName stay null.
     */
    public UsersBean(FamilyInfoBean bean) {
        if (bean == null || !StringUtils2.isNotEmpty(bean.familyId)) {
            return;
        }
        uid = bean.familyId;
        userName = bean.name;
        sex = "";
        avatarUrl = bean.avatar;
    }

    /**
     * Copies age as given, without conversion, and takes the avatar from iconUrl; a null argument
     * leaves every field null.
     */
    public UsersBean(SpamBean.ProfilesBean repliedUser) {
        if (repliedUser == null)
            return;
        uid = repliedUser.uid;
        userName = repliedUser.userName;
        sex = repliedUser.sex;
        provinceName = repliedUser.provinceName;
        avatarUrl = repliedUser.iconUrl;
        age = repliedUser.age;
    }
}
