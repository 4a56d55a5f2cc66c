/*
 * Shows the user's conversation sessions taken from AllMsgData.getSessionsWithOnlineTime in a
 * vertical RecyclerView and fills in each row's name, age, avatar and sex as user info arrives.
 * Info is requested only for rows on screen: 400 ms after the first load, after each refresh and
 * whenever scrolling stops. CachedUserCallback writes the loaded info into the adapter's Session
 * and notifies that row. A tap opens the chat, an avatar tap opens a room or a profile, and a long
 * press offers a dialog that deletes the session. Returning to the screen reloads the list.
 */
package com.pelrotia.matchmaker.hongniang.activity;

import android.os.Bundle;
import android.os.Handler;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cosmos.mdlog.MDLog;
import com.talvetra.momo.android.view.dialog.DialogItemListener;
import com.pelrotia.matchmaker.R;
import com.pelrotia.matchmaker.framework.baseview.HnBaseActivity;
import com.pelrotia.matchmaker.hongniang.HiGameKit;
import com.pelrotia.matchmaker.hongniang.activity.chat.ChatActivity;
import com.pelrotia.matchmaker.hongniang.adapter.SessionAdapter;
import com.pelrotia.matchmaker.hongniang.fragment.allmsg.AllMsgData;
import com.pelrotia.matchmaker.hongniang.im.MessageUtils;
import com.pelrotia.matchmaker.hongniang.im.beans.Session;
import com.pelrotia.matchmaker.hongniang.im.beans.UsersBean;
import com.pelrotia.matchmaker.hongniang.singleton.AutoPollingInstance;
import com.pelrotia.matchmaker.hongniang.socket.room.EventLocal;
import com.pelrotia.matchmaker.hongniang.utils.RoomNavigator;
import com.pelrotia.matchmaker.hongniang.utils.SessionCacheUtil;
import com.pelrotia.matchmaker.hongniang.utils.UserCellInfoManager;
import com.pelrotia.matchmaker.hongniang.utils.UserUtils;
import com.pelrotia.matchmaker.hongniang.view.ToolBarView;
import com.pelrotia.matchmaker.hongniang.view.dialog.MBottomAlertListDialog;
import com.pelrotia.matchmaker.util.ListUtil;
import com.pelrotia.matchmaker.util.RoomModeTipUtils;
import com.pelrotia.matchmaker.util.StatsReporter;
import com.pelrotia.matchmaker.util.StringUtils2;

import java.lang.ref.WeakReference;
import java.util.List;

public class NoReplyMsgActivity extends HnBaseActivity implements SessionAdapter.OnItemActionListener {
    private RecyclerView recyclerView;
    LinearLayoutManager layoutManager;
    private SessionAdapter adapter;
    private AllMsgData sessionSource;
    private ToolBarView toolBar;
    /**
     * Stays false until the first onResume, so that pass skips onRetry; initViews has only just
     * loaded the list.
     */
    private boolean resumed;

    private void initViews() {
        recyclerView = findViewById(R.id.recycler_view_not_reply);
        toolBar = findViewById(com.pelrotia.xinpei.R.id.toolbar_view);
        toolBar.setOnBackClickListener(new ToolBarView.OnBackClickListener() {
            @Override
            public void onBackClick() {
                onBackPressed();
            }
        });
        sessionSource = new AllMsgData();
        List<Session> data = sessionSource.getSessionsWithOnlineTime();
        layoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new SessionAdapter(data, this, 0, true);
        adapter.setOnItemActionListener(this);
        recyclerView.setAdapter(adapter);

        // 首次加载空态判断
        if (data.isEmpty()) {
            showEmptyView(recyclerView);
        } else {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    loadVisibleUserCells();
                }
            }, 400);
        }

        // The listener calls loadVisibleUserCells each time scrolling comes to rest.
        recyclerView.setOnScrollListener(new ScrollListener(this));
    }

    /**
     * 预加载可见范围内的用户信息
     */
    final void loadVisibleUserCells() {
        // Also guards against the delayed post firing before the layout manager or adapter is set.
        if (layoutManager == null || adapter == null) {
            return;
        }
        int firstVisible = layoutManager.findFirstVisibleItemPosition();
        int lastVisible = layoutManager.findLastVisibleItemPosition();
        MDLog.i("1111time::", firstVisible + ":::" + lastVisible);
        // Keys of the rows the adapter reports between the first and last visible positions.
        List<String> sessionList = adapter.getKeysInRange(firstVisible, lastVisible);
        for (int i = 0; i < sessionList.size(); i++) {
            // The six "msg_" + eventId keys for the EventLocal message types are skipped, so no
            // user info is queued for those rows.
            if (("msg_" + EventLocal.LikeMeMessage.eventId).equals(sessionList.get(i))) {
                continue;
            }
            if (("msg_" + EventLocal.ApplyLikeMessage.eventId).equals(sessionList.get(i))) {
                continue;
            }
            if (("msg_" + EventLocal.WhoSeeMeMessage.eventId).equals(sessionList.get(i))) {
                continue;
            }
            if (("msg_" + EventLocal.InteractMessage.eventId).equals(sessionList.get(i))) {
                continue;
            }
            if (("msg_" + EventLocal.FamilyApplyMeMessage.eventId).equals(sessionList.get(i))) {
                continue;
            }
            if (("msg_" + EventLocal.FriendApplyMessage.eventId).equals(sessionList.get(i))) {
                continue;
            }
            String sessionId = sessionList.get(i);
            // The key's prefix is the index within sessionList, not the adapter position: with
            // three keys returned and row 5 first on screen, the prefixes are 0, 1 and 2.
            UserCellInfoManager.getInstance().addCache(i+"_"+sessionId, new CachedUserCallback(this, adapter));
        }
    }

    /**
     * Holds the activity and adapter weakly, so a pending load does not keep a closed screen in
     * memory; when either is gone the result is dropped.
     */
    private static class CachedUserCallback implements UserCellInfoManager.Callback {
        private final WeakReference<NoReplyMsgActivity> activityRef;
        private final WeakReference<SessionAdapter> adapterRef;

        CachedUserCallback(NoReplyMsgActivity activity, SessionAdapter adapter) {
            this.activityRef = new WeakReference<>(activity);
            this.adapterRef = new WeakReference<>(adapter);
        }

        @Override
        public void onUserInfoLoaded(UsersBean bean) {
            NoReplyMsgActivity activity = activityRef.get();
            SessionAdapter adapter = adapterRef.get();
            if (activity == null || adapter == null) {
                return;
            }
            // 安全更新Session数据
            int index = adapter.indexOfSession(new Session(bean.sessionId));
            if (index == -1 || index >= adapter.getSessions().size()) {
                return;
            }
            Session session =  adapter.getSessions().get(index);
            session.age = bean.age;
            session.name = bean.userName;
            session.avatar = bean.avatarUrl;
            session.sex = bean.sex;
            // Passing a payload makes RecyclerView give "-1" to the adapter's payload-aware bind
            // for this row.
            adapter.notifyItemChanged(index, "-1");
            // HiGameKit's copy is updated only when it already holds this session; no new entry is
            // added.
            if (HiGameKit.getInstance().containsSession(bean.sessionId)) {
                HiGameKit.getInstance().putSession(bean.sessionId, session);
            }
        }
        @Override
        public void onLoadFailed() {
        }
    }

    /**
     * Only option 0 deletes; "取消" (index 1) does nothing. The position comes from the long press,
     * so it is checked again against the current list because the list can change while the dialog
     * is open.
     */
    private void showDeleteDialog(int position) {
        MBottomAlertListDialog menuDialog =
                new MBottomAlertListDialog(thisActivity(), new String[]{"删除对话", "取消"});
        menuDialog.setTitle("");
        showDialog(menuDialog);
        menuDialog.setOnItemSelectedListener(new DialogItemListener() {
            @Override
            public void onItemSelected(int index) {
                // A session missing either sessionid or fromid is left in place, because both are
                // needed for the removal below.
                if (index == 0) {
                    if (adapter != null) {
                        List<Session> sessions = adapter.getSessions();
                        if (ListUtil.isEmpty(sessions)) {
                            return;
                        }
                        if (position >= sessions.size()) {
                            return;
                        }
                        if (StringUtils2.isEmpty(sessions.get(position).sessionid)) {
                            return;
                        }
                        if (StringUtils2.isEmpty(sessions.get(position).fromid)) {
                            return;
                        }
                        //移除会话
                        AutoPollingInstance.getInstance().onlineTimes.remove(SessionCacheUtil.getSessionIdSuffix(sessions.get(position).sessionid));
                        MessageUtils.deleteSession(sessions.get(position).type,sessions.get(position).fromid);
                        adapter.removeItem(position);
                        // The empty check reads the list that getSessions returned before
                        // removeItem was called.
                        if (!sessions.isEmpty()){
                            return;
                        }
                           showEmptyView(recyclerView);
                    }
                }
            }
        });

    }

    @Override
    public void onItemDismissed(int swipeOutPosition) {

    }

    /**
     * Reloads the sessions and re-requests user info for visible rows; onResume calls this on
     * every resume after the first.
     */
    @Override
    protected void onRetry() {
        if (sessionSource == null) {
            return;
        }
        List<Session> sessions = sessionSource.getSessionsWithOnlineTime();
        // A non-empty list does nothing here; an empty one shows the empty view, and the adapter
        // still receives the empty list below.
        if (!sessions.isEmpty()){

        }else {
            showEmptyView(recyclerView);
        }
        if (adapter == null) {
            return;
        }
        adapter.setSessions(sessions);
        loadVisibleUserCells();
    }

    @Override
    public void onItemClick(int position) {
        if (adapter == null) {
            return;
        }
        List<Session> sessions = adapter.getSessions();
        if (ListUtil.isEmpty(sessions)) {
            return;
        }
        if (position < 0 || sessions.size() <= position) {
            return;
        }
        if (sessions.get(position) == null) {
            return;
        }
        ChatActivity.launchChatWithSource(thisActivity(), sessions.get(position).fromid, sessions.get(position).name, sessions.get(position).avatar, sessions.get(position).type, "chatTab", "p_message");
    }

    @Override
    public void onItemLongClick(int position) {
        if (adapter == null) {
            return;
        }
        List<Session> sessions = adapter.getSessions();
        if (ListUtil.isEmpty(sessions)) {
            return;
        }
        if (position < 0 || sessions.size() <= position) {
            return;
        }
        if (sessions.get(position) == null) {
            return;
        }

        showDeleteDialog(position);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_not_reply_msg_list);
        initViews();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (resumed) {
            onRetry();
        }
        resumed = true;
    }

    @Override
    public void onAvatarClicked(@Nullable String fromID, String roomId, String uname, boolean isUserOut) {
        if (UserUtils.isSpecialAccountId(fromID)){

        } else {
            if (RoomModeTipUtils.INSTANCE.isNotEmptyText(roomId)) {
                StatsReporter.logEventSimple("c_chat_room");

                RoomNavigator.holder.enterRoom(thisActivity(), roomId, uname, "p_chat", "");
            } else {
                PersonProfilerActivity.startWithSource(thisActivity(), fromID, 10,"p_message");
            }
        }
    }
}
