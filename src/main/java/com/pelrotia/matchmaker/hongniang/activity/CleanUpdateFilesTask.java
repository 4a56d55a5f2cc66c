/*
 * Runnable that deletes update packages already saved on the device. It resolves one save path
 * from the update tip's download_url and another from download_url_high, and deletes each file
 * that exists. The two checks run one after the other without an early return, so an empty or
 * missing first path does not stop the second. When update_tip is null, neither path is resolved
 * and nothing is deleted.
 */
package com.pelrotia.matchmaker.hongniang.activity;

import com.talvetra.mmutil.FileUtil;
import com.pelrotia.matchmaker.AppContextHolder;
import com.pelrotia.matchmaker.bean.UpDataVersionResponse;
import com.pelrotia.matchmaker.util.DownloadFileUtil;
import com.pelrotia.matchmaker.util.StringUtil;

import java.io.File;

import org.jacoco.agent.rt.internal_1f1cc91.Offline;

class CleanUpdateFilesTask implements Runnable {
    private static transient boolean[] $jacocoData;
    final MainTabActivity activity;
    final UpDataVersionResponse response;

    CleanUpdateFilesTask(MainTabActivity activity, UpDataVersionResponse response) {
        boolean[] probes = $jacocoInit();
        this.activity = activity;
        this.response = response;
        probes[0] = true;
    }

    @Override
    public void run() {
        boolean[] probes = $jacocoInit();
        // With no update_tip the path is an empty string, which the emptiness check below treats
        // as nothing to delete; response and response.upgrade are dereferenced here and must be
        // non-null.
        String savePath = response.upgrade.update_tip == null ? "" : DownloadFileUtil.getSavePath(AppContextHolder.getContext(), response.upgrade.update_tip.download_url);
        probes[1] = true;
        if (!StringUtil.isNotEmpty(savePath)) {
            probes[2] = true;
        } else {
            probes[3] = true;
            final File apkFile = new File(savePath);
            probes[4] = true;
            // Only a file that exists is passed to FileUtil.deleteFile; a missing one is skipped.
            if (!apkFile.exists()) {
                probes[6] = true;
            } else {
                probes[7] = true;
                FileUtil.deleteFile(apkFile);
                probes[8] = true;
            }
        }
        // update_tip is checked again because the first block does not return. download_url_high
        // is resolved only when it is non-empty.
        if (response.upgrade.update_tip == null) {
            probes[9] = true;
        } else if (!StringUtil.isNotEmpty(response.upgrade.update_tip.download_url_high)) {
            probes[10] = true;
        } else {
            probes[11] = true;
            String savePathHigh = DownloadFileUtil.getSavePath(AppContextHolder.getContext(), response.upgrade.update_tip.download_url_high);
            probes[12] = true;
            if (!StringUtil.isNotEmpty(savePathHigh)) {
                probes[13] = true;
            } else {
                probes[14] = true;
                final File apkFileHigh = new File(savePathHigh);
                probes[15] = true;
                // As with the first file, deletion happens only when the resolved file exists.
                if (!apkFileHigh.exists()) {
                    probes[17] = true;
                } else {
                    probes[18] = true;
                    FileUtil.deleteFile(apkFileHigh);
                    probes[19] = true;
                }
            }
        }
        probes[20] = true;
    }

    /** Returns this class's coverage probes, loading them on first use. */
    private static boolean[] $jacocoInit() {
        boolean[] data = $jacocoData;
        if (data != null) {
            return data;
        }
        boolean[] probes = Offline.getProbes(-4552284059730803713L, "com/pelrotia/matchmaker/hongniang/activity/MainTabActivity$5", 21);
        $jacocoData = probes;
        return probes;
    }
}
