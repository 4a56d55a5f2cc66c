package com.pelrotia.matchmaker.hongniang.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;

import com.pelrotia.matchmaker.hongniang.HiGameKit;
import com.pelrotia.matchmaker.util.SingleClickUtil;
import com.pelrotia.matchmaker.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Map;

import appserver.AppServer;

@RunWith(RobolectricTestRunner.class)
public class WeChatSignInTest {

    @Rule
    public final AppRule app = new AppRule();

    private AppServer server;

    @Before
    public void setUp() throws Exception {
        server = app.server();
        HiGameKit.saveCurrentUser("");
        ReflectionHelpers.setStaticField(SingleClickUtil.class, "lastClickTime", 0L);
    }

    /** WeChat answers the authorisation the way its SDK sends to an app's entry activity. */
    private void wechatReplies(String code) {
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = BaseResp.ErrCode.ERR_OK;
        resp.code = code;
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = RuntimeEnvironment.getApplication().getPackageName();
        args.token = ConstantsAPI.Token.WX_TOKEN_VALUE_MSG;
        args.bundle = bundle;
        assertTrue(MMessageActV2.send(RuntimeEnvironment.getApplication(), args));
        Intent fromWechat = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(WXEntryActivity.class.getName(), fromWechat.getComponent().getClassName());
        fromWechat.putExtra(ConstantsAPI.Token.WX_TOKEN_KEY, ConstantsAPI.Token.WX_TOKEN_VALUE_MSG);
        assertTrue(Robolectric.buildActivity(WXEntryActivity.class, fromWechat).setup().get().isFinishing());
    }

    @Test
    public void newWechatUserGoesOnToPhoneBindingAndReturningOneEntersMainTabs() throws Exception {
        WelcomeLoginActivity login = Robolectric.buildActivity(WelcomeLoginActivity.class).setup().get();
        Map<Object, ?> subscribers = ReflectionHelpers.getField(EventBus.getDefault(), "typesBySubscriber");
        for (Object subscriber : new ArrayList<>(subscribers.keySet())) {
            if (subscriber instanceof WelcomeLoginActivity && subscriber != login) {
                EventBus.getDefault().unregister(subscriber);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
        }
        wechatReplies("wx-auth-3101");
        SignInFlow.waitForStarted(BindPhoneOrLoginActivity.class);
        assertTrue(HiGameKit.readCurrentUserTokenFromFile().isEmpty());

        Thread.sleep(1100);
        wechatReplies("wx-auth-3101");
        SignInFlow.waitForStarted(MainTabActivity.class);
        assertFalse(HiGameKit.readCurrentUserTokenFromFile().isEmpty());
        assertTrue(SignInFlow.received(server, "/v1/api/locationUpdate"));
    }
}
