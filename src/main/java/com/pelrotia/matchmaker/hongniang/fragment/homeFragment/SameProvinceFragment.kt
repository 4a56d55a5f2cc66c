/*
 * Shows the home screen's same-province user list: a RecyclerView filled page by page from the
 * sameProvinceRec API, under a header that holds a dynamics strip and the empty and no-permission
 * placeholders. onLoad builds the adapter and header and wires the listeners, then calls
 * getNetData, which checks the fine-location permission and either refreshes the location first or
 * goes straight to getData. The refresh type passed to getData (0 first load with dialog, 1 pull
 * refresh, 2 load more) decides whether the list is replaced or appended to. The fields setUid,
 * index and remain carry dedupe and paging state from one call to the next, and several paths cast
 * parentFragment to HomeFragment, so this fragment must live inside one. Row taps enter a room or
 * open a profile, the online icon starts the like/greet flow, and EventBus events and activity
 * results trigger reloads or follow updates.
 */
package com.pelrotia.matchmaker.hongniang.fragment.homeFragment

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.cosmos.mdlog.MDLog
import com.meituan.android.walle.WalleChannelReader
import com.tbruyelle.rxpermissions2.RxPermissions
import com.pelrotia.matchmaker.GameApplication
import com.pelrotia.matchmaker.R
import com.pelrotia.matchmaker.bean.DynamicResponse
import com.pelrotia.matchmaker.bean.HomeUserResponse
import com.pelrotia.matchmaker.bean.HomeUserResponse.UserResponse
import com.pelrotia.matchmaker.bean.LocationResponse
import com.pelrotia.matchmaker.bean.PermissionDescBean
import com.pelrotia.matchmaker.bean.PermissionType
import com.pelrotia.matchmaker.bean.ShowPermissionDesc
import com.pelrotia.matchmaker.bean.eventbean.RefreshHomeEvent
import com.pelrotia.matchmaker.hongniang.HiGameKit
import com.pelrotia.matchmaker.hongniang.activity.PersonProfilerActivity
import com.pelrotia.matchmaker.hongniang.activity.chat.ChatActivity
import com.pelrotia.matchmaker.hongniang.adapter.ProvinceListAdapter
import com.pelrotia.matchmaker.hongniang.dialogfragment.RealNameFragment
import com.pelrotia.matchmaker.hongniang.dialogfragment.RealPersonDialogFragment
import com.pelrotia.matchmaker.hongniang.im.MessageUtils
import com.pelrotia.matchmaker.hongniang.im.RequestCallback
import com.pelrotia.matchmaker.hongniang.utils.ActionDialogs
import com.pelrotia.matchmaker.hongniang.utils.RoomNavigator
import com.pelrotia.matchmaker.hongniang.view.hongniang.MatchDynamicHomeView
import com.pelrotia.matchmaker.net.ApiHelper
import com.pelrotia.matchmaker.net.Exception.ApiException
import com.pelrotia.matchmaker.net.response.ResponseTransformer
import com.pelrotia.matchmaker.net.schedulers.TheadHelper
import com.pelrotia.matchmaker.permission.LocationPermissionDialog
import com.pelrotia.matchmaker.permission.PermissionManager
import com.pelrotia.matchmaker.util.DisplayRecordUtil
import com.pelrotia.matchmaker.util.ListUtil
import com.pelrotia.matchmaker.util.LogEventUtils
import com.pelrotia.matchmaker.util.RoomModeTipUtils
import com.pelrotia.matchmaker.util.SingleClickUtil
import com.pelrotia.matchmaker.util.SpUtil
import com.pelrotia.matchmaker.util.StringUtils2
import com.pelrotia.matchmaker.util.TimeUtil
import com.pelrotia.matchmaker.view.ProgressUtils
import com.pelrotia.matchmaker.widget.widgetimpl.model.YoungModeUtil
import com.talvetra.mmutil.toast.ToastUtil
import io.reactivex.functions.Consumer
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 首页-同省
 *
 */
class SameProvinceFragment : BaseHomeListFragment(),
    BaseQuickAdapter.RequestLoadMoreListener, SwipeRefreshLayout.OnRefreshListener {
    /**
     * Created in onLoad, so every method that touches the adapter depends on onLoad having run
     * first.
     */
    private lateinit var provinceListAdapter: ProvinceListAdapter
    /**
     * Working copy of the loaded users, also handed to DisplayRecordUtil for exposure logging;
     * load more appends to it and to the adapter together so both hold the same rows.
     */
    private lateinit var mList: ArrayList<UserResponse>

    /**
     * Header strip bound by getDynamicData; it is hidden whenever that request returns no items.
     */
    private var mDynamicView: MatchDynamicHomeView? = null
    private lateinit var mHeaderView: View

    /**
     * Placeholder shown when a full load returns no users or when show_nearby_user is 0.
     */
    private var mPermissionEmpty: View? = null
    /**
     * No-permission placeholder; getNetData shows it without location permission and binds
     * mGotoPermission to request the permission.
     */
    private var mDynamicEmpty: View? = null
    private var mDynamicEmptyContent: TextView? = null
    private var mDynamicEmptyTip: TextView? = null
    private var mDynamicAddProfile: LinearLayout? = null
    private var mDynamicTvProfile: TextView? = null
    private var mGotoPermission: TextView? = null
    private var mTvPermission: TextView? = null

    /**
     * Set in requestLocationPermission on a denial without rationale; the next getNetData that
     * finds permission granted refreshes the location before loading, then clears it.
     */
    private var mResume = false

    /**
     * Running sum of vertical scroll deltas, so it tracks net offset from where the listener was
     * attached.
     */
    private var totalDy = 0
    /**
     * Server paging cursor: reset to 0 for first load and refresh, then replaced by response.index
     * after each successful page.
     */
    private var index = 0
    /**
     * True between onFragmentResume and onFragmentPause.
     */
    private var isNeedtoChangeLocalTabName = false

    /**
     * True for first load and refresh, false for load more.
     */
    private var isRefreshforLog = false
    // 记录是否拥有位置权限
    private var isHasPermission = false
    /**
     * Time of the last full load; onTabChangedRefresh reloads only when it is older than three
     * minutes.
     */
    private var refreshTime = 0L

    private var mDisplayRecordUtil: DisplayRecordUtil? = null


    /**
     * Needs provinceListAdapter and mList from onLoad, and requireView() throws if the view is
     * gone.
     */
    private fun addListener() {
        requireView().findViewById<SwipeRefreshLayout>(R.id.refresh_list_province_home).setOnRefreshListener(this)

        provinceListAdapter.setListener(object : ProvinceListAdapter.OnProvinceItemListener {
            override fun onItemClick(position: Int) {
                // Drops taps that arrive too soon after the previous one.
                if (SingleClickUtil.isFastClick()) return
                LogEventUtils.logEventSimple("c_item_province")


                // Returns when the data is empty or position is past its end, so the
                // data[position] lookups below cannot throw.
                if (!ListUtil.isNotEmpty(provinceListAdapter.data) || provinceListAdapter.data.size <= position) {
                    return
                }

                // A non-empty roomid enters that room; otherwise the tap opens the profile. The
                // source tag depends on fixRecommend, and the position label is built by
                // replacement, e.g. position 5 gives "8-5".
                if (RoomModeTipUtils.isNotEmptyText(provinceListAdapter.data[position].roomid)) {
                    activity?.let {
                        RoomNavigator.enterRoom(
                            it,
                            provinceListAdapter.data[position].roomid,
                            provinceListAdapter.data[position].roomMode,
                            if (provinceListAdapter.data[position].fixRecommend) "p_index_province" else "p_index_province01",
                            "8-index".replace("index", position.toString())
                        )
                    }
                    // Logs "1" for fixRecommend rows and "0" for the rest.
                    LogEventUtils.logEventWithInner(
                        "c_index_sheng_room",
                        if (provinceListAdapter.data[position].fixRecommend) "1" else "0"
                    )
                    // Room entry click record carries type 4, with the same "8-position" label as
                    // the room entry.
                    LogEventUtils.logClickRecord(
                        provinceListAdapter.data[position].logInfo,
                        "8-index".replace("index", position.toString()),
                        4
                    )
                } else {
                    // Profile click record carries type 1; the like path in setZan uses 2 and 3.
                    LogEventUtils.logClickRecord(
                        provinceListAdapter.data[position].logInfo,
                        "8-index".replace("index", position.toString()),
                        1
                    )
                    // Opens the profile with source code 21 and page tag "p_index_province".
                    PersonProfilerActivity.startWithSource(
                        context,
                        provinceListAdapter.data[position].uid,
                        21,
                        "p_index_province"
                    )
                }
            }

            // Same bounds guard as onItemClick before handing the row to setZan.
            override fun onOnlineIconClick(position: Int) {
                if (!ListUtil.isNotEmpty(provinceListAdapter.data) || provinceListAdapter.data.size <= position)
                    return
                // setZan gets the position too, so its callback can update that row later.
                setZan(provinceListAdapter.data[position], position)
            }

            override fun onDetailClick(position: Int) {
                // Passes name, sex as a string, uid and avatar of the row to the real-name dialog.
                RealNameFragment.newInstance(
                    provinceListAdapter.data[position].userName,
                    provinceListAdapter.data[position].userSex.toString() + "",
                    provinceListAdapter.data[position].uid,
                    provinceListAdapter.data[position].iconUrl
                ).show(activity!!.supportFragmentManager)
            }

            override fun onRealPersonClick(position: Int) {
                // Same four row fields as onDetailClick, shown in the real-person dialog instead.
                RealPersonDialogFragment.newInstance(
                    provinceListAdapter.data[position].userName,
                    provinceListAdapter.data[position].userSex.toString() + "",
                    provinceListAdapter.data[position].uid,
                    provinceListAdapter.data[position].iconUrl
                ).show(activity!!.supportFragmentManager)
            }

        })
        // End-of-list scrolling calls onLoadMoreRequested, which loads with type 2.
        provinceListAdapter.setOnLoadMoreListener(
            this,
            requireView().findViewById<RecyclerView>(R.id.rv_list_province_home)

        )

        //埋点逻辑
        mDisplayRecordUtil =
            DisplayRecordUtil(
                requireView().findViewById(R.id.rv_list_province_home),
                mList,
                "8-index"
            )
        //开启布局曝光扫频
        mDisplayRecordUtil?.registerScrollListener()

        // Adds each dy to totalDy; scrolling up gives negative dy, so the sum can fall again.
        requireView().findViewById<RecyclerView>(R.id.rv_list_province_home).addOnScrollListener(
            object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    val distanceY = dy
                    totalDy += distanceY
                }
            })
    }

    /**
     * Stops any playing row when the fragment leaves the screen.
     */
    override fun onFragmentPause() {
        super.onFragmentPause()
        isNeedtoChangeLocalTabName = false
        resetPlayState()
    }

    /**
     * Decides on each resume whether to reload, fetch location, or ask for the permission, based
     * on the permission state and the saved denial time.
     */
    override fun onFragmentResume() {
        super.onFragmentResume()
        isNeedtoChangeLocalTabName = true
        // bannerInts is emptied on every resume.
        bannerInts.clear()
        LogEventUtils.logEventSimple("custom17")

        if (PermissionManager.getInstance().hasPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION)) {
            // With permission granted, a stored denial time is overwritten with 0, which
            // isPermissionRequestTimeout treats as expired, so a later revocation gets an
            // immediate request.
            if (SpUtil.getLong(context, "permission_save_time", -1) != -1L) {
                SpUtil.putLong3(context, "permission_save_time", 0L)
            }
            // isHasPermission holds the state from the last getNetData; false means that load ran
            // without permission, so the list is reloaded now.
            if (!isHasPermission) {
                // A city id other than "-1" reloads at once; when it equals "-1" the location is
                // refreshed first and the reload runs in the callback.
                if (!StringUtils2.equalsIgnoreCase("-1", getCityId())) {
                    onRetry()
                } else {
                    HiGameKit.upDateLoaction(
                        HiGameKit.OnLocationCallBackWithLifeCycleWrapper(this) { response: LocationResponse? ->
                            onRetry()
                        }
                    )
                }
            }
        } else {
            // Without permission, an expired denial window asks again without a user tap;
            // otherwise the list is reloaded when the city id is not "-1".
            if (isPermissionRequestTimeout()) {
                requestLocationPermission(0, false)
            } else if (!StringUtils2.equalsIgnoreCase("-1", getCityId())) {
                onRetry()
            }
        }
    }

    /**
     * A missing key gives -1, and now minus -1 is far above the window, so it returns true; a
     * denial saved ten minutes ago returns false.
     */
    private fun isPermissionRequestTimeout(): Boolean {
        val saveTime = SpUtil.getLong(context, "permission_save_time", -1)
        return when (saveTime) {
            // 1 and 0 count as expired; onFragmentResume writes 0 after permission is granted.
            1L -> true
            0L -> true
            else -> (System.currentTimeMillis() - saveTime >= 172740000L)
        }
    }

    override fun getLayout(): Int {
        return R.layout.fragment_province_home
    }

    override fun initViews(view: View?) {}

    /**
     * Full reload as a first load, with the progress dialog.
     */
    override fun onRetry() {
        getNetData(0)
    }

    override fun onActivityResultReceived(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResultReceived(requestCode, resultCode, data)
        when (requestCode) {
            // Only request code 10011 with RESULT_OK reloads; any other result is ignored.
            10011 -> {
                if (resultCode == Activity.RESULT_OK) {
                    upDataParams()
                }
            }
            else -> {
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered in onCreate and released in onDestroy, so events can arrive while no view
        // exists.
        EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Load more; getData returns early when remain is 0.
     */
    override fun onLoadMoreRequested() {
        getData(2)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @SuppressLint("CheckResult")
    fun onMessageEvent(refreshHomeEvent: RefreshHomeEvent?) {
        if (refreshHomeEvent == null) return
        // Type 3 reloads like a pull refresh; type 1 marks the user with the given uid as
        // followed; other types are ignored.
        when (refreshHomeEvent.type) {
            3 -> upDataParams()
            1 -> {
                if (!StringUtils2.isNotEmpty(refreshHomeEvent.uid)) return
                if (ListUtil.isNotEmpty(provinceListAdapter.data)) {

                    // Linear search that stops at the first row with that uid; the adapter
                    // position adds 1 for the header, and -1 is passed as the change payload.
                    for (i in 0 until provinceListAdapter.data.size) {
                        if (provinceListAdapter.data[i].uid == refreshHomeEvent.uid) {
                            provinceListAdapter.data[i].follow = true
                            provinceListAdapter.notifyItemChanged(if (provinceListAdapter.headerLayoutCount > 0) i + 1 else i,-1)
                            break
                        }
                    }
                }
            }
            else -> {
            }
        }
    }

    /**
     * Pull-to-refresh reloads with type 1, keeping the spinner instead of the dialog.
     */
    override fun onRefresh() {
        getNetData(1)
    }

    /**
     * Order matters: mList and the adapter must exist before initHeaderView adds the header and
     * before addListener hands mList to DisplayRecordUtil.
     */
    override fun onLoad() {
        refreshTime = System.currentTimeMillis()
        val layoutManager = LinearLayoutManager(context)
        // A fresh list is given to both the adapter and, through addListener, the exposure
        // tracker.
        mList = ArrayList()
        provinceListAdapter = ProvinceListAdapter(activity, mList)
        requireView().findViewById<RecyclerView>(R.id.rv_list_province_home).layoutManager = layoutManager
        requireView().findViewById<RecyclerView>(R.id.rv_list_province_home).adapter = provinceListAdapter
        requireView().findViewById<SwipeRefreshLayout>(R.id.refresh_list_province_home).setColorSchemeResources(R.color.higame_colorAccent)


        // Adds the header to the adapter, so adapter positions equal data index plus
        // headerLayoutCount from here on.
        initHeaderView()

        addListener()

        // First load runs with type 0, which shows the progress dialog.
        getNetData(0)
    }


    /**
     * Set from outside; -1 until then. 0 makes the location callbacks show the empty placeholder
     * instead of loading.
     */
    private var show_nearby_user: Int = -1
    /**
     * Makes getDynamicData log p_index_finish only for its first response with items.
     */
    private var isFirst: Boolean = true
    fun setShowNearbyUser(show_nearby_user: Int) {
        this.show_nearby_user = show_nearby_user
    }

    /**
     * Loads one page: type 0 is a first load with dialog, 1 a refresh, 2 a load more.
     */
    @SuppressLint("CheckResult")
    private fun getData(isRefresh: Int) {
        (parentFragment as HomeFragment).refreshRecommendCache()
        // Only a first load shows the blocking dialog; refresh uses the swipe spinner.
        if (isRefresh == 0) {
            showDialog()
        }

        // Any type other than 2 starts paging again from index 0.
        if (isRefresh != 2) {
            index = 0
            isRefreshforLog = true
        } else {
            isRefreshforLog = false
        }

        if (isRefresh == 2) {
            // No more pages on the server, so load more does nothing.
            if (remain == 0) return
        }

        // Request body for sameProvinceRec; location fields fall back to empty strings when no
        // location is known.
        val params: MutableMap<String, Any> = HashMap()

        params["action"] = "sameProvinceRec"
        params["index"] = index
        // Pages of 30 users.
        params["size"] = 30
        params["cityId"] = getCityId()

        params["cityName"] = getCityName()
        params["online"] = "0"
        // "1" when the per-user only-real preference is on, otherwise "0".
        params["real"] =
            if (SpUtil.getBoolean(context, "key_select_age_only_real" + HiGameKit.getInstance().currentUserHiID, false)) "1" else "0"

        params["provinceId"] = HiGameKit.getLocation()?.province?.id ?: ""
        params["provinceName"] = HiGameKit.getLocation()?.province?.name ?: ""

        // Ages come from getMinAge and getMaxAge: the saved preference, then HiGameKit's ages,
        // else an empty string.
        params["minAge"] = getMinAge()!!
        params["maxAge"] = getMaxAge()!!
        ApiHelper.getApiService().sameProvinceRec(params)
            .compose(ResponseTransformer.handleResult<HomeUserResponse>())
            .compose(TheadHelper.applySchedulers<HomeUserResponse>())
            .subscribe(Consumer<HomeUserResponse> { homeUserResponse ->
                when (isRefresh) {
                    // First load and refresh replace the list, so the dedupe set is emptied first.
                    0, 1 -> {
                        //清空所有
                        setUid.clear()
                        dismissDialog()
                        requireView().findViewById<SwipeRefreshLayout>(R.id.refresh_list_province_home).isRefreshing = false

                        // Tells the exposure tracker the list was replaced.
                        mDisplayRecordUtil!!.scheduleRefresh()
                        if (null != homeUserResponse) {
                            hideEmptyLayout()
                            // An empty page shows the placeholder, clears the list and turns load
                            // more off.
                            if (ListUtil.isEmpty(homeUserResponse.infos)) {
                                mPermissionEmpty!!.visibility = View.VISIBLE
                                mDynamicEmptyTip!!.visibility =
                                    if (show_nearby_user == 0) View.GONE else View.VISIBLE
                                provinceListAdapter.notifyDataSetChanged()
                                mList.clear()
                                provinceListAdapter.setNewData(homeUserResponse.infos)
                                provinceListAdapter.setEnableLoadMore(false)
                            } else {
                                // Copies the page into mList, then removes repeated uids with
                                // setUid. For uids [a, b, a] the list becomes [a, b] and setUid
                                // holds {a, b}.
                                mPermissionEmpty!!.visibility = View.GONE
                                mList.clear()
                                mList.addAll(homeUserResponse.infos)
                                val iterator = mList.iterator()
                                while (iterator.hasNext()) {
                                    val userResponse = iterator.next()
                                    //如果重复
                                    if (!setUid.add(userResponse.uid)) {
                                        iterator.remove()
                                    }
                                }
                                // The adapter gets its own copy of mList.
                                provinceListAdapter.setNewData(ArrayList(mList))
                            }
                            // Saves the paging state and the server's age range; getSuitableList
                            // and the age getters read those ages later.
                            remain = homeUserResponse.remain
                            index = homeUserResponse.index
                            HiGameKit.getInstance().maxAge = homeUserResponse.maxAge
                            HiGameKit.getInstance().minAge = homeUserResponse.minAge
                        } else {
                            // 显示有数据错误页
                            showRetryViewWithText(
                                view?.findViewById<SwipeRefreshLayout>(R.id.refresh_list_province_home),
                                "当前网络异常，请检查网络连接"
                            )
                        }
                    }
                    // Load more: paging state is updated even when the page adds no rows.
                    2 -> {
                        if (null != homeUserResponse) {
                            remain = homeUserResponse.remain
                            index = homeUserResponse.index
                            if (homeUserResponse.infos.size > 0) {
                                // Filtered by age and by setUid, so rows already shown are not
                                // repeated.
                                val newUser =  homeUserResponse.infos

                                //去重 年龄限制  并加入到已有的列表
                                val filterList = getSuitableList(newUser)

                                // Appends to both adapter and mList so the exposure tracker sees
                                // the new rows.
                                if (ListUtil.isNotEmpty(filterList)) {
                                    provinceListAdapter.addData(filterList)
                                    mList.addAll(filterList)
                                }
                            }
                        }
                    }
                    else -> {
                    }
                }

                when {
                    // remain of 0 ends load more with the end footer; otherwise the footer is
                    // reset for the next page.
                    null != homeUserResponse -> if (homeUserResponse.remain == 0) {
                        provinceListAdapter.loadMoreEnd()
                    } else {
                        provinceListAdapter.loadMoreComplete()
                    }
                    else -> provinceListAdapter.loadMoreComplete()
                }
            }, Consumer<Throwable> {
                // Failures: first load shows the retry view, refresh stops the spinner, load more
                // shows the failed footer.
                when (isRefresh) {
                    0 -> {
                        dismissDialog()
                        showRetryView(
                            view?.findViewById<SwipeRefreshLayout>(R.id.refresh_list_province_home)
                        )
                    }
                    1 -> view?.findViewById<SwipeRefreshLayout>(R.id.refresh_list_province_home)?.let{
                        it.isRefreshing = false
                    }
                    2 -> provinceListAdapter.loadMoreFail()
                }
            })

    }

    /**
     * Fills the header's dynamics strip; errors are swallowed and leave the strip as it was.
     */
    @SuppressLint("CheckResult")
    private fun getDynamicData() {
        // Fetches the dynamics list for the header; its numeric arguments are passed unchanged.
        ApiHelper.getApiService().getDynamic("datingDynamics", 3, 0, 20)
            .compose(ResponseTransformer.handleResult<DynamicResponse>())
            .compose(TheadHelper.applySchedulers<DynamicResponse>())
            .subscribe(Consumer<DynamicResponse> { response ->
                if (response?.infos != null && isFirst) {
                    // Logs the count of the first response whose infos is non-null.
                    LogEventUtils.logEventWithRoomCount(
                        "p_index_finish",
                        response.infos.size.toString()
                    )
                    isFirst = false
                }

                // Binds items and paging state when there are any; otherwise hides the strip.
                if (response != null && ListUtil.isNotEmpty(response.infos)) {
                    mDynamicView!!.bindItems(response.infos, response.index, response.remain, true)
                    mDynamicView!!.visibility = View.VISIBLE
                } else {
                    mDynamicView!!.visibility = View.GONE
                }
            }, Consumer<Throwable> { })
    }

    /**
     * Entry for every reload: checks the permission, picks the load path and updates the
     * placeholders; refreshType passes through to getData.
     */
    @SuppressLint("CheckResult")
    private fun getNetData(refreshType: Int) {
        // Load more leaves refreshTime alone, so only full loads reset the three-minute check.
        if (refreshType == 0 || refreshType == 1) {
            refreshTime = System.currentTimeMillis()
        }

        // Dynamics are reloaded on every call, with or without location permission.
        getDynamicData()
        // Stored so onFragmentResume can tell whether this load ran without permission.
        isHasPermission = PermissionManager.getInstance().hasPermission(
            activity,
            Manifest.permission.ACCESS_FINE_LOCATION
        )
        if (isHasPermission) {
            // After a permanent denial that was later granted, the location is refreshed first and
            // getData runs in onLocationResult.
            if (mResume) {
                requireView().findViewById<SwipeRefreshLayout>(R.id.refresh_list_province_home).isRefreshing = false
                HiGameKit.upDateLoaction(
                    HiGameKit.OnLocationCallBackWithLifeCycleWrapper(
                        this
                    ) { locationResponse: LocationResponse? ->
                        onLocationResult(
                            locationResponse,
                            refreshType
                        )
                    })
                // Cleared so the next call loads directly.
                mResume = false
            } else {
                // Permission is present, so the no-permission placeholder is hidden.
                mDynamicEmpty?.visibility = View.GONE
                getData(refreshType)
            }
            (parentFragment as HomeFragment).refreshProvinceFilter()
        } else {
            // Without permission the spinner stops, the placeholder shows and its button requests
            // the permission as a user click.
            requireView().findViewById<SwipeRefreshLayout>(R.id.refresh_list_province_home).isRefreshing = false
            mDynamicEmpty?.visibility = View.VISIBLE
            mGotoPermission?.setOnClickListener { view: View? ->
                requestLocationPermission(refreshType, true)
            }
        }
        // Only the first load asks the parent to check its batch-like button.
        if (refreshType == 0)
            (parentFragment as HomeFragment).checkBatchLikeButton()
    }

    /**
     * Uids already in the list; emptied on each full load, filled by the full-load dedupe and by
     * getSuitableList.
     */
    private val setUid = HashSet<String>()
    /**
     * With min 20 and max 30, a user aged "25" and not in setUid is kept and recorded; "31" or a
     * repeated uid is logged and dropped.
     */
    private fun getSuitableList(filterList: ArrayList<UserResponse>): ArrayList<UserResponse> {
        val minAge = HiGameKit.getInstance().minAge
        val maxAge = HiGameKit.getInstance().maxAge
        // When both ages are -1 the page is returned as-is, with no age filter, no dedupe and no
        // setUid update.
        if (minAge == -1 && maxAge == -1) return filterList
        val result = java.util.ArrayList<UserResponse>()
        for (userResponse in filterList) {
            // Users with an empty age are skipped without a log line.
            if (StringUtils2.isNotEmpty(userResponse.age)) {
                val userAge = userResponse.age.toInt()
                //如果符合年龄要求且不重复
                if (userAge in minAge..maxAge && setUid.add(userResponse.uid)) {
                    result.add(userResponse)
                } else {
                    MDLog.i("xxxx-->","重了" + userResponse.uid+ "name:"+userResponse.userName)
                }
            }
        }
        return result
    }

    /**
     * Runs after a location refresh started by getNetData.
     */
    private fun onLocationResult(locationResponse: LocationResponse?, responseStatus: Int) {
        (parentFragment as HomeFragment).refreshProvinceFilter()
        mDynamicEmpty?.visibility = View.GONE
        // When nearby users are turned off (0), the empty placeholder shows and no page is
        // requested.
        if (show_nearby_user == 0) {
            mPermissionEmpty?.visibility = View.VISIBLE
            mDynamicEmptyTip?.visibility = View.GONE
        } else {
            getData(responseStatus)
        }
    }

    /**
     * Inflates the header, binds its views and adds it to the adapter, so provinceListAdapter must
     * already exist.
     */
    private fun initHeaderView() {
        mHeaderView = View.inflate(activity, R.layout.hongniang_match_dynamic_home_list_item, null)

        mDynamicView =
            mHeaderView.findViewById<View>(R.id.item_matchView) as MatchDynamicHomeView
        mPermissionEmpty =
            mHeaderView.findViewById(R.id.tv_page_empty_for_home)
        mDynamicEmptyContent =
            mHeaderView.findViewById(com.pelrotia.xinpei.R.id.tv_empty_content)
        mDynamicEmptyTip =
            mHeaderView.findViewById(R.id.tv_empty_tip)
        mDynamicEmpty =
            mHeaderView.findViewById(R.id.tv_page_empty_for_local_no_permission)
        mGotoPermission =
            mHeaderView.findViewById(R.id.tv_goto_permission)
        mTvPermission =
            mHeaderView.findViewById(R.id.tv_empty_permission)
        // Sets the no-permission placeholder's text.
        mTvPermission?.text = "打开定位权限，才能搭讪同省的异性哦"

        mDynamicAddProfile =
            mHeaderView.findViewById(R.id.lin_need_add_profile)
        mDynamicTvProfile =
            mHeaderView.findViewById(R.id.tv_profile)

        // A dynamics item enters its room with source "from_xqdongtai", guarded against fast
        // repeat taps.
        mDynamicView?.setOnItemClickListener { roomId, roomMode, logPosition ->
            if (SingleClickUtil.isFastClick()) return@setOnItemClickListener
            LogEventUtils.logEventWithInner("xqdt001", "from_index")
            activity?.let {
                RoomNavigator.enterRoom(it, roomId, roomMode, "from_xqdongtai", logPosition)
            }
        }
        provinceListAdapter.addHeaderView(mHeaderView)

    }

    /**
     * Returns the named query parameter of the URL, or "" when it is absent or empty.
     */
    private fun parseUrlParams(gotoUrl: String, param: String): String? {
        val params = Uri.parse(gotoUrl)
        val returnStr = params.getQueryParameter(param)
        return if (StringUtils2.isNotEmpty(returnStr)) returnStr else ""
    }

    /**
     * Returns "" when there is no location, no city, or an empty city id.
     */
    private fun getCityId(): String {
        val location = HiGameKit.getLocation()
        if (location?.city != null && StringUtils2.isNotEmpty(location.city.id)) {
            return location.city.id
        }
        return ""
    }

    /**
     * Same fallback as getCityId, for the city name.
     */
    private fun getCityName(): String {
        val location = HiGameKit.getLocation()
        if (location?.city != null && StringUtils2.isNotEmpty(location.city.name)) {
            return location.city.name
        }
        return ""
    }

    /**
     * Asks for fine location; refreshType is used to load after a grant, and isUserClick decides
     * what a permanent denial does.
     */
    @SuppressLint("CheckResult")
    private fun requestLocationPermission(refreshType: Int, isUserClick: Boolean) {
        // Start time for the 200 ms check below.
        val startTime = System.currentTimeMillis()
        // Posts the permission description event only when the permission is not yet granted;
        // ShowPermissionDesc(false) is posted once a result arrives.
        if (!RxPermissions(this).isGranted(Manifest.permission.ACCESS_FINE_LOCATION)) {
            EventBus.getDefault().post(PermissionDescBean(PermissionType.PERMISSION_DESC_LOCATION))
        }
        RxPermissions(requireActivity()).requestEach(Manifest.permission.ACCESS_FINE_LOCATION)
            .subscribe { p ->
                EventBus.getDefault().post(ShowPermissionDesc(false))
                // On grant, the location is refreshed and onLocationForHome loads the list.
                if (p.granted) {
                    isHasPermission = true
                    HiGameKit.upDateLoaction(
                        HiGameKit.OnLocationCallBackWithLifeCycleWrapper(
                            this
                        ) { locationResponse: LocationResponse? ->
                            onLocationForHome(locationResponse, refreshType)
                        })
                } else if (p.shouldShowRequestPermissionRationale) {
                    // A denial that still allows the rationale saves the time, so
                    // isPermissionRequestTimeout blocks automatic requests until the window
                    // passes.
                    SpUtil.putLong3(context, "permission_save_time", System.currentTimeMillis())
                } else {
                    //下次拒绝时弹窗
                    mResume = true
                    // Denial without rationale: a user click opens the system settings. An
                    // automatic request shows the in-app dialog only if a denial time was saved
                    // before and the result came within 200 ms of the call.
                    if (isUserClick)
                        PermissionManager.gotoPermissionSetting(activity)
                    else if (SpUtil.getLong(context, "permission_save_time", -1) > 0) {
                        if ((System.currentTimeMillis() - startTime) < 200) {
                            showRequestPermissionDialog()
                        }
                    }
                    // The denial time is saved in every case of this branch.
                    SpUtil.putLong3(context, "permission_save_time", System.currentTimeMillis())
                }
            }
    }

    /**
     * Online icon action: an already-followed user opens the chat; otherwise the like dialog
     * offers three send options.
     */
    @SuppressLint("CheckResult")
    private fun setZan(userResponse: UserResponse?, position: Int) {
        if (userResponse == null) return
        if (ListUtil.isEmpty(provinceListAdapter.data)) return

        // Followed users log click type 2 and open the chat instead of liking.
        if (userResponse.follow) {
            LogEventUtils.logClickRecord(

                provinceListAdapter.data[position].logInfo, "8-index".replace("index", position.toString()),
                2
            )


            turn2Chat(userResponse.uid, userResponse.userName, userResponse.iconUrl,"p_index_province")
            return
        }
        // Like attempt logs click type 3.
        LogEventUtils.logClickRecord(
            provinceListAdapter.data[position].logInfo, "8-index".replace("index", position.toString()),
            3
        )

        //收集设备信息
        LogEventUtils.collectDeviceInfo("zan")

        //青少年模式不能进行点赞按钮操作
        if (YoungModeUtil.isHideRechargeEnter()) {
            // Falls back to "primary" when no channel is found; only the "oppo" channel is blocked
            // while the young-mode check is true.
            val channel = WalleChannelReader.getChannel(
                GameApplication.getContext()) ?: "primary"
            if (StringUtils2.equalsIgnoreCase(channel, "oppo")) {
                ToastUtil.show("青少年模式下无法使用该功能")
                return
            }
        }
        // The progress dialog is dismissed by ProvinceHelloCallback when the send finishes.
        ProgressUtils.show(activity, false)
        ActionDialogs.showLikeActionDialog(
            activity as AppCompatActivity,
            userResponse.uid,
            object : ActionDialogs.LikeActionListener {
                // Only this option passes the user to the callback, so only it shows the say-hello
                // dialog on success.
                override fun onNormalHello() {
                    MessageUtils.sendAccostGiftWithoutExtra(
                        activity as AppCompatActivity?,
                        userResponse.uid,
                        userResponse.makerApprove.toString() + "",
                        userResponse.userName,
                        "${userResponse.userSex}",
                        userResponse.iconUrl,
                        "p_index_province",
                        "p_index_province",
                         false,
                        ProvinceHelloCallback(this@SameProvinceFragment, position, userResponse)
                    )

                }

                // onHeartBeat and onFreeHello make the same call except for the mode argument, 1
                // here and 2 below.
                override fun onHeartBeat() {
                    MessageUtils.sendLikeWithDefaultSource(
                        activity,
                        userResponse.uid,
                        userResponse.userName,
                        userResponse.userSex.toString() + "",
                        userResponse.iconUrl,
                        "p_index_province",
                        "p_index_province",
                        null,
                        false,
                        false,
                        1,
                        ProvinceHelloCallback(this@SameProvinceFragment, position, null)
                    )
                }

                override fun onFreeHello() {
                    MessageUtils.sendLikeWithDefaultSource(
                        activity,
                        userResponse.uid,
                        userResponse.userName,
                        userResponse.userSex.toString() + "",
                        userResponse.iconUrl,
                        "p_index_province",
                        "p_index_province",
                        null,
                        false,
                        false,
                        2,
                        ProvinceHelloCallback(this@SameProvinceFragment, position, null)
                    )
                }
            }
        )
    }

    /**
     * Starts at 1 so a load more before the first response is not stopped; each response replaces
     * it.
     */
    private var remain: Int = 1

    /**
     * Dialog that asks the user to turn on location; PermissionDialogCallback receives the dialog
     * and this fragment.
     */
    private fun showRequestPermissionDialog() {
        val locationPermissionDialog =
            LocationPermissionDialog(activity, "权限申请", "打开地理位置权限，附近的异性在等你")
        locationPermissionDialog.setEnterText("开启权限")
        locationPermissionDialog.setCancelable(true)
        locationPermissionDialog.setListener(PermissionDialogCallback(locationPermissionDialog,this))
        locationPermissionDialog.show()

    }

    /**
     * Same steps as onLocationResult, run after a grant from requestLocationPermission.
     */
    private fun onLocationForHome(locationResponse: LocationResponse?, responseStatus: Int) {
        (parentFragment as HomeFragment).refreshProvinceFilter()
        mDynamicEmpty?.visibility = View.GONE
        if (show_nearby_user == 0) {
            mPermissionEmpty?.visibility = View.VISIBLE
            mDynamicEmptyTip?.visibility = View.GONE
        } else {
            getData(responseStatus)
        }

    }

    /**
     * 关闭播放
     */
    private fun resetPlayState() {
        (parentFragment as HomeFragment).refreshRecommendCache()
        // Nothing to stop when no row is playing or the index is past the data.
        if (positionPlay == -1) {
            return
        }
        if (positionPlay >= provinceListAdapter.data.size) {
            return
        }
        // Clears the row's play flag and redraws it at its adapter position (data index plus
        // header count), then forgets the index.
        provinceListAdapter.data[positionPlay].isPlay = 0
        provinceListAdapter.notifyItemChanged(positionPlay + provinceListAdapter.headerLayoutCount,-1)
        positionPlay = -1

    }

    /**
     * Leaving visibility stops playback only when attached to a parent, because resetPlayState
     * casts parentFragment.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if (!isVisibleToUser && null != parentFragment) {
            resetPlayState()
        }
    }

    /**
     * Saved per-user preference first, then HiGameKit's value, else "". With no preference and
     * HiGameKit maxAge 35 it returns "35".
     */
    override fun getMaxAge(): String? {
        return if (SpUtil.getInt(context, "key_select_age_max" + HiGameKit.getInstance().currentUserHiID, -1) != -1) {
            "" + SpUtil.getInt(
                context,
                "key_select_age_max" + HiGameKit.getInstance().currentUserHiID,
                -1
            )
        } else if (HiGameKit.getInstance().maxAge != -1) {
            "" + HiGameKit.getInstance().maxAge
        } else {
            ""
        }
    }

    /**
     * Same order as getMaxAge for the lower bound; a saved min of 22 returns "22".
     */
    override fun getMinAge(): String? {
        return if (SpUtil.getInt(context, "key_select_age_min" + HiGameKit.getInstance().currentUserHiID, -1) != -1) {
            "" + SpUtil.getInt(
                context,
                "key_select_age_min" + HiGameKit.getInstance().currentUserHiID,
                -1
            )
        } else if (HiGameKit.getInstance().minAge != -1) {
            "" + HiGameKit.getInstance().minAge
        } else {
            ""
        }
    }

    /**
     * Scrolls to the top, shows the spinner, then reloads as a pull refresh.
     */
    override fun onSwipeTopAndRefresh() {
        view?.findViewById<RecyclerView>(R.id.rv_list_province_home)?.scrollToPosition(0)
        requireView().findViewById<SwipeRefreshLayout>(R.id.refresh_list_province_home).isRefreshing = true
        onRefresh()
    }

    /**
     * Reloads with the dialog only when the last full load is older than three minutes.
     */
    override fun onTabChangedRefresh() {
        if (TimeUtil.isOlderThanThreeMinutes(refreshTime)) {
            onRetry()
        }
    }

    /**
     * Index of the playing row in adapter data; -1 means none.
     */
    private var positionPlay = -1

    /**
     * Same reset as resetPlayState, without refreshing the parent's recommend cache.
     */
    override fun reTry() {
        if (positionPlay == -1) {
            return
        }
        if (positionPlay >= provinceListAdapter.data.size) {
            return
        }
        provinceListAdapter.data[positionPlay].isPlay = 0
        provinceListAdapter.notifyItemChanged(positionPlay + provinceListAdapter.headerLayoutCount,-1)
        positionPlay = -1

    }

    /**
     * Opens the chat with fixed "msg" and "homeTab" arguments plus the given module source.
     */
    private fun turn2Chat(uid: String, name: String, avatar: String,moduleSource: String) {
        ChatActivity.launchChatWithSource(activity,uid,name,avatar,"msg","homeTab",moduleSource)

    }

    /**
     * Hides the empty layout, then reloads as a pull refresh.
     */
    private fun upDataParams() {
        hideEmptyLayout()
        getNetData(1)
    }

    /**
     * Emptied on every onFragmentResume.
     */
    private var bannerInts = arrayListOf<Int>()

    /**
     * Marks the liked row as followed (also when the server answers 10404, already liked); a
     * greeting also shows the say-hello dialog.
     */
    private class ProvinceHelloCallback(
        private val fragment: SameProvinceFragment,
        private val position: Int,
        private val greeted: UserResponse?
    ) : RequestCallback {

        // Dismisses the progress dialog shown by setZan before touching the row.
        override fun onSuccess() {
            ProgressUtils.dismiss()
            markFollowed()
            // greeted is set only for the normal greeting, and the dialog needs a HomeFragment
            // parent.
            if (greeted != null && fragment.parentFragment is HomeFragment) {
                (fragment.parentFragment as HomeFragment).showSayHelloDialog(greeted.iconUrl, greeted.userSex.toString())
            }
        }

        // Errors that are not ApiException only dismiss the progress dialog.
        override fun onError(throwable: Throwable) {
            ProgressUtils.dismiss()
            if (throwable is ApiException) {
                if (throwable.code == 10404) {
                    markFollowed()
                } else {
                    ToastUtil.show(throwable.displayMessage)
                }
            }
        }

        private fun markFollowed() {
            val adapter = fragment.provinceListAdapter
            // The position was captured when the like started; one past the current data is
            // ignored.
            if (position >= adapter.data.size) return
            adapter.data[position].follow = true
            // Adds the header count to turn the data index into the adapter position.
            adapter.notifyItemChanged(position + adapter.headerLayoutCount, -1)
        }
    }
}
