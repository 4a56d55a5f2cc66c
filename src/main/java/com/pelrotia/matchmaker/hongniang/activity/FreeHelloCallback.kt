/*
 * Handles the result of a hello request for one square row. It marks that row's user as followed
 * and redraws it on success or on error 10404, and it always dismisses the progress dialog.
 */
package com.pelrotia.matchmaker.hongniang.activity

import com.talvetra.mmutil.toast.ToastUtil
import com.pelrotia.matchmaker.hongniang.im.RequestCallback
import com.pelrotia.matchmaker.net.Exception.ApiException
import com.pelrotia.matchmaker.view.ProgressUtils

class FreeHelloCallback constructor(private var activity: BeautyGirlSquareActivity, private var position: Int) : RequestCallback {
    override fun onError(throwable: Throwable) {
        if (throwable is ApiException) {
            // error 10404 still marks the user as followed
            if (throwable.code == 10404) {
                // position runs one ahead of the data index: position 3 marks data[2], while
                // notifyItemChanged receives position itself. Positions outside data are skipped.
                if (position >= 1 && position - 1 < activity.mAdapter.data.size) {
                    activity.mAdapter.data[position - 1]?.let { it.follow = true }
                    activity.mAdapter.notifyItemChanged(position, -1)
                }
            } else {
                // Non-API throwables show no toast but still reach the dismiss below.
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
        // turn2Chat runs only on success, never after error 10404.
        activity.turn2Chat()
    }

    override fun onCancel() {}
}
