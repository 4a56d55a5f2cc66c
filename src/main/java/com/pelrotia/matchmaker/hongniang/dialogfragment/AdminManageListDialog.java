/*
 * Shows a dialog listing a room's hosts and lets the current user take a host off or set one,
 * depending on whether they own the room. newInstance packs the room id, owner id and friend-room
 * flag into arguments. initData reads them, builds the adapter over the shared adminList and
 * starts the list request. A tap on an item's manage button sends a cancelManager request and
 * closes the dialog on success. The list request's subscription is disposed when the view is
 * destroyed.
 */
package com.pelrotia.matchmaker.hongniang.dialogfragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.talvetra.mmutil.toast.ToastUtil;
import com.pelrotia.matchmaker.R;
import com.pelrotia.matchmaker.hongniang.HiGameKit;
import com.pelrotia.matchmaker.hongniang.adapter.AdminManageDialogAdapter;
import com.pelrotia.matchmaker.hongniang.bean.RoomAdminManageBean;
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

import io.reactivex.disposables.Disposable;

/*
 * 房间主持人管理列表的dialog
 */
public class AdminManageListDialog extends BaseDialogFragment implements View.OnClickListener {
    /**
     * Found in initView; initData needs it set before it attaches the layout manager and adapter.
     */
    private RecyclerView micList;
    /**
     * The same list instance the adapter is built on; loadManagerList appends the server results
     * to it.
     */
    private ArrayList<RoomAdminManageBean.ManageRoomListBean> adminList;
    private AdminManageDialogAdapter adapter;
    private TextView titleView;
    private View backView, explainView, micParentView;
    private String roomId, roomOwnerId;
    private boolean friendRoom;//是否为交友房
    /**
     * Kept so onDestroyView can stop the list request if the view goes away before the server
     * answers.
     */
    private Disposable managerDisposable;

    public AdminManageListDialog() {
    }

    /**
     * The argument keys here must match those read in initData; isFriendRoom is passed on to the
     * adapter unchanged.
     */
    public static AdminManageListDialog newInstance(String roomId, String roomOwnerId, boolean isFriendRoom) {
        AdminManageListDialog dialog = new AdminManageListDialog();
        Bundle bundle = new Bundle();
        bundle.putString("roomId", roomId);
        bundle.putString("roomOwnerId", roomOwnerId);
        bundle.putBoolean("isFriendRoom", isFriendRoom);
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    public View setContentView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.dialog_guard_list, null);
    }

    @Override
    public void initData() {
        Bundle arguments = getArguments();
        // Assumes the dialog was made by newInstance; with no arguments getArguments returns null
        // and these reads throw.
        roomId = arguments.getString("roomId");
        roomOwnerId = arguments.getString("roomOwnerId");
        friendRoom = arguments.getBoolean("isFriendRoom");
        micList.setLayoutManager(new LinearLayoutManager(getActivity()));
        adminList = new ArrayList<>();
        adapter = new AdminManageDialogAdapter(getActivity(), adminList, friendRoom, roomOwnerId);
        micList.setAdapter(adapter);
        // The request starts only after the adapter exists, because its success callback writes
        // into adapter.
        loadManagerList();
    }

    @Override
    public void initListener() {
        // Relies on initView and initData having run, since adapter is null until initData builds
        // it.
        backView.setOnClickListener(this);
        micParentView.setOnClickListener(this);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @SuppressLint("CheckResult")
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Drops rapid repeat taps so that one tap sends one request.
                if (SingleClickUtil.isFastClick()) {
                    return;
                }
                if (view.getId() == R.id.tv_manage) {
                    // position indexes adapter.getData(), which holds adminList's rows once
                    // loadManagerList has filled it.
                    RoomAdminManageBean.ManageRoomListBean itemLMicBean = (RoomAdminManageBean.ManageRoomListBean) adapter.getData().get(position);
                    // The room owner sends cancelType "1", which the success toast treats as a
                    // removal; any other user sends "2". The two paths also log different events.
                    if (StringUtils2.isEqual(HiGameKit.getInstance().getCurrentUserHiID(), roomOwnerId)) {
                        LogEventUtils.logEvent("c_host_off02");
                        changeManagerState(itemLMicBean.uid, "1");
                    } else {
                        LogEventUtils.logEvent("c_host_off03");
                        changeManagerState(itemLMicBean.uid, "2");
                    }
                }
            }
        });
    }

    @Override
    public void initView(View view) {
        micList = view.findViewById(R.id.rl_mic_list);
        titleView = view.findViewById(com.pelrotia.xinpei.R.id.tv_title);
        titleView.setText("主持人设置");
        backView = view.findViewById(com.pelrotia.xinpei.R.id.iv_back);
        micParentView = view.findViewById(R.id.rl_mic_parent);
        explainView = view.findViewById(R.id.iv_click_explain);
        explainView.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View v) {
        if (backView == v) {
            // A tap on either the back icon or the outer parent view closes the dialog.
            dismiss();
        } else if (micParentView == v) {
            dismiss();
        }
    }

    /**
     * 解除或设置主持人
     */
    @SuppressLint("CheckResult")
    private void changeManagerState(String userId, final String cancelType) {
        // The spinner is hidden in both the success and the error callbacks, so it does not stay
        // up after the request ends.
        ProgressUtils.showProgress(getContext());
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("action", "cancelManager");
        hashMap.put("remoteUid", userId);
        hashMap.put("roomId", roomId);
        hashMap.put("cancelType", cancelType);
        // On success the toast shows the removal message only when cancelType equals "1", then the
        // dialog closes. On error only the spinner is hidden and the dialog stays open.
        ApiHelper.getApiService().generalApi(hashMap)
                .compose(ResponseTransformer.handleResult())
                .compose(TheadHelper.applySchedulers())
                .subscribe(result -> {
                    ProgressUtils.dismissProgress();
                    ToastUtil.showToast(StringUtils2.isEqual("1", cancelType) ? "解除成功" : "设置成功");
                    dismiss();
                }, e -> {
                    ProgressUtils.dismissProgress();
                });
    }

    /**
     * 加载设置过的主持人
     */
    @SuppressLint("CheckResult")
    private void loadManagerList() {
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("action", "getRoomManagerList");
        hashMap.put("roomId", roomId);
        // On failure the adapter's loadMoreFail is called and no empty view is installed.
        managerDisposable = ApiHelper.getApiService().getRoomManagerList(hashMap)
                .compose(ResponseTransformer.handleResult())
                .compose(TheadHelper.applySchedulers())
                .subscribe(bean -> {
                    // A missing or empty managerList leaves adminList empty, so the adapter shows
                    // the empty view set below.
                    if (ListUtil.isNotEmpty(bean.managerList)) {
                        adminList.addAll(bean.managerList);
                        adapter.setNewData(adminList);
                    }
                    // The empty view is set on every success, whether or not any hosts came back;
                    // it appears only when the list has no rows.
                    View emptyView = View.inflate(getActivity(), R.layout.empty_no_data, null);
                    TextView tv = emptyView.findViewById(com.pelrotia.xinpei.R.id.tv_empty_content);
                    tv.setText("暂无主持人");
                    adapter.setEmptyView(emptyView);
                }, e -> adapter.loadMoreFail());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // This is null if initData never ran. Disposing it stops the callback from touching the
        // adapter after the view is gone.
        if (managerDisposable != null) managerDisposable.dispose();
    }

}
