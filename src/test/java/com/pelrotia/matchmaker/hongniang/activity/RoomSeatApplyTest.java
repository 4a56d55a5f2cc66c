package com.pelrotia.matchmaker.hongniang.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;

import com.cosmos.photon.im.PhotonIMClient;
import com.pelrotia.matchmaker.MomoKit;
import com.pelrotia.matchmaker.bean.LoginBean;
import com.pelrotia.matchmaker.hongniang.HiGameKit;
import com.pelrotia.matchmaker.hongniang.socket.room.RoomImManager;
import com.pelrotia.matchmaker.net.ApiHelper;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;

import appserver.AppServer;

@RunWith(RobolectricTestRunner.class)
public class RoomSeatApplyTest {

    private AppServer server;

    private String myUid;

    @Before
    public void setUp() throws Exception {
        ReflectionHelpers.setStaticField(MomoKit.class, "appContext", RuntimeEnvironment.getApplication());
        server = AppServer.start();
        HiGameKit.isCalling = false;
        HiGameKit.getInstance().isInRoom = false;
        LoginBean login = login("13800007002");
        Map<String, Object> profile = new HashMap<>();
        profile.put("uid", login.uid);
        profile.put("userName", "小美");
        profile.put("userSex", "2");
        login = ApiHelper.getApiService().register(profile).blockingFirst().getData();
        HiGameKit.saveLoginData(login);
        myUid = login.uid;
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    @Test
    public void applicantAcceptedByTheOwnerSitsOnTheSeat() throws Exception {
        LoginBean owner = login("13800007012");
        String roomId = new JSONObject(post("createRoom", owner.app_token, "title=" + URLEncoder.encode("相亲房", "UTF-8")))
                .getJSONObject("data").getString("roomId");
        RoomImManager.getInstance().fetchImToken();
        FragmentActivity roomList = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        RoomActivity.startRoom(roomList, roomId, "", "p_room_pal_room", "");
        Intent intent = shadowOf(roomList).getNextStartedActivity();
        RoomActivity room = Robolectric.buildActivity(RoomActivity.class, intent).setup().get();
        TextView roomIdView = room.findViewById(com.pelrotia.xinpei.R.id.tv_room_name);
        waitFor(() -> ("ID" + roomId).contentEquals(roomIdView.getText()));

        View apply = room.findViewById(com.pelrotia.xinpei.R.id.btn_applyupseat);
        apply.performClick();
        waitFor(() -> server.seatQueue(roomId).contains(myUid));
        waitFor(() -> "上麦申请成功".equals(ShadowToast.getTextOfLatestToast()));

        post("inviteUpSeat", owner.app_token, "action=inviteUpSeat&roomId=" + roomId + "&remoteUid=" + myUid);
        handOverImPackets();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> myUid.equals(server.roomSeats(roomId).get("2")));
        assertTrue(server.seatQueue(roomId).isEmpty());

        handOverImPackets();
        View seat = room.findViewById(com.pelrotia.matchmaker.R.id.video_view_feman);
        assertEquals("小美", ((TextView) seat.findViewById(com.pelrotia.matchmaker.R.id.tv_view_name)).getText().toString());
        assertEquals(View.INVISIBLE, apply.getVisibility());
    }

    private LoginBean login(String phone) {
        ApiHelper.getApiService().getVerfyCode(phone, "0", true).blockingFirst();
        return ApiHelper.getApiService().login(phone, server.smsCode(phone), "device-token", true).blockingFirst().getData();
    }

    private void handOverImPackets() throws Exception {
        for (String packet : server.takeImPackets(myUid)) {
            PhotonIMClient.getInstance().consumePacket(packet, System.currentTimeMillis());
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    private String post(String path, String token, String form) throws Exception {
        HttpURLConnection http = (HttpURLConnection) new URL(server.url() + "v1/api/" + path).openConnection();
        http.setDoOutput(true);
        http.setRequestProperty("token", token);
        http.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        http.getOutputStream().write(form.getBytes(StandardCharsets.UTF_8));
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (InputStream in = http.getInputStream()) {
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
        }
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }

    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue(condition.getAsBoolean());
    }
}
