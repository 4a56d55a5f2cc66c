/*
 * Carries feed data: the zero-based feed position, the accumulated item list and the count of
 * items still to read.
 */
package com.pelrotia.matchmaker.bean;

import com.pelrotia.matchmaker.hongniang.bean.FeedItemData;

import java.util.ArrayList;

public class DynamicDataBean {
    //feed下标，从0开始
    public int index;
    //组件累计
    public ArrayList<FeedItemData> infos;
    //读取剩余组件数
    public int remain;
}
