/*
 * Tests the home tab lists and the filter screen that narrows the same-province list. homeTab
 * starts the main screen through HiGameKit with location granted and selects the tab whose home
 * config has the given type. The tests then poll the main looper until HiGameKit's age range or a
 * list's adapter data has loaded. filterRequest walks the activity-for-result queue to the filter
 * screen's request, whose age extras the tests check both on first opening and after a filter
 * result has come back.
 */
package com.pelrotia.matchmaker.hongniang.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.material.tabs.TabLayout;
import com.pelrotia.matchmaker.R;
import com.pelrotia.matchmaker.hongniang.HiGameKit;
import com.pelrotia.matchmaker.hongniang.WithLifeCycleContextWrapper;
import com.pelrotia.matchmaker.hongniang.fragment.homeFragment.BeautyGirlFragment;
import com.pelrotia.matchmaker.hongniang.fragment.homeFragment.SameProvinceFragment;
import com.pelrotia.matchmaker.hongniang.view.CustomSettingItemView;
import com.pelrotia.matchmaker.hongniang.view.widget.WheelPicker;
import com.pelrotia.matchmaker.util.SingleClickUtil;
import com.pelrotia.matchmaker.bean.HomeUserResponse;
import com.pelrotia.matchmaker.hongniang.adapter.ProvinceListAdapter;
import com.pelrotia.matchmaker.hongniang.view.CustomSettingItemView;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import appserver.AppServer;

@RunWith(RobolectricTestRunner.class)
public class HomeFilterTest {

    @Rule
    public final AppRule app = new AppRule();

    private AppServer server;

    @Before
    public void setUp() throws Exception {
        server = app.server();
    }

    @Test
    public void sameProvinceTabOpensTheFilterWithTheListsAgeRangeWhoseSheetPicksANewOne() throws Exception {
        SignInFlow.signIn(server, "13800001122", "阿东");
        // homeTab(5) selects the tab whose home config type is 5, the one holding the
        // rl_select_address entry used below.
        MainTabActivity main = homeTab(5);
        // Polls up to 3000 times with a 10 ms sleep, about 30 seconds, until HiGameKit.minAge is
        // no longer -1, so the age range is known before the filter is opened.
        for (int i = 0; i < 3000 && HiGameKit.getInstance().minAge == -1; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        SignInFlow.tap(main.getCurrentFragment().getView().findViewById(R.id.rl_select_address));
        Intent filter = SignInFlow.waitForStarted(SelectionConditionNewActivity.class);
        // The filter intent carries the list's current range as extras, 24 to 27 here; -1 would
        // mean an extra is missing.
        assertEquals(24, filter.getIntExtra("minAge", -1));
        assertEquals(27, filter.getIntExtra("maxAge", -1));

        CustomSettingItemView age = Robolectric.buildActivity(SelectionConditionNewActivity.class, filter).setup().get()
                .findViewById(R.id.item_select_age);
        SignInFlow.tap(age);
        shadowOf(Looper.getMainLooper()).idle();
        // The picker sheet lives in its own window, so WindowManagerGlobal's private mViews list
        // is read by reflection and the most recently added view is taken as the sheet.
        List<View> windows = ReflectionHelpers.getField(ReflectionHelpers.callStaticMethod(
                Class.forName("android.view.WindowManagerGlobal"), "getInstance"), "mViews");
        View sheet = windows.get(windows.size() - 1);
        WheelPicker from = sheet.findViewById(R.id.picker_tab_0);
        WheelPicker to = sheet.findViewById(R.id.picker_tab_1);
        from.setSelectedItemPosition(4);
        // Besides moving the wheel, the picker's stored wheelChangeListener is invoked with the
        // same index, so the sheet receives the selection as if the wheel had settled there.
        ReflectionHelpers.<WheelPicker.OnWheelChangeListener>getField(from, "wheelChangeListener").onWheelSelected(4);
        to.setSelectedItemPosition(9);
        ReflectionHelpers.<WheelPicker.OnWheelChangeListener>getField(to, "wheelChangeListener").onWheelSelected(9);
        // The expected text joins the adapter labels at positions 4 and 9 with ~, the format the
        // age item shows after OK.
        String range = from.getAdapter().getItemText(4) + "~" + to.getAdapter().getItemText(9);
        SignInFlow.tap(sheet.findViewById(R.id.buttonOk));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(range, age.getRightText());
    }

    @Test
    public void filterResultNarrowsTheSameProvinceListAndIsShownOnReopening() throws Exception {
        SignInFlow.signIn(server, "13800001144", "阿北");
        MainTabActivity main = homeTab(5);
        for (int i = 0; i < 3000 && HiGameKit.getInstance().minAge == -1; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        View select = main.getCurrentFragment().getView().findViewById(R.id.rl_select_address);
        SignInFlow.tap(select);
        ShadowActivity.IntentForResult request = filterRequest(main);
        SelectionConditionNewActivity filter = Robolectric.buildActivity(SelectionConditionNewActivity.class, request.intent).setup().get();
        ((CustomSettingItemView) filter.findViewById(R.id.item_select_age)).setRightText("24~25");
        filter.onBackPressed();
        shadowOf(main).receiveResult(request.intent, shadowOf(filter).getResultCode(), shadowOf(filter).getResultIntent());
        List<String> shown = new ArrayList<>();
        // Each round rebuilds shown from every same-province page that has a view, and stops once
        // exactly 2000001 remains.
        for (int i = 0; i < 3000 && !shown.equals(Collections.singletonList("2000001")); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
            shown.clear();
            for (Fragment page : main.getCurrentFragment().getChildFragmentManager().getFragments()) {
                if (page instanceof SameProvinceFragment && page.getView() != null) {
                    RecyclerView list = page.getView().findViewById(R.id.rv_list_province_home);
                    for (HomeUserResponse.UserResponse user : ((ProvinceListAdapter) list.getAdapter()).getData()) {
                        shown.add(user.uid);
                    }
                }
            }
        }
        assertEquals(Collections.singletonList("2000001"), shown);

        // lastClickTime is zeroed before the second tap on the same view, so that tap is not
        // measured against the time of the first one.
        ReflectionHelpers.setStaticField(SingleClickUtil.class, "lastClickTime", 0L);
        SignInFlow.tap(select);
        Intent reopened = filterRequest(main).intent;
        // Reopening must carry the 24~25 range chosen earlier as the minAge and maxAge extras.
        assertEquals(24, reopened.getIntExtra("minAge", -1));
        assertEquals(25, reopened.getIntExtra("maxAge", -1));
    }

    @Test
    public void beautyTabListsTheOtherUsers() throws Exception {
        SignInFlow.signIn(server, "13800001133", "阿南");
        MainTabActivity main = homeTab(6);
        BeautyGirlFragment beauty = null;
        List<String> names = new ArrayList<>();
        // Polls until any beauty page with a view has adapter data, collecting user names in
        // adapter order; the expected list holds the two other seeded users.
        for (int i = 0; i < 3000 && names.isEmpty(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
            for (Fragment page : main.getCurrentFragment().getChildFragmentManager().getFragments()) {
                if (page instanceof BeautyGirlFragment && page.getView() != null) {
                    RecyclerView list = page.getView().findViewById(R.id.rv_list_recommend_home);
                    for (Object user : ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData()) {
                        names.add(((HomeUserResponse.UserResponse) user).userName);
                    }
                }
            }
        }
        assertEquals("[小雨, 晓晴]", names.toString());
    }

    /** A signed-in start with location granted, on the home tab of the given type. */
    private static MainTabActivity homeTab(int type) throws Exception {
        // Fine location is granted before start-up, so the home pages start with the permission
        // already in place.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        // The start is only recorded as an intent; waitForStarted picks it up and the test builds
        // the MainTabActivity from it.
        HiGameKit.startMainTabPostion(new WithLifeCycleContextWrapper(RuntimeEnvironment.getApplication()));
        Intent start = SignInFlow.waitForStarted(MainTabActivity.class);
        MainTabActivity main = Robolectric.buildActivity(MainTabActivity.class, start).setup().get();
        TabLayout tabs = main.getCurrentFragment().getView().findViewById(R.id.tablayout_id);
        // Every tab whose config type matches is selected, in tab order; if none matches, the
        // default tab stays selected.
        for (int i = 0; i < HiGameKit.getInstance().homeConfigList.size(); i++) {
            if (HiGameKit.getInstance().homeConfigList.get(i).getType() == type) {
                tabs.getTabAt(i).select();
            }
        }
        return main;
    }

    /** The filter screen's request: screens may start others for a result while the main looper idles. */
    private static ShadowActivity.IntentForResult filterRequest(MainTabActivity main) {
        ShadowActivity.IntentForResult request;
        // Screens may start other activities for a result while the looper idles, so the queue is
        // drained until the request for SelectionConditionNewActivity is reached.
        do {
            request = shadowOf(main).getNextStartedActivityForResult();
        } while (!SelectionConditionNewActivity.class.getName().equals(request.intent.getComponent().getClassName()));
        return request;
    }
}
