/*
 * Handles the result of a heart-beat request for one row of the recommend list. Success, or an
 * ApiException with code 10404, marks the row's user as followed and refreshes that row with a
 * payload so only part of it is rebound. Any other ApiException is shown as a toast. Non-API
 * errors only dismiss the loading indicator. The row position saved at construction must still
 * point to the same user when the callback runs.
 */
package com.pelrotia.matchmaker.hongniang.fragment.homeFragment

import com.talvetra.mmutil.toast.ToastUtil
import com.pelrotia.matchmaker.bean.HomeUserResponse
import com.pelrotia.matchmaker.hongniang.im.ImCallback
import com.pelrotia.matchmaker.net.Exception.ApiException
import com.pelrotia.matchmaker.util.ListUtils
import com.pelrotia.matchmaker.view.LoadingHelper

/**
 * 消耗心跳值的回调封装。
 */
internal class ConsumeHeartBeatCallback(
    private val fragment: RecommendFragmentV2,
    private val position: Int
) : ImCallback {

    override fun onError(throwable: Throwable) {
        if (throwable is ApiException) {
            if (throwable.code == 10404) {
                if (ListUtils.isNotEmpty(fragment.homeListAdapter.data)) {
                    if (position >= fragment.homeListAdapter.data.size) {
                        // The early return would skip the dismiss at the end of the method, so the
                        // loading indicator is dismissed here first.
                        LoadingHelper.dismiss()
                        return
                    }
                    (fragment.homeListAdapter.data[position] as HomeUserResponse.UserResponse).follow = true
                    fragment.homeListAdapter.let {
                        // Adds one for the header whenever any header exists; for example, data
                        // position 0 becomes adapter position 1.
                        val realPos = if (it.headerLayoutCount > 0) position + 1 else position
                        it.notifyItemChanged(realPos, -1)
                    }
                }
            } else {
                ToastUtil.show(throwable.displayMessage)
            }
        }
        LoadingHelper.dismiss()
    }

    override fun onSuccess() {
        // Dismissed before the bounds check so the indicator closes even when the row is gone.
        LoadingHelper.dismiss()
        if (position >= fragment.homeListAdapter.data.size) {
            return
        }
        (fragment.homeListAdapter.data[position] as HomeUserResponse.UserResponse).follow = true
        fragment.homeListAdapter.let {
            val realPos = if (it.headerLayoutCount > 0) position + 1 else position
            it.notifyItemChanged(realPos, -1)
        }
    }

    override fun onCancel() {
    }
}
