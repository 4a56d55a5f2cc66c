/*
 * Mutable beauty or filter entry; percent defaults to 0.4, name to empty, checked false.
 */
package com.pelrotia.matchmaker.bean;

/**
 * Description: 记录获取到的滤镜等信息
 */
public class PercentBeauty {
    public float percent = 0.4f;    //0.0 - 1.0
    public String name = "";
    public int urlAvatar = 0;
    public int urlAvatarChecked = 0;
    public boolean checked = false;
}
