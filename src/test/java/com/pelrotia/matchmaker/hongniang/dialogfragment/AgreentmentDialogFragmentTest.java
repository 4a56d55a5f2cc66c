/*
 * A Robolectric test of the consent dialog. Refusing must close it, fire the dismiss callback and
 * leave "agree_dialog_key" false, while agreeing must store true under that key and remove the
 * fragment. Both dialogs run one after the other on the same activity, so the refusal check runs
 * before any consent is written.
 */
package com.pelrotia.matchmaker.hongniang.dialogfragment;

import com.pelrotia.matchmaker.hongniang.activity.SignInFlow;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;

import com.pelrotia.matchmaker.GameApplication;
import com.pelrotia.matchmaker.R;
import com.pelrotia.matchmaker.hongniang.activity.AppRule;
import com.pelrotia.matchmaker.util.SpUtil;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AgreentmentDialogFragmentTest {

    @Rule
    public final AppRule app = new AppRule();

    @Test
    public void agreeingStoresTheConsentAndRefusingDoesNot() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();

        // A one-element array lets the lambda record the callback, since a local captured by a
        // lambda must be effectively final.
        final boolean[] dismissed = new boolean[1];
        AgreentmentDialogFragment refused = new AgreentmentDialogFragment();
        refused.setOnDismissCallBack(() -> dismissed[0] = true);
        refused.show(activity.getSupportFragmentManager());
        // show only queues a fragment transaction; idling the main looper runs it, so getDialog
        // returns a dialog that is showing.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(refused.getDialog().isShowing());
        SignInFlow.tap(refused.getDialog().findViewById(R.id.tv_no_agree));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(dismissed[0]);
        // getBoolean is given false as its fallback, so this passes when refusing wrote nothing or
        // wrote false.
        assertFalse(SpUtil.getBoolean(GameApplication.getContext(), "agree_dialog_key", false));

        AgreentmentDialogFragment agreed = new AgreentmentDialogFragment();
        agreed.show(activity.getSupportFragmentManager());
        shadowOf(Looper.getMainLooper()).idle();
        SignInFlow.tap(agreed.getDialog().findViewById(R.id.tv_enter_room));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(SpUtil.getBoolean(GameApplication.getContext(), "agree_dialog_key", false));
        // isAdded false shows that the agree tap removed the fragment itself, not just its dialog.
        assertFalse(agreed.isAdded());
    }
}
