/*
 * Shows the daily sign-in screen. start launches it with a TaskInfo, onCreate reads that task back
 * and posts the sign dialog, and playSignAnim later chooses a heart or coin animation for the
 * current day. The finish listener of either animation closes the activity, and finish always adds
 * a fade transition, so every close path fades out.
 */
package com.pelrotia.matchmaker.hongniang.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.talvetra.framework.utils.DisplayUtil;
import com.talvetra.svgaplayer.view.MomoSVGAImageView;
import com.pelrotia.matchmaker.R;
import com.pelrotia.matchmaker.bean.TaskInfo;
import com.pelrotia.matchmaker.framework.baseview.GameBaseActivity;
import com.pelrotia.matchmaker.hongniang.dialogfragment.SignDialogFragment;
import com.pelrotia.matchmaker.util.SpUserUtil;

import java.util.ArrayList;

import org.jacoco.agent.rt.internal_1f1cc91.Offline;

/**
 * Description:签到
 */
public class SignActivity extends GameBaseActivity {
    private static transient boolean[] $jacocoData;

    /**
     * Assigned in onCreate, and playSignAnim needs it, so playSignAnim must not run before
     * onCreate.
     */
    MomoSVGAImageView svgaView;
    /**
     * Read from the "task" extra in onCreate and null if that extra is absent, a case playSignAnim
     * tolerates.
     */
    private TaskInfo taskInfo;

    public SignActivity() {
        $jacocoInit();
        $jacocoData[0] = true;
    }

    /**
     * 启动activity
     */
    public static void start(Activity activity, TaskInfo taskInfo) {
        $jacocoInit();
        $jacocoData[6] = true;
        Intent intent = new Intent(activity, SignActivity.class);
        $jacocoData[7] = true;
        intent.putExtra("task", taskInfo);
        $jacocoData[8] = true;
        // The launch is skipped when the caller is null, finishing or destroyed, but the sign
        // timestamp below is written in every case.
        if (activity == null) {
            $jacocoData[9] = true;
        } else if (activity.isFinishing()) {
            $jacocoData[10] = true;
        } else if (activity.isDestroyed()) {
            $jacocoData[11] = true;
        } else {
            $jacocoData[12] = true;
            activity.startActivity(intent);
            $jacocoData[13] = true;
            activity.overridePendingTransition(R.anim.fragment_fade_enter, R.anim.fragment_fade_exit);
            $jacocoData[14] = true;
        }
        // Stores the current time in milliseconds under "type_sign_ed" each time start is called.
        SpUserUtil.putLong2("type_sign_ed", System.currentTimeMillis());
        $jacocoData[15] = true;
    }

    public void playSignAnim(int type) {
        $jacocoInit();
        // Type 1 closes the screen at once with no animation; any other type tries to animate.
        if (type == 1) {
            $jacocoData[18] = true;
            finish();
            $jacocoData[19] = true;
        } else if (taskInfo == null) {
            $jacocoData[20] = true;
        } else {
            $jacocoData[21] = true;
            ArrayList<String> signUnits = taskInfo.getSignUnits();
            $jacocoData[22] = true;
            // Day is one-based: on day 3 the unit at index 2 is used, so the list needs at least 3
            // entries. With fewer entries nothing plays and the screen stays open.
            if (signUnits.size() < taskInfo.getDay()) {
                $jacocoData[23] = true;
            } else {
                $jacocoData[24] = true;
                String nowSignUnit = signUnits.get(taskInfo.getDay() - 1);
                $jacocoData[25] = true;
                // A unit whose text contains "爱心" plays the heart animation; any other text plays
                // the coin animation.
                if (nowSignUnit.contains("爱心")) {
                    $jacocoData[26] = true;
                    svgaView.startSVGAAnimWithListener("svg_heart.svga", 1, new HeartAnimFinishListener(this));//动画播放
                    $jacocoData[27] = true;
                } else {
                    svgaView.startSVGAAnimWithListener("svg_coin.svga", 1, new CoinAnimFinishListener(this));//动画播放
                    $jacocoData[28] = true;
                }
            }
        }
        $jacocoData[29] = true;
    }


    @Override
    public void finish() {
        $jacocoInit();
        super.finish();
        $jacocoData[16] = true;
        // Called after super.finish so the fade replaces the default exit animation.
        overridePendingTransition(R.anim.fragment_fade_enter, R.anim.fragment_fade_exit);
        $jacocoData[17] = true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        $jacocoInit();
        super.onCreate(savedInstanceState);
        $jacocoData[1] = true;
        setContentView(R.layout.activity_sign);
        $jacocoData[2] = true;
        svgaView = findViewById(R.id.svg_red);
        $jacocoData[3] = true;
        taskInfo = (TaskInfo) getIntent().getSerializableExtra("task");
        $jacocoData[4] = true;
        // Posting to the view defers showing the dialog until the view's message queue runs it,
        // after onCreate has returned.
        svgaView.post(new Runnable() {
            private static transient boolean[] $jacocoData;

            {
                boolean[] $jacocoData = $jacocoInit();
                $jacocoData[0] = true;
            }

            @Override
            public void run() {
                boolean[] $jacocoData = $jacocoInit();
                SignDialogFragment.newInstance(taskInfo).show(getSupportFragmentManager());
                $jacocoData[1] = true;
                DisplayUtil.setupWindow(getWindow());
                $jacocoData[2] = true;
            }

            private static boolean[] $jacocoInit() {
                boolean[] probes = $jacocoData;
                if (probes == null) {
                    probes = Offline.getProbes(-6156232187904309637L,
                            "com/pelrotia/matchmaker/hongniang/activity/SignActivity$1", 3);
                    $jacocoData = probes;
                }
                return probes;
            }
        });
        $jacocoData[5] = true;
    }

    /**
     * Fetches the coverage probe array once and caches it in the static field; every method calls
     * this before flagging its probes.
     */
    private static boolean[] $jacocoInit() {
        boolean[] probes = $jacocoData;
        if (probes == null) {
            probes = Offline.getProbes(7446956785773577619L, "com/pelrotia/matchmaker/hongniang/activity/SignActivity", 31);
            $jacocoData = probes;
        }
        return probes;
    }
}
