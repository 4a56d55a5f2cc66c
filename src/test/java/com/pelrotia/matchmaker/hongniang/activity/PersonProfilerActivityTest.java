/*
 * Robolectric tests of PersonProfilerActivity and the gift wall, run against AppRule's AppServer.
 * Each test starts from a signed-in user with an empty session store and a loaded home config.
 * Profiles open from the home recommendation list through openFromHome, from an intent through
 * open, or by building the activity by hand. Tests cover following, gift lighting, greeting and
 * calls, owner controls, publishing, remarks and reports. Static helpers find gift-wall tabs, read
 * text by id, pick items in bottom menus, and idle the looper so lists are laid out before they
 * are read.
 */
package com.pelrotia.matchmaker.hongniang.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.pelrotia.matchmaker.hongniang.activity.SignInFlow.waitFor;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.cosmos.photon.im.PhotonIMClient;
import com.pelrotia.matchmaker.R;
import com.pelrotia.matchmaker.bean.HomeUserResponse;
import com.pelrotia.matchmaker.bean.LoginBean;
import com.pelrotia.matchmaker.hongniang.HiGameKit;
import com.pelrotia.matchmaker.hongniang.activity.chat.ChatActivity;
import com.pelrotia.matchmaker.hongniang.activity.gift.GiftMedalFragment;
import com.pelrotia.matchmaker.hongniang.activity.gift.GiftWallActivity;
import com.pelrotia.matchmaker.hongniang.activity.gift.NormalGiftFragment;
import com.pelrotia.matchmaker.hongniang.dialogfragment.LightGiftFragment;
import com.pelrotia.matchmaker.hongniang.dialogfragment.ModifyNickNameFragment;
import com.pelrotia.matchmaker.hongniang.dialogfragment.RealPersonAuthDialogV2;
import com.pelrotia.matchmaker.hongniang.dialogfragment.ReportDialogFragment;
import com.google.android.material.tabs.TabLayout;
import com.pelrotia.matchmaker.hongniang.view.dialog.MBottomAlertListDialog;
import org.robolectric.shadows.ShadowDialog;
import com.pelrotia.matchmaker.hongniang.adapter.recommend.RecommendAdapter;
import com.pelrotia.matchmaker.hongniang.db.service.SessionDBService;
import com.pelrotia.matchmaker.hongniang.dialogfragment.GuardHeFragment;
import com.pelrotia.matchmaker.net.ApiHelper;
import com.pelrotia.matchmaker.net.response.ResponseTransformer;
import com.pelrotia.matchmaker.net.schedulers.TheadHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import com.pelrotia.matchmaker.util.SingleClickUtil;

import appserver.AppServer;

@RunWith(RobolectricTestRunner.class)
public class PersonProfilerActivityTest {

    @Rule
    public final AppRule app = new AppRule();

    private AppServer server;

    private LoginBean login;

    @Before
    public void setUp() throws Exception {
        server = app.server();
        // Signs in with a phone number ending in 5678; later tests expect this user's own name to
        // show as "用户5678".
        login = SignInFlow.signIn(server, "13800005678", "小明");
        SessionDBService.getInstance().deleteAll();
        SignInFlow.loadHomeConfig();
        // Resets HiGameKit's static isAuthAudioOrRealPerson so a value set by one test does not
        // leak into the next.
        HiGameKit.isAuthAudioOrRealPerson = "";
    }

    @After
    public void tearDown() throws Exception {
        // Logs out of the IM client after each test, because openFromHome waits for the IM login.
        PhotonIMClient.getInstance().logout();
    }

    @Test
    public void profileFromHomeShowsServerDataAndKeepsTheFollow() throws Exception {
        PersonProfilerActivity profile = openFromHome(server, "2000002", "阿杰");
        assertEquals("27岁 | 男", text(profile, R.id.tv_profiler_money));
        assertEquals("ID: 2000002", text(profile, R.id.tv_profile_id));
        RecyclerView info = laidOut(profile.findViewById(R.id.rv_base_info));
        assertEquals("工程师", text(info.getChildAt(0), R.id.tv_person_info_value));

        View follow = profile.findViewById(R.id.ll_attention);
        assertEquals(View.VISIBLE, follow.getVisibility());
        assertEquals("关注", SignInFlow.word(follow));
        SignInFlow.tap(follow);
        // A successful follow hides the follow button, and the server must then record this user
        // following 2000002.
        waitFor(() -> follow.getVisibility() == View.GONE);
        assertTrue(server.follows(login.uid, "2000002"));

        // Reopening with the same intent checks that the follow comes back from the server and the
        // button stays hidden.
        PersonProfilerActivity again = open(profile.getIntent());
        waitFor(() -> "阿杰".equals(text(again, R.id.profile_tv_name)));
        assertEquals(View.GONE, again.findViewById(R.id.ll_attention).getVisibility());
    }

    @Test
    public void giftsGivenToAUserLightTheGiftWallOnTheirProfile() throws Exception {
        // Adds two gifts to the catalogue, so the wall totals "/5" here where it totals "/3" in
        // the next test.
        server.addGift(4, "棒棒糖", 66);
        server.addGift(5, "跑车", 188);
        // Sends gift 1 twice and gift 2 once, so two distinct gifts are lit.
        for (String[] gift : new String[][]{{"1", "2"}, {"2", "1"}}) {
            Map<String, Object> send = new HashMap<>();
            send.put("gift_id", gift[0]);
            send.put("num", gift[1]);
            send.put("remote_id", "2000002");
            ApiHelper.getGiftService().sendGift(send).blockingFirst();
        }
        PersonProfilerActivity profile = openFromHome(server, "2000002", "阿杰");
        waitFor(() -> "已点亮2".equals(text(profile, R.id.tv_gift_light_num)));
        assertEquals("/5", text(profile, R.id.tv_gift_total_num));
        assertEquals("他的礼物墙", text(profile, R.id.tv_gift_title));

        SignInFlow.tap(profile.findViewById(R.id.gift_parent));
        GiftWallActivity wall = Robolectric.buildActivity(GiftWallActivity.class,
                SignInFlow.waitForStarted(GiftWallActivity.class)).setup().get();
        waitFor(() -> wall.findViewById(R.id.tv_light_num) != null && "2".equals(text(wall, R.id.tv_light_num)));
        assertEquals("/5", text(wall, R.id.tv_total_num));
        waitFor(() -> wallTab(wall, NormalGiftFragment.class) != null && laidOut(list(wallTab(wall, NormalGiftFragment.class))).getAdapter().getItemCount() == 5);
        RecyclerView gifts = list(wallTab(wall, NormalGiftFragment.class));
        // Each row must be shorter than a quarter of the list, and the fifth row's bottom must fit
        // inside the list, so all five gifts are visible without scrolling.
        assertTrue(gifts.getChildAt(0).getHeight() < gifts.getHeight() / 4);
        View fifth = gifts.getLayoutManager().findViewByPosition(4);
        assertTrue(fifth != null && fifth.getBottom() <= gifts.getHeight());
    }

    @Test
    public void anUnlitGiftOnSomeonesWallIsLitFromTheWallAndTheMedalTabListsTheMedal() throws Exception {
        Map<String, Object> send = new HashMap<>();
        send.put("gift_id", "1");
        send.put("num", "2");
        send.put("remote_id", "2000002");
        ApiHelper.getGiftService().sendGift(send).blockingFirst();
        GiftWallActivity wall = Robolectric.buildActivity(GiftWallActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), GiftWallActivity.class).putExtra("remoteUid", "2000002")).setup().get();
        // Without extra gifts the wall lists three. Gift 1 was sent twice, so one gift is lit
        // before anything is tapped.
        waitFor(() -> wallTab(wall, NormalGiftFragment.class) != null && laidOut(list(wallTab(wall, NormalGiftFragment.class))).getChildCount() == 3);
        Fragment gifts = wallTab(wall, NormalGiftFragment.class);
        assertEquals("玫瑰", text(list(gifts).getChildAt(0), R.id.tv_gift_name));
        SignInFlow.tap(list(gifts).getChildAt(1));
        // Waits for the LightGiftFragment and for its confirm button to gain a click listener,
        // because tapping it earlier would do nothing.
        waitFor(() -> gifts.getChildFragmentManager().getFragments().size() == 1
                && ((LightGiftFragment) gifts.getChildFragmentManager().getFragments().get(0)).getBinding().secondBoldTextView.hasOnClickListeners());
        LightGiftFragment light = (LightGiftFragment) gifts.getChildFragmentManager().getFragments().get(0);
        assertEquals("爱心", light.getBinding().firstBoldTextView.getText().toString());
        assertEquals("1", text(wall, R.id.tv_light_num));
        SignInFlow.tap(light.getBinding().secondBoldTextView);
        // After lighting the second gift, its row shows "x1" and the lit count goes from 1 to 2
        // out of 3.
        waitFor(() -> "x1".equals(text(laidOut(list(gifts)).getChildAt(1), R.id.tv_gift_num)));
        assertEquals("爱心", text(list(gifts).getChildAt(1), R.id.tv_gift_name));
        waitFor(() -> "2".equals(text(wall, R.id.tv_light_num)));
        assertEquals("/3", text(wall, R.id.tv_total_num));

        ((TabLayout) wall.findViewById(R.id.tablayout_id)).getTabAt(1).select();
        // The medal tab must then list two rows.
        waitFor(() -> wallTab(wall, GiftMedalFragment.class) != null && laidOut(list(wallTab(wall, GiftMedalFragment.class))).getChildCount() == 2);
    }

    @Test
    public void lightingAGiftDearerThanTheBalanceShowsTheRechargePrompt() throws Exception {
        GiftWallActivity wall = Robolectric.buildActivity(GiftWallActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), GiftWallActivity.class).putExtra("remoteUid", "2000002")).setup().get();
        waitFor(() -> wallTab(wall, NormalGiftFragment.class) != null && laidOut(list(wallTab(wall, NormalGiftFragment.class))).getChildCount() == 3);
        Fragment gifts = wallTab(wall, NormalGiftFragment.class);
        // The third gift is the one the prompt below prices at 520, more than the balance of 100.
        assertEquals("钻戒", text(list(gifts).getChildAt(2), R.id.tv_gift_name));
        SignInFlow.tap(list(gifts).getChildAt(2));
        waitFor(() -> gifts.getChildFragmentManager().getFragments().size() == 1
                && ((LightGiftFragment) gifts.getChildFragmentManager().getFragments().get(0)).getBinding().secondBoldTextView.hasOnClickListeners());
        SignInFlow.tap(((LightGiftFragment) gifts.getChildFragmentManager().getFragments().get(0)).getBinding().secondBoldTextView);
        // Searches every shown dialog for the insufficient-balance prompt. The balance must stay
        // at 100 because nothing was bought.
        waitFor(() -> ShadowDialog.getShownDialogs().stream().anyMatch(d -> d.isShowing()
                && ChatGiftPanelTest.withText(d.getWindow().getDecorView(), "当前余额不足520爱心，是否立即充值") != null));
        assertEquals(100, server.balance(login.uid));
    }

    /**
     * Scans the child fragments of each top-level fragment and returns the first tab of the given
     * type that already has a view. Returns null while none has been created.
     */
    private static Fragment wallTab(GiftWallActivity wall, Class<?> type) {
        for (Fragment child : wall.getSupportFragmentManager().getFragments()) {
            for (Fragment tab : child.getChildFragmentManager().getFragments()) {
                if (type.isInstance(tab) && tab.getView() != null) {
                    return tab;
                }
            }
        }
        return null;
    }

    private static RecyclerView list(Fragment tab) {
        // requireView throws if the tab has no view yet, so callers first get the tab from
        // wallTab, which only returns tabs with views.
        return tab.requireView().findViewById(R.id.rv_medal_gift);
    }

    @Test
    public void sayHelloGoesThroughImAndThenTheSameButtonOpensChat() throws Exception {
        PersonProfilerActivity profile = openFromHome(server, "2000001", "小雨");
        View hello = profile.findViewById(R.id.iv_zan_chat);
        View hint = profile.findViewById(R.id.tv_say_hallow);
        assertEquals(View.VISIBLE, hint.getVisibility());

        // The first tap greets over IM. The hint disappears and a session keyed "msg_" plus the
        // uid must appear in the local database.
        SignInFlow.tap(hello);
        waitFor(() -> hint.getVisibility() == View.GONE);
        waitFor(() -> SessionDBService.getInstance().getSession("msg_2000001") != null);

        // After the greeting, the same button opens the chat, carrying the uid, the name and the
        // home-recommendation source.
        SignInFlow.tap(hello);
        Intent chat = SignInFlow.waitForStarted(ChatActivity.class);
        assertEquals("2000001", chat.getStringExtra("userProfileId"));
        assertEquals("小雨", chat.getStringExtra("userProfileName"));
        assertEquals("p_index_newrec_profile", chat.getStringExtra("innerSourceV2"));

        // Zeroes SingleClickUtil's static lastClickTime so the guard tap is not measured against
        // the earlier taps.
        ReflectionHelpers.setStaticField(SingleClickUtil.class, "lastClickTime", 0L);
        SignInFlow.tap(profile.findViewById(R.id.guard_parent));
        shadowOf(Looper.getMainLooper()).idle();
        // Taps the guard button in each GuardHeFragment shown. The chat it opens must carry
        // "guard" as its source.
        for (Fragment fragment : profile.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof GuardHeFragment) {
                SignInFlow.tap(fragment.requireView().findViewById(R.id.iv_guard_he));
            }
        }
        assertEquals("guard", SignInFlow.waitForStarted(ChatActivity.class).getStringExtra("innerSourceV2"));
    }

    @Test
    public void callFromTheProfileAfterTheGreetingPlacesAVoiceCall() throws Exception {
        // Grants microphone access and clears isInRoom before calling, so the call path is not
        // stopped by either check.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.RECORD_AUDIO);
        HiGameKit.getInstance().isInRoom = false;
        PersonProfilerActivity profile = openFromHome(server, "2000001", "小雨");
        SignInFlow.tap(profile.findViewById(R.id.iv_zan_chat));
        waitFor(() -> profile.findViewById(R.id.tv_say_hallow).getVisibility() == View.GONE);

        SignInFlow.tap(profile.findViewById(R.id.ll_send_call));
        Intent call = SignInFlow.waitForStarted(com.pelrotia.matchmaker.hongniang.activity.voice.VoiceChatActivity.class);
        assertEquals("2000001", call.getStringExtra("uid"));
        // The server's first recorded call must be a voice call to 2000001.
        assertEquals("callVoice", server.calls().get(0).get("type"));
        assertEquals("2000001", server.calls().get(0).get("to"));
    }

    @Test
    public void ownProfileFromMyFeedShowsOwnerControlsAndOpensTheEditor() throws Exception {
        Map<String, Object> feed = new HashMap<>();
        feed.put("action", "sendFeed");
        feed.put("text", "我的动态");
        feed.put("pics", "[]");
        AtomicReference<Object> sent = new AtomicReference<>();
        // Posts a feed item through the API and waits for its result, so the feed list has exactly
        // one row.
        ApiHelper.getApiService().sendFeed(feed).compose(ResponseTransformer.handleResult())
                .compose(TheadHelper.applySchedulers()).subscribe(sent::set);
        SignInFlow.waitFor(sent);
        MineFeedActivity mine = Robolectric.buildActivity(MineFeedActivity.class).setup().get();
        RecyclerView rows = mine.findViewById(com.pelrotia.xinpei.R.id.recyclerView);
        waitFor(() -> laidOut(rows).getChildCount() == 1);
        SignInFlow.tap(rows.getChildAt(0).findViewById(R.id.iv_user_head));

        Intent intent = SignInFlow.waitForStarted(PersonProfilerActivity.class);
        assertEquals(login.uid, intent.getStringExtra("userId"));
        PersonProfilerActivity profile = open(intent);
        // The owner's own profile hides the bottom bar and the call button, and shows the avatar
        // edit button, which opens the profile editor.
        waitFor(() -> "用户5678".equals(text(profile, R.id.profile_tv_name)));
        assertEquals(View.GONE, profile.findViewById(R.id.fl_bottom).getVisibility());
        assertEquals(View.GONE, profile.findViewById(R.id.ll_send_call).getVisibility());
        View edit = profile.findViewById(R.id.iv_edit_avatar);
        assertEquals(View.VISIBLE, edit.getVisibility());
        SignInFlow.tap(edit);
        SignInFlow.waitForStarted(PersonalProfileEditActivity.class);
    }

    @Test
    public void profileAnsweredBeforeTheInfoTabIsShownStillShowsItsId() throws Exception {
        // Builds MainTabActivity first, then resumes the profile before it is made visible. The
        // server's answer therefore arrives before the info tab is laid out, and the ID must still
        // show once it is visible.
        Robolectric.buildActivity(MainTabActivity.class).setup();
        ActivityController<PersonProfilerActivity> controller = Robolectric.buildActivity(PersonProfilerActivity.class,
                new Intent().putExtra("userId", "2000002")).create().start().postCreate(null).resume();
        waitFor(() -> "阿杰".equals(text(controller.get(), R.id.profile_tv_name)));
        PersonProfilerActivity profile = controller.visible().get();
        waitFor(() -> "ID: 2000002".equals(text(profile, R.id.tv_profile_id)));
    }

    @Test
    public void publishOnOwnProfileChecksTheFeedStatusAndOffersThePhotoChoice() throws Exception {
        // Approves the user first so the publish button reaches the feed-status check and then the
        // photo choice menu.
        VideoJobsTest.approve(server, login);
        publishOnOwnProfile();
        assertTrue(SignInFlow.received(server, "/v1/api/checkUserFeedStatus"));
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof MBottomAlertListDialog && ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void publishWithoutTheRealPersonCheckOffersTheCheckInstead() throws Exception {
        // Gives the user an avatar through updateProfile but no real-person check, so publishing
        // must offer that check instead.
        RoomSeatApplyTest.post(server, "updateProfile", login.app_token, "action=uploadAvatarV2&icon=[{\"headIcon\":\"img-1\"}]");
        PersonProfilerActivity profile = publishOnOwnProfile();
        AtomicReference<View> guide = new AtomicReference<>();
        // The predicate stores the dialog's view as a side effect. anyMatch succeeds only once a
        // RealPersonAuthDialogV2 has a non-null view.
        waitFor(() -> profile.getSupportFragmentManager().getFragments().stream().anyMatch(fragment ->
                fragment instanceof RealPersonAuthDialogV2 && guide.updateAndGet(shown -> fragment.getView()) != null));
        assertEquals("完成真人认证后才可发动态", text(guide.get(), R.id.tv_unauth_notice));
        SignInFlow.tap(guide.get().findViewById(R.id.tv_go_auth));
        SignInFlow.waitForStarted(RealPersonAuthActivity.class);
    }

    private PersonProfilerActivity publishOnOwnProfile() throws Exception {
        // Saves the server's copy of this user's profile into HiGameKit, so the opened profile is
        // recognised as the signed-in user's own.
        HiGameKit.saveUserData(ApiHelper.getApiService().getUserProfile("getUserProfile", login.uid, "").blockingFirst().getData());
        PersonProfilerActivity profile = open(new Intent().putExtra("userId", login.uid));
        waitFor(() -> "用户5678".equals(text(profile, R.id.profile_tv_name)));
        // Switches to the second tab, where the publish button lives, and checks its label before
        // tapping.
        SignInFlow.tap(profile.getTabLayout().getTabAt(1).view);
        assertEquals("发布动态", SignInFlow.word(profile.findViewById(R.id.person_push_feed)));
        SignInFlow.tap(profile.findViewById(R.id.person_push_feed));
        return profile;
    }

    @Test
    public void remarkGivenFromTheMoreMenuIsShownAndKeptWhenReopened() throws Exception {
        PersonProfilerActivity profile = openFromHome(server, "2000002", "阿杰");
        SignInFlow.tap(profile.findViewById(R.id.iv_edit_xuanyan));
        // The more button opens a bottom list dialog whose first item is the remark option.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof MBottomAlertListDialog && ShadowDialog.getLatestDialog().isShowing());
        android.widget.ListView menu = ShadowDialog.getLatestDialog().findViewById(com.pelrotia.matchmaker.ui.R.id.listview);
        assertEquals("修改备注", menu.getAdapter().getItem(0).toString());
        menu.performItemClick(null, 0, 0);
        AtomicReference<View> remarkDialog = new AtomicReference<>();
        // Polls for a ModifyNickNameFragment with a view, because the dialog's fields are read
        // from that view.
        waitFor(() -> {
            for (Fragment fragment : profile.getSupportFragmentManager().getFragments()) {
                if (fragment instanceof ModifyNickNameFragment && fragment.getView() != null) {
                    remarkDialog.set(fragment.getView());
                }
            }
            return remarkDialog.get() != null;
        });
        assertEquals("修改备注", text(remarkDialog.get(), R.id.tv_dialog_title));
        ((android.widget.EditText) remarkDialog.get().findViewById(R.id.et_text)).setText("老同学");
        SignInFlow.tap(remarkDialog.get().findViewById(R.id.tv_commit));
        // The saved remark shows in parentheses next to the name and must still show after
        // reopening from the same intent.
        waitFor(() -> "（备注名：老同学）".equals(text(profile, R.id.tv_nick_name)));

        PersonProfilerActivity again = open(profile.getIntent());
        waitFor(() -> "（备注名：老同学）".equals(text(again, R.id.tv_nick_name)));
    }

    @Test
    public void reportFromTheMoreMenuOpensTheProfileReport() throws Exception {
        PersonProfilerActivity profile = openFromHome(server, "2000002", "阿杰");
        assertEquals("更多", SignInFlow.word(profile.findViewById(R.id.iv_edit_xuanyan)));
        SignInFlow.tap(profile.findViewById(R.id.iv_edit_xuanyan));
        // Picks the report entry and then the profile-violation reason. A ReportDialogFragment
        // must then appear.
        pick("举报");
        pick("资料违规");
        waitFor(() -> {
            for (Fragment fragment : profile.getSupportFragmentManager().getFragments()) {
                if (fragment instanceof ReportDialogFragment && fragment.getView() != null) {
                    return true;
                }
            }
            return false;
        });
    }

    /** Picks {@code item} in the shown bottom menu. */
    private static void pick(String item) throws InterruptedException {
        AtomicReference<android.widget.ListView> menu = new AtomicReference<>();
        waitFor(() -> {
            // Only the latest dialog is checked, and only while it is a showing bottom list dialog
            // that already contains the item.
            android.widget.ListView list = ShadowDialog.getLatestDialog() instanceof MBottomAlertListDialog && ShadowDialog.getLatestDialog().isShowing()
                    ? ShadowDialog.getLatestDialog().findViewById(com.pelrotia.matchmaker.ui.R.id.listview) : null;
            for (int i = 0; list != null && i < list.getAdapter().getCount(); i++) {
                if (item.equals(list.getAdapter().getItem(i).toString())) {
                    menu.set(list);
                }
            }
            return menu.get() != null;
        });
        // Clicks every position whose label equals the item. A null view is passed, with the
        // position also used as the id.
        for (int i = 0; i < menu.get().getAdapter().getCount(); i++) {
            if (item.equals(menu.get().getAdapter().getItem(i).toString())) {
                menu.get().performItemClick(null, i, i);
            }
        }
    }

    /**
     * Builds MainTabActivity and polls up to 3000 rounds of 10 ms. It stops once the home list has
     * at least three children and a getImLogin request has been taken from the server queue.
     */
    static PersonProfilerActivity openFromHome(AppServer server, String uid, String name) throws Exception {
        MainTabActivity main = Robolectric.buildActivity(MainTabActivity.class).setup().get();
        RecyclerView list = null;
        boolean imLogin = false;
        for (int i = 0; i < 3000 && (list == null || list.getChildCount() < 3 || !imLogin); i++) {
            AppServer.Request request;
            while ((request = server.takeRequest(0)) != null) {
                imLogin |= request.path.equals("/v1/api/getImLogin");
            }
            shadowOf(Looper.getMainLooper()).idle();
            list = main.findViewById(R.id.rv_list_province_home);
            if (list != null) {
                laidOut(list);
            }
            Thread.sleep(10);
        }
        SignInFlow.waitForIm();
        assertNotNull(list);
        List<HomeUserResponse.UserResponse> users = ((RecommendAdapter) list.getAdapter()).getData();
        // Uses the same index for the adapter data and the child view, so the tapped row matches
        // the uid while the list is shown from its first item.
        for (int i = 0; i < users.size(); i++) {
            if (uid.equals(users.get(i).uid)) {
                SignInFlow.tap(list.getChildAt(i));
            }
        }
        // Builds the started profile intent into a real activity and waits until the expected name
        // is displayed.
        Intent intent = SignInFlow.waitForStarted(PersonProfilerActivity.class);
        PersonProfilerActivity profile = open(intent);
        waitFor(() -> name.equals(text(profile, R.id.profile_tv_name)));
        return profile;
    }

    /** Opens the profile with its tab pager laid out before the profile answer is handed over, as a device's first frame comes before it. */
    static PersonProfilerActivity open(Intent intent) {
        ActivityController<PersonProfilerActivity> controller = Robolectric.buildActivity(PersonProfilerActivity.class, intent)
                .create().start().postCreate(null).visible();
        View root = controller.get().getWindow().getDecorView();
        // Measures and lays out the window at an exact 1080 by 1920 pixels, so the pager has real
        // bounds before resume delivers the answer.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        return controller.resume().get();
    }

    /**
     * Accepts a View or an Activity as the parent; any other type fails its cast. Returns null
     * when the id is absent, and the found view must be a TextView.
     */
    static String text(Object parent, int id) {
        View view = parent instanceof View ? ((View) parent).findViewById(id)
                : ((android.app.Activity) parent).findViewById(id);
        return view == null ? null : ((TextView) view).getText().toString();
    }

    /**
     * Idles the main looper so pending layout and adapter work has run, then returns the same list
     * so calls can be chained inside wait conditions.
     */
    static RecyclerView laidOut(RecyclerView list) {
        shadowOf(Looper.getMainLooper()).idle();
        return list;
    }
}
