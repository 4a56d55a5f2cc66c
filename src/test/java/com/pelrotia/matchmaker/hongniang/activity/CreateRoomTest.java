/*
 * Exercises voice-room creation against the AppServer from the AppRule, driving real activities
 * under Robolectric. The first test certifies a user on the server, creates a room from the rooms
 * tab, chats, edits the declaration twice from the owner menu and leaves while the exit's io work
 * is held back. A second creation is then refused until the old room is dissolved, after which
 * another user cannot enter it and sees only a newly created room. The second test closes the
 * create screen and checks that no createRoom request reaches the server.
 */
package com.pelrotia.matchmaker.hongniang.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

import com.pelrotia.matchmaker.R;
import com.pelrotia.matchmaker.bean.LoginBean;
import com.pelrotia.matchmaker.hongniang.HiGameKit;
import com.pelrotia.matchmaker.hongniang.dialogfragment.CreateRoomDialogFragment;
import com.pelrotia.matchmaker.hongniang.dialogfragment.EditRoomDeclarationDialogActivity;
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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.net.URLEncoder;

import appserver.AppServer;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

@RunWith(RobolectricTestRunner.class)
public class CreateRoomTest {

    /**
     * The rule is applied around each test, setUp included, which is why setUp can read its
     * server.
     */
    @Rule
    public final AppRule app = new AppRule();

    private AppServer server;

    @Before
    public void setUp() throws Exception {
        server = app.server();
        // Granting camera, microphone and location before any activity is built lets the room
        // screens' permission checks pass without a prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.RECORD_AUDIO, Manifest.permission.ACCESS_FINE_LOCATION);
    }

    @Test
    public void roomCreatedFromTheRoomsTabOpensAndASecondOneIsRefused() throws Exception {
        LoginBean login = SignInFlow.signIn(server, "13800007101", "阿强");
        login.user.userProfile.avatarUrl = "avatar-1";
        HiGameKit.saveLoginData(login);
        // Real-name certification is completed directly on the server: the first call returns a
        // certifyId under data, and the second reports that id as certified.
        String certify = new JSONObject(RoomSeatApplyTest.post(server, "getCertifyIdFromServer", login.app_token,
                "realName=张强&realCode=110101199001011235")).getJSONObject("data").getString("certifyId");
        RoomSeatApplyTest.post(server, "certifySuccess", login.app_token, "certifyId=" + certify);
        Intent tab = new Intent().putExtra(MainTabActivity.EXTRA_TAB_INDEX, MainTabActivity.TAB_ROOM);
        MainTabActivity main = Robolectric.buildActivity(MainTabActivity.class, tab).setup().get();
        // Running the main looper's queued work lets the rooms tab fragment attach and inflate its
        // view before it is searched.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("创建房间", SignInFlow.word(main.getCurrentFragment().getView().findViewById(R.id.iv_create_room)));
        SignInFlow.tap(main.getCurrentFragment().getView().findViewById(R.id.iv_create_room));
        SignInFlow.waitFor(() -> createDialog(main) != null);
        SignInFlow.tap(createDialog(main).findViewById(R.id.ll_voice_room));
        // waitForStarted only yields the started intent; the test builds the activity from it
        // itself.
        Intent create = SignInFlow.waitForStarted(CreateVoiceRoomActivity.class);
        CreateVoiceRoomActivity form = Robolectric.buildActivity(CreateVoiceRoomActivity.class, create).setup().get();
        EditText name = form.findViewById(R.id.ed_room_name);
        // The name field is filled asynchronously with a default built from the last four digits
        // of the signed-in phone number, so the test waits for it before overwriting it.
        SignInFlow.waitFor(() -> "用户7101的相亲房".equals(name.getText().toString()));
        name.setText("周末相亲局");
        SignInFlow.tap(form.findViewById(R.id.btn_create_room));

        Intent started = SignInFlow.waitForStarted(CommonRoomActivity.class);
        // The room screen is started with the id the server assigned to the new room, expected to
        // be 30002 here.
        assertEquals("30002", started.getStringExtra("room_id"));
        ActivityController<CommonRoomActivity> room = Robolectric.buildActivity(CommonRoomActivity.class, started).setup();
        // Three things must be ready before chatting: the server lists the user as a member, the
        // room singleton holds a room view, and the room fragment has its room response.
        SignInFlow.waitFor(() -> server.roomMembers("30002").contains(login.uid) && VChatRoomHandlerInstance.getInstance().getRoomView() != null
                && ((BaseRoomFragment) room.get().getSupportFragmentManager().findFragmentById(R.id.fl_container_fragment)).getRoomResponse() != null);
        EditText input = room.get().findViewById(com.pelrotia.xinpei.R.id.ed_room_text);
        SignInFlow.tap(input);
        input.setText("欢迎来玩");
        SignInFlow.tap(room.get().findViewById(com.pelrotia.xinpei.R.id.btn_sendMessage));
        // The sent line shows in the message list prefixed with the sender's nickname and a
        // full-width colon.
        SignInFlow.waitFor(() -> ChatGiftPanelTest.withText(room.get().findViewById(com.pelrotia.xinpei.R.id.rv_im_message), "阿强：欢迎来玩") != null);
        View menu = RoomMenuTest.openMenu(room.get());
        for (String control : new String[] {"修改房名", "房间宣言", "管理员", "撤离房间", "收起"}) {
            // Each owner control must appear exactly once in the opened menu.
            assertEquals(control, 1, RoomMenuTest.shownWithText(menu, control));
        }
        // Each pair is the text the editor should show on opening and the text to save; an empty
        // first value, then the first round's text in the second round, shows the saved
        // declaration is reloaded.
        for (String[] declaration : new String[][] {{"", "周末语音交友，欢迎新朋友"}, {"周末语音交友，欢迎新朋友", "今晚八点开麦聊天"}}) {
            SignInFlow.tap(ChatGiftPanelTest.withText(menu, "房间宣言"));
            EditRoomDeclarationDialogActivity editor = Robolectric.buildActivity(EditRoomDeclarationDialogActivity.class,
                    SignInFlow.waitForStarted(EditRoomDeclarationDialogActivity.class)).setup().get();
            EditText text = editor.findViewById(R.id.et_declaration);
            assertEquals(declaration[0], text.getText().toString());
            text.setText(declaration[1]);
            SignInFlow.tap(editor.findViewById(R.id.tv_save));
            SignInFlow.waitFor(() -> editor.isFinishing() && "房间公告设置成功".equals(ShadowToast.getTextOfLatestToast()));
            // The menu is reopened after each save so the next round and the later checks act on a
            // fresh menu view.
            menu = RoomMenuTest.openMenu(room.get());
        }
        assertEquals("今晚八点开麦聊天", server.room("30002").get("declaration"));
        // The report entry is absent from the owner's own room menu.
        assertEquals(0, RoomMenuTest.shownWithText(menu, "举报"));
        SignInFlow.tap(ChatGiftPanelTest.withText(menu, "收起"));
        // Collapsing the room asks for the floating-window permission; that dialog is cancelled.
        SignInFlow.waitFor(() -> ChatGiftPanelTest.withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "使用浮窗功能，需要您授权悬浮窗权限。") != null);
        SignInFlow.tap(ChatGiftPanelTest.withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "取消"));
        // The room screen is destroyed before the exit's background work runs.
        TestScheduler io = new TestScheduler();
        // Schedulers.io() now hands out the TestScheduler, so io work subscribed by the exit tap
        // stays queued until triggerActions.
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> io);
        SignInFlow.tap(ChatGiftPanelTest.withText(menu, "撤离房间"));
        room.pause().stop().destroy();
        // The handler is reset before the queued work runs, so only the exit's work is held and
        // later io work uses the normal scheduler.
        RxJavaPlugins.setIoSchedulerHandler(null);
        io.triggerActions();
        // Leaving still removes the member on the server although the screen was destroyed first.
        SignInFlow.waitFor(() -> room.get().isFinishing() && !server.roomMembers("30002").contains(login.uid));

        LoginBean other = SignInFlow.signIn(server, "13800007102", "阿明");
        MainTabActivity lobby = Robolectric.buildActivity(MainTabActivity.class, tab).setup().get();
        SignInFlow.waitFor(() -> ChatGiftPanelTest.withText(SignInFlow.shownRoomPage(lobby), "周末相亲局") != null);
        // The room's card is captured while it is listed so it can be tapped after the room is
        // dissolved.
        View card = ChatGiftPanelTest.clickable(ChatGiftPanelTest.withText(SignInFlow.shownRoomPage(lobby), "周末相亲局"));
        // The first user's login is saved again so the following taps on the first main screen act
        // as that user.
        HiGameKit.saveLoginData(login);

        SignInFlow.tap(main.getCurrentFragment().getView().findViewById(R.id.iv_create_room));
        SignInFlow.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ChatGiftPanelTest.withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "你的房间还未解散，不可再次创建房间") != null);
        SignInFlow.tap(ChatGiftPanelTest.withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "解散，并重新创建房间"));
        // Choosing to dissolve and recreate brings the create dialog back.
        SignInFlow.waitFor(() -> createDialog(main) != null);

        HiGameKit.saveLoginData(other);
        // SingleClickUtil's static lastClickTime is zeroed so this tap is not measured against the
        // previous click's time.
        ReflectionHelpers.setStaticField(SingleClickUtil.class, "lastClickTime", 0L);
        SignInFlow.tap(card);
        // The captured card now points at the dissolved room, which the app reports as missing,
        // and the second user is not added as a member.
        SignInFlow.waitFor(() -> "房间不存在".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(server.roomMembers("30002").contains(other.uid));
        // The second user's room is created directly on the server with the same mode as the
        // dissolved room.
        RoomSeatApplyTest.post(server, "createRoom", other.app_token, "title=" + URLEncoder.encode("阿明的房间", "UTF-8") + "&mode=" + server.room("30002").get("mode"));
        MainTabActivity again = Robolectric.buildActivity(MainTabActivity.class, tab).setup().get();
        SignInFlow.waitFor(() -> ChatGiftPanelTest.withText(SignInFlow.shownRoomPage(again), "阿明的房间") != null);
        // A fresh rooms tab lists the new room but not the dissolved one.
        assertNull(ChatGiftPanelTest.withText(SignInFlow.shownRoomPage(again), "周末相亲局"));
    }

    @Test
    public void closingTheCreateRoomPreviewCreatesNoRoom() throws Exception {
        SignInFlow.signIn(server, "13800007121", "阿亮");
        // Built without an intent, the create screen opens in its default state.
        CreateRoomActiviy create = Robolectric.buildActivity(CreateRoomActiviy.class).setup().get();
        EditText name = create.findViewById(com.pelrotia.xinpei.R.id.ed_room_name);
        name.setText("周末相亲");
        SignInFlow.tap(create.findViewById(R.id.iv_creat_room_close));
        // 300 rounds of idling and 10 ms sleeps give any background request about three seconds of
        // wall time to reach the server before the check.
        for (int i = 0; i < 300; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue(create.isFinishing());
        // takeRequest returns null when no createRoom request arrived within its wait of 1.
        assertNull(server.takeRequest("/v1/api/createRoom", 1));
    }

    /**
     * Returns the decor view of the first CreateRoomDialogFragment among the activity's top-level
     * fragments whose dialog exists, or null while none is shown; child fragments are not
     * searched.
     */
    private static View createDialog(MainTabActivity main) {
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof CreateRoomDialogFragment && ((CreateRoomDialogFragment) fragment).getDialog() != null) {
                return ((CreateRoomDialogFragment) fragment).getDialog().getWindow().getDecorView();
            }
        }
        return null;
    }
}
