package com.pelrotia.matchmaker.hongniang.activity;

import org.robolectric.util.ReflectionHelpers;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;

import com.pelrotia.matchmaker.R;
import com.pelrotia.matchmaker.bean.LoginBean;
import com.pelrotia.matchmaker.hongniang.HiGameKit;
import com.pelrotia.matchmaker.hongniang.singleton.VChatRoomHandlerInstance;
import com.pelrotia.matchmaker.net.ApiHelper;
import com.talvetra.baseroom.RoomManager;
import com.talvetra.momomediaext.utils.MMLiveRoomParams;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.function.BooleanSupplier;

import appserver.AppServer;

@RunWith(RobolectricTestRunner.class)
public class VideoCallTest {

    @Rule
    public final AppRule app = new AppRule();

    private AppServer server;

    private String myUid;


    @Before
    public void setUp() throws Exception {
        server = app.server();
        String phone = "13800007003";
        ApiHelper.getApiService().getVerfyCode(phone, "0", true).blockingFirst();
        LoginBean login = ApiHelper.getApiService().login(phone, server.smsCode(phone), "device-token", true).blockingFirst().getData();
        HiGameKit.saveLoginData(login);
        myUid = login.uid;
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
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

        SignInFlow.tap(call.findViewById(R.id.tv_hang_up));
        waitFor(call::isFinishing);
        assertEquals("ended", server.calls().get(0).get("state"));
        assertEquals(myUid, server.calls().get(0).get("endedBy"));
    }

    @Test
    public void placedCallPreviewsAndJoinsOnTheEngineAndHangingUpLeavesIt() throws Exception {
        FragmentActivity chat = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        VideoCallActivity.startCall(chat, "10001", 0, "chat");
        ActivityController<VideoCallActivity> controller = Robolectric.buildActivity(VideoCallActivity.class, shadowOf(chat).getNextStartedActivity()).setup();
        VideoCallActivity call = controller.get();
        RoomManager room = VChatRoomHandlerInstance.getInstance().getRoomView();
        Object engine = ReflectionHelpers.getField(room, "engine");
        ViewGroup small = call.findViewById(R.id.fl_video_small);
        assertSame(small.getChildAt(0), ReflectionHelpers.getField(engine, "surfaceView"));
        assertTrue(ReflectionHelpers.<Boolean>getField(engine, "previewing"));
        assertEquals(myUid, ((MMLiveRoomParams) ReflectionHelpers.getField(engine, "roomParams")).userId);

        SignInFlow.tap(call.findViewById(R.id.tv_hang_up));
        waitFor(call::isFinishing);
        controller.pause().stop().destroy();
        assertNull(ReflectionHelpers.getField(engine, "roomParams"));
        assertFalse(ReflectionHelpers.<Boolean>getField(engine, "previewing"));
        assertTrue(ReflectionHelpers.<Boolean>getField(engine, "released"));
    }

    @Test
    public void incomingVideoCallRefusedEndsItOnServer() throws Exception {
        VideoCallActivity call = incomingCall();
        assertEquals(View.VISIBLE, call.findViewById(R.id.tv_answer).getVisibility());

        SignInFlow.tap(call.findViewById(R.id.tv_hang_up));
        waitFor(call::isFinishing);
        assertEquals(1, server.calls().size());
        assertEquals("ended", server.calls().get(0).get("state"));
        assertEquals(myUid, server.calls().get(0).get("endedBy"));
    }

    @Test
    public void incomingVideoCallAcceptedConnectsOnServer() throws Exception {
        VideoCallActivity call = incomingCall();
        assertEquals(View.VISIBLE, call.findViewById(R.id.ll_close).getVisibility());

        SignInFlow.tap(call.findViewById(R.id.tv_answer));
        waitFor(() -> "talking".equals(server.calls().get(0).get("state")));
        waitFor(() -> call.findViewById(R.id.ll_close).getVisibility() == View.GONE);
        assertEquals(View.GONE, call.findViewById(R.id.tv_answer).getVisibility());
        assertFalse(call.isFinishing());
    }

    @Test
    public void hangingUpAnAnsweredVideoCallOpensItsEndPageWithTheEarnings() throws Exception {
        VideoCallActivity call = incomingCall();
        SignInFlow.tap(call.findViewById(R.id.tv_answer));
        waitFor(() -> "talking".equals(server.calls().get(0).get("state")));

        SignInFlow.tap(call.findViewById(R.id.tv_hang_up));
        waitFor(call::isFinishing);
        Intent end = shadowOf(call).getNextStartedActivity();
        assertEquals(com.pelrotia.matchmaker.hongniang.VideoCallEndActivity.class.getName(), end.getComponent().getClassName());
        android.app.Activity page = Robolectric.buildActivity(com.pelrotia.matchmaker.hongniang.VideoCallEndActivity.class, end).setup().get();
        assertFalse(page.isFinishing());
        assertEquals("00:00", ((android.widget.TextView) page.findViewById(com.pelrotia.xinpei.R.id.tv_time)).getText().toString());
        assertEquals("60.000积分（6.000元）", ((android.widget.TextView) page.findViewById(R.id.tv_call_comming)).getText().toString());
    }

    private VideoCallActivity incomingCall() throws Exception {
        String phone = "13800007005";
        ApiHelper.getApiService().getVerfyCode(phone, "0", true).blockingFirst();
        LoginBean caller = ApiHelper.getApiService().login(phone, server.smsCode(phone), "device-token", true).blockingFirst().getData();
        HttpURLConnection http = (HttpURLConnection) new URL(server.url() + "v1/api/sendCallV2").openConnection();
        http.setDoOutput(true);
        http.setRequestProperty("token", caller.app_token);
        http.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        http.getOutputStream().write(("targetUid=" + myUid + "&p1=callVideo&p2=4&p3=2").getBytes(StandardCharsets.UTF_8));
        String answer = new String(readAll(http.getInputStream()), StandardCharsets.UTF_8);
        String traceId = new JSONObject(answer).getJSONObject("data").getString("callTraceId");

        FragmentActivity top = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        VideoCallActivity.startCallTrace(top, caller.uid, traceId, 0f, false, false, 30, "", "", 0, "");
        return Robolectric.buildActivity(VideoCallActivity.class, shadowOf(top).getNextStartedActivity()).setup().get();
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 3000 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue(condition.getAsBoolean());
    }
}
