/*
 * Runs the server check before a quick-match voice or video call and turns the JSON reply into
 * analytics events, toasts, dialogs or a room launch. Both entry points follow the same path: show
 * a progress indicator, send the request through ApiHelper with the shared scheduler transformer,
 * dismiss the indicator in both callbacks, then branch on the integer "ec". startEnterRoom handles
 * failure codes such as real-person verification and low balance; its recharge and pay-success
 * dialogs can call startEnterRoom again. On success it only shows prompt dialogs, while
 * startEnterRoomForFemale opens the pre-room activity. A type of 2 selects the video branches, and
 * any other value follows the voice branches.
 */
package com.pelrotia.matchmaker.hongniang.utils

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent

import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager

import com.talvetra.mmutil.toast.ToastUtil
import com.pelrotia.matchmaker.bean.CallInfo
import com.pelrotia.matchmaker.bean.VideoFaceFloatEvent
import com.pelrotia.matchmaker.bean.eventbean.HomeCommonEvent
import com.pelrotia.matchmaker.hongniang.HiGameKit
import com.pelrotia.matchmaker.hongniang.activity.BeforVideoRoomActiviyV2
import com.pelrotia.matchmaker.hongniang.activity.RealPersonAuthActivity
import com.pelrotia.matchmaker.hongniang.dialogfragment.PaySuccessDialog
import com.pelrotia.matchmaker.hongniang.dialogfragment.RechargeNewDialog
import com.pelrotia.matchmaker.hongniang.view.dialog.AlertUtil
import com.pelrotia.matchmaker.innergoto.logic.GotoUtils
import com.pelrotia.matchmaker.net.ApiHelper
import com.pelrotia.matchmaker.net.schedulers.TheadHelper
import com.pelrotia.matchmaker.util.SpUserUtil
import com.pelrotia.matchmaker.util.StatsReporter
import com.pelrotia.matchmaker.util.StringUtils
import com.pelrotia.matchmaker.view.ProgressUtils
import com.pelrotia.matchmaker.widget.widgetimpl.model.YoungModeUtil

import java.util.HashMap

import org.greenrobot.eventbus.EventBus
import org.json.JSONObject

/**
 * A stateless singleton: each call keeps its state in local variables and in the listener objects
 * it creates.
 */
object MatchVoiceUtils {


    /**
     * Returns false once the activity is finishing or destroyed. Callers then fall back to
     * HiGameKit.getTopActivity(), because the starting activity may have closed while the request
     * or a dialog was pending.
     */
    fun isActivityAlive(activity: Activity): Boolean {
        if (activity.isFinishing) {
            return false
        }
        if (activity.isDestroyed) {
            return false
        }
        return true
    }
    //速配通话
    @SuppressLint("CheckResult")
    fun startEnterRoom(type: Int, activity: Activity, manager: FragmentManager) {
        // The indicator is dismissed first in both the success and error callbacks, so it closes
        // whether the server rejects the request or the request itself fails.
        ProgressUtils.show(activity)
        val params = HashMap<String, Any?>()
        // This is the only request parameter. The same value also picks the video or voice
        // branches when the reply is handled.
        params["type"] = type;
        ApiHelper.getApiService()
            .startEnterRoom1(params)
            .compose(TheadHelper.applySchedulers())
            .subscribe({
                ProgressUtils.dismiss()
                val json = JSONObject(it)
                // A reply of 0 means the match may proceed, and any other value is a failure code
                // handled by the when below.
                val ec = json.getInt("ec")
                val em = json.getString("em")
                if (ec != 0) {
                    when (ec) {
                        11062 -> {
                            // For video this logs "c_videomatch_fail" with a reason string, and
                            // for voice a separate event name. Each failure code uses its own
                            // reason or event, for example code 11065 logs "2" or
                            // "c_voicematch02".
                            if (type == 2) StatsReporter.logEventWithGuildAndSource("c_videomatch_fail", "1") else StatsReporter.logEventSimple("c_voicematch01")
                            ToastUtil.show(em)
                        }
                        11065 -> {//需要真人认证
                            if (type == 2) StatsReporter.logEventWithGuildAndSource("c_videomatch_fail", "2") else StatsReporter.logEventSimple("c_voicematch02")
                            //开始立刻认证，还是取消
                            AlertUtil.showPinkDialog(activity, "真人认证", "完成真人认证才能发起速配认证后获得更多收益", "立即认证", "取消", object : AlertUtil.DialogListener {
                                // Cancel does nothing. Confirm opens RealPersonAuthActivity with
                                // source "c_quickmatch_follow01" for both video and voice.
                                override fun negativeClick() {

                                }

                                override fun positiveClick() {
                                    val intent = Intent(activity, RealPersonAuthActivity::class.java)
                                    intent.putExtra("innerSource", "c_quickmatch_follow01")
                                    activity.startActivity(intent)
                                }
                            })
                        }
                        11069 -> {//余额不足
                            // The price is chosen in steps. It is "25" when the config bean or its
                            // conf is null, otherwise conf.voiceMatchPriceMale, which is also used
                            // for video. Example: conf gives "30" and the reply's data.price is
                            // "40", so the dialog shows 40.
                            var price = if (HiGameKit.getInstance().dataConfigBean == null) {
                                "25"
                            } else {
                                if (HiGameKit.getInstance().dataConfigBean.conf != null) {
                                    HiGameKit.getInstance().dataConfigBean.conf.voiceMatchPriceMale
                                } else {
                                    "25"
                                }
                            }
                            if (type == 2) StatsReporter.logEventWithGuildAndSource("c_videomatch_fail", "4") else StatsReporter.logEventSimple("c_voicematch04")
                            // Swallowing the exception keeps the configured price when "data" or
                            // "price" is absent from the reply.
                            try {
                                val data = json.getJSONObject("data")
                                price = data.getString("price")
                            }catch (e:Exception){}

                            // When the recharge entry is hidden, the user only gets a toast, and
                            // return@subscribe leaves the callback before any dialog is built.
                            if (YoungModeUtil.isHideRechargeEnter()) {//隐藏充值入口
                                ToastUtil.show("余额不足")
                                return@subscribe
                            }

                            val content = String.format("发起速配通话需支付%s爱心/分钟", price)
                            val aliveActivity = if (isActivityAlive(activity)) activity else HiGameKit.getTopActivity()



                            // Type 2 gives source "c_quickmatch_follow02", pay source "3" and
                            // VideoMatchBefor. Any other type gives "c_quickmatch_follow01", "1"
                            // and VoiceMatchBefor.
                            val insource = if (type == 2) "c_quickmatch_follow02" else "c_quickmatch_follow01"
                            val payfrom = if (type == 2) "3" else "1"
                            val rechargeType = if (type == 2) RechargeNewDialog.RechargeType.VideoMatchBefor else RechargeNewDialog.RechargeType.VoiceMatchBefor


                            val newDialog = RechargeNewDialog(aliveActivity, content, insource, null, payfrom, null, rechargeType,object : RechargeNewDialog.RechargeListener {
                                override fun close(paysouce: Int) {

                                }

                                override fun paySuccess() {
                                    // paySuccess can run long after the request, so the activity's
                                    // liveness is checked again at that moment rather than reusing
                                    // aliveActivity.
                                    val dialogActivity = if (isActivityAlive(activity)) activity else HiGameKit.getTopActivity()
                                    val title = if (type == 2) "继续视频速配" else "继续音频速配"

                                    val dialog=  PaySuccessDialog(dialogActivity, null,title)
                                    dialog.show()
                                    dialog.setListener(object : AlertUtil.DialogListener {
                                        override fun negativeClick() {

                                        }
                                        override fun positiveClick() {
                                            val newActivity = if (isActivityAlive(activity)) activity else HiGameKit.getTopActivity();
                                            // Retries the whole flow with the same type and
                                            // manager. A repeated failure therefore goes through
                                            // the same branches again, and each retry needs the
                                            // user to tap confirm. The manager is only passed
                                            // along here.
                                            startEnterRoom(type, newActivity, manager)
                                        }

                                    })

                                }
                            })

                            newDialog.show()

                        }
                        else -> {
                            // Unlisted codes log an event only for video. Voice just shows the
                            // server message.
                            if (type == 2) StatsReporter.logEventWithGuildAndSource("c_videomatch_fail", "7")
                            ToastUtil.show(em)
                        }
                    }

                } else {
                    // Defaults used when "data" is missing: getJSONObject throws and canMatch is
                    // set false. promptGoto then stays "", so no link is opened. When "data"
                    // exists, optString gives "" for absent keys.
                    var promptGoto = ""
                    var prompt = ""
                    var canMatch = false
                    try {
                        val data = json.getJSONObject("data")

                        // minIncome and callFree are read but not used afterwards.
                        var minIncome = data.optString("minIncome")
                        var callFree = data.optString("callFree")
                        promptGoto = data.optString("promptGoto")
                        prompt = data.optString("prompt")
                        // optBoolean returns false when the key is missing or not a boolean, so
                        // the voice branch then treats the user as unable to match.
                        canMatch = data.optBoolean("canMatch")
                    } catch (e: Exception) {
                        canMatch = false
                    }

                    //视频速配
                    if (type == 2) {
                        // On success for video, only users for whom HiGameKit.isWoMan() is true
                        // see a dialog, and canMatch is not consulted. For everyone else nothing
                        // further happens here.
                        if (HiGameKit.isWoMan()) {
                            // An empty promptGoto gives a single-button notice logged with type
                            // "white_list". Otherwise a two-button dialog is logged as
                            // "not_white_list", and its positive button opens promptGoto through
                            // GotoUtils.
                            if (StringUtils.isEmpty(promptGoto)) {//表示是白名单的女性用户
                                val effectprops = HashMap<String, Any>()
                                effectprops["type"] = "white_list"
                                StatsReporter.logEventWithExtra("homepage_videocall_reminderpop_show", effectprops)
                                AlertUtil.showCommonDialog(activity, "温馨提示", prompt, "我知道了", "", object : AlertUtil.DialogListener {
                                    override fun positiveClick() {
                                        val effectprops = HashMap<String, Any>()
                                        effectprops["type"] = "white_list"
                                        effectprops["button_name"] = "iknow"
                                        StatsReporter.logEventWithExtra("homepage_videocall_reminderpop_click", effectprops)

                                    }
                                    override fun negativeClick() {

                                    }

                                })
                            } else {//表示不是白名单的女性用户
                                val effectprops = HashMap<String, Any>()
                                effectprops["type"] = "not_white_list"
                                StatsReporter.logEventWithExtra("homepage_videocall_reminderpop_show", effectprops)
                                AlertUtil.showCommonDialog(activity, "温馨提示", prompt, "立即前往", "取消", object : AlertUtil.DialogListener {
                                    override fun positiveClick() {
                                        val effectprops = HashMap<String, Any>()
                                        effectprops["type"] = "not_white_list"
                                        effectprops["button_name"] = "togo"
                                        StatsReporter.logEventWithExtra("homepage_videocall_reminderpop_click", effectprops)
                                        GotoUtils.openUri(activity, promptGoto)
                                    }
                                    override fun negativeClick() {
                                        val effectprops = HashMap<String, Any>()
                                        effectprops["type"] = "not_white_list"
                                        effectprops["button_name"] = "cancel"
                                        StatsReporter.logEventWithExtra("homepage_videocall_reminderpop_click", effectprops)

                                    }
                                })
                            }
                        }
                    }
                    //音频速配
                    else {
                        // For voice, a dialog appears only when canMatch is false. When it is
                        // true, this method does nothing more.
                        if (!canMatch) {//不能速配
                            if (StringUtils.isEmpty(promptGoto)) {
                                // Passing a null listener means the button has no extra action
                                // here.
                                AlertUtil.showOneButtonNoCloseDialog(activity, prompt, "我知道了", false, null)

                            } else {
                                //去录制或重新录制声音
                                AlertUtil.showOneButtonNoCloseDialog(activity, prompt, "去录制声音", false, object : AlertUtil.DialogListener {
                                    override fun positiveClick() {
                                        GotoUtils.openUri(activity, promptGoto)
                                    }

                                    override fun negativeClick() {

                                    }
                                })
                            }

                        }

                    }


                }


            }, {
                // The error callback only closes the indicator and shows no message to the user.
                ProgressUtils.dismiss()
            })
    }



    //女用户速配通话可以通话
    fun startEnterRoomForFemale(type: Int, activity: FragmentActivity) {
        // Follows the same request pattern as startEnterRoom against a different check endpoint,
        // but takes a FragmentActivity for the room launch.
        ProgressUtils.show(activity)
        val params = HashMap<String, Any?>()
        params["type"] = type;
        ApiHelper.getApiService()
            .startEnterRoomForFemalChcke(params)
            .compose(TheadHelper.applySchedulers())
            .subscribe({
                ProgressUtils.dismiss()
                val json = JSONObject(it)
                val ec = json.getInt("ec")
                val em = json.getString("em")
                if (ec != 0) {
                    // Only these two codes, and only for video, produce a dialog. Any other
                    // non-zero code, or any voice failure, is dropped without feedback.
                    if ((ec == 10939 || ec == 10940) && type == 2) {
                        // Shadows the parameter, so this dialog always uses the current top
                        // activity.
                        val activity = HiGameKit.getTopActivity()
                        AlertUtil.showOneButtonNoCloseDialog(activity, em, "立即前往", false, object : AlertUtil.DialogListener {
                            override fun positiveClick() {
                                // Confirm posts HomeCommonEvent(3) on the default EventBus, and
                                // what follows depends on that event's subscribers.
                                val intent = HomeCommonEvent(3)
                                EventBus.getDefault().post(intent)
                            }
                            override fun negativeClick() {

                            }
                        })
                    }
                } else {
                    // The Audio object takes its price from the stored "entryBen" value and is
                    // marked as having enough balance. VideoFaceFloatEvent(1) is posted before the
                    // launch.
                    val audio = CallInfo.Audio()
                    val entryBen = SpUserUtil.getString("entryBen", "")
                    EventBus.getDefault().post(VideoFaceFloatEvent(1))
                    audio.price = entryBen
                    audio.balanceEnough = "1"
                    // The literal 2 is passed here whatever the type argument was, and the
                    // original activity is used without a liveness check.
                    BeforVideoRoomActiviyV2.launch(activity, 2, audio, "", "", true, "", false)
                }
            }, {
                // As in startEnterRoom, a failed request only closes the indicator.
                ProgressUtils.dismiss()
            })


    }

}
