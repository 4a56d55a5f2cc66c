/*
 * Turns taps and gestures on family chat message rows into actions on FamilyChatActivity, its
 * adapter and its view model. Each callback first fetches the message at the given position with
 * activity.adapter.getMessage, then acts on its fields. Those actions cover opening red packets,
 * inserting mentions, playing audio, the long-click menu, profile or card views, image preview, a
 * welcome message and choosing a gift receiver. Several callbacks carry names unrelated to what
 * they do here, so the body defines each action.
 */
package com.pelrotia.matchmaker.hongniang.activity.familychat

import android.view.View
import com.talvetra.mmutil.toast.ToastUtil
import com.cosmos.mdlog.MDLog
import com.pelrotia.matchmaker.R
import com.pelrotia.matchmaker.bean.family.FamilyMsgAt
import com.pelrotia.matchmaker.hongniang.AppConstants
import com.pelrotia.matchmaker.hongniang.HiGameKit
import com.pelrotia.matchmaker.hongniang.activity.FeedImagePreviewActivity
import com.pelrotia.matchmaker.hongniang.activity.PersonProfilerActivity
import com.pelrotia.matchmaker.hongniang.adapter.ChatOnItemClickAdapter
import com.pelrotia.matchmaker.hongniang.callback.MessageDistributor
import com.pelrotia.matchmaker.hongniang.im.beans.PhotoMomMessage
import com.pelrotia.matchmaker.hongniang.dialogfragment.FamilyCardDialog
import com.pelrotia.matchmaker.hongniang.view.inputpanel.FamilyInputPanel
import com.pelrotia.matchmaker.innergoto.logic.GotoUtils
import com.pelrotia.matchmaker.util.LogEventUtils
import com.pelrotia.matchmaker.util.SingleClickUtil
import com.pelrotia.matchmaker.util.StringUtils2
import com.pelrotia.matchmaker.util.UriUtil
import com.pelrotia.matchmaker.util.NetWorkUtils
import java.util.ArrayList

class MessageItemListener(private val activity: FamilyChatActivity) : ChatOnItemClickAdapter() {

    /**
     * Only message types 115 and 116 react. Both open the red-packet dialog, with "1" or "2" as
     * the second argument and different log events. All other types are ignored.
     */
    override fun onItemChildClick(view: View?, position: Int) {
        val familyMessageBean = activity.adapter.getMessage(position)

        when (familyMessageBean.type) {
            115 -> {
                // The fast-click check runs before the network check, so rapid repeat taps return
                // silently without the no-network toast.
                if (SingleClickUtil.isFastClick()) {
                    return
                }
                if (!NetWorkUtils.isNetworkConnected(activity )) {
                    ToastUtil.show("当前无网络，请检查网络连接")
                    return
                }
                // 红包
                LogEventUtils.logEventSimple("familygroup_normalredpacket")
                activity.showRedPaperDialog(familyMessageBean.goodsId, "1")
                // After the dialog is shown, contentDes is set to "1", the message is written
                // through MessageDistributor.insertMessage, and its row is redrawn with
                // updateMessage.
                familyMessageBean.contentDes = "1"
                MessageDistributor.getInstance().insertMessage(familyMessageBean)
                activity.adapter.updateMessage(familyMessageBean)
            }
            116 -> {
                if (SingleClickUtil.isFastClick()) {
                    return
                }
                if (!NetWorkUtils.isNetworkConnected(activity )) {
                    ToastUtil.show("当前无网络，请检查网络连接")
                    return
                }
                LogEventUtils.logEventSimple("familygroup_systemredpacket")
                activity.showRedPaperDialog(familyMessageBean.goodsId, "2")
                familyMessageBean.contentDes = "1"
                MessageDistributor.getInstance().insertMessage(familyMessageBean)
                activity.adapter.updateMessage(familyMessageBean)
            }
            else ->{}
        }
    }

    /**
     * Taps on your own messages are ignored. Otherwise a mention is inserted only when the message
     * has an event; it uses the sender uid and event.username, then the keyboard is shown.
     */
    override fun onItemClick2(view: View?, position: Int) {
        val familyMessageBean = activity.adapter.getMessage(position)
        val uid = familyMessageBean.from
        if (StringUtils2.isEqual(uid, HiGameKit.getInstance().currentUserHiID)) {
            return
        }

        // 被@的人长按  插入@标准 并调出键盘
        familyMessageBean.event?.let {
            val username = it.username
            MDLog.e("FamilyChat","插入@ UID:$uid username:$username")
            activity.findViewById<FamilyInputPanel>(R.id.family_chat_input_panel).insertMentions(listOf(FamilyMsgAt(uid, username)))
            // Records when this long press happened on the activity before the input opens.
            activity.avatarLongClickTime = System.currentTimeMillis()
            activity.showInputManager()
        }
    }

    override fun onPositionChanged(position: Int) {

        val familyMessageBean = activity!!.adapter.getMessage(position)
        // The message at this position must be a PhotoMomMessage, or the cast throws
        // ClassCastException.
        activity!!.playAudio(familyMessageBean as PhotoMomMessage)
    }

    override fun onItemLongClick(view: View?, position: Int) {
    }

    override fun onItemChildLongClick(view: View?, position: Int) {

        val familyMessageBean = activity!!.adapter.getMessage(position)
        // Delegates to the view model with a null first argument, the position and the message.
        activity!!.viewModel.handleMessageLongClick(null, position,familyMessageBean)
    }

    override fun onLoadMore() {

        // The family id from LiveData is concatenated directly. For id 42 the encoded sourceURL is
        // FAMILY_WEB_BASE_URL + "42#/familyTask", and a null id becomes the text "null".
        LogEventUtils.logEventWithInner("family_roulette", "task_show " + activity!!.viewModel.familyIdLiveData().value)
        GotoUtils.openUri(activity!!, "goto://WebView_Page_Protocol?sourceURL=" + UriUtil.encodeUrl(AppConstants.FAMILY_WEB_BASE_URL + activity!!.viewModel.familyIdLiveData().value + "#/familyTask"))

    }

    override fun onItemSelected(view: View?, position: Int) {
        val familyMessageBean = activity!!.adapter.getMessage(position)
        // Your own message opens your profile with source 3. Anyone else's opens FamilyCardDialog,
        // with an empty family id when the LiveData value is null.
        if (HiGameKit.isMyself(familyMessageBean.from)) {
            PersonProfilerActivity.startWithSource(activity, familyMessageBean.from, 3, "")
        } else {
            val familyCardDialog = FamilyCardDialog.newInstance(activity!!.viewModel.familyIdLiveData().value
                    ?:"", familyMessageBean.from)
            familyCardDialog.show(activity!!.supportFragmentManager)

        }
    }

    override fun onRefresh2() {

    }


    override fun onTabSelected(position: Int) {

        val familyMessageBean = activity!!.adapter.getMessage(position)

        val imageUrls = ArrayList<String>()
        // Only this message's imageBig is previewed, as a one-item list starting at index 0.
        imageUrls.add(familyMessageBean.imageBig)
        FeedImagePreviewActivity.startWithLongClick(activity!!, imageUrls, 0, -1, true)

    }


    override fun onPageChanged(position: Int) {
        val familyMessageBean = activity!!.adapter.getMessage(position)


        // The map is cleared first so no earlier mention remains. With atName "X", the text sent
        // is "@X 欢迎加入家族，一起开心聊天吧", with uid set to the sender.
        activity!!.viewModel.atUserMap().clear()
        activity!!.viewModel.atUserMap()["name"] = "@" + familyMessageBean.event.atName
        activity!!.viewModel.atUserMap()["uid"] = familyMessageBean.from
        activity!!.viewModel.sendTextMessage(null,activity!!.viewModel.atUserMap()["name"] + " 欢迎加入家族，一起开心聊天吧","-1")

    }


    override fun onTypeChanged(position: Int) {
        val familyMessageBean = activity!!.adapter.getMessage(position)

        // Without the input panel nothing is changed, including the target fields below.
        if (activity!!.findViewById<FamilyInputPanel>(R.id.family_chat_input_panel) == null) {
            return
        }
        // If goodsPrice equals the current user id, the sender becomes the target, using
        // event.avatar, event.username, sex and from. Otherwise the target comes from orderId,
        // cardName, targetSex and goodsPrice.
        if (StringUtils2.isEqual(familyMessageBean.goodsPrice, HiGameKit.getInstance().currentUserHiID) ) {
            activity!!.viewModel.setTargetAvatar(familyMessageBean.event.avatar)
            activity!!.viewModel.setTargetName(familyMessageBean.event.username)
            activity!!.viewModel.setTargetSex(familyMessageBean.sex)
            activity!!.viewModel.targetUidLiveData().setValue(familyMessageBean.from)

        } else {
            activity!!.viewModel.setTargetAvatar(familyMessageBean.orderId)
            activity!!.viewModel.setTargetName(familyMessageBean.cardName)
            activity!!.viewModel.setTargetSex(familyMessageBean.targetSex)
            activity!!.viewModel.targetUidLiveData().setValue(familyMessageBean.goodsPrice)


        }
        val viewModel = activity!!.viewModel
        // The receiver is set from the view model's familyId, sendUid, sendAvatar, sendName and
        // sendSex, with "0" as the last argument.
        activity!!.findViewById<FamilyInputPanel>(R.id.family_chat_input_panel).setGiftReceiver(
            viewModel.familyId.value, viewModel.sendUid.value, viewModel.sendAvatar, viewModel.sendName, viewModel.sendSex, "0"
        )

    }

}
