/*
 * Robolectric tests of what members and owners do inside rooms: the room menu, red packets, chat,
 * member cards, mode switches, kicks and blacklists, following, lover binding and the room
 * declaration. Accounts and rooms are set up on the AppServer from AppRule, mostly through
 * RoomSeatApplyTest.post, and the signed-in user then enters with enter(), which taps the room by
 * title on the room tab and builds CommonRoomActivity from the started intent. Server-side events
 * reach the client only when handOverImPackets feeds the user's queued IM packets to
 * PhotonIMClient, so steps that wait on a pushed change call it first. Room controllers are ended
 * with pause, stop and destroy, mostly followed by releaseRoom, before the next entry.
 */
package com.pelrotia.matchmaker.hongniang.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.cosmos.photon.im.PhotonIMClient;
import com.pelrotia.matchmaker.R;
import com.pelrotia.matchmaker.bean.LoginBean;
import com.pelrotia.matchmaker.databinding.ActivityRoomBuySuperBinding;
import com.pelrotia.matchmaker.hongniang.HiGameKit;
import com.pelrotia.matchmaker.hongniang.dialogfragment.AdminManageListDialog;
import com.pelrotia.matchmaker.hongniang.dialogfragment.BindLoverAndShareDialogFragment;
import com.pelrotia.matchmaker.hongniang.dialogfragment.BindLoverDialogFragment;
import com.pelrotia.matchmaker.hongniang.dialogfragment.EditRoomDeclarationDialogActivity;
import com.pelrotia.matchmaker.hongniang.dialogfragment.MoreDialog;
import com.pelrotia.matchmaker.hongniang.dialogfragment.ProfileCardDialog;
import com.pelrotia.matchmaker.hongniang.dialogfragment.ReportDialogFragment;
import com.pelrotia.matchmaker.hongniang.dialogfragment.RoomMenuDialog;
import com.pelrotia.matchmaker.hongniang.dialogfragment.SendRedBagFragment;
import com.pelrotia.matchmaker.hongniang.dialogfragment.TakeRedBagFragment;
import com.pelrotia.matchmaker.hongniang.fragment.BaseRoomFragment;
import com.pelrotia.matchmaker.hongniang.fragment.SuperAuctionFragment;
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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;

import java.net.URLEncoder;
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
        // Room screens run with CAMERA and RECORD_AUDIO granted.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
    }

    /**
     * One member sends a 60-heart packet from the More menu and pays for it; a second member is
     * then refused a packet of his own while the first is live, takes one share of 12, and a
     * second tap only shows the packet as already taken.
     */
    @Test
    public void redPacketSentFromTheMoreMenuIsPaidFromTheBalanceAndBlocksASecondOne() throws Exception {
        LoginBean owner = SignInFlow.signIn(server, "13800007201", "房主");
        // createRoom answers with JSON whose data.roomId names the room in later server calls; the
        // title given here is what enter() looks for in the room list.
        String roomId = new JSONObject(RoomSeatApplyTest.post(server, "createRoom", owner.app_token, "title=voice&mode=superVoice"))
                .getJSONObject("data").getString("roomId");
        LoginBean me = SignInFlow.signIn(server, "13800007202", "阿明");
        ActivityController<CommonRoomActivity> room = enter(roomId, "voice");
        // The balance is read after entering, so the later checks measure only the packet.
        int balance = server.balance(me.uid);

        // The share icon opens MoreDialog, whose red-packet entry must be visible to this member.
        SignInFlow.tap(room.get().findViewById(com.pelrotia.xinpei.R.id.iv_room_share));
        SignInFlow.waitFor(() -> dialog(room.get(), MoreDialog.class) != null);
        View redBag = dialog(room.get(), MoreDialog.class).findViewById(R.id.tv_love_red_bag);
        assertEquals(View.VISIBLE, redBag.getVisibility());
        SignInFlow.tap(redBag);
        SignInFlow.waitFor(() -> dialog(room.get(), SendRedBagFragment.class) != null);
        View send = dialog(room.get(), SendRedBagFragment.class);
        RecyclerView conditions = send.findViewById(R.id.rv_condition_list);
        // Taps the second condition; the chosen condition is the one whose name view is enabled,
        // so child 1 turns enabled while child 0 does not.
        SignInFlow.tap(conditions.getChildAt(1));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(conditions.getChildAt(1).findViewById(R.id.tv_condition_name).isEnabled());
        assertFalse(conditions.getChildAt(0).findViewById(R.id.tv_condition_name).isEnabled());
        ((EditText) send.findViewById(R.id.et_love_num)).setText("30");
        ((EditText) send.findViewById(R.id.et_bag_num)).setText("5");
        // 30 is below the 50 minimum and only gets a toast; 60 in 5 packets goes through and the
        // sender's balance drops by exactly 60.
        SignInFlow.tap(send.findViewById(R.id.tv_submit));
        assertEquals("爱心总额最少50爱心哦", ShadowToast.getTextOfLatestToast());
        ((EditText) send.findViewById(R.id.et_love_num)).setText("60");
        SignInFlow.tap(send.findViewById(R.id.tv_submit));
        SignInFlow.waitFor(() -> "红包发送成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(balance - 60, server.balance(me.uid));
        // Ending the controller and releasing the room handler lets the next enter() start from a
        // fresh room.
        room.pause().stop().destroy();
        VChatRoomHandlerInstance.getInstance().releaseRoom(null);

        LoginBean other = SignInFlow.signIn(server, "13800007203", "阿亮");
        ActivityController<CommonRoomActivity> again = enter(roomId, "voice");
        SignInFlow.tap(again.get().findViewById(com.pelrotia.xinpei.R.id.iv_room_share));
        SignInFlow.waitFor(() -> dialog(again.get(), MoreDialog.class) != null);
        SignInFlow.tap(dialog(again.get(), MoreDialog.class).findViewById(R.id.tv_love_red_bag));
        SignInFlow.waitFor(() -> "当前房间还有红包在发放哦~".equals(ShadowToast.getTextOfLatestToast()));
        // The refused attempt must leave the second member's balance alone; comparing it with the
        // first member's starting balance assumes new accounts start equal.
        assertEquals(balance, server.balance(other.uid));

        View packet = again.get().findViewById(com.pelrotia.xinpei.R.id.pag_take_redbag);
        assertEquals(View.VISIBLE, packet.getVisibility());
        // Backdates the room view's private enterTime by 240_000 ms, four minutes, before the
        // packet is tapped.
        ReflectionHelpers.setField(VChatRoomHandlerInstance.getInstance().getRoomView(), "enterTime", System.currentTimeMillis() - 240_000L);
        SignInFlow.tap(packet);
        SignInFlow.waitFor(() -> dialog(again.get(), TakeRedBagFragment.class) != null
                && ChatGiftPanelTest.withText(dialog(again.get(), TakeRedBagFragment.class), "领取红包") != null);
        SignInFlow.tap(dialog(again.get(), TakeRedBagFragment.class).findViewById(R.id.rl_redbag_take_status));
        SignInFlow.waitFor(() -> "红包领取成功！".equals(ShadowToast.getTextOfLatestToast()));
        // A share of 12 is 60 split evenly over the 5 packets.
        assertEquals(balance + 12, server.balance(other.uid));

        // The second tap shows the already-taken state; its button just closes the dialog and the
        // balance stays at the earlier +12.
        SignInFlow.tap(packet);
        SignInFlow.waitFor(() -> dialog(again.get(), TakeRedBagFragment.class) != null
                && ChatGiftPanelTest.withText(dialog(again.get(), TakeRedBagFragment.class), "该红包已领取") != null);
        SignInFlow.tap(dialog(again.get(), TakeRedBagFragment.class).findViewById(R.id.rl_redbag_take_status));
        SignInFlow.waitFor(() -> dialog(again.get(), TakeRedBagFragment.class) == null);
        assertEquals(balance + 12, server.balance(other.uid));
        again.pause().stop().destroy();
    }

    /**
     * For the owner the menu shows ll_admin and hides ll_user_old, and its 多人视频 item starts the
     * video switch preview for this room with roomMode superVideo.
     */
    @Test
    public void ownerGetsTheAdminMenuWhoseModeGridOpensTheVideoSwitch() throws Exception {
        LoginBean owner = SignInFlow.signIn(server, "13800007207", "房主");
        String roomId = new JSONObject(RoomSeatApplyTest.post(server, "createRoom", owner.app_token, "title=voice&mode=superVoice"))
                .getJSONObject("data").getString("roomId");
        ActivityController<CommonRoomActivity> room = enter(roomId, "voice");

        View menu = openMenu(room.get());
        assertEquals(View.VISIBLE, menu.findViewById(R.id.ll_admin).getVisibility());
        assertEquals(View.GONE, menu.findViewById(R.id.ll_user_old).getVisibility());
        SignInFlow.waitFor(() -> {
            // Each check forces an exact 1080×1920 measure and layout of the menu before
            // searching, so items that appear only once the menu is laid out can be found.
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

    /**
     * A plain member's menu lists report, leave and collapse once each and none of the owner's
     * items; report opens ReportDialogFragment for this room, collapse moves the task back, and
     * close leaves the room on the server and in the app.
     */
    @Test
    public void roomMenuClosesTheRoom() throws Exception {
        LoginBean owner = SignInFlow.signIn(server, "13800007205", "房主");
        String roomId = new JSONObject(RoomSeatApplyTest.post(server, "createRoom", owner.app_token, "title=voice&mode=superVoice"))
                .getJSONObject("data").getString("roomId");
        LoginBean me = SignInFlow.signIn(server, "13800007206", "阿明");
        ActivityController<CommonRoomActivity> room = enter(roomId, "voice");

        View menu = openMenu(room.get());
        for (String item : new String[]{"举报", "撤离房间", "收起"}) {
            // shownWithText counts only shown TextViews, so owner items present but hidden still
            // count as 0.
            assertEquals(item, 1, shownWithText(menu, item));
        }
        for (String item : new String[]{"修改房名", "房间宣言", "管理员", "切换模式"}) {
            assertEquals(item, 0, shownWithText(menu, item));
        }
        SignInFlow.tap(ChatGiftPanelTest.withText(menu, "举报"));
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment report = dialogFragment(room.get(), ReportDialogFragment.class);
        assertTrue(report != null && report.isAdded());
        assertEquals(roomId, report.getArguments().getString("roomId"));
        report.dismiss();
        // Overlay drawing is allowed before the collapse tap, which is then expected to move the
        // task to the back.
        ShadowSettings.setCanDrawOverlays(true);
        SignInFlow.tap(ChatGiftPanelTest.withText(menu, "收起"));
        assertTrue(shadowOf(room.get()).isTaskMovedToBack());
        SignInFlow.tap(dialog(room.get(), RoomMenuDialog.class).findViewById(com.pelrotia.xinpei.R.id.tv_room_close));
        SignInFlow.waitFor(() -> room.get().isFinishing() && !server.roomMembers(roomId).contains(me.uid));
        room.pause().stop().destroy();
        // isInRoom is read after destroy, so it reflects the state the close left behind.
        assertFalse(HiGameKit.getInstance().isInRoom);
    }

    /**
     * Repeats for seven room modes: a blank message is not sent, a real one reaches the other
     * member as exactly one packet, and a message the other member posts appears in this member's
     * list.
     */
    @Test
    public void chatInEachRoomKindReachesTheOtherMemberAndABlankMessageIsRefused() throws Exception {
        LoginBean owner = SignInFlow.signIn(server, "13800007208", "房主");
        LoginBean other = SignInFlow.signIn(server, "13800007209", "阿亮");
        LoginBean me = SignInFlow.signIn(server, "13800007210", "阿明");
        for (String mode : new String[]{"superVoice", "superVideo", "superAuction", "superLove", "superPaiPai", "superAuctionV2", "superCallVideo"}) {
            String roomId = new JSONObject(RoomSeatApplyTest.post(server, "createRoom", owner.app_token, "title=" + mode + "&mode=" + mode))
                    .getJSONObject("data").getString("roomId");
            // The other member joins through the server so he is in the room before this member
            // enters.
            RoomSeatApplyTest.post(server, "tasks", other.app_token, "action=enterRoom&roomId=" + roomId);
            ActivityController<CommonRoomActivity> room = enter(roomId, mode);
            EditText input = room.get().findViewById(com.pelrotia.xinpei.R.id.ed_room_text);
            SignInFlow.tap(input);
            // Two spaces are sent first; the later check that exactly one packet arrived proves
            // only the real message left.
            input.setText("  ");
            SignInFlow.tap(room.get().findViewById(com.pelrotia.xinpei.R.id.btn_sendMessage));
            input.setText("你好" + mode);
            SignInFlow.tap(room.get().findViewById(com.pelrotia.xinpei.R.id.btn_sendMessage));
            View messages = room.get().findViewById(com.pelrotia.xinpei.R.id.rv_im_message);
            // Messages are listed as sender name, a full-width colon, then the text.
            SignInFlow.waitFor(() -> ChatGiftPanelTest.withText(messages, "阿明：你好" + mode) != null);
            List<String> sent = server.takeImPackets(other.uid);
            assertEquals(1, sent.size());
            // The packet is JSON whose content field is itself a JSON string holding the text.
            assertEquals("你好" + mode, new JSONObject(new JSONObject(sent.get(0)).getString("content")).getString("text"));

            // Posts the other member's message to the server's room IM endpoint; it only appears
            // here after handOverImPackets feeds it in.
            RoomSeatApplyTest.postTo(server, "im/room", other.app_token, "from=" + other.uid + "&to=" + roomId
                    + "&content=" + URLEncoder.encode("{\"_\":\"msg\",\"username\":\"阿亮\",\"text\":\"欢迎\"}", "UTF-8"));
            handOverImPackets(me.uid);
            SignInFlow.waitFor(() -> ChatGiftPanelTest.withText(messages, "阿亮：欢迎") != null);
            // superAuction rooms also get a server-made packet, which must bring up the
            // take-packet view, and the other member's first queued packet must contain 9019.
            if ("superAuction".equals(mode)) {
                RoomSeatApplyTest.post(server, "createPacket", owner.app_token, "roomId=" + roomId + "&amount=60&count=5&conditionCount=0");
                handOverImPackets(me.uid);
                SignInFlow.waitFor(() -> room.get().findViewById(com.pelrotia.xinpei.R.id.pag_take_redbag).isShown());
                assertTrue(server.takeImPackets(other.uid).get(0).contains("9019"));
            }
            room.pause().stop().destroy();
            VChatRoomHandlerInstance.getInstance().releaseRoom(null);
        }
    }

    /**
     * The owner renames a superAuction room, makes and unmakes a seated member host from his card,
     * ends the room and sees 2 人 in its summary, then mutes that member from his seat in a room
     * made without a mode, which opens as RoomActivity.
     */
    @Test
    public void ownerRenamesTheRoomManagesAMemberFromHisCardSeesTheSummaryAndMutesAMemberInTheMakerRoom() throws Exception {
        LoginBean member = SignInFlow.signIn(server, "13800007216", "阿亮");
        RoomSeatApplyTest.post(server, "register", member.app_token, "userSex=2");
        LoginBean owner = SignInFlow.signIn(server, "13800007217", "房主");
        String roomId = new JSONObject(RoomSeatApplyTest.post(server, "createRoom", owner.app_token, "title=date&mode=superAuction"))
                .getJSONObject("data").getString("roomId");
        // Entering, applying, being invited and confirming seat 2 all happen through the server,
        // in both rooms, so the member is seated before the owner enters.
        RoomSeatApplyTest.post(server, "tasks", member.app_token, "action=enterRoom&roomId=" + roomId);
        RoomSeatApplyTest.post(server, "tasks", member.app_token, "action=applyUpSeat&roomId=" + roomId);
        RoomSeatApplyTest.post(server, "inviteUpSeat", owner.app_token, "action=inviteUpSeat&roomId=" + roomId + "&remoteUid=" + member.uid);
        RoomSeatApplyTest.post(server, "tasks", member.app_token, "action=confirmInviteUpSeat&roomId=" + roomId + "&seatId=2");
        String makerRoom = new JSONObject(RoomSeatApplyTest.post(server, "createRoom", owner.app_token, "title=maker"))
                .getJSONObject("data").getString("roomId");
        RoomSeatApplyTest.post(server, "tasks", member.app_token, "action=enterRoom&roomId=" + makerRoom);
        RoomSeatApplyTest.post(server, "tasks", member.app_token, "action=applyUpSeat&roomId=" + makerRoom);
        RoomSeatApplyTest.post(server, "inviteUpSeat", owner.app_token, "action=inviteUpSeat&roomId=" + makerRoom + "&remoteUid=" + member.uid);
        RoomSeatApplyTest.post(server, "tasks", member.app_token, "action=confirmInviteUpSeat&roomId=" + makerRoom + "&seatId=2");
        ActivityController<CommonRoomActivity> room = enter(roomId, "date");

        SignInFlow.tap(room.get().findViewById(com.pelrotia.xinpei.R.id.tv_room_name_modify));
        ModifyNameActivity rename = Robolectric.buildActivity(ModifyNameActivity.class, SignInFlow.waitForStarted(ModifyNameActivity.class)).setup().get();
        assertEquals("date", ((EditText) rename.findViewById(R.id.ed_room_name)).getText().toString());
        ((EditText) rename.findViewById(R.id.ed_room_name)).setText("周末约会");
        SignInFlow.tap(rename.findViewById(R.id.tv_enter_room));
        // The rename must both close the editor and reach the server's room title.
        SignInFlow.waitFor(() -> rename.isFinishing() && "周末约会".equals(server.room(roomId).get("title")));

        RecyclerView online = room.get().findViewById(com.pelrotia.xinpei.R.id.rv_online);
        SignInFlow.waitFor(() -> online.getChildCount() == 2);
        for (String item : new String[]{"设为主持", "解除主持"}) {
            ReflectionHelpers.setStaticField(SingleClickUtil.class, "lastClickTime", 0L);
            // The tapped row is the member's index in the server's member list, so this relies on
            // the online list keeping the server's order.
            SignInFlow.tap(online.getChildAt(server.roomMembers(roomId).indexOf(member.uid)));
            pickFromCard(room.get(), item);
            // Waits until managers contains the member exactly when the item was 设为主持, so one line
            // checks both the set and the unset.
            SignInFlow.waitFor(() -> ((List<?>) server.room(roomId).get("managers")).contains(member.uid) == item.equals("设为主持"));
            assertTrue(dialog(room.get(), ProfileCardDialog.class).isShown());
            // The card is still open after the pick; back on its dialog closes it before the next
            // round.
            dialogFragment(room.get(), ProfileCardDialog.class).getDialog().onBackPressed();
            SignInFlow.waitFor(() -> dialog(room.get(), ProfileCardDialog.class) == null);
        }
        // Back on the room asks for confirmation; after confirming, the summary count is read from
        // the container fragment's private bind field.
        room.get().onBackPressed();
        ReflectionHelpers.setStaticField(SingleClickUtil.class, "lastClickTime", 0L);
        SignInFlow.tap(ChatGiftPanelTest.clickable(ChatGiftPanelTest.withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确认退出")));
        TextView users = ReflectionHelpers.<ActivityRoomBuySuperBinding>getField(room.get().getSupportFragmentManager()
                .findFragmentById(R.id.fl_container_fragment), "bind").tvEndUserCount;
        SignInFlow.waitFor(() -> room.get().findViewById(R.id.end_layout).isShown() && "2 人".contentEquals(users.getText()));
        room.pause().stop().destroy();
        VChatRoomHandlerInstance.getInstance().releaseRoom(null);
        MainTabActivity main = Robolectric.buildActivity(MainTabActivity.class, new Intent()
                .putExtra(MainTabActivity.EXTRA_TAB_INDEX, MainTabActivity.TAB_ROOM)).setup().get();
        // The room list must show the new name before the mode-less room is opened from it.
        SignInFlow.waitFor(() -> ChatGiftPanelTest.withText(SignInFlow.shownRoomPage(main), "周末约会") != null);
        ReflectionHelpers.setStaticField(SingleClickUtil.class, "lastClickTime", 0L);
        SignInFlow.tap(ChatGiftPanelTest.clickable(ChatGiftPanelTest.withText(SignInFlow.shownRoomPage(main), "maker")));
        RoomActivity maker = Robolectric.buildActivity(RoomActivity.class, SignInFlow.waitForStarted(RoomActivity.class)).setup().get();
        View seat = maker.findViewById(R.id.video_view_feman);
        SignInFlow.waitFor(() -> seat.findViewById(R.id.rl_video_parent).isShown()
                && ((TextView) seat.findViewById(R.id.tv_view_name)).length() > 0);
        SignInFlow.tap(seat.findViewById(R.id.rl_video_parent));
        pickFromCard(maker, "闭麦");
        // 闭麦 on the member's card adds him to that room's mutedMics on the server, and the card
        // stays open.
        SignInFlow.waitFor(() -> ((List<?>) server.room(makerRoom).get("mutedMics")).contains(member.uid));
        assertTrue(dialog(maker, ProfileCardDialog.class).isShown());
    }

    /**
     * Owner actions on the server reach the member's client: title change, new packet, forced
     * mute, switch to superPaiPai, kick and blacklist, ending with a refused entry from the room
     * list.
     */
    @Test
    public void roomEventsReachTheMemberOfAVoiceRoomAndOfTheKindItIsSwitchedTo() throws Exception {
        LoginBean owner = SignInFlow.signIn(server, "13800007221", "房主");
        String roomId = new JSONObject(RoomSeatApplyTest.post(server, "createRoom", owner.app_token, "title=voice49&mode=superVoice"))
                .getJSONObject("data").getString("roomId");
        RoomSeatApplyTest.post(server, "tasks", owner.app_token, "action=enterRoom&roomId=" + roomId);
        LoginBean me = SignInFlow.signIn(server, "13800007222", "阿明");
        ActivityController<CommonRoomActivity> room = enter(roomId, "voice49");

        RoomSeatApplyTest.post(server, "modifyRoomTitle", owner.app_token, "action=modifyRoomTitle&roomId=" + roomId + "&clText=" + URLEncoder.encode("周末语音", "UTF-8"));
        handOverImPackets(me.uid);
        // The new title shows only after the member's packets are handed over.
        SignInFlow.waitFor(() -> "周末语音".contentEquals(((TextView) shownRoom(room).findViewById(com.pelrotia.xinpei.R.id.tv_room_name)).getText()));

        assertFalse(shownRoom(room).findViewById(com.pelrotia.xinpei.R.id.pag_take_redbag).isShown());
        RoomSeatApplyTest.post(server, "createPacket", owner.app_token, "roomId=" + roomId + "&amount=60&count=5&conditionCount=0");
        handOverImPackets(me.uid);
        SignInFlow.waitFor(() -> shownRoom(room).findViewById(com.pelrotia.xinpei.R.id.pag_take_redbag).isShown());

        // The mic starts unmuted, so the later wait proves the mute came from the pushed event.
        assertFalse(VChatRoomHandlerInstance.getInstance().getRoomView().isLocalAudioMuted());
        RoomSeatApplyTest.post(server, "muteMicrophone", owner.app_token, "action=muteMicrophone&roomId=" + roomId + "&remoteUid=" + me.uid);
        handOverImPackets(me.uid);
        SignInFlow.waitFor(() -> VChatRoomHandlerInstance.getInstance().getRoomView().isLocalAudioMuted());

        // Drains the owner's queued packets so the next check sees only those the mode change
        // adds.
        server.takeImPackets(owner.uid);
        RoomSeatApplyTest.post(server, "generalApi", owner.app_token, "action=changeMode&roomId=" + roomId + "&toMode=superPaiPai");
        assertTrue(server.takeImPackets(owner.uid).stream().anyMatch(packet -> packet.contains("superPaiPai")));
        handOverImPackets(me.uid);
        // After the switch the container must hold a SuperAuctionFragment that keeps the changed
        // title.
        SignInFlow.waitFor(() -> room.get().getSupportFragmentManager().findFragmentById(R.id.fl_container_fragment) instanceof SuperAuctionFragment
                && "周末语音".contentEquals(((TextView) shownRoom(room).findViewById(com.pelrotia.xinpei.R.id.tv_room_name)).getText()));

        RoomSeatApplyTest.post(server, "exitRoom", owner.app_token, "action=batchNotifyKickOutRoom&reason=1&roomId=" + roomId
                + "&remoteUids=" + URLEncoder.encode("[\"" + me.uid + "\"]", "UTF-8"));
        // The server drops the member at once, before his client has seen any packet.
        assertFalse(server.roomMembers(roomId).contains(me.uid));
        assertTrue(server.takeImPackets(owner.uid).stream().anyMatch(packet -> packet.contains("1528")));
        handOverImPackets(me.uid);
        SignInFlow.waitFor(() -> room.get().isFinishing() && "你已被踢出房间".equals(ShadowToast.getTextOfLatestToast()));
        room.pause().stop().destroy();
        VChatRoomHandlerInstance.getInstance().releaseRoom(null);

        // Entering again by the new title gets the switched mode's fragment straight away, without
        // any packets handed over.
        ActivityController<CommonRoomActivity> again = enter(roomId, "周末语音");
        assertTrue(again.get().getSupportFragmentManager().findFragmentById(R.id.fl_container_fragment) instanceof SuperAuctionFragment);
        RoomSeatApplyTest.post(server, "addRoomBlack", owner.app_token, "action=addRoomBlack&roomId=" + roomId + "&remoteUid=" + me.uid);
        handOverImPackets(me.uid);
        SignInFlow.waitFor(() -> again.get().isFinishing() && "你已被移出该房间".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(server.roomMembers(roomId).contains(me.uid));
        again.pause().stop().destroy();
        VChatRoomHandlerInstance.getInstance().releaseRoom(null);

        MainTabActivity main = Robolectric.buildActivity(MainTabActivity.class, new Intent()
                .putExtra(MainTabActivity.EXTRA_TAB_INDEX, MainTabActivity.TAB_ROOM)).setup().get();
        SignInFlow.waitFor(() -> ChatGiftPanelTest.withText(SignInFlow.shownRoomPage(main), "周末语音") != null);
        ReflectionHelpers.setStaticField(SingleClickUtil.class, "lastClickTime", 0L);
        SignInFlow.tap(ChatGiftPanelTest.clickable(ChatGiftPanelTest.withText(SignInFlow.shownRoomPage(main), "周末语音")));
        // The blacklisted member is refused from the list with a toast and does not become a
        // member.
        SignInFlow.waitFor(() -> "你已被房主拉黑，7天内不可再进入该房间".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(server.roomMembers(roomId).contains(me.uid));
    }

    /**
     * Following the room shows a thank-you toast, and on entering again the follow button is gone.
     */
    @Test
    public void aMemberFollowsAVoiceRoomAndFindsItFollowedWhenHeComesBack() throws Exception {
        LoginBean owner = SignInFlow.signIn(server, "13800007225", "房主");
        String roomId = new JSONObject(RoomSeatApplyTest.post(server, "createRoom", owner.app_token, "title=voice49f&mode=superVoice"))
                .getJSONObject("data").getString("roomId");
        SignInFlow.signIn(server, "13800007226", "阿明");
        ActivityController<CommonRoomActivity> room = enter(roomId, "voice49f");
        SignInFlow.tap(room.get().findViewById(com.pelrotia.xinpei.R.id.tv_attention_room));
        SignInFlow.waitFor(() -> "感谢您的关注".equals(ShadowToast.getTextOfLatestToast()));
        room.pause().stop().destroy();
        VChatRoomHandlerInstance.getInstance().releaseRoom(null);

        ActivityController<CommonRoomActivity> again = enter(roomId, "voice49f");
        assertEquals(View.GONE, again.get().findViewById(com.pelrotia.xinpei.R.id.tv_attention_room).getVisibility());
        again.pause().stop().destroy();
    }

    /**
     * The owner makes a member host, checks him in the manager list, then kicks him from his card;
     * the owner's online list shrinks to one once the owner's packets are handed over.
     */
    @Test
    public void aMemberKickedFromHisCardDropsOutOfTheOwnersOnlineListOfAVoiceRoom() throws Exception {
        LoginBean member = SignInFlow.signIn(server, "13800007223", "阿亮");
        // Sex, name and city are registered so the manager list row has a city; its line must end
        // in cm·北京.
        RoomSeatApplyTest.post(server, "register", member.app_token, "userSex=2&userName=" + URLEncoder.encode("阿亮", "UTF-8")
                + "&cityName=" + URLEncoder.encode("北京", "UTF-8"));
        LoginBean owner = SignInFlow.signIn(server, "13800007224", "房主");
        String roomId = new JSONObject(RoomSeatApplyTest.post(server, "createRoom", owner.app_token, "title=voice49k&mode=superVoice"))
                .getJSONObject("data").getString("roomId");
        RoomSeatApplyTest.post(server, "tasks", member.app_token, "action=enterRoom&roomId=" + roomId);
        ActivityController<CommonRoomActivity> room = enter(roomId, "voice49k");
        RecyclerView online = room.get().findViewById(com.pelrotia.xinpei.R.id.rv_online);
        SignInFlow.waitFor(() -> online.getChildCount() == 2);

        ReflectionHelpers.setStaticField(SingleClickUtil.class, "lastClickTime", 0L);
        SignInFlow.tap(online.getChildAt(server.roomMembers(roomId).indexOf(member.uid)));
        pickFromCard(room.get(), "设为主持");
        SignInFlow.waitFor(() -> ((List<?>) server.room(roomId).get("managers")).contains(member.uid));
        dialogFragment(room.get(), ProfileCardDialog.class).getDialog().onBackPressed();
        SignInFlow.waitFor(() -> dialog(room.get(), ProfileCardDialog.class) == null);
        // 管理员 in the owner's menu opens AdminManageListDialog, waited for until it lists 阿亮.
        SignInFlow.tap(ChatGiftPanelTest.withText(openMenu(room.get()), "管理员"));
        Class<? extends DialogFragment> managers = AdminManageListDialog.class;
        SignInFlow.waitFor(() -> dialog(room.get(), managers) != null && ChatGiftPanelTest.withText(dialog(room.get(), managers), "阿亮") != null);
        View row = ((RecyclerView) dialog(room.get(), managers).findViewById(R.id.rl_mic_list)).getChildAt(0);
        String line = SignInFlow.word(row.findViewById(R.id.tv_user_age));
        assertTrue(line, line.endsWith("cm·北京"));
        SignInFlow.tap(dialog(room.get(), managers).findViewById(com.pelrotia.xinpei.R.id.iv_back));
        SignInFlow.waitFor(() -> dialog(room.get(), managers) == null);

        ReflectionHelpers.setStaticField(SingleClickUtil.class, "lastClickTime", 0L);
        SignInFlow.tap(online.getChildAt(server.roomMembers(roomId).indexOf(member.uid)));
        // Kicking takes the card's 踢出房间 item and then the 确认踢出 confirmation; the server drops the
        // member and queues him a packet with the kick notice.
        pickFromCard(room.get(), "踢出房间");
        ReflectionHelpers.setStaticField(SingleClickUtil.class, "lastClickTime", 0L);
        SignInFlow.tap(ChatGiftPanelTest.clickable(ChatGiftPanelTest.withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确认踢出")));
        SignInFlow.waitFor(() -> !server.roomMembers(roomId).contains(member.uid));
        assertTrue(server.takeImPackets(member.uid).stream().anyMatch(packet -> packet.contains("你已被踢出房间")));
        handOverImPackets(owner.uid);
        SignInFlow.waitFor(() -> online.getChildCount() == 1);
        room.pause().stop().destroy();
    }

    /**
     * In a mode-less room with the man on seat 1 and the woman on seat 2, the owner binds them as
     * lovers from the share menu; the man's profile then shows a lover entry that leads to the
     * woman's profile.
     */
    @Test
    public void ownerOpeningHisMakerRoomFirstBindsTheSeatedPairAsLoversAndTheProfileShowsTheLover() throws Exception {
        LoginBean man = SignInFlow.signIn(server, "13800007231", "阿强");
        RoomSeatApplyTest.post(server, "register", man.app_token, "userSex=1&userName=" + URLEncoder.encode("阿强", "UTF-8"));
        LoginBean woman = SignInFlow.signIn(server, "13800007232", "小美");
        RoomSeatApplyTest.post(server, "register", woman.app_token, "userSex=2&userName=" + URLEncoder.encode("小美", "UTF-8"));
        LoginBean owner = SignInFlow.signIn(server, "13800007233", "红娘");
        String roomId = new JSONObject(RoomSeatApplyTest.post(server, "createRoom", owner.app_token, "title=lovers"))
                .getJSONObject("data").getString("roomId");
        for (LoginBean guest : new LoginBean[]{man, woman}) {
            RoomSeatApplyTest.post(server, "tasks", guest.app_token, "action=enterRoom&roomId=" + roomId);
            RoomSeatApplyTest.post(server, "tasks", guest.app_token, "action=applyUpSeat&roomId=" + roomId);
            RoomSeatApplyTest.post(server, "inviteUpSeat", owner.app_token, "action=inviteUpSeat&roomId=" + roomId + "&remoteUid=" + guest.uid);
            RoomSeatApplyTest.post(server, "tasks", guest.app_token, "action=confirmInviteUpSeat&roomId=" + roomId + "&seatId=" + (guest == man ? 1 : 2));
        }
        MainTabActivity main = Robolectric.buildActivity(MainTabActivity.class, new Intent()
                .putExtra(MainTabActivity.EXTRA_TAB_INDEX, MainTabActivity.TAB_ROOM)).setup().get();
        SignInFlow.waitFor(() -> ChatGiftPanelTest.withText(SignInFlow.shownRoomPage(main), "lovers") != null);
        ReflectionHelpers.setStaticField(SingleClickUtil.class, "lastClickTime", 0L);
        SignInFlow.tap(ChatGiftPanelTest.clickable(ChatGiftPanelTest.withText(SignInFlow.shownRoomPage(main), "lovers")));
        RoomActivity room = Robolectric.buildActivity(RoomActivity.class, SignInFlow.waitForStarted(RoomActivity.class)).setup().get();
        SignInFlow.waitFor(() -> "阿强".contentEquals(((TextView) room.findViewById(R.id.video_view_man).findViewById(R.id.tv_view_name)).getText())
                && "小美".contentEquals(((TextView) room.findViewById(R.id.video_view_feman).findViewById(R.id.tv_view_name)).getText()));
        // Opening the room from the list makes the owner a member on the server.
        assertTrue(server.roomMembers(roomId).contains(owner.uid));

        SignInFlow.tap(room.findViewById(com.pelrotia.xinpei.R.id.iv_room_share));
        SignInFlow.waitFor(() -> dialog(room, BindLoverAndShareDialogFragment.class) != null);
        SignInFlow.tap(dialog(room, BindLoverAndShareDialogFragment.class).findViewById(R.id.tv_bind_lover));
        SignInFlow.waitFor(() -> dialog(room, BindLoverDialogFragment.class) != null);
        View bind = dialog(room, BindLoverDialogFragment.class);
        assertEquals("阿强", SignInFlow.word(bind.findViewById(R.id.tv_nan_user_name)));
        assertEquals("小美", SignInFlow.word(bind.findViewById(R.id.tv_nv_user_name)));
        // Both checkboxes are ticked before binding, and the 确定 confirmation must be accepted
        // before the success toast.
        SignInFlow.tap(bind.findViewById(R.id.check_loving_value));
        SignInFlow.tap(bind.findViewById(R.id.check_nv_loving_value));
        SignInFlow.tap(bind.findViewById(R.id.tv_bind));
        ReflectionHelpers.setStaticField(SingleClickUtil.class, "lastClickTime", 0L);
        SignInFlow.tap(ChatGiftPanelTest.clickable(ChatGiftPanelTest.withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定")));
        SignInFlow.waitFor(() -> "绑定情侣成功".equals(ShadowToast.getTextOfLatestToast()));

        ReflectionHelpers.setStaticField(SingleClickUtil.class, "lastClickTime", 0L);
        SignInFlow.tap(room.findViewById(R.id.video_view_man).findViewById(R.id.rl_video_parent));
        SignInFlow.waitFor(() -> dialog(room, ProfileCardDialog.class) != null
                && dialog(room, ProfileCardDialog.class).findViewById(R.id.image_avatar_card).isShown());
        SignInFlow.tap(dialog(room, ProfileCardDialog.class).findViewById(R.id.image_avatar_card));
        PersonProfilerActivity profile = PersonProfilerActivityTest.open(SignInFlow.waitForStarted(PersonProfilerActivity.class));
        SignInFlow.waitFor(() -> profile.findViewById(R.id.lover_parent).isShown());
        ReflectionHelpers.setStaticField(SingleClickUtil.class, "lastClickTime", 0L);
        SignInFlow.tap(profile.findViewById(R.id.lover_parent));
        PersonProfilerActivity lover = PersonProfilerActivityTest.open(SignInFlow.waitForStarted(PersonProfilerActivity.class));
        SignInFlow.waitFor(() -> "小美".equals(PersonProfilerActivityTest.text(lover, R.id.profile_tv_name)));
    }

    /**
     * The host's account comes from SignInFlow.login plus register and updateProfile, and her room
     * has no mode so it opens as RoomActivity; the viewer sees her name, an age·height·place line
     * and a 查看资料 control that opens her card.
     */
    @Test
    public void theHostsAvatarInAMakerRoomOpensHerCard() throws Exception {
        LoginBean her = SignInFlow.login(server, "13800007242");
        RoomSeatApplyTest.post(server, "register", her.app_token, "userSex=2&userName=" + URLEncoder.encode("小雨", "UTF-8"));
        RoomSeatApplyTest.post(server, "updateProfile", her.app_token, "birthday=1998-05-01&height=165&workPlace=" + URLEncoder.encode("北京", "UTF-8"));
        RoomSeatApplyTest.post(server, "createRoom", her.app_token, "title=host");
        SignInFlow.signIn(server, "13800007241", "阿明");
        MainTabActivity main = Robolectric.buildActivity(MainTabActivity.class, new Intent()
                .putExtra(MainTabActivity.EXTRA_TAB_INDEX, MainTabActivity.TAB_ROOM)).setup().get();
        SignInFlow.waitFor(() -> ChatGiftPanelTest.withText(SignInFlow.shownRoomPage(main), "host") != null);
        ReflectionHelpers.setStaticField(SingleClickUtil.class, "lastClickTime", 0L);
        SignInFlow.tap(ChatGiftPanelTest.clickable(ChatGiftPanelTest.withText(SignInFlow.shownRoomPage(main), "host")));
        RoomActivity room = Robolectric.buildActivity(RoomActivity.class, SignInFlow.waitForStarted(RoomActivity.class)).setup().get();
        View host = room.findViewById(R.id.video_view_hongniang);
        SignInFlow.waitFor(() -> "小雨".contentEquals(((TextView) host.findViewById(R.id.tv_view_name)).getText())
                && ReflectionHelpers.getField(room, "roomResponse") != null);
        // Age is whole years from the posted birthday to today, so the expected label stays right
        // as time passes.
        int age = java.time.Period.between(java.time.LocalDate.of(1998, 5, 1), java.time.LocalDate.now()).getYears();
        assertEquals(age + "岁·165cm·北京", SignInFlow.word(host.findViewById(R.id.tv_age_address)));
        assertEquals("查看资料", SignInFlow.word(host.findViewById(R.id.iv_avatar_view)));
        ReflectionHelpers.setStaticField(SingleClickUtil.class, "lastClickTime", 0L);
        SignInFlow.tap(host.findViewById(R.id.iv_avatar_view));
        SignInFlow.waitFor(() -> dialog(room, ProfileCardDialog.class) != null
                && ChatGiftPanelTest.withText(dialog(room, ProfileCardDialog.class), "小雨") != null);
    }

    /** How many shown TextViews under the view read the text. */
    static int shownWithText(View view, String text) {
        // Counts this view when it is a shown TextView whose text equals text, then adds the
        // counts of all children recursively; one shown match plus one hidden copy gives 1.
        int count = view instanceof TextView && text.contentEquals(((TextView) view).getText()) && view.isShown() ? 1 : 0;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            count += shownWithText(((ViewGroup) view).getChildAt(i), text);
        }
        return count;
    }

    private static View shownRoom(ActivityController<CommonRoomActivity> room) {
        // Root view of the fragment in fl_container_fragment; requireView throws when that
        // fragment has no view yet.
        return room.get().getSupportFragmentManager().findFragmentById(R.id.fl_container_fragment).requireView();
    }

    /**
     * Waits for the open card's settings control, taps it, and clicks every row of the latest
     * dialog's list whose item text equals item; the click passes no view, and when no row matches
     * nothing is clicked.
     */
    private static void pickFromCard(FragmentActivity room, String item) throws Exception {
        SignInFlow.waitFor(() -> dialog(room, ProfileCardDialog.class) != null
                && dialog(room, ProfileCardDialog.class).findViewById(R.id.tv_setting_card).isShown());
        ReflectionHelpers.setStaticField(SingleClickUtil.class, "lastClickTime", 0L);
        SignInFlow.tap(dialog(room, ProfileCardDialog.class).findViewById(R.id.tv_setting_card));
        ListView menu = ShadowDialog.getLatestDialog().findViewById(R.id.listview);
        for (int i = 0; i < menu.getAdapter().getCount(); i++) {
            if (item.equals(String.valueOf(menu.getAdapter().getItem(i)))) {
                menu.performItemClick(null, i, i);
            }
        }
    }

    /**
     * Opens the room tab, waits for the IM setup and for a room titled title, taps it and builds
     * CommonRoomActivity from the started intent. It returns once the server lists the current
     * user as a member, the room handler has a room view and the container fragment has its room
     * response, so callers can act at once and must end the controller themselves.
     */
    private ActivityController<CommonRoomActivity> enter(String roomId, String title) throws Exception {
        MainTabActivity main = Robolectric.buildActivity(MainTabActivity.class, new Intent()
                .putExtra(MainTabActivity.EXTRA_TAB_INDEX, MainTabActivity.TAB_ROOM)).setup().get();
        SignInFlow.waitForIm();
        shadowOf(Looper.getMainLooper()).idle();
        SignInFlow.waitFor(() -> ChatGiftPanelTest.withText(SignInFlow.shownRoomPage(main), title) != null);
        ReflectionHelpers.setStaticField(SingleClickUtil.class, "lastClickTime", 0L);
        SignInFlow.tap(ChatGiftPanelTest.clickable(ChatGiftPanelTest.withText(SignInFlow.shownRoomPage(main), title)));
        ActivityController<CommonRoomActivity> room = Robolectric.buildActivity(CommonRoomActivity.class,
                SignInFlow.waitForStarted(CommonRoomActivity.class)).setup();
        SignInFlow.waitFor(() -> server.roomMembers(roomId).contains(HiGameKit.getInstance().getCurrentUserHiID())
                && VChatRoomHandlerInstance.getInstance().getRoomView() != null
                && ((BaseRoomFragment) room.get().getSupportFragmentManager().findFragmentById(R.id.fl_container_fragment)).getRoomResponse() != null);
        return room;
    }

    /**
     * Feeds each packet the server queued for uid to the IM client in order, stamped with the
     * current time, which is how server-side events reach the app in these tests.
     */
    private void handOverImPackets(String uid) throws Exception {
        for (String packet : server.takeImPackets(uid)) {
            PhotonIMClient.getInstance().consumePacket(packet, System.currentTimeMillis());
        }
    }

    /** Taps the room's menu control and gives back the room menu once it shows. */
    static View openMenu(FragmentActivity room) throws InterruptedException {
        SignInFlow.tap(room.findViewById(com.pelrotia.xinpei.R.id.iv_close_room));
        SignInFlow.waitFor(() -> dialog(room, RoomMenuDialog.class) != null);
        return dialog(room, RoomMenuDialog.class);
    }

    /**
     * Decor view of the matching open dialog, or null when none is open, so callers can both test
     * for the dialog and search inside it.
     */
    private static View dialog(FragmentActivity activity, Class<? extends DialogFragment> type) {
        DialogFragment shown = dialogFragment(activity, type);
        return shown == null ? null : shown.getDialog().getWindow().getDecorView();
    }

    /**
     * Looks through each top-level fragment's direct children and then the fragment itself for a
     * resumed instance of type that has a dialog; deeper nesting is not searched, and null means
     * no match.
     */
    private static DialogFragment dialogFragment(FragmentActivity activity, Class<? extends DialogFragment> type) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            List<Fragment> shown = new ArrayList<>(fragment.getChildFragmentManager().getFragments());
            shown.add(fragment);
            for (Fragment child : shown) {
                if (type.isInstance(child) && child.isResumed() && ((DialogFragment) child).getDialog() != null) {
                    return (DialogFragment) child;
                }
            }
        }
        return null;
    }

    /**
     * A manager opens the declaration editor and loses the role on the server while editing;
     * saving is refused with 没有权限, the editor stays open and no declaration is stored.
     */
    @Test
    public void aManagerOpensTheRoomDeclarationFromHisMenuAndOnceNoLongerManagerIsRefusedWhenHeSavesIt() throws Exception {
        LoginBean owner = SignInFlow.signIn(server, "13800007251", "房主");
        String roomId = new JSONObject(RoomSeatApplyTest.post(server, "createRoom", owner.app_token, "title=voice84&mode=superVoice"))
                .getJSONObject("data").getString("roomId");
        LoginBean member = SignInFlow.signIn(server, "13800007252", "阿明");
        RoomSeatApplyTest.post(server, "generalApi", owner.app_token, "action=addManager&roomId=" + roomId + "&remoteUid=" + member.uid);
        ActivityController<CommonRoomActivity> room = enter(roomId, "voice84");
        SignInFlow.tap(ChatGiftPanelTest.withText(openMenu(room.get()), "房间宣言"));
        EditRoomDeclarationDialogActivity editor = Robolectric.buildActivity(EditRoomDeclarationDialogActivity.class,
                SignInFlow.waitForStarted(EditRoomDeclarationDialogActivity.class)).setup().get();
        ((EditText) editor.findViewById(R.id.et_declaration)).setText("周末语音交友");
        // The role is removed only after the editor is open, so the refusal must come from the
        // save request.
        RoomSeatApplyTest.post(server, "generalApi", owner.app_token, "action=cancelManager&roomId=" + roomId + "&remoteUid=" + member.uid);
        SignInFlow.tap(editor.findViewById(R.id.tv_save));
        SignInFlow.waitFor(() -> "没有权限".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(editor.isFinishing());
        assertEquals(null, server.room(roomId).get("declaration"));
        room.pause().stop().destroy();
    }

    @Test
    public void aDeclarationLongerThanTheEditorsLimitOpensCutToItsFirstHundredCharacters() throws Exception {
        LoginBean owner = SignInFlow.signIn(server, "13800007253", "房主");
        String roomId = new JSONObject(RoomSeatApplyTest.post(server, "createRoom", owner.app_token, "title=voice85&mode=superVoice"))
                .getJSONObject("data").getString("roomId");
        // Nine characters repeated 12 times make 108, so the stored declaration is 8 longer than
        // the 100 the editor is expected to show.
        String declaration = String.join("", java.util.Collections.nCopies(12, "周末语音交友欢迎你"));
        RoomSeatApplyTest.post(server, "generalApi", owner.app_token, "action=setRoomDeclaration&roomId=" + roomId
                + "&declaration=" + URLEncoder.encode(declaration, "UTF-8"));
        LoginBean member = SignInFlow.signIn(server, "13800007254", "阿明");
        RoomSeatApplyTest.post(server, "generalApi", owner.app_token, "action=addManager&roomId=" + roomId + "&remoteUid=" + member.uid);
        ActivityController<CommonRoomActivity> room = enter(roomId, "voice85");
        SignInFlow.tap(ChatGiftPanelTest.withText(openMenu(room.get()), "房间宣言"));
        EditRoomDeclarationDialogActivity editor = Robolectric.buildActivity(EditRoomDeclarationDialogActivity.class,
                SignInFlow.waitForStarted(EditRoomDeclarationDialogActivity.class)).setup().get();
        assertEquals(declaration.substring(0, 100), ((EditText) editor.findViewById(R.id.et_declaration)).getText().toString());
        room.pause().stop().destroy();
    }
}
