/*
 * Handles the reply to a free greeting request. On success it sets follow to 1 on every loaded
 * entry by the same author, refreshes the whole list and opens a chat with that author. An
 * ApiException with code 10404 gets the same marking and refresh but no chat; any other error only
 * hides the progress indicator.
 */
package com.pelrotia.matchmaker.hongniang.fragment

import com.pelrotia.matchmaker.hongniang.activity.chat.ChatActivity
import com.pelrotia.matchmaker.hongniang.bean.FeedItemData
import com.pelrotia.matchmaker.hongniang.im.RequestCallback
import com.pelrotia.matchmaker.net.Exception.ApiException
import com.pelrotia.matchmaker.view.ProgressUtils

internal class FreeHelloCallback(private val fragment: AllFeedFragment, private val feed: FeedItemData) :
    RequestCallback {
    override fun onCancel() {}

    override fun onError(t: Throwable) {
        ProgressUtils.dismiss()
        if (t is ApiException) {
            if (t.code == 10404) {
                // An entry with a non-null feedInfo is matched and updated only through feedInfo;
                // its own uid is checked only when feedInfo is null.
                for (feedItemData in fragment.dataList) {
                    if (feedItemData.feedInfo != null) {
                        if (feedItemData.feedInfo.uid == feed.uid) {
                            feedItemData.feedInfo.follow = 1
                        }
                    } else if (feedItemData.uid == feed.uid) {
                        feedItemData.follow = 1
                    }
                }
                fragment.adapter?.notifyDataSetChanged()
            }
        }
    }

    override fun onSuccess() {
        ProgressUtils.dismiss()
        for (data in fragment.dataList) {
            if (data.feedInfo != null) {
                if (data.feedInfo.uid == feed.uid) {
                    data.feedInfo.follow = 1
                }
            } else if (data.uid == feed.uid) {
                data.follow = 1
            }
        }
        // A full refresh, since several rows by one author may have changed.
        fragment.adapter?.notifyDataSetChanged()
        ChatActivity.launchChatWithSource(
            fragment.activity, feed.uid, feed.userName, feed.avatarUrl, "msg",
            "dynamicTab", fragment.innerSource
        )
    }
}
