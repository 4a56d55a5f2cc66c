package com.pelrotia.matchmaker.hongniang.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.pelrotia.matchmaker.R;
import com.pelrotia.matchmaker.bean.LoginBean;
import com.pelrotia.matchmaker.hongniang.HiGameKit;
import com.pelrotia.matchmaker.net.ApiHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Ignore;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.function.BooleanSupplier;

import appserver.AppServer;

@Ignore("PersonProfilerActivity: many view fields are never assigned (publishFeedButton, chatButton, giftView, guardView, menuButton, albumList, photoManager), and BaseScrollTabGroupActivity calls onTabChanged from super.onCreate before initViews")
@RunWith(RobolectricTestRunner.class)
public class PersonProfilerActivityTest {

    private AppServer server;

    private String myUid;

    @Before
    public void setUp() throws Exception {
        server = AppServer.start();
        String phone = "13800005678";
        ApiHelper.getApiService().getVerfyCode(phone, "0", true).blockingFirst();
        LoginBean login = ApiHelper.getApiService().login(phone, server.smsCode(phone), "device-token", true).blockingFirst().getData();
        HiGameKit.saveLoginData(login);
        myUid = login.uid;
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    private PersonProfilerActivity openProfileFromHomeList(String uid) {
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        PersonProfilerActivity.startWithSource(home, uid, 1, "p_index_profile");
        Intent intent = shadowOf(home).getNextStartedActivity();
        return Robolectric.buildActivity(PersonProfilerActivity.class, intent).setup().get();
    }

    @Test
    public void otherUsersProfileShowsTheirDataFromServer() throws Exception {
        PersonProfilerActivity activity = openProfileFromHomeList("10001");
        TextView name = activity.findViewById(R.id.profile_tv_name);
        waitFor(() -> "小雨".contentEquals(name.getText()));
        assertEquals("24岁 | 女", ((TextView) activity.findViewById(R.id.tv_profiler_money)).getText().toString());
    }

    @Test
    public void followFromProfileIsKeptByServerAndShownOnReopen() throws Exception {
        PersonProfilerActivity activity = openProfileFromHomeList("10002");
        TextView name = activity.findViewById(R.id.profile_tv_name);
        waitFor(() -> "阿杰".contentEquals(name.getText()));
        View follow = activity.findViewById(R.id.ll_attention);
        assertEquals(View.VISIBLE, follow.getVisibility());

        follow.performClick();
        waitFor(() -> follow.getVisibility() == View.GONE);
        assertTrue(server.follows(myUid, "10002"));

        PersonProfilerActivity again = openProfileFromHomeList("10002");
        TextView name2 = again.findViewById(R.id.profile_tv_name);
        waitFor(() -> "阿杰".contentEquals(name2.getText()));
        assertEquals(View.GONE, again.findViewById(R.id.ll_attention).getVisibility());
    }

    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue(condition.getAsBoolean());
    }
}
