package com.pelrotia.matchmaker.hongniang.utils

import android.app.Activity
import com.pelrotia.matchmaker.hongniang.HiGameKit
import com.pelrotia.matchmaker.hongniang.activity.CommonRoomActivity
import com.pelrotia.matchmaker.hongniang.activity.FriendRoomActivity
import com.pelrotia.matchmaker.hongniang.activity.FriendVideoRoomActivity
import com.pelrotia.matchmaker.hongniang.activity.RoomActivity
import com.pelrotia.matchmaker.hongniang.view.dialog.AlertUtil
import com.pelrotia.matchmaker.innergoto.logic.GotoUtils
import com.pelrotia.matchmaker.util.StringUtils
import com.talvetra.mmutil.t.ToastUtil

object RoomNavigator {
    /**
     * All four public aliases refer to this same object, so Java code can reach it as
     * RoomNavigator.holder, instance, navigator or ChatNavigatorHolder as well as INSTANCE.
     */
    @JvmField val holder = this
    @JvmField val instance = this
    @JvmField val navigator = this
    @JvmField val ChatNavigatorHolder = this

    /**
     * roomType picks the screen. clickFrom, outSource and enterMode reach only CommonRoomActivity,
     * while the maker and angelVideo branches pass just the room id, innerSource and slot.
     */
    fun navigateToRoom(activity: Activity,
                       roomType: String?,
                       roomId: String,
                       clickFrom: String? = "",
                       innerSource: String?,
                       slot: String?,
                       enterMode: String? = null,
                       outSource: String?
) {
        // Branches are tested in order and the first match wins. A type matching none shows an
        // update-the-app dialog on HiGameKit's top activity rather than on the passed activity,
        // and no room opens.
        when {
            StringUtils.isEqual("maker", roomType)  -> {
                // 红娘空间房间
                RoomActivity.startRoom(activity, roomId,"", innerSource,slot)
            }

            // A friend room opens the common room screen under the superVoice type, not under
            // friend.
            StringUtils.isEqual("friend", roomType) -> {
                CommonRoomActivity.launch(activity, "superVoice", roomId, clickFrom, innerSource, slot, outSource, enterMode)
            }

            StringUtils.isEqual("angelVideo", roomType) -> {
                // 视频聊天房间
                FriendVideoRoomActivity.launch(activity, roomId, innerSource,slot)
            }

            // Each listed super type is passed through unchanged as the common room's type.
            StringUtils.isEqual("superVoice", roomType)
            || StringUtils.isEqual("superVideo", roomType)
            || StringUtils.isEqual("superAuction", roomType)
            || StringUtils.isEqual("superPaiPai", roomType)
            || StringUtils.isEqual("superAuctionV2", roomType)
            || StringUtils.isEqual("superLove", roomType)
            || StringUtils.isEqual("superCallVideo",roomType) -> {
                // 超级房间类型一网通用
                CommonRoomActivity.launch(activity, roomType,roomId, clickFrom,innerSource,slot,outSource,enterMode)
            }

            else -> {
                // 未知房间类型
                AlertUtil.showNoNegativeDialog(HiGameKit.getTopActivity(), "版本更新", "新房间玩法已上线，\n赶快更新版本加入吧！","我知道了", object : AlertUtil.DialogListener {
                    override fun positiveClick() {
                    }

                    override fun negativeClick() {
                    }
                })
            }
        }
    }

    fun enterRoom(activity: Activity?, roomId: String?, enterMode: String?, innerSource: String? = "", slot: String? = "") {
        // A null activity or a null or empty roomId makes the call do nothing and show no message.
        if (activity == null || roomId.isNullOrEmpty()) return
        openRoom(activity, roomId, enterMode, innerSource, slot)
    }

    fun enterRoom(activity: Activity?, roomId: String?, enterMode: String?, sourceUid: String?, innerSource: String?, slot: String?) {
        if (activity == null || roomId.isNullOrEmpty()) return
        openRoomWithSourceUid(activity, roomId, enterMode, sourceUid, innerSource, slot)
    }

    fun enterRoom(activity: Activity?, roomType: String?, roomId: String?, sourceUid: String?, innerSource: String?, slot: String?, outSource: String?, clickFrom: String?) {
        if (activity == null || roomId.isNullOrEmpty()) return
        // enterMode is passed as null here, so CommonRoomActivity receives no enter mode from this
        // overload.
        navigateToRoom(activity, roomType, roomId, clickFrom, innerSource, slot, null, outSource)
    }

    fun openRoom(activity: Activity, roomId: String, enterMode: String?, innerSource: String? = "", slot: String? = "") {
        if (HiGameKit.getInstance().isInSweet) {
            ToastUtil.show("正在甜蜜约会，无法进入房间哦~")
            return
        }
        val url = "goto://Dating_Room_Protocol?roomId=$roomId&mode=$enterMode&innerSource=$innerSource&slot=$slot"
        GotoUtils.openUri(activity, url )
    }

    fun openRoomWithClickFrom(activity: Activity, roomId: String, enterMode: String?, innerSource: String? = "", slot: String? = "", clickFrom: String = "") {
        if (HiGameKit.getInstance().isInSweet) {
            ToastUtil.show("正在甜蜜约会，无法进入房间哦~")
            return
        }
        // Builds the same URI as openRoom, with clickFrom appended as the last parameter.
        val url = "goto://Dating_Room_Protocol?roomId=$roomId&mode=$enterMode&innerSource=$innerSource&slot=$slot&clickFrom=$clickFrom"
        GotoUtils.openUri(activity, url )
    }

    fun openRoomWithSourceUid(activity: Activity, roomId: String, enterMode: String?, sourceUid: String?, innerSource: String? = "", slot: String? = "") {
        if (HiGameKit.getInstance().isInSweet) {
            ToastUtil.show("正在甜蜜约会，无法进入房间哦~")
            return
        }
        // sourceUid is placed between mode and innerSource; a null sourceUid appears as
        // sourceUid=null.
        val url = "goto://Dating_Room_Protocol?roomId=$roomId&mode=$enterMode&sourceUid=$sourceUid&innerSource=$innerSource&slot=$slot"
        GotoUtils.openUri(activity, url )
    }

    fun isFriendRoomClass(roomClassName: String):Boolean{
        // Matches three room activity classes by fully qualified name; an empty name returns false
        // before any comparison.
        return StringUtils.isNotEmpty(roomClassName)
                && (roomClassName == FriendRoomActivity::class.java.name
                || roomClassName == FriendVideoRoomActivity::class.java.name
                || roomClassName == RoomActivity::class.java.name)
    }

    fun isRoomActivity(roomClassName: String):Boolean{
        // Works like isFriendRoomClass but also accepts CommonRoomActivity, so a common room
        // counts as a room but not as a friend room.
        return StringUtils.isNotEmpty(roomClassName)
                && (roomClassName == FriendRoomActivity::class.java.name
                || roomClassName == FriendVideoRoomActivity::class.java.name
                || roomClassName == RoomActivity::class.java.name
                || roomClassName == CommonRoomActivity::class.java.name)
    }

}
