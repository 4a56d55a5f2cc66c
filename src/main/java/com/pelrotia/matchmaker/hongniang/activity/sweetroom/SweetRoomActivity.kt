/*
 * Runs the screen for a two-seat date room: it shows both seats, a profile card with chat topics,
 * a date timer, mic and speaker controls and a gift panel. onCreate reads the intent extras,
 * falling back to values stored in the VChatRoomHandlerInstance singleton. It creates a
 * RoomSweetPresenter and, once microphone permission is granted, either starts it or restores it
 * from that singleton. The presenter then calls back through the SweetRoomContract view methods
 * (setData, refreshSeatInfo, setCardData, updateTimer, toggleMute, closeRoom and others). setData
 * must run before the gift panel can open, and refreshSeatInfo must run before any gift action
 * does anything. The singleton and the HiGameKit room flags also carry state across minimizing to
 * a float window; onDestroy resets them only when the singleton holds no roomView.
 */
package com.pelrotia.matchmaker.hongniang.activity.sweetroom

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.cosmos.mdlog.MDLog
import com.talvetra.baseroom.RoomContextHolder
import com.talvetra.baseroom.RoomHandler
import com.talvetra.mmutil.toast.ToastUtil
import com.tbruyelle.rxpermissions2.RxPermissions
import com.pelrotia.matchmaker.GameApplication
import com.pelrotia.matchmaker.MomoKit
import com.pelrotia.matchmaker.R
import com.pelrotia.matchmaker.android.view.CircleImageView
import com.pelrotia.matchmaker.bean.ChatItemTagBean
import com.pelrotia.matchmaker.bean.RoomResponse
import com.pelrotia.matchmaker.bean.eventbean.CheckRoomMode
import com.pelrotia.matchmaker.bean.eventbean.GiftPanelSendEvent
import com.pelrotia.matchmaker.bean.eventbean.SweetRoomEvent
import com.pelrotia.matchmaker.hongniang.AppConstants
import com.pelrotia.matchmaker.hongniang.HiGameKit
import com.pelrotia.matchmaker.hongniang.activity.PersonProfilerActivity
import com.pelrotia.matchmaker.hongniang.dialogfragment.GiftPanelDialogFragment
import com.pelrotia.matchmaker.hongniang.mvp.presenter.contract.SweetRoomContract
import com.pelrotia.matchmaker.hongniang.permission.PermissionUtil
import com.pelrotia.matchmaker.hongniang.singleton.VChatRoomHandlerInstance
import com.pelrotia.matchmaker.hongniang.socket.room.RoomImManager
import com.pelrotia.matchmaker.hongniang.utils.HtmlHelper
import com.pelrotia.matchmaker.hongniang.utils.RoomNavigator
import com.pelrotia.matchmaker.hongniang.view.BoldTextView
import com.pelrotia.matchmaker.hongniang.view.dialog.AlertUtil
import com.pelrotia.matchmaker.hongniang.view.floatview.AudioHelper
import com.pelrotia.matchmaker.image.ImageLoaderUtil
import com.pelrotia.matchmaker.mk.MomoMKWebActivity
import com.pelrotia.matchmaker.util.FormatUtils
import com.pelrotia.matchmaker.util.ListUtil
import com.pelrotia.matchmaker.util.LogEventUtils
import com.pelrotia.matchmaker.util.SingleClickUtil
import com.pelrotia.matchmaker.util.StringUtils2
import com.pelrotia.matchmaker.util.statics.RoomStatics
import com.pelrotia.matchmaker.view.ProgressUtils
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class SweetRoomActivity : AppCompatActivity(), SweetRoomContract.IMarchRoomView {

    /**
     * Elapsed date seconds from the last updateTimer call; used by the leave dialog and logged
     * when the user leaves.
     */
    private var currentTime: Long = 0
    private var roomId: String? = ""
    private var sweetId: String? = ""
    /**
     * Room mode of the parent room; "superAuction" enables the early-leave warning, and
     * "superAuctionV2" enables the countdown timer and the settings panel.
     */
    private var parentRoomMod: String? = ""
    private var hostId: String? = ""

    /**
     * Taken from roomResponse.ext in setData and kept unchanged if a later response lacks it; its
     * datingTime drives the seller's warning texts.
     */
    private var mSweetModelEnter: RoomResponse.SweetModelEnterBean? = null
    /**
     * Seat of the other user (not the current user), set in refreshSeatInfo; while null, gift and
     * overtime actions do nothing.
     */
    private var mRoomSeatInfo: RoomResponse.RoomSeatInfosBean? = null
    private lateinit var presenter: SweetRoomContract.MarchRoomPresenter
    /**
     * Created in setData, so showGiftPanel has nothing to show until room data has arrived.
     */
    private var mGiftPanelDialogFragment: GiftPanelDialogFragment? = null
    private var startFrom: String? = ""
    private var mRoomResponse: RoomResponse? = null
    /**
     * True when the current user sits in seat "0"; recomputed whenever refreshSeatInfo sees seat
     * "0".
     */
    private var isSell: Boolean = false
    private var leftTime: Long = 0


    private var mRoomHandler: RoomHandler? = null


    /**
     * Counts the three profile info blocks not shown in setCardData; the remainder is how many
     * chat topics appear.
     */
    private var needLength = 3
    /**
     * Seat id of the other user; an avatar tap opens the gift panel only when it matches that
     * avatar's seat.
     */
    private var clickSeatId = ""
    /**
     * Filled when the room closes without a settlement page; onDestroy opens this parent room if
     * it is non-empty.
     */
    private var needGoParentRoomId = ""

    /**
     * Shows the leave confirmation. A warning text replaces the plain prompt only when the parent
     * mode is "superAuction", the user is the seller, datingTime is set and elapsed time is still
     * below it. Example: datingTime "600" and currentTime 300 give 300 - 600 < 0, so the warning
     * with the formatted 600 is shown.
     */
    private fun showDisconnectDialog() {

        var msg = "确定要结束约会吗?"

        if (StringUtils2.isEqual(parentRoomMod, "superAuction")) {
            if (mSweetModelEnter != null) {
                val enter = mSweetModelEnter!!
                if (isSell) {
                    msg =
                        if (StringUtils2.isNotEmpty(enter.datingTime)) {
                            if (currentTime - enter.datingTime.toInt() < 0) {
                                val time = enter.datingTime.toInt()
                                "约会尚未达到${FormatUtils.formatMinuteSecond(time)}分钟，提前结束将影响约会成功率及收益"
                            } else {
                                "确定要结束约会吗"
                            }
                        } else {
                            "确定要结束约会吗"
                        }
                }
            }
        }

        AlertUtil.showCommonDialog(this, null,
            msg, "继续约会", "狠心放弃",
            object: AlertUtil.DialogListener {
                override fun positiveClick() {

                }

                // Only this "give up" button leaves the room; it logs the elapsed seconds first
                // and then asks the presenter to leave with "0".
                override fun negativeClick() {
                    //c_dateroom_out	离开房间	time 约会时长
                    LogEventUtils.logEventPTime("c_dateroom_out", currentTime.toString())
                    presenter.leaveRoom("0")
                }
            })
    }

    companion object {
        @JvmStatic
        fun start(context: Context?, roomId: String, sweetId: String?, time: Long, parentMod: String?, hostId: String?, from: String) {
            // Without a caller context the application context is used, and Android requires
            // FLAG_ACTIVITY_NEW_TASK to start an activity from a non-activity context.
            val intent: Intent = if (context == null) {
                val newTaskIntent = Intent(GameApplication.getContext(), SweetRoomActivity::class.java)
                newTaskIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                newTaskIntent
            } else {
                Intent(context, SweetRoomActivity::class.java)
            }
            // These extra keys must match the ones read in onCreate.
            intent.putExtra("room_id", roomId)
            intent.putExtra("sweetId", sweetId)
            intent.putExtra("time", time)
            intent.putExtra("parentMod", parentMod)
            intent.putExtra("host_id", hostId)
            intent.putExtra("from", from)
            if (context == null) {
                GameApplication.getContext().startActivity(intent)
            } else {
                context.startActivity(intent)
            }
        }
    }

    /**
     * Opens the gift panel addressed to the other seat's user. It does nothing before
     * refreshSeatInfo has found that seat, while the dialog is already showing, or before setData
     * has created the fragment.
     */
    private fun showGiftPanel(logEvent: String) {
        if (mRoomSeatInfo == null) {
            return
        }
        if (mGiftPanelDialogFragment?.dialog != null && mGiftPanelDialogFragment?.dialog!!.isShowing) {
            return
        }
        LogEventUtils.logEventSimple("p_dateroon_gift")
        mGiftPanelDialogFragment?.let {
            it.setSceneStat(sweetId, hostId)
            it.show(supportFragmentManager)
            val hongniangId = mRoomSeatInfo!!.uid
            val avatar = mRoomSeatInfo!!.avatar
            val name = mRoomSeatInfo!!.name
            // The red-pack flag is false whenever ext or its flag is missing.
            val isRedPack = (mRoomResponse?.ext?.isOpenPackageGift) ?: false

            it.setRoomInfo(
                hongniangId,
                avatar,
                name,
                logEvent,
                "4",
                1,
                false,
                isRedPack
            )
            it.hideLoading()
        }
    }


    /**
     * Uid of the other seat's user, or null before refreshSeatInfo has found one.
     */
    override fun getRemoteUid(): String? {
        return if (mRoomSeatInfo == null) {
           null
        } else {
            mRoomSeatInfo?.uid
        }
    }

    /**
     * Returns true only when overlay permission is already granted; in that case it also shows the
     * float window with type 9, the value onCreate writes to superCallType. Without permission it
     * shows a dialog that can send the user to the system setting, and returns false so the caller
     * does not minimize.
     */
    private fun checkPermission(msg: String? = null): Boolean {

        if (!PermissionUtil.hasOverlayPermission(this)) {
            val builder = AlertDialog.Builder(this)
            builder.setMessage("使用浮窗功能，需要您授权悬浮窗权限。").setPositiveButton("去开启") { dialogInterface, i ->
                PermissionUtil.requestOverlayPermission(this, null)
            }.setNegativeButton("取消") { dialogInterface, i ->

            }.show()
        } else {
            AudioHelper.showFloatWindow(MomoKit.getContext(), 9)
            return true
        }
        return false
    }


    /**
     * Picks a display location: city first, then location, skipping empty values and the "未知"
     * placeholder. Example: city "未知" and location "X" give "X"; if both are empty or placeholders
     * it returns "".
     */
    private fun getLocation(soul: RoomResponse.RoomSeatInfosBean) : String {
        if (StringUtils2.isNotEmpty(soul.city)) {
            if (!StringUtils2.isEqual("未知", soul.city)) {
                return soul.city
            }
        }
        if (StringUtils2.isNotEmpty(soul.location)) {
            if (!StringUtils2.isEqual("未知", soul.location)) {
                return soul.location
            }
        }
        return ""
    }

    private fun initListener() {
        findViewById<ImageView>(R.id.iv_close).setOnClickListener {
            showDisconnectDialog()
        }
        // The settings view is shown from this icon; tapping the view itself toggles it between
        // visible and gone.
        findViewById<ImageView>(R.id.iv_setting).setOnClickListener {
            findViewById<SweetRoomSettingView>(R.id.view_sweet_setting).visibility = View.VISIBLE
        }
        findViewById<SweetRoomSettingView>(R.id.view_sweet_setting).setOnClickListener {
            if (findViewById<SweetRoomSettingView>(R.id.view_sweet_setting).visibility == View.VISIBLE) {
                findViewById<SweetRoomSettingView>(R.id.view_sweet_setting).visibility = View.GONE
            } else {
                findViewById<SweetRoomSettingView>(R.id.view_sweet_setting).visibility = View.VISIBLE
            }
        }
        findViewById<SweetRoomSettingView>(R.id.view_sweet_setting).setCloseCallback {
            findViewById<SweetRoomSettingView>(R.id.view_sweet_setting).visibility = View.GONE
            showDisconnectDialog()
        }
        // Minimize flow: the room state is written into the singleton before finish(), so a later
        // launch can restore it without restarting. This happens only when overlay permission lets
        // the float window appear.
        findViewById<SweetRoomSettingView>(R.id.view_sweet_setting).setRevertCallback {
            findViewById<SweetRoomSettingView>(R.id.view_sweet_setting).visibility = View.GONE
            VChatRoomHandlerInstance.getInstance().channelId = mRoomResponse?.ext?.avatar
            VChatRoomHandlerInstance.getInstance().channelName = mRoomResponse?.ext?.sex
            if (checkPermission()) {

                mRoomHandler?.minimize()
                // isOnSeat receives isSell, so it marks whether the current user holds seat "0".
                VChatRoomHandlerInstance.getInstance().isOnSeat = isSell
                VChatRoomHandlerInstance.getInstance().isSeatLocked = false
                VChatRoomHandlerInstance.getInstance().isRoomJoined = false
                VChatRoomHandlerInstance.getInstance().roomResponse = mRoomResponse
                VChatRoomHandlerInstance.getInstance().roomId = mRoomResponse?.roomId
                VChatRoomHandlerInstance.getInstance().seatInfo = mRoomSeatInfo
                finish()
            }
        }
        findViewById<TextView>(R.id.hands_free).setOnClickListener {
            presenter.loadHistory()
        }
        findViewById<TextView>(R.id.tv_mute).setOnClickListener {
            // The fast-click guard drops rapid repeated taps before the presenter is called.
            if (SingleClickUtil.isFastClick()) {
                return@setOnClickListener
            }
            presenter.clearChat()
        }
        findViewById<TextView>(R.id.tv_gift).setOnClickListener {
            showGiftPanel("fjxq008")
        }
        // This avatar is seat "0" and the one below is seat "1"; each opens the gift panel only
        // when it belongs to the other user, so tapping one's own avatar does nothing.
        findViewById<CircleImageView>(R.id.iv_sell_avatar).setOnClickListener {
            if (StringUtils2.isEqual(clickSeatId, "0")) {
                showGiftPanel("fjxq0081")
            }
        }
        findViewById<CircleImageView>(R.id.iv_buy_avatar).setOnClickListener {
            if (StringUtils2.isEqual(clickSeatId, "1")) {
                showGiftPanel("fjxq0081")
            }
        }
        findViewById<RelativeLayout>(R.id.rl_profile_other).setOnClickListener {
            mRoomSeatInfo?.let { theOtherSeat ->
                PersonProfilerActivity.launchProfile(this, theOtherSeat.uid)
            }
        }

        findViewById<TextView>(R.id.tv_overtime).setOnClickListener {
            if (StringUtils2.isEmpty(mRoomSeatInfo?.uid)) {
                return@setOnClickListener
            }
            // The seat value sent to the web page is the current user's own seat: "0" for the
            // seller, "1" for the buyer.
            val seat = if (isSell) {
                "0"
            } else {
                "1"
            }
            val url = String.format(AppConstants.TAKE_USER_TO_LOVE_ROOM, mRoomSeatInfo?.uid, "sweetRoom", seat)
            MomoMKWebActivity.startWebActivity(this, url)
        }
    }

    @SuppressLint("CheckResult")
    private fun initPermissions() {
        // RECORD_AUDIO is required; a denial shows a toast and closes the screen.
        val rxPermission = RxPermissions(this)
        rxPermission.request(Manifest.permission.RECORD_AUDIO)
            .subscribe { aBoolean ->
                if (aBoolean) {
                    // Already connected means the room is returning from the float window. State
                    // is restored from the singleton instead of starting again: room data,
                    // hands-free (seatFree) and mute (micMuted).
                    if (!presenter.isConnected()) {
                        presenter.start()
                    } else {
                        (presenter as RoomSweetPresenter).
                        setRoomInfoAndRefresh(VChatRoomHandlerInstance.getInstance().roomResponse)
                        (presenter as RoomSweetPresenter).
                        switchAudioRoute(VChatRoomHandlerInstance.getInstance().isSeatFree)
                        (presenter as RoomSweetPresenter).
                        updateMicState(VChatRoomHandlerInstance.getInstance().micMuted)
                    }
                } else {
                    ToastUtil.show("请打开录音权限")
                    finish()
                }
            }
    }

    override fun showProgressView() {
        ProgressUtils.show(this)
    }

    override fun getActivity(): Activity {
        return this
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    override fun toggleHandsFree(mute: Boolean) {
        val drawable: Drawable
        if (mute) {
            drawable = resources.getDrawable(R.drawable.icon_hands_free_on)
        } else {
            drawable = resources.getDrawable(R.drawable.icon_hands_free_off)
        }
        VChatRoomHandlerInstance.getInstance().isSeatFree = mute
        // setCompoundDrawables draws nothing without bounds, so the drawable's own minimum size is
        // set first.
        drawable.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
        findViewById<TextView>(R.id.hands_free).setCompoundDrawables(null, drawable, null, null)
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    override fun toggleMute(mute: Boolean) {
        val drawable: Drawable
        if (mute) {
            drawable = resources.getDrawable(R.drawable.icon_mute_off)
        } else {
            drawable = resources.getDrawable(R.drawable.icon_mute_on)
        }
        VChatRoomHandlerInstance.getInstance().micMuted = mute
        drawable.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
        val tvMute = findViewById<TextView>(R.id.tv_mute)
        tvMute.setCompoundDrawables(null, drawable, null, null)

        if (StringUtils2.isEqual(mRoomSeatInfo?.seatid, "0")) {
            findViewById<ImageView>(R.id.iv_mic_status_buyer).setImageResource(if (mute) R.drawable.icon_remote_mic_close else R.drawable.icon_remote_mic_open)
        } else {
            findViewById<ImageView>(R.id.iv_mic_status_seller).setImageResource(if (mute) R.drawable.icon_remote_mic_close else R.drawable.icon_remote_mic_open)
        }
    }


    @SuppressLint("SetTextI18n")
    override fun setCardData(bean: ChatItemTagBean) {
        findViewById<BoldTextView>(R.id.tv_tip_title).text = (if (StringUtils2.isEqual("1", bean.sex)) "他" else "她") + "的信息"
        needLength = 3

        //1、userbean.getSelfLabels()不为空，个人标签展示
        if (bean.selfLabels == null) {
            findViewById<LinearLayout>(R.id.ll_tag_one).visibility = View.GONE
        } else {
            if (ListUtil.isNotEmpty(bean.selfLabels.tags)) {
                findViewById<LinearLayout>(R.id.ll_tag_one).visibility = View.VISIBLE
                findViewById<TextView>(R.id.tv_tag_one).text = bean.selfLabels.name
                findViewById<TextView>(R.id.tv_profile_tag_one).text =
                    HtmlHelper.buildTagText(bean.selfLabels.tags)
                needLength--
            } else {
                findViewById<LinearLayout>(R.id.ll_tag_one).visibility = View.GONE
            }
        }

        //2、userbean.getExpectLabels()不为空，交友标签，如果expectLabels字段为空或者tags数组为空则无需展示
        if (bean.expectLabels == null) {
            findViewById<LinearLayout>(R.id.ll_tag_two).visibility = View.GONE
        } else {
            if (ListUtil.isNotEmpty(bean.expectLabels.tags)) {
                findViewById<LinearLayout>(R.id.ll_tag_two).visibility = View.VISIBLE
                findViewById<TextView>(R.id.tv_tag_two).text = bean.expectLabels.name
                findViewById<TextView>(R.id.tv_profile_tag_two).text =
                    HtmlHelper.buildTagText(bean.expectLabels.tags)
                needLength--
            } else {
                findViewById<LinearLayout>(R.id.ll_tag_two).visibility = View.GONE
            }
        }

        //3、取userbean中的text，不为空则展示
        if (StringUtils2.isNotEmpty(bean.text)) {
            findViewById<TextView>(R.id.tv_tag_three).visibility = View.VISIBLE
            findViewById<TextView>(R.id.tv_tag_three).text = bean.text
            needLength--
        } else {
            findViewById<TextView>(R.id.tv_tag_three).visibility = View.GONE
        }

        // A topic row can be made visible while its text stays unset when chatTopic has fewer
        // entries than needLength.
        when (needLength) {
            1 -> {
                findViewById<TextView>(R.id.tv_topic_one).visibility = View.VISIBLE
                findViewById<TextView>(R.id.tv_topic_two).visibility = View.GONE
                findViewById<TextView>(R.id.tv_topic_three).visibility = View.GONE

                if (ListUtil.isNotEmpty(bean.chatTopic)) {
                    findViewById<TextView>(R.id.tv_topic_one).text = bean.chatTopic[0]
                }
            }
            2 -> {
                findViewById<TextView>(R.id.tv_topic_one).visibility = View.VISIBLE
                findViewById<TextView>(R.id.tv_topic_two).visibility = View.VISIBLE
                findViewById<TextView>(R.id.tv_topic_three).visibility = View.GONE

                if (ListUtil.isNotEmpty(bean.chatTopic)) {
                    if (bean.chatTopic.size >= 2) {
                        findViewById<TextView>(R.id.tv_topic_one).text = bean.chatTopic[0]
                        findViewById<TextView>(R.id.tv_topic_two).text = bean.chatTopic[1]
                    }
                }

            }
            3 -> {
                findViewById<TextView>(R.id.tv_topic_one).visibility = View.VISIBLE
                findViewById<TextView>(R.id.tv_topic_two).visibility = View.VISIBLE
                findViewById<TextView>(R.id.tv_topic_three).visibility = View.VISIBLE

                if (ListUtil.isNotEmpty(bean.chatTopic)) {
                    if (bean.chatTopic.size >= 3) {
                        findViewById<TextView>(R.id.tv_topic_one).text = bean.chatTopic[0]
                        findViewById<TextView>(R.id.tv_topic_two).text = bean.chatTopic[1]
                        findViewById<TextView>(R.id.tv_topic_three).text = bean.chatTopic[2]
                    }
                }
            }
            else -> {
                findViewById<TextView>(R.id.tv_topic_one).visibility = View.GONE
                findViewById<TextView>(R.id.tv_topic_two).visibility = View.GONE
                findViewById<TextView>(R.id.tv_topic_three).visibility = View.GONE
            }

        }
    }

    /**
     * Announces an extension by the user whose uid equals buyTimeUid, converting seconds to whole
     * minutes: time 600 gives 10 and time 90 gives 1. No matching seat means no toast.
     */
    override fun increaseTime(time: Long, buyTimeUid: String?, map: Map<String, RoomResponse.RoomSeatInfosBean>) {
        var name = ""

        for (profileBean in map.values) {

            if (!StringUtils2.isEqual(profileBean.getUid(), buyTimeUid)) {
                continue
            }
            name = profileBean.getName()
            break
        }
        if (StringUtils2.isNotEmpty(name)) {
            val result = String.format("%s延长了%s分钟", name, time / 60)
            showToastInfo(result)
        }
    }

    /**
     * Binds seat "0" to the seller views and seat "1" to the buyer views. Age and location are
     * joined with "·", or age is shown alone if getLocation returns "". Any seat whose uid is not
     * the current user becomes mRoomSeatInfo and clickSeatId; with two seats this is the other
     * user. Once a remote seat is known, the presenter is asked to send its uid, which is the
     * request behind the info card.
     */
    override fun refreshSeatInfo(map: Map<String, RoomResponse.RoomSeatInfosBean>) {

        for ((key, value) in map) {
            if (key == "0") {
                findViewById<CircleImageView>(R.id.iv_sell_avatar).let {
                    ImageLoaderUtil.displayAvatar(getActivity(), value.avatar, it, value.sex)
                }
                findViewById<BoldTextView>(R.id.tv_sell_name).setText(value.name)

                val location = getLocation(value)
                if (StringUtils2.isNotEmpty(location)) {
                    findViewById<TextView>(R.id.tv_sell_sec).setText("${value.age}岁·${location}")
                } else {
                    findViewById<TextView>(R.id.tv_sell_sec).setText("${value.age}岁")
                }
                // isSell is only changed when the map contains seat "0".
                isSell = StringUtils2.isEqual(value.uid, HiGameKit.getInstance().currentUserHiID)
            }

            if (key == "1") {
                findViewById<CircleImageView>(R.id.iv_buy_avatar).let {
                    ImageLoaderUtil.displayAvatar(getActivity(), value.avatar, it, value.sex)
                }
                findViewById<BoldTextView>(R.id.tv_buy_name).setText(value.name)

                val location = getLocation(value)
                if (StringUtils2.isNotEmpty(location)) {
                    findViewById<TextView>(R.id.tv_buy_sec).setText("${value.age}岁·${location}")
                } else {
                    findViewById<TextView>(R.id.tv_buy_sec).setText("${value.age}岁")
                }

            }

            if (StringUtils2.isEqual(value.uid, HiGameKit.getInstance().currentUserHiID)) {
                continue
            }
            mRoomSeatInfo = value

            clickSeatId = value.seatid

            // The remote mic icon is redrawn from the stored speaker mode, because which indicator
            // is remote depends on the seat just found.
            setRemoteMicStatus(VChatRoomHandlerInstance.getInstance().isSpeakerMode)
        }

        if (mRoomSeatInfo != null) {
            presenter.sendTag(mRoomSeatInfo!!.uid)
        }
    }

    /**
     * A null response is ignored. Otherwise the response is kept and a new gift panel fragment is
     * built for it on each call, replacing any earlier one.
     */
    override fun setData(roomResponse: RoomResponse?) {
        if (roomResponse != null) {
            mRoomResponse = roomResponse
            roomResponse.ext?.sweetModelEnter?.let {
                mSweetModelEnter = it
            }
            mGiftPanelDialogFragment = GiftPanelDialogFragment.newInstance(
                roomResponse.roomId,
                "",
                roomResponse.roomType,
                "",
                "c_date_recharge",
                11024,
                false,
                hostId,
                this
            )
        }
    }

    /**
     * Saves the parent room id so onDestroy can open it after this screen finishes, then exits the
     * room through the singleton.
     */
    override fun closeRoom() {
        mRoomResponse?.ext?.sweetModelEnter?.let {
            needGoParentRoomId = it.parentRoomId
        }
        VChatRoomHandlerInstance.getInstance().exitRoom("")
        ToastUtil.show("约会已结束")
        finish()
    }

    /**
     * Example: datingTimeInterval "125" is formatted through formatDuration(125), while "abc" is
     * passed on unchanged.
     */
    override fun closeSellRoom(datingGiftMoney: String?, datingGiftMoneyIntegral: String?, datingTimeInterval: String?) {
        val seat = mRoomSeatInfo
        // A seller with both money and interval gets the settlement page, which receives
        // parentRoomId directly. needGoParentRoomId stays empty, so onDestroy does not also open
        // the parent room. A datingTimeInterval that is not a whole number is shown as it came.
        if (isSell && StringUtils2.isNotEmpty(datingGiftMoney) && StringUtils2.isNotEmpty(datingTimeInterval) && seat != null) {
            // 卖方结束约会后展示约会结算页
            SweetRoomEndActivity.startActivity(
                this,
                seat,
                mRoomResponse?.ext?.sweetModelEnter?.parentRoomId,
                datingTimeInterval!!.toIntOrNull()?.let { FormatUtils.formatDuration(it) } ?: datingTimeInterval,
                datingGiftMoney,
                datingGiftMoneyIntegral
            )
        } else {
            mRoomResponse?.ext?.sweetModelEnter?.let {
                needGoParentRoomId = it.parentRoomId
            }
            ToastUtil.show("约会已结束")
        }
        VChatRoomHandlerInstance.getInstance().exitRoom("")
        finish()
    }

    override fun showToastInfo(message: String?) {
        ToastUtil.show(message)
    }

    override fun setGiftPopVisible(isShow: Boolean) {
        // The view is shown or hidden in place; it is never removed.
        findViewById<ImageView>(R.id.iv_hot_gift)?.visibility = if (isShow) View.VISIBLE else View.GONE
    }


    @SuppressLint("SetTextI18n")
    override fun updateTimer(second: Long) {
        currentTime = second
        if (mSweetModelEnter != null) {
            val enter = mSweetModelEnter!!
            if (isSell) {
                if (StringUtils2.isNotEmpty(enter.datingTime)) {
                    if (currentTime - enter.datingTime.toInt() >= 0) {
                        findViewById<LinearLayout>(R.id.ll_tip_time_beyond).visibility = View.VISIBLE
                        findViewById<TextView>(R.id.tv_tip_time_beyond).text =
                            "约会即将达到${FormatUtils.formatMinuteSecond(enter.datingTime.toInt())}分钟，可引导对方送礼物延长约会时间"
                    }
                }
            }

        }

        findViewById<BoldTextView>(R.id.tv_date_time).text = "约会时长 " + FormatUtils.formatHmsFromLong(second)
    }

    override fun setPresenter(presenter: SweetRoomContract.MarchRoomPresenter?) {

    }

    override fun dismissProgressView() {
        ProgressUtils.dismiss()
    }

    override fun getParentMod(): String? {
        return parentRoomMod
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // From Lollipop on, the layout extends under a transparent status bar; older versions use
        // the translucent status flag instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            //5.0及以上
            val decorView = window.decorView
            val option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
            decorView.systemUiVisibility = option
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            window.statusBarColor = Color.TRANSPARENT
        } else {
            val windowAttributes = window.attributes
            windowAttributes.flags = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS or windowAttributes.flags
            window.attributes = windowAttributes
        }
        setContentView(R.layout.activity_room_sweet)

        presenter = RoomSweetPresenter(this)



        RoomContextHolder.getInstance().init(application)

        HiGameKit.getInstance().isInRoom = true
        HiGameKit.getInstance().isInSweet = true
        startFrom = getIntent()?.getStringExtra("from")
        // When an extra is missing, the value stored in the singleton by an earlier launch is
        // used; this is how a launch from the float window finds its room.
        roomId = getIntent()?.getStringExtra("room_id") ?: VChatRoomHandlerInstance.getInstance().roomId
        sweetId = getIntent()?.getStringExtra("sweetId") ?: VChatRoomHandlerInstance.getInstance().ownerId
        parentRoomMod = getIntent()?.getStringExtra("parentMod") ?: VChatRoomHandlerInstance.getInstance().roomTag
        leftTime = getIntent()?.getLongExtra("time", 0L) ?: 0L

        hostId = getIntent()?.getStringExtra("host_id")
        // A positive time extra seeds the shared timer's elapsed value; 0 or a missing extra
        // leaves the timer as it was.
        if (leftTime > 0) {
            SweetRoomTimeHelper.elapsed = leftTime
        }
        // The float window is hidden because the full screen now shows the room.
        if (AudioHelper.isFloatWindowShowing()) {
            AudioHelper.hideFloatWindow(MomoKit.getContext())
        }

        // Without a room id the screen finishes; otherwise the presenter is given the id to begin
        // with.
        if (StringUtils2.isNotEmpty(roomId)) {
            presenter.sendMessage(roomId!!)
        } else {
            finish()
        }

        initListener()

        //权限检测
        initPermissions()

        presenter.getRoomManager()?.setGiftContainer(findViewById<FrameLayout>(R.id.fragment_gift_container))

        // Entry log: innersource defaults to "" for men and "room" for others when no "from" extra
        // was given.
        val context: MutableMap<String, Any> = HashMap()
        context["room_id"] = if (StringUtils2.isNotEmpty(roomId)) roomId!! else ""
        if (HiGameKit.isMan()) {

            val from = if (StringUtils2.isNotEmpty(startFrom)) startFrom!! else ""
            context["innersource"] = from
        } else {
            val from = if (StringUtils2.isNotEmpty(startFrom)) startFrom!! else "room"
            context["innersource"] = from
        }
        //c_dateroom_in	进入约会房
        LogEventUtils.logEventWithExtra("c_dateroom_in", context)

        // Registered here and unregistered in onDestroy; the @Subscribe handlers below depend on
        // this.
        EventBus.getDefault().register(this)

        // These singleton values are what onCreate falls back to on the next launch without
        // extras.
        VChatRoomHandlerInstance.getInstance().superCallType = 9
        VChatRoomHandlerInstance.getInstance().roomId = roomId
        VChatRoomHandlerInstance.getInstance().ownerId = sweetId
        VChatRoomHandlerInstance.getInstance().roomTag = parentRoomMod

        initViewByMod()

        // 开始统计房间计时时长
        RoomStatics.startRoomStatics(this, null)
    }

    /**
     * The tick callback updates the label, and a tick reporting 0 makes the presenter leave the
     * room.
     */
    private fun initTimeView() {
        SweetRoomTimeHelper.registerTickCallback { time ->
            findViewById<BoldTextView>(R.id.tv_date_time)
                .text = "约会时长 " + FormatUtils.formatHmsFromLong(time)
            if (time == 0L) {
                presenter.leaveRoom("0")
            }
        }
        SweetRoomTimeHelper.start()
    }

    /**
     * Only "superAuctionV2" rooms get the shared timer and the settings panel; all other modes
     * hide settings and overtime and show the plain close button.
     */
    private fun initViewByMod() {


        if (StringUtils2.isEqual(parentRoomMod, "superAuctionV2")) {
            initTimeView()
        } else {
            findViewById<SweetRoomSettingView>(R.id.view_sweet_setting).visibility = View.GONE
            findViewById<TextView>(R.id.tv_overtime).visibility = View.GONE
            findViewById<ImageView>(R.id.iv_setting).visibility = View.GONE
            findViewById<ImageView>(R.id.iv_close).visibility = View.VISIBLE
        }
    }

    /**
     * Releases the gift panel, stops event delivery and clears the timer callback, and releases
     * the presenter last. Global room flags and the IM room are cleared only when the singleton
     * has no roomView.
     */
    override fun onDestroy() {
        super.onDestroy()
        RoomStatics.stopRoomStatics()

        if (mGiftPanelDialogFragment != null) {
            mGiftPanelDialogFragment!!.releasePanel()
        }
        mGiftPanelDialogFragment = null
        EventBus.getDefault().unregister(this)
        if (VChatRoomHandlerInstance.getInstance().roomView == null) {

            HiGameKit.getInstance().isInRoom = false
            HiGameKit.getInstance().isInSweet = false

            VChatRoomHandlerInstance.getInstance().isSpeakerMode = true
            RoomImManager.getInstance().clearRoom()
        }

        if (StringUtils2.isNotEmpty(needGoParentRoomId)) {

            // The top activity is used as the launcher because this activity is being destroyed.
            val topActivity = HiGameKit.getTopActivity()
            topActivity?.let { RoomNavigator.openRoom(it, needGoParentRoomId!!, parentRoomMod) }

        }

        SweetRoomTimeHelper.clearTickCallback()

        presenter.release()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // The back key is consumed (true is returned), so the close button and its dialog are
        // the only way out.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true
        } else {
            return false
        }
    }

    /**
     * Sending from the gift panel reopens the chat through the presenter.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: GiftPanelSendEvent) {
        presenter.onChatOpen()
    }

    /**
     * Number of consecutive CheckRoomMode events whose mode is not "sweetModelA".
     */
    var count = 0

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onModeChaged(mode: CheckRoomMode) {
        MDLog.e("onModeChaged", mode.roomMode)
        if (!StringUtils2.isEqual(mode.roomMode, "sweetModelA")) {
            count++
            if (count > 5) {
                finish()
            }
        } else {
            count = 0
        }
    }

    /**
     * Stores the speaker mode and sets the other user's mic indicator. This is the reverse of
     * toggleMute: if the other user is seat "0", the seller indicator changes.
     */
    override fun setRemoteMicStatus(isOpen: Boolean) {
        VChatRoomHandlerInstance.getInstance().isSpeakerMode = isOpen

        if (StringUtils2.isEqual(mRoomSeatInfo?.seatid, "0")) {

            findViewById<ImageView>(R.id.iv_mic_status_seller).setImageResource(if (isOpen) R.drawable.icon_remote_mic_open else R.drawable.icon_remote_mic_close)
        } else {
            findViewById<ImageView>(R.id.iv_mic_status_buyer).setImageResource(if (isOpen) R.drawable.icon_remote_mic_open else R.drawable.icon_remote_mic_close)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: SweetRoomEvent) {

        val category = event.getCategory()
        val cat = Integer.parseInt(category)

        val fragment = GiftPanelDialogFragment.newInstance(
            roomId,
            sweetId,
            "",
            "sweetModelA",
            "paysource008",
            cat,
            true,
            hostId,
            this
        )

        if (fragment != null) {
            fragment.setSceneStat(sweetId, hostId)
            val hongniangId = event.getToUserId()
            fragment.setRoomInfoWithMode(
                hongniangId,
                "sweetModelA",
                "", "",
                "fjxq0081", "1",
                0, false, false
            )

            fragment.sendGift(event.getToUserId(), "", event.getGiftId(), roomId, "1", event.getCategory(), 1) { _, _ ->
            }
        }



    }


}
