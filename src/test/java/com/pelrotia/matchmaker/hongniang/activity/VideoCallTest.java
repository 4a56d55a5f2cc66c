/*
 * Robolectric tests that drive the video-call screens against the in-process AppServer supplied by
 * AppRule. Each test signs a user in, places a call with VideoCallActivity.startCall or receives
 * one through startCallTrace, builds the started activity from its intent, and taps views with
 * SignInFlow.tap. Results are checked in three places: the server's call records (state, from, to,
 * endedBy), the room engine's private fields read by reflection, and the end pages. Other users
 * act only through server endpoints, using their own tokens. IM packets the server queues for a
 * uid reach the client only when handOver feeds them to PhotonIMClient and idles the main looper.
 */
package com.pelrotia.matchmaker.hongniang.activity;

import org.robolectric.util.ReflectionHelpers;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.pelrotia.matchmaker.hongniang.activity.SignInFlow.waitFor;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.pelrotia.matchmaker.R;
import com.pelrotia.matchmaker.bean.LoginBean;
import com.cosmos.photon.im.PhotonIMClient;
import com.pelrotia.matchmaker.hongniang.AppConstants;
import com.pelrotia.matchmaker.hongniang.HiGameKit;
import com.pelrotia.matchmaker.hongniang.VideoCallEndActivity;
import com.pelrotia.matchmaker.hongniang.VideoMatchEndActivity;
import com.pelrotia.matchmaker.hongniang.activity.reciverman.ReceiveVideoActivity;
import com.pelrotia.matchmaker.hongniang.dialogfragment.CallFeedBackFragment;
import com.pelrotia.matchmaker.hongniang.dialogfragment.CallFeedBackTwoFragment;
import com.pelrotia.matchmaker.hongniang.dialogfragment.RechargeNewDialog;
import com.pelrotia.matchmaker.hongniang.dialogfragment.di.AnchorToolNewPopupWindow;
import com.pelrotia.matchmaker.hongniang.dialogfragment.di.beauty.BeautyEffectStore;
import com.pelrotia.matchmaker.hongniang.fragment.latelycall.LatelyCallFragment;
import com.pelrotia.matchmaker.hongniang.view.floatview.VideoCallFloatManager;
import com.pelrotia.matchmaker.hongniang.singleton.VChatRoomHandlerInstance;
import com.pelrotia.matchmaker.net.ApiHelper;
import com.talvetra.baseroom.RoomManager;
import com.talvetra.momomediaext.utils.MMLiveRoomParams;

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
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import appserver.AppServer;

/**
 * The Robolectric runner supplies the Android framework inside the JVM, and shadowOf reaches the
 * shadows used here to read started intents, toasts, dialogs and permissions.
 */
@RunWith(RobolectricTestRunner.class)
public class VideoCallTest {

    /**
     * AppRule supplies the server through server(); every test reads it in setUp before doing
     * anything else.
     */
    @Rule
    public final AppRule app = new AppRule();

    /**
     * Every call(), balance(), smsCode() and takeImPackets() assertion reads this one server
     * instance.
     */
    private AppServer server;

    /**
     * The uid of the account setUp signs in. It is compared with a record's "from" and "endedBy"
     * and is the target of incomingCall. Tests that use answeredCall or signInAs sign in as other
     * accounts afterwards.
     */
    private String myUid;


    /**
     * Signs a fresh account in against the server and stores its login for the app's own requests.
     * It also grants the camera and microphone so call screens open without asking; the camera
     * test revokes that grant.
     */
    @Before
    public void setUp() throws Exception {
        server = app.server();
        String phone = "13800007003";
        // blockingFirst waits for the Rx call's first item, so the server has issued a code for
        // this phone before smsCode reads it.
        ApiHelper.getApiService().getVerfyCode(phone, "0", true).blockingFirst();
        // The code is read back from the server only after the request above, so these two calls
        // must keep this order.
        LoginBean login = ApiHelper.getApiService().login(phone, server.smsCode(phone), "device-token", true).blockingFirst().getData();
        // Saving the login makes the app's later API calls and call screens act as this user.
        HiGameKit.saveLoginData(login);
        myUid = login.uid;
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
    }

    @Test
    public void videoCallReachesServerAndHangingUpEndsIt() throws Exception {
        // A bare FragmentActivity is enough to start the call from; its shadow records the intent
        // startCall fires.
        FragmentActivity chat = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // 2000001 is a uid the server accepts, unlike 2999999 in the refusal test.
        VideoCallActivity.startCall(chat, "2000001", 0, "chat");
        // getNextStartedActivity only pops the recorded intent; Robolectric does not create the
        // activity, so the test builds it from that intent next.
        Intent intent = shadowOf(chat).getNextStartedActivity();
        assertEquals(VideoCallActivity.class.getName(), intent.getComponent().getClassName());
        VideoCallActivity call = Robolectric.buildActivity(VideoCallActivity.class, intent).setup().get();

        // Matching callTraceId against AppConstants.videoCallTraceId ties the server record to the
        // trace id the client holds for this call.
        waitFor(() -> server.calls().size() == 1 && server.calls().get(0).get("callTraceId").equals(AppConstants.videoCallTraceId));
        Map<String, Object> placed = server.calls().get(0);
        assertEquals(myUid, placed.get("from"));
        assertEquals("2000001", placed.get("to"));
        assertEquals("callVideo", placed.get("type"));
        // The answer button stays hidden on an outgoing call; incoming calls show it.
        assertEquals(View.GONE, call.findViewById(R.id.tv_answer).getVisibility());

        SignInFlow.tap(call.findViewById(R.id.tv_hang_up));
        waitFor(call::isFinishing);
        // Hanging up marks the record ended and names the caller as the party who ended it.
        assertEquals("ended", server.calls().get(0).get("state"));
        assertEquals(myUid, server.calls().get(0).get("endedBy"));
    }

    /** Job 34: a call the server refuses (here to a user it doesn't know) shows its word and closes the call screen. */
    @Test
    public void videoCallRefusedByTheServerClosesTheCallScreen() throws Exception {
        FragmentActivity chat = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        VideoCallActivity.startCall(chat, "2999999", 0, "chat");
        VideoCallActivity call = Robolectric.buildActivity(VideoCallActivity.class, shadowOf(chat).getNextStartedActivity()).setup().get();
        // The refusal finishes the screen without any tap.
        waitFor(call::isFinishing);
        assertEquals("用户不存在", ShadowToast.getTextOfLatestToast());
        // A refused call leaves no record on the server.
        assertTrue(server.calls().isEmpty());
    }

    /** Job 34: a call refused for too little balance offers the recharge over the call screen, which closes when the offer is closed. */
    @Test
    public void videoCallWithTooLittleBalanceClosesWithItsRechargeOffer() throws Exception {
        ActivityController<VideoCallActivity> first = answeredCall();
        // Her uid is taken from the first call's record so the second call goes to the same user.
        String her = String.valueOf(server.calls().get(0).get("to"));
        SignInFlow.tap(first.get().findViewById(R.id.tv_hang_up));
        waitFor(first.get()::isFinishing);
        // The first screen goes through the rest of its lifecycle before the second call opens.
        first.pause().stop().destroy();
        // After the first answered call the caller's balance is 40, below the 60 named in the
        // recharge title asserted below, so the second call is refused.
        assertEquals(40, server.balance(String.valueOf(server.calls().get(0).get("from"))));

        FragmentActivity chat = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        VideoCallActivity.startCall(chat, her, 0, "chat");
        // The started intent is taken with waitForStarted rather than from the chat activity's
        // shadow.
        VideoCallActivity call = Robolectric.buildActivity(VideoCallActivity.class, SignInFlow.waitForStarted(VideoCallActivity.class)).setup().get();
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof RechargeNewDialog && ShadowDialog.getLatestDialog().isShowing());
        assertEquals("当前余额不足60爱心", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_recharge_new_title)).getText().toString());
        // While the recharge offer shows, the call screen stays open underneath it.
        assertFalse(call.isFinishing());
        SignInFlow.tap(ShadowDialog.getLatestDialog().findViewById(R.id.iv_recharge_new_close));
        // Closing the offer is what finishes the call screen.
        waitFor(call::isFinishing);
        // The refused second call adds no record, so only the first call remains.
        assertEquals(1, server.calls().size());
    }

    @Test
    public void placedCallPreviewsOnTheEngineAndHangingUpLeavesIt() throws Exception {
        FragmentActivity chat = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        VideoCallActivity.startCall(chat, "2000001", 0, "chat");
        ActivityController<VideoCallActivity> controller = Robolectric.buildActivity(VideoCallActivity.class, shadowOf(chat).getNextStartedActivity()).setup();
        VideoCallActivity call = controller.get();
        // The room handler is a singleton; its RoomManager holds a private engine whose fields
        // describe preview and room state.
        RoomManager room = VChatRoomHandlerInstance.getInstance().getRoomView();
        Object engine = ReflectionHelpers.getField(room, "engine");
        ViewGroup small = call.findViewById(R.id.fl_video_small);
        // The local preview surface is the first child of the small video frame.
        assertSame(small.getChildAt(0), ReflectionHelpers.getField(engine, "surfaceView"));
        assertTrue(ReflectionHelpers.<Boolean>getField(engine, "previewing"));
        // No room params exist until the callee confirms; answeredCall sets them up.
        assertNull(ReflectionHelpers.getField(engine, "roomParams"));

        SignInFlow.tap(call.findViewById(R.id.tv_hang_up));
        waitFor(call::isFinishing);
        // The controller is destroyed after finishing so that release happens before the engine is
        // inspected.
        controller.pause().stop().destroy();
        assertNull(ReflectionHelpers.getField(engine, "roomParams"));
        assertFalse(ReflectionHelpers.<Boolean>getField(engine, "previewing"));
        // After hang-up and destroy, the engine has left the room, stopped previewing and been
        // released.
        assertTrue(ReflectionHelpers.<Boolean>getField(engine, "released"));
    }

    @Test
    public void incomingVideoCallRefusedEndsItOnServer() throws Exception {
        VideoCallActivity call = incomingCall();
        // An incoming call shows the answer button.
        assertEquals(View.VISIBLE, call.findViewById(R.id.tv_answer).getVisibility());

        SignInFlow.tap(call.findViewById(R.id.tv_hang_up));
        waitFor(call::isFinishing);
        // Refusing ends the one record incomingCall created, with the callee as endedBy.
        assertEquals(1, server.calls().size());
        assertEquals("ended", server.calls().get(0).get("state"));
        assertEquals(myUid, server.calls().get(0).get("endedBy"));
    }

    @Test
    public void refusingTheCameraAfterTheAskClosesTheCallScreen() throws Exception {
        // Revokes the camera grant made in setUp, so the screen has to ask.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.CAMERA);
        FragmentActivity chat = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        VideoCallActivity.startCall(chat, "2000001", 0, "chat");
        VideoCallActivity call = Robolectric.buildActivity(VideoCallActivity.class, shadowOf(chat).getNextStartedActivity()).setup().get();
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        // Tapping the prompt's positive button while the camera stays denied finishes the call
        // screen.
        SignInFlow.tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_btn_positive));
        waitFor(call::isFinishing);
    }

    @Test
    public void incomingVideoCallAcceptedConnectsOnServer() throws Exception {
        VideoCallActivity call = incomingCall();
        // The close row shows only before the call is answered.
        assertEquals(View.VISIBLE, call.findViewById(R.id.ll_close).getVisibility());

        SignInFlow.tap(call.findViewById(R.id.tv_answer));
        // Answering moves the server record to "talking"; the screen then hides the close row and
        // the answer button but stays open.
        waitFor(() -> "talking".equals(server.calls().get(0).get("state")));
        waitFor(() -> call.findViewById(R.id.ll_close).getVisibility() == View.GONE);
        assertEquals(View.GONE, call.findViewById(R.id.tv_answer).getVisibility());
        assertFalse(call.isFinishing());
    }

    @Test
    public void incomingVideoCallAcceptedWithTheServerGoneEndsIt() throws Exception {
        VideoCallActivity call = incomingCall();
        // With the server stopped, the answer request fails, and the screen finishes rather than
        // staying on a call that cannot connect.
        server.shutdown();
        SignInFlow.tap(call.findViewById(R.id.tv_answer));
        waitFor(call::isFinishing);
    }

    @Test
    public void hangingUpAnAnsweredVideoCallOpensItsEndPageWithTheEarnings() throws Exception {
        VideoCallActivity call = incomingCall();
        SignInFlow.tap(call.findViewById(R.id.tv_answer));
        waitFor(() -> "talking".equals(server.calls().get(0).get("state")));

        SignInFlow.tap(call.findViewById(R.id.tv_hang_up));
        waitFor(call::isFinishing);
        // After hang-up the call screen starts the end page, which is built here from that intent.
        Intent end = shadowOf(call).getNextStartedActivity();
        assertEquals(com.pelrotia.matchmaker.hongniang.VideoCallEndActivity.class.getName(), end.getComponent().getClassName());
        android.app.Activity page = Robolectric.buildActivity(com.pelrotia.matchmaker.hongniang.VideoCallEndActivity.class, end).setup().get();
        assertFalse(page.isFinishing());
        // tv_time comes from the com.pelrotia.xinpei R class rather than the app's own R.
        assertEquals("00:00", ((android.widget.TextView) page.findViewById(com.pelrotia.xinpei.R.id.tv_time)).getText().toString());
        assertEquals("60.000积分（6.000元）", ((android.widget.TextView) page.findViewById(R.id.tv_call_comming)).getText().toString());
    }

    /** Job 34/37: a man calls a woman from the main tab, her client confirms, and the answer reaches his screen over IM. */
    @Test
    public void answeredVideoCallTalksInItsRoomAndEndsOnThePayersRatingPage() throws Exception {
        VideoCallActivity call = answeredCall().get();
        // The engine has joined the room the callee's confirmation named; joinedRoom reads it from
        // the engine's room params.
        assertEquals("room-call-1", joinedRoom());

        SignInFlow.tap(call.findViewById(R.id.tv_hang_up));
        waitFor(call::isFinishing);
        Intent end = shadowOf(call).getNextStartedActivity();
        // The caller is the payer, so the end page shows the send-money row and opens with the
        // two-option rating.
        assertTrue(end.getBooleanExtra("isPayer", false));
        VideoCallEndActivity page = Robolectric.buildActivity(VideoCallEndActivity.class, end).setup().get();
        assertEquals(View.VISIBLE, page.findViewById(R.id.ll_send_money).getVisibility());
        assertTrue(page.getSupportFragmentManager().getFragments().get(0) instanceof CallFeedBackTwoFragment);

        Fragment rating = page.getSupportFragmentManager().getFragments().get(0);
        // Answering "no" on the rating opens the feedback form; backing out of it shows a new
        // rating fragment.
        SignInFlow.tap(rating.requireView().findViewById(R.id.ll_feedback_no));
        waitFor(() -> shown(page, CallFeedBackFragment.class, rating) != null);
        SignInFlow.tap(shown(page, CallFeedBackFragment.class, rating).requireView().findViewById(R.id.iv_dialog_back));
        waitFor(() -> shown(page, CallFeedBackTwoFragment.class, rating) != null);
        // The name shown is 7011 because client() registers the callee as the last four digits of
        // 13800007011.
        assertEquals("请问您跟“7011”的视频通话满意吗？",
                SignInFlow.word(shown(page, CallFeedBackTwoFragment.class, rating).requireView().findViewById(R.id.tv_select_notice)));
    }

    /**
     * Returns the first attached fragment of the given type whose view exists, skipping `not`.
     * Skipping `not` lets the waits above tell a newly shown fragment from the one that was
     * tapped. Returns null when none matches.
     */
    private static Fragment shown(FragmentActivity page, Class<? extends Fragment> type, Fragment not) {
        return page.getSupportFragmentManager().getFragments().stream()
                .filter(f -> type.isInstance(f) && f != not && f.getView() != null).findFirst().orElse(null);
    }

    /** Job 43: the answered call floats, keeps its room on the server and the engine, and is restored from the float. */
    @Test
    public void answeredVideoCallFloatsAndIsRestoredInItsRoom() throws Exception {
        ActivityController<VideoCallActivity> controller = answeredCall();
        // Floating requires the overlay permission, which the shadow settings grant here.
        ShadowSettings.setCanDrawOverlays(true);
        SignInFlow.tap(controller.get().findViewById(R.id.ll_suspend));
        assertTrue(VideoCallFloatManager.isShowing());
        // Destroying the screen leaves the call talking on the server and the engine still in the
        // room.
        controller.pause().stop().destroy();
        assertEquals("talking", server.calls().get(0).get("state"));
        assertEquals("room-call-1", joinedRoom());

        // Runs main-looper tasks due within one second before the float is tapped.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        SignInFlow.tap(VideoCallFloatManager.getView().getIvBack());
        // Tapping the float's back view starts the call screen again.
        VideoCallActivity restored = Robolectric.buildActivity(VideoCallActivity.class, SignInFlow.waitForStarted(VideoCallActivity.class)).setup().get();
        assertFalse(VideoCallFloatManager.isShowing());
        Object engine = ReflectionHelpers.getField(VChatRoomHandlerInstance.getInstance().getRoomView(), "engine");
        // The restored screen gets the same preview surface the engine kept, placed in its small
        // video frame.
        assertSame(ReflectionHelpers.getField(engine, "surfaceView"), ((ViewGroup) restored.findViewById(R.id.fl_video_small)).getChildAt(0));
        assertEquals(View.VISIBLE, restored.findViewById(R.id.ll_suspend).getVisibility());
    }

    /** Job 43: the float restored to its call stops polling the room, so the gone float cannot end the call. */
    @Test
    public void restoredFloatStopsPollingTheRoom() throws Exception {
        ActivityController<VideoCallActivity> controller = answeredCall();
        ShadowSettings.setCanDrawOverlays(true);
        SignInFlow.tap(controller.get().findViewById(R.id.ll_suspend));
        controller.pause().stop().destroy();
        // The float view is kept before restoring, because the field checked below belongs to this
        // instance.
        View floating = VideoCallFloatManager.getView();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        SignInFlow.tap(VideoCallFloatManager.getView().getIvBack());
        // Runs the tasks posted by the tap so the float's teardown has happened before the check.
        shadowOf(Looper.getMainLooper()).idle();
        // The float's polling timer is disposed after the restore.
        assertTrue(((io.reactivex.disposables.Disposable) ReflectionHelpers.getField(floating, "timerDisposable")).isDisposed());
    }

    /** Job 40: her accepting his invitation confirms his call, which joins her to its room once he confirms again. */
    @Test
    public void acceptedInvitationBecomesTheCallersCallAndEndsOnTheEarnersSummary() throws Exception {
        // Sex 1 for the caller and 2 for the signed-in callee make this a man calling a woman.
        LoginBean him = client("13800007012", "1");
        LoginBean me = signInAs("13800007013", "小芸", "2");
        // The main tab signs the IM client in, so the packets handOver delivers can be consumed.
        startMain();
        // He places the call through the server with his own token, using the same form
        // incomingCall sends.
        RoomSeatApplyTest.post(server, "sendCallV2", him.app_token, "targetUid=" + me.uid + "&p1=callVideo&p2=4&p3=2");
        handOver(me.uid);
        // The delivered invitation opens ReceiveVideoActivity; iconThird is the control that
        // accepts it.
        ReceiveVideoActivity invitation = Robolectric.buildActivity(ReceiveVideoActivity.class, SignInFlow.waitForStarted(ReceiveVideoActivity.class)).setup().get();
        SignInFlow.tap(invitation.getBinding().iconThird);
        VideoCallActivity call = Robolectric.buildActivity(VideoCallActivity.class, SignInFlow.waitForStarted(VideoCallActivity.class)).setup().get();
        waitFor(() -> "talking".equals(server.calls().get(0).get("state")));
        // Accepting reuses his call record rather than adding a second one.
        assertEquals(1, server.calls().size());
        // The packet queued for him is JSON whose "content" is itself a JSON string, so it is
        // parsed twice to reach eventid.
        String confirmed = new JSONObject(server.takeImPackets(him.uid).get(0)).getString("content");
        assertEquals(9030, new JSONObject(confirmed).getInt("eventid"));

        // His second confirmation for trace call-1 is delivered to her, and only then does her
        // engine join the call's room.
        RoomSeatApplyTest.post(server, "twiceConfirmCallV2", him.app_token, "remoteUid=" + me.uid + "&p1=3&callTraceId=call-1");
        handOver(me.uid);
        waitFor(() -> "room-call-1".equals(joinedRoom()));
        SignInFlow.tap(call.findViewById(R.id.tv_hang_up));
        waitFor(call::isFinishing);
        Intent end = shadowOf(call).getNextStartedActivity();
        // She is not the payer, so her end page is VideoMatchEndActivity with the earnings row.
        assertFalse(end.getBooleanExtra("isPayer", true));
        VideoMatchEndActivity page = Robolectric.buildActivity(VideoMatchEndActivity.class, end).setup().get();
        assertEquals(View.VISIBLE, page.findViewById(R.id.ll_get_money).getVisibility());
    }

    /** Jobs 35/83: a beauty item chosen and adjusted in the call's preview is saved and put on the next call's engine. */
    @Test
    public void beautyChosenInThePreviewIsSavedAndAppliedInTheNextCall() throws Exception {
        // Signs in as a woman; this account then places the call from the preview screen.
        signInAs("13800007014", "小芸", "2");
        BeforVideoRoomActiviy.start(startMain(), 0, null, "2000002", "1", false, "chat", 0);
        BeforVideoRoomActiviy preview = Robolectric.buildActivity(BeforVideoRoomActiviy.class, SignInFlow.waitForStarted(BeforVideoRoomActiviy.class)).setup().get();
        waitFor(() -> ReflectionHelpers.getField(preview, "beautyResponse") != null); // its saved effect (none yet) is put on the store first
        SignInFlow.tap(preview.findViewById(R.id.lin_beauty));
        // The beauty panel exists only after the beauty row is tapped, and is read from the
        // preview's private field.
        AnchorToolNewPopupWindow panel = ReflectionHelpers.getField(preview, "beautyDialog");
        // Lets the panel lay out its items before the item is tapped.
        shadowOf(Looper.getMainLooper()).idle();
        SignInFlow.tap(viewWithText(panel.getWindow().getDecorView(), "大眼"));
        View slider = panel.findViewById(R.id.lookup_beauty_seek_bar).findViewById(R.id.beauty_seek_bar);
        // The drag starts at half the slider's width and moves to nine tenths of it, raising the
        // chosen item's value.
        slider.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, slider.getWidth() / 2f, 1, 0));
        slider.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, slider.getWidth() * 0.9f, 1, 0));
        // Entry 2 of the stored beauty list is the item chosen above, and the store updates as
        // soon as the slider moves.
        float chosen = BeautyEffectStore.INSTANCE.getEntity().getBeauty().get(2).getValue();
        assertTrue(chosen > 0.5f);

        SignInFlow.tap(preview.findViewById(R.id.tv_create_real_room));
        AppServer.Request saved;
        // Discards requests until the save of the mirror effect arrives. When takeRequest returns
        // null the loop stops, and the assertion below then fails.
        do {
            saved = server.takeRequest(2);
        } while (saved != null && !saved.path.equals("/v1/api/updateMirrorEffect"));
        // The saved effect parameter names bigEye, the key the engine uses below.
        assertTrue(saved.params.get("beautyEffectParam").contains("bigEye"));
        Robolectric.buildActivity(VideoCallActivity.class, SignInFlow.waitForStarted(VideoCallActivity.class)).setup();
        Object engine = ReflectionHelpers.getField(VChatRoomHandlerInstance.getInstance().getRoomView(), "engine");
        // The engine keeps beauty values in a map keyed like "3/bigEye"; the new call's engine
        // holds the value chosen in the preview.
        Map<String, Float> values = ReflectionHelpers.getField(engine, "beautyValues");
        assertEquals(chosen, values.get("3/bigEye"), 0.001f);
    }

    /** Jobs 25/34/36: the ended video call is listed in his 消息 > 通话 tab as a video call with her, and the row's call button calls her by video again (its price, as the first call spent his balance). */
    @Test
    public void endedVideoCallIsListedInTheCallsTabAndItsRowCallsAgainByVideo() throws Exception {
        ActivityController<VideoCallActivity> controller = answeredCall();
        String her = String.valueOf(server.calls().get(0).get("to"));
        SignInFlow.tap(controller.get().findViewById(R.id.tv_hang_up));
        waitFor(controller.get()::isFinishing);
        controller.pause().stop().destroy();
        java.util.List<?> stored = null;
        // Polls the call-log DAO up to 3000 times, sleeping 10 ms between tries (about 30 s),
        // until the ended call has been stored. The suspend query is run from Java through
        // runBlocking, with the lambda's continuation passed on to it.
        for (int i = 0; i < 3000 && (stored == null || stored.isEmpty()); i++) {
            stored = (java.util.List<?>) kotlinx.coroutines.BuildersKt.runBlocking(kotlin.coroutines.EmptyCoroutineContext.INSTANCE,
                    (scope, done) -> com.pelrotia.matchmaker.hongniang.callback.CallLogCoroutineDao.INSTANCE.queryAllLatelyCalls(
                            (kotlin.coroutines.Continuation) done));
            Thread.sleep(10);
        }

        // Opens the main tab directly on the message tab through the tab-index extra.
        MainTabActivity main = Robolectric.buildActivity(MainTabActivity.class,
                new Intent().putExtra(MainTabActivity.EXTRA_TAB_INDEX, MainTabActivity.TAB_MESSAGE)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // The tab label is found by its text, then the code climbs to its first clickable
        // ancestor, the view that takes the tap.
        View tab = viewWithText(main.getWindow().getDecorView(), "通话");
        while (!tab.isClickable()) {
            tab = (View) tab.getParent();
        }
        SignInFlow.tap(tab);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        AtomicReference<View> row = new AtomicReference<>();
        // The row is looked up again on every try, because the list may not have bound it yet.
        waitFor(() -> {
            row.set(callRow(main, "7011"));
            return row.get() != null;
        });
        ImageView kind = row.get().findViewById(R.id.iv_call_type);
        // The row's icon was created from the video drawable, so the entry is recorded as a video
        // call.
        assertEquals(R.drawable.ic_lately_video, shadowOf(kind.getDrawable()).getCreatedFromResId());

        SignInFlow.tap(row.get().findViewById(R.id.ll_lately_call));
        // With a balance of 40, tapping the row's call button shows the video-price recharge
        // prompt instead of placing a call.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && viewWithText(ShadowDialog.getLatestDialog().getWindow().getDecorView(),
                "发起视频聊天需支付60爱心/分钟，马上充值或免费赚爱心,和对方进入1对1私密聊天吧!") != null);
        // The balance is still 40 and the first record still targets her, so the prompt charged
        // nothing.
        assertEquals(40, server.balance(String.valueOf(server.calls().get(0).get("from"))));
        assertEquals(her, server.calls().get(0).get("to"));
    }

    /**
     * Walks each top fragment's child fragments to the call-log page, then scans the list's
     * attached rows for a shown title equal to name. Returns null when nothing matches, so callers
     * retry.
     */
    private static View callRow(MainTabActivity main, String name) {
        for (Fragment tab : main.getSupportFragmentManager().getFragments()) {
            for (Fragment page : tab.getChildFragmentManager().getFragments()) {
                if (page instanceof LatelyCallFragment && page.getView() != null) {
                    ((View) page.getView().getParent()).computeScroll();
                    RecyclerView list = page.getView().findViewById(com.pelrotia.xinpei.R.id.recyclerview);
                    for (int i = 0; i < list.getChildCount(); i++) {
                        TextView title = list.getChildAt(i).findViewById(R.id.tv_name);
                        if (name.contentEquals(title.getText()) && title.isShown()) {
                            return list.getChildAt(i);
                        }
                    }
                }
            }
        }
        return null;
    }

    /**
     * Depth-first search for the first TextView whose text equals `text` exactly. Returns null
     * when no view in the tree matches.
     */
    private static View viewWithText(View view, String text) {
        if (view instanceof android.widget.TextView && text.equals(((android.widget.TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = viewWithText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Registers her (sex 2), signs in as him (sex 1) and starts his call to her from the main tab.
     * It then waits for the server record and checks that no room has been joined yet. Her
     * confirmation for trace call-1 is delivered over IM, and the helper waits until the suspend
     * row shows, which marks the call as connected. The controller is returned so callers can
     * destroy the screen themselves.
     */
    private ActivityController<VideoCallActivity> answeredCall() throws Exception {
        LoginBean her = client("13800007011", "2");
        LoginBean me = signInAs("13800007010", "阿东", "1");
        VideoCallActivity.startCall(startMain(), her.uid, 0, "chat");
        ActivityController<VideoCallActivity> controller = Robolectric.buildActivity(VideoCallActivity.class, SignInFlow.waitForStarted(VideoCallActivity.class)).setup();
        waitFor(() -> server.calls().size() == 1 && server.calls().get(0).get("callTraceId").equals(AppConstants.videoCallTraceId));
        assertNull(joinedRoom());
        // The trace id call-1 must match the record the server created for this call.
        RoomSeatApplyTest.post(server, "confirmCallV2", her.app_token, "remoteUid=" + me.uid + "&p1=3&callTraceId=call-1");
        handOver(me.uid);
        waitFor(() -> controller.get().findViewById(R.id.ll_suspend).getVisibility() == View.VISIBLE);
        return controller;
    }

    /**
     * Returns null before any room has been joined, because the engine's room params are still
     * unset then.
     */
    private String joinedRoom() {
        Object engine = ReflectionHelpers.getField(VChatRoomHandlerInstance.getInstance().getRoomView(), "engine");
        MMLiveRoomParams params = ReflectionHelpers.getField(engine, "roomParams");
        return params == null ? null : params.roomId;
    }

    /** The main tab, once its IM client has signed in. */
    private MainTabActivity startMain() throws Exception {
        MainTabActivity main = Robolectric.buildActivity(MainTabActivity.class).setup().get();
        // The main tab must have asked the server for IM login before waitForIm can find the
        // client signed in.
        assertTrue(SignInFlow.received(server, "/v1/api/getImLogin"));
        SignInFlow.waitForIm();
        return main;
    }

    /**
     * Drains the packets the server has queued for uid into the IM client, stamped with the
     * current time. It then idles the main looper so the handlers those packets post get to run.
     */
    private void handOver(String uid) throws Exception {
        for (String packet : server.takeImPackets(uid)) {
            PhotonIMClient.getInstance().consumePacket(packet, System.currentTimeMillis());
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Another user, playing through the server as their own client. */
    private LoginBean client(String phone, String sex) throws Exception {
        // Logs the user in without saving the login, so the app stays signed in as its current
        // user. The user is registered under the last four digits of the phone, e.g. 13800007011
        // becomes 7011.
        ApiHelper.getApiService().getVerfyCode(phone, "0", true).blockingFirst();
        LoginBean login = ApiHelper.getApiService().login(phone, server.smsCode(phone), "device-token", true).blockingFirst().getData();
        RoomSeatApplyTest.post(server, "register", login.app_token, "userName=" + phone.substring(7) + "&userSex=" + sex);
        return login;
    }

    /**
     * Registers with the name URL-encoded, since it goes into a form body. It then signs in again
     * and returns that second login.
     */
    private LoginBean signInAs(String phone, String name, String sex) throws Exception {
        LoginBean login = SignInFlow.signIn(server, phone, name);
        RoomSeatApplyTest.post(server, "register", login.app_token, "userName=" + java.net.URLEncoder.encode(name, "UTF-8") + "&userSex=" + sex);
        return SignInFlow.signIn(server, phone, name);
    }

    /**
     * A second user calls myUid by posting straight to sendCallV2 with its token, and the trace id
     * is read from the reply's data. The call screen is then opened through startCallTrace with
     * the caller's uid and that trace id, as for an incoming call.
     */
    private VideoCallActivity incomingCall() throws Exception {
        String phone = "13800007005";
        ApiHelper.getApiService().getVerfyCode(phone, "0", true).blockingFirst();
        LoginBean caller = ApiHelper.getApiService().login(phone, server.smsCode(phone), "device-token", true).blockingFirst().getData();
        HttpURLConnection http = (HttpURLConnection) new URL(server.url() + "v1/api/sendCallV2").openConnection();
        // setDoOutput makes the connection send its form body as a POST.
        http.setDoOutput(true);
        http.setRequestProperty("token", caller.app_token);
        http.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        http.getOutputStream().write(("targetUid=" + myUid + "&p1=callVideo&p2=4&p3=2").getBytes(StandardCharsets.UTF_8));
        // Reading the response completes the request and waits for the server's answer.
        String answer = new String(readAll(http.getInputStream()), StandardCharsets.UTF_8);
        String traceId = new JSONObject(answer).getJSONObject("data").getString("callTraceId");

        FragmentActivity top = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        VideoCallActivity.startCallTrace(top, caller.uid, traceId, 0f, false, false, 30, "", "", 0, "");
        return Robolectric.buildActivity(VideoCallActivity.class, shadowOf(top).getNextStartedActivity()).setup().get();
    }

    /**
     * Copies the stream in 4096-byte chunks until read returns -1 at the end.
     */
    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }
}
