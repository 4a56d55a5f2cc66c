/*
 * Shows a video's opening frame in an ImageView. loadFirstFrame wraps the view and URL in a task
 * and hands it to TaskExecutor along with the view's id. The task decodes the frame in
 * executeTask, and the success callback puts the bitmap on the view.
 */
package com.pelrotia.matchmaker.hongniang.adapter

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.media.MediaMetadataRetriever
import android.os.Build
import android.widget.ImageView

import androidx.annotation.RequiresApi

import com.talvetra.mmutil.s.TaskExecutor

import java.io.IOException
import java.util.HashMap

object VideoFirstFrameUtil {
    fun loadFirstFrame(img: ImageView, url: String) {
        val task = LoadFirstFrameTask(img, url)
        TaskExecutor.execute(img.id, task)
    }

    class LoadFirstFrameTask(val imageView: ImageView, val videoUrl: String) : TaskExecutor.BackgroundTask<Any?, Any?, Bitmap?>() {
        @RequiresApi(api = Build.VERSION_CODES.ICE_CREAM_SANDWICH)
        @Throws(IOException::class)
        override fun executeTask(vararg objects: Any?): Bitmap? {
            val media = MediaMetadataRetriever()
            try {
                // The overload with a header map lets the retriever open a remote URL; the map is
                // empty, so no extra request headers are sent.
                media.setDataSource(videoUrl, HashMap())
                val frameData: Bitmap?
                frameData = media.getFrameAtTime(0)
                return frameData
            } finally {
                // Runs even when setDataSource throws, so the native retriever is released on
                // every path.
                media.release()
            }
        }

        override fun onTaskSuccess(result: Bitmap?) {
            showBitmap(result)
        }

        override fun onTaskError(e: Exception) {
            super.onTaskError(e)
        }

        @SuppressLint("MDLogUse")
        private fun showBitmap(bitmap: Bitmap?) {
            imageView.setImageBitmap(bitmap)
            // The bitmap is also stored as the view's tag so it can be read back from the view; a
            // null result clears both the image and the tag.
            imageView.tag = bitmap
        }

    }
}
