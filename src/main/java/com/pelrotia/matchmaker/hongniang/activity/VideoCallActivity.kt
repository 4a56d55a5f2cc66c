/*
 * Runs the video call screen. The companion launchers pack call parameters into intent extras, and
 * onCreate turns them into fields of a VideoCallViewModel; when isRestore is true, a room snapshot
 * held by VChatRoomHandlerInstance is used instead. Global call flags on HiGameKit are raised when
 * the screen starts and lowered in onDestroy, and part of them stay set while the floating call
 * window is showing. Room, close and confirm events arrive through EventBus and are handed to the
 * view model. When the view model reports the room closed, the screen opens a match-end or
 * call-end summary and finishes.
 */
package com.pelrotia.matchmaker.hongniang.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.WindowManager
import android.widget.RelativeLayout
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.pelrotia.matchmaker.GameApplication
import com.pelrotia.matchmaker.MomoKit
import com.pelrotia.matchmaker.bean.ConfirmCallEvent
import com.pelrotia.matchmaker.bean.VideoCallPageClose
import com.pelrotia.matchmaker.bean.VideoCallStatus
import com.pelrotia.matchmaker.bean.VideoFaceFloatEvent
import com.pelrotia.matchmaker.bean.eventbean.RoomMessageEvent
import com.pelrotia.matchmaker.framework.baseview.GameBaseActivity
import com.pelrotia.matchmaker.hongniang.AppConstants
import com.pelrotia.matchmaker.hongniang.HiGameKit
import com.pelrotia.matchmaker.hongniang.VideoCallEndActivity
import com.pelrotia.matchmaker.hongniang.VideoMatchEndActivity
import com.pelrotia.matchmaker.hongniang.callback.CallLogCoroutineDao
import com.pelrotia.matchmaker.hongniang.singleton.VChatRoomHandlerInstance
import com.pelrotia.matchmaker.hongniang.view.floatview.VideoCallFloatManager
import com.pelrotia.matchmaker.util.LogEventUtils
import com.pelrotia.matchmaker.util.StringUtils2
import com.pelrotia.matchmaker.widget.widgetimpl.manager.FaceDetectManager
import com.pelrotia.matchmaker.widget.widgetimpl.manager.VideoCallWidgetManager
import com.pelrotia.matchmaker.widget.widgetimpl.viewmodel.VideoCallViewModel
import java.lang.ref.WeakReference
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class VideoCallActivity : GameBaseActivity() {

    /**
     * Created in onCreate and used both as the content view and as the container handed to
     * widgetManager.
     */
    private var rootLayout: RelativeLayout? = null
    /**
     * Built in the initializer with this activity, so it exists before onCreate and can take back
     * presses at any time.
     */
    private var widgetManager : VideoCallWidgetManager
    /**
     * Obtained through ViewModelProvider scoped to this activity, so it lives for as long as the
     * activity's ViewModelStore does; it stays null until initIntentData runs.
     */
    private var dataModel : VideoCallViewModel? = null

    init {
        this.widgetManager = VideoCallWidgetManager(this)
    }

    /**
     * Fills the view model either from the saved room (restore) or from intent extras (new call),
     * registers the face-detect callback, then calls initModel and watches for room close; it must
     * run after setContentView because onCreate calls it in that order.
     */
    private fun initIntentData() {
        // These global flags are reset in onDestroy; isCalling is reset only when no floating call
        // window is showing.
        HiGameKit.isCalling = true
        HiGameKit.getInstance().isInRoom = true
        HiGameKit.isBreakRedManUpDialog = true
        //  获取viewmodel
         this.dataModel = ViewModelProvider(this, ViewModelProvider.AndroidViewModelFactory.getInstance(application)).get(VideoCallViewModel::class.java)
        //  设置viewmodel的数据
        intent.getBooleanExtra("isRestore",false)?.let {
            if (it) {
                // remoteId is copied only when the saved room has one; otherwise the view model
                // keeps its own value.
                VChatRoomHandlerInstance.instance.videoCallRoom?.remoteId?.let {remoteId->
                    this.dataModel?.remoteId = remoteId
                }

                // The room's entranceType is copied in first, so this tests the saved type.
                this.dataModel?.mEntranceType = VChatRoomHandlerInstance.instance.videoCallRoom?.entranceType!!
                // Entrance types 1, 2 and 3 each mark the user as matching; any other value leaves
                // isInMatching as it was.
                if(dataModel?.mEntranceType == 2){
                    HiGameKit.getInstance().isInMatching = true
                }else if(dataModel?.mEntranceType == 1){
                    HiGameKit.getInstance().isInMatching = true
                }else if(dataModel?.mEntranceType == 3){
                    HiGameKit.getInstance().isInMatching = true
                }



                // Restore requires VChatRoomHandlerInstance.videoCallRoom to be non-null; the !!
                // reads of entranceType, roomId, timeStamp and freeExtAward throw
                // NullPointerException otherwise.
                this.dataModel?.isCallerData?.value = VChatRoomHandlerInstance.instance.videoCallRoom?.isCaller
                this.dataModel?.isMicOpen()?.value = VChatRoomHandlerInstance.instance.videoCallRoom?.isMicOpen
                this.dataModel?.isCameraOpen()?.value = VChatRoomHandlerInstance.instance.videoCallRoom?.isCameraOpen
                this.dataModel?.isOtherCameraOpen()?.value = VChatRoomHandlerInstance.instance.videoCallRoom?.isOtherCameraOpen
                this.dataModel?.isPayer?.value = VChatRoomHandlerInstance.instance.videoCallRoom?.isPayer
                this.dataModel?.isFaceDetector = VChatRoomHandlerInstance.instance.videoCallRoom?.isFaceDetector ?: false
                this.dataModel?.skipPrompt  = VChatRoomHandlerInstance.instance.videoCallRoom?.noneFaceSkipPrompt ?: false
                this.dataModel?.isChangeView = VChatRoomHandlerInstance.instance.videoCallRoom?.isChangeView ?: false
                // When the views were swapped before the snapshot was saved, the saved self view
                // becomes the other view and vice versa, so the restored layout matches what the
                // user last saw.
                if (this.dataModel?.isChangeView == true) {

                    //交换视图
                    this.dataModel?.otherView?.value = VChatRoomHandlerInstance.instance.videoCallRoom?.selfView
                    this.dataModel?.selfView?.value = VChatRoomHandlerInstance.instance.videoCallRoom?.otherView
                } else {
                    this.dataModel?.otherView?.value = VChatRoomHandlerInstance.instance.videoCallRoom?.otherView
                    this.dataModel?.selfView?.value = VChatRoomHandlerInstance.instance.videoCallRoom?.selfView
                }
                this.dataModel?.roomId = VChatRoomHandlerInstance.instance.videoCallRoom?.roomId!!
                this.dataModel?.freeCount?.value = VChatRoomHandlerInstance.instance.videoCallRoom?.freeCount
                this.dataModel?.lovePrice?.value = VChatRoomHandlerInstance.instance.videoCallRoom?.lovePrice
                this.dataModel?.timeStamp = VChatRoomHandlerInstance.instance.videoCallRoom?.timeStamp!!
                this.dataModel?.officialSubsidy = VChatRoomHandlerInstance.instance.videoCallRoom?.freeExtAward!!
                this.dataModel?.payerPrice?.value = VChatRoomHandlerInstance.instance.videoCallRoom?.payerPrice
                this.dataModel?.callType?.value = VChatRoomHandlerInstance.instance.videoCallRoom?.callType
                this.dataModel?.remoteMicStatus?.value = VChatRoomHandlerInstance.instance.videoCallRoom?.remoteMicStatus
                // A restored call is marked as restored and already started, so it resumes in the
                // in-call state rather than ringing again.
                this.dataModel?.isRestore?.value = true
                this.dataModel?.reciveRemoteLive = VChatRoomHandlerInstance.instance.videoCallRoom?.isReciveRemoteLive ?: false
                this.dataModel?.videoCallStatus?.value = VideoCallStatus.VIDEO_CALL_STATUS_START
                this.dataModel?.checkSendGift = VChatRoomHandlerInstance.instance.videoCallRoom?.isCheckSendGift ?: false
                // The snapshot is cleared only after every field has been copied; a second restore
                // without a newly saved room would hit the !! reads above.
                VChatRoomHandlerInstance.instance.videoCallRoom = null
                // The callback holds the view model weakly, so once it is collected the callback
                // answers false, 0 and does nothing instead of keeping it alive.
                val dataModelWeakReference = WeakReference(this.dataModel)
                // A restored call keeps its existing face-detect session and only swaps in a
                // callback bound to this new view model; a new call uses init instead.
                FaceDetectManager.updateCallBack(object : FaceDetectManager.CallBack {
                    override fun getIsFaceDetector(): Boolean {
                        return dataModelWeakReference.get()?.isFaceDetector == true
                    }

                    override fun getTimeStamp(): Long {
                        return dataModelWeakReference.get()?.timeStamp ?: 0
                    }

                    override fun showFaceDetectdDialog() {
                        dataModelWeakReference.get()?.showFaceDetectdDialog()
                    }
                })
            } else {
                // A missing source becomes an empty string before it is stored and compared below.
                val source = intent.getStringExtra("source") ?: ""
                this.dataModel?.setSource(source)
                this.dataModel?.mEntranceType = intent.getIntExtra("entranceType",0)
                val isMatch = intent.getBooleanExtra("isMatch", false)
                val isFaceMatch = intent.getBooleanExtra("isFaceMatch", false)
                if(isFaceMatch){
                    LogEventUtils.logEventSimple("fate_call_show")
                }
                this.dataModel?.isFaceMatch?.value = isFaceMatch
                // callType 1 marks a match-style call. Entrance types 1 to 3 and the source
                // "homeVideoCallGuide" force it; otherwise isMatch decides. Example: startCall
                // with its default entranceType 1 gives callType 1, while startCallTrace with
                // entranceType 0 and isMatch false gives callType 0.
                if(dataModel?.mEntranceType == 2){
                    HiGameKit.getInstance().isInMatching = true
                    this.dataModel?.callType?.value = 1
                }else if(dataModel?.mEntranceType == 1){
                    HiGameKit.getInstance().isInMatching = true
                    this.dataModel?.callType?.value = 1
                }else if(dataModel?.mEntranceType == 3){
                    HiGameKit.getInstance().isInMatching = true
                    this.dataModel?.callType?.value = 1
                }else if(StringUtils2.isSourcetEqual(dataModel?.source, "homeVideoCallGuide")){
                    HiGameKit.getInstance().isInMatching = true
                    this.dataModel?.callType?.value = 1
                }else{
                    this.dataModel?.callType?.value = if(isMatch) 1 else 0
                }
                this.dataModel?.remoteId = intent.getStringExtra("remoteUid") ?: ""
                this.dataModel?.fromSource = intent.getStringExtra("fromSource") ?: ""
                // Defaults to caller when the extra is absent.
                this.dataModel?.isCallerData?.value  = intent.getBooleanExtra("isCaller",true)
                this.dataModel?.isRestore?.value = false
                this.dataModel?.isPayer?.value = intent.getBooleanExtra("isPayer",false)
                if(this.dataModel != null) {
                    // Face detection is on only for a non-payer: isPayer false gives true, isPayer
                    // true gives false, and a null isPayer falls back to true and so gives false.
                    this.dataModel?.isFaceDetector = !(this.dataModel?.isPayer?.value?:true)
                }
                // The global trace id is overwritten only by a non-empty extra, so an absent one
                // leaves any earlier value in place until onDestroy clears it.
                if(StringUtils2.isNotEmpty(intent.getStringExtra("callTraceId"))) {
                    AppConstants.callTraceId = intent.getStringExtra("callTraceId")?:""
                }
                this.dataModel?.roomId = intent.getStringExtra("roomId") ?: ""
                // getBooleanExtra never returns null, so this always assigns, with false when the
                // extra is absent.
                intent.getBooleanExtra("isVideoMatchRoom",false)?.let {
                    this.dataModel?.isVideoMatchRoom?.value = it
                }
                this.dataModel?.from = intent.getStringExtra("from") ?: ""
                if (StringUtils2.isNotEmpty(intent.getStringExtra("videoDesc"))) {
                    this.dataModel?.videoDesc?.value = intent.getStringExtra("videoDesc")
                }
                this.dataModel?.roomMode = intent.getStringExtra("roomMode") ?: ""
                this.dataModel?.officialSubsidy = intent.getStringExtra("freeExtAward") ?: ""
                // Launchers store the price as a Double extra and it is read back with a 0.0
                // default and narrowed to Float.
                intent.getDoubleExtra("price",0.0)?.let {
                    this.dataModel?.lovePrice?.value = it.toFloat()
                }
                this.dataModel?.newbieText?.value = intent.getStringExtra("newbieText") ?: ""
                // freeCount and answerTime default to 0 when the launcher did not supply them.
                intent.getIntExtra("freeCount", 0)?.let {
                    this.dataModel?.freeCount?.value = it
                }
                intent.getIntExtra("answerTime",0)?.let {
                    this.dataModel?.answerTime = it
                }
                // The camera flag travels as a String, "0" when absent, matching the String
                // parameter of startCallWithCamera.
                this.dataModel?.openCameraStart = intent.getStringExtra("isOpenCamera") ?: "0"


                if (this.dataModel?.isRestore?.value == true) {
                    this.dataModel?.videoCallStatus?.value = VideoCallStatus.VIDEO_CALL_STATUS_START
                }
                // Only a non-payer on a call that is not a face match is affected; in that case a
                // call already in the started state shows the remote camera as closed.
                if (this.dataModel?.isPayer?.value == false && !isFaceMatch) {
                    if (this.dataModel?.videoCallStatus?.value == VideoCallStatus.VIDEO_CALL_STATUS_START) {
                        this.dataModel?.isOtherCameraOpen()?.value = false
                    }

                }
                // the caller's id goes first, the callee's second
                var hiID : String? = null
                var remoteHiID : String? = null
                if(this.dataModel?.isCallerData?.value == true){
                    hiID = HiGameKit.getInstance().currentUserHiID
                    remoteHiID = this.dataModel?.remoteId
                }else{
                    remoteHiID = HiGameKit.getInstance().currentUserHiID
                    hiID = this.dataModel?.remoteId
                }
                val dataModelWeakReference = WeakReference(this.dataModel)
                // Receives the remote id, the caller/callee ids in the order chosen above, and the
                // scene label "video_match" for callType 1 or "video" otherwise.
                FaceDetectManager.init(this.dataModel?.remoteId,hiID,remoteHiID, if(this.dataModel?.callType?.value == 1) "video_match" else "video",object :
                    FaceDetectManager.CallBack {
                    override fun getIsFaceDetector(): Boolean {
                        return dataModelWeakReference.get()?.isFaceDetector == true
                    }

                    override fun getTimeStamp(): Long {
                        return dataModelWeakReference.get()?.timeStamp ?: 0
                    }

                    override fun showFaceDetectdDialog() {
                        dataModelWeakReference.get()?.showFaceDetectdDialog()
                    }

                })

            }
        }
        // Runs after all fields are set on both paths, so initModel sees the final restore or
        // intent values.
        this.dataModel?.initModel()
        // Bound to this activity's lifecycle. A false value is ignored; on true, the summary
        // screen is opened only when callSummary is present, but the activity finishes in either
        // case.
        this.dataModel?.roomCloseEd?.observe(this, Observer {
            if(!it) return@Observer
            this.dataModel?.callSummary?.let { summary ->
                val profile = this.dataModel?.otherInfo?.value?.userProfile
                // callType 1 leads to the match-end screen and any other value to the call-end
                // screen; both receive the same payer, room, peer profile, summary and low-balance
                // arguments.
                if (this.dataModel?.callType?.value == 1) {
                    VideoMatchEndActivity.start(this, this.dataModel?.isPayer?.value == true, this.dataModel?.roomId,
                        this.dataModel?.remoteId, profile?.userName, summary, profile?.avatarUrl, this.dataModel?.isLackBalance?.value == true)
                } else {
                    VideoCallEndActivity.start(this, this.dataModel?.isPayer?.value == true, this.dataModel?.roomId,
                        this.dataModel?.remoteId, profile?.userName, summary, profile?.avatarUrl, this.dataModel?.isLackBalance?.value == true)
                }
            }
            finish()
        })
    }

    /**
     * Back presses go only to the widget manager and super is not called, so back never closes the
     * call screen by itself.
     */
    override fun onBackPressed() {
        this.widgetManager.dispatchBackPressed()
    }

    /**
     * Registration with EventBus happens before initIntentData, and widgetManager gets the root
     * view only after the view model has been filled.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        this.rootLayout = RelativeLayout(this)
        setContentView(rootLayout)
        EventBus.getDefault().register(this)
        setStatusBarFullTransparentForBase()
        // Keeps the display on for as long as this window is shown during the call.
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        initIntentData()
        this.widgetManager.viewEnter = this.rootLayout
        LogEventUtils.logEventSimple("video_call_exposure")
        EventBus.getDefault().post(VideoFaceFloatEvent(1))
    }

    /**
     * Detaches the face-detect callback, releases the view model, writes a call-log entry for the
     * peer, unregisters from EventBus and clears the global call flags.
     */
    override fun onDestroy() {
        super.onDestroy()
        LogEventUtils.logEventSimple("video_call_close")
        // Clears the callback first so face detection no longer reaches a view model that is being
        // released.
        FaceDetectManager.updateCallBack(null)
        this.dataModel?.release()
        val profile = this.dataModel?.otherInfo?.value?.userProfile
        // The peer's name, avatar and sex are read from the view model's other-user profile; any
        // missing value is passed on as null.
        CallLogCoroutineDao.addCall(this.dataModel?.remoteId, profile?.userName, profile?.avatarUrl, profile?.sex, "video", "视频通话")
        // Unregistering is guarded so it is skipped when this instance is not registered.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }

        HiGameKit.isBreakRedManUpDialog = false
        HiGameKit.getInstance().isInMatching = false

        // While the floating call window is showing, the call flags, the room and the trace id are
        // kept so the call can continue outside this screen; otherwise the room is released and
        // the trace id reset.
        if (!VideoCallFloatManager.isShowing()) {
            HiGameKit.isCalling = false
            HiGameKit.isCallStart = false
            HiGameKit.getInstance().isInRoom = false
            VChatRoomHandlerInstance.instance.releaseRoom(null)
            AppConstants.callTraceId = ""
        }
    }

    /**
     * Lets other code close this screen through the event bus; the close is logged as a forced
     * close before finishing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: VideoCallPageClose) {
        LogEventUtils.logEventWithInner("video_call_finish", "force_close")
        finish()
    }

    /**
     * The event's fr value is passed to the view model's second call confirmation on the main
     * thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: ConfirmCallEvent) {
        this.dataModel?.twiceConfirmCall(event.fr)
    }

    /**
     * Room messages are forwarded unchanged on the main thread; before the view model exists they
     * are dropped by the safe call.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: RoomMessageEvent) {
        this.dataModel?.onRoomEvent(event)
    }
    //开启通话界面 标准方法，正常方式push通话
    companion object LAUNCHER {
        /**
         * Returns the companion object itself.
         */
        val LAUNCHER get() = this

        @JvmStatic
        fun startCall(activity: Activity?, remoteUid : String?, entranceType: Int = 1, from: String? ="") {
            val intent = Intent(activity,VideoCallActivity::class.java)
            intent.putExtra("remoteUid",remoteUid)
            intent.putExtra("entranceType",entranceType)
            intent.putExtra("isCaller",true)
            intent.putExtra("isPayer",HiGameKit.isMan())
            intent.putExtra("isRestore",false)
            intent.putExtra("from",from)
            activity?.startActivity(intent)

        }

        @JvmStatic
        fun startCallWithCamera(activity: Activity?, remoteUid : String?, isOpenCamera: String ="0", entranceType: Int = 3, source: String? ="", fromSource: String? ="", isMatch: Boolean?) {
            val intent = Intent(activity,VideoCallActivity::class.java)
            intent.putExtra("remoteUid",remoteUid)
            intent.putExtra("entranceType",entranceType)
            intent.putExtra("isOpenCamera",isOpenCamera)
            intent.putExtra("fromSource",fromSource)
            intent.putExtra("isCaller",true)
            intent.putExtra("isRestore",false)
            intent.putExtra("isMatch",isMatch)
            intent.putExtra("source",source)
            activity?.startActivity(intent)
        }

        @JvmStatic
        fun startFromSource(activity: Activity?, remoteUid : String?, entranceType: Int = 1, fromSource: String? ="") {
            val intent = Intent(activity,VideoCallActivity::class.java)
            intent.putExtra("remoteUid",remoteUid)
            intent.putExtra("entranceType",entranceType)
            intent.putExtra("fromSource",fromSource)
            intent.putExtra("isCaller",true)
            intent.putExtra("isRestore",false)
            activity?.startActivity(intent)
        }

        //match
        @JvmStatic
        fun startMatch(activity: Activity?,remoteUid : String?, roomId: String?, roomMode : String?,
                       price: Float, freeCount : Int, freeExtAward: String?){
            val intent: Intent
            if (activity == null) {
                intent = Intent(GameApplication.getContext(), VideoCallActivity::class.java)
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            } else {
                intent = Intent(activity, VideoCallActivity::class.java)
            }
            intent.putExtra("isRestore",false)
            intent.putExtra("isMatch",true)
            intent.putExtra("remoteUid",remoteUid)
            intent.putExtra("roomId",roomId)
            intent.putExtra("freeExtAward",freeExtAward)
            intent.putExtra("roomMode",roomMode)
            intent.putExtra("isPayer",HiGameKit.isMan())
            intent.putExtra("isCaller",HiGameKit.isMan())
            intent.putExtra("price",price.toDouble())//double
            intent.putExtra("freeCount",freeCount)
            if (activity == null) {
                GameApplication.getContext().startActivity(intent)
            } else {
                activity.startActivity(intent)
            }
        }

        @JvmStatic
        fun startMatchFromContext(context: Context?, remoteUid : String?, roomId: String?, roomMode : String?,
                       price: Float, freeCount : Int, source: String?,freeExtAward: String?){
            val intent: Intent
            if (context == null) {
                intent = Intent(GameApplication.getContext(), VideoCallActivity::class.java)
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            } else {
                intent = Intent(context, VideoCallActivity::class.java)
            }
            intent.putExtra("isRestore",false)
            intent.putExtra("isMatch",true)
            intent.putExtra("remoteUid",remoteUid)
            intent.putExtra("roomId",roomId)
            intent.putExtra("roomMode",roomMode)
            intent.putExtra("isPayer",HiGameKit.isMan())
            intent.putExtra("isCaller",HiGameKit.isMan())
            intent.putExtra("price",price.toDouble())//double
            intent.putExtra("freeExtAward",freeExtAward)
            intent.putExtra("freeCount",freeCount)
            intent.putExtra("source",source)
            if (context == null) {
                GameApplication.getContext().startActivity(intent)
            } else {
                context.startActivity(intent)
            }
        }

        //Face match
        @JvmStatic
        fun startFaceMatch(activity: Activity?,
                                remoteUid: String?,
                                callTraceId: String?,
                                price: Float?,
                                isPayer: Boolean?,
                                isMatch: Boolean?,
                                answerTime: Int?,
                                newbieText: String?,
                                videoDesc: String?,
                                entranceType: Int?,
                                isFaceMatch: Boolean?) {
            val intent = Intent(activity,VideoCallActivity::class.java)
            intent.putExtra("remoteUid",remoteUid)
            intent.putExtra("callTraceId",callTraceId)
            intent.putExtra("isCaller",false)
            intent.putExtra("isPayer",isPayer)
            intent.putExtra("price",price?.toDouble())
            intent.putExtra("isMatch",isMatch)
            intent.putExtra("isRestore",false)
            intent.putExtra("answerTime",answerTime)
            intent.putExtra("newbieText",newbieText)
            intent.putExtra("entranceType",entranceType)
            intent.putExtra("videoDesc",videoDesc)
            intent.putExtra("isFaceMatch",isFaceMatch)
            activity?.startActivity(intent)

        }

        @JvmStatic
        fun startCallTrace(activity: Activity?,
                           remoteUid: String?,
                           callTraceId: String?,
                           price: Float?,
                           isPayer: Boolean?,
                           isMatch: Boolean?,
                           answerTime: Int?,
                           newbieText: String?,
                           videoDesc: String?,
                           entranceType: Int?,
                           fromSource: String? = "") {
            val intent = Intent(activity,VideoCallActivity::class.java)
            intent.putExtra("remoteUid",remoteUid)
            intent.putExtra("callTraceId",callTraceId)
            intent.putExtra("isCaller",false)
            intent.putExtra("isPayer",isPayer)
            intent.putExtra("price",price?.toDouble())
            intent.putExtra("isMatch",isMatch)
            intent.putExtra("isRestore",false)
            intent.putExtra("answerTime",answerTime)
            intent.putExtra("newbieText",newbieText)
            intent.putExtra("entranceType",entranceType)
            intent.putExtra("videoDesc",videoDesc)
            intent.putExtra("fromSource",fromSource)
            activity?.startActivity(intent)
        }



        //Video Match
        @JvmStatic
        fun startVideoMatch(activity: Activity?,
                           remoteUid: String?,
                           price: Float?,
                           isPayer: Boolean?,
                           roomId: String?,
                           roomMode : String?,
                           isCaller : Boolean,
                           freeCount : Int?,
                           freeExtAward: String?) {
            val intent: Intent
            if (activity == null) {
                intent = Intent(MomoKit.getContext(), VideoCallActivity::class.java)
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            } else {
                intent = Intent(activity, VideoCallActivity::class.java)
            }
            intent.putExtra("isRestore",false)
            intent.putExtra("isMatch",true)
            intent.putExtra("remoteUid",remoteUid)
            intent.putExtra("freeExtAward",freeExtAward)
            intent.putExtra("roomId",roomId)
            intent.putExtra("roomMode",roomMode)
            intent.putExtra("isPayer",isPayer)
            intent.putExtra("isCaller",isCaller)
            intent.putExtra("price",price?.toDouble())
            intent.putExtra("freeCount",freeCount)
            intent.putExtra("isVideoMatchRoom",true)
            intent.putExtra("isFaceMatch",true)
            if (activity == null) {
                MomoKit.getContext().startActivity(intent)
            } else {
                activity.startActivity(intent)
            }
        }

        //restore
        @JvmStatic
        fun startRestore(activity: Activity?) {
            val intent = Intent(activity,VideoCallActivity::class.java)
            intent.putExtra("isRestore",true)
            activity?.startActivity(intent)
        }
    }

}
