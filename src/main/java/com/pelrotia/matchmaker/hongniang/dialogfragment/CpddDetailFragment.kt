/*
 * Shows a dialog built from the fragment_rule_cpdd layout whose only behaviour is closing, since
 * initView, initListener and initData do nothing.
 */
package com.pelrotia.matchmaker.hongniang.dialogfragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import com.pelrotia.matchmaker.R
import kotlinx.android.synthetic.main.fragment_rule_cpdd.*

class CpddDetailFragment : BaseDialogFragment() {
    companion object {

        @JvmStatic
        fun newInstance() =
                CpddDetailFragment()
    }

    override fun initView(view: View) {

    }

    override fun initListener() {

    }

    override fun initData() {

    }

    // Listeners are set here, after the view exists, because the synthetic properties look views
    // up in the inflated layout; either close view dismisses the dialog.
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        iv_close_know.setOnClickListener {
            dismiss()
        }
        iv_close.setOnClickListener {
            dismiss()
        }
    }

    override fun setContentView(inflater: LayoutInflater): View {

        // Inflated with a null parent, so it is not attached to any container.
        return View.inflate(activity, R.layout.fragment_rule_cpdd, null)
    }

    private val rule = "1、每日签到一次，连续签到可以获得对应签到奖励；\n2、如果连续签到间断，则从第一天开始重新累计；\n3、签到奖励爱心直接发放到账户；\n4、最多连续7天签到，领取丰厚奖励；"
}
