package com.pelrotia.matchmaker.bean.eventbean;

/**
 * 超级心动购买成功 3 秒后弹窗弹再销毁 SuperBuyDestory 这个页面
 *
 */
public class SuperBuyDestory {
    /**
     * type 1.匹配到了 type2匹配到之后礼物都播放完销毁超时弹窗信息
     */
    public int type;
    public String userId;

    /**
     * Both values are stored as given, and type is not checked against 1 or 2.
     */
    public SuperBuyDestory(int type, String userId) {
        this.type = type;
        this.userId = userId;
    }
}
