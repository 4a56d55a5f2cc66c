/*
 * Shows a two-column grid of recommended female users, loaded page by page from the face-score
 * list endpoint, auto-plays a preview video for one visible card, and starts video calls, likes,
 * greetings or free chats from card clicks. Loading always goes through getVideoPrice first for
 * the first load and for a refresh, so the new-male free-chat state (isNewMale, chatFreeTime,
 * chatList) reaches the adapter before getData fills the list, while load-more calls getData
 * directly. Video calls run getVideoCallInfo, then jumpVideoCall, which checks permissions and
 * balance and then starts the call or opens the recharge dialog. Like clicks run setZan, which
 * either spends a free chat through pickUpFree and sendHelloMessage or shows the like action
 * dialog. clickUser and clickPosition hold the card last clicked; the later callbacks, logging and
 * chat launch all read them.
 */
package com.pelrotia.matchmaker.hongniang.fragment.homeFragment

import android.Manifest
import android.annotation.SuppressLint
import android.graphics.Rect
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.talvetra.mmutil.toast.ToastUtil
import com.meituan.android.walle.WalleChannelReader
import com.tbruyelle.rxpermissions2.RxPermissions
import com.pelrotia.matchmaker.GameApplication
import com.pelrotia.matchmaker.R
import com.pelrotia.matchmaker.bean.BeautyCallEvent
import com.pelrotia.matchmaker.bean.CallInfo
import com.pelrotia.matchmaker.bean.HomeUserResponse
import com.pelrotia.matchmaker.bean.PermissionDescBean
import com.pelrotia.matchmaker.bean.PermissionType
import com.pelrotia.matchmaker.bean.ShowPermissionDesc
import com.pelrotia.matchmaker.bean.eventbean.RoomMessageEvent
import com.pelrotia.matchmaker.hongniang.HiGameKit
import com.pelrotia.matchmaker.hongniang.activity.VideoCallActivity
import com.pelrotia.matchmaker.hongniang.activity.chat.ChatActivity
import com.pelrotia.matchmaker.hongniang.adapter.recommend.BeautyGirlAdapter
import com.pelrotia.matchmaker.hongniang.adapter.recommend.BeautyVideoCallListener
import com.pelrotia.matchmaker.hongniang.adapter.recommend.RecommendMoreEndView
import com.pelrotia.matchmaker.hongniang.callback.MessageDistributor
import com.pelrotia.matchmaker.hongniang.dialogfragment.RechargeNewDialog
import com.pelrotia.matchmaker.hongniang.im.MessageUtils
import com.pelrotia.matchmaker.hongniang.im.beans.MomMessage
import com.pelrotia.matchmaker.hongniang.utils.ActionDialogs
import com.pelrotia.matchmaker.net.ApiHelper
import com.pelrotia.matchmaker.net.response.ResponseTransformer
import com.pelrotia.matchmaker.net.schedulers.TheadHelper
import com.pelrotia.matchmaker.util.BeautyRecordUtil
import com.pelrotia.matchmaker.util.DisplayRecordUtil
import com.pelrotia.matchmaker.util.ListUtil
import com.pelrotia.matchmaker.util.LogEventUtils
import com.pelrotia.matchmaker.util.SingleClickUtil
import com.pelrotia.matchmaker.util.StringUtils2
import com.pelrotia.matchmaker.view.ProgressUtils
import com.pelrotia.matchmaker.widget.widgetimpl.model.YoungModeUtil
import io.reactivex.functions.Consumer
import kotlinx.android.synthetic.main.fragment_beauty_girl.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject
import java.util.Random
import kotlin.math.max

/**
 * Description: 漂亮女生
 */
class BeautyGirlFragment : BaseHomeListFragment(), BaseQuickAdapter.RequestLoadMoreListener,
    SwipeRefreshLayout.OnRefreshListener {
    /**
     * Created in onLoad over mList; most methods use it through safe calls, but randomPlayVideo
     * and the pause and resume hooks use !!.
     */
    private var mAdapter: BeautyGirlAdapter? = null
    /**
     * Assigned in onLoad and handed to both record utilities in addListener, so it must be filled
     * in step with the adapter data for those utilities to see the loaded users.
     */
    private lateinit var mList: ArrayList<HomeUserResponse.UserResponse>
    private var beautyDisplayUtil: BeautyRecordUtil? = null
    private var mDisplayRecordUtil: DisplayRecordUtil? = null
    private var mEmptyLayout: View? = null
    /**
     * Avatar of the user whose video button was pressed last; it is passed to the recharge dialog
     * when the balance is too low.
     */
    private var remoteAvatar: String? = null
    /**
     * Card last clicked for a video call or a like; sendHelloMessage, turn2Chat, addNewUserFreeTip
     * and the call-success event handler all read it, so it must be set before any of them runs.
     */
    private var clickUser: HomeUserResponse.UserResponse? = null
    private var clickPosition = 0
    /**
     * Paging cursor sent to the list request; a refresh resets it to 0, and each successful page
     * replaces it with the index that the server returns.
     */
    private var index = 0;
    /**
     * Starts at 1 so the first load-more is not blocked; a server value of 0 stops getData(2)
     * early and marks the list as ended. It also shifts the end of the visible range used in
     * randomPlayVideo.
     */
    private var remain = 1;
    /**
     * Free chat sessions left for a new male user; set from the call-info response and reduced by
     * one after each free greeting is sent.
     */
    private var chatFreeTime = 0;
    /**
     * Default greeting text, replaced by the server's helloText when pickUpFree succeeds.
     */
    private var helloText = "你好";

    // 是否新用户
    private var isNewMale = false;

    /**
     * UIDs of users this account may already chat with for free; it is filled from the server and
     * extended after each free greeting.
     */
    var chatList: MutableList<String> = ArrayList();

    /**
     * Must run after onLoad has created mList and mAdapter, because it registers the load-more
     * listener on the adapter and builds both record utilities over the same list.
     */
    private fun addListener() {
        refresh_list_recommend_home.setOnRefreshListener(this)
        mAdapter?.setOnLoadMoreListener(this, rv_list_recommend_home)
        beautyDisplayUtil = BeautyRecordUtil(rv_list_recommend_home, mList, "12-index")
        beautyDisplayUtil?.registerScrollListener()
        mDisplayRecordUtil = DisplayRecordUtil(rv_list_recommend_home, mList, "12-index", false)
        mDisplayRecordUtil?.bindScrollListener()
    }

    /**
     * Insets each grid cell in dp, converted to pixels with rounding. For example, at density 3
     * the sides get (7*3+0.5).toInt() = 21 px, the top of the first two positions gets
     * (9.5*3+0.5).toInt() = 29 px, and other tops and all bottoms get (5*3+0.5).toInt() = 15 px.
     */
    var itemDecoration: RecyclerView.ItemDecoration = object : RecyclerView.ItemDecoration() {
        /**
         * Retrieve any offsets for the given item. Each field of `outRect` specifies
         * the number of pixels that the item view should be inset by, similar to padding or margin.
         * The default implementation sets the bounds of outRect to 0 and returns.
         *
         * If this ItemDecoration does not affect the positioning of item views, it should set
         * all four fields of `outRect` (left, top, right, bottom) to zero
         * before returning.
         *
         * If you need to access Adapter for additional data, you can call
         * [RecyclerView.getChildAdapterPosition] to get the adapter position of the
         * View.
         * @param outRect Rect to receive the output.
         * @param view The child view to decorate
         * @param parent RecyclerView this ItemDecoration is decorating
         * @param state The current state of RecyclerView.
         */
        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            val position = parent.getChildAdapterPosition(view)
            val hDp: Int = if (position % 2 == 0) {
                7
            } else {
                7
            }
            // Positions 0 and 1 form the first grid row, so they get a larger top gap than the
            // rows below.
            val tDp = if (position == 0 || position == 1) {
                9.5f
            } else {
                5f
            }
            val bDp = 5
            val density = parent.resources.displayMetrics.density
            outRect.left = (hDp * density + 0.5f).toInt()
            outRect.right = (hDp * density + 0.5f).toInt()
            outRect.top = (tDp * density + 0.5f).toInt()
            outRect.bottom = (bDp * density + 0.5f).toInt()
        }
    }

    //新男免费聊天提示消息
    private fun addNewUserFreeTip() {
        // Builds a local message from the current user to the clicked user and sends it through
        // MessageDistributor, so the free-chat notice is in the conversation when the chat page
        // opens.
        val resultMessage = MomMessage()
        resultMessage.action = "msg"
        resultMessage.from = HiGameKit.getInstance().getCurrentUserHiID()
        resultMessage.receive = 0
        resultMessage.isGoApiCheck = true
        resultMessage.to = clickUser?.uid

        val messageEvent = RoomMessageEvent()
        val dataConfigBean = HiGameKit.getInstance().getDataConfigBean()
        // Falls back to the built-in notice text when there is no config or its
        // newMaleChatNoticeText is empty; the same text goes into both the event and the message
        // content.
        if (dataConfigBean == null || !StringUtils2.isNotEmpty(dataConfigBean.newMaleChatNoticeText)) {
            messageEvent.text="面对喜欢的她，系统赠送免费发送5条消息机会，快去聊天吧"
            resultMessage.content = "面对喜欢的她，系统赠送免费发送5条消息机会，快去聊天吧"

        } else {
            messageEvent.text=dataConfigBean.newMaleChatNoticeText
            resultMessage.content = dataConfigBean.newMaleChatNoticeText
        }

        messageEvent.contentSource = "-11"
        resultMessage.time = System.currentTimeMillis()
        resultMessage.event = messageEvent
        resultMessage.type = 13
        MessageDistributor.getInstance().sendMessage(resultMessage)
    }

    /**
     * loadType 0 is the first load with a progress dialog, 1 is a pull-to-refresh from index 0,
     * and 2 loads the next page of 20 from the current index; any other value loads without
     * special handling.
     */
    private fun getData(loadType: Int) {
        // 统一对加载数据做区分
        if (loadType == 0) {
            // 首次加载
            showDialog()
        }
        if (loadType == 1) {
            index=0
        }
        // Load-more stops at once when the last response reported no remaining data.
        if (loadType== 2&&remain==0){
            return
        }

        val observable = ApiHelper.getApiService().getUserFaceScoreList(index, 20, "")
            .compose(ResponseTransformer.handleResult())
            .compose(TheadHelper.applySchedulers())
        val finalLoadType = loadType
        // For the first load and for a refresh, the whole list is replaced: footers are removed,
        // the spinners are stopped and both record utilities are reset before the new page is
        // applied.
        observable.subscribe(Consumer { response: HomeUserResponse? ->
            if (finalLoadType == 0 ||finalLoadType == 1) {
                mAdapter?.removeAllFooterView()
                dismissDialog()
                refresh_list_recommend_home?.isRefreshing = false
                beautyDisplayUtil!!.scheduleRefresh()
                mDisplayRecordUtil?.reset()
                if (response != null) {
                    // 加载成功
                    // 首次加载或刷新成功隐藏空布局
                    hideEmptyLayout()
                    mList.clear()
                    // An empty first page shows the empty layout inside the header and turns
                    // load-more off, so no footer asks for more pages.
                    if (ListUtil.isEmpty(response.infos)) {
                        // 空布局
                        mEmptyLayout?.visibility = View.VISIBLE
                        mAdapter?.setNewData(response.infos)
                        mAdapter?.setEnableLoadMore(false)
                    } else {
                        mEmptyLayout?.visibility = View.GONE
                        // The cursor and remain flag are only taken from a non-empty page; an
                        // empty page leaves their previous values.
                        remain=response.remain;
                        index=response.index;
                        mList.addAll(response.infos)
                        mAdapter?.setNewData(response.infos)
                        // Auto-play is delayed by a second so that the grid has laid out the new
                        // items before the visible range is measured.
                        rv_list_recommend_home.postDelayed({ randomPlayVideo() }, 1000L)
                    }
                } else {
                    // 加载数据错误
                    showRetryViewWithText(
                        refresh_list_recommend_home,
                        "当前网络异常，请检查网络连接"
                    )
                }
            } else if (finalLoadType == 2) {
                // A load-more page is appended to both the adapter and mList only when it has
                // items; an empty or null page leaves the list unchanged.
                if (response != null&&response.infos.size>0) {
                    remain=response.remain;
                    index=response.index;
                    if (ListUtil.isNotEmpty(response.infos)) {
                        mAdapter?.addData(response.infos)
                        mList.addAll(response.infos)
                    }
                }
            }
            // Runs for every load type. remain 0 shows the end view, and anything else (including
            // a null response) lets the adapter ask for more.
            if (response != null) {
                if (response.remain == 0){
                    mAdapter?.loadMoreEnd()
                }else{
                    mAdapter?.loadMoreComplete()
                }
            }else{
                mAdapter?.loadMoreComplete()
            }
        }, Consumer { e: Throwable? ->
            if (finalLoadType == 0) {
                dismissDialog()
                showRetryView(refresh_list_recommend_home)
            } else if (finalLoadType == 1) {
                refresh_list_recommend_home?.isRefreshing = false
            } else if (finalLoadType == 2) {
                // 加载失败,需要回调fail
                mAdapter?.loadMoreFail()
            }
        })
    }



    /**
     * Types 0, 1 and 3 fetch the call info first. Types 0 and 1 then always continue to getData,
     * whether the request succeeds, returns an error code or throws, while type 3 only redraws the
     * adapter. Other types go straight to getData.
     */
    private fun getVideoPrice(loadType: Int) {
        if (loadType == 0 ||loadType == 1||loadType==3) {
            ApiHelper.getApiService()
                .faceScoreCallInfo(HiGameKit.getInstance().currentUserHiID)
                .compose(TheadHelper.applySchedulers())
                .subscribe({ s ->
                    val jsonObject = JSONObject(s)
                    // The response is parsed by hand: ec is the result code, where 0 means
                    // success, data is the payload and em is the message shown on failure.
                    val resultCode = jsonObject.optInt("ec")
                    val data = jsonObject.optJSONObject("data")
                    val message = jsonObject.optString("em")
                    if (resultCode == 0) {
                        //1.是否新男
                        val newMale = data.optJSONObject("newMale")
                        // When newMale is missing, isNewMale, chatFreeTime and chatList keep their
                        // previous values but are still pushed to the adapter below.
                        if(newMale!=null){
                            isNewMale = newMale.optInt("isNewMale") == 1
                            //2.freeSessions, 剩余n个免费聊天机会
                            chatFreeTime = newMale.optInt("newMaleFreeChatSessions")
                            val jsonArray = newMale.optJSONArray("newMaleFreeChatToUsers")
                            if (jsonArray != null) {
                                // chatList is replaced only when the server sends an array; a
                                // missing array keeps the old UIDs.
                                chatList.clear()
                                val num = jsonArray.length()
                                for (i in 0 until num) {
                                    chatList.add(jsonArray[i].toString())
                                }
                            }
                        }

                        // The free-chat state is pushed to the adapter and the record utility
                        // before the list loads, so the first page is drawn with the right
                        // free-chat badges.
                        mDisplayRecordUtil?.setBannerShown(isNewMale)
                        mAdapter?.setFreeData(isNewMale, chatFreeTime > 0, chatList)

                        if (loadType == 0 ||loadType == 1){
                            getData(loadType)
                        }else {
                            mAdapter?.notifyDataSetChanged()
                        }


                    } else {
                        //code接口异常处理
                        ToastUtil.show(message)
                        if (loadType == 0 ||loadType == 1){
                            getData(loadType)
                        }
                    }
                }, {
                    ToastUtil.show(it.message)

                    if (loadType == 0 ||loadType == 1){
                        getData(loadType)
                    }
                })
        } else {
            getData(loadType)
        }
    }
    /**
     * 统计本次是否有超级通话
     *
     * @return true 有  false 没有
     */
    private fun hasVideoMatchLive(position: Int): Boolean {
        val userResponse = mAdapter?.getItem(position)
        val onSuperCallVideoSeat = userResponse?.onSuperCallVideoSeat
        return if (!StringUtils2.isEqual(onSuperCallVideoSeat, "1")) {
            false
        } else StringUtils2.isNotEmpty(userResponse?.videoDesc)
    }

    /**
     * The header holds the empty-state layout. Because it is an adapter header, adapter positions
     * are offset by headerLayoutCount from data indexes.
     */
    private fun initHeaderView() {
        val headerView = View.inflate(activity, R.layout.layout_family_friend_empty_header, null)
        val tvEmptyContent = headerView.findViewById<TextView>(com.pelrotia.xinpei.R.id.tv_empty_content)
        tvEmptyContent.text = getString(R.string.page_empty)
        mEmptyLayout = headerView.findViewById(R.id.layout_empty)
        mAdapter?.addHeaderView(headerView)
    }

    //是否可以免费发消息
    private fun isChating(uid: String): Boolean {
        // True when uid is one of the users already granted a free chat; an empty list always
        // gives false.
        return chatList.isNotEmpty() && chatList.contains(uid)
    }

    /**
     * A null call info ends the flow silently. Otherwise the camera and audio permissions are
     * requested first, then the balance decides between starting the call and recharging.
     */
    private fun jumpVideoCall(response: CallInfo?, uid: String?) {
        if (response == null) {
            return
        }

        //检查权限
        val rxPermissions = RxPermissions(requireActivity())
        // The permission explanation event is posted only when one of the two permissions is still
        // missing. After the request completes, ShowPermissionDesc(false) is posted whatever the
        // result.
        if (!rxPermissions.isGranted(Manifest.permission.CAMERA) ||
            !rxPermissions.isGranted(Manifest.permission.RECORD_AUDIO)
        ) {
            EventBus.getDefault().post(PermissionDescBean(PermissionType.PERMISSION_DESC_AUDIO_CAMERA))
        }
        rxPermissions.request(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)
            .subscribe { aBoolean: Boolean ->
                EventBus.getDefault().post(ShowPermissionDesc(false))
                //没有权限：相机、录音权限
                if (!aBoolean) {
                    ToastUtil.show("请打开相机、录音权限")
                    return@subscribe
                }
                // balanceEnough "0" means the video price cannot be paid. After a successful
                // recharge, getVideoCallInfo runs again, so the busy checks and the permission
                // step repeat before the call starts.
                if (StringUtils2.isEqual(response.video.balanceEnough, "0")) {
                    //弹出余额不足弹窗
                    // 充值成功后重新调起视频通话
                    //oppo青少年模式
                    if (YoungModeUtil.isHideRechargeEnter()) {
                        ToastUtil.show("余额不足")
                        return@subscribe
                    }
                    val content = String.format(
                        "当前余额不足%s爱心",
                        response.video.price
                    )
                    RechargeNewDialog(
                        requireActivity(), content,
                        "from_videochat", remoteAvatar , "2", null,
                        RechargeNewDialog.RechargeType.VideoBeauty,
                        object : RechargeNewDialog.RechargeCallback {
                            override fun close(type: Int) {
                            }

                            override fun paySuccess() {
                                ToastUtil.show("充值成功")
                                getVideoCallInfo(uid)
                            }
                        }
                    ).show()
                } else {
                    VideoCallActivity.LAUNCHER.startCall(requireActivity(), uid, 1)
                }
            }
    }

    /**
     * 拉起视频前获取通话信息
     */
    @SuppressLint("CheckResult")
    fun getVideoCallInfo(remoteUid: String?) {
        // On success, the call is refused while another call is active or while the user is in a
        // voice or video room. Both the success path and the error path dismiss the progress
        // indicator.
        ApiHelper.getApiService().callInfo(remoteUid, "1", "", 11032)
            .compose(ResponseTransformer.handleResult())
            .compose(TheadHelper.applySchedulers())
            .subscribe({ s: CallInfo? ->
                ProgressUtils.dismiss()
                //检测是否在跟其他人通话中
                if (HiGameKit.isCalling) {
                    ToastUtil.show("正在通话中，无法进入")
                    return@subscribe
                }
                if (HiGameKit.getInstance().isInRoom) {
                    ToastUtil.show("您正在音视频房间，请退出后再发起通话")
                    return@subscribe
                }

                jumpVideoCall(s, remoteUid)
            }, {
                it?.printStackTrace()
                ProgressUtils.dismiss()
            })
    }

    /**
     * Assumes that any parent fragment is a HomeFragment; pausing shows its address again and
     * stops the adapter's playing video.
     */
    override fun onFragmentPause() {
        super.onFragmentPause()
        if (parentFragment != null) {
            (parentFragment as HomeFragment)?.setAddressVisible(true)
        }
        if (mAdapter != null) mAdapter!!.pauseVideo()
    }

    /**
     * Resuming hides the parent's address and resumes video. For a new male user with loaded data,
     * it also refreshes free-chat state through getVideoPrice(3) without reloading the list.
     */
    override fun onFragmentResume() {
        super.onFragmentResume()
        if (parentFragment != null) {
            (parentFragment as HomeFragment)?.setAddressVisible(false)
        }
        if (mAdapter != null && ListUtil.isNotEmpty(mAdapter?.data) && isNewMale) {
            getVideoPrice(3)
        }
        if (mAdapter != null) mAdapter!!.resumePlayVideo()
    }

    /**
     **设置布局
     */
    override fun getLayout(): Int {
        return R.layout.fragment_beauty_girl
    }

    /**
     **初始化控件
     */
    override fun initViews(contentView: View?) {
        // Registers for EventBus so that onMessageEvent receives BeautyCallEvent; onDestroy
        // unregisters it.
        EventBus.getDefault().register(this)
    }

    /**
     **重新加载
     */
    override fun reTry() {
        // Reloads with the first-load path directly, skipping the call-info request that
        // getVideoPrice would make.
        getData(0)
    }

    override fun onRetry() {
        getData(0)
    }

    /**
     * Exposes the adapter, random playback and the chat jump to code outside this class.
     */
    val adapter: BeautyGirlAdapter?
        get() = mAdapter

    fun triggerRandomPlayVideo() {
        randomPlayVideo()
    }

    fun onTurnToChatClick() {
        turn2Chat()
    }

    /**
     * 进行逻辑操作
     */
    override fun onLoad() {
        // Builds the list and adapter before addListener and getVideoPrice run, because both
        // depend on them.
        mList = ArrayList()
        mAdapter = BeautyGirlAdapter(activity, mList)
        mAdapter?.setLoadMoreView(RecommendMoreEndView())
        mAdapter?.setGoVideoClick(object : BeautyVideoCallListener {
            // Logs the click with the user's new-user flag, face level, first style tag (or an
            // empty string) and UID, then remembers the avatar and user before fetching call info.
            override fun onVideoClick(response: HomeUserResponse.UserResponse?) {
                LogEventUtils.logEventSimple("c_beautyvideo")
                val newUser = if (response?.isNewUser == 1) "1" else "2"

                val faceLv = "${response?.faceLv}"
                val jobType= if (ListUtil.isEmpty( response?.styleNew)) "" else response?.styleNew?.get(0)
                val remoteUid= response?.uid

                LogEventUtils.logEventWithReason("homepage_looks_video_click","",newUser,faceLv,jobType,remoteUid)
                remoteAvatar = response?.iconUrl
                clickUser = response
                getVideoCallInfo(response?.uid)
            }

            // Records the card and position before setZan, since the greeting and chat steps that
            // follow read clickUser and clickPosition.
            override fun onZanClick(response: HomeUserResponse.UserResponse?, position: Int) {
                clickUser = response
                clickPosition = position
                setZan(response, position)
            }
        })
        initHeaderView()
        // Two columns match the row logic in itemDecoration, where positions 0 and 1 form the
        // first row.
        rv_list_recommend_home.layoutManager = GridLayoutManager(context, 2)
        rv_list_recommend_home.addItemDecoration(itemDecoration)
        rv_list_recommend_home.adapter = mAdapter
        rv_list_recommend_home.addOnScrollListener(GirlScrollListener(this))
        refresh_list_recommend_home.setColorSchemeResources(R.color.higame_colorAccent)
        addListener()
        // Starts the first load. getVideoPrice(0) fetches the free-chat state and then calls
        // getData(0).
        getVideoPrice(0)
    }

    /**
     * Scrolls to the top and shows the spinner by hand, then refreshes through the same path as a
     * pull gesture.
     */
    override fun onSwipeTopAndRefresh() {
        rv_list_recommend_home?.scrollToPosition(0)
        refresh_list_recommend_home.setRefreshing(true)
        onRefresh()
    }

    /**
     * Chooses one visible card to auto-play, preferring super-call cards that have a video.
     * SingleClickUtil throttles repeated calls, and an empty list or a missing view ends it early.
     */
    private fun randomPlayVideo() {
        if (SingleClickUtil.isFastClick()) {
            return
        }
        if (rv_list_recommend_home == null) return
        if (mAdapter == null) return
        if (ListUtil.isEmpty(mAdapter?.data)) {
            return
        }
        val layoutManager = rv_list_recommend_home.layoutManager as GridLayoutManager

        // 可视元素头部 往上取一个
        val start = max(0, layoutManager.findFirstVisibleItemPosition() - 1)
        // 可视元素尾部 往前取一到两个
        val end =
            max(0, layoutManager.findLastVisibleItemPosition() - if (remain==1) 1 else 2)
        //可视范围内的中间元素 可视范围中间向前往后偏移的元素
        var index = start + (end - start) / 2
        //中间元素及其后一个元素中有超级通话元素则取之，两个都有则随机取一个
        val nextIndex = index + 1
        // Between the middle item and the next one, a super-call card wins; if both qualify,
        // Random picks one of the two with equal chance. This check is skipped when the next index
        // is past the data.
        if (index >= 0 && nextIndex < mAdapter!!.data.size) {
            // 存在后面的元素
            val indexSuperMatch = hasVideoMatchLive(index)
            if (indexSuperMatch) {
                val nextIndexSuperMatch = hasVideoMatchLive(nextIndex)
                if (nextIndexSuperMatch) {
                    val random = Random()
                    val i = random.nextInt(2)
                    if (i > 0) {
                        index = nextIndex
                    }
                }
            } else {
                val nextIndexSuperMatch = hasVideoMatchLive(nextIndex)
                if (nextIndexSuperMatch) {
                    index = nextIndex
                }
            }
        }
        val userResponse = mAdapter?.getItem(index)
        val onSuperCallVideoSeat = userResponse?.onSuperCallVideoSeat
        val hasAccept =
            StringUtils2.isEqual(onSuperCallVideoSeat, "1") && !StringUtils2.isEmpty(userResponse?.videoDesc)
        // When the choice so far is not a super-call card with video, the range start..end is
        // searched first for such a card, then for any card with a videoDesc; if neither is found,
        // index becomes -1 and nothing plays.
        if (!hasAccept) {
            //在可视范围内查找有超级通话且带视频的元素，找到后立即退出
            var bestIndex = -1
            for (i in start..end) {
                if (i < 0 || i >= mAdapter!!.data.size) {
                    if (i == end) {
                        break
                    }
                    continue
                }

                val response = mAdapter!!.getItem(i)
                if (StringUtils2.isEqual(response?.onSuperCallVideoSeat, "1") && StringUtils2.isNotEmpty(
                        response?.videoDesc
                    )
                ) {
                    bestIndex = i
                    break
                }
                if (i == end) {
                    break
                }
            }
            if (bestIndex < 0) {
                //没有则查找可视范围内任意带视频的元素
                if (start <= end) {
                    for (i in start..end) {
                        if (i < 0 || i >= mAdapter!!.data.size) {
                            if (i == end) {
                                break
                            }
                            continue
                        }
                        val response = mAdapter!!.getItem(i)
                        if (StringUtils2.isNotEmpty(response?.videoDesc)) {
                            bestIndex = i
                            break
                        }
                        if (i == end) {
                            break
                        }
                    }
                }
            }

            index = bestIndex
        }
        if (index < 0) {
            return
        }
        // 随机播放
        for (listener in mAdapter!!.data) {
            listener?.isPlayVideo = false
        }
        if (index < mAdapter!!.data.size) {
            val listener = mAdapter!!.getItem(index)
            listener?.isPlayVideo = true
            // Adds the header count because adapter positions include the header, while index
            // counts data items.
            mAdapter!!.notifyItemChanged(index + mAdapter!!.headerLayoutCount)
        }
    }

    /**
     * 销毁操作
     */
    override fun onDestroy() {
        // Unregisters before super.onDestroy. Stopping the video is wrapped in runCatching, so an
        // exception there is swallowed instead of breaking destruction.
        EventBus.getDefault().unregister(this)
        super.onDestroy()
        runCatching {
            mAdapter?.stopPlayVideo()
        }
    }

    //加载更多
    override fun onLoadMoreRequested() {
        // Load-more goes straight to getData(2) and does not refresh the free-chat state.
        getData(2)
    }

    /**
     * 通话事件回调，对当前点击的用户上报统计
     *
     * @param event BeautyCallEvent
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: BeautyCallEvent) {
        // Called on the main thread. It logs a call success only when the event's remote UID
        // matches the last clicked user; with no clicked user it does nothing.
        if (clickUser == null) {
            return
        }
        if (StringUtils2.isEqual(event.remoteUid, clickUser?.uid)) {

            val newUser = if (clickUser?.isNewUser == 1) "1" else "2"

            val faceLv = "${clickUser?.faceLv}"
            val jobType= if (ListUtil.isEmpty( clickUser?.styleNew)) "" else clickUser?.styleNew?.get(0)
            val remoteUid= clickUser?.uid
            LogEventUtils.logEventWithReason("homepage_looks_video_succcess","",newUser,faceLv,jobType,remoteUid)
        }
    }


    /**
     * A refresh goes through getVideoPrice(1), so the free-chat state is fetched before getData(1)
     * reloads the list.
     */
    override fun onRefresh() {
        getVideoPrice(1)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }


    @SuppressLint("CheckResult")
    private fun setZan(userResponse: HomeUserResponse.UserResponse?, position: Int) {
        if(userResponse == null){
            return
        }
        ProgressUtils.show(activity, false)

        // While free sessions remain, a user already in chatList opens chat at once. Any other
        // user spends a free session through pickUpFree, which reads clickUser, the same card that
        // onZanClick stored just before.
        if (chatFreeTime > 0) {// 如果是新男，且聊天气泡次数大于0
            val uid = userResponse.uid
            if (isChating(uid)) {
                ProgressUtils.dismiss()
                turn2Chat()
                return
            }
            val newUser = if (clickUser?.isNewUser == 1) "1" else "2"
            val faceLv = "${clickUser?.faceLv}"
            val jobType= if (ListUtil.isEmpty( clickUser?.styleNew)) "" else clickUser?.styleNew?.get(0)
            LogEventUtils.logEventWithReason("homepage_looks_free_msg_click","",newUser,faceLv,jobType,clickUser?.uid)
            pickUpFree(clickUser?.uid)
        } else {
            // Without free sessions, a followed user opens chat directly; otherwise the like
            // action dialog offers three kinds of greeting.
            LogEventUtils.collectDeviceInfo("zan")

            if (userResponse.follow) {
                turn2Chat()
                return
            }
            // With the recharge entry hidden, the channel from WalleChannelReader (or "primary"
            // when it is null) is compared with a fixed channel name, and on a match the feature
            // is refused with a toast.
            if (YoungModeUtil.isHideRechargeEnter()) {
                // oppo 青少年模式
                val channelName: String = if (WalleChannelReader.getChannel(
                        GameApplication.getContext()
                    ) == null
                ) "primary" else WalleChannelReader.getChannel(GameApplication.getContext())
                if (StringUtils2.isEqual(channelName, "oppo")) {
                    ProgressUtils.dismiss()
                    ToastUtil.show("青少年模式下无法使用该功能")
                    return
                }
            }
            // Each option passes this fragment and the card position to its own callback class, so
            // the result can be applied to the right card.
            ActionDialogs.showLikeActionDialog((activity as AppCompatActivity), userResponse.uid, object : ActionDialogs.LikeActionListener {
                    override fun onHeartBeat() {

                        MessageUtils.sendLikeWithDefaultSource(
                            activity,
                            userResponse.uid,
                            userResponse.userName,
                            userResponse.userSex.toString(),
                            userResponse.iconUrl,
                            "p_index_newrec",
                            "p_index_newrec",
                            "RECOMMEND", false, false, 1,
                            ZanHeartBeatCallback(this@BeautyGirlFragment , position)
                        )
                    }

                    override fun onNormalHello() {

                        MessageUtils.sendAccostGift(
                            (activity as AppCompatActivity?),
                            userResponse.uid,
                            "${userResponse.makerApprove}",
                            userResponse.userName,
                            "${userResponse.userSex}",
                            userResponse.iconUrl,
                            "p_index_newrec",
                            "p_index_newrec",
                            "RECOMMEND",
                            false,
                            ZanNormalHelloCallback(this@BeautyGirlFragment , position)
                        )
                    }

                    override fun onFreeHello() {

                        MessageUtils.sendLikeWithDefaultSource(
                            activity,
                            userResponse.uid,
                            userResponse.userName,
                            userResponse.userSex.toString(),
                            userResponse.iconUrl,
                            "p_index_newrec",
                            "p_index_newrec",
                            "RECOMMEND", false, false, 2,
                            ZanFreeHelloCallback(this@BeautyGirlFragment , position)
                        )
                    }
                })
        }
    }

    //免费发送招呼语
    @SuppressLint("CheckResult")
    fun pickUpFree(remoteUid: String?) {
        // The greeting is always sent. An empty body or a network error keeps the current
        // helloText; ec 0 replaces it with the server's helloText, defaulting to the built-in
        // greeting; any other code shows em as a toast first.
        ProgressUtils.show(context)
        ApiHelper.getApiService().pickupFree("newuservideo", remoteUid)
            .compose(TheadHelper.applySchedulers())
            .subscribe({ s ->
                ProgressUtils.dismiss()
                if (StringUtils2.isEmpty(s)) {
                    sendHelloMessage()
                    return@subscribe
                }
                val jsonObject = JSONObject(s)
                val resultCode = jsonObject.optInt("ec")
                val data = jsonObject.optJSONObject("data")
                val message = jsonObject.optString("em")
                if (resultCode == 0) {
                    helloText = data.optString("helloText", "你好")
                } else {
                    ToastUtil.show(message)
                }
                sendHelloMessage()
            }) { throwable ->
                throwable?.printStackTrace()
                ProgressUtils.dismiss()
                sendHelloMessage()
            }
    }

    /**
     * 发送招呼语，成功后插入免费提示并跳转聊天页
     */
    private fun sendHelloMessage() {
        // Sends the greeting to clickUser. An empty helloText falls back to the built-in default.
        val pickUpUid = clickUser?.uid
        val pickUpName = clickUser?.userName
        val pickUpSex = clickUser?.userSex.toString()
        val pickUpicon = clickUser?.iconUrl
        val pickUpHello = if (StringUtils2.isEmpty( helloText)) "你好" else helloText

        MessageUtils.sendChatTypeMessage(
            pickUpUid, pickUpName, pickUpSex, pickUpicon, pickUpHello, "p_index_beauty", "1"
        ) {
            //发送成功
            addNewUserFreeTip()
            turn2Chat()
            // Runs only after the send succeeds: the free count goes down by one, the user is
            // added to chatList once, the adapter gets the new free state and the clicked card is
            // redrawn.
            chatFreeTime--
            if (!chatList.contains(clickUser?.uid)) chatList.add(clickUser?.uid!!)
            mAdapter?.setFreeData(isNewMale, chatFreeTime > 0, chatList)
            mAdapter?.notifyItemChanged(clickPosition)
            ProgressUtils.dismiss()
        }
    }


    /**
     * Opens the chat page for clickUser; when no card has been clicked, the UID, name and icon
     * passed are null.
     */
    private fun turn2Chat() {
        ChatActivity.launchChatWithSource(
            activity,
            clickUser?.uid,
            clickUser?.userName,
            clickUser?.iconUrl,
            "msg",
            "from_looks_square",
            "from_looks_square"
        )
    }
}
