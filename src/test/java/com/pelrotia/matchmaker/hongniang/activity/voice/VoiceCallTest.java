package com.pelrotia.matchmaker.hongniang.activity.voice;

import com.pelrotia.matchmaker.hongniang.activity.SignInFlow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.pelrotia.matchmaker.bean.LoginBean;
import com.pelrotia.matchmaker.hongniang.HiGameKit;
import com.pelrotia.matchmaker.hongniang.activity.AppRule;
import com.pelrotia.matchmaker.hongniang.activity.WelcomeActivity;
import com.pelrotia.matchmaker.net.ApiHelper;
import com.pelrotia.matchmaker.util.SpUtil;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.function.BooleanSupplier;

import appserver.AppServer;

@RunWith(RobolectricTestRunner.class)
public class VoiceCallTest {

    @Rule
    public final AppRule app = new AppRule();

    private AppServer server;

    private String myUid;

    private String callerToken;

    @Before
    public void setUp() throws Exception {
        server = app.server();
        String phone = "13800007004";
        ApiHelper.getApiService().getVerfyCode(phone, "0", true).blockingFirst();
        LoginBean login = ApiHelper.getApiService().login(phone, server.smsCode(phone), "device-token", true).blockingFirst().getData();
        login.user.userProfile.userName = "阿杰";
        HiGameKit.saveLoginData(login);
        myUid = login.uid;
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
    }

    @Test
    public void voiceCallReachesServerOpensCallScreenAndHangingUpEndsIt() throws Exception {
        AppCompatActivity chat = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        VoiceChatActivity.Companion.startCall(chat, false, "10001", "", "小雨", "2", "", 0, 0.0);
        waitFor(() -> shadowOf(chat).peekNextStartedActivity() != null);
        Map<String, Object> placed = server.calls().get(0);
        assertEquals(myUid, placed.get("from"));
        assertEquals("10001", placed.get("to"));
        assertEquals("callVoice", placed.get("type"));
        Intent intent = shadowOf(chat).getNextStartedActivity();
        assertEquals(VoiceChatActivity.class.getName(), intent.getComponent().getClassName());

        VoiceChatActivity call = Robolectric.buildActivity(VoiceChatActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        SignInFlow.tap(call.getBinding().cancelChatButton);
        Dialog confirm = ShadowDialog.getLatestDialog();
        SignInFlow.tap(((TextView) confirm.findViewById(com.pelrotia.matchmaker.ui.R.id.tv_btn_negtive)));
        waitFor(call::isFinishing);
        waitFor(() -> "ended".equals(server.calls().get(0).get("state")));
    }

    @Test
    public void voiceCallFromTheVoiceMatchListShowsTheMatchingDialog() throws Exception {
        VoiceMatchListActivity list = Robolectric.buildActivity(VoiceMatchListActivity.class).setup().get();
        androidx.recyclerview.widget.RecyclerView rows = list.findViewById(com.pelrotia.matchmaker.R.id.rv_list_voice_match);
        waitFor(() -> laidOut(rows).getChildCount() > 0 && rows.getChildAt(0).findViewById(com.pelrotia.matchmaker.R.id.tv_voice_call) != null);
        View call = rows.getChildAt(0).findViewById(com.pelrotia.matchmaker.R.id.tv_voice_call);
        assertEquals(View.VISIBLE, call.getVisibility());
        assertEquals(View.GONE, rows.getChildAt(0).findViewById(com.pelrotia.matchmaker.R.id.tv_enter_buyroom).getVisibility());
        SignInFlow.tap(call);

        waitFor(() -> matchingDialog(list) != null);
        assertEquals("callVoice", server.calls().get(0).get("type"));
        assertEquals(myUid, server.calls().get(0).get("from"));
    }

    private static androidx.fragment.app.Fragment matchingDialog(VoiceMatchListActivity list) {
        for (androidx.fragment.app.Fragment fragment : list.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof com.pelrotia.matchmaker.hongniang.dialogfragment.VoiceMatchingDialog) {
                return fragment;
            }
        }
        return null;
    }

    private static androidx.recyclerview.widget.RecyclerView laidOut(androidx.recyclerview.widget.RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return list;
    }

    @Test
    public void voiceCallTheServerRefusesOpensNoCallScreen() throws Exception {
        AppCompatActivity chat = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        VoiceChatActivity.Companion.startCall(chat, false, "99999", "", "无名", "2", "", 0, 0.0);
        waitFor(() -> "用户不存在".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(chat).getNextStartedActivity());
        assertTrue(server.calls().isEmpty());
    }

    @Test
    public void incomingVoiceCallOpenedFromItsNoticeIsAnsweredOnServer() throws Exception {
        String caller = callMe();
        Intent intent = tapCallNotice();
        assertTrue(intent.getBooleanExtra("isReicver", false));
        assertEquals(caller, intent.getStringExtra("uid"));

        VoiceChatActivity call = Robolectric.buildActivity(VoiceChatActivity.class, intent).setup().get();
        waitFor(() -> "talking".equals(server.calls().get(0).get("state")));
        waitFor(() -> call.getBinding().stopVoiceButton.getVisibility() == View.VISIBLE);
        assertEquals("挂断", call.getBinding().cancelChatButton.getText().toString());
        assertFalse(call.isFinishing());
    }

    @Test
    public void hangingUpAnAnsweredVoiceCallOpensItsEndPage() throws Exception {
        callMe();
        VoiceChatActivity call = Robolectric.buildActivity(VoiceChatActivity.class, tapCallNotice()).setup().get();
        waitFor(() -> "talking".equals(server.calls().get(0).get("state")));
        SignInFlow.tap(call.getBinding().cancelChatButton);
        SignInFlow.tap(((TextView) ShadowDialog.getLatestDialog().findViewById(com.pelrotia.matchmaker.ui.R.id.tv_btn_negtive)));

        Intent end = null;
        for (int i = 0; i < 3000 && end == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            end = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            Thread.sleep(10);
        }
        assertEquals(com.pelrotia.matchmaker.hongniang.activity.VoiceChatEndActivity.class.getName(), end.getComponent().getClassName());
        assertTrue(end.getStringExtra("data"), end.getStringExtra("data").contains("\"callGiftTotal\":\"60\""));
        assertFalse(Robolectric.buildActivity(com.pelrotia.matchmaker.hongniang.activity.VoiceChatEndActivity.class, end).setup().get().isFinishing());
    }

    @Test
    public void incomingVoiceCallTheCallerEndedFirstClosesUnanswered() throws Exception {
        String caller = callMe();
        post(callerToken, "refuseCall", "action=refuseCall&remoteUid=" + myUid);

        VoiceChatActivity call = Robolectric.buildActivity(VoiceChatActivity.class, tapCallNotice()).setup().get();
        waitFor(call::isFinishing);
        assertEquals("通话不存在", ShadowToast.getTextOfLatestToast());
        assertEquals(caller, server.calls().get(0).get("endedBy"));
    }

    private String callMe() throws Exception {
        String phone = "13800007006";
        ApiHelper.getApiService().getVerfyCode(phone, "0", true).blockingFirst();
        LoginBean caller = ApiHelper.getApiService().login(phone, server.smsCode(phone), "device-token", true).blockingFirst().getData();
        callerToken = caller.app_token;
        post(callerToken, "sendCall", "action=sendCall&receiverId=" + myUid + "&p2=callVoice&p3=0");
        return caller.uid;
    }

    private Intent tapCallNotice() throws Exception {
        SpUtil.putBoolean3(RuntimeEnvironment.getApplication(), "agree_dialog_key", true);
        Uri notice = Uri.parse(server.takePushes(myUid).get(0));
        Robolectric.buildActivity(WelcomeActivity.class, new Intent(Intent.ACTION_VIEW, notice)).setup();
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

    private void post(String token, String path, String form) throws Exception {
        HttpURLConnection http = (HttpURLConnection) new URL(server.url() + "v1/api/" + path).openConnection();
        http.setDoOutput(true);
        http.setRequestProperty("token", token);
        http.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        http.getOutputStream().write(form.getBytes(StandardCharsets.UTF_8));
        try (InputStream in = http.getInputStream()) {
            while (in.read() >= 0) {
            }
        }
    }

    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 3000 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue(condition.getAsBoolean());
    }
}
