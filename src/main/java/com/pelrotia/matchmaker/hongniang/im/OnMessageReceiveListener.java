/*
 * Receives each event with its action string; reloadData is optional and empty by default.
 */
package com.pelrotia.matchmaker.hongniang.im;

public interface OnMessageReceiveListener {

    void momoEventReceive(String action, Object event);

    default void reloadData() {
    }
}
