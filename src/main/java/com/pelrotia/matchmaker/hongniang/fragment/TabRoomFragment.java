/*
 * Shows rooms of one type as a two-column grid with pull-to-refresh and paged load-more. initViews
 * builds the views and starts the first load. Refresh, retry, stale resume and load-more all end
 * in requestRooms, which either replaces the list or appends only rooms not already present. The
 * index the server returns becomes the next page cursor, and its remain flag decides whether
 * paging continues. Requests are kept in a CompositeDisposable that is cleared with the view.
 */
package com.pelrotia.matchmaker.hongniang.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.talvetra.framework.base.BaseTabOptionFragment;
import com.pelrotia.matchmaker.R;
import com.pelrotia.matchmaker.bean.RoomCenterResponse;
import com.pelrotia.matchmaker.hongniang.activity.CommonRoomActivity;
import com.pelrotia.matchmaker.hongniang.activity.FriendRoomActivity;
import com.pelrotia.matchmaker.hongniang.activity.FriendVideoRoomActivity;
import com.pelrotia.matchmaker.hongniang.adapter.FriendRoomAdapter;
import com.pelrotia.matchmaker.hongniang.utils.RoomNavigator;
import com.pelrotia.matchmaker.net.ApiHelper;
import com.pelrotia.matchmaker.net.response.ResponseTransformer;
import com.pelrotia.matchmaker.net.schedulers.TheadHelper;
import com.pelrotia.matchmaker.util.DisplayRecordUtilNew;
import com.pelrotia.matchmaker.util.ListUtil;
import com.pelrotia.matchmaker.util.SingleClickUtil;
import com.pelrotia.matchmaker.util.StatsReporter;
import com.pelrotia.matchmaker.util.TimeUtil;
import com.pelrotia.matchmaker.view.CustomLoadMoreView;
import com.pelrotia.matchmaker.view.statelayout.StateLayoutManager;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.HashMap;

public class TabRoomFragment extends BaseTabOptionFragment implements View.OnClickListener, SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {

    /**
     * Room category sent as the type parameter and in stats. It defaults to "0" only when
     * arguments exist but lack the key.
     */
    private String type;
    /**
     * Page cursor: reset to 0 on refresh or retry, then replaced by the server's returned index
     * rather than incremented locally.
     */
    private int pageIndex;
    private static int pageSize = 20;

    private StateLayoutManager stateController;

    private SwipeRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private GridLayoutManager layoutManager;
    private FriendRoomAdapter adapter;
    private DisplayRecordUtilNew listHelper;
    private ArrayList<RoomCenterResponse.Room> rooms;
    private ArrayList<Integer> exposedPositions = new ArrayList<>();
    private View emptyView;
    /**
     * Set at construction, so a resume within three minutes of creation does not auto-refresh.
     * refreshRooms updates it on each call.
     */
    private long lastRefreshTime = System.currentTimeMillis();

    private final CompositeDisposable disposables = new CompositeDisposable();

    @Override
    protected int getLayout() {
        return R.layout.higame_layout_fragment_room_tab;
    }

    @Override
    protected void onFragmentPause() {
        super.onFragmentPause();
    }

    @Override
    public void onDestroyView() {
        // Clearing first drops pending callbacks that would otherwise touch destroyed views.
        // clear() keeps the composite usable for requests made after the view is recreated.
        disposables.clear();
        super.onDestroyView();
    }

    @Override
    protected void onFragmentResume() {
        super.onFragmentResume();
        exposedPositions.clear();

        // Auto-refreshes when the last refresh is older than three minutes. The swipe spinner is
        // turned on first so it shows while the request runs.
        if (TimeUtil.isOlderThanThreeMinutes(lastRefreshTime)) {
            refreshLayout.setRefreshing(true);
            onRefresh();
            lastRefreshTime = System.currentTimeMillis();
        }

    }

    @Override
    protected void onLoad() {

    }

    @Override
    protected void initViews(View view) {
        Bundle args = getArguments();
        if (args != null) {
            type  = args.getString("type","0");
        }
        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.refresh_room_center);
        recyclerView = (RecyclerView) findViewById(R.id.rv_list_home);
        // Retry restarts from page 0 with loadType 2, which shows the loading state again while
        // the list is empty.
        stateController = new StateLayoutManager(refreshLayout, () -> {
            pageIndex = 0;
            refreshRooms(2);
        });
        stateController.showLoading();
        emptyView = findViewById(R.id.tv_page_empty_for_room);
        refreshLayout.setColorSchemeResources(R.color.higame_colorAccent);

        layoutManager = new GridLayoutManager(getActivity(), 2);
        recyclerView.setLayoutManager(layoutManager);
        rooms = new ArrayList<>();
        adapter = new FriendRoomAdapter(rooms);
        adapter.setLoadMoreView(new CustomLoadMoreView());
        recyclerView.setAdapter(adapter);

        refreshLayout.setOnRefreshListener(this);

        adapter.setOnItemClickListener((baseAdapter, view1, i) -> {

            if (SingleClickUtil.isFastClick()) return;

            if (rooms.size() <= i) return;

            // Each host activity type is checked on its own, so whichever one hosts the fragment
            // gets beforeEnterRoom before navigation.
            if (getActivity() instanceof FriendRoomActivity) {
                ((FriendRoomActivity) getActivity()).beforeEnterRoom();
            }

            if (getActivity() instanceof FriendVideoRoomActivity) {
                ((FriendVideoRoomActivity) getActivity()).beforeEnterRoom();
            }

            if (getActivity() instanceof CommonRoomActivity) {
                ((CommonRoomActivity) getActivity()).beforeEnterRoom();
            }

            // The source tag replaces "index" with the position, so a tap on the fourth card (i =
            // 3) yields "9-3". The click record uses the same tag.
            RoomNavigator.INSTANCE.enterRoom(getActivity(),rooms.get(i).roomid,rooms.get(i).roomMode,"p_room_pal_room","9-index".replace("index",i+""));
            StatsReporter.logClickRecord(rooms.get(i).logInfo,"9-index".replace("index",i+""),6);
            StatsReporter.logRoomTab("room_list_page_card_click", "friends",type,rooms.get(i).uid);

        });

        recyclerView.addOnScrollListener(new RoomListScrollListener(this));

        // Built with the same rooms list and re-synced through resetAndRefresh after each full
        // reload in requestRooms.
        listHelper = new DisplayRecordUtilNew(recyclerView, rooms, type ,"friends");
        listHelper.registerScrollListener();

        pageIndex = 0;

        refreshRooms(2);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {

        }
    }

    @Override
    public void onRefresh() {
        // Restarts from page 0 and, when the parent is FriendRoomFragment, reloads its banner too.
        // loadType 1 keeps the loading state hidden because the swipe spinner is already visible.
        pageIndex = 0;
        if (getParentFragment() instanceof FriendRoomFragment) {
            ((FriendRoomFragment) getParentFragment()).refreshBanner();
        }
        refreshRooms(1);
    }

    @SuppressLint("CheckResult")
    private void refreshRooms(int loadType) {
        // loadType 1 is pull refresh, 2 is first load or retry, 3 is load-more. The full-screen
        // loading state appears only for an empty list outside pull refresh.
        if (ListUtil.isEmpty(rooms) && loadType != 1) {
            stateController.showLoading();
        }

        lastRefreshTime = System.currentTimeMillis();

        requestRooms(pageIndex, loadType);
    }

    @SuppressLint("CheckResult")
    private void requestRooms(int index, int loadType) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("index", index);
        map.put("type", type);
        map.put("size", pageSize);

        disposables.add(ApiHelper.getApiService().makerFriend(map)
                .compose(ResponseTransformer.handleResult())
                .compose(TheadHelper.applySchedulers())
                .subscribe(new Consumer<RoomCenterResponse>() {
                    /**
                     * Consume the given value.
                     *
                     * @param roomCenterResponse the value
                     * @throws Exception on error
                     */
                    @Override
                    public void accept(RoomCenterResponse roomCenterResponse) throws Exception {
                        // Full reloads empty the list and register load-more here, so load-more
                        // becomes active only after a full load succeeds.
                        if (loadType == 1 || loadType == 2) {
                            adapter.setOnLoadMoreListener(TabRoomFragment.this);
                            rooms.clear();
                        }
                        ArrayList<RoomCenterResponse.Room> list = new ArrayList<>();
                        // 去重
                        if (rooms.size() == 0) {
                            rooms.addAll(roomCenterResponse.infos);
                            adapter.setNewData(rooms);
                            listHelper.resetAndRefresh();
                        } else {
                            for (int i = 0; i < roomCenterResponse.infos.size(); i++) {
                                RoomCenterResponse.Room room = roomCenterResponse.infos.get(i);
                                if (rooms.contains(room)) {
                                    continue;
                                }
                                list.add(room);
                            }
                        }

                        stateController.showContent();
                        refreshLayout.setRefreshing(false);
                        // Only load-more appends the filtered list; full reloads were already
                        // applied above.
                        if (loadType == 3) {
                            adapter.addData(list);
                        }
                        pageIndex = roomCenterResponse.index;
                        // remain == 1 means more pages, so the footer is reset for another
                        // load-more; any other value ends paging.
                        if (roomCenterResponse.remain == 1) {
                            finishLoadMore(0);
                        } else {
                            finishLoadMore(1);
                        }

                        if (ListUtil.isEmpty(rooms)) {
                            emptyView.setVisibility(View.VISIBLE);
                        } else {
                            emptyView.setVisibility(View.GONE);
                        }

                    }
                }, throwable -> {
                    // The retry screen appears only when nothing is shown yet. A failed load-more
                    // marks its footer as failed.
                    if (ListUtil.isEmpty(rooms)) {
                        stateController.showRetry();
                    }
                    emptyView.setVisibility(View.GONE);
                    refreshLayout.setRefreshing(false);
                    if (loadType == 3) {
                        finishLoadMore(2);
                    }
                }));
    }

    @Override
    public void onLoadMoreRequested() {
        // Continues from the server-supplied cursor and calls requestRooms directly, so no loading
        // state is shown and lastRefreshTime stays unchanged.
        requestRooms(pageIndex, 3);
    }

    public void scrollToTopAndRefresh() {
        if (recyclerView == null) {
            return;
        }
        recyclerView.scrollToPosition(0);
        refreshLayout.setRefreshing(true);
        onRefresh();
    }

    /**
     * Maps 0 to complete, 1 to end and 2 to fail; other values do nothing. The parameter hides the
     * type field.
     */
    public void finishLoadMore(int type) {
        // RecyclerView can throw when the adapter changes during a layout pass. While a layout is
        // computing, the call is re-posted after 500 ms and retried until it can run.
        if (!recyclerView.isComputingLayout()) {
            switch (type) {
                case 0:
                    adapter.loadMoreComplete();
                    break;
                case 2:
                    adapter.loadMoreFail();
                    break;
                case 1:
                    adapter.loadMoreEnd();
                    break;
            }
        } else {
            recyclerView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    finishLoadMore(type);
                }
            }, 500);
        }
    }

}
