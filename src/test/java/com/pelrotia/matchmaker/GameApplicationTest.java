/*
 * Checks application start-up under Robolectric. It confirms the test application is a
 * GameApplication and that each module's static context accessor returns it. It then builds two
 * activities and checks that ActivityLifecycleMonitor marks the most recently started one as
 * current, and marks the earlier one again once the top one is destroyed.
 */
package com.pelrotia.matchmaker;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class GameApplicationTest {

    @Test
    public void startSetsUpTheModulesAndTracksTheTopActivity() {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof GameApplication);
        assertSame(app, GameApplication.getContext());
        assertSame(app, SdkApplication.gameApplication);
        // This accessor is only checked for returning a GameApplication, not for returning the
        // same instance.
        assertTrue(MomoKit.getContext() instanceof GameApplication);
        assertSame(app, UtilApplication.getAppContext());
        assertSame(app, NetApplication.getAppContext());
        assertSame(app, WebApplication.getAppContext());
        assertSame(app, FamilyApplication.getAppContext());

        ActivityController<Activity> first = Robolectric.buildActivity(Activity.class).setup();
        ActivityController<Activity> second = Robolectric.buildActivity(Activity.class).setup();
        // records is looked up by currentActivityKey, and the resulting record should hold the
        // second controller's activity.
        ActivityLifecycleMonitor.ActivityLifecycleRecord top =
                ActivityLifecycleMonitor.records.get(ActivityLifecycleMonitor.currentActivityKey);
        assertNotNull(top);
        assertSame(second.get(), top.activity);

        // Destroying the second activity should pass the current key back to the first.
        second.pause().stop().destroy();
        // get only returns the existing instance and does not change any lifecycle state.
        first.get();
        assertSame(first.get(),
                ActivityLifecycleMonitor.records.get(ActivityLifecycleMonitor.currentActivityKey).activity);
    }
}
