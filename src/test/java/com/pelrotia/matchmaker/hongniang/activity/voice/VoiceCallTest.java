package com.pelrotia.matchmaker.hongniang.activity.voice;

import org.robolectric.util.ReflectionHelpers;
import com.pelrotia.matchmaker.MomoKit;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.pelrotia.matchmaker.bean.LoginBean;
import com.pelrotia.matchmaker.hongniang.HiGameKit;
import com.pelrotia.matchmaker.net.ApiHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;
import java.util.function.BooleanSupplier;

import appserver.AppServer;

@RunWith(RobolectricTestRunner.class)
public class VoiceCallTest {

    private AppServer server;

    private String myUid;

    @Before
    public void setUp() throws Exception {
        ReflectionHelpers.setStaticField(MomoKit.class, "appContext", RuntimeEnvironment.getApplication());
        server = AppServer.start();
        HiGameKit.isCalling = false;
        HiGameKit.getInstance().isInRoom = false;
        String phone = "13800007004";
        ApiHelper.getApiService().getVerfyCode(phone, "0", true).blockingFirst();
        LoginBean login = ApiHelper.getApiService().login(phone, server.smsCode(phone), "device-token", true).blockingFirst().getData();
        HiGameKit.saveLoginData(login);
        myUid = login.uid;
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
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
        call.getBinding().cancelChatButton.performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        ((TextView) confirm.findViewById(com.pelrotia.matchmaker.ui.R.id.tv_btn_negtive)).performClick();
        waitFor(call::isFinishing);
        waitFor(() -> "ended".equals(server.calls().get(0).get("state")));
    }

    @Test
    public void voiceCallTheServerRefusesOpensNoCallScreen() throws Exception {
        AppCompatActivity chat = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        VoiceChatActivity.Companion.startCall(chat, false, "99999", "", "无名", "2", "", 0, 0.0);
        waitFor(() -> "用户不存在".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(chat).getNextStartedActivity());
        assertTrue(server.calls().isEmpty());
    }

    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue(condition.getAsBoolean());
    }
}
