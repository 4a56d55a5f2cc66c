package com.pelrotia.matchmaker.bean.eventbean;

/**
 * 缘分钱包  视频倒计时结束需要调用list接口
 *
 */
public class LoveRoomRefreshEvent {
}
