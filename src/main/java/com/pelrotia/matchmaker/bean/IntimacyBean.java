/*
 * One uid with its intimacy level text and level icon.
 */
package com.pelrotia.matchmaker.bean;

public class IntimacyBean {
    public String uid;
    public String intimacyLvUrl; //亲密度榜单等级icon地址
    public String intimacyLv; //亲密度等级信息
}
