package com.pelrotia.matchmaker.bean.eventbean;

/**
 * 关闭页面废弃当前
 */
public class OnCloseEvent {
}
