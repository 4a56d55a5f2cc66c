/*
 * Turns the family chat input panel's button events into actions on FamilyChatActivity: opening
 * pickers, dialogs and pages, logging events, and sending messages through the activity's view
 * model. Several overrides forward to another one. onRedPacketClick opens the red-packet page
 * through onBackPressed, onParkClick opens the roulette through onTabSelected, onSend goes through
 * onPhotosSelected, and onAudioClick starts voice sending through onEmojiClick. Family data such
 * as the id, roulette link and member count is read from the view model's current values when each
 * event fires.
 */
package com.pelrotia.matchmaker.hongniang.activity.familychat

import com.alibaba.android.arouter.launcher.ARouter
import com.pelrotia.matchmaker.R
import com.pelrotia.matchmaker.bean.GiftSendResponse
import com.pelrotia.matchmaker.bean.Photo
import com.pelrotia.matchmaker.hongniang.AppConstants
import com.pelrotia.matchmaker.hongniang.activity.FamilyNumberActivity
import com.pelrotia.matchmaker.hongniang.bean.HotWeshineBean
import com.pelrotia.matchmaker.hongniang.dialogfragment.FristPayRewardDialogFragment
import com.pelrotia.matchmaker.hongniang.view.ChatRecycleView
import com.pelrotia.matchmaker.hongniang.view.inputpanel.BaseInputPanel
import com.pelrotia.matchmaker.hongniang.view.inputpanel.FamilyInputPanel
import com.pelrotia.matchmaker.hongniang.view.inputpanel.hotgrid.InputCallBackAdapter
import com.pelrotia.matchmaker.innergoto.logic.GotoUtils
import com.pelrotia.matchmaker.util.LogEventUtils
import com.pelrotia.matchmaker.util.SingleClickUtil
import com.pelrotia.matchmaker.util.StringUtils2
import com.pelrotia.matchmaker.util.UriUtil

class InputCallBack(private val activity: FamilyChatActivity) : InputCallBackAdapter(), BaseInputPanel.InputCallBack {
    override fun onRedPacketClick() = onBackPressed()

    override fun onParkClick(level: String) = onTabSelected(level)

    /**
     * The content is dropped; only type 1 leads to a send, through onPhotosSelected.
     */
    override fun onSend(type: Int, content: String?) = onPhotosSelected(type, null)

    override fun onAudioClick() = onEmojiClick()

    override fun onAlbumClick() {
        activity.clickPicture()
    }

    override fun onVoiceClick() {
        val recyclerView = activity.findViewById<ChatRecycleView<*>>(R.id.recyclerview_msglist)
        // Scrolls to the last row of the message list, for example row 9 when the adapter holds 10
        // items.
        recyclerView.scrollToPosition(activity.adapter.itemCount - 1)
    }

    override fun onVideoClick() {
        LogEventUtils.logEventSimple("familygroup_createroom")
        activity.gotoCreateRoomDialog()
    }

    override fun onPhotosSelected(
        action: Int,
        tempFilePath: ArrayList<Photo>?
    ) {
        // Only action 1 sends, passing null and "-1" to onSendButtonClick; other actions and the
        // photo list are ignored.
        if (action == 1) {
            activity.onSendButtonClick(null, "-1")
        }
    }

    override fun onKeyboardShow() {
        val firstPayReward = activity.mFirstProduct
        // The first-pay reward dialog shows only while the activity holds a first product;
        // otherwise this event does nothing.
        if (firstPayReward != null) {
            LogEventUtils.logEventSimple("c_giftboard_family")
            FristPayRewardDialogFragment.newInstanceWithSource(
                firstPayReward.product_id,
                "",
                firstPayReward.price,
                firstPayReward.coin,
                "",
                "c_room_family_recharge"
            ).show(activity.supportFragmentManager)
        }
    }

    override fun onTabSelected(tabIndex: String) {
        var tempLotteryType: String = tabIndex
        // A non-empty tab index becomes a query fragment, so "3" turns into "&lotteryType=3",
        // which is appended to the family's roulette link before it is encoded and opened; an
        // empty index adds nothing.
        if (StringUtils2.isNotEmpty(tempLotteryType)) {
            tempLotteryType = "&lotteryType=" + tempLotteryType
        }
        val rouletteGoto = activity.viewModel.getFamilyInfo().value?.rouletteGoto
        LogEventUtils.logEventWithInner("family_roulette", "roulette_gogo $rouletteGoto")
        GotoUtils.openUri(
            activity,
            UriUtil.encodeGotoUrl(activity.viewModel.getFamilyInfo().value?.rouletteGoto + tempLotteryType)
        )
    }

    override fun onEmojiClick() {
        // Fast repeated taps are dropped before logging, so a burst logs and asks for the
        // recording permission once.
        if (SingleClickUtil.isFastClick()) return

        LogEventUtils.logEventWithInner(
            "familygroup_voice",
            activity.identity
        )
        activity.audioSendPermission()
    }

    override fun onPanelHide() {
        LogEventUtils.logEventSimple("familygroup_selectpeople")
        // Opens the member list for the current family, passing 10008 and the family id as a
        // string.
        FamilyNumberActivity.startWithFamilyId(
            activity,
            10008,
            activity.viewModel.getFamilyId().value.toString()
        )
    }

    override fun onGiftSent(
        data: GiftSendResponse,
        lotteryType: String?,
        rouletteGoto: String?,
        sender: String?,
        receiver: String?,
        giftId: String?,
        comboId: String?,
        onlyTxt: String?,
        atUserIds: String?,
        atNicknames: String?,
        innerIndex: String?
    ) {
        val viewModel = activity.viewModel
        viewModel.sendGiftMessage(
            giftId, sender, rouletteGoto,
            receiver, lotteryType, comboId, "",
            atUserIds, atNicknames, innerIndex
        )
        // Clears the panel's text after the view model sends the gift; if the panel is not found
        // the clear is skipped.
        activity.findViewById<FamilyInputPanel>(R.id.family_chat_input_panel)?.setText("")
    }

    override fun onHotWeshineClick(bean: HotWeshineBean.DataBean?) {
        if (bean == null) return
        // The origin height and width are sent as strings along with the still and animated URLs
        // of both formats; a null bean sends nothing.
        activity.viewModel.sendWeshineMessage(
            null, bean.origin.h.toString() + "", bean.origin.w.toString() + "", bean.thumb.gif_still,
            bean.origin.gif, bean.thumb.webp_still, bean.origin.webp
        )
    }

    override fun onFocusChanged() {
        activity.hideInputMethod()
    }

    override fun onBackPressed() {
        LogEventUtils.logEventWithInner(
            "familygroup_redpacket",
            activity.identity
        )
        // Fills FAMILY_SEND_RED_PAPER with the heart ratio, member count and family id, then opens
        // the result in the web activity; the family id must already be loaded, since !! throws on
        // null.
        ARouter.getInstance().build("/MKWeb/activity")
            .withString(
                "param_start_url",
                String.format(
                    AppConstants.FAMILY_SEND_RED_PAPER,
                    activity.viewModel.getFamilyInfo().value?.ext?.heartRatio,
                    activity.viewModel.getFamilyInfo().value?.count,
                    activity.viewModel.getFamilyId().value!!
                )
            )
            .navigation()
    }

    override fun onLocationClick() {
        LogEventUtils.logEventWithInner(
            "familygroup_picture",
            activity.identity
        )
        activity.clickPicture()
    }
}
