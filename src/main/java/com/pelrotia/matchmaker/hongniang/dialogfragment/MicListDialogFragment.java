/*
 * Shows a dialog that lists gift-rank entries for one seat player in a room, fetched once from the
 * API while the dialog sets up its data. A factory method packs the user name, user id, room id,
 * owner id and, optionally, a friend flag into the arguments bundle. initData reads these back,
 * builds the title and adapter, and then starts the request. Results are appended to the list
 * given to GuardListAdapter. The dialog closes when the backdrop or back icon is tapped, or when a
 * room event with a matching id arrives over EventBus, which is registered in initListener and
 * unregistered in onDestroy.
 */
package com.pelrotia.matchmaker.hongniang.dialogfragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelrotia.matchmaker.R;
import com.pelrotia.matchmaker.bean.GuardListResponse;
import com.pelrotia.matchmaker.bean.eventbean.RoomMessageEvent;
import com.pelrotia.matchmaker.hongniang.adapter.GuardListAdapter;
import com.pelrotia.matchmaker.net.ApiHelper;
import com.pelrotia.matchmaker.net.response.ResponseTransformer;
import com.pelrotia.matchmaker.net.schedulers.TheadHelper;
import com.pelrotia.matchmaker.util.ListUtil;
import com.pelrotia.matchmaker.util.StringUtils2;

import java.util.ArrayList;
import java.util.HashMap;

import me.jessyan.autosize.internal.CancelAdapt;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MicListDialogFragment extends BaseDialogFragment implements View.OnClickListener, CancelAdapt {
    private RecyclerView recyclerView;
    /**
     * Filled in place by loadGiftRank, which then calls notifyDataSetChanged on rankAdapter.
     */
    private ArrayList<GuardListResponse.Infos> rankList;
    private GuardListAdapter rankAdapter;
    private String remoteUserId;
    private String roomOwnerId;
    private String roomId;
    private String username;
    private TextView titleView;
    private View parentView;
    private View backView;
    /**
     * False when the dialog is built by newInstance, because that bundle has no isFriend key and
     * Bundle.getBoolean defaults to false.
     */
    private boolean isFriend;


    @Override
    public View setContentView(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.dialog_mic_list, null);

        return view;
    }

    @Override
    public void initData() {
        // Reads the keys written by the factory methods. The owner id is stored under the key
        // spelled roomOnerId, so writer and reader must keep that same spelling. This method
        // relies on initView having already bound titleView and recyclerView.
        Bundle bundle = getArguments();
        username = bundle.getString("username");
        remoteUserId = bundle.getString("userId");
        roomId = bundle.getString("roomId");
        isFriend = bundle.getBoolean("isFriend");
        roomOwnerId = bundle.getString("roomOnerId");
        if (StringUtils2.isNotEmpty(username)) {
            // A name longer than five characters is cut to its first five characters plus three
            // dots, and the title font is set to 18. For example, a seven-character name keeps its
            // first five characters. Shorter names keep the layout's text size.
            if (username.length() > 5) {
                String prefix = username.substring(0, 5);
                username = prefix + "...";
                titleView.setTextSize(18);
            }
            titleView.setText(username + "本次的追求榜单");
        }
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(linearLayoutManager);
        rankList = new ArrayList<>();
        rankAdapter = new GuardListAdapter(getActivity(), rankList, roomOwnerId, roomId, isFriend);
        recyclerView.setAdapter(rankAdapter);
        // Runs last so that the list and adapter exist before any response can arrive.
        loadGiftRank();
    }

    @Override
    public void initListener() {
        parentView.setOnClickListener(this);
        backView.setOnClickListener(this);
        EventBus.getDefault().register(this);
    }

    @Override
    public void initView(View view) {
        recyclerView = view.findViewById(R.id.rl_mic_list);
        titleView = view.findViewById(com.pelrotia.xinpei.R.id.tv_title);
        parentView = view.findViewById(R.id.rl_mic_parent);
        backView = view.findViewById(com.pelrotia.xinpei.R.id.iv_back);
    }

    public static MicListDialogFragment newInstance(String userName, String userId, String roomId, String roomOwnerId) {
        MicListDialogFragment micListDialogFragment = new MicListDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putString("username", userName);
        bundle.putString("userId", userId);
        bundle.putString("roomId", roomId);
        bundle.putString("roomOnerId", roomOwnerId);
        micListDialogFragment.setArguments(bundle);
        return micListDialogFragment;
    }


    /**
     * Builds the same bundle as newInstance plus the friend flag, which initData passes on to
     * GuardListAdapter.
     */
    public static MicListDialogFragment newFriendInstance(String userName, String userId, String roomId, String roomOwnerId, boolean isFrinedList) {
        MicListDialogFragment micListDialogFragment = new MicListDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putString("username", userName);
        bundle.putString("userId", userId);
        bundle.putString("roomId", roomId);
        bundle.putString("roomOnerId", roomOwnerId);
        bundle.putBoolean("isFriend", isFrinedList);
        micListDialogFragment.setArguments(bundle);
        return micListDialogFragment;
    }

    @SuppressLint("CheckResult")
    private void loadGiftRank() {
        HashMap<String, Object> params = new HashMap<>();
        // Asks only for the first page: offset 0 with at most 50 entries, for the remote user in
        // this room. No further pages are requested.
        params.put("action", "getSeatPlayerGiftRank");
        params.put("start", 0);
        params.put("limit", 50);
        params.put("remoteUid", remoteUserId);
        params.put("roomId", roomId);
        // The Disposable returned by subscribe is not kept, which is why CheckResult is
        // suppressed.
        ApiHelper.getApiService().getSeatPlayerGiftRank(params)
                .compose(ResponseTransformer.handleResult())
                .compose(TheadHelper.applySchedulers())
                .subscribe(info -> {
                    // A missing or empty infos list leaves rankList unchanged, so the dialog stays
                    // empty.
                    if (ListUtil.isNotEmpty(info.infos)) {
                        rankList.addAll(info.infos);
                        rankAdapter.notifyDataSetChanged();
                    }

                }, throwable -> {

                });

    }

    @Override
    public void onClick(View v) {
        // Both the backdrop and the back icon close the dialog; clicks on any other view do
        // nothing.
        if (v == parentView) {
            dismiss();
        } else if (backView == v) {
            dismiss();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initListener, so room events stop reaching this fragment
        // once it is destroyed.
        EventBus.getDefault().unregister(this);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(RoomMessageEvent message) {
        // Events with no id return before the equals call. Only the id 10000000 dismisses the
        // dialog; every other id is ignored.
        if (StringUtils2.isEmpty(message.getEventid())) {
            return;
        }
        if (message.getEventid().equals("10000000")) {
            dismiss();
        }
    }
}
