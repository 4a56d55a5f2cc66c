/*
 * Shows a paged feed list for one of four tabs chosen by the dynamic_type argument: recommended,
 * friends, a user's profile or the current user's own posts. initViews binds the views and calls
 * initData, which builds the adapter, starts the first request through downLoadData and then wires
 * click, scroll and keyboard listeners. downLoadData gets its request from getObservale, which
 * also sets innerSource and sourcePage for logging. A refresh replaces dataList, and a load-more
 * appends to the adapter; both keep the server's index and remain for the next page. goPosition
 * and commentPosition remember the row the user left from or is commenting on, so onResume and
 * sendComment2 can update that row; both go back to -1 once used.
 */
package com.pelrotia.matchmaker.hongniang.fragment

import android.annotation.SuppressLint
import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.RelativeLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.talvetra.framework.base.BaseTabOptionFragment
import com.talvetra.mmutil.toast.Toaster
import com.meituan.android.walle.WalleChannelReader
import com.mm.mediasdk.utils.ScreenUtil
import com.pelrotia.matchmaker.GameApplication
import com.pelrotia.matchmaker.R
import com.pelrotia.matchmaker.bean.DynamicDataBean
import com.pelrotia.matchmaker.bean.HomePageVideoGuideBean
import com.pelrotia.matchmaker.bean.eventbean.FeedNumEvent
import com.pelrotia.matchmaker.hongniang.HiGameKit
import com.pelrotia.matchmaker.hongniang.activity.FeedDetailActivity
import com.pelrotia.matchmaker.hongniang.activity.PersonProfilerActivity
import com.pelrotia.matchmaker.hongniang.activity.SoftKeyBoardListener
import com.pelrotia.matchmaker.hongniang.adapter.AllFeedAdapter
import com.pelrotia.matchmaker.hongniang.bean.FeedItemData
import com.pelrotia.matchmaker.hongniang.dialogfragment.RealPersonDialogFragment
import com.pelrotia.matchmaker.hongniang.dialogfragment.ReportDialogFragment
import com.pelrotia.matchmaker.hongniang.dialogfragment.UpAvatarDialog
import com.pelrotia.matchmaker.hongniang.dialogfragment.VideoGuideCallDialog
import com.pelrotia.matchmaker.hongniang.im.MessageUtils
import com.pelrotia.matchmaker.hongniang.singleton.AutoPollingInstance
import com.pelrotia.matchmaker.hongniang.utils.ActionDialogs
import com.pelrotia.matchmaker.hongniang.utils.NeedAuthToolsV2
import com.pelrotia.matchmaker.hongniang.utils.RoomNavigator
import com.pelrotia.matchmaker.hongniang.view.dialog.AlertUtil
import com.pelrotia.matchmaker.hongniang.view.dialog.MBottomAlertListDialog
import com.pelrotia.matchmaker.net.ApiHelper
import com.pelrotia.matchmaker.net.Exception.ApiException
import com.pelrotia.matchmaker.net.response.ResponseTransformer
import com.pelrotia.matchmaker.net.schedulers.TheadHelper
import com.pelrotia.matchmaker.util.ListUtil
import com.pelrotia.matchmaker.util.LogEventUtils
import com.pelrotia.matchmaker.util.SingleClickUtil
import com.pelrotia.matchmaker.util.SpUtil
import com.pelrotia.matchmaker.util.StringUtils
import com.pelrotia.matchmaker.util.DisplayFeedUtil
import com.pelrotia.matchmaker.view.ProgressUtils
import com.pelrotia.matchmaker.view.statelayout.StateLayoutManager
import com.pelrotia.matchmaker.mk.util.KeyBoardUtil
import com.pelrotia.matchmaker.widget.widgetimpl.model.YoungModeUtil
import io.reactivex.Observable
import io.reactivex.functions.Consumer
import org.greenrobot.eventbus.EventBus

/**
 * 全部动态的fragment
 *
 */
class AllFeedFragment : BaseTabOptionFragment(), SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener, View.OnClickListener {
    /**
     * Row the user last left the list from (profile, detail or big image). onResume re-fetches
     * that feed, and onFollowResult or onFeedInfoError apply the result and reset it to -1, which
     * means no pending row.
     */
    private var goPosition = -1
    /**
     * Row being commented on inline. showInputManager sets it and sendComment2 reads it; -1 means
     * none, and sendComment2 ignores the send when the value is out of range.
     */
    private var commentPosition = -1

    private lateinit var recyclerView: RecyclerView
    private lateinit var refreshLayout: SwipeRefreshLayout
    var adapter: AllFeedAdapter? = null
    /**
     * Holds one of the TYPE_ constants below. It picks the request in getObservale, the empty text
     * in showEmptyView and whether pull-to-refresh is on.
     */
    private var dynamicType: Int? = 0
    /**
     * Rows on screen. Click handlers, position bookkeeping and removals all index into this list,
     * and a refresh clears and refills it before handing it to the adapter.
     */
    internal var dataList = arrayListOf<FeedItemData>()//列表显示
    private lateinit var stateManager: StateLayoutManager
    private lateinit var commentView: View
    private lateinit var etComment: EditText
    private lateinit var ivSendComment: View
    private lateinit var llCommentEdit: View
    private lateinit var inputViewRoot: View
    private lateinit var viewSpace:View
    /**
     * Paging cursor sent with each request and replaced by the index the server returns. onRefresh
     * resets it to 0.
     */
    private var index: Int = 0//当前请求的index
    /**
     * Copied from the last response. 0 ends load-more through loadMoreEnd, and an empty page with
     * 1 triggers an immediate request for the next page.
     */
    private var remain: Int = 0//当前是否还有更多数据了
    /**
     * Owner of the profile feed. initData takes it from the arguments, and getObservale turns null
     * into an empty string; for TYPE_ME it is replaced by the current user's id.
     */
    private var remoteId: String? = ""

    private var softKeyBoardListener: SoftKeyBoardListener? = null

    /**
     * getObservale sets this for each tab before every request. It is then passed to logging, to
     * the adapter through setChartId and to exposure reporting.
     */
    internal var innerSource = ""//曝光推流id 和  点击事件上传
    /**
     * Tab id, also set in getObservale to a value from 11 to 14 depending on dynamicType. It is
     * passed when opening a profile or feed detail.
     */
    private var sourcePage: Int = 0//全部关注 最近访问页面唯一标识
    /**
     * Feed id of the last row at request time. Only the profile and own-feed requests send it.
     */
    private var lastId: String = ""
    /**
     * Cleared after the first successful refresh, so the friend tab resets its unread counter only
     * on later refreshes and resumes.
     */
    private var isFirst: Boolean = true

    //上传曝光数据的
    private var displayFeedUtil: DisplayFeedUtil? = null

    companion object {
        const val EXTRA_DYNAMIC_TYPE = "dynamic_type"
        const val EXTRA_DYNAMIC_PERSON_REMOTE_ID = "dynamic_person_remoteid"
        const val EXTRA_REQUEST_BEAN = "request_bean"

        const val TYPE_RECOMMEND = 1      // 推荐（全部）
        const val TYPE_FRIEND = 2   // 好友
        const val TYPE_PROFILE = 3         //个人主页
        const val TYPE_ME = 4         //我的 动态

        /**
         * Intent extra keys read by onActivityResultReceived for the row position and the updated
         * bean when a REQUEST_CODE_FEED_DETAIL result arrives.
         */
        const val EXTRA_REQUEST_POSITION = "request_position"
        const val REQUEST_CODE_FEED_DETAIL = 100
    }

    override fun getLayout(): Int {
        return R.layout.fragment_dynamic
    }

    /**
     * Binds the views, some by ids from another R class, then runs initData. Nothing is set up
     * when rootView is null.
     */
    override fun initViews(rootView: View?) {
        rootView?.run {
            recyclerView = findViewById(com.pelrotia.xinpei.R.id.recyclerView)
            refreshLayout = findViewById(R.id.refreshlayout)
            commentView = findViewById(R.id.comment_parent_send)
            etComment = findViewById(com.pelrotia.xinpei.R.id.ed_room_text)
            ivSendComment = findViewById(com.pelrotia.xinpei.R.id.btn_sendMessage)
            llCommentEdit = findViewById(R.id.ll_commment_edit)
            inputViewRoot = findViewById(R.id.ll_feed_input_root)
            viewSpace = findViewById(R.id.view_space)

            initData()
        }

    }

    private fun initData() {
        // A missing type argument falls back to 1 (TYPE_RECOMMEND). remoteId falls back to the
        // current user's uid only when arguments exist but lack the key.
        dynamicType = arguments?.getInt(EXTRA_DYNAMIC_TYPE, 1)
        if (arguments != null) {
            remoteId = arguments?.getString(EXTRA_DYNAMIC_PERSON_REMOTE_ID, HiGameKit.getInstance()?.user?.userAccount?.uid)
        }

        // The lambda is the retry action: it shows loading and repeats the request with the
        // current index.
        stateManager = StateLayoutManager(recyclerView) {
            stateManager.showLoading()
            downLoadData()
        }

        // Profile and own-feed tabs turn off pull-to-refresh and pass that choice to the adapter
        // as its second argument. The spacer shows only on someone else's profile.
        val selfHomepage = (dynamicType == TYPE_PROFILE || dynamicType == TYPE_ME)
        if (selfHomepage) {
            if (!HiGameKit.isMyself(remoteId)) {
                viewSpace.visibility = View.VISIBLE
            }
            // 个人主页动态不需要下拉刷新
            refreshLayout.isEnabled = false
        } else {
            refreshLayout.setOnRefreshListener(this)
        }

        refreshLayout.setColorSchemeResources(R.color.higame_colorAccent)
        stateManager.showLoading()

        recyclerView.layoutManager = LinearLayoutManager(activity)
        // The adapter starts empty; the first successful refresh fills it with dataList.
        adapter = AllFeedAdapter(activity, !selfHomepage, dynamicType!!, ArrayList())
        recyclerView.adapter = adapter

        //首页初始化数据
        downLoadData()

        // Built after downLoadData so that getObservale has already set innerSource for this tab.
        // It gets the same dataList, and resetAndRefresh is called after each successful refresh.
        displayFeedUtil = DisplayFeedUtil(recyclerView, dataList, innerSource)
        displayFeedUtil?.registerScrollListener()

        initListener()
    }

    private fun initListener() {
        // Autoplay is re-evaluated each time scrolling stops.
        recyclerView.addOnScrollListener(ScrollListener(this))

        adapter?.onItemChildClickListener = object : BaseQuickAdapter.OnItemChildClickListener {
            override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
                // Taps are dropped when SingleClickUtil reports a fast click. Positions beyond
                // dataList, such as after a removal, are ignored.
                if (SingleClickUtil.isFastClick()) {
                    return
                }
                if (position >= dataList.size) {
                    return
                }
                // When the row wraps another feed in feedInfo, every action below works on that
                // inner feed, while positions still refer to the outer row.
                var feedItem = dataList[position]
                if (dataList[position].feedInfo != null) {
                    feedItem = dataList[position].feedInfo
                }
                when (view?.id ?: -1) {
                    // Opening a profile records goPosition so the follow state can be refreshed on
                    // return, through onResume and onFollowResult.
                    R.id.iv_user_head, R.id.layout_feed_userinfo -> {
                        //点击头像
                        goPosition = position
                        PersonProfilerActivity.start(activity, feedItem.uid, sourcePage, innerSource)
                    }
                    R.id.iv_online_icon -> {
                        // likeType is "0" when the current user's sex string equals the author's
                        // and "1" otherwise, so two authors of sex "1" give "0". like runs only
                        // from the NeedAuthToolsV2 callback.
                        val likeType = if (StringUtils.isEqual(HiGameKit.getInstance().currentUserSex, feedItem.userSex.toString())) "0" else "1"
                        NeedAuthToolsV2.checkAuth(requireActivity() as AppCompatActivity, likeType, 1, feedItem.uid) {
                            like(feedItem, position)
                        }
                    }
                    R.id.tv_feed_comment -> {
                        // With no replies yet on the recommend or friend tab, the comment button
                        // opens the inline input after the avatar check. Otherwise it opens the
                        // detail screen and expects a result.
                        if (feedItem.replyNum <= 0 && (dynamicType == TYPE_RECOMMEND || dynamicType == TYPE_FRIEND)) {
                            UpAvatarDialog.checkAndShow(activity as AppCompatActivity, UpAvatarDialog.commentScene()) {
                                showInputManager(position)
                            }
                            return
                        }
                        goPosition = position
                        FeedDetailActivity.startForResult(this@AllFeedFragment, feedItem, position, REQUEST_CODE_FEED_DETAIL, sourcePage.toString(), innerSource)
                    }
                    // Own feeds get a delete menu and others a report menu. The author is matched
                    // by uid against the signed-in account.
                    R.id.btn_feed_menu -> {
                        //动态配置按钮
                        if (feedItem.uid == HiGameKit.getInstance()?.user?.userAccount?.uid) {
                            //删除动态
                            showDelete(feedItem, position)
                        } else {
                            //举报
                            val dialog = MBottomAlertListDialog(activity, arrayOf("举报", "取消"))
                            dialog.setTitle("")
                            showDialog(dialog)
                            // Index 0 is the first label, so only choosing report opens the report
                            // dialog; cancel does nothing.
                            dialog.setOnItemSelectedListener { which ->
                                if (which == 0) {
                                    val dialogFragment = ReportDialogFragment.newInstance(feedItem.uid, feedItem)
                                    dialogFragment?.show(childFragmentManager)
                                }
                            }
                        }
                    }
                    R.id.feed_item_root -> {
                        //点击进入详情
                        goPosition = position
                        FeedDetailActivity.startForResult(this@AllFeedFragment, feedItem, position, REQUEST_CODE_FEED_DETAIL, sourcePage.toString(), innerSource)
                    }
                    R.id.tv_reality_men -> {
                        //真实认证
                        val realPersonDialogFragment = RealPersonDialogFragment.newInstance(feedItem.userName, feedItem.userSex.toString(), feedItem.uid, feedItem.avatarUrl)
                        realPersonDialogFragment.show(childFragmentManager)
                    }
                    R.id.root_room_guide -> {
                        //房间推荐 推荐内容点击 进入房间
                        val activity = activity ?: return

                        if (feedItem.roomInfo == null) return
                        if (feedItem.roomInfo.userInfo == null) return

                        val map = HashMap<String, Any>()
                        map["to"] = feedItem.roomInfo.userInfo.uid
                        map["room_id"] = feedItem.roomInfo.roomId
                        LogEventUtils.logEventWithParams("dynamic_roomuser_recommend_click", map)

                        RoomNavigator.enterRoom(
                            activity, feedItem.roomInfo.roomId, feedItem.roomInfo.roomMode, feedItem.roomInfo.userInfo.uid, "feed", "")
                    }
                    R.id.rl_video_right -> {
                        // The right video slot uses the second entry of videoInfoList and needs at
                        // least two entries; the left slot below uses the first. Each slot logs
                        // the click and asks getRecommendVideo for that user.
                        val videoInfo = feedItem.videoInfo ?: return
                        if (videoInfo.videoInfoList.size > 1) {
                            if (feedItem.videoInfo.videoInfoList[1].userInfo == null) return

                            val userInfo = feedItem.videoInfo.videoInfoList[1].userInfo
                            val map = HashMap<String, Any>()
                            map["to"] = userInfo.uid
                            LogEventUtils.logEventWithParams("dynamic_videocall_recommend_click", map)

                            getRecommendVideo(userInfo.uid)
                        }
                    }
                    R.id.rl_video_left -> {
                        feedItem.videoInfo ?: return
                        if (feedItem.videoInfo.videoInfoList.size > 0) {
                            if (feedItem.videoInfo.videoInfoList[0].userInfo == null) return

                            val userInfo = feedItem.videoInfo.videoInfoList[0].userInfo
                            val map = HashMap<String, Any>()
                            map["to"] = userInfo.uid
                            LogEventUtils.logEventWithParams("dynamic_videocall_recommend_click", map)

                            getRecommendVideo(userInfo.uid)
                        }
                    }
                }
            }
        }

        // Viewing a large image also sets goPosition, so that row is re-fetched on return.
        adapter?.setOnBigBitmapClickListener(object : AllFeedAdapter.OnBigBitmapClickListener {
            override fun onBitmapClick(position: Int) {
                goPosition = position
            }
        })

        // Detaches any earlier keyboard listener so repeated setup does not stack listeners.
        // onDestroy detaches the current one.
        softKeyBoardListener?.detach()

        softKeyBoardListener = SoftKeyBoardListener.attach(
            activity,
            object : SoftKeyBoardListener.KeyboardHeightListener {
                override fun onKeyboardShown(
                    screenHeight: Int,
                    keyboardHeight: Int
                ) {
                    val params = llCommentEdit.layoutParams as RelativeLayout.LayoutParams
                    // Raises the input bar by the keyboard height minus ScreenUtil.dpToPx(61). For
                    // example, an 800px keyboard with 183 from dpToPx gives a 617px bottom margin.
                    params.bottomMargin = keyboardHeight - ScreenUtil.dpToPx(61.0f)
                    llCommentEdit.layoutParams = params
                }

                override fun onKeyboardHidden(screenHeight: Int, keyboardHeight: Int) {
                    // Hiding the keyboard also closes and clears the comment input, so an unsent
                    // draft is dropped.
                    resetCommentInput()
                }
            })

        ivSendComment.setOnClickListener(this)
        inputViewRoot.setOnClickListener(this)
    }

    //------------------------------------分割线-----------------------------------------
    /**
     * 隐藏手动输入框
     */
    private fun resetCommentInput() {
        // Removing focusability keeps the hidden EditText from taking focus again until
        // showInputManager restores it.
        etComment.isFocusable = false
        etComment.isFocusableInTouchMode = false
        etComment.setText("")
        commentView.visibility = View.GONE
    }

    /**
     * Opens the like dialog for a feed's author. In the mode YoungModeUtil reports, on one
     * distribution channel, it only shows a toast and returns; a channel that cannot be read
     * counts as "primary". Each of the three choices logs news_like in its success callback.
     */
    @SuppressLint("CheckResult")
    internal fun like(feedItem: FeedItemData, position: Int) {
        if (feedItem.uid == null) {
            return
        }
        if (YoungModeUtil.isHideRechargeEnter()) {//如果是青少年模式 && oppo渠道 隐藏充值入口
            val channel = WalleChannelReader.getChannel(GameApplication.getContext()) ?: "primary"
            if (StringUtils.isEqual(channel, "oppo")) {
                Toaster.show("青少年模式下无法使用该功能")
                ProgressUtils.dismiss()
                return
            }
        }
        ActionDialogs.showLikeActionDialog(activity as AppCompatActivity, feedItem.uid, object : ActionDialogs.LikeActionListener {
            override fun onNormalHello() {
                MessageUtils.sendHello(activity as AppCompatActivity?, feedItem.uid, feedItem.isMatchmaker.toString() + "", feedItem.userName, feedItem.userSex.toString() + "", feedItem.avatarUrl, innerSource,
                    innerSource, "0", false) {
                    LogEventUtils.logFeedEvent("news_like", innerSource, feedItem.feedId, feedItem.uid)
                }
            }

            // Both call options go through MessageUtils.startCall and differ only in the final
            // argument, 1 here and 2 for onFreeHello.
            override fun onHeartBeat() {
                MessageUtils.startCall(activity, feedItem.uid, feedItem.userName, feedItem.userSex.toString() + "", feedItem.avatarUrl, innerSource,
                    innerSource, "1", false, false, 1) {
                    LogEventUtils.logFeedEvent("news_like", innerSource, feedItem.feedId, feedItem.uid)
                }
            }

            override fun onFreeHello() {
                MessageUtils.startCall(activity, feedItem.uid, feedItem.userName, feedItem.userSex.toString() + "", feedItem.avatarUrl, innerSource,
                    innerSource, "1", false, false, 2) {
                    LogEventUtils.logFeedEvent("news_like", innerSource, feedItem.feedId, feedItem.uid)
                }
            }
        })
    }

    /**
     * Applies the re-fetched feed to goPosition. The row is simply replaced unless follow flips
     * from 0 to 1; then every row by the same uid is marked followed, the whole list is redrawn
     * and a host profile screen refreshes its follow state. onResume checks the range only before
     * the request.
     */
    private fun onFollowResult(data: FeedItemData) {
        if (dataList[goPosition].follow != 0 || data.follow != 1) {
            //是否关注：0未关注 1已关注
            dataList[goPosition] = data
            adapter?.notifyItemChanged(goPosition, "")
        } else {
            //关注的话，更新data本地position数据
            dataList[goPosition] = data

            //相同uid 全部更新成已关注
            for (item in dataList) {
                if (item.uid == data.uid) {
                    item.follow = 1
                }
            }
            adapter?.notifyDataSetChanged()
            if (activity is PersonProfilerActivity) {
                (activity as PersonProfilerActivity).refreshFollowStatus()
            }
        }
        // Reset so the next onResume does not fetch this row again.
        goPosition = -1
    }

    /**
     * When a re-fetch fails, only error code 40005 (feed deleted) removes the row, and any other
     * error leaves the list unchanged. goPosition is reset unless it was already out of range.
     */
    private fun onFeedInfoError(e: Throwable) {
        if (goPosition < 0) {
            return
        }
        if (goPosition >= dataList.size) {
            return
        }
        if (e is ApiException) {
            if (e.code == 40005) {
                //动态被删除时，刷新列表
                dataList.removeAt(goPosition)

                // Removing the last row redraws everything and switches to the empty view.
                // Otherwise only that row is removed with notifyItemRemoved.
                if (dataList.isEmpty()) {
                    adapter?.notifyDataSetChanged()
                    showEmptyView()
                } else {
                    adapter?.notifyItemRemoved(goPosition)
                }
            }
        }
        goPosition = -1
    }

    /**
     * Two-step delete: the bottom menu, then a confirm dialog. On success the row at index is
     * removed; a failed request shows nothing.
     */
    private fun showDelete(data: FeedItemData, index: Int) {
        val bottomDialog = MBottomAlertListDialog(activity, arrayOf("删除", "取消"))
        bottomDialog.setTitle("")
        showDialog(bottomDialog)
        bottomDialog.setOnItemSelectedListener { position ->
            if (position == 0) {
                AlertUtil.showCommonDialog(activity, "", "确定删除当前动态吗？", "取消", "确定", object : AlertUtil.DialogListener {
                    // The delete request is sent from negativeClick; positiveClick does nothing.
                    override fun negativeClick() {
                        ApiHelper.getApiService().deleteFeed("deleteFeed", data.feedId)
                            .compose(ResponseTransformer.handleResult())
                            .compose(TheadHelper.applySchedulers())
                            .subscribe({ o ->
                                Toaster.show("删除成功")
                                dataList.removeAt(index)
                                if (dataList.isEmpty()) {
                                    adapter?.notifyDataSetChanged()
                                    showEmptyView()
                                } else {
                                    adapter?.notifyItemRemoved(index)
                                }
                            }) { e ->
                            }
                    }

                    override fun positiveClick() {

                    }
                })

            }
        }
    }

    /**
     * Picks the empty text for each tab. Friend and other-user profile tabs have their own text,
     * recommend and own-feed keep the default, and any other type shows none. On one's own profile
     * the host activity's empty guide is also shown.
     */
    private fun showEmptyView() {
        var des = "当前暂无动态，快去发布一条动态吧"
        val innerType = dynamicType
        if (innerType == TYPE_FRIEND) {
            des = "暂无好友动态，去广场看看吧"
        } else if (innerType == TYPE_PROFILE) {
            if (remoteId == HiGameKit.getInstance()?.user?.userAccount?.uid) {
                if (activity is PersonProfilerActivity) {
                    (activity as PersonProfilerActivity).setEmptyGuideVisibility(View.VISIBLE)
                }
            } else {
                des = "ta还没有发布过动态"
            }
        } else if (innerType != TYPE_RECOMMEND && innerType != TYPE_ME) {
            des = ""
        }
        stateManager.showEmptyMessage(des)

    }

    /**
     * Public entry that autoplays after a 1-second delay, the same delay used after each refresh.
     */
    fun playVisibleVideoDelayed() {
        recyclerView.postDelayed({ randomPlayVideo() }, 1000)
    }

    /**
     * Marks the first visible row that has video entries as playing. The scan runs from the first
     * to the last visible position and skips positions outside the adapter data. If no row has
     * videos, nothing changes.
     */
    private fun randomPlayVideo() {
        var findVideoSuccessPosition = -1

        val firstVisibleItem = (recyclerView.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition()
        val lastVisibleItem = (recyclerView.layoutManager as LinearLayoutManager).findLastVisibleItemPosition()

        for (i in firstVisibleItem..lastVisibleItem) {
            if (i < 0 || i >= adapter?.data?.size!!) {
                continue
            }

            if (adapter?.getItem(i)?.videoInfo != null && ListUtil.hasItems(adapter?.getItem(i)?.videoInfo!!.videoInfoList)) {
                findVideoSuccessPosition = i
                break
            }
        }

        if (findVideoSuccessPosition >= 0) {
            //reset other false
            for (bean in adapter?.data!!) {
                bean.isPlayVideo = false
            }

            if (findVideoSuccessPosition >= adapter?.data?.size!!) {
                return
            }
            val item = adapter?.getItem(findVideoSuccessPosition)
            item?.isPlayVideo = true
            // Adapter positions include headers, so the data index is shifted; one header and data
            // index 3 redraw adapter position 4.
            adapter?.notifyItemChanged((adapter?.headerLayoutCount ?: 0) + findVideoSuccessPosition)
        }
    }

    /**
     * Sends the inline comment for commentPosition, or for its inner feed when the row wraps one.
     * Blank text only closes the input. On success the row's reply count is updated and redrawn;
     * if the server reports the feed deleted (40005) the row is removed. commentPosition returns
     * to -1 after either outcome.
     */
    @SuppressLint("CheckResult")
    private fun sendComment2() {
        KeyBoardUtil.hideKeyboard(activity)
        commentView.visibility = View.GONE
        val content = etComment.text.toString().trim()
        if (content.isNotEmpty()) {
            // Checked before indexing, since commentPosition may be -1 or no longer match a row
            // after a refresh.
            if (commentPosition >= dataList.size) return
            if (commentPosition <= -1) return
            var feedId = dataList[commentPosition].feedId
            if (dataList[commentPosition].feedInfo != null) {
                feedId = dataList[commentPosition].feedInfo.feedId
            }

            ApiHelper.getApiService().sendComment("sendComment", feedId, content, "")
                .compose(ResponseTransformer.handleResult())
                .compose(TheadHelper.applySchedulers())
                .subscribe({ item ->
                    Toaster.show("评论成功")
                    //动态的评论数增加了
                    etComment.setText("")
                    resetCommentInput()
                    KeyBoardUtil.hideKeyboard(activity)
                    dataList[commentPosition].replyNum = 1
                    adapter?.notifyItemChanged(commentPosition, "")
                    commentPosition = -1

                }) { e ->
                    if (e is ApiException) {
                        if (e.code == 40005) {
                            //动态被删除
                            if (commentPosition >= 0 && commentPosition < dataList.size) {
                                dataList.removeAt(commentPosition)
                                if (dataList.isEmpty()) {
                                    adapter?.notifyDataSetChanged()
                                    showEmptyView()
                                } else {
                                    adapter?.notifyItemRemoved(commentPosition)
                                }
                            }
                        }
                    }
                    commentPosition = -1
                }
        }
    }

    /**
     * Opens the inline comment bar for row i. It makes the EditText focusable again, focuses it,
     * shows the keyboard and logs news_comment for that row. i must be a valid index because
     * dataList[i] is read at the end.
     */
    internal fun showInputManager(i: Int = -1) {
        ApiHelper.getApiService().checkUserCommitStatus("checkUserCommitStatus")
            .compose(ResponseTransformer.handleResult())
            .compose(TheadHelper.applySchedulers())
            .subscribe({ response ->
            }) { e -> }
        commentView.visibility = View.VISIBLE
        // sendComment2 relies on this value to know which feed receives the text.
        commentPosition = i
        etComment.isFocusable = true
        etComment.isFocusableInTouchMode = true
        etComment.requestFocus()
        KeyBoardUtil.showKeyboard(activity, etComment)


        LogEventUtils.logFeedEvent("news_comment", innerSource, dataList[i].feedId, dataList[i].uid)
    }

    //------------------------------------分割线-----------------------------------------
    /**
     * 开始请求数据
     *
     * @param operation 0：刷新  1：加载更多
     */
    @SuppressLint("CheckResult")
    private fun downLoadData(operation: Int = 0) {
        // Runs the tab's request. operation 0 replaces dataList and resets the list state, and 1
        // appends the page through the adapter. Both store the returned index and remain, which
        // decide whether load-more continues. When getObservale returns null for an unknown type,
        // nothing is requested.
        getObservale()?.subscribe({ dynamicDataBean ->
            if (!ListUtil.isNotEmpty(dynamicDataBean.infos)) {
                //本页没有数据且还有下一页时，继续请求下一页
                if (dynamicDataBean.remain == 1) {
                    // An empty page with more behind it is skipped. The returned index is taken
                    // and the same operation repeats, so an empty page returning index 20 with
                    // remain 1 requests index 20 at once.
                    index = dynamicDataBean.index
                    downLoadData(operation)
                    return@subscribe
                }
            }
            when (operation) {
                0 -> {
                    // Refresh order: stop the spinner, clear the rows and adapter state, refill,
                    // then re-enable the load-more that onRefresh turned off.
                    refreshLayout.isRefreshing = false
                    dataList.clear()
                    adapter?.clearState()
                    dataList.addAll(dynamicDataBean.infos ?: arrayListOf())
                    adapter?.setNewData(dataList)
                    adapter?.setEnableLoadMore(true)
                    if (dynamicDataBean.infos == null || dynamicDataBean.infos.isEmpty()) {
                        showEmptyView()
                    } else {
                        stateManager.showContent()
                    }
                    // The load-more listener is attached only once more than one row is shown.
                    if (adapter?.data?.size ?: 0 > 1) {
                        adapter?.setOnLoadMoreListener(this)
                    }

                    // On the friend tab, each refresh after the first clears the saved unread
                    // count and posts FeedNumEvent(0).
                    if (dynamicType == TYPE_FRIEND && !isFirst) {
                        SpUtil.putInt(GameApplication.getContext(), "recive_feed_number", 0)
                        EventBus.getDefault().post(FeedNumEvent(0))
                    }
                    isFirst = false
                    // Exposure tracking restarts for the new rows, and autoplay runs after 1
                    // second.
                    displayFeedUtil?.resetAndRefresh()

                    //自动播放 推荐视频
                    recyclerView.postDelayed({ randomPlayVideo() }, 1000)
                }
                1 -> adapter?.addData(dynamicDataBean.infos ?: arrayListOf())
            }
            index = dynamicDataBean.index
            remain = dynamicDataBean.remain
            if (remain == 0) {
                adapter?.loadMoreEnd()
            } else {
                adapter?.loadMoreComplete()
            }

        }, { e ->
            when (operation) {
                // A failed refresh shows the retry view only when no rows are on screen; existing
                // rows stay. A failed load-more marks the footer as failed.
                0 -> {
                    refreshLayout.isRefreshing = false
                    if (adapter?.data == null) {
                        return@subscribe
                    }
                    if (dataList.size <= 0) {
                        stateManager.showRetry()
                    }
                }
                1 -> adapter?.loadMoreFail()
            }
        })

        // Passes innerSource, which getObservale has just set, to the adapter.
        adapter?.setChartId(innerSource)

    }


    /**
     * 获取动态列表请求
     */
    private fun getObservale(): Observable<DynamicDataBean>? {
        // Builds the page request for the current tab from index with a page size of 20, and sets
        // innerSource and sourcePage as a side effect. Profile and own-feed requests also send
        // remoteId and lastId. Returns null for any other type.
        when (dynamicType) {
            TYPE_RECOMMEND -> {
                //为你推荐
                innerSource = "p_news_rec"
                sourcePage = 11
                return ApiHelper.getApiService().feedRecommendV2(index, 20)
                    .compose(ResponseTransformer.handleResult())
                    .compose(TheadHelper.applySchedulers())
            }
            TYPE_FRIEND -> {
                //好友动态
                sourcePage = 12
                innerSource = "p_news_friend"
                return ApiHelper.getApiService().feedRecommend("friendFeeds", index, 20)
                    .compose(ResponseTransformer.handleResult())
                    .compose(TheadHelper.applySchedulers())
            }
            TYPE_PROFILE -> {
                //个人主页
                sourcePage = 13
                if (dataList.isNotEmpty()) {
                    lastId = dataList[dataList.size - 1].feedId
                }
                if (remoteId == null) {
                    remoteId = ""
                }

                innerSource = "p_profile_news"
                return ApiHelper.getApiService().getFeedsByPage("getFeedsByPage",remoteId, index, 20, lastId)
                    .compose(ResponseTransformer.handleResult())
                    .compose(TheadHelper.applySchedulers())
            }
            TYPE_ME -> {
                //我的
                if (dataList.isNotEmpty()) {
                    lastId = dataList[dataList.size - 1].feedId
                }
                if (remoteId == null) {
                    remoteId = ""
                }
                // For the own-feed tab remoteId is always replaced by the current user's id,
                // whatever the arguments held.
                remoteId = HiGameKit.getInstance().currentUserHiID

                innerSource = "p_me_news"
                sourcePage = 14
                return ApiHelper.getApiService().getFeedsByPage("getFeedsByPage",remoteId, index, 20, lastId)
                    .compose(ResponseTransformer.handleResult())
                    .compose(TheadHelper.applySchedulers())
            }
        }
        return null
    }

    /**
     * 获取视频推荐，有推荐时弹出视频引导通话弹窗
     */
    private fun getRecommendVideo(remoteUid: String?) {
        // The same timestamp goes to the request and to the dialog, tying the dialog to this
        // request. The dialog appears only when the response has recommendations, and errors show
        // their message as a toast.
        val ref = System.currentTimeMillis()
        ApiHelper.getApiService().videoRecommend(remoteUid, ref.toString(), "1", "1", "4")
            .compose(TheadHelper.applySchedulers())
            .compose(ResponseTransformer.handleNoToast())
            .subscribe(Consumer<HomePageVideoGuideBean> { bean ->
                if (bean == null) return@Consumer
                if (!ListUtil.hasItems(bean.recommends)) return@Consumer
                val fragment = VideoGuideCallDialog.newInstance(bean, "4", ref, false)
                fragment.show(childFragmentManager, "VideoGuideCallDialog")
            }, Consumer<Throwable> { throwable -> Toaster.show(throwable?.message) })

    }

    //------------------------------------分割线----------------------
    /**
     * 评论框是否在打开的状态
     *
     * @return 当前
     */
    fun isCommenting(): Boolean {
        return commentView.visibility == View.VISIBLE
    }

    /**
     * 刷新当前页面
     */
    fun onSwipeTopAndRefresh() {
        // Scrolls to the top and shows the spinner, then runs the same refresh as a pull.
        recyclerView.scrollToPosition(0)
        refreshLayout.isRefreshing = true
        onRefresh()
    }

    /**
     * Inserts a newly posted feed at the top with the current user's approval statuses. If that
     * lookup throws, the feed is still inserted with its own values. The whole list is redrawn,
     * and a host profile screen hides its empty guide.
     */
    fun pushOneFeed(feedItem: FeedItemData) {
        // 在列表顶部插入一条新动态
        try {
            feedItem.realPersonStatus = HiGameKit.getInstance().user.userApproveInfo.realPersonStatus
            feedItem.realStatus = HiGameKit.getInstance().user.userApproveInfo.realStatus
        } catch (e: Exception) {
        }
        dataList.add(0, feedItem)
        adapter?.notifyDataSetChanged()
        stateManager.showContent()
        if (activity is PersonProfilerActivity) {
            (activity as PersonProfilerActivity).setEmptyGuideVisibility(View.GONE)
        }
    }


    /**
     * Recommend and friend tabs each request polling with their own code; other tabs request none.
     */
    override fun onLoad() {
        super.onLoad()
        when(dynamicType) {
            TYPE_RECOMMEND -> AutoPollingInstance.getInstance().requestPolling("", "", "10")
            TYPE_FRIEND -> AutoPollingInstance.getInstance().requestPolling("", "", "11")
            else -> {
            }
        }
    }

    /**
     * Applies the feed returned by the detail screen to its row, replacing only the inner feed
     * when the row wraps one. Nothing happens without data or when the bean extra is not a
     * FeedItemData.
     */
    override fun onActivityResultReceived(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResultReceived(requestCode, resultCode, data)
        if (requestCode == REQUEST_CODE_FEED_DETAIL && data != null) {
            val position = data.getIntExtra(EXTRA_REQUEST_POSITION, -1)
            if (data.getSerializableExtra(EXTRA_REQUEST_BEAN) is FeedItemData) {
                val feedItem = data.getSerializableExtra(EXTRA_REQUEST_BEAN) as FeedItemData
                if (dataList[position].feedInfo != null) {
                    dataList[position].feedInfo = feedItem
                } else {
                    dataList[position] = feedItem
                }
                adapter?.notifyItemChanged(position, "")
            }
        }
    }


    /**
     * Fast clicks are dropped. The send button sends the comment, and tapping the input's root
     * only hides the keyboard.
     */
    override fun onClick(v: View?) {
        if (SingleClickUtil.isFastClick()) {
            return
        }
        if (v === ivSendComment) {
            sendComment2()
        } else if (v === inputViewRoot) {
            KeyBoardUtil.hideKeyboard(activity)
        }
    }


    /**
     * Detaches the keyboard listener attached in initListener and clears the adapter cache.
     */
    override fun onDestroy() {
        super.onDestroy()
        softKeyBoardListener?.detach()
        adapter?.clearCache()
    }


    /**
     * Load-more path: downLoadData(1) appends the next page, starting from the stored index.
     */
    override fun onLoadMoreRequested() {
        downLoadData(1)
    }

    /**
     * Restarts paging at index 0 and clears remoteId. Load-more stays off until a refresh
     * succeeds.
     */
    override fun onRefresh() {
        index = 0
        remoteId = ""
        adapter?.setEnableLoadMore(false)
        downLoadData()
        LogEventUtils.logEvent("news_refresh", innerSource)
    }

    /**
     * Returning with a pending goPosition re-fetches that feed, or its inner feed when wrapped, so
     * follow changes or a deletion show up. onFollowResult and onFeedInfoError handle the result.
     */
    @SuppressLint("CheckResult")
    override fun onResume() {
        super.onResume()
        if (goPosition != -1 && dataList.size > goPosition) {
            var feedId = dataList[goPosition].feedId
            if (dataList[goPosition].feedInfo != null) {
                feedId = dataList[goPosition].feedInfo.feedId
            }

            ApiHelper.getApiService().getFeedInfo("getFeedInfo", feedId)
                .compose(ResponseTransformer.handleResult())
                .compose(TheadHelper.applySchedulers())
                .subscribe({ data -> onFollowResult(data) }) { e -> onFeedInfoError(e) }
        }
    }

    /**
     * Returning to the friend tab after its first load clears the saved unread count and posts
     * FeedNumEvent(0).
     */
    override fun onFragmentResume() {
        if (dynamicType == TYPE_FRIEND) {
            if (!isFirst) {
                //刷新角标数量
                SpUtil.putInt(GameApplication.getContext(), "recive_feed_number", 0)
                EventBus.getDefault().post(FeedNumEvent(0))
            }
        }
    }

    /**
     * Holds the fragment and runs randomPlayVideo each time scrolling settles to idle.
     */
    private class ScrollListener(private var fragment: AllFeedFragment): RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            super.onScrollStateChanged(recyclerView, newState)

            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                fragment.randomPlayVideo()
            }
        }
    }
}
