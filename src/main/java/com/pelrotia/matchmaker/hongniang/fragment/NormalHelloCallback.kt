/*
 * Handles the reply to a normal greeting request. Success and an ApiException with code 10404 both
 * set follow to 1 on every loaded entry by the same author and refresh the list; only success then
 * shows SayHellowDialog instead of opening a chat. Any other error just hides the progress
 * indicator.
 */
package com.pelrotia.matchmaker.hongniang.fragment

import com.pelrotia.matchmaker.hongniang.bean.FeedItemData
import com.pelrotia.matchmaker.hongniang.dialogfragment.SayHellowDialog
import com.pelrotia.matchmaker.hongniang.im.RequestCallback
import com.pelrotia.matchmaker.net.Exception.ApiException
import com.pelrotia.matchmaker.view.ProgressUtils

internal class NormalHelloCallback(private val fragment: AllFeedFragment, private val feed: FeedItemData) : RequestCallback {
    override fun onCancel() {}
    override fun onError(t: Throwable) {
        ProgressUtils.dismiss()
        if (t is ApiException) {
            if (t.code == 10404) {
                // For example, with two entries by the author, one wrapping feedInfo and one bare,
                // the first gets feedInfo.follow set and the second its own follow.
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
                // Redraws every row because the matching entries may be anywhere in the list.
                fragment.adapter?.notifyDataSetChanged()
            }
        }
    }

    override fun onSuccess() {
        ProgressUtils.dismiss()
        // Same marking pass as the error branch, applied before the dialog appears.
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
        // The author's sex is passed as its string form, with null as the last argument.
        SayHellowDialog.showFromActivity(
            fragment.activity,
            feed.avatarUrl,
            feed.userSex.toString(),
            null
        )
    }
}
