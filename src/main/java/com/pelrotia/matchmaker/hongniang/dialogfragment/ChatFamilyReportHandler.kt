/*
 * Converts a list of chat messages delivered through a Handler message into report entries and
 * submits them as a family chat report. On what 8, each message in obj becomes a ReportChatBean
 * appended to chatList, and its sender is added to userIds. Both collections are then written as
 * JSON into params under "infos" and "users", and the request is sent with params. The callbacks
 * close the progress indicator and either dismiss the dialog fragment or re-enable its commit
 * view.
 */
package com.pelrotia.matchmaker.hongniang.dialogfragment

import android.annotation.SuppressLint
import android.os.Handler
import android.os.Message
import com.google.gson.Gson
import com.talvetra.mmutil.toast.ToastUtil
import com.pelrotia.matchmaker.R
import com.pelrotia.matchmaker.bean.ReportChatBean
import com.pelrotia.matchmaker.hongniang.im.beans.MomMessage
import com.pelrotia.matchmaker.net.ApiHelper
import com.pelrotia.matchmaker.net.response.ResponseTransformer
import com.pelrotia.matchmaker.net.schedulers.TheadHelper
import com.pelrotia.matchmaker.util.ListUtil
import com.pelrotia.matchmaker.util.StringUtils2
import com.pelrotia.matchmaker.view.ProgressUtils
import org.json.JSONObject

/**
 * The list, set and map come from the caller and are changed in place. Nothing here clears them,
 * so a later message appends to the entries already present.
 */
@SuppressLint("HandlerLeak")
class ChatFamilyReportHandler(
    private val chatList: MutableList<ReportChatBean?>,
    private val userIds: MutableSet<String>,
    private val params: MutableMap<String, String?>,
    private val gson: Gson,
    private val fragment: ReportDialogFragment
) : Handler() {
    override fun handleMessage(msg: Message) {
        when (msg.what) {
            // Any other what value is ignored. A null obj skips the conversion, but the request
            // below is still sent with params as they stand.
            8 -> {
                msg.obj?.let {
                    val list = msg.obj as List<MomMessage>
                    if (ListUtil.isNotEmpty(list)) {
                        // Walks the list in reverse, so with three messages the entries are added
                        // from indices 2, 1 and 0.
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
                                        if (!StringUtils2.isEmpty(url)) {
                                            if (url.startsWith("http")) {
                                                beans.content = url
                                            } else {
                                                event?.run {
                                                    if (StringUtils2.isEmpty(ext)) {
                                                        // return@message leaves only this message's run
                                                        // block: neither chatList nor userIds gets an entry
                                                        // for it, and the loop moves on.
                                                        return@message
                                                    }
                                                    // optString gives an empty string when the key is
                                                    // missing. A malformed ext throws JSONException out
                                                    // of handleMessage, so no request is sent.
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
                                userIds.add(from)
                            }
                        }
                    }
                    // A key is written only when its collection is non-empty. Otherwise params
                    // keeps whatever value that key already had.
                    if (!chatList.isEmpty()) params["infos"] = gson.toJson(chatList)
                    if (userIds.isNotEmpty()) params["users"] = gson.toJson(userIds)
                }

                ApiHelper.getApiService().reportChatFamily(params)
                    .compose(ResponseTransformer.handleResult())
                    .compose(TheadHelper.applySchedulers())
                    .subscribe({o -> onFamilyReportSuccess(fragment, o) }, { t -> onFamilyReportFailure(fragment, t) })
            }
        }
    }

    private fun onFamilyReportSuccess(fragment: ReportDialogFragment, response: Any?) {
        ProgressUtils.dismiss()
        ToastUtil.show(fragment.resources?.getString(R.string.jubao_succeed))
        fragment.dismiss()
    }

    /**
     * Leaves the dialog open and only re-enables the commit view; the throwable is not read.
     */
    private fun onFamilyReportFailure(fragment: ReportDialogFragment, throwable: Throwable) {
        ProgressUtils.dismiss()
        fragment.tvCommit.isEnabled = true
    }
}
