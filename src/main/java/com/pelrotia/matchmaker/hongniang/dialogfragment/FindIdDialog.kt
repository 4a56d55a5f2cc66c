/*
 * Shows a dialog whose layout is inflated in setContentView; when the view with id iv_close_know
 * is tapped, it reads the text typed into the edit field and opens PersonProfilerActivity for that
 * value. The click listener is attached in onActivityCreated because it finds its views through
 * requireView(), which needs the fragment's view to exist already.
 */
package com.pelrotia.matchmaker.hongniang.dialogfragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.TextView

import androidx.fragment.app.FragmentActivity

import com.pelrotia.matchmaker.R
import com.pelrotia.matchmaker.hongniang.activity.PersonProfilerActivity

class FindIdDialog : BaseDialogFragment() {

    override fun initData() {
    }

    override fun initListener() {
    }

    override fun initView(view: View) {
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // requireView() throws if the fragment has no view, so this lookup must happen after the
        // view is created and not in the constructor or onCreate.
        requireView().findViewById<TextView>(R.id.iv_close_know).setOnClickListener { onConfirmClick(it) }
    }


    private fun onConfirmClick(it: View) {
        // An empty field gives an empty string here, not null, and that string is still passed on.
        var person = requireView().findViewById<EditText>(R.id.edittext).text.toString()
        PersonProfilerActivity.startWithSource(activity, person, 1, "kkkkk")
    }

    public override fun setContentView(inflater: LayoutInflater): View {
        return View.inflate(activity, R.layout.fragment_find_id, null)
    }

    private val rule = "1、每日签到一次，连续签到可以获得对应签到奖励；\n"+
        "2、如果连续签到间断，则从第一天开始重新累计；\n"+
        "3、签到奖励爱心直接发放到账户；\n"+
        "4、最多连续7天签到，领取丰厚奖励；"

    companion object {
        fun show(activity: FragmentActivity?) {
            val fragment: BaseDialogFragment = FindIdDialog()
            // 显示
            fragment.show(activity?.supportFragmentManager)
        }

    }


}
