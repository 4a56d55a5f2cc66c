/*
 * Shows a two-column, paged grid of recommended rooms under a header that holds a dynamic-feed
 * strip and an optional banner carousel, and guards the path into room creation. Full reloads
 * (swipe, retry, lazy first load, returning to the tab after a stale period) reset pageIndex and
 * go through refreshRoomList. refreshRoomList fires the header request and the room-list request
 * side by side. Load-more calls loadRoomList directly with the index the server last returned. The
 * rooms list is shared by the adapter, the exposure tracker and the click handler, so it is
 * cleared and refilled in place rather than replaced. Room creation first confirms matchmaker
 * status, then asks for camera, audio and location in turn, ending in LoverRoomPermissionObserver.
 */
package com.pelrotia.matchmaker.hongniang.fragment;

import android.Manifest;
import android.annotation.SuppressLint;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.talvetra.framework.base.BaseTabOptionFragment;
import com.talvetra.mmutil.toast.ToastUtil;
import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.pelrotia.matchmaker.R;
import com.pelrotia.matchmaker.bean.DynamicResponse;
import com.pelrotia.matchmaker.bean.LocationResponse;
import com.pelrotia.matchmaker.bean.MatchMakerResponse;
import com.pelrotia.matchmaker.bean.RoomCenterResponse;
import com.pelrotia.matchmaker.hongniang.adapter.RoomCenterAdapter2;
import com.pelrotia.matchmaker.hongniang.dialogfragment.CreateRoomDialog;
import com.pelrotia.matchmaker.hongniang.utils.RoomNavigator;
import com.pelrotia.matchmaker.hongniang.view.hongniang.MatchDynamicHomeView;
import com.pelrotia.matchmaker.net.ApiHelper;
import com.pelrotia.matchmaker.net.response.ResponseTransformer;
import com.pelrotia.matchmaker.net.schedulers.TheadHelper;
import com.pelrotia.matchmaker.util.DisplayRecordUtil;
import com.pelrotia.matchmaker.util.HnPermissionUtil;
import com.pelrotia.matchmaker.util.ListUtil;
import com.pelrotia.matchmaker.util.LogEventUtils;
import com.pelrotia.matchmaker.util.SingleClickUtil;
import com.pelrotia.matchmaker.util.TimeUtil;
import com.pelrotia.matchmaker.view.CustomLoadMoreView;
import com.pelrotia.matchmaker.view.ProgressUtils;
import com.pelrotia.matchmaker.view.banner.Banner;
import com.pelrotia.matchmaker.view.statelayout.StateLayoutManager;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import org.jetbrains.annotations.Nullable;

public class LoverRoomFragment extends BaseTabOptionFragment implements View.OnClickListener, SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {

    private RecyclerView recyclerView;
    private SwipeRefreshLayout refreshLayout;
    private View emptyView;
    private RoomCenterAdapter2 mAdapter;
    /**
     * Backing list for mAdapter, also handed to DisplayRecordUtil and read by the item click
     * handler; keeping one instance lets all three see every change.
     */
    private ArrayList<RoomCenterResponse.Room> rooms;
    /**
     * Index sent with the next room-list request: reset to 0 before every full reload and
     * overwritten with result.index after each successful load.
     */
    private int pageIndex;
    private int lastLoadCount;
    private GridLayoutManager layoutManager;

    // 首页头部
    private View headerView;
    // 首页动态推荐相关
    private MatchDynamicHomeView item_matchView;
    private FrameLayout card_banner;
    private Banner bannerView;
    /**
     * Cleared every time the tab becomes visible and exposed to other classes through
     * getExposedPositions.
     */
    ArrayList<Integer> visitedPositions = new ArrayList<>();
    //已滑动距离
    int scrollOffset = 0;
    /**
     * Page size used for the dynamic-feed request; loadRoomList passes its own literal 20 as the
     * size.
     */
    private static final int PAGE_SIZE = 20;
    /**
     * Handle of the auto-refresh interval, kept so a restart or onDestroy can dispose the previous
     * subscription.
     */
    private Disposable refreshTimer;
    /**
     * Caches a positive matchmaker check for the fragment's lifetime so later create-room taps
     * skip the network call; a negative answer is checked again on the next tap.
     */
    private boolean isMatchMaker = false;
    /**
     * Set by onTabVisible and onTabHidden and read through isUserVisible.
     */
    boolean visible;
    private DisplayRecordUtil exposureHelper;
    private StateLayoutManager refreshHelper;
    // 是否是首次load
    private boolean firstLoad = true;
    /**
     * Starts at construction time, so showing the tab soon after creation does not trigger
     * onTabVisible's reload; refreshRoomList restamps it on every full reload.
     */
    private long lastRefreshTime = System.currentTimeMillis();
    private ArrayList<DynamicResponse.Banner> banners;
    private boolean unusedFlag;
    private ArrayList<String> unusedNames = new ArrayList<>();


    @Override
    protected int getLayoutId() {
        return R.layout.higame_layout_fragment_room_lover;
    }

    @Override
    protected void initViews(View mRootView) {
        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.refresh_room_center);
        recyclerView = (RecyclerView) findViewById(R.id.rv_list_home);
        // Retrying from the error state reloads the first page in mode 2, which brings the loading
        // state back while the list is empty.
        refreshHelper = new StateLayoutManager(refreshLayout, new StateLayoutManager.RetryCallback() {
            @Override
            public void onRetry() {
                pageIndex = 0;
                refreshRoomList(2);
            }
        });
        // The loading state stays up until the first room-list response calls showContent, or
        // until a failure with an empty list calls showEmpty.
        refreshHelper.showLoading();
        emptyView = findViewById(R.id.tv_page_empty_for_room);
        refreshLayout.setColorSchemeResources(R.color.higame_colorAccent);
        layoutManager = new GridLayoutManager(getActivity(), 2);
        recyclerView.setLayoutManager(layoutManager);
        rooms = new ArrayList<>();
        mAdapter = new RoomCenterAdapter2(rooms);
        mAdapter.setLoadMoreView(new CustomLoadMoreView());
        recyclerView.setAdapter(mAdapter);
        // Must come after the adapter is created, because initHeaderView attaches the header to
        // mAdapter.
        initHeaderView();
        refreshLayout.setOnRefreshListener(this);
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (SingleClickUtil.isFastClick()) {
                return;
            }
            // Ignores positions past the current list, for example a click that lands just after a
            // reload has cleared rooms.
            if (rooms.size() <= position) {
                return;
            }
            if (getActivity() != null) {
                // The source tag replaces "index" in the template with the position, so position 3
                // gives "4-3"; the same tag goes to the click log, which is written even when
                // there is no activity to navigate from.
                RoomNavigator.holder.enterRoom(getActivity(), rooms.get(position).roomid, "maker",
                        "from_p_room", "4-index".replace("index", position + ""));
            }
            LogEventUtils.logClickRecord(rooms.get(position).logInfo, "4-index".replace("index", position + ""), 4);
        });
        recyclerView.addOnScrollListener(new LoverRoomScrollListener(this));
        // Tracks item exposure over the same rooms list with the same tag template; loadRoomList
        // calls scheduleRefresh whenever it fills the list from empty.
        exposureHelper = new DisplayRecordUtil(recyclerView, rooms, "4-index");
        exposureHelper.registerScrollListener();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        }
    }

    /**
     * Disposes any live timer first so at most one interval runs, then every ten minutes resets to
     * the first page and reloads in mode 1, which never shows the loading state; timer errors are
     * ignored.
     */
    @SuppressLint("CheckResult")
    private void startAutoRefresh() {
        if (refreshTimer == null || refreshTimer.isDisposed()) {

        } else {
            refreshTimer.dispose();
        }
        refreshTimer = Observable.interval(10, TimeUnit.MINUTES)
                .compose(TheadHelper.applySchedulers())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) {
                        pageIndex = 0;
                        refreshRoomList(1);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {

                    }
                });
    }

    /**
     * A cached positive result goes straight to the permission chain; otherwise the server is
     * asked. makerFlag 1 caches the result and continues, and any other flag shows
     * CreateRoomDialog with the url from the response.
     */
    @SuppressLint("CheckResult")
    private void checkMatchMakerThenCreateRoom() {

        if (SingleClickUtil.isFastClick()) {
            return;
        }

        LogEventUtils.logEventSimple("cr001");

        if (isMatchMaker) {
            requestCreateRoomPermissions();
        } else {
            ProgressUtils.show(getActivity());
            ApiHelper.getApiService().checkMatchMaker("checkMatchMaker")
                    .compose(ResponseTransformer.handleResult())
                    .compose(TheadHelper.applySchedulers())
                    .subscribe(new Consumer<MatchMakerResponse>() {
                        @Override
                        public void accept(MatchMakerResponse result) {
                            // A null result changes nothing except dismissing the progress
                            // indicator below, which the error path also dismisses.
                            if (result == null) {
                            } else if (result.makerFlag == 1) {
                                isMatchMaker = true;
                                requestCreateRoomPermissions();
                            } else {
                                isMatchMaker = false;
                                new CreateRoomDialog(result.url).show(getActivity().getSupportFragmentManager());
                            }
                            ProgressUtils.dismiss();
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) {
                            ProgressUtils.dismiss();
                        }
                    });
        }

    }

    /**
     * Disposes the timer only when one exists and is still live, so calling this again or before
     * startAutoRefresh has no effect.
     */
    private void cancelAutoRefresh() {
        if (refreshTimer == null) {
        } else if (refreshTimer.isDisposed()) {
        } else {
            refreshTimer.dispose();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the interval so it cannot keep calling refreshRoomList after the fragment is
        // destroyed.
        cancelAutoRefresh();
    }

    /**
     * Updates two independent parts of the header from one response. The dynamic view shows only
     * when infos is non-empty, and the banner card only when banner is non-empty. A null result
     * hides both, and a failed request leaves the header as it was.
     */
    @SuppressLint("CheckResult")
    private void loadDynamicBanners() {

        ApiHelper.getApiService()
                .getDynamic("datingDynamics", 2, 0, PAGE_SIZE)
                .compose(ResponseTransformer.handleResult())
                .compose(TheadHelper.applySchedulers())
                .subscribe(new Consumer<DynamicResponse>() {
                    @Override
                    public void accept(DynamicResponse result) {
                        if (result == null) {
                        } else if (result.infos == null) {
                        } else if (firstLoad) {
                            // Logs the item count of the first non-null infos list, so an empty
                            // list is logged as "0".
                            LogEventUtils.logEventWithRoomCount("p_room_finish", result.infos.size() + "");
                            firstLoad = false;
                        }

                        if (result == null) {
                            item_matchView.setVisibility(View.GONE);
                        } else if (ListUtil.isNotEmpty(result.infos)) {
                            item_matchView.bindItemsWithTracking(result.infos, result.index, result.remain, false, false);
                            item_matchView.setVisibility(View.VISIBLE);
                        } else {
                            item_matchView.setVisibility(View.GONE);
                        }

                        if (result == null) {
                            card_banner.setVisibility(View.GONE);
                        } else if (ListUtil.isNotEmpty(result.banner)) {

                            // A new list holding the response's banners is given to the image
                            // loader and both listeners, so they all index the same items.
                            ArrayList<DynamicResponse.Banner> bannerList = new ArrayList<>();
                            bannerList.addAll(result.banner);
                            // Removing the old views before inflating a fresh banner layout keeps
                            // repeated reloads from stacking carousels in the card.
                            card_banner.removeAllViews();
                            View layout = View.inflate(getActivity(), R.layout.layout_banner, null);
                            Banner banner_header = layout.findViewById(R.id.banner_header);
                            card_banner.addView(layout);
                            banner_header.setBannerStyle(1)
                                    .setIndicatorGravity(8)
                                    .setImageLoader(new LoverBannerImageLoader(LoverRoomFragment.this))
                                    .setImages(bannerList)
                                    .start();
                            banner_header.setOnBannerListener(new LoverRoomBannerClickListener(LoverRoomFragment.this, bannerList));
                            banner_header.setOnPageChangeListener(new LoverRoomBannerPageListener(LoverRoomFragment.this, bannerList));
                            card_banner.setVisibility(View.VISIBLE);
                        } else {
                            card_banner.setVisibility(View.GONE);
                        }
                    }

                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {

                    }
                });
    }

    /**
     * Records the refresh time and issues the header and room-list requests side by side.
     * loadRoomList uses the current pageIndex, which every caller sets to 0 first.
     */
    @SuppressLint("CheckResult")
    private void refreshRoomList(int mode) {
        // The loading state appears only when nothing is shown and the mode is not 1. A swipe
        // reload relies on the refresh spinner, and a non-empty list stays visible while
        // reloading.
        if (!ListUtil.isEmpty(rooms)) {
        } else {
            if (mode != 1) {
                refreshHelper.showLoading();
            }
        }
        lastRefreshTime = System.currentTimeMillis();
        loadDynamicBanners();
        loadRoomList(pageIndex, mode);
    }

    /**
     * Modes 1 and 2 clear rooms and re-register the load-more listener. Mode 3 appends only rooms
     * that contains, through Room.equals, does not find, so with 20 rooms shown a page of 20 that
     * repeats 3 of them appends 17.
     */
    @SuppressLint("CheckResult")
    private void loadRoomList(int pageIndex, int mode) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("action", "roomRecommend");
        map.put("index", pageIndex);
        map.put("size", 20);
        ApiHelper.getApiService().getRoomList(map)
                .compose(ResponseTransformer.handleResult())
                .compose(TheadHelper.applySchedulers())
                .subscribe(new Consumer<RoomCenterResponse>() {
                    @Override
                    public void accept(RoomCenterResponse result) {
                        if (mode == 1 || mode == 2) {
                            mAdapter.setOnLoadMoreListener(LoverRoomFragment.this);
                            rooms.clear();
                        }
                        ArrayList<RoomCenterResponse.Room> insertItem = new ArrayList<>();
                        // On an empty list the whole page becomes the data through setNewData.
                        // insertItem then stays empty, so a mode-3 addData below adds nothing
                        // more.
                        if (rooms.size() != 0) {
                            for (int i = 0; i < result.infos.size(); i++) {
                                RoomCenterResponse.Room item = result.infos.get(i);
                                if (rooms.contains(item)) {
                                } else {
                                    insertItem.add(item);
                                }
                            }
                        } else {
                            rooms.addAll(result.infos);
                            mAdapter.setNewData(rooms);
                            exposureHelper.scheduleRefresh();
                        }

                        refreshHelper.showContent();
                        refreshLayout.setRefreshing(false);
                        // Only mode 3 appends the filtered items; modes 1 and 2 already filled the
                        // cleared list above.
                        if (mode != 3) {
                        } else {
                            mAdapter.addData(insertItem);
                        }

                        // Writes the field, not the parameter of the same name, so the next
                        // load-more continues from the index the server returned.
                        LoverRoomFragment.this.pageIndex = result.index;
                        // remain equal to 1 keeps load-more open; any other value ends it.
                        if (result.remain != 1) {
                            finishLoadMore(1);
                        } else {
                            finishLoadMore(0);
                        }
                        if (ListUtil.isEmpty(rooms)) {
                            emptyView.setVisibility(View.VISIBLE);
                        } else {
                            emptyView.setVisibility(View.GONE);
                        }
                    }

                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        // A failure with an empty list switches to the retry state, while rooms
                        // already shown stay; only a failed load-more marks the footer as failed.
                        if (ListUtil.isEmpty(rooms)) {
                            refreshHelper.showEmpty();
                        }
                        emptyView.setVisibility(View.GONE);
                        refreshLayout.setRefreshing(false);
                        // mode 1 refresh     2 first load     3 load more
                        if (mode == 1) {
                        } else if (mode != 3) {
                        } else {
                            finishLoadMore(2);
                        }
                    }
                });

    }

    /**
     * Each requestEach Observable prompts when subscribed, and a flatMap reaches the next one only
     * after a granted result, so camera, audio and location are asked one at a time. Camera and
     * audio results are reported through handlePermissionResult inside the chain. The location
     * result reaches LoverRoomPermissionObserver, which reports it and opens room creation.
     */
    private void requestCreateRoomPermissions() {
        RxPermissions rxPermissions = new RxPermissions(this);
        Observable<Permission> cameraPermission = rxPermissions.requestEach(Manifest.permission.CAMERA);
        Observable<Permission> audioPermission = rxPermissions.requestEach(Manifest.permission.RECORD_AUDIO);
        Observable<Permission> locationPermission = rxPermissions.requestEach(Manifest.permission.ACCESS_FINE_LOCATION);
        Observable<Permission> allPermissions = cameraPermission
                .flatMap(new Function<Permission, ObservableSource<Permission>>() {
                    @Override
                    public ObservableSource<Permission> apply(Permission permission) throws Exception {
                        handlePermissionResult(permission);
                        return permission.granted ? audioPermission : null;
                    }
                })
                .flatMap(new Function<Permission, ObservableSource<Permission>>() {
                    @Override
                    public ObservableSource<Permission> apply(Permission permission) throws Exception {
                        handlePermissionResult(permission);
                        return permission.granted ? locationPermission : null;
                    }
                });

        allPermissions.subscribe(new LoverRoomPermissionObserver(this));

    }

    /**
     * If a denied permission can still show a rationale, a toast asks the user to enable it. If
     * not, as when the user chose not to be asked again, camera and audio get the same toast and
     * location goes to HnPermissionUtil with empty callbacks. Granted results and other permission
     * names do nothing.
     */
    public void handlePermissionResult(Permission permission) {
        if (permission.granted) {
        } else if (permission.shouldShowRequestPermissionRationale) {
            if (Manifest.permission.CAMERA.equals(permission.name)) {
                ToastUtil.show("请打开相机权限");
            } else if (Manifest.permission.RECORD_AUDIO.equals(permission.name)) {
                ToastUtil.show("请打开录音权限");
            } else if (Manifest.permission.ACCESS_FINE_LOCATION.equals(permission.name)) {
                ToastUtil.show("请打开定位权限");
            } else {
            }
        } else {
            if (Manifest.permission.ACCESS_FINE_LOCATION.equals(permission.name)) {
                HnPermissionUtil.Companion.requestLocationPermission(1, getActivity(), new HnPermissionUtil.LocationListener2() {
                    @Override
                    public void onLocation(@Nullable LocationResponse info) {

                    }

                    @Override
                    public void onFailed() {
                    }
                });
            } else if (Manifest.permission.CAMERA.equals(permission.name)) {
                ToastUtil.show("请打开相机权限");
            } else if (Manifest.permission.RECORD_AUDIO.equals(permission.name)) {
                ToastUtil.show("请打开录音权限");
            } else {
            }
        }
    }

    // 首页动态模块
    private void initHeaderView() {
        // Builds the header once and keeps references to its dynamic view and banner card so
        // loadDynamicBanners can fill or hide them on each reload.
        headerView = View.inflate(getActivity(), R.layout.hongniang_match_dynamic_list_item, null);
        item_matchView = headerView.findViewById(R.id.item_matchView);
        card_banner = headerView.findViewById(R.id.card_banner);
        item_matchView.setOnItemClickListener(new MatchDynamicHomeView.MatchItemClickListener() {
            @Override
            public void onItemClick(String actionType, String url, String id) {
                if (SingleClickUtil.isFastClick()) {
                    return;
                }
                if (getActivity() == null) {

                } else {
                    RoomNavigator.holder.enterRoom(getActivity(), actionType, url, "from_xqdongtai", id);
                }
                // The tap is logged even when there is no activity to open the room from.
                LogEventUtils.logEventWithInner("c_xiangqin_photo", "p_room_xq_photo");
            }
        });
        // The header sits above the grid as the adapter's header view and is never an entry of
        // rooms.
        mAdapter.addHeaderView(headerView);
    }

    /**
     * Scrolls to the top, shows the spinner and runs a swipe-style reload; before the views exist
     * it does nothing.
     */
    public void refreshToTop() {
        if (recyclerView == null) {

        } else {
            recyclerView.scrollToPosition(0);
            refreshLayout.setRefreshing(true);
            onRefresh();
        }
    }

    @Override
    public void onLoadMoreRequested() {
        // A failed load leaves pageIndex unchanged, so the next request asks for the same page
        // again.
        loadRoomList(pageIndex, 3);
    }

    @Override
    public void onRefresh() {
        pageIndex = 0;
        refreshRoomList(1);

    }

    /**
     * While RecyclerView is computing a layout it does not allow adapter changes, so the call
     * re-posts itself every 500 ms until the layout pass is over.
     */
    public void finishLoadMore(final int state) {
        if (!recyclerView.isComputingLayout()) {
            switch (state) {
                case 0: // 有数据
                    mAdapter.loadMoreComplete();
                    break;
                case 1: // 没数据了
                    mAdapter.loadMoreEnd();
                    break;
                case 2: // 网络错误
                    mAdapter.loadMoreFail();
                    break;
            }
        } else {
            recyclerView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    finishLoadMore(state);
                }
            }, 500);
        }
    }

    /**
     * Clears the exposure positions on every show, but reloads only when TimeUtil judges
     * lastRefreshTime old enough.
     */
    @Override
    protected void onTabVisible() {
        super.onTabVisible();
        visible = true;
        visitedPositions.clear();
        if (!TimeUtil.isOlderThanThreeMinutes(lastRefreshTime)) {
            return;
        }
        refreshLayout.setRefreshing(true);
        onRefresh();
        lastRefreshTime = System.currentTimeMillis();
    }

    @Override
    protected void onTabHidden() {
        super.onTabHidden();
        visible = false;
    }

    /**
     * The tab's first load uses mode 2, so the loading state shows while the list is empty.
     */
    @Override
    protected void onLazyLoad() {
        pageIndex = 0;
        refreshRoomList(2);
    }

    /**
     * Package-level static accessors expose the visibility flag, scroll offset and exposure
     * positions to other classes in the package.
     */
    static boolean isUserVisible(LoverRoomFragment fragment) {
        return fragment.visible;
    }

    static int getScrollOffset(LoverRoomFragment fragment) {
        return fragment.scrollOffset;
    }

    static ArrayList<Integer> getExposedPositions(LoverRoomFragment fragment) {
        return fragment.visitedPositions;
    }
}
