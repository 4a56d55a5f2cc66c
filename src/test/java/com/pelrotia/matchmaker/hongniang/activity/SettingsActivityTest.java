/*
 * Exercises the settings screen and its sub-pages against the fake server. It covers logout,
 * do-not-disturb, lover display, blacklist, privacy, version notice, account cancellation through
 * the web page's JavaScript bridge, the invite-call switch and teenager mode. setUp signs in a
 * fixed phone, keeps the uid for server-side checks and sets teenager mode off in HiGameKit. Pages
 * are reached by tapping a row and then building the next activity from the intent the previous
 * one recorded. Persistence is checked by building a second instance from the same intent and
 * waiting until it shows the server's value.
 */
package com.pelrotia.matchmaker.hongniang.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelrotia.matchmaker.R;
import com.pelrotia.matchmaker.bean.LoginBean;
import com.pelrotia.matchmaker.hongniang.HiGameKit;
import com.pelrotia.matchmaker.hongniang.versionupdate.NewVersionActivity;
import com.pelrotia.matchmaker.hongniang.activity.privateperson.PrivateActivity;
import com.pelrotia.matchmaker.hongniang.adapter.BlankAdapter;
import com.pelrotia.matchmaker.hongniang.view.CustomSettingItemView;
import com.pelrotia.matchmaker.mk.MomoMKWebActivity;
import com.pelrotia.matchmaker.net.ApiHelper;
import com.pelrotia.matchmaker.util.SpUtil;
import com.talvetra.momo.android.view.MomoSwitchButton;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Method;
import java.net.HttpURLConnection;
import java.net.URL;
import java.time.Duration;
import java.util.HashMap;
import java.util.Map;
import java.util.Scanner;
import java.util.function.BooleanSupplier;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import appserver.AppServer;
import talvetra.com.mklibrary.core.base.ui.MKWebView;

@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {

    private static final String PHONE = "13800008765";

    @Rule
    public final AppRule app = new AppRule();

    private AppServer server;

    private String uid;

    @Before
    public void setUp() throws Exception {
        server = app.server();
        LoginBean login = SignInFlow.signIn(server, PHONE, "设置用户");
        // The uid is the key for server-side queries such as blacklist and youngMode, and for the
        // new-account check after cancellation.
        uid = login.user.userAccount.uid;
        // The local teenager flag starts at 0 so the teenager test begins from the off state.
        HiGameKit.getInstance().youngModeSwitch = 0;
    }

    /**
     * Up to 3000 steps. Each step advances the main looper's clock by 10 ms, so delayed posts also
     * fire, and sleeps 10 ms for background threads. The final assert re-checks the condition so a
     * timeout fails the test.
     */
    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 3000 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            Thread.sleep(10);
        }
        assertTrue(condition.getAsBoolean());
    }

    /** The app starts again past the agreement and loads the server's config. */
    private static void startAgain() throws InterruptedException {
        // Nulling the cached config means the wait below can only pass once the welcome screen has
        // loaded a fresh one, including its setting section.
        HiGameKit.getInstance().setDataConfigBean(null);
        // With the agreement flag already stored, the welcome screen goes straight to loading
        // config.
        SpUtil.putBoolean3(RuntimeEnvironment.getApplication(), "agree_dialog_key", true);
        Robolectric.buildActivity(WelcomeActivity.class).setup();
        waitFor(() -> HiGameKit.getInstance().getDataConfigBean() != null && HiGameKit.getInstance().getDataConfigBean().setting != null);
    }

    /** Taps the settings row of the mine tab. */
    static SettingsActivity openSettings() throws Exception {
        MainTabActivity main = Robolectric.buildActivity(MainTabActivity.class,
                new Intent().putExtra(MainTabActivity.EXTRA_TAB_INDEX, MainTabActivity.TAB_MINE)).setup().get();
        SignInFlow.tap(MatchmakerCenterTest.mineRow(main, "设置"));
        // The tap on the "设置" row recorded the settings intent; building from it gives the real
        // extras.
        return Robolectric.buildActivity(SettingsActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
    }

    private static <T extends Activity> T next(Activity from, Class<T> cls) {
        // getNextStartedActivity consumes the recorded start, so successive calls walk through
        // successive launches. When nothing was started the intent is null and getComponent
        // throws.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    private static void typePassword(Activity activity, String password) {
        // The edit text is the first child of the password view; the whole password is set at
        // once, then the button is tapped.
        ViewGroup view = activity.findViewById(R.id.view_password);
        ((EditText) view.getChildAt(0)).setText(password);
        SignInFlow.tap(activity.findViewById(R.id.password_next));
    }

    /**
     * Depth-first, pre-order: the view itself wins, otherwise the first switch found among the
     * children in order; null when the subtree has none.
     */
    private static MomoSwitchButton firstSwitch(View view) {
        if (view instanceof MomoSwitchButton) {
            return (MomoSwitchButton) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                MomoSwitchButton found = firstSwitch(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void logoutClearsSavedLoginAndOpensLoginScreen() throws Exception {
        SettingsActivity settings = openSettings();
        SignInFlow.tap(settings.findViewById(R.id.setting_quit_login));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        SignInFlow.tap(dialog.findViewById(R.id.tv_btn_positive));
        assertTrue(SignInFlow.received(server, "/v1/api/logout"));
        SignInFlow.waitForStarted(WelcomeLoginActivity.class);
        // After logout the stored token reads back as empty.
        assertEquals("", HiGameKit.readCurrentUserTokenFromFile());
    }

    @Test
    public void noDisturbSwitchIsSavedOnServerAndShownOnReopen() throws Exception {
        SettingsActivity settings = openSettings();
        MomoSwitchButton noDisturb = settings.findViewById(R.id.msb_miandarao);
        CustomSettingItemView lover = settings.findViewById(R.id.setting_private_lover);
        // The lover row changing to "已关闭" signals that the screen's settings have arrived, so the
        // switch state checked next is the loaded one.
        waitFor(() -> "已关闭".equals(lover.getRightText()));
        assertFalse(noDisturb.isChecked());
        SignInFlow.tap(noDisturb);
        assertTrue(SignInFlow.received(server, "/v1/api/updateUserSwitchStatus"));

        // A new instance from the same intent must show the switch as on, read back from the
        // server.
        MomoSwitchButton shown = Robolectric.buildActivity(SettingsActivity.class, settings.getIntent())
                .setup().get().findViewById(R.id.msb_miandarao);
        waitFor(shown::isChecked);
    }

    @Test
    public void turningDoNotDisturbOffKeepsTheHoursTheUserChose() throws Exception {
        Map<String, Object> chosen = new HashMap<>();
        chosen.put("action", "updateUserSwitchStatus");
        chosen.put("switchName", "noDisturbSwitch");
        chosen.put("switchStatus", 1);
        chosen.put("time", "22~7");
        // Turns do-not-disturb on with hours 22~7 directly through the API, as the app would.
        ApiHelper.getApiService().updateUserSwitchStatus(chosen).blockingFirst();
        // Removes that seeding request from the server log so the takeRequest after the tap
        // returns the app's own request.
        server.takeRequest("/v1/api/updateUserSwitchStatus", 30);
        SettingsActivity settings = openSettings();
        MomoSwitchButton noDisturb = settings.findViewById(R.id.msb_miandarao);
        CustomSettingItemView hours = settings.findViewById(R.id.time_miandarao);
        // The stored "22~7" is shown formatted as "22:00~7:00".
        waitFor(() -> noDisturb.isChecked() && "22:00~7:00".equals(hours.getRightText()));
        SignInFlow.tap(noDisturb);
        AppServer.Request request = server.takeRequest("/v1/api/updateUserSwitchStatus", 30);
        // Turning the switch off sends status "0" but still carries the chosen hours.
        assertEquals("0", request.params.get("switchStatus"));
        assertEquals("22~7", request.params.get("time"));
    }

    @Test
    public void loverShowSwitchIsSentAndShownInSettings() throws Exception {
        SettingsActivity settings = openSettings();
        CustomSettingItemView lover = settings.findViewById(R.id.setting_private_lover);
        waitFor(() -> "已关闭".equals(lover.getRightText()));
        SignInFlow.tap(lover);
        LoverSettingActivity page = next(settings, LoverSettingActivity.class);
        SignInFlow.tap(page.findViewById(R.id.voice_button));
        // The toast marks that the server accepted the change.
        waitFor(() -> "设置完成".equals(ShadowToast.getTextOfLatestToast()));
        page.finish();
        // The lover page's result is delivered to settings by hand, and the row must flip to "已开启"
        // at once without a reload.
        shadowOf(settings).receiveResult(new Intent(settings, LoverSettingActivity.class),
                shadowOf(page).getResultCode(), shadowOf(page).getResultIntent());
        assertEquals("已开启", lover.getRightText());

        CustomSettingItemView shown = Robolectric.buildActivity(SettingsActivity.class, settings.getIntent())
                .setup().get().findViewById(R.id.setting_private_lover);
        waitFor(() -> "已开启".equals(shown.getRightText()));
    }

    @Test
    public void blacklistShowsBlockedUsersAndRemovesThem() throws Exception {
        // Two uids are blocked through the API as the signed-in user before the list is opened.
        ApiHelper.getApiService().addBlackList("addBlackList", "2000002").blockingFirst();
        ApiHelper.getApiService().addBlackList("addBlackList", "2000003").blockingFirst();
        SettingsActivity settings = openSettings();
        SignInFlow.tap(settings.findViewById(R.id.setting_blank));
        BlackActivity black = next(settings, BlackActivity.class);
        RecyclerView list = black.findViewById(R.id.recyclerView);
        waitFor(() -> list.getChildCount() >= 2);
        // The name is the second child of each row.
        assertEquals("阿杰", ((TextView) ((ViewGroup) list.getChildAt(0)).getChildAt(1)).getText().toString());
        SignInFlow.tap(list.getChildAt(0).findViewById(R.id.tv_apply_content));
        // Removing an entry must shrink both the server's blacklist and the adapter's data to one.
        waitFor(() -> server.blacklist(uid).size() == 1 && ((BlankAdapter) list.getAdapter()).getData().size() == 1);
        assertEquals("晓晴", ((TextView) ((ViewGroup) list.getChildAt(0)).getChildAt(1)).getText().toString());
        // The remaining entry moved to the top row, so the same position removes it.
        SignInFlow.tap(list.getChildAt(0).findViewById(R.id.tv_apply_content));
        waitFor(() -> ((BlankAdapter) list.getAdapter()).getData().isEmpty());
        assertTrue(server.blacklist(uid).isEmpty());
    }

    @Test
    public void privacySwitchIsSentAndKept() throws Exception {
        SettingsActivity settings = openSettings();
        SignInFlow.tap(settings.findViewById(R.id.setting_private));
        PrivateActivity privacy = next(settings, PrivateActivity.class);
        MomoSwitchButton wealth = switchOf(privacy, "财富等级");
        waitFor(wealth::isChecked);
        // A fixed real-time pause of 600 ms before the switch is tapped.
        Thread.sleep(600);
        SignInFlow.tap(wealth);
        assertTrue(SignInFlow.received(server, "/v1/api/setUserSecret"));

        PrivateActivity again = Robolectric.buildActivity(PrivateActivity.class, privacy.getIntent()).setup().get();
        // Waiting on another switch ensures the reloaded page has its data before the tapped
        // switch is checked as off.
        waitFor(switchOf(again, "魅力等级")::isChecked);
        assertFalse(switchOf(again, "财富等级").isChecked());
    }

    private static MomoSwitchButton switchOf(Activity screen, String title) {
        // Climbs two parents from the title text to the row, then takes the first switch inside
        // it; a missing title throws.
        return firstSwitch((View) ChatGiftPanelTest.withText(screen.getWindow().getDecorView(), title).getParent().getParent());
    }

    @Test
    public void versionRowOpensTheNoticeOfTheNewerVersion() throws Exception {
        // Clearing the stored version and starting the main tab makes the app fetch it again; the
        // wait ends when it equals the server's LATEST_VERSION.
        HiGameKit.getInstance().androidInnerVersion = null;
        Robolectric.buildActivity(MainTabActivity.class).setup();
        waitFor(() -> String.valueOf(AppServer.LATEST_VERSION).equals(HiGameKit.getInstance().androidInnerVersion));
        SettingsActivity settings = openSettings();
        // The settings version row announces the newer version because the fetched version is
        // newer.
        assertTrue(((TextView) settings.findViewById(R.id.tv_right_version_text)).getText().toString().startsWith("发现新版本"));
        assertEquals("当前版本", SignInFlow.word(settings.findViewById(R.id.setting_current_version)));
        SignInFlow.tap(settings.findViewById(R.id.setting_current_version));
        NewVersionActivity notice = next(settings, NewVersionActivity.class);
        assertEquals("发现新版本 " + AppServer.LATEST_VERSION_NAME,
                ((TextView) notice.findViewById(R.id.tv_version_title)).getText().toString());
        SignInFlow.tap(notice.findViewById(R.id.tv_version_update));
        // The update button fires a view intent whose data is the download path built from the
        // server's base URL and the version number.
        assertEquals(server.url() + "apk/matchmaker-" + AppServer.LATEST_VERSION + ".apk",
                shadowOf(notice).getNextStartedActivity().getDataString());
    }

    /** Job 8: the cancellation page's 注销 control, handed to the app's bridge, cancels the account once confirmed, and the phone signs in again to a new account. */
    @Test
    public void theCancellationPageTheConfigNamesCancelsTheAccountSoThePhoneSignsInToANewOne() throws Exception {
        // Cancellation needs the page named in the server config, so the config is reloaded first.
        startAgain();
        SettingsActivity settings = openSettings();
        SignInFlow.tap(settings.findViewById(R.id.setting_account_security));
        AccountSecurityActivity account = next(settings, AccountSecurityActivity.class);
        assertEquals("微信绑定", SignInFlow.word(account.findViewById(R.id.tv_bind_status)));
        assertEquals("账户注销", SignInFlow.word(account.findViewById(R.id.setting_logout)));
        SignInFlow.tap(account.findViewById(R.id.setting_logout));
        Intent intent = SignInFlow.waitForStarted(MomoMKWebActivity.class);
        // The page the app was told to open is fetched straight over HTTP so its markup can be
        // inspected.
        HttpURLConnection page = (HttpURLConnection) new URL(intent.getStringExtra(MomoMKWebActivity.PARAM_START_URL)).openConnection();
        assertEquals(200, page.getResponseCode());
        String html;
        try (Scanner body = new Scanner(page.getInputStream(), "UTF-8")) {
            // The "\A" delimiter makes the scanner return the whole body as one token.
            html = body.useDelimiter("\\A").next();
        }
        assertTrue(html.contains("<title>账户注销</title>"));
        // Group 1 is the message the button hands to postMessage, and group 2 is the button's
        // label.
        Matcher control = Pattern.compile("postMessage\\('([^']+)'\\)\">([^<]+)</button>").matcher(html);
        assertTrue(control.find());
        assertEquals("注销", control.group(2));
        MomoMKWebActivity web = Robolectric.buildActivity(MomoMKWebActivity.class, intent).setup().get();
        ViewGroup refresh = web.findViewById(R.id.mk_webview_swiperefreshlayout);
        // The MKWebView sits first or second in the refresh layout; the object registered under
        // "mkjsbridge" is taken from its shadow.
        Object bridge = shadowOf((MKWebView) refresh.getChildAt(refresh.getChildAt(0) instanceof MKWebView ? 0 : 1)).getJavascriptInterface("mkjsbridge");
        Method post = bridge.getClass().getMethod("postMessage", String.class);
        post.setAccessible(true);
        // Invoking the bridge with the page's own message stands in for a tap on the button in the
        // page.
        post.invoke(bridge, control.group(1));
        waitFor(() -> ChatGiftPanelTest.prompt("是否确认注销") != null);
        SignInFlow.tap(ChatGiftPanelTest.clickable(ChatGiftPanelTest.withText(ChatGiftPanelTest.prompt("是否确认注销"), "确认注销")));
        waitFor(() -> "注销成功".equals(ShadowToast.getTextOfLatestToast()));
        // After cancellation, logging in with the same phone must yield a different uid.
        assertNotEquals(uid, SignInFlow.login(server, PHONE).uid);
    }

    /** Her 缘分来电 page names her earning per minute from the config, and 放弃收益 saves the switch off on the server. */
    @Test
    public void inviteTelephoneNamesHerEarningAndSwitchesOff() throws Exception {
        LoginBean her = SignInFlow.signIn(server, "13800008766", "小雨");
        // The server-side profile becomes female. The saved local login is then patched and saved
        // to match, without signing in again.
        RoomSeatApplyTest.post(server, "updateProfile", her.app_token, "sex=2");
        her.user.userProfile.sex = "2";
        HiGameKit.saveLoginData(her);
        // The invite-call switch starts on at the server.
        RoomSeatApplyTest.post(server, "generalApi", her.app_token, "action=setUserMatchCallSwitch&switchStatus=1");
        // The config reloaded here supplies the per-minute earning shown on the page.
        startAgain();
        SettingsActivity settings = openSettings();
        CustomSettingItemView invite = settings.findViewById(R.id.setting_invite_telephone);
        waitFor(() -> "已开启".equals(invite.getRightText()));
        SignInFlow.tap(invite);
        InviteTelephoneActivity page = next(settings, InviteTelephoneActivity.class);
        // The 6.0 in the description comes from that config.
        assertEquals("开启缘分来电，会收到男性来电邀请\n接听可获得6.0元/分钟通话收益", ((TextView) page.findViewById(R.id.tv_desc)).getText().toString());
        SignInFlow.tap(page.findViewById(R.id.invite_button));
        // The negative button of the confirm dialog turns the switch off.
        SignInFlow.tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_btn_negtive));
        waitFor(() -> "设置完成".equals(ShadowToast.getTextOfLatestToast()));
        // The server returns the switch status as the string "0", and the text check relies on
        // that.
        assertTrue(RoomSeatApplyTest.post(server, "generalApi", her.app_token, "action=getUserMatchCallSwitch").contains("\"switchStatus\":\"0\""));
    }

    @Test
    public void teenagerModeTurnsOnWithPasswordAndOffOnlyWithIt() throws Exception {
        SettingsActivity settings = openSettings();
        SignInFlow.tap(settings.findViewById(R.id.setting_teenager_mode));
        TeenagerModeActivity mode = next(settings, TeenagerModeActivity.class);
        // Turning the mode on asks for a password, entered once and then again on a check page,
        // both through the shared password layout.
        SignInFlow.tap(mode.findViewById(R.id.switch_teenager_mode));
        TeenagerPasswordActivity password = next(mode, TeenagerPasswordActivity.class);
        assertEquals("下一步", SignInFlow.word(password.findViewById(R.id.password_next)));
        typePassword(password, "1234");
        TeenagerPasswordCheckActivity check = next(password, TeenagerPasswordCheckActivity.class);
        assertEquals("确定", SignInFlow.word(check.findViewById(R.id.password_next)));
        typePassword(check, "1234");
        waitFor(check::isFinishing);
        // Both the local flag and the server must show the mode on.
        assertEquals(1, HiGameKit.getInstance().youngModeSwitch);
        assertTrue(server.youngMode(uid));

        SignInFlow.tap(settings.findViewById(R.id.setting_teenager_mode));
        TeenagerModeActivity on = next(settings, TeenagerModeActivity.class);
        assertEquals("已开启青少年模式", ((TextView) on.findViewById(R.id.title_teenager)).getText().toString());
        SignInFlow.tap(on.findViewById(R.id.switch_teenager_mode));
        TeenagerCloseActivity close = next(on, TeenagerCloseActivity.class);
        assertEquals("确定", SignInFlow.word(close.findViewById(R.id.password_next)));
        // A wrong password clears the entry and keeps the page open, and the server still has the
        // mode on.
        typePassword(close, "0000");
        EditText typed = (EditText) ((ViewGroup) close.findViewById(R.id.view_password)).getChildAt(0);
        waitFor(() -> typed.getText().length() == 0);
        assertFalse(close.isFinishing());
        assertTrue(server.youngMode(uid));
        assertEquals("忘记密码？", SignInFlow.word(close.findViewById(R.id.forgot_password)));
        // The forgot-password page only shows help text, and its back button finishes it.
        SignInFlow.tap(close.findViewById(R.id.forgot_password));
        TeenagerForgotPasswordActivity forgot = next(close, TeenagerForgotPasswordActivity.class);
        assertEquals("忘记密码", SignInFlow.word(forgot.findViewById(com.pelrotia.matchmaker.ui.R.id.tv_title)));
        assertTrue(ChatGiftPanelTest.withText(forgot.getWindow().getDecorView(), "请联系客服，核实账号本人身份后即可为你重置青少年模式密码。") != null);
        SignInFlow.tap(forgot.findViewById(com.pelrotia.matchmaker.ui.R.id.iv_back));
        assertTrue(forgot.isFinishing());
        // The password set earlier closes the page and turns the mode off both locally and on the
        // server.
        typePassword(close, "1234");
        waitFor(close::isFinishing);
        assertEquals(0, HiGameKit.getInstance().youngModeSwitch);
        assertFalse(server.youngMode(uid));
    }
}
