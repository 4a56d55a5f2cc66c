package com.dorviria.pub.push.api;

/**
 * Adds connect, retry and disconnect callbacks on top of the full BasePushControl contract, which
 * implementers must also provide.
 */
public interface PushStateListener extends BasePushControl{
    void onConnected();

    void onRetry();

    void onDisconnected();
}
