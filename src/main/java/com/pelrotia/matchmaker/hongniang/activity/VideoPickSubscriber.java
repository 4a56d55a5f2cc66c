/*
 * Reacts to the storage-permission request chain: a granted Permission opens a video picker for
 * result with request code 9528, which VideoUploadActivity routes back into its picked-video
 * handling, and a denied one shows a storage-permission toast.
 */
package com.pelrotia.matchmaker.hongniang.activity;

import android.content.Intent;
import android.os.Build;
import android.provider.MediaStore;

import com.tbruyelle.rxpermissions2.Permission;
import com.talvetra.mmutil.toast.ToastUtil;
import com.pelrotia.matchmaker.util.HnObserver;

import java.util.Locale;

class VideoPickSubscriber extends HnObserver {
    final VideoUploadActivity activity;

    VideoPickSubscriber(VideoUploadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onHnNext(Object obj) {
        // Items that are not Permission objects are ignored without any toast.
        if (!(obj instanceof Permission)) {
            return;
        }
        if (((Permission) obj).granted) {
            String lowerCase = Build.MANUFACTURER.toLowerCase(Locale.ROOT);

            Intent intent;
            // these manufacturers get the media picker, all others the generic content chooser
            if(!lowerCase.contains("xiaomi") &&
                !Build.MANUFACTURER.toLowerCase(Locale.ROOT).contains("huawei") &&
                !Build.MANUFACTURER.toLowerCase(Locale.ROOT).contains("vivo") &&
                !Build.MANUFACTURER.toLowerCase(Locale.ROOT).contains("samsung")) {
                intent = new Intent();
                intent.setType("video/*");
                intent.setAction("android.intent.action.GET_CONTENT");
                this.activity.startActivityForResult(intent, 9528);
                return;
            }

            // PICK on the external video collection opens the media store's video list directly.
            intent = new Intent("android.intent.action.PICK", MediaStore.Video.Media.EXTERNAL_CONTENT_URI);
            this.activity.startActivityForResult(intent, 9528);
            return;
        }

        ToastUtil.show("请打开存储权限");
    }
}
