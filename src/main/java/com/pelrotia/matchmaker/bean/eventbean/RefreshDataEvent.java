package com.pelrotia.matchmaker.bean.eventbean;

/**
 * 刷新首页Banner等操作
 *
 */
public class RefreshDataEvent {
}
