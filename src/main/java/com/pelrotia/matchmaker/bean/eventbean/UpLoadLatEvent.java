package com.pelrotia.matchmaker.bean.eventbean;

/**
 * 上传经纬度指标信息
 *
 */
public class UpLoadLatEvent {
}
