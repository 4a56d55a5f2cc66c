/*
 * Backs a family group chat screen by exposing the family profile, visitor state, bottom panel
 * entries, message history and red bag countdown as LiveData. Call initData first: several loaders
 * and senders read familyId and return early while it is null. loadData then fills the panel,
 * fetches the profile and requests the first history page. Text, voice, photo, image and gift
 * messages all pass through buildMessage and send, which echo the message locally via newMessage,
 * hand it to MessageDistributor and push a JSON copy over the IM channel. Red bag timing arrives
 * from FamilyRedBagManager through the listener callbacks, and reset and onDestroy stop its timer
 * and clear it.
 */
package com.pelrotia.matchmaker.hongniang.activity.familychat

import android.os.CountDownTimer
import android.os.Handler
import android.os.Looper
import android.os.Parcelable
import androidx.lifecycle.MutableLiveData
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.cosmos.photon.im.PhotonIMMessage
import com.cosmos.photon.im.messagebody.PhotonIMTextBody
import com.google.gson.Gson
import com.talvetra.justice.Justice
import com.talvetra.mmutil.toast.ToastUtil
import com.pelrotia.matchmaker.bean.ChatGiftBean
import com.pelrotia.matchmaker.bean.FamilyDelayRedBagBean
import com.pelrotia.matchmaker.bean.FamilyProfileBean
import com.pelrotia.matchmaker.bean.Photo
import com.pelrotia.matchmaker.bean.eventbean.FamilyActiveRefreshEvent
import com.pelrotia.matchmaker.bean.eventbean.RoomMessageEvent
import com.pelrotia.matchmaker.bean.family.FamilyMsgAt
import com.pelrotia.matchmaker.bind.base.BaseViewModel
import com.pelrotia.matchmaker.hongniang.HiGameKit
import com.pelrotia.matchmaker.hongniang.adapter.FamilyMessageAdapter
import com.pelrotia.matchmaker.hongniang.bean.EnterRoomBean
import com.pelrotia.matchmaker.hongniang.bean.FamilyInfoBean
import com.pelrotia.matchmaker.hongniang.bean.FamilyTopBean
import com.pelrotia.matchmaker.hongniang.bean.SingleChatBottomBean
import com.pelrotia.matchmaker.hongniang.callback.MessageDistributor
import com.pelrotia.matchmaker.hongniang.im.beans.MomMessage
import com.pelrotia.matchmaker.hongniang.im.beans.PhotoMomMessage
import com.pelrotia.matchmaker.hongniang.socket.room.ChatMessageBuilder
import com.pelrotia.matchmaker.hongniang.socket.room.HnSendMessageInstance
import com.pelrotia.matchmaker.net.ApiHelper
import com.pelrotia.matchmaker.net.response.ResponseTransformer
import com.pelrotia.matchmaker.net.schedulers.TheadHelper
import com.pelrotia.matchmaker.util.StringUtil
import com.pelrotia.matchmaker.R
import okhttp3.MediaType
import okhttp3.RequestBody
import java.io.File
import java.util.UUID
import java.util.regex.Pattern

/**
 * The class implements FamilyRedBagListener so that redBagManager, built with this instance, can
 * push bag updates back into the LiveData below.
 */
class FamilyChatViewModel : BaseViewModel(), FamilyRedBagListener {

    val familyId = MutableLiveData<String>()
    val familyName = MutableLiveData<String>()
    val familyInfo = MutableLiveData<FamilyInfoBean>()
    val enterRoomBean = MutableLiveData<EnterRoomBean>()
    val familyTop = MutableLiveData<FamilyTopBean>()
    val boxInfo = MutableLiveData<FamilyProfileBean.BoxInfo?>()
    val signInSuccess = MutableLiveData<Boolean>()
    val signText = MutableLiveData<String>()
    val vaultRedPoint = MutableLiveData<Boolean>()
    val taskRedPoint = MutableLiveData<Boolean>()
    val isVisitor = MutableLiveData<Boolean>()
    val giftBean = MutableLiveData<ChatGiftBean>()
    val functionList = MutableLiveData<List<SingleChatBottomBean>>()
    val applyResult = MutableLiveData<Boolean>()
    val joinSuccess = MutableLiveData<Boolean>()
    val familyActiveRefresh = MutableLiveData<FamilyActiveRefreshEvent>()
    /**
     * Holds only the most recently delivered history page, because historyHandler replaces the
     * value rather than appending to it.
     */
    val messageList = MutableLiveData<List<PhotoMomMessage>>()
    /**
     * send sets this before the message goes out, so the view can show the message before any
     * server reply.
     */
    val newMessage = MutableLiveData<PhotoMomMessage?>()
    val redBagId = MutableLiveData<String>()
    val redBagEvent = MutableLiveData<String>()
    /**
     * Starts true, so no red bag shows until onDelayedBag receives one.
     */
    val redBagHidden = MutableLiveData(true)
    val redBagCountDown = MutableLiveData<String>()
    val refreshing = MutableLiveData(false)
    val sendUid = MutableLiveData<String>()

    var sendName: String? = null
    var sendAvatar: String? = null
    var sendSex: String? = null
    var screenWidth = 0
    var screenHeight = 0
    var isFirstLoad = true
    var justice: Justice? = null
    /**
     * Mention state for the next text message; sendTextMessage and reset clear both collections.
     */
    val atUsers = ArrayList<FamilyMsgAt>()
    val atUserMap = HashMap<String, String?>()

    /**
     * Pull-to-refresh asks for the next older history page.
     */
    val onRefreshListener = SwipeRefreshLayout.OnRefreshListener { loadMoreHistory() }

    private var adapter: FamilyMessageAdapter? = null
    private var userProfileName: String? = null
    /**
     * The next history page to request; loadMoreHistory increments it after each request and reset
     * puts it back to 0.
     */
    private var page = 0
    /**
     * While this is true, onOutgoingBag drops incoming bags and redBagManager stays paused.
     */
    private var redPaperShowing = false
    private var redBagTimer: CountDownTimer? = null
    private val redBagManager = FamilyRedBagManager(this)

    /**
     * The renamed JVM names stop these functions from clashing with the getters Kotlin generates
     * for the familyInfo and familyId properties.
     */
    @JvmName("familyInfoData")
    fun getFamilyInfo(): MutableLiveData<FamilyInfoBean> = familyInfo

    @JvmName("familyIdData")
    fun getFamilyId(): MutableLiveData<String> = familyId

    fun familyIdLiveData(): MutableLiveData<String> = familyId

    fun targetUidLiveData(): MutableLiveData<String> = sendUid

    fun atUserMap(): HashMap<String, String?> = atUserMap

    fun setTargetAvatar(avatar: String?) {
        sendAvatar = avatar
    }

    fun setTargetName(name: String?) {
        sendName = name
    }

    fun setTargetSex(sex: String?) {
        sendSex = sex
    }

    fun bindAdapter(adapter: FamilyMessageAdapter) {
        this.adapter = adapter
    }

    /**
     * Several loaders, and the gift sender, return early while familyId is null, so this call has
     * to come before them.
     */
    fun initData(userProfileId: String?, userProfileName: String?) {
        familyId.value = userProfileId
        familyName.value = userProfileName
        this.userProfileName = userProfileName
    }

    /**
     * Returns paging, mentions and red bag state to their starting values. LiveData other than
     * redBagHidden keeps its current value.
     */
    fun reset() {
        page = 0
        isFirstLoad = true
        atUsers.clear()
        atUserMap.clear()
        redBagManager.clear()
        redBagTimer?.cancel()
        redBagHidden.value = true
    }

    /**
     * The four bottom panel entries are fixed, and their numeric type codes go unchanged into
     * SingleChatBottomBean. The profile request and the first history page then start one after
     * the other, without waiting for each other.
     */
    fun loadData() {
        functionList.value = listOf(
            bottomFunction(106, "图片", R.drawable.item_add_photo),
            bottomFunction(103, "礼物", R.drawable.ic_panel_gift_check),
            bottomFunction(104, "语音", R.drawable.logo_call_audio_phone),
            bottomFunction(107, "更多", R.drawable.single_chat_input_ic_more_unfold)
        )
        reloadFamilyInfo()
        loadMoreHistory()
    }

    /**
     * Runs on the main thread, so it can set LiveData directly. Replies of other kinds, or a
     * payload that is not a list, are ignored, and returning true marks each message as handled.
     */
    private val historyHandler = Handler(Looper.getMainLooper()) { msg ->
        if (msg.what == MessageDistributor.MSG_LOAD_MESSAGE_HISTORY && msg.obj is List<*>) {
            // Elements that are not MomMessage are dropped silently before conversion.
            messageList.value = (msg.obj as List<*>).filterIsInstance<MomMessage>().map { toPhotoMessage(it) }
        }
        true
    }

    /**
     * Rebuilds a stored message as a group message addressed to the current familyId, whatever
     * group it was stored under.
     */
    private fun toPhotoMessage(stored: MomMessage): PhotoMomMessage {
        val message = PhotoMomMessage()
        message.setMsgId(stored.msgId)
        message.setAction(MomMessage.GROUP_MSG_ACTION)
        message.setFrom(stored.from)
        message.setTo(familyId.value)
        message.setSessionType(MomMessage.GROUP_MSG_ACTION)
        message.setGroupId(familyId.value)
        message.setRemoteId(familyId.value)
        message.setReceive(stored.receive)
        // A missing event becomes an empty RoomMessageEvent, so later readers always get a
        // non-null event.
        message.setEvent(stored.event ?: RoomMessageEvent())
        message.setType(stored.type)
        message.setContent(stored.content)
        message.setContentDes(stored.contentDes)
        message.setTime(stored.time)
        message.fromId = stored.from
        // For TYPE_2 the content is the image URL, so it serves as both the small and the big
        // image.
        if (stored.type == MomMessage.TYPE_2) {
            message.imageSmall = stored.content
            message.imageBig = stored.content
        }
        return message
    }

    /**
     * Each call requests one page and advances the counter. With page at 0, the request uses 0 and
     * page becomes 1, so the next pull loads page 1.
     */
    private fun loadMoreHistory() {
        val id = familyId.value ?: return
        // The reply arrives on historyHandler, which this call installs as the distributor's reply
        // handler.
        MessageDistributor.getInstance().setReplyHandler(historyHandler)
        MessageDistributor.getInstance().loadHistory(MomMessage.GROUP_MSG_ACTION, id, page)
        // The counter advances before any reply comes back, and the next line stops the refresh
        // indicator without waiting for the page.
        page++
        refreshing.value = false
    }

    /**
     * Refetches the profile and updates the name, room banner, visitor flag and both red points
     * from one response.
     */
    fun reloadFamilyInfo() {
        val id = familyId.value ?: return
        addDisposable(
            ApiHelper.getApiService().queryFamilyProfile("familyProfile", id)
                .compose(TheadHelper.applySchedulers())
                .compose(ResponseTransformer.handleResult())
                .subscribe({ data ->
                    val gson = Gson()
                    // The response is serialized back to JSON so that the same fields can be read
                    // into two bean types, FamilyInfoBean and EnterRoomBean.
                    val json = gson.toJson(data)
                    // A null result stops here and leaves every LiveData unchanged.
                    val info = gson.fromJson(json, FamilyInfoBean::class.java) ?: return@subscribe
                    // An empty name from the server keeps the name passed to initData.
                    if (StringUtil.isNotEmpty(info.name)) {
                        familyName.value = info.name
                    }
                    val room = gson.fromJson(json, EnterRoomBean::class.java)
                    if (room != null) {
                        enterRoomBean.value = room
                    }
                    // A status of "0", empty or null sets isVisitor to true; any other value, for
                    // example "1", sets it to false.
                    isVisitor.value = info.status == "0" || StringUtil.isEmpty(info.status)
                    vaultRedPoint.value = info.vaultRedPoint
                    // This is true only when taskMsg exists and curCanReceive is true; a missing
                    // taskMsg clears the red point.
                    taskRedPoint.value = info.taskMsg?.curCanReceive == true
                    familyInfo.value = info
                }, { ToastUtil.show(it.message) })
        )
    }

    /**
     * Recomputes the task red point from the box list. Errors only print a stack trace.
     */
    fun reloadTaskInfo() {
        val id = familyId.value ?: return
        addDisposable(
            ApiHelper.getApiService().queryFamilyBoxList(id)
                .compose(TheadHelper.applySchedulers())
                .compose(ResponseTransformer.handleResult())
                .subscribe({ list ->
                    val boxes = list?.boxList
                    // The point is lit when at least one box is unclaimed and has rewardStatus 1.
                    // A null list, or no matching box, gives false.
                    taskRedPoint.value = boxes?.any { !it.claimed && it.rewardStatus == 1 } == true
                }, { it.printStackTrace() })
        )
    }

    fun refreshMemberInfo() {
        reloadFamilyInfo()
    }

    /**
     * Fills in a default join prompt only when the room has no top message, so a banner provided
     * by the server is kept.
     */
    fun loadVisitorTip() {
        if (enterRoomBean.value?.topMsg.isNullOrEmpty()) {
            val bean = EnterRoomBean()
            bean.type = "1"
            bean.topMsg = "加入家族，和大家一起聊天吧"
            bean.topButton = "申请加入"
            enterRoomBean.value = bean
        }
    }

    /**
     * Uses the id passed in, not the familyId LiveData. applyResult reports success or failure
     * without any message.
     */
    fun applyJoinFamily(familyId: String) {
        addDisposable(
            ApiHelper.getApiService().familyJoinReq(familyId, "", "")
                .compose(TheadHelper.applySchedulers())
                .compose(ResponseTransformer.handleResult())
                .subscribe({ applyResult.value = true }, { applyResult.value = false })
        )
    }

    /**
     * On success the sign text switches to the signed-in label; on failure the error message is
     * shown as a toast.
     */
    fun signIn(signTaskId: String?) {
        val id = familyId.value ?: return
        addDisposable(
            ApiHelper.getApiService().receiveTask(id, signTaskId)
                .compose(TheadHelper.applySchedulers())
                .compose(ResponseTransformer.handleResult())
                .subscribe({
                    signInSuccess.value = true
                    signText.value = "已签到"
                }, {
                    signInSuccess.value = false
                    ToastUtil.show(it.message)
                })
        )
    }

    /**
     * Uses the value stored under the "name" key of atUserMap when there is one, otherwise a
     * default mention, and sends the text with content source "-1".
     */
    fun callAllDoTask() {
        val names = atUserMap["name"] ?: "@所有人"
        sendTextMessage(null, "$names 一起来做家族任务吧", "-1")
    }

    /**
     * Returns true when the text contains a contact keyword or a run of six or more digits. "call
     * 123456" matches; "12345" does not.
     */
    fun hasContactInfo(text: String?): Boolean {
        if (text.isNullOrEmpty()) {
            return false
        }
        return CONTACT_PATTERN.matcher(text).find()
    }

    fun sendTextMessage(msgId: String?, text: String?, contentSource: String?) {
        // Empty text sends nothing and keeps the pending mentions.
        if (text.isNullOrEmpty()) {
            return
        }
        val message = buildMessage(msgId, MomMessage.TYPE_1)
        message.setContent(text)
        message.setContentDes(contentSource)
        // Mentions are cleared only after the message has been handed to send.
        send(message)
        atUserMap.clear()
        atUsers.clear()
    }

    /**
     * The content carries the audio guid and contentDes carries the duration. Both are passed as
     * given, null included.
     */
    fun sendAudioMessage(msgId: String?, guid: String?, duration: String?) {
        val message = buildMessage(msgId, MomMessage.TYPE_3)
        message.setContent(guid)
        message.setContentDes(duration)
        send(message)
    }

    /**
     * Each Photo is uploaded on its own and other Parcelable types are skipped. One message is
     * sent per finished upload, in completion order rather than list order.
     */
    fun sendPhotos(photos: List<Parcelable>?) {
        photos?.filterIsInstance<Photo>()?.forEach { photo ->
            val parts = HashMap<String, RequestBody>()
            // The part key places a filename of two random alphanumeric characters after the image
            // field name.
            parts["image\"; filename=\"${ChatMessageBuilder.randomAlphanumeric(2)}"] =
                RequestBody.create(MediaType.parse("image/jpeg"), File(photo.tempPath))
            addDisposable(
                ApiHelper.getApiService().upLoadImg("0", "chat", HiGameKit.readCurrentUserTokenFromFile(), ApiHelper.device_id, parts)
                    .compose(TheadHelper.applySchedulers())
                    .compose(ResponseTransformer.handleResult())
                    .subscribe({ image ->
                        val message = buildMessage(null, MomMessage.TYPE_2)
                        // The uploaded URL becomes the content and both image sizes, which matches
                        // how toPhotoMessage reads TYPE_2.
                        message.setContent(image.url)
                        message.imageSmall = image.url
                        message.imageBig = image.url
                        send(message)
                    }, { ToastUtil.show(it.message) })
            )
        }
    }

    /**
     * Packs the height, the width and the four image URLs into a JSON object under short keys, and
     * sends that JSON as the message content.
     */
    fun sendWeshineMessage(
        msgId: String?, height: String?, width: String?, thumbStill: String?, gif: String?,
        webpStill: String?, webp: String?
    ) {
        val message = buildMessage(msgId, MomMessage.TYPE_7)
        val body = HashMap<String, String?>()
        body["h"] = height
        body["w"] = width
        body["gif_still"] = thumbStill
        body["gif"] = gif
        body["webp_still"] = webpStill
        body["webp"] = webp
        message.setContent(Gson().toJson(body))
        send(message)
    }

    fun sendGiftMessage(
        giftId: String?, name: String?, desc: String?, price: String?, image: String?,
        receiverId: String?, receiverName: String?, receiverAvatar: String?, receiverSex: String?,
        source: String?
    ) {
        // Returns without calling the server when no family is set.
        val id = familyId.value ?: return
        val params = HashMap<String, Any>()
        params["scene_id"] = id
        params["remote_id"] = receiverId ?: ""
        params["gift_id"] = giftId ?: ""
        // Each call sends one gift. Missing ids and a missing source are sent as empty strings.
        params["num"] = 1
        params["source"] = source ?: ""
        addDisposable(
            ApiHelper.getGiftService().sendGift(params)
                .compose(TheadHelper.applySchedulers())
                .compose(ResponseTransformer.handleResult())
                .subscribe({
                    // The chat message is sent only after the server accepts the gift, so a failed
                    // gift leaves no message, only a toast.
                    val message = buildMessage(null, MomMessage.TYPE_6)
                    message.setContent("送给${receiverName ?: ""} ${name ?: ""}")
                    message.setContentDes(image)
                    send(message)
                }, { ToastUtil.show(it.message) })
        )
    }

    /**
     * Messages without content are ignored. For TYPE_1 messages the content is stored under the
     * "copy" key of atUserMap.
     */
    fun handleMessageLongClick(anchor: Any?, position: Int, message: MomMessage?) {
        val content = message?.content ?: return
        if (message.type == MomMessage.TYPE_1) {
            atUserMap["copy"] = content
        }
    }

    /**
     * Only records that the first load is over; the message itself is not read.
     */
    fun updateLastMessage(message: MomMessage) {
        isFirstLoad = false
    }

    /**
     * Also sets redBagManager.paused to the same value.
     */
    fun setRedPaperShowing(showing: Boolean) {
        redPaperShowing = showing
        redBagManager.paused = showing
    }

    /**
     * Replaces any running countdown. A null bag hides the red bag entry.
     */
    override fun onDelayedBag(bag: FamilyDelayRedBagBean?) {
        redBagTimer?.cancel()
        if (bag == null) {
            redBagHidden.value = true
            return
        }
        redBagId.value = bag.bagId
        redBagHidden.value = false
        // delayTime is in seconds: a value of 30 becomes a 30000 ms timer that ticks every 1000
        // ms.
        redBagTimer = object : CountDownTimer(bag.delayTime * 1000, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                // Shows whole seconds left, truncated, so 29400 ms reads as "29s".
                redBagCountDown.value = "${millisUntilFinished / 1000}s"
            }

            override fun onFinish() {
                redBagCountDown.value = ""
                // When the countdown ends, the label is cleared and redBagManager is notified
                // through tick().
                redBagManager.tick()
            }
        }.start()
    }

    /**
     * A null bag, or one that arrives while a red paper is already showing, is dropped. Otherwise
     * the id goes to both redBagId and redBagEvent.
     */
    override fun onOutgoingBag(bag: FamilyDelayRedBagBean?) {
        if (bag == null || redPaperShowing) {
            return
        }
        redBagId.value = bag.bagId
        redBagEvent.value = bag.bagId
    }

    /**
     * Every entry gets the same text colour.
     */
    private fun bottomFunction(type: Int, text: String, resId: Int): SingleChatBottomBean {
        val bean = SingleChatBottomBean()
        bean.type = type
        bean.text = text
        bean.textColor = "#9A9EB9"
        bean.resId = resId
        return bean
    }

    /**
     * Fills in the fields shared by every outgoing group message. The sender is the current user,
     * the family is the recipient, group and remote id, receive is 0 and the time is now.
     */
    private fun buildMessage(msgId: String?, type: Int): PhotoMomMessage {
        val message = PhotoMomMessage()
        // A null or empty id gets a fresh random UUID, so callers may pass null.
        message.setMsgId(if (msgId.isNullOrEmpty()) UUID.randomUUID().toString() else msgId)
        message.setAction(MomMessage.GROUP_MSG_ACTION)
        message.setFrom(HiGameKit.getInstance().currentUserHiID)
        message.setTo(familyId.value)
        message.setSessionType(MomMessage.GROUP_MSG_ACTION)
        message.setGroupId(familyId.value)
        message.setRemoteId(familyId.value)
        message.setReceive(0)
        message.setEvent(RoomMessageEvent())
        message.setType(type)
        message.setTime(System.currentTimeMillis())
        message.fromId = HiGameKit.getInstance().currentUserHiID
        message.iconUrl = HiGameKit.getInstance().currentUserAvatar
        return message
    }

    /**
     * Shows the message locally first, then passes it to MessageDistributor, then sends a JSON
     * copy over the IM channel.
     */
    private fun send(message: PhotoMomMessage) {
        newMessage.value = message
        MessageDistributor.getInstance().sendMessage(message)
        val imMessage = PhotonIMMessage()
        imMessage.id = message.msgId
        imMessage.from = message.from
        imMessage.to = message.to
        imMessage.time = message.time
        imMessage.chatType = CHAT_TYPE_GROUP
        imMessage.messageType = 2
        val body = PhotonIMTextBody()
        // The IM body is the JSON of the group message parameters, built from the sender, the
        // family, the content, contentDes and the type.
        body.content = Gson().toJson(ChatMessageBuilder.buildGroupMessageParams(message.from, message.to, message.content,
            message.contentDes, "1", "", message.type.toString(), false, "", ""))
        imMessage.body = body
        // The send result is ignored, so a failed IM send is not reported here.
        HnSendMessageInstance.getInstance().sendMessage(imMessage) { _, _, _ -> }
    }

    /**
     * Stops the countdown, clears the manager, drops queued history replies and unregisters the
     * reply handler from MessageDistributor.
     */
    override fun onDestroy() {
        super.onDestroy()
        redBagTimer?.cancel()
        redBagManager.clear()
        historyHandler.removeCallbacksAndMessages(null)
        MessageDistributor.getInstance().setReplyHandler(null)
    }

    companion object {
        private const val CHAT_TYPE_GROUP = 3

        /**
         * Matches a contact keyword in the first group, or six or more consecutive digits in the
         * second; find() needs only one match anywhere in the text.
         */
        private val CONTACT_PATTERN: Pattern =
            Pattern.compile("(微信|vx|VX|wx|WX|qq|QQ|电话|手机)|(\\d{6,})")
    }
}
