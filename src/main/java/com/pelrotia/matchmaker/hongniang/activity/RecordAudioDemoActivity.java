package com.pelrotia.matchmaker.hongniang.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talvetra.framework.base.BaseActivity;
import com.talvetra.momo.audio.IAudioRecorder;

import java.io.File;

/**
 * Test screen reached from TestDBActivity: one button starts and stops an opus recording into the
 * cache folder, and the line below shows where the file went and how long it ran.
 */
public class RecordAudioDemoActivity extends BaseActivity {
    private IAudioRecorder recorder;
    private Button recordButton;
    private TextView stateText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        recordButton = new Button(this);
        recordButton.setText("开始录音");
        stateText = new TextView(this);
        root.addView(recordButton);
        root.addView(stateText);
        setContentView(root);

        recorder = IAudioRecorder.getInstance();
        recorder.setOpusEnabled(true);
        recorder.setOnStateChangeListener(new IAudioRecorder.OnStateChangeListener() {
            @Override
            public void onFakeStop(File file, String path, long duration) {
                stateText.setText(path + " " + duration + "ms");
            }

            @Override
            public void onError(int errorCode) {
                stateText.setText("error " + errorCode);
            }
        });
        recordButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (recorder.isRecording()) {
                    recorder.stop();
                    recordButton.setText("开始录音");
                } else {
                    File file = new File(getCacheDir(), "record_demo_" + System.currentTimeMillis() + ".opus");
                    recorder.startRecord(file.getAbsolutePath());
                    recordButton.setText("停止录音");
                    stateText.setText(file.getAbsolutePath());
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        if (recorder.isRecording()) {
            recorder.cancel();
        }
        recorder.setOnStateChangeListener(null);
        super.onDestroy();
    }
}
