/*
 * Shows, in a dialog, a paged list of the users now in a room, and lets the viewer open a user's
 * profile card or invite that user to a seat. newInstance puts the room id, owner id, friend-room
 * flag and room mode into the arguments. initData reads them, builds the adapter over onlineInfos
 * and requests the first page. The adapter's load-more callback then asks for each following page,
 * starting from the index the server returned last. Invite taps check seat occupancy in the
 * hosting activity before sending the request, and the dialog closes on back, on a tap on the
 * parent view, or on one EventBus event.
 */
package com.pelrotia.matchmaker.hongniang.dialogfragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.talvetra.mmutil.toast.ToastUtil;
import com.pelrotia.matchmaker.R;
import com.pelrotia.matchmaker.bean.GuardListResponse;
import com.pelrotia.matchmaker.bean.RoomResponse;
import com.pelrotia.matchmaker.bean.eventbean.RoomMessageEvent;
import com.pelrotia.matchmaker.hongniang.activity.CommonRoomActivity;
import com.pelrotia.matchmaker.hongniang.activity.FriendRoomActivity;
import com.pelrotia.matchmaker.hongniang.adapter.OnlineFriendDialogAdapter;
import com.pelrotia.matchmaker.hongniang.view.dialog.AlertUtil;
import com.pelrotia.matchmaker.net.ApiHelper;
import com.pelrotia.matchmaker.net.response.BaseResponse;
import com.pelrotia.matchmaker.net.response.ResponseTransformer;
import com.pelrotia.matchmaker.net.schedulers.TheadHelper;
import com.pelrotia.matchmaker.util.SingleClickUtil;
import com.pelrotia.matchmaker.util.ListUtil;
import com.pelrotia.matchmaker.util.LogEventUtils;
import com.pelrotia.matchmaker.util.StringUtils;
import com.pelrotia.matchmaker.view.ProgressUtils;

import java.util.ArrayList;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 房间在线列表
 */
public class OnlineFriendListDialog extends BaseDialogFragment implements View.OnClickListener, BaseQuickAdapter.RequestLoadMoreListener {

    private RecyclerView micListView;
    private OnlineFriendDialogAdapter adapter;
    private String roomId;
    /**
     * Backs the adapter's rows: the click handlers read it by adapter position, so it must stay in
     * the same order as the rows shown.
     */
    private ArrayList<GuardListResponse.Infos> onlineInfos;
    private TextView titleView;
    private View backButton;
    private ImageView unusedImageView;
    private TextView unusedTextView;
    private View micParentView;
    private TextView unusedTextView2;
    /**
     * Start offset for the next page request; it is 0 for the first load and is then replaced by
     * the index field of each successful response.
     */
    private int pageIndex;
    private String roomOwnerId;
    /**
     * In a friend room the title keeps its fixed text instead of showing the online count, and the
     * invite success toast and event are skipped.
     */
    private boolean friendRoom;
    private View explainView;
    private ImageView unusedImageView2;
    private String unusedText;
    /**
     * Room mode string; the value "superAuctionV2" turns on guest and VIP seat checks and adds a
     * source parameter to invites.
     */
    private String roomMod;

    public OnlineFriendListDialog() {

    }

    /**
     * Use this rather than the empty constructor, because initData reads all four values back from
     * the arguments under these exact keys.
     */
    public static OnlineFriendListDialog newInstance(String roomId, String roomOwnerId, boolean friendRoom, String roomMod) {
        OnlineFriendListDialog newFragment = new OnlineFriendListDialog();
        Bundle bundle = new Bundle();
        bundle.putString("roomId", roomId);
        bundle.putString("roomOwnerId", roomOwnerId);
        bundle.putBoolean("isFriendRoom", friendRoom);
        bundle.putString("roomMod", roomMod);
        newFragment.setArguments(bundle);
        return newFragment;
    }

    @Override
    public View setContentView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.dialog_guard_list, null);
    }

    @Override
    public void initView(View view) {

        micListView = view.findViewById(R.id.rl_mic_list);

        titleView = view.findViewById(com.pelrotia.xinpei.R.id.tv_title);
        titleView.setText("当前在线");

        backButton = view.findViewById(com.pelrotia.xinpei.R.id.iv_back);

        micParentView = view.findViewById(R.id.rl_mic_parent);

        explainView = view.findViewById(R.id.iv_click_explain);
        explainView.setVisibility(View.GONE);
    }

    /**
     * Requests up to 50 members of the "join" queue from the given offset and merges them into the
     * list.
     */
    @SuppressLint("CheckResult")
    private void loadOnlineUsers(int index) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("action", "queryCandidateQueueMember");
        params.put("queueName", "join");
        params.put("roomId", roomId);
        params.put("start", index);
        params.put("limit", 50);
        ApiHelper.getApiService().queryCandidateQueueMember(params)
                .compose(ResponseTransformer.<GuardListResponse>handleResult())
                .compose(TheadHelper.<GuardListResponse>applySchedulers())
                .subscribe(response -> {
                    // A response can arrive after the fragment has left its activity; returning
                    // here keeps the views and adapter from being touched then.
                    if (getActivity() == null) {
                        return;
                    }
                    if (!friendRoom) {
                        titleView.setText("在线用户" + response.total + "人");
                    }
                    if (ListUtil.isNotEmpty(response.infos)) {
                        // A nonzero pageIndex means at least one page has already arrived, so rows
                        // are appended; on the first page the results fill onlineInfos and that
                        // list is handed to the adapter.
                        if (pageIndex != 0) {
                            adapter.addData(response.infos);
                        } else {
                            onlineInfos.addAll(response.infos);
                            adapter.setNewData(onlineInfos);
                        }

                        // The server's remain count tells whether more pages exist: for example,
                        // 50 rows with remain 0 end paging, while remain 30 lets the next scroll
                        // request start at response.index.
                        if (response.remain == 0) {
                            adapter.loadMoreEnd();
                        } else {
                            adapter.loadMoreComplete();
                        }
                    } else {
                        // An empty page also ends paging, so the load-more footer stops asking for
                        // more.
                        adapter.loadMoreEnd();
                    }

                    // The empty view is rebuilt and set on every successful response; the adapter
                    // shows it only when it has no rows.
                    View emptyView = View.inflate(getActivity(), R.layout.empty_no_data, null);
                    TextView textView = emptyView.findViewById(com.pelrotia.xinpei.R.id.tv_empty_content);
                    textView.setText("暂无人在房间内");
                    adapter.setEmptyView(emptyView);


                    pageIndex = response.index;

                }, throwable -> {
                    // On a network or result error only the load-more state is marked failed; the
                    // list and pageIndex stay unchanged, so a retry asks for the same offset.
                    adapter.loadMoreFail();
                });
    }

    @Override
    public void initData() {
        Bundle bundle = getArguments();
        // Reads back the keys written by newInstance; a dialog made with the empty constructor has
        // no arguments here.
        roomId = bundle.getString("roomId");
        roomOwnerId = bundle.getString("roomOwnerId");
        friendRoom = bundle.getBoolean("isFriendRoom");
        roomMod = bundle.getString("roomMod");

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        micListView.setLayoutManager(layoutManager);

        onlineInfos = new ArrayList<>();

        // The adapter is created before the first request, because loadOnlineUsers calls it in its
        // callbacks.
        adapter = new OnlineFriendDialogAdapter(getActivity(), onlineInfos, friendRoom, roomOwnerId, roomMod);
        micListView.setAdapter(adapter);

        loadOnlineUsers(pageIndex);

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (SingleClickUtil.isFastClick()) {
                    return;
                }
                // The profile card is opened as a child of this dialog, for the uid at the tapped
                // position.
                ProfileCardDialog.newFriendRoomInstance(roomId, onlineInfos.get(position).uid, roomOwnerId, friendRoom).show(getChildFragmentManager());
            }
        });

        adapter.setOnLoadMoreListener(this);
    }

    /**
     * Uses the adapter built in initData, so initData must have run before this.
     */
    @Override
    public void initListener() {
        backButton.setOnClickListener(this);
        micParentView.setOnClickListener(this);

        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @SuppressLint("CheckResult")
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (SingleClickUtil.isFastClick()) {
                    return;
                }
                // In a friend room, a seat map with 8 entries is treated as full, and the invite
                // stops before any request is sent.
                if (getActivity() instanceof FriendRoomActivity) {
                    SparseArray<RoomResponse.RoomSeatInfosBean> roomSeatInfosBeanSparseArray = ((FriendRoomActivity) getActivity()).getRoomSeatInfos();
                    if (roomSeatInfosBeanSparseArray.size() == 8) {
                        ToastUtil.show("当前座位已满，无法邀请上麦");
                        return;
                    }
                }

                if (view.getId() == R.id.tv_invite || view.getId() == R.id.tv_normal_invite) {
                    if (friendRoom) {
                        LogEventUtils.logEventSimple("fjxq004");
                    }

                    // In superAuctionV2 rooms the seat map from CommonRoomActivity is checked. A
                    // guest invite (tv_normal_invite) counts occupied keys 2 to 9, and all 8
                    // present means the guest seats are full. A VIP invite fails if key 1 is
                    // taken.
                    if (StringUtils.equals(roomMod, "superAuctionV2")) {
                        if (getActivity() instanceof CommonRoomActivity) {
                            HashMap<Integer, RoomResponse.RoomSeatInfosBean> beanMap = ((CommonRoomActivity) getActivity()).getMap();
                            if (view.getId() == R.id.tv_normal_invite) {
                                int guestOccupySeat = 0;
                                for (int i = 2; i < 10; i++) {
                                    if (beanMap.containsKey(i)) {
                                        guestOccupySeat++;
                                    }
                                }

                                if (guestOccupySeat == 8) {
                                    ToastUtil.show("当前约会麦位已满，邀请失败");
                                    return;
                                }
                            } else {
                                if (beanMap.containsKey(1)) {
                                    ToastUtil.show("当前贵宾位已有人，邀请失败");
                                    return;
                                }
                            }
                        }
                    }

                    GuardListResponse.Infos usersBean = onlineInfos.get(position);
                    // The progress indicator is shown before the request and dismissed in both the
                    // success and error callbacks.
                    ProgressUtils.show(getActivity());
                    HashMap<String, Object> params = new HashMap<>();
                    params.put("action", "inviteUpSeat");
                    // The source tells the server which auction seat the invite targets, guest or
                    // VIP; other room modes send no source.
                    if (StringUtils.equals("superAuctionV2", roomMod)) {
                        if (view.getId() == R.id.tv_normal_invite) {
                            params.put("source", "auction:guest");
                        } else {
                            params.put("source", "auction:vip");
                        }
                    }
                    params.put("remoteUid", usersBean.uid);
                    params.put("roomId", roomId);
                    ApiHelper.getApiService().inviteUpSeat(params)
                            .compose(TheadHelper.<BaseResponse>applySchedulers())
                            .subscribe(response -> {
                                ProgressUtils.dismiss();
                                // Code 0 marks the row as invited and redraws only that row. Code
                                // 50352 shows the server message in a one-button dialog. Any other
                                // code shows the message as a toast.
                                if (response.getCode() == 0) {
                                    usersBean.isInvite = true;
                                    usersBean.onlineString = "已邀请";
                                    onlineInfos.set(position, usersBean);
                                    OnlineFriendListDialog.this.adapter.notifyItemChanged(position);
                                    if (!friendRoom) {
                                        LogEventUtils.logEventSimple("c_sp007");
                                        ToastUtil.show("已发出邀请");
                                    }
                                } else if (response.getCode() == 50352) {
                                    AlertUtil.showOneButtonNoCloseDialog(getActivity(), response.getMsg(), "我知道了", false, null);
                                } else {
                                    ToastUtil.show(response.getMsg());
                                }
                            }, throwable -> ProgressUtils.dismiss());
                }
            }
        });

        // Registration happens here and is undone in onDestroy, so the dialog receives room events
        // only while it exists.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onClick(View v) {
        // Both the back button and the parent view close the dialog.
        if (backButton == v) {
            dismiss();
        } else if (micParentView == v) {
            dismiss();

        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onLoadMoreRequested() {
        // Continues from the offset stored by the last successful load.
        loadOnlineUsers(pageIndex);
    }

    /**
     * Delivered on the main thread, so dismiss can be called directly; events with an empty id are
     * ignored, and only id "10000000" closes the dialog.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(RoomMessageEvent event) {
        if (StringUtils.isEmpty(event.getEventid())) {
            return;
        }
        switch (event.getEventid()) {
            case "10000000":
                dismiss();
                break;
        }
    }
}
