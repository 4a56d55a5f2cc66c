/*
 * Shows the summary screen after a voice match call ends, built from a CallingCom JSON string
 * passed in the launch intent. onCreate sets the layout, then initView binds views, then initData
 * reads the extras and fills in one of two layouts. The payer sees a looping waiting count driven
 * by CountHandler and shuffled avatars. The other side sees an earnings breakdown. A payer whose
 * balance ran short gets a recharge dialog, and a successful payment leads through
 * ContinueMatchListener to a new call. CountHandler and ContinueMatchListener read the public
 * fields random, num, mRemoteUid and mRemoteName.
 */
package com.pelrotia.matchmaker.hongniang.activity.matchvoice

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.pelrotia.matchmaker.R
import com.pelrotia.matchmaker.bean.CallingCom
import com.pelrotia.matchmaker.framework.baseview.GameBaseActivity
import com.pelrotia.matchmaker.hongniang.HiGameKit
import com.pelrotia.matchmaker.hongniang.dialogfragment.CallFeedBackTwoFragment
import com.pelrotia.matchmaker.hongniang.dialogfragment.PaySuccessDialog
import com.pelrotia.matchmaker.hongniang.dialogfragment.RechargeNewDialog
import com.pelrotia.matchmaker.hongniang.dialogfragment.ReportDialogFragment
import com.pelrotia.matchmaker.util.GsonUtils
import com.pelrotia.matchmaker.util.StatsReporter
import com.pelrotia.matchmaker.util.StringUtils
import java.text.DecimalFormat
import java.util.Random

class MatchVoiceEndActivity : GameBaseActivity() {

    /**
     * Shared with CountHandler, which draws the displayed waiting count from it.
     */
    val random = Random()
    var mRoomId: String? = null
    var mRemoteUid: String? = null
    var mRemoteName: String? = null
    var mIsPayer = false
    /**
     * Set from the extra in initData. If the extra is missing it defaults to true, though launch
     * always writes it.
     */
    var mIsLackOfBalance = false
    private var tv_time: TextView? = null
    private var ll_get_money: View? = null
    /**
     * Public so CountHandler can write to it. It stays null until initView runs, and the handler
     * checks for that.
     */
    var num: TextView? = null
    private var avatar_item:View? = null
    private var voiceEndTip: TextView? = null

    @SuppressLint("HandlerLeak")
    val mCountHandler: Handler = CountHandler(this)


    companion object Launcher {
        // A null isLackOfBalance is stored as false and a null remoteName as "". data must be a
        // CallingCom JSON string, because initData asserts it is non-null and parses it.
        fun launch(
            activity: Activity,
            isPayer: Boolean,
            roomId: String?,
            remoteUid: String?,
            data: String?,
            avatar: String?,
            isLackOfBalance: Boolean?,
            remoteName: String?
        ) {
            val intent = Intent(activity, MatchVoiceEndActivity::class.java).apply {
                putExtra("isPayer", isPayer)
                putExtra("data", data)
                putExtra("roomId", roomId)
                putExtra("remoteUid", remoteUid)
                putExtra("avatar", avatar)
                putExtra("isLackOfBalance", isLackOfBalance ?: false)
                putExtra("remoteName", remoteName ?: "")
            }
            activity.startActivity(intent)
        }
    }

    // Formats a duration in seconds as mm:ss
    private fun getTime(second: Long): String {
        var second = second
        // Minutes are not capped at 59. For example, 3725 s gives 62:05, and 65 s gives 01:05
        // because values under ten are zero-padded.
        val minute = second / 60
        second %= 60
        val builder = StringBuilder()
        if (minute < 10) {
            builder.append("0").append(minute)
        } else {
            builder.append(minute)
        }
        builder.append(":")
        if (second < 10) {
            builder.append("0").append(second)
        } else {
            builder.append(second)
        }
        return builder.toString()
    }

    private fun initView() {
        num = findViewById(R.id.match_num)
        tv_time = findViewById(com.pelrotia.xinpei.R.id.tv_time)
        ll_get_money = findViewById(R.id.ll_get_money)
        avatar_item = findViewById(R.id.match_avtar)
        val tv_title = findViewById<View>(com.pelrotia.xinpei.R.id.tv_title) as TextView
        val tv_continue_match = findViewById<View>(R.id.tv_continue_match) as TextView
        voiceEndTip = findViewById<View>(R.id.tv_get_money_tip) as TextView
        tv_title.text = "语音速配结束"
        // The label differs by gender, but the click handler below only logs an event and finishes
        // in both cases.
        if (HiGameKit.isWoMan()) {
            tv_continue_match.text = "结束"
        }
        tv_continue_match.visibility = View.VISIBLE
        tv_continue_match.setOnClickListener { v ->
            StatsReporter.logEventWithGuild("c_quickmatch_next02")
            finish()
        }
    }

    private fun setEndContentTip(tips: String?) {
        // Empty server tips fall back to a gender-specific default line; otherwise the tips are
        // shown unchanged.
        if (StringUtils.isEmpty(tips)) {
            if (HiGameKit.getInstance().currentUserIsMan) {
                voiceEndTip?.text = "通话时间越长,与对方的亲密度越高"
            } else {
                voiceEndTip?.text = "通话时间越长，收益越多哦"
            }
        } else {
            voiceEndTip?.text = tips
        }
    }

    @SuppressLint("SetTextI18n")
    private fun initData() {
        mRoomId = intent.getStringExtra("roomId")
        mRemoteUid = intent.getStringExtra("remoteUid")
        mRemoteName = intent.getStringExtra("remoteName")
        mIsPayer = intent.getBooleanExtra("isPayer", false)
        // An intent without data throws here.
        val data = intent.getStringExtra("data")!!
        val avatar = intent.getStringExtra("avatar") ?: ""
        // Uses a default of true, unlike isPayer, so an intent that lacks this extra still counts
        // as short of balance.
        mIsLackOfBalance = intent.getBooleanExtra("isLackOfBalance", true)
        val callingCom = GsonUtils.getGson().fromJson(data, CallingCom::class.java)

        // callTime is taken as seconds and formatted by getTime.
        tv_time?.text = getTime(callingCom.callTime)
        setEndContentTip(callingCom.tips)

        // The payer sees the waiting count and avatars. The other side sees only the earnings
        // rows.
        if (mIsPayer) {
            ll_get_money!!.visibility = View.GONE
            // Starts the CountHandler loop; the first update happens at once and later ones every
            // 500 ms.
            mCountHandler.sendEmptyMessage(0)
            showMatchingPeople()
            avatar_item!!.visibility = View.VISIBLE
        } else {
            avatar_item!!.visibility = View.GONE
            val tv_call_coming = findViewById<View>(R.id.tv_call_comming) as TextView
            val tv_gift_coming = findViewById<View>(R.id.tv_gift_comming) as TextView
            val tv_all_comming = findViewById<View>(R.id.tv_all_comming) as TextView
            val tv_official_subsidy = findViewById<View>(R.id.tv_official_subsidy) as TextView
            val ll_official_subsidy = findViewById<View>(R.id.ll_official_subsidy) as LinearLayout
            // The 0.000 pattern gives three decimals, so 1.5 shows as 1.500.
            val format = DecimalFormat("0.000")
            // The subsidy row appears only when freeExtAward is above zero, but the total below
            // still adds its integral and amount.
            if (callingCom.freeExtAward > 0) {
                ll_official_subsidy.visibility = View.VISIBLE
                tv_official_subsidy.text = format.format(callingCom.freeExtAwardIntegral) + "积分（" + format.format(callingCom.freeExtAward) + "元）"
            } else {
                ll_official_subsidy.visibility = View.GONE
            }
            tv_call_coming.text = format.format(callingCom.callMoneyIntegral) + "积分（" + format.format(callingCom.callMoney) + "元）"
            tv_gift_coming.text = (format.format(callingCom.callGiftMoneyIntegral) + "积分（"
                    + format.format(callingCom.callGiftMoney) + "元）")
            // Adds the subsidy, call and gift figures separately for points and for money. For
            // example, 1.2 + 0.5 + 0.3 shows as 2.000.
            tv_all_comming.text = format.format(callingCom.freeExtAwardIntegral + callingCom.callMoneyIntegral + callingCom.callGiftMoneyIntegral) + "积分（" + format.format(callingCom.callMoney + callingCom.callGiftMoney + callingCom.freeExtAward) + "元）"
        }

        // Shown only when both conditions hold. This is independent of the feedback dialog below,
        // so both can open.
        if (mIsPayer && mIsLackOfBalance) {
            //弹出充值弹窗
           RechargeNewDialog(this, "她还在等你来电", "c_match_video_after", avatar, "3", mRemoteUid,
                RechargeNewDialog.RechargeType.VoiceMatchAfter, object : RechargeNewDialog.RechargeListener {
                    override fun paySuccess() {
                        val destroyDialog = PaySuccessDialog(this@MatchVoiceEndActivity, avatar, "继续语音速配")
                        destroyDialog.show()
                        // On a positive click the listener dials the same user again and finishes
                        // this screen.
                        destroyDialog.setListener(ContinueMatchListener(this@MatchVoiceEndActivity, avatar))
                    }

                    override fun close(pageType: Int) {
                    }

                }).show()
        }

        // Opens only for rated calls on the payer side. The start and end times are converted to
        // Long before being passed.
        if (callingCom.isRating == 1 && mIsPayer) CallFeedBackTwoFragment.create(callingCom.callEndTime.toLong(), callingCom.callStartTime.toLong(), mRoomId, mRemoteUid, mRemoteName, "voice").show(supportFragmentManager)
    }

    private fun showMatchingPeople() {
        val tvInMatchUsers = findViewById<View>(R.id.in_match_users) as TextView
        tvInMatchUsers.text = if (HiGameKit.getInstance().currentUserIsMan) {
            "她们正在参与速配"
        } else {
            "他们正在参与速配"
        }

        val avatars  = if (HiGameKit.getInstance().currentUserIsMan) {
            mutableListOf(R.drawable.random_match_avatar_09,
                R.drawable.random_match_avatar_10,
                R.drawable.random_match_avatar_11,
                R.drawable.random_match_avatar_12,
                R.drawable.random_match_avatar_13,
                R.drawable.random_match_avatar_14,
                R.drawable.random_match_avatar_15,
                R.drawable.random_match_avatar_16,
                R.drawable.random_match_avatar_17)
        } else {
            mutableListOf(R.drawable.random_match_avatar_01,
                R.drawable.random_match_avatar_02,
                R.drawable.random_match_avatar_03,
                R.drawable.random_match_avatar_04,
                R.drawable.random_match_avatar_05,
                R.drawable.random_match_avatar_06,
                R.drawable.random_match_avatar_07,
                R.drawable.random_match_avatar_08)
        }

        // Shuffling gives a different avatar order on each visit.
        avatars.shuffle()

        val userAvatars = findViewById<View>(R.id.user_avatars_group) as ViewGroup
        // Avatars are indexed by child position, so the group must have no more children than the
        // list holds (nine or eight), or indexing fails.
        for (i in 0 until userAvatars.childCount) {
            val iv = (userAvatars.getChildAt(i) as ImageView)
            iv.setImageResource(avatars[i])
        }
    }


    /**
     * The view argument is ignored.
     */
    fun closeRoom(view: View?) {
        finish()
    }

    fun report(view: View?) {
        // The !! asserts that the factory returned a dialog.
        ReportDialogFragment.newVideoCallReport(mRemoteUid, mRoomId, "", false, true)!!.show(supportFragmentManager)
    }


    override fun onDestroy() {
        super.onDestroy()
        // Clears the inherited handler and then CountHandler. Without the second call,
        // CountHandler would keep re-posting after destruction.
        mHandler.removeCallbacksAndMessages(null)
        mCountHandler.removeCallbacksAndMessages(null)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout must be set before initView binds views, and initView must run before
        // initData writes through them.
        setContentView(R.layout.activity_voice_match_end)
        setStatusBarFullTransparentForBase()
        initView()
        initData()
    }
}
