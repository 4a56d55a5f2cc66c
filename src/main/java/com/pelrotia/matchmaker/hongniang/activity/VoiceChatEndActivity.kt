/*
 * Shows the summary screen after a voice call ends, built from a JSON string of call results
 * passed in the launching Intent. The static start packs the call data and the caller's role into
 * extras, and onCreate inflates the layout, binds the views, then reads those extras back in
 * initData. Payers see only the duration and tip, while the other side also sees call, gift and
 * total earnings. For payers, a recharge dialog may open when balance is flagged short, and a
 * feedback dialog opens when the result asks for a rating.
 */
package com.pelrotia.matchmaker.hongniang.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.pelrotia.matchmaker.R
import com.pelrotia.matchmaker.bean.CallingCom
import com.pelrotia.matchmaker.framework.baseview.GameBaseActivity
import com.pelrotia.matchmaker.hongniang.dialogfragment.CallFeedBackTwoFragment
import com.pelrotia.matchmaker.hongniang.dialogfragment.PaySuccessDialog
import com.pelrotia.matchmaker.hongniang.dialogfragment.RechargeNewDialog
import com.pelrotia.matchmaker.hongniang.dialogfragment.ReportDialogFragment
import com.pelrotia.matchmaker.hongniang.view.dialog.AlertUtil
import com.pelrotia.matchmaker.util.GsonUtils
import com.pelrotia.matchmaker.util.StringUtils2
import java.text.DecimalFormat

class VoiceChatEndActivity() : GameBaseActivity() {

    private var isPayer: Boolean = false

    private var tvGetMoneyTip : TextView? = null
    private var tvTime : TextView? = null
    private var llGetMoney: View? = null
    private var remoteUid: String? = null
    private var remoteName: String? = null
    private var roomId: String? = null

    private var isLackOfBalance: Boolean = false

    companion object {

        /**
         * Each extra key here must match the key initData reads back; data is the JSON that
         * initData parses into CallingCom, and avatar is only used by the dialogs.
         */
        fun start(activity: Activity, isPayer: Boolean, roomId: String?, remoteUid: String?, remoteName: String?, data: String?, avatar: String?, isLackOfBalance: Boolean) {
            val intent = Intent(activity, VoiceChatEndActivity::class.java)
            intent.putExtra("isPayer", isPayer)
            intent.putExtra("data", data)
            intent.putExtra("roomId", roomId)
            intent.putExtra("remoteUid", remoteUid)
            intent.putExtra("remoteName", remoteName)
            intent.putExtra("avatar", avatar)
            intent.putExtra("isLackOfBalance", isLackOfBalance)
            activity.startActivity(intent)
        }
    }

    /**
     * Splits a count into the part above and below 60, each padded to two digits: 125 gives
     * "02:05", while 6000 gives "100:00" because the first part is not capped.
     */
    private fun formatTime(time: Long): String {
        val second = time / 60
        val mSecond = time % 60
        val sb = StringBuilder()
        if (second < 10) {
            sb.append("0")
            sb.append(second)
        } else {
            sb.append(second)
        }

        sb.append(":")

        if (mSecond < 10) {
            sb.append("0")
            sb.append(mSecond)
        } else {
            sb.append(mSecond)
        }
        return sb.toString()
    }

    /**
     * Must run before initData, which dereferences tvTime and llGetMoney with !! and would throw
     * if they were still null.
     */
    private fun initView() {
        tvGetMoneyTip = findViewById(R.id.tv_get_money_tip) as TextView
        tvTime = findViewById(com.pelrotia.xinpei.R.id.tv_time) as TextView
        llGetMoney = findViewById(R.id.ll_get_money)
    }

    /**
     * A non-empty tips string from the call result wins; otherwise the fallback text depends on
     * whether this side paid for the call.
     */
    private fun setEndContentTip(tips : String?) {
        if (StringUtils2.isEmpty(tips)) {
            if (isPayer) {
                //消费者
                tvGetMoneyTip?.text = "通话时间越长,与对方的亲密度越高"
            } else {
                tvGetMoneyTip?.text = "通话时间越长，收益越多哦"
            }
        } else {
            tvGetMoneyTip?.text = tips
        }
    }

    private fun initData() {
        roomId = intent.getStringExtra("roomId")
        remoteUid = intent.getStringExtra("remoteUid")
        remoteName = intent.getStringExtra("remoteName")
        isPayer = intent.getBooleanExtra("isPayer", false)
        var data = intent.getStringExtra("data")
        var avatar = intent.getStringExtra("avatar")
        // When the extra is absent this defaults to true, so a payer launched without it still
        // gets the recharge dialog.
        isLackOfBalance = intent.getBooleanExtra("isLackOfBalance", true)

        // json为返回回来结束通话的数据
        val callingCom = GsonUtils.getGson().fromJson(data, CallingCom::class.java)
        if (callingCom == null) {
            finish()
            return
        }
        // 设置提示信息
        setEndContentTip(callingCom.tips)
        // 设置通话时长
        tvTime!!.text = formatTime(callingCom.callTime)
        if (isPayer) {
            // 支付方，通话结束
            llGetMoney!!.visibility = View.GONE
        } else {
            // 收益，通话结束
            val tv_call_comming = findViewById(R.id.tv_call_comming) as TextView
            val tv_gift_comming = findViewById(R.id.tv_gift_comming) as TextView
            val tv_all_comming = findViewById(R.id.tv_all_comming) as TextView
            // Always three decimals, e.g. 1.5 shows as "1.500" and 0.0004 as "0.000".
            val decimalFormat = DecimalFormat("0.000")
            var callMoney = decimalFormat.format(callingCom.callMoneyIntegral) + "积分（" + decimalFormat.format(callingCom.callMoney) + "元）"
            tv_call_comming.text = callMoney
            var callGiftMoney = decimalFormat.format(callingCom.callGiftMoneyIntegral) + "积分（" + decimalFormat.format(callingCom.callGiftMoney) + "元）"
            tv_gift_comming.text = callGiftMoney
            // The totals add the raw values before formatting, so they can differ from the shown
            // parts: 0.0004 plus 0.0004 shows parts of "0.000" each but a total of "0.001".
            var allMoneyInt = decimalFormat.format(callingCom.callMoneyIntegral + callingCom.callGiftMoneyIntegral)
            var allPlusGift = callingCom.callMoney + callingCom.callGiftMoney
            var allMoney = decimalFormat.format(allPlusGift).toString()
            var allMsg = allMoneyInt + "积分（" + allMoney + "元）"
            tv_all_comming.text = allMsg
        }
        // 只有是付款方 && 余额不足，则自动弹出充值弹窗
        if (isPayer && isLackOfBalance) {
            // Closing the dialog does nothing, so the end screen stays open.
            RechargeNewDialog(this, "她还在等你来电",
                            "from_videochat_after", avatar, "2", remoteUid, RechargeNewDialog.RechargeType.VideoAfter,
                    object : RechargeNewDialog.RechargeListener {
                        override fun close(code: Int) {
                        }

                        override fun paySuccess() {
                            PaySuccessDialog(this@VoiceChatEndActivity, avatar, "继续视频通话").let {
                                it.show()
                                it.setListener(object : AlertUtil.DialogListener {
                                    override fun positiveClick() {
                                        // After a successful payment and a tap on the positive
                                        // button, a new call to the same remote user starts and
                                        // this screen finishes.
                                        VideoCallActivity.startCall(this@VoiceChatEndActivity, remoteUid, 0)
                                        finish()
                                    }

                                    override fun negativeClick() {
                                    }
                                })
                            }
                        }
                    }).show()
        }
        // 只有是付款方 && isRating 为 1，则自动弹出反馈弹窗
        if ((callingCom.isRating != 1) ||!isPayer) {
            // The feedback dialog is shown only for a payer whose call result has isRating equal
            // to 1; it can open on top of the recharge dialog above.
            return
        } else {
            // 评价
            CallFeedBackTwoFragment.create(
                    callingCom.callEndTime.toLong(),
                    callingCom.callStartTime.toLong(), roomId, remoteUid, remoteName, "voice").show(supportFragmentManager)
        }
    }

    fun closeRoom(view: View?) {
        //退出通话画面
        finish()
    }

    /**
     * initView must come after setContentView so the lookups find views, and before initData,
     * which uses them.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_voice_chat_end)
        setStatusBarFullTransparentForBase()
        initView()
        initData()
    }

    /**
     * Opens the report dialog for the remote user and room of this call; the !! throws if create
     * returns null.
     */
    fun report(view: View?) {
        //举报
        ReportDialogFragment.create(remoteUid, roomId, "", false, false)!!.show(supportFragmentManager)
    }
}
