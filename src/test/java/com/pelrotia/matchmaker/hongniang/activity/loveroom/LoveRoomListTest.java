/*
 * Runs the love-room screens end to end under Robolectric against the local AppServer that AppRule
 * provides. Each test signs users in, seeds server state with form posts, and stores one user as
 * the logged-in account. It then builds activities from the intents the app itself starts, and
 * waits for views, toasts or JavaScript callbacks to show the server's results. The row,
 * takeDialog and dialog helpers find the first laid-out list row and a resumed dialog fragment,
 * while post sends a form request with a user's token.
 */
package com.pelrotia.matchmaker.hongniang.activity.loveroom;

import com.pelrotia.matchmaker.hongniang.activity.SignInFlow;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static com.pelrotia.matchmaker.hongniang.activity.SignInFlow.waitFor;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.pelrotia.matchmaker.R;
import com.pelrotia.matchmaker.bean.LoginBean;
import com.pelrotia.matchmaker.hongniang.AppConstants;
import com.pelrotia.matchmaker.databinding.ActivityLoveRoomBinding;
import com.pelrotia.matchmaker.databinding.FragmentLoveRoomPiggybankUpdateLevelBinding;
import com.pelrotia.matchmaker.hongniang.HiGameKit;
import com.pelrotia.matchmaker.hongniang.dialogfragment.LoveRoomPiggyBankUpdateLevelDialog;
import com.pelrotia.matchmaker.hongniang.activity.AppRule;
import com.pelrotia.matchmaker.hongniang.activity.ChatGiftPanelTest;
import com.pelrotia.matchmaker.hongniang.activity.MainTabActivity;
import com.pelrotia.matchmaker.hongniang.activity.chat.ChatActivity;
import com.pelrotia.matchmaker.hongniang.activity.chat.ChatParameter;
import com.pelrotia.matchmaker.hongniang.db.service.SessionDBService;
import com.pelrotia.matchmaker.util.SingleClickForChatUtil;
import com.pelrotia.matchmaker.hongniang.activity.RoomSeatApplyTest;
import com.pelrotia.matchmaker.hongniang.dialogfragment.TakeSelectDialog;
import com.pelrotia.matchmaker.innergoto.logic.GotoUtils;
import com.pelrotia.matchmaker.net.ApiHelper;

import com.pelrotia.matchmaker.mk.MomoMKWebActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.lang.reflect.Method;
import java.net.URLEncoder;

import appserver.AppServer;
import talvetra.com.mklibrary.core.base.ui.MKWebView;

@RunWith(RobolectricTestRunner.class)
public class LoveRoomListTest {

    /**
     * The rule supplies the app environment and its server; setUp reads the server from it again
     * before each test, so no test reuses another's field value.
     */
    @Rule
    public final AppRule app = new AppRule();

    private AppServer server;

    @Before
    public void setUp() throws Exception {
        server = app.server();
    }

    @Test
    public void heartsReceivedAreWithdrawnOnceToABoundAlipayAccountAndTheLoveRoomCountsTheDraw() throws Exception {
        // The giver sends one gift to me; with gift 2 that single gift shows as 10 points on my
        // list row, and three more later show as 30.
        LoginBean giver = SignInFlow.login(server, "13800007041");
        LoginBean me = SignInFlow.login(server, "13800007042");
        post("v1/api/register", giver.app_token, "userName=%E9%98%BF%E6%9D%B0&userSex=1");
        post("v1/vgift/service/sendGift", giver.app_token, "gift_id=2&num=1&remote_id=" + me.uid);
        // The local profile is marked with sex "2" before being saved, so the list and room open
        // as this user with that profile.
        me.user.userProfile.sex = "2";
        HiGameKit.saveLoginData(me);
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // openUri only starts an activity on the host, so the test reads that intent back and
        // builds the list activity from it, keeping the route under test.
        GotoUtils.openUri(host, "goto://Love_Room_List_Protocol");
        Intent intent = shadowOf(host).getNextStartedActivity();
        LoveRoomListActivity list = Robolectric.buildActivity(LoveRoomListActivity.class, intent).setup().get();
        RecyclerView rooms = list.findViewById(R.id.rv_love_room_list);
        // The adapter can exist before any row is laid out, so the wait also needs row() to return
        // a child.
        waitFor(() -> rooms.getAdapter() != null && rooms.getAdapter().getItemCount() > 0 && row(rooms) != null);
        View row = row(rooms);
        assertEquals("阿杰", ((TextView) row.findViewById(com.pelrotia.xinpei.R.id.tv_user_name)).getText().toString());
        assertEquals("10积分", ((TextView) row.findViewById(R.id.tv_take_value)).getText().toString());

        // The first try at a double withdrawal comes before any Alipay account is bound, so the
        // server refuses it and a toast asks for binding.
        SignInFlow.tap(row.findViewById(R.id.tv_take_rewards));
        waitFor(() -> takeDialog(list) != null);
        assertEquals("双倍取款", SignInFlow.word(takeDialog(list).getView().findViewById(R.id.tv_double_take)));
        SignInFlow.tap(takeDialog(list).getView().findViewById(R.id.tv_double_take));
        waitFor(() -> "请先绑定支付宝".equals(ShadowToast.getTextOfLatestToast()));

        // Once the account is bound on the server, the same row opens the dialog again and the
        // plain withdrawal succeeds, naming the bound account in the toast.
        post("v1/vgift/service/bindAli", me.app_token, "auth_code=alipay-user");
        SignInFlow.tap(row.findViewById(R.id.tv_take_rewards));
        waitFor(() -> takeDialog(list) != null);
        assertEquals("取款", SignInFlow.word(takeDialog(list).getView().findViewById(R.id.tv_take)));
        SignInFlow.tap(takeDialog(list).getView().findViewById(R.id.tv_take));
        waitFor(() -> "已提现10爱心到支付宝alipay-user".equals(ShadowToast.getTextOfLatestToast()));

        post("v1/vgift/service/sendGift", giver.app_token, "gift_id=2&num=3&remote_id=" + me.uid);
        // A fresh list activity built from the same intent reloads from the server. Its row shows
        // 30 points only for the three newer gifts, since the first 10 were withdrawn.
        LoveRoomListActivity again = Robolectric.buildActivity(LoveRoomListActivity.class, intent).setup().get();
        RecyclerView roomsAgain = again.findViewById(R.id.rv_love_room_list);
        waitFor(() -> row(roomsAgain) != null && "30积分".contentEquals(((TextView) row(roomsAgain).findViewById(R.id.tv_take_value)).getText()));
        SignInFlow.tap(row(roomsAgain).findViewById(R.id.cl_root_view));
        // Tapping the row starts the room activity; the test builds it from the started intent so
        // the room gets the same extras the list passed.
        LoveRoomActivity room = Robolectric.buildActivity(LoveRoomActivity.class, shadowOf(again).getNextStartedActivity()).setup().get();
        waitFor(() -> "30".contentEquals(((TextView) room.findViewById(R.id.tv_woman_reward_today)).getText()));
        // The notice says three withdrawals raise one level. After one withdrawal the upgrade
        // dialog should say two more are needed: 3 - 1 = 2.
        assertEquals("累计取钱3次升一级", ((TextView) room.findViewById(R.id.tv_room_notice)).getText().toString());
        // DataBindingUtil finds the binding from any view inside the bound layout, which exposes
        // centerContainer without an id lookup.
        ActivityLoveRoomBinding binding = DataBindingUtil.findBinding(room.findViewById(R.id.tv_room_notice));
        SignInFlow.tap(binding.centerContainer);
        waitFor(() -> dialog(room, LoveRoomPiggyBankUpdateLevelDialog.class) != null);
        assertEquals("再取钱2次可免费升级为2级存钱罐",
                DataBindingUtil.<FragmentLoveRoomPiggybankUpdateLevelBinding>findBinding(dialog(room, LoveRoomPiggyBankUpdateLevelDialog.class)
                        .requireView()).tvUpgradeTip.getText().toString());
    }

    /**
     * Of the three texts, only the two between him and me should count; the third comes from
     * another user. The call is started, confirmed and refused, which should count as one minute.
     */
    @Test
    public void loveRoomCountsThePairsMessagesAndCallMinutes() throws Exception {
        LoginBean him = SignInFlow.login(server, "13800007046");
        LoginBean me = SignInFlow.login(server, "13800007047");
        LoginBean other = SignInFlow.login(server, "13800007048");
        post("v1/api/beforeSendImCheck", him.app_token, "remoteUid=" + me.uid + "&content=%E4%BD%A0%E5%A5%BD");
        post("v1/api/beforeSendImCheck", me.app_token, "remoteUid=" + him.uid + "&content=%E5%97%A8");
        post("v1/api/beforeSendImCheck", other.app_token, "remoteUid=" + me.uid + "&content=%E5%9C%A8%E5%90%97");
        post("v1/api/sendCall", him.app_token, "receiverId=" + me.uid + "&p2=callVoice");
        post("v1/api/confirmCallV2", me.app_token, "remoteUid=" + him.uid);
        post("v1/api/refuseCall", him.app_token, "remoteUid=" + me.uid);
        HiGameKit.saveLoginData(me);

        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // The room is opened straight from an intent carrying the partner's uid, skipping the
        // list.
        LoveRoomActivity room = Robolectric.buildActivity(LoveRoomActivity.class,
                new Intent(host, LoveRoomActivity.class).putExtra("remoteUid", him.uid)).setup().get();
        waitFor(() -> "恋爱消息 2 条".contentEquals(((TextView) room.findViewById(R.id.tv_message_count)).getText()));
        assertEquals("恋爱通话 1 分钟", ((TextView) room.findViewById(R.id.tv_call_time)).getText().toString());
    }

    @Test
    public void theLoveRoomOpenedFromTheChatCountsThePairsTwoPaidTexts() throws Exception {
        LoginBean me = SignInFlow.signIn(server, "13800007049", "阿强");
        // Clearing stored sessions makes the chat and its counters depend only on what the server
        // returns in this test.
        SessionDBService.getInstance().deleteAll();
        MainTabActivity main = Robolectric.buildActivity(MainTabActivity.class, new Intent()
                .putExtra(MainTabActivity.EXTRA_TAB_INDEX, MainTabActivity.TAB_MESSAGE)).setup().get();
        SignInFlow.waitForIm();
        ChatActivity.launchChatWithSource(main, "2000001", "小雨", "", "msg", "chatTab", "p_message");
        ChatActivity chat = Robolectric.buildActivity(ChatActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        // The presenter field is read by reflection; the chat must report 2 before any text is
        // sent.
        waitFor(() -> "2".equals(((ChatParameter) ReflectionHelpers.getField(chat, "chatPresenter")).getChatImNum()));
        int balance = server.balance(me.uid);
        for (String text : new String[]{"小雨你好", "周末一起看电影吗"}) {
            int before = server.balance(me.uid);
            // The click-guard's static last-click time is reset before each send, so the guard
            // starts from zero for every message in the loop.
            ReflectionHelpers.setStaticField(SingleClickForChatUtil.class, "lastClickTime", 0L);
            chat.<EditText>findViewById(com.pelrotia.xinpei.R.id.input_chat_et).setText(text);
            SignInFlow.tap(chat.findViewById(R.id.iv_input_btn_send));
            // Each send is awaited until the balance drops below its value before that send, so
            // the next text is not typed while the previous charge is still pending.
            waitFor(() -> server.balance(me.uid) < before);
        }
        // The two texts together must cost exactly 4 from the balance taken before the loop.
        assertEquals(balance - 4, server.balance(me.uid));

        // The love-room entry is found by its visible text and tapped through its clickable
        // ancestor, then the room is built from the intent the chat started.
        waitFor(() -> ChatGiftPanelTest.withText(chat.getWindow().getDecorView(), "真爱小屋") != null);
        SignInFlow.tap(ChatGiftPanelTest.clickable(ChatGiftPanelTest.withText(chat.getWindow().getDecorView(), "真爱小屋")));
        LoveRoomActivity room = Robolectric.buildActivity(LoveRoomActivity.class, shadowOf(chat).getNextStartedActivity()).setup().get();
        waitFor(() -> "恋爱消息 2 条".contentEquals(((TextView) room.findViewById(R.id.tv_message_count)).getText()));
    }

    /**
     * A web page asks the app to bind Alipay through the JS bridge. The page callback must report
     * the auth failure, the server must have received the auth-string request, and the account
     * must stay unbound.
     */
    @Test
    public void bindingAlipayFromAPageAsksForTheAuthStringAndTheAuthEndsUnbound() throws Exception {
        LoginBean me = SignInFlow.login(server, "13800007043");
        HiGameKit.saveLoginData(me);
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        GotoUtils.openUri(host, "goto://WebView_Page_Protocol?sourceURL=" + URLEncoder.encode(AppConstants.INCOME_PAGE_URL, "UTF-8"));
        // The web activity is started from the application context, so the looper is idled first
        // and the intent is read from the application shadow.
        shadowOf(Looper.getMainLooper()).idle();
        MomoMKWebActivity web = Robolectric.buildActivity(MomoMKWebActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
        ViewGroup refresh = web.findViewById(R.id.mk_webview_swiperefreshlayout);
        // The refresh layout's first child is not always the web view, so whichever of the first
        // two children is an MKWebView is used.
        MKWebView page = (MKWebView) refresh.getChildAt(refresh.getChildAt(0) instanceof MKWebView ? 0 : 1);
        Object bridge = shadowOf(page).getJavascriptInterface("mkjsbridge");
        Method post = bridge.getClass().getMethod("postMessage", String.class);
        // The bridge object's class may not be accessible to this test through reflection, so
        // access is forced before invoking postMessage.
        post.setAccessible(true);
        post.invoke(bridge, "mkjsbridge://pay/bindAlipay?param=" + URLEncoder.encode("{\"callback\":\"onAliBound\"}", "UTF-8"));
        waitFor(() -> shadowOf(page).getLastEvaluatedJavascript() != null
                && shadowOf(page).getLastEvaluatedJavascript().startsWith("onAliBound(")
                && shadowOf(page).getLastEvaluatedJavascript().contains("授权失败请重试"));
        AppServer.Request request = server.takeRequest(30);
        // Requests are taken in order and discarded until the auth request appears; the loop ends
        // only when that path was sent.
        while (!request.path.endsWith("/getAliAuth")) {
            request = server.takeRequest(30);
        }
        // An ali status of 0 read back through the app's own API shows that the failed auth left
        // the account unbound.
        assertEquals(0, ApiHelper.getApiService().getUserApprove("getUserApprove").blockingFirst().getData().getAliStatus());
    }

    /**
     * A withdrawal reloads the room data. Afterwards the love-duration seconds must still rise by
     * exactly one per second of looper time, not by more.
     */
    @Test
    public void theLoveDurationStillCountsOneSecondPerSecondAfterAWithdrawalInTheLoveRoomReloadsIt() throws Exception {
        LoginBean giver = SignInFlow.login(server, "13800007044");
        LoginBean me = SignInFlow.login(server, "13800007045");
        post("v1/api/register", giver.app_token, "userName=%E9%98%BF%E6%9D%B0&userSex=1");
        post("v1/vgift/service/sendGift", giver.app_token, "gift_id=2&num=1&remote_id=" + me.uid);
        post("v1/vgift/service/bindAli", me.app_token, "auth_code=alipay-user");
        me.user.userProfile.sex = "2";
        HiGameKit.saveLoginData(me);
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        LoveRoomActivity room = Robolectric.buildActivity(LoveRoomActivity.class,
                new Intent(host, LoveRoomActivity.class).putExtra("remoteUid", giver.uid)).setup().get();
        TextView today = room.findViewById(R.id.tv_woman_reward_today);
        waitFor(() -> "10".contentEquals(today.getText()));
        SignInFlow.tap(room.findViewById(R.id.ll_take_reward));
        waitFor(() -> takeDialog(room) != null);
        SignInFlow.tap(takeDialog(room).getView().findViewById(R.id.tv_take));
        // Today's reward falling from 10 to 0 shows that the withdrawal went through and the room
        // reloaded.
        waitFor(() -> "0".contentEquals(today.getText()));

        TextView seconds = room.findViewById(R.id.tv_love_duration_sec);
        int before = Integer.parseInt(seconds.getText().toString());
        // Advancing the main looper by one second runs the duration ticker; a reading other than
        // before + 1 means the ticker runs too often or has stopped.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        assertEquals(before + 1, Integer.parseInt(seconds.getText().toString()));
    }

    /**
     * Robolectric does not lay out views on its own here. The whole window is measured and laid
     * out at its current size, so the RecyclerView attaches its first row, or returns null while
     * it has no children.
     */
    private static View row(RecyclerView rooms) {
        View screen = rooms.getRootView();
        screen.measure(View.MeasureSpec.makeMeasureSpec(screen.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(screen.getHeight(), View.MeasureSpec.EXACTLY));
        screen.layout(0, 0, screen.getWidth(), screen.getHeight());
        return rooms.getChildCount() > 0 ? rooms.getChildAt(0) : null;
    }

    private static Fragment takeDialog(FragmentActivity activity) {
        return dialog(activity, TakeSelectDialog.class);
    }

    /**
     * Only a resumed fragment of the given type counts, so a dialog that is still being added or
     * was already dismissed is not returned. When several match, the first in the manager's list
     * wins.
     */
    private static Fragment dialog(FragmentActivity activity, Class<?> type) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment) && fragment.isResumed()) {
                return fragment;
            }
        }
        return null;
    }

    /**
     * Sends the form to the shared server as the token's user and returns the response body text
     * from the shared helper.
     */
    private String post(String path, String token, String form) throws Exception {
        return RoomSeatApplyTest.postTo(server, path, token, form);
    }
}
