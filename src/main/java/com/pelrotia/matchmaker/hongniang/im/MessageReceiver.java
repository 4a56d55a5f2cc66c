/*
 * Another OnMessageReceiveListener subtype with nothing added beyond the parent's methods.
 */
package com.pelrotia.matchmaker.hongniang.im;

public interface MessageReceiver extends OnMessageReceiveListener {
}
