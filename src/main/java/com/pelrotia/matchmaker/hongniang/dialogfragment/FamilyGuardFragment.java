/*
 * Shows a dialog listing the guards of one user, fetched in a single request of up to 50 entries,
 * with a header that highlights the first returned guard. newInstance puts the display name and
 * user id in the arguments. initView finds the views, initListener wires clicks and registers with
 * EventBus, and initData sets the title, builds the adapter over the guards list and starts the
 * load. The reply appends to that shared list and refreshes the adapter, and tapping a row opens
 * that guard's profile. The dialog closes on the back button, on the parent layout, or when a
 * RoomMessageEvent with one fixed id arrives; onDestroy unregisters from EventBus.
 */
package com.pelrotia.matchmaker.hongniang.dialogfragment;

import android.annotation.SuppressLint;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pelrotia.matchmaker.R;
import com.pelrotia.matchmaker.bean.GuardListResponse;
import com.pelrotia.matchmaker.bean.eventbean.RoomMessageEvent;
import com.pelrotia.matchmaker.hongniang.activity.PersonProfilerActivity;
import com.pelrotia.matchmaker.hongniang.adapter.FamilyGuardAdapter;
import com.pelrotia.matchmaker.hongniang.view.loadmore.DialogEventHelper;
import com.pelrotia.matchmaker.image.ImageLoaderUtil;
import com.pelrotia.matchmaker.net.ApiHelper;
import com.pelrotia.matchmaker.net.response.ResponseTransformer;
import com.pelrotia.matchmaker.net.schedulers.TheadHelper;
import com.pelrotia.matchmaker.util.ListUtil;
import com.pelrotia.matchmaker.util.StringUtils;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FamilyGuardFragment extends BaseDialogFragment implements View.OnClickListener, DialogEventHelper.DismissListener {

    private View backButton, parentLayout;

    private TextView titleText, headerNameText;

    private ImageView explainButton, explainImage, headerAvatar;

    private RecyclerView recyclerView;

    /**
     * Offset for the load; nothing in this class changes it, so the one request starts at 0.
     */
    private int start = 0;

    private String userId;

    /**
     * Backing list shared with the adapter; rows are added to this same instance and then
     * notifyDataSetChanged is called, so replacing it after initData would detach it from the
     * adapter.
     */
    private ArrayList<GuardListResponse.Infos> guards;

    private FamilyGuardAdapter adapter;

    public static FamilyGuardFragment newInstance(String userName, String userId) {
        Bundle bundle = new Bundle();
        // Both keys must match the ones initData reads.
        bundle.putString("username", userName);
        bundle.putString("userId", userId);
        FamilyGuardFragment guardFragment = new FamilyGuardFragment();
        guardFragment.setArguments(bundle);
        return guardFragment;
    }

    @Override
    public View setContentView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.dialog_guard_list, null);
    }

    @Override
    public void initView(View view) {
        recyclerView = (RecyclerView) view.findViewById(R.id.rl_mic_list);
        // The title and back ids come from a different module's R class than the other views.
        titleText = (TextView) view.findViewById(com.pelrotia.xinpei.R.id.tv_title);
        backButton = (ImageView) view.findViewById(com.pelrotia.xinpei.R.id.iv_back);
        explainButton = (ImageView) view.findViewById(R.id.iv_click_explain);
        explainImage = (ImageView) view.findViewById(R.id.iv_guard_explain);
        parentLayout = view.findViewById(R.id.rl_mic_parent);
    }

    @Override
    public void initListener() {
        backButton.setOnClickListener(this);
        parentLayout.setOnClickListener(this);
        explainButton.setOnClickListener(this);
        // Registered here and unregistered in onDestroy, so the subscription lasts for the
        // fragment's whole lifetime.
        EventBus.getDefault().register(this);
    }

    @Override
    public void initData() {
        Bundle bundle = getArguments();
        String userNmae = bundle.getString("username");
        userId = bundle.getString("userId");
        // With an empty name the layout's default title stays.
        if (StringUtils.isNotEmpty(userNmae)) {
            // long names are shortened before the title suffix
            if (userNmae.length() > 5) {
                // A name longer than five characters keeps its first six plus an ellipsis; for
                // example, an eight-character name becomes its first six characters followed by
                // three dots.
                String name = userNmae.substring(0, 6);
                userNmae = name + "...";
            }
            titleText.setText(userNmae + "的守护榜单");
        }
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(linearLayoutManager);
        // A fresh list is made on each initData, before the adapter that wraps it is built.
        guards = new ArrayList<>();
        adapter = new FamilyGuardAdapter(guards);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The position indexes guards directly; 20 and the source string are handed to the
                // profile screen unchanged.
                PersonProfilerActivity.startWithSource(getActivity(), guards.get(position).uid, 20, "card_guard_family");
            }
        });
        // The header views are kept in fields so the response handler can fill them once data
        // arrives.
        View headerView = View.inflate(getContext(), R.layout.layout_guard_header, null);
        headerAvatar = (ImageView) headerView.findViewById(R.id.iv_honey_guard);
        headerNameText = (TextView) headerView.findViewById(R.id.tv_guard_header_name);
        adapter.addHeaderView(headerView);
        recyclerView.setAdapter(adapter);
        loadGuards(start);
    }

    @SuppressLint("CheckResult")
    private void loadGuards(int offset) {
        // Request parameters: action name, the user whose guards are listed, a page size of 50 and
        // the offset.
        HashMap<String, Object> params = new HashMap<>();
        params.put("action", "getPlayerGuard");
        params.put("remoteUid", userId);
        params.put("limit", 50);
        params.put("start", offset);
        ApiHelper.getApiService().getPlayerGuard(params)
                .compose(ResponseTransformer.handleResult())
                .compose(TheadHelper.applySchedulers())
                .subscribe(new Consumer<GuardListResponse>() {
                    @Override
                    public void accept(GuardListResponse guardListResponse) throws Exception {
                        showGuards(guardListResponse);
                    }

                    public void showGuards(GuardListResponse response) throws Exception {
                        // An empty or missing infos list leaves both the list and the header
                        // untouched.
                        if (ListUtil.isNotEmpty(response.infos)) {
                            guards.addAll(response.infos);
                            adapter.notifyDataSetChanged();
                            // Only the first entry of this response feeds the header.
                            GuardListResponse.Infos bean = response.infos.get(0);
                            // the header shows the top guard once the cost has more than three digits
                            if (bean.cost.length() > 3) {
                                // For example, a cost of "1200" has four characters and qualifies,
                                // while "800" does not. The placeholder switches from
                                // avatar_default_all_nv to avatar_default_all_nan only when sex
                                // equals "1"; calling equals on the literal keeps a null sex from
                                // throwing.
                                int resId = R.drawable.avatar_default_all_nv;
                                if ("1".equals(bean.sex)) {
                                    resId = R.drawable.avatar_default_all_nan;
                                }
                                ImageLoaderUtil.displayUrlFromFragmentWithPlaceholder(FamilyGuardFragment.this, bean.avatar, headerAvatar, resId);
                                headerNameText.setText(bean.name);
                                headerNameText.setTextColor(getResources().getColor(R.color.hn_color_dusk));
                                headerNameText.setTypeface(Typeface.DEFAULT_BOLD);
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Failures go to onLoadError, whose body is empty, so a failed load leaves
                        // the list as it was.
                        onLoadError(throwable);
                    }

                    public void onLoadError(Throwable throwable) throws Exception {
                    }
                });
    }

    @Override
    public void onClick(View view) {
        // The back button and the parent layout both close the dialog; the explain button only
        // makes the image visible, and nothing here hides it again.
        if (backButton == view) {
            dismiss();
        } else if (parentLayout == view) {
            dismiss();
        } else if (explainButton == view) {
            explainImage.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the register call in initListener.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(RoomMessageEvent event) {
        // Events with an empty id are dropped before comparing; MAIN mode runs dismiss on the UI
        // thread.
        if (StringUtils.isEmpty(event.getEventid())) {
            return;
        }
        if (event.getEventid().equals("10000000")) {
            dismiss();
        }
    }

    /**
     * Required by DismissListener; the body is empty, so no further page is ever requested.
     */
    @Override
    public void onLoadMore() {
    }
}
