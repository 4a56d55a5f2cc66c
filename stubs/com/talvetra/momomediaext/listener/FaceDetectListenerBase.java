// Stand-in for the Momo media ext live engine SDK (camera, GPU, streaming; not served): engine events with empty defaults.
package com.talvetra.momomediaext.listener;

import com.talvetra.momomediaext.utils.MMLiveRoomParams;

public abstract class FaceDetectListenerBase implements FaceDetectListener {
    @Override
    public void onFaceDetected(int faceCount) {
    }

    public void onFpsChanged(int fps) {
    }

    public void onStateChanged(int state) {
    }

    public void onEngineError(MMLiveRoomParams.MMLivePushType pushType, int what, int extra) {
    }
}
