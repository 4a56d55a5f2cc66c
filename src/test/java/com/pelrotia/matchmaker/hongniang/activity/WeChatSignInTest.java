/*
 * Robolectric tests of signing in and binding through the WeChat open SDK, with the SDK's answer
 * faked by wechatReplies. That helper sends a SendAuth response through MMessageActV2 and runs the
 * WXEntryActivity it starts. One test replies twice with the same code: first it reaches phone
 * binding with no token saved, then the main tabs with a token and a location update. The other
 * binds, cancels and unbinds WeChat in account security, then signs in with that code twice, first
 * through phone binding and then directly. Both sign-ins land on the original account. setUp and
 * later steps clear SingleClickUtil's static lastClickTime before taps that follow closely on
 * others.
 */
package com.pelrotia.matchmaker.hongniang.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelrotia.matchmaker.R;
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
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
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
        // Saving an empty current user gives each test a signed-out start; the same call signs out
        // again mid-test.
        HiGameKit.saveCurrentUser("");
        ReflectionHelpers.setStaticField(SingleClickUtil.class, "lastClickTime", 0L);
    }

    /** WeChat answers the authorisation the way its SDK sends to an app's entry activity; a null code is the user cancelling. */
    private void wechatReplies(String code) {
        // Drains every intent started so far, so the next one read is the one this send produces.
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
        }
        SendAuth.Resp resp = new SendAuth.Resp();
        // A null code maps to ERR_USER_CANCEL and any other to ERR_OK; the code is copied as given
        // either way.
        resp.errCode = code == null ? BaseResp.ErrCode.ERR_USER_CANCEL : BaseResp.ErrCode.ERR_OK;
        resp.code = code;
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = RuntimeEnvironment.getApplication().getPackageName();
        args.token = ConstantsAPI.Token.WX_TOKEN_VALUE_MSG;
        args.bundle = bundle;
        // send must report success, and the intent it starts in this app must target
        // WXEntryActivity.
        assertTrue(MMessageActV2.send(RuntimeEnvironment.getApplication(), args));
        Intent fromWechat = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(WXEntryActivity.class.getName(), fromWechat.getComponent().getClassName());
        // The token extra is added by hand; the entry activity must handle the reply and be
        // finishing right after setup.
        fromWechat.putExtra(ConstantsAPI.Token.WX_TOKEN_KEY, ConstantsAPI.Token.WX_TOKEN_VALUE_MSG);
        assertTrue(Robolectric.buildActivity(WXEntryActivity.class, fromWechat).setup().get().isFinishing());
    }

    @Test
    public void newWechatUserGoesOnToPhoneBindingAndReturningOneEntersMainTabs() throws Exception {
        WelcomeLoginActivity login = Robolectric.buildActivity(WelcomeLoginActivity.class).setup().get();
        // EventBus keeps subscribers in its private typesBySubscriber map, and any other
        // WelcomeLoginActivity still registered is dropped so only this screen reacts to the
        // reply. The key set is copied because unregister changes the map during the loop.
        Map<Object, ?> subscribers = ReflectionHelpers.getField(EventBus.getDefault(), "typesBySubscriber");
        for (Object subscriber : new ArrayList<>(subscribers.keySet())) {
            if (subscriber instanceof WelcomeLoginActivity && subscriber != login) {
                EventBus.getDefault().unregister(subscriber);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
        }
        // The first reply with this code must reach phone binding and leave no token on file.
        wechatReplies("wx-auth-3101");
        SignInFlow.waitForStarted(BindPhoneOrLoginActivity.class);
        assertTrue(HiGameKit.readCurrentUserTokenFromFile().isEmpty());

        // The second reply follows a real 1.1 s pause, and the same code must now reach
        // MainTabActivity with a saved token and a locationUpdate request.
        Thread.sleep(1100);
        wechatReplies("wx-auth-3101");
        SignInFlow.waitForStarted(MainTabActivity.class);
        assertFalse(HiGameKit.readCurrentUserTokenFromFile().isEmpty());
        assertTrue(SignInFlow.received(server, "/v1/api/locationUpdate"));
    }

    @Test
    public void wechatBoundInAccountSecurityIsShownUnboundAndASignInBindingThePhoneReachesItsAccount() throws Exception {
        String phone = "13800005151";
        // uid is kept to prove that both later WeChat sign-ins reach the account created here.
        String uid = SignInFlow.signIn(server, phone, "绑微信").uid;
        SettingsActivity settings = SettingsActivityTest.openSettings();
        SignInFlow.tap(settings.findViewById(R.id.setting_account_security));
        ActivityController<AccountSecurityActivity> accountScreen = Robolectric.buildActivity(AccountSecurityActivity.class,
                SignInFlow.waitForStarted(AccountSecurityActivity.class)).setup();
        AccountSecurityActivity account = accountScreen.get();
        ImageView status = account.findViewById(R.id.tv_bind_status);
        // Bind state is read from the status image through shows, and the account must start
        // unbound.
        SettingsActivityTest.waitFor(() -> shows(status, R.drawable.icon_wx_bind_false));
        SignInFlow.tap(status);
        assertEquals("绑定微信", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_title)).getText().toString());
        // tv_btn_negtive is the button that goes ahead in both the bind and unbind dialogs. After
        // it, a null reply must bring the cancel toast, and a real code must bring the bound icon
        // and a bindWechat request.
        SignInFlow.tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_btn_negtive));
        wechatReplies(null);
        SettingsActivityTest.waitFor(() -> ShadowToast.showedToast("取消绑定"));
        SignInFlow.tap(status);
        SignInFlow.tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_btn_negtive));
        wechatReplies("wx-auth-5151");
        SettingsActivityTest.waitFor(() -> shows(status, R.drawable.icon_wx_bind_true));
        assertTrue(SignInFlow.received(server, "/v1/api/bindWechat"));

        // Tapping a bound status offers unbinding, and going ahead returns the icon to unbound.
        SignInFlow.tap(status);
        assertEquals("解绑微信", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_title)).getText().toString());
        SignInFlow.tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_btn_negtive));
        SettingsActivityTest.waitFor(() -> shows(status, R.drawable.icon_wx_bind_false));

        // The account screen is torn down and the user signed out before a fresh login screen
        // receives the same code, which now leads to phone binding.
        accountScreen.pause().stop().destroy();
        HiGameKit.saveCurrentUser("");
        Robolectric.buildActivity(WelcomeLoginActivity.class).setup();
        wechatReplies("wx-auth-5151");
        BindPhoneOrLoginActivity page = Robolectric.buildActivity(BindPhoneOrLoginActivity.class,
                SignInFlow.waitForStarted(BindPhoneOrLoginActivity.class)).setup().get();
        ((EditText) page.findViewById(R.id.et_mobile_num)).setText(phone);
        SignInFlow.tap(page.findViewById(R.id.tv_require_number));
        SettingsActivityTest.waitFor(() -> server.smsCode(phone) != null);
        ((EditText) page.findViewById(R.id.et_verfy_number)).setText(server.smsCode(phone));
        // Cleared again because the code-request tap came just before this one.
        ReflectionHelpers.setStaticField(SingleClickUtil.class, "lastClickTime", 0L);
        SignInFlow.tap(page.findViewById(R.id.btn_next_bind));
        SignInFlow.waitForStarted(MainTabActivity.class);
        assertEquals(uid, HiGameKit.getInstance().getCurrentUserHiID());

        // After another sign-out, the same code must sign straight in to uid with a token and no
        // binding step.
        HiGameKit.saveCurrentUser("");
        ReflectionHelpers.setStaticField(SingleClickUtil.class, "lastClickTime", 0L);
        wechatReplies("wx-auth-5151");
        SignInFlow.waitForStarted(MainTabActivity.class);
        assertEquals(uid, HiGameKit.getInstance().getCurrentUserHiID());
        assertFalse(HiGameKit.readCurrentUserTokenFromFile().isEmpty());
    }

    /**
     * Compares by constant state, so two drawables inflated from the same resource match as
     * different objects; a missing drawable never matches.
     */
    private static boolean shows(ImageView view, int drawable) {
        return view.getDrawable() != null && view.getDrawable().getConstantState()
                .equals(view.getResources().getDrawable(drawable, null).getConstantState());
    }
}
