package com.pelrotia.matchmaker.hongniang.delegate;

/**
 * Declares no methods, so implementing it adds no behaviour.
 */
public interface ProfileDelegate {
}
