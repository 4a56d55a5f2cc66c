package com.pelrotia.matchmaker.bean;

import java.io.Serializable;

/**
 * Each status int sits beside its value field, but nothing here ties a status to that value being
 * set.
 */
public class UserApproveInfo implements Serializable {
    public int    realPersonStatus; //真人验证
    public String aliOpenid; //支付宝openid
    public int    aliStatus;         //支付宝
    public String wxName;         //微信昵称
    public int    wxStatus;          //微信验证
    public int    mobileStatus;      //手机验证
    public String mobile;            //手机号
    public int    realStatus;        //实名认证
    public String realName;          //真实姓名
    public int    videoStatus;       //视频认证
    public String videoSrc;          //视频地址

}
