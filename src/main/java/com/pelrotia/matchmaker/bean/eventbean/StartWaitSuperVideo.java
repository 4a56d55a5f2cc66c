package com.pelrotia.matchmaker.bean.eventbean;

/**
 * 首页超级心动购买成功后 开始自动匹配时会发送该事件开始轮询超级心动的在线数量
 *
 */
public class StartWaitSuperVideo {
}
