/*
 * Logs interaction messages that have newly come into view, grouping their uids by interactedType.
 * reportExposure tracks positions with the same exposedPositions and pendingPositions scheme as
 * DisplayFeedUtil. It builds a comma-joined uid string per type in uidsByType and sends one
 * StatsReporter call per type that has data. resetAndRefresh clears the history and reports a
 * second later; InteractScrollListener triggers reports once registered.
 */
package com.pelrotia.matchmaker.util;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelrotia.matchmaker.hongniang.im.beans.InteractBean;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

public class DisplayInteractMessageUtil {
    // 消息数据数据集合
    private List<InteractBean> beans;
    // 滑动距离累计
    int scrollDy = 0;
    // 是否可以曝光
    boolean canExpose;
    // 已经请求曝光位置的集合
    private HashSet<Integer> exposedPositions = new HashSet<>();
    // 本轮待上报曝光位置的集合
    private HashSet<Integer> pendingPositions = new HashSet<>();

    private RecyclerView recyclerView;

    /**
     * A reported type's value is set to null, not removed, so the key stays and the next round
     * starts a new builder for it.
     */
    private HashMap<String, StringBuilder> uidsByType = new HashMap<>();

    /**
     * Adapter positions index straight into beans, so it must follow adapter order.
     */
    public DisplayInteractMessageUtil(RecyclerView recyclerView, List<InteractBean> beans) {
        this.recyclerView = recyclerView;
        this.beans = beans;
        this.canExpose = true;
    }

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
        recyclerView.addOnScrollListener(new InteractScrollListener(this));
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

            // Here the last visible row always counts, hence the +1. Example: with rows 0..5
            // exposed, last visible 5 passes (6 >= 6), the loop removes all six from
            // pendingPositions and nothing is logged.
            if (lastVisibleItemPositions + 1 >= exposedPositions.size()) {
                for (int i = 0; i < lastVisibleItemPositions + 1; i++) {
                    // 新出现的位置加入待上报集合，已曝光过的位置移出
                    if (!pendingPositions.contains(i)) {
                        exposedPositions.add(i);
                        pendingPositions.add(i);
                    } else {
                        pendingPositions.remove(i);
                    }
                }
                for (Integer pos : pendingPositions) {
                    try {
                        // A position past the end of beans throws here; the error is printed and
                        // that row skipped.
                        InteractBean bean = beans.get(pos);
                        StringBuilder idsStr = uidsByType.get(bean.interactedType);
                        String uid = bean.uid;
                        if (idsStr == null) {
                            idsStr = new StringBuilder();
                        }
                        // Example: uids "a" then "b" of one type give "a,b".
                        if (!idsStr.toString().isEmpty()) {
                            idsStr.append(",");
                        }
                        idsStr.append(uid);
                        uidsByType.put(bean.interactedType, idsStr);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // 逐类型上报
                for (Map.Entry<String, StringBuilder> idsEntry : uidsByType.entrySet()) {
                    StringBuilder uids = idsEntry.getValue();
                    String interactedType = idsEntry.getKey();
                    // 已清除的类型本轮没有新数据
                    if (uids != null && !uids.toString().isEmpty()) {
                        // interactedType goes in the page-source slot and the feed id string stays
                        // empty.
                        StatsReporter.logNewsIds("p_news_interaction", interactedType, "", uids.toString());
                        // 用完清除
                        idsEntry.setValue(null);
                    }
                }
                // 添加已经曝光过的位置到 pendingPositions 中
                pendingPositions.addAll(exposedPositions);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
