/*
 * Runs one step of the VoiceMatchEnterView avatar carousel for each message it receives. It widens
 * the four avatar borders to 1 dp and then calls cycleAvatars, which posts the next delayed
 * message once its left animation ends. The message's what and arguments are ignored.
 */
package com.pelrotia.matchmaker.view;

import android.os.Handler;
import android.os.Message;

import com.talvetra.framework.utils.DisplayUtils;

import org.jacoco.agent.rt.internal_1f1cc91.Offline;

class AvatarBorderHandler extends Handler {
    private static transient boolean[] $jacocoData;
    final VoiceMatchEnterView enterView;

    /**
     * The implicit super() is Handler's no-argument constructor, so this handler posts to the
     * Looper of the thread that calls VoiceMatchEnterView.start.
     */
    AvatarBorderHandler(VoiceMatchEnterView enterView) {
        boolean[] $jacocoInit = $jacocoInit();
        this.enterView = enterView;
        $jacocoInit[0] = true;
    }

    @Override
    public void handleMessage(Message msg) {
        boolean[] $jacocoInit = $jacocoInit();
        super.handleMessage(msg);
        $jacocoInit[1] = true;
        this.enterView.avatarLeft.setBorderWidth(DisplayUtils.dpToPxRaw(1.0f));
        $jacocoInit[2] = true;
        this.enterView.avatarCenter.setBorderWidth(DisplayUtils.dpToPxRaw(1.0f));
        $jacocoInit[3] = true;
        this.enterView.avatarRight.setBorderWidth(DisplayUtils.dpToPxRaw(1.0f));
        $jacocoInit[4] = true;
        this.enterView.avatarRightBottom.setBorderWidth(DisplayUtils.dpToPxRaw(1.0f));
        $jacocoInit[5] = true;
        this.enterView.cycleAvatars();
        $jacocoInit[6] = true;
    }

    private static boolean[] $jacocoInit() {
        boolean[] probes = $jacocoData;
        if (probes != null) {
            return probes;
        }
        boolean[] newProbes = Offline.getProbes(-459845249228587554L, "com/pelrotia/matchmaker/view/VoiceMatchEnterView$1", 7);
        $jacocoData = newProbes;
        return newProbes;
    }
}
