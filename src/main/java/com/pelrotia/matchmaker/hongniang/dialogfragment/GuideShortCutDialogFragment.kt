/*
 * Shows a dialog inflated from a layout in which the close icon, the root layout and the commit
 * view each dismiss it, and only the commit view also reports a result. The callback lives in the
 * companion object, so newInstance sets it before showing and onDestroy clears it.
 */
package com.pelrotia.matchmaker.hongniang.dialogfragment

import android.view.LayoutInflater
import android.view.View
import com.pelrotia.matchmaker.hongniang.interf.CommonCallBack
import com.pelrotia.xinpei.R

class GuideShortCutDialogFragment : BaseDialogFragment(), View.OnClickListener {

    private lateinit var backView: View
    private lateinit var rootView: View
    private lateinit var tvCommit: View

    override fun initData() {
    }

    override fun initListener() {
        backView.setOnClickListener(this)
        rootView.setOnClickListener(this)
        tvCommit.setOnClickListener(this)
    }

    override fun initView(view: View?) {
        view?.let {
            backView = it.findViewById(R.id.iv_dialog_close)
            rootView = it.findViewById(com.pelrotia.matchmaker.R.id.root_layout)
            tvCommit = it.findViewById(R.id.tv_commit)
        }
    }

    override fun onClick(v: View?) {
        if (v == backView) {
            dismiss()
        } else if (v == rootView) {
            dismiss()
        } else if (v == tvCommit) {
            dismiss()
            // Runs after dismiss and reports result code 0; if no callback is set, nothing is
            // reported.
            callback?.onResult(0, "success")
        }
    }

    companion object {
        /**
         * Shared by every instance, so a later newInstance replaces it for any dialog still open,
         * and any instance's onDestroy clears it.
         */
        private var callback: CommonCallBack? = null

        fun newInstance(callBack: CommonCallBack): GuideShortCutDialogFragment {
            callback = callBack
            return GuideShortCutDialogFragment()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        callback = null
    }

    override fun setContentView(inflater: LayoutInflater?): View {
        var view =
            View.inflate(activity, com.pelrotia.matchmaker.R.layout.dialog_guide_shortcut, null)
        return view
    }

}
