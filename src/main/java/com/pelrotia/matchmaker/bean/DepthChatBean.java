/*
 * Holds depth-chat statistics and display data in public fields. The empty constructor leaves the
 * ints at 0, promotion false and the lists and strings null. depthChatNumLv holds boxed Integers,
 * so unboxing a null element throws.
 */
package com.pelrotia.matchmaker.bean;

import java.util.List;

public class DepthChatBean {
    public DepthChatBean() {
    }

    /**
     * 聊天人数
     */
    public int chatNums;
    /**
     * 累计深聊次数
     */
    public int depthChatLv;
    /**
     * 深聊标签
     */
    public String msgCostLab;
    /**
     * 是否推荐
     */
    public boolean promotion;
    /**
     * 显示标签
     */
    public List<String> depthChatIncome;
    /**
     * 深聊权益 消息
     */
    public String msgIncome;
    /**
     * 深聊权益 icon 和次数
     */
    public List<Integer> depthChatNumLv;
    /**
     * 头部消息
     */
    public List<String> topBannerMsg;
    /**
     * 图例说明
     */
    public String illustrateUrl;

}
