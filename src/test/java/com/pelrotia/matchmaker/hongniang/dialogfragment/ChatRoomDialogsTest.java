/*
 * Robolectric tests of three chat-room dialogs, each shown on a fresh FragmentActivity and driven
 * by taps. They cover a locked voice-call notice, a confirm sheet that calls back to apply for a
 * seat, and a report sheet whose submit button is gated on a ticked reason. After each show or tap
 * the main looper is idled, so fragment transactions and click handlers finish before the asserts.
 */
package com.pelrotia.matchmaker.hongniang.dialogfragment;

import com.pelrotia.matchmaker.hongniang.activity.SignInFlow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.pelrotia.matchmaker.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class ChatRoomDialogsTest {

    @Test
    public void lockedVoiceCallTellsTheLevelThatOpensIt() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // The arguments are type TYPE_0, current level "2", required level "5" and false. The
        // content text is expected to carry "2" and then "5".
        VoiceCallDialogFragment dialog = VoiceCallDialogFragment.newInstance(
                VoiceCallDialogFragment.VoiceCallDialogType.TYPE_0, "2", "5", false);
        dialog.show(activity.getSupportFragmentManager());
        ShadowLooper.idleMainLooper();
        TextView content = dialog.getDialog().findViewById(R.id.tv_intimacy_content);
        assertEquals("当前亲密度2级，亲密度达到5级即可与她语音通话", content.getText().toString());
        SignInFlow.tap(dialog.getDialog().findViewById(R.id.tv_intimacy_confirm));
        ShadowLooper.idleMainLooper();
        // The confirm tap must remove the fragment, not just leave its dialog hidden.
        assertFalse(dialog.isAdded());
    }

    @Test
    public void confirmingTheCpMicRequestAppliesForTheSeat() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        boolean[] applied = {false};
        // The lambda passed to newInstance is what the commit tap must run, and the array records
        // that it ran.
        SetCpddDialogFragment dialog = SetCpddDialogFragment.newInstance("room1", () -> applied[0] = true);
        dialog.show(activity.getSupportFragmentManager());
        ShadowLooper.idleMainLooper();
        // Here the button is looked up through requireView rather than through getDialog as in the
        // voice-call test.
        SignInFlow.tap(dialog.requireView().findViewById(R.id.tv_commit));
        ShadowLooper.idleMainLooper();
        assertTrue(applied[0]);
        assertFalse(dialog.isAdded());
    }

    @Test
    public void aReportStaysUnsendableUntilAReasonIsTicked() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // newGroupReport is reached through Companion, the Kotlin companion object, with an empty
        // first argument and "60001".
        ReportDialogFragment dialog = ReportDialogFragment.Companion.newGroupReport("", "60001");
        dialog.show(activity.getSupportFragmentManager());
        ShadowLooper.idleMainLooper();
        // Submit starts disabled. Ticking the abuse box must enable it with no looper idle in
        // between, so the change has to happen inside the click handling itself.
        assertFalse(dialog.requireView().findViewById(R.id.tv_jubao_commit).isEnabled());
        SignInFlow.tap(dialog.requireView().findViewById(R.id.cb_abuse));
        assertTrue(dialog.requireView().findViewById(R.id.tv_jubao_commit).isEnabled());
    }
}
