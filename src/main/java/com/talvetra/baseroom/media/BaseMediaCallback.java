/*
 * Adapter for media-engine callbacks in which every method has an empty body. A subclass overrides
 * only the events it handles, such as join and rejoin success, network quality, errors, volume,
 * offline users, and audio or video state changes.
 */
package com.talvetra.baseroom.media;

import java.util.Map;

public abstract class BaseMediaCallback {

    public void onJoinMediaSuccess(String channel, long uid) {
    }

    public void onRejoinMediaSuccess(String channel, long uid) {
    }

    public void onNetworkQuality(int qualityCode, int downQuality, int upQuality) {
    }

    public void onMediaError(long what, int extra, String info, boolean postErrorToBus) {
    }

    public void onLocalJoinFailed() {
    }

    public void onAudioVolumeIndication(Map<String, String> volume) {
    }

    public void onUserOffline(long uid) {
    }

    public void onFirstRemoteVideoDecoded(long uid) {
    }

    public void onFaceDetected(int score) {
    }

    public void onUserAudioStateChanged(boolean enabled, long uid) {
    }

    public void onUserVideoStateChanged(boolean enabled, long uid) {
    }
}
