/*
 * Event holding a login code and an error code, both public strings set after construction.
 */
package com.pelrotia.matchmaker.bean.eventbean;

/**
 * 微信登录结果事件
 */

public class WxLoginEvent {
    public String code;
    public String errCode;

    public WxLoginEvent() {
    }
}
