/*
 * Holds one user's card data as public fields with no logic: profile strings, gift counts with a
 * list of quality gifts, medals, verification flags and a UserTag.
 */
package com.pelrotia.matchmaker.bean;

import com.pelrotia.matchmaker.bean.eventbean.RoomMessageEvent;
import com.pelrotia.matchmaker.hongniang.activity.gift.NormalGiftBean;

import java.util.ArrayList;
import java.util.List;

public class FamliyCard {

    public boolean followFlag;
    public String iconUrl;

    public String iconBorder;
    public String iconBorderEtime;
    public int remoteType;
    public int remoteStatus;
    public int guardStatus;

    /**
     * 实名认证 - 2，形象认证 - 4
     */
    public int realFlag;
    public int realPersonStatus;
    public int lightGiftNums; // 品质礼物总数
    public int allGiftNums; // 礼物总数
    public ArrayList<NormalGiftBean> lightGiftInfos; //品质礼物

    public int angelLv;
    public int angelType;
    public List<RoomMessageEvent.MedalsBean> medals;

    /**
     * Age, height and sex are Strings here, so numeric checks on them need parsing, while status
     * and type are ints.
     */
    public String age;
    public String avatar;
    public String city;
    public String declaration;
    public String height;
    public String name;
    public String province;
    public String sex;
    public String uid;
    public int status;
    public int type;

    public String friendFlag; //互相好友标记
    public String phoneFlag; //手机认证标记
    public String makerFlag; //红娘认证标记
    public int makerLv; //红娘等级

    public UserTag userTag;
}
