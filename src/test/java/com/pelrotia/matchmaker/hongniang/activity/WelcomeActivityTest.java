package com.pelrotia.matchmaker.hongniang.activity;

import org.robolectric.util.ReflectionHelpers;
import org.robolectric.RuntimeEnvironment;
import com.pelrotia.matchmaker.MomoKit;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.Fragment;

import com.pelrotia.matchmaker.GameApplication;
import com.pelrotia.matchmaker.R;
import com.pelrotia.matchmaker.hongniang.HiGameKit;
import com.pelrotia.matchmaker.hongniang.dialogfragment.AgreentmentDialogFragment;
import com.pelrotia.matchmaker.util.SpUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import appserver.AppServer;

@RunWith(RobolectricTestRunner.class)
public class WelcomeActivityTest {

    private AppServer server;

    @Before
    public void setUp() throws Exception {
        ReflectionHelpers.setStaticField(MomoKit.class, "appContext", RuntimeEnvironment.getApplication());
        ReflectionHelpers.setStaticField(SpUtil.class, "prefs", null);
        server = AppServer.start();
        HiGameKit.saveCurrentUser("");
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    @Test
    public void agreeingOnFirstStartLoadsConfigAndOpensLogin() throws Exception {
        Intent launch = GameApplication.getContext().getPackageManager()
                .getLaunchIntentForPackage(GameApplication.getContext().getPackageName());
        assertEquals(WelcomeActivity.class.getName(), launch.getComponent().getClassName());
        WelcomeActivity activity = Robolectric.buildActivity(WelcomeActivity.class, launch).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        AgreentmentDialogFragment dialog = null;
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof AgreentmentDialogFragment) {
                dialog = (AgreentmentDialogFragment) fragment;
            }
        }
        assertTrue(dialog.getDialog().isShowing());

        dialog.getDialog().findViewById(R.id.tv_enter_room).performClick();

        SignInFlow.waitForStarted(WelcomeLoginActivity.class);
        assertTrue(SpUtil.getBoolean(GameApplication.getContext(), "agree_dialog_key", false));
        assertTrue(SignInFlow.received(server, "/v1/api/getDataConfig"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void signedInUserRestartGoesToMainTab() throws Exception {
        SpUtil.putBoolean3(GameApplication.getContext(), "agree_dialog_key", true);
        SignInFlow.signIn(server, "13800005678", "老用户");

        Robolectric.buildActivity(WelcomeActivity.class).setup();

        assertEquals(MainTabActivity.TAB_HOME,
                SignInFlow.waitForStarted(MainTabActivity.class).getIntExtra(MainTabActivity.EXTRA_TAB_INDEX, -1));
    }
}
