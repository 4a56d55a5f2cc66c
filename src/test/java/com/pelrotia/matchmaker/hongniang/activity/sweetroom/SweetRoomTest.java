package com.pelrotia.matchmaker.hongniang.activity.sweetroom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.pelrotia.matchmaker.R;
import com.pelrotia.matchmaker.bean.LoginBean;
import com.pelrotia.matchmaker.hongniang.HiGameKit;
import com.pelrotia.matchmaker.hongniang.activity.AppRule;
import com.pelrotia.matchmaker.hongniang.activity.CommonRoomActivity;
import com.pelrotia.matchmaker.hongniang.activity.RoomSeatApplyTest;
import com.pelrotia.matchmaker.hongniang.dialogfragment.TakeRedBagFragment;
import com.pelrotia.matchmaker.hongniang.singleton.VChatRoomHandlerInstance;
import com.pelrotia.matchmaker.hongniang.socket.room.RoomImManager;
import com.pelrotia.matchmaker.hongniang.utils.RoomNavigator;
import com.pelrotia.matchmaker.net.ApiHelper;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.function.BooleanSupplier;

import appserver.AppServer;

@RunWith(RobolectricTestRunner.class)
public class SweetRoomTest {

    @Rule
    public final AppRule app = new AppRule();

    private AppServer server;

    @Before
    public void setUp() throws Exception {
        server = app.server();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
    }

    @Test
    public void aDateRoomOpenedByItsStarterIsEnteredAndGivingUpLeavesIt() throws Exception {
        LoginBean host = login("13800007031");
        String roomId = new JSONObject(RoomSeatApplyTest.post(server, "createRoom", host.app_token, "title=date&mode=superAuctionV2"))
                .getJSONObject("data").getString("roomId");
        LoginBean me = login("13800007032");
        HiGameKit.saveLoginData(me);
        RoomImManager.getInstance().fetchImToken();
        FragmentActivity list = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        SweetRoomActivity.start(list, roomId, host.uid, 600L, "superAuctionV2", host.uid, "voice_match");
        ActivityController<SweetRoomActivity> room = Robolectric.buildActivity(SweetRoomActivity.class,
                shadowOf(list).getNextStartedActivity()).setup();
        waitFor(() -> server.roomMembers(roomId).contains(me.uid));

        room.get().findViewById(R.id.iv_close).performClick();
        Dialog prompt = ShadowDialog.getLatestDialog();
        prompt.findViewById(R.id.tv_btn_negtive).performClick();
        waitFor(() -> !server.roomMembers(roomId).contains(me.uid));
        room.pause().stop().destroy();
    }

    @Test
    public void aRedPacketInASuperRoomIsGrabbedOnce() throws Exception {
        LoginBean sender = login("13800007033");
        String roomId = new JSONObject(RoomSeatApplyTest.post(server, "createRoom", sender.app_token, "title=date&mode=superAuction"))
                .getJSONObject("data").getString("roomId");
        RoomSeatApplyTest.post(server, "createPacket", sender.app_token, "roomId=" + roomId + "&amount=10&count=2&conditionCount=0");
        LoginBean me = login("13800007034");
        HiGameKit.saveLoginData(me);
        int balance = server.balance(me.uid);
        RoomImManager.getInstance().fetchImToken();
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        RoomNavigator.INSTANCE.enterRoom(host, roomId, "superAuction", "", "");
        waitFor(() -> shadowOf(host).peekNextStartedActivity() != null);
        ActivityController<CommonRoomActivity> room = Robolectric.buildActivity(CommonRoomActivity.class,
                shadowOf(host).getNextStartedActivity()).setup();
        View bag = room.get().findViewById(R.id.pag_take_redbag);
        waitFor(() -> bag.getVisibility() == View.VISIBLE && VChatRoomHandlerInstance.getInstance().getRoomView() != null
                && VChatRoomHandlerInstance.getInstance().getRoomView().isInRoom());

        bag.performClick();
        waitFor(() -> takeRedBag(room.get()) != null && "领取红包".contentEquals(takeRedBag(room.get()).binding.fourthText.getText()));
        takeRedBag(room.get()).binding.roundLayout.performClick();
        waitFor(() -> "红包领取成功！".equals(ShadowToast.getTextOfLatestToast()) && takeRedBag(room.get()) == null);
        assertEquals(balance + 5, server.balance(me.uid));

        bag.performClick();
        waitFor(() -> takeRedBag(room.get()) != null && "该红包已领取".contentEquals(takeRedBag(room.get()).binding.fourthText.getText()));
        takeRedBag(room.get()).binding.roundLayout.performClick();
        assertEquals(balance + 5, server.balance(me.uid));
        room.pause().stop().destroy();
    }

    private static TakeRedBagFragment takeRedBag(FragmentActivity activity) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof TakeRedBagFragment && fragment.isResumed()) {
                return (TakeRedBagFragment) fragment;
            }
        }
        return null;
    }

    private LoginBean login(String phone) {
        ApiHelper.getApiService().getVerfyCode(phone, "0", true).blockingFirst();
        return ApiHelper.getApiService().login(phone, server.smsCode(phone), "device-token", true).blockingFirst().getData();
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue(condition.getAsBoolean());
    }
}
