/*
 * Shows a fixed rule dialog from R.layout.fragment_rule_cpdd_buy. The init hooks do nothing; once
 * the activity is created, the TextView iv_close_know and the ImageView iv_close each dismiss it.
 */
package com.pelrotia.matchmaker.hongniang.dialogfragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.pelrotia.matchmaker.R

/**
 * 激励说明弹窗
 */
class CpddDetailBuyFragment :BaseDialogFragment() {

    private val rule = "1、每日签到一次，连续签到可以获得对应签到奖励；\n" +
            "2、如果连续签到间断，则从第一天开始重新累计；\n" +
            "3、签到奖励爱心直接发放到账户；\n" +
            "4、最多连续7天签到，领取丰厚奖励；"
    override fun initData() {
    }

    override fun initView(view: View) {

    }

    override fun initListener() {
    }
    companion object{
        @JvmStatic
        fun newInstance(): CpddDetailBuyFragment {
            return CpddDetailBuyFragment()
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // requireView throws IllegalStateException if no view exists, so this depends on
        // setContentView having supplied one.
        requireView().findViewById<TextView>(R.id.iv_close_know).setOnClickListener{
            dismiss()
        }
        requireView().findViewById<ImageView>(R.id.iv_close).setOnClickListener{
            dismiss()
        }
    }

    override fun setContentView(inflater: LayoutInflater): View {
        // Inflated with the activity as context and no root view.
        return View.inflate(activity, R.layout.fragment_rule_cpdd_buy, null)
    }
}
