/*
 * Builds a dialog that confirms a male or female choice, read from the "isMan" boolean argument,
 * and reports the user's answer through a callback. A caller creates it through one of the two
 * newInstance factories, which store the flag in the arguments Bundle and the callback in a field.
 * When the activity is created, the flag picks the highlighted label, its colour, the hint text
 * and the avatar image. Three click handlers are then wired: one closes silently, one sends the
 * negative answer and one sends the positive answer, each dismissing the dialog.
 */
package com.pelrotia.matchmaker.hongniang.dialogfragment

import android.graphics.Color
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import com.pelrotia.matchmaker.R
import com.pelrotia.matchmaker.databinding.FragmentSexSelectBinding

class SexSelectFragment : BaseDialogFragment() {

    /**
     * Assigned in setContentView; reading it before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: FragmentSexSelectBinding

    interface OnButtonClick {
        fun onPositiveClick()
        fun onNegativeClick()
    }

    interface OnSelectListener {
        fun onConfirm()
        fun onCancel()
    }

    /**
     * Held only in memory, not in the arguments Bundle, so it stays null unless newInstance set
     * it; while null, the layout clicks just dismiss.
     */
    private var onButtonClick: OnButtonClick? = null

    private fun setOnButtonClickListener(click: OnButtonClick) {
        this.onButtonClick = click
    }

    companion object {

        @JvmStatic
        fun newInstance(boolean: Boolean, click: OnButtonClick) = SexSelectFragment().apply {
            arguments = Bundle().apply {
                putBoolean("isMan", boolean)
            }
            setOnButtonClickListener(click)
        }

        @JvmStatic
        fun newInstance(isMan: Boolean, listener: OnSelectListener) = newInstance(isMan, object : OnButtonClick {
            override fun onPositiveClick() = listener.onConfirm()
            override fun onNegativeClick() = listener.onCancel()
        })
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Arguments must be present, because null arguments make the !! throw. A missing "isMan"
        // key reads as false, which takes the female branch.
        if (arguments?.getBoolean("isMan", false)!!) {
            val spannableString = SpannableString("您选择的性别是 男性")
            val span = ForegroundColorSpan(Color.parseColor("#5374ff"))
            // Indices 7 to 10 cover the space and the last two characters of this 10-character
            // string, so only the chosen sex is coloured.
            spannableString.setSpan(span, 7, 10, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            binding.secondText.text = spannableString

            val firstString = SpannableString("进入后只能看到 女性用户")
            val firstSpan = ForegroundColorSpan(Color.parseColor("#3f446f"))
            firstString.setSpan(firstSpan, 8, 12, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

            val secondString = SpannableString("只能收到 女性用户 的消息")
            val secondSpan = ForegroundColorSpan(Color.parseColor("#3f446f"))
            secondString.setSpan(secondSpan, 5, 9, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

            binding.firstText.text = "性别选择后无法修改，且只能\n匹配女性用户"
            binding.firstImage.setImageResource(R.drawable.avatar_default_all_nan)
        } else {
            val spannableString = SpannableString("您选择的性别是 女性")
            val span = ForegroundColorSpan(Color.parseColor("#ff5b92"))
            spannableString.setSpan(span, 7, 10, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            binding.secondText.text = spannableString

            val firstString = SpannableString("进入后只能看到 男性用户")
            val firstSpan = ForegroundColorSpan(Color.parseColor("#3f446f"))
            firstString.setSpan(firstSpan, 8, 12, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

            val secondString = SpannableString("只能收到 男性用户 的消息")
            val secondSpan = ForegroundColorSpan(Color.parseColor("#3f446f"))
            secondString.setSpan(secondSpan, 5, 9, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

            binding.firstText.text = "性别选择后无法修改，且只能\n匹配男性用户"
            binding.firstImage.setImageResource(R.drawable.avatar_default_all_nv)
        }

        // Closes without calling the callback, so the caller receives neither answer.
        binding.secondImage.setOnClickListener {
            dismiss()
        }

        // Reports the negative answer first and then closes the dialog.
        binding.firstLayout.setOnClickListener {
            onButtonClick?.onNegativeClick()
            dismiss()
        }
        // Reports the positive answer first and then closes the dialog.
        binding.thirdLayout.setOnClickListener {
            onButtonClick?.onPositiveClick()
            dismiss()
        }
    }

    override fun setContentView(inflater: LayoutInflater): View {
        binding = FragmentSexSelectBinding.inflate(inflater)
        return binding.root
    }

    override fun initListener() {

    }

    override fun initView(view: View) {

    }

    override fun initData() {

    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
