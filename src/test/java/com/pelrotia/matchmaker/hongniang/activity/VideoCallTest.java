package com.pelrotia.matchmaker.hongniang.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.pelrotia.matchmaker.R;
import com.pelrotia.matchmaker.bean.LoginBean;
import com.pelrotia.matchmaker.hongniang.HiGameKit;
import com.pelrotia.matchmaker.net.ApiHelper;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Map;
import java.util.function.BooleanSupplier;

import appserver.AppServer;

@RunWith(RobolectricTestRunner.class)
public class VideoCallTest {

    private AppServer server;

    private String myUid;

    private LoginBean myLogin;

    @Before
    public void setUp() throws Exception {
        server = AppServer.start();
        String phone = "13800007003";
        ApiHelper.getApiService().getVerfyCode(phone, "0", true).blockingFirst();
        LoginBean login = ApiHelper.getApiService().login(phone, server.smsCode(phone), "device-token", true).blockingFirst().getData();
        HiGameKit.saveLoginData(login);
        myLogin = login;
        myUid = login.uid;
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    @Test
    public void videoCallReachesServerAndHangingUpEndsIt() throws Exception {
        FragmentActivity chat = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        VideoCallActivity.startCall(chat, "10001", 0, "chat");
        Intent intent = shadowOf(chat).getNextStartedActivity();
        assertEquals(VideoCallActivity.class.getName(), intent.getComponent().getClassName());
        VideoCallActivity call = Robolectric.buildActivity(VideoCallActivity.class, intent).setup().get();

        waitFor(() -> server.calls().size() == 1);
        Map<String, Object> placed = server.calls().get(0);
        assertEquals(myUid, placed.get("from"));
        assertEquals("10001", placed.get("to"));
        assertEquals("callVideo", placed.get("type"));
        assertEquals(View.GONE, call.findViewById(R.id.tv_answer).getVisibility());

        call.findViewById(R.id.tv_hang_up).performClick();
        waitFor(call::isFinishing);
        assertEquals("ended", server.calls().get(0).get("state"));
        assertEquals(myUid, server.calls().get(0).get("endedBy"));
    }

    @Test
    public void incomingVideoCallRefusedEndsItOnServer() throws Exception {
        String phone = "13800007005";
        ApiHelper.getApiService().getVerfyCode(phone, "0", true).blockingFirst();
        LoginBean caller = ApiHelper.getApiService().login(phone, server.smsCode(phone), "device-token", true).blockingFirst().getData();
        HiGameKit.saveLoginData(caller);
        String answer = ApiHelper.getApiService().sendCallV2(myUid, "callVideo", 4, 2, "").blockingFirst();
        String traceId = new JSONObject(answer).getJSONObject("data").getString("callTraceId");
        HiGameKit.saveLoginData(myLogin);

        FragmentActivity top = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        VideoCallActivity.startCallTrace(top, caller.uid, traceId, 0f, false, false, 30, "", "", 0, "");
        VideoCallActivity call = Robolectric.buildActivity(VideoCallActivity.class, shadowOf(top).getNextStartedActivity()).setup().get();
        assertEquals(View.VISIBLE, call.findViewById(R.id.tv_answer).getVisibility());

        call.findViewById(R.id.tv_hang_up).performClick();
        waitFor(call::isFinishing);
        assertEquals(1, server.calls().size());
        assertEquals("ended", server.calls().get(0).get("state"));
        assertEquals(myUid, server.calls().get(0).get("endedBy"));
    }

    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue(condition.getAsBoolean());
    }
}
