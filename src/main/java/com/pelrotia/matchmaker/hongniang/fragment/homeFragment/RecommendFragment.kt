/*
 * Shows a paged list of recommended users with pull-to-refresh and load-more, fetched through
 * sameProvinceRec with the age bounds from getMinAge and getMaxAge. loadData(true) restarts at
 * index 0 and replaces the list when the reply arrives; loadData(false) continues from the index
 * the server returned until remain is 0. Tapping a row opens a room or a profile. The online
 * button opens chat for a followed user; for any other user it shows a like dialog, and each
 * choice there sends a request whose Recommend*Callback marks the row followed. After each load,
 * the avatars just after mCardIndex are preloaded.
 */
package com.pelrotia.matchmaker.hongniang.fragment.homeFragment

import android.annotation.SuppressLint
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.bumptech.glide.Glide
import com.pelrotia.matchmaker.R
import com.pelrotia.matchmaker.bean.HomeUserResponse
import com.pelrotia.matchmaker.bean.HomeUserResponse.UserResponse
import com.pelrotia.matchmaker.hongniang.activity.PersonProfilerActivity
import com.pelrotia.matchmaker.hongniang.activity.chat.ChatActivity
import com.pelrotia.matchmaker.hongniang.adapter.recommend.RecommendAdapter
import com.pelrotia.matchmaker.hongniang.dialogfragment.RealNameFragment
import com.pelrotia.matchmaker.hongniang.dialogfragment.RealPersonDialogFragment
import com.pelrotia.matchmaker.hongniang.im.MessageUtils
import com.pelrotia.matchmaker.hongniang.utils.ActionDialogs
import com.pelrotia.matchmaker.hongniang.utils.RoomNavigator
import com.pelrotia.matchmaker.net.ApiHelper
import com.pelrotia.matchmaker.net.response.ResponseTransformer
import com.pelrotia.matchmaker.net.schedulers.TheadHelper
import com.pelrotia.matchmaker.util.ListUtil
import com.pelrotia.matchmaker.util.RoomModeTipUtils
import com.pelrotia.matchmaker.util.SingleClickUtil
import com.pelrotia.matchmaker.util.TimeUtil
import com.pelrotia.matchmaker.view.ProgressUtils
import io.reactivex.functions.Consumer

/**
 * 首页“推荐”（带筛选）：全国的推荐用户，分页加载，滑动时预加载当前卡片之后的头像
 */
class RecommendFragment : BaseHomeListFragment(), SwipeRefreshLayout.OnRefreshListener {

    /**
     * Created in onLoad. The Recommend*Callback classes read its data and notify rows through it,
     * so they need onLoad to have run first.
     */
    lateinit var homeListAdapter: RecommendAdapter
    var isScrolling = 0
    /**
     * Index of the current card, or -1 when there is none. A refresh sets it to 0 if the reply has
     * users, otherwise to -1.
     */
    var mCardIndex = -1

    private val users = ArrayList<UserResponse>()
    /**
     * Paging cursor sent as "index". It is replaced by response.index after each reply and reset
     * to 0 on refresh.
     */
    private var index = 0
    /**
     * Nonzero means more pages exist. It starts at 1 so that a load-more before any reply still
     * sends a request.
     */
    private var remain = 1
    /**
     * Time in milliseconds of the last refresh request. onTabChangedRefresh compares against it.
     */
    private var refreshTime = 0L

    override fun getLayout(): Int = R.layout.fragment_province_home

    override fun onRetry() {
        loadData(true)
    }

    /**
     * The adapter is built before the listeners and before the first loadData call, because both
     * use homeListAdapter.
     */
    override fun onLoad() {
        val recyclerView = requireView().findViewById<RecyclerView>(R.id.rv_list_province_home)
        recyclerView.layoutManager = LinearLayoutManager(context)
        homeListAdapter = RecommendAdapter(requireContext(), users)
        recyclerView.adapter = homeListAdapter
        recyclerView.addOnScrollListener(ScrollLoadListener(this))
        requireView().findViewById<SwipeRefreshLayout>(R.id.refresh_list_province_home).setOnRefreshListener(this)
        // Each load-more request fetches the page at the current index.
        homeListAdapter.setOnLoadMoreListener({ loadData(false) }, recyclerView)
        homeListAdapter.setListener(object : RecommendAdapter.RecommendListener {
            override fun onItemClick(position: Int) {
                // Quick repeat taps are dropped, and so is any position past the end of users, for
                // example after a refresh shrank the list.
                if (SingleClickUtil.isFastClick() || position >= users.size) return
                val user = users[position]
                // Rows with itemType 1 do nothing when tapped.
                if (user.itemType == 1) return
                val act = activity ?: return
                if (RoomModeTipUtils.isNotEmptyText(user.roomid)) {
                    // The last argument encodes the row, so position 4 sends "1-4".
                    RoomNavigator.openRoom(act, user.roomid, user.roomMode, "feed", "1-$position")
                } else {
                    PersonProfilerActivity.startWithSource(act, user.uid, 24, "p_index")
                }
            }

            override fun onChatClick(position: Int) {
                // Positions past the end of users are ignored before the dialog is built.
                if (position >= users.size) return
                val user = users[position]
                RealNameFragment.newInstance(user.userName, user.userSex.toString(), user.uid, user.iconUrl)
                    .show(requireActivity().supportFragmentManager)
            }

            override fun onOnlineClick(position: Int) {
                if (SingleClickUtil.isFastClick() || position >= users.size) return
                setZan(users[position], position)
            }

            override fun onRealPersonClick(position: Int) {
                if (position >= users.size) return
                val user = users[position]
                RealPersonDialogFragment.newInstance(user.userName, user.userSex.toString(), user.uid, user.iconUrl)
                    .show(requireActivity().supportFragmentManager)
            }
        })
        loadData(true)
    }

    override fun onRefresh() {
        loadData(true)
    }

    /**
     * Loads the avatars of the next few cards after mCardIndex into Glide's cache.
     */
    fun preloadImage() {
        // Nothing is preloaded when there is no current card or the fragment has no context.
        if (mCardIndex < 0 || context == null) return
        // With mCardIndex 0 and 10 users, end is 4 and rows 1 to 3 are preloaded. With mCardIndex
        // 8, end is capped at 10 and only row 9 is preloaded.
        val end = minOf(users.size, mCardIndex + 4)
        for (i in mCardIndex + 1 until end) {
            Glide.with(this).load(users[i].iconUrl).preload()
        }
    }

    @SuppressLint("CheckResult")
    private fun loadData(refresh: Boolean) {
        // Once the view is gone the request is not sent. The captured refreshLayout is the one the
        // callbacks update.
        val refreshLayout = view?.findViewById<SwipeRefreshLayout>(R.id.refresh_list_province_home) ?: return
        if (refresh) {
            index = 0
            // Stamps the refresh time. If the parent is not a HomeFragment, the as? cast yields
            // null and the cache call is skipped.
            refreshTime = System.currentTimeMillis()
            (parentFragment as? HomeFragment)?.refreshRecommendCache()
        } else if (remain == 0) {
            homeListAdapter.loadMoreEnd()
            return
        }
        val params: MutableMap<String, Any> = HashMap()
        params["action"] = "sameProvinceRec"
        params["index"] = index
        // Asks for 30 users per page.
        params["size"] = 30
        params["online"] = "0"
        // A missing age bound is sent as an empty string.
        params["minAge"] = getMinAge() ?: ""
        params["maxAge"] = getMaxAge() ?: ""
        ApiHelper.getApiService().sameProvinceRec(params)
            .compose(ResponseTransformer.handleResult<HomeUserResponse>())
            .compose(TheadHelper.applySchedulers<HomeUserResponse>())
            .subscribe(Consumer<HomeUserResponse> { response ->
                refreshLayout.isRefreshing = false
                // Paging state comes from the reply, not from the count of rows received.
                index = response.index
                remain = response.remain
                if (refresh) {
                    // The old list is cleared only once the new page has arrived, so it stays
                    // visible while the request runs.
                    users.clear()
                    mCardIndex = if (ListUtil.isNotEmpty(response.infos)) 0 else -1
                }
                // A reply with no infos adds nothing, but the adapter is still notified and
                // load-more is completed.
                if (ListUtil.isNotEmpty(response.infos)) users.addAll(response.infos)
                homeListAdapter.notifyDataSetChanged()
                homeListAdapter.loadMoreComplete()
                preloadImage()
                if (users.isEmpty()) showEmptyView(refreshLayout) else hideEmptyLayout()
            }, Consumer<Throwable> {
                // On failure the rows already shown stay in place; the retry view appears only
                // when there are none.
                refreshLayout.isRefreshing = false
                homeListAdapter.loadMoreFail()
                if (users.isEmpty()) showRetryView(refreshLayout)
            })
    }

    private fun setZan(user: UserResponse, position: Int) {
        // Nothing happens unless the activity is an AppCompatActivity.
        val act = activity as? AppCompatActivity ?: return
        if (user.follow) {
            // A user who is already followed goes straight to chat, without the progress dialog.
            ChatActivity.launchChatWithSource(act, user.uid, user.userName, user.iconUrl, "msg", "homeTab", "p_index")
            return
        }
        // The progress dialog stays up until the callback of the chosen action dismisses it.
        ProgressUtils.show(act, false)
        ActionDialogs.showLikeActionDialog(act, user.uid, object : ActionDialogs.LikeActionListener {
            override fun onNormalHello() {
                // The user is handed to the callback so it can show the both-like and say-hello
                // dialogs after success.
                MessageUtils.sendAccostGiftWithoutExtra(act, user.uid, user.makerApprove.toString(), user.userName,
                    "${user.userSex}", user.iconUrl, "p_index", "p_index", false,
                    RecommendNormalHelloCallback(this@RecommendFragment, position, user))
            }

            override fun onHeartBeat() {
                // This call and onFreeHello differ only in the integer argument, 1 here and 2
                // there, and in the callback class used.
                MessageUtils.sendLikeWithDefaultSource(act, user.uid, user.userName, "${user.userSex}", user.iconUrl,
                    "p_index", "p_index", null, false, false, 1,
                    RecommendHeartBeatCallback(this@RecommendFragment, position))
            }

            override fun onFreeHello() {
                MessageUtils.sendLikeWithDefaultSource(act, user.uid, user.userName, "${user.userSex}", user.iconUrl,
                    "p_index", "p_index", null, false, false, 2,
                    RecommendFreeHelloCallback(this@RecommendFragment, position))
            }
        })
    }

    override fun onSwipeTopAndRefresh() {
        // Scrolls to the top and shows the spinner before reloading the first page.
        view?.findViewById<RecyclerView>(R.id.rv_list_province_home)?.scrollToPosition(0)
        view?.findViewById<SwipeRefreshLayout>(R.id.refresh_list_province_home)?.isRefreshing = true
        onRefresh()
    }

    override fun onTabChangedRefresh() {
        // Reloads the first page only when TimeUtil reports the last refresh as older than three
        // minutes.
        if (TimeUtil.isOlderThanThreeMinutes(refreshTime)) {
            onRetry()
        }
    }
}
