/*
 * Sends one display record for each list position the first time it falls within the range shown
 * in a RecyclerView. reportVisibleItems reads the last visible position from a grid or linear
 * layout manager and works out which positions from 0 up to it are new. It builds a RecordNewBean
 * for each new position from the matching entry of items and passes the list to LogEventUtils. Two
 * position sets carry this state between calls. resetAndRefresh empties them so every item can be
 * reported again, and registerScrollListener attaches the listener that triggers reports.
 */
package com.pelrotia.matchmaker.util;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelrotia.matchmaker.bean.RecordNewBean;
import com.pelrotia.matchmaker.bean.RoomCenterResponse;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;

public class DisplayRecordUtilNew {
    public static final String HOT_TAB = "hot";
    public static final String FOLLOW_TAB = "follow";
    public static final String FRIENDS_TAB = "friends";
    /**
     * Every position from 0 up to the furthest last-visible position handled since the last reset;
     * its size is the mark a new call must pass.
     */
    private HashSet<Integer> visiblePositions = new HashSet<Integer>();
    /**
     * Between calls this holds the same positions as visiblePositions; during a call it is cut
     * down to the new positions only, then restored.
     */
    private HashSet<Integer> reportedPositions = new HashSet<Integer>();
    private RecyclerView recyclerView;
    private ArrayList items;
    private String content;
    private String pageClass;
    /**
     * Net vertical scroll, lowered by each dy in DisplayRecordScrollListener; package-private so
     * the listener can update it, as with canReport.
     */
    int scrollOffset = 0;
    boolean canReport;

    public DisplayRecordUtilNew(RecyclerView recyclerView, ArrayList items, String content, String pageClass) {
        this.recyclerView = recyclerView;
        this.items = items;
        this.content = content;
        canReport = true;
        this.pageClass = pageClass;
    }

    public void resetAndRefresh() {
        reportedPositions.clear();
        visiblePositions.clear();
        // The sets are cleared first, so the delayed run treats every position as new; the report
        // runs on the view's thread about one second later.
        recyclerView.postDelayed(new Runnable() {
            @Override
            public void run() {
                reportVisibleItems();
            }
        }, 1000L);
    }

    public void registerScrollListener() {
        recyclerView.addOnScrollListener(new DisplayRecordScrollListener(this));
    }

    public void reportVisibleItems() {
        try {
            RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
            int lastIndex = 0;
            if (layoutManager instanceof GridLayoutManager) {
                GridLayoutManager gridLayoutManager = (GridLayoutManager) layoutManager;
                lastIndex = gridLayoutManager.findLastVisibleItemPosition();
            } else if (layoutManager instanceof LinearLayoutManager) {
                LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
                lastIndex = linearLayoutManager.findLastVisibleItemPosition();
            } else {
                // Any other layout manager counts only position 0.
                lastIndex = 0;
            }

            // Returns unless the list has moved past the furthest position already handled; this
            // also covers the -1 that findLastVisibleItemPosition gives for an empty list.
            // Example: after 0 to 5 the size is 6, so a last index of 5 returns and 8 goes on.
            if (lastIndex < visiblePositions.size()) return;
            // Reported positions are removed and new ones added, so afterwards reportedPositions
            // holds only the new ones: with 0 to 5 reported and last index 8, it ends as 6, 7 and
            // 8.
            for (int i = 0; i < lastIndex + 1; i++) {
                if (!reportedPositions.contains(i)) {
                    visiblePositions.add(i);
                    reportedPositions.add(i);
                } else {
                    reportedPositions.remove(i);
                }
            }
            Iterator<Integer> itor = reportedPositions.iterator();
            ArrayList<RecordNewBean> list = new ArrayList();
            while (itor.hasNext()) {
                Integer index = itor.next();
                // An item that cannot be read or filled, such as an index past the end of items,
                // is skipped without stopping the others.
                try {
                    RecordNewBean bean = new RecordNewBean();
                    Object object = items.get(index);
                    String logInfo = "";
                    bean.setClass1(pageClass);
                    bean.setContent(content);
                    bean.setSlot("room_list_page_card_show");
                    if (object instanceof RoomCenterResponse.Room) {
                        String ownerid = ((RoomCenterResponse.Room) object).owner;
                        logInfo = ((RoomCenterResponse.Room) object).logInfo;
                        bean.setOwnerid(ownerid);
                        bean.setLogInfo(logInfo);
                    }
                    // A Room with a null logInfo is left out; any other item type keeps the empty
                    // string and is sent without owner fields.
                    if (logInfo != null) list.add(bean);
                } catch (Exception e) {
                }
            }
            LogEventUtils.reportDisplayRecordNew(list);
            // Puts back the positions removed in the loop, so both sets again hold 0 up to the
            // last index.
            reportedPositions.addAll(visiblePositions);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
