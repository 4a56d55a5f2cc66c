/*
 * Runs the room screens end to end under Robolectric against the AppServer. Each test signs in one
 * user, has a second account create a room over HTTP, opens the room activity, then taps views and
 * checks both the server's state (seat queue, seats, balance, follows, IM packets) and what the
 * screen shows. The server only queues IM messages for the current user; handOverImPackets feeds
 * them to the IM client and drains the main looper, so it must run after each server action whose
 * push the screen has to show. The owner field is set by enterRoomOf for the tests that call it,
 * while tests that build their own room keep the owner in a local variable. post and postTo send
 * form posts with a token and return the response body.
 */
package com.pelrotia.matchmaker.hongniang.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.pelrotia.matchmaker.hongniang.activity.SignInFlow.waitFor;

import android.Manifest;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.cosmos.photon.im.PhotonIMClient;
import com.pelrotia.matchmaker.R;
import com.pelrotia.matchmaker.bean.LoginBean;
import com.pelrotia.matchmaker.hongniang.HiGameKit;
import com.pelrotia.matchmaker.hongniang.activity.gift.GiftWallChildFragment;
import com.pelrotia.matchmaker.hongniang.activity.gift.GiftWallFragment;
import com.pelrotia.matchmaker.hongniang.dialogfragment.FristPayRewardDialogFragment;
import com.pelrotia.matchmaker.hongniang.dialogfragment.GiftPanelDialogFragment;
import com.pelrotia.matchmaker.hongniang.dialogfragment.ProfileCardDialog;
import com.pelrotia.matchmaker.hongniang.fragment.BaseRoomFragment;
import com.pelrotia.matchmaker.hongniang.socket.room.RoomImManager;
import com.pelrotia.matchmaker.hongniang.utils.RoomNavigator;
import com.pelrotia.matchmaker.net.ApiHelper;
import com.pelrotia.matchmaker.util.SingleClickUtil;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Rule;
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
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import appserver.AppServer;

@RunWith(RobolectricTestRunner.class)
public class RoomSeatApplyTest {

    @Rule
    public final AppRule app = new AppRule();

    /**
     * Taken from the rule in setUp, so each test talks to the server that rule started.
     */
    private AppServer server;

    /**
     * Uid of the signed-in user who applies for seats; seat, queue, balance and IM lookups on the
     * server are all keyed by it.
     */
    private String myUid;

    /**
     * Owner account of the room opened by the last enterRoomOf call; it stays null in a test that
     * never calls enterRoomOf.
     */
    private LoginBean owner;

    @Before
    public void setUp() throws Exception {
        server = app.server();
        // Sign-in alone gives an account without a profile; the register call below fills in name
        // and sex for the same uid.
        LoginBean login = SignInFlow.login(server, "13800007002");
        Map<String, Object> profile = new HashMap<>();
        profile.put("uid", login.uid);
        profile.put("userName", "小美");
        profile.put("userSex", "2");
        // The register answer replaces login, and saving it makes the app's API and IM clients act
        // as this profile.
        login = ApiHelper.getApiService().register(profile).blockingFirst().getData();
        HiGameKit.saveLoginData(login);
        myUid = login.uid;
        // Camera and microphone are granted up front, so taking a video seat does not stop at a
        // permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
    }

    @Test
    public void applicantAcceptedByTheOwnerSitsOnTheSeat() throws Exception {
        LoginBean owner = SignInFlow.login(server, "13800007012");
        String roomId = new JSONObject(post(server, "createRoom", owner.app_token, "title=" + URLEncoder.encode("相亲房", "UTF-8")))
                .getJSONObject("data").getString("roomId");
        // The IM connection must be up before the room opens, or the packets handed over later
        // have no session to reach.
        RoomImManager.getInstance().fetchImToken();
        SignInFlow.waitForIm();
        // A bare FragmentActivity is only a starting context: startRoom records an intent on it,
        // which is then taken and used to build the real room activity.
        FragmentActivity roomList = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        RoomActivity.startRoom(roomList, roomId, "", "p_room_pal_room", "");
        Intent intent = shadowOf(roomList).getNextStartedActivity();
        RoomActivity room = Robolectric.buildActivity(RoomActivity.class, intent).setup().get();
        TextView roomIdView = room.findViewById(com.pelrotia.xinpei.R.id.tv_room_name);
        // The title shows "ID" plus the room id only once the room's data has loaded, so later
        // taps act on a loaded room.
        waitFor(() -> ("ID" + roomId).contentEquals(roomIdView.getText()));

        View apply = room.findViewById(com.pelrotia.xinpei.R.id.btn_applyupseat);
        SignInFlow.tap(apply);
        // The tap must reach the server's seat queue, and the toast shows the client read the
        // answer as a success.
        waitFor(() -> server.seatQueue(roomId).contains(myUid));
        waitFor(() -> "上麦申请成功".equals(ShadowToast.getTextOfLatestToast()));

        // The owner's invite is a plain HTTP call; the server answers by queueing an IM packet for
        // myUid, and handing it over makes the invite dialog appear.
        post(server, "inviteUpSeat", owner.app_token, "action=inviteUpSeat&roomId=" + roomId + "&remoteUid=" + myUid);
        handOverImPackets();
        SignInFlow.tap(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        // A woman is placed on seat "2"; the next test shows a man going to seat "1".
        waitFor(() -> myUid.equals(server.roomSeats(roomId).get("2")));
        // Accepting the invite takes the applicant out of the queue as well as seating her.
        assertTrue(server.seatQueue(roomId).isEmpty());

        // A second handover delivers the seat change packets, which are what fill the seat view
        // with her name.
        handOverImPackets();
        View seat = room.findViewById(com.pelrotia.matchmaker.R.id.video_view_feman);
        assertEquals("小美", ((TextView) seat.findViewById(com.pelrotia.matchmaker.R.id.tv_view_name)).getText().toString());
        // Once she is seated, the apply button is hidden but keeps its space (INVISIBLE, not
        // GONE).
        assertEquals(View.INVISIBLE, apply.getVisibility());
    }

    @Test
    public void anInvitedManIsSeatedOnceHeGivesTheHeart() throws Exception {
        // The same uid is registered again as a man, so the seating rules for men apply to this
        // test.
        Map<String, Object> profile = new HashMap<>();
        profile.put("uid", myUid);
        profile.put("userName", "小刚");
        profile.put("userSex", "1");
        HiGameKit.saveLoginData(ApiHelper.getApiService().register(profile).blockingFirst().getData());
        RoomActivity room = enterRoomOf("13800007017");
        String roomId = room.getIntent().getStringExtra("room_id");
        SignInFlow.tap(room.findViewById(com.pelrotia.xinpei.R.id.btn_applyupseat));
        waitFor(() -> server.seatQueue(roomId).contains(myUid));
        // Balance before seating, so the cost of taking the seat can be measured.
        int balance = server.balance(myUid);

        post(server, "inviteUpSeat", owner.app_token, "action=inviteUpSeat&roomId=" + roomId + "&remoteUid=" + myUid);
        handOverImPackets();
        // Clears the static lastClickTime that SingleClickUtil keeps, so this tap is not measured
        // against the earlier apply tap.
        ReflectionHelpers.setStaticField(SingleClickUtil.class, "lastClickTime", 0L);
        SignInFlow.tap(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        // For a man, accepting the invite opens a second dialog that must be confirmed before he
        // is seated.
        waitFor(() -> shown("确认上麦") != null);
        Thread.sleep(500);
        SignInFlow.tap(shown("确认上麦").findViewById(R.id.tv_btn_positive));
        // A man lands on seat "1", unlike the woman on seat "2" in the first test.
        waitFor(() -> myUid.equals(server.roomSeats(roomId).get("1")));
        // Seating costs exactly one: a balance of 10 before must read 9 after.
        assertEquals(balance - 1, server.balance(myUid));
    }

    @Test
    public void aSeatedGuestTappingHerMicButtonClosesHerMic() throws Exception {
        RoomActivity room = enterRoomOf("13800007023");
        String roomId = room.getIntent().getStringExtra("room_id");
        SignInFlow.tap(room.findViewById(com.pelrotia.xinpei.R.id.btn_applyupseat));
        waitFor(() -> server.seatQueue(roomId).contains(myUid));
        post(server, "inviteUpSeat", owner.app_token, "action=inviteUpSeat&roomId=" + roomId + "&remoteUid=" + myUid);
        handOverImPackets();
        ReflectionHelpers.setStaticField(SingleClickUtil.class, "lastClickTime", 0L);
        SignInFlow.tap(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        waitFor(() -> myUid.equals(server.roomSeats(roomId).get("2")));
        handOverImPackets();

        // The mic button only becomes visible after the seat change packets have been handed over.
        View mic = room.findViewById(com.pelrotia.xinpei.R.id.iv_open_close_mic);
        waitFor(mic::isShown);
        SignInFlow.tap(mic);
        AppServer.Request request = server.takeRequest(30);
        // The server log also holds the earlier seat and IM calls, so requests are taken one by
        // one until one whose action ends in "Mic" turns up.
        while (request != null && !String.valueOf(request.params.get("action")).endsWith("Mic")) {
            request = server.takeRequest(30);
        }
        assertEquals("closeMic", request.params.get("action"));
    }

    @Test
    public void giftSentFromTheMatchmakerWindowIsPaidFromTheBalanceAndGoesToTheMatchmaker() throws Exception {
        LoginBean owner = SignInFlow.login(server, "13800007013");
        // Registering the owner under the matchmaker name makes that name appear in the matchmaker
        // window of the room.
        post(server, "register", owner.app_token, "userName=" + URLEncoder.encode("红娘", "UTF-8") + "&userSex=1");
        String roomId = new JSONObject(post(server, "createRoom", owner.app_token, "title=" + URLEncoder.encode("相亲房", "UTF-8")))
                .getJSONObject("data").getString("roomId");
        RoomImManager.getInstance().fetchImToken();
        SignInFlow.waitForIm();
        FragmentActivity roomList = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        RoomActivity.startRoom(roomList, roomId, "", "p_room_pal_room", "");
        Intent intent = shadowOf(roomList).getNextStartedActivity();
        RoomActivity room = Robolectric.buildActivity(RoomActivity.class, intent).setup().get();
        View window = room.findViewById(R.id.video_view_hongniang);
        View gift = window.findViewById(R.id.iv_gift_packege);
        // The name in the matchmaker window shows the owner's profile has loaded, and the gift
        // icon must be visible by then.
        waitFor(() -> "红娘".contentEquals(((TextView) window.findViewById(R.id.tv_view_name)).getText()));
        assertTrue(gift.isShown());
        int balance = server.balance(myUid);

        SignInFlow.tap(gift);
        // The panel is a dialog fragment that fills its gift list later, so the wait covers both
        // the dialog and a named gift.
        waitFor(() -> panel(room) != null && ChatGiftPanelTest.withText(panel(room), "玫瑰") != null);
        View panel = panel(room);
        // The panel is opened for the matchmaker, so its recipient label must carry her name.
        assertEquals("红娘", ((TextView) panel.findViewById(R.id.tv_gift_user_name)).getText().toString());
        SignInFlow.tap(ChatGiftPanelTest.clickable(ChatGiftPanelTest.withText(panel, "玫瑰")));
        SignInFlow.tap(panel.findViewById(R.id.tv_send));
        // Sending a paid gift first asks the user to confirm paying one heart; only the confirm
        // button sends it.
        waitFor(() -> prompt("本次消费你需要支付1爱心,确认支付吗？") != null);
        ReflectionHelpers.setStaticField(SingleClickUtil.class, "lastClickTime", 0L);
        SignInFlow.tap(ChatGiftPanelTest.clickable(ChatGiftPanelTest.withText(prompt("本次消费你需要支付1爱心,确认支付吗？"), "确定")));
        TextView gold = panel.findViewById(R.id.tv_gold_number);
        // The server balance and the panel's gold count must both drop by one, e.g. 10 to 9, so
        // the panel must refresh itself after payment.
        waitFor(() -> server.balance(myUid) == balance - 1 && gold.getText().toString().equals(String.valueOf(balance - 1)));
        AppServer.Request request = server.takeRequest("/sendGift", 30);
        // The gift must go to the owner, who sits in the matchmaker window.
        assertEquals(owner.uid, request.params.get("remote_id"));
    }

    @Test
    public void theMatchmakersCardShowsHerAsOwnerOfThisRoomAndKeepsTheFollow() throws Exception {
        RoomActivity room = enterRoomOf("13800007016");
        VideoJobsTest.approve(server, owner);
        View window = room.findViewById(R.id.video_view_hongniang);
        waitFor(() -> "红娘".contentEquals(((TextView) window.findViewById(R.id.tv_view_name)).getText()));
        // Tapping the video parent of the matchmaker window opens her profile card, which is
        // labelled as the room owner.
        SignInFlow.tap(window.findViewById(R.id.rl_video_parent));
        waitFor(() -> prompt("房主") != null && ChatGiftPanelTest.withText(prompt("房主"), "红娘") != null);
        // The card's medal row must hold exactly two medal views for this owner.
        assertEquals(2, ((ViewGroup) prompt("房主").findViewById(R.id.ll_medals)).getChildCount());
        AppServer.Request request = server.takeRequest("/queryOtherProfile", 30);
        // The profile query must carry the room the user is in, taken from RoomActivity's static
        // currentRoomId.
        assertEquals(RoomActivity.currentRoomId, request.params.get("roomId"));
        assertEquals("30002", request.params.get("roomId"));
        SignInFlow.tap(prompt("房主").findViewById(R.id.fl_btn_attention));
        // A follow counts only when the server records it and the card's button label changes.
        waitFor(() -> server.follows(myUid, owner.uid) && "已关注".equals(((TextView) prompt("房主").findViewById(R.id.tv_btn_attention)).getText().toString()));

        SignInFlow.tap(prompt("房主").findViewById(R.id.fl_gift_wall));
        // The gift wall is found only after it is resumed inside the card and has put its child
        // fragment in place (see giftWall).
        waitFor(() -> giftWall(room) != null);
        // The gift wall is opened for the owner whose card was tapped, passed as the remoteUid
        // argument.
        assertEquals(owner.uid, giftWall(room).getArguments().getString("remoteUid"));
    }

    @Test
    public void firstRechargeOfferShowsInTheRoomUntilTheUserHasRecharged() throws Exception {
        RoomActivity room = enterRoomOf("13800007014");
        View entry = room.findViewById(R.id.iv_first_recharge1);
        // A user who has never paid sees the first recharge entry once the room has loaded.
        waitFor(() -> entry.getVisibility() == View.VISIBLE);
        SignInFlow.tap(entry);
        waitFor(() -> {
            for (Fragment fragment : room.getSupportFragmentManager().getFragments()) {
                if (fragment instanceof FristPayRewardDialogFragment) {
                    return true;
                }
            }
            return false;
        });

        // Marks the user as paid on the server and then runs a recharge through the app's own
        // service, so both the server and the client have seen a payment.
        server.setPaid(true);
        ApiHelper.getRechargeService().majiaDoRecharge("p60", 2, 1, 1, 1, "", "").blockingFirst();
        // A fresh room, with a new owner, has to fetch the recharge state again instead of keeping
        // the old view.
        RoomActivity again = enterRoomOf("13800007015");
        // Runs the main looper about 50 × 10 ms so the new room's loads finish before the entry is
        // checked once.
        for (int i = 0; i < 50; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertEquals(View.GONE, again.findViewById(R.id.iv_first_recharge1).getVisibility());
    }

    @Test
    public void twoMembersOfTheMakerRoomSeeEachOthersMessagesAndABlankOneIsRefused() throws Exception {
        RoomActivity room = enterRoomOf("13800007018");
        String roomId = room.getIntent().getStringExtra("room_id");
        // Puts the owner into the room on the server, so she receives the room's IM messages and
        // shows in the online list.
        post(server, "tasks", owner.app_token, "action=enterRoom&roomId=" + roomId);
        EditText input = room.findViewById(com.pelrotia.xinpei.R.id.ed_room_text);
        SignInFlow.tap(room.findViewById(R.id.tv_room_text));
        SignInFlow.tap(input);
        // A text of spaces only is sent first; it must not produce a message, which the count of
        // one below checks.
        input.setText("  ");
        SignInFlow.tap(room.findViewById(com.pelrotia.xinpei.R.id.btn_sendMessage));
        input.setText("红娘好");
        SignInFlow.tap(room.findViewById(com.pelrotia.xinpei.R.id.btn_sendMessage));
        View messages = room.findViewById(com.pelrotia.xinpei.R.id.rv_im_message);
        waitFor(() -> ChatGiftPanelTest.withText(messages, "小美：红娘好") != null);
        // Each packet is JSON whose content field holds JSON as a string, so the message marker
        // appears with escaped quotes; only chat messages are kept.
        List<String> chat = server.takeImPackets(owner.uid).stream()
                .filter(packet -> packet.contains("\\\"_\\\":\\\"msg\\\"")).collect(Collectors.toList());
        assertEquals(1, chat.size());
        // Content is parsed twice, the packet first and then the string inside it, to reach the
        // text.
        assertEquals("红娘好", new JSONObject(new JSONObject(chat.get(0)).getString("content")).getString("text"));

        // The owner's message goes out through the server's room IM path, not the v1 API, and
        // reaches this user only after the handover.
        postTo(server, "im/room", owner.app_token, "from=" + owner.uid + "&to=" + roomId
                + "&content=" + URLEncoder.encode("{\"_\":\"msg\",\"username\":\"红娘\",\"text\":\"欢迎小美\"}", "UTF-8"));
        handOverImPackets();
        // Room chat shows the sender name, a full-width colon, then the text.
        waitFor(() -> ChatGiftPanelTest.withText(messages, "红娘：欢迎小美") != null);

        SignInFlow.tap(room.findViewById(R.id.tv_online_more));
        // The online list opened from the room shows both the owner and this user.
        waitFor(() -> shown("红娘") != null && ChatGiftPanelTest.withText(shown("红娘"), "小美") != null);
    }

    @Test
    public void theOnlineListShowsTheAgeAndHeightOfEachMembersProfile() throws Exception {
        RoomActivity room = enterRoomOf("13800007019");
        // The owner's birthday and height are set before she enters, so the online list builds its
        // row from the updated profile.
        post(server, "updateProfile", owner.app_token, "birthday=2000-01-01&height=172");
        post(server, "tasks", owner.app_token, "action=enterRoom&roomId=" + room.getIntent().getStringExtra("room_id"));
        SignInFlow.tap(room.findViewById(R.id.tv_online_more));
        waitFor(() -> shown("红娘") != null);
        View row = (View) ChatGiftPanelTest.withText(shown("红娘"), "红娘").getParent();
        // Age is the count of whole years since the birthday: on 2 January of a year twenty-five
        // years later the row must read 25岁·172cm.
        int age = java.time.Period.between(java.time.LocalDate.of(2000, 1, 1), java.time.LocalDate.now()).getYears();
        assertEquals(age + "岁·172cm", SignInFlow.word(row.findViewById(R.id.tv_user_age)));
    }

    @Test
    public void aMemberOfADateRoomSeesTheOwnersDeclarationOnTheRoomCard() throws Exception {
        LoginBean owner = SignInFlow.login(server, "13800007020");
        // The superAuction mode makes a date room, which opens in CommonRoomActivity instead of
        // RoomActivity.
        String roomId = new JSONObject(post(server, "createRoom", owner.app_token, "title=date84&mode=superAuction"))
                .getJSONObject("data").getString("roomId");
        post(server, "generalApi", owner.app_token, "action=setRoomDeclaration&roomId=" + roomId
                + "&declaration=" + URLEncoder.encode("周末约会，欢迎新朋友", "UTF-8"));
        RoomImManager.getInstance().fetchImToken();
        MainTabActivity main = Robolectric.buildActivity(MainTabActivity.class, new Intent()
                .putExtra(MainTabActivity.EXTRA_TAB_INDEX, MainTabActivity.TAB_ROOM)).setup().get();
        SignInFlow.waitForIm();
        // The room card is found by its title in the room tab of the main screen.
        waitFor(() -> ChatGiftPanelTest.withText(SignInFlow.shownRoomPage(main), "date84") != null);
        ReflectionHelpers.setStaticField(SingleClickUtil.class, "lastClickTime", 0L);
        SignInFlow.tap(ChatGiftPanelTest.clickable(ChatGiftPanelTest.withText(SignInFlow.shownRoomPage(main), "date84")));
        CommonRoomActivity room = Robolectric.buildActivity(CommonRoomActivity.class, SignInFlow.waitForStarted(CommonRoomActivity.class)).setup().get();
        View avatar = room.findViewById(com.pelrotia.xinpei.R.id.iv_room_title_avatar);
        // The avatar can be tapped only after the server lists this user as a member and the title
        // bar is shown.
        waitFor(() -> server.roomMembers(roomId).contains(myUid) && avatar.isShown());

        SignInFlow.tap(avatar);
        waitFor(() -> shown("date84") != null);
        // The card opened from the room's title avatar shows the declaration the owner set over
        // the API.
        assertEquals("周末约会，欢迎新朋友", SignInFlow.word(shown("date84").findViewById(R.id.tv_declaration)));
    }

    @Test
    public void aGuestInvitedInADateRoomAcceptsAndSitsOnTheInvitedSeat() throws Exception {
        LoginBean owner = SignInFlow.login(server, "13800007021");
        String roomId = new JSONObject(post(server, "createRoom", owner.app_token, "title=date85&mode=superAuction"))
                .getJSONObject("data").getString("roomId");
        RoomImManager.getInstance().fetchImToken();
        SignInFlow.waitForIm();
        // Enters the room straight through RoomNavigator, skipping the room list.
        RoomNavigator.INSTANCE.enterRoom(Robolectric.buildActivity(FragmentActivity.class).setup().get(), roomId, "superAuction", "", "");
        CommonRoomActivity room = Robolectric.buildActivity(CommonRoomActivity.class, SignInFlow.waitForStarted(CommonRoomActivity.class)).setup().get();
        // Waits for membership and for the room fragment to hold its room response, so the invite
        // below reaches a loaded room.
        waitFor(() -> server.roomMembers(roomId).contains(myUid)
                && ((BaseRoomFragment) room.getSupportFragmentManager().findFragmentById(R.id.fl_container_fragment)).getRoomResponse() != null);
        // Applies for the seat through the API with the user's own token instead of the button, so
        // the invite has a queued applicant.
        post(server, "tasks", HiGameKit.getInstance().getUserToken(), "action=applyUpSeat&roomId=" + roomId);

        post(server, "inviteUpSeat", owner.app_token, "action=inviteUpSeat&roomId=" + roomId + "&remoteUid=" + myUid);
        handOverImPackets();
        waitFor(() -> prompt("接受邀请") != null);
        ReflectionHelpers.setStaticField(SingleClickUtil.class, "lastClickTime", 0L);
        SignInFlow.tap(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        // Accepting puts the woman on seat "2" here too.
        waitFor(() -> myUid.equals(server.roomSeats(roomId).get("2")));
    }

    private RoomActivity enterRoomOf(String ownerPhone) throws Exception {
        // For an 11-digit phone this adds its last four digits to the title, so each test finds
        // its own room in the shared list.
        String title = "相亲房" + ownerPhone.substring(7);
        // Sets the owner field used by the tests after this call returns.
        owner = SignInFlow.login(server, ownerPhone);
        post(server, "register", owner.app_token, "userName=" + URLEncoder.encode("红娘", "UTF-8") + "&userSex=1");
        String roomId = new JSONObject(post(server, "createRoom", owner.app_token, "title=" + URLEncoder.encode(title, "UTF-8")))
                .getJSONObject("data").getString("roomId");
        RoomImManager.getInstance().fetchImToken();
        MainTabActivity main = Robolectric.buildActivity(MainTabActivity.class, new Intent()
                .putExtra(MainTabActivity.EXTRA_TAB_INDEX, MainTabActivity.TAB_ROOM)).setup().get();
        SignInFlow.waitForIm();
        // The room tab loads its list after the IM wait, so the card is looked up again on each
        // poll instead of held.
        waitFor(() -> ChatGiftPanelTest.withText(SignInFlow.shownRoomPage(main), title) != null);
        ReflectionHelpers.setStaticField(SingleClickUtil.class, "lastClickTime", 0L);
        SignInFlow.tap(ChatGiftPanelTest.clickable(ChatGiftPanelTest.withText(SignInFlow.shownRoomPage(main), title)));
        // The tap records the start intent; waitForStarted returns it and the room activity is
        // built from it.
        RoomActivity room = Robolectric.buildActivity(RoomActivity.class, SignInFlow.waitForStarted(RoomActivity.class)).setup().get();
        TextView roomIdView = room.findViewById(com.pelrotia.xinpei.R.id.tv_room_name);
        // Returns only once the room's id is shown, so callers act on a loaded room.
        waitFor(() -> ("ID" + roomId).contentEquals(roomIdView.getText()));
        return room;
    }

    /**
     * Returns the gift_panel view of the first GiftPanelDialogFragment that has a dialog, or null
     * while none is open, which is why callers poll it.
     */
    private static View panel(RoomActivity room) {
        for (Fragment fragment : room.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof GiftPanelDialogFragment && ((GiftPanelDialogFragment) fragment).getDialog() != null) {
                return ((GiftPanelDialogFragment) fragment).getDialog().getWindow().getDecorView().findViewById(R.id.gift_panel);
            }
        }
        return null;
    }

    /**
     * Looks inside each ProfileCardDialog for a resumed GiftWallFragment whose root container
     * already holds a GiftWallChildFragment; returns null until all three hold.
     */
    private static GiftWallFragment giftWall(RoomActivity room) {
        for (Fragment card : room.getSupportFragmentManager().getFragments()) {
            if (card instanceof ProfileCardDialog) {
                for (Fragment wall : card.getChildFragmentManager().getFragments()) {
                    if (wall instanceof GiftWallFragment && wall.isResumed()
                            && wall.getChildFragmentManager().findFragmentById(R.id.fl_gift_wall_root) instanceof GiftWallChildFragment) {
                        return (GiftWallFragment) wall;
                    }
                }
            }
        }
        return null;
    }

    /**
     * Scans every dialog shown so far and keeps the last one still showing that contains the text;
     * null if none matches.
     */
    private static View shown(String text) {
        View found = null;
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && ChatGiftPanelTest.withText(dialog.getWindow().getDecorView(), text) != null) {
                found = dialog.getWindow().getDecorView();
            }
        }
        return found;
    }

    /**
     * Checks only the latest dialog, so it returns null when a newer dialog covers the one wanted,
     * when that dialog is closed, or when the text is missing.
     */
    private static View prompt(String text) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog == null || !dialog.isShowing() || ChatGiftPanelTest.withText(dialog.getWindow().getDecorView(), text) == null) {
            return null;
        }
        return dialog.getWindow().getDecorView();
    }

    private void handOverImPackets() throws Exception {
        // Takes every packet the server queued for myUid and passes each to the IM client as if it
        // had come over the socket, stamped with the current time.
        for (String packet : server.takeImPackets(myUid)) {
            PhotonIMClient.getInstance().consumePacket(packet, System.currentTimeMillis());
        }
        // Drains the main looper so the UI work the packets post runs before the caller checks the
        // screen.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Adds the v1 API prefix: a path such as "createRoom" is posted to the server URL followed by
     * "v1/api/createRoom".
     */
    public static String post(AppServer server, String path, String token, String form) throws Exception {
        return postTo(server, "v1/api/" + path, token, form);
    }

    /** Posts a form to any path of the server stand-in, as the app's client does, and gives the answer's body. */
    public static String postTo(AppServer server, String path, String token, String form) throws Exception {
        HttpURLConnection http = (HttpURLConnection) new URL(server.url() + path).openConnection();
        // Turning output on makes the connection send a POST.
        http.setDoOutput(true);
        // The token goes in a "token" header.
        http.setRequestProperty("token", token);
        http.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        // The form must already be URL-encoded by the caller; its UTF-8 bytes are written as the
        // body.
        http.getOutputStream().write(form.getBytes(StandardCharsets.UTF_8));
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // getInputStream sends the request, and for an error status HttpURLConnection throws here,
        // so a failing call fails the test.
        try (InputStream in = http.getInputStream()) {
            byte[] buffer = new byte[4096];
            // Reads in 4096-byte chunks until read reports the end of the stream.
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
        }
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }
}
