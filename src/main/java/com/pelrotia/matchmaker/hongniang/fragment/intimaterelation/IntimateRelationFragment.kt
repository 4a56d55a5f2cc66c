/*
 * Shows a list of chat sessions for the users returned by the intimacy list request, with
 * user-pinned sessions kept at the top, and reloads that list five minutes after each successful
 * response while the tab stays visible. onLoad reads the pinned ids from stored preferences,
 * requests the list and registers for session changes. structureSession turns each returned entry
 * into a Session, orders the pinned ones first, and then refreshIntimacy asks three managers for
 * intimacy, user info and online time of the rows on screen. A row is redrawn only after all three
 * answers for it have arrived, which a per-refresh counter map tracks. Session-change callbacks
 * are posted to the main thread before they touch the adapter, and topList mirrors the stored
 * slash-joined pin string, which is rewritten after every pin toggle.
 */
package com.pelrotia.matchmaker.hongniang.fragment.intimaterelation

import android.annotation.SuppressLint
import android.os.Handler
import android.os.Message
import android.view.View
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.cosmos.mdlog.MDLog
import com.talvetra.framework.base.BaseTabOptionFragment
import com.talvetra.mmutil.task.MainThreadExecutor
import com.pelrotia.matchmaker.R
import com.pelrotia.matchmaker.bean.IntimacyAndOnlineBean
import com.pelrotia.matchmaker.bean.IntimacyBean
import com.pelrotia.matchmaker.bean.IntimacyListBean
import com.pelrotia.matchmaker.bean.OnlineTimeBean
import com.pelrotia.matchmaker.hongniang.HiGameKit
import com.pelrotia.matchmaker.hongniang.activity.PersonProfilerActivity
import com.pelrotia.matchmaker.hongniang.activity.chat.ChatActivity
import com.pelrotia.matchmaker.hongniang.db.distribute.DistributeDAO
import com.pelrotia.matchmaker.hongniang.im.beans.Session
import com.pelrotia.matchmaker.hongniang.im.beans.UsersBean
import com.pelrotia.matchmaker.hongniang.utils.IntimacyManager
import com.pelrotia.matchmaker.hongniang.utils.OnlineTimeManager
import com.pelrotia.matchmaker.hongniang.utils.RoomNavigator
import com.pelrotia.matchmaker.hongniang.utils.UserCellInfoManager
import com.pelrotia.matchmaker.hongniang.view.dialog.MBottomAlertListDialog
import com.pelrotia.matchmaker.net.ApiHelper
import com.pelrotia.matchmaker.net.response.ResponseTransformer
import com.pelrotia.matchmaker.net.schedulers.TheadHelper
import com.pelrotia.matchmaker.util.AvatarSignHelper
import com.pelrotia.matchmaker.util.ListUtils
import com.pelrotia.matchmaker.util.LogHelper
import com.pelrotia.matchmaker.util.StatisticsUtil
import com.pelrotia.matchmaker.util.StringUtil
import com.pelrotia.matchmaker.util.TimeFormatUtils
import com.pelrotia.matchmaker.view.LoadingHelper
import io.reactivex.functions.Consumer
import java.lang.ref.WeakReference
import java.util.ArrayList
import java.util.HashMap

/**
 * Receives row clicks from IntimateRelationAdapter and session add, update and unread-count events
 * from DistributeDAO.
 */
class IntimateRelationFragment : BaseTabOptionFragment(), IntimateRelationAdapter.OnItemClickListener,
    DistributeDAO.SessionOperateListener {
    /**
     * Set after every list response, whether it succeeded or failed; onFragmentResume uses it to
     * choose between reloading now and scheduling only the remaining time.
     */
    private var lastRefreshTime: Long = 0
    private lateinit var recyclerView : RecyclerView
    private lateinit var emptyView : LinearLayout
    private var adapter: IntimateRelationAdapter? = null
    private var layoutManager: LinearLayoutManager? = null
    /**
     * Stays true until the first onFragmentResume, which then skips its reload because onLoad has
     * already requested the list.
     */
    private var isFirst = true
    /**
     * 5 * 60 * 1000 = 300000 ms, the delay before timer message 0 reloads the list.
     */
    private val delayRefreshTime: Long = 5 * 60 * 1000L
    /**
     * Pinned user ids in the order they were pinned; an id's index here picks its slot in
     * structureSession, and the list is joined with "/" for storage.
     */
    private val topList = ArrayList<String>()
    /**
     * Built with the no-argument Handler constructor, so it runs on the looper of the thread that
     * creates the fragment; message 0 triggers a reload.
     */
    private val handler: Handler = TimerHandler()

    companion object {
        private const val TAG = "IntimateRelationFragment"
    }

    override fun initViews(view: View?) {


        // With a null view, the lateinit views and the adapter stay unassigned.
        if (view == null) return

        emptyView = view.findViewById<LinearLayout>(com.pelrotia.xinpei.R.id.ll_empty)
        recyclerView = view.findViewById<RecyclerView>(com.pelrotia.xinpei.R.id.recyclerview)


        layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        recyclerView.layoutManager = layoutManager
        // The adapter starts with an empty list; structureSession later replaces its sessionList
        // wholesale.
        adapter = IntimateRelationAdapter(ArrayList<Session>(), context)
        recyclerView.adapter = adapter
        adapter?.setOnItemClickListener(this)
        // Each time scrolling comes to rest, this listener fetches details for the rows that are
        // now visible.
        recyclerView.setOnScrollListener(ScrollListener())
    }

    //获取页面layout,以便于实现加载不同的布局
    override fun getLayout(): Int = R.layout.layout_fragment_intimate_relation

    /**
     * @param isExist 是否已经存在了
     * @param session   会话
     */
    override fun onAddOrUpdateSession(isExist: Boolean, session: Session?) {
        // Null sessions are dropped. The update is posted to the main thread because it changes
        // adapter rows and notifies the RecyclerView.
        if (session == null) {
            return
        }
        MDLog.i(TAG, "onAddOrUpdateSession:$isExist$session")
        MainThreadExecutor.post {
            applySessionUpdate(isExist, session)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Registration happens in onLoad and again on every resume; this removal is the only place
        // that unregisters.
        DistributeDAO.getInstance().removeListener(this)
    }

    @SuppressLint("CheckResult")
    override fun onLoad() {
        //获取置顶的
        loadTopList()
        // loadTopList reads storage synchronously, so topList is filled before the asynchronous
        // response reaches structureSession.
        loadIntimacyList(true)
        DistributeDAO.getInstance().addListener(this)
    }

    private fun loadTopList() {

        // The key combines the current user's id with "_intimate_top", so each account keeps its
        // own pin list, stored as ids joined by "/".
        val allUserListStr: String = LogHelper.getString(
            context,
            HiGameKit.getInstance().currentUserHiID + "_intimate_top", ""
        )
        // An empty stored string leaves topList as it is.
        if (StringUtil.isEmpty(allUserListStr)) return

        // A stored value of "a/b" gives the ids "a" and "b", in pin order.
        val array = allUserListStr.split("/")
        for (sessionId: String in array) {
            topList.add(sessionId)
        }

    }
    override fun updateSessionDraft(sessionid: String?, draft: String?) {}

    /**
     * Posted to the main thread for the same reason as onAddOrUpdateSession.
     */
    override fun updateSessionUnreadNum(sessionId: String?, unreadCount: Int) {
        MDLog.i(TAG, "updateSessionUnreadNum:$sessionId$unreadCount")
        MainThreadExecutor.post {
            applyUnreadNum(
                sessionId,
                unreadCount
            )
        }
    }

    override fun updateAllSessionUnreadNum(num: Int) {}

    fun clearUnreadCounts() {
        notifyAdapter()
    }

    /**
     * Sets the unread count of every non-null row to 0 and redraws each row with the payload "-1".
     */
    fun notifyAdapter() {
        val sessionAdapter = adapter ?: return
        val list: List<Session> = sessionAdapter.sessionList
        if (ListUtils.isEmpty(list)) return
        for (i in 0 until list.size) {
            val session: Session = list[i] ?: continue
            session.unreadCount = 0
            sessionAdapter.notifyItemChanged(i, "-1")
        }
    }

    @SuppressLint("CheckResult")
    private fun loadIntimacyList(refreshOnly: Boolean) {
        // Cancels any pending timer reload so only one is queued; a new one is queued after the
        // response arrives.
        handler.removeMessages(0)
        LoadingHelper.show(context)
        ApiHelper.getApiService().getIntimacyList("x")
            .compose(TheadHelper.applySchedulers())
            .compose(ResponseTransformer.handleResult<IntimacyListBean>()).subscribe(
                Consumer { bean: IntimacyListBean? ->
                    LoadingHelper.dismiss()
                    // Stamped on the success path as well as the failure path.
                    lastRefreshTime = System.currentTimeMillis()
                    // A null bean or an empty infos list shows the empty view, but the next timed
                    // reload is still scheduled.
                    if (bean == null || !ListUtils.isNotEmpty(
                            bean.infos)) {
                        //显示空白页
                        emptyView.visibility = View.VISIBLE
                        recyclerView.visibility = View.GONE
                        handler.sendEmptyMessageDelayed(0, delayRefreshTime)
                        return@Consumer
                    }
                    // refreshOnly is passed through as the from flag: true delays the detail fetch
                    // by 400 ms, false starts it at once.
                    structureSession(bean.infos, refreshOnly)
                    recyclerView.visibility = View.VISIBLE
                    emptyView.visibility = View.GONE
                    handler.sendEmptyMessageDelayed(0, delayRefreshTime)
                },
                Consumer { _: Throwable? ->
                    LoadingHelper.dismiss()
                    // The failure path schedules no timer message, so the next reload comes from
                    // onFragmentResume or from unpinning a session.
                    lastRefreshTime = System.currentTimeMillis()
                    emptyView.visibility = View.VISIBLE
                    recyclerView.visibility = View.GONE
                })
    }

    private fun applyUnreadNum(
        sessionId: String?,
        unreadCount: Int
    ) {
        val sessionAdapter = adapter ?: return
        // A new Session built from the id is used only as the lookup key for indexOfSession; a
        // negative result means the session is not shown.
        val index = sessionAdapter.indexOfSession(Session(sessionId))
        if (index < 0) return
        if (index >= sessionAdapter.sessionList.size) return
        val session: Session = sessionAdapter.sessionList[index] ?: return
        if (unreadCount > session.unreadCount) {
            session.unreadCount = unreadCount
            sessionAdapter.notifyItemChanged(index, "-1")
        } else {
            session.unreadCount = unreadCount
            sessionAdapter.notifyItemChanged(index, "-1")
        }
    }

    /**
     * When isExist is true, the adapter adds or updates the session itself. When it is false, only
     * a row that is already listed is patched, and an unknown session is ignored.
     */
    private fun applySessionUpdate(
        isExist: Boolean,
        session: Session
    ) {
        val sessionAdapter = adapter ?: return
        if (isExist) {
            sessionAdapter.addOrUpdateSession(session)
        } else {
            val index = sessionAdapter.indexOfSession(session)
            if (index == -1) {
                return
            }
            // Copies only the message fields onto the adapter's own Session object, so the
            // intimacy and user details already merged into that row are kept.
            val sessionOld: Session = sessionAdapter.sessionList[index] ?: return
            sessionOld.content = session.content
            sessionOld.msgid = session.msgid
            sessionOld.msgIsRead = session.msgIsRead
            sessionOld.unreadCount = session.unreadCount
            sessionAdapter.notifyItemChanged(index, "-1")
        }
    }

    /**
     * Logs the click event first, then bounds-checks the position against the adapter list before
     * using it.
     */
    override fun onItemClick(position: Int) {

        StatisticsUtil.onEvent("c_message_close_list")
        val sessionAdapter = adapter ?: return
        val list: List<Session>? = sessionAdapter.sessionList
        if (position < 0) return
        if (list == null) return
        if (list.size <= position) return
        val session: Session = list[position] ?: return
        // A session with no message content opens the user's profile; otherwise the chat screen
        // opens with the session's name and avatar.
        if (StringUtil.isEmpty(session.content)) {
            PersonProfilerActivity.startWithSource(context, session.fromid, 10, "p_message")
        } else {
            val activity = activity
            ChatActivity.launchChatWithSource(
                activity,
                session.fromid,
                session.name,
                session.avatar,
                "msg",
                "chatTab",
                "p_message"
            )
        }
    }

    override fun onItemLongClick(position: Int) {
        adapter ?: return

        val sessions = adapter!!.sessionList
        if (ListUtils.isEmpty(sessions)) return


        // Reads the stored pin string fresh from storage rather than from topList, and passes that
        // same string on to toggleTopSession.
        val topSessions = LogHelper.getString(context, HiGameKit.getInstance().currentUserHiID + "_intimate_top", "")

        // The dialog's first option reads "置顶" (pin) unless the tapped session's fromid is already
        // in the stored list, in which case it reads "取消置顶" (unpin).
        var istop = "置顶"
        val isTop = StringUtil.isNotEmpty(topSessions)
        if (isTop){
            val session = adapter?.sessionList?.get(position)!!
            val sid = session.fromid
            if (topSessions.split("/").contains(sid)){
                istop = "取消置顶"
            }

        }
        // Option 0 is the pin or unpin label and option 1 is cancel; toggleTopSession acts only on
        // 0.
        val dialog: MBottomAlertListDialog = MBottomAlertListDialog(context, arrayOf(istop, "取消"))
        dialog.setTitle("")
        showDialog(dialog)
        dialog.setOnItemSelectedListener { which: Int ->
            toggleTopSession(
                position,
                topSessions,
                which
            )
        }
    }

    /**
     * Decides between pinning and unpinning by checking the stored string captured when the dialog
     * opened, not the current topList.
     */
    private fun toggleTopSession(
        position: Int,
        topSessions: String,
        which: Int
    ) {
        when (which) {
            0 -> {
                //进入置顶
                val session = adapter?.sessionList?.get(position)
                if (session != null) {
                    val sessionId = session.fromid
                    // Unpinning removes the id from topList, clears the intimacy cache and reloads
                    // the list, so structureSession rebuilds the order from the new pins.
                    if (topSessions.split("/").contains(sessionId)) {
                        //取消置顶操作
                        topList.remove(sessionId)
                        IntimacyManager.getInstance().clearCache()
                        loadIntimacyList(false)

                    } else {
                        // Pinning moves the session to index 0 in place and animates the move,
                        // with no reload; appending its id to topList makes structureSession put
                        // it first on the next load as well.
                        adapter?.sessionList?.remove(session)
                        adapter?.sessionList?.add(0,session)
                        adapter?.notifyItemMoved(position, 0)
                        topList.add(sessionId)
                    }

                    // Runs after either branch so storage always matches topList.
                    saveTopList2SP()
                }



            }
            1 -> {
                //取消
            }
        }
    }


    /**
     * Joins topList with "/", for example ["a", "b"] becomes "a/b", the format loadTopList splits;
     * an empty topList stores "".
     */
    private fun saveTopList2SP() {

        //将置顶的存入sp

        if (topList.size == 0) {
            LogHelper.putString(context, HiGameKit.getInstance().currentUserHiID + "_intimate_top", "")
            return
        }

        val saveStr = StringBuilder("")

        var index = 0

        for (sessionId: String? in topList) {

            if (index == 0) {
                saveStr.append(sessionId)
            } else {
                saveStr.append("/")
                saveStr.append(sessionId)
            }
            index++
        }
        LogHelper.putString(context, HiGameKit.getInstance().currentUserHiID + "_intimate_top", saveStr.toString())

    }

    /**
     * Builds the adapter list from the response. Pinned users go first in reverse pin order and
     * the rest follow in response order.
     */
    private fun structureSession(list: List<IntimacyBean>, from: Boolean) {

        val newList: MutableList<Session> = ArrayList<Session>()

        // Counts pinned ids not yet matched; once it reaches 0, the remaining entries skip the
        // topList lookup.
        var topNum = topList.size

        // One slot per pinned id; slots for pinned users missing from the response stay null and
        // are skipped later.
        val topForwardSessions: Array<Session?> = arrayOfNulls(topList.size)


        for (intimacyBean: IntimacyBean in list) {

            // Reuses the session the kit already holds for "msg_" + uid so that its message fields
            // carry over, and builds a new one only when none exists.
            val sessionId = "msg_" + intimacyBean.uid

            var session: Session? = HiGameKit.getInstance().getSession(sessionId)
            if (session == null) {
                //构造一个
                session = Session(sessionId)

            }

            session.fromid = intimacyBean.uid
            val sessionIdStr = intimacyBean.uid
            session.intimacyLvUrl = intimacyBean.intimacyLvUrl

            if (topNum > 0) {

                //置顶的数量大于0，需要比较接口返回的数据是否在置顶的数据里面

                if (topList.contains(sessionIdStr)) {
                    val index: Int = topList.indexOf(intimacyBean.uid)
                    //置顶的按置顶顺序保存在topForwardSessions中
                    topForwardSessions[index] = session

                    topNum--
                } else {
                    //正常添加一个session
                    newList.add(session)
                }
            } else {
                //正常添加一个session
                newList.add(session)
            }
        }

        // Inserting each pinned session at index 0 reverses the pin order. For example, with
        // topList ["a", "b"] the slots hold [A, B]; adding A and then B at 0 gives [B, A,
        // ...others], so the most recently pinned user comes first.
        if (topForwardSessions.isNotEmpty()) {
            val iterator = topForwardSessions.iterator()
            while (iterator.hasNext()) {
                val item = iterator.next()
                if (item != null) {
                    newList.add(0,item)
                }
            }
        }

        if (adapter != null) {

            // Replaces the whole list; the detail fetch that follows redraws visible rows as their
            // data arrives.
            adapter!!.sessionList = newList
            if (from) {
                val handler = Handler()
                // This local Handler is separate from the timer handler, so the
                // removeCallbacksAndMessages call in onFragmentPause does not cancel this delayed
                // fetch.
                handler.postDelayed({ this.refreshIntimacy() }, 400)
            } else {
                refreshIntimacy()
            }
        }
    }

    /**
     * Fetches details only for the rows between the first and last visible positions, which keeps
     * requests limited to what is on screen.
     */
    private fun refreshIntimacy() {
        val layoutManager = layoutManager ?: return
        val adapter = adapter ?: return
        val firstPosition = layoutManager.findFirstVisibleItemPosition()
        val lastPosition = layoutManager.findLastVisibleItemPosition()
        val sessionIds = adapter.getSessionIds(firstPosition, lastPosition)
        val count = sessionIds.size
        // 亲密度、用户信息、在线时长三项都回来后才刷新该条目
        val needRefreshIds = HashMap<String, Int>(count)
        for (i in sessionIds.indices) {
            val sessionId = sessionIds[i]
            needRefreshIds[sessionId] = 0
            //亲密度
            IntimacyManager.getInstance().addListener(
                sessionId,
                object : IntimacyManager.IntimacyListener {
                    // The fields are merged into the row even when its key is already gone; only
                    // the redraw depends on the counter.
                    override fun onSuccess(bean: IntimacyAndOnlineBean) {
                        val adapter = this@IntimateRelationFragment.adapter ?:return
                        val index = adapter.indexOfSession(Session(bean.sessionId))
                        if (index == -1) {
                            return
                        }
                        if (index >= adapter.sessionList.size) return
                        val session: Session = adapter.sessionList[index]
                        session.intimacyIcon = bean.intimacyIcon
                        session.roomMode = bean.roomMode
                        session.roomId = bean.roomid
                        session.iconBorder = bean.iconBorder
                        session.iconUrl = bean.iconUrl
                        session.remark = bean.remark
                        session.medals = bean.medals
                        session.contactReward = bean.contactReward
                        session.newUserGuideEndTime = bean.newUserGuideEndTime
                        session.newUserGuideBackImg = bean.newUserGuideBackImg
                        // A missing key means this row was already redrawn by this refresh or is
                        // not part of it.
                        if (!needRefreshIds.containsKey(bean.sessionId)) {
                            return
                        }
                        val finishCount = needRefreshIds[bean.sessionId]!! + 1
                        if (finishCount == 3) {
                            adapter.notifyItemChanged(index, "-1")
                            needRefreshIds.remove(bean.sessionId)
                        } else {
                            needRefreshIds[bean.sessionId] = finishCount
                        }
                    }

                    // A failed call leaves the counter below 3, so that row gets no redraw from
                    // this pass, though data from the other two calls is still stored.
                    override fun onError() {}
                })
            //用户信息
            val uniKey = i.toString()+"_$sessionId"

             // The callback keeps only weak references to the adapter and the counter map, and
             // uses the same threshold of 3 as the other two listeners.
             UserCellInfoManager.getInstance().addCache(uniKey, UserInfoCallback(
                adapter,
                sessionId,
                needRefreshIds,
                3
            ))
            //在线时长
            OnlineTimeManager.getInstance().addListener(
                sessionId,
                object : OnlineTimeManager.OnlineTimeListener {
                    // Online time sets only onlineTime, then counts toward the same threshold.
                    override fun onSuccess(bean: OnlineTimeBean) {
                        val adapter = this@IntimateRelationFragment.adapter?:return
                        val index = adapter.indexOfSession(Session(bean.sessionId))
                        if (index == -1) {
                            return
                        }
                        if (index >= adapter.sessionList.size) return
                        val session: Session = adapter.sessionList[index]
                        session.onlineTime = bean.onlineTime
                        if (!needRefreshIds.containsKey(bean.sessionId)) {
                            return
                        }
                        val finishCount = needRefreshIds[bean.sessionId]!! + 1
                        if (finishCount == 3) {
                            adapter.notifyItemChanged(index, "-1")
                            needRefreshIds.remove(bean.sessionId)
                        } else {
                            needRefreshIds[bean.sessionId] = finishCount
                        }
                    }

                    override fun onError() {}
                })
        }
    }

    /**
     * Opens the user's room when the room is signed and a room mode is present; otherwise it opens
     * the user's profile.
     */
    override fun onAvatarClick(uid: String?, roomId: String?, roomMode : String?) {
        if(AvatarSignHelper.isSigned(roomId) && StringUtil.isNotEmpty(roomMode)){
            StatisticsUtil.onClickEvent("c_chat_room", roomId, roomMode)

            val activity = activity
            if(activity != null){
                RoomNavigator.openRoom(activity,roomId!!,roomMode,"p_chat","")
            }
        }else{
            PersonProfilerActivity.startWithSource(context, uid, 10, "p_message")
        }

    }

    override fun onFragmentPause() {
        super.onFragmentPause()
        MDLog.i("frg:", "onFragmentPause")

        // Removes every pending timer message while paused; onFragmentResume schedules the next
        // one.
        handler.removeCallbacksAndMessages(null)
    }

    /**
     * Message 0 reloads the list without the 400 ms delay; any other message code is ignored.
     */
    private inner class TimerHandler : Handler() {
        override fun handleMessage(msg: Message) {
            when (msg.what) {
                0 -> loadIntimacyList(false)
                else -> {
                }
            }
        }
    }

    private inner class ScrollListener : RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            super.onScrollStateChanged(recyclerView, newState)
            if (recyclerView.layoutManager !is LinearLayoutManager) {
                return
            }
            when (newState) {
                // Scroll-state idle means the visible range is settled, so details are fetched for
                // the rows now on screen.
                RecyclerView.SCROLL_STATE_IDLE -> refreshIntimacy()

                RecyclerView.SCROLL_STATE_DRAGGING -> {
                }

                RecyclerView.SCROLL_STATE_SETTLING -> {
                }
                else -> throw IllegalStateException("Unexpected value: $newState")
            }
        }

        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)
        }
    }

    override fun onFragmentResume() {
        super.onFragmentResume()
        MDLog.i("frg:", "onFragmentResume")
        //首次显示时onLoad已加载过
        if (isFirst) {
            isFirst = false
            return
        }
        // Clearing the cache makes the next intimacy lookup fetch fresh data instead of reusing
        // entries cached before the pause.
        IntimacyManager.getInstance().clearCache()
        // Reloads now if isExpired, given the limit 5, reports lastRefreshTime as too old;
        // otherwise it waits out the rest of the five-minute delay.
        if (TimeFormatUtils.isExpired(lastRefreshTime, 5)) {
            loadIntimacyList(false)
        } else {
            handler.removeMessages(0)
            // For example, with the last refresh 120000 ms ago the wait is 300000 - 120000 =
            // 180000 ms; coerceAtLeast(0) turns any negative result into 0.
            handler.sendEmptyMessageDelayed(0, (delayRefreshTime - (System.currentTimeMillis() - lastRefreshTime)).coerceAtLeast(0L))
        }

        // Registers again on every resume, while removal happens only in onDestroy.
        DistributeDAO.getInstance().addListener(this)
    }

    /**
     * Holds weak references so that a pending user-info request does not keep the adapter or a
     * refresh's counter map reachable.
     */
    private class UserInfoCallback(
        adapter: IntimateRelationAdapter, sessionId: String,
        needRefreshIds: MutableMap<String, Int>, refreshThreshold: Int
    ) : UserCellInfoManager.UserInfoCallback {
        private val adapterRef: WeakReference<IntimateRelationAdapter> = WeakReference(adapter)
        private val sessionIdRef: WeakReference<String> = WeakReference(sessionId)
        private val needRefreshIdsRef: WeakReference<MutableMap<String, Int>> = WeakReference(needRefreshIds)
        private val refreshThreshold: Int

        override fun onUserInfoFailed() {}
        override fun onUserInfoLoaded(bean: UsersBean) {
            val adapter = adapterRef.get()
            val sessionId = sessionIdRef.get()
            val needRefreshIds = needRefreshIdsRef.get()
            // If any reference has been cleared, the loaded info is dropped.
            if (adapter == null || sessionId == null || needRefreshIds == null) {
                return
            }
            // The row is found from the id carried by the bean, not from the captured sessionId.
            val index = adapter.indexOfSession(Session(bean.sessionId))
            if (index == -1) {
                return
            }
            if (index >= adapter.sessionList.size) return
            val session: Session = adapter.sessionList[index]
            session.age = bean.age
            session.name = bean.userName
            session.avatar = bean.avatarUrl
            session.sex = bean.sex

            if (!needRefreshIds.containsKey(bean.sessionId)) {
                return
            }
            val finishCount = needRefreshIds[bean.sessionId]!! + 1
            // Reaching the threshold means all three kinds of detail have arrived, so the row is
            // redrawn with payload "-1" and its key removed.
            if (finishCount == refreshThreshold) {
                adapter.notifyItemChanged(index, "-1")
                needRefreshIds.remove(bean.sessionId)
            } else {
                needRefreshIds[bean.sessionId] = finishCount
            }
        }

        init {
            this.refreshThreshold = refreshThreshold
        }
    }

}
