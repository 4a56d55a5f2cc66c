/*
 * Shows a warning dialog with a one-second countdown. showDialog packs the seconds and message
 * into arguments, and initData reads them back and binds the number and text. startCountDown then
 * re-posts itself on the number view until it turns into a button that closes the dialog.
 */
package com.pelrotia.matchmaker.hongniang.dialogfragment

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.fragment.app.FragmentActivity
import com.pelrotia.matchmaker.R
import com.pelrotia.matchmaker.databinding.FragmentReportWarnBinding
import com.pelrotia.matchmaker.util.StringUtils2

class ReportWarnDialog : BaseDialogFragment() {

    lateinit var binding: FragmentReportWarnBinding

    private var countDown: Int = 3

    private var warnInfo: String? = null

    companion object {
        @JvmStatic
        fun showDialog(activity: FragmentActivity, s: String?, args: Int = 3) {
            val fragment = ReportWarnDialog()
            fragment.arguments = Bundle().apply {
                putInt("countDown", args)
                putString("warnInfo", s)
            }
            fragment.show(activity.supportFragmentManager)
        }
    }

    override fun setContentView(inflater: LayoutInflater): View {
        binding = FragmentReportWarnBinding.inflateView(inflater)
        return binding.root
    }

    override fun initView(view: View) {

    }

    override fun initListener() {

    }

    @SuppressLint("SetTextI18n")
    override fun initData() {
        // This check fails only when arguments is null, which keeps the default of 3. A bundle
        // without the key yields 0.
        if (arguments?.getInt("countDown") != null) {
            countDown = arguments?.getInt("countDown")!!
        }
        warnInfo = arguments?.getString("warnInfo")
        binding.boldTextView.text = countDown.toString()
        // An empty or missing message falls back to the string resource.
        if (StringUtils2.isEmpty(warnInfo)) {
            binding.textView.text = getString(R.string.report_warn_string)
        } else {
            binding.textView.text = "$warnInfo"
        }
        // A count of zero or less stays on screen and starts no timer, so the view never turns
        // into the close button.
        if (countDown <= 0) return
        startCountDown()
    }

    private fun startCountDown() {
        binding.boldTextView.postDelayed({
            // With 3, the view shows 3, then 2, 1 and 0 at one-second steps. On the fourth tick
            // the count reaches -1 and the view becomes the close button, about four seconds in.
            if (--countDown <= -1) {
                binding.boldTextView.apply {
                    isEnabled = true
                    text = "我知道了"
                    setOnClickListener { dismiss() }
                }
            } else {
                binding.boldTextView.text = countDown.toString()
                startCountDown()
            }
        }, 1000)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
