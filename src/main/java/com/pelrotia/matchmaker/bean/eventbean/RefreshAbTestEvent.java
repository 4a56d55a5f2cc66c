/*
 * Wraps a raw, untyped Map of configs and stores the caller's own reference.
 */
package com.pelrotia.matchmaker.bean.eventbean;

import java.util.Map;

public class RefreshAbTestEvent {

    public Map configs;

    public RefreshAbTestEvent(Map config){
        this.configs = config;
    }
}
