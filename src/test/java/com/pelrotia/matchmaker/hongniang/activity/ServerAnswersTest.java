/*
 * Checks that screens reflect state held by the fake server. The cases cover header counts on the
 * mine tab, the chat-task reward, the chat-status word on home list rows and the gift counts the
 * picker offers. Each test signs in through SignInFlow and seeds the server with raw posts via
 * RoomSeatApplyTest helpers. It then builds activities under Robolectric and polls until the
 * expected text or view shows. chatWord scans home recommendation rows for a name's chat button.
 * awaitRequests drains the server's request log and counts hits on one path.
 */
package com.pelrotia.matchmaker.hongniang.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.pelrotia.matchmaker.R;
import com.pelrotia.matchmaker.bean.LoginBean;
import com.pelrotia.matchmaker.hongniang.HiGameKit;
import com.pelrotia.matchmaker.hongniang.WithLifeCycleContextWrapper;
import com.pelrotia.matchmaker.hongniang.activity.chat.ChatActivity;
import com.pelrotia.matchmaker.hongniang.fragment.homeFragment.BeautyGirlFragment;
import com.pelrotia.matchmaker.util.SingleClickForChatUtil;
import com.pelrotia.matchmaker.util.SpUserUtil;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import appserver.AppServer;

@RunWith(RobolectricTestRunner.class)
public class ServerAnswersTest {

    @Rule
    public final AppRule app = new AppRule();

    private AppServer server;

    @Before
    public void setUp() throws Exception {
        // Saved user prefs are wiped before anything signs in, so no login stored by an earlier
        // test is picked up.
        SpUserUtil.clear();
        server = app.server();
    }

    @Test
    public void mineHeaderCountsTheFollowsFansFriendsAndGuardsTheServerHolds() throws Exception {
        LoginBean fan = SignInFlow.login(server, "13800007711");
        LoginBean me = SignInFlow.signIn(server, "13800007722", "小琪");
        RoomSeatApplyTest.postTo(server, "v1/api/generalApi", fan.app_token, "action=userFollow&toUid=" + me.uid);
        RoomSeatApplyTest.postTo(server, "v1/api/generalApi", me.app_token, "action=userFollow&toUid=" + fan.uid);
        RoomSeatApplyTest.postTo(server, "v1/api/generalApi", me.app_token, "action=userFollow&toUid=2000001");
        RoomSeatApplyTest.postTo(server, "v1/vgift/service/sendGift", fan.app_token, "gift_id=1&num=1&remote_id=" + me.uid);
        Intent intent = new Intent().putExtra(MainTabActivity.EXTRA_TAB_INDEX, MainTabActivity.TAB_MINE);
        MainTabActivity main = Robolectric.buildActivity(MainTabActivity.class, intent).setup().get();
        RecyclerView items = main.findViewById(R.id.rv_mine);
        // withText looks for an exact header string among the list's views; the counts come from
        // the server, so this polls until they match.
        SignInFlow.waitFor(() -> ChatGiftPanelTest.withText(items, "关注 2  粉丝 1  好友 1  守护 1") != null);
    }

    @Test
    public void aWomanWhoWritesThreeMoreMessagesDrawsTheChatTasksReward() throws Exception {
        LoginBean me = SignInFlow.signIn(server, "13800007733", "小静");
        // userSex=2 registers the account as a woman; the name is URL-encoded UTF-8.
        RoomSeatApplyTest.post(server, "register", me.app_token, "userName=%E5%B0%8F%E9%9D%99&userSex=2");
        // Signing in again refreshes the saved login after registration.
        SignInFlow.signIn(server, "13800007733", "小静");
        MainTabActivity main = Robolectric.buildActivity(MainTabActivity.class,
                new Intent().putExtra(MainTabActivity.EXTRA_TAB_INDEX, MainTabActivity.TAB_MESSAGE)).setup().get();
        // Opening the message tab must issue exactly one IM-login request before the IM connection
        // is awaited.
        awaitRequests("/v1/api/getImLogin", 1);
        SignInFlow.waitForIm();
        ChatActivity.launchChatWithSource(main, "2000002", "阿杰", "", "msg", "chatTab", "p_message");
        Intent chatIntent = shadowOf(main).getNextStartedActivity();
        ChatActivity chat = Robolectric.buildActivity(ChatActivity.class, chatIntent).setup().get();
        // Four sends, and each must produce exactly one task-trigger request before the next send.
        for (int i = 1; i <= 4; i++) {
            // lastClickTime is zeroed before every tap so the quick successive send taps are not
            // dropped as repeats.
            ReflectionHelpers.setStaticField(SingleClickForChatUtil.class, "lastClickTime", 0L);
            chat.<EditText>findViewById(com.pelrotia.xinpei.R.id.input_chat_et).setText("第" + i + "条");
            SignInFlow.tap(chat.findViewById(R.id.iv_input_btn_send));
            awaitRequests("/v1/api/triggerRandomTaskInfo", 1);
        }
        // A second chat instance from the same intent loads the task banner the sends earned.
        ChatActivity again = Robolectric.buildActivity(ChatActivity.class, chatIntent).setup().get();
        View task = again.findViewById(R.id.rl_random_task);
        SignInFlow.waitFor(() -> task.isShown() && again.findViewById(R.id.iv_random_task_take).isShown());
        int before = server.balance(me.uid);
        SignInFlow.tap(task);
        // Taking the task is expected to credit exactly 10 to the server-side balance.
        SignInFlow.waitFor(() -> server.balance(me.uid) == before + 10);
        // The banner hides once the reward is taken.
        SignInFlow.waitFor(() -> !task.isShown());
    }

    @Test
    public void aNewManSeesTheWomanHeWroteToAsAnOngoingChatAndTheOthersAsFreeChats() throws Exception {
        LoginBean me = SignInFlow.signIn(server, "13800007744", "阿南");
        RoomSeatApplyTest.post(server, "register", me.app_token, "userName=%E9%98%BF%E5%8D%97&userSex=1");
        RoomSeatApplyTest.post(server, "beforeSendImCheck", me.app_token, "remoteUid=2000001&content=hi");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        HiGameKit.startMainTabPostion(new WithLifeCycleContextWrapper(RuntimeEnvironment.getApplication()));
        // startMainTabPostion starts the main tab through the app context; that started intent is
        // built here.
        MainTabActivity main = Robolectric.buildActivity(MainTabActivity.class, SignInFlow.waitForStarted(MainTabActivity.class)).setup().get();
        TabLayout tabs = main.getCurrentFragment().getView().findViewById(R.id.tablayout_id);
        // Every home tab whose config type is 6 gets selected, in list order.
        for (int i = 0; i < HiGameKit.getInstance().homeConfigList.size(); i++) {
            if (HiGameKit.getInstance().homeConfigList.get(i).getType() == 6) {
                tabs.getTabAt(i).select();
            }
        }
        // Rows load asynchronously; chatWord returns null until a row with the name shows its chat
        // button.
        SignInFlow.waitFor(() -> chatWord(main, "小雨") != null && chatWord(main, "晓晴") != null);
        assertEquals("热聊中", chatWord(main, "小雨"));
        assertEquals("免费聊", chatWord(main, "晓晴"));
    }

    @Test
    public void theGiftCountPickerListsTheCountsTheBalanceAffordsAndSetsThePickedOne() throws Exception {
        SignInFlow.signIn(server, "13800007755", "小舟");
        MainTabActivity main = Robolectric.buildActivity(MainTabActivity.class,
                new Intent().putExtra(MainTabActivity.EXTRA_TAB_INDEX, MainTabActivity.TAB_MESSAGE)).setup().get();
        ChatActivity.launchChatWithSource(main, "2000001", "小雨", "", "msg", "chatTab", "p_message");
        ChatActivity chat = Robolectric.buildActivity(ChatActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        View decor = chat.getWindow().getDecorView();
        // The gift entry appears only after the chat screen has loaded, hence the wait before
        // tapping.
        SignInFlow.waitFor(() -> ChatGiftPanelTest.withText(decor, "送礼物") != null);
        SignInFlow.tap(ChatGiftPanelTest.clickable(ChatGiftPanelTest.withText(decor, "送礼物")));
        // Tapping the count field opens the list of counts this balance affords.
        SignInFlow.tap(chat.findViewById(R.id.tv_repeat));
        SignInFlow.waitFor(() -> ChatGiftPanelTest.withText(decor, "十全十美") != null);
        // A count the balance cannot afford must not be listed at all.
        assertNull(ChatGiftPanelTest.withText(decor, "要抱抱"));
        SignInFlow.tap(ChatGiftPanelTest.clickable(ChatGiftPanelTest.withText(decor, "十全十美")));
        // Picking an entry writes its numeric count, 10, back into the count field.
        assertEquals("10", SignInFlow.word(chat.findViewById(R.id.tv_repeat)));
    }

    /**
     * Only BeautyGirlFragment pages with a view are searched, and only rows currently laid out are
     * children of the list. The first row that contains the name and shows its chat button
     * supplies the result; null means no such row yet.
     */
    private static String chatWord(MainTabActivity main, String name) {
        for (Fragment page : main.getCurrentFragment().getChildFragmentManager().getFragments()) {
            RecyclerView list = page instanceof BeautyGirlFragment && page.getView() != null
                    ? page.getView().findViewById(R.id.rv_list_recommend_home) : null;
            for (int i = 0; list != null && i < list.getChildCount(); i++) {
                View row = list.getChildAt(i);
                if (ChatGiftPanelTest.withText(row, name) != null && row.findViewById(R.id.tv_go_chat).isShown()) {
                    return SignInFlow.word(row.findViewById(R.id.tv_go_chat));
                }
            }
        }
        return null;
    }

    private void awaitRequests(String path, int count) throws InterruptedException {
        int seen = 0;
        // Up to 3000 rounds of 10 ms. Each round drains the whole log with takeRequest(0),
        // counting matches on the path and discarding requests to other paths.
        for (int i = 0; i < 3000 && seen < count; i++) {
            for (AppServer.Request request; (request = server.takeRequest(0)) != null; ) {
                seen += request.path.equals(path) ? 1 : 0;
            }
            // Idling the main looper lets posted callbacks run, so the app can issue the next
            // request.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        // Exact equality means extra matching requests caught in the same drain also fail the
        // test.
        assertEquals(count, seen);
    }
}
