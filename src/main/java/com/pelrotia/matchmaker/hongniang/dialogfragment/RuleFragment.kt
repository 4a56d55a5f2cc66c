/*
 * Displays the check-in rules dialog from the fragment_rule layout. It swaps in a built-in rule
 * text only when the current user's sex equals "1". Both close views dismiss the dialog, with
 * listeners attached in onActivityCreated through synthetic lookups once the content view exists.
 */
package com.pelrotia.matchmaker.hongniang.dialogfragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import com.pelrotia.matchmaker.R
import com.pelrotia.matchmaker.hongniang.HiGameKit
import com.pelrotia.matchmaker.util.StringUtils2
import kotlinx.android.synthetic.main.fragment_rule.*

class RuleFragment : BaseDialogFragment() {

    // Four numbered rules on daily check-in, streak reset and rewards, joined with newlines so
    // each shows on its own line.
    private val rule: String =
        "1、每日签到一次，连续签到可以获得对应签到奖励；\n" +
                "2、如果连续签到间断，则从第一天开始重新累计；\n" +
                "3、签到奖励爱心直接发放到账户；\n" +
                "4、最多连续7天签到，领取丰厚奖励；"

    companion object {

        @JvmStatic
        fun create(): RuleFragment {
            return RuleFragment()
        }
    }

    override fun setContentView(inflater: LayoutInflater): View {
        return View.inflate(activity, R.layout.fragment_rule, null)
    }

    override fun initView(view: View) {
        // For any other value, tv_rule keeps the text set in the layout.
        if (StringUtils2.isEqual(HiGameKit.getInstance().getCurrentUserSex(), "1")) {
            view.findViewById<TextView>(R.id.tv_rule).setText(rule)
        }

    }

    override fun initListener() {
    }

    override fun initData() {
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        iv_close_know.setOnClickListener {
            dismiss()
        }
        iv_close.setOnClickListener {
            dismiss()
        }
    }


    override fun onDestroyView() {
        super.onDestroyView()
    }
}
