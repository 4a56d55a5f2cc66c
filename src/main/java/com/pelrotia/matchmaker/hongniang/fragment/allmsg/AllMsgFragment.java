/*
 * Shows the chat sessions from AllMsgData in a list and keeps that list current. initViews builds
 * the adapter, and the list methods check it for null before touching views. onLoad fills the list
 * and subscribes to DistributeDAO, whose session and unread callbacks are posted to the main
 * thread before they change anything; onDestroy unsubscribes. Each resume refills the list and
 * asks FamilyCellInfoManager for a recommended family, and its arrival triggers another refill.
 * Taps route by session id, sender id and type to a special screen or a chat.
 */
package com.pelrotia.matchmaker.hongniang.fragment.allmsg;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talvetra.framework.base.BaseTabOptionFragment;
import com.talvetra.mmutil.task.MainThreadExecutor;
import com.talvetra.momo.android.view.dialog.DialogItemListener;
import com.pelrotia.matchmaker.R;
import com.pelrotia.matchmaker.hongniang.activity.BeautyGirlSquareActivity;
import com.pelrotia.matchmaker.hongniang.activity.LikeMeActivity;
import com.pelrotia.matchmaker.hongniang.activity.PersonProfilerActivity;
import com.pelrotia.matchmaker.hongniang.activity.WhoSeeMeActivity;
import com.pelrotia.matchmaker.hongniang.activity.chat.ChatActivity;
import com.pelrotia.matchmaker.hongniang.activity.family.FamilySquareActivity;
import com.pelrotia.matchmaker.hongniang.activity.familychat.FamilyChatActivity;
import com.pelrotia.matchmaker.hongniang.adapter.FamilyCellInfoManager;
import com.pelrotia.matchmaker.hongniang.adapter.SessionAdapter;
import com.pelrotia.matchmaker.hongniang.db.distribute.DistributeDAO;
import com.pelrotia.matchmaker.hongniang.im.MessageUtils;
import com.pelrotia.matchmaker.hongniang.im.beans.Session;
import com.pelrotia.matchmaker.hongniang.socket.room.EventLocal;
import com.pelrotia.matchmaker.hongniang.view.dialog.MBottomAlertListDialog;
import com.pelrotia.matchmaker.util.StringUtils2;

import java.util.List;

/**
 * 消息页的“消息”分页：全部会话，收到新消息时刷新
 */
public class AllMsgFragment extends BaseTabOptionFragment implements SessionAdapter.OnItemActionListener,
        DistributeDAO.SessionOperateListener, FamilyCellInfoManager.SessionListener {

    private RecyclerView recyclerView;
    private View emptyView;
    private SessionAdapter adapter;
    private final AllMsgData msgData = new AllMsgData();

    @Override
    protected int getLayout() {
        return R.layout.layout_fragment_intimate_relation;
    }

    @Override
    protected void initViews(View view) {
        emptyView = view.findViewById(com.pelrotia.xinpei.R.id.ll_empty);
        recyclerView = view.findViewById(com.pelrotia.xinpei.R.id.recyclerview);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        adapter = new SessionAdapter(msgData.getAllMsgSessions(), getContext(), 0, true);
        adapter.setOnItemActionListener(this);
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void onLoad() {
        refreshSessions();
        // Subscribes only after the first fill, so DAO updates reach an adapter that already holds
        // data; the matching removal is in onDestroy.
        DistributeDAO.getInstance().addListener(this);
    }

    @Override
    protected void onFragmentResume() {
        super.onFragmentResume();
        refreshSessions();
        // Passing this makes onSessionLoaded refill the list once the family data is ready;
        // onLoadFailed leaves the list as it is.
        FamilyCellInfoManager.getInstance().loadRecommendedFamily(this);
    }

    @Override
    public void onSessionLoaded(Session session) {
        refreshSessions();
    }

    @Override
    public void onLoadFailed() {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        DistributeDAO.getInstance().removeListener(this);
    }

    /**
     * Re-reads every session and swaps between the empty view and the list. Zero sessions show the
     * empty view and hide the list; one or more do the reverse. The null check covers calls that
     * arrive before initViews.
     */
    private void refreshSessions() {
        if (adapter == null) {
            return;
        }
        List<Session> sessions = msgData.getAllMsgSessions();
        adapter.setSessions(sessions);
        emptyView.setVisibility(sessions.isEmpty() ? View.VISIBLE : View.GONE);
        recyclerView.setVisibility(sessions.isEmpty() ? View.GONE : View.VISIBLE);
    }

    /**
     * Sets the unread count of each row the adapter holds to zero. Each row is then notified with
     * the "-1" payload, the same one updateSessionUnreadNum uses, which the adapter can treat as a
     * partial rebind.
     */
    public void clearUnreadCounts() {
        if (adapter == null) {
            return;
        }
        List<Session> sessions = adapter.getSessions();
        for (int i = 0; i < sessions.size(); i++) {
            sessions.get(i).unreadCount = 0;
            adapter.notifyItemChanged(i, "-1");
        }
    }

    @Override
    public void onItemClick(int position) {
        if (adapter == null || position < 0 || position >= adapter.getSessions().size()) {
            return;
        }
        Session session = adapter.getSessions().get(position);
        // The checks run in order and the first match wins: the beauty-square session by session
        // id, then like-me and who-see-me by sender id, then group messages.
        if (StringUtils2.equals(session.sessionid, EventLocal.BeautyGirlSquareMessage.eventId)) {
            BeautyGirlSquareActivity.Companion.start(getActivity());
            return;
        }
        if (StringUtils2.equals(session.fromid, EventLocal.LikeMeMessage.eventId)) {
            startActivity(new Intent(getActivity(), LikeMeActivity.class));
            return;
        }
        if (StringUtils2.equals(session.fromid, EventLocal.WhoSeeMeMessage.eventId)) {
            startActivity(new Intent(getActivity(), WhoSeeMeActivity.class));
            return;
        }
        // A "gmsg" session with no sender id opens the family square. This test must stay ahead of
        // the general "gmsg" branch, which would otherwise open a family chat with an empty id.
        if (StringUtils2.equals(session.type, "gmsg") && StringUtils2.isEmpty(session.fromid)) {
            FamilySquareActivity.startMe(getActivity(), false);
            return;
        }
        if (StringUtils2.equals(session.type, "gmsg")) {
            FamilyChatActivity.start(getActivity(), session.fromid, session.name);
            return;
        }
        ChatActivity.launchChatWithSource(getActivity(), session.fromid, session.name, session.avatar, session.type, "chatTab", "p_message");
    }

    @Override
    public void onItemLongClick(final int position) {
        if (adapter == null || position < 0 || position >= adapter.getSessions().size()) {
            return;
        }
        MBottomAlertListDialog menuDialog = new MBottomAlertListDialog(getActivity(), new String[]{"删除对话", "取消"});
        menuDialog.setTitle("");
        menuDialog.setOnItemSelectedListener(new DialogItemListener() {
            @Override
            public void onItemSelected(int index) {
                // position was captured when the menu opened, so the bounds are checked again in
                // case the list shrank meanwhile; a negative position was already rejected before
                // the menu opened.
                if (index != 0 || adapter == null || position >= adapter.getSessions().size()) {
                    return;
                }
                Session session = adapter.getSessions().get(position);
                // A session lacking a session id or a sender id is left in place and nothing is
                // deleted.
                if (StringUtils2.isEmpty(session.sessionid) || StringUtils2.isEmpty(session.fromid)) {
                    return;
                }
                // Deletes the stored session first, then removes the row; once the last row is
                // gone, the empty view is shown.
                MessageUtils.deleteSession(session.type, session.fromid);
                adapter.removeItem(position);
                if (adapter.getSessions().isEmpty()) {
                    emptyView.setVisibility(View.VISIBLE);
                }
            }
        });
        menuDialog.show();
    }

    @Override
    public void onAvatarClick(String userId, String name, String icon, boolean mine) {
        PersonProfilerActivity.startWithSource(getActivity(), userId, 10, "p_message");
    }

    @Override
    public void onAddOrUpdateSession(boolean isExist, Session session) {
        // Any added or changed session triggers a full re-read of the list on the main thread,
        // whether or not the session already existed.
        MainThreadExecutor.post(new Runnable() {
            @Override
            public void run() {
                refreshSessions();
            }
        });
    }

    @Override
    public void updateSessionDraft(String sessionId, String draft) {
    }

    @Override
    public void updateSessionUnreadNum(final String sessionId, final int unreadCount) {
        MainThreadExecutor.post(new Runnable() {
            @Override
            public void run() {
                if (adapter == null) {
                    return;
                }
                // Finds the row by a Session built from just the id; an index below zero means the
                // session isn't in the list, and the update is dropped.
                int index = adapter.indexOfSession(new Session(sessionId));
                if (index >= 0) {
                    adapter.getSessions().get(index).unreadCount = unreadCount;
                    adapter.notifyItemChanged(index, "-1");
                }
            }
        });
    }

    @Override
    public void updateAllSessionUnreadNum(int num) {
    }
}
