/*
 * Robolectric tests of the rooms tab against the in-process AppServer. setUp logs in one user,
 * passes the login to HiGameKit.saveLoginData and grants camera and audio permissions. The tests
 * cover entering a listed room and leaving it, and switching from one room to another so the
 * server drops the first. They also check that a room id sent to enterRoom opens nothing, and that
 * the follow, hot and video tabs each list the rooms the server holds. row, tapTab and page find
 * child indexes, tab views and fragment pages by walking view and fragment trees.
 */
package com.pelrotia.matchmaker.hongniang.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.pelrotia.matchmaker.hongniang.activity.SignInFlow.waitFor;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pelrotia.matchmaker.R;
import com.pelrotia.matchmaker.bean.LoginBean;
import com.pelrotia.matchmaker.hongniang.HiGameKit;
import com.pelrotia.matchmaker.hongniang.activity.ChatGiftPanelTest;
import com.pelrotia.matchmaker.hongniang.activity.MainTabActivity;
import com.pelrotia.matchmaker.hongniang.activity.AppRule;
import com.pelrotia.matchmaker.hongniang.activity.RoomActivity;
import com.pelrotia.matchmaker.hongniang.activity.SignInFlow;
import com.pelrotia.matchmaker.hongniang.utils.RoomNavigator;
import com.pelrotia.matchmaker.net.ApiHelper;
import com.pelrotia.matchmaker.util.SingleClickUtil;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;


import appserver.AppServer;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class RoomsTabTest {

    @Rule
    public final AppRule app = new AppRule();

    private AppServer server;

    private String myUid;

    private String myToken;

    @Before
    public void setUp() throws Exception {
        server = app.server();
        String phone = "13800007001";
        // Same code-then-login sequence as the other tests. uid and token are kept for membership
        // checks and for direct API posts.
        ApiHelper.getApiService().getVerfyCode(phone, "0", true).blockingFirst();
        LoginBean login = ApiHelper.getApiService().login(phone, server.smsCode(phone), "device-token", true).blockingFirst().getData();
        HiGameKit.saveLoginData(login);
        myUid = login.uid;
        myToken = login.app_token;
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
    }

    @Test
    public void roomFromListIsEnteredShowsHostAndIsLeft() throws Exception {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // A TabRoomFragment with type "0" is added into the activity's content frame with
        // commitNow, so its views exist when the next line looks up the list.
        TabRoomFragment tab = new TabRoomFragment();
        Bundle args = new Bundle();
        args.putString("type", "0");
        tab.setArguments(args);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        RecyclerView list = host.findViewById(R.id.rv_list_home);
        // Waits until the adapter's data is non-empty, then measures and lays out 1080 by 1920 so
        // the first card exists as a child view.
        waitFor(() -> !((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().isEmpty());
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        View card = list.getChildAt(0);
        // The first card must be titled "相亲房"; the asserts below give its id as 30001.
        assertEquals("相亲房", ((TextView) card.findViewById(R.id.tv_item_title)).getText().toString());

        SignInFlow.tap(card);
        // The card tap starts an activity. The intent is peeked until present, then taken and
        // checked to target RoomActivity with room_id "30001".
        waitFor(() -> shadowOf(host).peekNextStartedActivity() != null);
        Intent next = shadowOf(host).getNextStartedActivity();
        assertEquals(RoomActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("30001", next.getStringExtra("room_id"));

        // RoomActivity is built from that intent. Once the title reads "ID" plus the room id, the
        // server must list the user as a member.
        RoomActivity room = Robolectric.buildActivity(RoomActivity.class, next).setup().get();
        TextView roomId = room.findViewById(com.pelrotia.xinpei.R.id.tv_room_name);
        waitFor(() -> "ID30001".contentEquals(roomId.getText()));
        assertTrue(server.roomMembers("30001").contains(myUid));
        // video_view_hongniang must be visible in this room.
        assertEquals(View.VISIBLE, room.findViewById(R.id.video_view_hongniang).getVisibility());

        // The close button must finish the activity, and the server must then drop the user from
        // the room's members.
        SignInFlow.tap(room.findViewById(com.pelrotia.xinpei.R.id.iv_close_room));
        waitFor(room::isFinishing);
        assertFalse(server.roomMembers("30001").contains(myUid));
    }

    @Test
    public void switchingToAnotherRoomLeavesTheFirst() throws Exception {
        // A second account creates a room titled "room", so the list holds both it and 30001.
        String phone = "13800007021";
        ApiHelper.getApiService().getVerfyCode(phone, "0", true).blockingFirst();
        LoginBean owner = ApiHelper.getApiService().login(phone, server.smsCode(phone), "device-token", true).blockingFirst().getData();
        String roomId = new org.json.JSONObject(com.pelrotia.matchmaker.hongniang.activity.RoomSeatApplyTest.post(server, "createRoom", owner.app_token, "title=room"))
                .getJSONObject("data").getString("roomId");
        MainTabActivity main = Robolectric.buildActivity(MainTabActivity.class, new Intent()
                .putExtra(MainTabActivity.EXTRA_TAB_INDEX, MainTabActivity.TAB_ROOM)).setup().get();
        // shownRoomPage gives the rooms page that is showing. The test waits there for the new
        // room's title, then taps its clickable row.
        waitFor(() -> ChatGiftPanelTest.withText(SignInFlow.shownRoomPage(main), "room") != null);
        SignInFlow.tap(ChatGiftPanelTest.clickable(ChatGiftPanelTest.withText(SignInFlow.shownRoomPage(main), "room")));
        ActivityController<RoomActivity> firstRoom = Robolectric.buildActivity(RoomActivity.class, SignInFlow.waitForStarted(RoomActivity.class)).setup();
        RoomActivity first = firstRoom.get();
        TextView firstId = first.findViewById(com.pelrotia.xinpei.R.id.tv_room_name);
        // Waits until the server counts the user in the first room and its title shows "ID" plus
        // its id.
        waitFor(() -> server.roomMembers(roomId).contains(myUid) && ("ID" + roomId).contentEquals(firstId.getText()));

        // The static lastClickTime of SingleClickUtil is set to 0 through reflection before the
        // second room tap.
        ReflectionHelpers.setStaticField(SingleClickUtil.class, "lastClickTime", 0L);
        SignInFlow.tap(ChatGiftPanelTest.clickable(ChatGiftPanelTest.withText(SignInFlow.shownRoomPage(main), "相亲房")));
        Intent next = SignInFlow.waitForStarted(RoomActivity.class);
        assertEquals("30001", next.getStringExtra("room_id"));
        // Entering 30001 must finish the first RoomActivity. Its controller is then taken through
        // pause, stop and destroy by hand, since Robolectric does not run those steps when an
        // activity finishes.
        waitFor(first::isFinishing);
        firstRoom.pause().stop().destroy();
        ActivityController<RoomActivity> secondRoom = Robolectric.buildActivity(RoomActivity.class, next).setup();
        // On the server the user must appear in 30001 and be gone from the first room.
        waitFor(() -> server.roomMembers("30001").contains(myUid));
        waitFor(() -> !server.roomMembers(roomId).contains(myUid));
        secondRoom.pause().stop().destroy();
    }

    @Test
    public void roomTheServerNoLongerHasIsNotOpened() throws Exception {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // The room id "39999" is passed to enterRoom, and the test looks for the request it sends.
        RoomNavigator.INSTANCE.enterRoom(host, "39999", "maker", "p_room_pal_room", "9-0");
        // takeRequest with no path returns the next request of any path. The loop skips others
        // until one ends in /beforeEnterRoom, or null when the wait runs out.
        AppServer.Request request = server.takeRequest(30);
        while (request != null && !request.path.endsWith("/beforeEnterRoom")) {
            request = server.takeRequest(30);
        }
        assertNotNull(request);
        assertEquals("39999", request.params.get("roomId"));
        // Fifty rounds of looper idle plus a 10 ms sleep, about half a second, give any async
        // answer time to start an activity; none may be started.
        for (int i = 0; i < 50; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertNull(shadowOf(host).getNextStartedActivity());
    }

    @Test
    public void followHotAndVideoTabsListWhatTheServerHolds() throws Exception {
        String phone = "13800007022";
        ApiHelper.getApiService().getVerfyCode(phone, "0", true).blockingFirst();
        LoginBean owner = ApiHelper.getApiService().login(phone, server.smsCode(phone), "device-token", true).blockingFirst().getData();
        // Two rooms are made with modes superVoice and superVideo. The owner enters only video,
        // and the signed-in user follows only voice.
        String voice = new org.json.JSONObject(com.pelrotia.matchmaker.hongniang.activity.RoomSeatApplyTest.post(server, "createRoom", owner.app_token, "title=voice&mode=superVoice"))
                .getJSONObject("data").getString("roomId");
        String video = new org.json.JSONObject(com.pelrotia.matchmaker.hongniang.activity.RoomSeatApplyTest.post(server, "createRoom", owner.app_token, "title=video&mode=superVideo"))
                .getJSONObject("data").getString("roomId");
        com.pelrotia.matchmaker.hongniang.activity.RoomSeatApplyTest.post(server, "tasks", owner.app_token, "action=enterRoom&roomId=" + video);
        com.pelrotia.matchmaker.hongniang.activity.RoomSeatApplyTest.post(server, "queryRoomExtInfo", myToken, "action=followRoom&roomId=" + voice);
        MainTabActivity main = Robolectric.buildActivity(MainTabActivity.class, new Intent()
                .putExtra(MainTabActivity.EXTRA_TAB_INDEX, MainTabActivity.TAB_ROOM)).setup().get();
        View rooms = main.getWindow().getDecorView();
        waitFor(() -> ChatGiftPanelTest.withText(rooms, "关注") != null);

        tapTab(rooms, "关注");
        waitFor(() -> ChatGiftPanelTest.withText(page(main, FollowRoomFragment.class, null), "voice") != null);
        // The follow tab must show voice but not video.
        assertNull(ChatGiftPanelTest.withText(page(main, FollowRoomFragment.class, null), "video"));
        tapTab(rooms, "热门");
        RecyclerView hot = page(main, HotRoomFragment.class, null).findViewById(R.id.rv_list_home);
        // row gives -1 when absent, so the first check needs video present, and video above voice
        // needs voice present too.
        waitFor(() -> row(hot, "video") >= 0 && row(hot, "video") < row(hot, "voice"));
        // The video tab is only looked for after "交友" is tapped. That page must hold the
        // TabRoomFragment with type "3", listing video but not voice.
        tapTab(rooms, "交友");
        waitFor(() -> ChatGiftPanelTest.withText(rooms, "视频") != null);
        tapTab(rooms, "视频");
        waitFor(() -> page(main, TabRoomFragment.class, "3") != null && ChatGiftPanelTest.withText(page(main, TabRoomFragment.class, "3"), "video") != null);
        assertNull(ChatGiftPanelTest.withText(page(main, TabRoomFragment.class, "3"), "voice"));
    }

    /**
     * Returns the index among laid-out child views, not the adapter position, or -1 when no child
     * holds the text.
     */
    private static int row(RecyclerView list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (ChatGiftPanelTest.withText(list.getChildAt(i), text) != null) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Callers wait for the label before calling. The loop climbs from it to the enclosing
     * TabLayout.TabView and taps that.
     */
    private static void tapTab(View root, String text) {
        View tab = ChatGiftPanelTest.withText(root, text);
        while (!(tab instanceof com.google.android.material.tabs.TabLayout.TabView)) {
            tab = (View) tab.getParent();
        }
        SignInFlow.tap(tab);
    }

    /**
     * Breadth-first search starting at the child fragments of main's current fragment. The list
     * grows while it is walked by index, so nested children are visited too. It returns the view
     * of the first fragment of the given type that has a view and, when tab is non-null, a "type"
     * argument equal to it. requireArguments is only reached when tab is non-null.
     */
    private static View page(MainTabActivity main, Class<?> type, String tab) {
        java.util.List<androidx.fragment.app.Fragment> fragments = new java.util.ArrayList<>(main.getCurrentFragment().getChildFragmentManager().getFragments());
        for (int i = 0; i < fragments.size(); i++) {
            androidx.fragment.app.Fragment fragment = fragments.get(i);
            if (type.isInstance(fragment) && fragment.getView() != null && (tab == null || tab.equals(fragment.requireArguments().getString("type")))) {
                return fragment.getView();
            }
            fragments.addAll(fragment.getChildFragmentManager().getFragments());
        }
        return null;
    }
}
