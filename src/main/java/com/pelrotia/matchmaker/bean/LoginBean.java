/*
 * Groups the fields of a login reply as public, mutable values with no logic.
 */
package com.pelrotia.matchmaker.bean;

public class LoginBean {
    public String uid;
    public String app_token;
    public String csrf_token;
    public int spam;
    public boolean is_frist_login;
    public User user;
}
