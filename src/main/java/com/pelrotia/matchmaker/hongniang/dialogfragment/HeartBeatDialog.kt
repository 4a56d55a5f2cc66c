/*
 * Shows a dialog stating the caller's daily count and records a flag in shared preferences once
 * its data is initialized. Close and hello taps are forwarded to an optional listener, and then
 * the dialog dismisses itself. showDialog builds the instance, stores the count in its arguments,
 * attaches the listener and shows it. Because binding is lateinit, setContentView must inflate it
 * before initView or initListener reads it.
 */
package com.pelrotia.matchmaker.hongniang.dialogfragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.fragment.app.FragmentActivity
import com.pelrotia.matchmaker.databinding.LayoutDialogHeartBeatBinding
import com.pelrotia.matchmaker.util.LogEventUtils
import com.pelrotia.matchmaker.util.SpUtil

class HeartBeatDialog : BaseDialogFragment(), View.OnClickListener {
    companion object {
        fun showDialog(
            activity: FragmentActivity,
            times: Int,
            listener: HeartDialogListener?
        ) {
            val dialog = HeartBeatDialog()
            val bundle = Bundle()
            bundle.putInt("times", times)
            dialog.arguments = bundle
            dialog.setOnCommonDialogListener(listener)
            dialog.show(activity.supportFragmentManager)
            LogEventUtils.logCenterEntranceClick("p_heartbeat_hello")
        }
    }

    /**
     * Set only through showDialog and not stored in arguments, so an instance recreated by the
     * framework has no listener and its taps only dismiss.
     */
    private var mCommonDialogListener: HeartDialogListener? = null

    private fun setOnCommonDialogListener(dialogListener: HeartDialogListener?) {
        mCommonDialogListener = dialogListener
    }

    lateinit var binding: LayoutDialogHeartBeatBinding

    override fun initData() {
        SpUtil.putBoolean3(activity, "heart_beat", true)
    }

    override fun initListener() {
        binding.secondImage.setOnClickListener(this)
        binding.firstText.setOnClickListener(this)
    }

    override fun initView(view: View?) {
        // A dialog created without showDialog has no arguments and keeps the layout's default
        // text; for times 3 the text becomes "每日心动机会：3次".
        if (arguments != null) {
            binding.secondText.text =
                "每日心动机会：" + requireArguments().getInt("times") + "次"
        }
    }

    override fun onClick(v: View?) {
        // Views are matched by identity against the binding; a click from any other view does
        // nothing.
        when {
            v == binding.secondImage -> {
                mCommonDialogListener?.onCloseClick()
                dismiss()
            }
            v == binding.firstText -> {
                mCommonDialogListener?.onHelloClick()
                dismiss()
                LogEventUtils.logCenterEntranceClick("b_heartbeat_hello")
            }
        }
    }

    interface HeartDialogListener {
        fun onCloseClick()
        fun onHelloClick()
    }

    override fun setContentView(inflater: LayoutInflater): View {
        binding = LayoutDialogHeartBeatBinding.inflate(inflater, null, false)
        return binding.root
    }
}
