/*
 * Serializable account record of login and register type, ids, status, mobile and device. uid
 * starts as an empty string rather than null.
 */
package com.pelrotia.matchmaker.bean;

import java.io.Serializable;

public class UserAccount implements Serializable {

    public int    loginType; //登陆方式
    public String wxOpenid;
    public String uid = "";
    public int    status;
    public String mobile;
    public int    registerType; //注册类型

    public String deviceId;

}
