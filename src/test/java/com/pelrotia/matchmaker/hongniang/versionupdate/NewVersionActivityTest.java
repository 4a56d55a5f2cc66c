/*
 * Starts NewVersionActivity with an updateTip in its intent and checks the update screen for
 * optional and forced updates. start fills a tip with a title, text, download URL and force flag,
 * puts it under KEY_VERSION and runs the activity through setup. The optional test taps update,
 * and the forced test presses back.
 */
package com.pelrotia.matchmaker.hongniang.versionupdate;

import com.pelrotia.matchmaker.hongniang.activity.SignInFlow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.pelrotia.matchmaker.R;
import com.pelrotia.matchmaker.bean.UpDataVersionResponse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class NewVersionActivityTest {

    private ActivityController<NewVersionActivity> start(boolean force) {
        // updateTip is an inner class, so it has to be created through an enclosing
        // UpDataVersionResponse.
        UpDataVersionResponse.updateTip tip = new UpDataVersionResponse().new updateTip();
        tip.title = "发现新版本 2.0";
        tip.text = "修复了一些问题";
        tip.download_url = "https://example.invalid/app.apk";
        tip.is_force = force;
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewVersionActivity.class);
        intent.putExtra(NewVersionActivity.KEY_VERSION, tip);
        return Robolectric.buildActivity(NewVersionActivity.class, intent).setup();
    }

    @Test
    public void optionalUpdateShowsTheNoticeAndCanBePutOff() {
        NewVersionActivity activity = start(false).get();
        assertEquals("发现新版本 2.0", ((TextView) activity.findViewById(R.id.tv_version_title)).getText().toString());
        // For an optional update the later control is visible. Tapping update opens the download
        // URL with ACTION_VIEW and finishes the screen.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tv_version_later).getVisibility());
        SignInFlow.tap(activity.findViewById(R.id.tv_version_update));
        Intent opened = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals("https://example.invalid/app.apk", opened.getDataString());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void forcedUpdateCannotBeLeft() {
        NewVersionActivity activity = start(true).get();
        // A forced update hides the later control and ignores back, so the activity is not
        // finishing afterwards.
        assertEquals(View.GONE, activity.findViewById(R.id.tv_version_later).getVisibility());
        activity.onBackPressed();
        assertFalse(activity.isFinishing());
    }
}
