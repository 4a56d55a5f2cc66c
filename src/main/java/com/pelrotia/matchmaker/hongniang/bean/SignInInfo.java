package com.pelrotia.matchmaker.hongniang.bean;

import java.util.ArrayList;

/**
 * Implements neither Parcelable nor Serializable, so it cannot go into a Bundle as is.
 */
public class SignInInfo {
    public String uid;//用户id
    public int day;//连续签到天数
    public int flag;//是否重复签到
    public ArrayList<String> signConfig;//签到配置
    public ArrayList<String> types;//	类型列表
    public ArrayList<String> signUnits;//	固定列表
}
