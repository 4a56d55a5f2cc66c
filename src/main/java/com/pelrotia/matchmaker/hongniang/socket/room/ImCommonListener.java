/*
 * Supplies the Photon IM client's common listener for the room IM manager.
 * RoomImManager.activeIMWithUserId installs it, and it answers the client's app-version query with
 * a fixed string while marking JaCoCo coverage probes.
 */
package com.pelrotia.matchmaker.hongniang.socket.room;

import com.cosmos.photon.im.PhotonIMClient;

import org.jacoco.agent.rt.internal_1f1cc91.Offline;

class ImCommonListener extends PhotonIMClient.PhotonIMCommonListener {
    private static transient boolean[] $jacocoData;

    final RoomImManager manager;

    ImCommonListener(RoomImManager manager) {
        this.manager = manager;
        boolean[] $jacocoInit = $jacocoInit();
        $jacocoInit[0] = true;
    }

    @Override
    public String onAppVersion() {
        $jacocoInit()[1] = true;
        return "2200";
    }

    /**
     * Fetches this class's probe array from JaCoCo's offline agent on first use and caches it in
     * the static field for later calls.
     */
    private static boolean[] $jacocoInit() {
        boolean[] zArr = $jacocoData;
        if (zArr != null) {
            return zArr;
        }
        boolean[] probes = Offline.getProbes(-6394988490628599221L, "com/pelrotia/matchmaker/hongniang/socket/room/HnImManager$5", 2);
        $jacocoData = probes;
        return probes;
    }
}
