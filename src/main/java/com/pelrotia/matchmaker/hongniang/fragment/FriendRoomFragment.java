/*
 * Shows a pager of room-list tabs, each backed by a TabRoomFragment, under a banner carousel that
 * is loaded from the API. initViews wires the pager, adapter and tab strip. onLoad then calls
 * loadData, which requests the banner and builds the tabs. Tabs come from the makeFriendTab JSON
 * in HiGameKit's config, or from six built-in entries when that JSON is absent. setupPager turns
 * the tab list into tab labels and pages, and logs a "room_list_page_show" event as pages are
 * shown. The package-level static helpers expose the resumed flag and the pageIds list to other
 * classes.
 */
package com.pelrotia.matchmaker.hongniang.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.talvetra.framework.base.BaseTabOptionFragment;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItem;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;
import com.pelrotia.matchmaker.R;
import com.pelrotia.matchmaker.bean.DataConfigBean;
import com.pelrotia.matchmaker.hongniang.HiGameKit;
import com.pelrotia.matchmaker.hongniang.adapter.CustomFragmentPagerItemAdapter;
import com.pelrotia.matchmaker.hongniang.view.MyTabLayout;
import com.pelrotia.matchmaker.innergoto.constant.CollectionUtils;
import com.pelrotia.matchmaker.net.ApiHelper;
import com.pelrotia.matchmaker.net.response.ResponseTransformer;
import com.pelrotia.matchmaker.net.schedulers.TheadHelper;
import com.pelrotia.matchmaker.util.LogEventUtils;
import com.pelrotia.matchmaker.util.StringUtils2;
import com.pelrotia.matchmaker.util.TimeUtil;
import com.pelrotia.matchmaker.view.banner.Banner;

import java.util.ArrayList;
import java.util.List;

public class FriendRoomFragment extends BaseTabOptionFragment implements View.OnClickListener {
    private ViewPager viewPager;
    protected MyTabLayout tabLayout;
    private CustomFragmentPagerItemAdapter adapter;
    private FrameLayout bannerContainer;
    /**
     * Tabs currently shown, replaced by setupPager. The logging listener reads it by page position
     * and selectTab uses its size as a bound, so its order must match the adapter's pages.
     */
    private List<DataConfigBean.TabBean> tabs;
    /**
     * True from onFragmentResume until onFragmentPause; read through isUserVisible.
     */
    boolean resumed ;
    /**
     * Cleared on every resume and handed out by reference through getExposedPositions, so callers
     * work on the same list this fragment clears.
     */
    ArrayList<Integer> pageIds = new ArrayList<>();
    int pageIndex = 0;

    @Override
    protected int getLayout() {
        return R.layout.higame_layout_fragment_room_friend;
    }


    /**
     * Set when the fragment is constructed and moved forward in onFragmentResume only when
     * TimeUtil reports it older than three minutes.
     */
    private long lastRefreshTime = System.currentTimeMillis();
    @Override
    protected void initViews(View view) {
        viewPager = (ViewPager) findViewById(R.id.pager_tab_content);
        tabLayout = (MyTabLayout) findViewById(R.id.tab_layout_id);

        // Drops listeners left from an earlier view so only the ones added below and in setupPager
        // receive page events.
        viewPager.clearOnPageChangeListeners();
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Keeps the tab strip's selection in step with swipes on the pager.
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));

        // Pages are installed later by setupPager through setPagerItems.
        adapter = new CustomFragmentPagerItemAdapter(getActivity(), getChildFragmentManager());
        viewPager.setAdapter(adapter);

        tabLayout.setTabBgDrawbleRes(R.drawable.bbc_tablayout_item_follow);
        tabLayout.setUnSelectedTextColor(R.color.room_tab_text_un_select);
        tabLayout.setSelectedTextColor(R.color.room_tab_text_select);

        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });

        findBannerContainer();

    }

    @Override
    protected void onLoad() {
        loadData(2);
    }

    private void findBannerContainer() {
        bannerContainer = (FrameLayout) findViewById(R.id.card_banner);
    }

    @SuppressLint("CheckResult")
    private void loadData(int actionType) {
        loadBanner();
        loadTabs();
    }


    private void loadTabs() {
        tabs = new ArrayList<>();
        // A null config or null conf block yields an empty string, which sends control to the
        // built-in list below.
        String apiTabs = HiGameKit.getInstance().getDataConfigBean() == null ? "" : (HiGameKit.getInstance().getDataConfigBean().conf != null ? HiGameKit.getInstance().getDataConfigBean().conf.makeFriendTab : "");

        if(!StringUtils2.isEmpty(apiTabs)){
            // The TypeToken keeps the generic element type so each JSON entry becomes a TabBean.
            // Malformed JSON makes Gson throw here, and loadTabs does not catch it.
            tabs.addAll(new Gson().fromJson(apiTabs, new TypeToken<List<DataConfigBean.TabBean>>() {}.getType()));
        } else {
            //如果没取到，则本地数据
            DataConfigBean.TabBean tab1 = new DataConfigBean.TabBean("全部","0");
            // Built-in tabs in fixed order; without remote config, selectTab's index refers to
            // positions in this list.
            DataConfigBean.TabBean tab2 = new DataConfigBean.TabBean("恋爱星球","1");
            DataConfigBean.TabBean tab3 = new DataConfigBean.TabBean("拍卖","2");
            DataConfigBean.TabBean tab4 = new DataConfigBean.TabBean("视频","3");
            DataConfigBean.TabBean tab5 = new DataConfigBean.TabBean("约会","4");
            DataConfigBean.TabBean tab6 = new DataConfigBean.TabBean("视频速配","5");
            tabs.add(tab1);
            tabs.add(tab2);
            tabs.add(tab3);
            tabs.add(tab4);
            tabs.add(tab5);
            tabs.add(tab6);
        }

        // A position of -1 makes setupPager return before touching the current page.
        setupPager(tabs, -1);
    }

    /**
     * Rebuilds tab labels and pages from the list, then optionally jumps to pos without animation.
     * Null or empty input becomes an empty list, giving zero pages. Example: with six tabs and pos
     * 2, pages 0 to 5 are set and the pager moves to 2 unless already there; pos 6 or -1 leaves
     * the current page alone.
     */
    private void setupPager(List<DataConfigBean.TabBean> tabs, int pos) {
        if (tabs == null || tabs.isEmpty()) {
            tabs = new ArrayList<>();
        }
        this.tabs = tabs;
        try {
            ArrayList<String> tabIds = new ArrayList<>();
            for (int i = 0; i < this.tabs.size(); i++) {
                tabIds.add(this.tabs.get(i).key);
            }
            // Labels use each bean's key, which is also the page title below, so labels and pages
            // line up by index.
            tabLayout.setTabs(tabIds,viewPager);
            // Logs the page first reached on its first scroll callback, then once per later
            // selection. It looks the tab up by position in the current tabs list.
            viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                // Per-listener flag, so each listener instance logs its first scroll once.
                private boolean logged;
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                    if (!logged) {
                        DataConfigBean.TabBean tab = FriendRoomFragment.this.tabs.get(position);
                        LogEventUtils.logRoomTab("room_list_page_show", "friends", tab.type, null);
                        logged = true;
                    }
                }
                @Override
                public void onPageSelected(int position) {
                    DataConfigBean.TabBean tab = FriendRoomFragment.this.tabs.get(position);
                    LogEventUtils.logRoomTab("room_list_page_show", "friends", tab.type, null);
                }

                @Override
                public void onPageScrollStateChanged(int state) {
                }
            });
        } catch (Exception e) {
            // A failure while setting up tabs or logging is only printed; page building below
            // still runs.
            e.printStackTrace();
        }

        try {
            FragmentPagerItems pages = new FragmentPagerItems(getActivity());
            for (DataConfigBean.TabBean tabBean : tabs) {
                Bundle bundle = new Bundle();
                // Each TabRoomFragment receives its tab's type and key under the arguments "type"
                // and "name".
                bundle.putString("type", tabBean.type);
                bundle.putString("name", tabBean.key);
                pages.add(FragmentPagerItem.of(tabBean.key, TabRoomFragment.class, bundle));
            }
            adapter.setPagerItems(pages);
            // Notifying before setting the current page lets the pager know the new page count
            // first.
            adapter.notifyDataSetChanged();
            // Out-of-range or negative positions are ignored, and so is a position that is already
            // selected.
            if (pos >= adapter.getCount()) {
                return;
            }
            if(pos  < 0 ) return;
            if (viewPager.getCurrentItem() == pos) return;
            viewPager.setCurrentItem(pos, false);
        } catch (Exception e) {

        }
    }

    /**
     * Requests banner config with argument 3, unwraps the response through ResponseTransformer and
     * applies TheadHelper's schedulers. On success it rebuilds the banner; errors are only
     * printed.
     */
    private void loadBanner() {
        ApiHelper.getApiService()
                .getChargeBannerInfo(3)
                .compose(ResponseTransformer.handleResult())
                .compose(TheadHelper.applySchedulers())
                .subscribe(bannerBean -> {
                    // The response can arrive after the view or activity is gone, so both are
                    // checked before any view is touched.
                    if (bannerContainer == null) return;
                    if (getActivity() == null) {
                        return;
                    }
                    // A missing or empty banner list hides the container instead of showing an
                    // empty carousel.
                    if (bannerBean == null || CollectionUtils.isListEmpty(bannerBean.getBannerConf())) {
                        bannerContainer.setVisibility(View.GONE);
                        return;
                    }

                    // Clears the previous banner so repeated loads, such as from refreshBanner, do
                    // not stack views.
                    bannerContainer.removeAllViews();
                    View view = View.inflate(getActivity(), R.layout.layout_banner, null);
                    Banner banner = view.findViewById(R.id.banner_header);
                    bannerContainer.addView(view);
                    // Style 1 and indicator gravity 8 are passed to Banner as given; the image
                    // loader and listeners hold this fragment, and the click listener also holds
                    // the response.
                    banner.setBannerStyle(1).setIndicatorGravity(8)
                            .setImageLoader(new FriendRoomBannerImageLoader(this))
                            .setImages(bannerBean.getBannerConf()).start();

                    banner.setOnBannerListener(new FriendBannerClickListener(this, bannerBean))
                            .setOnPageChangeListener(new FriendRoomPageChangeListener(this));


                    bannerContainer.setVisibility(View.VISIBLE);
                }, Throwable::printStackTrace);
    }

    /**
     * Takes a page index as a decimal string. For example, "2" selects the third page with
     * animation. An index at or past the tab count is ignored, and a non-numeric string throws
     * NumberFormatException, which is caught and printed.
     */
    public void selectTab(String tab ) {
        try {
            if(StringUtils2.isNotEmpty(tab)){
                int tabIndex = Integer.parseInt(tab);
                if(tabIndex >= tabs.size()) return;
                viewPager.setCurrentItem(tabIndex);
            }
        }catch (Exception e){e.printStackTrace();}

    }

    @Override
    public void onClick(View v) {
        v.getId();
    }

    /**
     * Runs loadBanner again, replacing the banner's contents on success.
     */
    public void refreshBanner() {
        loadBanner();
    }

    @Override
    protected void onFragmentPause() {
        super.onFragmentPause();
        resumed = false;
    }
    @Override
    protected void onFragmentResume() {
        super.onFragmentResume();
        resumed = true;
        // Each resume starts a fresh list for callers of getExposedPositions.
        pageIds.clear();
        if( TimeUtil.isOlderThanThreeMinutes(lastRefreshTime) ) {
            lastRefreshTime = System.currentTimeMillis();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases view references while the fragment instance lives on; initViews assigns them
        // again.
        if (viewPager != null) {
            viewPager = null;
        }
        tabLayout = null;
    }

    static boolean isUserVisible(FriendRoomFragment fragment) {
        return fragment.resumed;
    }

    /**
     * Returns 0 whatever the fragment's state.
     */
    static int getScrollOffset(FriendRoomFragment fragment) {
        return 0;
    }

    static ArrayList<Integer> getExposedPositions(FriendRoomFragment fragment) {
        return fragment.pageIds;
    }
}
