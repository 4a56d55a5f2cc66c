/*
 * Converts a list of chat messages delivered through a Handler message into report entries and
 * submits them as a group chat report. On what 8, every message in obj is appended to chatList and
 * its sender to userIds. Both are then serialized into params, and the request is sent.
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
import com.pelrotia.matchmaker.view.ProgressUtils

@SuppressLint("HandlerLeak")
class ChatGroupReportHandler(
    private val chatList: MutableList<ReportChatBean?>,
    private val userIds: MutableSet<String>,
    private val params: MutableMap<String, String?>,
    private val gson: Gson,
    private val fragment: ReportDialogFragment
    ) : Handler() {
    override fun handleMessage(msg: Message) {
        when (msg.what) {
            8 -> {
                msg.obj?.let {
                    val list = msg.obj as List<MomMessage>
                    if (ListUtil.isNotEmpty(list)) {
                        // Iterates from the last index down to 0, so the list's last message is
                        // added first.
                        for (index in list.size - 1 downTo 0) {
                            // No type check or filtering: every message becomes a text entry with
                            // its raw content.
                            list[index].run {
                                val beans = ReportChatBean()
                                beans.content = content
                                beans.id = from
                                beans.type = "text"
                                beans.time = (time / 1000).toString()
                                chatList.add(beans)
                                // userIds is a set, so a sender who appears in several messages is
                                // recorded once.
                                userIds.add(from)
                            }
                        }
                    }
                    if (!chatList.isEmpty()) params["infos"] = gson.toJson(chatList)
                    if (userIds.isNotEmpty()) params["users"] = gson.toJson(userIds)
                }

                // Sent even when obj was null, using whatever params already holds.
                ApiHelper.getApiService().reportChatGroup(params)
                    .compose(ResponseTransformer.handleResult())
                    .compose(TheadHelper.applySchedulers())
                    .subscribe({o -> onGroupReportSuccess(fragment, o) }, { t -> onGroupReportFailure(fragment, t) })
            }
        }
    }


    private fun onGroupReportSuccess(fragment: ReportDialogFragment, response: Any?) {
        ProgressUtils.dismiss()
        ToastUtil.show(fragment.resources?.getString(R.string.jubao_succeed))
        fragment.dismiss()
    }

    /**
     * The dialog stays open; only the commit view is enabled again.
     */
    private fun onGroupReportFailure(fragment: ReportDialogFragment, throwable: Throwable) {
        ProgressUtils.dismiss()
        fragment.tvCommit.isEnabled = true
    }
}
