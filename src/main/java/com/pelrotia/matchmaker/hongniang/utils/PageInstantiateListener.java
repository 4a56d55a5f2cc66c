/*
 * A callback interface with one method, onPageInstantiated, that takes no arguments.
 */
package com.pelrotia.matchmaker.hongniang.utils;

public interface PageInstantiateListener {
    void onPageInstantiated();
}
