/*
 * Drives a five-seat room screen. It inflates a data-bound layout, maps seat views 0 to 4 onto the
 * seat map kept by the base fragment, and redraws them from a RoomResponse in setData. Room
 * changes arrive as EventBus events, mainly RoomMessageEvent, whose eventid picks a branch that
 * edits the seat map, the host, seat, mic and applying flags, the message list or the effect
 * queues, often through the presenter. Taps land in onClick and mostly open dialogs or call the
 * presenter. Gift and entry effects play one at a time from giftQueue and angelQueue, and the head
 * of each queue is the item on screen.
 */
package com.pelrotia.matchmaker.hongniang.fragment

import android.annotation.SuppressLint
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.FrameLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.cosmos.mdlog.MDLog
import com.google.gson.Gson
import com.talvetra.baseroom.RoomEngine
import com.talvetra.baseroom.gift.bean.GiftReceiver
import com.talvetra.baseroom.gift.bean.GiftSenderBean
import com.talvetra.baseroom.gift.bean.SendGiftInfoBean
import com.talvetra.baseroom.gift.widget.VideoEffectView
import com.talvetra.baseroom.utils.text.ColorTextHelper
import com.talvetra.framework.utils.StatusBarUtils
import com.talvetra.framework.utils.UIUtils
import com.talvetra.mmutil.toast.Toaster
import com.talvetra.svgaplayer.SVGAAnimListenerAdapter
import com.talvetra.svgaplayer.bean.InsertImgBean
import com.talvetra.svgaplayer.bean.InsertTextBean
import com.talvetra.svgaplayer.view.MomoSVGAImageView
import com.pelrotia.matchmaker.AppHolder
import com.pelrotia.matchmaker.R
import com.pelrotia.matchmaker.bean.BannerBean
import com.pelrotia.matchmaker.bean.BroadViewClickBean
import com.pelrotia.matchmaker.bean.ChargeBannerBean
import com.pelrotia.matchmaker.bean.EmptyRoomBean
import com.pelrotia.matchmaker.bean.GiftGiftRechargeItem
import com.pelrotia.matchmaker.bean.GuardGIftBean
import com.pelrotia.matchmaker.bean.GuardListResponse
import com.pelrotia.matchmaker.bean.RechargeEvent
import com.pelrotia.matchmaker.bean.RefreshSeatInfo
import com.pelrotia.matchmaker.bean.RoomRedBagDetailBean
import com.pelrotia.matchmaker.bean.RoomResponse
import com.pelrotia.matchmaker.bean.RouletteSwitchBean
import com.pelrotia.matchmaker.bean.User
import com.pelrotia.matchmaker.view.banner.listener.BannerClickListener
import com.pelrotia.matchmaker.bean.eventbean.AngelBean
import com.pelrotia.matchmaker.bean.eventbean.AttentionRoomEvent
import com.pelrotia.matchmaker.bean.eventbean.EnterRoomEvent
import com.pelrotia.matchmaker.bean.eventbean.GiftEffect
import com.pelrotia.matchmaker.bean.eventbean.GiftPanelSendEvent
import com.pelrotia.matchmaker.bean.eventbean.GotoRoomEvent
import com.pelrotia.matchmaker.bean.eventbean.RoomMessageEvent
import com.pelrotia.matchmaker.bean.eventbean.RoomShowGiftPanelEvent
import com.pelrotia.matchmaker.bean.eventbean.ShowGiftPanelEvent
import com.pelrotia.matchmaker.bean.eventbean.SuperBuyDestory
import com.pelrotia.matchmaker.databinding.ActivityRoomBuySuperBinding
import com.pelrotia.matchmaker.hongniang.HiGameKit
import com.pelrotia.matchmaker.hongniang.HnConstants
import com.pelrotia.matchmaker.hongniang.activity.CommonRoomActivity
import com.pelrotia.matchmaker.hongniang.activity.ModifyNameActivity
import com.pelrotia.matchmaker.hongniang.activity.VideoCallActivity
import com.pelrotia.matchmaker.hongniang.bean.ReportUserEvent
import com.pelrotia.matchmaker.hongniang.dialogfragment.ApplyDialogFragment
import com.pelrotia.matchmaker.hongniang.dialogfragment.FristPayRewardDialogFragment
import com.pelrotia.matchmaker.hongniang.dialogfragment.GiftPanelDialogFragment
import com.pelrotia.matchmaker.hongniang.dialogfragment.OnlineFriendListDialog
import com.pelrotia.matchmaker.hongniang.dialogfragment.ProfileCardDialog
import com.pelrotia.matchmaker.hongniang.dialogfragment.ReportDialogFragment
import com.pelrotia.matchmaker.hongniang.dialogfragment.RoomDetailDialog
import com.pelrotia.matchmaker.hongniang.dialogfragment.SendGfitDialogFragment
import com.pelrotia.matchmaker.hongniang.dialogfragment.SetCpddDialogFragment
import com.pelrotia.matchmaker.hongniang.dialogfragment.ShareDialog
import com.pelrotia.matchmaker.hongniang.dialogfragment.TakeRedBagFragment
import com.pelrotia.matchmaker.hongniang.manager.RoomCacheManager
import com.pelrotia.matchmaker.hongniang.manager.RoomReportManager
import com.pelrotia.matchmaker.hongniang.mvp.contract.BaseRoomContract
import com.pelrotia.matchmaker.hongniang.mvp.presenter.impl.SuperBuyRoomPresenter
import com.pelrotia.matchmaker.hongniang.socket.room.ImEvent
import com.pelrotia.matchmaker.hongniang.utils.PrefUtils
import com.pelrotia.matchmaker.hongniang.utils.RoomEnterHelper
import com.pelrotia.matchmaker.hongniang.view.dialog.DialogUtils
import com.pelrotia.matchmaker.hongniang.view.floatwindow.FloatWindowManager
import com.pelrotia.matchmaker.image.ImageLoader
import com.pelrotia.matchmaker.innergoto.constant.ListHelper
import com.pelrotia.matchmaker.jump.helper.GotoHelper
import com.pelrotia.matchmaker.mk.KeyboardUtils
import com.pelrotia.matchmaker.net.ApiHelper
import com.pelrotia.matchmaker.net.Exception.ApiException
import com.pelrotia.matchmaker.net.response.BaseResponse
import com.pelrotia.matchmaker.net.response.ResponseTransformer
import com.pelrotia.matchmaker.net.schedulers.TheadHelper
import com.pelrotia.matchmaker.util.AngelHelper
import com.pelrotia.matchmaker.util.ClickUtils
import com.pelrotia.matchmaker.innergoto.constant.CollectionUtils
import com.talvetra.framework.utils.DisplayUtils
import com.pelrotia.matchmaker.util.FirstRechargeHelper
import com.pelrotia.matchmaker.util.NumberUtils
import com.pelrotia.matchmaker.util.RoomTextUtils
import com.pelrotia.matchmaker.util.StatisticsUtils
import com.pelrotia.matchmaker.util.StringUtils
import com.pelrotia.matchmaker.util.SwitchEnum
import com.pelrotia.matchmaker.util.SwitchManager
import com.pelrotia.matchmaker.util.UrlUtils
import com.pelrotia.matchmaker.view.RoomBuyView
import com.pelrotia.matchmaker.view.banner.LogBannerRoom
import com.pelrotia.matchmaker.widget.widgetimpl.model.YoungModeUtil
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import kotlinx.android.synthetic.main.activity_room_buy_super.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject
import org.libpag.PAGFile
import java.util.ArrayList
import java.util.HashMap
import java.util.LinkedList
import java.util.concurrent.TimeUnit

/**
 * Serves both as the room view, implementing the base fragment's hooks, and as the one click
 * listener for its buttons. onClick tells the buttons apart by id, mixing ids from the app R class
 * and the com.pelrotia.xinpei R class.
 */
class SuperBuyFragment : BaseRoomFragment(), View.OnClickListener {

    /**
     * Set when a dissolve event for this room arrives. On the non-host path, updateRoomInfo reads
     * it once: it shows the closed-room view instead of leaving, then clears the flag.
     */
    var isDissolved = false

    /**
     * Assigned in setLayoutId, and every view access below goes through it, so nothing that
     * touches bind may run before the layout is inflated.
     */
    lateinit var bind: ActivityRoomBuySuperBinding

    /**
     * Holds the one-second seat ticker subscribed in setData. Each setData call disposes the old
     * ticker first, so refreshes do not stack tickers, and onDestroy disposes the last one.
     */
    private var mDisposable: Disposable? = null
    /**
     * Stays null until the first banner response that has entries. It then points at
     * bind.bannerRoom, which is made visible and started only on that first assignment.
     */
    private var mBanner: LogBannerRoom? = null
    /**
     * Assigned only when a switch response has rouletteSwitch == 1, so a response with the switch
     * off leaves any earlier value in place. The iv_carnie click and the banner builder both read
     * it.
     */
    private var mRoulette: RouletteSwitchBean? = null
    /**
     * Maps seat index to seat view and is filled for keys 0 to 4 in initView. The seat loops in
     * this class index it with the same keys, and onDestroy clears it.
     */
    val onlineMapView = SparseArray<RoomBuyView>()

    /**
     * Looked up and sized lazily by initVideoEffectView. showGiftAnim fills its insert slots for
     * type 0 effects.
     */
    private var svgaImageView: MomoSVGAImageView? = null //礼物动画展示框

    /**
     * Time of the last accepted volume update, in milliseconds. setAudioVolumeSpeakers ignores
     * calls that arrive within 500 ms of it.
     */
    private var currentTime = 0L
    val record: MutableList<Int> = ArrayList()
    /**
     * Taken from the 521 event. closeRoomForSweet passes it to the activity before closing.
     */
    var sweetRoomId: String = ""

    /**
     * Created once by initVideoEffectView and added to the effect area when it is not already
     * there. It is removed again when the queue drains or playback fails.
     */
    private var videoEffectView: VideoEffectView? = null

    /**
     * Pending full-screen effects. The head is the effect currently playing and stays in the queue
     * until onVideoEffectComplete polls it, so an empty queue means nothing is playing.
     */
    private val giftQueue = LinkedList<GuardGIftBean>()

    /**
     * Inflates the layout with no parent and without attaching it, then returns the root to the
     * base fragment. EventBus registration happens here, so the subscriber methods below receive
     * events from creation until onDestroy unregisters.
     */
    override fun setLayoutId(inflater: LayoutInflater): View {
        StatisticsUtils.onEvent("p_dateroom")
        bind = DataBindingUtil.inflate(
            inflater,
            R.layout.activity_room_buy_super,
            null,
            false
        )
        EventBus.getDefault().register(this)
        return bind.root
    }

    /**
     * Runs the base setup first. This screen answers showFloatView with only a toast, so any
     * floating window still showing is closed here. The video container is given to the room
     * engine only while the room activity is neither destroyed nor finishing.
     */
    override fun initDataForCommon() {
        super.initDataForCommon()
        if (FloatWindowManager.isShowing()) {
            FloatWindowManager.dismiss(AppHolder.getContext())
        }
        getRoomActivity()?.let {
            if (!it.isDestroyed && !it.isFinishing) {
                getRoomEngine()?.setVideoContainer(getRoomActivity()!!.getVideoContainer())
            }
        }
    }

    /**
     * 初始化界面
     */
    override fun initView() {
        // The seat count of 5 matches the five seat views put into onlineMapView below and the
        // 0..4 loops used throughout the class.
        RoomCacheManager.getInstance().setSeatCount(5)
        // Pushes the content below the status bar with a top margin. The close-room layer gets the
        // same height as top padding instead.
        val params = bind.rlContent.layoutParams as ViewGroup.MarginLayoutParams
        params.topMargin = StatusBarUtils.getStatusBarHeight(AppHolder.getContext())
        bind.rlContent.layoutParams = params
        bind.rlCloseRoom.setPadding(0, StatusBarUtils.getStatusBarHeight(AppHolder.getContext()), 0, 0)
        onlineMapView.put(0, bind.friendviewZero)
        onlineMapView.put(1, bind.friendviewOne)
        onlineMapView.put(2, bind.friendviewTwo)
        onlineMapView.put(3, bind.friendviewThree)
        onlineMapView.put(4, bind.friendviewFour)
        initListener()
    }

    /**
     * Shows the sweet-love pair while the remaining time, parsed as a long, is positive. Otherwise
     * it restores the placeholder images and shows the default time followed by s.
     */
    override fun updateSweetView(loveBean: RoomResponse.SweetLoveBean) {
        if (NumberUtils.parseLong(loveBean.loveTimeRemain) > 0) {
            ImageLoader.load(
                activity,
                loveBean.getLoveAvatar,
                sweet_love_left
            )
            ImageLoader.load(
                activity,
                loveBean.sendLoveAvatar,
                sweet_love_right
            )
            setDefaultLoveTime(loveBean.defaultLoveTime)
            if (NumberUtils.parseLong(loveBean.loveTimeRemain) > 0) {
                // Only one countdown loop should run. If the count is still above zero, a loop is
                // already reposting itself, so only the value is replaced; otherwise the value is
                // set and a new loop starts. Example: remaining 3 with no loop running sets 3,
                // countDownSweetTime shows 2s at once, then 1s and 0s a second apart, and at -1 it
                // resets the view.
                if (getSweetCountDown() > 0) {
                    setSweetCountDown(NumberUtils.parseLong(loveBean.loveTimeRemain))
                } else {
                    setSweetCountDown(NumberUtils.parseLong(loveBean.loveTimeRemain))
                    countDownSweetTime()
                }
            }
        } else {
            sweet_love_left?.setImageResource(R.drawable.icon_sweet_love_left)
            sweet_love_right?.setImageResource(R.drawable.icon_sweet_love_right)
            tv_sweet_countdown?.text = "${loveBean.defaultLoveTime}s"
        }
    }

    /**
     * Ticks once a second by reposting itself on the countdown text view. It decrements first,
     * then either resets the pair once the count drops below zero or shows the new count and
     * schedules the next tick. When the room is closed it returns before posting, which ends the
     * loop.
     */
    private fun countDownSweetTime() {
        if (isRoomClosed()) return
        setSweetCountDown(getSweetCountDown() - 1)
        if (getSweetCountDown() < 0) {
            sweet_love_left?.setImageResource(R.drawable.icon_sweet_love_left)
            sweet_love_right?.setImageResource(R.drawable.icon_sweet_love_right)
            tv_sweet_countdown?.text = "${getDefaultLoveTime()}s"
            return
        }
        tv_sweet_countdown?.text = getSweetCountDown().toString() + "s"
        tv_sweet_countdown?.postDelayed({ countDownSweetTime() }, 1000)
    }

    override fun initPresenter(): BaseRoomContract.IRoomPresenter {
        return SuperBuyRoomPresenter()
    }

    override fun getOnlineView(): RecyclerView {
        return bind.rvOnline
    }

    override fun getMessageView(): RecyclerView {
        return bind.rvImMessage
    }

    /**
     * Moves the input bar up by the keyboard height with zero duration, so it sits just above the
     * keyboard without a visible slide.
     */
    override fun keyBoarShow(rootViewVisibleHeight: Int, keyboardHeight: Int) {
        bind.inputLayout.animate().translationY(-keyboardHeight.toFloat()).setDuration(0).start()
        bind.inputLayout.visibility = View.VISIBLE
    }

    /**
     * Clears the keyboard flag before the activity checks, so the flag is reset even while the
     * activity is finishing. The bar slides back and hides only while the activity is alive.
     */
    override fun keyBoardHide(rootViewVisibleHeight: Int, keyboardHeight: Int) {
        setKeyboardShow(false)
        if (activity == null || requireActivity().isFinishing) return
        if (requireActivity().isDestroyed) return
        bind.inputLayout.animate().translationY(0f).start()
        bind.inputLayout.visibility = View.GONE
    }

    /**
     * Collapsing this room into a floating window is refused; the request only shows a toast.
     */
    override fun showFloatView() {
        Toaster.show("当前玩法不支持收起房间")
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun initListener() {
        bind.btnSendMessage.setOnClickListener(this)
        bind.ivApplyList.setOnClickListener(this)
        bind.btnApplyupseat.setOnClickListener(this)
        bind.tvRoomText2.setOnClickListener(this)
        // In the mode that hides recharge entries, both the room box and the carnie button are
        // hidden, and the box gets no listener.
        if (YoungModeUtil.isHideRechargeEnter()) {
            bind.ivRoomBox.visibility = View.GONE
            bind.ivCarnie.visibility = View.GONE
        } else {
            bind.ivRoomBox.visibility = View.VISIBLE
            bind.ivRoomBox.setOnClickListener(this)
        }
        bind.ivRoomShare.setOnClickListener(this)
        bind.tvComplete.setOnClickListener(this)
        bind.ivClose.setOnClickListener(this)
        bind.ivCloseRoom.setOnClickListener(this)
        bind.tvRoomReport.setOnClickListener(this)
        bind.tvRoomNameModify.setOnClickListener(this)
        bind.llParentMenu.setOnClickListener(this)
        bind.ivApplyList.setOnClickListener(this)
        bind.ivOpenCloseMic.setOnClickListener(this)
        bind.tvOnlineNumFriend.setOnClickListener(this)
        bind.tvRoomRevert.setOnClickListener(this)
        bind.tvRoomClose.setOnClickListener(this)
        bind.ivRoomTitleAvatar.setOnClickListener(this)
        bind.ivFirstRecharge1.setOnClickListener(this)
        bind.ivFirstRecharge2.setOnClickListener(this)
        bind.tvAttentionRoom.setOnClickListener(this)
        bind.ivRankCpdd.setOnClickListener(this)
        bind.rlSweetLoveValue.setOnClickListener(this)
        // Avatar taps in the message list open the profile card for that user id.
        messageAdapter.setOnAvatarClickListener {
            showProfileCard(it)
        }
        // Touching the input bar closes an open keyboard. Returning false leaves the touch
        // unconsumed, so the bar's normal touch handling still runs.
        bind.inputLayout.setOnTouchListener { _, _ ->
            if (isKeyboardShow()) {
                KeyboardUtils.hideKeyboard(getRoomActivity())
            }
            return@setOnTouchListener false
        }
        // Tapping an online user opens the profile card. The item is cast to
        // GuardListResponse.Infos, and a null item passes a null uid.
        getOnlineAdapter().setOnItemClickListener { adapter, view, position ->
            val record = getOnlineAdapter().getItem(position) as GuardListResponse.Infos?
            ProfileCardDialog.newInstance(
                getRoomId(),
                record?.uid,
                getRoomResponse()?.owner,
                true
            ).show(childFragmentManager)
        }
    }

    /**
     * 显示用户卡片
     */
    private fun showProfileCard(uid: String?) {
        ProfileCardDialog.newInstance(getRoomId(), uid, getRoomResponse()?.owner, true)
            .show(childFragmentManager)
    }

    private fun insertAtUser(message: RoomMessageEvent) {
        bind.etMessage.setText("@" + message.name + " ")
        getAtUserParams()["name"] = "@" + message.name
        getAtUserParams()["uid"] = message.uid
        bind.etMessage.setSelection(bind.etMessage.text.length)
        showInputBox()
    }

    /**
     * 点击事件
     *
     * @param v
     */
    override fun onClick(v: View) {

        when (v.id) {
            // Switches local audio through the presenter based on the current mic flag. This
            // branch changes neither the flag nor the icon; the 505 branch of onMessageEvent
            // updates both.
            com.pelrotia.xinpei.R.id.iv_open_close_mic -> //开关麦
                if (isMicOpen()) {
                    getPresenter().setAudioEnabled(false)
                } else {
                    getPresenter().setAudioEnabled(true)
                }
            com.pelrotia.xinpei.R.id.btn_sendMessage -> {
                // Emptiness is judged on the trimmed text, but the untrimmed text is what gets
                // sent, so leading and trailing spaces are kept. Input made only of spaces or
                // control characters does nothing.
                val text: String = bind.etMessage.getText().toString()
                val content: String = text.trim { it <= ' ' }
                if (!StringUtils.isEmpty(content)) {
                    bind.etMessage.setText("")
                    KeyboardUtils.hideKeyboard(getRoomActivity())
                    sendMessage(text)
                }
            }

            com.pelrotia.xinpei.R.id.ll_parent_menu -> bind.llParentMenu.visibility = View.GONE

            // Refreshes the sweet-love data, then opens the sweet-love page formatted with this
            // room id.
            com.pelrotia.xinpei.R.id.rl_sweet_love_value -> {
                refreshSweetLoveInfo()
                GotoHelper.action(
                    context,
                    UrlUtils.format(HnConstants.SWEET_LOVE_URL, getRoomId())
                )
            }

            com.pelrotia.xinpei.R.id.tv_room_text2 -> showInputBox()

            // Follows only when the room's followRoom flag is not "1"; a null flag counts as not
            // followed. Hiding the button is left to onAttentionRoomEvent and dismissAttention.
            R.id.tv_attention_room -> {
                val ext = getRoomResponse()?.ext?.followRoom
                if (!ext.equals("1")
                ) {
                    getPresenter().followRoom()
                    StatisticsUtils.onEvent("c_newroom_followroom")
                }
            }

            // Opens the report dialog with the room name, the owner and the report messages
            // serialised to JSON by Gson, then closes the menu.
            com.pelrotia.xinpei.R.id.tv_room_report -> {
                ReportDialogFragment.newInstance(
                    getRoomResponse()?.ext?.showName,
                    getRoomResponse()?.owner,
                    getRoomId(),
                    Gson().toJson(getReportMessages()),
                    true
                )?.show(childFragmentManager)
                bind.llParentMenu.visibility = View.GONE
            }

            // Opens name editing with the current show name, then closes the menu.
            com.pelrotia.xinpei.R.id.tv_room_name_modify -> {
                ModifyNameActivity.start(
                    getRoomActivity() as AppCompatActivity,
                    getRoomId(),
                    getRoomResponse()?.ext?.showName
                )
                bind.llParentMenu.visibility = View.GONE
            }

            com.pelrotia.xinpei.R.id.tv_room_revert -> bind.llParentMenu.visibility = View.GONE

            // Closes the menu first, then runs closeRoomForButton. That method may only dismiss
            // the gift panel or ask for confirmation rather than leave at once.
            com.pelrotia.xinpei.R.id.tv_room_close -> {
                bind.llParentMenu.visibility = View.GONE
                closeRoomForButton()
            }

            com.pelrotia.xinpei.R.id.iv_close_room -> hideRoom()

            com.pelrotia.xinpei.R.id.iv_room_share -> {
                if (getRoomResponse() == null) return
                ShareDialog.newInstance(getRoomResponse(), true).show(childFragmentManager)
            }

            // Opens the lover ranking web page through ARouter, with HnConstants.ROOM_LOVER
            // formatted with the room id.
            R.id.iv_rank_cpdd -> {
                StatisticsUtils.onEvent("c_dateroomlist")
                ARouter.getInstance().build("/MKWeb/activity").withString(
                    "param_start_url", String.format(
                        HnConstants.ROOM_LOVER,
                        getRoomResponse()?.roomId
                    )
                )
                    .navigation()
            }

            com.pelrotia.xinpei.R.id.iv_room_box ->
                //房间宝箱
            {
                // Gifts from the room box go to whoever sits in seat 0, so an empty seat 0 shows a
                // toast and stops. A dead activity or a missing gift panel also stops the branch.
                // Otherwise the panel is shown and given seat 0 as its target.
                if (getSeatMap()[0] == null) {
                    Toaster.show("房间未营业，不能送礼~")
                    return
                }
                if (getRoomResponse() == null) return
                StatisticsUtils.onEvent("c_sp010")
                getRoomActivity()?.let {
                    if (it.isDestroyed || it.isFinishing) {
                        return@let
                    }
                    val giftPanel =
                        getGiftPanel() ?: return
                    giftPanel.show(getRoomActivity()!!.supportFragmentManager)
                    giftPanel.setTargetInfo(
                        getSeatMap()[0]?.uid,
                        getSeatMap()[0]?.avatar,
                        getSeatMap()[0]?.name,
                        "fjxq008",
                        "3",
                        1,
                        isRoomManager(),
                        getRoomResponse()?.ext?.isOpenPackageGift ?: false
                    )
                }
            }

            // Works only after FirstRechargeHelper has supplied an item through onRechargeItem. It
            // opens the first-pay reward dialog with the item's product id, price and coin.
            R.id.iv_first_recharge1 -> {
                if (getRechargeItem() == null) return
                FristPayRewardDialogFragment.newInstance(
                    getRechargeItem()?.product_id,
                    getRechargeItem()?.price,
                    getRechargeItem()?.coin
                ).show(childFragmentManager)
            }

            // Targets the first entry of roomSeatInfos, which follows list order and is not
            // necessarily seat 0. Nothing opens when that entry is null or the activity is gone.
            R.id.iv_first_recharge2 -> {
                if (getRoomResponse() == null) return
                if (getRoomResponse()?.roomSeatInfos!!.size <= 0) return
                if (getRoomResponse() == null) return
                if (getRoomResponse()?.roomSeatInfos!!.size <= 0) return
                getRoomActivity()?.let {
                    if (it.isDestroyed || it.isFinishing) {
                        return@let
                    }
                    val giftPanel =
                        getGiftPanel() ?: return
                    val seat = getRoomResponse()?.roomSeatInfos?.get(0)
                    if (seat != null) {
                        giftPanel.show(getRoomActivity()!!.supportFragmentManager)
                        giftPanel.setTargetInfo(
                            seat.uid,
                            seat.avatar,
                            seat.name,
                            "fjxq008",
                            "3",
                            1,
                            isRoomManager(),
                            getRoomResponse()?.ext?.isOpenPackageGift ?: false
                        )
                    }
                }
            }

            // Both ids skip confirmation and close at once.
            com.pelrotia.xinpei.R.id.iv_close, com.pelrotia.xinpei.R.id.tv_complete -> closeRoom()

            // Needs a stored roulette with a goto link. The link is normalised by UrlUtils.fixGoto
            // before navigation.
            com.pelrotia.xinpei.R.id.iv_carnie -> {
                if (mRoulette == null) return
                if (TextUtils.isEmpty(mRoulette?.rouletteGoto)) return
                StatisticsUtils.onEvent("click_roombar_cube")
                GotoHelper.action(activity, UrlUtils.fixGoto(mRoulette?.rouletteGoto))
            }

            com.pelrotia.xinpei.R.id.iv_room_title_avatar -> RoomDetailDialog
                .newInstance(
                    getRoomId(),
                    getRoomResponse()?.owner
                ).show(childFragmentManager)

            // The online row, the apply-list icon and the member count all open the same member
            // list dialog with the superAuction source.
            com.pelrotia.xinpei.R.id.ll_online_parent, com.pelrotia.xinpei.R.id.iv_apply_list, com.pelrotia.xinpei.R.id.tv_online_num_friend -> //点击人数进入房间成员弹窗
                OnlineFriendListDialog.newInstance(
                    getRoomId(),
                    getRoomResponse()?.owner, true, "superAuction"
                ).show(childFragmentManager)
            // Picks a path by role in a fixed order: host first, then on seat, then applying, then
            // plain audience. In both confirm dialogs positiveClick is empty and the action runs
            // in negativeClick.
            com.pelrotia.xinpei.R.id.btn_applyupseat -> {
                if (isHost()) {
                    ApplyDialogFragment.newInstance(getRoomId(), getRoomResponse()?.owner, true)
                        .show(childFragmentManager)
                } else if (isOnSeat()) {
                    StatisticsUtils.onEvent("c_micoff")
                    DialogUtils.showConfirm(
                        getRoomActivity(),
                        "下麦",
                        "下麦将无法继续语音聊天和收礼物,确认要下麦吗？",
                        "再玩一会儿",
                        "下麦",
                        object : DialogUtils.OnDialogClickListener {
                            override fun positiveClick() {
                            }

                            override fun negativeClick() {
                                getPresenter().leaveSeat("0")
                            }
                        })
                } else if (isApplying()) {
                    DialogUtils.showConfirm(
                        getRoomActivity(),
                        "",
                        "正在申请约会，主持人同意后就能上麦参与约会，获得收益",
                        "我知道了",
                        "取消申请",
                        object : DialogUtils.OnDialogClickListener {
                            override fun positiveClick() {

                            }

                            override fun negativeClick() {
                                //取消申请
                                getPresenter().cancelApplyUpSeat()
                            }
                        })
                } else {
                    if (isHost()) return
                    StatisticsUtils.onEvent("c_mic_request")
                    // Applying for a seat always goes through this dialog; applyUpSeat(0) runs
                    // only from its onConfirm.
                    SetCpddDialogFragment
                        .newInstance(getRoomId(), object : SetCpddDialogFragment.OnConfirmListener {
                            override fun onConfirm() {
                                getPresenter().applyUpSeat(0)
                            }
                        })
                        .show(childFragmentManager)
                }
            }
        }
    }

    /**
     * Makes the edit text visible, focusable and focused before asking for the keyboard, which
     * attaches to the focused view. The flag set afterwards lets the touch listener and onDestroy
     * know the keyboard is open.
     */
    private fun showInputBox() {
        bind.inputLayout.visibility = View.VISIBLE
        bind.etMessage.isFocusable = true
        bind.etMessage.isFocusableInTouchMode = true
        bind.etMessage.requestFocus()
        KeyboardUtils.showKeyboard(
            getRoomActivity(),
            bind.etMessage
        )
        setKeyboardShow(true)
    }

    /**
     * Exit path for the close button. If the closed-room layer is up, it closes directly; if the
     * gift panel's dialog is showing, it only dismisses the panel and returns. Otherwise it builds
     * a confirm message by role (host, on seat, applying, audience), and a stored target room
     * replaces it with the go-to-room question.
     */
    override fun closeRoomForButton() {
        if (bind.rlCloseRoom.visibility == View.VISIBLE) {
            closeRoom()
            return
        }
        if (getGiftPanel()?.dialog != null) {
            if (getGiftPanel()?.dialog!!.isShowing) {
                getGiftPanel()?.dismiss()
                return
            }
        }
        var title = "确认要退出房间吗？"
        if (isHost())
            title = "确认要退出房间吗？"
        else if (isOnSeat())
            title = "退出房间后将结束连麦，确认退出房间吗？"
        else if (isApplying()) title = "你已申请连麦，退出房间后将自动取消申请，确认退出房间吗？"
        else title = "退出房间将结束语音交友，确认要退出房间吗？"

        if (StringUtils.isNotEmpty(getTargetRoomId())) {
            title = "是否前往对方所在聊天室？"
        }

        if (StringUtils.isNotEmpty(title)) DialogUtils.showConfirm(
            getRoomActivity(),
            "退出房间",
            title,
            "再玩一会儿",
            "确认退出",
            object : DialogUtils.OnDialogClickListener {
                override fun positiveClick() {

                }

                // A fast second tap is dropped, so leaveRoom is not sent twice.
                override fun negativeClick() {
                    if (ClickUtils.isFastClick()) {
                        return
                    }
                    getPresenter().leaveRoom("0")
                }
            })
        else if (bind.rlCloseRoom.visibility != View.VISIBLE) {
            getPresenter().leaveRoom("0")
        } else closeRoom()
    }

    /**
     * Hides the keyboard before the base teardown, while the activity can still be reached. It
     * then releases the gift panel and drops the reference, unregisters from EventBus to balance
     * setLayoutId, clears both seat maps and disposes the seat ticker.
     */
    override fun onDestroy() {
        if (isKeyboardShow()) {
            KeyboardUtils.hideKeyboard(getRoomActivity())
        }
        super.onDestroy()
        getGiftPanel()?.releasePanel()
        setGiftPanel(null)
        EventBus.getDefault().unregister(this)
        onlineMapView.clear()
        getSeatMap().clear()
        mDisposable?.let {
            if (!it.isDisposed) {
                it.dispose()
            }
        }
    }

    override fun firstRemoteVideoDecodedOfUid(uid: Long) {

    }

    /**
     * Writes the new seat list and name into the cached room response, then redraws everything
     * through setData with isRefresh true, so the welcome messages are not added again. With no
     * cached room, only the name label changes.
     */
    override fun setSeatInfos(response: RefreshSeatInfo?) {
        val room = RoomCacheManager.getInstance().getRoomResponse()
        if (room != null) room.roomSeatInfos = response?.roomSeatInfos
        bind.tvRoomName.setText(response?.roomName)
        room?.ext?.showName = response?.roomName
        if (room != null) setData(room, true)
    }

    override fun setOnlineData(onlineResponse: GuardListResponse) {
        getOnlineAdapter().setNewData(onlineResponse.infos)
        bind.tvOnlineNumFriend.setText(onlineResponse.total.toString())
    }

    /**
     * Posts to the end layout, so updateRoomInfo runs later from that view's UI thread queue.
     */
    override fun setTimeLongView(response: String) {
        bind.endLayout.post { updateRoomInfo(response) }
    }

    /**
     * Decides how the room ends. A host sees a summary page built from the JSON string, which must
     * hold weeklyGiftVal, userCount, currentGiftVal and ptime; a missing key or bad JSON throws
     * and falls back to closeRoom. A non-host sees the closed-room view once after a dissolve
     * event, and otherwise leaves through closeRoom.
     */
    private fun updateRoomInfo(s: String) {
        try {
            if (isHost()) {
                bind.endLayout.visibility = View.VISIBLE
                bind.rlContent.visibility = View.GONE
                bind.llParentMenu.visibility = View.GONE
                // The nv default avatar is swapped for the nan one only when ext.sex is "1".
                var defaultAvatar = R.drawable.avatar_default_all_nv
                if ("1" == getRoomResponse()?.ext?.sex) {
                    defaultAvatar = R.drawable.avatar_default_all_nan
                }
                ImageLoader.loadAvatar(
                    getRoomActivity(),
                    getRoomResponse()?.ext?.avatar,
                    bind.ivEndAvatar,
                    defaultAvatar
                )
                bind.tvEndName.text = HiGameKit.getInstance().user?.userProfile?.userName
                val jsonObject = JSONObject(s)
                val weeklyGiftVal = jsonObject.getDouble("weeklyGiftVal")
                val userCount = jsonObject.getLong("userCount")
                val currentGiftVal = jsonObject.getDouble("currentGiftVal")
                val ptime = jsonObject.getLong("ptime")
                // ptime is treated as seconds and formatted by getTime.
                bind.tvEndTime.text = "时长:" + getTime(ptime)
                bind.tvEndUserCount.text = userCount.toString() + " 人"
                bind.tvEndCurrentValue.text = getFormatValue(currentGiftVal) + " 元"
                bind.tvEndWeeklyValue.text = getFormatValue(weeklyGiftVal) + " 元"
            } else {
                if (isDissolved) {
                    isDissolved = false
                    setCloseView()
                } else {
                    closeRoom()
                }
            }
        } catch (e: Exception) {
            closeRoom()
        }
    }

    /**
     * Formats a number of seconds as minutes and seconds, each padded to two digits. Example: 125
     * gives 2 and 5, so "02:05". Minutes are not capped, so 6000 gives "100:00".
     */
    private fun getTime(time: Long): String {
        val minutes = time / 60
        val seconds = time % 60
        val builder = StringBuilder()
        if (minutes < 10) {
            builder.append("0").append(minutes)
        } else {
            builder.append(minutes)
        }
        builder.append(":")
        if (seconds < 10) {
            builder.append("0").append(seconds)
        } else {
            builder.append(seconds)
        }
        return builder.toString()

    }

    /**
     * Shortens a value using the 万 unit. Below 10000 it truncates, so 9999.7 gives "9999". From
     * 10000 to under 1e7 it keeps one truncated decimal: 123456 gives 12 and 3456 / 1000 = 3, so
     * "12.3万", while 50000 gives "5万" because a zero decimal is dropped. From 1e7 to under
     * 9.9999999e7 the decimal is dropped, so 12345678 gives "1234万". Any other value returns
     * "9999万+".
     */
    private fun getFormatValue(value: Double): String {
        if (0.0 <= value && value < 10000.0) {
            return value.toInt().toString()
        }
        if (10000.0 <= value && value < 1.0E7) {
            val tenThousands = (value / 10000).toInt()
            val thousands = (value % 10000 / 1000).toInt()
            return if (thousands == 0) {
                "${tenThousands}万"
            } else {
                "$tenThousands.${thousands}万"
            }
        }
        if (1.0E7 <= value && value < 9.9999999E7) {
            return "${(value / 10000).toInt()}万"
        }
        return "9999万+"
    }

    /**
     * Runs at most once per 500 ms. Each pass looks up, for seats 0 to 4, the volume entry keyed
     * by that seat's mid and hands it to the seat view. Empty seats and seats without a non-blank
     * entry are skipped.
     */
    override fun setAudioVolumeSpeakers(params: MutableMap<String, String>) {
        val now = System.currentTimeMillis()
        if (now - currentTime > 500) {
            currentTime = now
            for (i in 0 until 5) {
                if (getSeatMap()[i] == null || params[getSeatMap()[i]!!.mid].isNullOrBlank()) continue
                onlineMapView.get(i)?.setMicStart(params.get(getSeatMap()[i]!!.mid))
            }
        }
    }

    /**
     * Shows the count as "(n人)", the same format that setData and the 506 branch use.
     */
    override fun setApplyNum(num: Int) {
        bind.applyNum.setText("($num" + "人)")
    }

    override fun setPresenter(presenter: BaseRoomContract.IRoomPresenter?) {
    }

    /**
     * Rebuilds the whole screen from a room response. With isRefresh false (first load) it adds
     * the notice, announcement and self-entry lines to the adapter and to the cached list, and
     * plays entry effects. With isRefresh true it skips those and resets the apply count to 0.
     * Both paths create a new gift panel, refill the seat map, redraw the seats and role controls,
     * and restart the one-second ticker.
     */
    override fun setData(roomResponse: RoomResponse, isRefresh: Boolean) {
        setRoomType("11")
        setGiftPanel(
            GiftPanelDialogFragment.newInstance(
                roomResponse.roomId, roomResponse.owner, getSource(), "superAuction", "paysource008", 11022, true,
                RoomCacheManager.getInstance().getPanelParams(), activity
            )
        )
        // The first-recharge lookup is asynchronous. onRechargeItem runs when it answers and may
        // show the recharge icon.
        FirstRechargeHelper.request { show, item ->
            onRechargeItem(show, item)
        }
        setVipRoomFlag(roomResponse.ext?.vipRoomFlag)
        bind.rlContent.visibility = View.VISIBLE
        bind.endLayout.visibility = View.GONE
        // Stored before the rest runs, because the seat loop further down reads the response back
        // through getRoomResponse.
        setRoomResponse(roomResponse)
        bind.clNoticeFamily.setRoomInfo(this, roomResponse.ext, roomResponse.roomId)
        var defaultAvatar = R.drawable.avatar_default_all_nv
        if ("1" == roomResponse.ext?.sex) defaultAvatar = R.drawable.avatar_default_all_nan
        ImageLoader.loadWithFragment(this, roomResponse.ext?.avatar, bind.ivRoomTitleAvatar, defaultAvatar)
        ImageLoader.loadWithFragment(this, roomResponse.ext?.background, bind.ivBg, R.drawable.bg_buy_room)
        bind.tvRoomName.text = roomResponse.ext?.showName
        // Welcome lines are built only on first load. Each line goes to the adapter and to the
        // cached message list, which refreshData below reads back.
        if (!isRefresh) {
            val initMsg = RoomMessageEvent()
            initMsg.eventType = "notice"
            initMsg.tag = "1"
            initMsg.text = (RoomTextUtils.getNoticePrefix() + ":" + (roomResponse.ext?.chatNotice ?: ""))
            addMessage(initMsg)
            RoomCacheManager.getInstance().getMessages().add(initMsg)
            if (!StringUtils.isEmpty(roomResponse.ext?.roomNotice)) {
                val msg = RoomMessageEvent()
                msg.eventType = "notice"
                msg.text = ("房间公告:" + (roomResponse.ext?.roomNotice ?: ""))
                addMessage(msg)
                RoomCacheManager.getInstance().getMessages().add(msg)
            }
            val selfMsg = RoomMessageEvent()
            // An entry from a live red packet becomes a colored notice with tag "2"; any other
            // entry becomes a plain message.
            if (StringUtils.equals(getEnterSource(), "liveRedPacket")) {
                selfMsg.eventType = "notice"
                selfMsg.tag = "2"
                selfMsg.text =
                    (ColorTextHelper.getColorText(
                        "红包", HiGameKit.getInstance().currentUserName + " 通过红包进入房间",
                        "FE377F"
                    ))
            } else {
                selfMsg.eventType = "msg"
                selfMsg.text = ("进入房间")
            }

            val user: User? =
                HiGameKit.getInstance().user
            if (user?.userProfile != null) {
                selfMsg.iconBorder = user.userProfile.iconBorder
                selfMsg.iconUrl = user.userProfile.iconUrl
            }
            selfMsg.username = (HiGameKit.getInstance().currentUserName)
            selfMsg.sex = (HiGameKit.getInstance().currentUserSex)
            selfMsg.age = (HiGameKit.getInstance().currentUserAge)
            selfMsg.avatar = (HiGameKit.getInstance().currentUserAvatar)
            selfMsg.medals = roomResponse.ext?.medals
            selfMsg.identities = (roomResponse.ext?.identities)
            selfMsg.fromId = (HiGameKit.getInstance().currentUserHiID)
            selfMsg.uid = HiGameKit.getInstance().currentUserHiID
            addMessage(selfMsg)
            RoomCacheManager.getInstance().getMessages().add(selfMsg)
        }

        // The flags start from the cache. The seat loop below can then switch on the mic, seat and
        // host flags for the current user.
        setHost(RoomCacheManager.getInstance().isHost())
        setMicOpen(RoomCacheManager.getInstance().isMicOpen())
        setOnSeat(RoomCacheManager.getInstance().isOnSeat())
        setApplying(RoomCacheManager.getInstance().isApplying())

        // Reloads the adapter from the cached messages and scrolls to the last item.
        messageAdapter.refreshData(RoomCacheManager.getInstance().getMessages())
        bind.rvImMessage.scrollToPosition(messageAdapter.itemCount - 1)

        // The red packet animation starts hidden and repeats without end (-1). Tapping it logs a
        // click event and opens the packet dialog through checkRoomPacket(true).
        bind.pagRedBag.visibility = View.GONE
        bind.pagRedBag.setComposition(PAGFile.Load(resources.assets, "pag/take_redbag.pag"))
        bind.pagRedBag.setRepeatCount(-1)
        bind.pagRedBag.setOnClickListener {
            val params = HashMap<String, Any>()
            params["inner_source"] = "room"
            params["room_id"] = getRoomId() ?: ""
            StatisticsUtils.onEventParams("room_bonus_icon_click", params)
            checkRoomPacket(true)
        }
        // On refresh, the icon appears only if the server still reports a packet. On first load,
        // the response's liveRedPacketId decides.
        if (isRefresh) {
            bind.applyNum.text = String.format("(%d人)", 0)
            checkRoomPacket(false)
        } else {
            bind.applyNum.text = String.format("(%d人)", RoomCacheManager.getInstance().getApplyCount())
            if (StringUtils.isNotEmpty(roomResponse.ext.liveRedPacketId)) {
                val params = HashMap<String, Any>()
                params["inner_source"] = "room"
                params["room_id"] = getRoomId() ?: ""
                StatisticsUtils.onEventParams("room_bonus_icon_show", params)
                bind.pagRedBag.visibility = View.VISIBLE
                bind.pagRedBag.play()
            }
        }
        if (roomResponse.ext.roomStarValue != null) {
            bind.tvStarValue.text = getFormatValue(roomResponse.ext.roomStarValue.toDouble())
        }
        bind.tvOnlineNumFriend.text = roomResponse.onlineNum.toString()

        // Owner and master flags are only ever set to true here, so a response without them keeps
        // the earlier values. Master privilege also sets the global HnConstants.isMaster.
        val userRoomInfo = roomResponse.userRoomInfo
        if (userRoomInfo != null) {
            if (userRoomInfo.isOwner == 1) setOwner(true)

            if (userRoomInfo.hasMasterPrivilege == 1) {
                setMasterPrivilege(true)
                HnConstants.isMaster = true
            }
        }
        // The current user's own seat turns on the seat flag, sets the mic flag from vocieState
        // "1", and passes the seat index and audio state to the presenter. Seat "0" also makes the
        // user host.
        if (roomResponse.roomSeatInfos != null && !roomResponse.roomSeatInfos.isEmpty()) {
            for (bean in roomResponse.roomSeatInfos) {
                if (bean.uid == HiGameKit.getInstance().currentUserHiID) {
                    setMicOpen("1" == bean.vocieState)
                    setOnSeat(true)
                    getPresenter().setMicState(true, bean.seatid.toInt(), false)
                    getPresenter().setAudioEnabled("1" == bean.vocieState)
                    if (bean.seatid == "0") setHost(true)
                }
            }
        }
        // Fills the seat map keyed by seatid as an Int. Existing keys are overwritten, but seats
        // missing from the response are not removed. The uid in seat 0 becomes the cached host
        // uid.
        if (getRoomResponse() != null && getRoomResponse()!!.roomSeatInfos != null && !getRoomResponse()!!.roomSeatInfos.isEmpty()) {
            for (bean in getRoomResponse()!!.roomSeatInfos) {
                getSeatMap()[bean.seatid.toInt()] = bean
                if (bean.seatid == "0") RoomCacheManager.getInstance()
                    .setHostUid(bean.uid)
            }
        }
        updateSeatViews()
        // The host sees the mic button, the apply count, the rename entry and waiting empty seats.
        // Everyone else gets the exit label and empty seats by role: on seat closes them, applying
        // locks them, and plain audience sees waiting seats plus the tips when HiGameKit.isMan()
        // is false.
        if (isHost()) {
            bind.ivOpenCloseMic.visibility = View.VISIBLE
            // Before the presenter has joined, the count comes from candidateQueueLength on first
            // load and is 0 on refresh.
            if (!getPresenter().isJoined) {
                if (isRefresh) {
                    bind.applyNum.text = String.format("(%d人)", 0)
                } else {
                    bind.applyNum.text =
                        String.format("(%d人)", roomResponse.ext?.candidateQueueLength) // 候补人数
                }
            }
            bind.applyNum.visibility = View.VISIBLE
            bind.tvRoomReport.visibility = View.GONE
            bind.tvRoomNameModify.visibility = View.VISIBLE
            setEmptySeatsWaiting()
            bind.applyText.setText("免费上麦")
            bind.applyTips.visibility = View.GONE
        } else {
            bind.tvRoomNameModify.visibility = View.GONE
            bind.ivApplyList.visibility = View.GONE
            bind.tvRoomClose.text = ("退出房间")
            bind.applyNum.visibility = View.GONE
            bind.applyTips.visibility = View.GONE
            if (isOnSeat()) {
                bind.ivOpenCloseMic.visibility = View.VISIBLE
                bind.applyText.setText("结束连麦")
                setEmptySeatsClosed()
            } else if (isApplying()) {
                bind.applyText.setText("已申请")
                setEmptySeatsLocked()
            } else {
                setEmptySeatsWaiting()
                if (!HiGameKit.isMan()) bind.applyTips.visibility = View.VISIBLE
            }
        }

        //房间排行
        bind.bannerRank.setOnBannerClickListener(object : BannerClickListener {
            // Clicks on the rank banner open the rank page of this response, unless the tap is a
            // fast repeat.
            override fun onItemClick(position: Int) = openRoomRank(roomResponse, position)
        })
        if (SwitchManager.isOpen(SwitchEnum.RoomRankAB)) {
            bind.bannerRank.visibility = View.VISIBLE
            bind.bannerRank.setRank(roomResponse.ext.rank)
        } else {
            bind.bannerRank.visibility = View.GONE
        }
        updateMicToggle()
        reportSeatInfo()
        followRoomState(roomResponse)
        // Fetches the roulette switch first. The banner is refreshed on success and on failure
        // alike, so the recharge banner does not depend on this call succeeding.
        val rouletteCompose = ApiHelper.getApiService()
            .getRouletteSwitch("roombanner11", "", getRoomId()).compose(TheadHelper.applySchedulers())
        rouletteCompose.subscribe(
            Consumer<BaseResponse<*>> {
                setRouletteSwitch(it.data as RouletteSwitchBean?)
                refreshBannerInfo()
            }, Consumer<Throwable> {
                refreshBannerInfo()
            })
        // Ticks once a second on the schedulers from TheadHelper. The old subscription is disposed
        // before the new one, so repeated setData calls keep a single ticker. Errors are
        // swallowed.
        val observable = Observable.interval(1, TimeUnit.SECONDS)
            .compose(TheadHelper.applySchedulers())
        mDisposable?.dispose()
        mDisposable = observable.subscribe(
            Consumer<Long> { refreshSeatViews() },
            Consumer<Throwable> {}
        )
        refreshSweetLoveInfo()
        // 11022 is the same code passed to the gift panel above, and it is requested again on
        // every GiftPanelSendEvent.
        requestGiftPanelData("11022")
        // Entry effects play only on first load. dealEnterEffect handles the angel or URL effect,
        // then handleEnterEffect runs when an enterEffectMap has a resource URL, so both may be
        // queued.
        if (!isRefresh) {
            dealEnterEffect(roomResponse.ext)
            if (roomResponse.ext.enterEffectMap != null && StringUtils.isNotEmpty(roomResponse.ext.enterEffectMap.resourceUrl)) {
                val event = RoomMessageEvent()
                event.enterEffectMap = roomResponse.ext.enterEffectMap
                handleEnterEffect(event)
            }
        }
    }

    /**
     * Fetches the room's packet detail. With isJump true, a valid packet opens the take-red-bag
     * dialog; with false, it logs a show event and starts the icon. A response without a packet id
     * does nothing, and only ApiException errors show a toast.
     */
    private fun checkRoomPacket(isJump: Boolean) {
        ApiHelper.getApiService()
            .roomPacketDetail(getRoomId())
            .compose(TheadHelper.applySchedulers())
            .compose(ResponseTransformer.handleResult())
            .subscribe(
                Consumer<RoomRedBagDetailBean> {
                    if (it.liveRedPacket != null && StringUtils.isNotEmpty(it.liveRedPacket.id)) {
                        val activity = getRoomActivity()
                        if (activity == null || activity.isDestroyed || activity.isFinishing) {
                            return@Consumer
                        }
                        if (isJump) {
                            TakeRedBagFragment.newInstance(
                                it.liveRedPacket.id,
                                getRoomId(),
                                getRoomOwnerId()
                            )
                                .show(getRoomActivity()!!.supportFragmentManager)
                        } else {
                            val params = HashMap<String, Any>()
                            params["inner_source"] = "room"
                            params["room_id"] = getRoomId() ?: ""
                            StatisticsUtils.onEventParams("room_bonus_icon_show", params)
                            bind.pagRedBag.visibility = View.VISIBLE
                            bind.pagRedBag.play()
                        }
                    }
                },
                Consumer<Throwable> {
                    if (it is ApiException) {
                        Toaster.show(it.displayMessage)
                    }
                })
    }

    /**
     * Builds an entry event from the current user and queues it for the angel animation. It is
     * skipped when there is neither an effect URL nor an angel level above 0.
     */
    private fun dealEnterEffect(bean: RoomResponse.ExtBean) {
        if (!TextUtils.isEmpty(bean.enterEffectUrl) || bean.angelLv > 0) {

            //进入房间动效
            val event = RoomMessageEvent()
            event.username = (HiGameKit.getInstance().currentUserName)
            event.avatar = (HiGameKit.getInstance().currentUserAvatar)
            val user: User? =
                HiGameKit.getInstance().user
            if (user?.userProfile != null) {
                event.iconBorder = user.userProfile.iconBorder
                event.iconUrl = user.userProfile.iconUrl
            }
            event.angelLv = (bean.angelLv)
            event.enterEffectUrl = (bean.enterEffectUrl)
            showAngelComingView(event)
        }
    }

    /**
     * Builds the charge banner list, and is skipped entirely when recharge entries are hidden. A
     * roulette entry that is switched on and has an image goes first with id "-10000", followed by
     * the server's entries. An empty server list hides the banner if it already exists.
     */
    private fun refreshBannerInfo() {
        if (YoungModeUtil.isHideRechargeEnter()) {
            return
        }
        ApiHelper.getApiService()
            .getChargeBannerInfo(6).compose(ResponseTransformer.handleResult())
            .compose(TheadHelper.applySchedulers())
            .subscribe(Consumer<ChargeBannerBean> {
                if (it != null && !ListHelper.isEmpty(it.bannerConf)) {
                    // The banner is started only once, on the first non-empty response; later
                    // calls just replace its list.
                    if (mBanner == null) {
                        mBanner = bind.bannerRoom
                        mBanner?.visibility = View.VISIBLE
                        mBanner?.startTurning()
                    }
                    val bannerBeans = ArrayList<BannerBean>()
                    if (mRoulette?.rouletteSwitch == 1 && StringUtils.isNotEmpty(mRoulette?.rouletteImg) && !YoungModeUtil.isHideRechargeEnter()) {
                        bannerBeans.add(BannerBean(mRoulette!!.rouletteImg, mRoulette!!.rouletteGoto, "-10000"))
                    }
                    bannerBeans.addAll(it.bannerConf)
                    mBanner?.bannerListInfo = bannerBeans
                } else {
                    mBanner?.visibility = View.GONE
                }
            }, Consumer<Throwable> {
                it.printStackTrace()
            })
    }

    /**
     * The follow button is hidden when the room is already followed or the user owns it.
     */
    private fun followRoomState(roomResponse: RoomResponse?) {
        bind.tvAttentionRoom.visibility =
            if (roomResponse?.ext?.followRoom == "1" || isOwner()) View.GONE else View.VISIBLE
    }

    /**
     * seatId stays "" when the current user holds none of the keys 0..4. The first match
     * wins. The report is skipped while the seat map is empty.
     */
    private fun reportSeatInfo() {
        var seatId = ""
        val last = 4
        for (i in 0..last) {
            if (getSeatMap()[i]?.uid == HiGameKit.getInstance().currentUserHiID) {
                seatId = i.toString()
                break
            }
        }
        if (getSeatMap().size > 0) {
            RoomReportManager.getInstance().reportMicState(
                getRoomId(),
                getSeatMap()[0]?.uid,
                if (isOnSeat()) "3" else "4",
                getSource(),
                getRoomResponse()?.ext?.ownerSignId,
                getRoomResponse()?.ext?.signId,
                getRoomResponse()?.ext?.ownerGuildId,
                getRoomResponse()?.ext?.guildId,
                seatId
            )
        }
    }

    /**
     * 更新麦位状态
     */
    private fun updateSeatViews() {
        // Only occupied seats are redrawn here; the setEmptySeats methods set the empty seat
        // views. The response's ext.now, or 0, is passed to setNowTime.
        for (i in 0..4) {
            if (getSeatMap()[i] != null) {
                onlineMapView.get(i).setSeatInfo(getSeatMap()[i])
                onlineMapView.get(i).setNowTime(getRoomResponse()?.ext?.now ?: 0L)
            }
        }
    }

    /**
     * Puts every unoccupied seat view into state 4 and leaves occupied seats alone. The closed and
     * waiting variants below do the same with states 3 and 2.
     */
    private fun setEmptySeatsLocked() {
        for (i in 0..4) if (getSeatMap()[i] == null) onlineMapView.get(
            i
        ).setState(4)
    }

    /**
     * 刷新UI
     */
    private fun refreshSeatViews() {
        // Called by the one-second ticker. Every seat view, occupied or not, gets countdown().
        var i = 0
        while (i < 5) {
            onlineMapView.get(i).countdown()
            i++
        }
    }

    private fun setEmptySeatsClosed() {
        for (i in 0..4) if (getSeatMap()[i] == null) onlineMapView.get(
            i
        ).setState(3)
    }

    /**
     * 等待
     */
    private fun setEmptySeatsWaiting() {
        // Logs each empty seat index before setting it to state 2.
        for (i in 0..4) if (getSeatMap()[i] == null) {
            MDLog.e("SuperBuyFragment", getSeatMap()[i].toString() + "   " + i)
            onlineMapView.get(i).setState(2)
        }
    }

    /**
     * Picks the drawable from the mic flag, so call it after every change to the flag.
     */
    private fun updateMicToggle() {
        bind.ivOpenCloseMic.setImageResource(
            if (isMicOpen()) R.drawable.hongniang_ic_close_misc else R.drawable.hongniang_ic_open_misc
        )
    }

    /**
     * An empty-room notice goes straight to the closed-room view.
     */
    override fun seEmpty(message: EmptyRoomBean?) {
        setCloseView()
    }

    /**
     * Releases the presenter and clears the global master flag and the cached room before leaving.
     * If a call is pending with a receiver, that call is started on the way out. If a call is
     * already active, a toast shows and exitRoom is not reached.
     */
    override fun closeRoom() {
        getPresenter().release()
        HnConstants.isMaster = false
        RoomCacheManager.getInstance().clearRoom(null)
        if (hasPendingCall() && getRoomReceiver() != null) {
            if (HiGameKit.isCalling) {
                Toaster.show("正在通话中，无法进入")
                return
            }
            VideoCallActivity.startCallTrace(
                getRoomActivity(),
                getRoomReceiver()!!.remoteUid,
                getRoomReceiver()?.callTraceId,
                getRoomReceiver()?.lovePrice,
                getRoomReceiver()?.isPayer!!,
                getRoomReceiver()?.callType == 2,
                getRoomReceiver()?.time,
                getRoomReceiver()?.newbieText,
                getRoomReceiver()?.videoDesc,
                getRoomReceiver()?.entranceType
            )
        }
        exitRoom()
    }

    /**
     * Passes the sweet room id to CommonRoomActivity through setFinishGoSweetRoomActivity, then
     * closes as usual. Under any other activity it only closes.
     */
    override fun closeRoomForSweet() {
        if (getActivity() is CommonRoomActivity) {
            val commonRoomActivity: CommonRoomActivity = getActivity() as CommonRoomActivity
            commonRoomActivity.setFinishGoSweetRoomActivity(sweetRoomId, 0L)
            Toaster.show("约会成功，正在进入甜蜜约会")
        }
        closeRoom()
    }

    override fun closeRoomForMatch(roomEvent: RoomMessageEvent) {}

    override fun setVideoView(view: View?, pos: Int) {
    }

    /**
     * 上麦申请状态
     *
     * @param isUp 是否申请上麦
     */
    override fun setUpSeat(isUp: Boolean, source: String?) {
        // Keeps the applying flag and the apply button in step. Applying shows the applied label
        // and locks empty seats. Not applying restores the free label, shows the tips when
        // HiGameKit.isMan() is false and returns empty seats to waiting.
        setApplying(isUp)
        if (isUp) {
            Toaster.show("申请成功，等待主持人同意")
            bind.applyText.setText("已申请")
            setEmptySeatsLocked()
            bind.applyTips.visibility = View.GONE
        } else {
            bind.applyText.setText("免费上麦")
            if (!HiGameKit.isMan()) bind.applyTips.visibility = View.VISIBLE
            setEmptySeatsWaiting()
        }
    }

    override fun updateSeat(seatId: String, isFriend: Boolean) {

    }

    override fun updateSeatInfo(data: String?, seatId: String) {
    }

    override fun setMoneyApply(price: String) {
    }

    override fun setShareCode(price: String) {
    }

    override fun showProgressView() {
    }

    override fun dismissProgressView() {
    }

    /**
     * Fades the background out over 300 ms and keeps it faded. It hides the room content and
     * summary, shows the closed-room layer and puts a FriendRoomFragment with type 1 into it.
     * While this layer is visible, closeRoomForButton closes directly.
     */
    private fun setCloseView() {
        val animation = AlphaAnimation(1.0f, 0.0f)
        animation.duration = 300
        animation.fillAfter = true
        bind.ivBg.startAnimation(animation)
        bind.llParentMenu.visibility = View.GONE
        bind.rlCloseRoom.visibility = View.VISIBLE
        bind.rlContent.visibility = View.GONE
        bind.endLayout.visibility = View.GONE
        val fragment: Fragment = FriendRoomFragment()
        val bundle = Bundle()
        bundle.putInt("type", 1)
        fragment.arguments = bundle
        childFragmentManager.beginTransaction()
            .replace(R.id.fl_container_fragment, fragment)
            .commit()
    }

    /**
     * Broadcast taps navigate only for users who are not on a seat. Links containing
     * WebView_Page_Protocol go through UrlUtils.fixGoto first.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    override fun onBroadClickEvent(bean: BroadViewClickBean?) {
        if (bean != null && StringUtils.isNotEmpty(bean.getGoto()) && !isOnSeat()) {
            if (bean.getGoto()!!.contains("WebView_Page_Protocol")) {
                GotoHelper.action(
                    context,
                    UrlUtils.fixGoto(bean.getGoto())
                )
            } else {
                GotoHelper.action(context, bean.getGoto())
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    override fun onMessageEvent(event: GiftPanelSendEvent) {
        requestGiftPanelData("11022")
    }

    /**
     * Shows the panel with this fragment's child manager, while the other openings use the
     * activity's manager. The target comes from the event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    override fun onMessageEvent(event: RoomShowGiftPanelEvent) {
        getGiftPanel()?.show(childFragmentManager)
        getGiftPanel()?.setTargetInfo(
            event.userId,
            event.pic,
            event.userName,
            "fjxq0081",
            "1",
            event.to_role,
            isRoomManager(),
            getRoomResponse()?.ext?.isOpenPackageGift ?: false
        )
    }

    /**
     * The target room id is stored before the checks, so an empty id also clears it. For the same
     * room, the gift panel opens for that user and the target is cleared. For another room,
     * closeRoomForButton runs, and the stored target switches its prompt to the go-to-room
     * question.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    override fun onMessageEvent(event: GotoRoomEvent) {
        setTargetRoomId(event.roomId)
        if (StringUtils.isEmpty(event.roomId)) {
            Toaster.show("用户当前不在房间内～")
            return
        }
        if (StringUtils.equals(getRoomId(), getTargetRoomId())) {
            getOnlineAllPerson(event.uid)
            setTargetRoomId("")
        } else {
            closeRoomForButton()
        }
    }

    /**
     * Reads the join queue in one request with start 0 and limit 300, and opens the gift panel for
     * the first member whose uid matches. A non-empty list without the user shows a toast; an
     * empty list or an error shows nothing.
     */
    fun getOnlineAllPerson(remoteUid: String) {
        val params = HashMap<String, Any>()
        params["action"] = "queryCandidateQueueMember"
        params["queueName"] = "join"
        params["roomId"] = getRoomId() ?: ""
        params["start"] = 0
        params["limit"] = 300
        ApiHelper.getApiService()
            .queryCandidateQueueMember(params)
            .compose(ResponseTransformer.handleNoToast())
            .compose(TheadHelper.applySchedulers())
            .subscribe(Consumer<GuardListResponse> { infosBean ->
                if (CollectionUtils.isNotEmpty(infosBean.infos)) {
                    for (info in infosBean.infos) {
                        if (!StringUtils.equals(info.uid, remoteUid)) continue
                        val activity = getRoomActivity()
                        if (activity == null || activity.isDestroyed || activity.isFinishing) {
                            return@Consumer
                        }
                        getGiftPanel()?.let {
                            it.show(getRoomActivity()!!.supportFragmentManager)
                            it.setTargetInfo(
                                info.uid,
                                info.avatar,
                                info.name,
                                "fjxq008",
                                "2",
                                1,
                                isRoomManager(),
                                getRoomResponse()?.ext?.isOpenPackageGift ?: false
                            )
                        }
                        return@Consumer
                    }
                    Toaster.show("用户当前不在房间内～")
                }
            }, Consumer<Throwable> {
            })
    }

    /**
     * The user stays only when the event names this room, in which case the enter-room listener is
     * called. A null or different room id leaves the current room.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    override fun onEnterRoomEvent(event: EnterRoomEvent) {
        if (event.mRoomId == null) {
            getPresenter().leaveRoom("0")
            return
        }
        if (event.mRoomId.equals(getRoomId())) {
            RoomEnterHelper.getInstance().getListener()?.onEnterRoom(getRoomId())
        } else {
            getPresenter().leaveRoom("0")
        }
    }

    /**
     * Closes the gift panel, then opens the report dialog for the reported uid with an empty name
     * and false as the final flag.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    override fun onReportUserEvent(event: ReportUserEvent) {
        getGiftPanel()?.dismiss()
        ReportDialogFragment.newInstance(
            "",
            event.remoteUid,
            getRoomId(),
            Gson().toJson(getReportMessages()),
            false
        )
            ?.show(childFragmentManager)
    }

    /**
     * Acts only when the event has a gift id and the room activity is on top. The panel preselects
     * that gift and targets the first entry of roomSeatInfos.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    override fun onShowTargetGiftEvent(event: ShowGiftPanelEvent) {
        if (!StringUtils.isNotEmpty(event.giftId)) {
            return
        }
        if (HiGameKit.getTopActivity() is CommonRoomActivity) {
            val giftPanel: GiftPanelDialogFragment =
                getGiftPanel() ?: return
            val activity = getRoomActivity()
            if (activity == null || activity.isDestroyed || activity.isFinishing) return
            val seat = getRoomResponse()?.roomSeatInfos?.get(0)
            if (seat != null) {
                giftPanel.show(getRoomActivity()!!.supportFragmentManager)
                giftPanel.setTargetGiftId(event.giftId)
                giftPanel.setTargetInfo(
                    seat.uid,
                    seat.avatar,
                    seat.name,
                    "fjxq008",
                    "3",
                    1,
                    isRoomManager(),
                    getRoomResponse()?.ext?.isOpenPackageGift ?: false
                )
            }
        }
    }

    /**
     * Keeps followRoom in both ext and extendExt in step with the button: "1" hides it and "0"
     * shows it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    override fun onAttentionRoomEvent(event: AttentionRoomEvent) {
        if (event.isAttention) {
            bind.tvAttentionRoom.visibility = View.GONE
            getRoomResponse()?.ext?.followRoom = "1"
            getRoomResponse()?.extendExt?.followRoom = "1"
        } else {
            bind.tvAttentionRoom.visibility = View.VISIBLE
            getRoomResponse()?.ext?.followRoom = "0"
            getRoomResponse()?.extendExt?.followRoom = "0"
        }
    }

    /**
     * A status of -1 skips the banner refresh; any other status reloads it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    override fun onMessageEvent(event: RechargeEvent) {
        if (event.status == -1) return
        refreshBannerInfo()
    }

    /**
     * Handles one IM event in two stages. An eventType of "msg" is added to the list when
     * isShowMessage accepts it; at-messages get tag "2" and a default color when none is given.
     * Then a non-empty eventid is parsed to an Int and selects one branch below. A return inside a
     * branch ends the whole method.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    override fun onMessageEvent(event: RoomMessageEvent) {
        if (!TextUtils.isEmpty(event.eventType) && "msg" == event.eventType) {
            if (HiGameKit.getInstance().user != null && HiGameKit.getInstance().user.userAccount != null) {
                // A message whose fromId is the current account's uid stops the whole method,
                // including the eventid stage.
                if (StringUtils.equals(HiGameKit.getInstance().user.userAccount.uid, event.fromId)) {
                    return
                }
            }
            if (isShowMessage(event)) {
                if (!TextUtils.isEmpty(event.atName)) {
                    event.setTag("2")
                    if (TextUtils.isEmpty(event.atColor)) {
                        event.setAtColor("FFE51C")
                    }
                }
                handleAtMessage(event)
                addMessage(event)
            }
        }

        if (StringUtils.isEmpty(event.eventid)) return
        when (event.eventid.toInt()) {
            // Handles another user's entry. The event is rewritten into a red-packet notice or a
            // plain enter message and added. It then gets at most one entry effect, checked in the
            // order enterEffectMap, enterEffectUrl, angel level, and the room is refreshed and the
            // online count updated.
            1501 -> {
                if (isShowMessage(event) &&
                    HiGameKit.getInstance().currentUserHiID != event.uid
                ) {
                    if (StringUtils.equals(event.enterSource, "liveRedPacket")) {
                        event.eventType = ("notice")
                        event.tag = ("2")
                        event.text = ColorTextHelper.getColorText(
                            "红包", event.username + " 通过红包进入房间",
                            "FE377F"
                        )
                    } else {
                        event.eventType = "msg"
                        event.text = "进入房间"
                    }
                    addMessage(event)
                    if (event.enterEffectMap != null && StringUtils.isNotEmpty(event.enterEffectMap.resourceUrl)) {
                        handleEnterEffect(event)
                    } else if (!TextUtils.isEmpty(event.enterEffectUrl)) {
                        showAngelComingView(event)
                    } else if (event.angelLv > 0) {
                        showAngelComingView(event)
                    }

                    val info = GuardListResponse.Infos()
                    info.avatar = event.avatar
                    info.uid = event.uid
                    info.sex = event.sex
                    getPresenter().refreshRoom()
                    bind.tvOnlineNumFriend.text = event.onlineNum.toString()
                }
            }
            // Only the host's apply count changes here, whereas the 506 branch updates every user
            // and the cache.
            1507 -> {
                if (isHost()) {
                    bind.applyNum.text = String.format("(%d人)", event.num)
                }
            }
            506 -> {
                bind.applyNum.text = String.format("(%d人)", event.num)
                RoomCacheManager.getInstance().setApplyCount(event.num)
            }
            // Colored notice. analyzeType 1 swaps in analyzeText, and a color list takes
            // precedence over a single color. For a host, text containing 暂时不方便 is split on it,
            // and the part before becomes a rejection toast; for example, "A暂时不方便" gives "A".
            1515, 507 -> {
                if (isShowMessage(event)) {
                    event.eventType = "notice"
                    var text = event.text
                    if (event.analyzeType == 1) {
                        text = event.analyzeText
                    }
                    if (CollectionUtils.isNotEmpty(event.color_text_list)) {
                        event.setTag("2")
                        event.text = ColorTextHelper.getMultiColorText(event.color_text_list, text, event.gift_color)
                    } else {
                        event.setTag("2")
                        event.text = ColorTextHelper.getColorText(event.color_text, text, event.gift_color)
                    }
                    addMessage(event)
                    try {
                        if (isHost() && event.text != null && event.text.contains("暂时不方便")) {
                            val parts = Regex("暂时不方便").split(event.text, 0).toTypedArray()
                            if (parts.isNotEmpty()) {
                                Toaster.show(parts[0] + "拒绝了你的上麦邀请")
                            }
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
            // Shows the event text and leaves the room with the event's reason.
            1513 -> {
                Toaster.show(event.text)
                getPresenter().leaveRoom(event.reason)
            }
            // Drops the host controls first when hosting, then leaves the seat with the event's
            // reason.
            1509 -> {
                if (isHost()) {
                    setHost(false)
                    setApplyStateAudience()
                }
                getPresenter().leaveSeat(event.reason)
            }
            1506 -> {
            }
            // Refreshes the room and, when the user is on a seat, clears the event's seat through
            // handleSeatLeave. Then it posts SuperBuyDestory with 2 and the event uid.
            1528 -> {
                getPresenter().refreshRoom()
                if (isOnSeat()) {
                    handleSeatLeave(event)
                }
                EventBus.getDefault().post(SuperBuyDestory(2, event.uid))
            }
            // Accepts the seat invite at once, without a dialog.
            1508 -> getPresenter().confirmInviteUpSeat(event.seatid, "", "")
            // Asks before accepting an invite, naming the host from seat 0. The fast-click guard
            // drops a second accept, and refusing calls rejectInviteUpSeat.
            1523 -> {
                DialogUtils.showConfirm(
                    getRoomActivity(),
                    "邀请上麦",
                    String.format("主持人%s邀请你上麦参与约会", getSeatMap()[0]?.name),
                    "接受邀请",
                    "拒绝",
                    object : DialogUtils.OnDialogClickListener {
                        override fun positiveClick() {
                            if (ClickUtils.isFastClick()) {
                                return
                            }
                            StatisticsUtils.onEvent("c_mic_invite")
                            getPresenter().confirmInviteUpSeat(event.seatid, "", "")
                        }

                        override fun negativeClick() {
                            getPresenter().rejectInviteUpSeat(1, "")
                        }
                    })
            }
            // Only a dissolve for this room counts. isDissolved then makes updateRoomInfo show the
            // closed-room view for a non-host.
            1514 -> {
                if (getRoomId() == event.roomid) {
                    Toaster.show("房间已解散")
                    isDissolved = true
                    getPresenter().leaveRoom("3")
                }
            }
            // Builds a seat bean from the event and writes it to both the seat map and the seat
            // view at the parsed index, so seatid must parse to a number from 0 to 4. The voice
            // state starts as "1" and contributions start empty. A seatid of "0" also sets the
            // cached host uid.
            501 -> {
                if (TextUtils.isEmpty(event.seatid)) return
                if (event.seatid == "0") {
                    RoomCacheManager.getInstance().setHostUid(event.uid)
                }
                val seatInfo = RoomResponse.RoomSeatInfosBean()
                seatInfo.setName(event.name)
                seatInfo.setAvatar(event.avatar)
                seatInfo.setSeatid(event.seatid)
                seatInfo.setAge(event.age.toInt())
                seatInfo.setHeight(event.height)
                seatInfo.setLocation(event.city)
                seatInfo.setSex(event.sex)
                seatInfo.setUid(event.uid)
                seatInfo.setMid(event.mid)
                seatInfo.setRegion(event.region)
                seatInfo.setVocieState("1")
                seatInfo.setMakerLv(event.makerLv)
                seatInfo.setGiftId(event.giftId)
                seatInfo.setGiftPrice(event.giftPrice)
                seatInfo.setGiftIcon(event.giftIcon)
                seatInfo.setDateTime(event.dateTime)
                seatInfo.setDownSeatTime(event.downSeatTime)
                seatInfo.setDateType(event.dateType)
                seatInfo.setIconUrl(event.iconUrl)
                seatInfo.setIconBorder(event.iconBorder)
                seatInfo.setContributionList(ArrayList())
                getSeatMap()[event.seatid.toInt()] = seatInfo
                onlineMapView.get(event.seatid.toInt()).setSeatInfo(seatInfo)
                onlineMapView.get(event.seatid.toInt()).setNowTime(event.now)
                // For the current user: the seat and mic flags go on, and the live push is
                // triggered with its result and errors ignored. Seat 0 turns on host controls and
                // refreshes the room, while other seats show the end label. Empty seats then
                // close, the presenter gets the seat index and the seat is reported.
                if (getCurrentUid() == event.uid) {
                    setOnSeat(true)
                    setMicOpen(true)
                    updateMicToggle()
                    ApiHelper.getApiService()
                        .triggerStartLivePush("triggerStartLivePush", getRoomId(), 1)
                        .compose(TheadHelper.applySchedulers())
                        .subscribe(Consumer<String> { }, Consumer<Throwable> { })
                    if (event.seatid != null && event.seatid.toInt() == 0) {
                        setHoster()
                        setHost(true)
                        getPresenter().refreshRoom()
                    } else {
                        bind.applyText.setText("结束连麦")
                    }
                    bind.ivOpenCloseMic.visibility = View.VISIBLE
                    setEmptySeatsClosed()
                    getPresenter().setMicState(true, event.seatid.toInt(), false)
                    reportSeatInfo()
                }
            }
            // When seat 0 is vacated, a hosting user loses the host controls and the cached host
            // uid is cleared. Then SuperBuyDestory(2, uid) is posted, the seat is cleared, and the
            // leaving user sees the event tip if there is one.
            502 -> {
                if (event.seatid == "0") {
                    if (isHost()) {
                        setHost(false)
                        setApplyStateAudience()
                    }
                    RoomCacheManager.getInstance().setHostUid(null)
                }
                EventBus.getDefault().post(SuperBuyDestory(2, event.uid))
                handleSeatLeave(event)
                if (getCurrentUid() == event.uid) {
                    if (!event.tip.isNullOrEmpty()) {
                        Toaster.show(event.tip)
                    }
                }
            }
            543 -> showDoubleAnim(event)
            // Updates the star label and cached value when a value is present, then plays the gift
            // through handleGiftMessage, which stores the cached value again.
            1527 -> {
                if (event.roomStarValue != null) {
                    bind.tvStarValue.text = getFormatValue(event.roomStarValue.toDouble())
                    getRoomResponse()?.ext?.roomStarValue = event.roomStarValue
                }
                handleGiftMessage(event)
            }
            // Same colored-notice handling as the 1515/507 branch, but without the host rejection
            // toast.
            1516 -> {
                if (isShowMessage(event)) {
                    event.eventType = "notice"
                    var text = event.text
                    if (event.analyzeType == 1) {
                        text = event.analyzeText
                    }
                    if (CollectionUtils.isNotEmpty(event.color_text_list)) {
                        event.setTag("2")
                        event.text = ColorTextHelper.getMultiColorText(event.color_text_list, text, event.gift_color)
                    } else {
                        event.setTag("2")
                        event.text = ColorTextHelper.getColorText(event.color_text, text, event.gift_color)
                    }
                    addMessage(event)
                }
            }
            // Switches a seat's mic. The current user's audio, mic flag and icon follow status 1,
            // and every user's seat view shows the new switch state.
            505 -> {
                if (TextUtils.isEmpty(event.seatid)) return
                if (event.uid == HiGameKit.getInstance().currentUserHiID) {
                    getPresenter().setAudioEnabled(event.status == 1)
                    setMicOpen(event.status == 1)
                    updateMicToggle()
                }
                onlineMapView.get(event.seatid.toInt()).setMicSwitch(event.status == 1)
            }
            // Closes the gift panel, then inserts the mention after 100 ms through a Handler on
            // the current, main looper.
            10000000 -> {
                getGiftPanel()?.dismiss()
                Handler().postDelayed({ insertAtUser(event) }, 100)
            }
            // Clears the input and the pending mention.
            10000001 -> {
                bind.etMessage.setText("")
                getAtUserParams().clear()
            }
            551 -> refreshSweetLoveInfo()
            // Shows the reason and closes without confirmation.
            50000008 -> {
                Toaster.show(event.reason)
                closeRoom()
            }
            // Opens the gift panel for the event's id, avatar and name, with 0 as the role
            // argument; a dead activity stops it.
            10000002 -> {
                val activity = getRoomActivity()
                if (activity == null || activity.isDestroyed || activity.isFinishing) return
                getGiftPanel()?.let {
                    it.show(getRoomActivity()!!.supportFragmentManager)
                    it.setTargetInfo(
                        event.id,
                        event.avatar,
                        event.name,
                        "fjxq0081",
                        "3",
                        0,
                        isRoomManager(),
                        getRoomResponse()?.ext?.isOpenPackageGift ?: false
                    )
                }
            }
            // Keeps the name label and the cached show name in sync with the new title.
            516 -> {
                bind.tvRoomName.text = event.title
                getRoomResponse()?.ext?.showName = event.title
            }
            // When the event is not for the host seat and this user hosts, opens the member list.
            10000008 -> {
                if (!event.isHoster && isHost()) {
                    OnlineFriendListDialog.newInstance(
                        getRoomId(),
                        getRoomResponse()?.owner, true, "superAuction"
                    ).show(childFragmentManager)
                }
            }
            // For the host seat, only a master or the owner may go on, and not while applying;
            // otherwise the presenter's timer starts. For other seats, a host gets the member list
            // and anyone else gets the apply dialog.
            10000003 -> {
                if (event.isHoster) {
                    if (!hasMasterPrivilege() && !isOwner()) {
                        Toaster.show("您无法申请主持位上麦")
                        return
                    }
                    if (isApplying()) {
                        Toaster.show("您正在申请上麦通道，请退出后再试")
                    } else {
                        getPresenter().startTimer()
                    }
                } else if (isHost()) {
                    OnlineFriendListDialog.newInstance(
                        getRoomId(),
                        getRoomResponse()?.owner, true, "superAuction"
                    ).show(childFragmentManager)
                } else if (isHost()) {
                } else {
                    StatisticsUtils.onEvent("c_mic_request")
                    SetCpddDialogFragment
                        .newInstance(getRoomId(), object : SetCpddDialogFragment.OnConfirmListener {
                            override fun onConfirm() {
                                getPresenter().applyUpSeat(0)
                            }
                        })
                        .show(childFragmentManager)
                }
            }
            // Checks the host seat only. A master or owner who is applying gets a toast; nothing
            // else happens.
            10000006 -> {
                if (event.isHoster) {
                    if (!hasMasterPrivilege() && !isOwner()) return
                    if (isApplying()) {
                        Toaster.show("您正在申请上麦通道，请退出后再试")
                    }
                }
            }
            ImEvent.RECEIVE_FIRST_RECHARGE_BORDER.eventId -> {
                getRoomResponse()?.ext?.iconBorder = event.iconBorder
                getRoomResponse()?.ext?.iconUrl = event.iconUrl
            }
            ImEvent.ROOM_PACKET_EMPTY.eventId -> {
                bind.pagRedBag.stop()
                bind.pagRedBag.visibility = View.GONE
            }
            // Stores the new packet id on the ext and the packet time on the room engine, logs a
            // show event, then shows and plays the icon.
            ImEvent.ROOM_CREATE_PACKET.eventId -> {
                val params = HashMap<String, Any>()
                params["inner_source"] = "room"
                params["room_id"] = getRoomId() ?: ""
                StatisticsUtils.onEventParams("room_bonus_icon_show", params)
                getRoomResponse()?.ext?.liveRedPacketId = event.redPacketId
                getRoomEngine()?.redPacketTime = System.currentTimeMillis()
                bind.pagRedBag.visibility = View.VISIBLE
                bind.pagRedBag.play()
            }
            // Switches the play mode through switchRoom, then posts SuperBuyDestory(1, "0").
            517 -> {
                switchRoom(event)
                EventBus.getDefault().post(SuperBuyDestory(1, "0"))
            }
            // Grants master privilege in three places: the global flag, the fragment and the
            // cached user room info.
            518 -> {
                HnConstants.isMaster = true
                setMasterPrivilege(true)
                getRoomResponse()?.userRoomInfo?.setHasMasterPrivilege(1)
            }
            // When the seat map holds more than one entry, the user is asked first, because the
            // dialog warns that every guest will be removed. With one entry or fewer, the user
            // leaves at once. Either way the gift panel is closed after leaveSeat.
            10000005 -> {
                if (getSeatMap().size > 1) {
                    DialogUtils.showConfirm(
                        requireActivity(),
                        "提示",
                        "主持下麦后，所有嘉宾将被踢下麦，请确保麦上嘉宾竞拍结束后再下麦",
                        "暂不下麦",
                        "继续下麦",
                        object : DialogUtils.OnDialogClickListener {
                            override fun positiveClick() {
                            }

                            override fun negativeClick() {
                                getPresenter().leaveSeat("0")
                                getGiftPanel()?.dismiss()
                            }
                        })
                } else {
                    getPresenter().leaveSeat("0")
                    getGiftPanel()?.dismiss()
                }
            }
            // Opens the date info dialog for the seat at event.position; an empty seat does
            // nothing. getRoomId() is asserted non-null here.
            10000007 -> {
                val seatInfo = getSeatMap()[event.position]
                if (seatInfo != null) {
                    StatisticsUtils.onEvent("p_dateinfo")
                    SendGfitDialogFragment.newInstance(
                        getRoomId()!!,
                        seatInfo.uid,
                        seatInfo.avatar,
                        seatInfo.giftIcon,
                        seatInfo.giftPrice,
                        seatInfo.giftId,
                        isOnSeat(),
                        seatInfo.sex,
                        seatInfo.dateTime,
                        seatInfo.name
                    ).show(requireActivity().supportFragmentManager)
                }
            }
            // Revokes master privilege in the fragment, the global flag and the cached user room
            // info, and leaves the seat when hosting.
            519 -> {
                setMasterPrivilege(false)
                HnConstants.isMaster = false
                if (isHost()) {
                    setHost(false)
                    getPresenter().leaveSeat("0")
                }
                getRoomResponse()?.userRoomInfo?.setHasMasterPrivilege(0)
            }
            520 -> showGuardVideo(event)
            // Clears every seat and posts SuperBuyDestory(3, "0"). A user on a seat is reset to
            // audience, the live stream stops and a toast explains why. Empty seats are then
            // redrawn from the role flags, as in handleSeatLeave.
            522 -> {
                getSeatMap().clear()
                EventBus.getDefault().post(SuperBuyDestory(3, "0"))
                if (isOnSeat()) {
                    setOnSeat(false)
                    setMicOpen(false)
                    bind.ivOpenCloseMic.visibility = View.GONE
                    updateMicToggle()
                    setUpSeat(false)
                    reportSeatInfo()
                    getRoomEngine()?.stopLive(true, true)
                    Toaster.show("主持人已下麦，本轮约会结束")
                }
                if (isOnSeat()) {
                    if (isHost()) {
                        setEmptySeatsWaiting()
                    } else {
                        setEmptySeatsClosed()
                    }
                } else if (isApplying()) {
                    setEmptySeatsLocked()
                } else {
                    setEmptySeatsWaiting()
                }
            }
            // Asks the presenter to exit for the sweet room, then stores that room id for
            // closeRoomForSweet.
            521 -> {
                getPresenter().exitRoomForSweet("0")
                sweetRoomId = event.roomId
            }
            476, 523 -> refreshRoomInfo()
            // Updates the rank banner only when RoomRankAB is open.
            ImEvent.ROOM_RANK_POSITION.eventId -> {
                if (SwitchManager.isOpen(SwitchEnum.RoomRankAB)) {
                    bind.bannerRank.visibility = View.VISIBLE
                    bind.bannerRank.setRank(event.rank)
                }
            }
        }
    }

    /**
     * Turns a gift event into a SendGiftInfoBean for the room engine. An empty sender or receiver
     * avatar falls back to a fixed default avatar URL, and a seatid of "0" sets the cached host
     * uid to event.uid. The receiver's seat view, found by uid among seats 0 to 4, shows the new
     * star value.
     */
    private fun handleGiftMessage(event: RoomMessageEvent) {
        if (event.roomStarValue != null) {
            getRoomResponse()?.ext?.roomStarValue = event.roomStarValue
        }
        val giftInfo = SendGiftInfoBean()
        giftInfo.setVideoGiftInfo(event.vgift_info)
        giftInfo.setGift_color(event.gift_color)
        giftInfo.setGiftNum(event.num)
        giftInfo.setId(event.id)
        val receiver = GiftReceiver()
        if (StringUtils.isNotEmpty(event.receiver.avatar)) {
            receiver.setAvatar(event.receiver.avatar)
        } else {
            receiver.setAvatar("https://static.example/default_avatar.png")
        }
        receiver.setId(event.receiver.uid)
        receiver.setName(event.receiver.name)
        giftInfo.setReceiver(receiver)
        giftInfo.setPagInfo(event.luckyGiftEffect)
        val sender = GiftSenderBean()
        if (StringUtils.isNotEmpty(event.sender.avatar)) {
            sender.setAvatar(event.sender.avatar)
        } else {
            sender.setAvatar("https://static.example/default_avatar.png")
        }
        if (event.seatid == "0") {
            RoomCacheManager.getInstance().setHostUid(event.uid)
        }
        sender.setMomoid(event.sender.uid)
        sender.setName(event.sender.name)
        giftInfo.setSender(sender)
        giftInfo.setEffectNum(event.vgift_info.effectNum)
        // The room engine is asserted non-null here.
        getRoomEngine()!!.showGift(giftInfo)
        if (event.receiver?.uid != null) {
            for (i in 0 until 5) {
                if (getSeatMap()[i]?.uid == event.receiver?.uid) {
                    onlineMapView.get(i).setStartValue(event.starValue)
                    break
                }
            }
        }
    }

    /**
     * Queues one type 0 effect for each list entry. androidResourceUrl is copied into resourceUrl
     * first, because resourceUrl is the field the effect view is given.
     */
    private fun showDoubleAnim(event: RoomMessageEvent) {
        initVideoEffectView()
        val effectList = event.effectList
        if (CollectionUtils.isNotEmpty(effectList)) {
            for (i in 0 until effectList.size) {
                val effectBean = effectList[i]
                val resource = effectBean.resource
                val guardGIftBean = GuardGIftBean()
                resource.resourceUrl = resource.androidResourceUrl
                guardGIftBean.giftEffect = resource
                guardGIftBean.elements = effectBean.elements
                guardGIftBean.type = 0
                enqueueGift(guardGIftBean)
            }
        }
    }

    /**
     * Splits the elements into avatars (type "1", with empty values replaced by a default URL) and
     * names (type "2"). It then plays them as a type 1 effect and posts SuperBuyDestory(4, uid).
     * Each element is asserted non-null.
     */
    private fun showGuardVideo(event: RoomMessageEvent) {
        initVideoEffectView()
        val resource = event.resource
        val elements = event.elements
        val avatarList = ArrayList<String>()
        val nameList = ArrayList<String>()
        if (CollectionUtils.isNotEmpty(elements)) {
            for (i in 0 until elements.size) {
                val effect = elements[i]!!
                if ("1" == effect.type) {
                    if (StringUtils.isNotEmpty(effect.value)) {
                        avatarList.add(effect.value)
                    } else {
                        avatarList.add("https://static.example/default_avatar.png")
                    }
                } else if ("2" == effect.type) {
                    nameList.add(effect.value)
                }
            }
        }
        val guardGIftBean = GuardGIftBean()
        guardGIftBean.giftEffect = resource
        guardGIftBean.avatarList = avatarList
        guardGIftBean.nameList = nameList
        guardGIftBean.type = 1
        playGuardGif(guardGIftBean)
        EventBus.getDefault().post(SuperBuyDestory(4, event.uid))
    }

    /**
     * Starts playback only when the queue is empty. In both cases the bean is appended, so a bean
     * that starts playing becomes the head that onVideoEffectComplete later polls. If the queue is
     * busy, the bean just waits.
     */
    private fun playGuardGif(b: GuardGIftBean) {
        if (!giftQueue.isEmpty()) {
            giftQueue.add(b)
            return
        }
        videoEffectView?.showGiftAnim(b.giftEffect, b.avatarList, b.nameList)
        giftQueue.add(b)
    }

    /**
     * Follows the same queue rule as playGuardGif for type 0 effects: the bean is added first and
     * played only when it is now the only entry.
     */
    private fun enqueueGift(b: GuardGIftBean) {
        if (giftQueue.size > 0) {
            giftQueue.add(b)
            return
        } else {
            giftQueue.add(b)
            showGiftAnim(b)
        }

    }

    /**
     * Plays a type 0 effect through the SVGA view. Once VideoEffectView provides the local file,
     * earlier inserts are cleared, and the elements fill image slots (type "1") and text slots at
     * size 25 (type "2"). The animation then runs once, with the listener when one is given.
     */
    private fun showGiftAnim(b: GuardGIftBean) {
        videoEffectView?.showGiftAnim(b.giftEffect, object : VideoEffectView.OnStartPlaySvgaAnim {
            override fun showSvgaAnim(localPath: String?, adapter: SVGAAnimListenerAdapter?) {
                svgaImageView?.clearInsertData()
                for (info in b.elements) {
                    if ("1" == info.type) {
                        svgaImageView?.insertBean(InsertImgBean(info.key, info.value, true))
                    } else if ("2" == info.type) {
                        svgaImageView?.insertBean(
                            InsertTextBean(
                                info.key,
                                info.value,
                                25f,
                                -1,
                                true,
                                0,
                                0
                            )
                        )
                    }
                }
                if (adapter != null) {
                    svgaImageView?.startSVGAAnimWithListener(localPath, 1, adapter)
                } else {
                    svgaImageView?.startSVGAAnim(localPath, 1)
                }
                svgaImageView?.visibility = View.VISIBLE
            }
        })
    }

    /**
     * Prepares the effect views lazily. The SVGA view gets full screen width and a 16:9 height and
     * is pinned to the bottom, so a width of 1080 gives a height of 1920. VideoEffectView fills
     * the effect area and is added only when it is not already a child. The completion listener is
     * set again on every call.
     */
    private fun initVideoEffectView() {
        val effectArea = findView<FrameLayout>(com.pelrotia.xinpei.R.id.ff_effectArea)
        if (svgaImageView == null) {
            svgaImageView = findView(R.id.svga_publish)
            val layoutParams = RelativeLayout.LayoutParams(
                UIUtils.getScreenWidth(),
                UIUtils.getScreenWidth() * 16 / 9
            )
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM)
            svgaImageView?.layoutParams = layoutParams
        }
        if (videoEffectView == null) {
            videoEffectView = VideoEffectView(requireActivity())
            val layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            videoEffectView?.layoutParams = layoutParams
        }
        if (effectArea.indexOfChild(videoEffectView) < 0) {
            effectArea.addView(videoEffectView)
        }
        videoEffectView?.setOnVideoCompleteListener(object : VideoEffectView.OnVideoCompleteListener {
            // A failure removes the view, hides the SVGA view and drops every pending effect.
            override fun onError() {
                effectArea.removeView(videoEffectView)
                svgaImageView?.visibility = View.GONE
                giftQueue.clear()
            }

            override fun onVideoEffectComplete() {
                // The first poll drops the entry that just finished. The next bean stays at the
                // head of the queue while it plays: type 0 goes through SVGA insertion, any
                // other type through the avatar and name lists.
                giftQueue.pollFirst()
                // When the queue is empty after the poll, the view leaves the effect area, and
                // initVideoEffectView adds it back the next time.
                if (giftQueue.isEmpty()) {
                    effectArea.removeView(videoEffectView)
                } else {
                    val nextGift = giftQueue.peekFirst()
                    nextGift?.let {
                        if (nextGift.type == 0) {
                            showGiftAnim(nextGift)
                        } else {
                            videoEffectView?.showGiftAnim(nextGift.giftEffect, nextGift.avatarList, nextGift.nameList)
                        }
                    }
                }
            }
        })
    }

    /**
     * Switches this room to another play mode. It closes the gift panel, marks the switch, then
     * loads the room ext. On success under CommonRoomActivity, a guest on a seat leaves it and the
     * ext fields or extendExt are updated for the target mode. The room, messages and flags are
     * written to RoomCacheManager before initModel runs with the target mode.
     */
    @SuppressLint("CheckResult")
    private fun switchRoom(event: RoomMessageEvent) {
        if (getGiftPanel()?.dialog != null) {
            if (getGiftPanel()?.dialog!!.isShowing) {
                getGiftPanel()?.dismiss()
            }
        }
        setSwitchingRoom(true)
        ApiHelper.getApiService().queryRoomExtInfo("queryRoomExtInfo", getRoomId())
            .compose(TheadHelper.applySchedulers())
            .compose(ResponseTransformer.handleNoToast())
            .subscribe(Consumer<RoomResponse.ExtBean> {
                if (activity !is CommonRoomActivity) {
                    return@Consumer
                }
                // Only a user on a seat other than seat 0 leaves it; the seat-0 user keeps the
                // seat.
                if (isOnSeat()) {
                    if (getSeatMap().size > 0) {
                        if (getSeatMap()[0]?.uid != HiGameKit.getInstance().currentUserHiID) {
                            getPresenter().leaveSeat("0")
                        }
                    }
                }
                try {
                    // The factors are read from preferences as strings, defaulting to "0.5f" when
                    // unset.
                    val skinSmoothingFactor =
                        PrefUtils.getString(getRoomActivity(), "skinSmoothingFactor", "0.5f")
                    val skinWhitenFactor =
                        PrefUtils.getString(getRoomActivity(), "skinWhitenFactor", "0.5f")
                    val bigEyeFactor =
                        PrefUtils.getString(getRoomActivity(), "bigEyeFactor", "0.5f")
                    val thinFaceFactor =
                        PrefUtils.getString(getRoomActivity(), "thinFaceFactor", "0.5f")
                    // Modes other than superLove and superPaiPai copy the quan, wx, angel,
                    // quick-send and factor fields into ext. Those two modes take the whole
                    // response as extendExt.
                    if (!("superLove" == event.toMode || "superPaiPai" == event.toMode)) {
                        getRoomResponse()?.ext?.quanTitle = it.quanTitle
                        getRoomResponse()?.ext?.quanImage = it.quanImage
                        getRoomResponse()?.ext?.quanUrl = it.quanUrl
                        getRoomResponse()?.ext?.quanDesc = it.quanDesc
                        getRoomResponse()?.ext?.wxUrl = it.wxUrl
                        getRoomResponse()?.ext?.wxTitle = it.wxTitle
                        getRoomResponse()?.ext?.wxImage = it.wxImage
                        getRoomResponse()?.ext?.wxDesc = it.wxDesc

                        getRoomResponse()?.ext?.setHasAngelFunction(it.isHasAngelFunction)
                        getRoomResponse()?.ext?.quickSendGiftConfig = it.quickSendGiftConfig

                        getRoomResponse()?.ext?.skinSmoothingFactor = skinSmoothingFactor
                        getRoomResponse()?.ext?.skinWhitenFactor = skinWhitenFactor
                        getRoomResponse()?.ext?.bigEyeFactor = bigEyeFactor
                        getRoomResponse()?.ext?.thinFaceFactor = thinFaceFactor
                    } else {
                        getRoomResponse()?.extendExt = it
                    }
                } catch (e1: Exception) {

                }
                getRoomResponse()?.mode = "superVideo"
                RoomCacheManager.getInstance().setRoomResponse(getRoomResponse())
                RoomCacheManager.getInstance().setMessages(messageAdapter.listData)
                // Applying is stored as false for a user who is on a seat.
                RoomCacheManager.getInstance().setApplying(if (isOnSeat()) false else isApplying())
                RoomCacheManager.getInstance().setPlaying(false)
                (activity as CommonRoomActivity).initModel(event.toMode, messageAdapter.listData, true)
            }, Consumer<Throwable> {

            })
    }

    /**
     * Resets the apply controls to the audience layout: count hidden, apply list hidden, empty
     * seats waiting.
     */
    private fun setApplyStateAudience() {
        bind.applyNum.text = "(" + getRoomResponse()?.ext?.candidateQueueLength + "人)"
        bind.applyNum.visibility = View.GONE
        setEmptySeatsWaiting()
        bind.applyText.text = "上麦申请"
        bind.ivApplyList.visibility = View.GONE
        bind.applyTips.visibility = View.GONE
    }

    /**
     * Host version of the apply controls: shows the candidate count and the apply list, with empty
     * seats waiting.
     */
    private fun setHoster() {
        bind.applyNum.text = "(" + getRoomResponse()?.ext?.candidateQueueLength + "人)"
        bind.applyNum.visibility = View.VISIBLE
        setEmptySeatsWaiting()
        bind.applyText.text = "上麦申请"
        bind.ivApplyList.visibility = View.VISIBLE
        bind.applyTips.visibility = View.GONE
    }

    /**
     * Wraps an enterEffectMap in a GiftEffect with empty element, avatar and name lists, and
     * queues it through playGuardGif. The bean's type is left at its default.
     */
    private fun handleEnterEffect(event: RoomMessageEvent) {
        if (event.enterEffectMap != null && StringUtils.isNotEmpty(event.enterEffectMap.resourceUrl)) {
            initVideoEffectView()
            val guardGIftBean = GuardGIftBean()
            val effect = GiftEffect()
            effect.resourceId = (event.enterEffectMap.resourceId)
            effect.resourceUrl = (event.enterEffectMap.resourceUrl)
            effect.resourceType = (event.enterEffectMap.resourceType)
            guardGIftBean.giftEffect = effect
            guardGIftBean.elements = ArrayList()
            guardGIftBean.avatarList = ArrayList()
            guardGIftBean.nameList = ArrayList()
            playGuardGif(guardGIftBean)
        }
    }

    /**
     * Queues an entry animation. Names longer than 3 characters are cut to 3 plus "...", so
     * "abcdef" becomes "abc...". Playback starts only if the queue was empty; otherwise the
     * running chain picks the entry up later.
     */
    private fun showAngelComingView(event: RoomMessageEvent) {
        var username = event.username
        if (StringUtils.isNotEmpty(username) && username.length > 3) {
            username = username.substring(0, 3) + "..."
        }
        val angelBean = AngelBean()
        angelBean.name = username
        angelBean.avatar = event.avatar
        angelBean.iconBorder = event.iconBorder
        angelBean.iconUrl = event.iconUrl
        angelBean.angelLv = event.angelLv
        angelBean.enterEffectUrl = event.enterEffectUrl
        if (angelQueue.size > 0) {
            angelQueue.add(angelBean)
        } else {
            angelQueue.add(angelBean)
            playAngelEnterAnim()
        }
    }

    /**
     * 播放进入房间动效，排队依次播放
     */
    private fun playAngelEnterAnim() {
        // Plays the head of angelQueue. It slides the layout in and fills the SVGA slots. After
        // the slide ends, it waits 4 s when the head has an entry-effect URL, or 2 s otherwise,
        // then pops the head and starts the next. A finished or missing activity stops the chain
        // without popping.
        val activity = getRoomActivity()
        if (activity == null
            || activity.isDestroyed
            || activity.isFinishing
        ) {
            return
        }
        val slideInFromRightAnimation: Animation =
            AnimationUtils.loadAnimation(getRoomActivity(), R.anim.room_lover_anim)
        slideInFromRightAnimation.fillAfter = true
        var showTime = 2000L
        if (angelQueue.first != null && StringUtils.isNotEmpty(angelQueue.first.enterEffectUrl)) {
            showTime = 4000
        }
        slideInFromRightAnimation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {
                bind.layoutAngel.visibility = View.VISIBLE
                if (angelQueue.isEmpty()) return
                val anim = angelQueue.first
                val params = bind.layoutAngel.layoutParams
                val svgaUrl: String
                val name: String
                val fontsize: Float
                // An entry-effect URL gets the 400x200 dp layout, the URL itself and the name with
                // the enter text at size 28. Otherwise the layout is 200x100 dp, the effect comes
                // from AngelHelper for the level, and the bare name is shown at size 25.
                if (StringUtils.isNotEmpty(anim.enterEffectUrl)) {
                    params.height = DisplayUtils.dp2px(200f)
                    params.width = DisplayUtils.dp2px(400f)
                    svgaUrl = anim.enterEffectUrl
                    name = anim.name + "进入房间"
                    fontsize = 28f
                } else {
                    params.height = DisplayUtils.dp2px(100f)
                    params.width = DisplayUtils.dp2px(200f)
                    svgaUrl = AngelHelper.getAngelEffectUrl(anim.angelLv)
                    name = anim.name
                    fontsize = 25f
                }
                bind.layoutAngel.layoutParams = params
                bind.svgaAngel.clearInsertData()
                bind.svgaAngel.insertBean(
                    InsertImgBean(
                        "user_avatar_1",
                        AngelHelper.getAvatarUrl(anim.iconBorder, anim.iconUrl),
                        true
                    )
                )
                    .insertBean(InsertImgBean("user_avatar_2", anim.avatar, true))
                    .insertBean(
                        InsertTextBean(
                            "user_text_1", name, fontsize, -1, true, 0, 0
                        )
                    )
                    .startSVGAAnim(svgaUrl, -1)
            }

            override fun onAnimationRepeat(animation: Animation) {}

            @SuppressLint("CheckResult")
            override fun onAnimationEnd(animation: Animation) {
                if (!angelQueue.isEmpty()) {
                    bind.layoutAngel.postDelayed(Runnable { onRepeatEnd() }, showTime)
                }
            }

            private fun onRepeatEnd() { //这时Animation的Repeat已经结束了，View还没隐藏
                angelQueue.pop() //移除已经播放过的东西,这要让View隐藏之后再呼叫
                bind.svgaAngel.clearInsertData()
                bind.layoutAngel.clearAnimation() //这里不清除的话，会一直保持End的状态
                bind.layoutAngel.visibility = View.GONE
                if (!angelQueue.isEmpty()) playAngelEnterAnim()
            }
        })
        bind.layoutAngel.startAnimation(slideInFromRightAnimation)
    }

    /**
     * Removes the event's seat from the map and clears its view. When the current user is the one
     * leaving, the flags, mic button and apply state reset, the seat is reported and the engine
     * role drops to audience. Empty seats are then redrawn by role: waiting for a host on a seat,
     * closed for a guest on a seat, locked while applying, and waiting otherwise.
     */
    private fun handleSeatLeave(event: RoomMessageEvent) {
        if (getSeatMap()
                .containsKey(event.seatid.toInt())
        ) getSeatMap()
            .remove(
                event.seatid.toInt()
            )
        onlineMapView.get(event.seatid.toInt()).setSeatInfo(null)
        if (getCurrentUid() == event.uid) { // 下麦了
            setOnSeat(false)
            setMicOpen(false)
            bind.ivOpenCloseMic.visibility = View.GONE
            updateMicToggle()
            setUpSeat(false)
            reportSeatInfo()
            getRoomEngine()?.setRole(RoomEngine.ROLE_AUDIENCE)
        }

        //下麦之后，更改UI
        if (isOnSeat()) { // 上麦状态
            if (isHost()) {
                setEmptySeatsWaiting()
            } else {
                setEmptySeatsClosed()
            }
        } else if (isApplying()) {
            setEmptySeatsLocked()
        } else {
            setEmptySeatsWaiting()
        }
    }

    /**
     * Hides the follow button and marks the room as followed in both ext and extendExt.
     */
    override fun dismissAttention() {
        bind.tvAttentionRoom.visibility = View.GONE
        getRoomResponse()?.extendExt?.followRoom = "1"
        getRoomResponse()?.ext?.followRoom = "1"
    }

    /**
     * Logs the release event, then frees the engine's media.
     */
    override fun release() {
        StatisticsUtils.onEventLabel("release_media", "voice_chat_release")
        getRoomEngine()?.releaseMedia()
    }

    /**
     * Shows the apply dialog for an invite; confirming it accepts the seat.
     */
    override fun showSetGiftFragment(seatId: String, source: String?) {
        SetCpddDialogFragment.newInstance(getRoomId(), object : SetCpddDialogFragment.OnConfirmListener {
            override fun onConfirm() {
                getPresenter().confirmInviteUpSeat(seatId, "", "")
            }

        }).show(childFragmentManager)
    }

    /**
     * Shows the carnie button and attaches this listener only when the switch is 1 and recharge
     * entries are shown. A null bean or any other switch value hides the button. The bean is
     * stored whenever the switch is 1.
     */
    private fun setRouletteSwitch(bean: RouletteSwitchBean?) {
        if (bean == null) {
            bind.ivCarnie.visibility = View.GONE
        } else if (bean.rouletteSwitch == 1) {
            if (!YoungModeUtil.isHideRechargeEnter()) {
                bind.ivCarnie.visibility = View.VISIBLE
                bind.ivCarnie.setOnClickListener(this)
            } else {
                bind.ivCarnie.visibility = View.GONE
            }
            mRoulette = bean
        } else {
            bind.ivCarnie.visibility = View.GONE
        }
    }

    override fun getNewMsgView(): TextView {
        return bind.tvHaveNewMsg
    }

    /**
     * Only a show result outside the hidden-recharge mode has an effect: it stores the item, shows
     * the first recharge icon, passes the item to the gift panel and sets the shown flag.
     */
    private fun onRechargeItem(show: Boolean, item: GiftGiftRechargeItem?) {
        if (show) {
            if (!YoungModeUtil.isHideRechargeEnter()) {
                StatisticsUtils.onEvent("p_activityenter_recharge")
                setRechargeItem(item)
                bind.ivFirstRecharge1.visibility = View.VISIBLE
                getGiftPanel()?.setRechargeItem(getRechargeItem())
                setFirstRechargeShow(true)
            }
        }
    }

    /**
     * 打开房间排行
     */
    private fun openRoomRank(info: RoomResponse, position: Int) {
        // Opens the room rank URL from the response ext, ignoring fast repeated taps.
        if (!ClickUtils.isFastClick()) {
            ARouter.getInstance().build("/MKWeb/activity").withString(
                "param_start_url",
                info.ext.roomRankUrl
            )
                .navigation()
        }
    }
}
