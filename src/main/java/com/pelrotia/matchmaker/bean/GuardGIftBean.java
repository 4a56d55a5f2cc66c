/*
 * Data holder that groups a GiftEffect and its effect elements with parallel lists of avatars and
 * names, plus an int type. Its toString prints only giftEffect, avatarList and nameList, so
 * elements and type never appear in log output.
 */
package com.pelrotia.matchmaker.bean;

import com.pelrotia.matchmaker.bean.eventbean.AngleEffectBean;
import com.pelrotia.matchmaker.bean.eventbean.GiftEffect;

import java.util.List;

/**
 * guard礼物bean
 */
public class GuardGIftBean {

    public GiftEffect giftEffect;
    public List<AngleEffectBean.EffectElement> elements;
    public List<String> avatarList;
    public List<String> nameList;

    public int type;

    @Override
    public String toString() {
        return "GuardGIftBean{" +
                "giftEffect=" + giftEffect +
                ", avatarList=" + avatarList +
                ", nameList=" + nameList +
                '}';
    }
}
