/*
 * Reacts to the outcome of an ActionHelper auth check for the profile screen. Every outcome first
 * closes the progress indicator. Only onSuccess goes on to show a bottom list dialog offering
 * camera, album or cancel. The chosen item then starts the matching flow on the activity, but only
 * once its permission check passes.
 */
package com.pelrotia.matchmaker.hongniang.activity;

import android.Manifest;

import com.talvetra.basechat.album.AlbumActivity;
import com.talvetra.momo.android.view.dialog.DialogItemListener;
import com.pelrotia.matchmaker.hongniang.utils.ActionHelper;
import com.pelrotia.matchmaker.hongniang.view.dialog.MBottomAlertListDialog;
import com.pelrotia.matchmaker.view.ProgressUtils;

import org.jetbrains.annotations.NotNull;

class PersonProfilerPhotoPickListener implements ActionHelper.AuthCallback {
    final PersonProfilerActivity activity;

    PersonProfilerPhotoPickListener(PersonProfilerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRealPersonRequired() {
        ProgressUtils.dismiss();
    }

    @Override
    public void onError(@NotNull Throwable throwable) {
        ProgressUtils.dismiss();
    }

    @Override
    public void onSuccess() {
        ProgressUtils.dismiss();
        // Items map by index: 0 is take a photo, 1 is pick from the album, and 2 is cancel, which
        // falls through both branches and does nothing.
        MBottomAlertListDialog dialog =new MBottomAlertListDialog(activity, new String[]{"拍照", "从相册选取", "取消"});
        dialog.setTitle("");
        activity.showDialog(dialog);
        dialog.setOnItemSelectedListener(new DialogItemListener() {
            @Override
            public void onItemSelected(int index) {
                if (index == 0) {
                    // Camera capture needs camera access plus storage read and write;
                    // takeAvatarPhoto runs only if checkPermissions returns true.
                    if(activity.checkPermissions(1000, Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)){
                        activity.takeAvatarPhoto();
                    }
                } else if (index == 1) {
                    if(activity.checkPermissions(1001, Manifest.permission.WRITE_EXTERNAL_STORAGE)){
                        AlbumActivity.Companion.start(activity, null);
                    }
                }
            }
        });
    }
}
