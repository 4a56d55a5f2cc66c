/*
 * Shows a room screen for the signed-in user and one remote user. On create it reads the launch
 * extras, registers with EventBus, lays out sex-specific views, sets LiveData observers on
 * LoveRoomViewModel and asks it to load the money box info. Results from the view model come back
 * through those observers, which fill avatars, counters and the piggy bank section or open dialogs
 * and the video call flow. Two Runnables posted on views tick the love duration upward and the
 * withdraw countdown downward once a second. remoteUid and userName start from the intent and are
 * replaced by non-empty server values.
 */
package com.pelrotia.matchmaker.hongniang.activity.loveroom

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.talvetra.mmutil.toast.ToastUtil
import com.tbruyelle.rxpermissions2.RxPermissions
import com.pelrotia.matchmaker.R
import com.pelrotia.matchmaker.android.view.CircleImageView
import com.pelrotia.matchmaker.bean.CallInfo
import com.pelrotia.matchmaker.bean.eventbean.LoveRoomCloseEvent
import com.pelrotia.matchmaker.bean.eventbean.LoveRoomRefreshEvent
import com.pelrotia.matchmaker.bean.eventbean.LoveRoomVideoCallEvent
import com.pelrotia.matchmaker.bind.base.BaseMVVMActivity
import com.pelrotia.matchmaker.databinding.ActivityLoveRoomBinding
import com.pelrotia.matchmaker.hongniang.HiGameKit
import com.pelrotia.matchmaker.hongniang.activity.BeforVideoRoomActiviy
import com.pelrotia.matchmaker.hongniang.activity.VideoCallActivity
import com.pelrotia.matchmaker.hongniang.activity.chat.ChatActivity
import com.pelrotia.matchmaker.hongniang.dialogfragment.LoveRoomNoMoneyDialog
import com.pelrotia.matchmaker.hongniang.dialogfragment.LoveRoomPiggyBankUpdateLevelDialog
import com.pelrotia.matchmaker.hongniang.dialogfragment.LoveRoomSaveMoneyDialog
import com.pelrotia.matchmaker.hongniang.dialogfragment.RechargeNewDialog
import com.pelrotia.matchmaker.hongniang.dialogfragment.TakeConditionDialog
import com.pelrotia.matchmaker.hongniang.dialogfragment.TakeSelectDialog
import com.pelrotia.matchmaker.hongniang.dialogfragment.TakeSuccessDialog
import com.pelrotia.matchmaker.hongniang.view.dialog.AlertUtil
import com.pelrotia.matchmaker.image.ImageLoaderUtil
import com.pelrotia.matchmaker.util.LogEventUtils
import com.pelrotia.matchmaker.util.SpUtil
import com.pelrotia.matchmaker.util.StringUtils2
import com.pelrotia.matchmaker.widget.widgetimpl.model.YoungModeUtil
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class LoveRoomActivity : BaseMVVMActivity<ActivityLoveRoomBinding, LoveRoomViewModel>() {

    /**
     * Read from the "scene" extra with a default of 1; it is only sent with the
     * "truelovehome_show" log event.
     */
    private var scene: Int = 1
    /**
     * Seconds shown as day, hour, minute and second fields by upTimeLoveDuration; each money box
     * load replaces it, and loveDurationTask adds one per tick.
     */
    private var loveDuration: Long = 0
    /**
     * Seconds left before withdrawal is allowed; onWithdrawClick shows a toast instead of starting
     * a withdrawal while this is above zero.
     */
    private var countDown: Long = 0
    /**
     * Queue of guide drawables: initView appends one sex-specific image, so the queue holds two,
     * and showUserGuide takes them from the front.
     */
    private val guideImages = mutableListOf<Int>(R.drawable.bg_loveroom_guide)
    private var remoteUid: String? = ""
    /**
     * Passed to the call screens as their source tag; only a LoveRoomVideoCallEvent with a
     * non-empty from changes it.
     */
    private var from: String = ""
    private var userName: String? = ""
    /**
     * Adds one second, and upTimeLoveDuration posts this same Runnable again, so it keeps ticking
     * once a second until its callbacks are removed.
     */
    private val loveDurationTask = Runnable {
        loveDuration += 1L
        upTimeLoveDuration()
    }
    /**
     * Counts down one second per run; updateTakeMoney redraws and reposts this task only while the
     * value is still above zero, so from 1 the count ends at 0 and the button is reset there. The
     * else branch applies the same reset.
     */
    private val takeMoneyTask = Runnable {
        countDown -= 1L
        if (countDown >= 0L) {
            updateTakeMoney()
        } else {
            findViewById<LinearLayout>(R.id.ll_take_reward).background =
                ContextCompat.getDrawable(this, R.drawable.bg_love_room_button)
            findViewById<TextView>(R.id.tv_take_money).visibility = View.GONE
        }
    }

    override fun initLayoutId(): Int = R.layout.activity_love_room

    companion object {

        /**
         * Extra keys must match the ones initData reads; remoteUid and userName may be null.
         */
        fun launch(scene: Int, activity: Activity, remoteUid: String?, userName: String?) {
            Intent(activity, LoveRoomActivity::class.java).apply {
                putExtra("remoteUid", remoteUid)
                putExtra("scene", scene)
                putExtra("userName", userName)
            }.let {
                activity.startActivity(it)
            }
        }
    }

    /**
     * Only result codes 9528 and 95 are handled; for 95, onBackPressed may first open the private
     * chat before the screen finishes.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        when (resultCode) {
            9528 -> {
                finish()
            }
            95 -> {
                onBackPressed()
                finish()
            }
        }
    }

    /**
     * Opens the private chat only when remoteUid and userName are both non-empty; the avatar is
     * null until money box info has loaded. The default back handling runs in every case.
     */
    override fun onBackPressed() {
        if (StringUtils2.isNotEmpty(remoteUid)) {
            if (StringUtils2.isNotEmpty(userName)) {
                ChatActivity.startPrivateChat(
                    this,
                    remoteUid,
                    userName,
                    viewModel.moneyBoxInfo.value?.loveHouse?.remoteUserAvatar
                )
            }
        }
        super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Lays content out behind a transparent status bar on Lollipop and later; older versions
        // fall back to a translucent status bar flag.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.decorView.systemUiVisibility =
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            window.statusBarColor = Color.TRANSPARENT
        } else {
            val attributes = window.attributes
            attributes.flags =
                attributes.flags or WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS
            window.attributes = attributes
        }
        // Registered before any data loads so events are not missed; onDestroy unregisters it.
        EventBus.getDefault().register(this)
        // initData must run first: it sets remoteUid and userName and gives viewModel.remoteUid
        // the intent value before initView starts loadMoneyBoxInfo and before listeners read these
        // fields.
        initData()
        initView()
        initListener()
    }

    fun initView() {
        // Each branch appends the matching guide image and shows only one sex's reward views: men
        // see the love count, women see the take and today views, the room list entry and the save
        // rules.
        if (HiGameKit.isMan()) {
            guideImages.add(R.drawable.bg_loveroom_guide_man)
            findViewById<RelativeLayout>(R.id.rl_root_view).background =
                ContextCompat.getDrawable(this, R.drawable.bg_love_room_man)
            findViewById<ImageView>(R.id.iv_lover_room_list_enter).visibility = View.GONE
            findViewById<ImageView>(R.id.iv_avatar_bg_left).setImageResource(R.drawable.bg_circle_man)
            findViewById<LinearLayout>(R.id.ll_woman_take).visibility = View.GONE
            findViewById<LinearLayout>(R.id.ll_woman_today).visibility = View.GONE
            findViewById<LinearLayout>(R.id.ll_man_love_count).visibility = View.VISIBLE
            findViewById<LinearLayout>(R.id.ll_save_rules).visibility = View.GONE
        } else {
            guideImages.add(R.drawable.bg_loveroom_guide_woman)
            findViewById<RelativeLayout>(R.id.rl_root_view).background =
                ContextCompat.getDrawable(this, R.drawable.bg_love_room_woman)
            findViewById<ImageView>(R.id.iv_lover_room_list_enter).visibility = View.VISIBLE
            findViewById<ImageView>(R.id.iv_avatar_bg_left).setImageResource(R.drawable.bg_circle_woman)
            findViewById<LinearLayout>(R.id.ll_woman_take).visibility = View.VISIBLE
            findViewById<LinearLayout>(R.id.ll_woman_today).visibility = View.VISIBLE
            findViewById<LinearLayout>(R.id.ll_man_love_count).visibility = View.GONE
            findViewById<LinearLayout>(R.id.ll_save_rules).visibility = View.VISIBLE
        }

        // Runs after a successful withdrawal: the money box is reloaded so the counters and
        // countdown refresh, then the success dialog shows heartCashNums.
        viewModel.drawCashBean.observe(this) {
            if (it == null) {
                return@observe
            }
            viewModel.loadMoneyBoxInfo()
            TakeSuccessDialog.newInstance(it.heartCashNums).show(supportFragmentManager)
        }
        // Result of beforeWithDrawCash2. Missing keys give false or empty defaults. A man who may
        // withdraw goes straight to drawCash2, a woman who may withdraw picks an option in
        // TakeSelectDialog, and either sex who may not sees TakeConditionDialog with the needed
        // call minutes.
        viewModel.cashContent.observe(this) {
            if (it == null) {
                return@observe
            }
            val canDrawCash = it.optBoolean("canDrawCash")
            val needCallTime = it.optString("needCallTime")
            val canDrawCashNums = it.optString("canDrawCashNums")
            val doubleDrawCashDes = it.optString("doubleDrawCashDes")
            val curLevelMsg = it.optString("curLevelMsg")
            if (HiGameKit.isMan()) {
                //当前用户是男性
                if (canDrawCash) {
                    //可提现
                    viewModel.drawCash2()
                } else {
                    //不可提现
                    TakeConditionDialog.newInstance(
                        1,
                        userName,
                        needCallTime + "分钟",
                        canDrawCashNums,
                        curLevelMsg
                    ).show(supportFragmentManager)
                }
            } else {
                //当前登录用户是女性
                if (canDrawCash) {
                    //可提现
                    TakeSelectDialog.newInstance(
                        1,
                        remoteUid,
                        canDrawCashNums,
                        doubleDrawCashDes
                    ).show(supportFragmentManager)
                } else {
                    //不可提现
                    TakeConditionDialog.newInstance(
                        1,
                        userName,
                        needCallTime + "分钟",
                        canDrawCashNums,
                        curLevelMsg
                    ).show(supportFragmentManager)
                }
            }
        }
        // The money box and love house parts are handled on their own: a null moneyBox skips only
        // the first part, while a null loveHouse ends the update.
        viewModel.moneyBoxInfo.observe(this) {
            val moneyBox = it.moneyBox
            if (moneyBox != null) {
                ImageLoaderUtil.displayUrl(
                    thisActivity(),
                    moneyBox.levelPic,
                    findViewById<ImageView>(R.id.iv_piggybank_level)
                )
                // The server countdown replaces the local value on every load; updateTakeMoney
                // removes any pending tick before it posts, so reloads never run two countdowns at
                // once.
                countDown = moneyBox.countDownTime
                if (countDown > 0L) {
                    //倒计时时间大于0
                    findViewById<LinearLayout>(R.id.ll_take_reward).background =
                        ContextCompat.getDrawable(this, R.drawable.btn_click_enable_loveroom)
                    findViewById<TextView>(R.id.tv_take_money).visibility = View.VISIBLE
                    updateTakeMoney()
                } else {
                    //倒计时时间小于等于0
                    findViewById<LinearLayout>(R.id.ll_take_reward).background =
                        ContextCompat.getDrawable(this, R.drawable.bg_love_room_button)
                    findViewById<TextView>(R.id.tv_take_money).visibility = View.GONE
                }
                if (HiGameKit.isMan()) {
                    findViewById<TextView>(R.id.tv_man_love_count).text = moneyBox.drawCash
                } else {
                    findViewById<TextView>(R.id.tv_woman_reward_take).text = moneyBox.drawCash
                    findViewById<TextView>(R.id.tv_woman_reward_today).text = moneyBox.todayDrawCash
                }
                findViewById<TextView>(R.id.tv_room_notice).text = moneyBox.upLevelDes
            }
            val loveHouse = it.loveHouse ?: return@observe
            ImageLoaderUtil.displayAvatar(
                thisActivity(),
                loveHouse.remoteUserAvatar,
                findViewById<CircleImageView>(R.id.iv_avatar_right),
                loveHouse.remoteSex
            )
            ImageLoaderUtil.displayAvatar(
                thisActivity(),
                loveHouse.userAvatar,
                findViewById<CircleImageView>(R.id.iv_avatar_left),
                HiGameKit.getInstance().currentUserSex
            )
            // Only remoteSex "1" gets the man ring; any other value, null included, gets the woman
            // ring.
            if (StringUtils2.isEqual(loveHouse.remoteSex, "1")) {
                findViewById<ImageView>(R.id.iv_avatar_bg_right).setImageResource(R.drawable.bg_circle_man)
            } else {
                findViewById<ImageView>(R.id.iv_avatar_bg_right).setImageResource(R.drawable.bg_circle_woman)
            }
            // loveCallTime divided by 60 is shown as minutes.
            findViewById<TextView>(R.id.tv_call_time).text =
                "恋爱通话 ${loveHouse.loveCallTime / 60} 分钟"
            findViewById<TextView>(R.id.tv_message_count).text =
                "恋爱消息 ${loveHouse.loveMessageNum} 条"
            // Resyncing with the server value and calling upTimeLoveDuration restarts the
            // one-second tick from that value.
            loveDuration = loveHouse.loveDuration
            upTimeLoveDuration()
            // Server values replace the intent values only when non-empty; remoteUid also goes
            // into the view model for later loads.
            if (StringUtils2.isNotEmpty(loveHouse.remoteUid)) {
                remoteUid = loveHouse.remoteUid
                viewModel.remoteUid.value = remoteUid
            }
            if (StringUtils2.isNotEmpty(loveHouse.remoteUserName)) {
                userName = loveHouse.remoteUserName
            }
        }
        // A null or empty message is ignored; otherwise the text is handed to the no-money dialog
        // together with the remote user's details.
        viewModel.noMoneyInfo.observe(this) {
            if (!StringUtils2.isNotEmpty(it)) {
                return@observe
            }
            LoveRoomNoMoneyDialog.newInstance(userName, remoteUid, viewModel.moneyBoxInfo.value?.loveHouse?.remoteUserAvatar, it).show(supportFragmentManager)
        }
        // Result of loadCallInfo, which a LoveRoomVideoCallEvent starts; startVideoCall itself
        // ignores a null value.
        viewModel.callInfo.observe(this) {
            startVideoCall(it)
        }
        // Result of queryUpLevel2. At the top level only the max-level dialog shows; otherwise the
        // upgrade dialog needs both needSuccessDraw and upLevelId non-empty, and either one
        // missing shows the same error toast.
        viewModel.piggyBankLevelInfo.observe(this) {
            if (it.highEst) {
                showPiggyBankLevelMax()
            } else {
                if (!StringUtils2.isNotEmpty(it.needSuccessDraw)) {
                    ToastUtil.show("升级异常")
                    return@observe
                }
                if (StringUtils2.isNotEmpty(it.upLevelId)) {
                    LoveRoomPiggyBankUpdateLevelDialog.newInstance(userName,it.needSuccessDraw,it.upLevelId,"1",it.extraRateUp,it.cashUp).show(supportFragmentManager)
                } else {
                    ToastUtil.show("升级异常")
                }
            }
        }
        // Loaded after every observer is attached so the first result updates the views.
        viewModel.loadMoneyBoxInfo()
        showUserGuide()
    }

    /**
     * Shows the guide only when the saved flag is unset. The first image shows at once, each tap
     * shows the next one, and a tap on an empty queue hides the view; with two images that means
     * show, tap, tap to close. The flag is saved when the guide is shown, so it never comes back
     * even if the user leaves early.
     */
    private fun showUserGuide() {
        val key = "love_room_user_guide"
        val isShow = SpUtil.getBoolean(this, key, false)
        if (isShow) {
            findViewById<ImageView>(R.id.iv_user_guide).visibility = View.GONE
        } else {
            LogEventUtils.logEventSimple("Im_msg_truelove_rule_show")
            findViewById<ImageView>(R.id.iv_user_guide).visibility = View.VISIBLE
            if (guideImages.size > 0) {
                findViewById<ImageView>(R.id.iv_user_guide).setImageResource(
                    guideImages[0]
                )
                guideImages.removeAt(0)
            }
            findViewById<ImageView>(R.id.iv_user_guide).setOnClickListener {
                if (guideImages.size > 0) {
                    findViewById<ImageView>(R.id.iv_user_guide).setImageResource(guideImages[0])
                    guideImages.removeAt(0)
                } else {
                    findViewById<ImageView>(R.id.iv_user_guide).visibility = View.GONE
                }
            }
            SpUtil.putBoolean3(this, key, true)
        }

    }


    /**
     * Checks run in order: an active call or a room stops with a toast, then a null callInfo or
     * null video does nothing, and switchOn "1" shows the do-not-disturb dialog. Only after camera
     * and audio permission does the flow split: men go to a balance check then VideoCallActivity,
     * women go to BeforVideoRoomActiviy.
     */
    private fun startVideoCall(callInfo: CallInfo?) {
        if (HiGameKit.isCalling) {
            ToastUtil.show("正在通话中，无法进入")
            return
        }
        if (HiGameKit.getInstance().isInRoom) {
            ToastUtil.show("您正在音视频房间，请退出后再发起通话")
        } else {
            if (callInfo == null) return
            if (callInfo.video != null) {
                if (StringUtils2.isEqual("1", callInfo.video.switchOn)) {
                    AlertUtil.showNotDisturbDialog(thisActivity(), null)
                } else {
                    val rxPermissions = RxPermissions(thisActivity())
                    // RxPermissions emits one boolean, true only if both permissions are granted.
                    rxPermissions.request(
                        android.Manifest.permission.CAMERA,
                        android.Manifest.permission.RECORD_AUDIO
                    ).subscribe { granted ->
                        if (granted) {
                            //同意
                            if (HiGameKit.isMan()) {
                                // A balanceEnough of "0" blocks the call: in young mode only a
                                // toast shows, otherwise the recharge dialog opens with the call
                                // price in its tip.
                                if (StringUtils2.isEqual(callInfo.video.balanceEnough, "0")) {
                                    val balanceTip = String.format("当前余额不足%s爱心", callInfo.video.price)
                                    //用户是男性
                                    if (YoungModeUtil.isHideRechargeEnter()) {
                                        ToastUtil.show("余额不足")
                                    } else {
                                        RechargeNewDialog(
                                            thisActivity(),
                                            balanceTip,
                                            "from_videochat",
                                            viewModel.moneyBoxInfo.value?.loveHouse?.remoteUserAvatar,
                                            "2",
                                            remoteUid,
                                            RechargeNewDialog.RechargeType.VideoBefor,
                                            object : RechargeNewDialog.RechargeListener {
                                                override fun close(from: Int) {
                                                }

                                                override fun paySuccess() {
                                                    ToastUtil.show("充值成功")
                                                }
                                            }).show()
                                    }
                                } else {
                                    VideoCallActivity.startCall(
                                        thisActivity(),
                                        remoteUid,
                                        0,
                                        from
                                    )
                                }
                            } else {
                                //用户是女性
                                BeforVideoRoomActiviy.start(
                                    thisActivity(),
                                    0,
                                    callInfo.video,
                                    remoteUid,
                                    viewModel.moneyBoxInfo.value?.loveHouse?.remoteSex,
                                    false,
                                    from,
                                    0
                                )
                            }
                        } else {
                            ToastUtil.show("请打开相机、录音权限")
                        }
                    }
                }
            }
        }
    }

    /**
     * Splits loveDuration into zero-padded fields; days are not capped, so 10 or more days show
     * all digits. Example: 90061 seconds gives 1 day, leaving 3661, which gives 1 hour, 1 minute
     * and 1 second, so every field reads "01". The zero branches skip the subtraction because it
     * would subtract nothing.
     */
    private fun upTimeLoveDuration() {
        var duration = loveDuration
        val day = duration / 3600 / 24
        if (day >= 10L) {
            findViewById<TextView>(R.id.tv_love_duration_day).text = day.toString()
            duration -= day * 3600 * 24
        } else if (day == 0L) {
            findViewById<TextView>(R.id.tv_love_duration_day).text = "00"
        } else {
            findViewById<TextView>(R.id.tv_love_duration_day).text = "0$day"
            duration -= day * 3600 * 24
        }
        val hour = duration / 3600
        if (hour >= 10L) {
            findViewById<TextView>(R.id.tv_love_duration_hour).text = hour.toString()
            duration -= hour * 3600
        } else if (hour == 0L) {
            findViewById<TextView>(R.id.tv_love_duration_hour).text = "00"
        } else {
            findViewById<TextView>(R.id.tv_love_duration_hour).text = "0$hour"
            duration -= hour * 3600
        }
        val min = duration / 60
        if (min >= 10L) {
            findViewById<TextView>(R.id.tv_love_duration_min).text = min.toString()
            duration -= min * 60
        } else if (min == 0L) {
            findViewById<TextView>(R.id.tv_love_duration_min).text = "00"
        } else {
            findViewById<TextView>(R.id.tv_love_duration_min).text = "0$min"
            duration -= min * 60
        }
        if (duration >= 10L) {
            findViewById<TextView>(R.id.tv_love_duration_sec).text = duration.toString()
        } else if (duration == 0L) {
            findViewById<TextView>(R.id.tv_love_duration_sec).text = "00"
        } else {
            findViewById<TextView>(R.id.tv_love_duration_sec).text = "0$duration"
        }
        // Removing before posting keeps at most one tick pending, because both the observer and
        // the task itself call this method.
        findViewById<TextView>(R.id.tv_love_duration_day).removeCallbacks(loveDurationTask)
        findViewById<TextView>(R.id.tv_love_duration_day).postDelayed(loveDurationTask, 1000L)
    }

    /**
     * At zero or below the withdraw button goes back to its normal background, the timer text
     * hides and no tick is posted, which ends the countdown loop.
     */
    private fun updateTakeMoney() {
        if (countDown <= 0L) {
            //倒计时为0
            findViewById<LinearLayout>(R.id.ll_take_reward).background =
                ContextCompat.getDrawable(this, R.drawable.bg_love_room_button)
            findViewById<TextView>(R.id.tv_take_money).visibility = View.GONE
            return
        }
        findViewById<TextView>(R.id.tv_take_money).text = formatTime(countDown)
        findViewById<TextView>(R.id.tv_take_money).removeCallbacks(takeMoneyTask)
        findViewById<TextView>(R.id.tv_take_money).postDelayed(takeMoneyTask, 1000L)
    }

    /**
     * Formats seconds as HH:MM:SS with zero padding; hours are not capped. Example: 3725 gives
     * hour 1, 125 left, minute 2, second 5, so "01:02:05". Zero or negative input returns
     * "00:00:00".
     */
    private fun formatTime(second: Long): String {
        val sb = StringBuilder()
        if (second <= 0L) {
            return "00:00:00"
        }
        var time = second
        val hour = time / 3600L
        if (hour >= 10L) {
            sb.append(hour)
            sb.append(":")
        } else {
            sb.append("0")
            sb.append(hour)
            sb.append(":")
        }
        time -= hour * 3600
        val min = time / 60L
        if (min >= 10L) {
            sb.append(min)
            sb.append(":")
        } else {
            sb.append("0")
            sb.append(min)
            sb.append(":")
        }
        // Same as subtracting min * 60, leaving only the seconds.
        time %= 60
        if (time >= 10L) {
            sb.append(time)
        } else {
            sb.append("0")
            sb.append(time)
        }
        return sb.toString()
    }


    /**
     * Closes the screen only when it is the top activity; otherwise the event is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun goToChat(event: LoveRoomCloseEvent) {
        if (HiGameKit.getTopActivity() !is LoveRoomActivity) {
            return
        }
        finish()
    }

    private fun initData() {
        // Keys match the ones launch writes; remoteUid and userName can be null here.
        scene = intent.getIntExtra("scene", 1)
        remoteUid = intent.getStringExtra("remoteUid")
        userName = intent.getStringExtra("userName")

        LogEventUtils.logEventWithInner("truelovehome_show", scene.toString())
        viewModel.remoteUid.value = remoteUid
    }

    /**
     * Click targets for the layout, passed through binding.setViewModel in initListener.
     */
    interface ClickProxy {
        fun onChatClick()
        fun onMoreClick()
        fun onUpgradeClick()
        fun onWithdrawClick()
        fun onSaveRuleClick()
    }

    /**
     * The dialog's only button carries a null listener.
     */
    private fun showPiggyBankLevelMax() {
        LogEventUtils.logEventSimple("truelovehome_freeupgrade_toplevel_show")
        AlertUtil.showOneButtonDialog(this, "当前存钱罐已到最高等级", "确认", null)
    }

    fun initListener() {
        // Passes the current remoteUid and userName, so after a load these are the server values.
        findViewById<ImageView>(R.id.iv_wish_list_enter).setOnClickListener {
            WishListActivity.start(
                this,
                remoteUid,
                viewModel.moneyBoxInfo.value?.loveHouse?.remoteUserAvatar,
                userName
            )
        }

        findViewById<ImageView>(R.id.iv_lover_room_list_enter).setOnClickListener {
            LogEventUtils.logEventSimple("truelovehome_rightcorner_click")
            LoveRoomListActivity.start(this)
        }

        // The binding receives this ClickProxy object, not the LoveRoomViewModel, as its click
        // handler.
        binding.setViewModel(object : ClickProxy {
            // Opens the private chat under the same rule as onBackPressed, but finishes the screen
            // whether or not the chat opened.
            override fun onChatClick() {
                if (StringUtils2.isNotEmpty(remoteUid)) {
                    if (StringUtils2.isNotEmpty(userName)) {
                        ChatActivity.startPrivateChat(
                            thisActivity(),
                            remoteUid,
                            userName,
                            viewModel.moneyBoxInfo.value?.loveHouse?.remoteUserAvatar
                        )
                    }
                }
                finish()
            }

            override fun onMoreClick() {
                ToastUtil.show("真爱小屋更多功能敬请期待")
            }

            // The result arrives at the piggyBankLevelInfo observer in initView.
            override fun onUpgradeClick() {
                LogEventUtils.logEventSimple("truelovehome_freeupgrade_click")
                viewModel.queryUpLevel2()
            }

            // Blocked while countDown is above zero; otherwise beforeWithDrawCash2 runs and its
            // answer reaches the cashContent observer, which decides between withdrawing and
            // showing a dialog.
            override fun onWithdrawClick() {
                LogEventUtils.logEventWithInner("truelovehome_withdraw_click", "1")
                if (countDown > 0) {
                    LogEventUtils.logEventWithInner("truelovehome_withdraw_toast_show", "1")
                    ToastUtil.show("倒计时结束后才可取款")
                } else {
                    viewModel.beforeWithDrawCash2()
                }
            }

            override fun onSaveRuleClick() {
                LogEventUtils.logEventSimple("truelovehome_saverule_click")
                val moneyBoxInfo = viewModel.moneyBoxInfo.value
                val guideTips = moneyBoxInfo?.moneyBox?.guideTips
                // Nothing opens when the money box or its guide tips are missing or empty.
                if (guideTips == null) {
                    return
                }
                if (guideTips.size > 0) {
                    LoveRoomSaveMoneyDialog.newInstance(
                        userName,
                        moneyBoxInfo?.loveHouse?.remoteUid,
                        moneyBoxInfo?.loveHouse?.remoteUserAvatar,
                        moneyBoxInfo?.moneyBox?.curExtraIncomeRate,
                        guideTips.toTypedArray()
                    ).show(supportFragmentManager)
                }
            }
        })
    }

    override fun onDestroy() {
        super.onDestroy()
        // Only unregisters when registered, as EventBus can throw when asked to unregister a
        // subscriber it does not hold.
        if (!EventBus.getDefault().isRegistered(this)) {
            return
        }
        EventBus.getDefault().unregister(this)
    }

    /**
     * EventBus picks the handler by parameter type, so this overload and the one below share a
     * name without conflict. It keeps a non-empty from for the call screens and loads call info,
     * which then reaches startVideoCall through the callInfo observer.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun showChatTypeBottomDialog(event: LoveRoomVideoCallEvent) {
        if (HiGameKit.getTopActivity() !is LoveRoomActivity) {
            return
        }
        if (StringUtils2.isNotEmpty(event.from)) {
            this.from = event.from
        }
        viewModel.loadCallInfo()
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    fun showChatTypeBottomDialog(event: LoveRoomRefreshEvent) {
        if (HiGameKit.getTopActivity() !is LoveRoomActivity) {
            return
        }
        viewModel.loadMoneyBoxInfo()
    }
}
