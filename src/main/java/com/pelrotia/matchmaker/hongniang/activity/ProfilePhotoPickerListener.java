/*
 * Callback for LikeActionHelper that, on success, hides the loading indicator and shows a bottom
 * list dialog with take photo, choose from album and cancel entries. Before acting, the chosen
 * row's permissions are checked through checkPermissions: row 0 then calls access$12800 on the
 * PersonProfilerActivity, row 1 starts AlbumActivity, and any other row does nothing. The cancel
 * and error paths only dismiss the loading indicator.
 */
package com.pelrotia.matchmaker.hongniang.activity;

import android.Manifest;

import com.talvetra.basechat.album.AlbumActivity;
import com.talvetra.momo.android.view.dialog.OnItemSelectedListener;
import com.pelrotia.matchmaker.hongniang.utils.LikeActionHelper;
import com.pelrotia.matchmaker.hongniang.view.dialog.MBottomAlertListDialog;
import com.pelrotia.matchmaker.view.LoadingHelper;

import org.jacoco.agent.rt.internal_1f1cc91.Offline;
import org.jetbrains.annotations.NotNull;

class ProfilePhotoPickerListener implements LikeActionHelper.LikeActionCallback {
    private static transient boolean[] $jacocoData;
    final PersonProfilerActivity profilerActivity;

    ProfilePhotoPickerListener(PersonProfilerActivity profilerActivity) {
        boolean[] probes = $jacocoInit();
        this.profilerActivity = profilerActivity;
        probes[0] = true;
    }

    @Override
    public void onSuccess() {
        boolean[] probes = $jacocoInit();
        // The loading indicator is dismissed before the dialog appears.
        LoadingHelper.dismiss();
        probes[1] = true;
        // Items are indexed in array order: position 0 is the camera entry, 1 the album entry and
        // 2 the cancel entry.
        MBottomAlertListDialog aDialog = new MBottomAlertListDialog(PersonProfilerActivity.access$12700(profilerActivity),
                new String[]{"拍照", "从相册选取", "取消"});
        probes[2] = true;
        aDialog.setTitle("");
        probes[3] = true;
        profilerActivity.showDialog(aDialog);
        probes[4] = true;
        aDialog.setOnItemSelectedListener(new OnItemSelectedListener() {
            private static transient boolean[] $jacocoData;

            {
                boolean[] probes = $jacocoInit();
                probes[0] = true;
            }

            @Override
            public void onItemSelected(int position) {
                boolean[] probes = $jacocoInit();
                if (position == 0) {
                    probes[1] = true;
                    // When checkPermissions for request code 1000 (camera plus read and write
                    // storage) returns false, the tap does nothing further; otherwise access$12800
                    // is called.
                    if (!profilerActivity.checkPermissions(1000, Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                        probes[2] = true;
                    } else {
                        probes[3] = true;
                        PersonProfilerActivity.access$12800(profilerActivity);
                        probes[4] = true;
                    }
                } else if (position != 1) {
                    probes[5] = true;
                } else {
                    probes[6] = true;
                    // The album path checks only write-storage permission, under request code
                    // 1001, before AlbumActivity starts with a null second argument.
                    if (!profilerActivity.checkPermissions(1001, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                        probes[7] = true;
                    } else {
                        probes[8] = true;
                        AlbumActivity.Companion.start(PersonProfilerActivity.access$12900(profilerActivity), null);
                        probes[9] = true;
                    }
                }
                probes[10] = true;
            }

            private static boolean[] $jacocoInit() {
                boolean[] data = $jacocoData;
                if (data != null) {
                    return data;
                }
                boolean[] probes = Offline.getProbes(7058878193524766843L, "com/pelrotia/matchmaker/hongniang/activity/PersonProfilerActivity$20$1", 11);
                $jacocoData = probes;
                return probes;
            }
        });
        probes[5] = true;
    }

    @Override
    public void onCancel() {
        boolean[] probes = $jacocoInit();
        // A cancelled action only ends the loading indicator; no dialog is shown.
        LoadingHelper.dismiss();
        probes[6] = true;
    }

    @Override
    public void onError(@NotNull Throwable throwable) {
        // Errors are handled like cancel, and the throwable is not used.
        boolean[] probes = $jacocoInit();
        LoadingHelper.dismiss();
        probes[7] = true;
    }

    /** Returns this class's coverage probes, loading them on first use. */
    private static boolean[] $jacocoInit() {
        boolean[] data = $jacocoData;
        if (data != null) {
            return data;
        }
        boolean[] probes = Offline.getProbes(7067604781462394859L, "com/pelrotia/matchmaker/hongniang/activity/PersonProfilerActivity$20", 8);
        $jacocoData = probes;
        return probes;
    }
}
