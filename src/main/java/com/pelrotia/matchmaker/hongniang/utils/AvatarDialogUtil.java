/*
 * Shows the avatar upload dialog only when the current user has a profile with a non-empty
 * noPassAvatarUrl and the host activity is still alive. The profile's sex string is passed to the
 * dialog as an int, and the dismiss callback is forwarded. The method returns the shown dialog, or
 * null whenever one of these checks fails.
 */
package com.pelrotia.matchmaker.hongniang.utils;

import android.annotation.SuppressLint;

import com.talvetra.framework.base.BaseActivity;
import com.pelrotia.matchmaker.bean.User;
import com.pelrotia.matchmaker.bean.UserProfile;
import com.pelrotia.matchmaker.hongniang.HiGameKit;
import com.pelrotia.matchmaker.hongniang.dialogfragment.OnDismissCallback;
import com.pelrotia.matchmaker.hongniang.dialogfragment.UpAvatarDialogFragment;
import com.pelrotia.matchmaker.util.StringUtils2;

public class AvatarDialogUtil {
    public static final String AVATAR_DIALOG_KEY = "dialog_avatar_key";

    @SuppressLint("CheckResult")
    public static UpAvatarDialogFragment showAvatarDialog(BaseActivity activity, OnDismissCallback callback) {
        User user = HiGameKit.getInstance().getUser();
        if (user == null) return null;
        UserProfile userProfile = user.userProfile;
        // The dialog is shown only when the profile has a value in noPassAvatarUrl; without a
        // profile or with an empty value, nothing is shown.
        if (userProfile == null
                || !StringUtils2.isNotEmpty(userProfile.noPassAvatarUrl))
            return null;

        // If sex is null or not a number, parseInt throws and the value stays 0.
        int sex = 0;
        try {
            sex = Integer.parseInt(user.userProfile.sex);
        } catch (Exception ignored) {
        }

        // The activity is checked only after the user checks, and a finishing or destroyed
        // activity gets no dialog, since the dialog is shown through its fragment manager.
        if (activity == null || activity.isFinishing() || activity.isDestroyed())
            return null;

        UpAvatarDialogFragment dialog = UpAvatarDialogFragment.newInstance(activity, sex);
        dialog.setOnDismissCallBack(callback);
        dialog.show(activity.getSupportFragmentManager());
        return dialog;
    }
}
