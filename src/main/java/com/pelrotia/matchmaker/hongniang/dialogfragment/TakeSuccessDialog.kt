/*
 * Shows a dialog that reports a reward value. newInstance stores the value in the fragment
 * arguments, and setContentView inflates the layout binding. initView then reads the value back,
 * writes it into the reward text view and wires the close button to dismiss the dialog.
 */
package com.pelrotia.matchmaker.hongniang.dialogfragment

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import com.pelrotia.matchmaker.databinding.LoveRoomTakeSuccessBinding
import com.pelrotia.matchmaker.util.StringUtils2

class TakeSuccessDialog : BaseDialogFragment() {

    lateinit var binding: LoveRoomTakeSuccessBinding

    private var rewardValue: String = ""

    @SuppressLint("SetTextI18n")
    override fun initData() {

    }

    override fun initListener() {

    }


    override fun initView(view: View) {
        arguments?.let {
            // Bundle.getString falls back to "0" only when the key is missing; when there are no
            // arguments at all, rewardValue keeps its empty initial value.
            rewardValue = it.getString("rewardValue", "0")
        }

        // An empty value leaves the layout's own text in place.
        if (StringUtils2.isNotEmpty(rewardValue)) {
            binding.tvRewardValue.text = rewardValue
        }
        binding.tvClose.setOnClickListener { onCloseClick() }
    }
    private fun onCloseClick() {
        dismiss()
    }

    override fun setContentView(inflater: LayoutInflater): View {
        binding = LoveRoomTakeSuccessBinding.inflate(inflater)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        @JvmStatic
        fun newInstance(rewardValue : String): TakeSuccessDialog {
            val dialog = TakeSuccessDialog()
            val args = Bundle()
            // The key must match the one initView reads.
            args.putString("rewardValue", rewardValue)
            dialog.arguments = args
            return dialog
        }
    }
}
