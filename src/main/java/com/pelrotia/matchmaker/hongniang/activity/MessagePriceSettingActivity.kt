/*
 * Shows and edits the user's message price, voice and video call prices and the switches for
 * accepting voice and video calls. reloadData fetches the whole configuration in one request and
 * fills, for each price type, a list of option items and a parallel list of their display strings
 * with matching indexes. It then sets the switches and only after that attaches their listener.
 * Row clicks open a picker over the display strings and map the chosen index back to its item,
 * which is either blocked by the charm level check or sent to the server. Switch changes send a
 * switch request, and any failure puts the switch back with its listener detached so the rollback
 * sends nothing.
 */
package com.pelrotia.matchmaker.hongniang.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.CompoundButton
import com.alibaba.android.arouter.launcher.ARouter
import com.pelrotia.matchmaker.R
import com.pelrotia.matchmaker.bean.PriceSettingV2
import com.pelrotia.matchmaker.framework.baseview.HnBaseActivity
import com.pelrotia.matchmaker.hongniang.AppConstants
import com.pelrotia.matchmaker.hongniang.HiGameKit
import com.pelrotia.matchmaker.hongniang.dialogfragment.CommonDialog
import com.pelrotia.matchmaker.hongniang.view.dialog.AlertUtil
import com.pelrotia.matchmaker.hongniang.view.dialog.CustomerPickerDialog
import com.pelrotia.matchmaker.net.ApiHelper
import com.pelrotia.matchmaker.net.response.ResponseTransformer
import com.pelrotia.matchmaker.net.schedulers.TheadHelper
import com.pelrotia.matchmaker.util.SingleClickUtil
import com.pelrotia.matchmaker.util.StatsReporter
import com.pelrotia.matchmaker.util.StringUtils
import com.pelrotia.matchmaker.view.ProgressUtils
import com.pelrotia.matchmaker.view.statelayout.StateLayoutManager
import io.reactivex.disposables.Disposable
import kotlinx.android.synthetic.main.activity_message_price_setting.*
import kotlin.jvm.JvmStatic

/**
 * 消息、通话价格设置
 */
class MessagePriceSettingActivity : HnBaseActivity(), CompoundButton.OnCheckedChangeListener {
    /**
     * Created in onCreate with reloadData as its retry action; being lateinit, it must exist
     * before reloadData runs.
     */
    private lateinit var stateLayoutManager: StateLayoutManager
    /**
     * Holds whichever was assigned last: the configuration load or the latest message price
     * update, since both write to this field.
     */
    private var disposable: Disposable? = null // 价格配置
    private var audioDisposable: Disposable? = null // 语音价格
    private var videoDisposable: Disposable? = null // 视频价格
    private var audioCheckDisposable: Disposable? = null // 语音提交接听中
    private var videoCheckDisposable: Disposable? = null // 视频提交接听中
    /**
     * Filled only from the message configuration, yet it gates the message, voice and video
     * pickers alike; it stays 0 if that configuration is null.
     */
    private var charmLv = 0 //当前魅力lv
    /**
     * Each item list is filled in the same loop as the string list below it, so index i of a
     * picker's strings always names item i here.
     */
    private val priceSettingsItme = arrayListOf<PriceSettingV2.PriceSettingItem>()
    private val audioPriceSettingsItem = arrayListOf<PriceSettingV2.PriceSettingItem>()
    private val videoPriceSettingsItem = arrayListOf<PriceSettingV2.PriceSettingItem>()
    private val audioMatchPriceSettingsItem = arrayListOf<PriceSettingV2.PriceSettingItem>()
    private val videoMatchPriceSettingsItem = arrayListOf<PriceSettingV2.PriceSettingItem>()
    private val priceSettings = arrayListOf<String>()
    private val audioPriceSettings = arrayListOf<String>()
    private val videoPriceSettings = arrayListOf<String>()
    private val audioMatchPriceSettings = arrayListOf<String>()
    private val videoMatchPriceSettings = arrayListOf<String>()


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_message_price_setting)
        // The lambda is the retry action, so a failed load can be retried from the state layout.
        stateLayoutManager = StateLayoutManager(this) { reloadData() }
        toolbar_view.setTitle(if (HiGameKit.isMan()) {
            "消息、通话设置"
        } else "消息、通话价格设置")
        toolbar_view.setOnBackClickListener { onBackPressed() }
        // Men get no voice or video price rows and no charm level entry, only the switches and the
        // message price, with text about missing matches instead of missing earnings.
        if (HiGameKit.isMan()) {
            iv_price_level.visibility = View.GONE
            lin_two_voice_price.visibility = View.GONE
            tv_two_price_tip.visibility = View.GONE
            lin_three_video_price.visibility = View.GONE
            tv_three_tip.visibility = View.GONE
            //男版文字
            tv_tip_audio.text = "用于设置是否接听异性主动发起的语音聊天，关闭后将错过缘分"
            tv_tip_video.text = "用于设置是否接听异性主动发起的视频聊天，关闭后将错过缘分"
            tv_one_tip.text = "用于设置对方主动给你发消息所需花费的爱心数量"
        } else {
            iv_price_level.visibility = View.VISIBLE
            lin_two_voice_price.visibility = View.VISIBLE
            tv_two_price_tip.visibility = View.VISIBLE
            lin_three_video_price.visibility = View.VISIBLE
            tv_three_tip.visibility = View.VISIBLE
            //女版文字
            tv_tip_audio.text = "设置是否接听异性主动发起的语音聊天，关闭后将错过接听收益"
            tv_tip_video.text = "设置是否接听异性主动发起的视频聊天，关闭后将错过接听收益"
            tv_one_tip.text = "用于设置对方主动给你发消息所需花费的爱心数量，结成好友后，发消息免费"
        }
        // Listeners are attached before the data arrives; each click handler returns early while
        // its string list is empty, so taps before loading finishes do nothing.
        addListener()
        reloadData()

    }


    private fun addListener() {
        //魅力等级点击
        iv_price_level.setOnClickListener {
            // Opens the web route on the charm level page; the same navigation is reused by every
            // upgrade dialog's confirm button.
            ARouter.getInstance().build("/MKWeb/activity").withString("param_start_url", AppConstants.CHARM_LEVEL_URL).navigation()
        }
        //消息价格点击
        lin_one.setOnClickListener {
            if (priceSettings.isEmpty()) {
                return@setOnClickListener
            }
            // The picker gets the display strings and the row's current right text, and reports
            // the chosen position through the index listener.
            val pickerDialog = CustomerPickerDialog(this, priceSettings, lin_one.rightText, "消息价格")
            pickerDialog.setOnIndexSelectedListener {
                // Checks the size of the string list but reads the item list; both grow in the
                // same loop, so the sizes match.
                if (priceSettings.size > it) {
                    val selectedSettings = priceSettingsItme[it]
                    //如果当前选中的魅力值大于当前魅力值，直接弹窗如何魅力值等级
                    if (selectedSettings.con > charmLv) {
                        StatsReporter.logEventSimple("p_priceset_lowlevel")
                        CommonDialog.show(thisActivity(), R.drawable.bg_price_level, "提示", "", "如何升级", "你的魅力等级不足哦\n快去提升等级吧", object :
                            CommonDialog.CommonDialogListener {
                            override fun onCancel() {


                            }

                            override fun onConfirm() {
                                StatsReporter.logEventSimple("c_priceset_lowlevel_go")
                                ARouter.getInstance().build("/MKWeb/activity").withString("param_start_url", AppConstants.CHARM_LEVEL_URL).navigation()
                            }

                            override fun onNeutral() {


                            }
                        })

                    } else {
                        ProgressUtils.show(thisActivity())
                        // Sends the option's key as a string, not its display value; the row text
                        // changes only when the request succeeds, so on failure the old price
                        // stays shown.
                        disposable = ApiHelper.getApiService().setUserGiftNum("setUserGiftNum", selectedSettings.key.toString()).compose(ResponseTransformer.handleResult()).compose(
                            TheadHelper.applySchedulers()).subscribe({
                            lin_one.setRightText(selectedSettings.value)
                            ProgressUtils.dismiss()
                        }, {
                            ProgressUtils.dismiss()
                        })
                    }
                }
            }
            pickerDialog.display()
        }
        //语音通话价格
        lin_two_voice_price.setOnClickListener {
            if (audioPriceSettings.isEmpty()) {
                return@setOnClickListener
            }
            // Same flow as the message price row, but with no stats events.
            val pickerDialog = CustomerPickerDialog(this, audioPriceSettings, lin_two_voice_price.rightText, "语音通话价格")
            pickerDialog.setOnIndexSelectedListener {
                if (audioPriceSettingsItem.size > it) {
                    val selectedSettings = audioPriceSettingsItem[it]
                    //如果当前选中的魅力值大于当前魅力值，直接弹窗如何魅力值等级
                    if (selectedSettings.con > charmLv) {
                        CommonDialog.show(thisActivity(), R.drawable.bg_price_level, "提示", "", "如何升级", "你的魅力等级不足哦\n快去提升等级吧", object :
                            CommonDialog.CommonDialogListener {
                            override fun onCancel() {
                            }

                            override fun onConfirm() {
                                ARouter.getInstance().build("/MKWeb/activity").withString("param_start_url", AppConstants.CHARM_LEVEL_URL).navigation()
                            }

                            override fun onNeutral() {
                            }
                        })

                    } else {
                        ProgressUtils.show(thisActivity())
                        // Calls updateCallPrice with type "0" here and "1" for the video row, each
                        // time sending the chosen option's key.
                        audioDisposable = ApiHelper.getApiService().updateCallPrice("0", selectedSettings.key.toString()).compose(ResponseTransformer.handleResult()).compose(
                            TheadHelper.applySchedulers()).subscribe({
                            lin_two_voice_price.setRightText(selectedSettings.value)
                            ProgressUtils.dismiss()
                        }, {
                            ProgressUtils.dismiss()
                        })
                    }
                }
            }
            pickerDialog.display()
        }
        //视频通话价格
        lin_three_video_price.setOnClickListener {
            if (videoPriceSettings.isEmpty()) {
                return@setOnClickListener
            }
            // Mirrors the voice price row using the video lists and its own disposable.
            val pickerDialog = CustomerPickerDialog(this, videoPriceSettings, lin_three_video_price.rightText,"视频通话价格")
            pickerDialog.setOnIndexSelectedListener {
                if (videoPriceSettingsItem.size > it) {
                    val selectedSettings = videoPriceSettingsItem[it]
                    //如果当前选中的魅力值大于当前魅力值，直接弹窗如何魅力值等级
                    if (selectedSettings.con > charmLv) {
                        CommonDialog.show(thisActivity(), R.drawable.bg_price_level, "提示", "", "如何升级", "你的魅力等级不足哦\n快去提升等级吧", object :
                            CommonDialog.CommonDialogListener {
                            override fun onCancel() {
                            }

                            override fun onConfirm() {
                                ARouter.getInstance().build("/MKWeb/activity").withString("param_start_url", AppConstants.CHARM_LEVEL_URL).navigation()
                            }

                            override fun onNeutral() {
                            }
                        })

                    } else {
                        ProgressUtils.show(thisActivity())
                        videoDisposable = ApiHelper.getApiService().updateCallPrice("1", selectedSettings.key.toString()).compose(ResponseTransformer.handleResult()).compose(
                            TheadHelper.applySchedulers()).subscribe({
                            lin_three_video_price.setRightText(selectedSettings.value)
                            ProgressUtils.dismiss()
                        }, {
                            ProgressUtils.dismiss()
                        })
                    }
                }
            }
            pickerDialog.display()
        }
    }


    /**
     * Every success appends to the lists without clearing them first, so the pickers show whatever
     * these lists hold at that moment.
     */
    override fun reloadData() {
        stateLayoutManager.showLoading()
        // Uses argument 0 for the request; success switches the layout to content, and any error
        // shows the retry state without touching the rows.
        disposable = ApiHelper.getApiService().getAllPriceConfigV2(0).compose(ResponseTransformer.handleResult()).compose(TheadHelper.applySchedulers()).subscribe({
            stateLayoutManager.showContent()
            //设置消息价格
            val currentPrice = it.getMessageConfig()
            if (currentPrice != null) {
                charmLv = it.getMessageConfig()!!.getCharmLv()
                var price = ""
                // The displayed price is the value of the option whose key equals the user's
                // config; the loop does not break, so with duplicate keys the last match wins, and
                // with no match the row shows an empty string.
                if (currentPrice.getList().isNotEmpty()) {
                    priceSettingsItme.addAll(currentPrice.getList())
                    for (item in currentPrice.getList()) {
                        priceSettings.add(item.value)
                        if (currentPrice.getUserConfig() == item.key) {
                            price = item.value
                        }
                    }
                }
                lin_one.setRightText(price)
            }
            //设置接听开关
            msb_voice.isChecked = StringUtils.isEqual("0", it.getAudioNoDisturbSwitch())
            msb_video.isChecked = StringUtils.isEqual("0", it.getVideoNoDisturbSwitch())
            // Attached only after isChecked is set, so filling in the server state does not fire
            // onCheckedChanged and send update requests.
            msb_voice.setOnCheckedChangeListener(this)
            msb_video.setOnCheckedChangeListener(this)
            //设置音频价格
            val audioPrice = it.getAudioConfig()
            if (audioPrice != null) {
                var price = ""
                if (audioPrice.getList().isNotEmpty()) {
                    audioPriceSettingsItem.addAll(audioPrice.getList())
                    for (item in audioPrice.getList()) {
                        audioPriceSettings.add(item.value)
                        if (audioPrice.getUserConfig() == item.key) {
                            price = item.value
                        }
                    }
                }
                lin_two_voice_price.setRightText(price)
            }

            //设置视频价格
            val videoPrice= it.getVideoConfig()
            if (videoPrice != null) {
                var price = ""
                if (videoPrice.getList().isNotEmpty()) {
                    videoPriceSettingsItem.addAll(videoPrice.getList())
                    for (item in videoPrice.getList()) {
                        videoPriceSettings.add(item.value)
                        if (videoPrice.getUserConfig() == item.key) {
                            price = item.value
                        }
                    }
                }
                lin_three_video_price.setRightText(price)
            }

            //设置视频匹配价格
            val videoMatchPriceInfo  = it.getVideoMatchConfig()
            if (videoMatchPriceInfo != null) {
                var price = ""
                if (videoMatchPriceInfo.getList().isNotEmpty()) {
                    videoMatchPriceSettingsItem.addAll(videoMatchPriceInfo.getList())
                    for (item in videoMatchPriceInfo.getList()) {
                        videoMatchPriceSettings.add(item.value)
                        if (videoMatchPriceInfo.getUserConfig() == item.key) {
                            price = item.value
                        }
                    }
                }
                tv_match_video.text = price
            }

            //设置语音匹配价格
            val audioMatchPriceInfo   = it.getAudioMatchConfig()
            if (audioMatchPriceInfo != null) {
                var price = ""
                if (audioMatchPriceInfo.getList().isNotEmpty()) {
                    audioMatchPriceSettingsItem.addAll(audioMatchPriceInfo.getList())
                    for (item in audioMatchPriceInfo.getList()) {
                        audioMatchPriceSettings.add(item.value)
                        if (audioMatchPriceInfo.getUserConfig() == item.key) {
                            price = item.value
                        }
                    }
                }
                tv_match_voice.text = price
            }
        }, {
            // On failure nothing is cleared, so lists filled by an earlier successful load keep
            // their contents.
            stateLayoutManager.showRetry()
        })

    }

    /**
     * Retrying goes through the StateLayoutManager callback set in onCreate, not through this
     * method.
     */
    override fun onRetry() {
    }

    /**
     * Every pending request is disposed when the activity finishes; each one is checked first, so
     * a null or already disposed subscription is skipped.
     */
    override fun finish() {
        super.finish()
        disposable?.run { if (!isDisposed) dispose() }
        audioDisposable?.run { if (!isDisposed) dispose() }
        videoDisposable?.run { if (!isDisposed) dispose() }
        audioCheckDisposable?.run { if (!isDisposed) dispose() }
        videoCheckDisposable?.run { if (!isDisposed) dispose() }
    }

    /**
     * Compares by reference with the synthetic switch views; the second argument of
     * updateCallSwitch is 0 when calls are accepted and 1 when they are refused, matching the "0"
     * read in reloadData.
     */
    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        if (buttonView == msb_video) {
            // Turning on needs no confirmation: the request goes out at once, and on error the
            // switch returns to off.
            if (isChecked) {
                ProgressUtils.show(thisActivity())
                videoCheckDisposable = ApiHelper.getApiService().updateCallSwitch(1, 0).compose(ResponseTransformer.handleResult()).compose(
                    TheadHelper.applySchedulers()).subscribe({
                    ProgressUtils.dismiss()
                }, {
                    ProgressUtils.dismiss()
                    // Detaching the listener before the rollback stops this same method from
                    // running again and sending a new request.
                    msb_video.setOnCheckedChangeListener(null)
                    msb_video.isChecked = false
                    msb_video.setOnCheckedChangeListener(this@MessagePriceSettingActivity)
                })
            } else {
                // Turning off first asks for confirmation; the wording and confirm label depend on
                // the current user's gender, and the switch stays visually off while the dialog is
                // open.
                val isMan = HiGameKit.getInstance().currentUserIsMan
                val content = if (isMan) "开启免打扰将错过对方的视频邀请确认要开启吗？" else "关闭将错过通话收益，确定要取消吗？"
                val yesText = if (isMan) "放弃缘分" else "继续关闭"
                AlertUtil.showNullableListenerDialog(this, "提示", content, yesText, "取消", object : AlertUtil.NullableDialogListener {
                    // Cancelling puts the switch back on without a request.
                    override fun negativeClick() {
                        msb_video.setOnCheckedChangeListener(null)
                        msb_video.isChecked = true
                        msb_video.setOnCheckedChangeListener(this@MessagePriceSettingActivity)
                    }

                    override fun positiveClick() {
                        // Only a confirmed dialog sends the refuse request; if it fails the switch
                        // is put back on.
                        videoCheckDisposable = ApiHelper.getApiService().updateCallSwitch(1, 1).compose(ResponseTransformer.handleResult()).compose(
                            TheadHelper.applySchedulers()).subscribe({
                            ProgressUtils.dismiss()
                        }, {
                            ProgressUtils.dismiss()
                            msb_video.setOnCheckedChangeListener(null)
                            msb_video.isChecked = true
                            msb_video.setOnCheckedChangeListener(this@MessagePriceSettingActivity)
                        })
                    }
                })

            }

        } else if (buttonView == msb_voice) {
            // Rapid toggles of the voice switch are dropped before any dialog or request, and the
            // switch silently goes back to its previous state.
            if(SingleClickUtil.isFastClick()){
                msb_voice.setOnCheckedChangeListener(null)
                // isChecked is the value just applied, so its inverse is the state before the tap.
                msb_voice.isChecked = !isChecked
                msb_voice.setOnCheckedChangeListener(this)
                return
            }
            // From here the voice switch follows the same on, confirm and rollback flow as the
            // video switch, using type 0 and audioCheckDisposable.
            if (isChecked) {
                ProgressUtils.show(thisActivity())
                audioCheckDisposable = ApiHelper.getApiService().updateCallSwitch(0, 0).compose(ResponseTransformer.handleResult()).compose(
                    TheadHelper.applySchedulers()).subscribe({
                    ProgressUtils.dismiss()
                }, {
                    ProgressUtils.dismiss()
                    msb_voice.setOnCheckedChangeListener(null)
                    msb_voice.isChecked = false
                    msb_voice.setOnCheckedChangeListener(this@MessagePriceSettingActivity)
                })

            } else {
                val isMan = HiGameKit.getInstance().currentUserIsMan
                val content = if (isMan) "开启免打扰将错过对方的语音邀请确认要开启吗？" else "关闭将错过通话收益，确定要取消吗？"
                val yesText = if (isMan) "放弃缘分" else "继续关闭"
                AlertUtil.showNullableListenerDialog(this, "提示", content, yesText, "取消", object : AlertUtil.NullableDialogListener {
                    override fun negativeClick() {
                        msb_voice.setOnCheckedChangeListener(null)
                        msb_voice.isChecked = true
                        msb_voice.setOnCheckedChangeListener(this@MessagePriceSettingActivity)
                    }

                    override fun positiveClick() {
                        audioCheckDisposable = ApiHelper.getApiService().updateCallSwitch(0, 1).compose(ResponseTransformer.handleResult()).compose(
                            TheadHelper.applySchedulers()).subscribe({
                            ProgressUtils.dismiss()
                        }, {
                            ProgressUtils.dismiss()
                            msb_voice.setOnCheckedChangeListener(null)
                            msb_voice.isChecked = true
                            msb_voice.setOnCheckedChangeListener(this@MessagePriceSettingActivity)
                        })
                    }
                })
            }

        }
    }

    companion object {
        /**
         * Exposed as a static method to Java callers; it starts the screen with no extras, so all
         * data comes from reloadData.
         */
        @JvmStatic
        fun start(activity: Activity) {
            val intent = Intent(activity, MessagePriceSettingActivity::class.java)
            activity.startActivity(intent)
        }
    }
}
