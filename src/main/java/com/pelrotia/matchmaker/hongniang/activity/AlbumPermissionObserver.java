/*
 * Handles the result of the album storage-permission chain. For each emitted Permission it posts
 * ShowPermissionDesc(false). On a grant it opens the album picker through the activity with
 * REQUEST_ALBUM, which UserAvatarActivity.onActivityResult handles; on a denial it shows a
 * storage-permission toast.
 */
package com.pelrotia.matchmaker.hongniang.activity;

import com.talvetra.mmutil.toast.ToastUtil;
import com.tbruyelle.rxpermissions2.Permission;
import com.pelrotia.matchmaker.bean.ShowPermissionDesc;
import com.pelrotia.matchmaker.hongniang.utils.AlbumUtil;
import com.pelrotia.matchmaker.util.HnObserver;

import org.greenrobot.eventbus.EventBus;

 class AlbumPermissionObserver extends HnObserver {
    final UserAvatarActivity activity;

    AlbumPermissionObserver(UserAvatarActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onHnNext(@io.reactivex.annotations.NonNull Object o) {
        // Emissions that are not Permission objects are ignored.
        if (!(o instanceof Permission)) {
            return;
        }
        EventBus.getDefault().post(new ShowPermissionDesc(false));
        if (((Permission) o).granted) {
            activity.startActivityForResultCatchError(AlbumUtil.getAlbumIntent(), UserAvatarActivity.REQUEST_ALBUM);
        } else {
            ToastUtil.show("请打开存储权限");
        }
    }
}
