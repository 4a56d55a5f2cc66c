/*
 * Exposes messaging, user-cache, gift, session and polling operations through the UtilProvider
 * interface, and ARouter registers it by path so other modules can reach it. Each method hands its
 * arguments straight to a singleton or static utility such as MessageDistributor, HiGameKit,
 * SessionCacheUtil, MessageUtils or AutoPollingInstance. State is not kept here: the user and
 * family maps live in HiGameKit. User listeners and updates live in MessageDistributor.
 */
package com.pelrotia.matchmaker.hongniang.im

import android.content.Context
import android.widget.RelativeLayout

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentActivity

import com.alibaba.android.arouter.facade.annotation.Route
import com.pelrotia.matchmaker.bean.UploadImageBean
import com.pelrotia.matchmaker.hongniang.HiGameKit
import com.pelrotia.matchmaker.hongniang.callback.MessageDistributor
import com.pelrotia.matchmaker.hongniang.db.distribute.UserUpdateListener
import com.pelrotia.matchmaker.hongniang.dialogfragment.GiftPanelDialogFragment
import com.pelrotia.matchmaker.hongniang.fragment.allmsg.AllMsgData
import com.pelrotia.matchmaker.hongniang.im.beans.PhotoMomMessage
import com.pelrotia.matchmaker.hongniang.im.beans.Session
import com.pelrotia.matchmaker.hongniang.im.beans.UsersBean
import com.pelrotia.matchmaker.hongniang.interf.CommonCallBack
import com.pelrotia.matchmaker.hongniang.singleton.AutoPollingInstance
import com.pelrotia.matchmaker.hongniang.singleton.VChatRoomHandlerInstance
import com.pelrotia.matchmaker.hongniang.utils.SessionCacheUtil
import com.pelrotia.matchmaker.innergoto.logic.GotoUtils
import com.pelrotia.matchmaker.provider.UtilProvider
import com.pelrotia.matchmaker.widget.base.commu.VideoCallSender
import com.pelrotia.matchmaker.widget.base.service.BaseWidgetManager
import com.pelrotia.matchmaker.widget.widgetimpl.manager.PermissionWidgetManager
import com.pelrotia.matchmaker.widget.widgetimpl.model.YoungModeUtil

/**
 * Callers look this class up through ARouter by this path string, so changing it breaks every
 * lookup that uses the old path.
 */
@Route(path = "/util/messageUtil")
class MessageUtilInvoker : UtilProvider {

    private var mContext: Context? = null

    override fun init(context: Context?) {
        mContext = context
    }

    override fun addUsersDb(bean: UsersBean?) {
        MessageDistributor.getInstance().updateUser(bean)

    }

    /**
     * Despite the name, this only passes the uid to MessageDistributor.updateNotice. It neither
     * queries a map nor returns a result.
     */
    override fun queryMapUsersByUid(uid: String?) {
        MessageDistributor.getInstance().updateNotice(uid)
    }

    override fun gotoPage(context: Context?, scheme: String?) {
        GotoUtils.openUri(context, scheme)
    }

    /**
     * This and putUserMap both go through HiGameKit's getUserMap(), so entries put there are in
     * the map returned here.
     */
    override fun getUserMap(): Map<String?, UsersBean?> {
        return HiGameKit.getInstance().getUserMap()
    }

    /**
     * The listener is stored under the uid in MessageDistributor; a null uid is passed on
     * unchanged.
     */
    override fun setUserQueryMapListener(uid: String?, listener: UserUpdateListener) {
        MessageDistributor.getInstance().putContact(uid, listener)

    }

    override fun putUserMap(uid: String?, bean: UsersBean?) {
        HiGameKit.getInstance().userMap.put(uid, bean)
    }

    override fun setFamilyMapItem(familyId: String?, bean: UsersBean?) {
        HiGameKit.getInstance().familyMap[familyId] = bean
    }

    override fun isOpenYoungMode(): Boolean {
        return YoungModeUtil.isHideRechargeEnter()
    }

    /**
     * This is not an override, so it is reachable only through a MessageUtilInvoker reference, not
     * through UtilProvider.
     */
    fun deleteAllSession(sessionType: String, remoteID: String) {
        MessageUtils.deleteSession(sessionType, remoteID)
    }

    override fun quickSendGift(innerSource: String?,
                               remoteId: String?,
                               giftId: String?,
                               roomId: String?,
                               sceneType: String?,
                               categoryId: Int,
                               num: Int,
                               hostId: String?,
                               activity: FragmentActivity,
                               callBack: CommonCallBack?) {
        // The fragment is created only to call sendGift and is not shown here. The empty strings
        // fill constructor slots this path does not use.
        val mGiftsPanelDialogFragment = GiftPanelDialogFragment.newInstance("",
                "", "", "", innerSource, categoryId, false, hostId, activity)
        // categoryId is passed as an Int above but as a String here, for example 3 becomes "3".
        mGiftsPanelDialogFragment.sendGift(remoteId, "", giftId, roomId, sceneType, categoryId.toString(), num, callBack)

    }

    override fun isCurrentChatInSession(sessionId: String?): Boolean {
        return SessionCacheUtil.isCurrentSession(sessionId)
    }

    override fun addSessionByMessage(message: PhotoMomMessage) {
        SessionCacheUtil.updateSessionForMessage(message)
    }

    /**
     * A new AllMsgData is built on every call, and its time-sorted session list is returned.
     */
    override fun getRecentTalkUidList(): List<Session> {
        val mAllMsgData = AllMsgData()
        return mAllMsgData.sessionSortByTime

    }

    /**
     * The manager is not stored. Its only effect here is attaching the given layout as its
     * viewEnter.
     */
    override fun addQuickReplyManager(activity: FragmentActivity, layout: RelativeLayout) {
        val manager: BaseWidgetManager<VideoCallSender> = PermissionWidgetManager(activity)
        manager.viewEnter = layout
    }

    /**
     * The result is the voice room's seat-locked flag from VChatRoomHandlerInstance.
     */
    override fun isMic(): Boolean {
        return VChatRoomHandlerInstance.getInstance().isSeatLocked
    }

    override fun startReportNewUserLackMoney() {
        AutoPollingInstance.getInstance().scheduleBalanceCheck()
    }

    override fun robotSendMsgStart() {
        AutoPollingInstance.getInstance().sendRobotMessage()
    }


    /**
     * The bean is queued for upload; the result comes back as a ChatPictureEvent.
     */
    override fun addSendPicture(uploadImageBean: UploadImageBean) {
        PictureSendUtils.instance.addImage(uploadImageBean)
    }

    override fun sendInviteFriendEnterFamilyMessage(toId: String, messageContent: String, ext: HashMap<out Any?, out Any?>) {
        MessageUtils.sendGroupCardMessage(toId, messageContent, ext)
    }

    override fun sendAccostMessage(activity: AppCompatActivity,
                                   userProfileId: String?,
                                   mIsMatchMaker: String?,
                                   userName: String?,
                                   remoteSex: String?,
                                   avatar: String?,
                                   apiInnerSource: String?,
                                   innerSourceV2: String?,
                                   isNeedInChat: Boolean,
                                   callBack: RequestCallback?) {
        // All arguments are passed through in the same order, and any result is reported only
        // through callBack.
        MessageUtils.sendAccostGiftWithoutExtra(activity,
                userProfileId,
                mIsMatchMaker,
                userName,
                remoteSex,
                avatar,
                apiInnerSource,
                innerSourceV2,
                isNeedInChat,
                callBack)
    }

}
