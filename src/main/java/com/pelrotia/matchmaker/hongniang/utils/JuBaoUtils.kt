/*
 * Files a report against a one-to-one chat: the reporter comes from HiGameKit, the reported user
 * from UserAvatarManager, and recent session history is fetched through MessageDistributor.
 * Control runs from reportChatMe to the lookup callback to getChatRecord, which registers a
 * Handler and asks for history. The upload happens later, inside that Handler, when a reply with
 * what 8 arrives.
 */
package com.pelrotia.matchmaker.hongniang.utils

import android.annotation.SuppressLint
import android.os.Handler
import android.os.Message
import com.google.gson.Gson
import com.pelrotia.matchmaker.bean.ReportChatBean
import com.pelrotia.matchmaker.bean.ReportChatUserBean
import com.pelrotia.matchmaker.hongniang.HiGameKit
import com.pelrotia.matchmaker.hongniang.callback.MessageDistributor
import com.pelrotia.matchmaker.hongniang.im.beans.PhotoMomMessage
import com.pelrotia.matchmaker.hongniang.im.beans.UsersBean
import com.pelrotia.matchmaker.net.ApiHelper
import com.pelrotia.matchmaker.net.response.ResponseTransformer
import com.pelrotia.matchmaker.net.schedulers.TheadHelper
import com.pelrotia.matchmaker.util.ListUtil
import com.pelrotia.matchmaker.util.StringUtils
import org.json.JSONObject

class JuBaoUtils {

    companion object {



        @SuppressLint("CheckResult")
        private fun getChatRecord(sessionId : String, reportUser : ReportChatUserBean, reportedUser : ReportChatUserBean) {
            val gson = Gson()

            val chatList = ArrayList<ReportChatBean>()

            // Request body for reportChatSingle: both user beans go as JSON strings, and infos is
            // added only after history has been converted.
            val map = HashMap<String, Any>()
            map["report_type"] = "-1"
            map["report_user"] = gson.toJson(reportUser)
            map["reported_user"] = gson.toJson(reportedUser)

            // Handler() binds to the Looper of the thread calling getChatRecord, so that thread
            // needs one and handleMessage runs there; map and chatList are captured per report.
            @SuppressLint("HandlerLeak")
            val handler = object : Handler() {

                override fun handleMessage(msg: Message) {
                    // Only replies with what 8 trigger the upload; any other message is ignored.
                    if (msg.what == 8) {
                        if (msg.obj != null) {
                            val list = msg.obj as List<PhotoMomMessage>
                            if (ListUtil.isNotEmpty(list)) {
                                // Walks from last to first, so chatList holds the loaded messages
                                // in reverse order.
                                for (i in list.indices.reversed()) {
                                    val reportChatBean = ReportChatBean()
                                    reportChatBean.id = list[i].from
                                    // Divides the stored time by 1000 and sends it as a string,
                                    // e.g. 1700000000123 becomes "1700000000".
                                    reportChatBean.time = (list[i].time / 1000).toString()
                                    when {
                                        107 == list[i].type -> {
                                            //audio
                                            reportChatBean.content = list[i].audioUrl
                                            reportChatBean.type = "audio"
                                            chatList.add(reportChatBean)
                                        }
                                        110 == list[i].type -> {
                                            // An image message with no imageBig is left out of the
                                            // report.
                                            if (StringUtils.isEmpty(list[i].imageBig)) {

                                            } else {
                                                //图片
                                                if (list[i].imageBig.startsWith("http")) {
                                                    reportChatBean.content = list[i].imageBig
                                                } else {
                                                    // When a non-http image link can only come from
                                                    // event.ext and that is absent, continue drops the
                                                    // message, so no empty image entry is added.
                                                    if(list[i].event == null) continue
                                                    if(StringUtils.isEmpty(list[i].event.ext)) continue

                                                    // A non-http imageBig falls back to imageUrl in the
                                                    // event.ext JSON; optString yields an empty string
                                                    // if the key is missing, while malformed JSON makes
                                                    // JSONObject throw.
                                                    val eventObj  = JSONObject(list[i].event.ext)
                                                    reportChatBean.content = eventObj.optString("imageUrl")
                                                }
                                                reportChatBean.type = "image"
                                                chatList.add(reportChatBean)
                                            }
                                        }
                                        else -> {
                                            // Every type other than 107 and 110 is reported as
                                            // text with its content.
                                            reportChatBean.content = list[i].content
                                            reportChatBean.type = "text"
                                            chatList.add(reportChatBean)
                                        }

                                    }

                                }
                            }
                            // With no convertible messages, infos is omitted and the report still
                            // goes out with only the type and user fields.
                            if (chatList.isNotEmpty()) {
                                map["infos"] = gson.toJson(chatList)
                            }
                        }

                        // The upload runs even when msg.obj is null; both the result and any error
                        // are discarded.
                        ApiHelper.getApiService().reportChatSingle(map)
                            .compose(ResponseTransformer.handleResult())
                            .compose(TheadHelper.applySchedulers())
                            .subscribe({ }, { })
                    }
                }

            }

            // The handler is registered before loadHistory is called so that the history reply can
            // reach it.
            MessageDistributor.getInstance().setReplyHandler(handler)
            MessageDistributor.getInstance().loadHistory(
                "msg", sessionId, 20
            )

        }

        /**
         * 举报单聊信息
         */
        fun reportChatMe(remoteUid : String) {

            if (StringUtils.isEmpty(remoteUid)) {
                return
            }

            val reportUser = ReportChatUserBean()
            reportUser.avatar = HiGameKit.getInstance().currentUserAvatar
            reportUser.uid = HiGameKit.getInstance().currentUserHiID
            reportUser.user_name = HiGameKit.getInstance().user.userProfile.userName

            val reportedUser = ReportChatUserBean()

            // Both callbacks fill reportedUser and continue to getChatRecord with remoteUid as the
            // session id. onNotFound sends an empty avatar and name but keeps remoteUid as the
            // uid.
            UserAvatarManager.getInstance().getUserInfo(-1, remoteUid, object : UserAvatarManager.UserInfoCallback {
                override fun onNotFound() {
                    reportedUser.avatar = ""
                    reportedUser.uid = remoteUid
                    reportedUser.user_name = ""
                    getChatRecord(remoteUid, reportUser, reportedUser)
                }

                override fun onLoaded(usersBean: UsersBean) {
                    reportedUser.avatar = usersBean.avatarUrl
                    reportedUser.uid = usersBean.uid
                    reportedUser.user_name = usersBean.userName
                    getChatRecord(remoteUid, reportUser, reportedUser)
                }
            })

        }
    }
}
