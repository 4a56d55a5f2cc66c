/*
 * Shows a paged list of user relations fetched with relationType "0", with pull-to-refresh,
 * load-more paging and a styled empty-state message. The adapter is created in onCreate over the
 * shared items list, initView binds it and the refresh gesture, and onLazyLoad triggers the first
 * request. loadList handles every request, and its mode decides whether the reply replaces or
 * extends items and whether lastUid restarts or continues from the last row. Tapping a row opens
 * that user's profile.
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
import com.pelrotia.matchmaker.view.RecyclerViewNoBugLinearLayoutManager;
import com.pelrotia.matchmaker.view.ProgressUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class FriendListFragment extends BaseTabOptionFragment {
    /**
     * Created once in the constructor and set on the list in initView.
     */
    private final RecyclerViewNoBugLinearLayoutManager layoutManager;
    private RecyclerView recyclerView;
    private SwipeRefreshLayout refreshLayout;
    private LinearLayout emptyView;
    /**
     * Same instance the adapter was built with, so clearing or appending here changes what the
     * adapter shows once it is notified.
     */
    private final List<FriendListBean.InfosBean> items;
    private FriendListAdapterNew adapter;
    /**
     * Cursor for the next page: empty to start over, else the uid of the last row in items.
     */
    private String lastUid;

    public FriendListFragment() {
        layoutManager = new RecyclerViewNoBugLinearLayoutManager(getContext());
        items = new ArrayList<>();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_friend_list;
    }

    @Override
    protected void initView(View view) {
        recyclerView = (RecyclerView) findViewById(com.pelrotia.xinpei.R.id.recycler_list);
        refreshLayout = (SwipeRefreshLayout) findViewById(com.pelrotia.xinpei.R.id.refresh_layout);
        // The empty-view text is styled by index: 0 to 4 is the five-character title (18sp, dark,
        // bold), index 5 is the newline, and 5 to 22, the full length, is the 13sp light hint.
        emptyView = (LinearLayout) findViewById(R.id.empty_view);
        //设置字体的样式
        SpannableString spannableString = new SpannableString("还没有好友\n互相关注就能成为好友，发消息免费");
        // 设置标题的字体样式
        spannableString.setSpan(new AbsoluteSizeSpan(18, true), 0, 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // 设置提示语的字体样式
        spannableString.setSpan(new AbsoluteSizeSpan(13, true), 5, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // 设置标题的字体颜色
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#323333")), 0, 5, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        // 设置提示语的字体颜色
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#aeb3cf")), 5, 22, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
         //设置标签的字体的加粗
        spannableString.setSpan(new TypefaceSpan("default-bold"), 0, 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ((TextView) findViewById(R.id.empty_view_text)).setText(spannableString);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        refreshLayout.setColorSchemeResources(R.color.higame_colorAccent);
        // Pulling down reloads with mode 1, which drops the cursor and replaces the whole list.
        refreshLayout.setOnRefreshListener(() -> loadList(1));
    }

    @Override
    protected void onLazyLoad() {
        loadList(0);
    }

    /**
     * @param mode 0加载  1下拉刷新  2加载更多
     */
    private void loadList(int mode) {
        // Only mode 0 blocks with the progress dialog; the other modes rely on the refresh spinner
        // or the adapter footer.
        if (mode == 0) {
            showLoading();
        }

        // Modes 0 and 1 send an empty cursor. Mode 2 takes the last row's uid: if items holds 60
        // rows ending with uid u60, the request asks for rows after u60. With items empty, mode 2
        // reuses the previous cursor.
        if (mode != 2) {
            lastUid = "";
        } else {
            if (!items.isEmpty()) {
                lastUid = items.get(items.size() - 1).getUid();
            }
        }
        HashMap<String, Object> params = new HashMap<>();
        params.put("action", "getUserRelationList");
        params.put("lastUid", lastUid);
        params.put("offset", 30);
        // The only request value that differs from FollowListFragment, which sends "1".
        params.put("relationType", "0");

        ApiHelper.getApiService().getUserRelationList(params)
                .compose(ResponseTransformer.handleResult())
                .compose(TheadHelper.applySchedulers())
                .subscribe(friendListBean -> {
                    // Skips all view work when the reply lands after the activity has gone or
                    // started finishing.
                    if (getActivity() == null || getActivity().isFinishing()) return;
                    refreshLayout.setRefreshing(false);
                    //是否可以加载更多
                    if (friendListBean.getRemain() == 0) {
                        // remain decides paging: 0 ends the footer, anything else installs the
                        // mode 2 listener again and marks this page complete.
                        adapter.loadMoreEnd();
                    } else {
                        adapter.setOnLoadMoreListener(() -> loadList(2), recyclerView);
                        adapter.loadMoreComplete();
                    }
                    if (mode == 0) {
                        hideLoading();
                        // An empty first load changes nothing in items; the visibility check below
                        // then uses whatever items already held.
                        if (friendListBean.getInfos().isEmpty()) {

                        } else {
                            items.clear();
                            items.addAll(friendListBean.getInfos());
                            adapter.setNewData(items);
                            lastUid = items.get(items.size() - 1).getUid();
                        }
                    } else if (mode == 1) {
                        // Refresh with no rows clears the list so the empty view shows.
                        if (friendListBean.getInfos().isEmpty()) {
                            items.clear();
                            adapter.setNewData(items);
                        } else {
                            items.clear();
                            items.addAll(friendListBean.getInfos());
                            adapter.setNewData(items);
                            lastUid = items.get(items.size() - 1).getUid();
                        }
                    } else if (mode == 2) {
                        // Load-more appends and notifies; an empty page ends paging regardless of
                        // remain.
                        if (!friendListBean.getInfos().isEmpty()) {
                            items.addAll(friendListBean.getInfos());
                            adapter.notifyDataSetChanged();
                        } else {
                            adapter.loadMoreEnd();
                        }
                    }
                    // Checked after every successful mode, keeping the empty view in step with
                    // items.
                    if (items.isEmpty()) {
                        emptyView.setVisibility(View.VISIBLE);
                    } else {
                        emptyView.setVisibility(View.GONE);
                    }
                }, e -> {
                    // Any failure stops the spinner and hides the empty view; mode 0 also
                    // dismisses the dialog, mode 2 flags the footer as failed, and only an
                    // ApiException produces a toast.
                    refreshLayout.setRefreshing(false);
                    emptyView.setVisibility(View.GONE);
                    if (mode == 0) {
                        hideLoading();
                    } else if (mode == 2) {
                        adapter.loadMoreFail();
                    }
                    if (e instanceof ApiException) {
                        ToastUtil.show(((ApiException) e).getDisplayMessage());
                    }
                });
    }

    protected void showLoading() {
        ProgressUtils.show(getContext());
    }

    protected void hideLoading() {
        ProgressUtils.dismiss();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must exist before initView binds it; it wraps the same items list that loadList edits.
        adapter = new FriendListAdapterNew(R.layout.item_friend_list_new, items);
        adapter.setOnItemClickListener((adapter1, view, position) -> {
            if (adapter1 == null) return;
            // Rows with no item are skipped; otherwise the item's uid opens the profile screen.
            FriendListBean.InfosBean infosBean = (FriendListBean.InfosBean) adapter1.getItem(position);
            if (infosBean == null) return;
            PersonProfilerActivity.startWithSource(getContext(), infosBean.getUid(), 5, "from_firendlist");
        });
    }
}
