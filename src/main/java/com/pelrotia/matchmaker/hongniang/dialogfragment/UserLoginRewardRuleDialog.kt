/*
 * Shows a static rules dialog whose only behaviour is closing. setContentView inflates the view
 * binding, initListener sets this as the click listener on the close icon and the positive button,
 * and onClick dismisses for either one.
 */
package com.pelrotia.matchmaker.hongniang.dialogfragment

import android.view.LayoutInflater
import android.view.View
import com.pelrotia.matchmaker.databinding.DialogUserLoginRewardRuleBinding
import com.pelrotia.xinpei.R

class UserLoginRewardRuleDialog : BaseDialogFragment(), View.OnClickListener {


    lateinit var bind: DialogUserLoginRewardRuleBinding
    override fun initData() {

    }

    override fun initListener() {
        bind.ivDialogClose.setOnClickListener(this)
        bind.tvBtnPositive.setOnClickListener(this)
    }

    override fun initView(view: View) {

    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.iv_dialog_close, com.pelrotia.matchmaker.R.id.tv_btn_positive -> {
                dismiss()
            }
        }
    }

    /**
     * Assigns bind, which initListener reads, so this must run first.
     */
    override fun setContentView(inflater: LayoutInflater): View {
        bind = DialogUserLoginRewardRuleBinding.inflate(inflater)

        return bind.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }


}
