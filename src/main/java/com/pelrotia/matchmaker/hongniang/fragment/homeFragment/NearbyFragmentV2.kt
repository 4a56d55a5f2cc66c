/*
 * Lists nearby users page by page from the sameProvinceRec request, filtered by the saved location
 * and the base class's age range, and lets the user greet them. loadData serves both refresh and
 * load-more. It checks location permission, tracks the server's index and remain cursor, and
 * refills the users list handed to NearbyListAdapterV2. Row actions go through an ItemListener
 * built with this fragment, and setZan runs the greeting flow. Its callbacks, such as
 * NearbyV2FreeHelloCallback, dismiss the progress indicator and, on success or on API code 10404,
 * mark the user followed and rebind that row.
 */
package com.pelrotia.matchmaker.hongniang.fragment.homeFragment

import android.Manifest
import android.annotation.SuppressLint
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.pelrotia.matchmaker.R
import com.pelrotia.matchmaker.bean.HomeUserResponse
import com.pelrotia.matchmaker.bean.HomeUserResponse.UserResponse
import com.pelrotia.matchmaker.hongniang.HiGameKit
import com.pelrotia.matchmaker.hongniang.activity.chat.ChatActivity
import com.pelrotia.matchmaker.hongniang.adapter.NearbyListAdapterV2
import com.pelrotia.matchmaker.hongniang.im.MessageUtils
import com.pelrotia.matchmaker.hongniang.utils.ActionDialogs
import com.pelrotia.matchmaker.net.ApiHelper
import com.pelrotia.matchmaker.net.response.ResponseTransformer
import com.pelrotia.matchmaker.net.schedulers.TheadHelper
import com.pelrotia.matchmaker.permission.LocationPermissionDialog
import com.pelrotia.matchmaker.permission.PermissionManager
import com.pelrotia.matchmaker.util.ListUtil
import com.pelrotia.matchmaker.util.TimeUtil
import com.pelrotia.matchmaker.view.ProgressUtils
import io.reactivex.functions.Consumer

/**
 * 首页“附近”（新版）：同城的用户，按城市分页加载，点“喜欢”打招呼；没有定位权限时先请求权限
 */
class NearbyFragmentV2 : BaseHomeListFragment(), SwipeRefreshLayout.OnRefreshListener {

    lateinit var nearbyListAdapter: NearbyListAdapterV2

    /**
     * Owned here and handed to the adapter; each change made here is followed by
     * notifyDataSetChanged.
     */
    private val users = ArrayList<UserResponse>()
    private var index = 0
    /**
     * Set to 1 before the first response so that load-more is not blocked; a 0 from the server
     * ends paging.
     */
    private var remain = 1
    private var refreshTime = 0L

    override fun getLayout(): Int = R.layout.fragment_province_home

    override fun onRetry() {
        loadData(true)
    }

    override fun onLoad() {
        val recyclerView = requireView().findViewById<RecyclerView>(R.id.rv_list_province_home)
        recyclerView.layoutManager = LinearLayoutManager(context)
        nearbyListAdapter = NearbyListAdapterV2(activity, users)
        recyclerView.adapter = nearbyListAdapter
        requireView().findViewById<SwipeRefreshLayout>(R.id.refresh_list_province_home).setOnRefreshListener(this)
        nearbyListAdapter.setOnLoadMoreListener({ loadData(false) }, recyclerView)
        nearbyListAdapter.setListener(ItemListener(this))
        loadData(true)
    }

    override fun onRefresh() {
        loadData(true)
    }

    @SuppressLint("CheckResult")
    private fun loadData(refresh: Boolean) {
        // Returns quietly when the fragment has no view.
        val refreshLayout = view?.findViewById<SwipeRefreshLayout>(R.id.refresh_list_province_home) ?: return
        if (!PermissionManager.getInstance().hasPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION)) {
            refreshLayout.isRefreshing = false
            showRequestPermissionDialog()
            return
        }
        // A refresh restarts at index 0 and stamps refreshTime; a load-more with nothing left
        // closes the footer instead of sending a request.
        if (refresh) {
            index = 0
            refreshTime = System.currentTimeMillis()
        } else if (remain == 0) {
            nearbyListAdapter.loadMoreEnd()
            return
        }
        val location = HiGameKit.getLocation()
        val params: MutableMap<String, Any> = HashMap()
        params["action"] = "sameProvinceRec"
        params["index"] = index
        params["size"] = 30
        // Without a saved location, each place field is sent as an empty string.
        params["cityId"] = location?.city?.id ?: ""
        params["cityName"] = location?.city?.name ?: ""
        params["provinceId"] = location?.province?.id ?: ""
        params["provinceName"] = location?.province?.name ?: ""
        params["online"] = "0"
        params["minAge"] = getMinAge() ?: ""
        params["maxAge"] = getMaxAge() ?: ""
        ApiHelper.getApiService().sameProvinceRec(params)
            .compose(ResponseTransformer.handleResult<HomeUserResponse>())
            .compose(TheadHelper.applySchedulers<HomeUserResponse>())
            .subscribe(Consumer<HomeUserResponse> { response ->
                refreshLayout.isRefreshing = false
                index = response.index
                remain = response.remain
                // Old rows stay until the response arrives and are replaced only on refresh; a
                // load-more appends.
                if (refresh) {
                    users.clear()
                }
                if (ListUtil.isNotEmpty(response.infos)) users.addAll(response.infos)
                nearbyListAdapter.notifyDataSetChanged()
                nearbyListAdapter.loadMoreComplete()
                if (users.isEmpty()) showEmptyView(refreshLayout) else hideEmptyLayout()
            }, Consumer<Throwable> {
                refreshLayout.isRefreshing = false
                // A failure marks the footer as failed and shows the retry view only when no rows
                // remain.
                nearbyListAdapter.loadMoreFail()
                if (users.isEmpty()) showRetryView(refreshLayout)
            })
    }

    private fun showRequestPermissionDialog() {
        val dialog = LocationPermissionDialog(activity, "权限申请", "打开地理位置权限，附近的异性在等你")
        dialog.setEnterText("开启权限")
        dialog.setCancelable(true)
        // Closing does nothing; confirming dismisses the dialog first and then asks the system for
        // location permission.
        dialog.setListener(object : LocationPermissionDialog.Listener {
            override fun onClose() {
            }

            override fun onConfirm() {
                dialog.dismiss()
                PermissionManager.requestLocationPermission(activity)
            }
        })
        dialog.show()
    }

    /**
     * A followed user goes straight to chat. Otherwise a progress indicator is shown and a dialog
     * offers three greetings.
     */
    fun setZan(user: UserResponse, position: Int) {
        val act = activity as? AppCompatActivity ?: return
        if (user.follow) {
            ChatActivity.launchChatWithSource(act, user.uid, user.userName, user.iconUrl, "msg", "homeTab", "p_index_newnearby")
            return
        }
        ProgressUtils.show(act, false)
        ActionDialogs.showLikeActionDialog(act, user.uid, object : ActionDialogs.LikeActionListener {
            override fun onNormalHello() {
                // Each greeting callback gets this fragment and the data position;
                // NearbyV2FreeHelloCallback adds one to that position when the adapter has a
                // header, then rebinds the row.
                MessageUtils.sendAccostGiftWithoutExtra(act, user.uid, user.makerApprove.toString(), user.userName,
                    "${user.userSex}", user.iconUrl, "p_index_newnearby", "p_index_newnearby", false,
                    NearbyV2NormalHelloCallback(this@NearbyFragmentV2, position, user))
            }

            override fun onHeartBeat() {
                MessageUtils.sendLikeWithDefaultSource(act, user.uid, user.userName, "${user.userSex}", user.iconUrl,
                    "p_index_newnearby", "p_index_newnearby", null, false, false, 1,
                    NearbyV2HeartBeatCallback(this@NearbyFragmentV2, position))
            }

            override fun onFreeHello() {
                MessageUtils.sendLikeWithDefaultSource(act, user.uid, user.userName, "${user.userSex}", user.iconUrl,
                    "p_index_newnearby", "p_index_newnearby", null, false, false, 2,
                    NearbyV2FreeHelloCallback(this@NearbyFragmentV2, position))
            }
        })
    }

    /**
     * Scrolls to the top and turns the spinner on before reloading.
     */
    override fun onSwipeTopAndRefresh() {
        view?.findViewById<RecyclerView>(R.id.rv_list_province_home)?.scrollToPosition(0)
        view?.findViewById<SwipeRefreshLayout>(R.id.refresh_list_province_home)?.isRefreshing = true
        onRefresh()
    }

    override fun onTabChangedRefresh() {
        // A tab switch reloads only when refreshTime is reported as older than three minutes.
        if (TimeUtil.isOlderThanThreeMinutes(refreshTime)) {
            onRetry()
        }
    }
}
