package com.pelrotia.matchmaker.hongniang.view.floatview

import com.talvetra.momomediaext.listener.FaceDetectListenerBase
import com.pelrotia.matchmaker.bean.WidgetChangeUIEvent
import kotlin.jvm.internal.Ref
import org.greenrobot.eventbus.EventBus

/**
 * Drives the match UI from faceCount: every 10th call posts 1 if faceCount > 0, else 0. More than 40 consecutive
 * calls with faceCount <= 0 post 3 once; the next faceCount > 0 posts 2.
 */
class FaceCallback(private val count: Ref.IntRef,
                            private val owner: VideoFaceFloatView) : FaceDetectListenerBase() {
    override fun onFaceDetected(faceCount: Int) {
        count.element++
        if (count.element % 10 == 0) {

            if (faceCount > 0) {
                EventBus.getDefault().post(WidgetChangeUIEvent(1))
                count.element= 0
            } else {
                EventBus.getDefault().post(WidgetChangeUIEvent(0))
                count.element= 0
            }
        }

        if (faceCount > 0) {
            owner.mFaceTimes = 0
            if (owner.faceMatch == 0) {
                EventBus.getDefault().post(WidgetChangeUIEvent(2))
                owner.faceMatch = 1

            }
        } else {
            owner.mFaceTimes++
        }
        // faceMatch 0 keeps this from posting 3 again until a call with faceCount > 0 resets it.
        if (owner.mFaceTimes > 40 && owner.faceMatch == 1) {
            EventBus.getDefault().post(WidgetChangeUIEvent(3))
            owner.faceMatch = 0
        }
    }

}
