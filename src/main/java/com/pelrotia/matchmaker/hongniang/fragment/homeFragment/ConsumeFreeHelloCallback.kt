/*
 * Handles the result of a free-hello request for one row of the recommend list. On success, or on
 * an ApiException with code 10404, it marks that row's user as followed and redraws only that row.
 * Other ApiExceptions show their message as a toast. The loading indicator is dismissed on both
 * error and success, and cancel does nothing.
 */
package com.pelrotia.matchmaker.hongniang.fragment.homeFragment

import com.talvetra.mmutil.toast.ToastUtil
import com.pelrotia.matchmaker.bean.HomeUserResponse
import com.pelrotia.matchmaker.hongniang.im.ImCallback
import com.pelrotia.matchmaker.net.Exception.ApiException
import com.pelrotia.matchmaker.util.ListUtils
import com.pelrotia.matchmaker.view.LoadingHelper

/**
 * 消耗免费 Hello 的回调封装。
 */
internal class ConsumeFreeHelloCallback(
    private val fragment: RecommendFragmentV2,
    private val position: Int
) : ImCallback {

    override fun onError(throwable: Throwable) {
        if (throwable is ApiException) {
            // Code 10404 gets the same row update as success, so the user is still shown as
            // followed.
            if (throwable.code == 10404) {
                // The list may have changed since the request was sent, so the saved position is
                // checked against the current size before indexing.
                if (ListUtils.isNotEmpty(fragment.homeListAdapter.data) && position < fragment.homeListAdapter.data.size) {
                    (fragment.homeListAdapter.data[position] as HomeUserResponse.UserResponse).follow = true
                    fragment.homeListAdapter.let {
                        // When a header exists the adapter index is one past the data index; for
                        // example, data position 3 becomes adapter position 4.
                        val realPos = if (it.headerLayoutCount > 0) position + 1 else position
                        it.notifyItemChanged(realPos, -1)
                    }
                }
            } else {
                ToastUtil.show(throwable.displayMessage)
            }
        }
        // This is reached for every error, including non-API throwables, which get no toast.
        LoadingHelper.dismiss()
    }

    override fun onSuccess() {
        LoadingHelper.dismiss()
        if (position >= fragment.homeListAdapter.data.size) return
        (fragment.homeListAdapter.data[position] as HomeUserResponse.UserResponse).follow = true
        fragment.homeListAdapter.let {
            val realPos = if (it.headerLayoutCount > 0) position + 1 else position
            it.notifyItemChanged(realPos, -1)
        }
    }

    override fun onCancel() {
    }
}
