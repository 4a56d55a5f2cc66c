/*
 * Shows a paged list of nearby families for one province, loaded from the API 20 at a time with a
 * sort order that changes on every request. onActivityCreated reads the arguments, builds the
 * adapter and adds a header holding the empty and no-permission panels. onFragmentResume clears
 * the list and schedules a fresh first page, and load-more runs the same loader. The shared
 * `index` cursor carries the server's paging position and becomes -1 when nothing remains, which
 * blocks further requests. An empty first result shows either the empty panel or a location
 * prompt, and granting location posts a refresh event once a fix arrives.
 */
package com.pelrotia.matchmaker.hongniang.fragment

import android.Manifest
import android.annotation.SuppressLint
import android.graphics.Rect
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.talvetra.framework.base.BaseTabOptionFragment
import com.talvetra.framework.utils.DisplayUtils
import com.tbruyelle.rxpermissions2.Permission
import com.tbruyelle.rxpermissions2.RxPermissions
import com.pelrotia.matchmaker.bean.FamilyHotBean
import com.pelrotia.matchmaker.bean.FamilyHotListBean
import com.pelrotia.matchmaker.bean.FamilySquareChangeTab
import com.pelrotia.matchmaker.bean.FamilySquareRefresh
import com.pelrotia.matchmaker.bean.PermissionDescBean
import com.pelrotia.matchmaker.bean.PermissionType
import com.pelrotia.matchmaker.bean.ShowPermissionDesc
import com.pelrotia.matchmaker.family.R
import com.pelrotia.matchmaker.hongniang.OnLocationCallBackWithLifeCycleWrapper
import com.pelrotia.matchmaker.hongniang.activity.createrealfa.CreateFamilyActivity
import com.pelrotia.matchmaker.hongniang.adapter.FamilyNearbyAdapter
import com.pelrotia.matchmaker.hongniang.adapter.recommend.RecommendMoreEndView
import com.pelrotia.matchmaker.hongniang.familydetial.FamilyDetailNewActivity
import com.pelrotia.matchmaker.net.ApiHelper
import com.pelrotia.matchmaker.net.response.ResponseTransformer
import com.pelrotia.matchmaker.net.schedulers.TheadHelper
import com.pelrotia.matchmaker.permission.PermissionManager
import com.pelrotia.matchmaker.util.HiGameKitInvoker
import com.pelrotia.matchmaker.util.StatsReporter
import com.pelrotia.matchmaker.util.StringUtils
import com.pelrotia.matchmaker.view.statelayout.StateLayoutManager
import io.reactivex.functions.Consumer
import org.greenrobot.eventbus.EventBus

/**
 * 周边家族列表页
 */
class FamilyNearbyFragment : BaseTabOptionFragment() , BaseQuickAdapter.RequestLoadMoreListener{
    private var mAdapter: FamilyNearbyAdapter? = null
    private lateinit var layoutManager: StateLayoutManager
    /**
     * Paging cursor sent with each request: set to the server's returned index while remain > 0,
     * set to -1 once exhausted, and reset to 0 on every resume.
     */
    private var index = 0
    /**
     * true 已经获取到位置信息了，对应到无家族时点击开启权限
     * false 未获取到位置，对应到无家族时点击开启权限
     */
    private var isLocation = true
    /**
     * 搜索到的省份ID
     */
    private var provinceId = ""
    /**
     * 第一次加载列表时候回调用，后续加载更多则不需要
     */
    private var isFirstRequest = true

    /**
     * Last sort order sent. It starts as "0", which is not one of the choices "1" to "5", so the
     * first request may pick any of them.
     */
    private var preOrder = "0"

    private lateinit var emptyLayout : View
    /**
     * 无权限页面
     */
    private lateinit var permissionLayout : View
    /**
     * 创建家族按钮
     */
    private lateinit var createFamilyView : View
    //去开启权限
    private lateinit var openPermissionView : View
    //是否有家族
    private var hasFamily = true
    //我的家族
    private var familyId : String? = null

    override fun getLayout(): Int {
        return R.layout.fragment_famliy_day
    }

    /**
     * Each resume restarts the list: it logs exposure, clears the adapter, resets the cursor and
     * posts the first load after 100 ms. If the view is null, no load is scheduled.
     */
    override fun onFragmentResume() {
        super.onFragmentResume()
        //首页-家族tab-同城tab 曝光次数
        val map = HashMap<String, Any>()
        if (hasFamily) {
            map["if_family"] = "y"
        } else {
            map["if_family"] = "n"
        }
        map["tab_name"] = "area"
        StatsReporter.logEventWithExtra("family_home_tab_show", map)
        //页面访问
        StatsReporter.logEventSimple("familypage_citylist")
        // Clearing matters because removeMutableData filters new items against the adapter's
        // current data. Stale items would stay on screen and block equal items from being added
        // again.
        mAdapter?.data?.clear()
        mAdapter?.notifyDataSetChanged()
        index = 0
        val recyclerView = view?.findViewById<RecyclerView>(R.id.recyclerView)
        recyclerView?.postDelayed({ getNearbyData() }, 100)
    }

    override fun initViews(contentView: View?) {
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The !! calls throw if the fragment has no arguments. A missing "provinceId" also throws,
        // because getString returns null. Missing boolean keys read as false.
        isLocation = arguments?.getBoolean("isLocation")!!
        hasFamily = arguments?.getBoolean("has_family", false)!!
        provinceId = arguments?.getString("provinceId")!!
        familyId = arguments?.getString("family_id")
        val recyclerView = view?.findViewById<RecyclerView>(R.id.recyclerView)
        // Retrying from the state layout calls getNearbyData again, and the loading state shows at
        // once.
        layoutManager = StateLayoutManager(recyclerView) { getNearbyData() }.apply { showLoading() }
        mAdapter = FamilyNearbyAdapter(activity).apply {
            setLoadMoreView(RecommendMoreEndView())
            setOnLoadMoreListener(this@FamilyNearbyFragment, recyclerView)
            // The clicked item is cast to FamilyHotBean, so every row bound by this adapter must
            // be that type.
            setOnItemChildClickListener { adapter, view, position ->
                val item = adapter!!.data[position] as FamilyHotBean
                when (view.id) {
                    R.id.iv_family_avatar -> {
                        logCardClick("avatar",item.familyId)
                        FamilyDetailNewActivity.start(requireActivity(), item.familyId)
                    }
                    R.id.ll_card_root -> {
                        logCardClick("not_avatar",item.familyId)
                        StatsReporter.logEventSimple("click_familypage_city")
                        //guestOpen 为 0 时进入家族详情，否则进入家族聊天室
                        if (item.guestOpen == 0){
                            FamilyDetailNewActivity.start(requireActivity(), item.familyId)
                        }else{
                            // If the current user or their family info is null, the card click
                            // does nothing.
                            val userBaseInfo = HiGameKitInvoker.getInstance().user.userBaseInfo ?: return@setOnItemChildClickListener
                            val familyInfo = userBaseInfo.familyInfo ?: return@setOnItemChildClickListener
                            val selfFamilyId = familyInfo.familyId
                            //如果家族id为空或者家族id和自身id不一样，那属于没加入
                            val isGuest = StringUtils.isEmpty(selfFamilyId) || selfFamilyId != item.familyId
                            // Opens the family chat route, passing the family's id, its name and
                            // whether the user is a guest.
                            ARouter.getInstance().build("/family/chat")
                                .withString("userProfileId", item.familyId)
                                .withString("userProfileName", item.name)
                                .withBoolean("isGuest", isGuest)
                                .navigation()
                        }
                    }
                }
            }
        }
        recyclerView!!.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(
                outRect: Rect,
                view: View,
                parent: RecyclerView,
                state: RecyclerView.State) {
                super.getItemOffsets(outRect, view, parent, state)
                parent.adapter ?: return
                // The first adapter position gets no extra top offset. Every item, including that
                // first one, gets a 10 dp bottom gap.
                if (parent.getChildAdapterPosition(view) == 0) {
                    outRect.top = DisplayUtils.dpToPxRaw(0F)
                }
                outRect.bottom = DisplayUtils.dpToPxRaw(10F)
            }
        })
        recyclerView.adapter = mAdapter
        initHeaderView()
    }

    private fun initHeaderView() {
        // The header is inflated without a parent and stays in the list permanently. getNearbyData
        // only toggles the visibility of its two panels.
        val headerView = View.inflate(activity, R.layout.family_hot_empty_layout, null)
        emptyLayout = headerView.findViewById<View>(R.id.layout_page_empty_for_home)
        permissionLayout = headerView.findViewById<View>(R.id.layout_no_permission)
        openPermissionView = headerView.findViewById(R.id.tv_goto_permission)
        createFamilyView = headerView.findViewById(R.id.tv_create_family)
        createFamilyView.setOnClickListener {
            //无家族点击创建家族
            activity?.let { CreateFamilyActivity.start(it) }
        }
        // The adapter exists by this point because initHeaderView runs at the end of
        // onActivityCreated. Otherwise the safe call would skip adding the header.
        mAdapter?.addHeaderView(headerView)
    }

    override fun onLoad() {
    }

    override fun onLoadMoreRequested() {
        getNearbyData()
    }

    @SuppressLint("CheckResult")
    private fun getNearbyData() {
        // A -1 cursor means the server reported nothing remaining, so load-more and resume reloads
        // stop here until onFragmentResume resets it.
        if (index == -1) {
            return
        }
        layoutManager.showLoading()
        // The order is redrawn until it differs from the previous one. For example, with preOrder
        // "3" a draw of "3" loops again. Four other choices always exist, so the loop ends.
        val order = listOf("1", "2", "3","4","5")
        var orderStr = ""
        //随机选一个与上次不同的排序方式
        while (true) {
            orderStr = order.random()
            if (!StringUtils.isEqual(orderStr, preOrder))
                break
        }
        preOrder = orderStr
        // Requests 20 items for the chosen order, the province and the current cursor.
        ApiHelper
            .getApiService()
            .getFamilyNearbyList(orderStr, provinceId, 20,index)
            .compose(TheadHelper.applySchedulers())
            .compose(ResponseTransformer.handleResult())
            .subscribe(Consumer<FamilyHotListBean> { bean ->
                index = if (bean.remain > 0) bean.index else -1
                // The cursor has already been updated above, before any UI work. The next
                // load-more therefore uses the server's index, or stops at -1 when remain is 0.
                layoutManager.showContent()
                val list = bean.infos
                if (list.isNullOrEmpty()) {
                    // An empty page after items are already shown only ends the load-more state
                    // and leaves both panels as they are.
                    if (!mAdapter?.data.isNullOrEmpty()) {
                        if (bean.remain > 0) mAdapter?.loadMoreComplete() else mAdapter?.loadMoreEnd()
                        return@Consumer
                    }
                    // When nothing has been shown at all, a missing location shows the permission
                    // panel, whose button starts the permission request. Otherwise the plain empty
                    // panel is shown.
                    if (!isLocation) {
                        permissionLayout.visibility = View.VISIBLE
                        StatsReporter.logEventSimple("familypage_citylistloca")
                        openPermissionView.setOnClickListener {
                            //点击开启权限
                            StatsReporter.logEventSimple("click_familypage_citylistloca")
                            requestLocationPermission()
                        }
                    } else {
                        emptyLayout.visibility = View.VISIBLE
                        StatsReporter.logEventSimple("familypage_citylistemp")
                    }
                    // Only the first empty result posts the tab-change event. isFirstRequest is
                    // never reset, so later resumes with empty results do not post it again.
                    if (isFirstRequest) {
                        isFirstRequest = false
                        EventBus.getDefault().post(FamilySquareChangeTab(1))
                    }
                    return@Consumer
                } else {
                    // Any non-empty page hides both panels, for example after location is granted
                    // and the list is refreshed.
                    emptyLayout.visibility = View.GONE
                    permissionLayout.visibility = View.GONE
                }

                // Items already in the adapter are dropped, so a repeated item across pages
                // appears only once. For example, a page of 20 with 2 already shown adds 18.
                val data = removeMutableData(list)
                mAdapter?.addData(data)
                if (bean.remain > 0) {
                    mAdapter?.loadMoreComplete()
                } else {
                    mAdapter?.loadMoreEnd()
                }
            }, Consumer<Throwable> {
                layoutManager.showRetry()
            })
    }

    /**
     * Logs a card click with its type and the "area" tab. family_id is added only when it is
     * non-empty.
     */
    private fun logCardClick(type :String,familyId : String?){
        //首页-家族tab-同城tab-点击次数
        val map = HashMap<String, Any>()
        map["click_content"] = type
        if (StringUtils.isNotEmpty(familyId)){
            map["family_id"] = familyId!!
        }
        map["tab_name"] = "area"
        StatsReporter.logEventWithExtra("family_home_card_show", map)
    }
    /**
     * 过滤掉已在列表中的数据
     */
    private fun removeMutableData(list: List<FamilyHotBean>): List<FamilyHotBean> {
        // Collects the incoming items not already in the adapter, checked with contains and
        // therefore by FamilyHotBean equality, keeping their order. Each item scans the whole
        // current list.
        val permissionData = arrayListOf<FamilyHotBean>()
        list.forEach {
            if (mAdapter?.data!!.contains(it))
                return@forEach
            permissionData.add(it)
        }
        return permissionData
    }

    /**
     * 请求定位权限
     */
    @SuppressLint("CheckResult")
    private fun requestLocationPermission() {
        // The location description event is posted only while the permission is not yet granted,
        // before the system request appears.
        if (!RxPermissions(this).isGranted(Manifest.permission.ACCESS_FINE_LOCATION)) {
            EventBus.getDefault().post(PermissionDescBean(PermissionType.PERMISSION_DESC_LOCATION))
        }
        RxPermissions(requireActivity())
            .requestEachCombined(Manifest.permission.ACCESS_FINE_LOCATION)
            .subscribe(Consumer<Permission> { permission ->
                //获取权限结果
                EventBus.getDefault().post(ShowPermissionDesc(false))
                // On grant, the loading state shows and the prompt hides. A location update is
                // requested through a wrapper built from this fragment, and its callback posts
                // FamilySquareRefresh.
                if (permission.granted) {
                    layoutManager.showLoading()
                    permissionLayout.visibility = View.GONE
                    HiGameKitInvoker.getInstance().updateLocation(OnLocationCallBackWithLifeCycleWrapper(this) {
                        EventBus.getDefault().post(FamilySquareRefresh())
                    })
                } else if (permission.shouldShowRequestPermissionRationale) {
                    //不做处理
                } else {
                    PermissionManager.openAppSettings(activity)
                }
            })
    }

}
