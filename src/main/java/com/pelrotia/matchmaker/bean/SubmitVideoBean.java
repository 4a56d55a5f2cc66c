/*
 * Profile data for a video submission: uid, nickname, sex, age, icon url, a declaration, group id,
 * register_time and url_type. Each field has a plain getter and setter with no checks, and
 * toString renders every field for logging.
 */
package com.pelrotia.matchmaker.bean;

public class SubmitVideoBean {

    private String uid;
    /**
     * Held as an int, so any value outside the int range cannot be stored here.
     */
    private int register_time;
    private int url_type;
    private String icon_url;
    private String declaration;
    private String nickname;
    private String user_sex;
    private int user_age;
    private String group_id;

    public String getUid() {
        return uid;
    }

    public int getRegister_time() {
        return register_time;
    }

    public int getUrl_type() {
        return url_type;
    }

    public String getIcon_url() {
        return icon_url;
    }

    public String getDeclaration() {
        return declaration;
    }

    public String getNickname() {
        return nickname;
    }

    public String getUser_sex() {
        return user_sex;
    }

    public int getUser_age() {
        return user_age;
    }

    public String getGroup_id() {
        return group_id;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setRegister_time(int register_time) {
        this.register_time = register_time;
    }

    public void setUrl_type(int url_type) {
        this.url_type = url_type;
    }

    public void setIcon_url(String icon_url) {
        this.icon_url = icon_url;
    }

    public void setDeclaration(String declaration) {
        this.declaration = declaration;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setUser_sex(String user_sex) {
        this.user_sex = user_sex;
    }

    public void setUser_age(int user_age) {
        this.user_age = user_age;
    }

    public void setGroup_id(String group_id) {
        this.group_id = group_id;
    }

    /**
     * Wraps each String field in single quotes and leaves the ints bare. A null string prints as
     * 'null', which looks like the text null. For example, uid "7" and user_age 25 with the rest
     * unset give SubmitVideoBean{uid='7', register_time=0, url_type=0, icon_url='null', ...,
     * user_age=25, group_id='null'}.
     */
    @Override
    public String toString() {
        return "SubmitVideoBean{" +
                "uid='" + uid + '\'' +
                ", register_time=" + register_time +
                ", url_type=" + url_type +
                ", icon_url='" + icon_url + '\'' +
                ", declaration='" + declaration + '\'' +
                ", nickname='" + nickname + '\'' +
                ", user_sex='" + user_sex + '\'' +
                ", user_age=" + user_age +
                ", group_id='" + group_id + '\'' +
                '}';
    }
}
