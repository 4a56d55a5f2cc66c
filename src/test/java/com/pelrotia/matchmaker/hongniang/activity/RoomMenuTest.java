package com.pelrotia.matchmaker.hongniang.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.pelrotia.matchmaker.R;
import com.pelrotia.matchmaker.bean.LoginBean;
import com.pelrotia.matchmaker.hongniang.HiGameKit;
import com.pelrotia.matchmaker.hongniang.dialogfragment.MoreDialog;
import com.pelrotia.matchmaker.hongniang.dialogfragment.RoomMenuDialog;
import com.pelrotia.matchmaker.hongniang.dialogfragment.SendRedBagFragment;
import com.pelrotia.matchmaker.hongniang.fragment.BaseRoomFragment;
import com.pelrotia.matchmaker.hongniang.singleton.VChatRoomHandlerInstance;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import appserver.AppServer;

@RunWith(RobolectricTestRunner.class)
public class RoomMenuTest {

    @Rule
    public final AppRule app = new AppRule();

    private AppServer server;

    @Before
    public void setUp() throws Exception {
        server = app.server();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
    }

    @Test
    public void redPacketSentFromTheMoreMenuIsPaidFromTheBalanceAndBlocksASecondOne() throws Exception {
        LoginBean owner = SignInFlow.signIn(server, "13800007201", "房主");
        String roomId = new JSONObject(RoomSeatApplyTest.post(server, "createRoom", owner.app_token, "title=voice&mode=superVoice"))
                .getJSONObject("data").getString("roomId");
        LoginBean me = SignInFlow.signIn(server, "13800007202", "阿明");
        ActivityController<CommonRoomActivity> room = enter(roomId);
        int balance = server.balance(me.uid);

        room.get().findViewById(com.pelrotia.xinpei.R.id.iv_room_share).performClick();
        RoomSeatApplyTest.waitFor(() -> dialog(room.get(), MoreDialog.class) != null);
        View redBag = dialog(room.get(), MoreDialog.class).findViewById(R.id.tv_love_red_bag);
        assertEquals(View.VISIBLE, redBag.getVisibility());
        redBag.performClick();
        RoomSeatApplyTest.waitFor(() -> dialog(room.get(), SendRedBagFragment.class) != null);
        View send = dialog(room.get(), SendRedBagFragment.class);
        ((EditText) send.findViewById(R.id.et_love_num)).setText("30");
        ((EditText) send.findViewById(R.id.et_bag_num)).setText("5");
        send.findViewById(R.id.tv_submit).performClick();
        assertEquals("爱心总额最少50爱心哦", ShadowToast.getTextOfLatestToast());
        ((EditText) send.findViewById(R.id.et_love_num)).setText("60");
        send.findViewById(R.id.tv_submit).performClick();
        RoomSeatApplyTest.waitFor(() -> "红包发送成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(balance - 60, server.balance(me.uid));
        room.pause().stop().destroy();
        VChatRoomHandlerInstance.getInstance().releaseRoom(null);

        LoginBean other = SignInFlow.signIn(server, "13800007203", "阿亮");
        ActivityController<CommonRoomActivity> again = enter(roomId);
        again.get().findViewById(com.pelrotia.xinpei.R.id.iv_room_share).performClick();
        RoomSeatApplyTest.waitFor(() -> dialog(again.get(), MoreDialog.class) != null);
        dialog(again.get(), MoreDialog.class).findViewById(R.id.tv_love_red_bag).performClick();
        RoomSeatApplyTest.waitFor(() -> "当前房间还有红包在发放哦~".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(balance, server.balance(other.uid));
        again.pause().stop().destroy();
    }

    @Test
    public void roomMenuClosesTheRoom() throws Exception {
        LoginBean owner = SignInFlow.signIn(server, "13800007205", "房主");
        String roomId = new JSONObject(RoomSeatApplyTest.post(server, "createRoom", owner.app_token, "title=voice&mode=superVoice"))
                .getJSONObject("data").getString("roomId");
        SignInFlow.signIn(server, "13800007206", "阿明");
        ActivityController<CommonRoomActivity> room = enter(roomId);

        room.get().findViewById(com.pelrotia.xinpei.R.id.iv_close_room).performClick();
        RoomSeatApplyTest.waitFor(() -> dialog(room.get(), RoomMenuDialog.class) != null);
        dialog(room.get(), RoomMenuDialog.class).findViewById(com.pelrotia.xinpei.R.id.tv_room_close).performClick();
        RoomSeatApplyTest.waitFor(room.get()::isFinishing);
        room.pause().stop().destroy();
    }

    private ActivityController<CommonRoomActivity> enter(String roomId) throws Exception {
        MainTabActivity main = Robolectric.buildActivity(MainTabActivity.class, new Intent()
                .putExtra(MainTabActivity.EXTRA_TAB_INDEX, MainTabActivity.TAB_ROOM)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        RoomSeatApplyTest.waitFor(() -> ChatGiftPanelTest.withText(main.getWindow().getDecorView(), "voice") != null);
        ChatGiftPanelTest.clickable(ChatGiftPanelTest.withText(main.getWindow().getDecorView(), "voice")).performClick();
        ActivityController<CommonRoomActivity> room = Robolectric.buildActivity(CommonRoomActivity.class,
                SignInFlow.waitForStarted(CommonRoomActivity.class)).setup();
        RoomSeatApplyTest.waitFor(() -> server.roomMembers(roomId).contains(HiGameKit.getInstance().getCurrentUserHiID())
                && VChatRoomHandlerInstance.getInstance().getRoomView() != null
                && ((BaseRoomFragment) room.get().getSupportFragmentManager().findFragmentById(R.id.fl_container_fragment)).getRoomResponse() != null);
        return room;
    }

    private static View dialog(FragmentActivity activity, Class<? extends DialogFragment> type) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            for (Fragment child : fragment.getChildFragmentManager().getFragments()) {
                if (type.isInstance(child) && child.isResumed() && ((DialogFragment) child).getDialog() != null) {
                    return ((DialogFragment) child).getDialog().getWindow().getDecorView();
                }
            }
        }
        return null;
    }
}
