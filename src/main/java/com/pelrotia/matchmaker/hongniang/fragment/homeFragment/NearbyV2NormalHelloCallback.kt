/*
 * Finishes a hello request for the nearby row at position and uses response for the follow-up
 * dialogs. On success it marks the row as followed when position is still in range, shows a
 * both-like dialog when decFlag is 5, and asks the parent HomeFragment to show the hello dialog.
 * An ApiException with code 10404 only marks the row, and other ApiExceptions are toasted.
 */
package com.pelrotia.matchmaker.hongniang.fragment.homeFragment

import com.talvetra.mmutil.toast.Toaster
import com.pelrotia.matchmaker.bean.HomeUserResponse
import com.pelrotia.matchmaker.hongniang.dialogfragment.BothLikeDialogFragment
import com.pelrotia.matchmaker.hongniang.im.RequestCallback
import com.pelrotia.matchmaker.net.Exception.ApiException
import com.pelrotia.matchmaker.util.ListUtil
import com.pelrotia.matchmaker.view.ProgressUtils

class NearbyV2NormalHelloCallback(private val owner: NearbyFragmentV2, private val position: Int, private val response: HomeUserResponse.UserResponse) : RequestCallback {
    override fun onError(e: Throwable) {
        if (e is ApiException) {
            val exception = e
            if (exception.code == 10404) {
                //10404 更新数据
                if (ListUtil.isNotEmpty(owner.nearbyListAdapter.data) && position < owner.nearbyListAdapter.data.size) {
                    owner.nearbyListAdapter.data[position].follow = true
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
        if (position < owner.nearbyListAdapter.data.size) {
            owner.nearbyListAdapter.data[position].follow = true
            owner.nearbyListAdapter.notifyItemChanged(if (owner.nearbyListAdapter.headerLayoutCount > 0) position + 1 else position, -1)
        }
        // 互相喜欢
        if (response.decFlag == 5) {
            BothLikeDialogFragment.newInstance(response.uid,
                    response.iconUrl,
                    response.userName).show(owner.fragmentManager)
        }

        // Without a parent fragment only the hello dialog is skipped; the row update and both-like
        // dialog have already run.
        if (owner.parentFragment == null) return

        (owner.parentFragment as HomeFragment).showSayHelloDialog(response.iconUrl, response.userSex.toString())
    }
}
