/*
 * Fieldless event type whose only member is an empty public constructor.
 */
package com.pelrotia.matchmaker.bean;

/**
 * 刷新消息列表
 */
public class RefreshSessionEvent {
    public RefreshSessionEvent() {
    }
}
