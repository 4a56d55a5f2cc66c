/*
 * Holds a three-outcome callback interface for like actions and a static error handler that only
 * forwards the activity, scene and switch flag to ActionHelper.showAuthDialog.
 */
package com.pelrotia.matchmaker.hongniang.utils;

import androidx.appcompat.app.AppCompatActivity;

public class LikeActionHelper {

    public interface LikeActionCallback {
        void onSuccess();

        void onCancel();

        void onError(Throwable throwable);
    }

    private LikeActionHelper() {
    }

    public static void handleError(AppCompatActivity activity, int scene, boolean switchTo) {
        ActionHelper.showAuthDialog(activity, scene, switchTo);
    }
}
