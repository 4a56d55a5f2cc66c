/*
 * Handles a successful or failed hello request for one nearby user. Success marks the row as
 * followed and shows a mutual-like dialog when the user's decFlag is 5. It then always asks the
 * parent HomeFragment to show its say-hello dialog. Errors are handled as in the other callbacks:
 * 10404 counts as already followed, and other API errors are toasted.
 */
package com.pelrotia.matchmaker.hongniang.fragment.homeFragment

import com.talvetra.mmutil.toast.ToastUtil
import com.pelrotia.matchmaker.bean.HomeUserResponse
import com.pelrotia.matchmaker.hongniang.dialogfragment.BothLikeDialogFragment
import com.pelrotia.matchmaker.hongniang.im.RequestCallback
import com.pelrotia.matchmaker.net.Exception.ApiException
import com.pelrotia.matchmaker.util.ListUtil
import com.pelrotia.matchmaker.view.ProgressUtils

class NormalHelloCallback constructor(
    private val fragment: NearbyFragment,
    private val position: Int,
    private val response: HomeUserResponse.UserResponse
) :
    RequestCallback {

    /**
     * The parent fragment must be a HomeFragment, since the cast at the end of this method throws
     * otherwise.
     */
    override fun onSuccess() {
        ProgressUtils.dismiss()
        // Only the row update depends on the index. The dialogs below use the response passed in,
        // so they still appear if the list has shrunk.
        if (position < fragment.nearbyListAdapter.data.size) {
            val oldResponse = fragment.nearbyListAdapter.data[position] as HomeUserResponse.UserResponse
            oldResponse.follow = true
            val newPosition = if (fragment.nearbyListAdapter.headerLayoutCount > 0) {
                position + 1
            } else {
                position
            }
            fragment.nearbyListAdapter.notifyItemChanged(newPosition, -1)
        }
        when {
            // Both dialogs can appear for decFlag 5: the mutual-like dialog first, then the
            // say-hello dialog from the parent.
            response.decFlag == 5 -> {
                BothLikeDialogFragment.newInstance(
                    response.uid,
                    response.iconUrl,
                    response.userName
                ).show(fragment.fragmentManager)
            }
        }

        (fragment.parentFragment as HomeFragment).showSayHelloDialog(
            response.iconUrl,
            response.userSex.toString()
        )
    }

    override fun onError(throwable: Throwable) {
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
