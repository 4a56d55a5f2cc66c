/*
 * Reports which items of a RecyclerView list have been shown. reportExposure reads the last
 * visible adapter position and finds the positions from the top that have not been counted yet.
 * For each of those items it sends a display record carrying the item's logInfo, plus statistics
 * events chosen by indexKey. Two position sets persist between calls and are cleared only by reset
 * or scheduleRefresh, so a counted position is not reported again until then. ScrollListener, once
 * attached, triggers reports on scroll events, and scheduleRefresh triggers one after a delay.
 */
package com.pelrotia.matchmaker.util;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelrotia.matchmaker.bean.DynamicResponse;
import com.pelrotia.matchmaker.bean.HomeUserResponse;
import com.pelrotia.matchmaker.bean.RecordBean;
import com.pelrotia.matchmaker.bean.RoomCenterResponse;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

public class DisplayRecordUtil {

    private RecyclerView recyclerView;
    /**
     * Items in adapter order after any header, read by index and type-checked one by one, so any
     * mix of user, dynamic and room entries is handled.
     */
    private List dataList;

    /**
     * Every position counted since the last clear; positions are added from 0 upward with no gaps,
     * so its size works as a cut-off in reportExposure.
     */
    private HashSet<Integer> reportedPositions = new HashSet<Integer>();
    /**
     * Equal to reportedPositions between calls; inside reportExposure it is narrowed to the
     * positions first reached in that pass, which are the ones logged.
     */
    private HashSet<Integer> visiblePositions = new HashSet<Integer>();
    /**
     * Running sum of -dy written by ScrollListener; 0 means the net scroll is back where it
     * started.
     */
    int scrollDistance = 0;
    /**
     * Allows ScrollListener exactly one report at the start position; reset and scheduleRefresh
     * leave it unchanged.
     */
    boolean canReport;

    /**
     * Chooses which events are sent and forms the slot name, e.g. "7-index" at position 5 gives
     * slot "7-5".
     */
    private String indexKey;

    /** Rows above the data (a banner), so adapter position p shows dataList item p - headerCount. */
    private int headerCount;
    public static final String INDEX_1 = "1-index";//推荐
    public static final String INDEX_2 = "2-index";
    public static final String INDEX_3 = "3-index";
    public static final String INDEX_4 = "4-index";
    public static final String INDEX_5 = "5-index";
    public static final String INDEX_6 = "6-index";
    public static final String INDEX_7 = "7-index";//同城
    public static final String INDEX_8 = "8-index";//同省
    public static final String INDEX_9 = "9-index";
    public static final String INDEX_10 = "10-index";
    public static final String INDEX_11 = "11-index";
    public static final String INDEX_12 = "12-index";

    public static final String INDEX_111 = "111-index";//推荐
    public static final String INDEX_112 = "112-index";


    /**
     * The list reference is stored as given, so items added to it later are seen at report time.
     */
    public DisplayRecordUtil(RecyclerView recyclerView, List dataList, String key) {
        this.recyclerView = recyclerView;
        this.dataList = dataList;
        canReport = true;
        this.indexKey = key;
    }

    public DisplayRecordUtil(RecyclerView recyclerView, List dataList, String key, boolean bannerShown) {
        this(recyclerView, dataList, key);
        setBannerShown(bannerShown);
    }

    /**
     * A banner takes adapter position 0, so position 0 maps to list index -1, whose lookup fails
     * and is skipped when reporting.
     */
    public void setBannerShown(boolean bannerShown) {
        headerCount = bannerShown ? 1 : 0;
    }

    /**
     * Each call to this or registerScrollListener adds one more listener, and every attached
     * listener triggers its own reports.
     */
    public void bindScrollListener() {
        registerScrollListener();
    }

    /** Forgets what was reported, so the items on screen count as new again (after a reload). */
    public void reset() {
        // Unlike scheduleRefresh, this sends nothing; the next scroll event decides when reporting
        // happens.
        visiblePositions.clear();
        reportedPositions.clear();
    }


    /**
     * Clears both sets, then reports about one second later on the main thread, reading the layout
     * as it stands after that delay.
     */
    public void scheduleRefresh() {
        visiblePositions.clear();
        reportedPositions.clear();
        recyclerView.postDelayed(new Runnable() {
            @Override
            public void run() {
                reportExposure();
            }
        }, 1000);
    }


    public void registerScrollListener() {
        recyclerView.addOnScrollListener(new ScrollListener(this));
    }


    /**
     * On the mic, a user is live_with_photo when it has a videoInfo and at least one photo, or
     * when it has no videoInfo but two or more photos. For example, one photo and no videoInfo
     * gives live_without_photo. Off the mic, a non-empty videoDesc gives avatar, and anything else
     * gives normal.
     */
    public String getUserType(HomeUserResponse.UserResponse item) {
        if (item.onMic) {
            String type;
            if (item.videoInfo == null) {
                if (item.photoUrl == null) {
                    type = "live_without_photo";
                } else {
                    if (item.photoUrl.size() > 1) {
                        type = "live_with_photo";
                    } else {
                        type = "live_without_photo";
                    }
                }
            } else {
                if (item.photoUrl != null && !item.photoUrl.isEmpty()) {
                    type = "live_with_photo";
                } else {
                    type = "live_without_photo";
                }
            }
            return type;
        } else {
            if (StringUtils.isNotEmpty(item.videoDesc)) {
                return "avatar";
            } else {
                return "normal";
            }
        }
    }

    public void reportExposure() {
        try {
            // Stays 0 if the layout manager is neither kind, so only position 0 is considered.
            int lastVisibleItemPosition = 0;
            RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
            if (layoutManager instanceof GridLayoutManager) {
                lastVisibleItemPosition = ((GridLayoutManager) layoutManager).findLastVisibleItemPosition();
            } else if (layoutManager instanceof LinearLayoutManager) {
                lastVisibleItemPosition = ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
            }
            // Nothing new can be on screen when the last visible position is below the count
            // already reported, e.g. 3 after positions 0–7; an empty list's -1 also stops here.
            if(lastVisibleItemPosition<reportedPositions.size()){
                return;
            }
            lastVisibleItemPosition=lastVisibleItemPosition + 1;
            // these lists take one extra position into account
            if (indexKey.equals(INDEX_3)) {
                lastVisibleItemPosition++;
            } else if (indexKey.equals(INDEX_6)) {
                lastVisibleItemPosition++;
            }
            // E.g. a first pass with last visible 4 scans 0–4, all new, so both sets get 0–4. A
            // later pass with last visible 7 removes 0–4 from visiblePositions and adds 5–7, so
            // only 5, 6 and 7 are logged.
            for (int i = 0; i < lastVisibleItemPosition; i++) {
                if (!visiblePositions.contains(i)) {
                    //上报
                    reportedPositions.add(i);
                    visiblePositions.add(i);
                } else {
                    visiblePositions.remove(i);
                }
            }
                // One RecordBean per newly reached position; entries whose logInfo is null are
                // dropped, while items of other types are kept with an empty logInfo.
                ArrayList<RecordBean> recordBeans = new ArrayList<>();
                for (Integer position : visiblePositions) {
                    try {
                        RecordBean recordBean = new RecordBean();
                        // An index out of range, such as -1 under a banner or one past the list
                        // end, throws and skips only this position.
                        Object item = dataList.get(position - headerCount);
                        String logInfo = "";
                        if (item instanceof HomeUserResponse.UserResponse) {
                            logInfo = ((HomeUserResponse.UserResponse) item).logInfo;
                        } else if (item instanceof DynamicResponse.Infos) {
                            logInfo = ((DynamicResponse.Infos) item).logInfo;
                        } else if (item instanceof RoomCenterResponse.Room) {
                            logInfo = ((RoomCenterResponse.Room) item).logInfo;
                        }

                        recordBean.setLogInfo(logInfo);
                        recordBean.setSlot(indexKey.replace("index", "" + position));
                        if (logInfo == null) {
                            continue;
                        }
                        recordBeans.add(recordBean);
                    } catch (Exception e) {
                        // items that cannot be read are skipped
                    }

                }

                // A second pass over the same positions sends statistics events; an error here is
                // printed and skips only that position.
                for (Integer position : visiblePositions) {
                    try {
                        Object item = dataList.get(position - headerCount);
                        String roomId = "";
                        boolean fix_recommend = false;
                        String itemKey = "";
                        if (item instanceof HomeUserResponse.UserResponse) {
                            roomId = ((HomeUserResponse.UserResponse) item).roomid;
                            fix_recommend = ((HomeUserResponse.UserResponse) item).fixRecommend;
                            if (StringUtils.isEqual(indexKey, INDEX_1)) {
                                itemKey = "p_index_tuijian_room";
                            } else if (StringUtils.isEqual(indexKey, INDEX_8)) {
                                itemKey = "p_index_sheng_room";
                            } else if (StringUtils.isEqual(indexKey, INDEX_7)) {
                                itemKey = "p_index_tongcheng_room";
                            }
                        }
                        // A room event goes only for users with a valid room id under INDEX_1,
                        // INDEX_8 or INDEX_7, with "1" for fixRecommend and "0" otherwise.
                        if (IdValidator.INSTANCE.isValid(roomId)) {
                            if (StringUtils.isNotEmpty(itemKey)) {
                                if (fix_recommend) {
                                    StatsReporter.logEventWithInner(itemKey, "1");
                                } else {
                                    StatsReporter.logEventWithInner(itemKey, "0");
                                }

                            }
                        }

                        String to = "";
                        // "1" marks a user whose isNewUser is 1; every other item keeps "2".
                        String content = "2";
                        String slot = "";
                        if (item instanceof HomeUserResponse.UserResponse) {
                            to = ((HomeUserResponse.UserResponse) item).uid;
                            String ifRecommend= ((HomeUserResponse.UserResponse) item).recoFr;
                            if (((HomeUserResponse.UserResponse) item).isNewUser == 1) {
                                content = "1";
                            }
                            if (StringUtils.isEqual(indexKey, INDEX_1)) {
                                slot = "p_item_recommend";
                                StatsReporter.logEventWithReason(slot, "1", content, "", "", to);
                            } else if (StringUtils.isEqual(indexKey, INDEX_8)) {
                                slot = "p_item_province";
                                StatsReporter.logEventWithReason(slot, "1", content, "", "", to);
                            } else if (StringUtils.isEqual(indexKey, INDEX_7)) {
                                slot = "p_item_city";
                                StatsReporter.logEventWithReason(slot, "1", content, "", "", to);
                            } else if (StringUtils.isEqual(indexKey, INDEX_111)) {
                                // Sends a property map instead of positional arguments: content,
                                // to, if_recommend ("y" when recoFr is non-empty) and user_type
                                // from getUserType.
                                Map<String,Object> map=new HashMap<>();
                                map.put("content",content);
                                map.put("to", to);
                                if(StringUtils.isNotEmpty(ifRecommend)){
                                    map.put("if_recommend","y");
                                }else{
                                    map.put("if_recommend","n");
                                }
                               map.put("user_type",getUserType((HomeUserResponse.UserResponse)item));
                               // Each new visible item is logged once.
                               StatsReporter.logEventWithExtra("p_item_new_recommend",map);
                               // moves on to the next item
                               continue;
                            }else if(StringUtils.isEqual(indexKey, INDEX_112)){
                                Map<String,Object> map=new HashMap<>();
                                map.put("content",content);
                                map.put("to", to);
                                if(StringUtils.isNotEmpty(ifRecommend)){
                                    map.put("if_recommend","y");
                                }else{
                                    map.put("if_recommend","n");
                                }
                                map.put("user_type",getUserType((HomeUserResponse.UserResponse)item));
                                StatsReporter.logEventWithExtra("p_item_nearby",map);
                                // moves on to the next item
                                continue;
                            }else {
                                // Users under any other key are logged with slot still empty.
                                StatsReporter.logEventWithReason(slot, "1", content, "", "", to);
                            }

                        } else {
                            // Non-user items are logged with both slot and recipient empty.
                            StatsReporter.logEventWithReason(slot, "1", content, "", "", to);
                        }


                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                // Sent even when empty, e.g. when every new item had a null logInfo.
                StatsReporter.reportDisplayRecord(recordBeans);
                // Makes visiblePositions match reportedPositions again, so the next pass removes
                // these positions instead of logging them twice.
                visiblePositions.addAll(reportedPositions);
            } catch(Exception e){
                e.printStackTrace();
            }

        }
    }
