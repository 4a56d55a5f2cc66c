/*
 * Checks the daily sign-in flow against the AppServer: the mine tab starts the sign screen once a
 * day while the user has not signed, signing credits the balance and shows as a disabled signed
 * label on the mine list, a second sign the same day changes nothing, and a touch outside the sign
 * dialog leaves it open. setUp clears stored user values before signing in a fixed user. The
 * helpers poll with waitUntil, drain server requests in asked, and force a layout of the mine list
 * so findText can search its rows.
 */
package com.pelrotia.matchmaker.hongniang.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelrotia.matchmaker.R;
import com.pelrotia.matchmaker.bean.LoginBean;
import com.pelrotia.matchmaker.bean.TaskInfo;
import com.pelrotia.matchmaker.databinding.FragmentSignBinding;
import com.pelrotia.matchmaker.hongniang.dialogfragment.SignDialogFragment;
import com.pelrotia.matchmaker.util.SpUserUtil;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import appserver.AppServer;

@RunWith(RobolectricTestRunner.class)
public class DailySignInTest {

    /**
     * One intent reused for every build, opening the main screen at the mine tab.
     */
    private static final Intent MINE_TAB = new Intent().putExtra(MainTabActivity.EXTRA_TAB_INDEX, MainTabActivity.TAB_MINE);

    @Rule
    public final AppRule app = new AppRule();

    private AppServer server;

    private LoginBean login;

    @Before
    public void setUp() throws Exception {
        // Cleared before the sign-in so no stored per-user state from an earlier test carries into
        // this one.
        SpUserUtil.clear();
        server = app.server();
        login = SignInFlow.signIn(server, "13800006612", "小芳");
    }

    @Test
    public void mineTabOpensTheSignScreenOnceADayWhileNotSigned() throws Exception {
        Robolectric.buildActivity(MainTabActivity.class, MINE_TAB).setup();
        // The sign screen receives the day's task: day 1 of a 7-day reward table.
        TaskInfo task = (TaskInfo) SignInFlow.waitForStarted(SignActivity.class).getSerializableExtra("task");
        assertEquals(1, task.getDay());
        assertEquals(7, task.getSignConfig().size());
        // Waiting for the banner request gives the first mine tab time to run its startup requests
        // before the second build.
        waitUntil(() -> asked("/v1/api/getChargeBannerInfo"));

        Robolectric.buildActivity(MainTabActivity.class, MINE_TAB).setup();
        // The same wait is done for the second build, so its chance to start the sign screen has
        // passed.
        waitUntil(() -> asked("/v1/api/getChargeBannerInfo"));
        Intent next;
        // Every activity start still queued is drained; none may be the sign screen, since today's
        // showing has already happened.
        while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            assertFalse(SignActivity.class.getName().equals(next.getComponent().getClassName()));
        }
    }

    @Test
    public void signingIsRecordedShownOnTheMineTabAndRefusedTwiceADay() throws Exception {
        Robolectric.buildActivity(MainTabActivity.class, MINE_TAB).setup();
        Intent intent = SignInFlow.waitForStarted(SignActivity.class);
        SignActivity sign = Robolectric.buildActivity(SignActivity.class, intent).setup().get();
        FragmentSignBinding days = shownSignDialog(sign).getBind();
        // Today's cell is the first child of the first row under the binding's root.
        View today = ((ViewGroup) ((ViewGroup) days.getRoot()).getChildAt(0)).getChildAt(0);
        assertEquals("10爱心", ((TextView) today.findViewById(R.id.tv_sign_name)).getText().toString());
        assertEquals("50爱心", days.descriptionView.getText().toString());

        // Signing is triggered through the binding's titleView.
        SignInFlow.tap(days.titleView);
        waitUntil(() -> {
            // Each poll also advances the clock by 200 ms so delayed work that finishes the sign
            // screen can run.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            return sign.isFinishing();
        });
        assertEquals(110, server.balance(login.uid));

        MainTabActivity main = Robolectric.buildActivity(MainTabActivity.class, MINE_TAB).setup().get();
        RecyclerView list = main.findViewById(R.id.rv_mine);
        waitUntil(() -> findText(list, "已签到1天") != null);
        // The signed label is shown but disabled, so it cannot be tapped again.
        assertFalse(findText(list, "已签到1天").isEnabled());

        // A second sign screen from the same intent; its sign tap closes it but the balance stays
        // at 110, so the second sign was refused.
        SignActivity again = Robolectric.buildActivity(SignActivity.class, intent).setup().get();
        SignInFlow.tap(shownSignDialog(again).getBind().titleView);
        waitUntil(again::isFinishing);
        assertEquals(110, server.balance(login.uid));
    }

    @Test
    public void aTouchBesideTheSignDialogLeavesItOpen() throws Exception {
        Robolectric.buildActivity(MainTabActivity.class, MINE_TAB).setup();
        SignActivity sign = Robolectric.buildActivity(SignActivity.class, SignInFlow.waitForStarted(SignActivity.class)).setup().get();
        SignDialogFragment dialog = shownSignDialog(sign);
        // ACTION_OUTSIDE is the event a window gets for a touch beyond its bounds.
        dialog.getDialog().dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_OUTSIDE, 0, 0, 0));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(dialog.isAdded() && dialog.getDialog().isShowing());
    }

    /**
     * Idles the main looper so the fragment transaction commits, then returns the dialog fragment
     * tagged "2" and fails unless its dialog is showing.
     */
    private static SignDialogFragment shownSignDialog(SignActivity activity) {
        shadowOf(Looper.getMainLooper()).idle();
        SignDialogFragment dialog = (SignDialogFragment) activity.getSupportFragmentManager().findFragmentByTag("2");
        assertNotNull(dialog);
        assertTrue(dialog.getDialog().isShowing());
        return dialog;
    }

    /**
     * Drains queued requests without waiting and reports whether any had the path; requests taken
     * before a match are discarded and the match is consumed, so one request satisfies at most one
     * call.
     */
    private boolean asked(String path) throws InterruptedException {
        AppServer.Request request;
        while ((request = server.takeRequest(0)) != null) {
            if (request.path.equals(path)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Measuring and laying out at 1080 by 4000 pixels makes the list create and bind its rows,
     * which the search needs.
     */
    private static View findText(RecyclerView list, String text) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return find(list, text);
    }

    /**
     * Depth-first search for the first TextView whose text equals the given text exactly, in child
     * order; null if none.
     */
    private static View find(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * A condition that may throw checked exceptions, such as the InterruptedException from asked.
     */
    interface Check {
        boolean holds() throws Exception;
    }

    /**
     * Checks once, then up to 3000 rounds of idling the main looper and sleeping 10 ms, about 30
     * seconds of sleep in all, and fails if the condition still does not hold.
     */
    private static void waitUntil(Check check) throws Exception {
        boolean holds = check.holds();
        for (int i = 0; i < 3000 && !holds; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
            holds = check.holds();
        }
        assertTrue(holds);
    }
}
