/*
 * Carries an integer init type, set at construction and publicly writable afterwards.
 */
package com.pelrotia.matchmaker.bean.eventbean;

public class InitDynamicLoadEvent {

    /**
     * type 1 初始化完成 2 数据已配置完，但是依然要进入登录流程
     */
    public int initType;

    public InitDynamicLoadEvent(int initType) {
        this.initType = initType;
    }
}
