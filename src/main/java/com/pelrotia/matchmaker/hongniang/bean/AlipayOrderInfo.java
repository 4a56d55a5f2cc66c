/*
 * Holds an Alipay trade number and a parameter string.
 */
package com.pelrotia.matchmaker.hongniang.bean;

public class AlipayOrderInfo {

    public AlipayOrderInfo() {
    }

    public String trade_no;
    public String paramStr;
}
