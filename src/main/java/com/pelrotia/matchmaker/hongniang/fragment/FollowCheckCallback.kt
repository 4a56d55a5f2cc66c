/*
 * After a passed auth check, opens a chat with the feed's author when follow equals 1, otherwise
 * hands the feed and position to the fragment's like.
 */
package com.pelrotia.matchmaker.hongniang.fragment

import com.pelrotia.matchmaker.hongniang.activity.chat.ChatActivity
import com.pelrotia.matchmaker.hongniang.bean.FeedItemData
import com.pelrotia.matchmaker.hongniang.utils.ActionHelper
import kotlin.jvm.internal.Ref

internal class FollowCheckCallback(
    private val feedRef: Ref.ObjectRef<FeedItemData>,
    private val fragment: AllFeedFragment,
    private val position: Int
) : ActionHelper.AuthCallback {
    /**
     * Errors and real-person demands end the flow with no feedback.
     */
    override fun onError(throwable: Throwable) {}
    override fun onRealPersonRequired() {}
    override fun onSuccess() {
        // Read at success time, so the current element of the shared ref decides the branch, not
        // the one present when the callback was built.
        val feedData = feedRef.element
        if (feedData.follow == 1) {
            ChatActivity.launchChatWithSource(
                fragment.activity,
                feedData.uid,
                feedData.userName,
                feedData.avatarUrl,
                "msg",
                "dynamicTab",
                fragment.innerSource
            )
        } else {
            fragment.like(feedData, position)
        }
    }
}
