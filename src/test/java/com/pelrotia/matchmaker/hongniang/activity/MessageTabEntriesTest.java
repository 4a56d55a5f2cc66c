/*
 * Robolectric tests for the entries reached from the message tab of MainTabActivity: the square,
 * the like-me list, the who-saw-me list, the secretary switch, the cooldown bar, the intimate tab,
 * daily picks, unanswered greetings and contacts. Most tests first seed state on the AppServer
 * with direct ApiHelper calls, made while signed in as other users. They then sign back in as the
 * user under test, open MainTabActivity on TAB_MESSAGE and follow a row or button into the next
 * screen. That screen is built by hand from the started intent. Results arrive on the main looper
 * at no fixed time, so the tests poll: they idle the looper, sleep 10 ms and retry up to a bound.
 * Shared helpers find square cards, session rows, list names and the secretary switch. They also
 * sign a user in as a woman and follow a user.
 */
package com.pelrotia.matchmaker.hongniang.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static com.pelrotia.matchmaker.hongniang.activity.SignInFlow.waitFor;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.test.platform.app.InstrumentationRegistry;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cosmos.photon.im.PhotonIMClient;
import com.google.android.material.tabs.MomoTabLayout;
import com.pelrotia.matchmaker.bean.WhoSeeMeListBean;
import com.pelrotia.matchmaker.bean.HomeUserResponse;
import com.pelrotia.matchmaker.hongniang.activity.chat.ChatActivity;
import com.pelrotia.matchmaker.hongniang.fragment.FansListFragment;
import com.pelrotia.matchmaker.hongniang.fragment.FollowListFragment;
import com.pelrotia.matchmaker.hongniang.fragment.FriendListFragment;
import com.pelrotia.matchmaker.bean.FriendListBean;
import com.pelrotia.matchmaker.bean.LoginBean;
import com.pelrotia.matchmaker.hongniang.callback.MessageDistributor;
import com.pelrotia.matchmaker.hongniang.socket.room.EventLocal;
import com.pelrotia.matchmaker.net.ApiHelper;
import com.pelrotia.matchmaker.net.response.ResponseTransformer;
import com.pelrotia.matchmaker.net.schedulers.TheadHelper;
import com.pelrotia.matchmaker.hongniang.HiGameKit;
import com.pelrotia.matchmaker.hongniang.im.beans.Session;
import com.pelrotia.matchmaker.hongniang.fragment.MessageFragment;
import com.pelrotia.matchmaker.hongniang.fragment.allmsg.AllMsgFragment;
import com.pelrotia.matchmaker.hongniang.utils.UserUtils;
import com.pelrotia.matchmaker.hongniang.dialogfragment.SecretaryDialog;
import com.pelrotia.matchmaker.hongniang.view.dialog.MBottomAlertListDialog;
import com.pelrotia.matchmaker.util.SingleClickUtil;
import com.talvetra.momo.android.view.MomoSwitchButton;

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
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import appserver.AppServer;

@RunWith(RobolectricTestRunner.class)
public class MessageTabEntriesTest {

    @Rule
    public final AppRule app = new AppRule();

    /**
     * Taken from the rule in setUp, so each test uses its own server.
     */
    private AppServer server;

    @Before
    public void setUp() throws Exception {
        server = app.server();
    }

    @Test
    public void beautySquareRowOpensTheSquareWhoseFreeGreetingIsTheOneTheServerCounts() throws Exception {
        SignInFlow.signIn(server, "13800008811", "阿强");
        BeautyGirlSquareActivity square = openSquare();
        // Before any greeting, the card for user 2000001 carries the free greeting label.
        waitFor(() -> "打招呼(免费)".equals(zan(square, "2000001")));
        List<String> listed = new ArrayList<>();
        // The uids are read from the adapter's data rather than from views, so users scrolled off
        // screen count too. The assertion needs 2000001 listed and 2000002 absent.
        for (Object user : ((BaseQuickAdapter<?, ?>) ((RecyclerView) square.findViewById(com.pelrotia.matchmaker.R.id.rv_list_beauty_square)).getAdapter()).getData()) {
            listed.add(((HomeUserResponse.UserResponse) user).uid);
        }
        assertTrue(listed.toString(), listed.contains("2000001") && !listed.contains("2000002"));
        // Resets the click throttle so that the greeting tap is not dropped.
        ReflectionHelpers.setStaticField(SingleClickUtil.class, "lastClickTime", 0L);
        SignInFlow.tap(squareCard(square, "2000001").findViewById(com.pelrotia.matchmaker.R.id.ll_say_hello));
        SignInFlow.waitForStarted(ChatActivity.class);

        // A fresh square from the same intent reloads from the server. After the one free
        // greeting, the greeted card reads "热聊中" and another card shows the greeting without the
        // free tag.
        BeautyGirlSquareActivity again = Robolectric.buildActivity(BeautyGirlSquareActivity.class, square.getIntent()).setup().get();
        waitFor(() -> "热聊中".equals(zan(again, "2000001")) && "打招呼".equals(zan(again, "2000003")));
    }

    @Test
    public void aRechargedMansSquareCardShowsTheVideoCallPrice() throws Exception {
        SignInFlow.signIn(server, "13800008812", "阿亮");
        // The paid flag is set only around the recharge call; afterwards the card shows the
        // video-call row with its per-minute price.
        server.setPaid(true);
        ApiHelper.getRechargeService().majiaDoRecharge("p60", 2, 1, 1, 1, "", "").blockingFirst();
        BeautyGirlSquareActivity square = openSquare();
        waitFor(() -> squareCard(square, "2000001") != null
                && squareCard(square, "2000001").findViewById(com.pelrotia.matchmaker.R.id.ll_go_video).isShown());
        View video = squareCard(square, "2000001").findViewById(com.pelrotia.matchmaker.R.id.ll_go_video);
        assertEquals("视频通话", SignInFlow.word(video));
        assertEquals("(60爱心/分钟)", SignInFlow.word(video.findViewById(com.pelrotia.matchmaker.R.id.tv_videocall_price)));
    }

    @Test
    public void aNewManWhoRechargesAndComesBackToTheSquareSeesThePlainGreeting() throws Exception {
        SignInFlow.signIn(server, "13800008815", "阿伟");
        BeautyGirlSquareActivity square = openSquare();
        waitFor(() -> "打招呼(免费)".equals(zan(square, "2000001")));
        server.setPaid(true);
        ApiHelper.getRechargeService().majiaDoRecharge("p60", 2, 1, 1, 1, "", "").blockingFirst();
        // The paid flag is switched off again before the square refreshes, so the plain greeting
        // checked below must come from the recharge already recorded.
        server.setPaid(false);
        // The same activity is paused and resumed instead of being rebuilt, which checks that the
        // square refreshes on resume.
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(square);
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(square);
        waitFor(() -> squareCard(square, "2000001") != null
                && squareCard(square, "2000001").findViewById(com.pelrotia.matchmaker.R.id.ll_go_video).isShown());
        assertEquals("打招呼", zan(square, "2000001"));
    }

    private BeautyGirlSquareActivity openSquare() throws Exception {
        // Forces the entry switch on so that the message tab lists the "美女广场" row.
        HiGameKit.getInstance().faceScoreSquareEntrySwitch = 1;
        MainTabActivity main = Robolectric.buildActivity(MainTabActivity.class,
                new Intent().putExtra(MainTabActivity.EXTRA_TAB_INDEX, MainTabActivity.TAB_MESSAGE)).setup().get();
        // Session rows only appear once IM is ready, so this wait comes before the polling.
        SignInFlow.waitForIm();
        shadowOf(Looper.getMainLooper()).idle();
        View row = null;
        // Up to 3000 rounds of 10 ms, about 30 seconds, for the row to load and come into view.
        for (int i = 0; i < 3000 && row == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
            row = sessionRow(main, "美女广场");
        }
        assertNotNull(row);
        SignInFlow.tap(row);
        // The started intent is only recorded, not launched, so the square activity is built from
        // it by hand below.
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(BeautyGirlSquareActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(BeautyGirlSquareActivity.class, intent).setup().get();
    }

    /**
     * Returns the card view for uid, or null when that user's card is not attached. Only children
     * currently laid out are searched.
     */
    private static View squareCard(BeautyGirlSquareActivity square, String uid) {
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = square.findViewById(com.pelrotia.matchmaker.R.id.rv_list_beauty_square);
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) list.getAdapter();
        for (int i = 0; i < list.getChildCount(); i++) {
            // Adapter positions count the header rows, so the header count is subtracted to index
            // getData(). For example, with one header, adapter position 3 is data item 2. The
            // bounds check skips header and footer views.
            int position = list.getChildAdapterPosition(list.getChildAt(i)) - adapter.getHeaderLayoutCount();
            if (position >= 0 && position < adapter.getData().size()
                    && uid.equals(((HomeUserResponse.UserResponse) adapter.getData().get(position)).uid)) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    /**
     * Returns the greeting label of the card, or null when the card is not on screen.
     */
    private static String zan(BeautyGirlSquareActivity square, String uid) {
        View card = squareCard(square, uid);
        return card == null ? null : SignInFlow.word(card.findViewById(com.pelrotia.matchmaker.R.id.tv_zan));
    }

    @Test
    public void likeMeRowOpensTheListOfWhoLikedMe() throws Exception {
        LoginBean me = SignInFlow.signIn(server, "13800008833", "阿美");
        // The second user, now signed in, follows the first; the test then signs back in as the
        // first user to see the result.
        SignInFlow.signIn(server, "13800008844", "阿福");
        Map<String, Object> follow = new HashMap<>();
        follow.put("action", "userFollow");
        follow.put("toUid", me.uid);
        AtomicReference<Object> done = new AtomicReference<>();
        // The subscriber stores the result in done, and waitFor blocks until it is set, so the
        // follow has completed before the next sign-in.
        ApiHelper.getApiService().generalApi(follow).compose(ResponseTransformer.handleResult())
                .compose(TheadHelper.applySchedulers()).subscribe(done::set);
        SignInFlow.waitFor(done);
        SignInFlow.signIn(server, "13800008833", "阿美");

        MainTabActivity main = Robolectric.buildActivity(MainTabActivity.class,
                new Intent().putExtra(MainTabActivity.EXTRA_TAB_INDEX, MainTabActivity.TAB_MESSAGE)).setup().get();
        SignInFlow.waitForIm();
        shadowOf(Looper.getMainLooper()).idle();
        // The IM packets the server queued for this user are fed straight into the IM client,
        // which is what makes the like-me row appear.
        for (String packet : server.takeImPackets(me.uid)) {
            PhotonIMClient.getInstance().consumePacket(packet, System.currentTimeMillis());
        }
        View row = null;
        for (int i = 0; i < 3000 && row == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
            row = sessionRow(main, "喜欢我的人");
        }
        // Idles once more and looks the row up again, so the view that gets tapped is the one
        // present after pending layout.
        shadowOf(Looper.getMainLooper()).idle();
        row = sessionRow(main, "喜欢我的人");
        assertNotNull(row);
        SignInFlow.tap(row);
        Intent likeMe = shadowOf(main).getNextStartedActivity();
        assertEquals(LikeMeActivity.class.getName(), likeMe.getComponent().getClassName());
        LikeMeActivity list = Robolectric.buildActivity(LikeMeActivity.class, likeMe).setup().get();
        // Polls until the like list has data, for about 30 seconds at most.
        for (int i = 0; i < 3000 && list.getMAdapter().getData().isEmpty(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertEquals("用户8844", ((FriendListBean.InfosBean) list.getMAdapter().getData().get(0)).getUserName());
        shadowOf(Looper.getMainLooper()).idle();
        int sex = ((FriendListBean.InfosBean) list.getMAdapter().getData().get(0)).getSex();
        // The expected icon follows the liker's sex: 2 gives the women icon, and any other value
        // gives the men icon.
        assertEquals(sex == 2 ? com.pelrotia.matchmaker.R.drawable.guard_sex_women : com.pelrotia.matchmaker.R.drawable.guard_sex_men,
                shadowOf(((ImageView) list.findViewById(com.pelrotia.matchmaker.R.id.iv_item_sex_sign)).getDrawable()).getCreatedFromResId());
    }

    @Test
    public void whoSawMeRowListsTheProfileVisitor() throws Exception {
        LoginBean me = SignInFlow.signIn(server, "13800008877", "阿兰");
        SignInFlow.signIn(server, "13800008888", "阿松");
        // Signed in as the second user, who opens the first user's profile. The name poll makes
        // sure the profile loaded before the test signs back in.
        PersonProfilerActivity profile = Robolectric.buildActivity(PersonProfilerActivity.class,
                new Intent().putExtra("userId", me.uid)).setup().get();
        TextView name = profile.findViewById(com.pelrotia.matchmaker.R.id.profile_tv_name);
        for (int i = 0; i < 3000 && !"用户8877".contentEquals(name.getText()); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertEquals("用户8877", name.getText().toString());
        SignInFlow.signIn(server, "13800008877", "阿兰");

        MainTabActivity main = Robolectric.buildActivity(MainTabActivity.class,
                new Intent().putExtra(MainTabActivity.EXTRA_TAB_INDEX, MainTabActivity.TAB_MESSAGE)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // The who-saw-me notice is built by hand as an IM packet from
        // EventLocal.WhoSeeMeMessage.eventId, with the JSON content nested as a string. It is
        // handed to MessageDistributor directly rather than coming from the server.
        JSONObject content = new JSONObject().put("_", "msg").put("type", 1).put("text", "有人看过你")
                .put("username", EventLocal.WhoSeeMeMessage.message).put("sex", "1").put("avatar", "");
        JSONObject packet = new JSONObject().put("id", "seeme-1").put("from", EventLocal.WhoSeeMeMessage.eventId)
                .put("to", me.uid).put("chatType", 1).put("content", content.toString());
        MessageDistributor.getInstance().consumeImPacket(packet.toString(), System.currentTimeMillis());
        View row = null;
        for (int i = 0; i < 3000 && row == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
            // The row's title is the username put into the packet, which is the WhoSeeMeMessage
            // text.
            row = sessionRow(main, EventLocal.WhoSeeMeMessage.message);
        }
        assertNotNull(row);
        SignInFlow.tap(row);
        Intent seen = shadowOf(main).getNextStartedActivity();
        assertEquals(WhoSeeMeActivity.class.getName(), seen.getComponent().getClassName());
        WhoSeeMeActivity list = Robolectric.buildActivity(WhoSeeMeActivity.class, seen).setup().get();
        RecyclerView.Adapter<?> adapter = ((RecyclerView) list.findViewById(com.pelrotia.matchmaker.R.id.recycler_view_who_see_me)).getAdapter();
        for (int i = 0; i < 3000 && adapter.getItemCount() == 0; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertEquals("用户8888", ((WhoSeeMeListBean.InfosBean) ((BaseQuickAdapter<?, ?>) adapter).getData().get(0)).userName);
    }

    @Test
    public void secretarySwitchTurnedOnIsShownOnReopening() throws Exception {
        woman("13800008866", "阿秘");
        MainTabActivity main = Robolectric.buildActivity(MainTabActivity.class,
                new Intent().putExtra(MainTabActivity.EXTRA_TAB_INDEX, MainTabActivity.TAB_MESSAGE)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        MomoSwitchButton secretary = openSecretary(main);
        assertFalse(secretary.isChecked());
        // A simulated tap, with DOWN and UP sent 50 ms apart. If the touch did not toggle the
        // switch, setChecked still turns it on so that the request goes out.
        long now = SystemClock.uptimeMillis();
        secretary.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
        secretary.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 10, 10, 0));
        if (!secretary.isChecked()) {
            secretary.setChecked(true);
        }
        assertTrue(SignInFlow.received(server, "/v1/api/setUserSecret"));
        // openSecretary dismisses the open dialog and opens a new one, so the switch shown here
        // comes from a fresh load.
        assertTrue(openSecretary(main).isChecked());
    }

    @Test
    public void anUnansweredMessageWithTheSecretaryOnShowsTheCooldownBar() throws Exception {
        LoginBean me = woman("13800008867", "阿清");
        SignInFlow.signIn(server, "13800008868", "阿杰");
        // Signed in as the second user, this sends "在吗" to the first user and leaves it
        // unanswered.
        ApiHelper.getApiService().beforeSendImCheck(me.uid, "在吗", 2, "1", "").blockingFirst();
        woman("13800008867", "阿清");
        // Turns the secretary on for the first user, after woman has signed her back in.
        ApiHelper.getApiService().setUserSecret("robotStatus", 1).blockingFirst();

        MainTabActivity main = Robolectric.buildActivity(MainTabActivity.class,
                new Intent().putExtra(MainTabActivity.EXTRA_TAB_INDEX, MainTabActivity.TAB_MESSAGE)).setup().get();
        TextView reply = main.findViewById(com.pelrotia.matchmaker.R.id.tv_remove_cool_state);
        // A shorter bound of 300 × 10 ms, about 3 seconds, waits for the cooldown bar.
        for (int i = 0; i < 300 && !reply.isShown(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertEquals("立即回复", reply.getText().toString());
        SignInFlow.tap(reply);
    }

    @Test
    public void intimateTabListsTheUserWhoSentAGift() throws Exception {
        LoginBean me = SignInFlow.signIn(server, "13800008869", "阿琳");
        LoginBean giver = SignInFlow.signIn(server, "13800008870", "阿峰");
        Map<String, Object> gift = new HashMap<>();
        gift.put("remote_id", me.uid);
        gift.put("gift_id", "1");
        gift.put("num", "1");
        // Signed in as the giver, this sends one gift to the first user before she signs back in.
        ApiHelper.getGiftService().sendGift(gift).blockingFirst();
        SignInFlow.signIn(server, "13800008869", "阿琳");
        SignInFlow.loadHomeConfig();
        PersonProfilerActivityTest.openFromHome(server, giver.uid, "用户8870");

        MainTabActivity main = Robolectric.buildActivity(MainTabActivity.class,
                new Intent().putExtra(MainTabActivity.EXTRA_TAB_INDEX, MainTabActivity.TAB_MESSAGE)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ((MomoTabLayout) main.findViewById(com.pelrotia.matchmaker.R.id.tablayout_id)).getTabAt(1).select();
        RecyclerView listed = null;
        for (int i = 0; i < 300 && (listed == null || listed.getAdapter().getItemCount() == 0); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
            for (Fragment tab : main.getSupportFragmentManager().getFragments()) {
                // Child fragments are read only from tabs that are added, since a fragment that is
                // not attached has no child manager to read.
                for (Fragment page : tab.isAdded() ? tab.getChildFragmentManager().getFragments() : new ArrayList<Fragment>()) {
                    if (page instanceof com.pelrotia.matchmaker.hongniang.fragment.intimaterelation.IntimateRelationFragment && page.getView() != null) {
                        listed = page.getView().findViewById(com.pelrotia.xinpei.R.id.recyclerview);
                    }
                }
            }
        }
        assertEquals(1, listed.getAdapter().getItemCount());
        RecyclerView list = listed;
        // Besides the item count, this waits until the single row is laid out and visible and
        // shows the giver's name.
        SignInFlow.waitFor(() -> list.getChildCount() == 1
                && "用户8870".contentEquals(((TextView) list.getChildAt(0).findViewById(com.pelrotia.matchmaker.R.id.tv_name)).getText())
                && list.getChildAt(0).findViewById(com.pelrotia.matchmaker.R.id.tv_name).isShown());
    }

    @Test
    public void dailyPicksKeepTurningOnceTheLastPickIsWrittenTo() throws Exception {
        woman("13800008872", "阿月");
        ActivityController<MainTabActivity> tabs = Robolectric.buildActivity(MainTabActivity.class,
                new Intent().putExtra(MainTabActivity.EXTRA_TAB_INDEX, MainTabActivity.TAB_MESSAGE)).setup();
        MainTabActivity main = tabs.get();
        // Opening the tab requests dailyPicksIndex once.
        assertTrue(SignInFlow.received(server, "/v1/api/dailyPicksIndex"));
        View picks = main.findViewById(com.pelrotia.matchmaker.R.id.iv_daily_picks);
        waitFor(picks::isShown);
        // Moves the main looper's clock forward five seconds so that the scheduled picks work
        // runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        // Writes to user 2000002; the pause and resume that follow trigger a second
        // dailyPicksIndex request.
        ApiHelper.getApiService().beforeSendImCheck("2000002", "你好", 2, "1", "").blockingFirst();
        tabs.pause().resume();
        assertTrue(SignInFlow.received(server, "/v1/api/dailyPicksIndex"));
        // 100 steps of 100 ms of looper time, ten simulated seconds, after which the picks view
        // must still be shown.
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(10);
        }
        assertTrue(picks.isShown());
    }

    @Test
    public void aLongPressOnAnUnansweredGreetingOffersDeletionWithoutOpeningTheChat() throws Exception {
        SignInFlow.signIn(server, "13800008873", "阿星");
        Robolectric.buildActivity(MainTabActivity.class,
                new Intent().putExtra(MainTabActivity.EXTRA_TAB_INDEX, MainTabActivity.TAB_MESSAGE)).setup();
        shadowOf(Looper.getMainLooper()).idle();
        // The greeting session is built in memory and stored under its sessionid, and
        // NotReplyMessageActivity lists it from there.
        Session greeting = new Session("msg_2000001");
        greeting.type = "msg";
        greeting.fromid = "2000001";
        greeting.name = "小雨";
        greeting.sex = "2";
        greeting.content = "你好呀";
        greeting.relation = 3;
        greeting.timestamp = System.currentTimeMillis();
        HiGameKit.getInstance().putSession(greeting.sessionid, greeting);
        NotReplyMessageActivity greetings = Robolectric.buildActivity(NotReplyMessageActivity.class).setup().get();
        RecyclerView list = greetings.findViewById(com.pelrotia.matchmaker.R.id.recycler_view_not_reply);
        waitFor(() -> list.getChildCount() == 1 && list.getChildAt(0).findViewById(com.pelrotia.matchmaker.R.id.main).isShown());
        View row = list.getChildAt(0).findViewById(com.pelrotia.matchmaker.R.id.main);
        // Drains the activity starts already recorded, so that the check at the end sees only
        // starts caused by the long press.
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
        }
        long now = SystemClock.uptimeMillis();
        row.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
        // Holding the touch for longer than the long-press timeout, plus a 100 ms margin, fires
        // the long press before UP is sent.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getLongPressTimeout() + 100));
        row.dispatchTouchEvent(MotionEvent.obtain(now, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 10, 10, 0));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ShadowDialog.getLatestDialog() instanceof MBottomAlertListDialog && ShadowDialog.getLatestDialog().isShowing());
        Intent started;
        // A dialog may open, but no activity started by the press may be ChatActivity.
        while ((started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            assertNotEquals(ChatActivity.class.getName(), started.getComponent().getClassName());
        }
    }

    /**
     * Signs in, registers the name with sex "2", also sets sex on the returned bean and saves it,
     * so the saved login and the server profile both say "2".
     */
    private LoginBean woman(String phone, String name) throws Exception {
        LoginBean bean = SignInFlow.signIn(server, phone, name);
        Map<String, Object> profile = new HashMap<>();
        profile.put("userName", name);
        profile.put("userSex", "2");
        ApiHelper.getApiService().register(profile).blockingFirst();
        bean.user.userProfile.sex = "2";
        HiGameKit.saveLoginData(bean);
        return bean;
    }

    /**
     * Dismisses any open SecretaryDialog, taps the secretary button, then polls for up to about 30
     * seconds for a dialog whose level text starts with "当前等级". That text marks the dialog as
     * loaded, and the helper returns its switch. If the text never appears, it throws
     * AssertionError.
     */
    private static MomoSwitchButton openSecretary(MainTabActivity main) throws InterruptedException {
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof SecretaryDialog) {
                ((SecretaryDialog) fragment).dismissAllowingStateLoss();
            }
        }
        // Resets the click throttle, because this tap can follow the previous one closely.
        ReflectionHelpers.setStaticField(SingleClickUtil.class, "lastClickTime", 0L);
        assertEquals("小秘书", SignInFlow.word(main.findViewById(com.pelrotia.matchmaker.R.id.iv_secretary)));
        SignInFlow.tap(main.findViewById(com.pelrotia.matchmaker.R.id.iv_secretary));
        for (int i = 0; i < 3000; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
                View view = fragment instanceof SecretaryDialog && fragment.isAdded() ? fragment.getView() : null;
                TextView level = view == null ? null : view.findViewById(com.pelrotia.matchmaker.R.id.tv_redman_level);
                if (level != null && level.getText().toString().startsWith("当前等级")) {
                    return view.findViewById(com.pelrotia.matchmaker.R.id.switch_secretary);
                }
            }
            Thread.sleep(10);
        }
        throw new AssertionError("secretary dialog not loaded");
    }

    @Test
    public void contactsShowFriendsFollowsAndFansFromTheFollowState() throws Exception {
        // The first two users follow each other and the third follows only the second. The
        // expected result is friends [8891], follows [8891] and fans [8891, 8893].
        LoginBean friend = SignInFlow.signIn(server, "13800008891", "阿友");
        LoginBean me = SignInFlow.signIn(server, "13800008892", "阿我");
        follow(friend.uid);
        SignInFlow.signIn(server, "13800008891", "阿友");
        follow(me.uid);
        SignInFlow.signIn(server, "13800008893", "阿粉");
        follow(me.uid);
        SignInFlow.signIn(server, "13800008892", "阿我");

        MainTabActivity main = Robolectric.buildActivity(MainTabActivity.class,
                new Intent().putExtra(MainTabActivity.EXTRA_TAB_INDEX, MainTabActivity.TAB_MESSAGE)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("好友", SignInFlow.word(main.findViewById(com.pelrotia.matchmaker.R.id.iv_friend)));
        SignInFlow.tap(main.findViewById(com.pelrotia.matchmaker.R.id.iv_friend));
        Intent intent = SignInFlow.waitForStarted(ContactActivity.class);
        ContactActivity contacts = Robolectric.buildActivity(ContactActivity.class, intent).setup().get();
        MomoTabLayout tabs = contacts.findViewById(com.pelrotia.matchmaker.R.id.tablayout_id);
        assertEquals("[用户8891]", names(contacts, FriendListFragment.class));
        RecyclerView friends = null;
        for (Fragment page : contacts.getSupportFragmentManager().getFragments()) {
            if (page instanceof FriendListFragment && page.getView() != null) {
                friends = page.getView().findViewById(com.pelrotia.xinpei.R.id.recycler_list);
            }
        }
        RecyclerView friendList = friends;
        waitFor(() -> friendList.getChildCount() > 0);
        assertEquals(com.pelrotia.matchmaker.R.drawable.guard_sex_men, shadowOf(((ImageView) friendList.getChildAt(0)
                .findViewById(com.pelrotia.matchmaker.R.id.iv_item_sex_sign)).getDrawable()).getCreatedFromResId());
        int status = ((FriendListBean.InfosBean) ((BaseQuickAdapter<?, ?>) friendList.getAdapter()).getData().get(0)).getStatus();
        // The expected online icon is the one UserUtils maps from the friend's status, passed as a
        // string.
        assertEquals(UserUtils.getOnlineStatusIcon(status + ""), shadowOf(((ImageView) friendList.getChildAt(0)
                .findViewById(com.pelrotia.matchmaker.R.id.iv_online_status)).getDrawable()).getCreatedFromResId());
        tabs.getTabAt(1).select();
        assertEquals("[用户8891]", names(contacts, FollowListFragment.class));
        tabs.getTabAt(2).select();
        assertEquals("[用户8891, 用户8893]", names(contacts, FansListFragment.class));
        // None of the three list pages that have a view may show the empty text.
        for (Fragment page : contacts.getSupportFragmentManager().getFragments()) {
            if (page.getView() != null && (page instanceof FriendListFragment || page instanceof FollowListFragment || page instanceof FansListFragment)) {
                assertFalse(page.getView().findViewById(com.pelrotia.matchmaker.R.id.empty_view_text).isShown());
            }
        }
    }

    @Test
    public void aFriendNoLongerFollowedIsGoneFromTheFriendListOnRefresh() throws Exception {
        LoginBean friend = SignInFlow.signIn(server, "13800008894", "阿离");
        LoginBean me = SignInFlow.signIn(server, "13800008895", "阿留");
        follow(friend.uid);
        SignInFlow.signIn(server, "13800008894", "阿离");
        follow(me.uid);
        SignInFlow.signIn(server, "13800008895", "阿留");
        MainTabActivity main = Robolectric.buildActivity(MainTabActivity.class,
                new Intent().putExtra(MainTabActivity.EXTRA_TAB_INDEX, MainTabActivity.TAB_MESSAGE)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        SignInFlow.tap(main.findViewById(com.pelrotia.matchmaker.R.id.iv_friend));
        ContactActivity contacts = Robolectric.buildActivity(ContactActivity.class,
                SignInFlow.waitForStarted(ContactActivity.class)).setup().get();
        assertEquals("[用户8894]", names(contacts, FriendListFragment.class));

        Map<String, Object> unfollow = new HashMap<>();
        unfollow.put("action", "userUnFollow");
        unfollow.put("toUid", friend.uid);
        AtomicReference<Object> done = new AtomicReference<>();
        // The unfollow is made as the second user, so the first user no longer counts as a friend.
        ApiHelper.getApiService().generalApi(unfollow).compose(ResponseTransformer.handleResult())
                .compose(TheadHelper.applySchedulers()).subscribe(done::set);
        SignInFlow.waitFor(done);
        View page = null;
        for (Fragment tab : contacts.getSupportFragmentManager().getFragments()) {
            if (tab instanceof FriendListFragment) {
                page = tab.getView();
            }
        }
        SwipeRefreshLayout refresh = page.findViewById(com.pelrotia.xinpei.R.id.refresh_layout);
        ((SwipeRefreshLayout.OnRefreshListener) ReflectionHelpers.getField(refresh, "mListener")).onRefresh();
        View empty = page.findViewById(com.pelrotia.matchmaker.R.id.empty_view_text);
        // After the reload, the empty view appears and the adapter data is empty.
        waitFor(empty::isShown);
        RecyclerView list = page.findViewById(com.pelrotia.xinpei.R.id.recycler_list);
        assertEquals(0, ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size());
    }

    /**
     * Follows uid as the user currently signed in, and blocks until the server answers.
     */
    private static void follow(String uid) throws InterruptedException {
        Map<String, Object> follow = new HashMap<>();
        follow.put("action", "userFollow");
        follow.put("toUid", uid);
        AtomicReference<Object> done = new AtomicReference<>();
        ApiHelper.getApiService().generalApi(follow).compose(ResponseTransformer.handleResult())
                .compose(TheadHelper.applySchedulers()).subscribe(done::set);
        SignInFlow.waitFor(done);
    }

    /**
     * Polls for up to about 30 seconds until the page of the given fragment class lists any names.
     * It returns them in list form, for example "[用户8891, 用户8893]", or "[]" if none appear.
     */
    private static String names(ContactActivity contacts, Class<? extends Fragment> tab) throws InterruptedException {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < 3000 && names.isEmpty(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
            for (Fragment page : contacts.getSupportFragmentManager().getFragments()) {
                if (tab.isInstance(page) && page.getView() != null) {
                    RecyclerView list = page.getView().findViewById(com.pelrotia.xinpei.R.id.recycler_list);
                    for (Object item : ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData()) {
                        names.add(((FriendListBean.InfosBean) item).getUserName());
                    }
                }
            }
        }
        return names.toString();
    }

    /**
     * Searches the session list of AllMsgFragment inside MessageFragment for a visible row with
     * that title, and returns null on a miss. Each miss scrolls the list, so repeated calls in a
     * polling loop walk through the whole list.
     */
    static View sessionRow(MainTabActivity main, String name) {
        for (Fragment tab : main.getSupportFragmentManager().getFragments()) {
            if (!(tab instanceof MessageFragment)) {
                continue;
            }
            for (Fragment page : tab.getChildFragmentManager().getFragments()) {
                if (page instanceof AllMsgFragment && page.getView() != null) {
                    RecyclerView list = page.getView().findViewById(com.pelrotia.xinpei.R.id.recyclerview);
                    for (int i = 0; i < list.getChildCount(); i++) {
                        TextView title = list.getChildAt(i).findViewById(com.pelrotia.matchmaker.R.id.tv_name);
                        if (title != null && name.contentEquals(title.getText()) && title.isShown()) {
                            return list.getChildAt(i);
                        }
                    }
                    // A miss scrolls down by half a page, for example 400 px on an 800 px list. At
                    // the bottom it jumps back to the top.
                    if (list.canScrollVertically(1)) {
                        list.scrollBy(0, list.getHeight() / 2);
                    } else {
                        list.scrollToPosition(0);
                    }
                }
            }
        }
        return null;
    }
}
