/*
 * Handles the answer to a heartbeat request for one recommend-list row. Success, or an
 * ApiException with code 10404, sets follow on that row and refreshes it. Other ApiExceptions are
 * toasted. The progress indicator is closed on every path, and onComplete does nothing.
 */
package com.pelrotia.matchmaker.hongniang.fragment.homeFragment

import com.talvetra.mmutil.toast.ToastUtil
import com.pelrotia.matchmaker.hongniang.im.RequestCallback
import com.pelrotia.matchmaker.net.Exception.ApiException
import com.pelrotia.matchmaker.util.ListUtil
import com.pelrotia.matchmaker.view.ProgressUtils

internal class RecommendHeartBeatCallback constructor(
    private val fragment: RecommendFragment,
    private val position: Int
) :
    RequestCallback {
    override fun onSuccess() {
        ProgressUtils.dismiss()
        // Position was captured when the request started, so it is checked against the current
        // list size.
        if (position >= fragment.homeListAdapter.data.size) return
        fragment.homeListAdapter.data[position].follow = true
        fragment.homeListAdapter.notifyItemChanged(
            if (fragment.homeListAdapter.headerLayoutCount > 0) position + 1 else position,
            -1
        )
    }

    override fun onComplete() {
    }

    override fun onError(e: Throwable) {
        if (e is ApiException) {
            if (e.code == 10404) {
                if (ListUtil.isNotEmpty(fragment.homeListAdapter.data) && position < fragment.homeListAdapter.data.size) {
                    fragment.homeListAdapter.data[position].follow = true
                    // This shifts by one only when a header exists, matching the index mapping
                    // used in onSuccess.
                    fragment.homeListAdapter.notifyItemChanged(
                        if (fragment.homeListAdapter.headerLayoutCount > 0) position + 1 else position,
                        -1
                    )
                }
            } else{
                ToastUtil.show(e.displayMessage)
            }
        }
        ProgressUtils.dismiss()
    }

}
