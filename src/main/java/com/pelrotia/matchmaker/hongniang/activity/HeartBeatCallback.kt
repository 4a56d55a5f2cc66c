/*
 * Handles a heartbeat request result for one square row. On success or on error 10404 it sets
 * follow on the matching adapter item and refreshes that row. Only success goes on to turn2Chat.
 * The progress dialog is dismissed on every non-cancel path.
 */
package com.pelrotia.matchmaker.hongniang.activity

import com.talvetra.mmutil.toast.ToastUtil
import com.pelrotia.matchmaker.hongniang.im.RequestCallback
import com.pelrotia.matchmaker.net.Exception.ApiException
import com.pelrotia.matchmaker.util.ListUtil
import com.pelrotia.matchmaker.view.ProgressUtils

class HeartBeatCallback constructor(private var activity: BeautyGirlSquareActivity, private var position: Int) : RequestCallback {
    override fun onError(throwable: Throwable) {
        if (throwable is ApiException) {
            // error 10404 still marks the user as followed
            if (throwable.code == 10404) {
                // Error 10404 marks the row only when the adapter has data at all.
                if (ListUtil.isNotEmpty(activity.mAdapter.data)) {
                    // Skipped when position - 1 lies outside the data list, so no row is marked or
                    // redrawn.
                    if (position >= 1 && position - 1 < activity.mAdapter.data.size) {
                        activity.mAdapter.data[position - 1]?.let { it.follow = true }
                        activity.mAdapter.notifyItemChanged(position, -1)
                    }
                }
            } else {
                ToastUtil.show(throwable.displayMessage)
            }
        }
        // Reached after every error path, including throwables that are not ApiException, which
        // show no toast.
        ProgressUtils.dismiss()
    }

    override fun onSuccess() {
        ProgressUtils.dismiss()
        // The item at data[position - 1] is updated, so position 1 maps to data[0], and
        // notifyItemChanged gets position with payload -1.
        if (position >= 1 && position - 1 < activity.mAdapter.data.size) {
            activity.mAdapter.data[position - 1]?.let { it.follow = true }
            activity.mAdapter.notifyItemChanged(position, -1)
        }
        activity.turn2Chat()
    }

    override fun onCancel() {}

}
