/*
 * Checks that BaseTabOptionFragment.showDialog keeps one dialog open at a time: showing a second
 * one dismisses the first, and removing the fragment dismisses whichever is still shown.
 */
package com.talvetra.framework.base;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;

import androidx.fragment.app.FragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BaseTabOptionFragmentDialogTest {

    public static class Tab extends BaseTabOptionFragment {
    }

    @Test
    public void aTabShowsOneDialogAtATimeAndClosesItWhenItsViewGoes() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        Tab tab = new Tab();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();

        Dialog report = new Dialog(activity);
        Dialog delete = new Dialog(activity);
        tab.showDialog(report);
        assertTrue(report.isShowing());
        // The second showDialog closes report before it shows delete.
        tab.showDialog(delete);
        assertFalse(report.isShowing());
        assertTrue(delete.isShowing());

        // Removing the fragment destroys its view, and that must close the dialog still showing.
        activity.getSupportFragmentManager().beginTransaction().remove(tab).commitNow();
        assertFalse(delete.isShowing());
    }
}
