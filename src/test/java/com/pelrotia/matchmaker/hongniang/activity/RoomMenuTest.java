package com.pelrotia.matchmaker.hongniang.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.pelrotia.matchmaker.R;
import com.pelrotia.matchmaker.bean.LoginBean;
import com.pelrotia.matchmaker.hongniang.HiGameKit;
import com.pelrotia.matchmaker.hongniang.dialogfragment.MoreDialog;
import com.pelrotia.matchmaker.hongniang.dialogfragment.RoomMenuDialog;
import com.pelrotia.matchmaker.hongniang.dialogfragment.SendRedBagFragment;
import com.pelrotia.matchmaker.hongniang.dialogfragment.TakeRedBagFragment;
import com.pelrotia.matchmaker.hongniang.fragment.BaseRoomFragment;
import com.pelrotia.matchmaker.hongniang.singleton.VChatRoomHandlerInstance;

import com.pelrotia.matchmaker.util.SingleClickUtil;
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

import java.util.ArrayList;
import java.util.List;

import appserver.AppServer;
import org.robolectric.util.ReflectionHelpers;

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

        SignInFlow.tap(room.get().findViewById(com.pelrotia.xinpei.R.id.iv_room_share));
        RoomSeatApplyTest.waitFor(() -> dialog(room.get(), MoreDialog.class) != null);
        View redBag = dialog(room.get(), MoreDialog.class).findViewById(R.id.tv_love_red_bag);
        assertEquals(View.VISIBLE, redBag.getVisibility());
        SignInFlow.tap(redBag);
        RoomSeatApplyTest.waitFor(() -> dialog(room.get(), SendRedBagFragment.class) != null);
        View send = dialog(room.get(), SendRedBagFragment.class);
        RecyclerView conditions = send.findViewById(R.id.rv_condition_list);
        SignInFlow.tap(conditions.getChildAt(1));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(conditions.getChildAt(1).findViewById(R.id.tv_condition_name).isEnabled());
        assertFalse(conditions.getChildAt(0).findViewById(R.id.tv_condition_name).isEnabled());
        ((EditText) send.findViewById(R.id.et_love_num)).setText("30");
        ((EditText) send.findViewById(R.id.et_bag_num)).setText("5");
        SignInFlow.tap(send.findViewById(R.id.tv_submit));
        assertEquals("爱心总额最少50爱心哦", ShadowToast.getTextOfLatestToast());
        ((EditText) send.findViewById(R.id.et_love_num)).setText("60");
        SignInFlow.tap(send.findViewById(R.id.tv_submit));
        RoomSeatApplyTest.waitFor(() -> "红包发送成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(balance - 60, server.balance(me.uid));
        room.pause().stop().destroy();
        VChatRoomHandlerInstance.getInstance().releaseRoom(null);

        LoginBean other = SignInFlow.signIn(server, "13800007203", "阿亮");
        ActivityController<CommonRoomActivity> again = enter(roomId);
        SignInFlow.tap(again.get().findViewById(com.pelrotia.xinpei.R.id.iv_room_share));
        RoomSeatApplyTest.waitFor(() -> dialog(again.get(), MoreDialog.class) != null);
        SignInFlow.tap(dialog(again.get(), MoreDialog.class).findViewById(R.id.tv_love_red_bag));
        RoomSeatApplyTest.waitFor(() -> "当前房间还有红包在发放哦~".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(balance, server.balance(other.uid));

        View packet = again.get().findViewById(com.pelrotia.xinpei.R.id.pag_take_redbag);
        assertEquals(View.VISIBLE, packet.getVisibility());
        ReflectionHelpers.setField(VChatRoomHandlerInstance.getInstance().getRoomView(), "enterTime", System.currentTimeMillis() - 240_000L);
        SignInFlow.tap(packet);
        RoomSeatApplyTest.waitFor(() -> dialog(again.get(), TakeRedBagFragment.class) != null
                && ChatGiftPanelTest.withText(dialog(again.get(), TakeRedBagFragment.class), "领取红包") != null);
        SignInFlow.tap(dialog(again.get(), TakeRedBagFragment.class).findViewById(R.id.rl_redbag_take_status));
        RoomSeatApplyTest.waitFor(() -> "红包领取成功！".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(balance + 12, server.balance(other.uid));

        SignInFlow.tap(packet);
        RoomSeatApplyTest.waitFor(() -> dialog(again.get(), TakeRedBagFragment.class) != null
                && ChatGiftPanelTest.withText(dialog(again.get(), TakeRedBagFragment.class), "该红包已领取") != null);
        SignInFlow.tap(dialog(again.get(), TakeRedBagFragment.class).findViewById(R.id.rl_redbag_take_status));
        RoomSeatApplyTest.waitFor(() -> dialog(again.get(), TakeRedBagFragment.class) == null);
        assertEquals(balance + 12, server.balance(other.uid));
        again.pause().stop().destroy();
    }

    @Test
    public void ownerGetsTheAdminMenuWhoseModeGridOpensTheVideoSwitch() throws Exception {
        LoginBean owner = SignInFlow.signIn(server, "13800007207", "房主");
        String roomId = new JSONObject(RoomSeatApplyTest.post(server, "createRoom", owner.app_token, "title=voice&mode=superVoice"))
                .getJSONObject("data").getString("roomId");
        ActivityController<CommonRoomActivity> room = enter(roomId);

        SignInFlow.tap(room.get().findViewById(com.pelrotia.xinpei.R.id.iv_close_room));
        RoomSeatApplyTest.waitFor(() -> dialog(room.get(), RoomMenuDialog.class) != null);
        View menu = dialog(room.get(), RoomMenuDialog.class);
        assertEquals(View.VISIBLE, menu.findViewById(R.id.ll_admin).getVisibility());
        assertEquals(View.GONE, menu.findViewById(R.id.ll_user_old).getVisibility());
        RoomSeatApplyTest.waitFor(() -> {
            menu.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            menu.layout(0, 0, 1080, 1920);
            return ChatGiftPanelTest.withText(menu, "多人视频") != null;
        });
        ReflectionHelpers.setStaticField(SingleClickUtil.class, "lastClickTime", 0L);
        SignInFlow.tap(ChatGiftPanelTest.clickable(ChatGiftPanelTest.withText(menu, "多人视频")));
        Intent preview = SignInFlow.waitForStarted(PropositionPreviewSwitchVideoRoomActivity.class);
        assertEquals(roomId, preview.getStringExtra("roomId"));
        assertEquals("superVideo", preview.getStringExtra("roomMode"));
        room.pause().stop().destroy();
    }

    @Test
    public void roomMenuClosesTheRoom() throws Exception {
        LoginBean owner = SignInFlow.signIn(server, "13800007205", "房主");
        String roomId = new JSONObject(RoomSeatApplyTest.post(server, "createRoom", owner.app_token, "title=voice&mode=superVoice"))
                .getJSONObject("data").getString("roomId");
        LoginBean me = SignInFlow.signIn(server, "13800007206", "阿明");
        ActivityController<CommonRoomActivity> room = enter(roomId);

        SignInFlow.tap(room.get().findViewById(com.pelrotia.xinpei.R.id.iv_close_room));
        RoomSeatApplyTest.waitFor(() -> dialog(room.get(), RoomMenuDialog.class) != null);
        SignInFlow.tap(dialog(room.get(), RoomMenuDialog.class).findViewById(com.pelrotia.xinpei.R.id.tv_room_close));
        RoomSeatApplyTest.waitFor(() -> room.get().isFinishing() && !server.roomMembers(roomId).contains(me.uid));
        room.pause().stop().destroy();
        assertFalse(HiGameKit.getInstance().isInRoom);
    }

    private ActivityController<CommonRoomActivity> enter(String roomId) throws Exception {
        MainTabActivity main = Robolectric.buildActivity(MainTabActivity.class, new Intent()
                .putExtra(MainTabActivity.EXTRA_TAB_INDEX, MainTabActivity.TAB_ROOM)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        RoomSeatApplyTest.waitFor(() -> ChatGiftPanelTest.withText(main.getWindow().getDecorView(), "voice") != null);
        ReflectionHelpers.setStaticField(SingleClickUtil.class, "lastClickTime", 0L);
        SignInFlow.tap(ChatGiftPanelTest.clickable(ChatGiftPanelTest.withText(main.getWindow().getDecorView(), "voice")));
        ActivityController<CommonRoomActivity> room = Robolectric.buildActivity(CommonRoomActivity.class,
                SignInFlow.waitForStarted(CommonRoomActivity.class)).setup();
        RoomSeatApplyTest.waitFor(() -> server.roomMembers(roomId).contains(HiGameKit.getInstance().getCurrentUserHiID())
                && VChatRoomHandlerInstance.getInstance().getRoomView() != null
                && ((BaseRoomFragment) room.get().getSupportFragmentManager().findFragmentById(R.id.fl_container_fragment)).getRoomResponse() != null);
        return room;
    }

    private static View dialog(FragmentActivity activity, Class<? extends DialogFragment> type) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            List<Fragment> shown = new ArrayList<>(fragment.getChildFragmentManager().getFragments());
            shown.add(fragment);
            for (Fragment child : shown) {
                if (type.isInstance(child) && child.isResumed() && ((DialogFragment) child).getDialog() != null) {
                    return ((DialogFragment) child).getDialog().getWindow().getDecorView();
                }
            }
        }
        return null;
    }
}
