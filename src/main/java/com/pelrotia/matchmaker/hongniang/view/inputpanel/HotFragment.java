/*
 * Fetches a list of popular GIFs from a remote service and shows them as pages of grids in a
 * ViewPager, with a page indicator when there is more than one page. onCreateView finds the views
 * and starts the request. The response is parsed with Gson and split into pages by populatePages,
 * or replaced by the empty view when the list is empty or the request fails. A click on a grid
 * item goes to the callback of the InputPanel set through setGameInputPanel.
 */
package com.pelrotia.matchmaker.hongniang.view.inputpanel;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.cosmos.mdlog.MDLog;
import com.google.gson.Gson;
import com.talvetra.mmutil.HashUtils;
import com.pelrotia.matchmaker.R;
import com.pelrotia.matchmaker.gift.GiftPagerAdapter;
import com.pelrotia.matchmaker.hongniang.bean.HotWeshineBean;
import com.pelrotia.matchmaker.hongniang.view.inputpanel.hotgrid.HotGridViewAdapter;
import com.pelrotia.matchmaker.net.ApiHelper;
import com.pelrotia.matchmaker.net.schedulers.TheadHelper;
import com.pelrotia.matchmaker.util.ListUtils;
import com.pelrotia.matchmaker.view.profileview.LoopCirclePageIndicator;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 热门表情
 */
public class HotFragment extends Fragment {
    private ViewPager viewPager;
    private GiftPagerAdapter adapter;
    private LinearLayout emptyView;
    private int pageCount;
    private List<View> pages;
    private int pageSize = 8;//实际显示8
    private LoopCirclePageIndicator indicator;
    private InputPanel gameInputPanel;
    private Disposable hotGifsDisposable;

    public static HotFragment newInstance(String param) {
        HotFragment fragment = new HotFragment();
        Bundle args = new Bundle();
        args.putString("tag", param);
        fragment.setArguments(args);
        return fragment;
    }

    private void initView(View view) {
        viewPager = view.findViewById(R.id.viewpager_hot);
        emptyView = view.findViewById(R.id.lin_empty);
        indicator = view.findViewById(R.id.indicator);
    }

    void setGameInputPanel(InputPanel gameInputPanel) {
        this.gameInputPanel = gameInputPanel;
    }

    /**
     * Binds the indicator to the pager only when there are at least two pages; with one page the
     * indicator is hidden.
     */
    public void updateIndicator() {
        if (pageCount > 1) {
            indicator.setViewPager(viewPager);
            indicator.setVisibility(View.VISIBLE);
        } else {
            indicator.setVisibility(View.GONE);
        }
    }

    @SuppressLint("CheckResult")
    private void loadHotGifs() {
        HashMap<String, Object> map = new HashMap<>();
        // The same timestamp goes into both the timestamp field and the signed string, so both
        // must come from this one reading of the clock.
        long time = System.currentTimeMillis();
        map.put("openid", "YOUR_OPENID");
        map.put("timestamp", time);
        map.put("sign", HashUtils.hash("YOUR_OPENID#YOUR_APP_SECRET#" + time));
        // Requests a limit of 48 items; at eight per page that is six full pages.
        map.put("limit", 48);
        Observable emotion = ApiHelper.getApiService().getHotGif("https://api.open.weshineapp.com/1.0/hot", map);
        // Schedulers come from TheadHelper before subscribing. The Disposable is kept so
        // onDestroyView can cancel the request.
        hotGifsDisposable = emotion.compose(TheadHelper.applySchedulers()).subscribe(responseBody -> {
            Gson gson = new Gson();
            HotWeshineBean userBean = gson.fromJson(responseBody.toString(), HotWeshineBean.class);
            if (ListUtils.isNotEmpty(userBean.getData())) {
                populatePages(userBean.getData());
            } else {
                emptyView.setVisibility(View.VISIBLE);
            }
        }, throwable -> {
            MDLog.e("HotFragment:", throwable.toString());
            emptyView.setVisibility(View.VISIBLE);
        });
    }

    private void populatePages(List<HotWeshineBean.DataBean> data) {
        // This is ceiling division. 20 items give 20/8+1 = 3 pages, while 48 items give 48/8+1 =
        // 7, corrected to 6 because 48 divides evenly. The data is non-empty here, so at least one
        // page is built.
        pageCount = data.size() / pageSize + 1;
        if (data.size() % pageSize == 0) {
            pageCount = data.size() / pageSize;
        }
        LayoutInflater inflater = LayoutInflater.from(getContext());
        pages = new ArrayList<>();
        for (int i = 0; i < pageCount; i++) {
            GridView gridView = (GridView) inflater.inflate(R.layout.bottom_vp_gridview_chat, viewPager, false);
            // Each grid gets the whole list together with its page index i.
            HotGridViewAdapter adapter = new HotGridViewAdapter(getContext(), data, i);
            adapter.setListener (new HotGridViewAdapter.ItemClickListener() {
                @Override
                public void onItemClick(HotWeshineBean.DataBean data) {
                    // The panel or its callback may not be set yet, and in that case the click is
                    // dropped.
                    if (gameInputPanel == null) {
                        return;
                    }
                    if (gameInputPanel.callBack == null) {
                        return;
                    }
                    gameInputPanel.callBack.onHotGifClick(data);
                }
            });
            gridView.setAdapter(adapter);
            pages.add(gridView);
        }
        // A limit equal to the page count keeps every grid alive while swiping.
        viewPager.setOffscreenPageLimit(pageCount);
        adapter = new GiftPagerAdapter(pages, getContext());
        viewPager.setAdapter(adapter);
        // With eight items or fewer there is one page and the indicator keeps its layout state.
        // With more items, updateIndicator shows it, since pageCount is then above one.
        if (data.size() <= 8) {
        } else {
            updateIndicator();
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        getArguments();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_input_hot, null);
        initView(view);

        // The request starts on every view creation, so a recreated view fetches again.
        loadHotGifs();

        return view;
    }

    @Override
    public void onDestroyView() {
        // Cancels a pending request so its callbacks cannot touch the views of the destroyed view.
        if (hotGifsDisposable != null) {
            hotGifsDisposable.dispose();
            hotGifsDisposable = null;
        }
        super.onDestroyView();
    }
}
