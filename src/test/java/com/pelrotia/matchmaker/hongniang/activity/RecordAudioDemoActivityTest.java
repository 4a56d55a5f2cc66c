/*
 * Taps the only button of RecordAudioDemoActivity twice, finding it and the status text by
 * position in the first LinearLayout under the content view. The label must toggle between start
 * and stop, the text after the first tap is a file path, and after stopping the text starts with
 * that path plus a space and the file exists.
 */
package com.pelrotia.matchmaker.hongniang.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class RecordAudioDemoActivityTest {

    @Test
    public void recordingTwiceLeavesAFileAndShowsWhereItWent() {
        RecordAudioDemoActivity activity = Robolectric.buildActivity(RecordAudioDemoActivity.class).setup().get();
        ViewGroup content = activity.findViewById(android.R.id.content);
        LinearLayout root = (LinearLayout) content.getChildAt(0);
        Button button = (Button) root.getChildAt(0);
        TextView state = (TextView) root.getChildAt(1);

        SignInFlow.tap(button);
        assertEquals("停止录音", button.getText().toString());
        String path = state.getText().toString();

        SignInFlow.tap(button);
        assertEquals("开始录音", button.getText().toString());
        assertTrue(state.getText().toString().startsWith(path + " "));
        assertTrue(new File(path).isFile());
    }
}
