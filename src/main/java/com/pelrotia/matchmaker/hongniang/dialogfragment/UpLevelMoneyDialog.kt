/*
 * Shows a wealth-level upgrade notice that displays a caller-supplied count and spins an image
 * until the user closes it. The companion show call carries the text in the fragment arguments.
 * setContentView must run before initView and initListener, because it assigns the lateinit
 * binding that both read. Logging happens once each time initView runs.
 */
package com.pelrotia.matchmaker.hongniang.dialogfragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.view.animation.RotateAnimation

import androidx.fragment.app.FragmentActivity

import com.pelrotia.matchmaker.databinding.LayoutDialogMoneyLevelBinding
import com.pelrotia.matchmaker.util.LogEventUtils

class UpLevelMoneyDialog : BaseDialogFragment(), View.OnClickListener {
    lateinit var binding: LayoutDialogMoneyLevelBinding

    companion object {
        /**
         * The text is stored under the "times" key, which is the same key initView reads it back
         * from.
         */
        fun show(activity: FragmentActivity, times: String) {
            UpLevelMoneyDialog().apply {
                arguments = Bundle().apply { putString("times", times) }
            }.show(activity.supportFragmentManager)
        }
    }

    override fun initData() {
    }

    override fun initListener() {
        binding.ivClose.setOnClickListener(this)
        binding.btnConfirm.setOnClickListener(this)
    }

    override fun initView(view: View?) {
        LogEventUtils.logEventSimple("p_wealthlevel_upgrade")
        // If the dialog has no arguments, tvTimes keeps whatever text the layout gives it.
        arguments?.let {
            binding.tvTimes.text = it.getString("times")
        }
        // 旋转动画
        val animation = RotateAnimation(0f, 359f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f)
        animation.duration = 3000L
        animation.repeatMode = Animation.RESTART
        // With infinite repeats and a linear interpolator, the image makes one steady turn every
        // 3000 ms with no pause.
        animation.repeatCount = Animation.INFINITE
        animation.interpolator = LinearInterpolator()
        binding.ivRotate.startAnimation(animation)
    }

    override fun onClick(v: View?) {
        // Both buttons behave the same way: they stop the endless rotation and then dismiss the
        // dialog.
        if (v == binding.ivClose) {
            binding.ivRotate.clearAnimation()
            dismiss()
        } else if (v == binding.btnConfirm) {
            binding.ivRotate.clearAnimation()
            dismiss()
        }
    }

    override fun setContentView(inflater: LayoutInflater): View {
        // The layout is inflated with no parent and is not attached; its root view becomes the
        // dialog content.
        binding = LayoutDialogMoneyLevelBinding.inflate(inflater, null, false)
        return binding.dialogRootView
    }

}
