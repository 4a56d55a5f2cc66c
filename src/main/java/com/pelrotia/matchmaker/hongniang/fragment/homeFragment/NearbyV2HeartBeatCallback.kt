/*
 * Handles the outcome of a request for the nearby row at position. Success, or an ApiException
 * with code 10404, marks the row as followed and refreshes it, and any other ApiException is shown
 * as a toast. The progress indicator is dismissed on every path. onFinish does nothing, so all
 * cleanup happens in onSuccess and onError.
 */
package com.pelrotia.matchmaker.hongniang.fragment.homeFragment

import com.talvetra.mmutil.toast.Toaster
import com.pelrotia.matchmaker.hongniang.im.RequestCallback
import com.pelrotia.matchmaker.net.Exception.ApiException
import com.pelrotia.matchmaker.util.ListUtil
import com.pelrotia.matchmaker.view.ProgressUtils

class NearbyV2HeartBeatCallback(private val owner: NearbyFragmentV2, private val position: Int) : RequestCallback {
    override fun onError(throwable: Throwable) {
        if (throwable is ApiException) {
            val apiException = throwable
            if (apiException.code == 10404) {
                //10404 更新数据
                // Leaves the data unchanged when the list shrank below position.
                if (ListUtil.isNotEmpty(owner.nearbyListAdapter.data) && position < owner.nearbyListAdapter.data.size) {
                    owner.nearbyListAdapter.data[position].follow = true
                    owner.nearbyListAdapter.notifyItemChanged(if (owner.nearbyListAdapter.headerLayoutCount > 0) position + 1 else position, -1)
                }
            } else {
                Toaster.show(throwable.displayMessage)
            }
        }
        ProgressUtils.dismiss()
    }

    override fun onFinish() {}
    override fun onSuccess() {
        ProgressUtils.dismiss()
        // Only the upper bound is checked, so a list that shrank below position is left untouched.
        if (position >= owner.nearbyListAdapter.data.size) return
        owner.nearbyListAdapter.data[position].follow = true
        owner.nearbyListAdapter.notifyItemChanged(if (owner.nearbyListAdapter.headerLayoutCount > 0) position + 1 else position, -1)
    }
}
