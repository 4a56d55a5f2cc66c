/*
 * Checks before entering a room: whether the device lists a 32- or 64-bit ARM ABI, and whether
 * microphone and camera are both granted, asking for them when not.
 */
package com.pelrotia.matchmaker.hongniang.utils;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import com.tbruyelle.rxpermissions2.RxPermissions;

public class ActionGuard {

    private static final String[] ROOM_PERMISSIONS = {Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA};

    private ActionGuard() {
    }

    /**
     * context is only null-checked; the answer depends on Build.SUPPORTED_ABIS alone, so an
     * x86-only device gives false.
     */
    public static boolean isEngineSupported(Context context) {
        if (context == null) {
            return false;
        }
        for (String abi : Build.SUPPORTED_ABIS) {
            if ("arm64-v8a".equals(abi) || "armeabi-v7a".equals(abi)) {
                return true;
            }
        }
        return false;
    }

    @SuppressLint("CheckResult")
    public static boolean checkPermission(FragmentActivity activity, Runnable onDenied, Runnable onGranted) {
        if (activity == null) {
            return false;
        }
        // Returns true at once only when both are granted; otherwise it starts the request and
        // returns false, so the caller's next step must run from onGranted.
        boolean granted = true;
        for (String permission : ROOM_PERMISSIONS) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                granted = false;
                break;
            }
        }
        if (granted) {
            return true;
        }
        // An error in the request stream is swallowed, so neither callback runs.
        new RxPermissions(activity).request(ROOM_PERMISSIONS).subscribe(result -> {
            if (result) {
                if (onGranted != null) {
                    onGranted.run();
                }
            } else if (onDenied != null) {
                onDenied.run();
            }
        }, throwable -> {
        });
        return false;
    }
}
