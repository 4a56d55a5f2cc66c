/*
 * Shows a modal alert with a message, a positive button, a negative button and an optional
 * description line, set up through the fragment's argument Bundle. The companion show packs its
 * parameters into that Bundle, attaches the click listener and shows the fragment under a tag,
 * unless a dialog of this class under that tag is already showing. initView reads the Bundle back
 * and, when time is positive, starts a one-second countdown that rewrites the negative label.
 * Button clicks dismiss the dialog before notifying the listener, and onDismiss cancels and clears
 * the timer.
 */
package com.pelrotia.matchmaker.widget.widgetimpl.widget

import android.os.Bundle
import android.os.CountDownTimer
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import androidx.fragment.app.FragmentManager
import com.pelrotia.matchmaker.databinding.LayoutDialogFaceAlertMaleBinding
import com.pelrotia.matchmaker.hongniang.dialogfragment.BaseDialogFragment
import com.pelrotia.matchmaker.hongniang.view.dialog.AlertUtil
import android.content.DialogInterface

class MaleAlertFaceDialog : BaseDialogFragment() {

    /**
     * The negative button passes 0 to negativeClick and the countdown passes 1; when null, every
     * ?. call here does nothing.
     */
    var listener: AlertUtil.OnDialogClickWithArgListener? = null

    /**
     * Assigned only in setContentView, so reading it before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: LayoutDialogFaceAlertMaleBinding

    /**
     * Non-null only between the countdown start in initView and onDismiss.
     */
    var mTimer: CountDownTimer? = null


    override fun initData() {

    }

    override fun initListener() {
        binding.tvPositive.setOnClickListener {
            dismissAllowingStateLoss()
            listener?.positiveClick()
        }

        binding.tvNegative.setOnClickListener {
            dismissAllowingStateLoss()
            listener?.negativeClick(0)
        }

        // Consume clicks on the root so they do not fall through
        binding.dialogRootView.setOnClickListener { }
    }

    override fun initView(view: View?) {
        arguments?.apply {
            // Missing keys fall back to empty strings, 0 and false, so time 0 means no countdown.
            val msg = getString("msg", "")
            val btn1 = getString("btn1", "")
            val btn2 = getString("btn2", "")
            val time = getInt("time", 0)
            val isShowDes = getBoolean("isShowDes",false)
            binding.tvMessage.text = msg
            binding.tvPositive.text = btn1
            binding.tvDes.visibility = if (isShowDes) View.VISIBLE else View.GONE
            if (time > 0) {
                // The total is time seconds in milliseconds, ticking every 1000 ms; for example,
                // time 5 gives 5000 ms.
                mTimer = object : CountDownTimer(time * 1000L, 1000) {
                    override fun onFinish() {

                    }

                    override fun onTick(currentMill: Long) {
                        // Integer division drops the remainder, so 4999 ms left shows as 4.
                        val sec = currentMill / 1000
                        binding.tvNegative.text = "$btn2($sec)"
                        // Fires only on a tick with under one second left, and it does not dismiss
                        // the dialog itself.
                        if (sec == 0L) {//倒计时为0时
                            listener?.negativeClick(1)
                        }
                    }

                }
                mTimer?.start()
            } else {
                // Without a countdown the label is btn2 with no seconds suffix.
                binding.tvNegative.text = btn2
            }
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        // onFinish has an empty body, so cancel is what stops further ticks and a late
        // negativeClick(1).
        mTimer?.onFinish()
        mTimer?.cancel()
        mTimer = null
        super.onDismiss(dialog)
    }

    override fun setContentView(inflater: LayoutInflater): View {
        // Inflated without a parent; the root view becomes the dialog content.
        binding = LayoutDialogFaceAlertMaleBinding.inflate(inflater,null,false)
        return binding.dialogRootView
    }

    private fun setOnDialogClickListener(dialogListener: AlertUtil.OnDialogClickWithArgListener?) {
        this.listener = dialogListener
    }

    companion object {
        /**
         * 移除弹框
         */
        fun dismiss(fragmentManager: FragmentManager, dialogFragmentTag: String?) {
            // A null or empty tag cannot match a fragment, so nothing is dismissed.
            if (TextUtils.isEmpty(dialogFragmentTag)) {
                return
            }
            val dialogFragment = fragmentManager.findFragmentByTag(dialogFragmentTag)
            // Fragments of other classes under the same tag are left alone.
            if (dialogFragment != null && dialogFragment is MaleAlertFaceDialog) {
                if (dialogFragment.isAdded) {
                    dialogFragment.dismissAllowingStateLoss()
                }
            }
        }

        /**
         * 该dialog是否已经显示
         * @param fragmentManager fragment manger
         * @param dialogTag dialog 的标记
         * @return true 已经显示; false 未显示.
         */
        fun isShow(
                fragmentManager: FragmentManager,
                dialogTag: String?
        ): Boolean {
            if (TextUtils.isEmpty(dialogTag)) {
                return false
            }
            val dialogFragment = fragmentManager.findFragmentByTag(dialogTag)
            // Returns true only if the fragment is added and its Dialog exists and is showing.
            return if (dialogFragment != null && dialogFragment is MaleAlertFaceDialog) {
                if (dialogFragment.isAdded) {
                    val dialog = dialogFragment.dialog
                    dialog?.isShowing ?: false
                } else false
            } else {
                false
            }
        }

        fun show(
                fragmentManager: FragmentManager,
                dialogTag: String?,
                msg: String,
                btn1: String,
                btn2: String,
                time: Int,
                isShowDes:Boolean,
                onDialogClickListener: AlertUtil.OnDialogClickWithArgListener?
        ) {
            // Prevents stacking a second copy under the same tag.
            if (isShow(fragmentManager, dialogTag)) {
                return
            }
            val dialog = MaleAlertFaceDialog()
            val args = Bundle()
            args.putString("msg", msg)
            args.putString("btn1", btn1)
            args.putString("btn2", btn2)
            args.putInt("time", time)
            args.putBoolean("isShowDes", isShowDes)
            dialog.arguments = args
            dialog.setOnDialogClickListener(onDialogClickListener)
            dialog.show(fragmentManager, dialogTag)
        }
    }
}
