/*
 * Handles a normal hello request result for one square row. On success or on error 10404 it flags
 * the row's user as followed and redraws the row. Success then opens chat, and the progress dialog
 * closes either way.
 */
package com.pelrotia.matchmaker.hongniang.activity

import com.talvetra.mmutil.toast.ToastUtil
import com.pelrotia.matchmaker.hongniang.im.RequestCallback
import com.pelrotia.matchmaker.net.Exception.ApiException
import com.pelrotia.matchmaker.view.ProgressUtils

class NormalHelloCallback constructor(private var activity: BeautyGirlSquareActivity, private var position: Int): RequestCallback {
    override fun onError(throwable: Throwable) {
        if (throwable is ApiException) {
            // error 10404 still marks the user as followed
            if (throwable.code == 10404) {
                // The item is data[position - 1]; for example, position 5 updates data[4] and
                // notifies row 5. Out-of-range positions change nothing.
                if (position >= 1 && position - 1 < activity.mAdapter.data.size) {
                    activity.mAdapter.data[position - 1]?.let { it.follow = true }
                    activity.mAdapter.notifyItemChanged(position, -1)
                }
            } else {
                // Non-API throwables post no toast and only dismiss the progress.
                ToastUtil.show(throwable.displayMessage)
            }
        }
        ProgressUtils.dismiss()
    }

    override fun onSuccess() {
        ProgressUtils.dismiss()
        if (position >= 1 && position - 1 < activity.mAdapter.data.size) {
            activity.mAdapter.data[position - 1]?.let { it.follow = true }
            activity.mAdapter.notifyItemChanged(position, -1)
        }
        // Chat opens only after success; cancel does nothing at all.
        activity.turn2Chat()
    }

    override fun onCancel() {}

}
