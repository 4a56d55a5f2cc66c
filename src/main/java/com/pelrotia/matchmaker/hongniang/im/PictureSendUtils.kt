/*
 * Uploads chat pictures one at a time from a shared queue and reports each result on the EventBus.
 * addImage enqueues a picture and starts a run if none is going. A coroutine takes the queue head,
 * compresses its file and uploads it. The success or error callback posts a ChatPictureEvent and
 * then takes the next head, or clears sending when the queue is empty.
 */
package com.pelrotia.matchmaker.hongniang.im

import android.annotation.SuppressLint
import com.cosmos.mdlog.MDLog
import com.pelrotia.matchmaker.GameApplication
import com.pelrotia.matchmaker.bean.UpLoadImg
import com.pelrotia.matchmaker.bean.UploadImageBean
import com.pelrotia.matchmaker.bean.eventbean.ChatPictureEvent
import com.pelrotia.matchmaker.hongniang.HiGameKit
import com.pelrotia.matchmaker.hongniang.socket.room.ChatMessageBuilder
import com.pelrotia.matchmaker.net.ApiHelper
import com.pelrotia.matchmaker.net.response.ResponseTransformer
import com.pelrotia.matchmaker.net.schedulers.TheadHelper
import com.pelrotia.matchmaker.util.ListUtil
import com.pelrotia.matchmaker.util.StringUtils2
import id.zelory.compressor.Compressor
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import okhttp3.MediaType
import okhttp3.RequestBody
import org.greenrobot.eventbus.EventBus
import java.io.File

class PictureSendUtils {

    /**
     * True from the start of a run until a callback finds the queue empty; while it is true,
     * addImage only enqueues and leaves the running chain to pick the picture up.
     */
    var sending = false
    var pendingImages = arrayListOf<UploadImageBean>()

    private object SingletonHolder {
        val instance = PictureSendUtils()
    }

    @Synchronized
    private fun onUploadSuccess(bean: UploadImageBean?, img: UpLoadImg) {
        // Both posted URLs come from the same returned guid: "_L.jpg" for the large image and
        // "_S.jpg" for the small one.
        MDLog.i("xxxx",img.guid + ":::" + buildImageUrl(bean?.source, img.guid, "_L.jpg"))
        EventBus.getDefault().post(
            ChatPictureEvent(
                bean?.bizId,
                bean?.uid,
                bean?.msgId,
                buildImageUrl(bean?.source, img.guid, "_L.jpg"),
                buildImageUrl(bean?.source, img.guid, "_S.jpg"),
                bean?.imageWidth,
                bean?.imageHeight
            )
        )
        // Continuing from the callback keeps uploads serial: the next picture starts only after
        // the previous one has finished.
        if (ListUtil.isNotEmpty(pendingImages)) {
            startCompressImage()
        } else {
            sending = false
        }
    }

    @Synchronized
    private fun onUploadError(bean: UploadImageBean?, it: Throwable) {
        // Every dequeued picture produces one event, even on failure, with empty URL and size
        // strings in place of real values.
        EventBus.getDefault().post(ChatPictureEvent(bean?.bizId, bean?.uid, bean?.msgId, "", "", "", ""))
        if (ListUtil.isNotEmpty(pendingImages)) {
            startCompressImage()
        } else {
            sending = false
        }
    }

    @Synchronized
    fun addImage(uploadImageBean: UploadImageBean) {
        // Runs under the same lock as the callbacks and the dequeue, so a picture added while a
        // run ends is either taken by that run or starts a new one.
        pendingImages.add(uploadImageBean)
        if (sending) {
            // do nothing
        } else {
            startCompressImage()
        }
    }

    private fun startCompressImage() {
        sending = true

        GlobalScope.launch {
            // The head leaves the queue before its upload is started; the callbacks then move
            // on to the next head.
            val head = synchronized(this@PictureSendUtils) {
                if (!ListUtil.isNotEmpty(pendingImages)) null else pendingImages.removeAt(0)
            } ?: return@launch

            try {
                // Any exception from compression or from building the request goes to
                // onUploadError, so the queue keeps moving.
                val compressImage =
                    Compressor.compress(GameApplication.getContext(), File(head.tempPath))
                uploadImage(head, compressImage)
            } catch (e: Exception) {
                onUploadError(head, e)
            }
        }
    }

    private fun buildImageUrl(source: String?, guid: String?, suffix: String): String {
        // The guid must have more than four characters. For example, source "chat" and guid
        // "abcdef12" give /chat/ab/cd/abcdef12 plus the suffix.
        if (StringUtils2.isNotEmpty(guid) && guid!!.length > 4) {
            return "https://images.example/$source/${guid.subSequence(
                0,
                2
            )}/${guid.subSequence(2, 4)}/$guid$suffix"
        }
        return ""
    }

    @SuppressLint("CheckResult")
    private fun uploadImage(bean: UploadImageBean?, file: File) {
        val hashMap = HashMap<String, RequestBody>()
        // The map key puts a quoted, random two-character filename after the field name "image".
        hashMap["image\"; filename=\"${ChatMessageBuilder.randomAlphanumeric(2)}"] =
            RequestBody.create(MediaType.parse("image/png"), file)

        ApiHelper.getApiService().upLoadImg(
            bean?.isUserAvatar,
            bean?.source,
            HiGameKit.readCurrentUserTokenFromFile(),
            ApiHelper.device_id,
            hashMap
        )
            .compose(ResponseTransformer.handleNoToast())
            .compose(TheadHelper.applySchedulers())
            .subscribe({
                onUploadSuccess(bean, it)
            }, {
                onUploadError(bean, it)
            })
    }

    companion object {
        /**
         * Every caller shares this one instance, and with it one queue and one sending flag.
         */
        val instance = PictureSendUtils.SingletonHolder.instance
    }

}
