/*
 * Holds room details alongside one user's profile, text and verification values, as public fields
 * with no methods; Java serialization writes these fields directly, so renaming or retyping one
 * changes the serialized form.
 */
package com.pelrotia.matchmaker.bean;

import java.io.Serializable;

public class PopRecommentResponse implements Serializable {
    public String roomMode;
    public String roomName;
    public String reason;
    public String iconUrl;
    public String roomid;
    public String title;
    public String buttonDes;
    public String userName;
    public String address;
    public String way;
    public String uid;
    public String icon;

    public int userSex;
    public int age;
    public int makerLv;//达人等级
    public String makerStar;//达人星级
    public int videoApprove;//视频认证
    public int phoneApprove;//手机认证
    public int realApprove;//真人认证
    public int makerApprove;//达人认证
    public String height;//身高
    public int approveEnum;
    public int realPersonApprove;
}
