/*
 * Shows a paged list of users from the getUserRelationList request with relationType "2", with
 * pull-to-refresh, load-more and an empty-state view. onCreate builds the adapter over the friends
 * list, initViews attaches it, and onLoad requests the first page. loadFans serves all three
 * modes: it sets the lastUid cursor from friends, asks for 30 entries, then replaces or appends to
 * friends and shows or hides the empty view. Tapping a row opens that user's profile.
 */
package com.pelrotia.matchmaker.hongniang.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.TypefaceSpan;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.talvetra.framework.base.BaseTabOptionFragment;
import com.talvetra.mmutil.toast.ToastUtil;
import com.pelrotia.matchmaker.R;
import com.pelrotia.matchmaker.bean.FriendListBean;
import com.pelrotia.matchmaker.hongniang.activity.PersonProfilerActivity;
import com.pelrotia.matchmaker.hongniang.adapter.FriendListAdapterNew;
import com.pelrotia.matchmaker.net.ApiHelper;
import com.pelrotia.matchmaker.net.Exception.ApiException;
import com.pelrotia.matchmaker.net.response.ResponseTransformer;
import com.pelrotia.matchmaker.net.schedulers.TheadHelper;
import com.pelrotia.matchmaker.view.ProgressUtils;
import com.pelrotia.matchmaker.view.RecyclerViewNoBugLinearLayoutManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class FansListFragment extends BaseTabOptionFragment {

    /**
     * The same list instance is given to the adapter, so loadFans changes it in place and then
     * notifies the adapter.
     */
    private final List<FriendListBean.InfosBean> friends;
    private FriendListAdapterNew adapter;
    /**
     * Paging cursor holding the uid of the last loaded entry; an empty string requests the list
     * from its start.
     */
    private String lastUid;
    private RecyclerView recyclerView;
    private SwipeRefreshLayout refreshLayout;
    private LinearLayout emptyView;
    private final RecyclerViewNoBugLinearLayoutManager layoutManager;

    public FansListFragment() {
        layoutManager = new RecyclerViewNoBugLinearLayoutManager(getContext());
        friends = new ArrayList<>();
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_follow_me;
    }

    @Override
    protected void initViews(View view) {
        recyclerView = (RecyclerView) findView(com.pelrotia.xinpei.R.id.recycler_list);
        refreshLayout = (SwipeRefreshLayout) findView(com.pelrotia.xinpei.R.id.refresh_layout);
        emptyView = (LinearLayout) findView(R.id.empty_view);
        //----------设置空布局
        SpannableString emptyString = new SpannableString("还没有人关注你\n快去聊天，邀请对方关注你吧！");
        // The headline spans characters 0 to 7; the rest, from 7 to 22 (the newline plus the
        // 14-character second line), gets the smaller size and lighter color.
        emptyString.setSpan(new AbsoluteSizeSpan(18, true), 0, 7, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);//设置字体大小 true表示前面的字体大小单位为dip
        emptyString.setSpan(new AbsoluteSizeSpan(13, true), 7, emptyString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        emptyString.setSpan(new ForegroundColorSpan(Color.parseColor("#323333")), 0, 7, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);//设置字体颜色
        emptyString.setSpan(new ForegroundColorSpan(Color.parseColor("#aeb3cf")), 7, 22, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        emptyString.setSpan(new TypefaceSpan("default-bold"), 0, 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ((TextView) findView(R.id.empty_view_text)).setText(emptyString);
        //初始化recyclerView
        recyclerView.setLayoutManager(layoutManager);
        // The adapter already exists here because onCreate runs before the fragment's view is
        // created.
        recyclerView.setAdapter(adapter);
        //下拉刷新
        refreshLayout.setColorSchemeResources(R.color.higame_colorAccent);
        // Pull-to-refresh reloads from the start in mode 1, which shows no blocking progress
        // dialog.
        refreshLayout.setOnRefreshListener(() -> loadFans(1));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        adapter = new FriendListAdapterNew(R.layout.item_friend_list_new, friends);
        // Null guards on the adapter and the item keep a tap on a stale position from opening an
        // empty profile.
        adapter.setOnItemClickListener((quickAdapter, view, position) -> {
            if (quickAdapter == null) {
                return;
            }
            final FriendListBean.InfosBean item = (FriendListBean.InfosBean) quickAdapter.getItem(position);
            if (item == null)
                return;
            // The numeric source 5 and the tag are passed so the profile screen knows it was
            // opened from this list.
            PersonProfilerActivity.startWithSource(getContext(), item.getUid(), 5, "from_firendlist");
        });
    }

    @Override
    protected void onLoad() {
        // Mode 0 is the only mode that shows the blocking progress dialog.
        loadFans(0);
    }

    /**
     * @param limitType 0 首次加载，1 下拉刷新，2 加载更多
     */
    private void loadFans(final int limitType) {
        if (limitType == 0) {
            showLoading();
        }

        // Modes 0 and 1 reset the cursor so the request starts over; mode 2 continues after the
        // last item. For example, with 30 loaded entries the cursor becomes the uid of
        // friends[29].
        if (limitType != 2) {
            lastUid = "";
        }
        if (limitType == 2) {//分页
            // If load-more fires on an empty list, the cursor keeps its previous value.
            if (!friends.isEmpty()) {
                lastUid = friends.get(friends.size() - 1).getUid();
            }
        }

        HashMap<String, Object> map = new HashMap<>();
        map.put("action", "getUserRelationList");
        map.put("lastUid", lastUid);
        // Page size; each request asks for up to 30 entries.
        map.put("offset", 30);
        map.put("relationType", "2");

        ApiHelper.getApiService()
                .getUserRelationList(map)
                .compose(ResponseTransformer.handleResult())
                .compose(TheadHelper.applySchedulers())
                .subscribe(bean -> {
                    // Skips all view updates once the host activity is finishing.
                    if (getActivity() != null && getActivity().isFinishing()) {
                        return;
                    }
                    refreshLayout.setRefreshing(false);
                    // A remain of 0 ends the load-more footer; otherwise the mode 2 listener is
                    // registered again and the footer is reset for the next page.
                    if (bean.getRemain() == 0) {
                        adapter.loadMoreEnd();
                    } else {
                        adapter.setOnLoadMoreListener(() -> loadFans(2), recyclerView);
                        adapter.loadMoreComplete();
                    }

                    if (limitType == 0) {
                        hideLoading();
                        // An empty first page keeps the current list; an empty refresh clears it.
                        if (!bean.getInfos().isEmpty()) {
                            friends.clear();
                            friends.addAll(bean.getInfos());
                            adapter.setNewData(friends);
                            lastUid = friends.get(friends.size() - 1).getUid();
                        }
                    } else if (limitType == 1) {
                        // A non-empty refresh replaces the whole list and moves the cursor to its
                        // new last entry.
                        if (!bean.getInfos().isEmpty()) {
                            friends.clear();
                            friends.addAll(bean.getInfos());
                            adapter.setNewData(friends);
                            lastUid = friends.get(friends.size() - 1).getUid();
                        } else {
                            friends.clear();
                            adapter.setNewData(friends);
                        }
                    } else if (limitType == 2) {
                        if (!bean.getInfos().isEmpty()) {
                            friends.addAll(bean.getInfos());
                            // A new page is appended after the existing entries, and the whole
                            // list is redrawn.
                            adapter.notifyDataSetChanged();
                        } else {
                            // An empty page ends load-more even when remain was non-zero.
                            adapter.loadMoreEnd();
                        }
                    }
                    // Visibility follows the list contents after the update, so an empty first
                    // page over a non-empty list keeps the empty view hidden.
                    if (friends.isEmpty()) {
                        emptyView.setVisibility(View.VISIBLE);
                    } else {
                        emptyView.setVisibility(View.GONE);
                    }
                }, throwable -> {
                    refreshLayout.setRefreshing(false);
                    // On failure the empty view is hidden whatever the list holds, the dialog is
                    // closed only in mode 0, and the footer is marked failed only in mode 2.
                    emptyView.setVisibility(View.GONE);
                    if (limitType == 0) {
                        hideLoading();
                    } else if (limitType == 2) {
                        adapter.loadMoreFail();
                    }
                    // Only ApiException carries a display message; other errors show no toast.
                    if (throwable instanceof ApiException) {
                        ToastUtil.show(((ApiException) throwable).getDisplayMessage());
                    }
                });
    }

    /**
     * 隐藏加载框
     */
    protected void hideLoading() {
        // Closes the dialog opened by showLoading through the shared ProgressUtils helper.
        ProgressUtils.dismiss();
    }

    protected void showLoading() {
        ProgressUtils.show(getContext());
    }

}
