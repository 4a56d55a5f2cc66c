/*
 * Handles profile and avatar editing for an AvatarView by sending requests through ApiHelper and
 * passing the results back to the view. An avatar change runs in three steps: uploadFile checks
 * and compresses a local image, uploadAvatar posts it as multipart, and updateAvatarList saves the
 * returned guid and slot index through updateUserProfile. uploadAvatars deletes one avatar, and
 * onUploadResult and onUploadComplete send or reload profile data. Each request is composed with
 * ResponseTransformer and TheadHelper.applySchedulers. Success handlers call view.onFailure()
 * first, just as error handlers do, so that call marks the end of a request and not only an error.
 */
package com.pelrotia.matchmaker.hongniang.mvp.presenter.impl;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;

import com.cosmos.mdlog.MDLog;
import com.google.gson.Gson;
import com.talvetra.mmutil.toast.ToastUtils;
import com.pelrotia.matchmaker.MomoKit;
import com.pelrotia.matchmaker.bean.UpLoadImg;
import com.pelrotia.matchmaker.bean.UploadAvatarBean;
import com.pelrotia.matchmaker.bean.User;
import com.pelrotia.matchmaker.hongniang.GlobalEventBroadcaster;
import com.pelrotia.matchmaker.hongniang.HiGameKit;
import com.pelrotia.matchmaker.hongniang.fragment.MineFragment;
import com.pelrotia.matchmaker.hongniang.mvp.presenter.UploadCallback;
import com.pelrotia.matchmaker.hongniang.mvp.view.AvatarView;
import com.pelrotia.matchmaker.hongniang.socket.room.ChatMessageBuilder;
import com.pelrotia.matchmaker.hongniang.utils.PhotoUtils;
import com.pelrotia.matchmaker.net.ApiHelper;
import com.pelrotia.matchmaker.net.Exception.ApiException;
import com.pelrotia.matchmaker.net.response.ResponseTransformer;
import com.pelrotia.matchmaker.net.schedulers.TheadHelper;

import io.reactivex.functions.Consumer;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Holds only the view and the context and keeps no per-request state, so several requests can be
 * in flight at once and their callbacks reach the same view in whatever order the responses
 * arrive.
 */
public class PersonalProfileEditPresenterImpl implements UploadCallback {
    /**
     * Needed only by PhotoUtils.compressFile in uploadFile.
     */
    private final Context context;
    AvatarView view;

    /**
     * Log tag for the MDLog messages written when a profile response yields a null user.
     */
    public static final String TAG = PersonalProfileEditPresenterImpl.class
            .getSimpleName();

    public PersonalProfileEditPresenterImpl(AvatarView view, Context context) {
        this.view = view;
        this.context = context;
    }


    @SuppressLint("CheckResult")
    @Override
    public void onUploadComplete() {
        // Reloads the profile with action getUserProfile on the updateProfile endpoint. It passes
        // true to setUploading, as onUploadResult does, while uploadFile and uploadAvatars pass
        // false.
        view.setUploading(true);

        HashMap<String, Object> params = new HashMap<>();
        params.put("action", "getUserProfile");
        ApiHelper.getApiService()
                .updateProfile(params)
                .compose(ResponseTransformer.handleResult())
                .compose(TheadHelper.applySchedulers())
                .subscribe(new Consumer<User>() {

                    @Override
                    public void accept(User user) throws Exception {
                        handleUser(user);
                    }

                    public void handleUser(User user) throws Exception {
                        PersonalProfileEditPresenterImpl.this.view.onFailure();
                        if (user != null) {
                            PersonalProfileEditPresenterImpl.this.view.onUserLoaded(user);
                        } else {
                            MDLog.i(PersonalProfileEditPresenterImpl.TAG, "error happened GerUserInfoTask onTaskSuccess result = null");
                            ToastUtils.show("获取用户信息失败");
                        }
                        // Runs after both branches, so the user is saved even when it is null and
                        // only the toast tells the user about the failure.
                        HiGameKit.saveUserData(user);
                    }
                }, new Consumer<Throwable>() {

                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        handleError(throwable);
                    }

                    public void handleError(Throwable throwable) throws Exception {
                        PersonalProfileEditPresenterImpl.this.view.onFailure();
                    }
                });
    }

    @SuppressLint("CheckResult")
    @Override
    public void uploadFile(File file, final int index) {
        // A missing file only shows a toast and returns, so the view gets no setUploading or
        // onFailure call.
        if (!file.exists()) {
            ToastUtils.show("图片不存在");
            return;
        }
        Uri fileUri = Uri.fromFile(file);
        // An empty path also returns without any callback to the view.
        String path = fileUri == null ? "" : fileUri.getPath();
        if (TextUtils.isEmpty(path)) {
            return;
        }
        final String finalPath = path;
        this.view.setUploading(false);
        // decodeFile is used only as a readability check, and its bitmap is thrown away. Both
        // branches then compress the original path. If decoding fails, compression waits 1000 ms,
        // and new Handler() needs a Looper on the calling thread, so this method must be called
        // from a thread that has one, such as the main thread.
        if (BitmapFactory.decodeFile(path) == null) {
            // The image cannot be decoded yet; retry compression after a short delay
            new Handler().postDelayed(new Runnable() {

                @Override
                public void run() {
                    // compressFile returns the path of the compressed file, and an empty string is
                    // treated as failure. For example, a path that still cannot be read after the
                    // delay ends in onFailure and the upload-failed toast.
                    String compressFile = PhotoUtils.compressFile(finalPath, PersonalProfileEditPresenterImpl.this.context);
                    if (!TextUtils.isEmpty(compressFile)) {
                        uploadAvatar(new File(compressFile), index);
                    } else {
                        PersonalProfileEditPresenterImpl.this.view.onFailure();
                        ToastUtils.show("图片上传失败");
                    }
                }
            }, 1000);
        } else {
            String compressFile = PhotoUtils.compressFile(finalPath, this.context);
            if (!TextUtils.isEmpty(compressFile)) {
                uploadAvatar(new File(compressFile), index);
            } else {
                this.view.onFailure();
                ToastUtils.show("图片上传失败");
            }
        }
    }

    @SuppressLint("CheckResult")
    private void uploadAvatar(File file, final int index) {
        HashMap<String, RequestBody> imageParts = new HashMap<>();
        // Multipart part name carrying a random file name
        imageParts.put("image\"; filename=\"" + ChatMessageBuilder.randomAlphanumeric(2), RequestBody.create(MediaType.parse("image/png"), file));
        ApiHelper.getApiService()
                .upLoadImg("1", "avatar", HiGameKit.readCurrentUserTokenFromFile(), ApiHelper.device_id, imageParts)
                .compose(ResponseTransformer.handleNoToast())
                .compose(TheadHelper.applySchedulers())
                .subscribe(new Consumer<UpLoadImg>() {

                    @Override
                    public void accept(UpLoadImg upLoadImg) {
                        handleResult(upLoadImg);
                    }

                    public void handleResult(UpLoadImg upLoadImg) {
                        HashMap<String, Object> params = new HashMap<>();
                        UploadAvatarBean uploadAvatarBean = new UploadAvatarBean();
                        // The server guid becomes the headIcon, and index names the avatar slot
                        // the image goes to, as passed in by the caller of uploadFile.
                        uploadAvatarBean.headIcon = upLoadImg.guid;
                        uploadAvatarBean.index = index;
                        // The icon field holds a JSON array with this one bean, serialized by
                        // Gson.
                        params.put("icon", new Gson().toJson(Arrays.asList(uploadAvatarBean)));
                        updateAvatarList(params);
                    }
                }, new Consumer<Throwable>() {

                    @Override
                    public void accept(Throwable throwable) {
                        PersonalProfileEditPresenterImpl.this.view.onFailure();
                        // Server errors wrapped as ApiException show their own display message,
                        // and any other error shows the generic upload-failed text.
                        if (throwable instanceof ApiException) {
                            ToastUtils.show(((ApiException) throwable).getDisplayMessage());
                        } else {
                            ToastUtils.show("图片上传失败");
                        }
                    }
                });
    }

    @SuppressLint("CheckResult")
    public void updateAvatarList(HashMap<String, Object> params) {
        // Writes the action into the caller's map, overwriting any action key it already had.
        params.put("action", "updateUserProfile");
        ApiHelper.getApiService()
                .updateProfile(params)
                .compose(ResponseTransformer.handleResult())
                .compose(TheadHelper.applySchedulers())
                .subscribe(new Consumer<User>() {

                    @Override
                    public void accept(User user) throws Exception {
                        handleUser(user);
                    }

                    public void handleUser(User user) throws Exception {
                        PersonalProfileEditPresenterImpl.this.view.onFailure();
                        if (user != null) {
                            HiGameKit.saveUserData(user);
                            PersonalProfileEditPresenterImpl.this.view.onUserLoaded(user);
                            // Sends a profileChanged broadcast with no extra data so other screens
                            // can refresh, and onUploadStart is called on the view only after this
                            // successful update.
                            GlobalEventBroadcaster.send(MomoKit.getContext(), "profileChanged", null);
                            PersonalProfileEditPresenterImpl.this.view.onUploadStart();
                        } else {
                            MDLog.i(PersonalProfileEditPresenterImpl.TAG, "error happened GerUserInfoTask onTaskSuccess result = null");
                            ToastUtils.show("上传头像失败");
                        }
                    }
                }, new Consumer<Throwable>() {

                    @Override
                    public void accept(Throwable throwable) {
                        PersonalProfileEditPresenterImpl.this.view.onFailure();
                        // ApiException errors get no toast here, and only other errors show the
                        // generic avatar-failure message.
                        if (!(throwable instanceof ApiException)) {
                            ToastUtils.show("上传头像失败");
                        }
                    }
                });
    }

    /**
     * Deletes the avatar at index. avatars.get(index) runs before any request, so an index out of
     * range throws at once and no callback is made.
     */
    @SuppressLint("CheckResult")
    @Override
    public void uploadAvatars(String token, final ArrayList<UploadAvatarBean> avatars, final int index) {
        // The request is built from avatars.get(index).headIcon, so that entry must have the
        // headIcon the server knows.
        this.view.setUploading(false);
        ApiHelper.getApiService().deleteUserAvatar(token, avatars.get(index).headIcon).compose(ResponseTransformer.handleResult()).compose(TheadHelper.applySchedulers()).subscribe(new Consumer<String>() {

            @Override
            public void accept(String response) throws Exception {
                PersonalProfileEditPresenterImpl.this.view.onFailure();
                // Removes from the caller's own list, and the same instance is then passed back to
                // the view. index is captured at call time, so the list must not change before the
                // response arrives, or another entry is removed.
                avatars.remove(index);
                PersonalProfileEditPresenterImpl.this.view.onAvatarsUploaded(avatars);
                // Also asks MineFragment to refresh its profile through a static call, besides
                // updating this view.
                MineFragment.refreshUserProfile(true);
            }
        }, new Consumer<Throwable>() {

            @Override
            public void accept(Throwable throwable) {
                PersonalProfileEditPresenterImpl.this.view.onFailure();
                // On failure the list is left unchanged, so the view still shows the avatar.
                ToastUtils.show("删除头像失败");
            }
        });
    }

    @SuppressLint("CheckResult")
    @Override
    public void onUploadResult(HashMap<String, Object> params) {
        // Sends the fields the caller put in params as a profile update. The action key is added
        // to that same map, so the map is changed after the call.
        this.view.setUploading(true);
        params.put("action", "updateUserProfile");
        ApiHelper.getApiService()
                .updateProfile(params)
                .compose(ResponseTransformer.handleResult())
                .compose(TheadHelper.applySchedulers())
                .subscribe(new Consumer<User>() {

                    @Override
                    public void accept(User user) throws Exception {
                        handleUser(user);
                    }

                    public void handleUser(User user) throws Exception {
                        PersonalProfileEditPresenterImpl.this.view.onFailure();
                        if (user != null) {
                            HiGameKit.saveUserData(user);
                            // The view gets onUserUpdated here, while the avatar path uses
                            // onUserLoaded.
                            PersonalProfileEditPresenterImpl.this.view.onUserUpdated(user);
                        } else {
                            MDLog.i(PersonalProfileEditPresenterImpl.TAG, "error happened GerUserInfoTask onTaskSuccess result = null");
                            ToastUtils.show("上传个人资料失败");
                        }
                    }
                }, new Consumer<Throwable>() {

                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        PersonalProfileEditPresenterImpl.this.view.onFailure();
                        // As in updateAvatarList, only errors that are not an ApiException show
                        // the profile-failure toast.
                        if (!(throwable instanceof ApiException)) {
                            ToastUtils.show("上传个人资料失败");
                        }
                    }
                });
    }
}
