/*
 * Logs feed rows that have newly come into view, once per position until resetAndRefresh clears
 * the history. reportExposure reads the last visible position from the layout manager and uses
 * exposedPositions and pendingPositions to keep only unseen positions. It sends their feed ids and
 * uids through StatsReporter, with extra events for rows holding video or room data. At the end of
 * each call pendingPositions is refilled with every exposed position, which is how the next call
 * tells old rows from new. FeedScrollListener drives the calls once registerScrollListener
 * attaches it.
 */
package com.pelrotia.matchmaker.util;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelrotia.matchmaker.bean.FeedRecordInfo;
import com.pelrotia.matchmaker.hongniang.bean.FeedItemData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

public class DisplayFeedUtil {
    // 动态数据集合
    private ArrayList dataList;
    // 滑动距离累计
    int scrollDy = 0;
    // 是否可以曝光
    boolean canExpose;
    // 已经请求曝光位置的集合
    private HashSet<Integer> exposedPositions = new HashSet<>();
    // 本轮待上报曝光位置的集合
    private HashSet<Integer> pendingPositions = new HashSet<>();

    private RecyclerView recyclerView;

    private String pageSource;

    /**
     * Layout positions index straight into the stored list, so it must hold rows in adapter order;
     * canExpose starts true so one zero-offset scroll report can fire.
     */
    public DisplayFeedUtil(RecyclerView recyclerView, ArrayList dataList, String pageSource) {
        this.recyclerView = recyclerView;
        this.dataList = dataList;
        this.canExpose = true;
        this.pageSource = pageSource;
    }

    /**
     * Forgetting every exposed position makes the next report treat all visible rows as new; that
     * report runs one second later from the view's message queue.
     */
    public void resetAndRefresh() {
        pendingPositions.clear();
        exposedPositions.clear();
        recyclerView.postDelayed(new Runnable() {
            @Override
            public void run() {
                reportExposure();
            }
        }, 1000);
    }

    public void registerScrollListener() {
        recyclerView.addOnScrollListener(new FeedScrollListener(this));
    }

    public void reportExposure() {
        try {
            RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
            // 最后一个可见的位置
            int lastVisibleItemPositions = 0;
            if (layoutManager instanceof GridLayoutManager) {
                //通过LayoutManager找到当前显示的最后的item的position
                lastVisibleItemPositions = ((GridLayoutManager) layoutManager).findLastVisibleItemPosition();
            } else if (layoutManager instanceof LinearLayoutManager) {
                lastVisibleItemPositions = ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
            }

            // Exposed positions always form the run 0..k-1, so a last visible position below k
            // means nothing new is in view. Example: with rows 0..4 exposed (k=5), a last visible
            // position of 3 returns here.
            if (lastVisibleItemPositions < exposedPositions.size()) {
                return;
            }
            // Other sources leave the last visible row out: with last visible 5 the loop covers
            // 0..4, while this source covers 0..5.
            if ("p_news_rec".equals(pageSource)) {
                // 推荐流把最后一个可见位置也计入
                lastVisibleItemPositions += 1;
            }

            // 遍历所有显示的Item，区分新出现与已曝光的位置
            for (int i = 0; i < lastVisibleItemPositions; i++) {
                // 新出现的位置加入待上报集合，已曝光过的位置移出
                if (!pendingPositions.contains(i)) {
                    // pendingPositions enters the loop holding every exposed position, so absence
                    // means new. Example: with 0..4 exposed and the loop running to 7, positions
                    // 0..4 are removed and 5..7 added, leaving {5,6,7}.
                    exposedPositions.add(i);
                    pendingPositions.add(i);
                } else {
                    pendingPositions.remove(i);
                }
            }

            // One id per pending row, empty for rows that are not FeedItemData; feedIds and uids
            // become comma-joined strings in matching order.
            ArrayList<String> dynamic_list = new ArrayList<>();
            StringBuilder feedIds = new StringBuilder();
            StringBuilder uids = new StringBuilder();
            // HashSet order is unspecified, so rows are not logged in position order; a failing
            // row, such as one past the end of dataList, is skipped silently.
            for (Integer pos : pendingPositions) {
                try {
                    FeedRecordInfo recordInfo = new FeedRecordInfo();
                    // 曝光埋点数据
                    Object object = dataList.get(pos);
                    String feedId = "";
                    String uid = "";
                    if (object instanceof FeedItemData) {
                        FeedItemData feedItemData = (FeedItemData) object;
                        // 根据具体样式 储存参数
                        recordInfo.inner_source = pageSource;
                        // The nested feedInfo ids win when it has a non-empty feedId; otherwise
                        // the item's own ids are used, even if empty.
                        if (feedItemData.feedInfo != null && StringUtil.isNotEmpty(feedItemData.feedInfo.feedId)) {
                            feedId = feedItemData.feedInfo.feedId;
                            uid = feedItemData.feedInfo.uid;
                        } else {
                            feedId = feedItemData.feedId;
                            uid = feedItemData.uid;
                        }
                        if (feedIds.toString().isEmpty()) {
                            feedIds.append(feedId);
                            uids.append(uid);
                        } else {
                            feedIds.append(",").append(feedId);
                            uids.append(",").append(uid);
                        }
                        // 埋点
                        if (feedItemData.videoInfo == null) {
                        } else if (!ListUtil.isNotEmpty(feedItemData.videoInfo.videoInfoList)) {
                        } else {
                            // One show event per video entry, for at most the first two entries,
                            // with that entry's user uid as the target.
                            Map<String, Object> params = new HashMap<>();
                            params.put("to", feedItemData.videoInfo.videoInfoList.get(0).userInfo.uid);
                            StatsReporter.logEventWithExtra("dynamic_videocall_recommend_show", params);
                            if (feedItemData.videoInfo.videoInfoList.size() > 1) {
                                Map<String, Object> params1 = new HashMap<>();
                                params1.put("to", feedItemData.videoInfo.videoInfoList.get(1).userInfo.uid);
                                StatsReporter.logEventWithExtra("dynamic_videocall_recommend_show", params1);
                            }
                        }
                        // 排约小卡埋点
                        if (feedItemData.roomInfo == null) {
                        } else {
                            Map<String, Object> params = new HashMap<>();
                            params.put("to", feedItemData.roomInfo.userInfo.uid);
                            params.put("room_id", feedItemData.roomInfo.roomId);
                            StatsReporter.logEventWithExtra("dynamic_roomuser_recommend_show", params);
                        }
                    }
                    dynamic_list.add(feedId);
                } catch (Exception e) {
                }
            }
            // 内容推荐流曝光需要独立上报
            if ("p_news_rec".equals(pageSource)) {
                StatsReporter.reportFeedRecDisplay(dynamic_list);
            }
            // Logged for every source, with empty strings when no new row was found; afterwards
            // pendingPositions is refilled for the next comparison.
            StatsReporter.logNewsIds("news_exposure", pageSource, feedIds.toString(), uids.toString());

            // 添加已经曝光过的位置到 pendingPositions 中
            pendingPositions.addAll(exposedPositions);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
