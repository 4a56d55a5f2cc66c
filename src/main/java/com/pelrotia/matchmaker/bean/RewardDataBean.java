/*
 * Public-field holder pairing a remaining count and an index with task maps and a list of
 * RewardItemData entries.
 */
package com.pelrotia.matchmaker.bean;

import java.util.ArrayList;
import java.util.HashMap;

public class RewardDataBean {
    // 剩余人次
    public int remain;

    //任务
    public ArrayList<HashMap<String, String>> task;
    public int index;

    public ArrayList<RewardItemData> infos;
}
