/*
 * Robolectric tests for signing in with a phone number and an SMS code, run against the AppServer
 * that AppRule provides. signInWithSmsCode drives the welcome screen up to submitting the code the
 * server issued. Each test then waits for whichever activity the app starts next and builds it
 * from that intent, because Robolectric only records started intents and creates nothing itself. A
 * number with no account lands on the profile form, and a number signed in earlier through
 * SignInFlow.signIn lands on MainTabActivity. The other tests build the phone page directly to
 * check a wrong code, a trailing space and the resend countdown, flushing main-looper work with
 * idle() between steps.
 */
package com.pelrotia.matchmaker.hongniang.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;


import com.pelrotia.matchmaker.R;
import com.pelrotia.matchmaker.bean.User;
import com.pelrotia.matchmaker.hongniang.HiGameKit;
import com.pelrotia.matchmaker.hongniang.dialogfragment.SexSelectFragment;
import com.pelrotia.matchmaker.net.ApiHelper;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import appserver.AppServer;

/**
 * Every test uses the same PHONE, so a test that needs an existing account creates it first with
 * SignInFlow.signIn.
 */
@RunWith(RobolectricTestRunner.class)
public class PhoneSignInTest {

    /**
     * Eleven digits; the countdown test types a 10-digit prefix of it and an 11-digit neighbour to
     * toggle the resend control.
     */
    private static final String PHONE = "13800001234";

    @Rule
    public final AppRule app = new AppRule();

    private AppServer server;

    @Before
    public void setUp() throws Exception {
        server = app.server();
        HiGameKit.saveCurrentUser("");
    }

    @After
    public void tearDown() throws Exception {
        // Waits briefly and then runs whatever is still queued on the main looper, so work a test
        // left pending is done before the next test starts.
        Thread.sleep(150);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Opens the phone page from the login screen (one-key sign-in is not available) and signs in. */
    private BindPhoneOrLoginActivity signInWithSmsCode() throws Exception {
        // With the agreement box ticked, tapping next is expected to start
        // BindPhoneOrLoginActivity in login mode, which the isLogin extra confirms.
        WelcomeLoginActivity login = Robolectric.buildActivity(WelcomeLoginActivity.class).setup().get();
        ((CheckBox) login.findViewById(com.pelrotia.xinpei.R.id.cb_agreement)).setChecked(true);
        Thread.sleep(2100);
        SignInFlow.tap(login.findViewById(R.id.higame_btn_next));
        Intent phonePage = SignInFlow.waitForStarted(BindPhoneOrLoginActivity.class);
        assertTrue(phonePage.getBooleanExtra("isLogin", false));

        // The phone page is built from the recorded intent so it receives the same extras the app
        // passed.
        BindPhoneOrLoginActivity page = Robolectric.buildActivity(BindPhoneOrLoginActivity.class, phonePage).setup().get();
        ((EditText) page.findViewById(R.id.et_mobile_num)).setText(PHONE);
        SignInFlow.tap(page.findViewById(R.id.tv_require_number));
        // The code request must reach the server's code endpoint before server.smsCode can hand
        // back the issued code.
        assertTrue(SignInFlow.received(server, "/v1/api/getVerfyCode"));
        // Idling before and after the pause lets the request's result reach the main thread and
        // its toast be shown before the toast text is read.
        shadowOf(Looper.getMainLooper()).idle();
        Thread.sleep(600);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("短信验证码已发送手机", ShadowToast.getTextOfLatestToast());
        TextView resend = page.findViewById(R.id.tv_require_number);
        assertFalse(resend.isEnabled());
        // The resend control is disabled and counting down; the pattern accepts 60 or 59 with only
        // non-digits around it, so one tick having passed still matches, while a text such as 58s
        // fails.
        assertTrue(resend.getText().toString(), resend.getText().toString().matches("\\D*(59|60)\\D*"));
        ((EditText) page.findViewById(R.id.et_verfy_number)).setText(server.smsCode(PHONE));
        SignInFlow.tap(page.findViewById(R.id.btn_next_bind));
        return page;
    }

    /**
     * A number without an account is saved as the current user with a non-empty token and sent to
     * InputUserDataActivity with the mobile and inner_source extras; the form fills in a nickname
     * and the refresh follows the chosen sex.
     */
    @Test
    public void firstSmsSignInOpensProfileForm() throws Exception {
        signInWithSmsCode();
        Intent profilePage = SignInFlow.waitForStarted(InputUserDataActivity.class);
        User saved = HiGameKit.getInstance().getUser();
        assertEquals(PHONE, saved.mobile);
        assertFalse(HiGameKit.readCurrentUserTokenFromFile().isEmpty());

        assertEquals(PHONE, profilePage.getStringExtra("mobile"));
        assertEquals("other_mobile", profilePage.getStringExtra("inner_source"));
        InputUserDataActivity profile = Robolectric.buildActivity(InputUserDataActivity.class, profilePage).setup().get();
        assertFalse(profile.isFinishing());
        EditText nickname = profile.findViewById(R.id.higame_et_nickname);
        // Up to 3000 rounds of idle plus a 10 ms sleep, about 30 seconds, for the form to fill the
        // nickname field by itself.
        for (int i = 0; i < 3000 && nickname.getText().length() == 0; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue(nickname.getText().length() > 0);

        // One refresh under the default sex must give 清风; after switching to women the next
        // refresh must give 小雪, which shows the refresh uses the current sex.
        assertEquals("换一个", SignInFlow.word(profile.findViewById(R.id.iv_refresh_nickname)));
        SignInFlow.tap(profile.findViewById(R.id.iv_refresh_nickname));
        waitForText(nickname, "清风");
        // Tapping women shows a SexSelectFragment, and the loop taps its ll_error view; the later
        // refresh expects the switch to have been applied.
        SignInFlow.tap(profile.findViewById(R.id.ll_sex_women));
        shadowOf(Looper.getMainLooper()).idle();
        for (Fragment fragment : profile.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof SexSelectFragment) {
                SignInFlow.tap(fragment.requireView().findViewById(R.id.ll_error));
            }
        }
        SignInFlow.tap(profile.findViewById(R.id.iv_refresh_nickname));
        waitForText(nickname, "小雪");
    }

    /**
     * The income range and marital status picked on the form must be what the server stores for
     * the new user after the form is submitted.
     */
    @Test
    public void newUserRegistersWithTheIncomeAndMaritalStatusPickedOnTheForm() throws Exception {
        signInWithSmsCode();
        InputUserDataActivity profile = Robolectric.buildActivity(InputUserDataActivity.class,
                SignInFlow.waitForStarted(InputUserDataActivity.class)).setup().get();
        EditText nickname = profile.findViewById(R.id.higame_et_nickname);
        SignInFlow.waitFor(() -> nickname.getText().length() > 0);
        // 6000~8000 is the income shown before any pick.
        assertEquals("6000~8000", ((TextView) profile.findViewById(R.id.tv_coming)).getText().toString());
        SignInFlow.tap(profile.findViewById(R.id.ll_coming));
        pick("月收入范围(元)", "10000~15000");
        assertEquals("10000~15000", ((TextView) profile.findViewById(R.id.tv_coming)).getText().toString());
        SignInFlow.tap(profile.findViewById(R.id.ll_marry_state));
        pick("婚姻状况", "离异");
        SignInFlow.tap(profile.findViewById(R.id.ll_sex_women));
        // confirmSex runs after the sex tap and again after the submit tap; it taps nothing when
        // no SexSelectFragment has a view, so a confirmation shown at either point gets answered.
        confirmSex(profile);
        SignInFlow.tap(profile.findViewById(R.id.higame_loginpage_btn_login));
        confirmSex(profile);
        SignInFlow.waitForStarted(MainTabActivity.class);

        // Reads the profile back through the app's API service for the current HiID, blocking on
        // the first emission, so the checks see what the server stored rather than what the form
        // shows.
        User registered = ApiHelper.getApiService().getUserProfile("getUserProfile",
                HiGameKit.getInstance().getCurrentUserHiID(), "0").blockingFirst().getData();
        assertEquals("10000~15000", registered.userProfile.salary);
        // The marital status row picked earlier is stored as 2.
        assertEquals(2, registered.userProfile.marriageStatus);
    }

    /** Picks {@code choice} in the shown list dialog titled {@code title}. */
    private static void pick(String title, String choice) {
        // Idles first so a dialog opened by the previous tap is showing, then scans every dialog
        // ShadowDialog recorded for a showing AlertDialog whose decor view contains the title
        // text. The row is found by its text inside the list and clicked at the position
        // getPositionForView gives, reused as the id.
        shadowOf(Looper.getMainLooper()).idle();
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && dialog instanceof AlertDialog
                    && ChatGiftPanelTest.withText(dialog.getWindow().getDecorView(), title) != null) {
                ListView list = ((AlertDialog) dialog).getListView();
                TextView row = ChatGiftPanelTest.withText(list, choice);
                int position = list.getPositionForView(row);
                list.performItemClick(row, position, position);
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        // No matching dialog fails the test rather than letting it go on without the pick.
        throw new AssertionError("no list dialog titled " + title);
    }

    /**
     * Taps ll_error in each SexSelectFragment that currently has a view; fragments without one are
     * skipped, so calling this with no sex dialog open does nothing.
     */
    private static void confirmSex(InputUserDataActivity profile) {
        shadowOf(Looper.getMainLooper()).idle();
        for (Fragment fragment : profile.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof SexSelectFragment && fragment.getView() != null) {
                SignInFlow.tap(fragment.requireView().findViewById(R.id.ll_error));
            }
        }
    }

    /**
     * Up to 3000 rounds of idle plus a 10 ms sleep until the text matches; the final assertEquals
     * then reports the actual text when the wait runs out.
     */
    private static void waitForText(TextView view, String text) throws InterruptedException {
        for (int i = 0; i < 3000 && !text.contentEquals(view.getText()); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertEquals(text, view.getText().toString());
    }

    /**
     * SignInFlow.signIn registers PHONE first, so the same SMS sign-in ends on MainTabActivity
     * instead of the profile form.
     */
    @Test
    public void returningSmsSignInEntersMainTab() throws Exception {
        SignInFlow.signIn(server, PHONE, "老用户");
        signInWithSmsCode();
        SignInFlow.waitForStarted(MainTabActivity.class);
        assertEquals(PHONE, HiGameKit.getInstance().getUser().mobile);
    }

    /**
     * Builds the phone page in login mode and submits the code 0000; the login request must reach
     * the server, yet the page re-enables submit, stays open, starts nothing and leaves no current
     * user saved.
     */
    @Test
    public void wrongSmsCodeKeepsUserOnPhonePage() throws Exception {
        BindPhoneOrLoginActivity page = Robolectric.buildActivity(BindPhoneOrLoginActivity.class,
                new Intent().putExtra("isLogin", true)).setup().get();
        ((EditText) page.findViewById(R.id.et_mobile_num)).setText(PHONE);
        Thread.sleep(600);
        SignInFlow.tap(page.findViewById(R.id.tv_require_number));
        assertTrue(SignInFlow.received(server, "/v1/api/getVerfyCode"));
        Thread.sleep(600);
        ((EditText) page.findViewById(R.id.et_verfy_number)).setText("0000");
        SignInFlow.tap(page.findViewById(R.id.btn_next_bind));
        assertTrue(SignInFlow.received(server, "/v1/api/login"));
        // Up to about 30 seconds for the submit button to be enabled again, which marks that the
        // failed login has been handled.
        for (int i = 0; i < 3000 && !page.findViewById(R.id.btn_next_bind).isEnabled(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue(page.findViewById(R.id.btn_next_bind).isEnabled());
        assertFalse(page.isFinishing());
        // No started intent means the failed login opened neither the profile form nor the main
        // tab.
        assertNull(shadowOf(page).getNextStartedActivity());
        assertTrue(HiGameKit.getCurrentUser().isEmpty());
    }

    /**
     * The number is typed with a trailing space, but the code is read back under bare PHONE, so
     * the code requested for the spaced entry must be the one stored for PHONE itself.
     */
    @Test
    public void aNumberTypedWithATrailingSpaceGetsACodeAndSignsIn() throws Exception {
        SignInFlow.signIn(server, PHONE, "老用户");
        BindPhoneOrLoginActivity page = Robolectric.buildActivity(BindPhoneOrLoginActivity.class,
                new Intent().putExtra("isLogin", true)).setup().get();
        ((EditText) page.findViewById(R.id.et_mobile_num)).setText(PHONE + " ");
        Thread.sleep(600);
        SignInFlow.tap(page.findViewById(R.id.tv_require_number));
        SignInFlow.waitFor(() -> "短信验证码已发送手机".equals(ShadowToast.getTextOfLatestToast()));
        ((EditText) page.findViewById(R.id.et_verfy_number)).setText(server.smsCode(PHONE));
        // Submit is already enabled once a code is typed, before it is tapped.
        assertTrue(page.findViewById(R.id.btn_next_bind).isEnabled());
        Thread.sleep(600);
        SignInFlow.tap(page.findViewById(R.id.btn_next_bind));
        SignInFlow.waitForStarted(MainTabActivity.class);
        assertEquals(PHONE, HiGameKit.getInstance().getUser().mobile);
    }

    /**
     * After the countdown the resend control reads 重发; a shorter number disables it, and a full
     * new number enables it and gets its own code.
     */
    @Test
    public void aCodeCanBeAskedAgainForANumberRetypedAfterTheCountdown() throws Exception {
        BindPhoneOrLoginActivity page = Robolectric.buildActivity(BindPhoneOrLoginActivity.class,
                new Intent().putExtra("isLogin", true)).setup().get();
        EditText phone = page.findViewById(R.id.et_mobile_num);
        TextView resend = page.findViewById(R.id.tv_require_number);
        phone.setText(PHONE);
        Thread.sleep(600);
        SignInFlow.tap(resend);
        SignInFlow.waitFor(() -> "短信验证码已发送手机".equals(ShadowToast.getTextOfLatestToast()));
        // Advances the main looper's clock by 61 seconds, one more than the 60 the countdown
        // starts from, without waiting in real time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertEquals("重发", resend.getText().toString());
        // 1380000123 has 10 digits, one short of the 11 in PHONE, so resend stays disabled;
        // 13800001235 has 11 and enables it.
        phone.setText("1380000123");
        assertFalse(resend.isEnabled());
        phone.setText("13800001235");
        assertTrue(resend.isEnabled());
        Thread.sleep(600);
        SignInFlow.tap(resend);
        // The server has issued a code for the new number once smsCode stops returning null.
        SignInFlow.waitFor(() -> server.smsCode("13800001235") != null);
    }
}
