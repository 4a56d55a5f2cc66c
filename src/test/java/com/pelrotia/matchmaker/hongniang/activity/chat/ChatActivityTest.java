/*
 * These Robolectric tests drive the chat screen, the messages tab and the call and invitation
 * screens against the in-process AppServer that AppRule supplies. Before each test, setUp signs
 * the main user in, stores that login, passes an empty list to fillSessionMap and deletes every
 * SessionDBService row. Incoming traffic is injected as IM packet JSON, either through
 * MessageDistributor or PhotonIMClient or by posting to the server and draining takeImPackets.
 * Outgoing effects are read back from the server's request log, balances, calls, follows and
 * blacklist. Each screen is built from the intent the previous screen started, and every
 * asynchronous outcome is polled with waitFor, which advances the main looper in 10 ms steps.
 */
package com.pelrotia.matchmaker.hongniang.activity.chat;

import com.pelrotia.matchmaker.hongniang.activity.SignInFlow;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.RuntimeEnvironment;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.cosmos.photon.im.PhotonIMClient;
import com.pelrotia.matchmaker.bean.LoginBean;
import com.pelrotia.matchmaker.hongniang.HiGameKit;
import com.pelrotia.matchmaker.R;
import com.pelrotia.matchmaker.hongniang.activity.AppRule;
import com.pelrotia.matchmaker.hongniang.activity.MainTabActivity;
import com.pelrotia.matchmaker.hongniang.activity.addwechat.AddWecahtActivity;
import com.pelrotia.matchmaker.hongniang.adapter.ChatMessageAdapter;
import com.pelrotia.matchmaker.hongniang.callback.MessageDistributor;
import com.pelrotia.matchmaker.hongniang.db.service.ChatRecordRepository;
import com.pelrotia.matchmaker.hongniang.db.service.SessionDBService;
import com.pelrotia.matchmaker.hongniang.fragment.MessageFragment;
import com.pelrotia.matchmaker.hongniang.fragment.allmsg.AllMsgFragment;
import com.pelrotia.matchmaker.hongniang.im.beans.MomMessage;
import com.pelrotia.matchmaker.hongniang.im.beans.Session;
import com.pelrotia.matchmaker.hongniang.view.dialog.MBottomAlertListDialog;
import com.pelrotia.matchmaker.net.ApiHelper;
import com.pelrotia.matchmaker.net.response.ResponseTransformer;
import com.pelrotia.matchmaker.net.schedulers.TheadHelper;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicReference;

import appserver.AppServer;

/**
 * Setup creates a fresh main user for each test. Peers are either fixed ids such as 2000001, which
 * tests address without signing them in, or users a test signs in itself by phone.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatActivityTest {

    /**
     * Phone of the main user. setUp signs in with it, and the approved-woman test signs in with it
     * again after changing that user's profile.
     */
    private static final String PHONE = "13800005678";

    @Rule
    public final AppRule app = new AppRule();

    /**
     * Taken from the rule in setUp, so it is always the server of the current test.
     */
    private AppServer server;
    /**
     * The main user's login as the login call returned it. Its uid is the "to" of every injected
     * packet and the "from" expected on sent messages.
     */
    private LoginBean login;

    /**
     * Runs before each test and leaves the app signed in as the main user, with no sessions in
     * memory or in SessionDBService.
     */
    @Before
    public void setUp() throws Exception {
        // Clears the static lastClickTime kept by SingleClickForChatUtil, so a tap timestamp left
        // by an earlier test in the same JVM does not carry into this one.
        ReflectionHelpers.setStaticField(com.pelrotia.matchmaker.util.SingleClickForChatUtil.class, "lastClickTime", 0L);
        server = app.server();
        // Requests a verification code for PHONE and ignores the result. Only the effect on the
        // server matters, and the next line polls for it.
        ApiHelper.getApiService().getVerfyCode(PHONE, "0", true)
                .compose(ResponseTransformer.handleResult()).compose(TheadHelper.applySchedulers())
                .subscribe(o -> { }, e -> { });
        // The login call below reads the code the server recorded, so it must not run before the
        // code exists.
        waitFor(() -> server.smsCode(PHONE) != null);
        // The login result arrives asynchronously through subscribe, so it is handed over through
        // an AtomicReference and polled.
        AtomicReference<LoginBean> bean = new AtomicReference<>();
        ApiHelper.getApiService().login(PHONE, server.smsCode(PHONE), "device-token", true)
                .compose(ResponseTransformer.handleResult()).compose(TheadHelper.applySchedulers())
                .subscribe(bean::set);
        waitFor(() -> bean.get() != null);
        login = bean.get();
        // Stores the login as the app's current user before any activity is built by a test.
        HiGameKit.saveLoginData(login);
        // Without this reset, sessions from an earlier test could appear as rows in the messages
        // tab.
        HiGameKit.getInstance().fillSessionMap(new java.util.ArrayList<Session>());
        SessionDBService.getInstance().deleteAll();
    }

    @After
    public void tearDown() throws Exception {
        // Logs the IM client out after every test, so the next test's startMessagesTab begins from
        // a logged-out client.
        PhotonIMClient.getInstance().logout();
    }

    /**
     * Sends typed text through the input bar and follows it into the message list, the chat record
     * store and the session row on the messages tab.
     */
    @Test
    public void sendTextMessageGoesThroughImAndShowsInChat() throws Exception {
        MainTabActivity main = startMessagesTab().get();
        ChatActivity chat = openChat(main, "2000001");
        EditText input = chat.findViewById(com.pelrotia.xinpei.R.id.input_chat_et);
        input.setText("你好，很高兴认识你");
        assertEquals("发送", SignInFlow.word(chat.findViewById(com.pelrotia.matchmaker.R.id.iv_input_btn_send)));
        SignInFlow.tap(chat.findViewById(com.pelrotia.matchmaker.R.id.iv_input_btn_send));

        // shown returns the first listed message with equal content. It is looked up again on each
        // poll because the message can be listed before its status reaches 2.
        waitFor(() -> shown(chat, "你好，很高兴认识你") != null && shown(chat, "你好，很高兴认识你").getStatus() == 2);
        MomMessage message = shown(chat, "你好，很高兴认识你");
        assertEquals(login.uid, message.getFrom());
        assertEquals("2000001", message.getTo());
        // A successful send leaves the input field empty.
        assertEquals("", input.getText().toString());
        // The record store and the session row are updated asynchronously, so both are polled
        // rather than asserted at once.
        waitFor(() -> stored("2000001", "你好，很高兴认识你"));
        waitFor(() -> sessionRow(main, "你好，很高兴认识你") != null);
    }

    /**
     * The first two sends succeed and leave a balance of 96. A gift of 96 to another user then
     * uses the balance up, so the third send settles at status 3 and a recharge dialog appears.
     */
    @Test
    public void messagesToAWomanArePaidWithTheChatGiftUntilTheBalanceRunsShort() throws Exception {
        ChatActivity chat = openChat(startMessagesTab().get(), "2000001");
        // Waits for the private chatPresenter, read as a ChatParameter, to report chatImNum "2",
        // so the first send happens only after that value has arrived.
        waitFor(() -> "2".equals(((ChatParameter) ReflectionHelpers.getField(chat, "chatPresenter")).getChatImNum()));
        type(chat, "小雨你好");
        waitFor(() -> shown(chat, "小雨你好") != null && shown(chat, "小雨你好").getStatus() == 2);
        // Drains the server's request log. takeRequest(0) returns null once nothing is queued,
        // which ends the loop.
        java.util.List<String> paths = new java.util.ArrayList<>();
        for (AppServer.Request request; (request = server.takeRequest(0)) != null; ) {
            paths.add(request.path);
        }
        // indexOf yields -1 for a missing path. This ordering check alone would therefore pass if
        // queryFirstPickUpUser were never requested while getImChatType was, and the next
        // assertion rules that case out.
        assertTrue(paths.toString(), paths.indexOf("/v1/api/queryFirstPickUpUser") < paths.indexOf("/v1/api/getImChatType"));
        assertTrue(paths.toString(), paths.indexOf("/v1/api/queryFirstPickUpUser") >= 0);
        type(chat, "这周末有空吗");
        waitFor(() -> shown(chat, "这周末有空吗") != null && shown(chat, "这周末有空吗").getStatus() == 2);
        // The balance is read straight from the server. 96 is the amount the following gift is
        // sized to spend.
        assertEquals(96, server.balance(login.uid));

        // Gift 1 with num 96 goes to a different user. The final assertion of 0 shows that the
        // whole balance went with it.
        java.util.Map<String, Object> gift = new java.util.HashMap<>();
        gift.put("remote_id", "2000003");
        gift.put("gift_id", "1");
        gift.put("num", "96");
        ApiHelper.getGiftService().sendGift(gift).blockingFirst();
        type(chat, "还在吗");
        // The third message must settle at status 3, and the latest dialog must carry the
        // balance-short text checked below.
        waitFor(() -> shown(chat, "还在吗") != null && shown(chat, "还在吗").getStatus() == 3);
        android.app.Dialog recharge = ShadowDialog.getLatestDialog();
        assertTrue(recharge.isShowing() && hasText(recharge.getWindow().getDecorView(), "爱心余额不足"));
        assertEquals(0, server.balance(login.uid));
    }

    /**
     * Sends one voice clip and one gallery photo. A one-unit gift to the peer is sent before the
     * chat is opened, so the chat loads after it.
     */
    @Test
    public void aVoiceAndAPhotoAreSentOnceAGiftRaisedTheIntimacy() throws Exception {
        // Grants the recording and storage permissions up front, so the audio and album paths run
        // with those permissions already held.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.RECORD_AUDIO,
                android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // isInRoom lives on the shared HiGameKit instance, which survives from earlier tests in
        // the same JVM, so it is reset here.
        HiGameKit.getInstance().isInRoom = false;
        // Registers FeedJobsTest.Gallery for the "media" authority, so media queries made by the
        // album screen reach that test provider. The grid below expects exactly two items from it.
        Robolectric.setupContentProvider(com.pelrotia.matchmaker.hongniang.activity.FeedJobsTest.Gallery.class, "media");
        java.util.Map<String, Object> gift = new java.util.HashMap<>();
        gift.put("remote_id", "2000001");
        gift.put("gift_id", "1");
        gift.put("num", "1");
        ApiHelper.getGiftService().sendGift(gift).blockingFirst();
        ChatActivity chat = openChat(startMessagesTab().get(), "2000001");

        assertEquals("语音", SignInFlow.word(chat.findViewById(com.pelrotia.matchmaker.R.id.iv_audio)));
        // Tapping the voice icon reveals an AudioPanel, and audioPanel returns the first visible
        // one. compareAndSet stores the first non-null lookup, and the leading panel.get() check
        // keeps later polls and waitFor's final re-check from searching again.
        SignInFlow.tap(chat.findViewById(com.pelrotia.matchmaker.R.id.iv_audio));
        AtomicReference<View> panel = new AtomicReference<>();
        waitFor(() -> panel.get() != null || panel.compareAndSet(null, audioPanel(chat.getWindow().getDecorView())) && panel.get() != null);
        // Both events share one down time, and the up event's time is 1200 ms later, matching the
        // real sleep between them. The press therefore spans about 1.2 s in both event time and
        // wall time.
        long down = android.os.SystemClock.uptimeMillis();
        panel.get().dispatchTouchEvent(android.view.MotionEvent.obtain(down, down, android.view.MotionEvent.ACTION_DOWN, 10, 10, 0));
        Thread.sleep(1200);
        panel.get().dispatchTouchEvent(android.view.MotionEvent.obtain(down, down + 1200, android.view.MotionEvent.ACTION_UP, 10, 10, 0));
        // sent picks the first outgoing message of type 107, which must reach status 2 before its
        // data is read.
        waitFor(() -> sent(chat, 107) != null && sent(chat, 107).getStatus() == 2);
        // The message data is JSON whose ext field is itself a JSON string, so ext is parsed a
        // second time to compare its audioTime with the message's audioTime field.
        JSONObject voice = new JSONObject(sent(chat, 107).getData());
        assertEquals(107, voice.getInt("type"));
        assertTrue(voice.getString("text"), voice.getString("text").startsWith("voice-"));
        assertEquals(sent(chat, 107).audioTime, new JSONObject(voice.getString("ext")).getString("audioTime"));
        // For a voice message the card is a TextView showing a play mark, the duration and a
        // trailing double quote; a duration of 4 renders as ▶ 4".
        assertEquals("▶ " + sent(chat, 107).audioTime + "\"", ((TextView) card(chat, 107)).getText().toString());

        // The picture control opens a bottom list dialog, and item 1 of that list leads to the
        // album screen.
        SignInFlow.tap(chat.findViewById(com.pelrotia.matchmaker.R.id.rela_picture));
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof MBottomAlertListDialog && ShadowDialog.getLatestDialog().isShowing());
        ListView items = ShadowDialog.getLatestDialog().findViewById(com.pelrotia.matchmaker.ui.R.id.listview);
        // The ListView has no children until it is laid out, so layout runs before getChildAt(1)
        // is used.
        layout(items);
        items.performItemClick(items.getChildAt(1), 1, 1);
        // The album is built from the exact intent the chat started, so its result can be routed
        // back to the chat with that same intent.
        Intent picker = SignInFlow.waitForStarted(com.talvetra.basechat.album.AlbumActivity.class);
        com.talvetra.basechat.album.AlbumActivity album = Robolectric.buildActivity(com.talvetra.basechat.album.AlbumActivity.class, picker).setup().get();
        RecyclerView grid = album.findViewById(com.pelrotia.matchmaker.basechat.R.id.photoRecyclerView);
        // Waits until both provider images are counted and the first cell's view holder exists,
        // because it is tapped next.
        waitFor(() -> grid.getAdapter().getItemCount() == 2 && grid.findViewHolderForAdapterPosition(0) != null);
        // Child 1 of the first grid cell selects that photo. action_send then sets the result code
        // and intent that are read below.
        SignInFlow.tap(((android.view.ViewGroup) grid.findViewHolderForAdapterPosition(0).itemView).getChildAt(1));
        SignInFlow.tap(album.findViewById(com.pelrotia.matchmaker.basechat.R.id.action_send));
        // The album's result code and intent are handed to the chat through receiveResult, with
        // the picker intent, as if the album had returned to it.
        shadowOf(chat).receiveResult(picker, shadowOf(album).getResultCode(), shadowOf(album).getResultIntent());
        waitFor(() -> sent(chat, 110) != null && sent(chat, 110).getStatus() == 2);
        // The private pending map on inputHelper holds the message as sent over IM, keyed by
        // message id. Its data is JSON whose ext string is parsed again to reach imageBig.
        java.util.Map<String, MomMessage> sentOverIm = ReflectionHelpers.getField(chat.inputHelper, "pending");
        JSONObject photo = new JSONObject(new JSONObject(sentOverIm.get(sent(chat, 110).getMsgId()).getData()).getString("ext"));
        assertTrue(photo.getString("imageBig"), photo.getString("imageBig").endsWith("_L.jpg"));
    }

    /**
     * Delivers a voice message and a photo from a signed-in peer, then checks the chat twice: once
     * in a chat on the running messages tab, and once after a new messages tab and chat are built.
     */
    @Test
    public void aReceivedVoicePlaysAndAReceivedPhotoShowsAndOpensItsPreviewAlsoAfterReopeningOldestFirst() throws Exception {
        // The peer signs in through SignInFlow.login and uploads the image with its own app token.
        LoginBean peer = SignInFlow.login(server, "13800007051");
        MainTabActivity main = startMessagesTab().get();
        // Builds a 40 by 30 PNG filled with red, so any pixel of the large image downloaded later
        // can be compared with Color.RED.
        java.io.ByteArrayOutputStream png = new java.io.ByteArrayOutputStream();
        android.graphics.Bitmap red = android.graphics.Bitmap.createBitmap(40, 30, android.graphics.Bitmap.Config.ARGB_8888);
        red.eraseColor(android.graphics.Color.RED);
        red.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, png);
        // Uploads the PNG as the peer. The map key carries a filename attribute after the part
        // name, and the guid in the response names the stored image.
        String guid = ApiHelper.getApiService().upLoadImg("0", "chat", peer.app_token, ApiHelper.device_id, java.util.Collections.singletonMap(
                "image\"; filename=\"p7", okhttp3.RequestBody.create(okhttp3.MediaType.parse("image/png"), png.toByteArray()))).blockingFirst().getData().guid;
        // The image path nests the guid under its first two and next two characters: a guid
        // starting with abcd gives /ab/cd/ followed by the whole guid. The _S.jpg and _L.jpg
        // suffixes mark the small and large files.
        String shard = "https://images.example/chat/" + guid.substring(0, 2) + "/" + guid.substring(2, 4) + "/" + guid;
        // relay posts each message to the server as if the peer had sent it. ext is a JSON string
        // nested inside the content JSON, the same shape the sending test reads back.
        relay(peer.uid, new JSONObject().put("_", "msg").put("type", 107).put("text", "voice-7").put("username", "用户7051")
                .put("ext", new JSONObject().put("audioUrl", "voice-7").put("audioTime", "4").toString()));
        relay(peer.uid, new JSONObject().put("_", "msg").put("type", 110).put("displayType", "110").put("text", "").put("username", "用户7051")
                .put("ext", new JSONObject().put("imageSmall", shard + "_S.jpg").put("imageBig", shard + "_L.jpg").toString()));
        // The relayed packets are held by the server for the main user until takeImPackets returns
        // them. Each is then fed to PhotonIMClient in the order returned.
        for (String packet : server.takeImPackets(login.uid)) {
            PhotonIMClient.getInstance().consumePacket(packet, System.currentTimeMillis());
        }
        // The array initializer calls openChat before the loop starts, and that call also injects
        // one more incoming text. On the second pass the null element makes the test build a new
        // messages tab and open the chat again, so that pass sees only what was stored.
        for (ChatActivity chat : new ChatActivity[]{openChat(main, peer.uid), null}) {
            ChatActivity shown = chat != null ? chat : openChat(startMessagesTab().get(), peer.uid);
            // The list fills asynchronously after the chat is built, so both cards are polled.
            waitFor(() -> card(shown, 107) != null && card(shown, 110) != null);
            java.util.List<MomMessage> listed = ((ChatMessageAdapter) ((RecyclerView) shown.findViewById(com.pelrotia.xinpei.R.id.recyclerview_msglist))
                    .getAdapter()).getMessages();
            // The list runs oldest first. The voice message relayed first sits at index 0, and the
            // text openChat injected last is at the end.
            assertEquals(107, listed.get(0).getType());
            assertEquals("在吗", listed.get(listed.size() - 1).getContent());
            assertEquals("▶ 4\"", ((TextView) card(shown, 107)).getText().toString());
            // Tapping the voice card must make AudioMessagePlayer's currentMessage this very list
            // instance. The check uses reference equality, so an equal copy would not pass.
            SignInFlow.tap(card(shown, 107));
            MomMessage voice = listed.stream().filter(m -> m.getType() == 107).findFirst().get();
            waitFor(() -> voice == ReflectionHelpers.getField(com.pelrotia.matchmaker.hongniang.audio.AudioMessagePlayer.getInstance(), "currentMessage"));
            // The photo's ImageView is child 2 of the row that holds the card; card itself returns
            // child 1 of that row.
            android.widget.ImageView photo = (android.widget.ImageView) ((android.view.ViewGroup) card(shown, 110).getParent()).getChildAt(2);
            // The image loads asynchronously, so the drawable is polled until it is a
            // BitmapDrawable.
            waitFor(() -> photo.getDrawable() instanceof android.graphics.drawable.BitmapDrawable);
            SignInFlow.tap(photo);
            Intent preview = SignInFlow.waitForStarted(com.pelrotia.matchmaker.hongniang.activity.FeedImagePreviewActivity.class);
            // The preview receives a one-element list holding the large image URL.
            assertEquals(java.util.Collections.singletonList(shard + "_L.jpg"), preview.getStringArrayListExtra("key_view_list"));
            // Loads the large image with both memory and disk caching off, so the bitmap comes
            // from the server rather than from anything the chat screen cached.
            com.bumptech.glide.request.FutureTarget<android.graphics.Bitmap> big = com.bumptech.glide.Glide.with(RuntimeEnvironment.getApplication())
                    .asBitmap().load(shard + "_L.jpg").skipMemoryCache(true).diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.NONE).submit();
            waitFor(big::isDone);
            // Pixel (39, 29) is the bottom-right corner of the 40 by 30 source and must still be
            // red.
            assertEquals(android.graphics.Color.RED, big.get().getPixel(39, 29));
            // Each pass finishes its chat, so the chat from the first pass does not stay open when
            // the second pass builds another.
            shown.finish();
        }
    }

    /**
     * Posts a form to the server's im/msg endpoint as a chat-type-1 message from the given sender
     * to the main user. Only the HTTP status is checked here; the packet is picked up later
     * through takeImPackets.
     */
    private void relay(String from, JSONObject content) throws Exception {
        java.net.HttpURLConnection http = (java.net.HttpURLConnection) new java.net.URL(server.url() + "im/msg").openConnection();
        http.setDoOutput(true);
        // The id combines "in-" with System.nanoTime, so each relayed message gets a new id.
        // content is URL-encoded because it is JSON carried inside a form field.
        http.getOutputStream().write(("id=in-" + System.nanoTime() + "&from=" + from + "&to=" + login.uid + "&chatType=1&content="
                + java.net.URLEncoder.encode(content.toString(), "UTF-8")).getBytes(java.nio.charset.StandardCharsets.UTF_8));
        assertEquals(200, http.getResponseCode());
    }

    /**
     * The peer files a wx exchange request. The first tap on its card sends the main user to set
     * an own wx id, and the second tap changes the card's state so the peer can read that id.
     */
    @Test
    public void agreeingToAWechatRequestAsksForTheOwnIdFirstAndThenShowsItToThePeer() throws Exception {
        String phone = "13800007028";
        // server.smsCode is read right after the blocking getVerfyCode call returns, so no polling
        // is needed for the peer.
        ApiHelper.getApiService().getVerfyCode(phone, "0", true).blockingFirst();
        LoginBean peer = ApiHelper.getApiService().login(phone, server.smsCode(phone), "device-token", true).blockingFirst().getData();
        // Saves the main user's login again after the peer's login call, before any screen is
        // built.
        HiGameKit.saveLoginData(login);
        // The peer files the request on the server with its own token before the matching card is
        // delivered to the main user.
        post(peer.app_token, "applyChangeWx", "action=applyChangeWx&remoteUid=" + login.uid);
        MainTabActivity main = startMessagesTab().get();
        // A type 1 message whose displayType 112 is the type card(chat, 112) later finds. Its
        // contentDes starts at "0", and the test later waits for "1".
        JSONObject request = new JSONObject().put("_", "msg").put("type", 1).put("displayType", "112").put("contentDes", "0")
                .put("text", "收到一条交换微信请求，请升级版本后查看").put("username", "阿伟").put("sex", "1").put("avatar", "");
        MessageDistributor.getInstance().consumeImPacket(new JSONObject().put("id", "wx-1").put("from", peer.uid).put("to", login.uid)
                .put("chatType", 1).put("content", request.toString()).toString(), System.currentTimeMillis());
        ChatActivity chat = openChat(main, peer.uid);
        waitFor(() -> card(chat, 112) != null);

        // The first tap opens a dialog carrying the set-wx-id text, and its positive button starts
        // AddWecahtActivity.
        SignInFlow.tap(card(chat, 112));
        waitFor(() -> ShadowDialog.getLatestDialog() != null && hasText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "设置微信号"));
        SignInFlow.tap(ShadowDialog.getLatestDialog().findViewById(com.pelrotia.matchmaker.ui.R.id.tv_btn_positive));
        Intent page = shadowOf(chat).getNextStartedActivity();
        AddWecahtActivity set = Robolectric.buildActivity(AddWecahtActivity.class, page).setup().get();
        // editText returns the first EditText found depth-first in the page's window.
        EditText id = editText(set.getWindow().getDecorView());
        waitFor(() -> set.findViewById(R.id.toolbar_add).isShown());
        assertEquals("设置微信号", SignInFlow.word(set.findViewById(com.pelrotia.matchmaker.ui.R.id.tv_title)));
        assertEquals("请输入微信号", SignInFlow.word(id));
        SignInFlow.tap(id);
        id.setText("ahua_2026");
        SignInFlow.tap(set.findViewById(R.id.toolbar_add).findViewById(com.pelrotia.matchmaker.ui.R.id.tv_tool_right));
        // Saving finishes the page. Waiting for isFinishing makes sure the save has gone through
        // before the card is tapped a second time.
        waitFor(set::isFinishing);

        // With an id set, the second tap must move contentDes on the first type 112 message in the
        // adapter from "0" to "1".
        SignInFlow.tap(card(chat, 112));
        waitFor(() -> "1".equals(((ChatMessageAdapter) ((RecyclerView) chat.findViewById(com.pelrotia.xinpei.R.id.recyclerview_msglist)).getAdapter())
                .getMessages().stream().filter(m -> m.getType() == 112).findFirst().get().getContentDes()));
        // Reads the exchange from the peer's side. Status 3 together with the main user's id in
        // remoteWxAccount shows that the peer can now see it.
        JSONObject seen = new JSONObject(post(peer.app_token, "getChangeWxInfo", "action=getChangeWxInfo&remoteUid=" + login.uid)).getJSONObject("data");
        assertEquals(3, seen.getInt("status"));
        assertEquals("ahua_2026", seen.getString("remoteWxAccount"));
        // A page rebuilt from the same intent must come up with the saved id already in its input
        // field.
        AddWecahtActivity reopened = Robolectric.buildActivity(AddWecahtActivity.class, page).setup().get();
        waitFor(() -> "ahua_2026".contentEquals(editText(reopened.getWindow().getDecorView()).getText()));
        // Closing and reopening the chat checks that contentDes "1" is kept in stored history, not
        // only in the open adapter.
        chat.finish();
        ChatActivity again = openChat(startMessagesTab().get(), peer.uid);
        waitFor(() -> card(again, 112) != null);
        assertEquals("1", ((ChatMessageAdapter) ((RecyclerView) again.findViewById(com.pelrotia.xinpei.R.id.recyclerview_msglist)).getAdapter())
                .getMessages().stream().filter(m -> m.getType() == 112).findFirst().get().getContentDes());
    }

    /**
     * The peer pays gift 1 to the main user, which delivers a type 111 card. Confirming that card
     * in ChangeWxDialog charges the main user, adds a type 112 card and leaves the request at
     * status 2 on the server.
     */
    @Test
    public void theExchangeCardSendsAWechatRequestOnceItsGiftIsPaid() throws Exception {
        String phone = "13800007042";
        ApiHelper.getApiService().getVerfyCode(phone, "0", true).blockingFirst();
        LoginBean peer = ApiHelper.getApiService().login(phone, server.smsCode(phone), "device-token", true).blockingFirst().getData();
        HiGameKit.saveLoginData(login);
        MainTabActivity main = startMessagesTab().get();
        // postTo is used here instead of post because the gift endpoint is not under v1/api.
        postTo(peer.app_token, "v1/vgift/service/sendGift", "gift_id=1&num=1&remote_id=" + login.uid);
        for (String packet : server.takeImPackets(login.uid)) {
            PhotonIMClient.getInstance().consumePacket(packet, System.currentTimeMillis());
        }
        ChatActivity chat = openChat(main, peer.uid);
        waitFor(() -> card(chat, 111) != null);
        SignInFlow.tap(card(chat, 111));
        // Scans the support fragments on each poll and keeps the ChangeWxDialog once it is found.
        // Its binding gives direct access to the tvGo button.
        AtomicReference<com.pelrotia.matchmaker.hongniang.dialogfragment.ChangeWxDialog> invite = new AtomicReference<>();
        waitFor(() -> {
            for (Fragment shown : chat.getSupportFragmentManager().getFragments()) {
                if (shown instanceof com.pelrotia.matchmaker.hongniang.dialogfragment.ChangeWxDialog) {
                    invite.set((com.pelrotia.matchmaker.hongniang.dialogfragment.ChangeWxDialog) shown);
                }
            }
            return invite.get() != null;
        });
        // The balance is captured just before the confirm tap, so the comparison below measures
        // that tap's charge alone.
        int balance = server.balance(login.uid);
        SignInFlow.tap(invite.get().binding.tvGo);

        waitFor(() -> card(chat, 112) != null);
        assertTrue(server.balance(login.uid) < balance);
        // The query uses the main user's token with the peer as remoteUid, the reverse of the
        // previous test's query.
        JSONObject asked = new JSONObject(post(login.app_token, "getChangeWxInfo", "action=getChangeWxInfo&remoteUid=" + peer.uid)).getJSONObject("data");
        assertEquals(2, asked.getInt("status"));
    }

    /**
     * Receives messages from two senders and replies to one. It then destroys the tab, drops the
     * in-memory sessions and starts a new tab, which must rebuild both rows with their names and
     * unread counts.
     */
    @Test
    public void savedConversationsAreListedWithNamesAndCountsAfterARestart() throws Exception {
        String phone = "13800007041";
        ApiHelper.getApiService().getVerfyCode(phone, "0", true).blockingFirst();
        LoginBean plain = ApiHelper.getApiService().login(phone, server.smsCode(phone), "device-token", true).blockingFirst().getData();
        HiGameKit.saveLoginData(login);
        ActivityController<MainTabActivity> controller = startMessagesTab();
        // receive gives 2000002 its own fixed username, and the first row's name assertion later
        // depends on that.
        receive("in-r1", "2000002", "晚上好，在吗？");
        JSONObject content = new JSONObject().put("_", "msg").put("type", 1).put("text", "你好，我是新来的")
                .put("username", "用户7041").put("sex", "2").put("avatar", "");
        // The second sender's packet carries its own username, which becomes the chat title polled
        // below.
        MessageDistributor.getInstance().consumeImPacket(new JSONObject().put("id", "in-r2").put("from", plain.uid).put("to", login.uid)
                .put("chatType", 1).put("content", content.toString()).toString(), System.currentTimeMillis());
        // The row must be on screen, not just present, before it is tapped.
        waitFor(() -> sessionRow(controller.get(), "你好，我是新来的") != null && sessionRow(controller.get(), "你好，我是新来的").isShown());
        SignInFlow.tap(sessionRow(controller.get(), "你好，我是新来的"));
        // The chat is built from the intent that the row tap started on the messages tab.
        ChatActivity chat = Robolectric.buildActivity(ChatActivity.class, shadowOf(controller.get()).getNextStartedActivity()).setup().get();
        waitFor(() -> "用户7041".equals(ReflectionHelpers.getField(chat, "chatTitle")));
        type(chat, "欢迎欢迎");
        waitFor(() -> shown(chat, "欢迎欢迎") != null && shown(chat, "欢迎欢迎").getStatus() == 2);
        assertFalse(chat.isFinishing());
        chat.finish();
        // The first messages tab is destroyed before the second one is built.
        controller.pause().stop().destroy();

        // With the in-memory map emptied, the new tab can only take its rows from stored sessions.
        HiGameKit.getInstance().fillSessionMap(new java.util.ArrayList<Session>());
        MainTabActivity again = startMessagesTab().get();
        waitFor(() -> sessionRow(again, "晚上好，在吗？") != null && sessionRow(again, "欢迎欢迎") != null);
        View first = sessionRow(again, "晚上好，在吗？");
        assertEquals("阿杰", ((TextView) first.findViewById(com.pelrotia.matchmaker.R.id.tv_name)).getText().toString());
        // The first sender's session keeps its unread count of 1, because this test never opens
        // that chat.
        assertEquals("1", ((TextView) first.findViewById(com.pelrotia.matchmaker.R.id.tv_unreadmsg_count)).getText().toString());
        assertEquals("用户7041", ((TextView) sessionRow(again, "欢迎欢迎").findViewById(com.pelrotia.matchmaker.R.id.tv_name)).getText().toString());
        // Session keys are "msg_" plus the peer uid, the same form the delete and receive tests
        // use. No session may exist under the main user's own uid.
        assertNull(HiGameKit.getInstance().getSession("msg_" + login.uid));
    }

    @Test
    public void unfollowingFromTheChatMenuUnfollowsThePeer() throws Exception {
        java.util.Map<String, Object> follow = new java.util.HashMap<>();
        follow.put("action", "userFollow");
        follow.put("toUid", "2000002");
        // Follows the peer through generalApi before the chat opens, so the chat's followed field
        // must turn true as it loads.
        ApiHelper.getApiService().generalApi(follow).blockingFirst();
        ChatActivity chat = openChat(startMessagesTab().get(), "2000002");
        waitFor(() -> (Boolean) ReflectionHelpers.getField(chat, "followed"));
        assertEquals("更多", SignInFlow.word(chat.findViewById(com.pelrotia.matchmaker.R.id.iv_menu)));
        SignInFlow.tap(chat.findViewById(com.pelrotia.matchmaker.R.id.iv_menu));
        // The menu is a dialog whose ListView is laid out before its items are read, and item 1
        // carries the unfollow label.
        ListView items = ShadowDialog.getLatestDialog().findViewById(com.pelrotia.matchmaker.ui.R.id.listview);
        layout(items);
        assertEquals("取消关注", items.getAdapter().getItem(1).toString());
        items.performItemClick(items.getChildAt(1), 1, 1);

        // The unfollow runs asynchronously, so both the server's follow relation and the chat's
        // followed field are polled.
        waitFor(() -> !server.follows(login.uid, "2000002"));
        waitFor(() -> !(Boolean) ReflectionHelpers.getField(chat, "followed"));
    }

    /**
     * Lays out the message list and returns child 1 of the first attached row whose adapter item
     * has the given type, or null. Only rows attached after a layout bounded to 1920 pixels high
     * are searched. A child whose adapter position is negative is no longer bound, so it is
     * skipped.
     */
    public static View card(ChatActivity chat, int type) {
        RecyclerView list = chat.findViewById(com.pelrotia.xinpei.R.id.recyclerview_msglist);
        layout(list);
        for (int i = 0; i < list.getChildCount(); i++) {
            int position = list.getChildAdapterPosition(list.getChildAt(i));
            if (position >= 0 && ((ChatMessageAdapter) list.getAdapter()).getMessages().get(position).getType() == type) {
                return ((android.view.ViewGroup) list.getChildAt(i)).getChildAt(1);
            }
        }
        return null;
    }

    /**
     * Depth-first search for the first EditText in child order. The loop condition doubles as the
     * ViewGroup check, so a leaf that is not an EditText runs no iterations and returns null.
     */
    private static EditText editText(View view) {
        if (view instanceof EditText) {
            return (EditText) view;
        }
        for (int i = 0; view instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) view).getChildCount(); i++) {
            EditText found = editText(((android.view.ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /**
     * Prefixes the path with v1/api/, where the action endpoints used here live.
     */
    private String post(String token, String path, String form) throws Exception {
        return postTo(token, "v1/api/" + path, form);
    }

    /**
     * Sends a form-encoded POST with the given token in a "token" header and returns the response
     * body as text. getInputStream throws on an HTTP error status, so such a reply fails the
     * calling test.
     */
    private String postTo(String token, String path, String form) throws Exception {
        java.net.HttpURLConnection http = (java.net.HttpURLConnection) new java.net.URL(server.url() + path).openConnection();
        http.setDoOutput(true);
        http.setRequestProperty("token", token);
        http.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        http.getOutputStream().write(form.getBytes(java.nio.charset.StandardCharsets.UTF_8));
        // The \A delimiter matches only at the start of input, so next() returns the whole body.
        // An empty body makes next() throw NoSuchElementException.
        try (java.util.Scanner in = new java.util.Scanner(http.getInputStream(), "UTF-8")) {
            return in.useDelimiter("\\A").next();
        }
    }

    /**
     * Blacklists the peer from the chat menu and expects the chat to close.
     */
    @Test
    public void blockingFromTheChatMenuBlacklistsThePeerAndClosesTheChat() throws Exception {
        ChatActivity chat = openChat(startMessagesTab().get(), "2000001");
        assertEquals("更多", SignInFlow.word(chat.findViewById(com.pelrotia.matchmaker.R.id.iv_menu)));
        SignInFlow.tap(chat.findViewById(com.pelrotia.matchmaker.R.id.iv_menu));
        android.app.Dialog menu = ShadowDialog.getLatestDialog();
        ListView items = menu.findViewById(com.pelrotia.matchmaker.ui.R.id.listview);
        layout(items);
        // Item 2 of the menu carries the blacklist label. After the click, the main looper is
        // idled so the confirmation dialog can appear.
        assertEquals("拉黑", items.getAdapter().getItem(2).toString());
        items.performItemClick(items.getChildAt(2), 2, 2);
        shadowOf(Looper.getMainLooper()).idle();
        // The confirmation is answered through the view with id tv_btn_negtive on the newest
        // dialog.
        SignInFlow.tap(ShadowDialog.getLatestDialog().findViewById(com.pelrotia.matchmaker.ui.R.id.tv_btn_negtive));

        // The chat must finish itself, and the server's blacklist for the main user must hold
        // exactly this peer.
        waitFor(chat::isFinishing);
        assertEquals(java.util.Collections.singletonList("2000001"), server.blacklist(login.uid));
    }

    @Test
    public void videoCallFromTheInputPanelIsPlacedAndCanBePlacedAgainAfterHangingUp() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CAMERA, android.Manifest.permission.RECORD_AUDIO);
        // isCalling is static and isInRoom sits on the shared instance. Both survive from earlier
        // tests in the same JVM, so both are cleared.
        HiGameKit.isCalling = false;
        HiGameKit.getInstance().isInRoom = false;
        ChatActivity chat = openChat(startMessagesTab().get(), "2000001");
        // Two passes: the second shows that a call can be placed again after the first was hung
        // up.
        for (int call = 1; call <= 2; call++) {
            SignInFlow.tap(chat.findViewById(com.pelrotia.matchmaker.R.id.rela_audio_telephone));
            waitFor(() -> ShadowDialog.getLatestDialog() instanceof com.pelrotia.matchmaker.hongniang.view.dialog.ChatTypeBottomAlertListDialog
                    && ShadowDialog.getLatestDialog().isShowing());
            // The per-minute price label on the call-type dialog is checked before the video
            // option is tapped.
            assertEquals("(60爱心/分钟)", ((TextView) ShadowDialog.getLatestDialog().findViewById(com.pelrotia.matchmaker.R.id.tv_video_chat_money)).getText().toString());
            SignInFlow.tap(ShadowDialog.getLatestDialog().findViewById(com.pelrotia.matchmaker.R.id.ll_video));
            AtomicReference<Intent> started = new AtomicReference<>();
            // getNextStartedActivity removes the intent it returns. compareAndSet therefore keeps
            // the first non-null intent, and later polls cannot overwrite it with null.
            waitFor(() -> (started.get() != null || started.compareAndSet(null, shadowOf(chat).getNextStartedActivity())) && started.get() != null);
            assertEquals(com.pelrotia.matchmaker.hongniang.activity.VideoCallActivity.class.getName(), started.get().getComponent().getClassName());
            ActivityController<com.pelrotia.matchmaker.hongniang.activity.VideoCallActivity> screen =
                    Robolectric.buildActivity(com.pelrotia.matchmaker.hongniang.activity.VideoCallActivity.class, started.get()).setup();
            // call changes on every pass and so cannot be captured by the lambda; this final copy
            // can.
            final int placed = call;
            // The server records each placed call, so after pass n it must hold n calls, and call
            // n-1 in its list must be addressed to the peer.
            waitFor(() -> server.calls().size() == placed);
            assertEquals("2000001", server.calls().get(call - 1).get("to"));
            SignInFlow.tap(screen.get().findViewById(com.pelrotia.matchmaker.R.id.tv_hang_up));
            waitFor(screen.get()::isFinishing);
            // The call screen is taken through pause, stop and destroy, so its teardown completes
            // before the next attempt.
            screen.pause().stop().destroy();
        }
    }

    @Test
    public void incomingVoiceMatchInvitationOpensTheReceivingScreen() throws Exception {
        MainTabActivity main = startMessagesTab().get();
        // An event packet, with "_" set to event and eventid 9041, instead of a chat message; its
        // fields reappear as extras of the started screen.
        JSONObject content = new JSONObject().put("_", "event").put("eventid", 9041).put("name", "阿杰").put("frSex", "1")
                .put("frAge", "27").put("frCity", "上海").put("title", "语音来电等待接听").put("answerTime", 8).put("freeCount", 1);
        JSONObject packet = new JSONObject().put("id", "ev-1").put("from", "2000002").put("to", login.uid)
                .put("chatType", 1).put("content", content.toString());
        // Fed straight to PhotonIMClient, unlike the text messages that receive sends through
        // MessageDistributor.
        PhotonIMClient.getInstance().consumePacket(packet.toString(), System.currentTimeMillis());

        // The started intent is read without waiting, so this test needs the screen to be started
        // by the time consumePacket returns.
        Intent invitation = shadowOf(main).getNextStartedActivity();
        assertEquals(com.pelrotia.matchmaker.hongniang.activity.reciver.ReciverMatchingActivity.class.getName(), invitation.getComponent().getClassName());
        assertEquals("2000002", invitation.getStringExtra("uid"));
        assertEquals("阿杰", invitation.getStringExtra("name"));
        assertEquals("上海", invitation.getStringExtra("frCity"));
        ActivityController<com.pelrotia.matchmaker.hongniang.activity.reciver.ReciverMatchingActivity> screen =
                Robolectric.buildActivity(com.pelrotia.matchmaker.hongniang.activity.reciver.ReciverMatchingActivity.class, invitation).setup();
        assertTrue(!screen.get().isFinishing());
        screen.pause().stop().destroy();
    }

    /**
     * A second user places a video call to the main user. The receiving screen's iconThird must
     * call that user back, and on a second screen iconSecond must dismiss the call without
     * starting anything.
     */
    @Test
    public void anotherUsersVideoInvitationOpensTheReceivingScreenWhoseAgreeCallsThemBack() throws Exception {
        MainTabActivity main = startMessagesTab().get();
        String phone = "13800005679";
        ApiHelper.getApiService().getVerfyCode(phone, "0", true).blockingFirst();
        LoginBean caller = ApiHelper.getApiService().login(phone, server.smsCode(phone), "device-token", true).blockingFirst().getData();
        // The caller places the call with its own token through sendCallV2. The invitation packet
        // then waits on the server for the main user and is drained below.
        java.net.HttpURLConnection http = (java.net.HttpURLConnection) new java.net.URL(server.url() + "v1/api/sendCallV2").openConnection();
        http.setDoOutput(true);
        http.setRequestProperty("token", caller.app_token);
        http.getOutputStream().write(("targetUid=" + login.uid + "&p1=callVideo&p2=4&p3=2").getBytes(java.nio.charset.StandardCharsets.UTF_8));
        assertEquals(200, http.getResponseCode());
        for (String packet : server.takeImPackets(login.uid)) {
            PhotonIMClient.getInstance().consumePacket(packet, System.currentTimeMillis());
        }

        Intent invitation = shadowOf(main).getNextStartedActivity();
        assertEquals(com.pelrotia.matchmaker.hongniang.activity.reciverman.ReceiveVideoActivity.class.getName(), invitation.getComponent().getClassName());
        assertEquals(caller.uid, invitation.getStringExtra("uid"));
        // The invitation's callTraceId must equal the one the server stored for its first recorded
        // call.
        assertEquals(server.calls().get(0).get("callTraceId"), invitation.getStringExtra("callTraceId"));
        ActivityController<com.pelrotia.matchmaker.hongniang.activity.reciverman.ReceiveVideoActivity> screen =
                Robolectric.buildActivity(com.pelrotia.matchmaker.hongniang.activity.reciverman.ReceiveVideoActivity.class, invitation).setup();
        // Tapping iconThird must start VideoCallActivity toward the caller with entranceType 2 and
        // finish the receiving screen.
        SignInFlow.tap(screen.get().getBinding().iconThird);
        Intent call = shadowOf(screen.get()).getNextStartedActivity();
        assertEquals(com.pelrotia.matchmaker.hongniang.activity.VideoCallActivity.class.getName(), call.getComponent().getClassName());
        assertEquals(caller.uid, call.getStringExtra("remoteUid"));
        assertEquals(2, call.getIntExtra("entranceType", 0));
        assertTrue(screen.get().isFinishing());
        screen.pause().stop().destroy();

        // A second receiving screen built from the same invitation checks the other choice:
        // iconSecond must show the toast text, finish the screen and start no activity.
        ActivityController<com.pelrotia.matchmaker.hongniang.activity.reciverman.ReceiveVideoActivity> ignored =
                Robolectric.buildActivity(com.pelrotia.matchmaker.hongniang.activity.reciverman.ReceiveVideoActivity.class, invitation).setup();
        SignInFlow.tap(ignored.get().getBinding().iconSecond);
        waitFor(() -> "已忽略缘分来电".equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()));
        assertTrue(ignored.get().isFinishing());
        assertTrue(shadowOf(ignored.get()).getNextStartedActivity() == null);
        ignored.pause().stop().destroy();
    }

    /**
     * Opens and folds the message bar and checks that the message list stays visible throughout.
     */
    @Test
    public void openingAndFoldingTheMessageBarKeepsTheMessageList() throws Exception {
        ChatActivity chat = openChat(startMessagesTab().get(), "2000001");
        View bar = chat.findViewById(com.pelrotia.matchmaker.R.id.rv_price_list);
        View detail = chat.findViewById(com.pelrotia.matchmaker.R.id.rl_msg_level_detail);
        View messages = chat.findViewById(com.pelrotia.xinpei.R.id.recyclerview_msglist);
        // An ACTION_DOWN alone on the price bar is enough to swap it for the detail panel; no up
        // event is sent.
        bar.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_DOWN, 1, 1, 0));
        assertEquals(View.VISIBLE, detail.getVisibility());
        assertEquals(View.GONE, bar.getVisibility());
        assertEquals(View.VISIBLE, messages.getVisibility());

        SignInFlow.tap(chat.findViewById(com.pelrotia.matchmaker.R.id.iv_msg_progress_packup));
        assertEquals(View.GONE, detail.getVisibility());
        assertEquals(View.VISIBLE, bar.getVisibility());
        assertEquals(View.VISIBLE, messages.getVisibility());
    }

    /**
     * Sends a message after the IM client has been logged out and expects it to settle at status
     * 3.
     */
    @Test
    public void sendWhileImIsDisconnectedMarksTheMessageFailed() throws Exception {
        ChatActivity chat = openChat(startMessagesTab().get(), "2000001");
        // Logs the IM client out after the chat has opened, so only the send runs without an IM
        // login.
        PhotonIMClient.getInstance().logout();
        chat.<EditText>findViewById(com.pelrotia.xinpei.R.id.input_chat_et).setText("没连上也要发");
        SignInFlow.tap(chat.findViewById(com.pelrotia.matchmaker.R.id.iv_input_btn_send));

        waitFor(() -> shown(chat, "没连上也要发") != null && shown(chat, "没连上也要发").getStatus() == 3);
    }

    /**
     * Taps a quick reply from the shortcut list and expects it to be sent and the list to hide.
     */
    @Test
    public void quickReplySendsTheChosenPhrase() throws Exception {
        ChatActivity chat = openChat(startMessagesTab().get(), "2000001");
        RecyclerView quick = chat.findViewById(com.pelrotia.matchmaker.R.id.recycle_shortcut);
        // The shortcut list fills asynchronously, so the test polls for both visibility and at
        // least one child.
        waitFor(() -> quick.getVisibility() == View.VISIBLE && quick.getChildCount() > 0);
        layout(quick);
        HiGameKit.getInstance().getUser().userProfile.avatarUrl = "avatar.jpg";
        // The holder at position 1 must send AppServer.QUICK_REPLIES[1], which is the text polled
        // for below.
        SignInFlow.tap(quick.findViewHolderForAdapterPosition(1).itemView);

        waitFor(() -> shown(chat, AppServer.QUICK_REPLIES[1]) != null && shown(chat, AppServer.QUICK_REPLIES[1]).getStatus() == 2);
        // The shortcut list must be hidden once a quick reply has been sent.
        assertEquals(View.GONE, quick.getVisibility());
    }

    /**
     * Opens the quick-message panel as an approved woman, then adds a phrase in the manager and
     * finds it in the panel.
     */
    @Test
    public void realPersonApprovedWomanOpensHerQuickMessages() throws Exception {
        // Registers the main user with userSex=2 and a URL-encoded name, approves the user through
        // VideoJobsTest.approve, and then signs in again before any screen is built.
        com.pelrotia.matchmaker.hongniang.activity.RoomSeatApplyTest.post(server, "register", login.app_token, "userName=%E5%B0%8F%E9%9D%99&userSex=2");
        com.pelrotia.matchmaker.hongniang.activity.VideoJobsTest.approve(server, login);
        SignInFlow.signIn(server, PHONE, "小静");
        java.util.Map<String, Object> phrase = new java.util.HashMap<>();
        phrase.put("type", 1);
        phrase.put("text", "晚上一起看电影吗");
        // Adds one text phrase to the user's shortcut messages on the server before the chat
        // opens.
        ApiHelper.getApiService().addShortCutMsg(phrase).blockingFirst();
        ChatActivity chat = openChat(startMessagesTab().get(), "2000002");
        View decor = chat.getWindow().getDecorView();
        // The entry is found by its visible text, and the tap goes to the view
        // ChatGiftPanelTest.clickable returns for it.
        waitFor(() -> com.pelrotia.matchmaker.hongniang.activity.ChatGiftPanelTest.withText(decor, "快捷消息") != null);
        SignInFlow.tap(com.pelrotia.matchmaker.hongniang.activity.ChatGiftPanelTest.clickable(
                com.pelrotia.matchmaker.hongniang.activity.ChatGiftPanelTest.withText(decor, "快捷消息")));
        // The ChatShortCutFragment counts as open only when its view is shown and has a nonzero
        // height.
        waitFor(() -> chat.getSupportFragmentManager().getFragments().stream().anyMatch(fragment ->
                fragment instanceof com.pelrotia.matchmaker.hongniang.fragment.ChatShortCutFragment && fragment.getView().isShown() && fragment.getView().getHeight() > 0));
        waitFor(() -> com.pelrotia.matchmaker.hongniang.activity.ChatGiftPanelTest.withText(decor, "晚上一起看电影吗") != null);

        View panel = chat.getSupportFragmentManager().getFragments().stream().filter(fragment ->
                fragment instanceof com.pelrotia.matchmaker.hongniang.fragment.ChatShortCutFragment).findFirst().get().getView();
        TextView manage = panel.findViewById(com.pelrotia.matchmaker.R.id.tv_msg_menu);
        // Polls the manage button separately, for up to 300 steps of 10 ms, so the assertion below
        // can report its text, its visibility, the panel state and whether the phrase is present.
        for (int i = 0; i < 300 && !manage.isShown(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(10));
            Thread.sleep(10);
        }
        assertTrue(manage.getText() + " " + manage.getVisibility() + " " + panel.isShown() + " "
                + (com.pelrotia.matchmaker.hongniang.activity.ChatGiftPanelTest.withText(panel, "晚上一起看电影吗") != null), manage.isShown());
        assertEquals("消息管理", manage.getText().toString());
        SignInFlow.tap(manage);
        com.pelrotia.matchmaker.hongniang.activity.ManageShortCutMsgActivity manager = Robolectric.buildActivity(
                com.pelrotia.matchmaker.hongniang.activity.ManageShortCutMsgActivity.class,
                SignInFlow.waitForStarted(com.pelrotia.matchmaker.hongniang.activity.ManageShortCutMsgActivity.class)).setup().get();
        TextView add = manager.findViewById(com.pelrotia.matchmaker.R.id.tv_msg_menu);
        waitFor(add::isShown);
        // Clears SingleClickUtil's lastClickTime before each tap in the manager, so the timestamp
        // of the tap just before does not carry over.
        ReflectionHelpers.setStaticField(com.pelrotia.matchmaker.util.SingleClickUtil.class, "lastClickTime", 0L);
        SignInFlow.tap(add);
        waitFor(() -> ShadowDialog.getLatestDialog().isShowing() && hasText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "添加快捷消息"));
        ShadowDialog.getLatestDialog().<EditText>findViewById(com.pelrotia.matchmaker.ui.R.id.et_text).setText("周末一起爬山吗");
        ReflectionHelpers.setStaticField(com.pelrotia.matchmaker.util.SingleClickUtil.class, "lastClickTime", 0L);
        SignInFlow.tap(ShadowDialog.getLatestDialog().findViewById(com.pelrotia.matchmaker.ui.R.id.tv_btn_positive));
        RecyclerView added = manager.findViewById(com.pelrotia.matchmaker.R.id.recy_list_text);
        // The manager's list adapter is a BaseQuickAdapter of Info items, and the new phrase must
        // appear as one item's content.
        waitFor(() -> added.getAdapter() != null && ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) added.getAdapter()).getData().stream()
                .anyMatch(item -> "周末一起爬山吗".equals(((com.pelrotia.matchmaker.bean.Info) item).content)));
        manager.finish();

        // After the manager closes, reopening the quick-message panel must list the phrase that
        // was added there.
        SignInFlow.tap(com.pelrotia.matchmaker.hongniang.activity.ChatGiftPanelTest.clickable(
                com.pelrotia.matchmaker.hongniang.activity.ChatGiftPanelTest.withText(decor, "快捷消息")));
        waitFor(() -> com.pelrotia.matchmaker.hongniang.activity.ChatGiftPanelTest.withText(decor, "周末一起爬山吗") != null);
    }

    /**
     * Opens the manager through its goto URI instead of from a chat, adds a phrase, and then
     * checks that the chat's shortcut adapter offers it.
     */
    @Test
    public void aQuickReplyAddedInTheManagerIsOfferedInTheChat() throws Exception {
        MainTabActivity main = startMessagesTab().get();
        com.pelrotia.matchmaker.innergoto.logic.GotoUtils.openUri(main, "goto://Manage_ShortCut_Msg_Protocol");
        com.pelrotia.matchmaker.hongniang.activity.ManageShortCutMsgActivity manager = Robolectric.buildActivity(
                com.pelrotia.matchmaker.hongniang.activity.ManageShortCutMsgActivity.class,
                SignInFlow.waitForStarted(com.pelrotia.matchmaker.hongniang.activity.ManageShortCutMsgActivity.class)).setup().get();
        TextView add = manager.findViewById(com.pelrotia.matchmaker.R.id.tv_msg_menu);
        waitFor(add::isShown);
        ReflectionHelpers.setStaticField(com.pelrotia.matchmaker.util.SingleClickUtil.class, "lastClickTime", 0L);
        SignInFlow.tap(add);
        waitFor(() -> ShadowDialog.getLatestDialog().isShowing() && hasText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "添加快捷消息"));
        android.app.Dialog input = ShadowDialog.getLatestDialog();
        input.<EditText>findViewById(com.pelrotia.matchmaker.ui.R.id.et_text).setText("周末一起爬山吗");
        ReflectionHelpers.setStaticField(com.pelrotia.matchmaker.util.SingleClickUtil.class, "lastClickTime", 0L);
        SignInFlow.tap(input.findViewById(com.pelrotia.matchmaker.ui.R.id.tv_btn_positive));
        RecyclerView added = manager.findViewById(com.pelrotia.matchmaker.R.id.recy_list_text);
        waitFor(() -> added.getAdapter() != null && ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) added.getAdapter()).getData().stream()
                .anyMatch(item -> "周末一起爬山吗".equals(((com.pelrotia.matchmaker.bean.Info) item).content)));

        ChatActivity chat = openChat(main, "2000001");
        RecyclerView quick = chat.findViewById(com.pelrotia.matchmaker.R.id.recycle_shortcut);
        waitFor(() -> quick.getAdapter() != null && ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) quick.getAdapter()).getData().stream()
                .anyMatch(item -> "周末一起爬山吗".equals(((com.pelrotia.matchmaker.bean.Info) item).content)));
    }

    /**
     * The wish list entry must open a WishListDialog whose scroll_view is on screen.
     */
    @Test
    public void theChatsWishListEntryOpensThePeersWishList() throws Exception {
        ChatActivity chat = openChat(startMessagesTab().get(), "2000001");
        View wishes = chat.findViewById(com.pelrotia.xinpei.R.id.iv_wish_list_enter);
        waitFor(wishes::isShown);
        assertEquals("心愿单", SignInFlow.word(wishes));
        SignInFlow.tap(wishes);
        waitFor(() -> chat.getSupportFragmentManager().getFragments().stream().anyMatch(shown ->
                shown instanceof com.pelrotia.matchmaker.hongniang.dialogfragment.WishListDialog && shown.getView() != null
                        && shown.getView().findViewById(com.pelrotia.xinpei.R.id.scroll_view).isShown()));
    }

    /**
     * Opens the chat with 2000001 and checks the peer's online display without any other setup.
     */
    @Test
    public void peerWithNoLastOnlineTimeShowsOffline() throws Exception {
        ChatActivity chat = openChat(startMessagesTab().get(), "2000001");
        TextView online = chat.findViewById(com.pelrotia.matchmaker.R.id.tv_online);

        // The status text is polled until it shows the offline label, and then the online icon
        // must be gone.
        waitFor(() -> "离线".contentEquals(online.getText()));
        assertEquals(View.GONE, chat.findViewById(com.pelrotia.matchmaker.R.id.iv_online_icon).getVisibility());
    }

    /**
     * Deletes a session from the messages tab through its long-press menu and checks the adapter,
     * the in-memory map and the database.
     */
    @Test
    public void deletingASessionFromTheMessagesTabRemovesIt() throws Exception {
        MainTabActivity main = startMessagesTab().get();
        receive("in-2", "2000003", "周末有空吗");
        waitFor(() -> sessionRow(main, "周末有空吗") != null);
        // The session must be in SessionDBService before the delete; otherwise the final null
        // check would pass without anything having been removed.
        waitFor(() -> SessionDBService.getInstance().getSession("msg_2000003") != null);

        View row = sessionRow(main, "周末有空吗");
        // The adapter is taken from the row's parent RecyclerView so the remaining sessions can be
        // listed after the delete.
        com.pelrotia.matchmaker.hongniang.adapter.SessionAdapter shown =
                (com.pelrotia.matchmaker.hongniang.adapter.SessionAdapter) ((RecyclerView) row.getParent()).getAdapter();
        // A long press on the row must be handled and must open an MBottomAlertListDialog.
        assertTrue(row.performLongClick());
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(String.valueOf(dialog), dialog instanceof MBottomAlertListDialog && dialog.isShowing());
        ListView menu = dialog.findViewById(com.pelrotia.matchmaker.ui.R.id.listview);
        layout(menu);
        assertEquals("删除对话", menu.getAdapter().getItem(0).toString());
        menu.performItemClick(menu.getChildAt(0), 0, 0);
        // Idling the main looper lets the delete and the dialog's dismissal run before either is
        // checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(!dialog.isShowing());

        for (Session session : shown.getSessions()) {
            assertTrue(!"msg_2000003".equals(session.sessionid));
        }
        // The in-memory session must already be gone, while the stored one may be removed later,
        // so only the database check is polled.
        assertNull(HiGameKit.getInstance().getSession("msg_2000003"));
        waitFor(() -> SessionDBService.getInstance().getSession("msg_2000003") == null);
    }

    /**
     * Checks an incoming message in the messages tab, in memory and in the database, then opens
     * its chat from the row.
     */
    @Test
    public void receivedMessageShowsInMessagesTabWithUnreadCount() throws Exception {
        ActivityController<MainTabActivity> controller = startMessagesTab();
        MainTabActivity main = controller.get();
        receive("in-1", "2000002", "晚上好，在吗？");

        waitFor(() -> sessionRow(main, "晚上好，在吗？") != null);
        View row = sessionRow(main, "晚上好，在吗？");
        assertEquals("阿杰", ((TextView) row.findViewById(com.pelrotia.matchmaker.R.id.tv_name)).getText().toString());
        // The in-memory unread count is 1 as soon as the row appears. The stored count is asserted
        // only after both the record and the session reach the database.
        assertEquals(1, HiGameKit.getInstance().getSession("msg_2000002").unreadCount);
        waitFor(() -> stored("2000002", "晚上好，在吗？"));
        waitFor(() -> SessionDBService.getInstance().getSession("msg_2000002") != null);
        assertEquals(1, SessionDBService.getInstance().getSession("msg_2000002").unreadCount);
        TextView count = sessionRow(main, "晚上好，在吗？").findViewById(com.pelrotia.matchmaker.R.id.tv_unreadmsg_count);
        assertEquals(View.VISIBLE, count.getVisibility());
        assertEquals("1", count.getText().toString());
        // The tab badge is checked only after the tab activity has been paused and resumed.
        controller.pause().resume();
        TextView badge = main.findViewById(com.pelrotia.matchmaker.R.id.main_tab_message_badge);
        assertEquals(View.VISIBLE, badge.getVisibility());

        SignInFlow.tap(sessionRow(main, "晚上好，在吗？"));
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), intent.getComponent().getClassName());
        // The row must pass the peer id, the username and the avatar URL from the received packet
        // as intent extras.
        assertEquals("2000002", intent.getStringExtra("userProfileId"));
        assertEquals("阿杰", intent.getStringExtra("userProfileName"));
        assertEquals("http://127.0.0.1/avatar/2000002.jpg", intent.getStringExtra("userProfileAvatar"));
        ChatActivity chat = Robolectric.buildActivity(ChatActivity.class, intent).setup().get();
        // remoteSex "1" comes from the sex field of the received packet and shows that the chat
        // has loaded the peer's data.
        waitFor(() -> "1".equals(ReflectionHelpers.getField(chat, "remoteSex")));
        // A short real sleep plus a looper idle gives any delayed finish a chance to run before
        // isFinishing is checked.
        Thread.sleep(200);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(chat.isFinishing());
        assertEquals("http://127.0.0.1/avatar/2000002.jpg", ReflectionHelpers.getField(chat, "remoteAvatar"));
    }

    /**
     * Builds MainTabActivity on the message tab and drains the server's request log, idling every
     * 10 ms for up to 3000 rounds, until the IM login request appears. It returns only after
     * SignInFlow.waitForIm and one more idle, so callers can inject IM packets at once. Drained
     * requests leave the log, so a later drain, as in the gift test, sees only requests made after
     * this point.
     */
    private ActivityController<MainTabActivity> startMessagesTab() throws Exception {
        ActivityController<MainTabActivity> controller = Robolectric.buildActivity(MainTabActivity.class,
                new Intent().putExtra(MainTabActivity.EXTRA_TAB_INDEX, MainTabActivity.TAB_MESSAGE)).setup();
        java.util.List<String> paths = new java.util.ArrayList<>();
        for (int i = 0; i < 3000 && !paths.contains("/v1/api/getImLogin"); i++) {
            AppServer.Request request = server.takeRequest(0);
            if (request != null) {
                paths.add(request.path);
            }
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        // Fails with the list of seen paths if the IM login request never arrived.
        assertTrue(paths.toString(), paths.contains("/v1/api/getImLogin"));
        SignInFlow.waitForIm();
        shadowOf(Looper.getMainLooper()).idle();
        return controller;
    }

    /**
     * Injects an incoming "在吗" from the peer and waits until it is stored, so a session and
     * history exist when the chat loads. It then starts the chat through launchChatWithSource and
     * builds it from the started intent. Every chat opened this way therefore ends with that text,
     * which the received-media test relies on.
     */
    private ChatActivity openChat(MainTabActivity main, String remote) throws Exception {
        receive("in-" + System.nanoTime(), remote, "在吗");
        waitFor(() -> stored(remote, "在吗"));
        ChatActivity.launchChatWithSource(main, remote, "小雨", "", "msg", "chatTab", "p_message");
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), intent.getComponent().getClassName());
        ChatActivity chat = Robolectric.buildActivity(ChatActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return chat;
    }

    /**
     * Builds a chat-type-1 packet whose content is a text message with a username, sex "1" and an
     * avatar URL built from the sender id, and hands it to MessageDistributor as received now.
     * 2000002 gets one fixed username and every other sender gets another, which the row-name
     * assertions depend on.
     */
    private void receive(String id, String from, String text) throws Exception {
        JSONObject content = new JSONObject().put("_", "msg").put("type", 1).put("text", text)
                .put("username", from.equals("2000002") ? "阿杰" : "晓晴").put("sex", "1").put("avatar", "http://127.0.0.1/avatar/" + from + ".jpg");
        JSONObject packet = new JSONObject().put("id", id).put("from", from).put("to", login.uid)
                .put("chatType", 1).put("content", content.toString());
        MessageDistributor.getInstance().consumeImPacket(packet.toString(), System.currentTimeMillis());
    }

    /**
     * Puts the text in the chat input and taps send. SingleClickForChatUtil's lastClickTime is
     * cleared first, so the timestamp of a previous send does not carry over to this tap.
     */
    private static void type(ChatActivity chat, String text) {
        ReflectionHelpers.setStaticField(com.pelrotia.matchmaker.util.SingleClickForChatUtil.class, "lastClickTime", 0L);
        chat.<EditText>findViewById(com.pelrotia.xinpei.R.id.input_chat_et).setText(text);
        SignInFlow.tap(chat.findViewById(com.pelrotia.matchmaker.R.id.iv_input_btn_send));
    }

    /**
     * Depth-first search for a TextView whose text equals the string. contentEquals compares the
     * CharSequence directly, whether or not it is a String.
     */
    static boolean hasText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return true;
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                if (hasText(((android.view.ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Returns the first adapter message with the given type and a getReceive() of 0, or null. The
     * adapter list is read directly, so no layout is needed.
     */
    private static MomMessage sent(ChatActivity chat, int type) {
        RecyclerView list = chat.findViewById(com.pelrotia.xinpei.R.id.recyclerview_msglist);
        for (MomMessage m : ((ChatMessageAdapter) list.getAdapter()).getMessages()) {
            if (m.getType() == type && m.getReceive() == 0) {
                return m;
            }
        }
        return null;
    }

    /**
     * Depth-first search for the first AudioPanel that is shown. A hidden panel is passed over,
     * but its children are still searched.
     */
    private static View audioPanel(View view) {
        if (view instanceof com.pelrotia.matchmaker.hongniang.view.inputpanel.AudioPanel && view.isShown()) {
            return view;
        }
        for (int i = 0; view instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) view).getChildCount(); i++) {
            View found = audioPanel(((android.view.ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /**
     * First message in adapter order whose content equals the text, or null; when contents repeat,
     * the earliest message wins.
     */
    private static MomMessage shown(ChatActivity chat, String text) {
        RecyclerView list = chat.findViewById(com.pelrotia.xinpei.R.id.recyclerview_msglist);
        for (MomMessage m : ((ChatMessageAdapter) list.getAdapter()).getMessages()) {
            if (text.equals(m.getContent())) {
                return m;
            }
        }
        return null;
    }

    /**
     * Searches the stored chat records of the "msg" session with the remote id for a message whose
     * content matches exactly.
     */
    private static boolean stored(String remote, String text) {
        for (MomMessage m : ChatRecordRepository.getInstance().queryAllMessages("msg", remote)) {
            if (text.equals(m.getContent())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Walks the tab fragments to the MessageFragment and then to its child AllMsgFragment, lays
     * out that fragment's list, and returns the first row whose tv_messageinfo text equals the
     * text. Only rows attached after layout are seen, and null is returned when none match.
     */
    private static View sessionRow(MainTabActivity main, String text) {
        for (Fragment tab : main.getSupportFragmentManager().getFragments()) {
            if (!(tab instanceof MessageFragment)) {
                continue;
            }
            for (Fragment page : tab.getChildFragmentManager().getFragments()) {
                if (page instanceof AllMsgFragment && page.getView() != null) {
                    RecyclerView list = page.getView().findViewById(com.pelrotia.xinpei.R.id.recyclerview);
                    layout(list);
                    for (int i = 0; i < list.getChildCount(); i++) {
                        View row = list.getChildAt(i);
                        TextView info = row.findViewById(com.pelrotia.matchmaker.R.id.tv_messageinfo);
                        if (info != null && text.contentEquals(info.getText())) {
                            return row;
                        }
                    }
                }
            }
        }
        return null;
    }

    /**
     * Measures with an exact width of 1080 and a height of at most 1920, then lays the view out at
     * its measured height. The helpers run this before reading or clicking children, because these
     * lists otherwise may have no children attached.
     */
    private static void layout(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        view.layout(0, 0, 1080, view.getMeasuredHeight());
    }

    /**
     * Polls the condition up to 3000 times, idling the main looper for 10 ms and sleeping 10 ms of
     * real time between polls, so it waits about 30 s or more at worst. The final assertTrue calls
     * the condition once more, so a timeout fails the test and a condition with side effects runs
     * one extra time.
     */
    private static void waitFor(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 3000 && !condition.call(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(10));
            Thread.sleep(10);
        }
        assertTrue(condition.call());
    }
}
