/*
 * Handles the reply to a heart-beat request with the same steps as the greeting callbacks. Success
 * hides the progress indicator, sets follow to 1 on each loaded entry whose author uid equals the
 * feed's, refreshes the list and opens a chat. An ApiException with code 10404 marks and refreshes
 * without a chat; other errors only hide the indicator.
 */
package com.pelrotia.matchmaker.hongniang.fragment

import com.pelrotia.matchmaker.hongniang.activity.chat.ChatActivity
import com.pelrotia.matchmaker.hongniang.bean.FeedItemData
import com.pelrotia.matchmaker.hongniang.im.RequestCallback
import com.pelrotia.matchmaker.net.Exception.ApiException
import com.pelrotia.matchmaker.view.ProgressUtils

internal class HeartBeatCallback(private val fragment: AllFeedFragment, private val feed: FeedItemData) : RequestCallback {
    override fun onCancel() {}
    override fun onError(t: Throwable) {
        // Dismissed first, so the indicator is gone on every error path, including ones that
        // change no data.
        ProgressUtils.dismiss()
        if (t is ApiException) {
            if (t.code == 10404) {
                // Nested feedInfo takes priority: when present, the outer entry's uid and follow
                // are left untouched.
                for (feedItemData in fragment.dataList) {
                    if (feedItemData.feedInfo != null) {
                        if (feedItemData.feedInfo.uid == feed.uid) {
                            feedItemData.feedInfo.follow = 1
                        }
                    } else {
                        if (feedItemData.uid == feed.uid) {
                            feedItemData.follow = 1
                        }
                    }
                }
                // Refreshed only inside the 10404 branch; other errors leave the list as it was.
                fragment.adapter?.notifyDataSetChanged()
            }
        }
    }

    override fun onSuccess() {
        ProgressUtils.dismiss()
        for (feedItemData in fragment.dataList) {
            if (feedItemData.feedInfo != null) {
                if (feedItemData.feedInfo.uid == feed.uid) {
                    feedItemData.feedInfo.follow = 1
                }
            } else {
                if (feedItemData.uid == feed.uid) {
                    feedItemData.follow = 1
                }
            }
        }
        fragment.adapter?.notifyDataSetChanged()
        // Runs after the refresh, so the list already shows the author as followed when the chat
        // opens.
        ChatActivity.launchChatWithSource(
            fragment.activity, feed.uid, feed.userName, feed.avatarUrl, "msg",
            "dynamicTab", fragment.innerSource
        )
    }
}
