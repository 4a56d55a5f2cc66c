package com.pelrotia.matchmaker.hongniang.activity;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.Fragment;

import com.pelrotia.matchmaker.MomoKit;
import com.pelrotia.matchmaker.hongniang.dialogfragment.CompleteProfileDialogFragment;
import com.pelrotia.matchmaker.hongniang.fragment.MineFragment;
import com.pelrotia.matchmaker.util.SpUserUtil;
import com.pelrotia.matchmaker.util.SpUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import appserver.AppServer;

@RunWith(RobolectricTestRunner.class)
public class MineTabTest {

    private AppServer server;

    @Before
    public void setUp() throws Exception {
        ReflectionHelpers.setStaticField(MomoKit.class, "appContext", RuntimeEnvironment.getApplication());
        ReflectionHelpers.setStaticField(SpUtil.class, "prefs", null);
        SpUserUtil.clear();
        server = AppServer.start();
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    @Test
    public void mineTabOpensAndAsksAUserWithoutAvatarToCompleteTheProfile() throws Exception {
        SignInFlow.signIn(server, "13800006611", "小芳");
        Intent intent = new Intent().putExtra(MainTabActivity.EXTRA_TAB_INDEX, MainTabActivity.TAB_MINE);
        MainTabActivity main = Robolectric.buildActivity(MainTabActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(main.getCurrentFragment() instanceof MineFragment);
        assertTrue(main.getCurrentFragment().isVisible());
        Fragment pop = main.getSupportFragmentManager().findFragmentByTag("2");
        assertTrue(pop instanceof CompleteProfileDialogFragment);
        assertTrue(((CompleteProfileDialogFragment) pop).getDialog().isShowing());
    }
}
