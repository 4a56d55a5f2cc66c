/*
 * Checks BaseScrollTabGroupFragment's tab switching. Group supplies two tabs, the second with
 * arguments, and records each index passed to onTabChanged. CountingTab counts its onLoad,
 * onFragmentResume and onFragmentPause calls. The test preselects tab 1 before adding the group,
 * switches to tab 0 through the tab layout, then goes back with setCurrentTab. Along the way it
 * checks which fragment is current and that each tab loads only once.
 */
package com.talvetra.framework.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import com.talvetra.framework.base.tabinfo.FragmentTabInfo;
import com.talvetra.framework.base.tabinfo.TabInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class BaseScrollTabGroupFragmentTest {

    public static class CountingTab extends BaseTabOptionFragment {
        /**
         * The counters are package-private so the test can read them directly.
         */
        int loads;
        int resumes;
        int pauses;

        @Override
        protected void onLoad() {
            loads++;
        }

        @Override
        protected void onFragmentResume() {
            resumes++;
        }

        @Override
        protected void onFragmentPause() {
            pauses++;
        }
    }

    /**
     * A separate subclass lets instanceof tell the second tab from the first.
     */
    public static class OtherTab extends CountingTab {
    }

    public static class Group extends BaseScrollTabGroupFragment {
        final List<Integer> changes = new ArrayList<>();

        @Override
        protected List<? extends TabInfo> onLoadTabs() {
            Bundle args = new Bundle();
            args.putString("key", "second");
            return Arrays.asList(new FragmentTabInfo("first", CountingTab.class),
                    new FragmentTabInfo("second", OtherTab.class, args));
        }

        @Override
        protected void onTabChanged(int index, BaseTabOptionFragment fragment) {
            changes.add(index);
        }
    }

    @Test
    public void switchingTabsShowsTheChosenFragmentAndLoadsItOnce() {
        ActivityController<FragmentActivity> controller = Robolectric.buildActivity(FragmentActivity.class).setup();
        FragmentActivity activity = controller.get();
        Group group = new Group();
        // Set before the fragment is attached, so the group opens on the second tab.
        group.setCurrentTab(1);
        // commitNow adds the group synchronously, and the idle that follows runs any work it
        // posted.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, group).commitNow();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(2, group.getTabLayout().getTabCount());
        assertTrue(group.getCurrentFragment() instanceof OtherTab);
        OtherTab second = (OtherTab) group.getCurrentFragment();
        // The Bundle given to FragmentTabInfo reaches the tab fragment as its arguments.
        assertEquals("second", second.getArguments().getString("key"));
        assertEquals(1, second.loads);
        assertTrue(second.isSelectedTab());

        group.getTabLayout().getTabAt(0).select();
        shadowOf(Looper.getMainLooper()).idle();

        CountingTab first = group.getFragment(0);
        assertEquals(0, group.getCurrentTab());
        assertTrue(group.getCurrentFragment() == first);
        assertEquals(1, first.loads);
        assertTrue(first.isSelectedTab());
        assertFalse(second.isSelectedTab());
        // Leaving the second tab pauses it exactly once.
        assertEquals(1, second.pauses);
        // Both the initial tab and the switch were reported, in that order.
        assertEquals(Arrays.asList(1, 0), group.changes);

        group.setCurrentTab(1);
        shadowOf(Looper.getMainLooper()).idle();
        // Going back to a tab already loaded resumes it (resumes is now 2) without a second
        // onLoad.
        assertEquals(1, second.loads);
        assertEquals(2, second.resumes);
    }
}
