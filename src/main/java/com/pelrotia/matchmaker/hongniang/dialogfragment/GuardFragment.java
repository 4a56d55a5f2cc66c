/*
 * Lists the guard entries returned by the getPlayerGuardRank request for a user in a room, in a
 * dialog with a header that can feature the first entry. initView must run before initData, which
 * titles the dialog, wires GuardAdapter to the guards list and a header view, then requests one
 * page through loadGuardRank. The response is appended to guards and may fill the header, and
 * tapping a row opens a ProfileCardDialog for that guard. The EventBus registration made in
 * initListener and the rank subscription both end in onDestroy, and a matching RoomMessageEvent
 * dismisses the dialog early.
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
import com.pelrotia.matchmaker.hongniang.adapter.GuardAdapter;
import com.pelrotia.matchmaker.hongniang.view.loadmore.DialogEventHelper;
import com.pelrotia.matchmaker.image.ImageLoaderUtil;
import com.pelrotia.matchmaker.net.ApiHelper;
import com.pelrotia.matchmaker.net.response.ResponseTransformer;
import com.pelrotia.matchmaker.net.schedulers.TheadHelper;
import com.pelrotia.matchmaker.util.ListUtil;
import com.pelrotia.matchmaker.util.StringUtils2;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jacoco.agent.rt.internal_1f1cc91.Offline;

public class GuardFragment extends BaseDialogFragment implements View.OnClickListener, DialogEventHelper.DismissListener {

    private static transient boolean[] $jacocoData;

    private RecyclerView recyclerView;
    private TextView titleView;
    private View backButton;
    private View micListParent;
    private ImageView explainButton;
    private ImageView explainImage;
    private String userId;
    private String roomId;
    /**
     * The list handed to GuardAdapter; it starts empty in initData and grows only through addAll
     * when a page arrives, and row clicks index into it by position.
     */
    private ArrayList<GuardListResponse.Infos> guards;
    private GuardAdapter adapter;
    /**
     * Start offset sent with the rank request; as an int field it is 0 unless assigned, and
     * initData requests from it.
     */
    private int rankStart;
    private ImageView headerIcon;
    private ImageView headerAvatar;
    private String roomOwnerId;
    private TextView headerNameView;
    private boolean isFriendRoom;
    /**
     * Subscription of the rank request, kept so onDestroy can dispose it; it is null until
     * loadGuardRank has run.
     */
    private Disposable rankDisposable;

    /**
     * The title is stored under the key "username" and becomes the dialog heading; isFriendRoom is
     * later passed to both GuardAdapter and ProfileCardDialog.
     */
    public static GuardFragment newInstance(String title, String userId, String roomId, String roomOwnerId, boolean isFriendRoom) {
        boolean[] $jacocoInit = $jacocoInit();
        Bundle bundle = new Bundle();
        $jacocoInit[1] = true;
        bundle.putString("username", title);
        $jacocoInit[2] = true;
        bundle.putString("userId", userId);
        $jacocoInit[3] = true;
        bundle.putString("roomId", roomId);
        $jacocoInit[4] = true;
        bundle.putString("roomOwnerId", roomOwnerId);
        $jacocoInit[5] = true;
        bundle.putBoolean("isFriendRoom", isFriendRoom);
        $jacocoInit[6] = true;
        GuardFragment guardFragment = new GuardFragment();
        $jacocoInit[7] = true;
        guardFragment.setArguments(bundle);
        $jacocoInit[8] = true;
        return guardFragment;
    }

    public GuardFragment() {
        $jacocoInit()[0] = true;
    }

    @Override
    public View setContentView(LayoutInflater inflater) {
        boolean[] $jacocoInit = $jacocoInit();
        View rootView = inflater.inflate(R.layout.dialog_guard_list, null);
        $jacocoInit[9] = true;
        return rootView;
    }

    @Override
    public void initView(View view) {
        boolean[] $jacocoInit = $jacocoInit();
        recyclerView = view.findViewById(R.id.rl_mic_list);
        $jacocoInit[10] = true;
        titleView = view.findViewById(com.pelrotia.xinpei.R.id.tv_title);
        $jacocoInit[11] = true;
        backButton = view.findViewById(com.pelrotia.xinpei.R.id.iv_back);
        $jacocoInit[12] = true;
        explainButton = view.findViewById(R.id.iv_click_explain);
        $jacocoInit[13] = true;
        explainImage = view.findViewById(R.id.iv_guard_explain);
        $jacocoInit[14] = true;
        this.micListParent = view.findViewById(R.id.rl_mic_parent);
        $jacocoInit[15] = true;
    }

    /**
     * Registers with EventBus here and unregisters in onDestroy, so onMessageEvent receives events
     * only between the two.
     */
    @Override
    public void initListener() {
        boolean[] $jacocoInit = $jacocoInit();
        backButton.setOnClickListener(this);
        $jacocoInit[16] = true;
        micListParent.setOnClickListener(this);
        $jacocoInit[17] = true;
        explainButton.setOnClickListener(this);
        $jacocoInit[18] = true;
        EventBus.getDefault().register(this);
        $jacocoInit[19] = true;
    }

    @Override
    public void initData() {
        boolean[] $jacocoInit = $jacocoInit();
        Bundle arguments = getArguments();
        $jacocoInit[20] = true;
        String title = arguments.getString("username");
        $jacocoInit[21] = true;
        this.userId = arguments.getString("userId");
        $jacocoInit[22] = true;
        this.roomId = arguments.getString("roomId");
        $jacocoInit[23] = true;
        this.roomOwnerId = arguments.getString("roomOwnerId");
        $jacocoInit[24] = true;
        this.isFriendRoom = arguments.getBoolean("isFriendRoom");
        $jacocoInit[25] = true;
        // An empty title leaves titleView with its layout text. A title longer than five
        // characters keeps its first six plus "...", so "abcdefgh" becomes "abcdef..."; a
        // five-character name is shown whole, and the fixed suffix is appended either way.
        if (!StringUtils2.isNotEmpty(title)) {
            $jacocoInit[26] = true;
        } else {
            $jacocoInit[27] = true;
            if (title.length() <= 5) {
                $jacocoInit[28] = true;
            } else {
                $jacocoInit[29] = true;
                String prefix = title.substring(0, 6);
                $jacocoInit[30] = true;
                title = prefix + "...";
                $jacocoInit[31] = true;
            }
            titleView.setText(title + "的守护榜单");
            $jacocoInit[32] = true;
        }
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        $jacocoInit[33] = true;
        recyclerView.setLayoutManager(linearLayoutManager);
        $jacocoInit[34] = true;
        // The list is created here, so the adapter shows nothing until the first response is
        // appended.
        this.guards = new ArrayList<>();
        $jacocoInit[35] = true;
        this.adapter = new GuardAdapter(this.guards, this.isFriendRoom);
        $jacocoInit[36] = true;
        this.adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            private static transient boolean[] $jacocoData;

            {
                $jacocoInit()[0] = true;
            }

            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                boolean[] $jacocoInit2 = $jacocoInit();
                // Looks up the tapped guard in guards by click position and shows its profile card
                // on this fragment's child fragment manager, so the card belongs to this dialog.
                ProfileCardDialog.newFriendRoomInstance(GuardFragment.this.roomId, GuardFragment.this.guards.get(position).uid, GuardFragment.this.roomOwnerId, GuardFragment.this.isFriendRoom).show(GuardFragment.this.getChildFragmentManager());
                $jacocoInit2[1] = true;
            }

            private static boolean[] $jacocoInit() {
                boolean[] zArr = $jacocoData;
                if (zArr != null) {
                    return zArr;
                }
                boolean[] probes = Offline.getProbes(8208027872582180115L, "com/pelrotia/matchmaker/hongniang/dialogfragment/GuardFragment$1", 2);
                $jacocoData = probes;
                return probes;
            }
        });
        $jacocoInit[37] = true;
        // The header is a separate layout added to the adapter; its avatar and name views are kept
        // in fields so the rank response can fill them later.
        View view = View.inflate(getContext(), R.layout.layout_guard_header, null);
        $jacocoInit[38] = true;
        this.headerAvatar = view.findViewById(R.id.iv_honey_guard);
        $jacocoInit[39] = true;
        this.headerNameView = view.findViewById(R.id.tv_guard_header_name);
        $jacocoInit[40] = true;
        this.adapter.addHeaderView(view);
        $jacocoInit[41] = true;
        this.recyclerView.setAdapter(this.adapter);
        $jacocoInit[42] = true;
        // Called only after the adapter and header exist, because the response callback writes
        // into guards, adapter, headerAvatar and headerNameView.
        loadGuardRank(this.rankStart);
        $jacocoInit[43] = true;
    }

    /**
     * Load-more requests are acknowledged without fetching; no further page is requested here.
     */
    @Override
    public void onLoadMore() {
        $jacocoInit()[68] = true;
    }

    @SuppressLint("CheckResult")
    private void loadGuardRank(int start) {
        boolean[] $jacocoInit = $jacocoInit();
        // The request carries the action name, the user and room ids from the arguments, a limit
        // of 50 and the start offset; with rankStart at 0 it asks for start 0 and limit 50.
        Map<String, Object> params = new HashMap<>();
        $jacocoInit[44] = true;
        params.put("action", "getPlayerGuardRank");
        $jacocoInit[45] = true;
        params.put("remoteUid", this.userId);
        $jacocoInit[46] = true;
        params.put("roomId", this.roomId);
        $jacocoInit[47] = true;
        params.put("limit", 50);
        $jacocoInit[48] = true;
        params.put("start", Integer.valueOf(start));
        $jacocoInit[49] = true;
        Observable guards = ApiHelper.getApiService().getPlayerGuardRank(params);
        $jacocoInit[50] = true;
        // The raw response goes first through ResponseTransformer.handleResult and then through
        // TheadHelper.applySchedulers; the result is what the two consumers below receive.
        Observable rankData = guards.compose(ResponseTransformer.handleResult());
        $jacocoInit[51] = true;
        Observable ob = rankData.compose(TheadHelper.applySchedulers());
        Consumer<? super GuardListResponse> consumer = new Consumer<GuardListResponse>() {
            private static transient boolean[] $jacocoData;

            {
                $jacocoInit()[0] = true;
            }

            public void onGuardsLoaded(GuardListResponse result) throws Exception {
                boolean[] $jacocoInit2 = $jacocoInit();
                // Empty or missing infos leave both the list and the header unchanged.
                if (!ListUtil.isNotEmpty(result.infos)) {
                    $jacocoInit2[1] = true;
                } else {
                    $jacocoInit2[2] = true;
                    GuardFragment.this.guards.addAll(result.infos);
                    $jacocoInit2[3] = true;
                    GuardFragment.this.adapter.notifyDataSetChanged();
                    $jacocoInit2[4] = true;
                    GuardListResponse.Infos honeyInfo = result.infos.get(0);
                    $jacocoInit2[5] = true;
                    // The top guard is shown in the header only above this spending threshold.
                    if (!(Float.parseFloat(honeyInfo.cost) > 1999.0f)) {
                        $jacocoInit2[6] = true;
                    } else {
                        // Placeholder while the avatar loads: avatar_default_all_nv by default, or
                        // avatar_default_all_nan when sex is "1".
                        int id = R.drawable.avatar_default_all_nv;
                        $jacocoInit2[7] = true;
                        if (!"1".equals(honeyInfo.sex)) {
                            $jacocoInit2[8] = true;
                        } else {
                            id = R.drawable.avatar_default_all_nan;
                            $jacocoInit2[9] = true;
                        }
                        ImageLoaderUtil.displayUrlFromFragmentWithPlaceholder(GuardFragment.this, honeyInfo.avatar, GuardFragment.this.headerAvatar, id);
                        $jacocoInit2[10] = true;
                        GuardFragment.this.headerNameView.setText(honeyInfo.name);
                        $jacocoInit2[11] = true;
                        // Colour and bold style are applied only in this branch, so below the
                        // threshold the header name keeps the layout's own styling.
                        GuardFragment.this.headerNameView.setTextColor(GuardFragment.this.getResources().getColor(R.color.hn_color_dusk));
                        $jacocoInit2[12] = true;
                        GuardFragment.this.headerNameView.setTypeface(Typeface.DEFAULT_BOLD);
                        $jacocoInit2[13] = true;
                    }
                }
                $jacocoInit2[14] = true;
            }

            @Override
            public void accept(GuardListResponse guardListResponse) throws Exception {
                boolean[] $jacocoInit2 = $jacocoInit();
                onGuardsLoaded(guardListResponse);
                $jacocoInit2[15] = true;
            }

            private static boolean[] $jacocoInit() {
                boolean[] zArr = $jacocoData;
                if (zArr != null) {
                    return zArr;
                }
                boolean[] probes = Offline.getProbes(4750426836425555322L, "com/pelrotia/matchmaker/hongniang/dialogfragment/GuardFragment$2", 16);
                $jacocoData = probes;
                return probes;
            }
        };
        Consumer<? super Throwable> consumer2 = new Consumer<Throwable>() {

            private static transient boolean[] $jacocoData;

            {
                $jacocoInit()[0] = true;
            }

            // A failed request does nothing, so the list and header stay as they were.
            public void onLoadFailed(Throwable e) throws Exception {
                $jacocoInit()[1] = true;
            }

            @Override
            public void accept(Throwable throwable) throws Exception {
                boolean[] $jacocoInit2 = $jacocoInit();
                onLoadFailed(throwable);
                $jacocoInit2[2] = true;
            }

            private static boolean[] $jacocoInit() {
                boolean[] zArr = $jacocoData;
                if (zArr != null) {
                    return zArr;
                }
                boolean[] probes = Offline.getProbes(-3403429778756321560L, "com/pelrotia/matchmaker/hongniang/dialogfragment/GuardFragment$3", 3);
                $jacocoData = probes;
                return probes;
            }
        };
        $jacocoInit[52] = true;
        // Keeping the Disposable lets onDestroy cancel a request that is still in flight.
        this.rankDisposable = ob.subscribe(consumer, consumer2);
        $jacocoInit[53] = true;
    }

    @Override
    public void onClick(View v) {
        boolean[] $jacocoInit = $jacocoInit();
        // Back and micListParent both dismiss; explainButton only reveals explainImage, and any
        // other view does nothing.
        if (this.backButton == v) {
            $jacocoInit[54] = true;
            dismiss();
            $jacocoInit[56] = true;
        } else if (this.micListParent != v) {
            if (this.explainButton == v) {
                $jacocoInit[58] = true;
                this.explainImage.setVisibility(View.VISIBLE);
                $jacocoInit[59] = true;
            } else {
                $jacocoInit[57] = true;
            }
        } else {
            $jacocoInit[55] = true;
            dismiss();
            $jacocoInit[56] = true;
        }
        $jacocoInit[60] = true;
    }

    @Override
    public void onDestroy() {
        boolean[] $jacocoInit = $jacocoInit();
        super.onDestroy();
        // Disposing stops a late rank response from touching the adapter and header views after
        // destruction; the null check covers a fragment destroyed before loadGuardRank ran.
        if (this.rankDisposable != null) {
            this.rankDisposable.dispose();
        }
        $jacocoInit[66] = true;
        EventBus.getDefault().unregister(this);
        $jacocoInit[67] = true;
    }

    /**
     * Delivered on the main thread. Ids that StringUtils2.isEmpty rejects return before the
     * comparison; only the id "10000000" closes the dialog, and any other id is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(RoomMessageEvent event) {
        boolean[] $jacocoInit = $jacocoInit();
        if (StringUtils2.isEmpty(event.getEventid())) {
            $jacocoInit[61] = true;
            return;
        } else if (event.getEventid().equals("10000000")) {
            $jacocoInit[63] = true;
            dismiss();
            $jacocoInit[64] = true;
        } else {
            $jacocoInit[62] = true;
        }
        $jacocoInit[65] = true;
    }

    /**
     * Fetches the class's probe array from Offline.getProbes on first use and caches it in
     * $jacocoData; each numbered assignment in the methods flags that point as reached.
     */
    private static boolean[] $jacocoInit() {
        boolean[] zArr = $jacocoData;
        if (zArr != null) {
            return zArr;
        }
        boolean[] probes = Offline.getProbes(-1547058791288264929L, "com/pelrotia/matchmaker/hongniang/dialogfragment/GuardFragment", 76);
        $jacocoData = probes;
        return probes;
    }
}
