/*
 * Robolectric tests that drive the voice-introduction screen against the AppRule server. Each test
 * signs a fresh user in through SignInFlow, taps record_sound in the profile editor, and builds
 * VoiceIntroduceActivity from the intent that tap started. The first test holds the panel long
 * enough to record, then checks the upload, the playback toggle and the commit. It then checks
 * that reopening the editor refuses a second recording while review is pending. The second test
 * checks that a press makes no recorder without the microphone grant or during a ringing call, and
 * the third that asking for another text keeps the only one on file.
 */
package com.pelrotia.matchmaker.hongniang.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.telephony.TelephonyManager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelrotia.matchmaker.R;
import com.pelrotia.matchmaker.apng.cache.AssistUtil;
import com.pelrotia.matchmaker.hongniang.view.VoiceIntroducePanelView;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;

import appserver.AppServer;

@RunWith(RobolectricTestRunner.class)
public class VoiceIntroduceTest {

    /**
     * As a JUnit rule this is applied around each test, and it supplies the server whose received
     * requests the assertions read.
     */
    @Rule
    public final AppRule app = new AppRule();

    private AppServer server;

    @Before
    public void setUp() throws Exception {
        // JUnit makes a new instance per test, so the server reference is taken again for each
        // one.
        server = app.server();
    }

    @Test
    public void holdingThePanelRecordsAndTheRecordingIsUploadedAndCommitted() throws Exception {
        SignInFlow.signIn(server, "13800009911", "晓燕");
        // Granting RECORD_AUDIO before the screen opens is what this test relies on; the second
        // test leaves it ungranted.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        SignInFlow.tap(SignInFlow.openProfileEditFromMine().findViewById(R.id.record_sound));
        // Building from the intent the editor started gives the activity the same extras a real
        // launch would carry.
        VoiceIntroduceActivity voice = Robolectric.buildActivity(VoiceIntroduceActivity.class,
                SignInFlow.waitForStarted(VoiceIntroduceActivity.class)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // The panel is found by walking the view tree with find, not by id.
        VoiceIntroducePanelView panel = find(voice.getWindow().getDecorView());
        assertNotNull(panel);
        // Both events share one down time so they form a single gesture, and a real 1200 ms sleep
        // matches the up event's time, so the hold lasts as long in wall-clock time as the events
        // claim.
        long down = SystemClock.uptimeMillis();
        panel.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 10, 10, 0));
        Thread.sleep(1200);
        panel.dispatchTouchEvent(MotionEvent.obtain(down, down + 1200, MotionEvent.ACTION_UP, 10, 10, 0));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(SignInFlow.received(server, "/v1/api/upLoadVoice"));
        // The test waits until tv_confime is shown before it uses the playback and confirm
        // controls.
        SignInFlow.waitFor(() -> voice.findViewById(R.id.tv_confime).isShown());
        ImageView play = voice.findViewById(R.id.iv_play_voice);
        // The play button starts with the playing word, and a tap must swap its image, checked by
        // the resource id the drawable was created from.
        assertEquals("播放", SignInFlow.word(play));
        SignInFlow.tap(play);
        assertEquals(R.drawable.bg_voice_stop_introduce, shadowOf(play.getDrawable()).getCreatedFromResId());
        SignInFlow.tap(voice.findViewById(R.id.tv_confime));
        assertTrue(SignInFlow.received(server, "/v1/api/uploadProfileVoice"));
        // The loop polls up to 3000 times at 10 ms, about 30 s at most, and idles the looper each
        // round so the commit response can finish the activity before the toast is read.
        for (int i = 0; i < 3000 && !voice.isFinishing(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertEquals("提交成功，请等待审核", ShadowToast.getTextOfLatestToast());

        // The new editor is polled the same way until its private user field is set, so the
        // record_sound tap runs with the profile loaded.
        PersonalProfileEditActivity edit = Robolectric.buildActivity(PersonalProfileEditActivity.class).setup().get();
        for (int i = 0; i < 3000 && ReflectionHelpers.getField(edit, "user") == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        SignInFlow.tap(edit.findViewById(R.id.record_sound));
        assertEquals("语音审核中", ShadowToast.getTextOfLatestToast());
        // Every started intent is drained to prove that no VoiceIntroduceActivity was launched
        // while the recording awaits review.
        for (Intent next; (next = shadowOf(edit).getNextStartedActivity()) != null; ) {
            assertNotEquals(VoiceIntroduceActivity.class.getName(), next.getComponent().getClassName());
        }
    }

    @Test
    public void pressingTheRecordPanelWhileTheMicrophoneIsRefusedIsTakenByItsGuard() throws Exception {
        // No RECORD_AUDIO grant here, unlike the first test.
        SignInFlow.signIn(server, "13800009912", "晓燕");
        SignInFlow.tap(SignInFlow.openProfileEditFromMine().findViewById(R.id.record_sound));
        VoiceIntroduceActivity voice = Robolectric.buildActivity(VoiceIntroduceActivity.class,
                SignInFlow.waitForStarted(VoiceIntroduceActivity.class)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        VoiceIntroducePanelView panel = find(voice.getWindow().getDecorView());
        View guard = voice.findViewById(R.id.iv_permisson);
        assertEquals("按住录音", SignInFlow.word(guard));
        // press goes through the activity's dispatch at the panel's centre, so whichever view is
        // on top there gets it, and no mAudioRecorder may be created.
        press(voice, panel);
        assertNull(ReflectionHelpers.getField(voice, "mAudioRecorder"));
        assertEquals(View.VISIBLE, guard.getVisibility());

        // With the shadow call state set to ringing, the press must give the in-call toast and
        // still leave the recorder null.
        shadowOf(voice.getSystemService(TelephonyManager.class)).setCallState(TelephonyManager.CALL_STATE_RINGING);
        press(voice, panel);
        assertEquals("房间内或打电话时候不能录音哦", ShadowToast.getTextOfLatestToast());
        assertNull(ReflectionHelpers.getField(voice, "mAudioRecorder"));
    }

    @Test
    public void anotherTextWithOnlyOneTextDownloadedKeepsThatText() throws Exception {
        SignInFlow.signIn(server, "13800009913", "晓燕");
        AssistUtil.getPropositionDir();
        // The seeded file holds a voice_text_map with a single entry, so the screen has exactly
        // one text to show.
        try (FileOutputStream out = new FileOutputStream(AssistUtil.getPropositionFile())) {
            out.write("{\"voice_text_map\":[{\"id\":\"1\",\"title\":\"自我介绍\",\"text\":\"大家好，我是晓燕\"}]}".getBytes(StandardCharsets.UTF_8));
        }
        SignInFlow.tap(SignInFlow.openProfileEditFromMine().findViewById(R.id.record_sound));
        VoiceIntroduceActivity voice = Robolectric.buildActivity(VoiceIntroduceActivity.class,
                SignInFlow.waitForStarted(VoiceIntroduceActivity.class)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        TextView text = voice.findViewById(R.id.tv_introduce_content);
        assertEquals("大家好，我是晓燕", text.getText().toString());
        // tv_introduce_reset asks for another text; with only one entry the content must stay the
        // same.
        SignInFlow.tap(voice.findViewById(R.id.tv_introduce_reset));
        assertEquals("大家好，我是晓燕", text.getText().toString());
    }

    /** Presses the middle of {@code view} on the screen, as a finger does, and lifts it. */
    private static void press(VoiceIntroduceActivity screen, View view) {
        // getLocationInWindow gives the top-left corner in the window coordinates the activity's
        // dispatch expects, and half the size is added, e.g. a view at (0, 800) sized 1080x400 is
        // pressed at (540, 1000).
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f;
        float y = at[1] + view.getHeight() / 2f;
        long down = SystemClock.uptimeMillis();
        screen.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        // The up comes 100 ms later by event time only; no real time passes, unlike the hold in
        // the first test.
        screen.dispatchTouchEvent(MotionEvent.obtain(down, down + 100, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Depth-first search over children in order, root included, returning the first
     * VoiceIntroducePanelView or null when there is none.
     */
    private static VoiceIntroducePanelView find(View view) {
        if (view instanceof VoiceIntroducePanelView) {
            return (VoiceIntroducePanelView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                VoiceIntroducePanelView found = find(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
