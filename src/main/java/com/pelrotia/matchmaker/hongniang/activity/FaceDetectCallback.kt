/*
 * Turns face-detection callbacks into ChangeUIEvent posts on the EventBus, but only while the
 * activity reports isMatch() and HiGameKit.isMan() is false. A local counter throttles
 * face/no-face tips. The activity's callState and callMode fields, shared with the activity, track
 * how long no face has been seen during isFaceMatch(), so switch events post once per change
 * rather than on every frame.
 */
package com.pelrotia.matchmaker.hongniang.activity

import com.cosmos.mdlog.MDLog
import com.talvetra.momomediaext.listener.FaceDetectListenerBase
import com.pelrotia.matchmaker.bean.ChangeUIEvent
import com.pelrotia.matchmaker.hongniang.HiGameKit

import org.greenrobot.eventbus.EventBus

class FaceDetectCallback constructor(val activity: BeforVideoRoomActiviyV2, ) : FaceDetectListenerBase() {

    /**
     * Rises on every callback but is reset to 0 only at a tenth call inside the match branch, so
     * outside that branch it keeps growing.
     */
    private var detectCount = 0

    override fun onFaceDetected(faceNum: Int) {
        detectCount++
        MDLog.d("RoomMediaService", String.format("faceDetectd num:%1\$s", faceNum))
        if (activity.isMatch() && !HiGameKit.isMan()) {

            // the face tip is refreshed every 10 detections
            if (detectCount % 10 == 0) {
                if (faceNum > 0) {
                    EventBus.getDefault().post(ChangeUIEvent(1))
                    detectCount = 0
                } else {
                    EventBus.getDefault().post(ChangeUIEvent(0))
                    detectCount = 0
                }
            }

            if (activity.isFaceMatch()) {
                if (faceNum > 0) {
                    // Any detected face clears the run of faceless callbacks. Moving callMode from
                    // 0 to 1 makes event 2 post once per switch.
                    activity.callState = 0
                    if (activity.callMode == 0) {
                        EventBus.getDefault().post(ChangeUIEvent(2))
                        activity.callMode = 1
                    }
                } else {
                    activity.callState++
                }
                // more than 40 detections in a row without a face
                if (activity.callState > 40) {
                    // callMode 1 stops event 3 from repeating. For example, the 41st faceless
                    // callback in a row posts it and sets callMode to 0, so the next face posts
                    // event 2 again.
                    if (activity.callMode == 1) {
                        EventBus.getDefault().post(ChangeUIEvent(3))
                        activity.callMode = 0
                    }
                }
            }
        }
    }

}
