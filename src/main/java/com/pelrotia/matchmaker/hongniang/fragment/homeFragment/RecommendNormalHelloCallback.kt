/*
 * Reports the result of a normal hello sent to one recommended user. On success the row is marked
 * followed and refreshed, a mutual-like dialog may open, and the parent HomeFragment, if there is
 * one, shows its hello dialog with the user's icon and sex. Error code 10404 only updates the row.
 * Other ApiExceptions are toasted. The progress indicator is dismissed either way.
 */
package com.pelrotia.matchmaker.hongniang.fragment.homeFragment

import com.talvetra.mmutil.toast.ToastUtil
import com.pelrotia.matchmaker.bean.HomeUserResponse
import com.pelrotia.matchmaker.hongniang.dialogfragment.BothLikeDialogFragment
import com.pelrotia.matchmaker.hongniang.im.RequestCallback
import com.pelrotia.matchmaker.net.Exception.ApiException
import com.pelrotia.matchmaker.util.ListUtil
import com.pelrotia.matchmaker.view.ProgressUtils

internal class RecommendNormalHelloCallback constructor(
    private val fragment: RecommendFragment,
    private val position: Int, private val mUserResponse: HomeUserResponse.UserResponse
) :
    RequestCallback {
    override fun onSuccess() {
        ProgressUtils.dismiss()
        // Unlike the dialogs below, the row update is skipped when position is no longer in the
        // list.
        if (position in fragment.homeListAdapter.data.indices) {
            fragment.homeListAdapter.data[position].follow = true
            fragment.homeListAdapter.notifyItemChanged(
                if (fragment.homeListAdapter.headerLayoutCount > 0) position + 1 else position,
                -1
            )
        }
        //如果是相互喜欢则显示相互喜欢弹窗
        if (mUserResponse.decFlag == 5) {
            // The dialog opens from the captured mUserResponse, so it still shows even if the row
            // update above was skipped.
            BothLikeDialogFragment.newInstance(
                mUserResponse.uid,
                mUserResponse.iconUrl,
                mUserResponse.userName
            ).show(fragment.fragmentManager)
        }
        // The type check runs before the cast, so the cast below cannot fail.
        if (fragment.getParentFragment() is HomeFragment) {
            val homeFragment: HomeFragment? = fragment.getParentFragment() as HomeFragment
            homeFragment?.showSayHelloDialog(mUserResponse.iconUrl, mUserResponse.userSex.toString())
        }


    }

    override fun onComplete() {
    }

    override fun onError(e: Throwable) {
        if (e is ApiException) {
            // Here 10404 updates the row like success does, but opens neither dialog.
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
