/*
 * Serializable user profile for dynamic content, keeping every field, including age and statuses,
 * as a string.
 */
package com.pelrotia.matchmaker.hongniang.bean;

import java.io.Serializable;

public class DynamicUserInfo implements Serializable {

    public DynamicUserInfo() {
    }

    public String age;
    public String avatar;
    public String realPersonStatus;
    public String realStatus;
    public String uid;
    public String userName;
    public String userSex;
}
