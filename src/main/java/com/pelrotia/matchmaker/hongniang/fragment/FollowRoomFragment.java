/*
 * Shows the user's followed rooms as a two-column grid under a header that holds a dating-dynamics
 * strip, a charge banner and a title. Every full reload (lazy-load hook, pull refresh, retry,
 * stale resume) sets pageIndex to 0 and calls loadRooms, which fires three independent requests:
 * dynamics, banner and one page of rooms. The request type decides the screen state: 1 is a pull
 * refresh that keeps current content, 2 shows the full-screen loading state, and 3 is load-more
 * that appends. Paging continues from the cursor the server returns, stored in pageIndex. Room
 * creation chains camera, audio and location permission requests and ends in PermissionSubscriber;
 * ScrollListener and the static accessors share scroll, visibility and exposure state with package
 * helpers.
 */
package com.pelrotia.matchmaker.hongniang.fragment;

import android.Manifest;
import android.annotation.SuppressLint;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.talvetra.framework.base.BaseTabOptionFragment;
import com.talvetra.mmutil.toast.ToastUtil;
import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.pelrotia.matchmaker.R;
import com.pelrotia.matchmaker.bean.ChargeBannerBean;
import com.pelrotia.matchmaker.bean.DynamicResponse;
import com.pelrotia.matchmaker.bean.LocationResponse;
import com.pelrotia.matchmaker.bean.MatchMakerResponse;
import com.pelrotia.matchmaker.bean.RoomCenterResponse;
import com.pelrotia.matchmaker.hongniang.adapter.FollowRoomAdapter;
import com.pelrotia.matchmaker.hongniang.dialogfragment.BaseDialogFragment;
import com.pelrotia.matchmaker.hongniang.dialogfragment.CreateRoomDialog;
import com.pelrotia.matchmaker.hongniang.utils.RoomNavigator;
import com.pelrotia.matchmaker.hongniang.view.hongniang.FollowRoomView;
import com.pelrotia.matchmaker.innergoto.constant.CollectionUtils;
import com.pelrotia.matchmaker.net.ApiHelper;
import com.pelrotia.matchmaker.net.response.ResponseTransformer;
import com.pelrotia.matchmaker.net.schedulers.TheadHelper;
import com.pelrotia.matchmaker.util.HnPermissionUtil;
import com.pelrotia.matchmaker.util.DisplayRecordUtilNew;
import com.pelrotia.matchmaker.util.ListUtil;
import com.pelrotia.matchmaker.util.LogEventUtils;
import com.pelrotia.matchmaker.util.SingleClickUtil;
import com.pelrotia.matchmaker.util.StringUtils2;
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
 * The fragment is its own click, pull-refresh and load-more listener; the load-more listener is
 * attached to the adapter only when a type 1 or 2 room response arrives.
 */
public class FollowRoomFragment extends BaseTabOptionFragment implements View.OnClickListener,
        SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {

    /**
     * Used both as the room page size and as the size of the dynamics request.
     */
    private static final int PAGE_SIZE = 20;

    /**
     * State codes for finishLoadMore, mapped to the adapter's loadMoreComplete, loadMoreEnd and
     * loadMoreFail.
     */
    private static final int FINISH_LOAD_MORE_COMPLETE = 0;
    private static final int FINISH_LOAD_MORE_END = 1;
    private static final int FINISH_LOAD_MORE_FAILED = 2;

    private RecyclerView recyclerView;
    private SwipeRefreshLayout refreshLayout;
    private TextView titleView;
    private StateLayoutManager refreshHelper;

    private FollowRoomAdapter adapter;
    private GridLayoutManager layoutManager;

    /**
     * Not a page counter: each successful room response overwrites it with the server's index, and
     * every full reload sets it back to 0.
     */
    private int pageIndex;
    /**
     * Makes the p_room_finish event fire at most once, on the first dynamics response that carries
     * a non-null infos list.
     */
    private boolean firstLoad = true;
    /**
     * The same list instance is handed to the adapter and to DisplayRecordUtilNew, so clearing or
     * adding here changes what both of them see.
     */
    private ArrayList<RoomCenterResponse.Room> rooms;
    private DisplayRecordUtilNew displayRecordUtil;
    private FollowRoomView matchView;
    private FrameLayout bannerContainer;
    private View headerView;
    private View emptyView;

    /**
     * Set at construction, so a resume within three minutes of creation does not trigger a
     * refresh; loadRooms updates it on every load.
     */
    private long lastRefreshTime = System.currentTimeMillis();
    private Disposable timerDisposable;
    private String pageTag;

    boolean resumed;

    /**
     * Cleared on every resume and exposed through getExposedPositions.
     */
    ArrayList<Integer> exposedPositions = new ArrayList<>();

    /**
     * Lowered by each downward scroll delta in ScrollListener; nothing in this class resets it.
     */
    int scrollOffset = 0;

    @Override
    protected int getLayoutId() { return R.layout.higame_layout_fragment_room_lover; }

    @Override
    protected void initView(View view) {
        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.refresh_room_center);
        recyclerView = (RecyclerView) findViewById(R.id.rv_list_home);

        // Retry restarts from the first page with type 2 so the full-screen loading state shows
        // again while the request runs.
        refreshHelper = new StateLayoutManager(refreshLayout, new StateLayoutManager.RetryCallback() {
            @Override
            public void onRetry() {
                pageIndex = 0;
                loadRooms(2);
            }
        });
        refreshHelper.showLoading();

        emptyView = findViewById(R.id.tv_page_empty_for_room);

        refreshLayout.setColorSchemeResources(R.color.higame_colorAccent);

        layoutManager = new GridLayoutManager(getActivity(), 2);
        recyclerView.setLayoutManager(layoutManager);

        rooms = new ArrayList<>();

        adapter = new FollowRoomAdapter(rooms);
        adapter.setSpanSizeLookup(new BaseQuickAdapter.SpanSizeLookup() {
            // Cards of item type 0 take one of the two grid columns; any other type spans the
            // whole row.
            @Override
            public int getSpanSize(GridLayoutManager gridLayoutManager, int position) {
                if (rooms.get(position).getItemType() == 0) {
                    return 1;
                }
                return 2;
            }

        });
        CustomLoadMoreView customLoadMoreView = new CustomLoadMoreView();
        adapter.setLoadMoreView(customLoadMoreView);
        recyclerView.setAdapter(adapter);
        initHeaderView();
        refreshLayout.setOnRefreshListener(this);

        adapter.setOnItemClickListener((quickAdapter, view1, i) -> {
            // Fast repeat clicks and positions past the end of the list are ignored.
            if (SingleClickUtil.isFastClick()) return;
            if (rooms.size() <= i) {
                return;
            }
            LogEventUtils.logEventSimple("c_room_hot_roomlist");
            if (getActivity() != null) {
                // A missing or empty roomMode falls back to "maker" before entering the room.
                String roomMode = !StringUtils2.isNotEmpty(rooms.get(i).roomMode)
                        ? "maker" : rooms.get(i).roomMode;
                // The position tag is built from "10-index", so a click at position 3 sends
                // "10-3"; the same tag is used in the click record below.
                RoomNavigator.holder.enterRoom(getActivity(), rooms.get(i).roomid, roomMode, "from_room_hot", "10-index".replace("index", "" + i));
            }

            LogEventUtils.logClickRecord(rooms.get(i).logInfo, "10-index".replace("index", "" + i), 4);

            LogEventUtils.logRoomTab("room_list_page_card_click", "follow", "", rooms.get(i).owner);
        });
        recyclerView.addOnScrollListener(new ScrollListener(this));

        // Records card exposure for the shared rooms list under the "follow" tag, driven by its
        // own scroll listener.
        displayRecordUtil = new DisplayRecordUtilNew(recyclerView, rooms, null, "follow");
        displayRecordUtil.registerScrollListener();
    }

    private boolean isMatchMaker = false;

    /**
     * After one positive check the cached isMatchMaker flag skips the network call and goes
     * straight to permissions. makerFlag 1 marks a matchmaker; any other value opens
     * CreateRoomDialog with the url from the response. The progress dialog is dismissed on success
     * and on error.
     */
    @SuppressLint("CheckResult")
    private void checkMatchMakerStatus() {
        if (SingleClickUtil.isFastClick()) return;
        LogEventUtils.logEventSimple("cr001");

        if (isMatchMaker){
            requestPermissions();
        } else {
            ProgressUtils.show(getActivity());
            ApiHelper.getApiService().checkMatchMaker("checkMatchMaker")
                    .compose(ResponseTransformer.handleResult())
                    .compose(TheadHelper.applySchedulers())
                    .subscribe(new Consumer<MatchMakerResponse>() {
                        @Override
                        public void accept(MatchMakerResponse matchMakerResponse) throws Exception {
                            if (matchMakerResponse == null){

                            } else if (matchMakerResponse.makerFlag == 1){
                                isMatchMaker = true;
                                requestPermissions();
                            } else {
                                isMatchMaker = false;
                                BaseDialogFragment matchMakerTipDialog = new CreateRoomDialog(matchMakerResponse.url);
                                matchMakerTipDialog.show(getActivity().getSupportFragmentManager());
                            }
                            ProgressUtils.dismiss();
                        }
                    }, new Consumer() {
                        @Override
                        public void accept(Object o) throws Exception {
                            ProgressUtils.dismiss();
                        }
                    });
        }
    }

    @Override
    public void onClick(View v) {
        v.getId();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        cancelRefreshTimer();
    }

    /**
     * Disposes any still-active timer first so only one runs at a time. The interval emits first
     * after 10 minutes and then every 10 minutes, each time reloading the first page as a pull
     * refresh (type 1); errors are ignored.
     */
    @SuppressLint("CheckResult")
    private void startRefreshTimer() {
        if (timerDisposable == null) {
        } else if (timerDisposable.isDisposed()) {
        } else {
            timerDisposable.dispose();
        }

        timerDisposable = Observable.interval(10, TimeUnit.MINUTES)
                .compose(TheadHelper.applySchedulers())
                .subscribe((Consumer<Long>) aLong -> {
                    pageIndex = 0;
                    loadRooms(1);
                }, throwable -> {});

    }

    /**
     * Stops the periodic reload if one is active; called from onDestroy.
     */
    private void cancelRefreshTimer() {
        if (timerDisposable == null) {
        } else if (timerDisposable.isDisposed()) {
        } else {
            timerDisposable.dispose();
        }
    }

    @Override
    public void onRefresh() {
        // Type 1 keeps the current cards on screen and relies on the swipe spinner instead of the
        // loading state.
        pageIndex = 0;
        loadRooms(1);
    }

    @Override
    protected void onLazyLoad() {
        pageIndex = 0;
        loadRooms(2);
    }

    @Override
    protected void onFragmentPause() {
        super.onFragmentPause();
        resumed = false;
    }

    @Override
    protected void onFragmentResume() {
        super.onFragmentResume();
        resumed = true;
        exposedPositions.clear();

        // Refreshes only when the last load started more than three minutes ago; the spinner is
        // shown by hand because this refresh does not come from a swipe.
        if (TimeUtil.isOlderThanThreeMinutes(lastRefreshTime)) {
            refreshLayout.setRefreshing(true);
            onRefresh();
            lastRefreshTime = System.currentTimeMillis();
        }
    }

    private void initHeaderView() {
        // Inflated once and added as the adapter's header, so it stays above the room cards and
        // survives setNewData.
        headerView = View.inflate(getActivity(), R.layout.hongniang_follow_room_list_item, null);
        matchView = headerView.findViewById(R.id.item_matchView);
        bannerContainer = headerView.findViewById(R.id.card_banner);
        titleView = headerView.findViewById(R.id.text_title);
        // Header dynamics items enter their room with the page tag supplied by FollowRoomView
        // rather than a list position.
        matchView.setOnItemClickListener(new FollowRoomView.FollowItemClickListener() {
            @Override
            public void onItemClick(String roomId, String roomMode, String pageTag) {
                if (SingleClickUtil.isFastClick()) return;
                if (getActivity() != null) {
                    RoomNavigator.holder.enterRoom(getActivity(), roomId, roomMode, "from_room_hot", pageTag);
                }
                LogEventUtils.logEventWithInner("c_xiangqin_photo", "p_room_xq_photo");
            }
        });
        adapter.addHeaderView(headerView);
    }

    public void scrollToTopAndRefresh() {
        // The view may not be created yet, in which case there is nothing to scroll or refresh.
        if (null == recyclerView) {
            return;
        }
        recyclerView.scrollToPosition(0);
        refreshLayout.setRefreshing(true);
        onRefresh();
    }

    /**
     * If the RecyclerView is in the middle of a layout pass, the call is posted again every 500 ms
     * until the pass is over, because changing the load-more footer during layout is not allowed.
     * Unknown state values do nothing.
     */
    public void finishLoadMore(int state) {
        // RecyclerView 正在计算布局时延后处理
        if (recyclerView.isComputingLayout()) {
            recyclerView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    finishLoadMore(state);
                }
            }, 500L);
            return;
        }
        switch (state) {
            case FINISH_LOAD_MORE_COMPLETE:
                adapter.loadMoreComplete();
                break;
            case FINISH_LOAD_MORE_END:
                adapter.loadMoreEnd();
                break;
            case FINISH_LOAD_MORE_FAILED:
                adapter.loadMoreFail();
                break;
        }
    }

    /**
     * 加载列表，默认分页
     */
    @SuppressLint("CheckResult")
    private void loadRooms(int requestType) {
        // The full-screen loading state appears only when no cards are shown and the request is
        // not a pull refresh, which already shows the swipe spinner.
        if (ListUtil.isEmpty(rooms)) {
            if (requestType != 1) {
                refreshHelper.showLoading();
            }
        }
        // Stamped when the requests start rather than when they finish, so the three-minute resume
        // check counts from here.
        lastRefreshTime = System.currentTimeMillis();
        // The three requests complete independently; only the room list drives the content, empty
        // and retry states.
        loadRoomDynamics();
        loadBanner();
        requestRoomList(pageIndex, requestType);
    }

    private void loadBanner() {
        // Fetches banner slot 17; errors are only printed, so a failure leaves the previous banner
        // as it was.
        ApiHelper.getApiService().getChargeBannerInfo(17)
                .compose(ResponseTransformer.handleResult())
                .compose(TheadHelper.applySchedulers())
                .subscribe((Consumer<ChargeBannerBean>) data -> {
                    // The response can arrive after the header or the activity is gone, so both
                    // are checked before touching views.
                    if (bannerContainer == null) {
                        return;
                    }
                    if (getActivity() == null ) {
                        return;
                    }
                    // No response or an empty banner list hides the whole banner slot.
                    if(data == null || CollectionUtils.isListEmpty(data.getBannerConf())){
                        bannerContainer.setVisibility(View.GONE);
                        return;
                    }
                    // Old banner views are removed first so repeated reloads do not stack banners.
                    bannerContainer.removeAllViews();
                    View bannerContainerView = View.inflate(getActivity(), R.layout.layout_banner, null);
                    Banner banner = bannerContainerView.findViewById(R.id.banner_header);
                    bannerContainer.addView(bannerContainerView);
                    banner.setBannerStyle(1)
                            .setIndicatorGravity(8)
                            .setImageLoader(new FollowRoomBannerImageLoader(this))
                            .setImages(data.getBannerConf())
                            .start();
                    banner.setOnBannerListener(new FollowRoomChargeBannerClickListener(this, data))
                            .setOnPageChangeListener(new FollowRoomPageChangeListener(this));
                    bannerContainer.setVisibility(View.VISIBLE);
                }, Throwable::printStackTrace);
    }

    @SuppressLint("CheckResult")
    private void loadRoomDynamics() {
        // Called with the same fixed arguments on every load, so the dynamics strip is not paged
        // here.
        ApiHelper.getApiService().getDynamic("datingDynamics", 17, 0, PAGE_SIZE)
                .compose(ResponseTransformer.handleResult())
                .compose(TheadHelper.applySchedulers())
                .subscribe(new Consumer<DynamicResponse>() {
                    @Override
                    public void accept(DynamicResponse dynamicResponse) throws Exception {
                        // Logs the room count once, on the first response that has a non-null
                        // infos list.
                        if (dynamicResponse == null) {
                        } else if (dynamicResponse.infos == null) {
                        } else if (!firstLoad) {
                        } else {
                            LogEventUtils.logEventWithRoomCount("p_room_finish", "" + dynamicResponse.infos.size());
                            firstLoad = false;
                        }

                        // Hides the strip when the response or its list is empty; otherwise binds
                        // the items with the server's index and remain values.
                        if (dynamicResponse == null) {
                            matchView.setVisibility(View.GONE);
                        } else if (!ListUtil.isNotEmpty(dynamicResponse.infos)) {
                            matchView.setVisibility(View.GONE);
                        } else {
                            matchView.bindItems(dynamicResponse.infos, dynamicResponse.index, dynamicResponse.remain, false, false);
                            matchView.setVisibility(View.VISIBLE);
                        }
                    }
                }, new Consumer<Throwable>() {
                    // Errors are ignored, so the strip keeps whatever it showed before.
                    @Override
                    public void accept(Throwable throwable) throws Exception {

                    }
                });
    }

    @SuppressLint("CheckResult")
    private void requestRoomList(final int index, final int requestType) {
        HashMap<String, Object> hashMap = new HashMap<>();
        // index is the cursor from the previous response, or 0 after a reload.
        hashMap.put("index", index);
        hashMap.put("size", PAGE_SIZE);

        ApiHelper.getApiService().getRoomFollowList(hashMap)
                .compose(ResponseTransformer.handleResult())
                .compose(TheadHelper.applySchedulers())
                .subscribe(new Consumer<RoomCenterResponse>() {
                    @Override
                    public void accept(RoomCenterResponse data) throws Exception {
                        // Types 1 and 2 start over: the list is cleared and the load-more listener
                        // attached; type 3 keeps the existing cards.
                        switch (requestType) {
                            case 1:
                            case 2:
                                adapter.setOnLoadMoreListener(FollowRoomFragment.this);
                                rooms.clear();
                        }
                        ArrayList<RoomCenterResponse.Room> list = new ArrayList<>();
                        // With an empty list only rooms of item type 0 are kept and the adapter
                        // gets the list again, which also resets exposure records. Otherwise
                        // incoming rooms already in the list by equals are skipped and the
                        // remaining type 0 rooms are collected.
                        if (rooms.size() == 0) {
                            for (RoomCenterResponse.Room room : data.infos) {
                                if (room.getItemType() == 0) {
                                    list.add(room);
                                }
                            }
                            rooms.addAll(list);
                            adapter.setNewData(rooms);
                            displayRecordUtil.resetAndRefresh();
                        } else {
                            for (int i = 0; i < data.infos.size(); i++) {
                                RoomCenterResponse.Room room = data.infos.get(i);
                                if (rooms.contains(room)) {
                                    continue;
                                } else if (room.getItemType() == 0) {
                                    list.add(room);
                                }
                            }
                        }
                        refreshHelper.showContent();
                        refreshLayout.setRefreshing(false);
                        // Only load-more requests append the collected rooms.
                        if (requestType == 3) {
                            adapter.addData(list);
                        }
                        // remain equal to 1 means more pages follow; any other value, such as 0,
                        // ends load-more so the footer stops asking.
                        pageIndex = data.index;
                        if (data.remain != 1) {
                            finishLoadMore(FINISH_LOAD_MORE_END);
                        } else {
                            finishLoadMore(FINISH_LOAD_MORE_COMPLETE);
                        }
                        // The header title shows only when there are cards; the empty view takes
                        // its place otherwise.
                        if (ListUtil.isEmpty(rooms)) {
                            titleView.setVisibility(View.GONE);
                            emptyView.setVisibility(View.VISIBLE);
                        } else {
                            titleView.setVisibility(View.VISIBLE);
                            emptyView.setVisibility(View.GONE);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // The retry screen replaces the list only when nothing is shown; existing
                        // cards stay.
                        if (ListUtil.isEmpty(rooms)) {
                            refreshHelper.showRetry();
                        }
                        emptyView.setVisibility(View.GONE);
                        refreshLayout.setRefreshing(false);
                        // Only a failed load-more marks the footer as failed; a failed reload just
                        // stops the spinner.
                        switch (requestType) {
                            case 1:
                            case 2:
                                break;
                            case 3:
                                finishLoadMore(FINISH_LOAD_MORE_FAILED);
                                break;
                        }
                    }
                });
    }

    @Override
    public void onLoadMoreRequested() {
        // Asks for the page after the cursor stored from the last successful response.
        requestRoomList(pageIndex, 3);
    }

    /**
     * 创建房间前先检查是否被授予 CAMERA 、RECORD_AUDIO、ACCESS_FINE_LOCATION 权限，没有则弹窗申请
     */
    private void requestPermissions() {
        // Each flatMap first handles the previous permission result and continues only if it was
        // granted; a denial returns an empty observable, so the later permissions are never
        // requested. The location result reaches PermissionSubscriber, which handles it again and
        // opens the create-room screen when granted.
        RxPermissions rxPermissions = new RxPermissions(this);
        Observable<Permission> cameraObservable = rxPermissions.requestEach(Manifest.permission.CAMERA);
        Observable<Permission> audioObservable = rxPermissions.requestEach(Manifest.permission.RECORD_AUDIO);
        Observable<Permission> locationObservable = rxPermissions.requestEach(Manifest.permission.ACCESS_FINE_LOCATION);

        cameraObservable.flatMap(new Function<Permission, ObservableSource<Permission>>() {
            @Override
            public ObservableSource<Permission> apply(Permission permission) throws Exception {
                handlePermissionResult(permission);
                return permission.granted ? audioObservable : Observable.<Permission>empty();
            }
        }).flatMap(new Function<Permission, ObservableSource<Permission>>() {
            @Override
            public ObservableSource<Permission> apply(Permission permission) throws Exception {
                handlePermissionResult(permission);
                return permission.granted ? locationObservable : Observable.<Permission>empty();
            }
        }).subscribe(new PermissionSubscriber(this));
    }

    /**
     * A granted permission needs nothing. A denial that may still show a rationale gets a toast
     * asking the user to turn that permission on. A permanent denial of location is passed to
     * HnPermissionUtil with callbacks that do nothing, while permanent camera or audio denials get
     * the same toast.
     */
    public void handlePermissionResult(Permission permission) {
        if (permission.granted) {
//        已授权
            return;
        } else if (permission.shouldShowRequestPermissionRationale) {
//        拒绝申请权限
            if (Manifest.permission.CAMERA.equals(permission.name)) {
                ToastUtil.show("请打开相机权限");
            } else if (Manifest.permission.RECORD_AUDIO.equals(permission.name)) {
                ToastUtil.show("请打开录音权限");
            } else if (Manifest.permission.ACCESS_FINE_LOCATION.equals(permission.name)) {
                ToastUtil.show("请打开定位权限");
            }
        } else if (Manifest.permission.ACCESS_FINE_LOCATION.equals(permission.name)) {
            HnPermissionUtil.Companion.requestLocationPermission(1, getActivity(), new HnPermissionUtil.LocationListener2() {
                @Override
                public void onLocation(@Nullable LocationResponse data) {
                }

                @Override
                public void onFailed() {
                }
            });
        } else if (Manifest.permission.CAMERA.equals(permission.name)) {
            ToastUtil.show("请打开相机权限");
        } else if (Manifest.permission.RECORD_AUDIO.equals(permission.name)) {
            ToastUtil.show("请打开录音权限");
        }
    }

    /**
     * Package-private static accessors that expose resumed, scrollOffset and exposedPositions to
     * helper classes in this package.
     */
    static boolean isUserVisible(FollowRoomFragment fragment) {
        return fragment.resumed;
    }

    static int getScrollOffset(FollowRoomFragment fragment) {
        return fragment.scrollOffset;
    }

    static ArrayList<Integer> getExposedPositions(FollowRoomFragment fragment) {
        return fragment.exposedPositions;
    }
}
