/*
 * Engine listener for the room-creation screen that keeps the base face-detect handling and also
 * reports engine errors to event logging.
 */
package com.pelrotia.matchmaker.hongniang.activity;

import com.talvetra.momomediaext.listener.FaceDetectListenerBase;
import com.talvetra.momomediaext.utils.MMLiveRoomParams;
import com.pelrotia.matchmaker.util.LogEventUtils;

class CreateRoomEngineListener extends FaceDetectListenerBase  {
    final CreateRoomActiviy activity;

    CreateRoomEngineListener(CreateRoomActiviy activity) {
        this.activity = activity;
    }

    @Override
    public void onEngineError(MMLiveRoomParams.MMLivePushType livePushType, int what, int extra) {
        super.onEngineError(livePushType, what, extra);

        // The error codes what and extra are recorded unchanged inside the extra string.
        LogEventUtils.logEventWithExtra("media_error_throw", "createRoomActivity what=>"+what+"||extra=>"+extra+"||info=>onEngineError");
    }
}
