/*
 * Copies a user lookup result into the reporting chat user, then passes the two texts, the target
 * and that user to the fragment's reportUserOf. Both outcomes call it once, so the report goes
 * ahead even when no user is found.
 */
package com.pelrotia.matchmaker.hongniang.dialogfragment

import com.pelrotia.matchmaker.bean.ReportChatUserBean
import com.pelrotia.matchmaker.hongniang.im.beans.UsersBean
import com.pelrotia.matchmaker.hongniang.utils.UserAvatarManager
import kotlin.jvm.internal.Ref

/**
 * The two texts are shared mutable boxes whose element is read only when a callback fires, so
 * values set after construction are the ones reported.
 */
internal class ChatUserRecordCallback(private val chatUser: ReportChatUserBean, private val fragment: ReportDialogFragment,
                                      private val firstText: Ref.ObjectRef<String?>,
                                      private val secondText: Ref.ObjectRef<String?>,
                                      private val targetUser: ReportChatUserBean) : UserAvatarManager.UserInfoCallback {
    /**
     * With no user found, avatar and name are blanked and uid falls back to the fragment's current
     * uid.
     */
    override fun onNotFound() {
        chatUser.apply {
            avatar = ""
            uid = fragment.getCurrentUid()
            user_name = ""
        }
        fragment.reportUserOf(firstText.element, secondText.element, targetUser, chatUser)
    }

    override fun onLoaded(usersBean: UsersBean) {
        chatUser.apply {
            avatar = usersBean.avatarUrl
            uid = usersBean.uid
            user_name = usersBean.userName
        }
        fragment.reportUserOf(firstText.element, secondText.element, targetUser, chatUser)
    }

}
