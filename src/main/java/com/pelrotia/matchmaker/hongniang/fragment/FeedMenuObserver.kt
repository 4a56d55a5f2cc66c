/*
 * On each emission, whatever its value, opens the avatar upload dialog in feed-menu mode and
 * passes results to AvatarMenuResultCallback for the same fragment.
 */
package com.pelrotia.matchmaker.hongniang.fragment

import com.talvetra.framework.base.BaseActivity
import com.pelrotia.matchmaker.hongniang.dialogfragment.UpAvatarDialog
import com.pelrotia.matchmaker.util.HnObserver

/**
 * 弹出头像上传选择菜单
 */
class FeedMenuObserver(private val fragment: DynamicCenterFragment) : HnObserver() {
    override fun onHnNext(o: Any?) {
        UpAvatarDialog.showDialog(
            fragment.activity as BaseActivity, UpAvatarDialog.feedMenuType(),
            AvatarMenuResultCallback(fragment)
        )
    }
}
