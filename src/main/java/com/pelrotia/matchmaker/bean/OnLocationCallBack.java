/*
 * Single-method callback through which a LocationResponse is handed to the implementer.
 */
package com.pelrotia.matchmaker.bean;

/**
 * Description: 接口回调---返回定位信息
 */
public interface OnLocationCallBack {
    void onCallBack(LocationResponse bean);
}
