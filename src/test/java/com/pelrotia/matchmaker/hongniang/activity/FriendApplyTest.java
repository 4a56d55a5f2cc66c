/*
 * Robolectric tests of friend requests, run against the local app server that AppRule supplies. In
 * each test one account follows another through the generic API, then the followed account signs
 * in again, so the last sign-in decides whose session the screens below use. The first test agrees
 * to the request on the requests screen and checks on the server that the follow now runs both
 * ways. The second feeds IM packets into PhotonIMClient and checks that the request shows up under
 * its own 好友申请 session, not inside an ordinary chat.
 */
package com.pelrotia.matchmaker.hongniang.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.pelrotia.matchmaker.hongniang.activity.SignInFlow.waitFor;

import android.os.Looper;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cosmos.photon.im.PhotonIMClient;
import com.pelrotia.matchmaker.R;
import com.pelrotia.matchmaker.hongniang.adapter.ChatMessageAdapter;
import com.pelrotia.matchmaker.hongniang.activity.chat.ChatActivity;
import com.pelrotia.matchmaker.hongniang.activity.chat.ChatActivityTest;
import com.pelrotia.matchmaker.bean.LoginBean;
import com.pelrotia.matchmaker.net.ApiHelper;
import com.pelrotia.matchmaker.net.response.ResponseTransformer;
import com.pelrotia.matchmaker.net.schedulers.TheadHelper;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import appserver.AppServer;

@RunWith(RobolectricTestRunner.class)
public class FriendApplyTest {

    @Rule
    public final AppRule app = new AppRule();

    private AppServer server;

    @Before
    public void setUp() throws Exception {
        server = app.server();
    }

    @Test
    public void agreeingToAFollowersRequestMakesThemFriends() throws Exception {
        LoginBean me = SignInFlow.signIn(server, "13800002211", "阿青");
        // Signing the fan in second leaves the fan's session active, so the userFollow call below
        // goes out from the fan toward me.uid.
        LoginBean fan = SignInFlow.signIn(server, "13800002222", "阿海");
        Map<String, Object> follow = new HashMap<>();
        follow.put("action", "userFollow");
        follow.put("toUid", me.uid);
        AtomicReference<Object> done = new AtomicReference<>();
        // handleResult unwraps the response and applySchedulers moves the work off the calling
        // thread, so the result only lands in done later; waitFor below polls until it is set.
        ApiHelper.getApiService().generalApi(follow).compose(ResponseTransformer.handleResult())
                .compose(TheadHelper.applySchedulers()).subscribe(done::set);
        SignInFlow.waitFor(done);
        // Signing back in as the followed user makes the requests screen load that user's incoming
        // requests rather than the fan's.
        SignInFlow.signIn(server, "13800002211", "阿青");

        ApplyForFriendActivity applies = Robolectric.buildActivity(ApplyForFriendActivity.class).setup().get();
        RecyclerView list = applies.findViewById(R.id.recycle_apply);
        // Rows exist only after the list has been measured and laid out, so each poll lays the
        // list out again before it counts exactly one request row.
        waitFor(() -> laidOut(list).getChildCount() == 1);
        SignInFlow.tap(list.getChildAt(0).findViewById(R.id.btn_apply_friend));
        // The state label reading 已同意 shows that the agree call has come back; the server check
        // then confirms me now follows fan as well.
        waitFor(() -> "已同意".contentEquals(((TextView) laidOut(list).getChildAt(0).findViewById(R.id.tv_click_friend_state)).getText()));
        assertTrue(server.follows(me.uid, fan.uid));
    }

    @Test
    public void aRequestReachesTheRequestsPageThroughItsOwnSessionApartFromXiaoyusChat() throws Exception {
        LoginBean me = SignInFlow.signIn(server, "13800002233", "阿兰");
        SignInFlow.signIn(server, "13800002244", "阿峰");
        Map<String, Object> follow = new HashMap<>();
        follow.put("action", "userFollow");
        follow.put("toUid", me.uid);
        // blockingFirst waits on this thread for the follow response, so no polling is needed
        // before switching accounts.
        ApiHelper.getApiService().generalApi(follow).blockingFirst();
        SignInFlow.signIn(server, "13800002233", "阿兰");
        MainTabActivity main = Robolectric.buildActivity(MainTabActivity.class,
                new Intent().putExtra(MainTabActivity.EXTRA_TAB_INDEX, MainTabActivity.TAB_MESSAGE)).setup().get();
        // Opening the message tab must have asked the server for IM login before the test waits
        // for the IM connection and drains the main looper.
        assertTrue(SignInFlow.received(server, "/v1/api/getImLogin"));
        SignInFlow.waitForIm();
        shadowOf(Looper.getMainLooper()).idle();
        // An ordinary type-1 text message from 2000001 is injected first, so the test has a
        // separate chat session to compare against; the server's queued packets for me, which
        // include the follow, are fed in after it.
        JSONObject hers = new JSONObject().put("_", "msg").put("type", 1).put("text", "在吗").put("username", "小雨").put("sex", "2");
        PhotonIMClient.getInstance().consumePacket(new JSONObject().put("id", "xiaoyu-1").put("from", "2000001").put("to", me.uid)
                .put("chatType", 1).put("content", hers.toString()).toString(), System.currentTimeMillis());
        for (String packet : server.takeImPackets(me.uid)) {
            PhotonIMClient.getInstance().consumePacket(packet, System.currentTimeMillis());
        }

        AtomicReference<View> row = new AtomicReference<>();
        AtomicReference<View> xiaoyu = new AtomicReference<>();
        // Both rows are looked up again on each poll, because the session list can rebuild its
        // views between looper passes.
        waitFor(() -> {
            row.set(MessageTabEntriesTest.sessionRow(main, "好友申请"));
            xiaoyu.set(MessageTabEntriesTest.sessionRow(main, "小雨"));
            return row.get() != null && row.get().isShown() && xiaoyu.get() != null && xiaoyu.get().isShown();
        });
        SignInFlow.tap(xiaoyu.get());
        ChatActivity her = Robolectric.buildActivity(ChatActivity.class, SignInFlow.waitForStarted(ChatActivity.class)).setup().get();
        RecyclerView messages = her.findViewById(com.pelrotia.xinpei.R.id.recyclerview_msglist);
        waitFor(() -> ((ChatMessageAdapter) messages.getAdapter()).getMessages().stream().anyMatch(m -> "在吗".equals(m.getContent())));
        // Xiaoyu's chat shows her 在吗 but no card of kind 13, which is the card the 好友申请 session
        // must show below.
        assertNull(ChatActivityTest.card(her, 13));
        her.finish();
        waitFor(() -> {
            row.set(MessageTabEntriesTest.sessionRow(main, "好友申请"));
            return row.get() != null && row.get().isShown();
        });
        SignInFlow.tap(row.get());
        ChatActivity chat = Robolectric.buildActivity(ChatActivity.class, SignInFlow.waitForStarted(ChatActivity.class)).setup().get();
        // The request session opens as a chat titled 好友申请 that holds the kind-13 card, and tapping
        // that card must start ApplyForFriendActivity.
        waitFor(() -> ChatActivityTest.card(chat, 13) != null);
        assertEquals("好友申请", SignInFlow.word(chat.findViewById(com.pelrotia.xinpei.R.id.toolbar_title)));
        SignInFlow.tap(ChatActivityTest.card(chat, 13));
        SignInFlow.waitForStarted(ApplyForFriendActivity.class);
    }

    /**
     * Measures with an exact width of 1080 and a height of at most 1920, then lays out to the
     * measured height. For example, rows that measure 300 tall give bounds 0,0,1080,300. It
     * returns the same list so callers can chain getChildCount or getChildAt.
     */
    private static RecyclerView laidOut(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        return list;
    }
}
