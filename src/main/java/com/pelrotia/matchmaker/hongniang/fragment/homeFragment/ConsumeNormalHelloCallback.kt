/*
 * Handles the result of a normal hello request. The row is marked as followed on success, or on an
 * ApiException with code 10404. On success only, it may also open the both-like dialog and push
 * the target user's avatar and sex to the parent HomeFragment. The row index and the response are
 * both captured at construction, so the dialog and the parent update use the saved response, not
 * whatever now sits at that index.
 */
package com.pelrotia.matchmaker.hongniang.fragment.homeFragment

import com.talvetra.mmutil.toast.ToastUtil
import com.pelrotia.matchmaker.bean.HomeUserResponse
import com.pelrotia.matchmaker.hongniang.dialogfragment.BothLikeDialogFragment
import com.pelrotia.matchmaker.hongniang.im.ImCallback
import com.pelrotia.matchmaker.net.Exception.ApiException
import com.pelrotia.matchmaker.util.ListUtils
import com.pelrotia.matchmaker.view.LoadingHelper

/**
 * 普通 Hello 的回调封装。
 */
internal class ConsumeNormalHelloCallback(
    private val fragment: RecommendFragmentV2,
    private val position: Int,
    private val response: HomeUserResponse.UserResponse
) : ImCallback {

    override fun onError(throwable: Throwable) {
        if (throwable is ApiException) {
            // Code 10404 updates the row just as success does, but skips the dialog and the parent
            // update.
            if (throwable.code == 10404) {
                if (ListUtils.isNotEmpty(fragment.homeListAdapter.data) && position < fragment.homeListAdapter.data.size) {
                    (fragment.homeListAdapter.data[position] as HomeUserResponse.UserResponse).follow = true
                    fragment.homeListAdapter.let {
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
        LoadingHelper.dismiss()
        // Only the row refresh depends on the position still being valid; the steps after it run
        // even when the list has shrunk.
        if (position < fragment.homeListAdapter.data.size) {
            (fragment.homeListAdapter.data[position] as HomeUserResponse.UserResponse).follow = true
            fragment.homeListAdapter.let {
                val realPos = if (it.headerLayoutCount > 0) position + 1 else position
                it.notifyItemChanged(realPos, -1)
            }
        }
        // The both-like dialog is shown only when decFlag equals 5 and is built from the saved
        // response.
        if (response.decFlag == 5) {
            BothLikeDialogFragment.newInstance(
                response.uid,
                response.iconUrl,
                response.userName
            ).show(fragment.fragmentManager)
        }
        // The parent is told only when it is a HomeFragment; userSex is passed as a string.
        if (fragment.parentFragment is HomeFragment) {
            (fragment.parentFragment as HomeFragment).updateUserInfo(
                response.iconUrl,
                response.userSex.toString() + ""
            )
        }
    }

    override fun onCancel() {
    }
}
