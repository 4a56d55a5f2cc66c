package com.pelrotia.matchmaker.hongniang.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.pelrotia.matchmaker.bean.LoginBean;
import com.pelrotia.matchmaker.hongniang.HiGameKit;
import com.pelrotia.matchmaker.net.ApiHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;
import java.util.function.BooleanSupplier;

import appserver.AppServer;

@RunWith(RobolectricTestRunner.class)
public class RoomSeatApplyTest {

    private AppServer server;

    private String myUid;

    @Before
    public void setUp() throws Exception {
        server = AppServer.start();
        HiGameKit.isCalling = false;
        HiGameKit.getInstance().isInRoom = false;
        String phone = "13800007002";
        ApiHelper.getApiService().getVerfyCode(phone, "0", true).blockingFirst();
        LoginBean login = ApiHelper.getApiService().login(phone, server.smsCode(phone), "device-token", true).blockingFirst().getData();
        HiGameKit.saveLoginData(login);
        myUid = login.uid;
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    @Test
    public void applyingForSeatPutsUserInServersQueue() throws Exception {
        FragmentActivity roomList = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        RoomActivity.startRoom(roomList, "30001", "", "p_room_pal_room", "");
        Intent intent = shadowOf(roomList).getNextStartedActivity();
        RoomActivity room = Robolectric.buildActivity(RoomActivity.class, intent).setup().get();
        TextView roomId = room.findViewById(com.pelrotia.xinpei.R.id.tv_room_name);
        waitFor(() -> "ID30001".contentEquals(roomId.getText()));

        room.findViewById(com.pelrotia.xinpei.R.id.btn_applyupseat).performClick();
        waitFor(() -> !server.seatQueue("30001").isEmpty());
        assertEquals(Collections.singletonList(myUid), server.seatQueue("30001"));
        waitFor(() -> "上麦申请成功".equals(ShadowToast.getTextOfLatestToast()));
    }

    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue(condition.getAsBoolean());
    }
}
