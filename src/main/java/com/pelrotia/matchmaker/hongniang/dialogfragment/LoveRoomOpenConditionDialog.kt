/*
 * A dialog that shows a title and a numbered list of conditions, both passed through newInstance
 * in the fragment arguments. initView reads them back and builds one TextView per condition in
 * array order. Each row is appended to conditionContainer, with its numbered label coloured
 * differently from the rest of the text. The close and confirm buttons both just dismiss the
 * dialog, and their listeners are set in initView because initListener is empty.
 */
package com.pelrotia.matchmaker.hongniang.dialogfragment

import android.annotation.SuppressLint
import android.graphics.Color
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import com.pelrotia.matchmaker.databinding.FragmentLoveRoomConditionBinding
import com.pelrotia.matchmaker.util.StringUtils2

class LoveRoomOpenConditionDialog : BaseDialogFragment() {

    lateinit var binding: FragmentLoveRoomConditionBinding

    private var title: String? = ""

    private var conditions: Array<String>?=null

    companion object {
        @JvmStatic
        fun newInstance(
            title: String?,
            conditions: Array<String>?
        ): LoveRoomOpenConditionDialog {
            val irohUserInfoDialog = LoveRoomOpenConditionDialog()
            val bundle = Bundle()
            bundle.putString("title", title)
            bundle.putStringArray("conditions", conditions)
            irohUserInfoDialog.arguments = bundle
            return irohUserInfoDialog
        }
    }

    override fun setContentView(inflater: LayoutInflater): View {
        binding = FragmentLoveRoomConditionBinding.inflate(inflater)
        return binding.root
    }

    @SuppressLint("SetTextI18n")
    override fun initData() {
    }

    override fun initListener() {

    }

    override fun initView(view: View) {
        title = arguments?.getString("title")
        // A missing key or missing arguments gives null here, and the let block below then adds no
        // rows.
        conditions = arguments?.getStringArray("conditions")

        if (StringUtils2.isNotEmpty(title))
            binding.titleText.text = title

        conditions?.let {
            if (it.isNotEmpty()){
                for ((i,conditionStr) in it.withIndex()){
                    val textView = TextView(context)

                    // The label number starts at 1, so index 1 with condition "X" becomes "好礼2：X".
                    // The label is 4 characters long until it reaches 10, where it becomes 5.
                    val goodGiftStart = "好礼${i + 1}："

                    val sp = SpannableString(goodGiftStart + conditionStr)

                    // Color.parseColor throws on a malformed colour string; catching it still lets
                    // the row be added, just without the coloured label.
                    try {
                        val foregroundcolor = ForegroundColorSpan(Color.parseColor("#FE377F"))
                        // The span covers only the label characters, from 0 to
                        // goodGiftStart.length, so it overrides the base text colour for the label
                        // alone.
                        sp.setSpan(foregroundcolor, 0, goodGiftStart.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    textView.textSize = 14f
                    // setPadding takes pixels, while textSize 14f is in scaled units, so the row
                    // spacing does not scale with the font setting.
                    textView.setPadding(0, 10, 0, 10)
                    textView.setTextColor(Color.parseColor("#3F446F"))
                    textView.text = sp

                    binding.conditionContainer.addView(textView)
                }
            }
        }


        binding.closeButton.setOnClickListener { dismiss() }
        binding.confirmButton.setOnClickListener { dismiss() }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
