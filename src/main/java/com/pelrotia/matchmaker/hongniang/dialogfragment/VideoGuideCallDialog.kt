/*
 * Shows a full-screen dialog that loops one recommended user's intro video and lets the viewer
 * start a video or voice call, send a greeting, swap to another recommendation, toggle sound or
 * close. initData reads the arguments written by newInstance, preloads every recommendation video
 * and binds the first item through setCurrentItem. Refreshes and some error codes fetch a new item
 * through requestRecommend, and an empty reply closes the dialog. A greeting runs getHelloText,
 * queryRemoteInfo2, queryFirstPickUpUser2 and getImChatType in turn, ending in a free sendHello or
 * a paid gift send. Two ExoPlayer instances and an EventBus registration are created in initView
 * and released in onDestroyView.
 */
package com.pelrotia.matchmaker.hongniang.dialogfragment

import android.Manifest
import android.annotation.SuppressLint
import android.graphics.Color
import android.graphics.Paint
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.media3.common.MediaItem
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.source.MediaSource
import androidx.media3.ui.PlayerView
import com.cosmos.mdlog.MDLog
import com.google.gson.Gson
import com.tbruyelle.rxpermissions2.RxPermissions
import com.pelrotia.matchmaker.MomoKit
import com.pelrotia.matchmaker.R
import com.pelrotia.matchmaker.bean.CallInfo
import com.pelrotia.matchmaker.bean.GiftListResponse
import com.pelrotia.matchmaker.bean.HomePageVideoGuideBean
import com.pelrotia.matchmaker.bean.PermissionDescBean
import com.pelrotia.matchmaker.bean.PermissionType
import com.pelrotia.matchmaker.bean.ShowPermissionDesc
import com.pelrotia.matchmaker.bean.VideoGuideItemBean
import com.pelrotia.matchmaker.bean.eventbean.VideoGuideCallEvent
import com.pelrotia.matchmaker.bean.eventbean.VideoGuideDismissEvent
import com.pelrotia.matchmaker.image.ImageLoaderUtil
import com.pelrotia.matchmaker.hongniang.HiGameKit
import com.pelrotia.matchmaker.hongniang.activity.PlayerConfig
import com.pelrotia.matchmaker.hongniang.activity.VideoCallActivity
import com.pelrotia.matchmaker.hongniang.bean.ImChatTypeBean
import com.pelrotia.matchmaker.hongniang.im.MessageUtils
import com.pelrotia.matchmaker.hongniang.singleton.AutoPollingInstance
import com.pelrotia.matchmaker.hongniang.utils.PathGiftUtil
import com.pelrotia.matchmaker.net.ApiHelper
import com.pelrotia.matchmaker.net.Exception.ApiException
import com.pelrotia.matchmaker.net.response.BaseResponse
import com.pelrotia.matchmaker.net.response.ResponseTransformer
import com.pelrotia.matchmaker.net.schedulers.TheadHelper
import com.pelrotia.matchmaker.util.ListUtil
import com.pelrotia.matchmaker.util.SingleClickUtil
import com.pelrotia.matchmaker.util.SpUtil
import com.pelrotia.matchmaker.util.StatsReporter
import com.pelrotia.matchmaker.util.StringUtils2
import com.pelrotia.matchmaker.view.ProgressUtils
import com.pelrotia.matchmaker.widget.widgetimpl.model.YoungModeUtil
import com.talvetra.mmutil.toast.ToastUtil
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject
import org.libpag.PAGFile
import org.libpag.PAGView
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.util.Random

/**
 * initData and initListener work on views and players that initView looks up and builds; every
 * access uses safe calls, so if they ran first they would silently do nothing.
 */
class VideoGuideCallDialog : BaseDialogFragment() {

    /**
     * Sent unchanged, as a decimal string, to both videoRecommend and videoExposure. It stays 0
     * until initData copies it from the arguments.
     */
    private var uniTime: Long = 0

    private var closeIv: ImageView? = null
    private var clVideoRoot: View? = null

    private var tvPriceReal : TextView? = null
    private var tvPriceOrigin : TextView? = null
    private var mRlPlayer : ViewGroup? = null
    private var ivLoadingVideo : ImageView? = null
    private var mPlayerView: PlayerView? = null
    private var mPlayer: ExoPlayer? = null
    /**
     * Built in initPlayers the same way as mPlayer: muted and looping, with its own media source
     * factory. Its listener's buffering and error branches act on the UI only while mPlayerView
     * holds this player.
     */
    private var mPlayerPre: ExoPlayer? = null

    /**
     * Holds "errorCode,message" for an error raised by whichever player is not attached to
     * mPlayerView. For example, error code 5 with message "m" is stored as "5,m". Both listeners
     * write it.
     */
    private var nextPlayerError: String? = null

    private var iconRealPersonal :ImageView? = null
    private var iconRealname :ImageView? = null

    private var tvTitle : TextView? = null

    private var volumeSwitch: ImageView? = null
    private var closePage: ImageView? = null
    /**
     * Sound state: true means volume 1 and false means volume 0. initData seeds it from the
     * arguments, onVolumeSwitchClick flips it, and setCurrentItem reapplies it to mPlayer each
     * time an item is bound.
     */
    private var isOpenVolume = false

    private var tvUserName : TextView? = null
    private var tvSexAge : TextView? = null
    private var icFreeCard : ImageView? = null

    private var ivSendMsgCall : ImageView? = null
    private var ivRefreshUser : ImageView? = null

    private var pagCallOpenAnswer :PAGView? = null
    private var ivCallCloseAnswer :ImageView? = null

    /**
     * The recommendation on screen now. Every request, stats event and callback reads uid from
     * here when it runs, so a reply that arrives after a refresh acts on the newest item.
     */
    private var currentDate: VideoGuideItemBean? = null

    /**
     * Empty until the first gift list reply sets it. From then on, sendMessageGetCoinGiftList
     * skips the list request and every later paid greeting reuses this id.
     */
    private var mGiftId = ""

    /**
     * Compared against "1", "2" and "4" throughout. "1" changes the layout and relaxes the call
     * checks, only "2" reports a close to the server, and "4" is reported to stats as inner type
     * "3".
     */
    private var mSource = ""

    private var createTime: Long = 0

    /**
     * Gives the generate_id value in sendMessageCoin's ext payload; nextInt(1000000000) yields 0
     * through 999,999,999.
     */
    private val mRandom = Random()

    /**
     * Maps a uid to true after a greeting for it succeeds. It lives as long as the dialog, so
     * refreshing back to an already greeted user still shows the sent icon and blocks a second
     * greeting.
     */
    private val helloUserMap: MutableMap<String, Boolean> = LinkedHashMap()


    companion object {

        /**
         * 用于展示此弹窗
         */
        fun newInstance(recommendUser: HomePageVideoGuideBean, source: String, uniTime : Long, isOpenVolume: Boolean = false): VideoGuideCallDialog {
            // The keys here must match the ones initData reads. The bean goes in through
            // putSerializable, so HomePageVideoGuideBean has to be Serializable.
            val args = Bundle()
            args.putSerializable("list_data", recommendUser)
            args.putString("source", source)
            args.putLong("uniTime", uniTime)
            args.putBoolean("isOpenVolume", isOpenVolume)
            val fragment = VideoGuideCallDialog()
            fragment.arguments = args
            return fragment
        }
    }


    private fun onRecommendError(throwable: Throwable) {
    }

    private fun reportHomePageVideoGuideClose() {
        // A server-side close report is sent only when the dialog came from source "2"; every
        // other source returns here without a request.
        if (!StringUtils2.isEqual(mSource, "2")) {
            return
        }

        // Errors are handled without a toast, and both handlers are empty, so this is a
        // fire-and-forget report.
        ApiHelper.getApiService().homePageVideoGuideClose()
            .compose(TheadHelper.applySchedulers())
            .compose(ResponseTransformer.handleNoToast())
            .subscribe( { t -> this.onCloseResponse(t) },
                { t -> this.onCloseError(t) })

    }

    /**
     * Rebinds all per-user views to item and starts its video. It is called once from initData and
     * again for each refresh reply, so every view it touches is overwritten each time.
     */
    private fun setCurrentItem(item: VideoGuideItemBean?) {
        //音量点击状态
        if (isOpenVolume) {
            volumeSwitch?.setImageResource(R.drawable.icon_video_match_switch_open)
            mPlayer?.volume = 1f
        } else {
            volumeSwitch?.setImageResource(R.drawable.icon_video_match_switch_close)
            mPlayer?.volume = 0f
        }
        currentDate = item

        // An exposure report is sent for every item bound, even when uid is null.
        reportVideoExposure(currentDate?.uid)
        val free = currentDate?.isFree
        icFreeCard?.visibility =
            if ("1" == free) View.VISIBLE
            else View.GONE

        // A uid that is missing from the map, or mapped to false, gets the waiting icon; only true
        // gets the sent icon.
        if (helloUserMap[currentDate?.uid] != null && helloUserMap[currentDate?.uid] == true) {
            ivSendMsgCall?.setImageResource(R.drawable.ic_call_guide_sended)
        } else {
            ivSendMsgCall?.setImageResource(R.drawable.ic_call_guide_wait_send)
        }


        tvPriceReal?.text = "视频速配:" + currentDate?.salePrice + "爱心/分钟"
        tvPriceOrigin?.text = "原价:" + currentDate?.price + "爱心/分钟"
        // The strike-through bit is ORed in, so repeated binds keep it set rather than toggling
        // it. The !! depends on initView having found tvPriceOrigin.
        tvPriceOrigin?.paintFlags = tvPriceOrigin?.paintFlags!! or Paint.STRIKE_THRU_TEXT_FLAG
        tvUserName?.text = currentDate?.name
        tvSexAge?.text = currentDate?.age
        val sex = currentDate?.sex
        // Only "1" and "2" restyle the badge. Any other value leaves the background and icon from
        // the previous item.
        if ("1" == sex) {
            tvSexAge?.setBackgroundResource(R.drawable.bg_radius_9dp_soft_bule_two)
            tvSexAge?.setCompoundDrawablesRelativeWithIntrinsicBounds(resources.getDrawable(R.drawable.hn_room_sex_men), null, null, null)
        } else if ("2" == sex) {
            tvSexAge?.setBackgroundResource(R.drawable.bg_radius_9dp_buble_gumpink)
            tvSexAge?.setCompoundDrawablesRelativeWithIntrinsicBounds(resources.getDrawable(R.drawable.hn_room_sex_women), null, null, null)
        }

        iconRealPersonal?.visibility =
            if (StringUtils2.isEqual("1", currentDate?.realApprove)) View.VISIBLE
            else View.GONE

        iconRealname?.visibility =
            if (StringUtils2.isEqual("1", currentDate?.realNameApprove))  View.VISIBLE
            else View.GONE

        // The player changes only for an item with a non-empty videoDesc, so an item without a
        // video leaves the previous media playing.
        if (StringUtils2.isNotEmpty(currentDate?.videoDesc)) {
            val mediaItemUrl = MediaItem.fromUri(currentDate?.videoDesc!!)
            // Uses whichever player the view currently holds; initPlayers attaches mPlayer. The
            // media is replaced, prepared and played at once, and readiness is reported through
            // the listeners.
            val player = getCurrentPlayer()
            player?.setMediaItem(mediaItemUrl)
            player?.prepare()
            player?.play()

            // The show event carries the source as "1", "2" or "3", with "4" mapped to "3". Any
            // other source logs nothing.
            currentDate?.let {
                if (StringUtils2.isEqual(mSource, "1")) {
                    StatsReporter.logEventWithReason("inviting_video_pop_show", "", "1", "", "", it.uid)
                }
                if (StringUtils2.isEqual(mSource, "2")) {
                    StatsReporter.logEventWithReason("inviting_video_pop_show", "", "2", "", "", it.uid)
                }
                if (StringUtils2.isEqual(mSource, "4")) {
                    StatsReporter.logEventWithReason("inviting_video_pop_show", "", "3", "", "", it.uid)
                }
            }
        }

    }

    private fun onCloseResponse(any: Any?) {
    }

    /**
     * The click stats record the uid of the item being replaced, because currentDate only changes
     * when requestRecommend's reply arrives.
     */
    private fun onRefreshClick(view: View) {
        if (SingleClickUtil.isFastClick()) {
            return
        }
        currentDate?.let {
            val maps = HashMap<String, Any>()
            maps["to"] = it.uid.toString()
            maps["inner_source"] = "6" //点击类型   为6：点击切换按钮
            // Source-to-inner_type mapping shared by every click handler: "1"→"1", "2"→"2",
            // "4"→"3". Other sources send the event without inner_type.
            if (StringUtils2.isEqual(mSource, "1")) {
                maps["inner_type"] = "1"
            }
            if (StringUtils2.isEqual(mSource, "2")) {
                maps["inner_type"] = "2"
            }
            if (StringUtils2.isEqual(mSource, "4")) {
                maps["inner_type"] = "3"
            }
            StatsReporter.logEventWithExtra("inviting_video_pop_tab_click", maps)
        }
        requestRecommend()
    }

    private fun onCloseError(t: Throwable) {
    }

    /**
     * A fast second tap returns before anything happens. Otherwise the click stats are logged
     * whether or not a greeting actually starts.
     */
    private fun onHelloClick(view: View) {
        if (SingleClickUtil.isFastClick()) {
            return
        }
        // An already greeted uid only gets a toast; otherwise the request chain begins with
        // getHelloText.
        if (helloUserMap[currentDate?.uid] != null && helloUserMap[currentDate?.uid] == true) {
            ToastUtil.show("已打过招呼”，且不再发送私聊消息")
        } else {
            getHelloText()
        }

        currentDate?.let {
            val maps = HashMap<String, Any>()
            maps["to"] = it.uid.toString()
            maps["inner_source"] = "5" //点击类型   为5：点击“招呼”按钮
            if (StringUtils2.isEqual(mSource, "1")) {
                maps["inner_type"] = "1"
            }
            if (StringUtils2.isEqual(mSource, "2")) {
                maps["inner_type"] = "2"
            }
            if (StringUtils2.isEqual(mSource, "4")) {
                maps["inner_type"] = "3"
            }
            StatsReporter.logEventWithExtra("inviting_video_pop_tab_click", maps)
        }

    }

    /**
     * isVoice becomes "1" or "0" for the isVoiceCoin argument. Recipient details are read from
     * currentDate at the moment of sending.
     */
    private fun sendHello(isVoice : Boolean, msgContent :String?, msgType :String?, chatImNum :String?) {
        val uid = currentDate?.uid
        val name = currentDate?.name
        val sex = currentDate?.sex
        val avatar = currentDate?.avatar
        val isVoiceCoin = if (isVoice) "1" else "0"
        MessageUtils.sendGiftMessage(uid, name, sex, avatar, msgContent, "", false, isVoiceCoin, msgType, chatImNum) {
            ToastUtil.show("打招呼成功，可前往消息页查看")
            ivSendMsgCall?.setImageResource(R.drawable.ic_call_guide_sended)
            // Recorded so that setCurrentItem and onHelloClick treat this uid as greeted from now
            // on.
            currentDate?.uid?.let { helloUserMap[it] = true }
        }
    }

    /**
     * The video-call button passes call type 0 and the voice-call button passes 1. getCallInfo
     * hands the value through to callVideo, which forwards it to the call screen as a string.
     */
    private fun onVideoCallClick(view: View) {
        if (SingleClickUtil.isFastClick()) {
            return
        }
        getCallInfo(0)

        currentDate?.let {
            val maps = HashMap<String, Any>()
            maps["to"] = it.uid.toString()
            maps["inner_source"] = "3" //点击类型   为3：点击“视频接听”按钮
            if (StringUtils2.isEqual(mSource, "1")) {
                maps["inner_type"] = "1"
            }
            if (StringUtils2.isEqual(mSource, "2")) {
                maps["inner_type"] = "2"
            }
            if (StringUtils2.isEqual(mSource, "4")) {
                maps["inner_type"] = "3"
            }
            StatsReporter.logEventWithExtra("inviting_video_pop_tab_click", maps)
        }
    }

    private fun onVoiceCallClick(view: View) {
        if (SingleClickUtil.isFastClick()) {
            return
        }
        getCallInfo(1)

        currentDate?.let {
            val maps = HashMap<String, Any>()
            maps["to"] = it.uid.toString()
            maps["inner_source"] = "2" //点击类型   为2：点击“语音接听”按钮
            if (StringUtils2.isEqual(mSource, "1")) {
                maps["inner_type"] = "1"
            }
            if (StringUtils2.isEqual(mSource, "2")) {
                maps["inner_type"] = "2"
            }
            if (StringUtils2.isEqual(mSource, "4")) {
                maps["inner_type"] = "3"
            }
            StatsReporter.logEventWithExtra("inviting_video_pop_tab_click", maps)
        }
    }

    /**
     * Handles the paid greeting's gift reply. Code 0 means the gift went through, so the message
     * itself is sent with isVoice false. Every other code goes through showError, which also
     * refreshes the recommendation for 10505.
     */
    private fun onSendGiftResponse(
        msgContent: String?,
        msgType: String?,
        chatImNum: String?,
        t: BaseResponse<*>,
    ) {
        when (t.code) {
            0 -> {
                sendHello(false, msgContent, msgType, chatImNum)
            }
            10505 -> {
                showError(10505, "对方已拉黑你，打招呼失败")
            }
            508 -> {
                // On a 508 reply a balance check is queued before the toast is shown.
                AutoPollingInstance.getInstance().scheduleBalanceCheck()
                showError(508, "余额不足，打招呼失败")
            }
            10530 -> showError(10530, t.msg)
            else -> showError(t.code, t.msg)
        }
    }
    /**
     * NullPointerException is grouped with network failures and shows the no-network toast. An
     * ApiException passes its own code, so codes 10104, 10108 and 10505 also trigger a refresh.
     * Any other error with a message shows it under code 1; one without a message is only logged.
     */
    private fun onSendGiftError(t: Throwable?) {
        when (t) {
            is NullPointerException, is UnknownHostException, is SocketTimeoutException -> {
                showError(SEND_TEXT_ERROR_CODE_NET, "当前无网络，请检查网络连接")
            }
            is ApiException -> {
                StatsReporter.logEventWithInner("msg_send_fail", "sendgift " + t.displayMessage)
                showError(t.code, t.displayMessage)
            }
            else -> {
                if (t != null && StringUtils2.isNotEmpty(t.message)) {
                    StatsReporter.logEventWithInner("msg_send_fail", "sendgift " + t.message)
                    showError(1, t.message!!)
                } else {
                    StatsReporter.logEventWithInner("msg_send_fail", "sendgift $t")
                }
            }
        }
    }

    /**
     * Stats are logged first, using the state before the flip. Muting posts
     * VideoGuideDismissEvent(1) and unmuting posts VideoGuideDismissEvent(0). Only mPlayer's
     * volume changes here.
     */
    private fun onVolumeSwitchClick(view: View) {
        currentDate?.let {
            val maps = HashMap<String, Any>()
            maps["to"] = it.uid.toString()
            maps["inner_source"] = "7" //点击类型   为7：点击开关
            if (StringUtils2.isEqual(mSource, "1")) {
                maps["inner_type"] = "1"
            }
            if (StringUtils2.isEqual(mSource, "2")) {
                maps["inner_type"] = "2"
            }
            if (StringUtils2.isEqual(mSource, "4")) {
                maps["inner_type"] = "3"
            }
            StatsReporter.logEventWithExtra("inviting_video_pop_tab_click", maps)
        }

        if (isOpenVolume) {
            EventBus.getDefault().post(VideoGuideDismissEvent(1))
            volumeSwitch?.setImageResource(R.drawable.icon_video_match_switch_close)
            isOpenVolume = false
            mPlayer?.volume = 0f
        } else {
            volumeSwitch?.setImageResource(R.drawable.icon_video_match_switch_open)
            EventBus.getDefault().post(VideoGuideDismissEvent(0))
            isOpenVolume = true
            mPlayer?.volume = 1f
        }
    }

    /**
     * chatImNum is passed as sendMessageCoin's giftNum, so it becomes the gift count and the
     * amount shown in the one-time cost toast.
     */
    private fun onGiftListResponse(
        chatImNum: String?,
        msgContent: String?,
        msgType: String?,
        t: BaseResponse<*>,
    ) {
        // The reply is cast to GiftListResponse, and the first gift of the first group becomes
        // mGiftId, which is then cached for later greetings.
        val giftListResponse = t.data as GiftListResponse
        mGiftId = giftListResponse.gift_list[0].list[0].id
        sendMessageCoin(null, chatImNum, msgContent, msgType)
    }

    /**
     * Posts dismiss event 2, reports the close for source "2" and dismisses the dialog. The stats
     * afterwards still read currentDate, which dismissal does not clear.
     */
    private fun onCloseClick(view: View) {
        EventBus.getDefault().post(VideoGuideDismissEvent(2))
        reportHomePageVideoGuideClose()
        dismissAllowingStateLoss()

        currentDate?.let {
            val maps = HashMap<String, Any>()
            maps["to"] = it.uid.toString()
            maps["inner_source"] = "1" //点击类型   为1：点击关闭按钮
            if (StringUtils2.isEqual(mSource, "1")) {
                maps["inner_type"] = "1"
            }
            if (StringUtils2.isEqual(mSource, "2")) {
                maps["inner_type"] = "2"
            }
            if (StringUtils2.isEqual(mSource, "4")) {
                maps["inner_type"] = "3"
            }
            StatsReporter.logEventWithExtra("inviting_video_pop_tab_click", maps)
        }
    }

    /**
     * Matches onSendGiftError, except that the fallback branch always shows a toast under
     * SEND_TEXT_ERROR_CODE_NET, using the no-network text when there is no message.
     */
    private fun onGiftListError(t: Throwable?) {
        when (t) {
            is NullPointerException, is UnknownHostException, is SocketTimeoutException -> {
                showError(SEND_TEXT_ERROR_CODE_NET, "当前无网络，请检查网络连接")
            }
            is ApiException -> {
                StatsReporter.logEventWithInner("msg_send_fail", "getGiftList " + t.displayMessage)
                showError(t.code, t.displayMessage)
            }
            else -> {
                if (t != null && StringUtils2.isNotEmpty(t.message)) {
                    StatsReporter.logEventWithInner("msg_send_fail", "getGiftList " + t.message)
                    showError(SEND_TEXT_ERROR_CODE_NET, t.message!!)
                } else {
                    StatsReporter.logEventWithInner("msg_send_fail", "getGiftList $t")
                    showError(SEND_TEXT_ERROR_CODE_NET, "当前无网络，请检查网络连接")
                }
            }
        }
    }

    /**
     * Same outcome as onCloseClick, but the stats event is logged before the dialog is dismissed.
     */
    private fun onClosePageClick(view: View) {
        currentDate?.let {
            val maps = HashMap<String, Any>()
            maps["to"] = it.uid.toString()
            maps["inner_source"] = "1" //点击类型   为1：点击关闭按钮
            if (StringUtils2.isEqual(mSource, "1")) {
                maps["inner_type"] = "1"
            }
            if (StringUtils2.isEqual(mSource, "2")) {
                maps["inner_type"] = "2"
            }
            if (StringUtils2.isEqual(mSource, "4")) {
                maps["inner_type"] = "3"
            }
            StatsReporter.logEventWithExtra("inviting_video_pop_tab_click", maps)
        }

        EventBus.getDefault().post(VideoGuideDismissEvent(2))
        reportHomePageVideoGuideClose()
        dismissAllowingStateLoss()
    }

    override fun initView(view: View?) {

        // A shared flag that marks this dialog as showing; onDestroyView clears it.
        HiGameKit.getInstance().isShowVideoGuideDialog = true
        createTime = System.currentTimeMillis()

        // Three views are looked up through a different package's R class than the rest.
        closeIv = view?.findViewById(com.pelrotia.xinpei.R.id.iv_dialog_close)
        closePage = view?.findViewById(R.id.iv_close_page)
        volumeSwitch = view?.findViewById(R.id.iv_volume_switch)
        clVideoRoot = view?.findViewById(R.id.cl_video_root)
        tvPriceReal = view?.findViewById(R.id.tv_price_real)
        tvPriceOrigin = view?.findViewById(R.id.tv_price_origin)
        mPlayerView = view?.findViewById(R.id.view_player)
        iconRealPersonal = view?.findViewById(R.id.icon_realperson)
        iconRealname = view?.findViewById(R.id.icon_realname)
        ivLoadingVideo = view?.findViewById(R.id.iv_loading_video)
        mRlPlayer = view?.findViewById(R.id.rl_player)

        ivSendMsgCall = view?.findViewById(R.id.iv_send_msg_call)
        ivRefreshUser = view?.findViewById(R.id.iv_refresh_user)
        pagCallOpenAnswer = view?.findViewById(R.id.pag_call_open_answer)
        ivCallCloseAnswer = view?.findViewById(R.id.iv_call_close_answer)
        tvUserName = view?.findViewById(com.pelrotia.xinpei.R.id.tv_user_name)
        icFreeCard = view?.findViewById(R.id.icon_free_card)
        tvSexAge = view?.findViewById(R.id.tv_sex_age)

        tvTitle = view?.findViewById(com.pelrotia.xinpei.R.id.tv_title)

        // In libpag a repeat count of 0 loops the animation indefinitely, so the voice-call button
        // keeps animating.
        pagCallOpenAnswer?.setComposition(PAGFile.Load(resources.assets, "pag/icon_send_call.pag"))
        pagCallOpenAnswer?.setRepeatCount(0)
        pagCallOpenAnswer?.play()

        // Both players must exist before initData, because setCurrentItem gets its player through
        // the view that initPlayers wires to mPlayer.
        initPlayers()

        // Registered so that a VideoGuideCallEvent can close the dialog; onDestroyView undoes
        // this.
        EventBus.getDefault().register(this)

    }


    /**
     * Reads the arguments written by newInstance, applies the source "1" layout, then binds the
     * first recommendation.
     */
    override fun initData() {
        val bundle = arguments
        val recommendUser = bundle?.getSerializable("list_data") as HomePageVideoGuideBean?
        mSource = bundle?.getString("source") ?: ""
        isOpenVolume = bundle?.getBoolean("isOpenVolume", false) ?: false
        // The !! throws if there are no arguments; newInstance always sets them.
        uniTime = bundle?.getLong("uniTime", 0)!!

        // Source "1" shows a random count in the title, hides the greet button and the small close
        // icon, shows the volume switch and the page close, uses the red refresh icon and removes
        // the background dim.
        if (StringUtils2.isEqual(mSource, "1")) {
            val minNum = 1000
            val maxNum = 1500
            // nextInt(500) returns 0 to 499, so the count falls between 1000 and 1499. For
            // example, 237 gives 1237.
            val randomNum = Random().nextInt(maxNum - minNum) + minNum
            tvTitle?.setTextColor(resources.getColor(R.color.color_text_323333, null))
            val string = "$randomNum" + "对用户正在视频速配"
            val spannable = SpannableString(string)
            // Only the digits are colored: for 1237 the span covers indices 0 to 4 of
            // "1237对用户正在视频速配".
            spannable.setSpan(ForegroundColorSpan(Color.parseColor("#FE377F")), 0, randomNum.toString().length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            tvTitle?.text = spannable
            tvTitle?.textSize = 15f
            ivSendMsgCall?.visibility = View.GONE
            closeIv?.visibility = View.GONE
            volumeSwitch?.visibility = View.VISIBLE
            closePage?.visibility = View.VISIBLE
            ivRefreshUser?.setImageResource(R.drawable.ic_call_guide_refresh_red)
            dialog?.window?.setDimAmount(0f)

        }

        // Without recommendations nothing is bound, and the dialog stays on its empty layout.
        if (recommendUser != null && !ListUtil.isEmpty(recommendUser.recommends)){
            val list = ArrayList<String>()
            // Collects every non-empty video URL, in list order, so all of them preload before
            // only the first is played.
            for (i in 0 until recommendUser.recommends!!.size) {
                recommendUser.recommends!![i].videoDesc?.let {
                    if (StringUtils2.isNotEmpty(it)) {
                        list.add(it)
                    }
                }
            }

            PlayerConfig.MediaSourceProvider.preloadVideos(list)

            // The loading image and progress stay up until a player listener sees STATE_READY.
            mPlayerView?.visibility = View.GONE
            ivLoadingVideo?.visibility = View.VISIBLE
            ProgressUtils.show(context)
            setCurrentItem(recommendUser.recommends?.get(0))
        }

    }

    override fun initListener() {
        // The two answer buttons are crossed over: the static image starts a video call (type 0)
        // and the animated PAG view starts a voice call (type 1).
        volumeSwitch?.setOnClickListener { onVolumeSwitchClick(it) }
        closeIv?.setOnClickListener { onCloseClick(it) }
        closePage?.setOnClickListener { onClosePageClick(it) }

        ivRefreshUser?.setOnClickListener { onRefreshClick(it) }

        ivSendMsgCall?.setOnClickListener { onHelloClick(it) }


        ivCallCloseAnswer?.setOnClickListener { onVideoCallClick(it) }
        pagCallOpenAnswer?.setOnClickListener { onVoiceCallClick(it) }
    }

    /**
     * Drives the UI for mPlayer. Buffering hides the video only while mPlayerView holds mPlayer,
     * whereas READY shows the view and dismisses the progress whichever player is attached.
     */
    private val mPlayerListener = object : Player.Listener {

        override fun onPlaybackStateChanged(playbackState: Int) {
            super.onPlaybackStateChanged(playbackState)
            MDLog.i(TAG, "mPlayer player State : $playbackState")
            when (playbackState) {
                Player.STATE_BUFFERING -> {
                    //缓冲中
                    if (mPlayerView?.player == mPlayer) {
                        mPlayerView?.visibility = View.GONE
                        ivLoadingVideo?.visibility = View.VISIBLE
                    }
                }
                Player.STATE_READY -> {
                    mPlayerView?.visibility = View.VISIBLE
                    ivLoadingVideo?.visibility = View.GONE

                    ProgressUtils.dismiss()
                }
            }
        }

        // When this player is attached, the failed video is replaced by the user's avatar, with a
        // fallback placeholder. Otherwise the error is only stored in nextPlayerError.
        override fun onPlayerError(error: PlaybackException) {
            super.onPlayerError(error)
            if (mPlayerView?.player == mPlayer) {
                //当播放过程中出现错误了，则显示为加载失败的占位
                mPlayerView?.visibility = View.GONE
                ivLoadingVideo?.visibility = View.VISIBLE
                ImageLoaderUtil.displayUrlFromContextWithPlaceholder(
                    context, currentDate?.avatar, ivLoadingVideo, R.drawable.bg_voice_call_end
                )
            } else {
                nextPlayerError = error.errorCode.toString() + "," + error.message
            }
            MDLog.i(TAG, "mPlayer onPlayerError" + error)

        }

        override fun onPlayerErrorChanged(error: PlaybackException?) {
            super.onPlayerErrorChanged(error)
            MDLog.i(TAG, "mPlayer onPlayerErrorChanged" + error)
        }

    }
    /**
     * Mirrors mPlayerListener for mPlayerPre, with the attachment checks made against mPlayerPre.
     */
    private val mPlayerPreListener = object : Player.Listener {

        override fun onPlaybackStateChanged(playbackState: Int) {
            super.onPlaybackStateChanged(playbackState)
            MDLog.i(TAG, "mPlayerPre player State : $playbackState")
            when (playbackState) {
                Player.STATE_BUFFERING -> {
                    //缓冲中
                    if (mPlayerView?.player == mPlayerPre) {
                        mPlayerView?.visibility = View.GONE
                        ivLoadingVideo?.visibility = View.VISIBLE
                    }
                }
                Player.STATE_READY -> {
                    mPlayerView?.visibility = View.VISIBLE
                    ivLoadingVideo?.visibility = View.GONE
                    ProgressUtils.dismiss()
                }
            }
        }

        override fun onPlayerError(error: PlaybackException) {
            super.onPlayerError(error)
            if (mPlayerView?.player == mPlayerPre) {
                //当播放过程中出现错误了，则显示为加载失败的占位
                mPlayerView?.visibility = View.GONE
                ivLoadingVideo?.visibility = View.VISIBLE
                ImageLoaderUtil.displayUrlFromContextWithPlaceholder(
                    context, currentDate?.avatar, ivLoadingVideo, R.drawable.bg_voice_call_end
                )
            } else {
                nextPlayerError = error.errorCode.toString() + "," + error.message
            }
            MDLog.i(TAG, "mPlayerPre onPlayerError" + error.message)

        }

        override fun onPlayerErrorChanged(error: PlaybackException?) {
            super.onPlayerErrorChanged(error)
            MDLog.i(TAG, "mPlayerPre onPlayerErrorChanged" + error)
        }

    }


    /**
     * Each player gets its own factory from PlayerConfig. If the provider returns null, that
     * player stays null and every later safe call on it does nothing.
     */
    private fun initPlayers() {

        //创建主Player
        context?.let { context ->
            val mediaSourceFactory: MediaSource.Factory? = PlayerConfig.MediaSourceProvider.getMediaSourceFactory()
            mPlayer = if(mediaSourceFactory == null) null else ExoPlayer.Builder(
                context
            ).setMediaSourceFactory(mediaSourceFactory).build()
            // Both players loop their single item and start muted; setCurrentItem later applies
            // the chosen volume to mPlayer.
            mPlayer?.repeatMode = Player.REPEAT_MODE_ALL
            mPlayer?.volume = 0f

            // Only mPlayer is attached to the view. mPlayerPre is built and listened to but not
            // attached here.
            mPlayerView?.player = mPlayer
            mPlayer?.addListener(mPlayerListener)

            //创建预播放器
            val mediaSourceFactoryPre: MediaSource.Factory? = PlayerConfig.MediaSourceProvider.getMediaSourceFactory()
            mPlayerPre = if(mediaSourceFactoryPre == null) null else ExoPlayer.Builder(
                context
            ).setMediaSourceFactory(mediaSourceFactoryPre).build()
            mPlayerPre?.repeatMode = Player.REPEAT_MODE_ALL
            mPlayerPre?.volume = 0f

            mPlayerPre?.addListener(mPlayerPreListener)

        }
    }

    private fun onExposureSuccess(it: String?) {
    }

    private fun onExposureError(throwable: Throwable) {
    }

    /**
     * Needs a FragmentActivity context and non-null call info, and returns silently otherwise. A
     * permission explanation is posted only when camera or microphone is missing, and is hidden
     * again once the request answers.
     */
    @SuppressLint("CheckResult")
    private fun callVideo(info: CallInfo?, callType: Int) {
        val activity = context as? FragmentActivity ?: return
        info ?: return
        val rxPermissions = RxPermissions(activity)
        if (!(rxPermissions.isGranted(Manifest.permission.CAMERA) && rxPermissions.isGranted(Manifest.permission.RECORD_AUDIO))) {
            EventBus.getDefault().post(PermissionDescBean(PermissionType.PERMISSION_DESC_AUDIO_CAMERA))
        }
        rxPermissions
            .request(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)
            .subscribe {
                EventBus.getDefault().post(ShowPermissionDesc(false))

                if (it) {
                    // Only male users get to a call launch. For other users a granted permission
                    // leads to no action.
                    if (HiGameKit.isMan()) {
                        // A balance of "0" logs failure reason "5". It stops with a toast only
                        // when the recharge entry is hidden; otherwise the call still launches.
                        if (StringUtils2.isEqual(info.video.balanceEnough, "0")) {

                            StatsReporter.logEventWithInner("c_msg_videochat_fail", "5")

                            if (YoungModeUtil.isHideRechargeEnter()) {
                                ToastUtil.show("余额不足")
                                return@subscribe
                            }

                        }

                        //来源首页视频速配
                        if (StringUtils2.isEqual(mSource, "1")) {
                            VideoCallActivity.LAUNCHER.startCallWithCamera(
                                activity,
                                currentDate?.uid,
                                callType.toString(),
                                0,
                                "homeVideoCallGuide",
                                "1",
                                true
                            )

                        } else if (StringUtils2.isEqual(mSource, "4")) { //来源动态
                            VideoCallActivity.LAUNCHER.startCallWithCamera(
                                activity,
                                currentDate?.uid,
                                callType.toString(),
                                0,
                                "dynamicVideoCallGuide",
                                "7",
                                true
                            )
                        } else {
                            VideoCallActivity.LAUNCHER.startCallWithCamera(
                                activity,
                                currentDate?.uid,
                                callType.toString(),
                                3,
                                "videoCallGuide",
                                "4",
                                false
                            )
                        }

                    }
                } else {
                    // A denied permission shows a toast and logs failure reason "4".
                    ToastUtil.show("请打开相机、录音权限")

                    StatsReporter.logEventWithInner("c_msg_videochat_fail", "4")

                }
            }
    }

    /**
     * Shows the progress dialog, which both the success and error handlers dismiss. handleResult
     * is composed before the schedulers, so it unwraps the response before thread switching is
     * applied.
     */
    @SuppressLint("CheckResult")
    private fun getCallInfo (callType: Int) {
        context ?: return
        ProgressUtils.show(context)
        ApiHelper.getApiService()
            .callInfo(currentDate?.uid, "3", "", 11046)
            .compose(ResponseTransformer.handleResult())
            .compose(TheadHelper.applySchedulers())
            .subscribe({ callInfoResponse: CallInfo? ->
                onCallInfoResponse(callType, callInfoResponse)
            }) { throwable: Throwable? -> onCallInfoError(throwable) }
    }

    /**
     * For any source other than "1", an ongoing call or presence in an audio/video room stops the
     * flow with a toast. Source "1" skips both checks.
     */
    private fun onCallInfoResponse(
        callType: Int,
        callInfoResponse: CallInfo?,
    ) {
        ProgressUtils.dismiss()
        if (!StringUtils2.isEqual(mSource, "1")) {

            if (HiGameKit.isCalling) {
                ToastUtil.show("正在通话中，无法进入")
                return
            }

            if (HiGameKit.getInstance().isInRoom) {
                ToastUtil.show("您正在音视频房间，请退出后再发起通话")
                return
            }
        }

        callVideo(callInfoResponse, callType)
    }

    /**
     * A failure only hides the progress, with no toast or log.
     */
    private fun onCallInfoError(throwable: Throwable?) {
        ProgressUtils.dismiss()
    }

    /**
     * Casts the view's player to ExoPlayer. This class only attaches mPlayer, so the cast matches.
     * When the view holds no player it falls back to mPlayer, which may itself be null.
     */
    private fun getCurrentPlayer(): ExoPlayer? {
        return if (mPlayerView?.player != null  ) {
            mPlayerView?.player as ExoPlayer
        } else {
            mPlayer
        }
    }

    /**
     * Parses the raw JSON by hand. ec 0 passes data.helloText to queryRemoteInfo2; any other ec
     * goes to showError, which refreshes for 10104, 10108 and 10505.
     */
    private fun getHelloText() {
        ApiHelper.getApiService().getHelloText(currentDate?.uid)
            .compose(TheadHelper.applySchedulers())
            .subscribe({ t: String ->
                val jsonObject = JSONObject(t)
                val ec = jsonObject.optInt("ec")
                val em = jsonObject.optString("em")
                if (ec == 0) {
                    val dataObj = jsonObject.optJSONObject("data")
                    val helloText = dataObj.optString("helloText")

                    queryRemoteInfo2(helloText)
                } else {
                    showError(ec, em)
                }
            }) { t: Throwable? ->
                onHelloTextError(t)
            }
    }

    private fun onHelloTextError(t: Throwable?) {
        ToastUtil.show(t?.message)
    }

    @SuppressLint("CheckResult")
    fun getImChatType(msg: String? = "", chatImNum: Int? = 0, chatImNum2: String?) {
        ApiHelper.getApiService().getImChatType(
            currentDate?.uid.toString(),
            if (StringUtils2.isEmpty(msg)) "" else msg,
            chatImNum?.toString() ?: "0",
            "0"
        )
            .compose(TheadHelper.applySchedulers())
            .compose(ResponseTransformer.handleResult())
            .subscribe({ t: ImChatTypeBean ->
                when(t.type) {
                    "1", "2", "4", "6" -> {
                        //免费
                        sendHello(true, msg, t.type, chatImNum2)
                    } else -> {
                        sendMessageGetCoinGiftList(chatImNum2, msg, t.type)
                }
            }}) { t: Throwable? ->
                when (t) {
                    is UnknownHostException -> {
                        showError(
                            SEND_TEXT_ERROR_CODE_NET,
                            "当前无网络，请检查网络连接"
                        )
                    }
                    is SocketTimeoutException -> {
                        showError(
                            SEND_TEXT_ERROR_CODE_NET,
                            "当前无网络，请检查网络连接"
                        )
                    }
                    is ApiException -> {
                        // Code 100406 shows a fixed message without logging a failure; other API
                        // codes log one and pass their own code to showError.
                        if (t.code == 100406) {
                            showError(100406, "内容涉及敏感词汇，消息发送失败")
                        } else {
                            showError(t.code, t.displayMessage)
                            StatsReporter.logEventWithInner("msg_send_fail", "getImChatType " + t.displayMessage)
                        }
                    }
                    else -> {
                        if (StringUtils2.isNotEmpty(t?.message)) {
                            showError(SEND_TEXT_ERROR_CODE_NET, t?.message!!)
                            StatsReporter.logEventWithInner("msg_send_fail", "getImChatType " + t?.message)
                        } else {
                            showError(SEND_TEXT_ERROR_CODE_NET, "当前无网络，请检查网络连接")
                            StatsReporter.logEventWithInner("msg_send_fail", "getImChatType $t")
                        }
                    }
                }
            }
    }


    /**
     * A local code for network-type failures. It is none of the codes that showError refreshes on,
     * so these errors only show a toast.
     */
    private val SEND_TEXT_ERROR_CODE_NET = -100001

    /**
     * Codes 10104, 10108 and 10505 also load a new recommendation before the toast. The toast is
     * shown for every code, even when message is null.
     */
    private fun showError(code: Int, message: String?) {
        if (code == 10104 ||code == 10108 || code == 10505) {
            requestRecommend()
        }
        ToastUtil.show(message)

    }

    @SuppressLint("CheckResult")
    private fun requestRecommend() {
        var source = ""
        var entry = ""
        if (StringUtils2.isEqual(mSource, "1")) {
            source = "1"
            entry = "1"
        }
        if (StringUtils2.isEqual(mSource, "2")) {
            source = "2"
            entry = "2"
        }
        if (StringUtils2.isEqual(mSource, "4")) {
            source = "1"
            entry = "1"
        }
        ApiHelper.getApiService()
            .videoRecommend("", uniTime.toString(), "1", source, entry)
            .compose(TheadHelper.applySchedulers())
            .compose(ResponseTransformer.handleNoToast())
            .subscribe({ t: HomePageVideoGuideBean ->
                this.onRecommendResponse(t)
            }) { t ->
                this.onRecommendError(t)
            }
    }

    /**
     * Binds the first returned item. An empty or null reply reports the close, posts dismiss event
     * 3, shows a toast and dismisses the dialog.
     */
    private fun onRecommendResponse(t: HomePageVideoGuideBean?) {
        if (t != null && ListUtil.isNotEmpty(t.recommends)) {
            setCurrentItem(t.recommends?.get(0))
            return
        }
        reportHomePageVideoGuideClose()
        EventBus.getDefault().post(VideoGuideDismissEvent(3))
        ToastUtil.show("无更多视频女用户，请稍后再试")
        dismissAllowingStateLoss()
    }

    /**
     * Greeting is free when the user is a friend or chatImNum is "0"; otherwise who picked up
     * first decides. A non-zero ec is dropped without a message; a request error, missing data or
     * a non-numeric chatImNum shows a toast.
     */
    private fun queryRemoteInfo2(helloText: String) {
        // The remote id is currentDate's uid as a string, which becomes "null" when there is no
        // current item.
        val map = hashMapOf<String, Any>(
            "action" to "queryRemoteInfo",
            "remoteId" to currentDate?.uid.toString(),
            "infoType" to "0"
        )
        ApiHelper.getApiService()
            .queryRemoteInfo(map)
            .compose(TheadHelper.applySchedulers())
            .subscribe({ t: String ->
                val jsonObject = JSONObject(t)
                val ec = jsonObject.optInt("ec")
                if (ec == 0) {
                    val data = jsonObject.optJSONObject("data")
                    val isFriend = data.optBoolean("isFriend")
                    val chatImNum = data.optString("chatImNum")
                    if (isFriend) {
                        sendHello(true, helloText, "", chatImNum)
                    } else {
                        if (StringUtils2.isNotEmpty(chatImNum)) {
                            // A count of "0" sends the greeting for free, as a friend would; any
                            // other count, or an empty one, asks who picked up first.
                            if (chatImNum.toInt() == 0) {
                                sendHello(true, helloText, "", chatImNum)
                            } else {
                                queryFirstPickUpUser2(chatImNum, helloText)
                            }
                        } else {
                            queryFirstPickUpUser2(chatImNum, helloText)
                        }
                    }
                }
            }) { t ->
                showError(
                    SEND_TEXT_ERROR_CODE_NET,
                    if (StringUtils2.isNotEmpty(t.message)) t.message else "当前无网络，请检查网络连接"
                )
            }
    }

    /**
     * If the current user picked up first, getImChatType decides the charge; otherwise the
     * greeting goes out free. A non-zero ec is ignored without a toast.
     */
    private fun queryFirstPickUpUser2(chatImNum: String?, helloText: String) {
        val map = hashMapOf<String, Any>(
            "action" to "queryFirstPickUpUser",
            "remoteId" to currentDate?.uid.toString()
        )
        ApiHelper.getApiService()
            .queryFirstPickUpUser(map)
            .compose(TheadHelper.applySchedulers())
            .subscribe({ t: String ->
                val jsonObject = JSONObject(t)
                val ec = jsonObject.optInt("ec")
                if (ec == 0) {
                    val data = jsonObject.optJSONObject("data")
                    val pickUpFirst = data.optString("pickUpFirst")
                    if (StringUtils2.isEqual(pickUpFirst, HiGameKit.getInstance().currentUserHiID)) {
                        getImChatType(helloText, 0, chatImNum)
                    } else {
                        //免费
                        sendHello(true, helloText, "", chatImNum)
                    }
                }
            }
            ) { t ->
                when (t) {
                    is UnknownHostException -> {
                        showError(
                            SEND_TEXT_ERROR_CODE_NET,
                            "当前无网络，请检查网络连接"
                        )
                    }
                    is SocketTimeoutException -> {
                        showError(
                            SEND_TEXT_ERROR_CODE_NET,
                            "当前无网络，请检查网络连接"
                        )
                    }
                    is ApiException -> {
                        StatsReporter.logEventWithInner("msg_send_fail", "FirstPickUp " + t.displayMessage)
                        showError(t.code, t.displayMessage)

                    }
                    else -> {
                        // An error without a message is only logged, so the user sees nothing.
                        if (StringUtils2.isNotEmpty(t.message)) {
                            StatsReporter.logEventWithInner("msg_send_fail", "FirstPickUp " + t.message)
                            showError(SEND_TEXT_ERROR_CODE_NET, t.message!!)
                        } else {
                            StatsReporter.logEventWithInner("msg_send_fail", "FirstPickUp $t")
                        }
                    }
                }
            }
    }


    @SuppressLint("CheckResult")
    fun sendMessageCoin(packageId: String?, giftNum: String?, msg: String?, msgType: String?) {
        val maps: MutableMap<String, Any> = HashMap()
        val extra = HashMap<String, Any>()
        // The ext JSON carries the scene fields, the collected class names, any non-empty
        // ab_strategy string from the cached config and a random generate_id.
        extra["innerSource"] = "from_chat"
        extra["channelKey"] = ApiHelper.channel_key
        extra["sceneType"] = 2
        PathGiftUtil.collectClassNames(extra)
        val config = MomoKit.cachedConfig
        if (config != null) {
            val abStrategy = config["ab_strategy"]
            if (abStrategy is String && StringUtils2.isNotEmpty(abStrategy)) {
                extra["_ab_strategy_"] = abStrategy
            }
        }
        extra["generate_id"] = mRandom.nextInt(1000000000)
        maps["remote_id"] = currentDate?.uid.toString()
        // The same category 11007 that sendMessageGetCoinGiftList uses to fetch the gift list.
        maps["category"] = 11007
        if (StringUtils2.isNotEmpty(packageId)) {
            maps["gift_id"] = packageId!!
            maps["is_package"] = "1"
        } else {
            maps["gift_id"] = mGiftId
            maps["is_package"] = "0"
        }
        if (StringUtils2.isNotEmpty(giftNum)) {
            maps["num"] = giftNum!!
        }
        val ext = Gson().toJson(extra)
        maps["ext"] = ext
        // The cost toast appears once per install, and only on a send that has a gift count; the
        // stored flag is set only when the toast is actually shown.
        var hasShowToast = SpUtil.getBoolean(HiGameKit.getTopActivity(), "chat_consume_toast", false)
        if (!hasShowToast)  {
            if (StringUtils2.isNotEmpty(giftNum)) {
                ToastUtil.show("此功能为付费功能，每条消息将消耗" + giftNum + "爱心。")
                SpUtil.putBoolean3(HiGameKit.getTopActivity(), "chat_consume_toast", true)
            }
        }

        // The reply goes to onSendGiftResponse, with giftNum passed in its chatImNum slot for the
        // follow-up sendHello.
        ApiHelper.getGiftService().sendGift(maps)
            .compose(TheadHelper.applySchedulers())
            .subscribe ({ baseResponse: BaseResponse<*>? ->
                onSendGiftResponse(msg, msgType, giftNum, baseResponse!!)
            }) { t: Throwable? ->
                onSendGiftError(t)
            }
    }

    @SuppressLint("CheckResult")
    fun sendMessageGetCoinGiftList(chatImNum: String?, msg: String?, msgType: String?) {
        // Fetches the gift list only while mGiftId is empty; onGiftListResponse sets it and then
        // calls sendMessageCoin itself.
        if (StringUtils2.isEmpty(mGiftId)) {
            ApiHelper.getGiftV2Service().getGiftList(11007)
                .compose(TheadHelper.applySchedulers())
                .subscribe({ baseResponse: BaseResponse<*> ->
                    onGiftListResponse(chatImNum, msg, msgType, baseResponse)
                }) { t: Throwable? ->
                onGiftListError(t)}
        } else {
            sendMessageCoin(null, chatImNum, msg, msgType)
        }
    }

    fun reportVideoExposure(uid: String?) {
        // Fire-and-forget: both handlers are empty.
        ApiHelper.getApiService().videoExposure(uid, uniTime.toString())
            .compose(TheadHelper.applySchedulers())
            .subscribe ({ t: String? -> this.onExposureSuccess(t) })
            { t: Throwable? -> this.onExposureError(t!!) }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style must be set in onCreate, before the dialog is created, to take effect.
        setStyle(STYLE_NO_TITLE, R.style.dialog_fullscreen_fragment)
    }

    override fun setContentView(inflater: LayoutInflater?): View? {
        // Inflated with no parent, so the root layout's own parameters are not applied from a
        // container.
        return inflater?.inflate(R.layout.dialog_video_call_guide, null)
    }

    /**
     * Clears the preload cache and the showing flag, and queues the next recommendation poll. Both
     * players have their listeners removed before stop and release so no callback touches views
     * that are being torn down, and they are then nulled so later safe calls do nothing.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        EventBus.getDefault().unregister(this)

        PlayerConfig.MediaSourceProvider.clearPreload()
        HiGameKit.getInstance().isShowVideoGuideDialog = false
        AutoPollingInstance.getInstance().scheduleVideoRecommend()

        mPlayer?.let {
            it.removeListener(mPlayerListener)
            it.stop()
            it.release()
            mPlayer = null
        }

        mPlayerPre?.let {
            it.removeListener(mPlayerPreListener)
            it.stop()
            it.release()
            mPlayerPre = null
        }
    }

    override fun onPause() {
        super.onPause()
        MDLog.i(TAG, "onPause")

        // Pauses whichever player is attached, together with the view.
        mPlayerView?.player?.let {
            it.pause()
            mPlayerView?.onPause()
        }
    }

    override fun onResume() {
        super.onResume()
        MDLog.i(TAG, "onResume")

        // Resumes only a player that is not already playing.
        mPlayerView?.player.let {
            it?.let { player ->
                if (!player.isPlaying) {
                    player.play()
                    mPlayerView?.onResume()
                }
            }
        }
    }

    /**
     * Delivered on the main thread. It dismisses the dialog without the close report or dismiss
     * event that the close buttons send.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: VideoGuideCallEvent) {
        dismissAllowingStateLoss()
    }

}
