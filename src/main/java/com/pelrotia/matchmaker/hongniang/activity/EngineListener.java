/*
 * Face-detection listener given to the preview engine; it holds the activity and ignores
 * frame-rate changes.
 */
package com.pelrotia.matchmaker.hongniang.activity;

import com.talvetra.momomediaext.listener.FaceDetectListenerBase;

class EngineListener extends FaceDetectListenerBase {

    private final BeforVideoRoomActiviy activiy;

    EngineListener(BeforVideoRoomActiviy activiy) {
        this.activiy = activiy;
    }

    @Override
    public void onFpsChanged(int fps) {

    }
}
