/*
 * Robolectric tests of app start through WelcomeActivity against the AppRule server. The first
 * test checks that the launcher intent targets WelcomeActivity, then accepts the agreement dialog
 * and checks the stored flag, the config request and the switch to WelcomeLoginActivity. It then
 * checks that the login screen opens NewVersionActivity once with an apk link, and not again on a
 * second start. The second test pre-agrees, signs a user in with one chat session and a location
 * grant, and checks that start opens the home tab. It also checks that start fetches the profile
 * of the session's peer and sends AB-test config, location and city updates in that order.
 */
package com.pelrotia.matchmaker.hongniang.activity;

import org.robolectric.RuntimeEnvironment;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.pelrotia.matchmaker.GameApplication;
import com.pelrotia.matchmaker.R;
import com.pelrotia.matchmaker.hongniang.HiGameKit;
import com.pelrotia.matchmaker.hongniang.dialogfragment.AgreentmentDialogFragment;
import com.pelrotia.matchmaker.hongniang.im.beans.Session;
import com.pelrotia.matchmaker.hongniang.versionupdate.NewVersionActivity;
import com.google.gson.Gson;
import com.pelrotia.matchmaker.util.SpUtil;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import appserver.AppServer;

@RunWith(RobolectricTestRunner.class)
public class WelcomeActivityTest {

    @Rule
    public final AppRule app = new AppRule();

    private AppServer server;

    @Before
    public void setUp() throws Exception {
        server = app.server();
        HiGameKit.saveCurrentUser("");
    }

    @Test
    public void agreeingOnFirstStartLoadsConfigAndOpensLogin() throws Exception {
        Intent launch = GameApplication.getContext().getPackageManager()
                .getLaunchIntentForPackage(GameApplication.getContext().getPackageName());
        assertEquals(WelcomeActivity.class.getName(), launch.getComponent().getClassName());
        WelcomeActivity activity = Robolectric.buildActivity(WelcomeActivity.class, launch).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // The dialog is picked out by type; if none is found, the isShowing call fails the test
        // with a null pointer.
        AgreentmentDialogFragment dialog = null;
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof AgreentmentDialogFragment) {
                dialog = (AgreentmentDialogFragment) fragment;
            }
        }
        assertTrue(dialog.getDialog().isShowing());

        // After tv_enter_room, the stored flag, the config fetch and the finishing welcome screen
        // are all checked.
        SignInFlow.tap(dialog.getDialog().findViewById(R.id.tv_enter_room));

        Intent loginPage = SignInFlow.waitForStarted(WelcomeLoginActivity.class);
        assertTrue(SpUtil.getBoolean(GameApplication.getContext(), "agree_dialog_key", false));
        assertTrue(SignInFlow.received(server, "/v1/api/getDataConfig"));
        assertTrue(activity.isFinishing());

        Robolectric.buildActivity(WelcomeLoginActivity.class, loginPage).setup();
        // Building the login screen from the started intent must in turn start NewVersionActivity,
        // titled with AppServer.LATEST_VERSION_NAME.
        NewVersionActivity notice = Robolectric.buildActivity(NewVersionActivity.class,
                SignInFlow.waitForStarted(NewVersionActivity.class)).setup().get();
        assertEquals("发现新版本 " + AppServer.LATEST_VERSION_NAME,
                ((TextView) notice.findViewById(R.id.tv_version_title)).getText().toString());
        SignInFlow.tap(notice.findViewById(R.id.tv_version_update));
        // The update tap must start an intent whose data is the server URL plus the apk path built
        // from AppServer.LATEST_VERSION.
        assertEquals(server.url() + "apk/matchmaker-" + AppServer.LATEST_VERSION + ".apk",
                shadowOf(notice).getNextStartedActivity().getDataString());
        assertTrue(SignInFlow.received(server, "/v1/api/getUpdataVersion"));
        // A second login screen still queries the version, but after a 300 ms wait and an idle, no
        // drained intent may be NewVersionActivity.
        Robolectric.buildActivity(WelcomeLoginActivity.class, loginPage).setup();
        assertTrue(SignInFlow.received(server, "/v1/api/getUpdataVersion"));
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        Intent next;
        while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            assertNotEquals(NewVersionActivity.class.getName(), next.getComponent().getClassName());
        }
    }

    @Test
    public void signedInUserRestartGoesToMainTab() throws Exception {
        // The agreement flag is stored as already accepted, the state the first test's dialog
        // leaves behind.
        SpUtil.putBoolean3(GameApplication.getContext(), "agree_dialog_key", true);
        SignInFlow.signIn(server, "13800005678", "老用户");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION);
        // This session's fromid must later appear in the p1 list of the getChatUserProfile
        // request.
        Session session = new Session("msg_2000002");
        session.fromid = "2000002";
        HiGameKit.getInstance().fillSessionMap(Collections.singletonList(session));

        Robolectric.buildActivity(WelcomeActivity.class).setup();

        assertEquals(MainTabActivity.TAB_HOME,
                SignInFlow.waitForStarted(MainTabActivity.class).getIntExtra(MainTabActivity.EXTRA_TAB_INDEX, -1));
        List<AppServer.Request> sent = new ArrayList<>();
        AppServer.Request request;
        // Requests are collected in arrival order until getChatUserProfile arrives; a null take
        // ends the loop, and assertNotNull then fails.
        while ((request = server.takeRequest(30)) != null && !request.path.endsWith("/getChatUserProfile")) {
            sent.add(request);
        }
        assertNotNull(request);
        assertTrue(new Gson().fromJson(request.params.get("p1"), List.class).contains("2000002"));
        List<String> paths = new ArrayList<>();
        for (AppServer.Request r : sent) {
            paths.add(r.path);
            // locationUpdate must carry agree=1, and updateUserCity the city and province names.
            if (r.path.endsWith("/locationUpdate")) {
                assertEquals("1", r.params.get("agree"));
            }
            if (r.path.endsWith("/updateUserCity")) {
                assertEquals("北京市", r.params.get("cityName"));
                assertEquals("北京", r.params.get("provinceName"));
            }
        }
        // indexOf gives -1 for an absent path. With the contains check proving
        // clientGetABTestConfig is there, the two comparisons also fail if either later path is
        // missing, and the path list serves as the failure message.
        assertTrue(paths.toString(), paths.indexOf("/v1/api/clientGetABTestConfig") < paths.indexOf("/v1/api/locationUpdate"));
        assertTrue(paths.toString(), paths.indexOf("/v1/api/locationUpdate") < paths.indexOf("/v1/api/updateUserCity"));
        assertTrue(paths.toString(), paths.contains("/v1/api/clientGetABTestConfig"));
    }
}
