/*
 * Implements the camera state listener with empty callbacks, so opening or failing the camera
 * triggers nothing.
 */
package com.pelrotia.matchmaker.hongniang.activity

import android.hardware.Camera
import com.core.glcore.camera.CameraHelper

internal class CameraCallback : CameraHelper.CameraStateListener {
    override fun onCameraOpened(camera: Camera?) {
    }

    override fun onCameraFailed() {
    }
}
