/*
 * Holds no fields, so an instance conveys meaning by its type alone.
 */
package com.pelrotia.matchmaker.bean.eventbean;

/**
 * Description:创建群聊
 */
public class CreateGroupEvent {
    public CreateGroupEvent() {
    }
}
