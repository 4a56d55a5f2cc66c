/*
 * Decides from the current user's profile whether a profile-photo prompt is needed and, when the
 * host screen can still take a fragment, shows UpAvatarDialogFragment. Every showing method ends
 * in show, including the Companion's methods and the aliases newInstance, showDialog,
 * showIfNeeded, tryShow and showSingle. show reports the outcome as its return value and also
 * through an optional listener. The static checkAndShow takes a Runnable instead, which runs only
 * when no prompt appeared.
 */
package com.pelrotia.matchmaker.hongniang.dialogfragment;

import android.app.Activity;

import androidx.fragment.app.FragmentActivity;

import com.pelrotia.matchmaker.bean.User;
import com.pelrotia.matchmaker.bean.UserProfile;
import com.pelrotia.matchmaker.hongniang.HiGameKit;
import com.pelrotia.matchmaker.util.StringUtils2;

/**
 * Asks for a profile photo before an action when the user has none (or it was rejected). The
 * listener hears true when the prompt was shown and the action should wait, false to go on.
 */
public class UpAvatarDialog {
    public static final int type1 = 1;
    public static final int type2 = 2;
    public static final int type4 = 4;
    public static final int typeMessage = 3;
    public static final int typeFeedMenu = 5;

    /**
     * Forwards both show and checkAndShow to the static show with a listener; it has no Runnable
     * variant.
     */
    public static final Companion Companion = new Companion();

    /**
     * One show call passes the same flag to onCheck, onSelected and onResult in that order,
     * whether the prompt appeared or not; each callback defaults to doing nothing.
     */
    public interface AvatarDialogListener {
        default void onResult(boolean shown) {
        }

        default void onCheck(boolean shown) {
        }

        default void onSelected(boolean shown) {
        }
    }

    public static final class Companion {
        private Companion() {
        }

        public int getDefaultType() {
            return type2;
        }

        public int getMessageType() {
            return typeMessage;
        }

        public int getShowType() {
            return type1;
        }

        public boolean show(Activity activity, int type, AvatarDialogListener listener) {
            return UpAvatarDialog.show(activity, type, listener);
        }

        public boolean checkAndShow(Activity activity, int type, AvatarDialogListener listener) {
            return UpAvatarDialog.show(activity, type, listener);
        }
    }

    public static int defaultScene() {
        return type1;
    }

    public static int commentScene() {
        return type4;
    }

    public static int defaultType() {
        return type2;
    }

    public static int feedMenuType() {
        return typeFeedMenu;
    }

    public static int getDialogType() {
        return type2;
    }

    public static int getTriggerCondition() {
        return type1;
    }

    /**
     * True when StringUtils2.isNotEmpty rejects avatarUrl or accepts noPassAvatarUrl, so a set
     * avatar plus a rejected one still prompts; no user or no profile gives false.
     */
    public static boolean needAvatar() {
        User user = HiGameKit.getInstance().getUser();
        if (user == null || user.userProfile == null) return false;
        UserProfile profile = user.userProfile;
        return !StringUtils2.isNotEmpty(profile.avatarUrl) || StringUtils2.isNotEmpty(profile.noPassAvatarUrl);
    }

    public static boolean show(Activity activity, int type, AvatarDialogListener listener) {
        boolean shown = false;
        // The prompt goes through the support fragment manager, so an activity that is not a
        // FragmentActivity, or is finishing or destroyed, leaves shown false even when a photo is
        // needed.
        if (needAvatar() && activity instanceof FragmentActivity && !activity.isFinishing()
                && !activity.isDestroyed()) {
            int sex = 0;
            // A sex value that does not parse as an int, such as null, leaves sex at 0.
            try {
                sex = Integer.parseInt(HiGameKit.getInstance().getUser().userProfile.sex);
            } catch (Exception ignored) {
            }
            UpAvatarDialogFragment.newInstance(activity, sex)
                    .show(((FragmentActivity) activity).getSupportFragmentManager());
            shown = true;
        }
        if (listener != null) {
            listener.onCheck(shown);
            listener.onSelected(shown);
            listener.onResult(shown);
        }
        return shown;
    }

    public static boolean newInstance(Activity activity, int type, AvatarDialogListener listener) {
        return show(activity, type, listener);
    }

    public static boolean showDialog(Activity activity, int type, AvatarDialogListener listener) {
        return show(activity, type, listener);
    }

    public static boolean showIfNeeded(Activity activity, int type, AvatarDialogListener listener) {
        return show(activity, type, listener);
    }

    public static boolean tryShow(Activity activity, int type, AvatarDialogListener listener) {
        return show(activity, type, listener);
    }

    public static boolean showSingle(Activity activity, int type) {
        return show(activity, type, null);
    }

    /**
     * onPass runs only when no prompt appeared; when one is shown, onPass is dropped rather than
     * deferred.
     */
    public static boolean checkAndShow(Activity activity, int type, Runnable onPass) {
        boolean shown = show(activity, type, null);
        if (!shown && onPass != null) {
            onPass.run();
        }
        return shown;
    }
}
