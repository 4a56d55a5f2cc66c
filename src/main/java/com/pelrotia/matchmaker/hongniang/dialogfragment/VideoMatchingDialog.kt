/*
 * Shows an outgoing video match call for one seat and runs a 30-second countdown while it waits
 * for an answer. initView finds the views, registers on EventBus and marks the kit as matching.
 * initData then reads the arguments and calls render, which fills the views and starts the timer.
 * A confirm event from the bus triggers a second confirm request to the server. Cancel, close or a
 * remote refusal go through reject, which either asks the server to refuse the call or, after a
 * timeout, only notifies the peer, then closes and logs stats.
 */
package com.pelrotia.matchmaker.hongniang.dialogfragment

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView

import com.cosmos.mdlog.MDLog
import com.talvetra.mmutil.toast.ToastUtil
import com.talvetra.svgaplayer.view.MomoSVGAImageView
import com.pelrotia.matchmaker.R
import com.pelrotia.matchmaker.bean.ConfirmCallEvent
import com.pelrotia.matchmaker.bean.RoomResponse
import com.pelrotia.matchmaker.bean.SendCallV2Bean
import com.pelrotia.matchmaker.bean.eventbean.RoomMessageEvent
import com.pelrotia.matchmaker.hongniang.AppConstants
import com.pelrotia.matchmaker.hongniang.HiGameKit
import com.pelrotia.matchmaker.hongniang.socket.room.ImEvent
import com.pelrotia.matchmaker.image.ImageLoaderUtil
import com.pelrotia.matchmaker.net.ApiHelper
import com.pelrotia.matchmaker.net.Exception.ApiException
import com.pelrotia.matchmaker.net.response.ResponseTransformer
import com.pelrotia.matchmaker.net.schedulers.TheadHelper
import com.pelrotia.matchmaker.util.StatsReporter
import com.pelrotia.matchmaker.util.StringUtils
import com.pelrotia.matchmaker.util.VideoCallSendCall

import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import java.util.HashMap
import java.util.concurrent.TimeUnit

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class VideoMatchingDialog : BaseDialogFragment() {
    private var contentView: View? = null
    private var svgaMatching: MomoSVGAImageView? = null
    private var llLable: LinearLayout? = null
    private var tvCancel: AppCompatTextView? = null
    private var tvSubTitle: AppCompatTextView? = null
    private var llSexy: LinearLayout? = null
    private var ivRealName: AppCompatImageView? = null
    private var ivRealPerson: AppCompatImageView? = null
    private var ivWealth: AppCompatImageView? = null
    /**
     * Handle of the running countdown; cancelTimer disposes it.
     */
    private var mDisposable: Disposable? = null
    /**
     * Remote seat read from arguments; its uid is used for the confirm, the refuse request and the
     * peer message, and when it is null no timer starts.
     */
    private var seatInfo: RoomResponse.RoomSeatInfosBean? = null
    private var fromRealName: String? = null
    private var fromRealPerson: String? = null
    /**
     * Used only to pick inner_source in the stats that reject logs.
     */
    private var freeCount = 0


    /**
     * Set once a refuse request starts, so a later confirm event is dropped; it is cleared only
     * when the request fails.
     */
    private var isExecuteRefuse = false//是否正在执行拒绝逻辑
    /**
     * Time of the last confirm request; reject ignores taps within one second of it.
     */
    private var ensureTime: Long = 0

    /**
     * Seconds left in the countdown; 0 means the call timed out, which changes how reject behaves.
     */
    private var leftTime = 30

    companion object {
        /**
         * Callers pass a bundle holding the keys read in initData: "seatInfo", "fromRealName",
         * "fromRealPerson" and "freeCount".
         */
        @JvmStatic
        fun newInstance(bundle: Bundle?): VideoMatchingDialog {
            val dialog = VideoMatchingDialog()
            dialog.arguments = bundle
            return dialog
        }
    }

    override fun initData() {
        // Without arguments nothing is rendered and the countdown never starts.
        if (arguments != null) {
            val arguments = requireArguments()
            // A missing key gives null here, so render returns at once and no timer runs.
            seatInfo = arguments.getSerializable("seatInfo") as RoomResponse.RoomSeatInfosBean?
            fromRealName = arguments.getString("fromRealName")
            fromRealPerson = arguments.getString("fromRealPerson")
            freeCount = arguments.getInt("freeCount")
            render()
        }
    }

    private fun render() {
        // Every view lookup below uses safe calls, so views not yet found are skipped.
        val datum = seatInfo ?: return
        if (StringUtils.isNotEmpty(datum.avatar))
            ImageLoaderUtil.displayUrlFromContext(context, datum.avatar, contentView?.findViewById(R.id.ivAvatar))
        if (StringUtils.isNotEmpty(datum.name))
            contentView?.findViewById<AppCompatTextView>(R.id.tvName)?.setText(datum.name)
        if (datum.age > 0) {
            llSexy?.visibility = View.VISIBLE
            contentView?.findViewById<AppCompatTextView>(R.id.tvAge)?.setText(datum.age.toString())
            // Only "2" gets the female style; any other value, null included, gets the male one.
            if (StringUtils.isEqual("2", datum.sex)) {
                llSexy?.setBackgroundResource(R.drawable.bg_7dp_fe377f)
                contentView?.findViewById<AppCompatImageView>(R.id.ivSexy)?.setBackgroundResource(R.drawable.hn_room_sex_women)
            } else {
                llSexy?.setBackgroundResource(R.drawable.bg_7dp_5374ff)
                contentView?.findViewById<AppCompatImageView>(R.id.ivSexy)?.setBackgroundResource(R.drawable.hn_room_sex_men)
            }
        } else
            llSexy?.visibility = View.GONE


        // Only the exact string "1" shows a badge; null or any other value hides it.
        if (StringUtils.isEqual("1", fromRealPerson))
            ivRealPerson?.visibility = View.VISIBLE
        else
            ivRealPerson?.visibility = View.GONE


        if (StringUtils.isEqual("1", fromRealName))
            ivRealName?.visibility = View.VISIBLE
        else
            ivRealName?.visibility = View.GONE

        // The countdown starts only after the seat data has been shown.
        starTimer()
    }


    override fun initView(view: View?) {
        contentView = view
        svgaMatching = contentView?.findViewById(R.id.svgaMatching)
        llLable = contentView?.findViewById(R.id.llLable)
        tvSubTitle = contentView?.findViewById(R.id.tvSubTitle)
        tvCancel = contentView?.findViewById(R.id.tvCancel)
        llSexy = contentView?.findViewById(R.id.llSexy)
        ivRealName = contentView?.findViewById(R.id.ivRealName)
        ivRealPerson = contentView?.findViewById(R.id.ivRealPerson)
        ivWealth = contentView?.findViewById(R.id.ivWealth)
        svgaMatching?.startSVGAAnimWithListener("svg_voice_chat.svga", -1, null)
        // Paired with the unregister in onDestroy; both subscribers run on the main thread.
        EventBus.getDefault().register(this)
        // Reset to false in onDestroy.
        HiGameKit.getInstance().isInMatching = true
    }

    override fun initListener() {
        contentView?.findViewById<AppCompatImageView>(R.id.ivClose)?.setOnClickListener {
            // The close icon and the cancel text both refuse with reason "1" and notify the peer.
            reject(seatInfo?.uid, "1", needSendMsg = true)
        }
        tvCancel?.setOnClickListener {
            reject(seatInfo?.uid, "1", needSendMsg = true)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(roomEvent: ConfirmCallEvent) {
        MDLog.i("---------->", "receive ConfirmCall event$roomEvent")
        StatsReporter.logEventWithInner("video_match_call", "VideoMatchingDialog receive 53004")
        // A confirm with no seat info does nothing.
        seatInfo?.let {
            twiceConfirmCall(it.uid)
        }
    }


    override fun setContentView(inflater: LayoutInflater?): View {
        // Throws if the inflater is null.
        return inflater!!.inflate(R.layout.dialog_video_matching, null)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(roomEvent: RoomMessageEvent?) {
        if (roomEvent == null) {
            return
        }
        // Event ids are compared as strings, so the enum ids are converted before the check.
        if (roomEvent.getEventid() == ImEvent.VOICCE_MATCHING_SEND_CANCEL_CALL.eventId.toString()) {
            ToastUtil.show("对方已拒绝")
            dismiss()
        }
        // The peer refused first, so no cancel message is sent back. While the countdown runs,
        // reject still reports the refusal to the server before closing.
        if (roomEvent.getEventid() == ImEvent.VIDEO_SEND_WOMAN_REFUSE_CALL_VIDEO.eventId.toString()) {
            ToastUtil.show("对方已拒绝")
            reject(seatInfo?.uid, "1", needSendMsg = false)
            dismiss()
        }
    }

    override fun dismiss() {
        super.dismiss()
        // Stops the countdown so it no longer ticks after the dialog closes; this also resets
        // leftTime to 30 unless the countdown has already run out.
        cancelTimer()
    }

    override fun onDestroy() {
        super.onDestroy()
        if (EventBus.getDefault().isRegistered(this)) EventBus.getDefault().unregister(this)
        HiGameKit.getInstance().isInMatching = false
        cancelTimer()
    }

    private fun cancelTimer() {
        if (null != mDisposable && !mDisposable!!.isDisposed) mDisposable!!.dispose()
        // Before a timeout, resetting to 30 makes a later starTimer count the full 30 ticks again,
        // and makes reject take the refuseCall path. After a timeout leftTime stays at 0.
        if (leftTime > 0) leftTime = 30
    }

    private fun starTimer() {
        // The first tick comes after one second, so the text changes after 30 ticks, about 30
        // seconds.
        Observable.interval(1000, TimeUnit.MILLISECONDS).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Observer<Long> {
                    override fun onSubscribe(d: Disposable) {
                        mDisposable = d
                    }

                    override fun onNext(t: Long) {
                        // For example, after 12 ticks leftTime is 18.
                        leftTime--
                        if (leftTime <= 0) {
                            tvSubTitle?.text="对方可能在忙，暂时无法接通，请稍后再试"
                            cancelTimer()
                        }
                    }

                    override fun onError(e: Throwable) {}
                    override fun onComplete() {}
                })
    }

    private fun twiceConfirmCall(remoteUid: String) {
        // A refuse request is already running, so the call is not confirmed.
        if (isExecuteRefuse) {
            StatsReporter.logEventSimple("invoke_refuse")
            return
        }
        // Recorded before the request so reject's one-second guard applies right away.
        ensureTime = System.currentTimeMillis()

        // Call type 4 matches the callType that reject sends; on success only a log line is
        // written.
        ApiHelper.getApiService().twiceConfirmCallV2(remoteUid, 4, AppConstants.callTraceId)
            .compose(ResponseTransformer.handleNoToast())
            .compose(TheadHelper.applySchedulers())
            .subscribe(
                { dataObjectEntity: SendCallV2Bean? ->
                    MDLog.i("---------->", "twiceConfirmCall success")
                },
                { throwable: Throwable? ->
                    MDLog.i("---------->", "twiceConfirmCall faild $throwable")
                    if (throwable is ApiException) {
                        ToastUtil.show(throwable.displayMessage)
                    }
                    throwable?.printStackTrace()
                })
    }

    @SuppressLint("CheckResult")
    private fun reject(remoteUid: String?, reason: String, source: Int = 0, needSendMsg: Boolean) {
        // The countdown is still running, so the server must be told about the refusal.
        if (leftTime > 0) {

            // These early returns also skip the stats logged at the end.
            if (remoteUid.isNullOrEmpty()) {
                return
            }

            val callId = AppConstants.callTraceId
            if (callId.isNullOrEmpty()) {
                return
            }

            // For example, a confirm at time T and a cancel tap at T+400 ms is blocked; a tap at
            // T+1000 ms goes through.
            if (ensureTime > 0) {
                //1秒防抖
                if (System.currentTimeMillis() - ensureTime < 1000) {
                    ToastUtil.show("正在接通中，请稍后再试")
                    return
                }
            }


            val params: MutableMap<String?, String?> = HashMap()
            params["action"] = "refuseCall"
            params["callTraceId"] = callId
            params["remoteUid"] = remoteUid ?: ""
            params["callType"] = "4"
            params["source"] = source.toString()
            params["reason"] = reason


            // Set before subscribing so a confirm event that arrives while the request is pending
            // is dropped.
            isExecuteRefuse = true
            ApiHelper.getApiService().refuseCall(params).compose(TheadHelper.applySchedulers())
                .compose(ResponseTransformer.handleResult<Any>())
                .subscribe({ _: Any? ->
                    if (needSendMsg) {
                        VideoCallSendCall.sendEventMessage(ImEvent.VIDEO_SEND_CANCEL_CALL_VIDEO.eventId, remoteUid)
                    }
                    dismiss()
                }) { throwable: Throwable ->
                    //拒绝失败只关闭界面，不提示错误
                    isExecuteRefuse = false
                    throwable.printStackTrace()
                    dismiss()
                }
        }
        else {
            // After a timeout the refuse request is skipped; the peer is only messaged and the
            // dialog closes.
            if (needSendMsg) {
                VideoCallSendCall.sendEventMessage(ImEvent.VIDEO_SEND_CANCEL_CALL_VIDEO.eventId, remoteUid)
            }
            dismiss()
        }
        // Logged right after the refuse request is started or the dialog is closed, using leftTime
        // at that moment; the early returns above skip it.
        val map = HashMap<String, Any>()
        map["type"] = "3"
        // "1" when free calls remain, otherwise "2".
        map["inner_source"] = if (freeCount > 0) "1" else "2"
        map["reason"] = AppConstants.callTraceId ?: ""
        map["state"] = HiGameKit.getInstance().currentUserHiID ?: ""
        map["to"] = remoteUid ?: ""
        // Elapsed seconds: a cancel after 12 ticks gives 30 - 18 = 12. A timeout gives 30, because
        // cancelTimer keeps leftTime at 0 after a timeout.
        map["interval"] = if (30 - leftTime < 0) 0 else 30 - leftTime
        StatsReporter.logEventWithExtra("c_videochat_calling1", map)
    }


}
