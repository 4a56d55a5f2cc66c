/*
 * Event carrying a single success flag, fixed at construction and read through isSuccess.
 */
package com.pelrotia.matchmaker.bean.eventbean;

/**
 * 微信绑定手机号结果事件
 */

public class WxBindPhoneEvent {
    private boolean isSuccess;

    public WxBindPhoneEvent(boolean isSuccess) {
        this.isSuccess = isSuccess;
    }

    public boolean isSuccess() {
        return isSuccess;
    }
}
