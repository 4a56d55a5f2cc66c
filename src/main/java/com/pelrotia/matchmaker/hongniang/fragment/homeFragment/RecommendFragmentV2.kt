/*
 * Shows a paged list of same-province recommended users with pull-to-refresh and load-more, and
 * lets the user open a profile or room or send a greeting or like from a row. onLoad wires the
 * RecyclerView, adapter, swipe layout and item listener, then calls loadData(true), which sends an
 * age-filtered request and merges the result into users, the list passed to the adapter. The
 * fields index and remain carry paging state from one response to the next request, and
 * refreshTime records when the last refresh began. Row clicks reach RecommendItemListener, which
 * calls back into setZan, and the greeting callbacks mark the row as followed and redraw it,
 * allowing for a header row.
 */
package com.pelrotia.matchmaker.hongniang.fragment.homeFragment

import android.annotation.SuppressLint
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.talvetra.mmutil.toast.ToastUtil
import com.pelrotia.matchmaker.bean.HomeUserResponse
import com.pelrotia.matchmaker.R
import com.pelrotia.matchmaker.hongniang.activity.PersonProfilerActivity
import com.pelrotia.matchmaker.hongniang.activity.chat.ChatActivity
import com.pelrotia.matchmaker.hongniang.adapter.recommend.RecommendAdapter
import com.pelrotia.matchmaker.hongniang.dialogfragment.BothLikeDialogFragment
import com.pelrotia.matchmaker.hongniang.dialogfragment.RealNameFragment
import com.pelrotia.matchmaker.hongniang.dialogfragment.RealPersonDialogFragment
import com.pelrotia.matchmaker.hongniang.im.MessageUtils
import com.pelrotia.matchmaker.hongniang.im.RequestCallback
import com.pelrotia.matchmaker.hongniang.utils.ActionDialogs
import com.pelrotia.matchmaker.hongniang.utils.RoomNavigator
import com.pelrotia.matchmaker.net.ApiHelper
import com.pelrotia.matchmaker.net.Exception.ApiException
import com.pelrotia.matchmaker.net.response.ResponseTransformer
import com.pelrotia.matchmaker.net.schedulers.TheadHelper
import com.pelrotia.matchmaker.util.ListUtil
import com.pelrotia.matchmaker.util.RoomModeTipUtils
import com.pelrotia.matchmaker.util.SingleClickUtil
import com.pelrotia.matchmaker.util.StatsReporter
import com.pelrotia.matchmaker.util.StringUtils
import com.pelrotia.matchmaker.util.TimeUtil
import com.pelrotia.matchmaker.view.ProgressUtils
import io.reactivex.functions.Consumer

/**
 * Implementing OnRefreshListener lets the swipe layout's pull gesture call onRefresh, which
 * reloads from the first page.
 */
class RecommendFragmentV2 : BaseHomeListFragment(), SwipeRefreshLayout.OnRefreshListener {

    /**
     * Assigned in onLoad, and reading it earlier throws, so loadData, the listeners and the
     * callbacks all rely on onLoad having run.
     */
    lateinit var homeListAdapter: RecommendAdapter

    /**
     * Cleared only when a refresh response succeeds, and appended with every page that has rows.
     */
    private val users = ArrayList<HomeUserResponse.UserResponse>()
    /**
     * Paging cursor sent as "index": it is reset to 0 when a refresh starts and then replaced by
     * response.index, so the server chooses the next offset.
     */
    private var index = 0
    /**
     * Starts at 1, so a load-more before any response still sends a request; once a response sets
     * it to 0, load-more ends without a request.
     */
    private var remain = 1
    /**
     * Set when a refresh starts, not when it finishes; it stays 0 until the first refresh.
     */
    private var refreshTime = 0L

    private fun createItemListener(): RecommendAdapter.RecommendListener {
        return RecommendItemListener(this)
    }

    override fun getLayout(): Int = R.layout.fragment_province_home

    override fun onRetry() {
        loadData(true)
    }

    /**
     * The adapter must exist before setOnLoadMoreListener and setListener are called on it, and
     * loadData runs last so the response always finds the adapter ready.
     */
    override fun onLoad() {
        val recyclerView = requireView().findViewById<RecyclerView>(R.id.rv_list_province_home)
        recyclerView.layoutManager = LinearLayoutManager(context)
        homeListAdapter = RecommendAdapter(requireContext(), users)
        recyclerView.adapter = homeListAdapter
        requireView().findViewById<SwipeRefreshLayout>(R.id.refresh_list_province_home).setOnRefreshListener(this)
        homeListAdapter.setOnLoadMoreListener({ loadData(false) }, recyclerView)
        homeListAdapter.setListener(createItemListener())
        loadData(true)
    }

    override fun onRefresh() {
        loadData(true)
    }

    @SuppressLint("CheckResult")
    private fun loadData(refresh: Boolean) {
        // With no view, it returns before any request, leaving paging state and the spinner
        // untouched.
        val refreshLayout = view?.findViewById<SwipeRefreshLayout>(R.id.refresh_list_province_home) ?: return
        if (refresh) {
            index = 0
            refreshTime = System.currentTimeMillis()
            (parentFragment as? HomeFragment)?.refreshRecommendCache()
        } else if (remain == 0) {
            homeListAdapter.loadMoreEnd()
            return
        }
        // Example: a refresh sends index 0 with size 30; if the response carries index 30 and
        // remain 4, the next load-more sends index 30.
        val params: MutableMap<String, Any> = HashMap()
        params["action"] = "sameProvinceRec"
        params["index"] = index
        params["size"] = 30
        params["online"] = "1"
        // A null age limit is sent as an empty string rather than left out.
        params["minAge"] = getMinAge() ?: ""
        params["maxAge"] = getMaxAge() ?: ""
        ApiHelper.getApiService().sameProvinceRec(params)
            .compose(ResponseTransformer.handleResult<HomeUserResponse>())
            .compose(TheadHelper.applySchedulers<HomeUserResponse>())
            .subscribe(Consumer<HomeUserResponse> { response ->
                refreshLayout.isRefreshing = false
                index = response.index
                remain = response.remain
                // Clearing here, after success, keeps the old rows on screen when a refresh fails.
                if (refresh) users.clear()
                if (ListUtil.isNotEmpty(response.infos)) users.addAll(response.infos)
                homeListAdapter.notifyDataSetChanged()
                homeListAdapter.loadMoreComplete()
                // This runs after every successful page, so a refresh that returns no rows shows
                // the empty view.
                if (users.isEmpty()) showEmptyView(refreshLayout) else hideEmptyLayout()
            }, Consumer<Throwable> {
                refreshLayout.isRefreshing = false
                homeListAdapter.loadMoreFail()
                // The retry view replaces the list only when nothing is loaded; otherwise the rows
                // stay and the adapter shows its load-more failure state.
                if (users.isEmpty()) showRetryView(refreshLayout)
            })
    }

    /**
     * Returns at once if not attached to an AppCompatActivity; the position is passed on to the
     * callbacks so they can redraw the row.
     */
    fun setZan(user: HomeUserResponse.UserResponse, position: Int) {
        val act = activity as? AppCompatActivity ?: return
        // A user already followed goes straight to chat, with no progress view or dialog.
        if (user.follow) {
            ChatActivity.launchChatWithSource(act, user.uid, user.userName, user.iconUrl, "msg", "homeTab", "p_index")
            return
        }
        // Only the callbacks' onError and onSuccess dismiss this progress view.
        ProgressUtils.show(act, false)
        ActionDialogs.showLikeActionDialog(act, user.uid, object : ActionDialogs.LikeActionListener {
            override fun onNormalHello() {
                // Only this greeting passes the user object into its callback, which needs it for
                // the dialog and the effect after success.
                MessageUtils.sendAccostGiftWithoutExtra(act, user.uid, user.makerApprove.toString(), user.userName,
                    "${user.userSex}", user.iconUrl, "p_index", "p_index", false,
                    NormalHelloCallback(this@RecommendFragmentV2, position, user))
            }

            override fun onHeartBeat() {
                // The integer 1 here and 2 in onFreeHello is the only argument that differs
                // between the two like requests.
                MessageUtils.sendLikeWithDefaultSource(act, user.uid, user.userName, "${user.userSex}", user.iconUrl,
                    "p_index", "p_index", null, false, false, 1,
                    HeartBeatCallback(this@RecommendFragmentV2, position))
            }

            override fun onFreeHello() {
                MessageUtils.sendLikeWithDefaultSource(act, user.uid, user.userName, "${user.userSex}", user.iconUrl,
                    "p_index", "p_index", null, false, false, 2,
                    FreeHelloCallback(this@RecommendFragmentV2, position))
            }
        })
    }

    /**
     * Setting isRefreshing by hand is needed because calling onRefresh directly does not start the
     * spinner.
     */
    override fun onSwipeTopAndRefresh() {
        view?.findViewById<RecyclerView>(R.id.rv_list_province_home)?.scrollToPosition(0)
        view?.findViewById<SwipeRefreshLayout>(R.id.refresh_list_province_home)?.isRefreshing = true
        onRefresh()
    }

    override fun onTabChangedRefresh() {
        // Reloads on tab change only when TimeUtil judges refreshTime stale; otherwise the current
        // list is kept.
        if (TimeUtil.isOlderThanThreeMinutes(refreshTime)) {
            onRetry()
        }
    }

    /**
     * Reads rows from the adapter's data, not from users, and sends each click back through the
     * held fragment.
     */
    private class RecommendItemListener internal constructor(private val fragment: RecommendFragmentV2) : RecommendAdapter.RecommendListener {

        override fun onItemClick(position: Int) {
            // A repeated tap within the fast-click window is dropped.
            if (SingleClickUtil.isFastClick()) {
                return
            }

            val data = fragment.homeListAdapter

            if (ListUtil.isNotEmpty(data.data)) {
                // Guards against a position from a list that has since shrunk.
                if (data.data.size <= position) {
                    return
                }

                val bean = data.data[position]
                // Rows with itemType 1 ignore clicks.
                if (bean.itemType != 1) {
                    val uid = bean.uid
                    // The flag is sent as "1" for new users and "2" otherwise, never "0".
                    val isNewUser = if (bean.isNewUser == 1) "1" else "2"
                    // A row with a room id opens the room; every other row opens the profile.
                    if (RoomModeTipUtils.isNotEmptyText(bean.roomid)) {
                        val fixRecommend = if (bean.fixRecommend) "1" else "0"
                        StatsReporter.logEventWithInner("c_index_tuijian_room", fixRecommend)
                        val ext = HashMap<String, Any>()
                        ext["content"] = isNewUser
                        ext["to"] = uid
                        ext["into_content"] = "房间"
                        ext["roomId"] = bean.roomid
                        ext["user_type"] = data.getUserType(bean)
                        if (StringUtils.isNotEmpty(bean.recoFr))
                            ext["if_recommend"] = "y"
                        else
                            ext["if_recommend"] = "n"
                        StatsReporter.logEventWithExtra("c_item_new_recommend", ext)
                        // The position label replaces "index", so position 3 gives "1-3"; the last
                        // argument is 4 for a room click and 1 for a profile click.
                        StatsReporter.logClickRecord(bean.logInfo, "1-index".replace("index", "$position"), 4)
                        val context = fragment.activity
                        // The room is entered only while attached to an activity; the stats above
                        // are logged either way.
                        if (context != null)
                            RoomNavigator.enterRoom(context, bean.roomid, bean.roomMode, bean.uid, "feed", "1-index".replace("index", "$position"))
                    } else {
                        val ext = HashMap<String, Any>()
                        ext["content"] = isNewUser
                        ext["to"] = uid
                        ext["into_content"] = "资料页"
                        ext["user_type"] = data.getUserType(bean)
                        if (StringUtils.isNotEmpty(bean.recoFr))
                            ext["if_recommend"] = "y"
                        else
                            ext["if_recommend"] = "n"
                        StatsReporter.logEventWithExtra("c_item_new_recommend", ext)
                        StatsReporter.logClickRecord(bean.logInfo, "1-index".replace("index", "$position"), 1)
                        val ctx = fragment.context
                        // Unlike the room branch, the context is passed on even when null.
                        PersonProfilerActivity.startWithSource(ctx, bean.uid, 24, "p_index")
                    }
                }
            }
        }

        /**
         * No fast-click or bounds check here, and activity!! throws if the fragment is detached.
         */
        override fun onRealPersonClick(position: Int) {
            val data = fragment.homeListAdapter
            val bean = data.data[position]
            val dialogFragment = RealPersonDialogFragment.newInstance(
                bean.userName,
                bean.userSex.toString(),
                bean.uid,
                bean.iconUrl
            )
            dialogFragment.show(fragment.activity!!.supportFragmentManager)
        }

        /**
         * Same guards as onItemClick, then the greeting flow in setZan.
         */
        override fun onOnlineClick(position: Int) {
            if (SingleClickUtil.isFastClick())
                return

            val data = fragment.homeListAdapter

            if (ListUtil.isNotEmpty(data.data)) {
                if (data.data.size <= position) {
                    return
                }

                val bean = data.data[position]
                fragment.setZan(bean, position)
            }
        }

        /**
         * Despite the name, this shows RealNameFragment rather than opening a chat.
         */
        override fun onChatClick(position: Int) {
            val data = fragment.homeListAdapter
            val bean = data.data[position]
            val dialogFragment = RealNameFragment.newInstance(
                bean.userName,
                bean.userSex.toString(),
                bean.uid,
                bean.iconUrl
            )
            dialogFragment.show(fragment.activity!!.supportFragmentManager)
        }

    }

    /**
     * The position is captured when the request is sent, so the list may have changed by the time
     * it returns.
     */
    private class FreeHelloCallback(
        private val fragment: RecommendFragmentV2,
        private val position: Int
    ) : RequestCallback {

        override fun onError(throwable: Throwable) {
            if (throwable is ApiException) {
                // Code 10404 is handled like a success by marking the row followed; other
                // ApiException codes show a toast, and any other throwable shows nothing.
                if (throwable.code == 10404) {
                    val data = fragment.homeListAdapter.data
                    if (ListUtil.isNotEmpty(data) && position < data.size) {
                        // Example: with a header and position 2, row 3 is redrawn; the -1 is the
                        // payload handed to the adapter.
                        fragment.homeListAdapter.data[position].follow = true
                        // adapter positions are shifted by one when a header is present
                        fragment.homeListAdapter.notifyItemChanged(
                            if (fragment.homeListAdapter.headerLayoutCount > 0) position + 1 else position,
                            -1
                        )
                    }
                } else {
                    ToastUtil.show(throwable.displayMessage)
                }
            }
            // Reached on every error path, so the progress view from setZan always closes.
            ProgressUtils.dismiss()
        }

        override fun onSuccess() {
            ProgressUtils.dismiss()
            // Only an upper bound is needed: an empty list has size 0, so every position fails
            // this check.
            if (position >= fragment.homeListAdapter.data.size) {
                return
            }
            // Setting follow means the next setZan on this row opens chat instead of the dialog.
            fragment.homeListAdapter.data[position].follow = true
            fragment.homeListAdapter.notifyItemChanged(
                if (fragment.homeListAdapter.headerLayoutCount > 0) position + 1 else position,
                -1
            )
        }

        /**
         * All work is done in onError and onSuccess.
         */
        override fun onComplete() {
        }
    }

    /**
     * Same handling as FreeHelloCallback.
     */
    private class HeartBeatCallback(
        private val fragment: RecommendFragmentV2,
        private val position: Int
    ) : RequestCallback {

        override fun onError(throwable: Throwable) {
            if (throwable is ApiException) {
                if (throwable.code == 10404) {
                    val data = fragment.homeListAdapter.data
                    // The list can shrink before the response arrives; an index past the end is
                    // skipped.
                    if (ListUtil.isNotEmpty(data) && position < data.size) {
                        fragment.homeListAdapter.data[position].follow = true
                        fragment.homeListAdapter.notifyItemChanged(
                            if (fragment.homeListAdapter.headerLayoutCount > 0) position + 1 else position,
                            -1
                        )
                    }
                } else {
                    ToastUtil.show(throwable.displayMessage)
                }
            }
            ProgressUtils.dismiss()
        }

        override fun onSuccess() {
            // The progress view is dismissed before the bounds check, so it closes even when the
            // row is gone.
            ProgressUtils.dismiss()
            if (position >= fragment.homeListAdapter.data.size) {
                return
            }
            fragment.homeListAdapter.data[position].follow = true
            fragment.homeListAdapter.notifyItemChanged(
                if (fragment.homeListAdapter.headerLayoutCount > 0) position + 1 else position,
                -1
            )
        }

        override fun onComplete() {
        }
    }

    /**
     * Keeps the user object as well as the position, so the dialog and effect use the user it was
     * sent for, whatever the list now holds.
     */
    private class NormalHelloCallback(
        private val fragment: RecommendFragmentV2,
        private val position: Int,
        private val user: HomeUserResponse.UserResponse
    ) : RequestCallback {

        override fun onError(throwable: Throwable) {
            if (throwable is ApiException) {
                if (throwable.code == 10404) {
                    val data = fragment.homeListAdapter.data
                    if (ListUtil.isNotEmpty(data) && position < data.size) {
                        fragment.homeListAdapter.data[position].follow = true
                        fragment.homeListAdapter.notifyItemChanged(
                            if (fragment.homeListAdapter.headerLayoutCount > 0) position + 1 else position,
                            -1
                        )
                    }
                } else {
                    ToastUtil.show(throwable.displayMessage)
                }
            }
            ProgressUtils.dismiss()
        }

        override fun onSuccess() {
            ProgressUtils.dismiss()
            // Unlike the other callbacks, there is no early return, so the dialog and the effect
            // below still run when the row is gone.
            if (position < fragment.homeListAdapter.data.size) {
                fragment.homeListAdapter.data[position].follow = true
                fragment.homeListAdapter.notifyItemChanged(
                    if (fragment.homeListAdapter.headerLayoutCount > 0) position + 1 else position,
                    -1
                )
            }
            // The match dialog appears only when decFlag equals 5.
            if (user.decFlag == 5) {
                val dialogFragment = BothLikeDialogFragment.newInstance(user.uid, user.iconUrl, user.userName)
                dialogFragment.show(fragment.fragmentManager)
            }
            // The like effect plays only when this fragment is hosted inside HomeFragment.
            if (fragment.parentFragment is HomeFragment) {
                val homeFragment = fragment.parentFragment as HomeFragment
                homeFragment.showLikeEffect(user.iconUrl, user.userSex.toString())
            }
        }

        override fun onComplete() {
        }
    }
}
