/*
 * Dialog fragment that inflates the wish list guide layout and closes when its dismiss text is
 * tapped. It loads no data, and create() only returns a new instance for the caller to show.
 */
package com.pelrotia.matchmaker.hongniang.dialogfragment

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View

import com.pelrotia.matchmaker.R

class WishListGuideDialog : BaseDialogFragment() {

    private fun onDismissClick(v: View) {
        dismiss()
    }

    override fun setContentView(inflater: LayoutInflater): View =
        inflater.inflate(R.layout.dialog_wish_list_guide, null)

    @SuppressLint("CheckResult")
    override fun initView(rootView: View) {

        // The click wiring is done here, so initData and initListener stay empty.
        rootView.findViewById<View>(R.id.tv_dismiss).setOnClickListener(this::onDismissClick)
    }

    override fun initData() {
    }

    override fun initListener() {
    }

    companion object {
        fun create(): WishListGuideDialog {
            return WishListGuideDialog()
        }
    }

}
