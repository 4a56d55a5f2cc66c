/*
 * Recharge display flags: isShow as an int, plus a discount version number and a discount boolean.
 */
package com.pelrotia.matchmaker.bean;

/**
 * 显示充值
 */
public class ShowRecharge  {

    public int isShow;
    public int androidDisccountVersion;
    public boolean androidDisccount;            //是否给用户设置折扣
}
