/*
 * Applies the outcome of a heart-beat request to one row of the nearby list. Success, or an API
 * error with code 10404, sets that row's follow flag and notifies the adapter for the matching
 * row. Any other API error is shown as a toast. Progress is dismissed on both success and error,
 * and onCancel is empty.
 */
package com.pelrotia.matchmaker.hongniang.fragment.homeFragment

import com.talvetra.mmutil.toast.ToastUtil
import com.pelrotia.matchmaker.bean.HomeUserResponse
import com.pelrotia.matchmaker.hongniang.im.RequestCallback
import com.pelrotia.matchmaker.net.Exception.ApiException
import com.pelrotia.matchmaker.util.ListUtil
import com.pelrotia.matchmaker.view.ProgressUtils

class HeartBeatCallback constructor(
    private val fragment: NearbyFragment,
    private val position: Int
) : RequestCallback {

    override fun onSuccess() {
        ProgressUtils.dismiss()
        if (position >= fragment.nearbyListAdapter.data.size) return
        val heartBeatResponse =
            fragment.nearbyListAdapter.data[position] as HomeUserResponse.UserResponse
        heartBeatResponse.follow = true
        val newPosition = if (fragment.nearbyListAdapter.headerLayoutCount > 0) {
            position + 1
        } else {
            position
        }
        // The non-null payload -1 lets the adapter do a partial rebind of that row rather than a
        // full one.
        fragment.nearbyListAdapter.notifyItemChanged(newPosition, -1)
    }

    override fun onError(throwable: Throwable) {
        // Errors other than ApiException raise no toast; only the progress indicator below is
        // dismissed.
        if (throwable is ApiException) {
            if (throwable.code == 10404) {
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
