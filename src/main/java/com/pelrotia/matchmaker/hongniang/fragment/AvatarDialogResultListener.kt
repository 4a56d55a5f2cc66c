/*
 * Receives the avatar dialog's result and, only when replying is not allowed, runs an auth check
 * whose success opens the comment input for the stored position through AvatarUploadCallback.
 */
package com.pelrotia.matchmaker.hongniang.fragment

import androidx.appcompat.app.AppCompatActivity
import com.pelrotia.matchmaker.hongniang.bean.FeedItemData
import com.pelrotia.matchmaker.hongniang.dialogfragment.UpAvatarDialog
import com.pelrotia.matchmaker.hongniang.utils.ActionHelper
import kotlin.jvm.internal.Ref

internal class AvatarDialogResultListener(
    private val fragment: AllFeedFragment,
    private val feedRef: Ref.ObjectRef<FeedItemData>,
    private val position: Int
) : UpAvatarDialog.AvatarDialogListener {
    override fun onResult(canReply: Boolean) {
        if (!canReply) {
            // The feed is read from the ref when the result arrives, so the check uses whatever
            // element the ref holds at that moment.
            ActionHelper.checkAuth(
                fragment.activity as AppCompatActivity?,
                feedRef.element.uid,
                4,
                "comment",
                AvatarUploadCallback(fragment, position)
            )
        }
    }
}
