/*
 * Drives the self-tag picker under Robolectric. A signed-in user opens it from the profile editor,
 * picks one own tag and two wanted tags, then reopens it and expects both counts back. Each screen
 * is built by hand from the intent its predecessor recorded. The wanted-tags screen's result is
 * handed back to the picker with receiveResult, since built activities are not linked to each
 * other.
 */
package com.pelrotia.matchmaker.hongniang.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.pelrotia.matchmaker.hongniang.activity.SignInFlow.waitFor;

import android.view.ViewGroup;
import android.widget.TextView;

import com.pelrotia.matchmaker.R;
import com.pelrotia.matchmaker.hongniang.activity.hopeperson.WantPersonActivity;
import com.pelrotia.matchmaker.hongniang.activity.selfhoob.SelfSettingActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import appserver.AppServer;

@RunWith(RobolectricTestRunner.class)
public class SelfTagsTest {

    @Rule
    public final AppRule app = new AppRule();

    private AppServer server;

    @Before
    public void setUp() throws Exception {
        server = app.server();
    }

    @Test
    public void tagsPickedFromTheProfileEditorAreSavedAndShownOnReopening() throws Exception {
        SignInFlow.signIn(server, "13800004411", "小慧");
        PersonalProfileEditActivity edit = SignInFlow.openProfileEditFromMine();
        SignInFlow.tap(edit.findViewById(R.id.set_label));
        // waitForStarted yields the intent the editor fired, so the picker gets the same extras
        // the app sent.
        SelfSettingActivity tags = Robolectric.buildActivity(SelfSettingActivity.class,
                SignInFlow.waitForStarted(SelfSettingActivity.class)).setup().get();
        ViewGroup chips = tags.findViewById(R.id.flexbox_hoob_profile);
        // The chips arrive asynchronously; tapping before all four exist would index a missing
        // child.
        waitFor(() -> chips.getChildCount() == 4);
        // Selecting the second chip is what moves the counter to "1".
        SignInFlow.tap(((TextView) chips.getChildAt(1).findViewById(R.id.tv_profile_name)));
        assertEquals("1", ((TextView) tags.findViewById(R.id.tv_self_hoob_num)).getText().toString());
        SignInFlow.tap(tags.findViewById(R.id.tv_btn_next));
        // The next button starts the wanted-person screen for a result; the recorded request is
        // replayed below.
        ShadowActivity.IntentForResult want = shadowOf(tags).getNextStartedActivityForResult();
        WantPersonActivity expect = Robolectric.buildActivity(WantPersonActivity.class, want.intent).setup().get();
        ViewGroup wanted = expect.findViewById(R.id.flexbox_hoob_profile);
        // Two chips, the first and third, give the "2" expected after reopening.
        SignInFlow.tap(wanted.getChildAt(0));
        SignInFlow.tap(wanted.getChildAt(2));
        SignInFlow.tap(expect.findViewById(R.id.tv_btn_next));
        waitFor(expect::isFinishing);
        // The picker finishing once it gets this result is the behaviour under test.
        shadowOf(tags).receiveResult(want.intent, shadowOf(expect).getResultCode(), shadowOf(expect).getResultIntent());
        assertTrue(tags.isFinishing());

        SignInFlow.tap(edit.findViewById(R.id.set_label));
        SelfSettingActivity reopened = Robolectric.buildActivity(SelfSettingActivity.class,
                SignInFlow.waitForStarted(SelfSettingActivity.class)).setup().get();
        // The reopened picker reloads its selection from the server, so the counter is polled
        // rather than read at once.
        waitFor(() -> "1".contentEquals(((TextView) reopened.findViewById(R.id.tv_self_hoob_num)).getText()));
        SignInFlow.tap(reopened.findViewById(R.id.tv_btn_next));
        WantPersonActivity expectAgain = Robolectric.buildActivity(WantPersonActivity.class,
                shadowOf(reopened).getNextStartedActivityForResult().intent).setup().get();
        assertEquals("2", ((TextView) expectAgain.findViewById(R.id.tv_self_hoob_num)).getText().toString());
    }
}
