/*
 * Debug screen whose View-taking handlers exercise chat storage, the call log, MessageDistributor,
 * IM event sending, navigation and the beauty-type switch. Most handlers either build a fixed
 * sample message and pass it to MessageDistributor, or read a uid or URL from the two text fields
 * and then navigate or send an event message to that uid. Two pieces of state outlive a single
 * tap: lastMessageId, which ChatHistoryHandler writes and queryAllSession reads so that repeated
 * taps page through history, and the beautyButton label, which onCreate and changeBeauty keep in
 * step with the beauty flag.
 */
package com.pelrotia.matchmaker.hongniang.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.cosmos.mdlog.MDLog;
import com.cosmos.photon.im.PhotonIMClient;
import com.cosmos.photon.im.PhotonIMMessage;
import com.cosmos.photon.im.messagebody.PhotonIMTextBody;
import com.google.gson.Gson;
import com.talvetra.baseroom.utils.ByteBeautyResourceDownloader;
import com.talvetra.framework.base.BaseActivity;
import com.talvetra.mmutil.task.ThreadUtils;
import com.talvetra.mmutil.toast.ToastUtil;
import com.talvetra.resdownloader.log.MLog;
import com.pelrotia.matchmaker.R;
import com.pelrotia.matchmaker.bean.eventbean.RoomMessageEvent;
import com.pelrotia.matchmaker.hongniang.AppConstants;
import com.pelrotia.matchmaker.hongniang.HiGameKit;
import com.pelrotia.matchmaker.hongniang.activity.chat.ChatActivity;
import com.pelrotia.matchmaker.hongniang.callback.CallLogCoroutineDao;
import com.pelrotia.matchmaker.hongniang.callback.MessageDistributor;
import com.pelrotia.matchmaker.hongniang.db.service.ChatRecordRepository;
import com.pelrotia.matchmaker.hongniang.im.beans.InteractBean;
import com.pelrotia.matchmaker.hongniang.im.beans.LatelyCallBean;
import com.pelrotia.matchmaker.hongniang.im.beans.MomMessage;
import com.pelrotia.matchmaker.hongniang.socket.room.ChatMessageBuilder;
import com.pelrotia.matchmaker.hongniang.socket.room.EventLocal;
import com.pelrotia.matchmaker.hongniang.socket.room.HnSendMessageInstance;
import com.pelrotia.matchmaker.hongniang.socket.room.ImEvent;
import com.pelrotia.matchmaker.innergoto.logic.GotoUtils;
import com.pelrotia.matchmaker.util.StreamUtils;
import com.pelrotia.matchmaker.util.StringUtils2;
import com.pelrotia.matchmaker.util.UriUtil;

import java.io.File;
import java.io.FileInputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.List;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

@SuppressLint("LogUse")
public class TestDBActivity extends BaseActivity {
    /**
     * Holds the URL that testGoH5 opens.
     */
    private EditText roomTextInput;
    /**
     * Holds the peer uid read by gotoPerson, gotoChat and the three event-sending handlers; empty
     * input makes each of them show a toast and stop.
     */
    private EditText remoteUidInput;

    /**
     * Shows the current beauty type; set in onCreate and updated by changeBeauty.
     */
    private Button beautyButton;
    /**
     * Paging cursor for queryAllSession: -1 until a page arrives, then the database id of the last
     * message of the latest page. It is package-private so that ChatHistoryHandler can write it.
     */
    int lastMessageId = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.higame_test_db_layout);
        // This id comes from the com.pelrotia.xinpei R class, unlike the other views.
        roomTextInput = findViewById(com.pelrotia.xinpei.R.id.ed_room_text);
        remoteUidInput = findViewById(R.id.ed_remote_uid);
        beautyButton = findViewById(R.id.beautyBtn);
        String beautyText;
        // The label reads self-developed unless the resource is ready and the byte-beauty flag is
        // on; if the resource is not ready, the flag is ignored.
        if (!ByteBeautyResourceDownloader.INSTANCE.isResourceReady()) {
            beautyText = "当前美颜类型：自研美颜";
        } else if (ByteBeautyResourceDownloader.INSTANCE.isByteBeautyEnabled()) {
            beautyText = "当前美颜类型：抖音美颜";
        } else {
            beautyText = "当前美颜类型：自研美颜";
        }
        beautyButton.setText(beautyText);
    }

    // Reads a debug JSON file from external storage; returns "" when missing or unreadable.
    private String readJsonFromSdcard() {
        File file = new File("/sdcard/json.json");
        if (file.exists()) {
            String json;
            try {
                FileInputStream stream = new FileInputStream(file);
                // Reads the whole file into memory.
                byte[] bytes = StreamUtils.readBytes(stream);
                // Decodes the bytes with the platform default charset.
                json = new String(bytes);
                MDLog.d(TestDBActivity.class.getSimpleName(), "url: " + json);
            } catch (Exception e) {
                e.printStackTrace();
                return "";
            }
            return json;
        }
        return "";
    }

    public void addSession(View view) {

    }

    public void deleteSession(View view) {
    }

    /**
     * Despite its name, this method load-tests CallLogCoroutineDao from a thread pool. Three tasks
     * each add 100 voice call sessions, and then three tasks each issue 100 query-all calls that
     * print their results.
     */
    public void queryUserByUid(View view) {
        // Because the queue is an unbounded LinkedBlockingDeque, the pool never grows past its 3
        // core threads. Tasks beyond three wait in the queue until a thread frees up.
        ThreadPoolExecutor executor1 = new ThreadPoolExecutor(3, 5, 1500,
                TimeUnit.MILLISECONDS, new LinkedBlockingDeque<>());
        for (int i = 0; i < 3; i++) {
            executor1.execute(() -> {
                // j runs from 66 to 165, giving callIds msg_66 through msg_165. All three tasks
                // write the same 100 ids, so each id is added three times; how duplicates resolve
                // is up to the DAO.
                for (int j = 66; j < 66 + 100; j++) {
                    LatelyCallBean latelyCallBean = new LatelyCallBean();
                    latelyCallBean.timestamp = System.currentTimeMillis();
                    latelyCallBean.callId = "msg_" + j;
                    latelyCallBean.fromId = j + "";
                    latelyCallBean.msgCallType = "voice";
                    CallLogCoroutineDao.INSTANCE.addCallSession(latelyCallBean);
                }
            });
        }
        ThreadPoolExecutor executor2 = new ThreadPoolExecutor(3, 5, 1500,
                TimeUnit.MILLISECONDS, new LinkedBlockingDeque<>());
        for (int i = 0; i < 3; i++) {
            // These tasks go to the same pool as the inserts, so they start only as insert tasks
            // return.
            executor1.execute(() -> {
                for (int j = 0; j < 100; j++) {
                        CallLogCoroutineDao.INSTANCE.queryAllLatelyCallsForJava(result -> {
                            System.out.println("match_maker_coroutine::" + result.toString());
                        });
                }
            });
        }
        // shutdown still runs every queued task but accepts no new ones, and the pool's threads
        // end once the queue drains.
        executor1.shutdown();
    }

    /**
     * Sends a type-17 message from 10006 to 10009 on the calling thread. AppConstants.MESSAGE_TEXT
     * is used both as the content and as the attached event's text.
     */
    public void insertOne(View view) {
        MomMessage message = new MomMessage();
        message.setAction("msg");
        message.setFrom("10006");
        message.setGoApiCheck(true);
        message.setTo("10009");
        RoomMessageEvent messageEvent = new RoomMessageEvent();
        messageEvent.setText(AppConstants.MESSAGE_TEXT);
        message.setContent(AppConstants.MESSAGE_TEXT);
        message.setTime(System.currentTimeMillis());
        message.setEvent(messageEvent);
        message.setType(17);
        MessageDistributor.getInstance().sendMessage(message);
    }

    /**
     * Sends a received (receive 1) type-1 text message from 100001 to 100002 on a ThreadUtils
     * worker. The msgId is fixed at "1234", so every tap reuses the same id.
     */
    public void insertOne2(View view) {
        ThreadUtils.execute(1, new Runnable() {
            @Override
            public void run() {
                MomMessage message = new MomMessage();
                message.setMsgId("1234");
                message.setContent("我是消息内容2");
                message.setReceive(1);
                message.setSendState(2);
                message.setFailCount(0);
                message.setTime(System.currentTimeMillis());
                message.setFrom("100001");
                message.setTo("100002");
                message.setAction("msg");
                message.setType(1);
                MessageDistributor.getInstance().sendMessage(message);
            }
        });

    }


    /**
     * Loads the stored messages for action "msg" and peer 100003 off the main thread and toasts
     * their count; a null result counts as 0.
     */
    public void queryAll(View view) {
        ThreadUtils.execute(1, new Runnable() {
            @Override
            public void run() {
                List<MomMessage> all = ChatRecordRepository.getInstance().queryMessages("msg", "100003");
                ToastUtil.show("消息列表：" + (all == null ? 0 : all.size()));
            }
        });

    }

    public void insertSession(View view) {
        ThreadUtils.execute(1, new Runnable() {
            @Override
            public void run() {
            }
        });
        String json = "{\"BUSI_type\":2,\"eventid\":\"2523\",\"newType\":3,\"newsText\":\"此举是为了\",\"busi\":\"feed\",\"newsOwnerAvatar\":\"http://cdn.example/avatar/63/40/6340731A-16B8-B9B6-2128-EF269824237420200228_S.jpg\",\"newsOwnerSex\":\"1\",\"interactedDes\":\"回复了你\",\"replyerNickName\":\"replyer_nick\",\"commentText\":\"比拒币和\",\"uid\":\"54634\",\"newsID\":\"138542\",\"replyerAvatar\":\"http://cdn.example/avatar/89/8E/898E92B2-3EE9-9819-2F10-1F61C3CEA87E20191015_S.jpg\",\"newsPosterURL\":\"http://cdn.example/feed/F7/F6/F7F61704-32B9-D5A3-B28F-D54AFDA84ADB20200229_S.jpg\",\"replyerSex\":\"2\",\"commentID\":\"214722\",\"id\":\"15829557768944661\",\"text\":\"回复了你\",\"replyerID\":\"10040\",\"_\":\"event\",\"avatarURL\":\"\",\"interactedType\":2,\"nickName\":\"sample_nick\",\"sex\":\"1\",\"newsOwnerNickName\":\"owner_nick\",\"timeStamp\":1582955776894,\"t\":1582955776894,\"newsOwnerID\":\"49911\",\"username\":\"sample_nick\"}";

        // Parses the fixed interaction event with Gson into an InteractBean and passes it to
        // MessageDistributor on the calling thread. The JSON's "_":"event" and "eventid" keys
        // match those the event-sending handlers below add.
        InteractBean message = new Gson().fromJson(json, InteractBean.class);
        MessageDistributor.getInstance().addInteract(message);
    }

    public void deleteCurrentUserDb(View view) {
        // Lists every table name from sqlite_master in name order. This runs on the calling
        // thread.
        Cursor cursor = HiGameKit.getApp().getSqliteInstance()
                .rawQuery("SELECT name FROM sqlite_master WHERE type='table' ORDER BY name", new String[0]);
        while (cursor.moveToNext()) {
            String tableName = cursor.getString(cursor.getColumnIndex("name"));
            // Only tables whose names start with "Chat_" are handled, and the table name itself is
            // passed as the session id to delete.
            if (tableName.startsWith("Chat_")) {
                MessageDistributor.getInstance().deleteSessionById(tableName);
            }
        }
        cursor.close();
    }

    public void queryAllSession(View view) {
        // A new handler bound to this activity is installed before the page request, so the page
        // result is delivered to it.
        ChatHistoryHandler handler = new ChatHistoryHandler(this);
        MessageDistributor.getInstance().setReplyHandler(handler);
        // Requests 20 messages for action "msg" and peer 10006, starting from lastMessageId. For
        // example, the first tap passes -1; if that page ends with database id 57, the next tap
        // passes 57.
        MessageDistributor.getInstance().loadMessagePage("msg",
                "10006",
                lastMessageId,
                20);
    }

    public void deleteOfficeSession(View view) {
        // Session ids here are "msg_" plus the event id. The official-message session is cleared
        // on the calling thread, and the friend-apply session on a ThreadUtils worker; each pair
        // calls updateSessionId before removeSession.
        MessageDistributor.getInstance().updateSessionId("msg_" + EventLocal.OfficalMessage.eventId);
        HiGameKit.getInstance().removeSession("msg_" + EventLocal.OfficalMessage.eventId);
        ThreadUtils.execute(1, new Runnable() {
            @Override
            public void run() {
                MessageDistributor.getInstance().updateSessionId("msg_" + EventLocal.FriendApplyMessage.eventId);
                HiGameKit.getInstance().removeSession("msg_" + EventLocal.FriendApplyMessage.eventId);
            }
        });
    }


    public void gotoDisk(View view) {
        // Despite its name, this method only turns on MLog logging.
        MLog.setEnable(true);
    }

    public void testRecord(View view) {
        startActivity(new Intent(this, RecordAudioDemoActivity.class));
    }

    public void testGoH5(View view) {
        if (StringUtils2.isNotEmpty(roomTextInput.getText().toString())) {

            // The URL is encoded before it becomes the sourceURL query value, so any ?, & or =
            // inside it cannot split the goto URI.
            GotoUtils.openUri(this, "goto://WebView_Page_Protocol?sourceURL=" +
                    UriUtil.encodeUrl(roomTextInput.getText().toString()));
        } else {
            ToastUtil.show("请输入url");
        }
    }

    public void gotoPerson(View view) {
        if (StringUtils2.isNotEmpty(remoteUidInput.getText().toString())) {
            PersonProfilerActivity.launchProfile(this, remoteUidInput.getText().toString());
        } else {
            ToastUtil.show("请输入Uid");
        }
    }

    public void gotoChat(View view) {
        if (StringUtils2.isNotEmpty(remoteUidInput.getText().toString())) {
            ChatActivity.startChatBasic(this, remoteUidInput.getText().toString(), "","","msg","1","","");
        } else {
            ToastUtil.show("请输入Uid");
        }
    }

    public void clearAllUnRead(View view) {

    }

    /**
     * Sends the peer a debug log-update event as a text message. The body is the JSON form of the
     * parameter map built for the current user and the peer, with "local" in its third slot, plus
     * the event marker, event id and client time.
     */
    public void gotoUploadLog(View view) {
        if (StringUtils2.isNotEmpty(remoteUidInput.getText().toString())) {
            String remoteUid = remoteUidInput.getText().toString();
            PhotonIMMessage message = ChatMessageBuilder.createChatMessage(
                    HiGameKit.getInstance().getCurrentUserHiID(),
                    remoteUid);

            PhotonIMTextBody body = new PhotonIMTextBody();
            // The double cast through raw Map compiles for any map type, but it throws
            // ClassCastException at runtime unless buildMessageParams returns a HashMap holding
            // string values.
            HashMap<String, String> ext = (HashMap<String, String>) (Map) ChatMessageBuilder.buildMessageParams(
                    HiGameKit.getInstance().getCurrentUserHiID(),
                    remoteUid,
                    "local",
                    1,
                    "",
                    "",
                    "2",
                    false,
                    "",
                    "");
            ext.put("_", "event");
            // The event id is stored as a decimal string, because the map and its JSON hold only
            // strings.
            ext.put("eventid", String.valueOf(ImEvent.LOG_UPDATE_FROM_DEBUG.getEventId()));
            ext.put("clientTime", System.currentTimeMillis() + "");
            // Gson writes the map as one flat JSON object whose values are all strings.
            body.content = new Gson().toJson(ext);

            message.body = body;
            // onSent is empty, so the result code of the send is neither checked nor shown.
            HnSendMessageInstance.Companion.getInstance2().sendMessage(message, new PhotonIMClient.PhotonIMSendCallback() {
                @Override
                public void onSent(int code, String msg, long msgId) {

                }
            });
        } else {
            ToastUtil.show("请输入Uid");
        }
    }

    /**
     * Same flow as gotoUploadLog, but "agora" fills the third and fifth parameter slots instead of
     * "local" and "".
     */
    public void gotoUploadLogAgora(View view) {
        if (StringUtils2.isNotEmpty(remoteUidInput.getText().toString())) {
            String remoteUid = remoteUidInput.getText().toString();
            PhotonIMMessage message = ChatMessageBuilder.createChatMessage(HiGameKit.getInstance().getCurrentUserHiID(), remoteUid);
            PhotonIMTextBody body = new PhotonIMTextBody();
            HashMap<String, String> ext = (HashMap<String, String>) (Map) ChatMessageBuilder.buildMessageParams(HiGameKit.getInstance().getCurrentUserHiID(), remoteUid, "agora", 1, "agora", "", "2", false, "", "");
            ext.put("_", "event");
            ext.put("eventid", String.valueOf(ImEvent.LOG_UPDATE_FROM_DEBUG.getEventId()));
            ext.put("clientTime", System.currentTimeMillis() + "");
            body.content = new Gson().toJson(ext);

            message.body = body;
            HnSendMessageInstance.Companion.getInstance2().sendMessage(message, new PhotonIMClient.PhotonIMSendCallback() {
                @Override
                public void onSent(int code, String msg, long msgId) {

                }
            });
        } else {
            ToastUtil.show("请输入Uid");
        }
    }

    public void changeBeauty(View view) {
        // If the resource is not ready, the beauty flag is left unchanged.
        if (ByteBeautyResourceDownloader.INSTANCE.isResourceReady()) {
            boolean isByteBeauty = ByteBeautyResourceDownloader.INSTANCE.isByteBeautyEnabled();
            // The label and toast are set from the flag value read before the flip. For example,
            // if byte beauty was on, the label becomes self-developed and the flag is then set to
            // false.
            if (isByteBeauty) {
                ToastUtil.show("切换到自研美颜");
                beautyButton.setText("当前美颜类型：自研美颜");
            } else {
                ToastUtil.show("切换到抖音美颜");
                beautyButton.setText("当前美颜类型：抖音美颜");
            }
            ByteBeautyResourceDownloader.INSTANCE.setByteBeautyOpen(!isByteBeauty);
        } else {
            ToastUtil.show("抖音美颜暂不可用");
        }
    }

    public void getQuery(View view) {
        // Fetches all recent calls and deletes each one by callId, so a single tap removes every
        // call the query returned. A result that is not a List is only printed.
        CallLogCoroutineDao.INSTANCE.queryAllLatelyCallsForJava(result -> {
            System.out.println("match_maker_coroutine::" + result.toString());
            if (result instanceof List) {
                for (Object latelyCallBean : ((List) result)) {
                    // The cast throws ClassCastException if any element is not a LatelyCallBean.
                    CallLogCoroutineDao.INSTANCE.delLatelyCall(LatelyCallBean.class.cast(latelyCallBean).callId);
                }
            }
        });
    }

    /**
     * Same flow as gotoUploadLog, but "unRead" fills the third and fifth slots and the event id is
     * UNREAD_UPDATE_FROM_DEBUG.
     */
    public void upLoadUnReadSession(View view) {
        if (StringUtils2.isNotEmpty(remoteUidInput.getText().toString())) {
            String remoteUid = remoteUidInput.getText().toString();
            PhotonIMMessage message = ChatMessageBuilder.createChatMessage(
                    HiGameKit.getInstance().getCurrentUserHiID(),
                    remoteUid);

            PhotonIMTextBody body = new PhotonIMTextBody();
            HashMap<String, String> ext = (HashMap<String, String>) (Map) ChatMessageBuilder.buildMessageParams(
                    HiGameKit.getInstance().getCurrentUserHiID(),
                    remoteUid,
                    "unRead",
                    1,
                    "unRead",
                    "",
                    "2",
                    false,
                    "",
                    "");
            ext.put("_", "event");
            ext.put("eventid", String.valueOf(ImEvent.UNREAD_UPDATE_FROM_DEBUG.getEventId()));
            ext.put("clientTime", System.currentTimeMillis() + "");
            body.content = new Gson().toJson(ext);

            message.body = body;
            HnSendMessageInstance.Companion.getInstance2().sendMessage(message, new PhotonIMClient.PhotonIMSendCallback() {
                @Override
                public void onSent(int code, String msg, long msgId) {

                }
            });
        } else {
            ToastUtil.show("请输入Uid");
        }
    }

}
