/*
 * A dialog fragment that shows a task's title, its reward text and a countdown to the task's
 * expiry time. newInstance puts the three values in the arguments Bundle, and initView reads them
 * back. initView then fills in the task line and starts the countdown, which posts itself on the
 * remaining-time view once a second. Both buttons only dismiss the dialog.
 */
package com.pelrotia.matchmaker.hongniang.dialogfragment

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import com.pelrotia.matchmaker.databinding.FragmentRandomtaskNoticeBinding

class RandomTaskNoticeDialog : BaseDialogFragment() {
    lateinit var binding: FragmentRandomtaskNoticeBinding

    private var taskTitle: String = ""
    private var taskMessage: String = ""
    private var expireTime: Long = 0L

    companion object {
        @JvmStatic
        fun newInstance(title_: String?, message_: String?, expireTime_: Long): RandomTaskNoticeDialog {
            val fragment = RandomTaskNoticeDialog()
            val args = Bundle()
            args.putString("taskMessage", message_)
            args.putString("taskTitle", title_)
            args.putLong("expireTime", expireTime_)
            fragment.arguments = args
            return fragment
        }
    }

    @SuppressLint("SetTextI18n")
    override fun initData() {}

    override fun setContentView(inflater: LayoutInflater): View {
        binding = FragmentRandomtaskNoticeBinding.inflate(inflater)
        return binding.root
    }

    override fun initView(view: View) {
        val args = arguments
        if (args != null) {
            taskTitle = args.getString("taskTitle", "")
            // Bundle.getString falls back to the default for a null or missing value, so a missing
            // reward shows as 0 and a missing title shows as empty.
            taskMessage = args.getString("taskMessage", "0")
            expireTime = args.getLong("expireTime", 0)
        }
        binding.taskText.text = "2.当前任务:$taskTitle,奖励$taskMessage;"
        upTimeLoveDuration()
    }

    override fun initListener() {
        binding.closeButton.setOnClickListener { dismiss() }
        binding.confirmButton.setOnClickListener { dismiss() }
    }

    // Shows the remaining time as mm分ss秒 and refreshes it every second until expiry
    private fun upTimeLoveDuration() {
        if (System.currentTimeMillis() >= expireTime) {
            binding.remainTimeText.text = "4、任务需限时完成，当前剩余时间：00分00秒"
            return
        }
        // This is the whole seconds left. For example, 125000 ms gives 125, so minute is 2 and is
        // written as "02分". value then drops to 5 and is written as "05秒".
        var value = (expireTime - System.currentTimeMillis()) / 1000
        val minute = value / 60
        val sb = StringBuilder()
        if (minute >= 10) {
            sb.append(minute)
            value -= minute * 60
        } else if (minute == 0L) {
            sb.append("00")
        } else {
            sb.append("0").append(minute)
            value -= minute * 60
        }
        sb.append("分")
        if (value >= 10) {
            sb.append(value).append("秒")
        } else if (value == 0L) {
            sb.append("00秒")
        } else {
            sb.append("0").append(value).append("秒")
        }
        binding.remainTimeText.text = "4、任务需限时完成，当前剩余时间：${sb}"
        // Each run schedules the next one, and the loop stops only when the expired branch returns
        // without posting.
        binding.remainTimeText.postDelayed({ upTimeLoveDuration() }, 1000)
    }
}
