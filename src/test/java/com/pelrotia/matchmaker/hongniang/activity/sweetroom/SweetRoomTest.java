/*
 * Tests of date ("sweet") rooms and super rooms, run on Robolectric against an in-process app
 * server. Each test logs users in through the server and sets up rooms, seats, gifts and recharges
 * with direct server requests. It then drives the real activities, and because nothing delivers
 * the server's queued IM packets by itself, it feeds them to the IM client at chosen points.
 * Results are checked on the screens and in the server's state: room members, seats and balances.
 * endsWithoutCrash slows the app's background requests and records crashes on any thread, so it
 * can catch failures that land after a room screen has closed.
 */
package com.pelrotia.matchmaker.hongniang.activity.sweetroom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.pelrotia.matchmaker.hongniang.activity.SignInFlow.waitFor;

import android.Manifest;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.cosmos.photon.im.PhotonIMClient;

import com.pelrotia.matchmaker.MomoKit;
import com.pelrotia.matchmaker.R;
import com.pelrotia.matchmaker.bean.LoginBean;
import com.pelrotia.matchmaker.hongniang.HiGameKit;
import com.pelrotia.matchmaker.hongniang.activity.AppRule;
import com.pelrotia.matchmaker.hongniang.activity.ChatGiftPanelTest;
import com.pelrotia.matchmaker.hongniang.activity.CommonRoomActivity;
import com.pelrotia.matchmaker.hongniang.activity.RoomSeatApplyTest;
import com.pelrotia.matchmaker.hongniang.activity.SignInFlow;
import com.pelrotia.matchmaker.hongniang.activity.voice.VoiceMatchListActivity;
import com.pelrotia.matchmaker.hongniang.dialogfragment.SendGfitDialogFragment;
import com.pelrotia.matchmaker.hongniang.dialogfragment.TakeRedBagFragment;
import com.pelrotia.matchmaker.hongniang.fragment.BaseRoomFragment;
import com.pelrotia.matchmaker.hongniang.singleton.AutoPollingInstance;
import com.pelrotia.matchmaker.hongniang.singleton.VChatRoomHandlerInstance;
import com.pelrotia.matchmaker.hongniang.socket.room.RoomImManager;
import com.pelrotia.matchmaker.hongniang.utils.RoomNavigator;
import com.pelrotia.matchmaker.mk.MomoMKWebActivity;
import com.pelrotia.matchmaker.net.ApiHelper;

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
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Method;
import java.net.URLEncoder;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Semaphore;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import appserver.AppServer;
import io.reactivex.Scheduler;
import io.reactivex.disposables.Disposable;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import talvetra.com.mklibrary.core.base.ui.MKWebView;

@RunWith(RobolectricTestRunner.class)
public class SweetRoomTest {

    /**
     * The rule supplies the AppServer every test uses; setUp reads it before any login happens.
     */
    @Rule
    public final AppRule app = new AppRule();

    private AppServer server;

    @Before
    public void setUp() throws Exception {
        server = app.server();
        // Camera and microphone are granted before any room screen is built, so those screens find
        // both permissions already held.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
    }

    @Test
    public void aDateRoomOpenedByItsStarterIsEnteredAndGivingUpLeavesIt() throws Exception {
        LoginBean host = SignInFlow.login(server, "13800007031");
        String roomId = createRoom(host, "superAuctionV2");
        LoginBean me = SignInFlow.login(server, "13800007032");
        // Saving the second user's login makes it the app's current user, so the sweet room below
        // is entered as this user and not as the host who created it.
        HiGameKit.saveLoginData(me);
        RoomImManager.getInstance().fetchImToken();
        // Clearing the cached config and then waiting for a new fetch means the p_time check at
        // the end reads a config loaded during this test, not one left over from an earlier test.
        MomoKit.cachedConfig = null;
        AutoPollingInstance.getInstance().fetchAbTestConfig();
        waitFor(() -> MomoKit.cachedConfig != null);
        FragmentActivity list = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // start only fires an intent from the given activity; Robolectric does not launch it, so
        // the next line takes that intent and builds the sweet room from it.
        SweetRoomActivity.start(list, roomId, host.uid, 600L, "superAuctionV2", host.uid, "voice_match");
        ActivityController<SweetRoomActivity> room = Robolectric.buildActivity(SweetRoomActivity.class,
                shadowOf(list).getNextStartedActivity()).setup();
        // The user showing up among the server's room members proves the screen's enter request
        // went through, not just that the layout was drawn.
        waitFor(() -> server.roomMembers(roomId).contains(me.uid));

        assertEquals("结束约会", SignInFlow.word(room.get().findViewById(R.id.iv_close)));
        // The close button first asks for confirmation; tapping the positive button only closes
        // that prompt, and the room stays open for the settings steps that follow.
        SignInFlow.tap(room.get().findViewById(R.id.iv_close));
        SignInFlow.tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_btn_positive));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals("设置", SignInFlow.word(room.get().findViewById(R.id.iv_setting)));
        SignInFlow.tap(room.get().findViewById(R.id.iv_setting));
        // The exit entry is looked up by its label inside the settings view, not by id.
        SignInFlow.tap(ChatGiftPanelTest.withText(room.get().findViewById(R.id.view_sweet_setting), "退出房间"));
        Dialog prompt = ShadowDialog.getLatestDialog();
        // In this prompt the negative button confirms leaving. The leave runs inside
        // endsWithoutCrash, so its background requests are held back and any crash when they
        // return after the screen finishes fails the test.
        endsWithoutCrash(() -> {
            SignInFlow.tap(prompt.findViewById(R.id.tv_btn_negtive));
            waitFor(() -> room.get().isFinishing() && !server.roomMembers(roomId).contains(me.uid));
        });
        // The date's length goes out with the leaving event only, not into the config later events send.
        assertFalse(MomoKit.cachedConfig.containsKey("p_time"));
        // The controller is taken through pause, stop and destroy so the room's teardown runs
        // before the next test.
        room.pause().stop().destroy();
    }

    @Test
    public void aRedPacketInASuperRoomIsGrabbedOnce() throws Exception {
        LoginBean sender = SignInFlow.login(server, "13800007033");
        String roomId = createRoom(sender, "superAuction");
        // Ten split into two packets gives 5 per grab, which is the rise in balance checked below.
        RoomSeatApplyTest.post(server, "createPacket", sender.app_token, "roomId=" + roomId + "&amount=10&count=2&conditionCount=0");
        LoginBean me = SignInFlow.login(server, "13800007034");
        HiGameKit.saveLoginData(me);
        // Balance is read before entering so the grab can be checked as a difference, whatever the
        // new account starts with.
        int balance = server.balance(me.uid);
        ActivityController<CommonRoomActivity> room = enter(roomId, "superAuction");
        View bag = room.get().findViewById(R.id.pag_take_redbag);
        // The red-bag entry has to be visible and the room fully joined before the tap, or the tap
        // could be handled before the room knows the packet exists.
        waitFor(() -> bag.getVisibility() == View.VISIBLE && inRoom(room));

        SignInFlow.tap(bag);
        // takeRedBag only returns a resumed dialog, so this waits until it is up and showing the
        // claim label.
        waitFor(() -> takeRedBag(room.get()) != null && "领取红包".contentEquals(takeRedBag(room.get()).binding.fourthText.getText()));
        SignInFlow.tap(takeRedBag(room.get()).binding.roundLayout);
        // The dialog turning null here means it closed after the successful grab, not just that
        // the toast appeared.
        waitFor(() -> "红包领取成功！".equals(ShadowToast.getTextOfLatestToast()) && takeRedBag(room.get()) == null);
        assertEquals(balance + 5, server.balance(me.uid));

        // Tapping the same packet again has to show the already-claimed label, and tapping its
        // button then must leave the balance at the first grab's +5.
        SignInFlow.tap(bag);
        waitFor(() -> takeRedBag(room.get()) != null && "该红包已领取".contentEquals(takeRedBag(room.get()).binding.fourthText.getText()));
        SignInFlow.tap(takeRedBag(room.get()).binding.roundLayout);
        assertEquals(balance + 5, server.balance(me.uid));
        room.pause().stop().destroy();
    }

    @Test
    public void aDateGiftFromTheVoiceMatchListOpensTheSweetRoomWithTheSeatedGuest() throws Exception {
        LoginBean host = SignInFlow.login(server, "13800007041");
        String roomId = createRoom(host, "superAuctionV2");
        // The guest ends up in seat "2" of the super room; the check near the end shows she left
        // it for the date.
        LoginBean guest = seatedGuest(roomId, host, "13800007042", "小雪");
        LoginBean me = SignInFlow.signIn(server, "13800007043", "阿杰");
        RoomImManager.getInstance().fetchImToken();
        // A recharge takes the new account's balance to 1080 (100 start plus 980), enough for the
        // 520 date gift chosen below.
        recharge();
        VoiceMatchListActivity list = Robolectric.buildActivity(VoiceMatchListActivity.class).setup().get();
        RecyclerView rows = list.findViewById(R.id.rv_list_voice_match);
        waitFor(() -> dateButton(rows) != null);
        SignInFlow.tap(dateButton(rows));
        MomoMKWebActivity web = Robolectric.buildActivity(MomoMKWebActivity.class, SignInFlow.waitForStarted(MomoMKWebActivity.class)).setup().get();
        // The web page is opened for the seated guest, and its URL carries her uid and the source
        // marker the page uses for this entry.
        assertTrue(web.getIntent().getStringExtra(MomoMKWebActivity.PARAM_START_URL).contains("uid=" + guest.uid + "&source=outerEnterRoom"));

        ViewGroup refresh = web.findViewById(R.id.mk_webview_swiperefreshlayout);
        // The web view is the swipe-refresh layout's first child or its second; the instanceof
        // check picks whichever it is.
        MKWebView view = (MKWebView) refresh.getChildAt(refresh.getChildAt(0) instanceof MKWebView ? 0 : 1);
        // The page's JS bridge object is fetched from the Robolectric shadow and its postMessage
        // is called by reflection, imitating the page sending its gift choice (gift 3, price 520)
        // as a URL-encoded JSON parameter.
        Object bridge = shadowOf(view).getJavascriptInterface("mkjsbridge");
        Method post = bridge.getClass().getMethod("postMessage", String.class);
        post.setAccessible(true);
        String pick = "{\"pageType\":\"outerEnterRoom\",\"remoteUid\":\"" + guest.uid + "\",\"giftId\":\"3\",\"price\":\"520\",\"category\":\"11023\"}";
        post.invoke(bridge, "mkjsbridge://notice/choseSweetRoomGift?param=" + URLEncoder.encode(pick, "UTF-8"));
        // 1080 - 520 = 560: waiting for this balance confirms the server charged the date gift
        // exactly once.
        waitFor(() -> server.balance(me.uid) == 1080 - 520);
        // The server's answer to the gift arrives as IM packets queued for this user; only feeding
        // them to the client starts the sweet room.
        handOverImPackets(me.uid);

        Intent date = SignInFlow.waitForStarted(SweetRoomActivity.class);
        // The sweet room is told which kind of room it came from through the parentMod extra.
        assertEquals("superAuctionV2", date.getStringExtra("parentMod"));
        ActivityController<SweetRoomActivity> room = Robolectric.buildActivity(SweetRoomActivity.class, date).setup();
        waitFor(() -> server.roomMembers(date.getStringExtra("room_id")).contains(me.uid)
                && "小雪".contentEquals(((TextView) room.get().findViewById(R.id.tv_sell_name)).getText()));
        // Seat "2" of the super room being empty shows the guest was moved out of it into the
        // date.
        assertNull(server.roomSeats(roomId).get("2"));
        room.pause().stop().destroy();
    }

    @Test
    public void aDateGiftToAGuestInTheSuperRoomClosesItIntoTheSweetRoomOnceTheBalanceAllows() throws Exception {
        LoginBean host = SignInFlow.login(server, "13800007044");
        String roomId = createRoom(host, "superAuction");
        LoginBean seller = seatedGuest(roomId, host, "13800007045", "小月");
        // The birthday and work place give the sweet room's second line, checked near the end as
        // age plus city.
        RoomSeatApplyTest.post(server, "updateProfile", seller.app_token, "birthday=1998-05-01&workPlace=" + URLEncoder.encode("北京", "UTF-8"));
        LoginBean me = SignInFlow.signIn(server, "13800007046", "阿明");
        ActivityController<CommonRoomActivity> room = enter(roomId, "superAuction");
        View dateHer = room.get().findViewById(R.id.friendview_two).findViewById(R.id.ll_parent_cpdd);
        // answered(room) is part of the wait, so taps land only after the room's enter answer has
        // reached its screen.
        waitFor(() -> dateHer.getVisibility() == View.VISIBLE && server.roomMembers(roomId).contains(me.uid) && answered(room));

        SignInFlow.tap(dateHer);
        waitFor(() -> sendDate(room.get()) != null);
        SignInFlow.tap(sendDate(room.get()).bind.nameView);
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_title) != null);
        // With 100 against a 520 gift the app opens the low-balance dialog and the server balance
        // stays at 100: nothing is charged.
        assertEquals("您的爱心余额不足", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_title)).getText().toString());
        assertEquals(100, server.balance(me.uid));
        // Both the dialog and the gift sheet are dismissed so the next tap opens a fresh sheet;
        // sendDate only finds resumed ones.
        ShadowDialog.getLatestDialog().dismiss();
        sendDate(room.get()).dismiss();

        recharge();
        SignInFlow.tap(dateHer);
        waitFor(() -> sendDate(room.get()) != null);
        SignInFlow.tap(sendDate(room.get()).bind.nameView);
        // After recharging, 1080 - 520 = 560 again marks the one charge for the date gift.
        waitFor(() -> server.balance(me.uid) == 1080 - 520);
        handOverImPackets(me.uid);
        // The super room closes with the toast saying the date succeeded and the sweet room is
        // opening.
        waitFor(() -> room.get().isFinishing() && "约会成功，正在进入甜蜜约会".equals(ShadowToast.getTextOfLatestToast()));
        room.pause().stop().destroy();

        Intent date = SignInFlow.waitForStarted(SweetRoomActivity.class);
        ActivityController<SweetRoomActivity> sweet = Robolectric.buildActivity(SweetRoomActivity.class, date).setup();
        waitFor(() -> server.roomMembers(date.getStringExtra("room_id")).contains(me.uid)
                && "小月".contentEquals(((TextView) sweet.get().findViewById(R.id.tv_sell_name)).getText()));
        // The age is counted as whole years from the birthday to today, so the expected label
        // moves up by one on each birthday.
        int age = java.time.Period.between(java.time.LocalDate.of(1998, 5, 1), java.time.LocalDate.now()).getYears();
        assertEquals(age + "岁·北京", SignInFlow.word(sweet.get().findViewById(R.id.tv_sell_sec)));
        // Entering the date must also take the user out of the super room's member list on the
        // server.
        assertFalse(server.roomMembers(roomId).contains(me.uid));
        sweet.pause().stop().destroy();
    }

    @Test
    public void aSellerSeatedInTheNewAuctionRoomIsTakenIntoTheSweetRoomByADateGift() throws Exception {
        LoginBean host = SignInFlow.login(server, "13800007051");
        String roomId = createRoom(host, "superAuctionV2");
        LoginBean seller = seatedGuest(roomId, host, "13800007052", "小玲");
        LoginBean buyer = SignInFlow.login(server, "13800007053");
        // The paid flag is on only for this one recharge request, sent as the buyer, so the buyer
        // can pay for the gift; it is switched off again right after.
        server.setPaid(true);
        post("platform/pay/stand/doRecharge", buyer.app_token, "productId=p980");
        server.setPaid(false);
        // From here on the app runs as the seller; the buyer acts only through direct server
        // requests.
        HiGameKit.saveLoginData(seller);
        ActivityController<CommonRoomActivity> room = enter(roomId, "superAuctionV2");
        waitFor(() -> inRoom(room));

        // The buyer's date gift is sent straight to the server, with no buyer screen involved; the
        // seller learns of it only through the IM packets handed over next.
        post("v1/vgift/service/sendGift", buyer.app_token, "gift_id=3&num=1&category=11023&scene_id=" + roomId + "&remote_id=" + seller.uid);
        handOverImPackets(seller.uid);
        waitFor(() -> room.get().isFinishing() && "约会成功，正在进入甜蜜约会".equals(ShadowToast.getTextOfLatestToast()));
        room.pause().stop().destroy();

        Intent date = SignInFlow.waitForStarted(SweetRoomActivity.class);
        // The seller is already in seat "0" of the new sweet room on the server before its screen
        // is even built.
        assertEquals(seller.uid, server.roomSeats(date.getStringExtra("room_id")).get("0"));
        ActivityController<SweetRoomActivity> sweet = Robolectric.buildActivity(SweetRoomActivity.class, date).setup();
        waitFor(() -> server.roomMembers(date.getStringExtra("room_id")).contains(seller.uid));
        assertFalse(server.roomMembers(roomId).contains(seller.uid));
        sweet.pause().stop().destroy();
    }

    @Test
    public void confirmingTheExitOfASuperRoomLeavesAndClosesIt() throws Exception {
        LoginBean host = SignInFlow.login(server, "13800007054");
        String roomId = createRoom(host, "superAuction");
        LoginBean me = SignInFlow.signIn(server, "13800007055", "阿亮");
        ActivityController<CommonRoomActivity> room = enter(roomId, "superAuction");
        waitFor(() -> server.roomMembers(roomId).contains(me.uid) && inRoom(room));

        // Back on a super room brings up an AlertDialog in which the negative button is the one
        // that confirms leaving.
        room.get().onBackPressed();
        SignInFlow.tap(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE));
        waitFor(() -> room.get().isFinishing() && !server.roomMembers(roomId).contains(me.uid));
        room.pause().stop().destroy();
    }

    @Test
    public void theSellerEndingTheDateEndsItForTheBuyer() throws Exception {
        LoginBean host = SignInFlow.login(server, "13800007056");
        String roomId = createRoom(host, "superAuction");
        LoginBean seller = seatedGuest(roomId, host, "13800007057", "小兰");
        LoginBean me = SignInFlow.signIn(server, "13800007058", "阿伟");
        RoomImManager.getInstance().fetchImToken();
        recharge();
        post("v1/vgift/service/sendGift", me.app_token, "gift_id=3&num=1&category=11023&scene_id=" + roomId + "&remote_id=" + seller.uid);
        // The sweet room id is read from the first IM packet queued for this user: its content
        // field is itself a JSON string holding roomId. Taking the packet also removes it from the
        // queue.
        String sweetId = new JSONObject(new JSONObject(server.takeImPackets(me.uid).get(0)).getString("content")).getString("roomId");
        FragmentActivity start = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // The sweet room is opened directly with the id just read, as the buyer, with no gift
        // screens in between.
        SweetRoomActivity.start(start, sweetId, host.uid, 600L, "superAuction", host.uid, "room");
        ActivityController<SweetRoomActivity> sweet = Robolectric.buildActivity(SweetRoomActivity.class,
                shadowOf(start).getNextStartedActivity()).setup();
        waitFor(() -> server.roomMembers(sweetId).contains(me.uid)
                && "小兰".contentEquals(((TextView) sweet.get().findViewById(R.id.tv_sell_name)).getText()));
        // The buyer's sweet room hides the settings control entirely; no view anywhere in the
        // window carries its label, and only the end-date button is offered.
        assertFalse(sweet.get().findViewById(R.id.iv_setting).isShown());
        assertNull(ChatGiftPanelTest.withText(sweet.get().getWindow().getDecorView(), "设置"));
        assertEquals("结束约会", SignInFlow.word(sweet.get().findViewById(R.id.iv_close)));

        // The seller leaves through a server task; the buyer's screen learns of it only when the
        // packets are handed over inside endsWithoutCrash.
        RoomSeatApplyTest.post(server, "tasks", seller.app_token, "action=exitRoom&roomId=" + sweetId);
        endsWithoutCrash(() -> {
            handOverImPackets(me.uid);
            waitFor(() -> sweet.get().isFinishing() && "约会已结束".equals(ShadowToast.getTextOfLatestToast())
                    && !server.roomMembers(sweetId).contains(me.uid));
        });
        sweet.pause().stop().destroy();
        // After the date ends, the app goes back to the super room it came from, with the same
        // room_id.
        assertEquals(roomId, SignInFlow.waitForStarted(CommonRoomActivity.class).getStringExtra("room_id"));
    }

    @Test
    public void aSeatedGuestTapsTheSeatButtonToLeaveAndHerSeatIsFreed() throws Exception {
        LoginBean host = SignInFlow.login(server, "13800007061");
        String roomId = createRoom(host, "superAuction");
        LoginBean guest = seatedGuest(roomId, host, "13800007062", "小雨");
        HiGameKit.saveLoginData(guest);
        ActivityController<CommonRoomActivity> room = enter(roomId, "superAuction");
        View seat = room.get().findViewById(R.id.friendview_two).findViewById(R.id.ll_parent_cpdd);
        waitFor(() -> seat.getVisibility() == View.VISIBLE && inRoom(room));

        // While seated, the seat button asks whether to leave the seat, and the negative button
        // confirms.
        SignInFlow.tap(room.get().findViewById(R.id.btn_applyupseat));
        SignInFlow.tap(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE));
        // The server frees the seat first; only once the packets are handed over does the seat
        // view hide and the name go.
        waitFor(() -> server.roomSeats(roomId).get("2") == null);
        handOverImPackets(guest.uid);
        waitFor(() -> seat.getVisibility() == View.GONE);
        assertFalse("小雨".contentEquals(((TextView) room.get().findViewById(R.id.friendview_two).findViewById(R.id.tv_name)).getText()));
        // The apply label goes back to the free-seat text, and no toast at all means leaving the
        // seat raised no error message.
        assertEquals("免费上麦", ((TextView) room.get().findViewById(R.id.apply_text)).getText().toString());
        assertNull(ShadowToast.getTextOfLatestToast());
        room.pause().stop().destroy();
    }

    @Test
    public void aWomanSeatedWhileAManWatchesShowsDateHerAndHerSeatOpensTheDate() throws Exception {
        LoginBean host = SignInFlow.login(server, "13800007066");
        String roomId = createRoom(host, "superAuction");
        LoginBean me = SignInFlow.signIn(server, "13800007067", "阿强");
        ActivityController<CommonRoomActivity> room = enter(roomId, "superAuction");
        View dateHer = room.get().findViewById(R.id.friendview_two).findViewById(R.id.ll_parent_cpdd);
        waitFor(() -> server.roomMembers(roomId).contains(me.uid) && inRoom(room));

        // The woman is seated only after the man is already watching, so the date button can
        // appear only through the IM update handed over next.
        seatedGuest(roomId, host, "13800007068", "小芳");
        handOverImPackets(me.uid);
        waitFor(() -> dateHer.getVisibility() == View.VISIBLE);
        assertEquals("约她", SignInFlow.word(dateHer.findViewById(R.id.tv_cpdd)));
        SignInFlow.tap(dateHer);
        waitFor(() -> sendDate(room.get()) != null);
        room.pause().stop().destroy();
    }

    /**
     * Lets test steps passed as lambdas throw checked exceptions, which Runnable does not allow.
     */
    private interface Step {
        void run() throws Exception;
    }

    /**
     * Runs {@code ending} with each background room request started before its caller goes on and kept from the server
     * for a moment, so a release that follows at once finds it in progress, and fails if a thread dies of an uncaught
     * exception meanwhile (on a phone: the app dies).
     */
    private static void endsWithoutCrash(Step ending) throws Exception {
        // Errors from any thread that dies are gathered here; a copy-on-write list because they
        // are added from worker threads and read on the test thread.
        List<Throwable> died = new CopyOnWriteArrayList<>();
        // The previous default handler is kept so it can be put back in the finally block.
        Thread.UncaughtExceptionHandler phone = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler((thread, error) -> died.add(error));
        // The real io scheduler is captured before the plugin handler is installed; asking for
        // Schedulers.io() afterwards would return the wrapper instead.
        Scheduler io = Schedulers.io();
        AtomicInteger running = new AtomicInteger();
        // Every Rx subscribeOn(io()) made while the step runs gets this scheduler. Its workers
        // pass delayed tasks straight through and hold back only immediate ones.
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> new Scheduler() {
            @Override
            public Worker createWorker() {
                Worker worker = io.createWorker();
                return new Worker() {
                    @Override
                    public Disposable schedule(Runnable run, long delay, TimeUnit unit) {
                        // Tasks with a delay keep their own timing and are not counted in running.
                        if (delay > 0) {
                            return worker.schedule(run, delay, unit);
                        }
                        Semaphore started = new Semaphore(0);
                        // The count goes up before the task is scheduled, so the wait for zero
                        // below can never miss a task that has not begun yet.
                        running.incrementAndGet();
                        Disposable task = worker.schedule(() -> {
                            // The caller is let go only once a worker thread has taken the task. A
                            // release the caller makes right after, such as the screen finishing,
                            // then finds the request already under way.
                            started.release();
                            try {
                                // The 300 ms pause holds the request back from the server, so the
                                // screen can finish and be torn down before the response comes
                                // back.
                                Thread.sleep(300);
                            } catch (InterruptedException released) {
                                // A dispose that interrupts the pause cuts it short, but the task
                                // still runs, with the interrupt flag set again for it to see.
                                Thread.currentThread().interrupt();
                            }
                            try {
                                run.run();
                            } finally {
                                // The decrement is in finally so a task that throws still counts
                                // as done and the wait below can end.
                                running.decrementAndGet();
                            }
                        });
                        // Blocks the scheduling thread until the task has begun, which is what
                        // makes "started before its caller goes on" hold.
                        started.acquireUninterruptibly();
                        return task;
                    }

                    @Override
                    public void dispose() {
                        worker.dispose();
                    }

                    @Override
                    public boolean isDisposed() {
                        return worker.isDisposed();
                    }
                };
            }
        });
        try {
            ending.run();
            // Waiting until running is zero lets every held-back request finish, and fail, inside
            // this window before the handlers are restored.
            waitFor(() -> running.get() == 0);
        } finally {
            // Both the Rx plugin and the default handler are reset even when the step fails, so
            // later tests get the normal scheduler and crash behaviour.
            RxJavaPlugins.setIoSchedulerHandler(null);
            Thread.setDefaultUncaughtExceptionHandler(phone);
        }
        // The message "uncaught" names the failure, and the list shows which errors killed
        // threads.
        assertEquals("uncaught", Collections.emptyList(), died);
    }

    /**
     * Seats a new woman (userSex=2) in seat "2" through the server, going in order: register,
     * enter, apply, the host's invite, then confirming the invite for seat 2. The final check
     * fails the test at once if she did not end up there.
     */
    private LoginBean seatedGuest(String roomId, LoginBean host, String phone, String name) throws Exception {
        LoginBean guest = SignInFlow.login(server, phone);
        RoomSeatApplyTest.post(server, "register", guest.app_token, "userName=" + URLEncoder.encode(name, "UTF-8") + "&userSex=2");
        RoomSeatApplyTest.post(server, "tasks", guest.app_token, "action=enterRoom&roomId=" + roomId);
        RoomSeatApplyTest.post(server, "tasks", guest.app_token, "action=applyUpSeat&roomId=" + roomId);
        RoomSeatApplyTest.post(server, "inviteUpSeat", host.app_token, "action=inviteUpSeat&roomId=" + roomId + "&remoteUid=" + guest.uid);
        RoomSeatApplyTest.post(server, "tasks", guest.app_token, "action=confirmInviteUpSeat&roomId=" + roomId + "&seatId=2");
        assertEquals(guest.uid, server.roomSeats(roomId).get("2"));
        return guest;
    }

    /**
     * Argument order here is path, token, form.
     */
    private String post(String path, String token, String form) throws Exception {
        return RoomSeatApplyTest.postTo(server, path, token, form);
    }

    /**
     * The paid flag is on only while this one recharge of product p980 is made, through the app's
     * own recharge service as the saved user; blockingFirst waits for the answer.
     */
    private void recharge() {
        server.setPaid(true);
        ApiHelper.getRechargeService().majiaDoRecharge("p980", 2, 1, 1, 1, "", "").blockingFirst();
        server.setPaid(false);
    }

    /**
     * Drains all IM packets the server queued for uid and feeds each to the IM client as if it had
     * just arrived. Idling the main looper then runs the UI work those packets posted.
     */
    private void handOverImPackets(String uid) throws Exception {
        for (String packet : server.takeImPackets(uid)) {
            PhotonIMClient.getInstance().consumePacket(packet, System.currentTimeMillis());
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Scrolls to each row in turn and idles the looper so its holder is bound, then returns the
     * first visible date button. Null if no row has one, so it can be polled with waitFor.
     */
    private static View dateButton(RecyclerView rows) {
        for (int i = 0; i < rows.getAdapter().getItemCount(); i++) {
            rows.scrollToPosition(i);
            shadowOf(Looper.getMainLooper()).idle();
            RecyclerView.ViewHolder row = rows.findViewHolderForAdapterPosition(i);
            View button = row == null ? null : row.itemView.findViewById(R.id.tv_call_buyroom);
            if (button != null && button.getVisibility() == View.VISIBLE) {
                return button;
            }
        }
        return null;
    }

    /**
     * Only a resumed gift sheet counts, so a dismissed one still held by the fragment manager
     * reads as null.
     */
    private static SendGfitDialogFragment sendDate(FragmentActivity activity) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof SendGfitDialogFragment && fragment.isResumed()) {
                return (SendGfitDialogFragment) fragment;
            }
        }
        return null;
    }

    /**
     * Resumed only, as in sendDate; null therefore also means the red-bag dialog has closed.
     */
    private static TakeRedBagFragment takeRedBag(FragmentActivity activity) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof TakeRedBagFragment && fragment.isResumed()) {
                return (TakeRedBagFragment) fragment;
            }
        }
        return null;
    }

    /** Creates a super room of {@code mode} for {@code host}, as the host's client does. */
    private String createRoom(LoginBean host, String mode) throws Exception {
        // The room id is read from data.roomId in the server's JSON answer.
        return new JSONObject(RoomSeatApplyTest.post(server, "createRoom", host.app_token, "title=date&mode=" + mode))
                .getJSONObject("data").getString("roomId");
    }

    /** Enters a room the way the app's room cards do, and opens the room screen it starts. */
    private static ActivityController<CommonRoomActivity> enter(String roomId, String mode) throws Exception {
        // The IM token is fetched and the connection waited for before the room opens, so room
        // events handed over later have a client to land in.
        RoomImManager.getInstance().fetchImToken();
        SignInFlow.waitForIm();
        FragmentActivity start = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // Empty strings fill the navigator's last two arguments; the navigator's start intent is
        // then built into the real room screen.
        RoomNavigator.INSTANCE.enterRoom(start, roomId, mode, "", "");
        return Robolectric.buildActivity(CommonRoomActivity.class, SignInFlow.waitForStarted(CommonRoomActivity.class)).setup();
    }

    /** The room's media side has joined and its enter answer has arrived. */
    private static boolean inRoom(ActivityController<CommonRoomActivity> room) {
        // The null check comes first so isInRoom is not called before the media side has a room
        // view.
        return VChatRoomHandlerInstance.getInstance().getRoomView() != null
                && VChatRoomHandlerInstance.getInstance().getRoomView().isInRoom() && answered(room);
    }

    /** Whether the room's answer has reached its screen (a room event before it finds no owner). */
    private static boolean answered(ActivityController<CommonRoomActivity> room) {
        // Takes the fragment in the room's container as a BaseRoomFragment and checks that it
        // holds a room response.
        return ((BaseRoomFragment) room.get().getSupportFragmentManager().findFragmentById(R.id.fl_container_fragment)).getRoomResponse() != null;
    }
}
