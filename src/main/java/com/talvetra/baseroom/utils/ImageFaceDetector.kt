/*
 * Starts the face SDK through FaceSdkHelper with the app context. It records in a shared companion
 * flag whether the reported status means success; onResult does nothing.
 */
package com.talvetra.baseroom.utils

import com.talvetra.baseutil.SdkInitListener
import com.pelrotia.matchmaker.MomoKit

/**
 * Desc: 图片人脸识别
 **/
class ImageFaceDetector {

    companion object {

        /**
         * Shared by all instances and rewritten on every status callback, so a later status can
         * reset it to false.
         */
        private var isInit = false

        fun init() {
            FaceSdkHelper.init(
                MomoKit.getContext(), object : SdkInitListener {

                    override fun onResult(success: Boolean) {
                    }

                    // 状态 1 或 4 表示初始化成功
                    override fun onStatus(status: Int) {
                        isInit = status == 1 || status == 4
                    }

                }
            )
        }
    }
}
