/*
 * Shows a dialog listing the members of a room's candidate queue, fetched from the API in pages of
 * 50, and lets the user open a member's profile card or invite them up to a seat. newInstance
 * packs the room id, owner id and friend-room flag into arguments that initData reads back.
 * initView must run before initData, which uses the RecyclerView it finds, and initData before
 * initListener, which uses the adapter initData creates. infoList is handed to the adapter, and
 * the click handlers index into that same list. The dialog registers with EventBus in
 * initListener, unregisters in onDestroy, and closes itself on one room event id.
 */
package com.pelrotia.matchmaker.hongniang.dialogfragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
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
import com.pelrotia.matchmaker.bean.eventbean.RoomMessageEvent;
import com.pelrotia.matchmaker.hongniang.adapter.OnlineDialogAdapter;
import com.pelrotia.matchmaker.net.ApiHelper;
import com.pelrotia.matchmaker.net.response.ResponseTransformer;
import com.pelrotia.matchmaker.net.schedulers.TheadHelper;
import com.pelrotia.matchmaker.util.ListUtil;
import com.pelrotia.matchmaker.util.LogEventUtils;
import com.pelrotia.matchmaker.util.SingleClickUtil;
import com.pelrotia.matchmaker.util.StringUtils2;
import com.pelrotia.matchmaker.view.ProgressUtils;

import java.util.ArrayList;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class OnlineListDialog extends BaseDialogFragment implements View.OnClickListener, BaseQuickAdapter.RequestLoadMoreListener {
    private RecyclerView recyclerView;
    private String roomId;
    private ArrayList<GuardListResponse.Infos> infoList;
    /**
     * Start offset sent with the next members query. It is overwritten by the index the server
     * returns, so it stays 0 until a reply arrives.
     */
    private int index;
    private TextView titleText;
    private TextView subtitleText;
    private OnlineDialogAdapter onlineAdapter;
    private ImageView iconView;
    private View backButton;
    private View micParent;
    private View explainView;
    private boolean isFriendRoom;
    private TextView hintText;
    private String roomOwnerId;
    private ImageView closeIcon;

    public static OnlineListDialog newInstance(String roomId, String roomOwnerId, boolean isFriendRoom){
        OnlineListDialog onlineListDialog = new OnlineListDialog();
        Bundle bundle = new Bundle();
        bundle.putString("roomId",roomId);
        bundle.putString("roomOwnerId",roomOwnerId);
        bundle.putBoolean("isFriendRoom",isFriendRoom);
        onlineListDialog.setArguments(bundle);
        return onlineListDialog;
    }

    @Override
    public View setContentView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.dialog_guard_list, null);
    }

    @SuppressLint("CheckResult")
    private void loadMembers(int index) {
        HashMap<String, Object> parmas = new HashMap<>();
        parmas.put("action", "queryCandidateQueueMember");
        // Non-friend rooms query the "fortune" queue and friend rooms the "join" queue. start and
        // limit page the results 50 at a time.
        parmas.put("queueName", !isFriendRoom?"fortune":"join");
        parmas.put("roomId", roomId);
        parmas.put("start", index);
        parmas.put("limit", 50);
        ApiHelper.getApiService().queryCandidateQueueMember(parmas).compose(ResponseTransformer.handleResult())
                .compose(TheadHelper.applySchedulers())
                .subscribe(response -> {
                    // The server's index is stored before branching because it decides whether
                    // this page is appended or used as the first page.
                    this.index = response.index;
                    if (ListUtil.isNotEmpty(response.infos)) {
                        // A nonzero index appends the rows to the current data. Index 0 fills
                        // infoList and sets it as the adapter's data. For example, a first reply
                        // with index 0 and 12 infos shows those 12 rows.
                        if (this.index != 0) {
                            onlineAdapter.addData(response.infos);
                        } else {
                            infoList.addAll(response.infos);
                            onlineAdapter.setNewData(infoList);
                        }

                        // A remain of 0 means no more members are left, so load-more is ended.
                        // Otherwise the adapter is told this page finished so it may request
                        // another.
                        if (response.remain == 0) {
                            onlineAdapter.loadMoreEnd();
                        } else {
                            onlineAdapter.loadMoreComplete();
                        }
                    }
                    // The empty view is set after every successful reply, whether or not rows
                    // arrived. BaseQuickAdapter displays it only while its data is empty.
                    View view = View.inflate(getActivity(), R.layout.empty_no_data, null);
                    TextView tv_empty_content = (TextView) view.findViewById(com.pelrotia.xinpei.R.id.tv_empty_content);
                    tv_empty_content.setText("暂无人在房间内");
                    onlineAdapter.setEmptyView(view);
                }, throwable -> {
                    // Any failure in the chain, including errors raised by handleResult, marks the
                    // load-more as failed.
                    onlineAdapter.loadMoreFail();
                });
    }


    @Override
    public void initData() {
        Bundle arguments = getArguments();
        // These values come from the Bundle built in newInstance. getArguments returns null if the
        // dialog was created without it.
        roomId = arguments.getString("roomId");
        roomOwnerId = arguments.getString("roomOwnerId");
        isFriendRoom = arguments.getBoolean("isFriendRoom");
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(linearLayoutManager);
        infoList = new ArrayList<>();
        onlineAdapter = new OnlineDialogAdapter(infoList,isFriendRoom, roomOwnerId);
        recyclerView.setAdapter(onlineAdapter);
        // Requests the first page while index is still 0. The adapter must already exist because
        // the success callback writes into it.
        loadMembers(index);


        onlineAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Repeated fast taps are dropped so only one profile card opens.
                if (SingleClickUtil.isFastClick()) {
                    return;
                }
                // position indexes infoList, the list given to the adapter, so the uid passed is
                // the tapped row's member.
                ProfileCardDialog.newFriendRoomInstance(roomId,infoList.get(position).uid, roomOwnerId, isFriendRoom)
                        .show(getChildFragmentManager());
            }
        });
        onlineAdapter.setOnLoadMoreListener(this);
    }

    @Override
    public void initListener() {
        backButton.setOnClickListener(this);
        micParent.setOnClickListener(this);
        onlineAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @SuppressLint("CheckResult")
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (SingleClickUtil.isFastClick()) {
                    return;
                }
                switch (view.getId()) {
                    case R.id.tv_invite:
                        LogEventUtils.logEventSimple("fjxq004");
                        // The item is captured now so the async callback updates this same member
                        // even if the list shifts meanwhile.
                        GuardListResponse.Infos item = infoList.get(position);
                        ProgressUtils.show(getActivity());
                        HashMap<String, Object> parmas = new HashMap<>();
                        parmas.put("action", "inviteUpSeat");
                        parmas.put("remoteUid", item.uid);
                        parmas.put("roomId", roomId);
                        // This call does not use ResponseTransformer, so the raw reply code is
                        // checked here. A code of 0 marks the member as invited and redraws only
                        // that row; any other code shows the server's message as a toast.
                        ApiHelper.getApiService().inviteUpSeat(parmas)
                                .compose(TheadHelper.applySchedulers())
                                .subscribe(response -> {
                                    ProgressUtils.dismiss();
                                    if (response.getCode() == 0) {
                                        item.isInvite = true;
                                        infoList.set(position, item);
                                        onlineAdapter.notifyItemChanged(position);
                                    } else {
                                        ToastUtil.show(response.getMsg());
                                    }

                                }, throwable -> {
                                    // The progress spinner is closed on error as well, so it never
                                    // stays on screen.
                                    ProgressUtils.dismiss();
                                });
                        break;
                }


            }
        });

        // Registration here is paired with the unregister call in onDestroy.
        EventBus.getDefault().register(this);

    }


    @Override
    public void initView(View view) {
        recyclerView = view.findViewById(R.id.rl_mic_list);
        titleText = view.findViewById(com.pelrotia.xinpei.R.id.tv_title);
        titleText.setText("当前在线");
        backButton = (ImageView) view.findViewById(com.pelrotia.xinpei.R.id.iv_back);
        micParent = view.findViewById(R.id.rl_mic_parent);
        explainView = view.findViewById(R.id.iv_click_explain);
        explainView.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View v) {
        // Both the back button and the surrounding mic area close the dialog.
        if(backButton == v){
            dismiss();
        }else if(micParent == v){
            dismiss();

        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(RoomMessageEvent event) {
        // Events with an empty id are ignored. The single id compared below closes the dialog.
        if(StringUtils2.isEmpty(event.getEventid())){
            return;
        }
        if (event.getEventid().equals("10000000")) {
            dismiss();
        }

    }
    @Override
    public void onLoadMoreRequested() {
    }
}
