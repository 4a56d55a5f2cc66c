/*
 * Lifecycle contract: set a listener, start with host, port, room, token and heartbeat interval,
 * then leave, stop and release.
 */
package com.talvetra.baseroom.im.service;

public interface DeviceInfo {
    void setListener(ImServiceListener listener);

    void start(String host, int port, String roomId, String token, int heartbeatInterval);

    void leaveRoom(String roomId);

    void stop();

    void release();
}
