/*
 * Reacts to a choice in the image-source dialog. Item 0 opens the camera with a fresh temporary
 * URI as its output, item 1 opens the image picker, and any other item does nothing. The temporary
 * URI is stored on the owning bridge so that the handler for request code 20 can later find the
 * photo. Request code 21 marks a picker result instead. Every branch also sets a slot in a
 * coverage probe array.
 */
package com.pelrotia.matchmaker.mk.bridge;

import android.content.Intent;
import android.os.Build;

import com.talvetra.momo.android.view.dialog.DialogItemListener;
import com.pelrotia.matchmaker.hongniang.utils.AlbumUtil;

import org.jacoco.agent.rt.internal_1f1cc91.Offline;

class CaptureChoiceListener implements DialogItemListener {
    private static transient boolean[] $jacocoData;
    final MomoExtraBridge bridge;

    CaptureChoiceListener(MomoExtraBridge momoExtraBridge) {
        boolean[] zArr = $jacocoInit();
        this.bridge = momoExtraBridge;
        zArr[0] = true;
    }

    @Override // com.talvetra.momo.android.view.dialog.DialogItemListener
    public void onItemSelected(int position) {
        Intent intent;
        boolean[] zArr = $jacocoInit();
        if (position == 0) {
            zArr[1] = true;
            intent = new Intent("android.media.action.IMAGE_CAPTURE");
            // From API 24 the camera app is given read and write grants for the URI it is handed;
            // older releases need no flags here.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                zArr[2] = true;
            } else {
                zArr[3] = true;
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                zArr[4] = true;
                intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                zArr[5] = true;
            }
            MomoExtraBridge momoExtraBridge = this.bridge;
            // Stored on the bridge before launch so the capture result handler can read the file
            // back; each camera choice replaces it.
            momoExtraBridge.tempImageUri = AlbumUtil.createTempImageUri();
            zArr[6] = true;
            // "output" is the key MediaStore.EXTRA_OUTPUT names, so the camera writes the full
            // image to this URI.
            intent.putExtra("output", this.bridge.tempImageUri);
            zArr[7] = true;
            this.bridge.activity.startActivityForResult(intent, 20);
            zArr[8] = true;
        } else if (position != 1) {
            zArr[9] = true;
        } else {
            zArr[10] = true;
            intent = AlbumUtil.createPickImageIntent();
            this.bridge.activity.startActivityForResult(intent, 21);
            zArr[11] = true;
        }
        zArr[12] = true;
    }

    /**
     * Loads the 13 probe flags once and caches them in the static field; each branch above marks
     * its own slot.
     */
    private static boolean[] $jacocoInit() {
        boolean[] zArr = $jacocoData;
        if (zArr == null) {
            zArr = Offline.getProbes(-838646263875002483L, "com/pelrotia/matchmaker/mk/bridge/MomoExtraBridge$20", 13);
            $jacocoData = zArr;
        }
        return zArr;
    }
}
