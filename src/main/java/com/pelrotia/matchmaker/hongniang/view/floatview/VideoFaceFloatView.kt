/*
 * Shows a floating camera preview with face detection while a video match is pending, and runs the
 * call handshake through API requests and IM events. initWithBeauty or loadBeautyResponse builds
 * the live engine, and its FaceCallback posts WidgetChangeUIEvent codes back to this view, where 2
 * starts room entry and 3 cancels matching. RoomMessageEvent handlers move the match through send
 * call, confirm call and twice-confirm, and the enter-room event launches VideoCallActivity. The
 * fields roomId, remoteId, peerUid, myUid, senderId, price and the counts are filled from
 * responses and events, and are read later by sendImEvent, sendRealGift, refuseCall and
 * startMatch.
 */
package com.pelrotia.matchmaker.hongniang.view.floatview

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.SurfaceHolder
import android.view.SurfaceView
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import com.cosmos.mdlog.MDLog
import com.cosmos.photon.im.messagebody.PhotonIMTextBody
import com.google.gson.Gson
import com.talvetra.baseroom.utils.ByteBeautyResourceDownloader
import com.talvetra.mmutil.toast.ToastUtil
import com.talvetra.momomediaext.MMLiveEngine
import com.talvetra.momomediaext.MomoMediaConstants
import com.talvetra.momomediaext.filter.beauty.ByteDanceHelper
import com.pelrotia.matchmaker.bean.BeautyResponseBean
import com.pelrotia.matchmaker.bean.ConfirmCallEvent
import com.pelrotia.matchmaker.bean.VideoFaceFloatEvent
import com.pelrotia.matchmaker.bean.WidgetChangeUIEvent
import com.pelrotia.matchmaker.bean.eventbean.PhoneStop
import com.pelrotia.matchmaker.bean.eventbean.RoomMessageEvent
import com.pelrotia.matchmaker.bean.eventbean.WxChatEvent
import com.pelrotia.matchmaker.bind.base.BaseMVVMActivity
import com.pelrotia.matchmaker.eventlog.EventLogUtil
import com.pelrotia.matchmaker.hongniang.HiGameKit
import com.pelrotia.matchmaker.hongniang.activity.VideoCallActivity
import com.pelrotia.matchmaker.hongniang.activity.matchvoice.MatchVoiceFailActivity
import com.pelrotia.matchmaker.hongniang.dialogfragment.RealPersonAuthDialog
import com.pelrotia.matchmaker.hongniang.dialogfragment.RechargeDialogFragment
import com.pelrotia.matchmaker.hongniang.singleton.AutoPollingInstance
import com.pelrotia.matchmaker.hongniang.socket.room.ChatMessageBuilder
import com.pelrotia.matchmaker.hongniang.socket.room.HnSendMessageInstance
import com.pelrotia.matchmaker.hongniang.socket.room.ImEvent
import com.pelrotia.matchmaker.hongniang.utils.ResourceCheckerUtils
import com.pelrotia.matchmaker.hongniang.view.dialog.AlertUtil
import com.pelrotia.matchmaker.hongniang.AppConstants
import com.pelrotia.matchmaker.net.ApiHelper
import com.pelrotia.matchmaker.net.Exception.ApiException
import com.pelrotia.matchmaker.net.response.ResponseTransformer
import com.pelrotia.matchmaker.net.schedulers.TheadHelper
import com.pelrotia.matchmaker.MomoKit
import com.pelrotia.matchmaker.util.LogEventUtils
import com.pelrotia.matchmaker.util.NumberUtil
import com.pelrotia.matchmaker.util.StringUtils2
import com.pelrotia.matchmaker.view.ProgressUtils
import com.pelrotia.matchmaker.widget.widgetimpl.model.YoungModeUtil
import java.util.HashMap
import java.util.Random
import java.util.concurrent.TimeUnit
import kotlin.jvm.internal.Ref
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject

class VideoFaceFloatView(context: Context) : BaseFloatView(context, com.pelrotia.matchmaker.R.layout.layout_suspend_face_dect) {
    var surfaceView: SurfaceView? = null
    var layoutCloseCamera: LinearLayout?=null
    var ivBack: ImageView? = null
    var iv_face_dective: ImageView? = null
    var mLiveEngine: MMLiveEngine? = null
    init {
        // Registration happens before anything else in construction, so the four @Subscribe
        // handlers receive events from then on; the only unregister call is in
        // onDetachedFromWindow.
        EventBus.getDefault().register(this)
        surfaceView = findViewById(com.pelrotia.xinpei.R.id.surfaceView) as SurfaceView
        iv_face_dective = findViewById(com.pelrotia.matchmaker.R.id.iv_face_dective)
        layoutCloseCamera = findViewById(com.pelrotia.matchmaker.R.id.layout_close_camera)
        ivBack = findViewById(com.pelrotia.xinpei.R.id.iv_back) as ImageView
        visibility = VISIBLE

        // The surface and the engine can become ready in either order. If the engine already
        // exists, preview starts here. Otherwise the surfaceCreated flag and previewSize let
        // initLiveEngine start the preview once the engine is built.
        surfaceView!!.holder.addCallback(object : SurfaceHolder.Callback {
            override fun surfaceCreated(holder: SurfaceHolder) {
                if (mLiveEngine != null) {
                    mLiveEngine?.startPreview(surfaceView)
                }
                surfaceCreated = true
            }

            override fun surfaceChanged(holder: SurfaceHolder, format: Int, width: Int, height: Int) {
                // The size is recorded even when no engine exists yet (the ?. call then does
                // nothing), so an engine created later can be given the same preview size.
                mLiveEngine?.setPreviewSize(width, height)
                previewSize[0] = width
                previewSize[1] = height
            }

            override fun surfaceDestroyed(holder: SurfaceHolder) {

            }

        })

    }
    fun setBackClickListener(listener: View.OnClickListener){
        ivBack?.setOnClickListener(listener)
    }
    /**
     * Holds width and height from the last surfaceChanged. Both stay 0 until that callback runs,
     * and initLiveEngine applies them only when the width is above 0.
     */
    val previewSize = intArrayOf(0,0)
    var surfaceCreated = false
    var mBeautyResponse: BeautyResponseBean?=null
    /**
     * Counts consecutive face-detector calls with no face. FaceCallback resets it to 0 on any
     * face; once it passes 40 while faceMatch is 1, event 3 is posted and matching is cancelled.
     */
    var mFaceTimes: Long = 0

    //   status  1 正常  0 重新动作
    var faceMatch = 1
    /**
     * Filled by the enter-room event, and roomId also by the gift event. sendRealGift reads roomId
     * with !!, so a gift event must set it before the gift is sent.
     */
    private var roomId: String? = null
    private var mode: String? = null
    private var serviceType: String? = null
    private var seatId: String? = null
    private var giftId: String? = null
    /**
     * Set from frUid on MATCHING_SUCCEED or from fr on the send-call event. refuseCall uses it as
     * the remote uid when not acting as host, and startMatch uses it for non-male users.
     */
    private var peerUid: String = ""
    private var freeExtAward: String = ""
    //当前登录用户的id
    private var myUid: String = ""
    /**
     * Taken from the "sender" field of the sendCall and confirmCall responses, and sent back as
     * senderID in every IM event built by sendImEvent.
     */
    private var senderId: String = ""
    /**
     * The peer that IM events, gifts and confirmCall are sent to. twiceConfirmCall overwrites it,
     * so cancel and gift messages sent afterwards go to that target.
     */
    private var remoteId: String = ""
    private var newbieText = ""    //首次免费标语.
    /**
     * The "count" value from the call responses. sendRealGift compares the returned balance
     * against it, and the recharge dialog shows it as the cost per minute.
     */
    private var requiredCount: Int = 0
    /**
     * startMatching adds 1 after each successful request. When a call finds it at exactly 4, the
     * failure screen is shown instead of a new request, so four successful retries come before the
     * fifth call gives up.
     */
    private var retryCount: Int = 0
    /**
     * A start reference passed to every logEventDuration call. It is public and is not assigned
     * anywhere in this class.
     */
    var time = 0L
    private var giftNum = 0
    private var categoryId = "0"
    private var minIncome = 0.0
    /**
     * Assigned by initWithBeauty, by startEnterRoom2 (from minIncome) and by a successful
     * sendCall. It is sent in each IM event, passed to VideoCallActivity as a Float and to the
     * failure screen as a String.
     */
    var price: Double = 0.0
    var freeCount = 0
    /**
     * Set only by removeAllAndSetFloat; nothing in this class reads it.
     */
    var isFloat = false
    private var minIncomeText = "0"
    /**
     * Starts the logger with the agoraLog credentials before building the push engine, because the
     * engine is created afterwards from the same appKey and uid. Next it picks the beauty backend,
     * fixes the capture size and attaches a FaceCallback. Last, it starts the preview if the
     * surface already exists. Calling it again replaces mLiveEngine with a new engine.
     */
    private fun initLiveEngine(bean: BeautyResponseBean) {
        MMLiveEngine.initLogger(bean.agoraLog.appKey,bean.agoraLog.appSecret, MomoKit.getAppVersionName(), bean.agoraLog.uid,
            bean.agoraLog.innerVersion, null)
        val config = com.talvetra.momomediaext.utils.MMLiveEngineConfig()
        config.appKey = bean.agoraLog.appKey
        config.typeCode = 16.toString()
        config.subTypeCode = 16.toString()
        config.userId = bean.agoraLog.uid

        // 初始化
        mLiveEngine = MMLiveEngine(config, MMLiveEngine.MMLiveEngineType.LIVE_ENGINE_TYPE_PUSH, getContext())
        // 设置美颜类型
        if (ByteBeautyResourceDownloader.isResourceReady()
            && ByteBeautyResourceDownloader.isByteBeautyEnabled()) {
            mLiveEngine?.setBeautyType(MomoMediaConstants.BEAUTY_TYPE.BEAUTY_TYPE_BYTE)
            ByteDanceHelper.setLicensePath(ByteBeautyResourceDownloader.getLicenseFile().absolutePath)
            ByteDanceHelper.setModelPath(ByteBeautyResourceDownloader.getBdModelDir().absolutePath)
            mLiveEngine?.setByteBeautyResourcePath(ByteBeautyResourceDownloader.getBdResourceDir().absolutePath)
        } else {
            mLiveEngine?.setBeautyAppKey("YOUR_BEAUTY_APP_KEY")
            mLiveEngine?.setBeautyType(MomoMediaConstants.BEAUTY_TYPE.BEAUTY_TYPE_ENGINE)
        }
        // The capture size is fixed at 720 by 1280, whatever preview size the surface reports.
        mLiveEngine?.setVideoSize(720, 1280)
        // Each new engine gets a fresh counter shared by reference with FaceCallback, so its
        // every-10th-call cadence restarts at 0 per engine.
        val count = Ref.IntRef()
        mLiveEngine?.setFaceDetectListener(FaceCallback(count, this))

        // Covers an engine built after the surface exists. The recorded size is applied only if
        // surfaceChanged has already run (width above 0); if the surface is not yet created, its
        // surfaceCreated callback starts the preview instead.
        if (surfaceCreated) {
            if(previewSize[0]>0){
                mLiveEngine?.setPreviewSize(previewSize[0], previewSize[1])
            }
            mLiveEngine?.startPreview(surfaceView)
        }

    }


    /**
     * Reached from a successful refuseCall. The request with type 2 has its result delayed 2
     * seconds by delay(). A success only bumps retryCount, and an error only dismisses the
     * progress dialog.
     */
    private fun startMatching() {
        if(retryCount == 4){
            LogEventUtils.logEventDuration("c_quickmatch_video_over",time,"3")
            showMatchVoiceFail()
            return
        }
        val map = HashMap<String,Any>()
        map["type"] = 2
        ApiHelper.getApiService()
                .startEnterRoom(map)
                .delay(2L, TimeUnit.SECONDS)
                .compose(TheadHelper.applySchedulers())
                .compose(ResponseTransformer.handleNoToast())
                .subscribe(
                        {
                            retryCount ++
                        },
                        {
                            ProgressUtils.dismiss()
                        }
                )
    }
    /**
     * Caches the mirror-effect response. The first call fetches it, and on success builds the
     * engine before storing the response; later calls rebuild the engine straight from the cache.
     * A fetch error is logged and toasted. The try block catches exceptions thrown synchronously,
     * such as one from initLiveEngine in the cached branch.
     */
    @SuppressLint("CheckResult")
    private fun loadBeautyResponse() {
        try {
            if(mBeautyResponse==null){
                ApiHelper.getApiService()
                    .getMirrorEffect("getMirrorEffect")
                    .compose(ResponseTransformer.handleNoToast())
                    .compose(TheadHelper.applySchedulers())
                    .subscribe({
                        initLiveEngine(it)
                        mBeautyResponse = it
                    }) {
                        EventLogUtil.log("cameraError VideoFaceFloatView: "+it.message )
                        ToastUtil.show("网络错误，无法启动摄像")
                    }
            }else{
                initLiveEngine(mBeautyResponse!!)
            }

        } catch (e: Exception) {

        }

    }
    /**
     * 发起通话
     */
    fun sendCall(hiId:String?) {
        // Sends a video call request and parses the raw JSON string by hand. When ec is 0, the
        // trace id, sender, count, price, freeCount and newbie text are stored and then announced
        // to the peer. When ec is 50207, the real-person auth dialog opens and matching stays
        // active. Every other ec, and any request error, cancels matching; each non-zero ec also
        // shows em, except 50207.
        LogEventUtils.logEventWithInner("sendCallIM","float")
        ApiHelper.getApiService()
                .sendCallV2(hiId, "callVideo", 3, 0, "")
                .compose(TheadHelper.applySchedulers())
                .subscribe(
                        {
                            MDLog.i("---------->", "sendcall success")
                            val jsonObject = JSONObject(it)
                            val errorCode = jsonObject.optInt("ec")
                            val data = jsonObject.optJSONObject("data")
                            val em = jsonObject.optString("em")
                            // Each non-zero branch logs duration reason "3" with its own fail
                            // code: 50156/50157 log "1", 50164 logs "2", 50146 logs "5", 50207
                            // logs "3", and 50150, 50211 and any other code log "0".
                            when (errorCode) {
                                0 -> {
                                    AppConstants.callTraceId = data.optString("callTraceId")
                                    senderId = data.optString("sender")
                                    requiredCount = data.optInt("count")
                                    price = data.optDouble("price")
                                    freeCount = data.optInt("freeCount")
                                    newbieText = data.optString("newbieText")
                                    // Sent only after the fields above are assigned, because
                                    // sendImEvent reads callTraceId, price, senderId and
                                    // newbieText from them.
                                    sendImEvent(ImEvent.VIDEO_MATCHING_SEND_CALL_VIDEO.eventId,hiId)
                                }
                                50156,50157 -> {
                                    ToastUtil.show(em)
                                    cancelMatching()
                                    LogEventUtils.logEventDuration("c_quickmatch_video_over",time,"3")
                                    LogEventUtils.logEventWithInner("c_msg_videochat_fail","1")
                                }
                                50164 ->{
                                    ToastUtil.show(em)
                                    cancelMatching()
                                    LogEventUtils.logEventDuration("c_quickmatch_video_over",time,"3")
                                    LogEventUtils.logEventWithInner("c_msg_videochat_fail","2")
                                }
                                50146 -> {
                                    LogEventUtils.logEventWithInner("c_msg_videochat_fail","5")
                                    LogEventUtils.logEventDuration("c_quickmatch_video_over",time,"3")
                                    ToastUtil.show(em)
                                    cancelMatching()
                                }
                                50150 ,
                                50211->{
                                    LogEventUtils.logEventDuration("c_quickmatch_video_over",time,"3")
                                    LogEventUtils.logEventWithInner("c_msg_videochat_fail","0")
                                    ToastUtil.show(em)
                                    cancelMatching()
                                }
                                50207 -> {
                                    LogEventUtils.logEventWithInner("c_msg_videochat_fail","3")
                                    LogEventUtils.logEventDuration("c_quickmatch_video_over",time,"3")
                                    // Requires the top activity to be an AppCompatActivity; any
                                    // other type makes this cast throw.
                                    val fragmentManager = (HiGameKit.getTopActivity() as AppCompatActivity).supportFragmentManager
                                    RealPersonAuthDialog.FACTORY.newInstance(6).show(fragmentManager)
                                }
                                else -> {
                                    LogEventUtils.logEventDuration("c_quickmatch_video_over",time,"3")
                                    LogEventUtils.logEventWithInner("c_msg_videochat_fail","0")
                                    ToastUtil.show(em)
                                    cancelMatching()
                                }
                            }
                        },
                        {
                            val apiException = it as? ApiException
                            cancelMatching()
                        }
                )
    }

    /**
     * Called with 2 when FaceCallback reports a face after a lost-face cancel. Unlike the opt
     * calls elsewhere, getInt and getString need ec and em to be present in the response. The
     * progress dialog is dismissed on both success and error.
     */
    @SuppressLint("CheckResult")
    fun startEnterRoom2(type: Int) {
        val map = HashMap<String,Any>()
        map["type"] = type
        ApiHelper.getApiService().startEnterRoom1(map).compose(TheadHelper.applySchedulers())
                .subscribe(
                        {
                            ProgressUtils.dismiss()
                            val jsonObject = JSONObject(it)
                            val errorcode = jsonObject.getInt("ec")
                            val em = jsonObject.getString("em")
                            when (errorcode) {
                                0 -> {
                                    // Example: minIncome "12.5" sets price to 12.5. If the text
                                    // does not parse, minIncomeText has already changed, but price
                                    // keeps its old value because the exception is caught.
                                    try {
                                        val data = jsonObject.optJSONObject("data")
                                        minIncomeText = data.optString("minIncome","0")
                                        price = minIncomeText.toDouble()
                                        val callFree = data.optString("callFree", "0")
                                    } catch (e: Exception) {
                                    }
                                    if (type == 2) {
                                        LogEventUtils.logEventWithGuild("c_videomatch_done")
                                    }
                                }
                                // Logs fail source "4" for type 2, otherwise logs the voice-match
                                // event. When the recharge entry is hidden, it shows a low-balance
                                // toast and leaves the subscriber.
                                11069 ->{
                                    val price = HiGameKit.getInstance().dataConfigBean?.let {
                                        it.conf?.let {
                                            it.voiceMatchPriceMale
                                        }
                                    }
                                    try {
                                        if (type == 2) {
                                            LogEventUtils.logEventWithGuildAndSource("c_videomatch_fail","4")
                                        } else {
                                            LogEventUtils.logEventSimple("c_voicematch04")
                                        }
                                        jsonObject.getJSONObject("data").getString("price")
                                    } catch (e: Exception) {
                                    }
                                    if (YoungModeUtil.isHideRechargeEnter()) {
                                        ToastUtil.show("余额不足")
                                        return@subscribe
                                    }
                                }
                            }

                        },
                        {
                            ProgressUtils.dismiss()
                        }
                )
    }



    /**
     * Stops the preview before releasing the engine. Setting mLiveEngine to null turns later
     * surface callbacks and handler calls into no-ops through ?.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        mLiveEngine?.stopPreview()
        mLiveEngine?.release()
        mLiveEngine = null
        EventBus.getDefault().unregister(this)

    }



    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: RoomMessageEvent) {

        // Returns at once when isMan() is true, so every branch below runs only for users for whom
        // it is false.
        if (HiGameKit.isMan()) {

            return
        }
        // eventid arrives as a String and must be numeric; parseInt throws on anything else.
        val eventId = Integer.parseInt(event.eventid)

        if (eventId == ImEvent.MATCHING_SUCCEED.eventId) {
            peerUid = event.frUid
            myUid = event.toUid
            if (!HiGameKit.isMan()) {

            } else {
                remoteId = myUid

                sendCall(event.toUid)
            }

        } else if (eventId == ImEvent.MATCHING_TIME_OUT.eventId) {
            LogEventUtils.logEventDuration("c_quickmatch_video_over",time,"1")
            VideoFaceFloatManager.dismiss(context)
            showMatchVoiceFail()
        } else if (eventId == ImEvent.VIDEO_MATCHING_SEND_CALL_VIDEO.eventId) {
            peerUid = event.fr
            myUid = HiGameKit.getInstance().currentUserHiID
            if(event.fr.isEmpty()){
                return
            }
            remoteId = event.fr
            confirmCall()
        } else if (eventId == ImEvent.VOICCE_MATCHING_RECIVER_RECIVE_CAL.eventId) {

            if (StringUtils2.isNotEmpty(event.to)) {
                if (!StringUtils2.isEqual(event.to, HiGameKit.getInstance().currentUserHiID)) {
                    twiceConfirmCall(event.to)
                    return
                }
            }
            if (StringUtils2.isNotEmpty(event.fr)) {
                if (!StringUtils2.isEqual(event.fr, HiGameKit.getInstance().currentUserHiID)) {
                    twiceConfirmCall(event.fr)

                } else {
                    twiceConfirmCall(myUid)
                }
            } else {
                twiceConfirmCall(myUid)
            }

        } else if (eventId == ImEvent.VOICCE_VOICE_ENTER_ROOM.eventId) {
            MDLog.i("---------->", "receive enterRoom event")
            roomId = event.roomid
            mode = event.mode
            freeExtAward = event.freeExtAward
            serviceType = event.serviceType
            seatId = event.seatId
            HiGameKit.isCallStart = true
            val jsonObject = JSONObject(event.dataString)
            giftId = jsonObject.optString("giftID")
            giftNum = jsonObject.optInt("giftNum")
            categoryId = jsonObject.optString("categoryID")
            minIncome = jsonObject.optDouble("minIncome",0.0)
            VideoFaceFloatManager.dismiss(context)
            startMatch()

        } else if (eventId == ImEvent.VIDEO_SEND_GIFT.eventId) {
            MDLog.i("---------->", "receive sendgift event")
            val jsonObject = JSONObject(event.dataString)
            roomId = jsonObject.optString("roomid")
            val category = jsonObject.optString("category")
            val productId = jsonObject.optString("productId")
            val count = jsonObject.optInt("count")
            sendRealGift(category, productId, count)
        }
    }
    /**
     * Builds ext with the trace id, fixed scene values, a random generate_id in 0 until
     * 1000000000, and the channel key. _ab_strategy_ is added only when the cached config holds a
     * non-empty String for ab_strategy. ext is sent as a JSON string inside data.
     */
    @SuppressLint("CheckResult")
    private fun sendRealGift(category: String, productId: String, count: Int) {
        MDLog.i("---------->", "sendRealGift start")
        val data = HashMap<String, Any>()
        val ext = HashMap<String, Any>().apply {
            put("callTraceId", AppConstants.callTraceId)
            put("sceneType", 2)
            put("innerSource", "from_video")
            put("generate_id", Random().nextInt(1000000000))
            put("channelKey", ApiHelper.channel_key)
            MomoKit.cachedConfig?.let { config ->
                val abStrategyId = config["ab_strategy"]
                if (abStrategyId == null) {
                } else if (abStrategyId is String) {
                    if (StringUtils2.isNotEmpty(abStrategyId)) put("_ab_strategy_", abStrategyId)
                }
            }
            put("pickUpType", "0")
            put("to_role", false)
            put("class1", "12")
        }
        data["is_package"] = "0"
        //场景id 为房间号
        data["scene_id"] = roomId!!
        //对端id
        data["remote_id"] = remoteId
        //礼物类型
        data["category"] = category

        data["gift_id"] = productId

        //数量
        data["num"] = count
        data["ext"] = Gson().toJson(ext)
        ApiHelper.getGiftService().sendGift(data)
                .compose(TheadHelper.applySchedulers())
                .compose(ResponseTransformer.handleResult())
                .subscribe({
                    MDLog.i("---------->", "sendRealGift success")
                    if(freeCount<=0){
                    }else{
                        LogEventUtils.logEventWithGuild("c_quickmatch_video_paygift")
                    }
                    // Example: balance "5" with requiredCount 10 sends the no-money IM event to
                    // remoteId; a balance of 10 or more sends nothing.
                    if (NumberUtil.parseLong(it.balance) >= requiredCount) {
                    } else {
                        sendImEvent(ImEvent.VIDEO_RECIVER_RECIVE_NO_MONEY.eventId,remoteId)
                    }
                }) {
                    MDLog.i("---------->", "sendRealGift failed")
                    val apiException = it as ApiException
                    // Code 508 schedules a balance poll and tells the peer there is no money; any
                    // other error is only toasted and printed.
                    if (apiException.code == 508) {
                        AutoPollingInstance.getInstance().scheduleBalanceCheck()
                        sendImEvent(ImEvent.VIDEO_RECIVER_RECIVE_NO_MONEY.eventId,remoteId)
                    } else {
                        ToastUtil.show(it.message)
                        it.printStackTrace()
                    }
                }
    }
    /**
     * 拒绝通话后重新开始匹配
     */
    private fun refuseCall(s: String,isHost:Boolean = false,source:Int = 0) {
        // The remote uid is myUid when isHost is true, otherwise peerUid. Nothing is sent if that
        // uid or the trace id is empty. On success the peer gets a refuse event and startMatching
        // runs, which is subject to the retryCount limit.
        var remoteId = if (isHost) myUid else peerUid
        val traceID = AppConstants.callTraceId
        if (remoteId.isEmpty()||traceID.isNullOrEmpty()) {
            return
        }
        val data = HashMap<String, String>()
        data["action"] = "refuseCall"
        data["callTraceId"] = AppConstants.callTraceId
        data["remoteUid"] = remoteId
        data["callType"] = "1"
        data["source"] = "$source"
        data["reason"] = s

        ApiHelper.getApiService()
            .refuseCall(data)
            .compose(TheadHelper.applySchedulers())
            .compose(ResponseTransformer.handleResult())
            .subscribe({
                sendImEvent(ImEvent.VOICCE_MATCHING_RECIVER_REFUSE_CALL.eventId, remoteId)
                //开始匹配
                startMatching()
            }) {
                it.printStackTrace()
            }
    }


    /**
     * Reads price, senderId, newbieText and callTraceId from shared state, so callers must assign
     * those first. The payload is marked with "_" = "event", carries clientTime as a millisecond
     * string, and is serialized into a text body. The send result is only logged.
     */
    fun sendImEvent(eventId: Int, remoteId: String?) {

        val uid = HiGameKit.getInstance().user.userAccount.uid
        val message = ChatMessageBuilder.createChatMessage(uid, remoteId)
        val body = PhotonIMTextBody()
        val map = ChatMessageBuilder.buildMessageParams(uid, remoteId, "", 1, "", "", "2", false, "", "") as HashMap<String, Any?>
        map["_"] = "event"
        map["eventid"] = eventId
        map["callTraceId"] = AppConstants.callTraceId
        map["avatar"] = HiGameKit.getInstance().currentUserAvatar
        map["sex"] = HiGameKit.getInstance().user.userProfile.sex
        map["name"] = HiGameKit.getInstance().user.userProfile.userName
        map["age"] = HiGameKit.getInstance().user.userProfile.age
        map["clientTime"] = "" + System.currentTimeMillis()
        map["price"] = price
        map["senderID"] = senderId
        map["newbieText"] = newbieText
        body.content = Gson().toJson(map).toString()
        message.body = body
        MDLog.i("---------->", "send IM success")
        HnSendMessageInstance.getInstance().sendMessage(message) { code, msg, retTime -> MDLog.i("match_maker_im", "code->" + code + ":msg->" + msg + ":retTime->" + retTime) }
    }


    @SuppressLint("CheckResult")
    fun startMatch() {
        LogEventUtils.logEventDuration("c_quickmatch_video_over",time,"2")
        // Men pass myUid and everyone else passes peerUid. roomId, mode and freeExtAward come from
        // the last enter-room event.
        val hiId = if (HiGameKit.isMan()) myUid else peerUid
        VideoCallActivity.LAUNCHER.startMatch(HiGameKit.getTopActivity(), hiId, roomId, mode, price.toFloat(),freeCount, freeExtAward)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: VideoFaceFloatEvent) {
        // A close request cancels matching, then stops and releases the engine and dismisses the
        // float. The EventBus registration stays until the view is detached.
        cancelMatching()
        mLiveEngine?.stopPreview()
        mLiveEngine?.release()
        mLiveEngine = null
        VideoFaceFloatManager.dismiss(context)
    }



    @SuppressLint("CheckResult")
    private fun confirmCall() {
        // When ec is 0, sender, count and freeCount are stored before the receive-call IM event,
        // so that message carries them. Any non-zero ec, and any request error, ends in
        // refuseCall("1", false), which targets peerUid.
        MDLog.i("---------->", "confirm traceId " + AppConstants.callTraceId)
        ApiHelper.getApiService().confirmCallV2(remoteId, 3, AppConstants.callTraceId)
                .compose(TheadHelper.applySchedulers())
                .subscribe(
                        {
                            MDLog.i("---------->", "confirmcall success")
                            val jsonObject = JSONObject(it)
                            val errorCode = jsonObject.optInt("ec")
                            val data = jsonObject.optJSONObject("data")
                            val em = jsonObject.optString("em")
                            when (errorCode) {
                                0 -> {
                                    senderId = data.optString("sender")
                                    requiredCount = data.optInt("count")
                                    freeCount = data.optInt("freeCount")
                                    sendImEvent(ImEvent.VIDEO_MATCHING_RECIVE_CAL_VIDEO.eventId,remoteId)
                                }
                                else -> {
                                    when (errorCode) {
                                        50146 -> {
                                            //弹框充值
                                            AutoPollingInstance.getInstance().scheduleBalanceCheck()
                                            LogEventUtils.logEventDuration("c_quickmatch_video_over",time,"3")
                                            requiredCount = data.optInt("count")
                                            if (YoungModeUtil.isHideRechargeEnter()) {
                                                ToastUtil.show("余额不足")
                                                refuseCall("1",false)
                                                return@subscribe
                                            }
                                            val activity = HiGameKit.getTopActivity()
                                            val msg = "发起视频聊天需支付" + requiredCount + "爱心/分钟，马上充值或免费赚爱心,和对方进入1对1私密聊天吧!"
                                            AlertUtil.showDialog(activity, "你的爱心余额不足", msg, "立即充值",
                                                    "", object : AlertUtil.DialogListener {
                                                override fun positiveClick() {
                                                    val supportFragmentManager = (HiGameKit.getTopActivity() as AppCompatActivity).supportFragmentManager
                                                    RechargeDialogFragment.showRecharge(
                                                        { it: WxChatEvent.PayResponse ->
                                                            if (it.status != 0) {
                                                                return@showRecharge
                                                            }
                                                        },
                                                        "",
                                                        "from_videochat_calling",
                                                        HiGameKit.getTopActivity() as AppCompatActivity,11032
                                                    )
                                                }

                                                override fun negativeClick() {}
                                            })
                                            // This runs right after the dialog is shown, not from
                                            // its buttons, so the call is refused whichever button
                                            // the user picks.
                                            refuseCall("1",false)
                                        }
                                        50150 -> {
                                            LogEventUtils.logEventDuration("c_quickmatch_video_over",time,"3")
                                            refuseCall("1",false)
                                            ToastUtil.show(em)
                                        }
                                        else -> {
                                            LogEventUtils.logEventDuration("c_quickmatch_video_over",time,"3")
                                            refuseCall("1",false)
                                            ToastUtil.show(em)
                                        }
                                    }

                                }
                            }
                        },
                        {
                            MDLog.i("---------->", "confirmcall faild $it")
                            refuseCall("1",false)
                        }
                )
    }



    @SuppressLint("CheckResult")
    private fun twiceConfirmCall(targetId: String?) {
        // An empty target returns before remoteId changes. Otherwise remoteId is overwritten, so
        // later cancel and gift messages go to this target.
        if(StringUtils2.isEmpty(targetId)) return
        remoteId = targetId!!
        ApiHelper.getApiService()
            .twiceConfirmCallV2(targetId, 3, AppConstants.callTraceId)
                .compose(ResponseTransformer.handleResult())
                .compose(TheadHelper.applySchedulers())
                .subscribe({ sendCall ->
                    MDLog.i("---------->", "twiceConfirmCall success")

                }) {
                    // On failure the host flag comes from currentUserIsMan, so refuseCall targets
                    // myUid for men and peerUid otherwise.
                    LogEventUtils.logEventDuration("c_quickmatch_video_over",time,"3")
                    MDLog.i("---------->", "twiceConfirmCall faild $it")
                    refuseCall("1",HiGameKit.getInstance().currentUserIsMan)
                }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(roomEvent: ConfirmCallEvent) {
        // Uses the event's fr when present, otherwise falls back to myUid.
        if (StringUtils2.isNotEmpty(roomEvent.fr)) {
            twiceConfirmCall(roomEvent.fr)
        } else {
            twiceConfirmCall(myUid)
        }
    }

    private fun showMatchVoiceFail() {
        val intent = Intent(context, MatchVoiceFailActivity::class.java)
        val bundle = Bundle()
        // Example: price 12.5 reaches the failure screen as the string "12.5", with matchType 2.
        bundle.putInt("matchType", 2)
        bundle.putString("price", price.toString())
        intent.putExtra(BaseMVVMActivity.bundleKey, bundle)
        context.startActivity(intent)
    }
    fun cancelMatching(noticeTarget:Boolean = false) {
        // Fires three steps without waiting for each other: the cancel request with 2, refuseCall
        // with source 1 (which does nothing if the ids are empty), and the cancel IM event to
        // remoteId.
        ApiHelper.getApiService()
                .cancleMatching(2)
                .compose(TheadHelper.applySchedulers())
                .compose(ResponseTransformer.handleNoToast())
                .subscribe(
                        { },
                        {})
        refuseCall("1",HiGameKit.getInstance().currentUserIsMan,1)
        sendImEvent(ImEvent.VOICCE_MATCHING_SEND_CANCEL_CALL.eventId,remoteId)
    }

    fun removeAllAndSetFloat() {
        // Removes every child view, preview included, and marks the view as floating.
        removeAllViews()
        isFloat = true
    }

    fun hideFloat() {
        visibility = GONE
    }

    fun initWithBeauty(beautyResponse: BeautyResponseBean, price: Double) {
        // Stores the response first, so a later loadBeautyResponse reuses it instead of fetching
        // it again.
        mBeautyResponse = beautyResponse
        initLiveEngine(mBeautyResponse!!)
        this.price = price
    }

    /**
     * 匹配过程中
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: WidgetChangeUIEvent) {
        // FaceCallback posts these codes. 0 (no face at the 10th call) shows the face hint, 1
        // hides it, 2 (a face is back after a cancel) starts room entry, and 3 (more than 40 calls
        // without a face) cancels matching.
        when (event.surfaceView) {
            0 -> iv_face_dective?.alpha = 1f
            1 -> iv_face_dective?.alpha = 0f
            2 -> {
                startEnterRoom2(2)
            }
            3 -> cancelMatching()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @SuppressLint("DefaultLocale", "SetTextI18n")
    fun onPhoneStop(phoneStop: PhoneStop) {
        // Returning to the foreground calls loadBeautyResponse directly when checkResource returns
        // true, and the same call is also handed to checkResource as a lambda. Going to the
        // background releases the engine, and the next foreground rebuilds it from the cached
        // response.
        if(!phoneStop.isBackground){
            if(ResourceCheckerUtils.checkResource(context,null) { loadBeautyResponse() }){
                loadBeautyResponse()
            }
        }else{
            mLiveEngine?.stopPreview()
            mLiveEngine?.release()
            mLiveEngine = null
        }
    }
}
