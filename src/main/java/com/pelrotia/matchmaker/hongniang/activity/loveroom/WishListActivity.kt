/*
 * Shows the current user's wish list, the remote user's wish list and a paged list of recent wish
 * records, and lets the user ask the other side to fulfil a wish or start fulfilling one of
 * theirs. onCreate registers with EventBus, builds the views, and then asks the view model for the
 * wish page using the intent's remoteUid. When wishListBean arrives, both lists are rendered into
 * the adapter's header, the record list is cleared and queried again, and the wishRecentRecordBean
 * observer appends the results. Requests are capped per day for each remote user through a
 * date-and-count string kept in shared preferences. Sending a request builds a JSON text message,
 * hands a copy to MessageDistributor, sends it through HnSendMessageInstance and then finishes
 * with result 95.
 */
package com.pelrotia.matchmaker.hongniang.activity.loveroom

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.cosmos.mdlog.MDLog
import com.cosmos.photon.im.messagebody.PhotonIMTextBody
import com.google.gson.Gson
import com.talvetra.mmutil.toast.ToastUtil
import com.pelrotia.matchmaker.R
import com.pelrotia.matchmaker.bean.WishListBean
import com.pelrotia.matchmaker.bean.WishRecentRecordBean
import com.pelrotia.matchmaker.bean.eventbean.RoomMessageEvent
import com.pelrotia.matchmaker.bind.base.BaseMVVMActivity
import com.pelrotia.matchmaker.databinding.ActivityWishListBinding
import com.pelrotia.matchmaker.hongniang.HiGameKit
import com.pelrotia.matchmaker.hongniang.activity.chat.ChatActivity
import com.pelrotia.matchmaker.hongniang.activity.gift.AddWishListEvent
import com.pelrotia.matchmaker.hongniang.activity.gift.WishListItemBean
import com.pelrotia.matchmaker.hongniang.adapter.recommend.RecommendMoreEndView
import com.pelrotia.matchmaker.hongniang.chat.database.ImMessageWrapper
import com.pelrotia.matchmaker.hongniang.callback.MessageDistributor
import com.pelrotia.matchmaker.hongniang.dialogfragment.SendWishGiftEnsureDialog
import com.pelrotia.matchmaker.hongniang.dialogfragment.WishListDialog
import com.pelrotia.matchmaker.hongniang.dialogfragment.WishListGuideDialog
import com.pelrotia.matchmaker.hongniang.socket.room.ChatMessageBuilder
import com.pelrotia.matchmaker.hongniang.socket.room.HnSendMessageInstance
import com.pelrotia.matchmaker.hongniang.socket.room.ImEvent
import com.pelrotia.matchmaker.image.ImageLoaderUtil
import com.pelrotia.matchmaker.util.DensityUtil
import com.pelrotia.matchmaker.util.ListUtil
import com.pelrotia.matchmaker.util.LogEventUtils
import com.pelrotia.matchmaker.util.NumberUtil
import com.pelrotia.matchmaker.util.SpUtil
import com.pelrotia.matchmaker.util.StringUtils2
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.text.SimpleDateFormat
import java.util.HashMap

/**
 * 亲密度心愿清单（送礼）礼物页面
 */
class WishListActivity : BaseMVVMActivity<ActivityWishListBinding, WishListViewModel>(), BaseQuickAdapter.RequestLoadMoreListener {
    /**
     * Holds both wish-list sections and is added to mAdapter as its header, so the lists scroll
     * together with the record items.
     */
    private var mHeaderView: View? = null
    /**
     * Added as the adapter footer and shown only when no records have been loaded.
     */
    private var mFooterView: View? = null
    /**
     * The title background and title text start transparent and fade in through
     * WishListScrollListener.
     */
    private var mViewTitle: View? = null
    private var mTvTitle: View? = null
    private var selfAvatar: ImageView? = null
    private var remoteAvatar: ImageView? = null
    private var remoteEmptyView: View? = null
    /**
     * Outer container that updateWishLists shows or hides; renderWishList fills
     * selfWishListLayoutSub inside it.
     */
    private var selfWishListLayout: LinearLayout? = null
    private var selfWishListLayoutSub: LinearLayout? = null
    private var remoteWishListLayout: LinearLayout? = null
    private var mAdapter: WishRecentAdapter? = null
    /**
     * Read from the intent in initData; it is part of the daily-count preference key and is the
     * target of every message sent here.
     */
    private var remoteUid: String? = ""
    private var userName: String? = ""
    private var userAvatar: String? = ""

    /**
     * Adds up each dy and maps the first 50dp of scrolling to alpha 0 through 1. For example, 25dp
     * scrolled gives alpha 0.5, and anything past 50dp gives 1. Math.max keeps a negative offset
     * from producing a negative alpha.
     */
    class WishListScrollListener(private val activity: WishListActivity) : RecyclerView.OnScrollListener() {
        /**
         * A running total that is never reset, so it tracks the list's vertical position only as
         * long as every scroll is reported here.
         */
        var scrollOffset = 0

        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)
            scrollOffset += dy
            if (scrollOffset > DensityUtil.dpToPx(50f)) {
                activity.mTvTitle?.alpha = 1f
                activity.mViewTitle?.alpha = 1f
            } else {
                activity.mTvTitle?.alpha = Math.max(0f, scrollOffset.toFloat() / DensityUtil.dpToPx(50f))
                activity.mViewTitle?.alpha = Math.max(0f, scrollOffset.toFloat() / DensityUtil.dpToPx(50f))
            }
        }
    }

    /**
     * Passed to the data binding in initListener; the layout calls these methods on clicks.
     */
    interface WishListActionListener{
        fun onBackClick()
        fun onGuideClick()
        fun onWishDialogClick()
    }
    /**
     * Picks one of the two lists, clears its container and inflates one item_wish_list view per
     * entry. updateWishLists calls it only after the chosen list has passed a ListUtil emptiness
     * check, because the non-null assertion below throws on a null list.
     */
    private fun renderWishList(bean: WishListBean, isSelf: Boolean) {
        var wishListBean: List<WishListItemBean>? = if (isSelf) bean.myWishList else bean.remoteWishList
        if (isSelf) {
            // Clearing first means a reloaded page replaces the rows instead of adding a second
            // copy.
            selfWishListLayoutSub?.removeAllViews()
        } else {
            remoteWishListLayout?.removeAllViews()
        }
        for (wishListItemBean in wishListBean!!) {
            //心愿清单item
            val wishView = View.inflate(this, R.layout.item_wish_list, null)
            //进度条
            val progressBar = wishView.findViewById<ProgressBar>(R.id.sb_wish_progress)
            //用户名
            val tv_user_name = wishView.findViewById<TextView>(com.pelrotia.xinpei.R.id.tv_user_name)
            //去实现或帮TA实现
            val tv_go_reflize = wishView.findViewById<TextView>(R.id.tv_go_realize)
            //礼物名
            val tv_gift_name = wishView.findViewById<TextView>(R.id.tv_gift_name)
            //进度 g/n
            val tv_wish_progress = wishView.findViewById<TextView>(R.id.tv_wish_progress)
            //升温奖励
            val tv_reward = wishView.findViewById<TextView>(R.id.tv_wish_reward)
            //用户头像
            val iv_user_head = wishView.findViewById<ImageView>(R.id.iv_user_head)
            //礼物图标
            val iv_gift_icon = wishView.findViewById<ImageView>(R.id.iv_gift_icon)

            if (StringUtils2.isNotEmpty(wishListItemBean.name)) {
                tv_gift_name.text = wishListItemBean.name
            }

            // Integer percentage, for example curNum 3 and needNum 4 give 75. It expects needNum
            // to be greater than zero.
            progressBar.progress = wishListItemBean.curNum * 100 / wishListItemBean.needNum
            tv_wish_progress.text = wishListItemBean.curNum.toString() + " / " + wishListItemBean.needNum
            tv_reward.text = "升温互动：" + wishListItemBean.text
            ImageLoaderUtil.displayUrl(this, wishListItemBean.img, iv_gift_icon)
            // The self branch takes its name and avatar from HiGameKit's current user, and the
            // remote branch takes them from the bean's remote fields.
            if (isSelf) {
                tv_user_name.text = HiGameKit.getInstance().currentUserName
                ImageLoaderUtil.displayAvatar(this, HiGameKit.getInstance().currentUserAvatar, iv_user_head, HiGameKit.getInstance().currentUserSex)
                // A status of 1 marks a fulfilled wish: the disabled background is applied and a
                // click only shows a toast.
                if (wishListItemBean.status == 1) { //自己的心愿清单，显示已实现
                    tv_go_reflize.text = "已实现"
                    tv_go_reflize.background = resources.getDrawable(R.drawable.bg_button_disable1, null)
                    tv_go_reflize.setOnClickListener { view: View? -> ToastUtil.show("你的心愿清单已实现，快去分享其他心愿～") }
                } else {
                    tv_go_reflize.text = "求TA实现"
                    tv_go_reflize.background = resources.getDrawable(R.drawable.bg_realize_wish_list, null)
                    // The logged value is giftId and remaining count joined by "&". For example,
                    // giftId 7 with needNum 5 and curNum 2 gives "7&3".
                    tv_go_reflize.setOnClickListener { v: View? ->
                        val event = wishListItemBean.giftId + "&" + (wishListItemBean.needNum - wishListItemBean.curNum)

                        LogEventUtils.logEventWithReason("wishes_ask_click", "2", event, "", "", remoteUid)
                        // The check passes while the stored count is 10 or less. The count is
                        // saved after sending, so starting from 0 the counts 0 through 10 each
                        // pass, which allows eleven requests before the toast blocks the next one.
                        val requestCount = dailyRequestCount
                        if (requestCount > 10) {
                            ToastUtil.show("已达到今日发起上限")
                            return@setOnClickListener
                        }
                        // sendGiftMessage finishes the activity only in its send callback, so
                        // saveTime runs first and the new count is stored before the screen
                        // closes.
                        sendGiftMessage(wishListItemBean)
                        saveTime(requestCount + 1)
                    }
                }
                selfWishListLayoutSub?.addView(wishView)
            } else {
                // An empty remote name leaves the layout's default text in place.
                if (StringUtils2.isNotEmpty(bean.remoteUserName)) {
                    tv_user_name.text = bean.remoteUserName
                }
                ImageLoaderUtil.displayAvatar(this, bean.remoteAvatar, iv_user_head, bean.remoteSex)
                if (wishListItemBean.status == 1) { //别人的的心愿清单 已实现
                    tv_go_reflize.text = "已实现"
                    tv_go_reflize.background = resources.getDrawable(R.drawable.bg_button_disable1, null)
                    tv_go_reflize.setOnClickListener { v: View? -> ToastUtil.show("该心愿清单已实现，还有其他心愿清单等你实现～") }
                } else {
                    tv_go_reflize.setOnClickListener { v: View? ->
                        val wishListItemBeanIndex = wishListItemBean.giftId + "&" + (wishListItemBean.needNum - wishListItemBean.curNum)
                        //点击帮ta实现
                        LogEventUtils.logEventWithReason("wishes_help_click", "2", wishListItemBeanIndex, "", "", remoteUid)
                        // Helping does not send anything directly; it opens
                        // SendWishGiftEnsureDialog, and remoteUid must be non-null at this point
                        // because of the assertion.
                        SendWishGiftEnsureDialog.newInstance(wishListItemBean, remoteUid!!, bean.remoteAvatar, "3").show(supportFragmentManager)
                    }
                    tv_go_reflize.text = "帮TA实现"
                    tv_go_reflize.background = resources.getDrawable(R.drawable.bg_realize_wish_list, null)
                }
                remoteWishListLayout?.addView(wishView)
            }
        }
    }

    /**
     * Must run after mAdapter is created in initView; otherwise the safe calls skip adding the
     * header and footer without any error.
     */
    private fun initHeaderView() {
        mHeaderView = View.inflate(this, R.layout.dialog_wish_list_header, null)
        selfAvatar = mHeaderView?.findViewById(R.id.iv_avatar_self)
        remoteAvatar = mHeaderView?.findViewById(R.id.iv_avatar_remote)
        remoteEmptyView = mHeaderView?.findViewById(R.id.remote_list_empty)
        selfWishListLayout = mHeaderView?.findViewById(R.id.layout_self_wish_list)
        selfWishListLayoutSub = mHeaderView?.findViewById(R.id.layout_self_wish_list_sub)
        remoteWishListLayout = mHeaderView?.findViewById(R.id.layout_remote_wish_list_sub)
        ImageLoaderUtil.displayAvatar(this, HiGameKit.getInstance().currentUserAvatar, selfAvatar, HiGameKit.getInstance().currentUserSex)
        mFooterView = View.inflate(this, R.layout.dialog_wish_list_footer, null)
        mAdapter?.addHeaderView(mHeaderView)
        mAdapter?.addFooterView(mFooterView)
    }

    /**
     * Uses the extra keys that start writes. remoteUid is set on the view model before the page
     * request so that the request can use it.
     */
    private fun initData() {
        remoteUid = intent.getStringExtra("remoteUid")
        userName = intent.getStringExtra("userName")
        userAvatar = intent.getStringExtra("remoteAvatar")
        viewModel.remoteUid.value = remoteUid
        viewModel.getIntimacyWishPage()
    }

    private fun updateWishLists(wishListBean: WishListBean) {
        // The remote avatar in the header is loaded as a plain URL, while the self avatar uses
        // displayAvatar with the user's sex.
        ImageLoaderUtil.displayUrl(this, wishListBean.remoteAvatar, remoteAvatar)

        // With three or more items, the list is rendered and shown. With fewer items,
        // an empty list hides the section, and a non-empty list is rendered and shown.
        if (wishListBean.myWishList != null && wishListBean.myWishList.size >= 3) {
            renderWishList(wishListBean, true)
            selfWishListLayout?.visibility = View.VISIBLE
        } else {
            if (ListUtil.isEmpty(wishListBean.myWishList)) {
                selfWishListLayout?.visibility = View.GONE
            } else {
                renderWishList(wishListBean, true)
                selfWishListLayout?.visibility = View.VISIBLE
            }
        }
        // The remote section shows a placeholder when there is no list and renders the rows
        // otherwise.
        if (ListUtil.isEmpty(wishListBean.remoteWishList)) {
            remoteEmptyView?.visibility = View.VISIBLE
        } else {
            remoteEmptyView?.visibility = View.GONE
            renderWishList(wishListBean, false)
        }
    }

    /**
     * Attaches the title-fade scroll listener and gives the binding the back, guide and
     * wish-dialog actions.
     */
    fun initListener() {
        findViewById<RecyclerView>(R.id.rv_wish_list).addOnScrollListener(WishListScrollListener(this))
        binding.setHandler(object : WishListActionListener {
            override fun onBackClick() {
                this@WishListActivity.finish()
            }

            override fun onGuideClick() {
                        WishListGuideDialog().show(supportFragmentManager)
            }

            override fun onWishDialogClick() {
                WishListDialog.newInstance(true, remoteUid, "3").show(supportFragmentManager)
            }

        })


    }

    /**
     * Order matters: the adapter is created and attached before initHeaderView adds the header and
     * footer to it, and the observers are registered before initData triggers the first load.
     */
    fun initView() {

        mViewTitle = findViewById(R.id.view_title)
        mTvTitle = findViewById(com.pelrotia.xinpei.R.id.tv_title)
        mAdapter = WishRecentAdapter(this)
        mAdapter?.setLoadMoreView(RecommendMoreEndView())

        findViewById<RecyclerView>(R.id.rv_wish_list).adapter = mAdapter
        mAdapter?.setOnLoadMoreListener(this, findViewById(R.id.rv_wish_list))
        initHeaderView()
        initListener()

        // Each new wish page re-renders both lists, clears the records in the adapter and queries
        // them again, so the record list is rebuilt after every reload.
        viewModel.wishListBean.observe(this) { wishListBean: WishListBean? ->
            if (wishListBean != null) {
                updateWishLists(wishListBean)
                mAdapter?.data?.clear()
                mAdapter?.notifyDataSetChanged()
                viewModel.queryIntimacyWishList()
            }
        }
        viewModel.wishRecentRecordBean.observe(this) { intimacyWishRecentRecordBean: WishRecentRecordBean? ->
            if (intimacyWishRecentRecordBean != null) {
                // New records are appended and hide the footer. The footer is shown only when this
                // reply is empty and nothing has been loaded yet.
                if (ListUtil.isNotEmpty(intimacyWishRecentRecordBean.infos)) {
                    mAdapter?.addData(intimacyWishRecentRecordBean.infos!!)
                    mFooterView?.visibility = View.GONE
                }
                else if (ListUtil.isEmpty(mAdapter?.data)) mFooterView?.visibility = View.VISIBLE
                // A remain of 0 stops load-more. Any other value resets the loader, so the next
                // scroll to the end calls onLoadMoreRequested.
                if (intimacyWishRecentRecordBean.remain == 0) mAdapter?.loadMoreEnd() else mAdapter?.loadMoreComplete()
            }
        }
    }

    override fun initLayoutId(): Int {
        return R.layout.activity_wish_list
    }

    /**
     * Lays the content under a transparent status bar on Lollipop and newer, and uses the
     * translucent-status flag on older versions.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            val decorView = window.decorView
            decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            window.statusBarColor = Color.TRANSPARENT
        } else {
            val attributes = window.attributes
            attributes.flags = attributes.flags or WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS
            window.attributes = attributes
        }

        // Registers before loading starts so that EventBus events arriving during the first load
        // reach this activity.
        EventBus.getDefault().register(this)
        initView()
        initData()
    }

    override fun onDestroy() {
        super.onDestroy()
        // The isRegistered check keeps unregister from running when this activity is not
        // registered.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    /**
     * Paging is handled entirely by the view model; each call asks it for more records, and the
     * observer appends them.
     */
    override fun onLoadMoreRequested() {
        viewModel.queryIntimacyWishList()
    }

    /**
     * A changed wish list reloads the whole page, which in turn clears and reloads the records.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: AddWishListEvent) {
        viewModel.getIntimacyWishPage()
    }

    //获取今日自己请求实现心愿总次数
    val dailyRequestCount: Int
        get() {
            // The stored value has the form "yyyy.MM.dd-count", with one value per remoteUid. If
            // the date part equals today's formatted date, the count part is returned. A different
            // date, a missing value, or a value without "-" gives 0, so the cap resets each day.
            // The date pattern uses dots, which keeps "-" as the only separator.
            val key = "request_wish_$remoteUid"
            val result = SpUtil.getString(this@WishListActivity, key, "")
            var oldTime = ""
            if (StringUtils2.isNotEmpty(result)) {
                if (result.contains("-")) {
                    val dateFormat = SimpleDateFormat("yyyy.MM.dd")
                    val s = result.split("-").toTypedArray()
                    if (StringUtils2.isNotEmpty(s[0])) {
                        oldTime = s[0]
                    }
                    val nowTime = dateFormat.format(System.currentTimeMillis())
                    return if (!StringUtils2.isEqual(nowTime, oldTime)) {
                        0
                    } else {
                        NumberUtil.parseInt(s[1])
                    }
                }
            }
            return 0
        }

    /**
     * 保存时间以及请求次数
     */
    fun saveTime(time: Int) {
        // The parameter is the new request count, not a time; it is stored together with today's
        // date in the format that dailyRequestCount reads.
        val dateFormat = SimpleDateFormat("yyyy.MM.dd")
        val nowTime = dateFormat.format(System.currentTimeMillis())
        SpUtil.putString3(thisActivity(), "request_wish_$remoteUid", "$nowTime-$time")
    }

    //点击求Ta实现
    fun sendGiftMessage(bean: WishListItemBean) {
        // Builds a wish-request card for the remote user. The base parameters from
        // buildMessageParams are cast to a HashMap and then overwritten or extended with event
        // fields, and the card details go under "newExtra".
        val userId = HiGameKit.getInstance().user.userAccount.uid
        val message = ChatMessageBuilder.createChatMessage(userId, remoteUid)
        val textBody = PhotonIMTextBody()
        val contentMap = ChatMessageBuilder.buildMessageParams(userId, remoteUid, "", 1, "", "", "2", false, "", "") as HashMap<String, Any?>
        val newExtra = HashMap<String, Any>()
        newExtra["title"] = """
    亲爱的：我有个想要的礼物，
    你能帮我实现心愿嘛~
    """.trimIndent()
        // Optional fields are written only when they are non-null, so a missing image, name, id or
        // price leaves its key out.
        bean.img?.let { newExtra["giftImg"] = it }
        bean.name?.let { newExtra["giftName"] = it }
        bean.giftId?.let { newExtra["giftId"] = it }
        bean.price?.let {
            newExtra["giftPriceValue"] = it
            newExtra["giftPrice"] = it + "爱心"
        }
        newExtra["from"] = "1"
        newExtra["interactive"] = "升温互动:" + bean.text
        newExtra["numText"] = bean.curNum.toString() + "/" + bean.needNum
        newExtra["curNum"] = bean.curNum.toString()
        newExtra["needNum"] = bean.needNum.toString()
        // Number of gifts still needed to fulfil the wish.
        val i = bean.needNum - bean.curNum
        // The total is the remaining count times the unit price. For example, needNum 5, curNum 2
        // and price "10" give 3 × 10 = 30, shown as "总计30爱心". The total is left out when price
        // is missing or does not parse as an integer.
        bean.price?.toIntOrNull()?.let { newExtra["giftAllPrice"] = "总计" + (i * it) + "爱心" }
        newExtra["type"] = "10"
        newExtra["cardType"] = "3"
        // These keys hold the sender's own avatar and uid, not the remote user's.
        newExtra["remoteAvatar"] = HiGameKit.getInstance().currentUserAvatar
        newExtra["remoteUid"] = userId
        // The "ext" map carries the highlight color, the text and an empty highlight field.
        val push = HashMap<String, Any>()
        push["highlightTextColor"] = "5374FF"
        push["text"] = "对方请求你为他实现心愿清单，请升级至新版本查看"
        push["highlightText"] = ""
        contentMap["_"] = "event"
        contentMap["BUSI_type"] = "2"
        contentMap["toId"] = remoteUid
        contentMap["fromId"] = userId
        contentMap["eventid"] = ImEvent.TV_MSG_LEVEL.eventId
        contentMap["newExtra"] = newExtra
        contentMap["ext"] = push

        // The message's from field is set to the HiID, while createChatMessage above received the
        // uid.
        message.from = HiGameKit.getInstance().currentUserHiID
        textBody.content = Gson().toJson(contentMap)
        message.body = textBody

        //本地消息
        val momMessage = ImMessageWrapper.create(message, 0, 125, 0)
        val roomMessageEvent = RoomMessageEvent()
        roomMessageEvent.ext = textBody.content
        momMessage.event = roomMessageEvent
        MessageDistributor.getInstance().sendMessage(momMessage)

        //发送消息
        HnSendMessageInstance.instance.sendMessage(message) { code, desc, msgSeq ->
            MDLog.i("---------->", "$desc $code $msgSeq")
            setResult(95)
            finish()
        }
    }

    //点击帮ta实现，发送一个礼物卡片消息
    private fun sendWishCardMessage(event: WishListItemBean) {
        if (HiGameKit.isRecordContains(ChatActivity::class.qualifiedName)) {
            return
        }
        val user = HiGameKit.getInstance().user
        if (user == null || user.userProfile == null) {
            return
        }

        val cardInfo = HashMap<String, Any?>()
        val i = event.needNum - event.curNum
        cardInfo["cardTitle"] = i.toString() + "个" + event.name
        cardInfo["cardName"] = userName
        cardInfo["cardIcon"] = event.img
        cardInfo["cardPrice"] = event.price
        cardInfo["cardDes"] = event.name
        cardInfo["giftId"] = event.giftId
        val currentUserHiId = HiGameKit.getInstance().currentUserHiID
        val message = ChatMessageBuilder.createChatMessage(currentUserHiId, remoteUid)
        val textBody = PhotonIMTextBody()
        // The remaining count is passed to buildMessageParams as a string, and the message is
        // addressed from the current user's HiID.
        val remoteContentMap = ChatMessageBuilder.buildMessageParams(currentUserHiId, remoteUid, "发送一条礼物消息，请升级版本后查看", 1, "-1", (event.needNum - event.curNum).toString(), "2", false, "", "")
        remoteContentMap["displayType"] = "105"
        remoteContentMap["ext"] = cardInfo
        textBody.content = Gson().toJson(remoteContentMap)

        message.body = textBody

        // The network send ignores its result; the local copy is then typed 105 to match the
        // displayType written above.
        HnSendMessageInstance.instance.sendMessage(message) { code, desc, msgSeq -> }

        val momMessage = ImMessageWrapper.create(message, 0, 1, 0)
        momMessage.type = 105

        MessageDistributor.getInstance().sendMessage(momMessage)
    }

    /**
     * Delays the page reload by 1000 ms using mViewTitle's handler, so a null title view skips the
     * reload, and then sends the gift-card message right away.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: WishListItemBean) {
        mViewTitle?.postDelayed({ viewModel.getIntimacyWishPage() }, 1000)
        sendWishCardMessage(event)
    }

    companion object{
        /**
         * Puts the three extras that initData reads and starts this activity for a result with
         * request code 1.
         */
        fun start(activity: Activity, remoteUid: String?, remoteAvatar: String?, userName: String?) {
            val intent = Intent(activity, WishListActivity::class.java)
            intent.putExtra("remoteUid", remoteUid)
            intent.putExtra("remoteAvatar", remoteAvatar)
            intent.putExtra("userName", userName)
            activity.startActivityForResult(intent, 1)
        }
    }
}
