/*
 * Handles the result of a request made for the nearby row at position. Success, or an ApiException
 * with code 10404, sets that row's follow flag and redraws the row, and any other ApiException
 * shows its display message. Every error path ends by dismissing the progress indicator, and
 * throwables that are not ApiException only dismiss it.
 */
package com.pelrotia.matchmaker.hongniang.fragment.homeFragment

import com.talvetra.mmutil.toast.Toaster
import com.pelrotia.matchmaker.hongniang.im.RequestCallback
import com.pelrotia.matchmaker.net.Exception.ApiException
import com.pelrotia.matchmaker.util.ListUtil
import com.pelrotia.matchmaker.view.ProgressUtils

class NearbyV2FreeHelloCallback(private val owner: NearbyFragmentV2, private val position: Int) : RequestCallback {
    override fun onError(e: Throwable) {
        if (e is ApiException) {
            val exception = e
            if (exception.code == 10404) {
                //10404 更新数据
                if (ListUtil.isNotEmpty(owner.nearbyListAdapter.data) && position < owner.nearbyListAdapter.data.size) {
                    owner.nearbyListAdapter.data[position].follow = true
                    // Adapter positions count the header, so with any header layout data index 2
                    // is notified as adapter position 3, with -1 as the change payload.
                    owner.nearbyListAdapter.notifyItemChanged(if (owner.nearbyListAdapter.headerLayoutCount > 0) position + 1 else position, -1)
                }
            } else {
                Toaster.show(e.displayMessage)
            }
        }
        ProgressUtils.dismiss()
    }

    override fun onFinish() {}
    override fun onSuccess() {
        ProgressUtils.dismiss()
        if (position >= owner.nearbyListAdapter.data.size) return
        owner.nearbyListAdapter.data[position].follow = true
        owner.nearbyListAdapter.notifyItemChanged(if (owner.nearbyListAdapter.headerLayoutCount > 0) position + 1 else position, -1)
    }
}
