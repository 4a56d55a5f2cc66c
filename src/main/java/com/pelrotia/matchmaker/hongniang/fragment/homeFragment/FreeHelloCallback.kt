/*
 * Handles the result of a hello request for one row of the nearby list. On success, or when the
 * server answers with code 10404, it marks that row's user as followed and redraws just that row.
 * Other API errors show their message as a toast. The progress indicator is dismissed on every
 * success and error path, and cancellation does nothing.
 */
package com.pelrotia.matchmaker.hongniang.fragment.homeFragment

import com.talvetra.mmutil.toast.ToastUtil
import com.pelrotia.matchmaker.bean.HomeUserResponse
import com.pelrotia.matchmaker.hongniang.im.RequestCallback
import com.pelrotia.matchmaker.net.Exception.ApiException
import com.pelrotia.matchmaker.util.ListUtil
import com.pelrotia.matchmaker.view.ProgressUtils

class FreeHelloCallback constructor(private val fragment: NearbyFragment, private val position: Int) :
    RequestCallback {

    override fun onSuccess() {
        ProgressUtils.dismiss()
        // The list may have changed while the request was pending, so an index past the end is
        // ignored instead of throwing.
        if (position >= fragment.nearbyListAdapter.data.size) return
        val oldResponse = fragment.nearbyListAdapter.data[position] as HomeUserResponse.UserResponse
        oldResponse.follow = true
        // This maps the data index to an adapter index: when any header is present, data position
        // 3 becomes adapter row 4.
        val newPosition = if (fragment.nearbyListAdapter.headerLayoutCount > 0) {
            position + 1
        } else {
            position
        }
        fragment.nearbyListAdapter.notifyItemChanged(newPosition, -1)
    }

    override fun onError(throwable: Throwable) {
        if (throwable is ApiException) {
            if (throwable.code == 10404) {
                // 已关注
                if (ListUtil.isNotEmpty(fragment.nearbyListAdapter.data) && position < fragment.nearbyListAdapter.data.size) {
                    val oldResponse = fragment.nearbyListAdapter.data[position] as HomeUserResponse.UserResponse
                    oldResponse.follow = true
                    val newPosition = if (fragment.nearbyListAdapter.headerLayoutCount > 0) {
                        position + 1
                    } else {
                        position
                    }
                    fragment.nearbyListAdapter.notifyItemChanged(newPosition, -1)
                }
            } else {
                ToastUtil.show(throwable.displayMessage)
            }
        }
        ProgressUtils.dismiss()
    }

    override fun onCancel() {
    }
}
