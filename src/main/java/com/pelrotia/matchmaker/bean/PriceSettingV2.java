package com.pelrotia.matchmaker.bean;

import java.util.ArrayList;

public class PriceSettingV2 {

    /** 价格列表 */
    public ArrayList<PriceSettingItem> list;
    /** 用户等级 */
    public int charmLv;
    public int userConfig ;

    /**
     * Each item keeps its price as a string, its condition and key as ints.
     */
    public static class PriceSettingItem{
        /** 价格条件 */
        public int con;
        /** 价格条件用到的key */
        public int key;
        /** 价格 */
        public String value;
    }

}
