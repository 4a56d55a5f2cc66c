/*
 * Holds price settings as a tree: the same type is reused for message, audio, video and match
 * sub-configs, each with its own item list and level. Getters return fields unchanged, except
 * getList, which replaces null with an empty list.
 */
package com.pelrotia.matchmaker.bean;

import java.util.ArrayList;

public class PriceSettingV2 {

    /** 价格列表 */
    public ArrayList<PriceSettingItem> list;
    /** 用户等级 */
    public int charmLv;
    public int userConfig ;

    /**
     * Each sub-config has its own nested config fields as well; the getters below return them as
     * stored, null included.
     */
    public PriceSettingV2 messageConfig;
    public PriceSettingV2 audioConfig;
    public PriceSettingV2 videoConfig;
    public PriceSettingV2 audioMatchConfig;
    public PriceSettingV2 videoMatchConfig;
    public String audioNoDisturbSwitch;
    public String videoNoDisturbSwitch;

    public ArrayList<PriceSettingItem> getList() {
        // The empty list is new on every call and never stored, so adding to it leaves the bean
        // unchanged; assign list to keep items.
        return list == null ? new ArrayList<PriceSettingItem>() : list;
    }

    public int getCharmLv() {
        return charmLv;
    }

    public int getUserConfig() {
        return userConfig;
    }

    public PriceSettingV2 getMessageConfig() {
        return messageConfig;
    }

    public PriceSettingV2 getAudioConfig() {
        return audioConfig;
    }

    public PriceSettingV2 getVideoConfig() {
        return videoConfig;
    }

    public PriceSettingV2 getAudioMatchConfig() {
        return audioMatchConfig;
    }

    public PriceSettingV2 getVideoMatchConfig() {
        return videoMatchConfig;
    }

    public String getAudioNoDisturbSwitch() {
        return audioNoDisturbSwitch;
    }

    public String getVideoNoDisturbSwitch() {
        return videoNoDisturbSwitch;
    }

    /**
     * Static nested class with only public fields, so items can be created without a
     * PriceSettingV2 instance.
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
