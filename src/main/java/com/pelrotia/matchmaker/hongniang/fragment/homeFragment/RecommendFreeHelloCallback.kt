/*
 * Updates one recommend-list row after its request finishes. On success, or on an ApiException
 * with code 10404, the row at position is marked as followed and redrawn. Any other ApiException
 * shows its message as a toast. The progress indicator is dismissed on every path.
 */
package com.pelrotia.matchmaker.hongniang.fragment.homeFragment

import com.talvetra.mmutil.toast.ToastUtil
import com.pelrotia.matchmaker.hongniang.im.RequestCallback
import com.pelrotia.matchmaker.net.Exception.ApiException
import com.pelrotia.matchmaker.util.ListUtil
import com.pelrotia.matchmaker.view.ProgressUtils

internal class RecommendFreeHelloCallback constructor(
    private val fragment: RecommendFragment,
    private val position: Int
) :
    RequestCallback {
    override fun onSuccess() {
        ProgressUtils.dismiss()
        // The list may have shrunk while the request ran, so a stale position is ignored.
        if (position >= fragment.homeListAdapter.data.size) return
        fragment.homeListAdapter.data[position].follow = true
        // Adapter rows count the header, so with a header, data index 2 is row 3; -1 is sent as
        // the change payload.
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
