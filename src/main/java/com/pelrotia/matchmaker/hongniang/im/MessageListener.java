/*
 * Subtype of OnMessageReceiveListener that declares no members of its own.
 */
package com.pelrotia.matchmaker.hongniang.im;

public interface MessageListener extends OnMessageReceiveListener {
}
