package com.pelrotia.matchmaker.hongniang.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pelrotia.matchmaker.MomoKit;
import com.pelrotia.matchmaker.R;
import com.pelrotia.matchmaker.hongniang.activity.selfhoob.SelfSettingActivity;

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
public class SelfTagsTest {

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
    public void tagPageShowsTheServersLabelsAndCountsAPick() throws Exception {
        SignInFlow.signIn(server, "13800004411", "小慧");

        SelfSettingActivity tags = Robolectric.buildActivity(SelfSettingActivity.class).setup().get();
        ViewGroup chips = tags.findViewById(R.id.flexbox_hoob_profile);
        waitFor(() -> chips.getChildCount() == 4);
        ((TextView) chips.getChildAt(1).findViewById(R.id.tv_profile_name)).performClick();
        assertEquals("1", ((TextView) tags.findViewById(R.id.tv_self_hoob_num)).getText().toString());
        assertEquals("开朗", ((TextView) chips.getChildAt(1).findViewById(R.id.tv_profile_name)).getText().toString());
    }

    private static void waitFor(java.util.concurrent.Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 500 && !condition.call(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertEquals(true, condition.call());
    }
}
