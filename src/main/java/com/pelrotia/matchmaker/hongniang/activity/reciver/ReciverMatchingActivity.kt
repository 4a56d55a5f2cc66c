/*
 * Shows the incoming voice-match screen for the user being called and turns their accept or reject
 * into calls on ReciverMatchingModel. start packs the caller's profile into Intent extras, and
 * onCreate reads them back, fills the model's LiveData for the layout and binds the two buttons
 * through ClickProxy. Accept asks for RECORD_AUDIO before calling receive(). Reject calls
 * reject("0") and then sends a refuse IM event. onCreate sets the HiGameKit flags
 * isInMatchingReceive and isInRoom to true, and onDestroy clears them.
 */
package com.pelrotia.matchmaker.hongniang.activity.reciver

import android.Manifest
import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import com.alibaba.android.arouter.facade.Postcard
import com.alibaba.android.arouter.launcher.ARouter
import com.talvetra.mmutil.toast.ToastUtil
import com.tbruyelle.rxpermissions2.RxPermissions
import com.pelrotia.matchmaker.R
import com.pelrotia.matchmaker.bind.base.BaseMVVMActivity
import com.pelrotia.matchmaker.databinding.ActivityReciverBinding
import com.pelrotia.matchmaker.hongniang.AppConstants
import com.pelrotia.matchmaker.hongniang.HiGameKit
import com.pelrotia.matchmaker.hongniang.dialogfragment.RechargeDialogFragment
import com.pelrotia.matchmaker.hongniang.socket.room.ImEvent
import com.pelrotia.matchmaker.hongniang.view.dialog.AlertUtil
import com.pelrotia.matchmaker.image.ImageLoaderUtil
import com.pelrotia.matchmaker.net.schedulers.TheadHelper
import com.pelrotia.matchmaker.util.HnObserver
import com.pelrotia.matchmaker.util.NumberUtil
import com.pelrotia.matchmaker.util.StatsReporter
import com.pelrotia.matchmaker.util.StringUtils2
import com.pelrotia.matchmaker.widget.widgetimpl.model.YoungModeUtil
import io.reactivex.Observable
import java.util.concurrent.TimeUnit

class ReciverMatchingActivity : BaseMVVMActivity<ActivityReciverBinding, ReciverMatchingModel>() {
    override fun initLayoutId(): Int {
        return R.layout.activity_reciver
    }

    /**
     * Finishes this screen first, then waits 500 ms on TheadHelper's schedulers before building
     * the dialog. The dialog goes on HiGameKit.getTopActivity(), not on this activity, because
     * this one is already finishing.
     */
    private fun showDialogRecharge(category: String?) {
        finish()
        Observable.timer(500, TimeUnit.MILLISECONDS).compose(TheadHelper.applySchedulers())
                .subscribe(object : HnObserver() {
                    override fun onHnNext(value: Any?) {
                        // The price stays "25" when there is no config bean or it has no conf;
                        // otherwise voiceMatchPriceMale is used. For example, "30" there gives
                        // "30" in the formatted content below.
                        var price = "25"
                        if (HiGameKit.getInstance().getDataConfigBean() == null) {
                            price = "25"
                        } else if (HiGameKit.getInstance().getDataConfigBean().conf != null) {
                            price = HiGameKit.getInstance().getDataConfigBean().conf.voiceMatchPriceMale
                        }
                        // When the recharge entry is hidden, only a toast is shown and no dialog
                        // opens.
                        if (YoungModeUtil.isHideRechargeEnter()) {
                            ToastUtil.show("余额不足")
                            return
                        }
                        val content = String.format("发起速配通话需支付%s爱心/分钟， 马上充值或免费赚爱心， 和对方进入1对1私密聊天吧！", price)
                        val activity = HiGameKit.getTopActivity() as AppCompatActivity
                        AlertUtil.showPinkDialog(activity, "您的爱心余额不足", content, "立即充值", "免费赚爱心",
                                object : AlertUtil.DialogListener {
                                    override fun negativeClick() {
                                        // The negative button opens the /MKWeb/activity route with
                                        // FREE_EARN_LOVE_URL as its start URL.
                                        val postcard: Postcard = ARouter.getInstance().build("/MKWeb/activity")
                                        postcard.withString("param_start_url", AppConstants.FREE_EARN_LOVE_URL).navigation()
                                    }

                                    override fun positiveClick() {
                                        // A non-empty category is passed through
                                        // NumberUtil.parseInt; a null or empty category falls back
                                        // to 11033.
                                        if (StringUtils2.isNotEmpty(category)) {
                                            RechargeDialogFragment.showRecharge(null, "", "c_quickmatch_follow01", activity, NumberUtil.parseInt(category))
                                        } else {
                                            RechargeDialogFragment.showRecharge(null, "", "c_quickmatch_follow01", activity, 11033)
                                        }
                                    }
                                })
                    }
                })
    }

    /**
     * The layout binding calls these two methods from its left and right action buttons.
     */
    interface ReciverMatchingListener {
        fun onLeftActionClick()
        fun onRightActionClick()
    }

    /**
     * Maps left to reject and right to accept, so implementers write only onAccept and onReject.
     */
    interface ClickProxy : ReciverMatchingListener {
        override fun onLeftActionClick() = onReject()
        override fun onRightActionClick() = onAccept()

        fun onAccept()
        fun onReject()
    }

    companion object {
        /**
         * Each key written here must match the key onCreate reads. Age, province, city and the two
         * status values are stored under fr-prefixed keys. freeCount defaults to 0 and
         * freeExtAward to "".
         */
        fun start(activity: AppCompatActivity, uid: String, avatar: String?, name: String?, sex: String?, age: String?,
                  province: String?, city: String?, fr_real_status: String?, fr_real_person_status: String?,
                  answerTime: Int?, title: String?,
                  minIncome: Double?, freeCount: Int? = 0, freeExtAward: String? = "") {
            val intent = Intent(activity, ReciverMatchingActivity::class.java)
            intent.putExtra("uid", uid)
            intent.putExtra("avatar", avatar)
            intent.putExtra("name", name)
            intent.putExtra("sex", sex)
            intent.putExtra("frAge", age)
            intent.putExtra("frProvince", province)
            intent.putExtra("frCity", city)
            intent.putExtra("frRealStatus", fr_real_status)
            intent.putExtra("frRealPersonStatus", fr_real_person_status)
            intent.putExtra("answerTime", answerTime)
            intent.putExtra("freeCount", freeCount)
            intent.putExtra("freeExtAward", freeExtAward)

            intent.putExtra("title", title)
            intent.putExtra("minIncome", minIncome)
            activity.startActivity(intent)
        }
    }

    /**
     * Required: onCreate finishes the activity when the "uid" extra is missing.
     */
    private var remoteUid: String? = null
    var avatar: String? = ""
    var name: String? = ""
    var sex: String? = ""
    var frAge: String? = ""
    var frProvince: String? = ""
    var frCity: String? = ""
    var frRealStatus: String? = ""
    var frRealPersonStatus: String? = ""
    var title: String? = ""
    /**
     * Same default of 8 that onCreate passes to getIntExtra.
     */
    var answerTime: Int = 8

    override fun onBackPressed() {
        // Back press is ignored.
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Set at the very start of onCreate and cleared again in onDestroy, so the flag covers the
        // whole life of the screen.
        HiGameKit.getInstance().isInMatchingReceive = true
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        // On Lollipop and later, content is laid out under a transparent status bar. Older
        // versions get a translucent status bar flag instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            val decorView = window.decorView
            val option = (View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    or View.SYSTEM_UI_FLAG_LAYOUT_STABLE)
            decorView.systemUiVisibility = option
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            window.statusBarColor = Color.TRANSPARENT
        } else {
            val windowAttributes = window.attributes
            windowAttributes.flags = windowAttributes.flags or
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS
            window.attributes = windowAttributes
        }
        // The page-view event name depends on HiGameKit.isMan().
        if (HiGameKit.isMan()) {
            StatsReporter.logEventSimple("p_voicematch01")
        } else {
            StatsReporter.logEventSimple("p_intive01_matchvoice")
        }
        // Reset each time the screen is created.
        HiGameKit.messageForMatching = null
        HiGameKit.getInstance().isInRoom = true
        // The model must be bound before the SVGA view and callbacks run, so the layout
        // expressions have data.
        binding.model = viewModel
        //播放背景特效
        binding.svgaImage.startSVGAAnimWithListener("matching_bg.svga", -1,
                null)

        // The permission result arrives asynchronously. The male "yes" event below is therefore
        // logged on every tap, whether or not permission is granted.
        binding.setCallback(object : ClickProxy {
            override fun onAccept() {
                //检查麦克风权限
                val rxPermission = RxPermissions(thisActivity())
                // receive() runs only when permission is granted. A denial shows a toast and logs
                // a failure event that depends on gender.
                rxPermission.request(Manifest.permission.RECORD_AUDIO)
                        .subscribe { granted ->
                            if (granted) {
                                viewModel.receive()
                            } else {
                                ToastUtil.show("请打开录音权限")
                                if (HiGameKit.isMan()) {
                                    StatsReporter.logEventSimple("c_voicematch01_fail03")
                                } else {
                                    StatsReporter.logEventWithGuildAndSource("c_intive01_on", "4")
                                }
                            }
                        }

                if (HiGameKit.isMan()) {
                    StatsReporter.logEventSimple("c_voicematch01_yes")
                }
            }

            override fun onReject() {
                // Reports the rejection to the model first, then sends the refuse IM event.
                viewModel.reject("0")
                viewModel.sendMsg(ImEvent.VOICCE_MATCHING_RECIVER_REFUSE_CALL.eventId)
                if (HiGameKit.isMan()) {
                    StatsReporter.logEventWithGuild("c_voicematch01_no")
                }
            }
        })
        remoteUid = intent.getStringExtra("uid")
        avatar = intent.getStringExtra("avatar")
        name = intent.getStringExtra("name")
        sex = intent.getStringExtra("sex")
        frAge = intent.getStringExtra("frAge")
        frProvince = intent.getStringExtra("frProvince")
        frCity = intent.getStringExtra("frCity")
        frRealStatus = intent.getStringExtra("frRealStatus")
        frRealPersonStatus = intent.getStringExtra("frRealPersonStatus")
        title = intent.getStringExtra("title")
        // The label is chosen in priority order. A non-empty freeExtAward picks the subsidy label.
        // Otherwise a freeCount above 0 picks the first-minute label, so freeExtAward "" with
        // freeCount 1 gives that label. If neither applies, the label is empty.
        viewModel.freeCount = intent.getIntExtra("freeCount", 0)
        viewModel.freeExtAward.value = intent.getStringExtra("freeExtAward")
        if (StringUtils2.isNotEmpty(viewModel.freeExtAward.value)){
            viewModel.extAwardContent.value = "语音卡免费(官方补贴)"
        } else if (viewModel.freeCount > 0) {
            viewModel.extAwardContent.value = "语音卡免费(首分钟)"
        } else {
            viewModel.extAwardContent.value = ""
        }
        // Only a positive value overrides the model's minIncome. The 0.0 default leaves the
        // model's own value.
        val minIncom = intent.getDoubleExtra("minIncome", 0.0)
        if (minIncom > 0) {
            viewModel.minIncome = minIncom
        }
        answerTime = intent.getIntExtra("answerTime", 8)
        // The extras above are read first, but when the uid is missing, model setup, observers and
        // labels are all skipped.
        if (remoteUid == null) {
            finish()
            return
        }
        // Runs only after the null check, so the !! here cannot fail.
        viewModel.initViewModel(remoteUid!!, answerTime)
        // 设置默认头像
        ImageLoaderUtil.displayUrlWithPlaceholder(this, avatar, binding.avatarImage,
                if (HiGameKit.isMan()) R.drawable.avatar_default_all_nv else R.drawable.avatar_default_all_nan)

        // Any emission of timeData calls receive(), the same call a granted accept makes.
        viewModel.timeData.observe(this) {
            viewModel.receive()
        }
        // Any emission of dialogData opens the recharge flow, which also finishes this screen.
        viewModel.dialogData.observe(this) {
            showDialogRecharge(viewModel.categoryId)
        }

        // A null status stays null in the model; otherwise the string is converted with toInt.
        viewModel.real.value = if (frRealStatus == null) null else frRealStatus?.toInt()
        viewModel.realPerson.value = frRealPersonStatus?.toInt()

        // Builds the subtitle from the caller's age and province. For example, age "23" with
        // province "Guangdong" gives "23岁 Guangdong". A null province or "未知" gives just "23岁".
        if (frProvince == null) {
            viewModel.ageAddress.value = frAge + "岁"
        } else if (frProvince != "未知"){
            viewModel.ageAddress.value = "$frAge"+ "岁 $frProvince"
        } else {
            viewModel.ageAddress.value = "$frAge"+ "岁"
        }

        // A null or empty title falls back to the default waiting text.
        if (title.isNullOrEmpty()){
            viewModel.title.value = "语音来电等待接听"
        } else {
            viewModel.title.value = title
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Reverses the flags and keep-screen-on setting from onCreate, so other code no longer
        // sees the user as receiving a match or in a room.
        HiGameKit.getInstance().isInMatchingReceive = false
        window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        HiGameKit.getInstance().isInRoom = false
    }
}
