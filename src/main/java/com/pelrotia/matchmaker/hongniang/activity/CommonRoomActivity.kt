/*
 * Hosts several room modes in one activity: the launch intent's mode string picks a
 * BaseRoomFragment subclass, which is placed in the fragment container and joined through a new
 * BaseRoomPresenter. Room events arrive over EventBus and drive overlays the activity owns itself:
 * a timed light panel with a queue of one, a level-up popup with a spinning background, and a
 * world-message broadcast strip. Shared state lives in the RoomSession and HiGameKit singletons;
 * onDestroy tears that state down only when the session holds no roomView, then launches any sweet
 * room or match call queued while the room was open. Keyboard, back and call-room input is
 * forwarded to the current fragment.
 */
package com.pelrotia.matchmaker.hongniang.activity

import android.Manifest
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.view.animation.Animation
import android.view.animation.AnimationSet
import android.view.animation.ScaleAnimation
import android.view.animation.TranslateAnimation
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import com.alibaba.android.arouter.launcher.ARouter
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.target.Target
import com.cosmos.mdlog.MDLog
import com.talvetra.baseroom.RoomContextHolder
import com.talvetra.mmutil.toast.ToastUtil
import com.tbruyelle.rxpermissions2.RxPermissions
import com.pelrotia.matchmaker.R
import com.pelrotia.matchmaker.bean.PermissionDescBean
import com.pelrotia.matchmaker.bean.PermissionType
import com.pelrotia.matchmaker.bean.QueryLightBean
import com.pelrotia.matchmaker.bean.RoomResponse
import com.pelrotia.matchmaker.bean.ShowPermissionDesc
import com.pelrotia.matchmaker.bean.VideoFaceFloatEvent
import com.pelrotia.matchmaker.bean.eventbean.CheckRoomMode
import com.pelrotia.matchmaker.bean.eventbean.RoomMessageEvent
import com.pelrotia.matchmaker.bean.eventbean.RoomReciver
import com.pelrotia.matchmaker.hongniang.AppConstants
import com.pelrotia.matchmaker.hongniang.HiGameKit
import com.pelrotia.matchmaker.hongniang.activity.sweetroom.SweetRoomActivity
import com.pelrotia.matchmaker.hongniang.fragment.BaseRoomFragment
import com.pelrotia.matchmaker.hongniang.fragment.SuperAuctionFragment
import com.pelrotia.matchmaker.hongniang.fragment.SuperBuyFragment
import com.pelrotia.matchmaker.hongniang.fragment.SuperBuyV2Fragment
import com.pelrotia.matchmaker.hongniang.fragment.SuperCallVideoFragment
import com.pelrotia.matchmaker.hongniang.fragment.SuperLovePlanetFragment
import com.pelrotia.matchmaker.hongniang.fragment.SuperVideoFragment
import com.pelrotia.matchmaker.hongniang.fragment.SuperVoiceFragment
import com.pelrotia.matchmaker.hongniang.mvp.presenter.impl.BaseRoomPresenter
import com.pelrotia.matchmaker.hongniang.permission.PermissionUtil
import com.pelrotia.matchmaker.hongniang.singleton.RoomSession
import com.pelrotia.matchmaker.hongniang.socket.room.ImEvent
import com.pelrotia.matchmaker.hongniang.socket.room.RoomImManager
import com.pelrotia.matchmaker.hongniang.utils.FriendVideoRoomHelper
import com.pelrotia.matchmaker.hongniang.utils.ResourceCheckerUtils
import com.pelrotia.matchmaker.hongniang.view.ReceiveCallRoomView
import com.pelrotia.matchmaker.image.ImageLoaderUtil
import com.pelrotia.matchmaker.innergoto.logic.GotoUtils
import com.pelrotia.matchmaker.net.ApiHelper
import com.pelrotia.matchmaker.net.schedulers.TheadHelper
import com.pelrotia.matchmaker.util.StatsReporter
import com.pelrotia.matchmaker.util.StringUtils2
import com.pelrotia.matchmaker.util.statics.RoomStatics
import com.pelrotia.matchmaker.view.RoomBroadcastView
import com.pelrotia.matchmaker.widget.widgetimpl.manager.PermissionWidgetManager
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import java.util.concurrent.TimeUnit
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject

/**
 * Implements the keyboard height listener so that SoftNewKeyBoardListener, attached in initLister
 * and detached in onDestroy, can report keyboard changes that are passed on to currentFragment.
 */
class CommonRoomActivity : AppCompatActivity(), SoftNewKeyBoardListener.SoftNewKeyboardHeightListener {
    private val tag: String = "CommonRoomActivity"
    /**
     * Assigned only by the change methods; onDestroy and beforeEnterRoom check isInitialized
     * first, while the other forwarding methods assume a mode has already been chosen.
     */
    private lateinit var currentFragment: BaseRoomFragment //当前房间
    private lateinit var mCallRoomView: ReceiveCallRoomView

    private var mUpLevelLayout: LinearLayout?=null //美男升级

    private var mIvClose: ImageView?=null

    private var mIvSunBg: ImageView?=null

    private var mIvRankBg: ImageView?=null

    private var mTvDetail: TextView?=null

    private var mRoomBroadcast : RoomBroadcastView?=null

    /**
     * Mode string last passed to initModel; onModeChaged compares server-reported modes against
     * it, and it is handed to the presenter, SweetRoomActivity and the light URL.
     */
    var mMode: String? = ""
    /**
     * Light waiting behind the one on screen; setLightData fills it only when a type 1 light is
     * showing and a type 0 light arrives, and the countdown shows it when the current light
     * expires.
     */
    var nextLight:QueryLightBean?=null
    /**
     * Countdown subscription of the visible light; disposLight ends it.
     */
    private var lightDisposable:Disposable?=null

    /**
     * Infinite rotation of the level-up sun image; cancelled before a new one starts and in
     * onDestroy.
     */
    private var redManAnimator: ValueAnimator?=null

    companion object{
        /**
         * Returns the companion object itself, so callers can write launcher.launch(...).
         */
        val launcher get() = this

        /**
         * Packs the arguments into extras under the keys that initFromIntent and the change
         * methods read back, where "mode" selects the room type. With a null activity nothing is
         * started; optional values default to empty strings.
         */
        fun launch(activity: Activity?,type:String?,roomId:String,sourceUid: String?,fromSource: String? = "",slot:String? = "",clickFrom:String? = "",application:String? = ""){
            var intent = Intent(activity, CommonRoomActivity::class.java)
            intent.putExtra("room_id", roomId)
            intent.putExtra("from_source", fromSource)
            intent.putExtra("sourceUid", sourceUid)
            intent.putExtra("slot", slot)
            intent.putExtra("mode", type)
            intent.putExtra("clickFrom", clickFrom)
            intent.putExtra("application", application)
            activity?.startActivity(intent)
        }
    }
    private var mSource: String? = null
    private var slot: String? = null
    private var sourceUid: String? = null

    private var roomPresenter: BaseRoomPresenter? = null

    /**
     * Number of consecutive CheckRoomMode events whose mode differed from mMode; a matching event
     * resets it to 0.
     */
    var count: Int = 0
    /**
     * Set by setFinishGoSweetRoomActivity and consumed in onDestroy, where a non-empty id opens
     * SweetRoomActivity with the room owner and these seconds.
     */
    var sweetRoomId: String = ""
    var sweetRoomSeconds: Long = 0

    /**
     * Set by setFinishGoMatchRoomActivity; onDestroy turns it into a video call and clears it.
     */
    var matchRoomEvent: RoomMessageEvent? = null

    private var outSource: String? = null

    /**
     * Message list carried over on a room switch; the voice, love-planet, paipai and SuperBuyV2
     * paths replace it with the passed list when isChange is true.
     */
    var list = ArrayList<RoomMessageEvent>()

    /**
     * Built with this activity; onCreate gives it the widget entry layout as viewEnter.
     */
    private val widgetManager = PermissionWidgetManager(this)
    /**
     * Holds the permission request subscription and is cleared in onDestroy, so a late permission
     * result is not delivered to a destroyed activity.
     */
    private val compositeDisposable = CompositeDisposable()

    /**
     * Light currently shown or counting down; null once the panel is closed or has expired.
     */
    var nowLight:QueryLightBean? = null
    var roomId: String? = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        // Window flags are set before super.onCreate and setContentView. On Lollipop and later the
        // layout extends under a transparent status bar that the window draws; older versions fall
        // back to the translucent status flag.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            val window = window
            val decorView = window.decorView
            val option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
            decorView.systemUiVisibility = option
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            window.statusBarColor = Color.TRANSPARENT
        } else {
            val window = window
            val attributes = window.attributes
            attributes.flags = attributes.flags or WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS
            window.attributes = attributes
        }

        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_room_common)
        // Marks the user as in a room and initialises the room context holder with the application
        // before any fragment is created.
        HiGameKit.getInstance().isInRoom = true
        RoomContextHolder.getInstance().init(application)
        widgetManager.viewEnter = findViewById<RelativeLayout>(com.pelrotia.xinpei.R.id.rl_widget_entry)
        // When checkResource returns true the room is built at once from the intent;
        // initFromIntent is also handed to it as a callback.
        if (ResourceCheckerUtils.checkResource(this, null) { initFromIntent() }) {
            initFromIntent()
        }
        // Keeps the screen on for the whole stay; onDestroy clears the flag.
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)

        mCallRoomView = findViewById(R.id.call_room_view)
        // Call-room results go to whichever fragment is current when the callback fires.
        mCallRoomView.setOnReceiveListener { r: RoomReciver? -> currentFragment.onReceiveCallRoom(r) }
        mUpLevelLayout = findViewById(R.id.ll_up_level)
        mIvClose = findViewById(R.id.iv_update_close)
        mIvSunBg = findViewById(R.id.iv_sun_turn)
        mIvRankBg = findViewById(R.id.iv_update_detail_bg)
        mTvDetail = findViewById(R.id.tv_look_detail)
        mRoomBroadcast = findViewById(R.id.fl_broadcast_content)
        mRoomBroadcast?.setTopMargin(85f)

        // Registration enables onMessageEvent and onModeChaged; it is paired with the unregister
        // in onDestroy.
        EventBus.getDefault().register(this)
        StatsReporter.logEventWithInner("video_match_call", "common register")
        // 隐藏全局浮窗
        EventBus.getDefault().post(VideoFaceFloatEvent(1))
    }

    override fun onDestroy() {
        // The fragment's room teardown, the in-room flag and the IM room state are cleared only
        // when RoomSession holds no roomView, so a room that the session still keeps a view for is
        // left running.
        if (RoomSession.getInstance().roomView == null) {
            if (this::currentFragment.isInitialized) {
                currentFragment.onRoomDestroy()
            }
        }
        super.onDestroy()
        window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        EventBus.getDefault().unregister(this)
        StatsReporter.logEventWithInner("video_match_call", "common unregister")
        SoftNewKeyBoardListener.detach(this)
        roomPresenter?.detachView()
        roomPresenter = null
        mRoomBroadcast?.release()
        redManAnimator?.cancel()
        compositeDisposable.clear()
        if(RoomSession.getInstance().roomView == null){
            HiGameKit.getInstance().isInRoom = false
            RoomImManager.getInstance().clearRoom()
        }
        // sceneId is taken from the session and cleared there, so it reaches only the sweet room
        // started below.
        var sceneId = RoomSession.getInstance().sceneId
        RoomSession.getInstance().sceneId = null

        // Follow-up screens start from HiGameKit's top activity because this one is finishing. The
        // sweet room opens only if the fragment's room response has an owner; the id and seconds
        // are reset either way.
        if (sweetRoomId.isNotEmpty()) {
            val ownerBean = currentFragment.getRoomResponse()?.owner
            if (ownerBean != null) {
                SweetRoomActivity.start(HiGameKit.getTopActivity(), sweetRoomId, ownerBean, sweetRoomSeconds, mMode, sceneId, "room")
            }
            sweetRoomId = ""
            sweetRoomSeconds = 0
        }
        // When the current user sent the match event, the call starts as the caller toward
        // event.to; otherwise it starts as a match with the sender. Both paths convert minIncome
        // to Float and clear the event afterwards.
        matchRoomEvent?.let {
            StatsReporter.logEventWithInner("video_match_call", "matchRoomEvent enter VideoCallActivity")
            if (StringUtils2.isEqual(it.senderUid, HiGameKit.getInstance().getCurrentUserHiID())) {
                VideoCallActivity.startMatchFromContext(HiGameKit.getTopActivity(), it.to, it.roomid, it.mode, it.minIncome.toFloat(), it.freeCount, "superCallVideo", it.freeExtAward)
            } else {
                VideoCallActivity.startVideoMatch(HiGameKit.getTopActivity(), it.senderUid, it.minIncome.toFloat(),
                        StringUtils2.isEqual(HiGameKit.getInstance().getCurrentUserHiID(), it.senderUid), it.roomid, it.mode, false, it.freeCount, it.freeExtAward)
            }
            matchRoomEvent = null
        }
        // Stops any light countdown, then reports roomId to the FriendVideoRoomHelper listener if
        // one is set.
        disposLight()
        FriendVideoRoomHelper.getInstance().listener?.onResult(roomId)
    }

    /**
     * Back does not finish directly; the fragment's closeRoomForMenu decides how the room is left.
     */
    override fun onBackPressed() {
        closeRoomForMenu()
    }

    /**
     * Runs on the main thread; events with an empty eventid are dropped before the id is parsed as
     * an Int.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: RoomMessageEvent) {
        if (StringUtils2.isEmpty(event.eventid)) {
            return
        }
        val id = event.eventid.toInt()
        // Event id 524 copies the event's light fields into a QueryLightBean and passes it to
        // setLightData with the entry animation enabled.
        if(id == 524){
            val light = QueryLightBean()
            light.type = event.type
            light.rate = event.rate
            light.prizeIcon = event.prizeIcon
            light.prizeId = event.prizeId
            light.endLightBurstTime = event.endLightBurstTime
            setLightData(light,true)
        }else if(id == ImEvent.RED_MAN_LEVEL_UPGRADE.eventId){
            // optString returns an empty string for a missing key, so an event without
            // leveUpNoticeIcon skips the image load in showRedManUpLevel.
            val mData = JSONObject(event.dataString)
            val icon = mData.optString("leveUpNoticeIcon")
            val forward = mData.optString("gotoUrl")
            showRedManUpLevel(forward,icon)
        }else if (id == ImEvent.ROOM_RECEIVER_WORLD_MSG.eventId || id == ImEvent.ROOM_RECEIVER_WORLD_MSG_5009.eventId) {
            // Both world-message ids go to the broadcast strip; any exception from it is printed
            // and swallowed so event handling continues.
            try {
                StatsReporter.logEventWithInner("word_msg", "recive")
                mRoomBroadcast?.addBroadcast(event)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onModeChaged(mode: CheckRoomMode) {
        MDLog.e("onModeChaged", mode.roomMode)
        if (StringUtils2.isEqual(mode.roomMode, mMode)) {
            count = 0
        } else {
            count += 1
            if (count <= 5) {
                return
            }
            currentFragment.closeRoom()
            StatsReporter.logEventWithInner("heart_start", "CheckRoomMode")
            MDLog.e("onModeChaged111111111", mode.roomMode)
        }
    }

    /**
     * Starts keyboard height tracking, whose callbacks arrive in onKeyboardShown and
     * onKeyboardHidden.
     */
    private fun initLister() {
        SoftNewKeyBoardListener.attach(this, this)
    }

    /**
     * 页面切换，从getIntent()中拿数据
     */
    private fun initFromIntent() {
        // Only the mode is read here; each change method reads the remaining extras itself. Room
        // statistics start after the fragment is set up and are stopped in closeRoom.
        val mode = intent.getStringExtra("mode")
        initModel(mode)
        initLister()
        RoomStatics.startRoomStatics(this, null)
    }


    /**
     * Each known mode calls its change method; "superAuction" first clears seat state on a switch
     * and goes through the permission request; any other value, null included, releases the
     * presenter and finishes. The defaults describe a first entry; a room switch passes the
     * message list and isChange = true.
     */
    @SuppressLint("CheckResult")
    fun initModel(mode: String?, messageList: ArrayList<RoomMessageEvent> = ArrayList(), isChange: Boolean = false) {
        mMode = mode
        if (mMode == "superVoice") {
            changeVoice(isChange, messageList)
        } else if (mMode == "superVideo") {
            changeVideo(isChange, messageList)
        } else if (mMode == "superAuction") {
            // On a switch, the session's seat index and the auction extension's candidate queue
            // length are zeroed before the room is entered again.
            if (isChange) {
                RoomSession.getInstance().seatIndex = 0
                var roomResponse = RoomSession.getInstance().roomResponse
                roomResponse?.let {
                    var userAuctionExtBean = it.ext
                    userAuctionExtBean?.candidateQueueLength = 0
                }
            }
            // While still joined, the seat application is cancelled first, using the roomId
            // already held. Permission is requested only after that call succeeds. On error
            // the presenter is released and the activity finishes.
            if (RoomSession.getInstance().isRoomJoined) {
                val params = HashMap<String, String>()
                params["roomId"] = roomId!!
                params["action"] = "cancelApplyUpSeat"

                ApiHelper.getApiService().cancelApplyUpSeat(params)
                        .compose(TheadHelper.applySchedulers())
                        .subscribe(Consumer {
                            requestAudioCameraPermission(messageList, isChange)
                        }, Consumer {
                            roomPresenter?.release()
                            finish()
                        })
            } else {
                requestAudioCameraPermission(messageList, isChange)
            }
        } else if (mMode == "superLove") {
            changeLovePlanet(isChange, messageList)
        } else if (mMode == "superPaiPai") {
            changeCpdd(isChange, messageList)
        } else if (mMode == "superAuctionV2") {
            changeSuperBuyV2(isChange, messageList)
        } else if (mMode == "superCallVideo") {
            changeSuperCallVideo(isChange)
        } else {
            roomPresenter?.release()
            finish()
        }
        // Runs after the switch call returns, so on the superAuction path it can happen before the
        // auction room is built. The top activity is matched by a substring of its class name.
        if (isChange) { // 如果是从web活动跳转过来，则切换公屏时关闭web活动
            if (HiGameKit.getTopActivity().componentName.className
                            .contains("MomoMKWebActivity")) {
                HiGameKit.getTopActivity().finish()
            }
        }

    }

    /**
     * 切换到 SuperBuy 房间
     */
    private fun changeAuctionPlanet(isChange: Boolean, messageList: ArrayList<RoomMessageEvent>) {
        // Reached from the superAuction permission grant. Pattern shared by the change methods:
        // create the fragment, read the launch extras, fall back to RoomSession's roomId when the
        // intent has none and the session holds a roomView, pass the values as fragment arguments,
        // replace the container, then join through a new presenter. The fragment's "mode" argument
        // is a fixed string per method, while the presenter receives mMode.
        currentFragment = SuperBuyFragment()
        roomId = intent.getStringExtra("room_id")
        sourceUid = intent.getStringExtra("sourceUid")
        slot = intent.getStringExtra("slot")
        mSource = intent.getStringExtra("from_source")
        outSource = intent.getStringExtra("clickFrom")
        if (roomId.isNullOrEmpty() && RoomSession.getInstance().roomView != null) {
            roomId = RoomSession.getInstance().roomId
        }
        val intent = Bundle()
        intent.putString("room_id", roomId)
        intent.putString("slot", slot)
        intent.putString("mSource", mSource)
        intent.putBoolean("isChange", isChange)
        intent.putString("mode", "superVideo")
        intent.putString("sourceUid", sourceUid)
        intent.putString("outSource", outSource)
        currentFragment.arguments = intent
        // commitAllowingStateLoss lets the replace go through even when it runs from an async
        // callback after the activity state was saved.
        supportFragmentManager.beginTransaction().replace(R.id.fl_container_fragment, currentFragment).commitAllowingStateLoss()
        roomPresenter = BaseRoomPresenter()
        roomPresenter?.joinRoom(currentFragment, mMode, roomId!!, sourceUid, mSource, outSource)
        // A first entry with the mic not muted calls enterRoom; a room switch or a muted mic
        // reconnects instead. Example: isChange = false with the mic muted takes the reconnect
        // branch.
        if (!isChange && !RoomSession.getInstance().isMicMuted()) {
            roomPresenter?.enterRoom(mMode!!)
        } else {
            roomPresenter?.reconnect()
        }
    }

    /**
     * 切换到拍卖房（superPaiPai）
     */
    private fun changeCpdd(isChange: Boolean, messageList: ArrayList<RoomMessageEvent>) {
        // Same pattern with SuperAuctionFragment; there is no RoomSession roomId fallback, so the
        // id comes from the intent alone. On a switch the carried messages replace list.
        if (isChange) {
            list = messageList
        }
        currentFragment = SuperAuctionFragment()
        roomId = intent.getStringExtra("room_id")
        slot = intent.getStringExtra("slot")
        mSource = intent.getStringExtra("from_source")
        outSource = intent.getStringExtra("clickFrom")
        sourceUid = intent.getStringExtra("sourceUid")
        val intent = Bundle()
        intent.putString("room_id", roomId)
        intent.putString("slot", slot)
        intent.putString("mSource", mSource)
        intent.putString("sourceUid", sourceUid)
        intent.putBoolean("isChange", isChange)
        intent.putString("mode", "superPaiPai")
        intent.putString("outSource", outSource)
        currentFragment.arguments = intent
        supportFragmentManager.beginTransaction().replace(R.id.fl_container_fragment, currentFragment).commitAllowingStateLoss()
        roomPresenter = BaseRoomPresenter()
        roomPresenter?.joinRoom(currentFragment, mMode, roomId!!, sourceUid, mSource, outSource)
        if (!isChange && !RoomSession.getInstance().isMicMuted()) {
            roomPresenter?.enterRoom(mMode!!)
        } else {
            roomPresenter?.reconnect()
        }
    }

    /**
     * 切换到星球相亲
     */
    private fun changeLovePlanet(isChange: Boolean, messageList: ArrayList<RoomMessageEvent>) {
        // Same pattern with SuperLovePlanetFragment; the id comes from the intent alone, and on a
        // switch the carried messages replace list.
        if (isChange) {
            list = messageList
        }
        currentFragment = SuperLovePlanetFragment()
        roomId = intent.getStringExtra("room_id")
        sourceUid = intent.getStringExtra("sourceUid")
        slot = intent.getStringExtra("slot")
        mSource = intent.getStringExtra("from_source")
        outSource = intent.getStringExtra("clickFrom")
        val intent = Bundle()
        intent.putString("room_id", roomId)
        intent.putString("slot", slot)
        intent.putString("mSource", mSource)
        intent.putBoolean("isChange", isChange)
        intent.putString("mode", "superVoice")
        intent.putString("sourceUid", sourceUid)
        intent.putString("outSource", outSource)
        currentFragment.arguments = intent
        supportFragmentManager.beginTransaction().replace(R.id.fl_container_fragment, currentFragment).commitAllowingStateLoss()
        roomPresenter = BaseRoomPresenter()
        roomPresenter?.joinRoom(currentFragment, mMode, roomId!!, sourceUid, mSource, outSource)
        if (!isChange && !RoomSession.getInstance().isMicMuted()) {
            roomPresenter?.enterRoom(mMode!!)
        } else {
            roomPresenter?.reconnect()
        }
    }

    /**
     * 切换到 SuperBuyV2 房间
     */
    private fun changeSuperBuyV2(isChange: Boolean, messageList: ArrayList<RoomMessageEvent>) {
        // Same pattern with SuperBuyV2Fragment, with the "application" extra also forwarded to the
        // fragment; the id comes from the intent alone.
        if (isChange) {
            list = messageList
        }
        currentFragment = SuperBuyV2Fragment()
        roomId = intent.getStringExtra("room_id")
        sourceUid = intent.getStringExtra("sourceUid")
        val application = intent.getStringExtra("application")
        slot = intent.getStringExtra("slot")
        mSource = intent.getStringExtra("from_source")
        outSource = intent.getStringExtra("clickFrom")
        val intent = Bundle()
        intent.putString("room_id", roomId)
        intent.putString("slot", slot)
        intent.putString("mSource", mSource)
        intent.putBoolean("isChange", isChange)
        intent.putString("mode", "superAuctionV2")
        intent.putString("sourceUid", sourceUid)
        intent.putString("application", application)
        intent.putString("outSource", outSource)
        currentFragment.arguments = intent
        supportFragmentManager.beginTransaction().replace(R.id.fl_container_fragment, currentFragment).commitAllowingStateLoss()
        roomPresenter = BaseRoomPresenter()
        roomPresenter?.joinRoom(currentFragment, mMode, roomId!!, sourceUid, mSource, outSource)
        if (!isChange && !RoomSession.getInstance().isMicMuted()) {
            roomPresenter?.enterRoom(mMode!!)
        } else {
            roomPresenter?.reconnect()
        }
    }

    /**
     * Returns true after showing the fragment's float view when float permission is already
     * granted; otherwise shows a dialog whose positive button starts the permission request, and
     * returns false without waiting for the user's choice.
     */
    fun revertRoom(tag: String? = null): Boolean {
        if (PermissionUtil.hasFloatPermission(this)) {
            showFloatView()
            return true
        }
        AlertDialog.Builder(this)
                .setMessage("使用浮窗功能，需要您授权悬浮窗权限。")
                .setPositiveButton("去开启") { dialog, which -> requestPermission() }
                .setNegativeButton("取消") { dialog, which -> }
                .show()
        return false
    }

    /**
     * 切换到 call 视频房
     */
    private fun changeSuperCallVideo(isChange: Boolean) {
        // Same pattern with SuperCallVideoFragment, the "application" extra and the RoomSession
        // roomId fallback; it takes no message list.
        currentFragment = SuperCallVideoFragment()
        roomId = intent.getStringExtra("room_id")
        sourceUid = intent.getStringExtra("sourceUid")
        slot = intent.getStringExtra("slot")
        mSource = intent.getStringExtra("from_source")
        outSource = intent.getStringExtra("clickFrom")
        val application = intent.getStringExtra("application")
        if (roomId.isNullOrEmpty() && RoomSession.getInstance().roomView != null) {
            roomId = RoomSession.getInstance().roomId
        }
        val intent = Bundle()
        intent.putString("room_id", roomId)
        intent.putString("slot", slot)
        intent.putString("mSource", mSource)
        intent.putString("application", application)
        intent.putBoolean("isChange", isChange)
        intent.putString("mode", "superCallVideo")
        intent.putString("sourceUid", sourceUid)
        intent.putString("outSource", outSource)
        currentFragment.arguments = intent
        supportFragmentManager.beginTransaction().replace(R.id.fl_container_fragment, currentFragment).commitAllowingStateLoss()
        roomPresenter = BaseRoomPresenter()
        roomPresenter?.joinRoom(currentFragment, mMode, roomId!!, sourceUid, mSource, outSource)
        if (!isChange && !RoomSession.getInstance().isMicMuted()) {
            roomPresenter?.enterRoom(mMode!!)
        } else {
            roomPresenter?.reconnect()
        }
    }

    /**
     * 切换到视频房
     */
    private fun changeVideo(isChange: Boolean, list: ArrayList<RoomMessageEvent>) {
        // Same pattern with SuperVideoFragment and the RoomSession roomId fallback.
        currentFragment = SuperVideoFragment()
        roomId = intent.getStringExtra("room_id")
        sourceUid = intent.getStringExtra("sourceUid")
        outSource = intent.getStringExtra("clickFrom")
        slot = intent.getStringExtra("slot")
        mSource = intent.getStringExtra("from_source")
        outSource = intent.getStringExtra("clickFrom")
        if (roomId.isNullOrEmpty() && RoomSession.getInstance().roomView != null) {
            roomId = RoomSession.getInstance().roomId
        }
        val intent = Bundle()
        intent.putString("room_id", roomId)
        intent.putString("slot", slot)
        intent.putString("mSource", mSource)
        intent.putBoolean("isChange", isChange)
        intent.putString("mode", "superVideo")
        intent.putString("sourceUid", sourceUid)
        intent.putString("outSource", outSource)
        currentFragment.arguments = intent
        supportFragmentManager.beginTransaction().replace(R.id.fl_container_fragment, currentFragment).commitAllowingStateLoss()
        roomPresenter = BaseRoomPresenter()
        roomPresenter?.joinRoom(currentFragment, mMode, roomId!!, sourceUid, mSource, outSource)
        if (!isChange && !RoomSession.getInstance().isMicMuted()) {
            roomPresenter?.enterRoom(mMode!!)
        } else {
            roomPresenter?.reconnect()
        }
    }

    /**
     * 切换到多人相亲
     */
    private fun changeVoice(isChange: Boolean, messageList: ArrayList<RoomMessageEvent>) {
        // Same pattern with SuperVoiceFragment; the id comes from the intent alone, and on a
        // switch the carried messages replace list.
        if (isChange) {
            list = messageList
        }
        currentFragment = SuperVoiceFragment()
        roomId = intent.getStringExtra("room_id")
        sourceUid = intent.getStringExtra("sourceUid")
        slot = intent.getStringExtra("slot")
        mSource = intent.getStringExtra("from_source")
        outSource = intent.getStringExtra("clickFrom")
        val intent = Bundle()
        intent.putString("room_id", roomId)
        intent.putString("slot", slot)
        intent.putString("mSource", mSource)
        intent.putBoolean("isChange", isChange)
        intent.putString("mode", "superVoice")
        intent.putString("sourceUid", sourceUid)
        intent.putString("outSource", outSource)
        currentFragment.arguments = intent
        supportFragmentManager.beginTransaction().replace(R.id.fl_container_fragment, currentFragment).commitAllowingStateLoss()
        roomPresenter = BaseRoomPresenter()
        roomPresenter?.joinRoom(currentFragment, mMode, roomId!!, sourceUid, mSource, outSource)
        if (!isChange && !RoomSession.getInstance().isMicMuted()) {
            roomPresenter?.enterRoom(mMode!!)
        } else {
            roomPresenter?.reconnect()
        }
    }

    /**
     * Requests float-window permission; revertRoom's dialog calls it.
     */
    fun requestPermission() {
        PermissionUtil.requestFloatPermission(this, null)
    }
    /**
     * 申请录音和相机权限，授权后进入房间
     *
     * @param messageList
     * @param isChange
     */
    @SuppressLint("CheckResult")
    private fun requestAudioCameraPermission(messageList: ArrayList<RoomMessageEvent>, isChange: Boolean) {
        // The explanation panel is posted only when audio or camera is missing, and closed with
        // ShowPermissionDesc(false) once the request answers. The request emits true only when
        // both are granted; the joined flag is then reset and the SuperBuy room is built. Denial
        // leaves through the presenter with "0", or finishes when no presenter exists yet.
        if (!(RxPermissions(this).isGranted(Manifest.permission.RECORD_AUDIO) &&
                        RxPermissions(this).isGranted(Manifest.permission.CAMERA))) {
            EventBus.getDefault().post(PermissionDescBean(PermissionType.PERMISSION_DESC_AUDIO_CAMERA))
        }
        val disposable = RxPermissions(this)
                .request(Manifest.permission.RECORD_AUDIO,
                        Manifest.permission.CAMERA).subscribe { hasPermission ->
                    // 关闭权限说明
                    EventBus.getDefault().post(ShowPermissionDesc(false))
                    if (hasPermission) {
                        RoomSession.getInstance().isRoomJoined = false
                        changeAuctionPlanet(isChange, messageList)
                    } else {
                        ToastUtil.show("请打开录音,相机权限")
                        roomPresenter?.apply { leaveRoom("0") }?:let{ finish() }
                    }
                }
        compositeDisposable.add(disposable)
    }
    /**
     * Keyboard changes go straight to the current fragment's handlers.
     */
    override fun onKeyboardHidden(rootViewVisibleHeight: Int, keyboardHeight: Int) {
        currentFragment.keyBoardHide(rootViewVisibleHeight, keyboardHeight)
    }

    override fun onKeyboardShown(rootViewVisibleHeight: Int, keyboardHeight: Int) {
        currentFragment.keyBoardShow(rootViewVisibleHeight, keyboardHeight)
    }

    /**
     * Closes the current room if a fragment was ever created, then finishes, so it also works
     * before any mode was set.
     */
    fun beforeEnterRoom() {
        if (this::currentFragment.isInitialized) {
            closeRoom()
        }
        finish()
    }

    /**
     * Closes through the fragment and stops the statistics started in initFromIntent.
     */
    fun closeRoom() {
        currentFragment.closeRoom()
        RoomStatics.stopRoomStatics()
    }

    /**
     * Ignored when the fragment cannot show lights. A type 0 light arriving while a type 1 light
     * is on screen waits in nextLight, replacing any earlier waiting light; every other light
     * becomes nowLight and shows at once. Example: type 1 showing and type 0 arrives, so it
     * queues; type 1 arrives while type 0 shows, so it replaces it. A null light clears nowLight
     * and showLight returns.
     */
    fun setLightData(light: QueryLightBean?,showVideo:Boolean){
        if(currentFragment.canShowLight()){
            if(nowLight != null) {
                if(nowLight!!.type == 1 && light!=null && light.type ==0) {
                    nextLight = light
                    return
                }
            }
            nowLight = light
            showLight(light,showVideo)
        }
    }

    /**
     * Remembers a sweet room to open once this activity is destroyed.
     */
    fun setFinishGoSweetRoomActivity(id: String, seconds: Long) {
        this.sweetRoomId = id
        this.sweetRoomSeconds = seconds
    }

    /**
     * Remembers a match call to start in onDestroy.
     */
    fun setFinishGoMatchRoomActivity(event: RoomMessageEvent) {
        this.matchRoomEvent = event
    }

    /**
     * Returns the fragment's getMessageList result, the same value getMessageList returns.
     */
    fun getFragmentMode(): String? = currentFragment.getMessageList()

    /**
     * Back and menu closing both go through the fragment.
     */
    fun closeRoomForMenu() {
        currentFragment!!.closeRoomForMenu()
    }

    private fun disposLight(){
        // Disposes the countdown only if one exists and is still live, so repeated calls do
        // nothing.
        if(lightDisposable != null && !lightDisposable!!.isDisposed){
            lightDisposable!!.dispose()
        }
    }

    /**
     * Tapping the outer layout hides the popup; the empty listener on the content consumes taps
     * there so they do not reach the outer layout. The detail button opens forward and hides the
     * popup, as does close. bg loads into the rank image only when non-empty; a failed load hides
     * the whole popup and a successful one reveals the sun image.
     */
    private fun showRedManUpLevel(forward : String ,bg : String){
        mUpLevelLayout?.setOnClickListener { mUpLevelLayout?.setVisibility (View.GONE)  }
        findViewById<View>(R.id.ll_up_level_content).setOnClickListener { }
        mTvDetail?.setOnClickListener {
            GotoUtils.openUri(this,forward)
            mUpLevelLayout?.setVisibility(View.GONE)
            mIvSunBg?.clearAnimation()
        }
        mIvClose?.setOnClickListener {
            mUpLevelLayout?.setVisibility(View.GONE)
            mIvSunBg?.clearAnimation()
        }
        mUpLevelLayout?.setVisibility(View.VISIBLE)

        if(StringUtils2.isNotEmpty(bg)){
            val listener = object : ImageLoaderUtil.ImageLoadListener{
                override fun onResourceReady(resource: Drawable?, model : Any?, target : Target<Drawable>?, dataSource : DataSource?, isFirstResource : Boolean) {
                    mIvSunBg?.visibility = (View.VISIBLE)
                }

                override fun onLoadFailed(e : GlideException?, model : Any?, target : Target<Drawable>?, isFirstResource : Boolean) {
                    mUpLevelLayout?.visibility = (View.GONE)
                }
            }
            ImageLoaderUtil.displayUrlWithListener(this,bg,mIvRankBg,null,0,listener)
        }

        // 太阳转动动画
        redManAnimator?.cancel()
        // One full turn every 10000 ms, restarting forever; a null interpolator makes
        // ValueAnimator run linearly, about 36 degrees per second. The previous animator is
        // cancelled first so two never drive the same view.
        redManAnimator = ValueAnimator.ofFloat(0f, 360f).apply {
            repeatMode = ValueAnimator.RESTART
            repeatCount = ValueAnimator.INFINITE
            duration = 10000
            //匀速转圈动画
            interpolator = null
            addUpdateListener {
                mIvSunBg?.rotation = it.animatedValue as Float
            }
            start()
        }

    }

    /**
     * Gift layer container, looked up by the shared layout id on each call.
     */
    fun getGfitContainer(): FrameLayout {
        return findViewById<View>(com.pelrotia.xinpei.R.id.fragment_gift_container) as FrameLayout
    }

    fun getVideoContainer(): FrameLayout {
        return findViewById<View>(R.id.fragment_video_container) as FrameLayout
    }

    /**
     * Seat map of the current fragment, keyed by Int.
     */
    fun getMap(): HashMap<Int, RoomResponse.RoomSeatInfosBean?> {
        return currentFragment.getMap()
    }


    fun getMessageList(): String? {
        return currentFragment.getMessageList()
    }

    /**
     * Delegates to the fragment; revertRoom calls it once float permission exists.
     */
    fun showFloatView() {
        currentFragment.showFloatView()
    }


    /**
     * Null lights are ignored. Type 0 logs as lucky and keeps "wheel=1"; any other type logs as
     * diamond and uses "wheel=2". Listeners are set again on each call so they refer to the latest
     * light.
     */
    fun showLight(light:QueryLightBean?,showVideo:Boolean){
        if(light == null){
            return
        }
        var wheel = "wheel=1"

        if(light.type == 0) {
            StatsReporter.logEventSimple("p_lights_lucky")
        }else{
            StatsReporter.logEventSimple("p_lights_diamond")
            wheel = "wheel=2"
        }

        // The click opens the web route with AppConstants.LIGHT formatted with roomId and mMode,
        // after which any "wheel=1" in it is swapped for the chosen wheel value.
        findViewById<ConstraintLayout>(R.id.rl_light).setOnClickListener {
            ARouter.getInstance().build("/MKWeb/activity").withString("param_start_url",
                    String.format(AppConstants.LIGHT,roomId,mMode).replace("wheel=1",wheel)).navigation()
            if(light.type == 0){
                StatsReporter.logEventSimple("c_lights_lucky")
            }else{
                StatsReporter.logEventSimple("c_lights_diamond")
            }
        }

        // Closing drops both the shown and the queued light and stops the countdown.
        findViewById<ImageView>(R.id.iv_light_gift_close).setOnClickListener {
            findViewById<ConstraintLayout>(R.id.rl_light).visibility = (View.GONE)
            disposLight()
            nowLight = null
            nextLight = null
        }

        // Any old countdown stops before a new one starts, so only one ticks at a time.
        disposLight()
        // A light with no remaining time hides the panel instead of counting down.
        if(light.endLightBurstTime > 0) {
            findViewById<ConstraintLayout>(R.id.rl_light).visibility = (View.VISIBLE)
            findViewById<TextView>(R.id.tv_light_rate).text = "${light.rate}倍"
            findViewById<TextView>(R.id.tv_light_time).text = "${light.endLightBurstTime}s"

            findViewById<ImageView>(R.id.iv_light).setImageResource(if(light.type == 0)R.drawable.bg_light_common else R.drawable.bg_light_super)
            ImageLoaderUtil.displayUrl(this,light.prizeIcon,findViewById<ImageView>(R.id.iv_light_gift))
            ImageLoaderUtil.displayUrl(this,light.prizeIcon,findViewById<ImageView>(R.id.iv_light_big))

            // Ticks once a second. The post-decrement yields the value before subtracting, so
            // endLightBurstTime 3 displays 3, 2, 1, 0 on four ticks and hides on the fourth. The
            // queued light loses a second per tick too, so it starts with its true remaining time;
            // on expiry it is shown with the entry animation, and if its time has already run out
            // the panel stays hidden.
            lightDisposable = Observable.interval(1, TimeUnit.SECONDS).compose(TheadHelper.applySchedulers()).subscribe(Consumer {
                val endLightBurstTime = light.endLightBurstTime--
                MDLog.e(tag,"$endLightBurstTime------------")
                findViewById<TextView>(R.id.tv_light_time).text = "${(endLightBurstTime)}s"
                nextLight?.endLightBurstTime = nextLight?.endLightBurstTime!!-1
                if(endLightBurstTime <=0){
                    findViewById<ConstraintLayout>(R.id.rl_light).visibility = (View.GONE)
                    disposLight()
                    nowLight = null
                    if(nextLight!=null) {
                        showLight(nextLight,true)
                        nextLight = null
                    }
                }
            },Consumer{})
        }else{
            findViewById<ConstraintLayout>(R.id.rl_light).visibility = (View.GONE)
        }

        if(showVideo) {
            findViewById<FrameLayout>(R.id.fl_light).visibility = (View.VISIBLE)
            // Entry animation of 1500 ms: the big prize image shrinks from 2x to 0.5x about its
            // centre while moving 1.5 of its width right and 1.4 of its height down; at the end
            // its frame is hidden and the animation cleared.
            val scaleAnimation = ScaleAnimation(2f,0.5f,2f,0.5f,Animation.RELATIVE_TO_SELF,0.5F,Animation.RELATIVE_TO_SELF,0.5F)
            val translateAnimation = TranslateAnimation(Animation.RELATIVE_TO_SELF,0f,Animation.RELATIVE_TO_SELF,1.5f,Animation.RELATIVE_TO_SELF,0f,Animation.RELATIVE_TO_SELF,1.4f)
            val animationSet = AnimationSet(true)
            animationSet.addAnimation(scaleAnimation)
            animationSet.addAnimation(translateAnimation)
            animationSet.duration =1500
            animationSet.setAnimationListener(object : Animation.AnimationListener{
                override fun onAnimationEnd(animation: Animation?) {
                    findViewById<FrameLayout>(R.id.fl_light).visibility = (View.GONE)
                    findViewById<ImageView>(R.id.iv_light_big).clearAnimation()
                }

                override fun onAnimationRepeat(animation: Animation?) {}

                override fun onAnimationStart(animation: Animation?) {}

            })
            findViewById<ImageView>(R.id.iv_light_big).startAnimation(animationSet)
        }
    }
}
