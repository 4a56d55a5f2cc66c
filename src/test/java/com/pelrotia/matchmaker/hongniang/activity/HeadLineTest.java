/*
 * Tests the gift headline banner shown above a chat. The first test sends a gift from the chat's
 * own gift panel, confirms the 10-爱心 charge, advances the main looper's clock so the news list is
 * fetched, then checks the headline text and that tapping it opens the receiver's profile. The
 * second test has another account send a gift through the server, feeds the resulting IM packets
 * to the viewer, and waits for the headline to be pushed into the already open chat.
 */
package com.pelrotia.matchmaker.hongniang.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.cosmos.photon.im.PhotonIMClient;
import com.pelrotia.matchmaker.R;
import com.pelrotia.matchmaker.bean.LoginBean;
import com.pelrotia.matchmaker.hongniang.activity.chat.ChatActivity;
import com.pelrotia.matchmaker.view.HeadLineHorizontalItemView;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import appserver.AppServer;

@RunWith(RobolectricTestRunner.class)
public class HeadLineTest {

    @Rule
    public final AppRule app = new AppRule();

    private AppServer server;

    @Before
    public void setUp() throws Exception {
        server = app.server();
    }

    @Test
    public void headlineOfAGiftSentFromTheChatPanelOpensTheReceiversProfile() throws Exception {
        LoginBean login = SignInFlow.signIn(server, "13800003311", "阿城");
        // The balance is read before sending so the later wait can demand a deduction of exactly
        // 10, e.g. 100 before must become 90.
        int balance = server.balance(login.uid);
        MainTabActivity main = Robolectric.buildActivity(MainTabActivity.class).setup().get();
        SignInFlow.waitForIm();
        // Under Robolectric the launch is only recorded as a started intent; the test builds that
        // intent into a live ChatActivity.
        ChatActivity.launchChatWithSource(main, "2000003", "晓晴", "", "msg", "chatTab", "p_message");
        Intent intent = SignInFlow.waitForStarted(ChatActivity.class);
        ChatActivity chat = Robolectric.buildActivity(ChatActivity.class, intent).setup().get();
        View screen = chat.getWindow().getDecorView();
        SignInFlow.waitFor(() -> ChatGiftPanelTest.withText(screen, "送礼物") != null);
        // The labels are plain text, so the tap goes to the clickable view found from the 送礼物
        // label, and the same is done for the 爱心 gift and the dialog's 确定 button.
        SignInFlow.tap(ChatGiftPanelTest.clickable(ChatGiftPanelTest.withText(screen, "送礼物")));
        SignInFlow.waitFor(() -> ChatGiftPanelTest.withText(chat.findViewById(R.id.vp_gift_list), "爱心") != null);
        SignInFlow.tap(ChatGiftPanelTest.clickable(ChatGiftPanelTest.withText(chat.findViewById(R.id.vp_gift_list), "爱心")));
        SignInFlow.tap(chat.findViewById(R.id.tv_send));
        SignInFlow.waitFor(() -> ChatGiftPanelTest.prompt("本次消费你需要支付10爱心,确认支付吗？") != null);
        SignInFlow.tap(ChatGiftPanelTest.clickable(ChatGiftPanelTest.withText(ChatGiftPanelTest.prompt("本次消费你需要支付10爱心,确认支付吗？"), "确定")));
        SignInFlow.waitFor(() -> server.balance(login.uid) == balance - 10);

        // Moving the main looper clock ahead 61 seconds lets delayed work run; afterwards the
        // server must have received a getNewsList request.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertTrue(SignInFlow.received(server, "/v1/api/getNewsList"));
        HeadLineHorizontalItemView headline = chat.findViewById(R.id.head_line_item);
        // The headline's visibility is controlled on its parent view, so the wait checks the
        // parent rather than the item itself.
        SignInFlow.waitFor(() -> ((View) headline.getParent()).getVisibility() == View.VISIBLE);
        // Both the description and the congratulate text carry the same sentence naming the sender
        // and the receiver 晓晴 with one 爱心.
        assertEquals("用户3311送给晓晴1个爱心", headline.getMTvDesc().getText().toString());
        assertEquals("用户3311送给晓晴1个爱心", headline.getMTvCongratulate().getText().toString());
        SignInFlow.tap(headline.getMTvCongratulate());
        // Tapping the congratulate text must open the profile of 2000003, the receiver of the
        // gift, not the sender.
        assertEquals("2000003", SignInFlow.waitForStarted(PersonProfilerActivity.class).getStringExtra("userId"));
    }

    @Test
    public void aGiftSentWhileAChatIsOpenIsPushedAsAHeadline() throws Exception {
        LoginBean giver = SignInFlow.signIn(server, "13800003322", "阿海");
        LoginBean me = SignInFlow.signIn(server, "13800003333", "阿岚");
        MainTabActivity main = Robolectric.buildActivity(MainTabActivity.class).setup().get();
        ChatActivity.launchChatWithSource(main, "2000001", "小雨", "", "msg", "chatTab", "p_message");
        ChatActivity chat = Robolectric.buildActivity(ChatActivity.class, SignInFlow.waitForStarted(ChatActivity.class)).setup().get();
        HeadLineHorizontalItemView headline = chat.findViewById(R.id.head_line_item);
        // Draining the looper first lets any initial headline load finish, so the hidden state
        // checked next is the settled one.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(((View) headline.getParent()).getVisibility() != View.VISIBLE);

        // The gift goes from the giver's token to 2000001; the server then queues IM packets for
        // me, which are consumed here as if they had been pushed.
        RoomSeatApplyTest.postTo(server, "v1/vgift/service/sendGift", giver.app_token, "gift_id=2&num=1&remote_id=2000001");
        for (String packet : server.takeImPackets(me.uid)) {
            PhotonIMClient.getInstance().consumePacket(packet, System.currentTimeMillis());
        }
        // Up to 300 rounds of idling plus a 10 ms sleep, about 3 seconds, stopping as soon as the
        // headline shows; nothing is asserted on exit, so a headline that never appears fails on
        // the text check.
        for (int i = 0; i < 300 && ((View) headline.getParent()).getVisibility() != View.VISIBLE; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertEquals("用户3322送给小雨1个爱心", headline.getMTvDesc().getText().toString());
    }
}
