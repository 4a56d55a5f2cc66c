package com.pelrotia.matchmaker.hongniang.activity;

import org.robolectric.util.ReflectionHelpers;
import org.robolectric.RuntimeEnvironment;
import com.pelrotia.matchmaker.MomoKit;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.google.android.material.tabs.TabLayout;
import com.pelrotia.matchmaker.R;
import com.pelrotia.matchmaker.hongniang.fragment.MineFragment;
import com.pelrotia.matchmaker.hongniang.fragment.RoomCenterFragment;
import com.pelrotia.matchmaker.hongniang.fragment.homeFragment.HomeFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import appserver.AppServer;

@RunWith(RobolectricTestRunner.class)
public class MainTabActivityTest {

    private AppServer server;

    @Before
    public void setUp() throws Exception {
        ReflectionHelpers.setStaticField(MomoKit.class, "appContext", RuntimeEnvironment.getApplication());
        server = AppServer.start();
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    @Test
    public void opensOnTheCallersTabAndSwitchesTabs() throws Exception {
        SignInFlow.signIn(server, "13800002222", "小红");
        Intent intent = new Intent().putExtra(MainTabActivity.EXTRA_TAB_INDEX, MainTabActivity.TAB_MINE);
        MainTabActivity main = Robolectric.buildActivity(MainTabActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(main.getCurrentFragment() instanceof MineFragment);
        assertTrue(main.findViewById(R.id.main_tab_mine).isSelected());

        main.findViewById(R.id.main_tab_home).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(main.getCurrentFragment() instanceof HomeFragment);
        assertEquals(MainTabActivity.TAB_HOME, main.getCurrentTab());
        assertTrue(main.getCurrentFragment().isVisible());

        main.findViewById(R.id.main_tab_room).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(main.getCurrentFragment() instanceof RoomCenterFragment);
        assertTrue(main.getCurrentFragment().isVisible());
        assertTrue(main.findViewById(R.id.main_tab_room).isSelected());
        assertEquals(3, ((TabLayout) main.getCurrentFragment().getView().findViewById(R.id.tablayout_id)).getTabCount());
    }
}
