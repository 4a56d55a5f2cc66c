/*
 * Logs a "voicematch_list_show" event once per list position as rows of a RecyclerView come into
 * view. reportVisibleItems walks positions from 0 up to the last visible one, records unseen
 * positions in two shared sets, and logs each user row it finds in dataList. reset clears the sets
 * and reports again after a delay. VoiceMatchScrollListener, added by attachScrollListener, calls
 * reportVisibleItems when scrolling settles and reads scrollOffset and pendingReport directly.
 */
package com.pelrotia.matchmaker.util;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelrotia.matchmaker.bean.FeedRecordInfo;
import com.pelrotia.matchmaker.bean.HomeUserResponse;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

public class DisplayVoiceMatchUtil {
    /**
     * Every position handed to the logger so far. Positions are filled from 0 upward, so its size
     * is compared with the last visible position to skip calls that reveal nothing new.
     */
    private HashSet<Integer> exposedPositions = new HashSet<>();
    /**
     * Between calls it equals exposedPositions; during a call it is reshaped to hold only the
     * positions to log this time.
     */
    private HashSet<Integer> reportedPositions = new HashSet<>();
    private RecyclerView recyclerView;
    private List dataList;
    boolean pendingReport;
    private String pageSource;
    int scrollOffset = 0;
    public DisplayVoiceMatchUtil(RecyclerView recyclerView, List dataList, String pageSource){
        this.recyclerView = recyclerView;
        this.dataList = dataList;
        // Allows VoiceMatchScrollListener to trigger one report when the scroll offset is 0.
        this.pendingReport = true;
        this.pageSource = pageSource;
    }
    public void reset() {
        reportedPositions.clear();
        exposedPositions.clear();
        // With both sets emptied the early return cannot fire, so this delayed call logs every
        // visible position again.
        recyclerView.postDelayed(new Runnable() {
            @Override
            public void run() {
                DisplayVoiceMatchUtil.this.reportVisibleItems();
            }
        },1000);

    }
    public void attachScrollListener() {
        recyclerView.addOnScrollListener(new VoiceMatchScrollListener(this));
    }
    public void reportVisibleItems() {
        try {
            int lastVisibleItemPosition = 0;
            RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();

            if (layoutManager instanceof GridLayoutManager) {
                GridLayoutManager gridLayoutManager = (GridLayoutManager) layoutManager;
                lastVisibleItemPosition = gridLayoutManager.findLastVisibleItemPosition();
            } else if (layoutManager instanceof LinearLayoutManager) {
                LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
                lastVisibleItemPosition = linearLayoutManager.findLastVisibleItemPosition();
            }

            // No new position can be in range here, e.g. with 5 positions exposed and the last
            // visible at 4.
            if(lastVisibleItemPosition<exposedPositions.size()){
                return;
            }
            int startPosition = 0;
            int endPosition;
            // For "p_news_rec" the last visible row is included; other sources stop one short, so
            // with the last visible at 3 they cover 0 to 2.
            if("p_news_rec".equals(pageSource)){
                endPosition=lastVisibleItemPosition+1;
            }else{

                endPosition= lastVisibleItemPosition;
            }
            // New positions are added to both sets and already logged ones are removed, e.g. with
            // 0 to 2 logged and end 5 this leaves {3, 4} to log.
            for (int i = startPosition; i < endPosition; i++) {
                if (!reportedPositions.contains(i)) {
                    exposedPositions.add(i);
                    reportedPositions.add(i);
                } else {
                    reportedPositions.remove(i);
                }
            }
            for(Integer position:reportedPositions){
                // A failure on one item, such as a position beyond dataList, is swallowed so the
                // rest still log.
                try {
                    FeedRecordInfo recordInfo = new FeedRecordInfo();
                    Object data = dataList.get(position);
                    if (data instanceof HomeUserResponse.UserResponse) {
                        HomeUserResponse.UserResponse userData = (HomeUserResponse.UserResponse) data;
                        recordInfo.inner_source = pageSource;


                        Map<String, Object> map=new HashMap<>();
                        map.put("to", userData.uid);
                        // A non-empty seatId marks the user as on the mic.
                        if(StringUtils2.isNotEmpty(userData.seatId)){
                            map.put("to_type","on_mic");
                        }else{
                            map.put("to_type","not_on_mic");
                        }


                        LogEventUtils.logEventWithExtra("voicematch_list_show", map);
                    }
                } catch (Exception e) {
                }
            }
            // Makes reportedPositions match exposedPositions again before the next call.
            reportedPositions.addAll(exposedPositions);

        } catch (Exception e1) {
            e1.printStackTrace();
        }

    }

}
