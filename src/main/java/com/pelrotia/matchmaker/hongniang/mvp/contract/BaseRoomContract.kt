/*
 * Declares the view and presenter contract for a room screen. IFriendRoomView lists the screen's
 * display operations and IRoomPresenter the room actions. Each default method either does nothing
 * or forwards to another member of the same interface, so overriding a forward's target also
 * changes what the default does. Default argument values declared here apply to every
 * implementation, since Kotlin does not let overrides redeclare them. joinRoom is the one
 * presenter method that takes the view as a parameter.
 */
package com.pelrotia.matchmaker.hongniang.mvp.contract

import android.view.View
import com.talvetra.baseroom.RoomManager
import com.talvetra.baseroom.im.model.HnRoom
import com.pelrotia.matchmaker.BasePresenter
import com.pelrotia.matchmaker.Presenter
import com.pelrotia.matchmaker.bean.EmptyRoomBean
import com.pelrotia.matchmaker.bean.GuardListResponse
import com.pelrotia.matchmaker.bean.QueryLightBean
import com.pelrotia.matchmaker.bean.RefreshSeatInfo
import com.pelrotia.matchmaker.bean.RoomResponse
import com.pelrotia.matchmaker.bean.eventbean.RoomMessageEvent

/**
 * 房间页面契约基础类
 * 定义房间相关的基础接口和行为
 */
interface BaseRoomContract {

    /**
     * 房间视图接口
     */
    interface IFriendRoomView : Presenter<IRoomPresenter> {
        /**
         * 显示加载状态
         */
        fun showLoading()

        /**
         * 隐藏加载状态
         */
        fun hideLoading()

        /**
         * 显示@提醒
         */
        fun showAt(userId: String, content: String?)
        
        /**
         * 显示错误信息
         */
        fun showError(message: String)
        
        /**
         * 显示Toast消息
         */
        fun showToast(message: String)
        
        /**
         * 显示房间聊天消息
         */
        fun showRoomMessage(event: RoomMessageEvent)
        
        /**
         * 显示公告
         */
        fun showNotice(notice: String)
        
        /**
         * 更新房间附加信息
         */
        fun updateRoomExtra(extra: MutableMap<String, String>)
        
        /**
         * 显示送礼动画
         */
        fun showGiftAnimation(giftId: String?, toUserId: String)

        /**
         * content may be null, so implementations must handle a call that carries no data.
         */
        fun showEmptyRoom(content: EmptyRoomBean?)
        
        /**
         * 显示新增用户信息
         */
        fun showUserInfo(seatId: String, giftId: String?) {}
        
        /**
         * 刷新房间列表
         */
        fun refreshRoomList()
        
        /**
         * 隐藏键盘
         */
        fun hideKeyboard()
        
        /**
         * 设置灯光数据
         */
        fun setLightData(lightBean: QueryLightBean?, lightView: Boolean = false)
        
        /**
         * 显示房间结束提示
         */
        fun showRoomEnd()
        
        /**
         * 第一次远程视频解码
         */
        fun firstRemoteVideoDecodedOfUid(id: Long)

        /**
         * 显示申请提示
         */
        fun showApplyTip(name: String) 
        
        /**
         * 刷新座位显示
         */
        fun refreshSeats(roomBean: RefreshSeatInfo?)
        
        /**
         * 显示麦位状态
         */
        fun showSeatStatus(position: Int, nick: String?)
        
        /**
         * 显示麦状态
         */
        fun updateMic(seatState: String, open: Boolean)
        
        /**
         * 是否有可用坐席
         */
        fun isSeatAvailable(): Boolean
        
        /**
         * 显示坐席视图
         */
        fun showSeatView(view: View?, position: Int)
        
        /**
         * 设置坐席数量
         */
        fun setSeatCount(roomConfigBean: Int)
        
        /**
         * 互动房初始化坐席
         */
        fun setUpSeat(loading: Boolean, seatState: String? = null)

        /**
         * 守护列表
         */
        fun showGuardList(response: GuardListResponse)

        /**
         * Also reached through onRoomInfoLoaded, which forwards both of its arguments unchanged.
         */
        fun setRoomData(response: RoomResponse, first: Boolean)
        
        /**
         * 对话框消失
         */
        fun dismissDialog()

        /**
         * Forwards to showSeatView, so overriding only showSeatView changes both calls.
         */
        fun showVideoView(view: View?, position: Int) = showSeatView(view, position)

        /**
         * Same forwarding pattern: a call here shows the response through showGuardList.
         */
        fun updateCandidateQueue(response: GuardListResponse) = showGuardList(response)

        /**
         * This and the other empty-bodied defaults below do nothing unless overridden, so calls on
         * an implementation that skips them are silently dropped.
         */
        fun updateSpeakers(speakers: Map<String, String>) {}

        /**
         * An overload of showSeatStatus(Int, String?), picked by argument types; only the Int
         * version must be implemented, and this String one is a no-op by default.
         */
        fun showSeatStatus(seatJson: String, seatId: String) {}

        fun onRefresh() {}

        /**
         * The safe cast turns any argument that is not a QueryLightBean into null, and lightView
         * takes its default false, so showLight("x") becomes setLightData(null, false).
         */
        fun showLight(bean: Any?) = setLightData(bean as? QueryLightBean)

        fun showConfirmInviteDialog(seatId: String, source: String?) {}

        fun showRoomLoading(info: RefreshSeatInfo?) = refreshSeats(info)

        fun onRoomMessage(event: RoomMessageEvent) = showRoomMessage(event)

        /**
         * code is dropped and a null desc becomes an empty string, so a call with code 1 and desc
         * null ends as showToast("").
         */
        fun onApplyUpSeatError(code: Int, desc: String?) = showToast(desc ?: "")

        fun setApplyState(applying: Boolean) {}

        fun onHostChanged(data: String) {}

        fun onRoomInfoLoaded(response: RoomResponse, first: Boolean) = setRoomData(response, first)

        fun onEnterRoomSuccess() {}

        fun setTimeLongView(response: String) {}

        fun closeRoomForSweet()
    }

    /**
     * 房间Presenter接口
     */
    interface IRoomPresenter : BasePresenter {
        /**
         * 释放资源
         */
        fun release()

        /**
         * 清理房间数据
         */
        fun clearRoomData() {}

        /**
         * Forwards to reconnect, so both entry points share one implementation.
         */
        fun refreshRoom() = reconnect()
        
        /**
         * 房间加载完成
         */
        fun onRoomLoaded(seatCount: Int, response: RoomResponse?)
        
        /**
         * 获取房间SDK控制器
         */
        fun getRoomController(): RoomManager?
        
        /**
         * 更新座位
         */
        fun updateSeat(seatId: String, position: Int)

        /**
         * 获取麦位信息
         */
        fun getRoomSeatInfo(roomId: String, seatId: String)
        
        /**
         * 设置麦状态
         */
        fun setMicState(open: Boolean, position: Int, lockedAudioOperate: Boolean)
        
        /**
         * 申请上其他麦位
         */
        fun applyUpOtherSeat(position: Int, nickName: String? = null) = onApplyUpOtherSeat(position, nickName)
        
        /**
         * 申请上麦
         */
        fun applyUpSeat(index: Int, nick: String? = null)

        /**
         * 获取app签名
         */
        fun getAppSign(pos: Int, nickName: String?) {}
        
        /**
         * 是否已加入
         */
        val isJoined: Boolean
        
        /**
         * 启用音频
         */
        fun setAudioEnabled(boolean: Boolean)
        
        fun onSeatApplied(nickName: String) {}
        
        /**
         * 停止
         */
        fun onStop()
        
        fun onSystemMessage(messageText: String) {}
        
        /**
         * Declared separately from the view's showLoading; nothing in this contract links the two.
         */
        fun showLoading()
        
        /**
         * 房间切换
         */
        fun onRoomChanged(roomid: String)
        
        /**
         * 退出房间
         */
        fun leaveRoom(s: String) = exitRoom(s)
        
        /**
         * 重连
         */
        fun reconnect()
        
        /**
         * 房间关闭
         */
        fun onRoomClosed()
        
        /**
         * 房间消息事件处理
         */
        fun onRoomMessage(roomId: String, event: RoomMessageEvent) {}
        
        /**
         * 有人离开
         */
        fun onAudienceLeave(eventBusBean: String)
        
        /**
         * A no-op by default, while onAudienceLeave, with the same parameter type, must be
         * implemented.
         */
        fun onUserLeave(eventBusBean: String) {}
        
        fun cancel()
        
        fun onUserEnter(eventBusBean: String) {}
        
        /**
         * nickName defaults to null, and that default applies to callers of every implementation.
         */
        fun cancelApplyUpSeat(nickName: String? = null)
        
        /**
         * 发送消息
         */
        fun sendMessage(sendContent: String?, string: String, string1: String?) {}
        
        /**
         * 更新房间信息
         */
        fun updateRoomInfo(roomId: String, id: String?, name: String?, capacity: String?, faceImageUrl: String?)
        
        /**
         * 设置房间模型
         */
        fun setRoomModel(gson: HnRoom)
        
        /**
         * 重置状态
         */
        fun reset()
        
        /**
         * 加入房间
         */
        fun startTimer()

        fun start()

        fun rejectInviteUpSeat(type: Int, source: String?)

        fun confirmInviteUpSeat(seatId: String, info: String, source: String?)

        /**
         * Target of leaveRoom's default, which passes its string here as reason.
         */
        fun exitRoom(reason: String)

        fun unmuteRemoteMicrophone(remoteUid: String)

        fun exitRoomForSweet(reason: String)

        fun exitRoomForMatch(reason: String, roomEvent: RoomMessageEvent)

        fun followRoom()

        /**
         * Target of applyUpOtherSeat's default, which passes its position as upWay and its
         * nickName as source.
         */
        fun onApplyUpOtherSeat(upWay: Int, source: String?)

        fun leaveSeat(reason: String)

        fun enterRoom(mode: String)

        /**
         * Takes the view as its first argument, so this is where an implementation receives the
         * view it can call back on.
         */
        fun joinRoom(friendSessionRoomLoadContract: BaseRoomContract.IFriendRoomView, modes: String?, room: String, sourceUidFrom: String?, sourceFrom: String?, outerSourceFrom: String?)
    }
}
