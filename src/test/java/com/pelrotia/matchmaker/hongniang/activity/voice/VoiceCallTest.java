/*
 * Tests of one-to-one voice calls and voice matches, run on Robolectric against an in-process app
 * server. setUp signs in the user every test acts as and keeps the uid. Other users are signed up
 * as needed and act only through raw HTTP requests (post) made with their tokens. Call state comes
 * from the server's call records, and messages reach the app only when a test hands over queued IM
 * packets or feeds a hand-built event to the IM client. The media engine is inspected by
 * reflection to see which room it joined, and the end pages are driven to check billing, rating,
 * reporting and the follow-up match flow.
 */
package com.pelrotia.matchmaker.hongniang.activity.voice;

import com.pelrotia.matchmaker.hongniang.activity.SignInFlow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.pelrotia.matchmaker.hongniang.activity.SignInFlow.waitFor;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.cosmos.photon.im.PhotonIMClient;
import com.pelrotia.matchmaker.bean.HangUpBean;
import com.pelrotia.matchmaker.bean.LoginBean;
import com.pelrotia.matchmaker.bind.base.BaseMVVMActivity;
import com.pelrotia.matchmaker.hongniang.HiGameKit;
import com.pelrotia.matchmaker.hongniang.activity.AppRule;
import com.pelrotia.matchmaker.hongniang.activity.ChatGiftPanelTest;
import com.pelrotia.matchmaker.hongniang.activity.MainTabActivity;
import com.pelrotia.matchmaker.hongniang.activity.VoiceChatEndActivity;
import com.pelrotia.matchmaker.hongniang.activity.WelcomeActivity;
import com.pelrotia.matchmaker.hongniang.activity.matching.MatchingActivity;
import com.pelrotia.matchmaker.hongniang.activity.matchvoice.MatchVoiceChatActivity;
import com.pelrotia.matchmaker.hongniang.activity.matchvoice.MatchVoiceFailActivity;
import com.pelrotia.matchmaker.hongniang.activity.reciver.ReciverMatchingActivity;
import com.pelrotia.matchmaker.hongniang.dialogfragment.GiftPanelDialogFragment;
import com.pelrotia.matchmaker.hongniang.dialogfragment.RechargeNewDialog;
import com.pelrotia.matchmaker.hongniang.dialogfragment.ReportDialogFragment;
import com.pelrotia.matchmaker.hongniang.view.floatview.VoiceCallFloatManager;
import com.pelrotia.matchmaker.net.ApiHelper;
import com.pelrotia.matchmaker.util.FormatUtils;
import com.pelrotia.matchmaker.util.SingleClickUtil;
import com.pelrotia.matchmaker.util.SpUtil;
import com.talvetra.baseroom.RoomManager;
import com.talvetra.momomediaext.MMLiveEngine;
import com.talvetra.momomediaext.utils.MMLiveRoomParams;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowContextImpl;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.InputStream;
import java.lang.reflect.Proxy;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Map;

import appserver.AppServer;

@RunWith(RobolectricTestRunner.class)
public class VoiceCallTest {

    @Rule
    public final AppRule app = new AppRule();

    private AppServer server;

    /**
     * The uid of the user signed in by setUp, which is the app's current user in every test unless
     * a test saves another login.
     */
    private String myUid;

    /**
     * Set by callMe for the user who rings this user; tests that need that caller to end the call
     * read it.
     */
    private String callerToken;

    @Before
    public void setUp() throws Exception {
        server = app.server();
        String phone = "13800007004";
        // Signs in through the app's own API: requests an SMS code, reads it back from the server,
        // then logs in with it.
        ApiHelper.getApiService().getVerfyCode(phone, "0", true).blockingFirst();
        LoginBean login = ApiHelper.getApiService().login(phone, server.smsCode(phone), "device-token", true).blockingFirst().getData();
        // The name is set only in the local copy before it is saved, so the app shows this name
        // without any profile request to the server.
        login.user.userProfile.userName = "阿杰";
        HiGameKit.saveLoginData(login);
        myUid = login.uid;
        // Only microphone permission is granted; every call here is voice only.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
    }

    @Test
    public void voiceCallReachesServerOpensCallScreenAndHangingUpEndsIt() throws Exception {
        AppCompatActivity chat = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        VoiceChatActivity.Companion.startCall(chat, false, "2000001", "", "小雨", "2", "", 0, 0.0);
        // The screen is launched only after the server takes the call, so a started activity being
        // queued also means the call record exists.
        waitFor(() -> shadowOf(chat).peekNextStartedActivity() != null);
        Map<String, Object> placed = server.calls().get(0);
        assertEquals(myUid, placed.get("from"));
        assertEquals("2000001", placed.get("to"));
        assertEquals("callVoice", placed.get("type"));
        Intent intent = shadowOf(chat).getNextStartedActivity();
        assertEquals(VoiceChatActivity.class.getName(), intent.getComponent().getClassName());

        VoiceChatActivity call = Robolectric.buildActivity(VoiceChatActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        SignInFlow.tap(call.getBinding().cancelChatButton);
        Dialog confirm = ShadowDialog.getLatestDialog();
        // Hanging up asks for confirmation, and the negative button is the one that ends the call.
        SignInFlow.tap(((TextView) confirm.findViewById(com.pelrotia.matchmaker.ui.R.id.tv_btn_negtive)));
        waitFor(call::isFinishing);
        // The server marking the call ended proves the hang-up request was sent, not just that the
        // screen closed.
        waitFor(() -> "ended".equals(server.calls().get(0).get("state")));
    }

    @Test
    public void voiceMatchFromTheListIsAcceptedAndBothSidesReachTheCall() throws Exception {
        LoginBean callee = signUp("13800007012");
        // The main tab screen is set up first, as the list's flows assume it is in place.
        Robolectric.buildActivity(MainTabActivity.class).setup();
        VoiceMatchListActivity list = Robolectric.buildActivity(VoiceMatchListActivity.class).setup().get();
        RecyclerView rows = list.findViewById(com.pelrotia.matchmaker.R.id.rv_list_voice_match);
        waitFor(() -> rowOf(rows, callee.uid) != null);
        View call = rowOf(rows, callee.uid).findViewById(com.pelrotia.matchmaker.R.id.tv_voice_call);
        SignInFlow.tap(call);
        waitFor(() -> matchingDialog(list) != null);
        // The matching dialog states the price per minute, 60, the same amount the end-page checks
        // deduct for a call of one second or more.
        assertEquals("60爱心/分钟", ((TextView) matchingDialog(list).requireView().findViewById(com.pelrotia.matchmaker.R.id.tvCoast)).getText().toString());
        String callTraceId = (String) server.calls().get(0).get("callTraceId");

        post(callee.app_token, "confirmCall", "action=confirmCall&callType=1&remoteUid=" + myUid + "&callTraceId=" + callTraceId);
        // The callee's acceptance is built by hand as IM event 9037 carrying the callTraceId, and
        // fed to the IM client as if sent from her.
        JSONObject accepted = new JSONObject().put("_", "event").put("eventid", 9037).put("callTraceId", callTraceId);
        PhotonIMClient.getInstance().consumePacket(new JSONObject().put("id", "ev-1").put("from", callee.uid)
                .put("to", myUid).put("chatType", 1).put("content", accepted.toString()).toString(), System.currentTimeMillis());
        // The call turns to talking on the server after both the callee's confirmCall and the fed
        // event.
        waitFor(() -> "talking".equals(server.calls().get(0).get("state")));
        handOver(myUid);
        Intent room = SignInFlow.waitForStarted(MatchVoiceChatActivity.class);
        // The match screen receives the room event in its bundle; it must carry the same
        // callTraceId as the server's call.
        String event = room.getBundleExtra(BaseMVVMActivity.EXTRA_KEY).getString("roomMessageEvent");
        assertEquals(callTraceId, new JSONObject(event).getString("callTraceId"));
        // The callee's first queued packet is event 9043, and its roomid equals the one the
        // caller's screen got, so both sides are sent to the same room.
        String hers = new JSONObject(server.takeImPackets(callee.uid).get(0)).getString("content");
        assertEquals(9043, new JSONObject(hers).getInt("eventid"));
        assertEquals(new JSONObject(event).getString("roomid"), new JSONObject(hers).getString("roomid"));
    }

    /** The 语音速配 list cuts a long name to six characters and shows a work place only for who gave one. */
    @Test
    public void voiceMatchListCutsLongNamesAndShowsOnlyAGivenWorkPlace() throws Exception {
        LoginBean her = signUp("13800007031");
        // Eight characters become the first six plus "...", and the work place is given only for
        // this user, leaving the other without one.
        post(her.app_token, "updateProfile", "userName=" + java.net.URLEncoder.encode("阿兰阿兰阿兰阿兰", "UTF-8")
                + "&workPlace=" + java.net.URLEncoder.encode("北京", "UTF-8"));
        LoginBean other = signUp("13800007032");
        Robolectric.buildActivity(MainTabActivity.class).setup();
        VoiceMatchListActivity list = Robolectric.buildActivity(VoiceMatchListActivity.class).setup().get();
        RecyclerView rows = list.findViewById(com.pelrotia.matchmaker.R.id.rv_list_voice_match);
        waitFor(() -> rowOf(rows, her.uid) != null && rowOf(rows, other.uid) != null);
        View hers = rowOf(rows, her.uid);
        assertEquals("阿兰阿兰阿兰...", SignInFlow.word(hers.findViewById(com.pelrotia.matchmaker.R.id.tv_user_name)));
        assertEquals("北京", SignInFlow.word(hers.findViewById(com.pelrotia.matchmaker.R.id.tv_address)));
        // The user without a work place has the address view hidden entirely, not shown empty.
        assertEquals(View.GONE, rowOf(rows, other.uid).findViewById(com.pelrotia.matchmaker.R.id.tv_address).getVisibility());
    }

    /**
     * Finds the row by the user's uid in the adapter data, not by position. It scrolls there and
     * idles so the holder is bound, and returns null if the user is absent or the holder is not
     * yet laid out.
     */
    private static View rowOf(RecyclerView rows, String uid) {
        VoiceMatchListAdapter adapter = (VoiceMatchListAdapter) rows.getAdapter();
        for (int i = 0; adapter != null && i < adapter.getData().size(); i++) {
            if (uid.equals(adapter.getData().get(i).uid)) {
                rows.scrollToPosition(i);
                shadowOf(Looper.getMainLooper()).idle();
                RecyclerView.ViewHolder holder = rows.findViewHolderForAdapterPosition(i);
                return holder == null ? null : holder.itemView;
            }
        }
        return null;
    }

    /**
     * Any added matching dialog counts, resumed or not.
     */
    private static Fragment matchingDialog(VoiceMatchListActivity list) {
        for (Fragment fragment : list.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof com.pelrotia.matchmaker.hongniang.dialogfragment.VoiceMatchingDialog) {
                return fragment;
            }
        }
        return null;
    }

    @Test
    public void voiceCallTheServerRefusesOpensNoCallScreen() throws Exception {
        AppCompatActivity chat = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // No such user exists on the server, so the call is refused: a toast, no screen, and no
        // call record.
        VoiceChatActivity.Companion.startCall(chat, false, "99999", "", "无名", "2", "", 0, 0.0);
        waitFor(() -> "用户不存在".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(chat).getNextStartedActivity());
        assertTrue(server.calls().isEmpty());
    }

    @Test
    public void incomingVoiceCallOpenedFromItsNoticeIsAnsweredOnServer() throws Exception {
        Robolectric.buildActivity(MainTabActivity.class).setup();
        // This user is the one being called; the call arrives as a push notice, not through the
        // app.
        String caller = callMe();
        Intent intent = tapCallNotice();
        // The receiver flag, under its extra name isReicver, and the caller's uid are what make
        // the screen answer instead of ring out.
        assertTrue(intent.getBooleanExtra("isReicver", false));
        assertEquals(caller, intent.getStringExtra("uid"));

        VoiceChatActivity call = Robolectric.buildActivity(VoiceChatActivity.class, intent).setup().get();
        // Opening the screen from the notice answers the call on the server without any tap.
        waitFor(() -> "talking".equals(server.calls().get(0).get("state")));
        waitFor(() -> call.getBinding().stopVoiceButton.getVisibility() == View.VISIBLE);
        assertEquals("挂断", call.getBinding().cancelChatButton.getText().toString());
        assertFalse(call.isFinishing());
        handOver(myUid);
        // After the packets are handed over the engine joins the call's room, which the server
        // names voice-call-1 in these tests.
        waitFor(() -> VoiceHandler.INSTANCE.getRoom() != null && "voice-call-1".equals(joinedRoom(VoiceHandler.INSTANCE.getRoom().getEngine())));
    }

    /** Jobs 36/37: the answered call joins its room on the engine, audio only; its mic control closes the room's mic, 扬声器 switches the phone's speaker, a gift sent while talking is paid and shown, and hanging up leaves the room and rates it with its room id. */
    @Test
    public void answeredVoiceCallJoinsItsRoomMutesSwitchesTheSpeakerSendsAGiftAndRatesWithItsRoom() throws Exception {
        LoginBean callee = signUp("13800007014");
        AppCompatActivity main = Robolectric.buildActivity(MainTabActivity.class).setup().get();
        VoiceChatActivity.Companion.startCall(main, false, callee.uid, "", "小雨", "2", "", 0, 0.0);
        // The caller's screen is built from the intent startCall leaves on the main screen.
        ActivityController<VoiceChatActivity> calling = Robolectric.buildActivity(VoiceChatActivity.class, SignInFlow.waitForStarted(VoiceChatActivity.class)).setup();
        VoiceChatActivity call = calling.get();
        // confirmCallV2 is the callee's acceptance; the packets handed over next move the caller's
        // screen into talking.
        post(callee.app_token, "confirmCallV2", "remoteUid=" + myUid + "&p1=3&callTraceId=" + server.calls().get(0).get("callTraceId"));
        handOver(myUid);
        // The second action button only appears once the call is talking, so it marks the moment
        // to continue.
        waitFor(() -> call.getBinding().secondActionLayout.getVisibility() == View.VISIBLE);
        RoomManager room = VoiceHandler.INSTANCE.getRoom();
        MMLiveEngine engine = room.getEngine();
        assertEquals("voice-call-1", joinedRoom(engine));
        // previewing false on the engine shows the room was joined without a video preview.
        assertFalse(ReflectionHelpers.<Boolean>getField(engine, "previewing"));

        assertEquals("闭麦", SignInFlow.word(call.getBinding().stopVoiceButton));
        // The shared last-click time is reset before each tap so the next tap isn't taken for a
        // repeat of the one before it.
        ReflectionHelpers.setStaticField(SingleClickUtil.class, "lastClickTime", 0L);
        SignInFlow.tap(call.getBinding().stopVoiceButton);
        waitFor(() -> "取消闭麦".equals(SignInFlow.word(call.getBinding().stopVoiceButton)));
        assertTrue(room.isLocalAudioMuted());

        AudioManager audio = (AudioManager) RuntimeEnvironment.getApplication().getSystemService(Context.AUDIO_SERVICE);
        ReflectionHelpers.setStaticField(SingleClickUtil.class, "lastClickTime", 0L);
        // The first tap on the speaker button switches the phone into communication mode; the
        // second turns the speaker on.
        SignInFlow.tap(call.getBinding().firstActionLayout);
        assertEquals(AudioManager.MODE_IN_COMMUNICATION, audio.getMode());
        ReflectionHelpers.setStaticField(SingleClickUtil.class, "lastClickTime", 0L);
        SignInFlow.tap(call.getBinding().firstActionLayout);
        assertTrue(audio.isSpeakerphoneOn());

        int balance = server.balance(myUid);
        assertEquals("礼物", SignInFlow.word(call.getBinding().extraActionText));
        SignInFlow.tap(call.getBinding().extraActionText);
        waitFor(() -> giftPanel(call) != null && ChatGiftPanelTest.withText(giftPanel(call), "玫瑰") != null);
        View panel = giftPanel(call);
        assertEquals("小雨", ((TextView) panel.findViewById(com.pelrotia.matchmaker.R.id.tv_gift_user_name)).getText().toString());
        // The gift's label is turned into its clickable parent before the tap; then send.
        SignInFlow.tap(ChatGiftPanelTest.clickable(ChatGiftPanelTest.withText(panel, "玫瑰")));
        SignInFlow.tap(panel.findViewById(com.pelrotia.matchmaker.R.id.tv_send));
        String pay = "本次消费你需要支付1爱心,确认支付吗？";
        // A rose costs 1, so the payment question names 1 and the balance then drops by exactly 1,
        // both on the server and in the panel's coin count.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ChatGiftPanelTest.withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), pay) != null);
        ReflectionHelpers.setStaticField(SingleClickUtil.class, "lastClickTime", 0L);
        SignInFlow.tap(ChatGiftPanelTest.clickable(ChatGiftPanelTest.withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定")));
        TextView gold = panel.findViewById(com.pelrotia.matchmaker.R.id.tv_gold_number);
        waitFor(() -> server.balance(myUid) == balance - 1 && gold.getText().toString().equals(String.valueOf(balance - 1)));
        // The gift message reaches the call screen only through the handed-over packets, which
        // then show it in the headline as one rose.
        handOver(myUid);
        View headline = call.findViewById(com.pelrotia.matchmaker.R.id.head_line_item);
        waitFor(() -> headline.isShown() && SignInFlow.word(headline).endsWith("1个玫瑰"));

        SignInFlow.tap(call.getBinding().cancelChatButton);
        SignInFlow.tap(((TextView) ShadowDialog.getLatestDialog().findViewById(com.pelrotia.matchmaker.ui.R.id.tv_btn_negtive)));
        // Destroying the screen after the hang-up is what leaves the room; joinedRoom then reads
        // no room params.
        calling.pause().stop().destroy();
        assertNull(joinedRoom(engine));
        Intent end = SignInFlow.waitForStarted(VoiceChatEndActivity.class);
        assertEquals("voice-call-1", end.getStringExtra("roomId"));
        FragmentActivity page = Robolectric.buildActivity(VoiceChatEndActivity.class, end).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        SignInFlow.tap(page.getSupportFragmentManager().getFragments().get(0).requireView().findViewById(com.pelrotia.matchmaker.R.id.ll_feedback_yes));
        // Tapping the positive rating sends ratingReport with the call's room id; takeRequest
        // waits up to 30 for it.
        assertEquals("voice-call-1", server.takeRequest("/ratingReport", 30).params.get("roomId"));
    }

    /**
     * Returns the gift panel from the gift dialog's own window, or null while no gift dialog has a
     * Dialog yet.
     */
    private static View giftPanel(FragmentActivity activity) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof GiftPanelDialogFragment && ((GiftPanelDialogFragment) fragment).getDialog() != null) {
                return ((GiftPanelDialogFragment) fragment).getDialog().getWindow().getDecorView().findViewById(com.pelrotia.matchmaker.R.id.gift_panel);
            }
        }
        return null;
    }

    /**
     * Reads the engine's private roomParams by reflection; null means the engine holds no room,
     * which is how leaving is checked.
     */
    private static String joinedRoom(MMLiveEngine engine) {
        MMLiveRoomParams params = ReflectionHelpers.getField(engine, "roomParams");
        return params == null ? null : params.roomId;
    }

    /**
     * Unlike handOverImPackets in the sweet room tests, it does not idle the main looper; callers
     * wait afterwards instead.
     */
    private void handOver(String uid) throws Exception {
        for (String packet : server.takeImPackets(uid)) {
            PhotonIMClient.getInstance().consumePacket(packet, System.currentTimeMillis());
        }
    }

    @Test
    public void hangingUpAnAnsweredVoiceCallOpensItsEndPage() throws Exception {
        callMe();
        // The screen opened from the call notice answers the call, as in the test above.
        VoiceChatActivity call = Robolectric.buildActivity(VoiceChatActivity.class, tapCallNotice()).setup().get();
        waitFor(() -> "talking".equals(server.calls().get(0).get("state")));
        SignInFlow.tap(call.getBinding().cancelChatButton);
        SignInFlow.tap(((TextView) ShadowDialog.getLatestDialog().findViewById(com.pelrotia.matchmaker.ui.R.id.tv_btn_negtive)));

        // Polls for up to 3000 rounds of 10 ms: each round idles the main looper and takes the
        // app's next started activity.
        Intent end = null;
        for (int i = 0; i < 3000 && end == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            end = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            Thread.sleep(10);
        }
        assertEquals(VoiceChatEndActivity.class.getName(), end.getComponent().getClassName());
        // The end page's data carries a gift total of 60, and the data is used as the failure
        // message so a mismatch shows it.
        assertTrue(end.getStringExtra("data"), end.getStringExtra("data").contains("\"callGiftTotal\":\"60\""));
        assertFalse(Robolectric.buildActivity(VoiceChatEndActivity.class, end).setup().get().isFinishing());
    }

    @Test
    public void incomingVoiceCallTheCallerEndedFirstClosesUnanswered() throws Exception {
        String caller = callMe();
        // The caller ends the call before this user opens the notice.
        post(callerToken, "refuseCall", "action=refuseCall&remoteUid=" + myUid);

        // Opening the notice now finds no call: the screen closes at once with a toast, and the
        // server records the caller as the one who ended it.
        VoiceChatActivity call = Robolectric.buildActivity(VoiceChatActivity.class, tapCallNotice()).setup().get();
        waitFor(call::isFinishing);
        assertEquals("通话不存在", ShadowToast.getTextOfLatestToast());
        assertEquals(caller, server.calls().get(0).get("endedBy"));
    }

    @Test
    public void answeredVoiceCallTalksIsFloatedAndRestoredAndEndsOnTheRatingPageThenACallBeyondTheBalanceIsRefused() throws Exception {
        LoginBean callee = signUp("13800007010");
        // The callee's price is changed before the call; the start intent then carries a price of
        // 100.
        post(callee.app_token, "updateCallPrice", "key=1&p0=0");
        AppCompatActivity chat = Robolectric.buildActivity(MainTabActivity.class).setup().get();
        VoiceChatActivity.Companion.startCall(chat, false, callee.uid, "", "小雨", "2", "", 0, 0.0);
        Intent intent = SignInFlow.waitForStarted(VoiceChatActivity.class);
        assertEquals(100, intent.getIntExtra("price", 0));
        ActivityController<VoiceChatActivity> calling = Robolectric.buildActivity(VoiceChatActivity.class, intent).setup();
        VoiceChatActivity call = calling.get();
        assertEquals("正在等待对方接受邀请...", call.getBinding().statusTextView.getText().toString());

        post(callee.app_token, "confirmCallV2", "remoteUid=" + myUid + "&p1=3&callTraceId=" + server.calls().get(0).get("callTraceId"));
        // The callee's first queued packet holds event 9043, as in the accepted match above.
        assertTrue(server.takeImPackets(callee.uid).get(0).contains("9043"));
        handOver(myUid);
        waitFor(() -> call.getBinding().secondActionLayout.getVisibility() == View.VISIBLE);
        // Once talking, the waiting text is cleared to an empty string.
        assertEquals("", call.getBinding().statusTextView.getText().toString());
        assertEquals("扬声器", SignInFlow.word(call.getBinding().firstActionLayout));
        ReflectionHelpers.setStaticField(SingleClickUtil.class, "lastClickTime", 0L);
        SignInFlow.tap(call.getBinding().firstActionLayout);
        // In this test a tap on the button labelled speaker sets the view model's muted value to
        // true.
        assertEquals(Boolean.TRUE, call.viewModel.getMuted().getValue());
        assertEquals("举报", SignInFlow.word(call.getBinding().thirdActionLayout));
        SignInFlow.tap(call.getBinding().thirdActionLayout);
        shadowOf(Looper.getMainLooper()).idle();
        Fragment report = call.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof ReportDialogFragment).findFirst().orElse(null);
        assertTrue(report != null && report.isAdded());
        ((DialogFragment) report).dismiss();
        ReflectionHelpers.setStaticField(SingleClickUtil.class, "lastClickTime", 0L);

        // Overlay permission is set so that collapsing the call can put up the floating view.
        ShadowSettings.setCanDrawOverlays(true);
        assertEquals("收起", SignInFlow.word(call.getBinding().secondActionLayout));
        // Collapsing finishes the call screen while the call itself goes on.
        SignInFlow.tap(call.getBinding().secondActionLayout);
        assertTrue(call.isFinishing());
        calling.pause().stop().destroy();
        View floating = VoiceCallFloatManager.getView();
        // A down and an up at the same point 50 ms apart act as a tap on the floating view, which
        // restarts the call screen.
        floating.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        floating.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, 10, 10, 0));
        Intent restore = SignInFlow.waitForStarted(VoiceChatActivity.class);
        // The restored screen is marked isRestore and reads the call's coin count, 100, back into
        // its view model.
        assertTrue(restore.getBooleanExtra("isRestore", false));
        ActivityController<VoiceChatActivity> restoring = Robolectric.buildActivity(VoiceChatActivity.class, restore).setup();
        VoiceChatActivity restored = restoring.get();
        waitFor(() -> Integer.valueOf(100).equals(restored.viewModel.getCoinCount().getValue()));

        SignInFlow.tap(restored.getBinding().cancelChatButton);
        SignInFlow.tap(((TextView) ShadowDialog.getLatestDialog().findViewById(com.pelrotia.matchmaker.ui.R.id.tv_btn_negtive)));
        FragmentActivity end = Robolectric.buildActivity(
                VoiceChatEndActivity.class,
                SignInFlow.waitForStarted(VoiceChatEndActivity.class)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        View rating = end.getSupportFragmentManager().getFragments().get(0).requireView();
        assertEquals("满意", SignInFlow.word(rating.findViewById(com.pelrotia.matchmaker.R.id.ll_feedback_yes)));
        assertEquals("关闭", SignInFlow.word(rating.findViewById(com.pelrotia.xinpei.R.id.iv_dialog_close)));
        assertEquals("不满意", SignInFlow.word(rating.findViewById(com.pelrotia.matchmaker.R.id.ll_feedback_no)));
        SignInFlow.tap(rating.findViewById(com.pelrotia.matchmaker.R.id.ll_feedback_no));
        // Choosing dissatisfied replaces the rating content with one fragment listing four
        // reasons, the first one checked by its text.
        waitFor(() -> end.getSupportFragmentManager().getFragments().size() == 1
                && ((ViewGroup) end.getSupportFragmentManager().getFragments().get(0).requireView()
                .findViewById(com.pelrotia.matchmaker.R.id.flexbox_feedback_item)).getChildCount() == 4);
        ViewGroup reasons = end.getSupportFragmentManager().getFragments().get(0).requireView()
                .findViewById(com.pelrotia.matchmaker.R.id.flexbox_feedback_item);
        assertEquals("听不清对方声音", ((TextView) reasons.getChildAt(0).findViewById(com.pelrotia.matchmaker.R.id.tv_feedback_name)).getText().toString());
        // After this call the server balance is 0, so the next call below cannot be paid for.
        assertEquals(0, server.balance(myUid));
        assertTrue(restored.isFinishing());
        restoring.pause().stop().destroy();

        LoginBean second = signUp("13800007011");
        VoiceChatActivity.Companion.startCall(chat, false, second.uid, "", "小云", "2", "", 0, 0.0);
        // The second call is refused before reaching the server: a recharge dialog names 60 as the
        // shortfall, and the server still holds only the first call.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof RechargeNewDialog);
        assertEquals("当前余额不足60爱心", ((TextView) ShadowDialog.getLatestDialog().findViewById(com.pelrotia.matchmaker.R.id.tv_recharge_new_title)).getText().toString());
        assertEquals(1, server.calls().size());
    }

    /** Job 43: a floated voice call stays on in its room, a second call is refused while it floats, and the float brings back the same call. */
    @Test
    public void floatedVoiceCallStaysOnRefusesASecondCallAndIsRestoredToTheSameCall() throws Exception {
        LoginBean callee = signUp("13800007010");
        AppCompatActivity main = Robolectric.buildActivity(MainTabActivity.class).setup().get();
        VoiceChatActivity.Companion.startCall(main, false, callee.uid, "", "小雨", "2", "", 0, 0.0);
        ActivityController<VoiceChatActivity> calling = Robolectric.buildActivity(VoiceChatActivity.class, SignInFlow.waitForStarted(VoiceChatActivity.class)).setup();
        VoiceChatActivity call = calling.get();
        String callTraceId = (String) server.calls().get(0).get("callTraceId");
        post(callee.app_token, "confirmCallV2", "remoteUid=" + myUid + "&p1=3&callTraceId=" + callTraceId);
        handOver(myUid);
        waitFor(() -> call.getBinding().secondActionLayout.getVisibility() == View.VISIBLE);
        // The room id is kept so the restored screen can be checked to be the same call.
        String room = call.viewModel.getRoomId();

        ShadowSettings.setCanDrawOverlays(true);
        SignInFlow.tap(call.getBinding().secondActionLayout);
        calling.pause().stop().destroy();
        // With the call collapsed and its screen destroyed, the app still counts itself as in a
        // call, and the server still has it talking.
        assertTrue(HiGameKit.isCalling);
        assertEquals("talking", server.calls().get(0).get("state"));

        LoginBean second = signUp("13800007011");
        VoiceChatActivity.Companion.startCall(main, false, second.uid, "", "小云", "2", "", 0, 0.0);
        // A second call while one is floated is refused locally with a toast, and the server
        // records no new call.
        assertEquals("您正在音视频房间，请退出后再发起通话", ShadowToast.getTextOfLatestToast());
        assertEquals(1, server.calls().size());

        View floating = VoiceCallFloatManager.getView();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("语音通话", SignInFlow.word(floating));
        // After idling, the floating view shows the voice-call label and has laid out its icon
        // with a non-zero width.
        assertTrue(floating.findViewById(com.pelrotia.matchmaker.R.id.svg_voicecall).getWidth() > 0);
        floating.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        floating.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, 10, 10, 0));
        VoiceChatActivity restored = Robolectric.buildActivity(VoiceChatActivity.class, SignInFlow.waitForStarted(VoiceChatActivity.class)).setup().get();
        assertEquals(room, restored.viewModel.getRoomId());
        SignInFlow.tap(restored.getBinding().cancelChatButton);
        SignInFlow.tap(((TextView) ShadowDialog.getLatestDialog().findViewById(com.pelrotia.matchmaker.ui.R.id.tv_btn_negtive)));
        waitFor(() -> "ended".equals(server.calls().get(0).get("state")));
        // The hang-up from the restored screen ends the original call, recorded as ended by this
        // user.
        assertEquals(myUid, server.calls().get(0).get("endedBy"));
    }

    /** A float the window refuses (its overlay permission taken back) leaves nothing of it listening to the call. */
    @Test
    public void aFloatTheWindowRefusesLeavesNothingListeningToTheCall() throws Exception {
        LoginBean callee = signUp("13800007010");
        AppCompatActivity main = Robolectric.buildActivity(MainTabActivity.class).setup().get();
        VoiceChatActivity.Companion.startCall(main, false, callee.uid, "", "小雨", "2", "", 0, 0.0);
        ActivityController<VoiceChatActivity> calling = Robolectric.buildActivity(VoiceChatActivity.class, SignInFlow.waitForStarted(VoiceChatActivity.class)).setup();
        VoiceChatActivity call = calling.get();
        post(callee.app_token, "confirmCallV2", "remoteUid=" + myUid + "&p1=3&callTraceId=" + server.calls().get(0).get("callTraceId"));
        handOver(myUid);
        waitFor(() -> call.getBinding().secondActionLayout.getVisibility() == View.VISIBLE);

        ShadowSettings.setCanDrawOverlays(true);
        Context app = RuntimeEnvironment.getApplication();
        // The real window manager is kept, and the app's window service is swapped for a proxy
        // that forwards every call except addView, which throws BadTokenException as the system
        // does when an overlay is not allowed.
        Object window = app.getSystemService(Context.WINDOW_SERVICE);
        ((ShadowContextImpl) Shadow.extract(((android.app.Application) app).getBaseContext())).setSystemService(Context.WINDOW_SERVICE,
                Proxy.newProxyInstance(WindowManager.class.getClassLoader(), new Class<?>[]{WindowManager.class}, (proxy, method, args) -> {
                    if ("addView".equals(method.getName())) {
                        throw new WindowManager.BadTokenException("permission denied for window type 2038");
                    }
                    return method.invoke(window, args);
                }));
        SignInFlow.tap(call.getBinding().secondActionLayout);
        calling.pause().stop().destroy();
        // After the refused float, no floating view is left and nothing on the EventBus still
        // listens for hang-up events.
        assertNull(VoiceCallFloatManager.getView());
        assertFalse(EventBus.getDefault().hasSubscriberForEvent(HangUpBean.class));
    }

    /**
     * Signs a new user up through the app's API with the server's SMS code, but does not save that
     * login, so setUp's user stays the app's user.
     */
    private LoginBean signUp(String phone) throws Exception {
        ApiHelper.getApiService().getVerfyCode(phone, "0", true).blockingFirst();
        return ApiHelper.getApiService().login(phone, server.smsCode(phone), "device-token", true).blockingFirst().getData();
    }

    /**
     * Signs up another user who calls this one through the server; the server then queues a push
     * notice for this user that tapCallNotice opens.
     */
    private String callMe() throws Exception {
        LoginBean caller = signUp("13800007006");
        callerToken = caller.app_token;
        post(callerToken, "sendCall", "action=sendCall&receiverId=" + myUid + "&p2=callVoice&p3=0");
        return caller.uid;
    }

    private Intent tapCallNotice() throws Exception {
        // The agreement flag is stored as given before the welcome screen is built from the
        // notice.
        SpUtil.putBoolean3(RuntimeEnvironment.getApplication(), "agree_dialog_key", true);
        // The first push queued for this user is taken as the notice's URI and opened through the
        // welcome screen as a VIEW intent.
        Uri notice = Uri.parse(server.takePushes(myUid).get(0));
        Robolectric.buildActivity(WelcomeActivity.class, new Intent(Intent.ACTION_VIEW, notice)).setup();
        // Polls for up to 3000 rounds of 10 ms, taking every started activity each round and
        // skipping all but the call screen; it fails if none appears.
        for (int i = 0; i < 3000; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Intent next;
            while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
                if (next.getComponent() != null && VoiceChatActivity.class.getName().equals(next.getComponent().getClassName())) {
                    return next;
                }
            }
            Thread.sleep(10);
        }
        throw new AssertionError("call screen not opened");
    }

    /**
     * Argument order here is token, path, form. It posts a URL-encoded form to the server's API
     * path with the token in a header.
     */
    private void post(String token, String path, String form) throws Exception {
        HttpURLConnection http = (HttpURLConnection) new URL(server.url() + "v1/api/" + path).openConnection();
        http.setDoOutput(true);
        http.setRequestProperty("token", token);
        http.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        http.getOutputStream().write(form.getBytes(StandardCharsets.UTF_8));
        // Reading the response to its end makes the request finish before the test goes on.
        try (InputStream in = http.getInputStream()) {
            while (in.read() >= 0) {
            }
        }
    }

    /** Job 39: the voice match's screen names her from her card, joins the call's room on the engine and leaves it at hang-up. */
    @Test
    public void voiceMatchCallScreenNamesTheOtherPersonJoinsItsRoomAndLeavesItAtHangUp() throws Exception {
        LoginBean callee = signUp("13800007019");
        // The callee's name is set on the server, so the match screen must get it from her card
        // rather than from the app's own user.
        post(callee.app_token, "updateProfile", "userName=" + java.net.URLEncoder.encode("阿兰", "UTF-8"));
        ActivityController<MatchVoiceChatActivity> matched = acceptedVoiceMatch(callee);
        MatchVoiceChatActivity call = matched.get();
        TextView name = call.findViewById(com.pelrotia.matchmaker.R.id.tv_name);
        waitFor(() -> "阿兰".contentEquals(name.getText()));
        RoomManager room = VoiceHandler.INSTANCE.getRoom();
        MMLiveEngine engine = room.getEngine();
        assertEquals("voice-call-1", joinedRoom(engine));
        ReflectionHelpers.setStaticField(SingleClickUtil.class, "lastClickTime", 0L);
        SignInFlow.tap(call.findViewById(com.pelrotia.matchmaker.R.id.mute));
        assertTrue(room.isLocalAudioMuted());
        AudioManager audio = (AudioManager) RuntimeEnvironment.getApplication().getSystemService(Context.AUDIO_SERVICE);
        ReflectionHelpers.setStaticField(SingleClickUtil.class, "lastClickTime", 0L);
        SignInFlow.tap(call.findViewById(com.pelrotia.matchmaker.R.id.hands_free));
        assertEquals(AudioManager.MODE_IN_COMMUNICATION, audio.getMode());
        ReflectionHelpers.setStaticField(SingleClickUtil.class, "lastClickTime", 0L);
        SignInFlow.tap(call.findViewById(com.pelrotia.matchmaker.R.id.tv_gift));
        waitFor(() -> giftPanel(call) != null);
        assertEquals("阿兰", ((TextView) giftPanel(call).findViewById(com.pelrotia.matchmaker.R.id.tv_gift_user_name)).getText().toString());

        // The balance is taken only after at least a second of talk, so the single charge of 60
        // can be checked as a difference.
        int balance = talkedASecond();
        ReflectionHelpers.setStaticField(SingleClickUtil.class, "lastClickTime", 0L);
        SignInFlow.tap(call.findViewById(com.pelrotia.matchmaker.R.id.disconnect));
        // In the match screen's hang-up prompt the positive button ends the call, the other way
        // round from the voice call screen.
        SignInFlow.tap(ShadowDialog.getLatestDialog().findViewById(com.pelrotia.matchmaker.R.id.tv_btn_positive));
        waitFor(call::isFinishing);
        Intent end = SignInFlow.waitForStarted(MatchVoiceFailActivity.class);
        matched.pause().stop().destroy();
        assertNull(joinedRoom(engine));
        assertEquals(myUid, server.calls().get(0).get("endedBy"));
        assertEndedBilledAndShown(balance, end);
        // The callee is sent an IM packet with event 1514 naming the call's room, telling her the
        // call ended.
        assertTrue(server.takeImPackets(callee.uid).stream().anyMatch(packet -> packet.contains("1514") && packet.contains("voice-call-1")));
    }

    /** Job 39: she hangs the voice match up first; his screen learns it from the room, and the call is ended, billed once and its length shown. */
    @Test
    public void voiceMatchTheOtherSideHangsUpEndsTheCallAndShowsItsLength() throws Exception {
        LoginBean callee = signUp("13800007020");
        ActivityController<MatchVoiceChatActivity> matched = acceptedVoiceMatch(callee);
        int balance = talkedASecond();
        // The callee leaves the room through the server; this screen learns of it only from the
        // handed-over packets.
        post(callee.app_token, "exitRoom", "roomId=voice-call-1&reason=0&callTraceId=call-1");
        handOver(myUid);
        Intent end = SignInFlow.waitForStarted(MatchVoiceFailActivity.class);
        assertTrue(matched.get().isFinishing());
        matched.pause().stop().destroy();
        assertEquals(callee.uid, server.calls().get(0).get("endedBy"));
        assertEndedBilledAndShown(balance, end);
    }

    /** Job 39, her side: a man's voice match rings her; she answers, hangs up after a while, and her end page shows what the call earned her. */
    @Test
    public void voiceMatchHerEndPageShowsWhatTheCallEarnedHer() throws Exception {
        LoginBean me = signUp("13800007004");
        // This user is made a woman on the server and in the saved login, and is approved, so the
        // man's call rings her and pays her.
        post(me.app_token, "updateProfile", "sex=2");
        me.user.userProfile.sex = "2";
        HiGameKit.saveLoginData(me);
        com.pelrotia.matchmaker.hongniang.activity.VideoJobsTest.approve(server, me);
        LoginBean him = signUp("13800007021");
        Robolectric.buildActivity(MainTabActivity.class).setup();
        SignInFlow.waitForIm();
        post(him.app_token, "sendCall", "action=sendCall&receiverId=" + myUid + "&p2=callVoice&p3=0");
        String callTraceId = (String) server.calls().get(0).get("callTraceId");
        // The ring is fed by hand as event 9041 with the callTraceId and an answer time of 60.
        JSONObject rings = new JSONObject().put("_", "event").put("eventid", 9041).put("callTraceId", callTraceId).put("answerTime", 60);
        PhotonIMClient.getInstance().consumePacket(new JSONObject().put("id", "ev-3").put("from", him.uid)
                .put("to", myUid).put("chatType", 1).put("content", rings.toString()).toString(), System.currentTimeMillis());
        ActivityController<ReciverMatchingActivity> ringing = Robolectric.buildActivity(ReciverMatchingActivity.class,
                SignInFlow.waitForStarted(ReciverMatchingActivity.class)).setup();
        // The ringing screen states what answering earns per minute before she picks up.
        waitFor(() -> "接听收益：6.0元/分钟".equals(((TextView) ReflectionHelpers.getField(ringing.get().getBinding(), "thirdText")).getText().toString()));
        SignInFlow.tap((View) ReflectionHelpers.getField(ringing.get().getBinding(), "rightAction")); // 立即接听
        // Her tap on answer shows up on the server as acceptedAt; the man's second confirmation
        // then brings her to the match screen.
        waitFor(() -> server.calls().get(0).containsKey("acceptedAt"));
        post(him.app_token, "twiceConfirmCall", "action=twiceConfirmCall&callType=1&remoteUid=" + myUid + "&callTraceId=" + callTraceId);
        handOver(myUid);
        ActivityController<MatchVoiceChatActivity> matched = Robolectric.buildActivity(MatchVoiceChatActivity.class,
                SignInFlow.waitForStarted(MatchVoiceChatActivity.class)).setup();
        ringing.pause().stop().destroy();
        talkedASecond();
        ReflectionHelpers.setStaticField(SingleClickUtil.class, "lastClickTime", 0L);
        SignInFlow.tap(matched.get().findViewById(com.pelrotia.matchmaker.R.id.disconnect));
        SignInFlow.tap(ShadowDialog.getLatestDialog().findViewById(com.pelrotia.matchmaker.R.id.tv_btn_positive));
        Intent end = SignInFlow.waitForStarted(MatchVoiceFailActivity.class);
        matched.pause().stop().destroy();
        Map<?, ?> summary = (Map<?, ?>) server.calls().get(0).get("summary");
        assertEquals(him.uid, server.calls().get(0).get("from"));
        MatchVoiceFailActivity page = Robolectric.buildActivity(MatchVoiceFailActivity.class, end).setup().get();
        assertEquals(View.VISIBLE, page.findViewById(com.pelrotia.matchmaker.R.id.income_data_detail).getVisibility());
        // Her income line is built from the server's call summary: the points value, then the
        // money value in brackets, both as doubles.
        assertEquals(((Number) summary.get("callMoneyIntegral")).doubleValue() + "积分(" + ((Number) summary.get("callMoney")).doubleValue() + "元)",
                ((TextView) page.findViewById(com.pelrotia.matchmaker.R.id.base_income_data)).getText().toString());
        assertEndPageControlsWork(page, end);
    }

    /** From the 语音速配 list to the call screen of her accepted voice match. */
    private ActivityController<MatchVoiceChatActivity> acceptedVoiceMatch(LoginBean callee) throws Exception {
        // The same list-to-call path as the accepted match test, with its own hand-built
        // acceptance event id.
        Robolectric.buildActivity(MainTabActivity.class).setup();
        VoiceMatchListActivity list = Robolectric.buildActivity(VoiceMatchListActivity.class).setup().get();
        RecyclerView rows = list.findViewById(com.pelrotia.matchmaker.R.id.rv_list_voice_match);
        waitFor(() -> rowOf(rows, callee.uid) != null);
        SignInFlow.tap(rowOf(rows, callee.uid).findViewById(com.pelrotia.matchmaker.R.id.tv_voice_call));
        waitFor(() -> matchingDialog(list) != null);
        String callTraceId = (String) server.calls().get(0).get("callTraceId");
        post(callee.app_token, "confirmCall", "action=confirmCall&callType=1&remoteUid=" + myUid + "&callTraceId=" + callTraceId);
        JSONObject accepted = new JSONObject().put("_", "event").put("eventid", 9037).put("callTraceId", callTraceId);
        PhotonIMClient.getInstance().consumePacket(new JSONObject().put("id", "ev-2").put("from", callee.uid)
                .put("to", myUid).put("chatType", 1).put("content", accepted.toString()).toString(), System.currentTimeMillis());
        waitFor(() -> "talking".equals(server.calls().get(0).get("state")));
        handOver(myUid);
        return Robolectric.buildActivity(MatchVoiceChatActivity.class, SignInFlow.waitForStarted(MatchVoiceChatActivity.class)).setup();
    }

    /** Waits until the call has talked a second on the server's clock, and gives the man's balance then. */
    private int talkedASecond() throws Exception {
        // talkStart is on the server's clock and compared with the test's own, so this waits until
        // at least 1000 ms of talk have passed.
        long talkStart = (Long) server.calls().get(0).get("talkStart");
        waitFor(() -> System.currentTimeMillis() - talkStart >= 1000);
        return server.balance(myUid);
    }

    private void assertEndedBilledAndShown(int balance, Intent end) throws Exception {
        Map<String, Object> ended = server.calls().get(0);
        assertEquals("ended", ended.get("state"));
        // A call of one second or more costs 60, the price per minute, charged once.
        assertEquals(balance - 60, server.balance(myUid));
        // The call time shown on the end page comes from the server summary's seconds, formatted
        // as hours, minutes and seconds.
        int seconds = ((Number) ((Map<?, ?>) ended.get("summary")).get("callTime")).intValue();
        assertTrue(seconds >= 1);
        MatchVoiceFailActivity page = Robolectric.buildActivity(MatchVoiceFailActivity.class, end).setup().get();
        assertEquals("通话结束" + FormatUtils.formatHmsFromSeconds(seconds),
                ((TextView) page.findViewById(com.pelrotia.matchmaker.R.id.connect_call_time)).getText().toString());
        // The man's end page hides the income section.
        assertEquals(View.GONE, page.findViewById(com.pelrotia.matchmaker.R.id.income_data_detail).getVisibility());
        // With the balance now short of the next call's 60, continuing opens the recharge dialog
        // and starts nothing, and the page stays open.
        SignInFlow.tap(page.findViewById(com.pelrotia.matchmaker.R.id.continue_match));
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof RechargeNewDialog && ShadowDialog.getLatestDialog().isShowing());
        assertEquals("当前余额不足60爱心", ((TextView) ShadowDialog.getLatestDialog().findViewById(com.pelrotia.matchmaker.R.id.tv_recharge_new_title)).getText().toString());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity());
        assertFalse(page.isFinishing());
        ShadowDialog.getLatestDialog().dismiss();
        // A recharge of product p60, paid only for this request, gives enough for the next match,
        // which assertEndPageControlsWork then starts.
        server.setPaid(true);
        ApiHelper.getRechargeService().majiaDoRecharge("p60", 2, 1, 1, 1, "", "").blockingFirst();
        server.setPaid(false);
        assertEndPageControlsWork(page, end);
    }

    /** The end page's 举报 opens the report of the call's room, 继续语音速配 asks for the next match and opens its waiting screen, whose back control opens the quit question (继续等待 keeps waiting, 放弃 cancels the match and closes it), and 关闭 leaves the page; the waiting count is on the screen. */
    private void assertEndPageControlsWork(MatchVoiceFailActivity page, Intent end) throws Exception {
        SignInFlow.tap(page.findViewById(com.pelrotia.matchmaker.R.id.tv_report));
        TextView count = page.findViewById(com.pelrotia.matchmaker.R.id.match_num);
        assertTrue(count.getText().toString().endsWith("名异性正在等待与你速配通话"));
        // The waiting count must be laid out and actually on screen, not only hold the text.
        assertTrue(count.isShown() && count.getHeight() > 0 && count.getGlobalVisibleRect(new Rect()));
        shadowOf(Looper.getMainLooper()).idle();
        Fragment report = page.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof ReportDialogFragment).findFirst().orElse(null);
        assertTrue(report != null && report.isAdded());
        // The report sheet is given the end page's room id as its argument.
        assertEquals(end.getStringExtra("roomId"), report.getArguments().getString("roomId"));
        ((DialogFragment) report).dismiss();
        TextView next = page.findViewById(com.pelrotia.matchmaker.R.id.continue_match);
        assertEquals("继续语音速配", next.getText().toString());
        SignInFlow.tap(next);
        // Continuing asks the server for a new match with type "1", waiting up to 30 for that
        // request.
        assertEquals("1", server.takeRequest("/startEnterRoom", 30).params.get("type"));
        ActivityController<MatchingActivity> waiting = Robolectric.buildActivity(MatchingActivity.class, SignInFlow.waitForStarted(MatchingActivity.class)).setup();
        assertTrue(page.isFinishing());
        // The back control is reached through the binding's generated field by reflection.
        View back = ReflectionHelpers.getField(waiting.get().getBinding(), "mboundView1");
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(back.isShown() && back.getWidth() > 0 && back.getHeight() > 0);
        Dialog before = ShadowDialog.getLatestDialog();
        SignInFlow.tap(back);
        // The quit question has to be a new dialog, not the one showing before the tap.
        assertTrue(ShadowDialog.getLatestDialog() != before && ShadowDialog.getLatestDialog().isShowing());
        SignInFlow.tap(ChatGiftPanelTest.withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "继续等待"));
        // A wait of just 1 for cancleMatching is enough to show that choosing to keep waiting sent
        // no cancel.
        assertNull(server.takeRequest("/cancleMatching", 1));
        assertFalse(waiting.get().isFinishing());
        SignInFlow.tap(back);
        SignInFlow.tap(ChatGiftPanelTest.withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "放弃"));
        assertNotNull(server.takeRequest("/cancleMatching", 30));
        assertTrue(waiting.get().isFinishing());
        waiting.pause().stop().destroy();
        // The first end page finished when the match was continued, so a fresh one is built from
        // the same intent to check its close button.
        MatchVoiceFailActivity again = Robolectric.buildActivity(MatchVoiceFailActivity.class, end).setup().get();
        View close = again.findViewById(com.pelrotia.matchmaker.R.id.iv_close);
        assertEquals("关闭", SignInFlow.word(close));
        SignInFlow.tap(close);
        assertTrue(again.isFinishing());
    }
}
