/*
 * Reacts to the result of a request made for one row of BeautyGirlFragment's list. Both paths flag
 * that row's item as followed, notify just that row and dismiss the progress indicator; success
 * also triggers onTurnToChatClick. An ApiException is toasted unless its code is 10404.
 */
package com.pelrotia.matchmaker.hongniang.fragment.homeFragment

import com.talvetra.mmutil.toast.ToastUtil
import com.pelrotia.matchmaker.hongniang.im.RequestCallback
import com.pelrotia.matchmaker.net.Exception.ApiException
import com.pelrotia.matchmaker.view.ProgressUtils

/**
    Description : 点击喜欢 打招呼回调

 */
class ZanNormalHelloCallback( private val fragment: BeautyGirlFragment, private val position:Int) :  RequestCallback {
    override fun onError(throwable: Throwable) {
        if (throwable is ApiException) {
            val apiException = throwable

            // 10404: no toast for this error code
            if (apiException.code != 10404) {
                ToastUtil.show(apiException.displayMessage)
            }
        }
        fragment.adapter?.let {
            val index = if (it.headerLayoutCount > 0) position - 1 else position
            if (index in it.data.indices) {
                it.data[index]?.follow = true
                it.notifyItemChanged(position, -1)
            }
        }
        ProgressUtils.dismiss()
    }

    override fun onSuccess() {
        ProgressUtils.dismiss()
        fragment.adapter?.let {
            // A header shifts data one slot below the adapter position, e.g. position 1 becomes
            // data[0]. Without a header the two match, and any index outside data leaves the list
            // untouched.
            val index = if (it.headerLayoutCount > 0) position - 1 else position
            if (index in it.data.indices) {
                it.data[index]?.follow = true
                it.notifyItemChanged(position, -1)
            }
        }
        fragment.onTurnToChatClick()
    }

    override fun onFinish() {
    }
}
