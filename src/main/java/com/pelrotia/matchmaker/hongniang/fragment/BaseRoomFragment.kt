/*
 * Base for every room screen. onCreateView creates a RoomEngine and takes the layout from the
 * subclass. onViewCreated obtains the presenter once, wires the chat list, online list and scroll
 * listener, restores cached data after a mode switch and registers for EventBus. Role flags,
 * seats, @-mention data and the report log live in plain fields that the presenter updates through
 * the IFriendRoomView callbacks and that subclasses read through getters. Main-thread EventBus
 * messages update the chat, red packet, mic and room mode, and every exit path runs through
 * closeRoom, which subclasses may override.
 */
package com.pelrotia.matchmaker.hongniang.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.talvetra.baseroom.RoomEngine
import com.talvetra.mmutil.toast.ToastUtil
import com.pelrotia.matchmaker.R
import com.pelrotia.matchmaker.bean.BroadViewClickBean
import com.pelrotia.matchmaker.bean.EmptyRoomBean
import com.pelrotia.matchmaker.bean.GiftGiftRechargeItem
import com.pelrotia.matchmaker.bean.GuardListResponse
import com.pelrotia.matchmaker.bean.QueryLightBean
import com.pelrotia.matchmaker.bean.RechargeEvent
import com.pelrotia.matchmaker.bean.RefreshSeatInfo
import com.pelrotia.matchmaker.bean.ReportRoomChatBean
import com.pelrotia.matchmaker.bean.RoomResponse
import com.pelrotia.matchmaker.bean.eventbean.AngelBean
import com.pelrotia.matchmaker.bean.eventbean.AttentionRoomEvent
import com.pelrotia.matchmaker.bean.eventbean.EnterRoomEvent
import com.pelrotia.matchmaker.bean.eventbean.GiftPanelSendEvent
import com.pelrotia.matchmaker.bean.eventbean.GotoRoomEvent
import com.pelrotia.matchmaker.bean.eventbean.RoomMessageEvent
import com.pelrotia.matchmaker.bean.eventbean.RoomReciver
import com.pelrotia.matchmaker.bean.eventbean.RoomShowGiftPanelEvent
import com.pelrotia.matchmaker.bean.eventbean.ShowGiftPanelEvent
import com.pelrotia.matchmaker.hongniang.HiGameKit
import com.pelrotia.matchmaker.hongniang.activity.CommonRoomActivity
import com.pelrotia.matchmaker.hongniang.adapter.ChatMessageAdapter
import com.pelrotia.matchmaker.hongniang.adapter.OnlineAdapter
import com.pelrotia.matchmaker.hongniang.bean.ReportUserEvent
import com.pelrotia.matchmaker.hongniang.dialogfragment.GiftPanelDialogFragment
import com.pelrotia.matchmaker.hongniang.dialogfragment.MoreDialog
import com.pelrotia.matchmaker.hongniang.dialogfragment.ProfileCardDialog
import com.pelrotia.matchmaker.hongniang.dialogfragment.RoomMenuDialog
import com.pelrotia.matchmaker.hongniang.dialogfragment.TakeRedBagFragment
import com.pelrotia.matchmaker.hongniang.manager.RoomCacheManager
import com.pelrotia.matchmaker.hongniang.mvp.contract.BaseRoomContract
import com.pelrotia.matchmaker.hongniang.singleton.VChatRoomHandlerInstance
import com.pelrotia.matchmaker.util.StringUtils2
import com.pelrotia.matchmaker.net.ApiHelper
import com.pelrotia.matchmaker.net.Exception.ApiException
import com.pelrotia.matchmaker.net.response.ResponseTransformer
import com.pelrotia.matchmaker.net.schedulers.TheadHelper
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.libpag.PAGView
import java.util.LinkedList

/**
 * 房间页（CommonRoomActivity 里按玩法切换的那一个 Fragment）的基类：持有房间数据、麦位、身份状态、
 * 公屏消息和在线列表，子类给出布局、Presenter 和各玩法自己的界面
 */
abstract class BaseRoomFragment : Fragment(), BaseRoomContract.IFriendRoomView {

    /**
     * Set in onViewCreated; addMessage, goToBottom or getMessageList called before that throw.
     */
    lateinit var messageAdapter: ChatMessageAdapter
    val angelQueue = LinkedList<AngelBean>()
    /**
     * Turned true only at the end of onViewCreated, after EventBus registration.
     */
    var isInitialized = false
    /**
     * addMessage sets this false when a message arrives while the list is scrolled up.
     */
    var hasIdleScrollState = true
    /**
     * True while the new-message button is shown; addMessage sets it and goToBottom clears it.
     */
    var showUnreadButton = false

    private lateinit var roomPresenter: BaseRoomContract.IRoomPresenter
    private var onlineAdapter: OnlineAdapter? = null
    private var roomResponse: RoomResponse? = null
    /**
     * Keyed by seat number; a null value counts as a free seat in isSeatAvailable, and switchRoom
     * compares the uid in seat 0 with the current user.
     */
    private val seatMap = HashMap<Int, RoomResponse.RoomSeatInfosBean?>()
    /**
     * Holds "uid" and "name" from showAt until the next sendMessage uses and clears them.
     */
    private val atUserParams = HashMap<String, String?>()
    /**
     * addMessage appends one entry for each "msg" chat line, with a timestamp in Unix seconds.
     */
    private val reportMessages = ArrayList<ReportRoomChatBean>()
    private var roomEngine: RoomEngine? = null
    private var giftPanel: GiftPanelDialogFragment? = null
    private var rechargeItem: GiftGiftRechargeItem? = null
    private var roomReceiver: RoomReciver? = null
    private var pendingCall = false
    /**
     * Set by exitRoom and onRoomDestroy. It keeps onRoomDestroy from releasing the presenter,
     * stops setTimeLongView from closing the room again and makes canShowLight false.
     */
    private var roomClosed = false
    private var host = false
    private var owner = false
    private var onSeat = false
    private var applying = false
    private var micOpen = false
    private var masterPrivilege = false
    private var keyboardShow = false
    private var switchingRoom = false
    private var firstRechargeShow = false
    /**
     * A null room id is stored as an empty string.
     */
    private var targetRoomId = ""
    private var roomType = ""
    private var vipRoomFlag: Int? = null
    private var sweetCountDown = 0L
    /**
     * Seat total from setSeatCount; isSeatAvailable compares the seat map size with it.
     */
    private var seatCount = 0
    private val roomExtra = HashMap<String, String>()
    private var defaultLoveTime: String? = null

    abstract fun setLayoutId(inflater: LayoutInflater): View

    abstract fun initPresenter(): BaseRoomContract.IRoomPresenter

    /**
     * Every room layout has the close, fold and send controls under the same ids.
     */
    open fun initView() {
        // closeRoomForButton closes the room and then sends leaveRoom("0").
        requireView().findViewById<View>(R.id.iv_close)?.setOnClickListener { closeRoomForButton() }
        requireView().findViewById<View>(R.id.iv_close_room)?.setOnClickListener {
            // The dialog gets the role flags and room data as they are at click time.
            RoomMenuDialog.newInstance(getRoomId(), roomResponse, owner, masterPrivilege, host, mode = getRoomActivity()?.mMode).show(childFragmentManager)
        }
        requireView().findViewById<View>(R.id.iv_room_share)?.setOnClickListener {
            // Does nothing until setData has supplied room data.
            val response = roomResponse ?: return@setOnClickListener
            MoreDialog.newInstance(response, onlineAdapter?.data?.isNotEmpty(), response.ext?.isHasAngelFunction ?: false, host).show(childFragmentManager)
        }
        requireView().findViewById<View>(R.id.pag_take_redbag)?.setOnClickListener { checkRoomPacket() }
        requireView().findViewById<View>(R.id.tv_attention_room)?.setOnClickListener {
            // A follow request is sent only while the room is not marked followed ("1").
            if (roomResponse?.ext?.followRoom != "1") {
                getPresenter().followRoom()
            }
        }
        val input = requireView().findViewById<EditText>(R.id.ed_room_text)
        requireView().findViewById<View>(R.id.btn_sendMessage)?.setOnClickListener {
            // Layouts without the input field ignore the tap. The field is cleared even when
            // sendMessage drops blank text.
            if (input != null) {
                sendMessage(input.text.toString())
                input.setText("")
            }
        }
    }

    open fun getOnlineView(): RecyclerView = requireView().findViewById(R.id.rv_online)

    open fun getMessageView(): RecyclerView = requireView().findViewById(R.id.rv_im_message)

    open fun getNewMsgView(): TextView = requireView().findViewById(R.id.tv_have_new_msg)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        roomEngine = RoomEngine()
        return setLayoutId(inflater)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The presenter is created only the first time, so a recreated view reuses it; attachView
        // can replace it at any time.
        if (!::roomPresenter.isInitialized) {
            roomPresenter = initPresenter()
        }
        // Empty in this class; a hook for subclasses to keep their own reference.
        setPresenter(roomPresenter)
        messageAdapter = ChatMessageAdapter(false)
        getMessageView().layoutManager = LinearLayoutManager(context)
        getMessageView().adapter = messageAdapter
        // Starts empty; setOnlineData fills it through showGuardList.
        val online = OnlineAdapter(requireActivity(), ArrayList())
        onlineAdapter = online
        getOnlineView().layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        getOnlineView().adapter = online
        online.setOnItemClickListener { _, _, position ->
            ProfileCardDialog.newInstance(getRoomId(), (online.getItem(position) as GuardListResponse.Infos?)?.uid, roomResponse?.owner, true).show(childFragmentManager)
        }
        getNewMsgView().setOnClickListener { goToBottom() }
        getMessageView().addOnScrollListener(RoomScrollListener(this))
        initView()
        initDataForCommon()
        // With "isChange" true, room data and chat history come from RoomCacheManager, which
        // switchRoom fills before calling initModel. setData then runs with isRefresh true.
        if (arguments?.getBoolean("isChange") == true) {
            RoomCacheManager.getInstance().roomResponse?.let { setData(it, true) }
            messageAdapter.refreshData(RoomCacheManager.getInstance().messages)
        }
        // The check avoids a second registration when the view is recreated. Unregistering waits
        // for onDestroy, so events can arrive while view is null, and onMessageEvent checks for
        // that.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        isInitialized = true
    }

    override fun onDestroy() {
        super.onDestroy()
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    open fun initDataForCommon() {
    }

    override fun onDetach() {
        super<Fragment>.onDetach()
    }

    fun getPresenter(): BaseRoomContract.IRoomPresenter = roomPresenter

    override fun attachView(presenter: BaseRoomContract.IRoomPresenter) {
        roomPresenter = presenter
    }

    open fun setPresenter(presenter: BaseRoomContract.IRoomPresenter?) {
    }

    fun getRoomActivity(): CommonRoomActivity? = activity as? CommonRoomActivity

    fun getRoomEngine(): RoomEngine? = roomEngine

    /**
     * An empty string when the argument is missing.
     */
    fun getRoomId(): String = arguments?.getString("room_id") ?: ""

    fun getSource(): String? = arguments?.getString("mSource")

    fun getEnterSource(): String? = arguments?.getString("outSource")

    fun getRoomResponse(): RoomResponse? = roomResponse

    fun setRoomResponse(response: RoomResponse?) {
        roomResponse = response
    }

    fun getRoomOwnerId(): String? = roomResponse?.owner

    /**
     * Empty when there is no current user, so uid comparisons then match only empty ids.
     */
    fun getCurrentUid(): String = HiGameKit.getInstance().currentUserHiID ?: ""

    fun getSeatMap(): HashMap<Int, RoomResponse.RoomSeatInfosBean?> = seatMap

    fun getMap(): HashMap<Int, RoomResponse.RoomSeatInfosBean?> = seatMap

    /**
     * Throws before onViewCreated has created the adapter.
     */
    fun getOnlineAdapter(): OnlineAdapter = onlineAdapter!!

    fun getAtUserParams(): HashMap<String, String?> = atUserParams

    fun getReportMessages(): ArrayList<ReportRoomChatBean> = reportMessages

    /**
     * Serialises the chat list the adapter currently holds to JSON.
     */
    fun getMessageList(): String? = Gson().toJson(messageAdapter.listData)

    fun getGiftPanel(): GiftPanelDialogFragment? = giftPanel

    fun setGiftPanel(panel: GiftPanelDialogFragment?) {
        giftPanel = panel
    }

    fun getRechargeItem(): GiftGiftRechargeItem? = rechargeItem

    fun setRechargeItem(item: GiftGiftRechargeItem?) {
        rechargeItem = item
    }

    fun setFirstRechargeShow(show: Boolean) {
        firstRechargeShow = show
    }

    fun getRoomReceiver(): RoomReciver? = roomReceiver

    fun hasPendingCall(): Boolean = pendingCall

    /**
     * A call that arrives while in a room is kept; closing the room then opens it.
     */
    fun onReceiveCallRoom(receiver: RoomReciver?) {
        // A null receiver is ignored. Otherwise the receiver is stored, pendingCall is set and
        // closeRoom runs, which subclasses may override.
        if (receiver == null) return
        roomReceiver = receiver
        pendingCall = true
        closeRoom()
    }

    fun isRoomClosed(): Boolean = roomClosed

    fun isHost(): Boolean = host

    fun setHost(host: Boolean) {
        this.host = host
    }

    fun isOwner(): Boolean = owner

    fun setOwner(owner: Boolean) {
        this.owner = owner
    }

    /**
     * True for the owner or for any user with master privilege.
     */
    fun isRoomManager(): Boolean = owner || masterPrivilege

    fun hasMasterPrivilege(): Boolean = masterPrivilege

    fun setMasterPrivilege(privilege: Boolean) {
        masterPrivilege = privilege
    }

    fun isOnSeat(): Boolean = onSeat

    fun setOnSeat(onSeat: Boolean) {
        this.onSeat = onSeat
    }

    fun isApplying(): Boolean = applying

    fun setApplying(applying: Boolean) {
        this.applying = applying
    }

    fun isMicOpen(): Boolean = micOpen

    fun setMicOpen(open: Boolean) {
        micOpen = open
    }

    fun isKeyboardShow(): Boolean = keyboardShow

    fun setKeyboardShow(show: Boolean) {
        keyboardShow = show
    }

    fun setSwitchingRoom(switching: Boolean) {
        switchingRoom = switching
    }

    fun getTargetRoomId(): String = targetRoomId

    fun setTargetRoomId(roomId: String?) {
        targetRoomId = roomId ?: ""
    }

    fun setRoomType(type: String) {
        roomType = type
    }

    fun setVipRoomFlag(flag: Int?) {
        vipRoomFlag = flag
    }

    fun getSweetCountDown(): Long = sweetCountDown

    fun setSweetCountDown(countDown: Long) {
        sweetCountDown = countDown
    }

    fun getDefaultLoveTime(): String? = defaultLoveTime

    fun setDefaultLoveTime(time: String?) {
        defaultLoveTime = time
    }

    /**
     * Chat messages are shown unless they are empty; gifts and system events always are.
     */
    fun isShowMessage(event: RoomMessageEvent): Boolean {
        // For example, a "msg" event with empty text gives false, while a gift event with empty
        // text gives true.
        return "msg" != event.eventType || StringUtils2.isNotEmpty(event.text)
    }

    /**
     * A message that @-mentions the current user is tagged so the list colours it.
     */
    fun handleAtMessage(event: RoomMessageEvent) {
        // The tag is set on the event object itself, so any later holder of the event sees it.
        if (StringUtils2.isNotEmpty(event.atUid) && event.atUid == getCurrentUid()) {
            event.setTag("2")
        }
    }

    /**
     * Adds the event to the chat list, logs text chats for reporting, then either follows the list
     * to the bottom or shows the new-message button.
     */
    fun addMessage(event: RoomMessageEvent) {
        messageAdapter.addMessage(event)
        if ("msg" == event.eventType) {
            val bean = ReportRoomChatBean()
            bean.type = "text"
            bean.uid = event.fromId
            bean.message = event.text
            bean.time = (System.currentTimeMillis() / 1000).toString()
            reportMessages.add(bean)
        }
        // canScrollVertically(1) is false when the last item is already in view, so the list
        // follows new messages only if the user has not scrolled up.
        if (!getMessageView().canScrollVertically(1)) {
            goToBottom()
        } else {
            hasIdleScrollState = false
            showUnreadButton = true
            getNewMsgView().visibility = View.VISIBLE
        }
    }

    fun goToBottom() {
        // An empty list is not scrolled, but the button is still hidden.
        if (messageAdapter.itemCount > 0) {
            getMessageView().scrollToPosition(messageAdapter.itemCount - 1)
        }
        showUnreadButton = false
        getNewMsgView().visibility = View.GONE
    }

    fun sendMessage(text: String) {
        // Whitespace-only text is dropped and any pending @-mention stays for the next message.
        if (StringUtils2.isEmpty(text.trim())) return
        // The uid is "" when no mention is pending. Clearing the map afterwards makes a mention
        // apply to only one message.
        getPresenter().sendMessage(text, atUserParams["uid"] ?: "", atUserParams["name"])
        atUserParams.clear()
    }

    fun requestGiftPanelData(source: String) {
        giftPanel?.setSceneStat(source, getRoomOwnerId())
    }

    fun canShowLight(): Boolean = roomResponse != null && !roomClosed

    fun hideRoom() {
        showFloatView()
    }

    fun exitRoom() {
        // The flag is set before the activity finishes, so onRoomDestroy later skips
        // presenter.release.
        roomClosed = true
        VChatRoomHandlerInstance.getInstance().releaseRoom(null)
        getRoomActivity()?.finish()
    }

    fun onRoomDestroy() {
        // A room closed through exitRoom() is already released; releasing it again would cancel
        // the exit sent after it (closeRoomForButton).
        if (::roomPresenter.isInitialized && !roomClosed) {
            roomPresenter.release()
        }
        roomClosed = true
        release()
    }

    open fun closeRoom() {
        exitRoom()
    }

    open fun closeRoomForButton() {
        // The room is closed and the activity told to finish before leaveRoom("0") is sent to the
        // presenter.
        closeRoom()
        getPresenter().leaveRoom("0")
    }

    fun closeRoomForMenu() {
        closeRoomForButton()
    }

    override fun closeRoomForSweet() {
        closeRoom()
    }

    open fun closeRoomForMatch(roomEvent: RoomMessageEvent) {
    }

    open fun showFloatView() {
        // Sends the whole task to the background instead of finishing it, so the room stays alive.
        getRoomActivity()?.moveTaskToBack(true)
    }

    open fun keyBoarShow(rootViewVisibleHeight: Int, keyboardHeight: Int) {
    }

    /**
     * Subclasses that override this must call super to keep keyboardShow in step.
     */
    open fun keyBoardHide(rootViewVisibleHeight: Int, keyboardHeight: Int) {
        keyboardShow = false
    }

    /**
     * Public entry that sets the flag and then calls the keyBoarShow hook for subclasses.
     */
    fun keyBoardShow(rootViewVisibleHeight: Int, keyboardHeight: Int) {
        keyboardShow = true
        keyBoarShow(rootViewVisibleHeight, keyboardHeight)
    }

    /**
     * Stores the response, refreshes the name, red packet and follow views, and derives roles.
     * owner, masterPrivilege, onSeat and host are only ever turned on here. For example, a seat
     * whose uid is the current user and whose seatid is "0" sets both onSeat and host.
     */
    open fun setData(roomResponse: RoomResponse, isRefresh: Boolean) {
        this.roomResponse = roomResponse
        view?.findViewById<TextView>(R.id.tv_room_name)?.text = roomResponse.roomName
        // The red packet view shows only while liveRedPacketId is not empty.
        view?.findViewById<View>(R.id.pag_take_redbag)?.visibility =
            if (StringUtils2.isNotEmpty(roomResponse.ext?.liveRedPacketId)) View.VISIBLE else View.GONE
        roomResponse.userRoomInfo?.let {
            if (it.isOwner == 1) owner = true
            if (it.hasMasterPrivilege == 1) masterPrivilege = true
        }
        // Hidden for the owner or once the room is followed. owner is set just above, so this must
        // run after the role check.
        view?.findViewById<View>(R.id.tv_attention_room)?.visibility =
            if (roomResponse.ext?.followRoom == "1" || owner) View.GONE else View.VISIBLE
        roomResponse.roomSeatInfos?.forEach {
            if (it.uid == getCurrentUid()) {
                onSeat = true
                if (it.seatid == "0") host = true
            }
        }
    }

    private fun checkRoomPacket() {
        ApiHelper.getApiService().roomPacketDetail(getRoomId())
            .compose(TheadHelper.applySchedulers())
            .compose(ResponseTransformer.handleResult())
            .subscribe({
                val activity = getRoomActivity()
                // The dialog opens only when the reply has a packet id and the activity is still
                // alive. On failure, only an ApiException is shown as a toast.
                if (it.liveRedPacket != null && StringUtils2.isNotEmpty(it.liveRedPacket.id) && activity != null && !activity.isFinishing) {
                    TakeRedBagFragment.newInstance(it.liveRedPacket.id, getRoomId(), getRoomOwnerId()).show(activity.supportFragmentManager)
                }
            }, {
                if (it is ApiException) {
                    ToastUtil.show(it.displayMessage)
                }
            })
    }

    open fun updateSweetView(loveBean: RoomResponse.SweetLoveBean) {
    }

    open fun refreshSweetLoveInfo() {
    }

    open fun refreshRoomInfo() {
    }

    /**
     * Hides the menu and the customer view, shows the empty container and puts a
     * FriendRoomFragment with type 1 into it.
     */
    open fun seEmpty(message: EmptyRoomBean?) {
        val root = view ?: return
        root.findViewById<View>(R.id.ll_parent_menu)?.visibility = View.GONE
        root.findViewById<View>(R.id.empty_for_customer)?.visibility = View.GONE
        root.findViewById<View>(R.id.rl_room_parent_empty)?.visibility = View.VISIBLE
        val fragment = FriendRoomFragment()
        fragment.arguments = Bundle().apply { putInt("type", 1) }
        childFragmentManager.beginTransaction().replace(R.id.fl_container_fragment, fragment).commit()
    }

    open fun setSeatInfos(response: RefreshSeatInfo?) {
    }

    open fun setOnlineData(onlineResponse: GuardListResponse) {
        onlineAdapter?.setNewData(onlineResponse.infos)
    }

    override fun setTimeLongView(response: String) {
        // A room that is already closed is not closed again.
        if (!roomClosed) {
            closeRoom()
        }
    }

    open fun setAudioVolumeSpeakers(params: MutableMap<String, String>) {
    }

    open fun setApplyNum(num: Int) {
    }

    open fun setVideoView(view: View?, pos: Int) {
    }

    override fun setUpSeat(isUp: Boolean, source: String?) {
        // applying follows isUp.
        applying = isUp
    }

    open fun updateSeat(seatId: String, isFriend: Boolean) {
    }

    open fun updateSeatInfo(data: String?, seatId: String) {
    }

    open fun setMoneyApply(price: String) {
    }

    open fun setShareCode(price: String) {
    }

    open fun showProgressView() {
    }

    open fun dismissProgressView() {
    }

    override fun firstRemoteVideoDecodedOfUid(uid: Long) {
    }

    open fun dismissAttention() {
    }

    open fun showSetGiftFragment(seatId: String, source: String?) {
    }

    open fun release() {
    }

    open fun onBroadClickEvent(bean: BroadViewClickBean?) {
    }

    open fun onMessageEvent(event: GiftPanelSendEvent) {
    }

    open fun onMessageEvent(event: RoomShowGiftPanelEvent) {
    }

    open fun onMessageEvent(event: GotoRoomEvent) {
    }

    open fun onMessageEvent(event: RechargeEvent) {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    open fun onMessageEvent(event: RoomMessageEvent) {
        // Chat from other users is added here when it should be shown. The same event still goes
        // on to the eventid switch below.
        if ("msg" == event.eventType && event.fromId != getCurrentUid() && isShowMessage(event)) {
            handleAtMessage(event)
            addMessage(event)
        }
        // Events without an eventid, or ones arriving after the view is gone, stop here.
        if (StringUtils2.isEmpty(event.eventid) || view == null) return
        when (event.eventid) {
            "516" -> {
                // This branch updates the name on screen, in roomName and in ext.showName.
                requireView().findViewById<TextView>(R.id.tv_room_name)?.text = event.title
                roomResponse?.roomName = event.title
                roomResponse?.ext?.showName = event.title
            }
            "9019" -> {
                // Stores the packet id and the time it arrived, then shows and plays the PAG view;
                // the next branch stops and hides it.
                roomResponse?.ext?.liveRedPacketId = event.redPacketId
                roomEngine?.redPacketTime = System.currentTimeMillis()
                requireView().findViewById<View>(R.id.pag_take_redbag)?.let {
                    it.visibility = View.VISIBLE
                    (it as? PAGView)?.play()
                }
            }
            "9020" -> requireView().findViewById<View>(R.id.pag_take_redbag)?.let {
                (it as? PAGView)?.stop()
                it.visibility = View.GONE
            }
            "505" -> if (event.uid == getCurrentUid()) {
                // Acts only when the event names the current user: status 1 turns audio on, and
                // any other value turns it off.
                getPresenter().setAudioEnabled(event.status == 1)
                micOpen = event.status == 1
                requireView().findViewById<ImageView>(R.id.iv_open_close_mic)?.setImageResource(
                    if (micOpen) R.drawable.hongniang_ic_close_misc else R.drawable.hongniang_ic_open_misc
                )
            }
            "1513" -> {
                // Shows the event's text, then leaves with the reason from the event.
                ToastUtil.show(event.text)
                getPresenter().leaveRoom(event.reason)
            }
            "1528" -> getPresenter().refreshRoom()
            "517" -> switchRoom(event)
        }
    }

    /**
     * Dismisses an open gift panel, marks the switch, fetches the extended room info, caches room
     * data, messages and the apply state in RoomCacheManager, and then hands over to initModel on
     * the activity. Only a failure resets switchingRoom.
     */
    private fun switchRoom(event: RoomMessageEvent) {
        if (giftPanel?.dialog?.isShowing == true) {
            giftPanel?.dismiss()
        }
        switchingRoom = true
        ApiHelper.getApiService().queryRoomExtInfo("queryRoomExtInfo", getRoomId())
            .compose(TheadHelper.applySchedulers())
            .compose(ResponseTransformer.handleNoToast())
            .subscribe({
                // If the activity is gone, nothing is cached and no mode is started.
                val activity = getRoomActivity() ?: return@subscribe
                // A user on a seat who is not the seat-0 occupant calls leaveSeat("0") before the
                // switch.
                if (onSeat && seatMap[0]?.uid != getCurrentUid()) {
                    getPresenter().leaveSeat("0")
                }
                // The fetched info is kept in extendExt only for these two modes.
                if ("superLove" == event.toMode || "superPaiPai" == event.toMode) {
                    roomResponse?.extendExt = it
                }
                roomResponse?.mode = event.toMode
                RoomCacheManager.getInstance().roomResponse = roomResponse
                RoomCacheManager.getInstance().messages = messageAdapter.listData
                // A user already on a seat is cached as not applying.
                RoomCacheManager.getInstance().isApplying = if (onSeat) false else applying
                activity.initModel(event.toMode, messageAdapter.listData, true)
            }, {
                switchingRoom = false
            })
    }

    open fun onEnterRoomEvent(event: EnterRoomEvent) {
    }

    open fun onReportUserEvent(event: ReportUserEvent) {
    }

    open fun onShowTargetGiftEvent(event: ShowGiftPanelEvent) {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    open fun onAttentionRoomEvent(event: AttentionRoomEvent) {
        // The event's follow state is copied to the view and to both ext and extendExt as "1" or
        // "0".
        view?.findViewById<View>(R.id.tv_attention_room)?.visibility = if (event.isAttention) View.GONE else View.VISIBLE
        roomResponse?.ext?.followRoom = if (event.isAttention) "1" else "0"
        roomResponse?.extendExt?.followRoom = if (event.isAttention) "1" else "0"
    }

    /**
     * Throws if the view has not been created.
     */
    fun <T : View> findView(id: Int): T = requireView().findViewById(id)

    override fun showLoading() {
        showProgressView()
    }

    override fun hideLoading() {
        dismissProgressView()
    }

    override fun dismissDialog() {
        dismissProgressView()
    }

    override fun showAt(userId: String, content: String?) {
        // Kept until the next sendMessage sends and clears them.
        atUserParams["uid"] = userId
        atUserParams["name"] = content
    }

    override fun showError(message: String) {
        ToastUtil.show(message)
    }

    override fun showToast(message: String) {
        ToastUtil.show(message)
    }

    override fun showApplyTip(name: String) {
        ToastUtil.show(name + "申请连麦")
    }

    override fun showRoomMessage(event: RoomMessageEvent) {
        if (isShowMessage(event)) {
            handleAtMessage(event)
            addMessage(event)
        }
    }

    override fun showNotice(notice: String) {
        // Skips isShowMessage and handleAtMessage; addMessage logs the notice for reporting only
        // if its eventType is "msg".
        val event = RoomMessageEvent()
        event.setText(notice)
        addMessage(event)
    }

    override fun updateRoomExtra(extra: MutableMap<String, String>) {
        // Keys already present are overwritten and other keys are kept.
        roomExtra.putAll(extra)
    }

    override fun showGiftAnimation(giftId: String?, toUserId: String) {
    }

    override fun showEmptyRoom(content: EmptyRoomBean?) {
        seEmpty(content)
    }

    override fun refreshRoomList() {
    }

    override fun hideKeyboard() {
        // The flag is cleared even when there is no view to take a window token from.
        keyboardShow = false
        val token = view?.windowToken ?: return
        val imm = context?.getSystemService(android.content.Context.INPUT_METHOD_SERVICE) as? InputMethodManager
        imm?.hideSoftInputFromWindow(token, 0)
    }

    override fun setLightData(lightBean: QueryLightBean?, lightView: Boolean) {
    }

    override fun showRoomEnd() {
        closeRoom()
    }

    override fun refreshSeats(roomBean: RefreshSeatInfo?) {
        setSeatInfos(roomBean)
    }

    override fun showSeatStatus(position: Int, nick: String?) {
    }

    override fun updateMic(seatState: String, open: Boolean) {
        // Only the flag changes; seatState is not used here.
        micOpen = open
    }

    override fun isSeatAvailable(): Boolean {
        // For example, with seatCount 8 and 5 mapped seats this gives true; with 8 seats all
        // mapped it gives true only if one value is null.
        return seatMap.size < seatCount || seatMap.values.any { it == null }
    }

    override fun showSeatView(view: View?, position: Int) {
        setVideoView(view, position)
    }

    override fun setSeatCount(roomConfigBean: Int) {
        // Sets the seat total that isSeatAvailable uses.
        seatCount = roomConfigBean
    }

    override fun showGuardList(response: GuardListResponse) {
        setOnlineData(response)
    }

    override fun setRoomData(response: RoomResponse, first: Boolean) {
        setData(response, first)
    }
}
