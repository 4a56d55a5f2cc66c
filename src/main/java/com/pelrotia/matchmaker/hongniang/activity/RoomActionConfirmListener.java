/*
 * Holds a RoomActivity and the full argument set of one gift send, captured when the confirm
 * dialog is built, so the send can be replayed unchanged once the user confirms.
 */
package com.pelrotia.matchmaker.hongniang.activity;

import com.pelrotia.matchmaker.hongniang.utils.AppConfigStore;
import com.pelrotia.matchmaker.hongniang.view.dialog.CommonDialog;
import com.pelrotia.matchmaker.net.response.BaseResponse;
import com.pelrotia.matchmaker.util.ClickGuardUtil;

import org.jacoco.agent.rt.internal_1f1cc91.Offline;

/**
 * A positive click stores a true flag under the room id and then calls sendGift2 with the stored
 * arguments. A negative click does nothing.
 */
class RoomActionConfirmListener implements CommonDialog.ConfirmDialogListener {
    private static transient boolean[] $jacocoData;
    /**
     * The fields are captured at construction and handed unchanged to sendGift2 in positiveClick;
     * roomId is also the key of the stored flag.
     */
    final RoomActivity roomActivity;
    final String roomId;
    final BaseResponse response;
    final int type;
    final String extra;
    final String extra2;
    final int position;

    RoomActionConfirmListener(RoomActivity roomActivity, String roomId, BaseResponse response, int type, String extra, String extra2, int position) {
        boolean[] probes = $jacocoInit();
        this.roomActivity = roomActivity;
        this.roomId = roomId;
        this.response = response;
        this.type = type;
        this.extra = extra;
        this.extra2 = extra2;
        this.position = position;
        probes[0] = true;
    }

    @Override
    public void positiveClick() {
        boolean[] probes = $jacocoInit();
        // When ClickGuardUtil.isFastClick returns true, the tap is dropped: no flag is written and
        // no gift is sent.
        if (ClickGuardUtil.isFastClick()) {
            probes[1] = true;
        } else {
            // throws.
            AppConfigStore.putBoolean(this.roomActivity, this.roomId, true);
            probes[2] = true;
            // The flag is written before sendGift2 runs, so it stays stored even if the send
            // throws afterwards.
            this.roomActivity.sendGift2(this.response, this.type, this.extra, this.extra2, this.position);
            probes[3] = true;
        }
    }

    @Override // com.pelrotia.matchmaker.hongniang.view.dialog.CommonDialog.ConfirmDialogListener
    public void negativeClick() {
        // Declining records only a probe; no flag is stored and nothing is sent.
        $jacocoInit()[4] = true;
    }

    /** Returns this class's coverage probes, loading them on first use. */
    private static boolean[] $jacocoInit() {
        boolean[] data = $jacocoData;
        if (data != null) {
            return data;
        }
        boolean[] probes = Offline.getProbes(-8057156085725191768L, "com/pelrotia/matchmaker/hongniang/activity/RoomActivity$28", 5);
        $jacocoData = probes;
        return probes;
    }
}
