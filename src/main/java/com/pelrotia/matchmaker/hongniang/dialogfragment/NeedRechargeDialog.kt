/*
 * Shows a per-second countdown during a call that offers a recharge and ends the call when the
 * count reaches zero. show packs the seconds, category, source and remote uid into arguments.
 * initData reads them back and starts updateTime, which reposts itself on the count view every
 * second. A successful recharge only sets a flag, and the next tick sees it and closes the dialog.
 */
package com.pelrotia.matchmaker.hongniang.dialogfragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.pelrotia.matchmaker.R
import com.pelrotia.matchmaker.bean.HangUpBean
import com.pelrotia.matchmaker.bean.eventbean.WxChatEvent
import org.greenrobot.eventbus.EventBus

class NeedRechargeDialog : BaseDialogFragment() {
    companion object {

        fun show(
            activity: AppCompatActivity,
            remoteUid: String,
            time: Int,
            category: Int,
            innerSource: String?
        ) {
            val focusLiveDialog = NeedRechargeDialog()
            val args = Bundle()
            args.putInt("time", time)
            args.putInt("category", category)
            args.putString("innerSource", innerSource)
            args.putString("remoteUid", remoteUid)
            focusLiveDialog.arguments = args
            focusLiveDialog.show(activity.supportFragmentManager)
        }
    }

    private var tvNoticeCount: TextView? = null
    private var tvGoAuth: TextView? = null
    private var time = 0
    private var category = 0
    private var hasRecharge = false
    private var innerSource = ""
    private var remoteUid = ""

    override fun setContentView(inflater: LayoutInflater?): View {
        return inflater!!.inflate(R.layout.dialog_need_recharge_layout, null)
    }

    override fun initData() {
        time = requireArguments().getInt("time")
        category = requireArguments().getInt("category")
        // Bundle.getString with a default also returns the default when null was stored, so show
        // with a null innerSource yields "from_videochat_calling".
        innerSource = requireArguments().getString("innerSource", "from_videochat_calling")
        remoteUid = requireArguments().getString("remoteUid", "")
        updateTime()
    }

    override fun initListener() {
        tvGoAuth?.setOnClickListener {
            RechargeDialogFragment.showRecharge(
                { response: WxChatEvent.PayResponse ->
                    if (response.status == 0) {
                        hasRecharge = true
                    }
                },
                remoteUid,
                innerSource,
                activity,
                category
            )
        }
    }

    override fun initView(view: View?) {
        tvGoAuth = view?.findViewById(R.id.tv_go_auth)
        tvNoticeCount = view?.findViewById(R.id.tv_notice_count)
    }

    // Counts down once per second; hangs up when time runs out, closes once recharged
    private fun updateTime() {
        // This is checked before hasRecharge, so reaching zero hangs up even if a recharge has
        // just succeeded.
        if (time == 0) {
            EventBus.getDefault().post(HangUpBean(true))
            dismiss()
            return
        }
        if (hasRecharge) {
            dismiss()
            return
        }
        // Post-decrement shows the current value first. Starting at 3 it shows 3s, 2s and 1s, and
        // the fourth call sees 0 and hangs up about three seconds after the start.
        tvNoticeCount?.text = "${time--}s"
        tvNoticeCount?.postDelayed({
            updateTime()
        }, 1000)
    }
}
