/*
 * Callbacks for avatar upload start, busy state and results, for the user as loaded and as saved,
 * and for error messages shown on screen.
 */
package com.pelrotia.matchmaker.hongniang.mvp.view;

import com.pelrotia.matchmaker.bean.UploadAvatarBean;
import com.pelrotia.matchmaker.bean.User;

import java.util.ArrayList;

/**
 * The profile edit screen as its presenter sees it.
 */
public interface PersonalProfileEditView {

    void onAvatarsUploaded(ArrayList<UploadAvatarBean> uploadAvatarBeans);

    void onUploadStart();

    void onUserLoaded(User user);

    void onUserUpdated(User user);

    void setUploading(boolean uploading);

    void showError(String message);
}
