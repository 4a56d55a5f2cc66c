/*
 * Holds the state of one voice call as a process-wide singleton: the status code, peer details,
 * on-screen texts, speaker and video flags, the room, the chat handler and a one-second tick
 * timer. Callers fill in peer data through updateInviteInfo and start counting with startTimer,
 * which passes each tick to the current TickListener. reset releases the room and chat handler,
 * stops the timer and restores most defaults, so it has to run before the object is reused for
 * another call.
 */
package com.pelrotia.matchmaker.hongniang.activity.voice

import com.talvetra.baseroom.RoomManager
import com.pelrotia.matchmaker.R
import com.pelrotia.matchmaker.hongniang.activity.matchvoice.MatchVoiceChatRoomHandler
import com.pelrotia.matchmaker.net.schedulers.TheadHelper
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit

object VoiceHandler {

    /**
     * 最新状态 0 初始 1 等待接听 2 通话 3 拒绝 4 忙 5 未接 6断开 7取消 8 失败 9 多连
     */
    var status: Int = 0
    /**
     * 默认扬声器打开
     */
    var speakerOn: Boolean = true
    /**
     * 默认视频打开
     */
    @get:JvmName("isVideoEnabled")
    var videoEnabled = true
    /**
     * 默认是接通的
     */
    var isInCall: Boolean = true

    /**
     * 等待界面还是响铃铃声
     */
    var ringing: Boolean = false

    var waitSeconds: Int = 0//等待多长时间了，非通话计时
    var tickCount = 0L
    var startTime = 0L
    var status_id: String = ""
    var rate = 0.0
    var sessionId: String? = null//会话ID
    var peerId: String? = null
    var targetId: String? = ""
    var emoId: String? = null
    var nickname: String? = ""
    var hintText: String = ""
    var chatHandler: MatchVoiceChatRoomHandler? = null
    private var timerSubscription: Disposable? = null
    var room: RoomManager? = null
    var priceTip: String = "真心大考验：对方设置了通话费用20爱心/分钟"
    var peerSex: String? = "1"
    var peerAuth = false
    var uid: String? = ""
    var callType: String? = ""
    var genderCode: String? = "1"
    var subtitle: String? = ""
    var statusText: String? = ""
    var extraInfo: String? = ""
    var hasAccepted = false
    var liveRoomState: Int? = 0


    var waitingText = "正在等待对方接受邀请..."
    var defaultAvatar = R.drawable.avatar_default_all_nan//对方头像默认id
    /**
     * Only a sex flag of "1" selects the male default avatar; null or any other value selects the
     * other drawable. When isInvite is false, waitingText and priceTip keep their current values.
     */
    fun updateInviteInfo(sex_flag: String?, isInvite: Boolean) {
        this.peerSex = sex_flag
        if (sex_flag == "1") {//1表示男性
            defaultAvatar = R.drawable.avatar_default_all_nan
        } else {
            defaultAvatar = R.drawable.avatar_default_all_nv
        }
        if (isInvite) {
            waitingText = "邀请您语音通话..."

            priceTip = "为表示诚意，对方与你通话会支付20爱心/分钟\n接听后你将获得：0.12元/分钟的等值积分\n真人认证后收益翻倍（0.25元/分钟）"
        }
    }

    var tickListener: TickListener? = null

    /**
     * After reset, ringing is true rather than its declared false, and priceTip gets a different
     * default text. nickname, peerSex, uid, genderCode, defaultAvatar, tickListener, isAutoHangup
     * and doubleEarnings are not restored here.
     */
    fun reset() {
        room?.release()
        speakerOn = true
        videoEnabled = true
        isInCall = true
        ringing = true
        priceTip = "真心大考验：对方设置了通话费用12爱心/分钟"
        waitingText = "正在等待对方接受邀请..."
        hintText = ""
        sessionId = null
        room = null
        // A live timer is disposed, and the field is then cleared so that the next startTimer call
        // builds a new interval.
        if (timerSubscription?.isDisposed == false) {
            timerSubscription?.dispose()
        }
        timerSubscription = null
        tickCount = 0
        startTime = 0
        waitSeconds = 0
        chatHandler?.release()
        chatHandler = null
        emoId = ""
        peerId = ""

        targetId = ""
        status_id = ""
        rate = 0.0
        status = 0
        peerAuth = false
        callType = ""
        subtitle = ""
        statusText = ""
        extraInfo = ""
        hasAccepted = false
        liveRoomState = 0

        chargeable = true
    }

    interface TickListener {
        fun onTick(tick: Long)
    }

    /**
     * The listener is replaced on every call, but while a timer exists no second interval is
     * created, so a repeated call only redirects ticks to the new listener.
     */
    fun startTimer(callBack: TickListener) {
        tickListener = callBack
        if (timerSubscription != null) {
            return
        }
        timerSubscription = Observable.interval(1, TimeUnit.SECONDS)
                .compose(TheadHelper.applySchedulers())
                .subscribe({
                    onTick(it)
                })
    }


    /**
     * The emitted index is ignored and tickCount is incremented instead. Starting from zero,
     * emissions 0, 1, 2 reach the listener as 1, 2, 3, and the count restarts only after reset.
     */
    private fun onTick(tick: Long) {
        tickCount++
        tickListener?.onTick(tickCount)
    }

    @get:JvmName("isChargeable")
    var chargeable = true//是否收费
    var isAutoHangup = true//是否自动挂断
    @get:JvmName("isDoubleEarnings")
    var doubleEarnings = true//是否收益双倍

    var subscription: Disposable? = null

}
