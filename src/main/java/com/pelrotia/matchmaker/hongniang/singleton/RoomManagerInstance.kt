/*
 * Decides how to leave the current voice, video or chat room and open a requested one, and is used
 * through the single shared instance. Each entry starts in closeRoomEnterNewRoom. It first probes
 * the live activity records with isRoomActivityOpen, which also writes the roomId and connected
 * fields from the page it finds. It then picks a branch from those pages or from the session's
 * room type. The branch either confirms with a dialog or tears down the old room, and enterRoom
 * then routes to the right activity. enterRoom waits for an open room page to answer an
 * EnterRoomEvent before routing.
 */
package com.pelrotia.matchmaker.hongniang.singleton

import android.app.ActivityManager
import android.content.Context
import android.content.Intent
import androidx.fragment.app.FragmentActivity
import com.pelrotia.matchmaker.ActivityLifecycleMonitor
import com.pelrotia.matchmaker.GameApplication
import com.pelrotia.matchmaker.bean.eventbean.EnterRoomEvent
import com.pelrotia.matchmaker.hongniang.activity.CommonRoomActivity
import com.pelrotia.matchmaker.hongniang.activity.FriendRoomActivity
import com.pelrotia.matchmaker.hongniang.activity.FriendVideoRoomActivity
import com.pelrotia.matchmaker.hongniang.activity.RoomActivity
import com.pelrotia.matchmaker.hongniang.utils.FriendVideoRoomHelper
import com.pelrotia.matchmaker.hongniang.view.dialog.AlertUtil
import com.pelrotia.matchmaker.hongniang.view.floatview.AudioHelper
import com.pelrotia.matchmaker.util.StatsReporter
import com.pelrotia.matchmaker.util.StringUtils2
import org.greenrobot.eventbus.EventBus

/**
 * 语音,聊天房间状态管理(语音房,聊天房将通过此类管理进入房间)
 */
class RoomManagerInstance {
    /**
     * Id and link state of the room the user is in now, shared by every method here.
     * isRoomActivityOpen writes them as a side effect, closeRoomEnterNewRoom may overwrite them
     * from the session, and enterRoom clears them to "" and false before switching.
     */
    private var roomId: String?
    private var connected: Boolean
    init {
        roomId = null
        connected = false
    }

    val isActive: Boolean
     get() {
         return true
     }

    /**
     * Entry point. The three probes below run before any branch reads roomId or connected, because
     * each probe that finds a live page refreshes those fields from it. Branches are tried in
     * order: friend, friend video, common, then RoomActivity. If none applies, the method returns
     * without launching anything.
     */
    fun closeRoomEnterNewRoom(
        activity: FragmentActivity,
        roomType: String?,
        roomId: String,
        extra1: String? = "",
        extra2: String? = "",
        extra3: String? = ""
    ) {
        val isFriendActivityOpen = isRoomActivityOpen(FriendRoomActivity::class.java)
        val isFriendVideoActivityOpen = isRoomActivityOpen(FriendVideoRoomActivity::class.java)
        val isCommonRoomActivityOpen = isRoomActivityOpen(CommonRoomActivity::class.java)

        // Session room type 1 selects this branch even when no FriendRoomActivity is alive, for
        // example when the room is running without its page.
        if (isFriendActivityOpen || VChatRoomHandlerInstance.RoomSession.getInstance().getRoomType() == 1) {
            // With no page open, the fields would still hold stale or empty values. They are
            // copied from the session here so the same-room and connected checks in
            // handleGeneralRoom see the live room.
            if (VChatRoomHandlerInstance.RoomSession.getInstance().getRoomInfo() != null) {
                if (!isFriendActivityOpen) {
                    this.roomId = VChatRoomHandlerInstance.RoomSession.getInstance().roomId
                    connected = VChatRoomHandlerInstance.RoomSession.getInstance().isConnected()
                }
            }
            // isFriendActivityOpen is passed as keepState. When the page is open, the session is
            // not exited directly, and the page is instead told to leave through the event that
            // enterRoom posts.
            handleGeneralRoom(roomId, extra1, activity, roomType, extra2, extra3, FriendRoomActivity::class.java, isFriendActivityOpen)
            return
        }

        // Session room type 2 routes here, in the same way as type 1 does above.
        if (isFriendVideoActivityOpen || VChatRoomHandlerInstance.RoomSession.getInstance().getRoomType() == 2) {
            if (VChatRoomHandlerInstance.RoomSession.getInstance().getRoomInfo() != null) {
                if (!isFriendVideoActivityOpen) {
                    this.roomId = VChatRoomHandlerInstance.RoomSession.getInstance().roomId
                    connected = VChatRoomHandlerInstance.RoomSession.getInstance().isConnected()
                }
            }
            // extra1 is replaced with an empty string on this path, and routeRoom does not pass
            // extra1 to FriendVideoRoomActivity either.
            handleGeneralRoom(roomId, "", activity, roomType, extra2, extra3, FriendVideoRoomActivity::class.java, isFriendVideoActivityOpen)
            return
        }

        // Any of the session types 3, 4, 5, 6, 7, 8 or 10, or an open CommonRoomActivity, selects
        // the common-room branch.
        if (isCommonRoomActivityOpen
            || VChatRoomHandlerInstance.RoomSession.getInstance().getRoomType() == 4
            || VChatRoomHandlerInstance.RoomSession.getInstance().getRoomType() == 3
            || VChatRoomHandlerInstance.RoomSession.getInstance().getRoomType() == 5
            || VChatRoomHandlerInstance.RoomSession.getInstance().getRoomType() == 8
            || VChatRoomHandlerInstance.RoomSession.getInstance().getRoomType() == 6
            || VChatRoomHandlerInstance.RoomSession.getInstance().getRoomType() == 10
            || VChatRoomHandlerInstance.RoomSession.getInstance().getRoomType() == 7
        ) {
            if (VChatRoomHandlerInstance.RoomSession.getInstance().getRoomInfo() != null) {
                if (!isCommonRoomActivityOpen) {
                    this.roomId = VChatRoomHandlerInstance.RoomSession.getInstance().roomId
                    // Here connected comes from the session's isOnMic rather than isConnected, so
                    // only being on the mic triggers the warning dialog in handleSuperRoom.
                    connected = VChatRoomHandlerInstance.RoomSession.getInstance().isOnMic()
                }
            }
            handleSuperRoom(roomId, extra1, activity, roomType, extra2, extra3, isCommonRoomActivityOpen)
            return
        }

        // Only reached when none of the other branches matched. The probe has just loaded roomId
        // and connected from the RoomActivity page, setting connected from its isCallEnded.
        if (isRoomActivityOpen(RoomActivity::class.java)) {
            // Same id, for example field "A" and request "A": the code enters again without
            // finishing the page or releasing audio.
            if (this.roomId == roomId) {
                enterRoom(activity, roomType, roomId, extra1, extra2, extra3, true)
            } else if (connected && this.roomId != roomId) {
                AlertUtil.showCommonDialog(activity, "解散房间", "进入其他房间后，你的房间将解散,所有人离开房间，确认要解散吗？", "取消", "解散", object : AlertUtil.DialogListener {
                    override fun positiveClick() {

                    }

                    // Finishing the old page and releasing audio before enterRoom keeps the old
                    // room's audio from carrying into the new one.
                    override fun negativeClick() {
                        finishActivities(RoomActivity::class.java)
                        AudioHelper.release(GameApplication.getContext())
                        enterRoom(activity, roomType, roomId, extra1, extra2, extra3, false)
                    }

                })
            } else {
                // Not connected to another room, so the old page is torn down without asking.
                finishActivities(RoomActivity::class.java)
                AudioHelper.release(GameApplication.getContext())
                enterRoom(activity, roomType, roomId, extra1, extra2, extra3, false)
            }
            return
        }
    }

    private fun isTaskRunning(context: Context, clazz: Class<*>): Boolean {
        val intent = Intent(context, clazz)
        val componentName = intent.resolveActivity(context.packageManager)
        if (componentName != null) {
            val activityManager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
            val runningTasks = activityManager.getRunningTasks(10)
            for (taskInfo in runningTasks) {
                if (taskInfo.baseActivity == componentName) {
                    finishActivities(RoomActivity::class.java)
                    return true
                }
            }
        }
        return false
    }

    /**
     * Calls finish on every live, non-finishing record whose class matches, not only the first
     * one. A null or empty record map does nothing.
     */
    fun finishActivities(clazz: Class<*>) {
        val records: Map<String, ActivityLifecycleMonitor.ActivityRecord?>? = ActivityLifecycleMonitor.records
        if (records != null && records.isNotEmpty()) {
            for (record in records.values) {
                //无task时过滤
                if (record?.activity == null) {
                    continue
                }
                //finishing的Activity过滤
                if (record.activity.isFinishing) {
                    continue
                }
                // Classes are compared by canonical name rather than with instanceof, so
                // subclasses of clazz are not finished.
                if (record.activity.javaClass.canonicalName != clazz.canonicalName) {
                    continue
                }
                record.activity.finish()
            }
        }
    }

    /**
     * 1.是否在1v1聊天房间  2.是否在连麦房间
     * */
    fun isInRoom(): Boolean {
        // Each isRoomActivityOpen call here also rewrites roomId and connected when it finds a
        // page. The order of the checks therefore decides which page's values remain.
        return when {
            //先判断1v1
            isRoomActivityOpen(FriendRoomActivity::class.java) -> true
            //连麦房间
            isRoomActivityOpen(RoomActivity::class.java) -> true
            //天使团聊天房间
            isRoomActivityOpen(FriendVideoRoomActivity::class.java) -> true
            //房间连接
            else -> VChatRoomHandlerInstance.RoomSession.getInstance().getRoomInfo() != null || isRoomActivityOpen(CommonRoomActivity::class.java)
        }
    }

    /**
     * Dialog callback for handleSuperRoom. It holds every argument needed to finish the switch
     * later. Only negativeClick acts, and positiveClick leaves the current room untouched.
     */
    private class SuperRoomListener constructor(
        private val keepState: Boolean,
        private val manager: RoomManagerInstance,
        private val activity: FragmentActivity,
        private val type: String?,
        private val roomId: String,
        private val extra1: String?,
        private val extra2: String?,
        private val extra3: String?
    ) : AlertUtil.DialogListener {
        override fun positiveClick() {
        }
        /**
         * Repeats the non-dialog tail of handleSuperRoom. The session is exited only when no room
         * page is open to handle the exit itself.
         */
        override fun negativeClick() {
            if (VChatRoomHandlerInstance.RoomSession.getInstance().getRoomInfo() != null) {
                if (!keepState) {
                    VChatRoomHandlerInstance.RoomSession.getInstance().exitRoom("3")
                }
            }
            AudioHelper.release(GameApplication.getContext())
            manager.enterRoom(activity, type, roomId, extra1, extra2, extra3, false)
        }
    }

    /**
     * Order of checks: same room enters directly, then a connected different room asks first, and
     * otherwise any session is exited and audio is released before entering.
     */
    private fun handleSuperRoom(roomId: String, extra1: String? = "", activity: FragmentActivity, type: String?, extra2: String?, extra3: String?, keepState: Boolean) {
        // 进入的房间是当前所在房间
        if (roomId == this.roomId) {
            enterRoom(activity, type, roomId, extra1, extra2, extra3, false)
            return
        }

        //在连线中
        if (connected && this.roomId != roomId) {
            AlertUtil.showCommonDialog(activity, "温馨提示", "你当前还在连线，不可进入其他房间", "取消", "进入该房间", SuperRoomListener(keepState, this, activity, type, roomId, extra1, extra2, extra3))
            return
        }
        // The session is exited only if it still holds room info and keepState is false. The
        // exitRoom argument is passed through unchanged.
        if (VChatRoomHandlerInstance.RoomSession.getInstance().getRoomInfo() != null) {
            if (!keepState) {
                VChatRoomHandlerInstance.RoomSession.getInstance().exitRoom("3")
            }
        }
        AudioHelper.release(GameApplication.getContext())
        enterRoom(activity, type, roomId, extra1, extra2, extra3, false)
    }

    /**
     * Same flow as handleSuperRoom but with the disband wording. The targetClass parameter is not
     * read in the body, because routing is decided later in routeRoom from type.
     */
    private fun handleGeneralRoom(roomId: String, extra1: String?, activity: FragmentActivity, type: String?, extra2: String?, extra3: String?, targetClass: Class<*>, keepState: Boolean) {
        // Compares the requested id with the field, which the caller's probe or session copy has
        // just refreshed.
        if (roomId == this.roomId) {
            enterRoom(activity, type, roomId, extra1, extra2, extra3, false)
            return
        }

        //在连线中
        if (connected && this.roomId != roomId) {
            // GeneralRoomListener carries the arguments, so the switch can finish after the user
            // answers.
            AlertUtil.showCommonDialog(activity, "解散房间", "进入其他房间后，你的房间将解散,所有人离开房间，确认要解散吗？", "取消", "解散", GeneralRoomListener(keepState, this, activity, type, roomId, extra1, extra2, extra3))
            return
        }
        // When keepState is true, the room page is alive and is left to handle its own exit on
        // EnterRoomEvent.
        if (VChatRoomHandlerInstance.RoomSession.getInstance().getRoomInfo() != null) {
            if (!keepState) {
                VChatRoomHandlerInstance.RoomSession.getInstance().exitRoom("3")
            }
        }
        AudioHelper.release(GameApplication.getContext())
        enterRoom(activity, type, roomId, extra1, extra2, extra3, false)
    }

    /**
     * Dialog callback for handleGeneralRoom, with the same behaviour as SuperRoomListener.
     */
    private class GeneralRoomListener constructor(private val keepState: Boolean,
                                                  private val manager: RoomManagerInstance,
                                                  private val activity: FragmentActivity,
                                                  private val type: String?,
                                                  private val roomId: String,
                                                  private val extra1: String?,
                                                  private val extra2: String?,
                                                  private val extra3: String?) : AlertUtil.DialogListener {
        override fun positiveClick() {
        }

        override fun negativeClick() {
            if (VChatRoomHandlerInstance.RoomSession.getInstance().getRoomInfo() != null) {
                if (!keepState) {
                    VChatRoomHandlerInstance.RoomSession.getInstance().exitRoom("3")
                }
            }
            AudioHelper.release(GameApplication.getContext())
            manager.enterRoom(activity, type, roomId, extra1, extra2, extra3, false)
        }
    }

    /**
     * 已有房间页面时先通知其退出，收到回调后再跳转新房间
     * */
    private fun enterRoom(activity: FragmentActivity, roomType: String?, roomId: String, extra1: String?, extra2: String?, extra3: String?, keepState: Boolean = false) {
        // The fields are reset first, so a later call does not match the old id or treat the user
        // as still connected. They are rewritten by the next probe.
        this.connected = false
        this.roomId = ""
        val isFriendActivityOpen = isRoomActivityOpen(FriendRoomActivity::class.java)
        val isFriendVideoActivityOpen = isRoomActivityOpen(FriendVideoRoomActivity::class.java)
        val isCommonRoomActivityOpen = isRoomActivityOpen(CommonRoomActivity::class.java)
        // RoomActivity is not in this check. Its page has already been finished by the callers, so
        // that case routes at once.
        if (isFriendVideoActivityOpen || isFriendActivityOpen || isCommonRoomActivityOpen) {
            // The listener is one-shot and clears itself after routing, so a later helper callback
            // cannot launch the room twice. The event string is ignored.
            FriendVideoRoomHelper.getInstance().setListener { event: String? ->
                routeRoom(roomType, activity, roomId, extra1, extra2, extra3)
                FriendVideoRoomHelper.getInstance().setListener(null)
            }
            StatsReporter.logEvent("finish_test", "handle RoomEvent")
            // The open room page is expected to receive this event and signal the helper. Routing
            // happens only through the listener, so nothing is launched if no signal arrives.
            EventBus.getDefault().post(EnterRoomEvent(roomId))
            return
        }
        routeRoom(roomType, activity, roomId, extra1, extra2, extra3)
    }

    /**
     * 根据直播类型跳转直播间
     */
    private fun routeRoom(roomType: String?, activity: FragmentActivity?, roomId: String, extra1: String?, extra2: String?, extra3: String?) {
        // Only exact type strings launch a page. Any other value, including null, falls through
        // and nothing opens.
        when {
            StringUtils2.isEqual("friend", roomType) -> {
                FriendRoomActivity.launcher.launch(activity, roomId, extra1, extra2, extra3)
            }
            StringUtils2.isEqual("angelVideo", roomType) -> {
                // No extra1 is forwarded for this type.
                FriendVideoRoomActivity.launcher.launch(activity, roomId, extra2, extra3)
            }
            StringUtils2.isEqual("superVoice", roomType) -> {
                CommonRoomActivity.launcher.launch(activity, roomType, roomId, extra1, extra2, extra3)
            }
            StringUtils2.isEqual("superLove", roomType) -> {
                CommonRoomActivity.launcher.launch(activity, roomType, roomId, extra1, extra2, extra3)
            }
            StringUtils2.isEqual("superVideo", roomType) -> {
                CommonRoomActivity.launcher.launch(activity, roomType, roomId, extra1, extra2, extra3)
            }
            StringUtils2.isEqual("superPaiPai", roomType) -> {
                CommonRoomActivity.launcher.launch(activity, roomType, roomId, extra1, extra2, extra3)
            }
            StringUtils2.isEqual("superAuction", roomType) -> {
                CommonRoomActivity.launcher.launch(activity, roomType, roomId, extra1, extra2, extra3)
            }
            StringUtils2.isEqual("superAuctionV2", roomType) -> {
                CommonRoomActivity.launcher.launch(activity, roomType, roomId, extra1, extra2, extra3)
            }
            StringUtils2.isEqual("superCallVideo", roomType) -> {
                CommonRoomActivity.launcher.launch(activity, roomType, roomId, extra1, extra2, extra3)
            }
            StringUtils2.isEqual("maker", roomType) -> {
                // For "maker", an empty string is passed in place of extra1.
                RoomActivity.startRoom(activity, roomId, "", extra2, extra3)
            }
        }
    }

    /**
     * Returns true for the first live, non-finishing record whose class matches. As a side effect,
     * it loads roomId and connected from that page.
     */
    private fun isRoomActivityOpen(targetClass: Class<*>): Boolean {
        var activityOpen = false
        val records: Map<String, ActivityLifecycleMonitor.ActivityRecord?>? = ActivityLifecycleMonitor.records
        if (records != null && records.isNotEmpty()) {
            for (record in records.values) {
                //无task时过滤
                if (record?.activity == null) {
                    continue
                }
                //finishing的Activity过滤
                if (record.activity.isFinishing) {
                    continue
                }
                if (record.activity.javaClass.canonicalName != targetClass.canonicalName) {
                    continue
                }
                // Each supported page exposes its id and link state differently.
                // CommonRoomActivity always reports connected as false here.
                when (targetClass) {
                    FriendRoomActivity::class.java -> {
                        roomId = (record.activity as FriendRoomActivity).getRoomId()
                        connected = record.activity.isConnected()
                    }
                    FriendVideoRoomActivity::class.java -> {
                        roomId = (record.activity as FriendVideoRoomActivity).getRoomId()
                        connected = record.activity.isConnected()
                    }
                    RoomActivity::class.java -> {
                        roomId = (record.activity as RoomActivity).getRoomId()
                        // For RoomActivity, connected takes the value of isCallEnded.
                        connected = record.activity.isCallEnded()
                    }
                    CommonRoomActivity::class.java -> {
                        roomId = (record.activity as CommonRoomActivity).roomId
                        connected = false
                    }
                    else -> {
                        // An unsupported class is skipped, so the method reports false for it even
                        // when that page is open.
                        continue
                    }
                }
                activityOpen = true
                // Stops at the first match, so with two pages of the same class the first record
                // in map order supplies the fields.
                return activityOpen
            }
        }
        return activityOpen
    }

    /**
     * Kotlin initialises the object on first access, which yields one instance created lazily.
     */
    private object SingletonHolder {
        val instance = RoomManagerInstance()
    }
    companion object {
        /**
         * Every caller shares this instance, and with it the roomId and connected fields.
         */
        val instance: RoomManagerInstance = SingletonHolder.instance
    }
}
