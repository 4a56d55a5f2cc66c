/*
 * Shows a paged list of seat applicants for a room and lets the owner accept or reject each one.
 * initData reads room details from the fragment arguments, binds applyList to an ApplyAdapter and
 * loads the first page. Accept and reject send a request and, on success, update that row's isHand
 * in place. Each page response is appended to applyList, decides whether another page can load,
 * and passes head counts to an optional CountListener.
 */
package com.pelrotia.matchmaker.hongniang.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.talvetra.framework.base.BaseTabOptionFragment;
import com.talvetra.mmutil.toast.ToastUtil;
import com.pelrotia.matchmaker.R;
import com.pelrotia.matchmaker.bean.GuardListResponse;
import com.pelrotia.matchmaker.hongniang.adapter.ApplyAdapter;
import com.pelrotia.matchmaker.hongniang.dialogfragment.ProfileCardDialog;
import com.pelrotia.matchmaker.net.ApiHelper;
import com.pelrotia.matchmaker.net.response.BaseResponse;
import com.pelrotia.matchmaker.net.response.ResponseTransformer;
import com.pelrotia.matchmaker.net.schedulers.TheadHelper;
import com.pelrotia.matchmaker.util.ListUtil;
import com.pelrotia.matchmaker.util.LogEventUtils;
import com.pelrotia.matchmaker.util.SingleClickUtil;
import com.pelrotia.matchmaker.util.StringUtils2;
import com.pelrotia.matchmaker.view.ProgressUtils;
import com.pelrotia.matchmaker.view.emplylayout.EmptyLayout;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.HashMap;

public class ApplyManFragment extends BaseTabOptionFragment implements EmptyLayout.OnRetryListener {
    private RecyclerView recyclerView;
    private ApplyAdapter adapter;
    /**
     * Page size sent as "limit" with each candidate queue request.
     */
    private static final int PAGE_SIZE = 50;
    private String roomId; // 房间id
    private String roomMode; // 房间模式
    /**
     * Optional receiver for head counts from each page response; null means counts are not
     * reported.
     */
    private CountListener callback;
    /**
     * The same list object is given to the adapter, so paging appends and row updates are changed
     * here and then redrawn by the adapter.
     */
    private ArrayList<GuardListResponse.Infos> applyList;
    private String roomOwnerId;
    private boolean isFriendRoom;//好友房添加标识
    private String queueName;
    /**
     * Holds only the latest page request, because each load overwrites it; onDestroyView disposes
     * that one.
     */
    private Disposable queueDisposable;

    public ApplyManFragment() {
    }

    @Override
    protected int getLayout() {
        return R.layout.recyclerview_only;
    }

    @Override
    protected void initViews(View view) {
        recyclerView = (RecyclerView) view;
        initData();
    }

    /**
     * getArguments() must not be null here, because it is read without a check.
     */
    protected void initData() {
        Bundle bundle = getArguments();
        roomId = bundle.getString("roomId");
        roomMode = bundle.getString("roomMode");
        roomOwnerId = bundle.getString("roomOwnerId");
        queueName = bundle.getString("queueName");
        isFriendRoom = bundle.getBoolean("isFriendRoom");

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        applyList = new ArrayList<>();
        adapter = new ApplyAdapter(getActivity(), applyList,isFriendRoom);
        recyclerView.setAdapter(adapter);
        // Child clicks go to inviteUpSeat2 for the agree button and to rejectApplyUpSeat2 for the
        // disagree button; other child ids are ignored.
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Drops a click that comes too quickly after the one before, so one tap cannot
                // send the request twice.
                if (SingleClickUtil.isFastClick()) {
                    return;
                }
                GuardListResponse.Infos info = applyList.get(position);
                if (view.getId() == R.id.tv_agree) {
                    inviteUpSeat2(position);
                } else if (view.getId() == R.id.tv_disagree) {
                    rejectApplyUpSeat2(position);
                }
            }
        });
        // Asks for the first page, starting at offset 0.
        loadCandidateQueue(0);
        adapter.setOnItemClickListener((adapter, view, position) -> {
            if (SingleClickUtil.isFastClick()) {
                return;
            }
            // A tap on the row itself opens the applicant's profile card and sends no request.
            ProfileCardDialog.newFriendRoomInstance(roomId, applyList.get(position).uid,roomOwnerId,isFriendRoom).show(getChildFragmentManager());
        });
    }

    /**
     * Receives two counts from each page: VIP and guest counts in "superAuctionV2" mode, otherwise
     * male and female counts.
     */
    public interface CountListener {
        void onCountChanged(int man, int woman);
    }

    /**
     * 拒绝上麦
     */
    // 拒绝
    @SuppressLint("CheckResult")
    private void rejectApplyUpSeat2(final int position) {
        // The row is read when the click happens; the response handler later writes it back at the
        // same position.
        GuardListResponse.Infos info = applyList.get(position);

        ProgressUtils.show(getActivity());
        HashMap<String, Object> params = new HashMap<>();
        // The queue name is sent as "source" only in "superAuctionV2" mode and only when it is not
        // empty.
        if (StringUtils2.isEquals("superAuctionV2",roomMode) && StringUtils2.isNotEmpty(queueName)) {
            params.put("source", queueName);
        }
        params.put("action", "rejectApplyUpSeat");
        //被申请的人
        params.put("applyUid", info.uid);
        params.put("roomId", roomId); //房间id
        ApiHelper.getApiService()
                .rejectApplyUpSeat(params)
                .compose(TheadHelper.applySchedulers())
                .subscribe(new Consumer<BaseResponse>() {
                    @Override
                    public void accept(BaseResponse response) throws Exception {
                        ProgressUtils.dismiss();
                        if (response.getCode() == 0) {
                            // isHand = 2 marks the row as rejected; the adapter redraws only that
                            // position.
                            info.isHand = 2;
                            applyList.set(position, info);
                            adapter.notifyItemChanged(position);
                        } else {
                            // A non-zero code leaves the row unchanged and shows the server's
                            // message.
                            ToastUtil.show(response.getMsg());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // On a network error the progress dialog closes and nothing else happens.
                        ProgressUtils.dismiss();
                    }
                });

    }

    /**
     * 邀请上麦
     */
    @SuppressLint("CheckResult")
    private void inviteUpSeat2(final int position) {
        LogEventUtils.logEventSimple("fjxq003");
        // Unlike the reject request, this one sends the applicant as "remoteUid".
        GuardListResponse.Infos info = applyList.get(position);
        ProgressUtils.show(getActivity());
        HashMap<String, Object> params = new HashMap<>();
        if (StringUtils2.isEquals("superAuctionV2",roomMode) && StringUtils2.isNotEmpty(queueName)) {
            params.put("source", queueName);
        }
        params.put("action", "inviteUpSeat");
        //被申请的人
        params.put("remoteUid", info.uid);
        params.put("roomId", roomId); //房间id
        ApiHelper.getApiService()
                .inviteUpSeat(params)
                .compose(TheadHelper.applySchedulers())
                .subscribe(new Consumer<BaseResponse>() {
                    @Override
                    public void accept(BaseResponse response) throws Exception {
                        ProgressUtils.dismiss();
                        if (response.getCode() == 0) {
                            // isHand = 1 marks the row as invited.
                            info.isHand = 1;
                            applyList.set(position, info);
                            adapter.notifyItemChanged(position);
                        } else {
                            ToastUtil.show(response.getMsg());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        ProgressUtils.dismiss();
                    }
                });

    }

    @Override
    protected void onLoad() {

    }

    @SuppressLint("CheckResult")
    static void loadMore(ApplyManFragment fragment, int start) {
        fragment.loadCandidateQueue(start);
    }

    @Override
    public void onRetryClick() {
        onRetry();
    }

    /**
     * Asks for up to PAGE_SIZE members starting at offset start. An empty page appends nothing and
     * leaves the load-more state as it is, though counts and the empty view are still handled.
     */
    final void loadCandidateQueue(int start) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("action", "queryCandidateQueueMember");
        params.put("queueName", queueName);
        params.put("roomId", roomId);
        params.put("start", start);
        params.put("limit", PAGE_SIZE);
        queueDisposable = ApiHelper.getApiService()
                .queryCandidateQueueMember(params)
                .compose(ResponseTransformer.handleResult())
                .compose(TheadHelper.applySchedulers())
                .subscribe(new Consumer<GuardListResponse>() {
                    @Override
                    public void accept(GuardListResponse response) throws Exception {
                        if (ListUtil.isNotEmpty(response.infos)) {
                            applyList.addAll(response.infos);
                            // Re-binds the adapter to the same list object after the append.
                            adapter.setNewData(applyList);

                            // remain == 1 means more pages exist: a new load-more listener is made
                            // from this response; any other value ends paging.
                            if (response.remain == 1) {
                                adapter.loadMoreComplete();
                                adapter.setOnLoadMoreListener(new ApplyManLoadMoreListener(ApplyManFragment.this, response));
                            } else {
                                adapter.loadMoreEnd();
                            }
                        }
                        // Counts are sent only when the response has ext and a callback is set, so
                        // a callback set after a response has arrived gets nothing from it.
                        if (response.ext != null && callback != null) {
                            if (StringUtils2.isEquals("superAuctionV2",roomMode)){
                                callback.onCountChanged(response.ext.vipCount, response.ext.guestCount);
                            }else {
                                callback.onCountChanged(response.ext.maleCount, response.ext.femaleCount);
                            }

                        }
                        // The empty view is rebuilt on every successful response, and the adapter
                        // shows it only while the list has no rows.
                        View view = View.inflate(getActivity(), R.layout.empty_no_data, null);
                        ((TextView) view.findViewById(com.pelrotia.xinpei.R.id.tv_empty_content)).setText("暂无人申请");
                        adapter.setEmptyView(view);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Any request error, including on the first page, is reported as a failed
                        // load-more.
                        adapter.loadMoreFail();
                    }
                });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (queueDisposable != null) queueDisposable.dispose();
    }

    @Override
    public void onRetry() {
        // Reloads from offset 0; the success handler appends, so rows already in applyList stay.
        loadCandidateQueue(0);
    }

    public void setCallback(CountListener callback) {
        // May be called with null to stop count updates.
        this.callback = callback;
    }
}
