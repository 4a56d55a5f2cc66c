/*
 * Receives the last Permission from the camera request chain and posts ShowPermissionDesc(false);
 * a grant calls the activity's takePhoto, which starts the camera with REQUEST_CAMERA, and a
 * denial only shows a toast.
 */
package com.pelrotia.matchmaker.hongniang.activity;

import com.talvetra.mmutil.toast.ToastUtil;
import com.tbruyelle.rxpermissions2.Permission;
import com.pelrotia.matchmaker.bean.ShowPermissionDesc;
import com.pelrotia.matchmaker.util.HnObserver;

import org.greenrobot.eventbus.EventBus;

 class CameraPermissionObserver extends HnObserver {
    final UserAvatarActivity activity;
    CameraPermissionObserver(UserAvatarActivity activity){
        this.activity = activity;
    }

    @Override
    public void onHnNext(@io.reactivex.annotations.NonNull Object o) {
        // Values that are not Permission objects are dropped.
        if (!(o instanceof Permission)) {
            return;
        }
        EventBus.getDefault().post(new ShowPermissionDesc(false));
        if (((Permission) o).granted) {
            //打开相机
            activity.takePhoto();
        } else {
            ToastUtil.show("请打开存储权限");
        }
    }
}
