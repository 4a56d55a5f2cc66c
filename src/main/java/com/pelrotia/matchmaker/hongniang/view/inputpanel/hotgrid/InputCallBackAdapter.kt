/*
 * Gives InputPanel.InputCallBack a base implementation in which every callback does nothing except
 * onFollowUser. That method opens a goto link built from the extra info it is passed. Subclasses
 * override only the events they need and inherit the follow handling unless they replace it.
 */
package com.pelrotia.matchmaker.hongniang.view.inputpanel.hotgrid

import com.pelrotia.matchmaker.MomoKit
import com.pelrotia.matchmaker.bean.GiftSendResponse
import com.pelrotia.matchmaker.bean.Photo
import com.pelrotia.matchmaker.hongniang.bean.HotWeshineBean
import com.pelrotia.matchmaker.hongniang.view.inputpanel.InputPanel
import com.pelrotia.matchmaker.innergoto.logic.GotoUtils
import com.pelrotia.matchmaker.util.UriUtil
import java.util.ArrayList
import java.util.HashMap

/**
 * The class is open and keeps no state, so it can be used directly as a listener or subclassed
 * anonymously with a few overrides.
 */
open class InputCallBackAdapter() :
    InputPanel.InputCallBack {
    override fun onCloseClick() {}
    override fun onPhotosSelected(fromVideo: Int, photos: ArrayList<Photo>?) {}
    override fun onVideoClick() {}
    override fun onAlbumClick() {}
    override fun onEmojiClick() {}
    override fun onTabSelected(tabIndex: String) {}
    override fun onPanelHide() {}
    override fun onSendClick() {}
    override fun onRecordStart() {}
    override fun onBackPressed() {}
    override fun onHotWeshineClick(bean: HotWeshineBean.DataBean?) {}
    /**
     * Empty by default. The gift details arrive as nullable strings, so an override must handle
     * null for each one.
     */
    override fun onGiftSent(
        data: GiftSendResponse,
        item: String?,
        totalUsers: String?,
        members: String?,
        fid: String?,
        room: String?,
        color: String?,
        guildId: String?,
        typeFrom: String?,
        remoteUid: String?,
        extra: String?
    ) {
    }

    override fun onAtUser(remoteUid: String?) {}
    override fun onInputHint(hint: String?, prompt: String?) {}

    override fun onFollowUser(extraInfo: String?, uid: String) {
        val params = HashMap<String, String>()
        params["remote_id"] = uid
        params["remoteUid"] = uid
        // Adds the uid under both remote_id and remoteUid to the extraInfo goto URL, then opens
        // the result with the context MomoKit supplies.
        GotoUtils.openUri(MomoKit.getContext(), UriUtil.appendParamsToGotoUrl(extraInfo, params))
    }
    override fun onStickerClick() {}
    override fun onKeyboardShow() {}
    override fun onFocusChanged() {}
    override fun onShareClick(title: String?, content: String?, url: String?) {}
    override fun onTopicSelected(topic: String?) {}
    override fun onVoiceClick() {}
    override fun onLocationClick() {}
}
