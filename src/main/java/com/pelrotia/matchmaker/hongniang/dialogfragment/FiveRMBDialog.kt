/*
 * Shows a dialog from DialogFiveRmbBinding with three controls that share one click handler. The
 * go-income button opens a web page through an ARouter route and then closes the dialog, while
 * cancel and the close icon only close it. setContentView creates the binding and initListener
 * then reads it, so that order must hold.
 */
package com.pelrotia.matchmaker.hongniang.dialogfragment

import android.view.LayoutInflater
import android.view.View

import com.alibaba.android.arouter.launcher.ARouter
import com.pelrotia.matchmaker.R
import com.pelrotia.matchmaker.databinding.DialogFiveRmbBinding
import com.pelrotia.matchmaker.hongniang.AppConstants

class FiveRMBDialog : BaseDialogFragment(), View.OnClickListener {

    /**
     * Assigned only in setContentView; any read before that throws because the property is
     * lateinit.
     */
    lateinit var bind: DialogFiveRmbBinding
    override fun initData() {
    }

    override fun initListener() {
        bind.ivDialogClose.setOnClickListener(this)
        bind.btCancel.setOnClickListener(this)
        bind.btGoIncome.setOnClickListener(this)
    }

    override fun initView(view: View) {
    }

    public override fun setContentView(inflater: LayoutInflater): View {
        bind = DialogFiveRmbBinding.inflate(inflater)
        return bind.root
    }


    override fun onClick(v: View) {
        when (v.id) {
            R.id.bt_go_income ->{
                val postcard = ARouter.getInstance().build("/MKWeb/activity")
                // The income page URL goes to the route's target as the string extra
                // param_start_url.
                postcard.withString("param_start_url", AppConstants.INCOME_PAGE_URL)
                        .navigation()
                dismiss()

            }

            R.id.bt_cancel ->{
                dismiss()

            }

            com.pelrotia.xinpei.R.id.iv_dialog_close -> {
                dismiss()
            }
        }


    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
