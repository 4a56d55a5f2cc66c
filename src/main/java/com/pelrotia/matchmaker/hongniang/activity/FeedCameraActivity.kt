package com.pelrotia.matchmaker.hongniang.activity

import android.app.Activity

/**
 * Opens the camera screen for a feed, album or chat photo; the picture is written to path and the
 * result comes back to the caller under requestCode.
 */
object FeedCameraActivity {
    @JvmField
    val LAUNCHER = Launcher()

    @JvmStatic
    @JvmOverloads
    fun start(activity: Activity, path: String, requestCode: Int, fromChat: Boolean = false) {
        LAUNCHER.startForResult(activity, path, requestCode, fromChat)
    }

    class Launcher {
        fun launch(activity: Activity, path: String, requestCode: Int) {
            startForResult(activity, path, requestCode, false)
        }

        fun start(activity: Activity, path: String, requestCode: Int) {
            startForResult(activity, path, requestCode, false)
        }

        fun startForResult(activity: Activity, path: String, requestCode: Int, fromChat: Boolean) {
            CameraActvitiy.start(activity, path, requestCode)
        }
    }
}
