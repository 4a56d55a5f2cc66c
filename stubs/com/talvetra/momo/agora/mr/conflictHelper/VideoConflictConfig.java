// Stand-in for the Momo agora helper (video call SDK; not served): the businesses that compete for camera and microphone.
package com.talvetra.momo.agora.mr.conflictHelper;

public class VideoConflictConfig {
    public enum BusinessType {
        VIDEO_CALL,
        VOICE_CALL,
        LIVE_ROOM,
        VIDEO_RECORD
    }
}
