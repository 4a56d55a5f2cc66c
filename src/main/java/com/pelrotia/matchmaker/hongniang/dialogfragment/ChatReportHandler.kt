/*
 * Converts a list of chat messages delivered through a Handler message into report entries and
 * submits them as a single chat report. On what 8, the messages in obj are walked from last to
 * first. Voice messages are sent by audio URL, image messages by a URL read directly or from the
 * event's ext JSON, and all others as text. The entries are appended to chatList and serialized
 * into params under "infos", with no user set. On success, the handler posts a ReportResult
 * carrying the fragment's type on the default EventBus before dismissing the dialog.
 */
package com.pelrotia.matchmaker.hongniang.dialogfragment

import android.annotation.SuppressLint
import android.os.Handler
import android.os.Message
import com.google.gson.Gson
import com.talvetra.mmutil.toast.ToastUtil
import com.pelrotia.matchmaker.R
import com.pelrotia.matchmaker.bean.ReportChatBean
import com.pelrotia.matchmaker.bean.ReportResult
import com.pelrotia.matchmaker.hongniang.im.beans.MomMessage
import com.pelrotia.matchmaker.net.ApiHelper
import com.pelrotia.matchmaker.net.response.ResponseTransformer
import com.pelrotia.matchmaker.net.schedulers.TheadHelper
import com.pelrotia.matchmaker.util.ListUtil
import com.pelrotia.matchmaker.util.StringUtils2
import com.pelrotia.matchmaker.view.ProgressUtils
import org.greenrobot.eventbus.EventBus
import org.json.JSONObject

@SuppressLint("HandlerLeak")
class ChatReportHandler(
    private val chatList: MutableList<ReportChatBean?>,
    private val params: MutableMap<String, String?>,
    private val gson: Gson,
    private val fragment: ReportDialogFragment
) : Handler() {
    override fun handleMessage(msg: Message) {
        when (msg.what) {
            // Other what values are ignored. A null obj skips the conversion, but the request is
            // still sent.
            8 -> {
                msg.obj?.let {
                    val list = msg.obj as List<MomMessage>
                    if (ListUtil.isNotEmpty(list)) {
                        for (index in list.size - 1 downTo 0) {
                            list[index].run message@{
                                val beans = ReportChatBean()
                                beans.id = from
                                beans.time = (time / 1000).toString()
                                // 107: voice message, 110: image message
                                when (type) {
                                    107 -> {
                                        beans.content = audioUrl
                                        beans.type = "audio"
                                    }
                                    110 -> {
                                        val url = imageBig
                                        // An empty imageBig drops this message entirely. A value
                                        // starting with "http" is used as is; otherwise the URL
                                        // must come from the event's ext.
                                        if (!StringUtils2.isEmpty(url)) {
                                            if (url.startsWith("http")) {
                                                beans.content = url
                                            } else {
                                                event?.run {
                                                    if (StringUtils2.isEmpty(ext)) {
                                                        // Leaves only this message's block, so it adds
                                                        // nothing to chatList. A null event takes the same
                                                        // exit through the elvis branch.
                                                        return@message
                                                    }
                                                    // A missing imageUrl key yields an empty content
                                                    // string. A malformed ext throws JSONException out
                                                    // of handleMessage, and no request is sent.
                                                    beans.content = JSONObject(ext).optString("imageUrl")
                                                } ?: return@message
                                            }
                                            beans.type = "image"
                                        } else {
                                            return@message
                                        }
                                    }
                                    else -> {
                                        beans.content = content
                                        beans.type = "text"
                                    }
                                }
                                chatList.add(beans)
                            }
                        }
                    }
                    // Written only when chatList is non-empty, so an empty result leaves any
                    // earlier "infos" value in place.
                    if (!chatList.isEmpty()) params["infos"] = gson.toJson(chatList)
                }

                ApiHelper.getApiService().reportChatSingle(params)
                    .compose(ResponseTransformer.handleResult())
                    .compose(TheadHelper.applySchedulers())
                    .subscribe({o -> onSingleReportSuccess(fragment, o) }, { t -> onSingleReportFailure(fragment, t) })
            }
        }
    }

    private fun onSingleReportSuccess(fragment: ReportDialogFragment, response: Any?) {
        ProgressUtils.dismiss()
        ToastUtil.show(fragment.resources?.getString(R.string.jubao_succeed))
        // Posted before dismiss, while the fragment's type is still read from it.
        EventBus.getDefault().post(ReportResult(fragment.type))
        fragment.dismiss()
    }

    private fun onSingleReportFailure(fragment: ReportDialogFragment, throwable: Throwable) {
        ProgressUtils.dismiss()
        // The dialog stays open with its commit view enabled again; the throwable is not used.
        fragment.tvCommit.isEnabled = true
    }
}
