/*
 * Shows one feed comment as a header above a paged list of its replies, lets the user like that
 * comment, and posts new replies either to the comment itself or to a chosen reply. onCreate
 * builds the views, initData reads the launch extras, fills the header and loads the first page,
 * and then the listeners are wired and the input box is reset. Each server page returns the paging
 * cursor (index, plus lastId taken from the list), which is sent back on the next request.
 * commentId moves between the head comment and a selected reply through showInputManager and
 * hideFocuse. On back, the like state and count go back to the caller as the activity result.
 */
package com.pelrotia.matchmaker.hongniang.activity

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextSwitcher
import android.widget.TextView
import android.widget.ViewSwitcher
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.talvetra.baseroom.utils.format.CountFormatUtil
import com.talvetra.framework.utils.DisplayUtils
import com.talvetra.mmutil.toast.ToastUtil
import com.pelrotia.matchmaker.R
import com.pelrotia.matchmaker.bean.JubaoResponse
import com.pelrotia.matchmaker.framework.baseview.GameBaseActivity
import com.pelrotia.matchmaker.hongniang.HiGameKit
import com.pelrotia.matchmaker.hongniang.adapter.FeedSonAdapter
import com.pelrotia.matchmaker.hongniang.bean.FeedCommentBean
import com.pelrotia.matchmaker.hongniang.bean.FeedItemData
import com.pelrotia.matchmaker.hongniang.bean.FeedSonComment
import com.pelrotia.matchmaker.hongniang.dialogfragment.ReportDialogFragment
import com.pelrotia.matchmaker.hongniang.dialogfragment.UpAvatarDialog
import com.pelrotia.matchmaker.hongniang.utils.ActionHelper
import com.pelrotia.matchmaker.hongniang.view.ToolBarView
import com.pelrotia.matchmaker.hongniang.view.dialog.MBottomAlertListDialog
import com.pelrotia.matchmaker.image.ImageLoaderUtil
import com.pelrotia.matchmaker.mk.util.KeyBoardUtil
import com.pelrotia.matchmaker.net.ApiHelper
import com.pelrotia.matchmaker.net.Exception.ApiException
import com.pelrotia.matchmaker.net.response.ResponseTransformer
import com.pelrotia.matchmaker.net.schedulers.TheadHelper
import com.pelrotia.matchmaker.util.CommentListHelper
import com.pelrotia.matchmaker.util.SingleClickUtil
import com.pelrotia.matchmaker.util.StatsReporter
import com.pelrotia.matchmaker.util.StringUtils
import com.pelrotia.matchmaker.util.TimeUtil

/**
 * 回复详情
 */
class FeedCommentSonActivity : GameBaseActivity(), View.OnClickListener, ViewSwitcher.ViewFactory,
    BaseQuickAdapter.RequestLoadMoreListener {
    /**
     * Page cursor sent with getSonCommentsByPage; it is overwritten by the server's it.index after
     * each successful page.
     */
    private var index = 0
    private var feeditem: FeedItemData? = null
    private lateinit var recyclerView: RecyclerView
    private lateinit var toolbar: ToolBarView
    private var adapter: FeedSonAdapter? = null
    private var feedComment: FeedCommentBean.FeedCommentItem? = null
    private lateinit var ivAvatar: ImageView
    private lateinit var tvName: TextView
    private lateinit var tvSexAge: TextView
    private lateinit var tvContent: TextView
    private lateinit var tvTime: TextView
    private lateinit var ivZan: ImageView
    private lateinit var tvThumbNum: TextSwitcher
    private lateinit var btSendComment: View
    private lateinit var etCommnet: EditText
    private lateinit var headVew: View
    /**
     * Last count passed to setLikeCount, even when that count is zero or below; onBackPressed
     * returns it as the "thumbNum" extra.
     */
    private var thumbNumAll:Long = 0
    /**
     * Stays -1 until a like toggle on the head comment succeeds, then mirrors comment.like (0 or
     * 1); onBackPressed returns it as the "like" extra.
     */
    private var like = -1
    /**
     * Replaced by the response list on the first page load; later pages are handed to the adapter
     * with addData.
     */
    private var dataList = ArrayList<FeedSonComment.SonCommentItem>()
    /**
     * Index into dataList of the reply being answered, or -1 when replying to the head comment;
     * only the showInputManager callback sets it.
     */
    private var commentPostion = -1

    /**
     * 被评论的id
     */
    private var commentId: String? = ""

    /**
     * feed id
     */
    private var feedId: String? = ""

    /**
     * commentId of the last item in dataList after a page loads, sent together with index as the
     * next page's cursor.
     */
    private var lastId: String? = ""

    @SuppressLint("CheckResult")
    private fun sendComment() {
        // Trimmed, so input made only of whitespace sends nothing and makes no request.
        val content = etCommnet.text.toString().trim()
        if (content.isNotEmpty()) {
            // commentId here is either the head comment's id or a reply's id, whichever
            // showInputManager or hideFocuse last set.
            ApiHelper.getApiService().sendComment("sendComment", feedId, content, commentId)
                .compose(ResponseTransformer.handleResult())
                .compose(TheadHelper.applySchedulers<FeedCommentBean.FeedCommentItem>())
                .subscribe({
                    ToastUtil.show("评论成功")
                    etCommnet.setText("")
                    hideFocuse()
                    KeyBoardUtil.hideKeyboard(thisActivity())
                    it.time = System.currentTimeMillis()
                    // The new reply is converted and put at position 0, so it shows first without
                    // a reload; index and lastId are not touched.
                    val sonCommentItem = feedCommentItemToSonsBean(it)
                    dataList.add(0, sonCommentItem)
                    adapter?.notifyDataSetChanged()
                }, {

                    // Only an ApiException with code 40005 closes the screen; every other failure
                    // is ignored.
                    if (it is ApiException) {
                        if (it.code == 40005) {
                            finish()
                        }
                    }
                })
        }
    }

    /**
     * Fills the header from feedComment. The default avatar is the female drawable unless userSex
     * is "1". Sex "2" switches to the pink badge, and any other value keeps the layout's own badge
     * style.
     */
    private fun setHeaderData() {
        tvTime.text = TimeUtil.formatRelativeTime(feedComment!!.time)
        var dra = R.drawable.avatar_default_all_nv
        val comment = feedComment ?: return
        if (comment.userSex == "1") {
            dra = R.drawable.avatar_default_all_nan
            tvSexAge.setBackgroundResource(R.drawable.bg_radius_9dp_soft_bule_two)
            tvSexAge.setCompoundDrawablesRelativeWithIntrinsicBounds(
                resources.getDrawable(
                    R.drawable.hn_room_sex_men
                ), null, null, null
            )
        } else if (comment.userSex == "2") {
            tvSexAge.setBackgroundResource(R.drawable.bg_radius_9dp_buble_gumpink)
            tvSexAge.setCompoundDrawablesRelativeWithIntrinsicBounds(
                resources.getDrawable(
                    R.drawable.hn_room_sex_women
                ), null, null, null
            )
        }
        tvSexAge.text = comment.age
        ImageLoaderUtil.displayUrlWithPlaceholder(thisActivity(), comment.avatar, ivAvatar, dra)
        tvName.text = comment.userName + ""
        tvContent.text = comment.text
        // ViewSwitcher.setFactory adds its child views on each call, so the factory is set only
        // while the switcher has no current view.
        if (tvThumbNum.currentView == null) tvThumbNum.setFactory(this)
        tvThumbNum.setInAnimation(thisActivity(), R.anim.slide_in_from_bottom_for_thumb)
        tvThumbNum.setOutAnimation(thisActivity(), R.anim.slide_out_to_top_for_thumb)
        // First fill, without animation and without the click path, so the like icon is made
        // visible.
        setLikeCount(comment.like, comment.thumbNum, false, false, ivZan, tvThumbNum)
        thumbNumAll=comment.thumbNum
        ivZan.setOnClickListener {
            ActionHelper.checkAuth(thisActivity(), feedComment?.uid,5,"like_comment",object: ActionHelper.AuthCallback {
                // The request asks for the opposite of the current state, e.g. comment.like 1
                // sends 0 (unlike) and anything else sends 1.
                override fun onSuccess() {    val like = if (comment.like == 1) 0 else 1
                ApiHelper.getApiService()
                    .commentThumbUp("commentThumbUp", feedId, comment.commentId, like)
                    .compose(ResponseTransformer.handleResult())
                    .compose(TheadHelper.applySchedulers<Any>())
                    .subscribe({
                        // If the local state already equals the requested one, for example after
                        // two quick requests, the count is left alone so it is not changed twice.
                        if (comment.like == like) return@subscribe
                        if (comment.like == 1) {
                            // Unliking lowers the count by one, never below 0.
                            comment.thumbNum = comment.thumbNum + -1
                            if (comment.thumbNum < 0) comment.thumbNum = 0
                            comment.like = 0
                        } else {
                            comment.thumbNum += 1
                            comment.like = 1
                        }
                        // Copies the new state to the activity field so onBackPressed can report
                        // it.
                        this@FeedCommentSonActivity.like = comment.like
                        setLikeCount(
                            comment.like,
                            comment.thumbNum,
                            true,
                            true,
                            ivZan,
                            tvThumbNum
                        )
                        if (comment.like==1) {
                            StatsReporter.logNewsClick("news_like",innersource,feedId,feedComment?.uid);
                        } else {
                            StatsReporter.logNewsClick("news_like_cancel",innersource,feedId,feedComment?.uid);
                        }
                    }, {})}

                // A failed auth check does nothing; the like request is only sent from onSuccess.
                override fun onError(e: Throwable) {
                }

                override fun onRealPersonRequired() {
                }
            })

        }
    }

    /**
     * Shows a like icon and count. A count of zero or less clears the text, sets the icon and
     * colour, and returns before isSelected is touched. Otherwise the count is formatted by
     * CountFormatUtil. showAnim picks setText, which plays the switcher's in/out animations, over
     * setCurrentText, which does not. Liked turns the text pink; otherwise it is cloudy blue.
     */
    private fun setLikeCount(
        liked: Int,
        count: Long,
        showAnim: Boolean,
        fromClick: Boolean,
        likeImageView: ImageView,
        tvLike: TextSwitcher
    ) {
        // Recorded before the early return, so a zero count is reported back as well.
        thumbNumAll=count
        val isLike = liked == 1
        if (!fromClick) {
            likeImageView.visibility = View.VISIBLE
        }
        if (count <= 0) {
            tvLike.setText("")
            if (isLike) {
                likeImageView.setImageResource(R.drawable.feed_like)
            } else {
                likeImageView.setImageResource(R.drawable.feed_unlike)
            }
            // The cast relies on makeView producing TextViews for the switcher.
            val currentView = tvLike.currentView as TextView
            currentView.setTextColor(DisplayUtils.getColor(if (isLike) R.color.hn_color_pink else R.color.hn_color_cloudyBlue))
            return
        }
        val result = CountFormatUtil.getFeedDisplayValue(count)
        tvLike.isSelected = isLike
        if (showAnim) {
            tvLike.setText(result)
            val currentView = tvLike.currentView as TextView
            currentView.setTextColor(
                DisplayUtils.getColor(if (isLike) R.color.hn_color_pink else R.color.hn_color_cloudyBlue)
            )
        } else {
            tvLike.setCurrentText(result)
            val currentView = tvLike.currentView as TextView
            currentView.setTextColor(
                DisplayUtils.getColor(if (isLike) R.color.hn_color_pink else R.color.hn_color_cloudyBlue)
            )
        }
        if (isLike) {
            likeImageView.setImageResource(R.drawable.feed_like)
        } else {
            likeImageView.setImageResource(R.drawable.feed_unlike)
        }
    }

    private var innersource: String = ""
    /**
     * The default of -1 means a reply to the head comment. Nothing changes unless the dialog
     * reports hide as false.
     */
    private fun showInputManager(postion: Int = -1) {

        UpAvatarDialog.show(this, UpAvatarDialog.defaultType(), object : UpAvatarDialog.AvatarDialogListener {
            override fun onSelected(hide: Boolean) {
                if (!hide) {
                    commentPostion = postion
                    etCommnet.isFocusable = true
                    etCommnet.isFocusableInTouchMode = true
                    etCommnet.requestFocus()
                    // Replying to a reply: the hint names that reply's author, and its commentId
                    // becomes the send target.
                    if (commentPostion != -1) { //针对评论进行回复的
                        etCommnet.hint = "回复: " + dataList[commentPostion].userName
                        commentId = dataList[commentPostion].commentId
                    } else {
                        etCommnet.hint = "一条友善评论，是良好开端…"
                        commentId = feedComment?.commentId
                    }
                    // Logged each time the input is opened, whichever comment is the target.
                    StatsReporter.logNewsClick("news_comment",innersource,feedId,feedComment?.uid);
                    KeyBoardUtil.requestKeyboard(thisActivity(), etCommnet)
                }
            }

        })

    }

    @SuppressLint("CheckResult")
    private fun emptyCommentAction(position: Int, userName: String, commentId: String) {
    }

    /**
     * Copies the display fields of a server comment into a reply row; time is set from the device
     * clock.
     */
    private fun feedCommentItemToSonsBean(feed: FeedCommentBean.FeedCommentItem): FeedSonComment.SonCommentItem {
        val item = FeedSonComment.SonCommentItem()
        item.avatar = feed.avatar
        item.age = feed.age
        item.commentId = feed.commentId
        item.time = System.currentTimeMillis()
        item.uid = feed.uid
        item.text = feed.text
        item.userSex = feed.userSex
        item.userName = feed.userName
        item.replyUid = feed.replyUid
        item.replyUserName = feed.replyUserName
        return item
    }

    /**
     * Must run after initView, because it fills header views and attaches headVew to the new
     * adapter.
     */
    private fun initData() {
        commentId = intent.getStringExtra("commentId")
        feedId = intent.getStringExtra("feedId")
        // Each serializable extra is used only when it has the expected type; otherwise the header
        // stays empty.
        if (intent?.getSerializableExtra("feedComment") is FeedCommentBean.FeedCommentItem) {
            feedComment =
                intent?.getSerializableExtra("feedComment") as FeedCommentBean.FeedCommentItem
            this.setHeaderData()
        }
        if (intent?.getSerializableExtra("feeditem") is FeedItemData) {
            this.feeditem = intent?.getSerializableExtra("feeditem") as FeedItemData
        }
        // start puts the head comment's id in "commentId", so it normally starts as feedComment's
        // commentId.
        if (commentId == null || feedId == null) {
            finish()
        }
        if (!intent.getStringExtra("mInnersouceV2").isNullOrEmpty()) {
            innersource = intent.getStringExtra("mInnersouceV2")!!
        }
        recyclerView.layoutManager = LinearLayoutManager(this)
        // The adapter is created here, so initListener must run after this method or its adapter?.
        // calls do nothing.
        adapter = FeedSonAdapter(this, feedComment?.uid)
        adapter?.addHeaderView(headVew)
        recyclerView.adapter = adapter
        getFeedCommnet()
    }

    /**
     * Loads 20 replies per page. When isLoadMore is false it replaces the list; when true it
     * appends.
     */
    @SuppressLint("CheckResult")
    private fun getFeedCommnet(isLoadMore: Boolean = false) {
        ApiHelper.getApiService()
            .getSonCommentsByPage("getSonCommentsByPage", feedId, commentId, index, 20,lastId)
            .compose(ResponseTransformer.handleResult())
            .compose(TheadHelper.applySchedulers<FeedSonComment>())
            .subscribe({
                if (!isLoadMore) {
                    dataList = it.infos
                    adapter?.setNewData(dataList)
                    // Done only on the first load, with the list just received.
                    CommentListHelper(recyclerView, dataList,feedId,false).setup()
                    // The load-more listener is registered only after the first page arrives, so
                    // onLoadMoreRequested cannot fire earlier.
                    adapter?.setOnLoadMoreListener(this, recyclerView)
                } else {
                    adapter?.addData(it.infos)
                }
                index = it.index
                // E.g. after a 20-item page, lastId becomes the commentId of dataList[19].
                if(dataList.isNotEmpty()) lastId=dataList[dataList.size-1].commentId
                // A remain of 0 calls loadMoreEnd, which stops further paging; any other value
                // allows another request.
                if (it.remain == 0) {
                    adapter?.loadMoreEnd()
                } else {
                    adapter?.loadMoreComplete()
                }
            }, {
                // A failed first load leaves the list as it was; only a failed load-more reports
                // failure to the adapter.
                if (isLoadMore) {
                    adapter?.loadMoreFail()
                }
                if (it is ApiException) {
                    if (it.code == 40005) {
                        finish()
                    }
                }

            })
    }

    override fun onLoadMoreRequested() {
        getFeedCommnet(true)
    }

    private fun goPersonActivity(uid: String) {
        PersonProfilerActivity.launchProfile(thisActivity(), uid)
    }

    /**
     * Makes the input unfocusable and points commentId back at the head comment. It runs after a
     * send, when the keyboard hides and at the end of onCreate; commentPostion is not reset here.
     */
    private fun hideFocuse() {
        etCommnet.isFocusable = false
        etCommnet.isFocusableInTouchMode = false
        etCommnet.hint = "一条友善评论，是良好开端…"
        commentId = feedComment?.commentId
    }

    /**
     * Wires the toolbar, the header and input clicks, keyboard events and adapter item events.
     */
    private fun initListener() {
        toolbar.setOnBackClickListener { onBackPressed() }
        this.ivAvatar.setOnClickListener(this)
        btSendComment.setOnClickListener(this)
        etCommnet.setOnClickListener(this)
        //焦点变化监听
        SoftKeyBoardListener.attach(this, object : SoftKeyBoardListener.KeyboardHeightListener {
            override fun onKeyboardShown(keyboardHeight: Int, screenHeight: Int) {
                // The result is discarded; both callbacks are empty.
                ApiHelper.getApiService().checkUserCommitStatus("checkUserCommitStatus")
                    .compose(ResponseTransformer.handleResult())
                    .compose(TheadHelper.applySchedulers<JubaoResponse>())
                    .subscribe({ }) {

                    }
            }

            override fun onKeyboardHidden(keyboardHeight: Int, screenHeight: Int) {
                hideFocuse()
            }
        })
        adapter?.setOnItemChildClickListener(object : BaseQuickAdapter.OnItemChildClickListener {
            override fun onItemChildClick(
                adapter: BaseQuickAdapter<*, *>?,
                view: View?, position: Int
            ) {
                if (view?.id == R.id.iv_feed_comment_user_avatar) {
                    // The reply's avatar opens that user's profile.
                    goPersonActivity(dataList[position].uid)
                }
            }
        })
        adapter?.setOnItemClickListener(object : BaseQuickAdapter.OnItemClickListener {
            override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
                // A tap on a reply opens the input aimed at that reply's position.
                showInputManager(position)
            }
        })
        // Both long-click paths open the same dialog and return true to consume the event.
        adapter?.setOnItemChildLongClickListener(object :
            BaseQuickAdapter.OnItemChildLongClickListener {
            override fun onItemChildLongClick(
                adapter: BaseQuickAdapter<*, *>?,
                view: View?, position: Int
            ): Boolean {
                showActionDialog(position)
                return true
            }
        })
        adapter?.setOnItemLongClickListener(object : BaseQuickAdapter.OnItemLongClickListener {
            override fun onItemLongClick(
                adapter: BaseQuickAdapter<*, *>?,
                view: View?, position: Int
            ): Boolean {
                showActionDialog(position)
                return true
            }
        })
    }

    /**
     * Must run first. The header is inflated without a parent, so its child views are looked up
     * inside headVew, not the activity layout.
     */
    private fun initView() {
        recyclerView = findViewById(R.id.recyclerView_feed_detail)
        toolbar = findViewById(R.id.toolbar)
        // The send button and the input come from another module's R class.
        btSendComment = findViewById(com.pelrotia.xinpei.R.id.btn_sendMessage)
        etCommnet = findViewById(com.pelrotia.xinpei.R.id.ed_room_text)
        headVew = View.inflate(this, R.layout.header_comment_son, null)
        ivAvatar = headVew.findViewById(R.id.iv_feed_comment_user_avatar)
        tvName = headVew.findViewById(R.id.tv_feed_comment_user_name)
        tvSexAge = headVew.findViewById(R.id.tv_sex_age)
        ivZan = headVew.findViewById(R.id.iv_feed_comment_zan)
        tvThumbNum = headVew.findViewById(R.id.tv_feed_like_switcher)
        tvContent = headVew.findViewById(R.id.tv_feed_comment_content)
        tvTime = headVew.findViewById(R.id.layout_feed_time_city)
    }

    /**
     * Offers a report option for a reply. It returns early for the user's own replies and for
     * replies with status "2". Item 0 opens the report dialog only when feedId is not empty.
     */
    private fun showActionDialog(position: Int) {
        if (HiGameKit.isMyself(dataList[position].uid)) return
        if (dataList[position].status == "2") return
        val dialog = MBottomAlertListDialog(
            thisActivity(),
            arrayOf("举报", "取消")
        )
        dialog.setTitle("")
        showDialog(dialog)
        dialog.setOnItemSelectedListener { index ->
            if (index == 0 && StringUtils.isNotEmpty(feedId)) {
                val fragment = ReportDialogFragment.newFeedCommentReport(
                    dataList[position].uid, feedId!!, dataList[position].commentId, dataList[position].text + "", false
                )
                fragment?.show(supportFragmentManager)
            }
        }
    }
    /**
     * Called by the TextSwitcher for each child view it creates: 13sp text sized to wrap its
     * content.
     */
    override fun makeView(): View {
        val textView = TextView(this)
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13f)
        textView.setTextColor(DisplayUtils.getColor(R.color.FC6))
        textView.setLayoutParams(
            FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        )
        return textView
    }

    /**
     * Does not call super; it sets RESULT_OK with "like" (-1 if never toggled) and "thumbNum",
     * then finishes.
     */
    override fun onBackPressed() {
        val i = Intent()
        i.putExtra("like",like)
        i.putExtra("thumbNum",thumbNumAll)
        setResult(Activity.RESULT_OK,i)
        finish()
    }

    override fun onClick(v: View?) {
            // Quick repeated clicks on any of the three views are dropped.
            if (SingleClickUtil.isFastClick()) return

            when (v) {
                ivAvatar -> {
                    if (feedComment != null) {
                        goPersonActivity(feedComment!!.uid)
                    }
                }
                etCommnet -> {
                    // The auth check uses the uid of the last chosen reply, if any, else the head
                    // comment's author; showInputManager() then resets the target to the head
                    // comment.
                    var uid = feedComment?.uid
                    if (commentPostion != -1) {
                        uid = dataList[commentPostion].uid
                    }
                    ActionHelper.checkAuth(thisActivity(), uid,4,"comment",object: ActionHelper.AuthCallback {
                        override fun onSuccess() {
                            showInputManager()
                        }

                        override fun onError(e: Throwable) {
                        }

                        override fun onRealPersonRequired() {

                        }
                    })
                }
                btSendComment -> {
                    sendComment();
                }
            }

    }

    /**
     * The order matters: views, then data and adapter, then listeners that need the adapter, then
     * hideFocuse to leave the input unfocused.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_comment_son)
        initView()
        initData()
        initListener()
        hideFocuse()
    }

    companion object CommentLauncher {
        /**
         * Passes the head comment, its id as "commentId", the feed id and the source tag, and
         * starts the activity for a result so the caller receives like and thumbNum.
         */
        fun start(
            activity: Activity, feedComment: FeedCommentBean.FeedCommentItem,
            feedId: String, requestCode: Int,innersource: String,feeditem: FeedItemData?
        ) {
            val launch = Intent(activity, FeedCommentSonActivity::class.java)
            launch.putExtra("feedComment", feedComment)
            launch.putExtra("feeditem",feeditem)
            launch.putExtra("feedId", feedId)
            launch.putExtra("commentId", feedComment.commentId)
            launch.putExtra("mInnersouceV2", innersource)
            activity.startActivityForResult(launch, requestCode)
        }
    }

}
