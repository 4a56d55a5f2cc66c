/*
 * Runnable that walks the seat entries returned by RoomActivity.access$13200 and, for each whose
 * mid equals the channel info's mid, removes that seat by its numeric id and updates the mic state
 * through the room handler. The notify flag given to updateMicState is the negation of
 * access$10000.
 */
package com.pelrotia.matchmaker.hongniang.activity;

import android.text.TextUtils;

import com.talvetra.baseroom.RoomHandler;
import com.pelrotia.matchmaker.bean.ChannelInfoBean;
import com.pelrotia.matchmaker.bean.RoomResponse;
import com.pelrotia.matchmaker.util.NumberUtils;

import java.util.Iterator;

import org.jacoco.agent.rt.internal_1f1cc91.Offline;

class RoomSeatUpdateTask implements Runnable {
    private static transient boolean[] $jacocoData;
    final RoomActivity roomActivity;
    final ChannelInfoBean channelInfo;

    RoomSeatUpdateTask(RoomActivity roomActivity, ChannelInfoBean channelInfo) {
        boolean[] probes = $jacocoInit();
        this.roomActivity = roomActivity;
        this.channelInfo = channelInfo;
        probes[0] = true;
    }

    @Override // java.lang.Runnable
    public void run() {
        boolean[] probes = $jacocoInit();
        // The loop does not stop at the first match, so every seat entry carrying that mid is
        // processed.
        Iterator iterator = RoomActivity.access$13200(this.roomActivity).values().iterator();
        probes[1] = true;
        while (iterator.hasNext()) {
            RoomResponse.RoomSeatInfosBean seatInfosBean = (RoomResponse.RoomSeatInfosBean) iterator.next();
            probes[2] = true;
            // TextUtils.equals treats two nulls as equal, so a seat with no mid matches a channel
            // info with no mid.
            if (!TextUtils.equals(this.channelInfo.getMid(), seatInfosBean.getMid())) {
                probes[3] = true;
            } else {
                probes[4] = true;
                RoomActivity.access$12100(this.roomActivity).removeSeat(NumberUtils.toInt(seatInfosBean.getSeatid()));
                probes[5] = true;
                RoomHandler roomHandler = RoomActivity.access$10100(this.roomActivity);
                boolean shouldNotify;
                // shouldNotify is true when access$10000 returns false and false when it returns
                // true; the first updateMicState argument is always false.
                if (!RoomActivity.access$10000(this.roomActivity)) {
                    probes[6] = true;
                    shouldNotify = true;
                } else {
                    probes[7] = true;
                    shouldNotify = false;
                }
                roomHandler.updateMicState(false, shouldNotify);
                probes[8] = true;
            }
            probes[9] = true;
        }
        probes[10] = true;
    }

    /** Returns this class's coverage probes, loading them on first use. */
    private static boolean[] $jacocoInit() {
        boolean[] data = $jacocoData;
        if (data != null) {
            return data;
        }
        boolean[] probes = Offline.getProbes(-1196224809359100904L, "com/pelrotia/matchmaker/hongniang/activity/RoomActivity$24", 11);
        $jacocoData = probes;
        return probes;
    }
}
