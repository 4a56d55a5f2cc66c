/*
 * Shows a teenager-mode notice with two buttons. Close only dismisses the dialog, while the other
 * button launches TeenagerModeActivity from the activity that HiGameKit reports as top and then
 * dismisses. The layout binding is inflated in setContentView, and the click listeners are
 * attached later in onActivityCreated, which reads that binding.
 */
package com.pelrotia.matchmaker.hongniang.dialogfragment

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import com.pelrotia.matchmaker.databinding.FragmentTeenagerModeBinding
import com.pelrotia.matchmaker.hongniang.HiGameKit
import com.pelrotia.matchmaker.hongniang.activity.TeenagerModeActivity

class TeenagerModeNoticeDialog : BaseDialogFragment() {

    lateinit var binding: FragmentTeenagerModeBinding

    @SuppressLint("SetTextI18n")
    override fun initData() {

    }

    override fun initListener() {

    }


    override fun initView(view: View) {
    }

    override fun setContentView(inflater: LayoutInflater): View {
        binding = FragmentTeenagerModeBinding.inflate(inflater)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // This relies on setContentView having already assigned the lateinit binding; accessing it
        // before then throws.
        binding.btnClose.setOnClickListener { onCloseClick() }
        binding.btnOpenTeenagerMode.setOnClickListener { onSettingsClick() }
    }

    private fun onCloseClick() {
        dismiss()
    }

    private fun onSettingsClick() {
        TeenagerModeActivity.start(HiGameKit.getTopActivity())
        dismiss()
    }

    companion object {
        @JvmStatic
        fun newInstance(): TeenagerModeNoticeDialog {
            // Unlike TakeSuccessDialog.newInstance, this takes no arguments and sets none.
            return TeenagerModeNoticeDialog()
        }
    }
}
