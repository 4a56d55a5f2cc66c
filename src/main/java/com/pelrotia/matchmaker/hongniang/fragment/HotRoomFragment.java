/*
 * Shows hot rooms in a two-column grid under a header that holds a match view and a banner, and
 * keeps the list current through first load, retry, pull-to-refresh, load-more, a stale check on
 * resume and a ten-minute timer started by startRefreshTimer. Every list load ends in
 * requestRoomList, whose type picks the behaviour: 1 and 2 replace the list with one page, while 3
 * appends the next page minus rooms already shown. The index returned by the server is kept in
 * pageIndex and sent with the next load-more, and the remain flag decides whether the adapter
 * keeps offering more. The rooms list is cleared and refilled, never reassigned after initViews.
 * Creating a room first checks matchmaker status with the server, then asks for camera, audio and
 * location in turn.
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
import com.pelrotia.matchmaker.bean.LocationResponse;
import com.pelrotia.matchmaker.bean.RoomCenterResponse;
import com.pelrotia.matchmaker.hongniang.adapter.HotRoomAdapter;
import com.pelrotia.matchmaker.hongniang.dialogfragment.CreateRoomDialog;
import com.pelrotia.matchmaker.hongniang.utils.RoomNavigator;
import com.pelrotia.matchmaker.hongniang.view.hongniang.MatchDynamicHomeView;
import com.pelrotia.matchmaker.innergoto.constant.CollectionUtils;
import com.pelrotia.matchmaker.net.ApiHelper;
import com.pelrotia.matchmaker.net.response.ResponseTransformer;
import com.pelrotia.matchmaker.net.schedulers.TheadHelper;
import com.pelrotia.matchmaker.util.DisplayRecordUtilNew;
import com.pelrotia.matchmaker.util.HnPermissionUtil;
import com.pelrotia.matchmaker.util.ListUtil;
import com.pelrotia.matchmaker.util.SingleClickUtil;
import com.pelrotia.matchmaker.util.StatsReporter;
import com.pelrotia.matchmaker.util.StringUtils;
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

/**
 * 热门房间
 */
public class HotRoomFragment extends BaseTabOptionFragment implements View.OnClickListener, SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {

    /**
     * Sent as "size" with every hot-room request.
     */
    private static final int PAGE_SIZE = 20;

    /**
     * Emptied each time the fragment resumes.
     */
    ArrayList<Integer> pendingIds = new ArrayList<>();
    /**
     * Running sum of negated vertical scroll deltas, updated by HotRoomScrollListener; scrolling
     * down 300 px from rest leaves it at -300.
     */
    int scrollDistance = 0;
    /**
     * Set once any list request succeeds; nothing here resets it.
     */
    boolean initApiSuccess;
    /**
     * True between onFragmentResume and onFragmentPause.
     */
    boolean visible;

    private SwipeRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private StateLayoutManager refreshController;
    private View emptyView;
    private HotRoomAdapter adapter;
    /**
     * The impression tracker is handed this list object, and the span lookup and click handler
     * index into it by adapter position, so it is changed in place.
     */
    private ArrayList<RoomCenterResponse.Room> rooms;
    private GridLayoutManager layoutManager;
    private View headerView;
    private MatchDynamicHomeView matchView;
    private FrameLayout bannerContainer;
    /**
     * Records which cards are displayed, over the same rooms list, under the "hot" tag.
     */
    private DisplayRecordUtilNew impressionTracker;

    /**
     * Paging cursor: set from result.index after each successful load and reset to 0 before every
     * full refresh.
     */
    private int pageIndex;
    /**
     * Caches a positive matchmaker check so later create-room taps skip the server call.
     */
    private boolean isMatchMaker = false;
    private Disposable timerDisposable;
    /**
     * Starts at construction time, so a resume soon after creation does not trigger an extra
     * refresh.
     */
    private long lastRefreshTime = System.currentTimeMillis();

    @Override
    protected int getLayout() {
        return R.layout.higame_layout_fragment_room_lover;
    }


    @Override
    protected void initViews(View view) {
        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.refresh_room_center);
        recyclerView = (RecyclerView) findViewById(R.id.rv_list_home);
        // Retry reloads from the first page as an initial load (type 2).
        refreshController = new StateLayoutManager(refreshLayout, new StateLayoutManager.RetryCallback() {
            @Override
            public void onRetry() {
                pageIndex = 0;
                refreshRooms(2);
            }
        });
        // The loading state stays until the first response calls showContent or showRetry.
        refreshController.showLoading();
        emptyView = findViewById(R.id.tv_page_empty_for_room);

        refreshLayout.setColorSchemeResources(R.color.higame_colorAccent);
        layoutManager = new GridLayoutManager(getActivity(), 2);
        recyclerView.setLayoutManager(layoutManager);

        rooms = new ArrayList<>();
        adapter = new HotRoomAdapter(rooms);
        // Item type 0 rooms take one of the two columns; any other type spans the full width.
        adapter.setSpanSizeLookup(new BaseQuickAdapter.SpanSizeLookup() {
            @Override
            public int getSpanSize(GridLayoutManager gridLayoutManager, int i) {
                return rooms.get(i).getItemType() == 0 ? 1 : 2;
            }
        });
        adapter.setLoadMoreView(new CustomLoadMoreView());
        recyclerView.setAdapter(adapter);
        // Must run after the adapter exists, because it attaches the header to it.
        addMatchHeader();

        refreshLayout.setOnRefreshListener(this);

        adapter.setOnItemClickListener((baseQuickAdapter, view1, i) -> {
            // Drops rapid repeat taps and taps on positions past the current list.
            if (SingleClickUtil.isFastClick()) return;
            if (rooms.size() <= i) return;
            StatsReporter.logEventSimple("c_room_hot_roomlist");
            if (getActivity() != null) {
                // Rooms without a mode open as "maker".
                String roomMode = StringUtils.isNotEmpty(rooms.get(i).roomMode) ? rooms.get(i).roomMode : "maker";
                // The position label puts the index after "10-": tapping the fourth card (i = 3)
                // sends "10-3".
                RoomNavigator.holder.openRoom(getActivity(), rooms.get(i).roomid, roomMode, "from_room_hot", "10-index".replace("index", i + ""));
            }
            StatsReporter.logClickRecord(rooms.get(i).logInfo, "10-index".replace("index", i + ""), 4);
            StatsReporter.logRoomTab("room_list_page_card_click", "hot", "", rooms.get(i).owner);
        });

        recyclerView.addOnScrollListener(new HotRoomScrollListener(this));
        this.impressionTracker = new DisplayRecordUtilNew(this.recyclerView, this.rooms, null, "hot");
        this.impressionTracker.registerScrollListener();
    }

    @SuppressLint("CheckResult")
    private void openCreateRoom() {
        if (SingleClickUtil.isFastClick()) return;
        StatsReporter.logEventSimple("cr001");
        // A cached matchmaker goes straight to the permission chain without a server call.
        if (isMatchMaker) {
            requestPermissions();
        } else {
            // The progress dialog is dismissed in both the success and error callbacks.
            ProgressUtils.show(getActivity());
            ApiHelper.getApiService().checkMatchMaker("checkMatchMaker")
                    .compose(ResponseTransformer.handleResult())
                    .compose(TheadHelper.applySchedulers())
                    .subscribe(r -> {
                        if (r == null) {

                        } else if (r.makerFlag == 1) {
                            isMatchMaker = true;
                            requestPermissions();
                        } else {
                            isMatchMaker = false;
                            new CreateRoomDialog(r.url)
                                    .show(getActivity().getSupportFragmentManager());
                        }
                        ProgressUtils.dismiss();
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            ProgressUtils.dismiss();
                        }
                    });
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            default:
                break;
        }
    }

    @Override
    protected void onLoad() {
        // The tab's first load starts from page zero as type 2, so the full-page loading state can
        // show.
        pageIndex = 0;
        refreshRooms(2);
    }

    @SuppressLint("CheckResult")
    private void refreshRooms(int type) {
        // Type 1 (pull, resume, timer) never switches to the full-page loading state; type 2 does
        // only while no rooms are shown.
        if (ListUtil.isEmpty(rooms) && type != 1) {
            refreshController.showLoading();
        }
        // Stamped on every refresh so the resume check measures from the latest one.
        lastRefreshTime = System.currentTimeMillis();
        matchView.setVisibility(View.GONE);
        // The banner reloads with every list refresh, independently of the list result.
        loadBanner();
        // Callers set pageIndex to 0 first, so this always fetches the first page.
        requestRoomList(pageIndex, type);
    }

    @SuppressLint("CheckResult")
    private void requestRoomList(int index, int type) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("action", "hotRoomRec");
        params.put("index", index);
        params.put("size", PAGE_SIZE);
        ApiHelper.getApiService().getRoomList(params)
                .compose(ResponseTransformer.handleResult())
                .compose(TheadHelper.applySchedulers())
                .subscribe(result -> {
                    initApiSuccess = true;
                    // Full loads register load-more only after a successful response, so paging
                    // cannot start before a first page arrives.
                    if (type == 1 || type == 2) {
                        adapter.setOnLoadMoreListener(this);
                        // Cleared before the new page is added, so a full load never mixes old and
                        // new rooms.
                        rooms.clear();
                    }
                    ArrayList<RoomCenterResponse.Room> rs = new ArrayList<>();
                    // Only item type 0 rooms are kept, in both branches.
                    if (type == 1 || type == 2) {
                        for (int i = 0; i < result.infos.size(); i++) {
                            RoomCenterResponse.Room room = result.infos.get(i);
                            if (room.getItemType() == 0) {
                                rs.add(room);
                            }
                        }
                        this.rooms.addAll(rs);
                        // setNewData receives the rooms list itself, then the impression tracker
                        // restarts over it.
                        adapter.setNewData(this.rooms);
                        impressionTracker.resetAndRefresh();
                    } else {
                        for (int i = 0; i < result.infos.size(); i++) {
                            RoomCenterResponse.Room room = result.infos.get(i);
                            // Load-more drops rooms already in the list, compared with equals, so
                            // overlapping pages do not duplicate cards.
                            if (rooms.contains(room)) {
                                continue;
                            }
                            if (room.getItemType() == 0) {
                                rs.add(room);
                            }
                        }
                    }
                    refreshController.showContent();
                    refreshLayout.setRefreshing(false);

                    // Load-more appends its filtered rooms here; full loads already added theirs
                    // above.
                    if (type == 3) {
                        adapter.addData(rs);
                    }
                    // The server's index, not pageIndex + 1, becomes the cursor for the next
                    // load-more.
                    pageIndex = result.index;
                    // remain 1 means more pages exist, so load-more completes and stays active;
                    // any other value ends paging.
                    if (result.remain != 1) {
                        setLoadMoreState(1);
                    } else {
                        setLoadMoreState(0);
                    }
                    // The empty view follows the list after the update, so an empty first page
                    // shows it.
                    if (ListUtil.isEmpty(rooms)) {
                        emptyView.setVisibility(View.VISIBLE);
                    } else {
                        emptyView.setVisibility(View.GONE);
                    }
                }, throwable -> {
                    // The retry page replaces the screen only when nothing is shown; a failed
                    // load-more marks the footer as failed instead.
                    if (ListUtil.isEmpty(rooms)) {
                        refreshController.showRetry();
                    }
                    emptyView.setVisibility(View.GONE);
                    refreshLayout.setRefreshing(false);
                    if (type == 1) {

                    }  else if (type == 3) {
                        setLoadMoreState(2);
                    }
                });

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the refresh timer so it cannot reload views after the fragment is destroyed.
        disposeTimer();
    }

    @SuppressLint("CheckResult")
    private void requestPermissions() {
        RxPermissions rxPermissions = new RxPermissions(this);
        // Requested one after another: audio only if camera is granted, location only if audio is
        // granted; a denial ends the chain with Observable.empty().
        Observable<Permission> observableCamera = rxPermissions.requestEach(Manifest.permission.CAMERA);
        Observable<Permission> observableAudio = rxPermissions.requestEach(Manifest.permission.RECORD_AUDIO);
        Observable<Permission> observableLocation = rxPermissions.requestEach(Manifest.permission.ACCESS_FINE_LOCATION);
        observableCamera.flatMap(new Function<Permission, ObservableSource<Permission>>() {
            @Override
            public ObservableSource<Permission> apply(Permission permission) throws Exception {
                // Reports the camera result; the audio result is reported in the next step.
                handlePermissionResult(permission);
                if (permission.granted) {
                    return observableAudio;
                } else {
                    return Observable.empty();
                }
            }
        }).flatMap(new Function<Permission, ObservableSource<Permission>>() {
            @Override
            public ObservableSource<Permission> apply(Permission permission) throws Exception {
                handlePermissionResult(permission);
                if (permission.granted) {
                    return observableLocation;
                } else {
                    return Observable.empty();
                }
            }
        }).subscribe(new PermissionObserver(this));
    }

    public void handlePermissionResult(Permission permission) {
        // Granted does nothing; denied with rationale shows a toast for that permission; denied
        // without rationale hands location to HnPermissionUtil and shows a toast for camera or
        // audio.
        if (permission.granted) {
            //同意权限
        } else if (permission.shouldShowRequestPermissionRationale) {
            //拒绝权限
            if (Manifest.permission.CAMERA.equals(permission.name)){
                ToastUtil.show("请打开相机权限");
            } else if (Manifest.permission.RECORD_AUDIO.equals(permission.name)) {
                ToastUtil.show("请打开录音权限");
            } else if (Manifest.permission.ACCESS_FINE_LOCATION.equals(permission.name)) {
                ToastUtil.show("请打开定位权限");
            }
        } else {
            //点击了不再询问
            if (Manifest.permission.ACCESS_FINE_LOCATION.equals(permission.name)) {
                HnPermissionUtil.Companion.requestLocationPermission(1, getActivity(), new HnPermissionUtil.LocationListener2() {
                    @Override
                    public void onFailed() {

                    }

                    @Override
                    public void onLocation(@Nullable LocationResponse locationResponse) {

                    }
                });
            } else if (Manifest.permission.CAMERA.equals(permission.name)){
                ToastUtil.show("请打开相机权限");
            } else if (Manifest.permission.RECORD_AUDIO.equals(permission.name)) {
                ToastUtil.show("请打开录音权限");
            }
        }
    }

    private void addMatchHeader() {
        // Inflated without a parent and handed to the adapter, which places it above the first
        // room.
        headerView = View.inflate(getActivity(), R.layout.hongniang_match_dynamic_list_item, null);
        matchView = headerView.findViewById(R.id.item_matchView);
        bannerContainer = headerView.findViewById(R.id.card_banner);
        matchView.setOnItemClickListener(new MatchDynamicHomeView.MatchItemClickListener() {
            @Override
            public void onItemClick(String cId, String cType, String owner) {
                if (SingleClickUtil.isFastClick()) return;
                // Opening is skipped when detached, but the stats event is still logged.
                if (getActivity() != null)
                    RoomNavigator.holder.openRoom(getActivity(), cId, cType, "from_room_hot", owner);
                StatsReporter.logEventWithInner("c_xiangqin_photo", "p_room_xq_photo");
            }
        });
        adapter.addHeaderView(headerView);
    }

    @SuppressLint("CheckResult")
    private void startRefreshTimer() {
        // Disposes a running timer first so repeated calls never leave two timers refreshing.
        if (timerDisposable != null && !timerDisposable.isDisposed()) {
            timerDisposable.dispose();
        }
        // The first tick comes ten minutes after start, then every ten minutes; each reloads page
        // zero as a type 1 refresh.
        timerDisposable = Observable.interval(10, TimeUnit.MINUTES)
                .compose(TheadHelper.applySchedulers())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        pageIndex = 0;
                        refreshRooms(1);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {

                    }
                });
    }

    private void disposeTimer() {
        // Does nothing when no timer was started or it is already disposed.
        if (timerDisposable == null) return;
        if (timerDisposable.isDisposed()) return;
        timerDisposable.dispose();
    }

    @Override
    protected void onFragmentPause() {
        super.onFragmentPause();
        visible = false;
    }

    public void scrollToTopAndRefresh() {
        // Returns early when called before initViews has created the views.
        if (recyclerView == null) return;
        recyclerView.scrollToPosition(0);
        // Shows the swipe spinner because a type 1 refresh never shows the full-page loading
        // state.
        refreshLayout.setRefreshing(true);
        onRefresh();
    }

    @Override
    protected void onFragmentResume() {
        super.onFragmentResume();
        visible = true;
        pendingIds.clear();
        // Refreshes only when TimeUtil.isOlderThanThreeMinutes reports lastRefreshTime as stale.
        if (TimeUtil.isOlderThanThreeMinutes(lastRefreshTime)) {
            refreshLayout.setRefreshing(true);
            onRefresh();
            lastRefreshTime = System.currentTimeMillis();
        }
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh restarts from page zero and replaces the list.
        pageIndex = 0;
        refreshRooms(1);
    }

    @Override
    public void onLoadMoreRequested() {
        // Continues from the cursor the previous response stored.
        requestRoomList(pageIndex, 3);
    }

    private void loadBanner() {
        ApiHelper.getApiService()
                .getChargeBannerInfo(9)
                .compose(ResponseTransformer.handleResult())
                .compose(TheadHelper.applySchedulers())
                .subscribe(result -> {
                    // The response arrives asynchronously, so the header or activity may be gone;
                    // either case skips the update.
                    if (bannerContainer == null) return;
                    if (getActivity() == null) return;
                    // A null or empty banner config hides the banner area.
                    if (result == null || CollectionUtils.isListEmpty(result.getBannerConf())) {
                        bannerContainer.setVisibility(View.GONE);
                    } else {
                        // Old banner views are removed so each reload leaves exactly one banner.
                        bannerContainer.removeAllViews();
                        View v = View.inflate(getActivity(), R.layout.layout_banner, null);
                        Banner headBanner = v.findViewById(R.id.banner_header);
                        bannerContainer.addView(v);
                        headBanner.setBannerStyle(1).setIndicatorGravity(8).setImageLoader(new HotRoomBannerLoader(this))
                                .setImages(result.getBannerConf()).start();
                        // Click and page-change handling go to helper classes given this fragment
                        // and the result.
                        headBanner.setOnBannerListener(new HotRoomBannerClickListener(this, result))
                                .setOnPageChangeListener(new HotRoomPageChangeListener(this));
                        bannerContainer.setVisibility(View.VISIBLE);
                    }
                }, throwable -> throwable.printStackTrace());
    }

    public void setLoadMoreState(int state) {
        // Load-more updates are applied only when RecyclerView is not mid-layout; otherwise the
        // same state is retried every 500 ms until it is.
        if (!recyclerView.isComputingLayout()) {
            switch (state) {
                // 0 completes the current load-more, 1 marks the end of data, 2 marks failure;
                // other values do nothing.
                case 0:
                    adapter.loadMoreComplete();
                    break;
                case 1:
                    adapter.loadMoreEnd();
                    break;
                case 2:
                    adapter.loadMoreFail();
                    break;
                default:
                    break;

            }
        } else {
            recyclerView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    setLoadMoreState(state);
                }
            }, 500);
        }
    }
}
