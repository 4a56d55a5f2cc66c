package com.pelrotia.matchmaker.hongniang.activity;

import static com.pelrotia.matchmaker.hongniang.activity.PersonProfilerActivityTest.laidOut;
import static com.pelrotia.matchmaker.hongniang.activity.PersonProfilerActivityTest.text;
import static com.pelrotia.matchmaker.hongniang.activity.PersonProfilerActivityTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.cosmos.photon.im.PhotonIMClient;
import com.pelrotia.matchmaker.MomoKit;
import com.pelrotia.matchmaker.R;
import com.pelrotia.matchmaker.bean.HomeConfigBean;
import com.pelrotia.matchmaker.hongniang.HiGameKit;
import com.pelrotia.matchmaker.hongniang.db.service.SessionDBService;
import com.pelrotia.matchmaker.hongniang.familydetial.FamilyDetailNewActivity;
import com.pelrotia.matchmaker.net.ApiHelper;
import com.pelrotia.matchmaker.net.response.ResponseTransformer;
import com.pelrotia.matchmaker.net.schedulers.TheadHelper;
import com.pelrotia.matchmaker.util.SingleClickUtil;
import com.pelrotia.matchmaker.util.SpUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.util.concurrent.atomic.AtomicReference;

import appserver.AppServer;

@RunWith(RobolectricTestRunner.class)
public class FamilyJobsTest {

    private AppServer server;

    @Before
    public void setUp() throws Exception {
        ReflectionHelpers.setStaticField(MomoKit.class, "appContext", RuntimeEnvironment.getApplication());
        ReflectionHelpers.setStaticField(SpUtil.class, "prefs", null);
        HiGameKit.isCalling = false;
        ReflectionHelpers.setStaticField(SingleClickUtil.class, "lastClickTime", 0L);
        server = AppServer.start();
        SignInFlow.signIn(server, "13800007788", "小芳");
        SessionDBService.getInstance().deleteAll();
        AtomicReference<HomeConfigBean> config = new AtomicReference<>();
        ApiHelper.getApiService().getHomeConfig().compose(ResponseTransformer.handleResult())
                .compose(TheadHelper.applySchedulers()).subscribe(config::set);
        HiGameKit.getInstance().homeConfigList.clear();
        HiGameKit.getInstance().homeConfigList.addAll(SignInFlow.waitFor(config).getHomeList());
    }

    @After
    public void tearDown() throws Exception {
        PhotonIMClient.getInstance().logout();
        server.shutdown();
    }

    @Test
    public void aProfilesFamilyCardOpensTheFamilyWhichTheGuestJoinsAndSignsIn() throws Exception {
        PersonProfilerActivity profile = PersonProfilerActivityTest.openFromHome(server, "10001", "小雨");
        waitFor(() -> "缘分家族".equals(text(profile, R.id.tv_family_name)));
        profile.findViewById(R.id.root_family_item).performClick();
        Intent intent = SignInFlow.waitForStarted(FamilyDetailNewActivity.class);

        FamilyDetailNewActivity guest = Robolectric.buildActivity(FamilyDetailNewActivity.class, intent).setup().get();
        waitFor(() -> "缘分家族".equals(text(guest, R.id.family_detail_name)));
        assertFalse(guest.isFinishing());
        assertEquals("2人", text(guest, R.id.family_detail_total_num));
        guest.findViewById(R.id.ll_join_family).performClick();
        waitFor(guest::isFinishing);

        FamilyDetailNewActivity member = Robolectric.buildActivity(FamilyDetailNewActivity.class, intent).setup().get();
        waitFor(() -> "3人".equals(text(member, R.id.family_detail_total_num)));
        RecyclerView tasks = member.findViewById(R.id.rv_family_task);
        waitFor(() -> laidOut(tasks).getChildCount() > 1);
        System.out.println("tasks " + tasks.getChildCount());
    }
}
