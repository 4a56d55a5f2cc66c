/*
 * Callbacks a presenter uses to report avatar upload results, user load and update outcomes,
 * errors, and upload progress state back to a screen.
 */
package com.pelrotia.matchmaker.hongniang.mvp.view;

import com.pelrotia.matchmaker.bean.UploadAvatarBean;
import com.pelrotia.matchmaker.bean.User;

import java.util.ArrayList;

public interface AvatarView {
    void onAvatarsUploaded(ArrayList<UploadAvatarBean> uploadAvatarBeans);

    void onFailure();

    void onUserLoaded(User user);

    void onUserUpdated(User user);

    void showError(String message);

    void onUploadStart();

    void setUploading(boolean uploading);
}
