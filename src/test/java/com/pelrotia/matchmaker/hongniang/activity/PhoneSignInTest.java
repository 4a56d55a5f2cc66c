package com.pelrotia.matchmaker.hongniang.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

import com.pelrotia.matchmaker.R;
import com.pelrotia.matchmaker.bean.User;
import com.pelrotia.matchmaker.hongniang.HiGameKit;
import com.pelrotia.matchmaker.hongniang.dialogfragment.SexSelectFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import appserver.AppServer;

@RunWith(RobolectricTestRunner.class)
public class PhoneSignInTest {

    private static final String PHONE = "13800001234";

    private AppServer server;

    @Before
    public void setUp() throws Exception {
        server = AppServer.start();
        HiGameKit.saveCurrentUser("");
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    /** Opens the phone page from the login screen (one-key sign-in is not available) and signs in. */
    private BindPhoneOrLoginActivity signInWithSmsCode() throws Exception {
        WelcomeLoginActivity login = Robolectric.buildActivity(WelcomeLoginActivity.class).setup().get();
        ((CheckBox) login.findViewById(com.pelrotia.xinpei.R.id.cb_agreement)).setChecked(true);
        Thread.sleep(2100);
        login.findViewById(R.id.higame_btn_next).performClick();
        Intent phonePage = SignInFlow.waitForStarted(BindPhoneOrLoginActivity.class);
        assertTrue(phonePage.getBooleanExtra("isLogin", false));

        BindPhoneOrLoginActivity page = Robolectric.buildActivity(BindPhoneOrLoginActivity.class, phonePage).setup().get();
        ((EditText) page.findViewById(R.id.et_mobile_num)).setText(PHONE);
        page.findViewById(R.id.tv_require_number).performClick();
        assertTrue(SignInFlow.received(server, "/v1/api/getVerfyCode"));
        shadowOf(Looper.getMainLooper()).idle();
        Thread.sleep(600);
        ((EditText) page.findViewById(R.id.et_verfy_number)).setText(server.smsCode(PHONE));
        page.findViewById(R.id.btn_next_bind).performClick();
        return page;
    }

    @Test
    public void firstSmsSignInFillsProfileThenEntersMainTab() throws Exception {
        signInWithSmsCode();
        Intent profilePage = SignInFlow.waitForStarted(InputUserDataActivity.class);
        User saved = HiGameKit.getInstance().getUser();
        assertEquals(PHONE, saved.mobile);
        assertFalse(HiGameKit.readCurrentUserTokenFromFile().isEmpty());

        InputUserDataActivity profile = Robolectric.buildActivity(InputUserDataActivity.class, profilePage).setup().get();
        ((EditText) profile.findViewById(R.id.higame_et_nickname)).setText("小明");
        profile.findViewById(R.id.higame_loginpage_btn_login).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        SexSelectFragment sexDialog = null;
        for (Fragment fragment : profile.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof SexSelectFragment) {
                sexDialog = (SexSelectFragment) fragment;
            }
        }
        sexDialog.requireView().findViewById(R.id.ll_error).performClick();

        SignInFlow.waitForStarted(MainTabActivity.class);
        assertEquals("小明", HiGameKit.getInstance().getUser().userProfile.userName);
        assertEquals("1", HiGameKit.getInstance().getUser().userProfile.sex);
    }

    @Test
    public void returningSmsSignInEntersMainTab() throws Exception {
        SignInFlow.signIn(server, PHONE, "老用户");
        signInWithSmsCode();
        SignInFlow.waitForStarted(MainTabActivity.class);
        assertEquals(PHONE, HiGameKit.getInstance().getUser().mobile);
    }

    @Test
    public void wrongSmsCodeKeepsUserOnPhonePage() throws Exception {
        BindPhoneOrLoginActivity page = Robolectric.buildActivity(BindPhoneOrLoginActivity.class,
                new Intent().putExtra("isLogin", true)).setup().get();
        ((EditText) page.findViewById(R.id.et_mobile_num)).setText(PHONE);
        page.findViewById(R.id.tv_require_number).performClick();
        assertTrue(SignInFlow.received(server, "/v1/api/getVerfyCode"));
        Thread.sleep(600);
        ((EditText) page.findViewById(R.id.et_verfy_number)).setText("0000");
        page.findViewById(R.id.btn_next_bind).performClick();
        assertTrue(SignInFlow.received(server, "/v1/api/login"));
        for (int i = 0; i < 100 && !page.findViewById(R.id.btn_next_bind).isEnabled(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue(page.findViewById(R.id.btn_next_bind).isEnabled());
        assertFalse(page.isFinishing());
        assertNull(shadowOf(page).getNextStartedActivity());
        assertTrue(HiGameKit.getCurrentUser().isEmpty());
    }
}
