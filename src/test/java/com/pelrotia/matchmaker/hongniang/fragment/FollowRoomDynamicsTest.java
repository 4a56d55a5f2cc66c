/*
 * An end-to-end Robolectric test of the follow tab on the rooms page. An owner creates a room that
 * a friend and a stranger both enter, and the signed-in user follows the friend and the room. The
 * main activity opens on the rooms tab and the "关注" tab is tapped. Frames are drawn until the
 * friend's "在相亲角" entry appears, and tapping it must start RoomActivity with the created room id.
 * The stranger, though in the same room, must not be listed.
 */
package com.pelrotia.matchmaker.hongniang.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static com.pelrotia.matchmaker.hongniang.activity.SignInFlow.waitFor;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;
import com.pelrotia.matchmaker.bean.LoginBean;
import com.pelrotia.matchmaker.hongniang.activity.AppRule;
import com.pelrotia.matchmaker.hongniang.activity.ChatGiftPanelTest;
import com.pelrotia.matchmaker.hongniang.activity.MainTabActivity;
import com.pelrotia.matchmaker.hongniang.activity.RoomActivity;
import com.pelrotia.matchmaker.hongniang.activity.RoomSeatApplyTest;
import com.pelrotia.matchmaker.hongniang.activity.SignInFlow;
import com.pelrotia.matchmaker.net.ApiHelper;
import com.pelrotia.matchmaker.util.SingleClickUtil;

import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;

import appserver.AppServer;

@RunWith(RobolectricTestRunner.class)
public class FollowRoomDynamicsTest {

    @Rule
    public final AppRule app = new AppRule();

    @Test
    public void followedUserInARoomIsShownAtopTheFollowTabAndLeadsIntoTheRoom() throws Exception {
        AppServer server = app.server();
        // Camera and record-audio permissions are granted to the application before any screen
        // starts.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        // The owner, friend and stranger log in through the API helper only; the viewing user is
        // the one signed in through SignInFlow.
        String owner = login(server, "13800007101").app_token;
        LoginBean friend = login(server, "13800007102");
        LoginBean stranger = login(server, "13800007103");
        // createRoom answers with JSON whose data.roomId names the new room.
        String roomId = new JSONObject(RoomSeatApplyTest.post(server, "createRoom", owner, "title=相亲角"))
                .getJSONObject("data").getString("roomId");
        // Both accounts enter, so the entry for the friend alone shows the tab lists only followed
        // users, not every occupant.
        for (LoginBean inside : new LoginBean[]{friend, stranger}) {
            RoomSeatApplyTest.post(server, "tasks", inside.app_token, "action=enterRoom&roomId=" + roomId);
        }
        LoginBean me = SignInFlow.signIn(server, "13800007104", "我");
        // The user follow goes to v1/api/generalApi with action userFollow. The room follow goes
        // to queryRoomExtInfo with action followRoom.
        RoomSeatApplyTest.postTo(server, "v1/api/generalApi", me.app_token, "action=userFollow&toUid=" + friend.uid);
        RoomSeatApplyTest.post(server, "queryRoomExtInfo", me.app_token, "action=followRoom&roomId=" + roomId);

        MainTabActivity main = Robolectric.buildActivity(MainTabActivity.class, new Intent()
                .putExtra(MainTabActivity.EXTRA_TAB_INDEX, MainTabActivity.TAB_ROOM)).setup().get();
        View rooms = main.getWindow().getDecorView();
        waitFor(() -> ChatGiftPanelTest.withText(rooms, "关注") != null);
        View tab = ChatGiftPanelTest.withText(rooms, "关注");
        // Climbs from the label to its TabLayout.TabView, so the tap lands on the tab itself.
        while (!(tab instanceof TabLayout.TabView)) {
            tab = (View) tab.getParent();
        }
        SignInFlow.tap(tab);
        // Fifty rounds of 20 ms looper time, 1000 ms in all, each followed by drawing the decor
        // view onto a 411 by 891 bitmap. This runs layout and draw passes between looper steps.
        android.graphics.Canvas frame = new android.graphics.Canvas(android.graphics.Bitmap.createBitmap(411, 891, android.graphics.Bitmap.Config.ARGB_8888));
        for (int i = 0; i < 50; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            rooms.draw(frame);
        }
        waitFor(() -> ChatGiftPanelTest.withText(rooms, "在相亲角") != null);
        View entry = ChatGiftPanelTest.clickable(ChatGiftPanelTest.withText(rooms, "在相亲角"));
        // The name view id comes from the com.pelrotia.xinpei R class, not the matchmaker one; the
        // friend's name must read "用户7102".
        assertEquals("用户7102", ((TextView) entry.findViewById(com.pelrotia.xinpei.R.id.tv_user_name)).getText().toString());
        // The stranger's name must not appear anywhere in the page.
        assertNull(ChatGiftPanelTest.withText(rooms, "用户7103"));

        // The static lastClickTime of SingleClickUtil is set to 0 through reflection before the
        // entry tap.
        ReflectionHelpers.setStaticField(SingleClickUtil.class, "lastClickTime", 0L);
        SignInFlow.tap(entry);
        // waitForStarted returns the intent that started RoomActivity, and its room_id extra must
        // be the room created above.
        assertEquals(roomId, SignInFlow.waitForStarted(RoomActivity.class).getStringExtra("room_id"));
    }

    /**
     * Asks for a code, reads it back through server.smsCode, and logs in with it. blockingFirst
     * makes each call synchronous, and getData yields the LoginBean.
     */
    private static LoginBean login(AppServer server, String phone) {
        ApiHelper.getApiService().getVerfyCode(phone, "0", true).blockingFirst();
        return ApiHelper.getApiService().login(phone, server.smsCode(phone), "device-token", true).blockingFirst().getData();
    }
}
