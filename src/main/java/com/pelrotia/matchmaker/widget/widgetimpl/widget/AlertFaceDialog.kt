/*
 * A dialog fragment that shows a message and a button label, both passed in through its arguments.
 * The companion show() packs the two strings into a Bundle under "msg" and "btn", and initView()
 * reads them back into the binding. isShow() finds the dialog by its tag and reports whether it is
 * really on screen. Tapping either the label or the outer container dismisses it.
 */
package com.pelrotia.matchmaker.widget.widgetimpl.widget

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import androidx.fragment.app.FragmentManager
import com.pelrotia.matchmaker.databinding.LayoutDialogFaceAlertBinding
import com.pelrotia.matchmaker.hongniang.dialogfragment.BaseDialogFragment

/**
 *Description: 提示弹窗，显示消息与按钮文本
 */
class AlertFaceDialog : BaseDialogFragment() {

    companion object {
        /**
         * 弹窗是否显示
         */
        fun isShow(fragmentManager: FragmentManager, dialogFragmentTag: String?): Boolean {
            // A null or empty tag cannot match a fragment, so it counts as not shown.
            if (TextUtils.isEmpty(dialogFragmentTag))
                return false

            val fragment = fragmentManager.findFragmentByTag(dialogFragmentTag)
            return if (fragment == null || fragment !is AlertFaceDialog) {
                false
            } else {
                // A fragment can be found by tag yet have no dialog or a hidden one, so all three
                // checks are needed.
                fragment.isAdded && fragment.dialog != null && fragment.dialog!!.isShowing
            }
        }

        /**
         *弹出弹窗
         */
        fun show(fragmentManager: FragmentManager, dialogTag: String?, msg: String, btn: String) {
            val alertFaceDialog = AlertFaceDialog()
            val bundle = Bundle()
            // These keys must match the ones initView() reads.
            bundle.putString("msg", msg)
            bundle.putString("btn", btn)
            alertFaceDialog.arguments = bundle
            alertFaceDialog.show(fragmentManager, dialogTag)
        }
    }

    lateinit var binding: LayoutDialogFaceAlertBinding
    override fun initListener() {
        // Allowing state loss avoids an exception when dismissing after the activity has saved its
        // state.
        binding.textTitle.setOnClickListener { dismissAllowingStateLoss() }
        binding.frameContainer.setOnClickListener { dismissAllowingStateLoss() }
    }

    override fun setContentView(inflater: LayoutInflater): View {
        // Because binding is lateinit, any access before this assignment throws.
        binding = LayoutDialogFaceAlertBinding.inflate(inflater, null, false)
        // The container is the root view, so a tap anywhere outside the inner views also
        // dismisses.
        return  binding.frameContainer
    }

    override fun initView(view: View?) {
        val bundle = arguments
        if (bundle != null) {
            // The empty default applies only when the key is missing or holds null.
            val msg = bundle.getString("msg","")
            val btn = bundle.getString("btn","")
            binding.textMessage.text = msg
            binding.textTitle.text = btn
        }
    }

    override fun initData() {

    }

    override fun onDestroyView() {
        super.onDestroyView()

    }


}
