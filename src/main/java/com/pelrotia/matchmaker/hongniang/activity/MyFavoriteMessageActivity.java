/*
 * Shows the chat sessions held in HiGameKit's session map 4, newest first, and lets the user open
 * or delete them. setupViews builds the RecyclerView with a SessionAdapter over the sessions
 * field, fills that list once, then either refreshes the adapter or shows an empty view. The
 * adapter reports taps back through the OnItemActionListener methods. A tap clears the row's
 * unread count and opens ChatActivity, an avatar tap opens the profile page, and a long press
 * offers a dialog that deletes the session through MessageUtils and removes its row from the
 * adapter.
 */
package com.pelrotia.matchmaker.hongniang.activity;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talvetra.momo.android.view.dialog.DialogItemListener;
import com.pelrotia.matchmaker.R;
import com.pelrotia.matchmaker.framework.baseview.HnBaseActivity;
import com.pelrotia.matchmaker.hongniang.HiGameKit;
import com.pelrotia.matchmaker.hongniang.activity.chat.ChatActivity;
import com.pelrotia.matchmaker.hongniang.adapter.SessionAdapter;
import com.pelrotia.matchmaker.hongniang.im.beans.Session;
import com.pelrotia.matchmaker.hongniang.im.MessageUtils;
import com.pelrotia.matchmaker.hongniang.view.ToolBarView;
import com.pelrotia.matchmaker.hongniang.view.dialog.MBottomAlertListDialog;
import com.pelrotia.matchmaker.util.ListUtil;
import com.pelrotia.matchmaker.util.LogEventUtils;
import com.pelrotia.matchmaker.util.MapUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class MyFavoriteMessageActivity extends HnBaseActivity implements SessionAdapter.OnItemActionListener {

    private static final String TAG=MyFavoriteMessageActivity.class.getSimpleName();
    private RecyclerView recyclerView;
    private ToolBarView toolBarView;
    private SessionAdapter adapter;
    /**
     * Private, and filled only by setupViews; the adapter is given this list before it has any
     * items.
     */
    private List<Session> sessions = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_favorite_message_list);
        setupViews();
        // The page-source event is logged after the views are built; if the extra is absent,
        // innerSource is null and is passed on as null.
        if (getIntent() != null){
            String innerSource = getIntent().getStringExtra("innerSource");
            LogEventUtils.logPageSource("p_message_like", innerSource);
        }
    }

    LinearLayoutManager layoutManager;

    private void setupViews() {
        recyclerView = findViewById(R.id.recycler_view_not_reply);
        toolBarView = findViewById(com.pelrotia.xinpei.R.id.toolbar_view);
        toolBarView.setOnBackClickListener(new ToolBarView.OnBackClickListener() {
            @Override
            public void onBackClick() {
                onBackPressed();
            }
        });
        layoutManager = new LinearLayoutManager(this,RecyclerView.VERTICAL,false);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new SessionAdapter(sessions, this,0,true);
        adapter.setOnItemActionListener(this);
        recyclerView.setAdapter(adapter);

        // Cleared before filling so the list holds only what the map contains at this moment.
        sessions.clear();

        // When the map is empty or missing, nothing is added, and the final branch below shows the
        // empty view.
        if (MapUtil.isNotEmpty(HiGameKit.getInstance().getSessionMap(4))) {
            try {
                // If copying throws IOException or ClassNotFoundException, the trace is printed
                // and nothing is added, so sessions stays empty and the empty view is shown.
                List<Session> sessionList = ListUtil.deepCopy(new ArrayList<Session>(HiGameKit.getInstance().getSessionMap(4).values()));
                Collections.sort(sessionList, new Comparator() {
                    //排序 数据倒序
                    @Override
                    public int compare(Object o1, Object o2) {
                        Session s1 = (Session) o1;
                        Session s2 = (Session) o2;
                        // Larger timestamps sort first: timestamps 5, 9 and 7 end up ordered 9, 7,
                        // 5, and equal timestamps compare as 0.
                        if (s1.timestamp > s2.timestamp) {
                            return -1;
                        } else if (s1.timestamp < s2.timestamp) {
                            return 1;
                        }
                        return 0;
                    }
                });
                sessions.addAll(sessionList);
            } catch (IOException e) {
                e.printStackTrace();
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            }
        }
        if (adapter == null) {
            // 如果为null 那么显示emptyView
            showEmptyViewWithText(recyclerView, "暂无喜欢的人，主动点才能收获爱情哦");
        } else if (ListUtil.isNotEmpty(sessions)) {
            // Reached only when at least one session was loaded.
            adapter.refreshList();
        } else {
            showEmptyViewWithText(recyclerView, "暂无喜欢的人，主动点才能收获爱情哦");
        }
    }

    @Override
    protected void onRetry() {

    }

    @Override
    public void onAvatarClick(String userId, String name, String icon,boolean mine) {
        PersonProfilerActivity.startWithSource(this,userId,8,"");
    }

    @Override
    public void onItemIdle(int pos) {

    }

    @Override
    public void onItemClick(int pos) {
        // A negative position or an empty list means there is no row to open.
        if (pos<0|| ListUtil.isEmpty(sessions)){return;}

        // Positions past the end are ignored, so a stale index can't throw here.
        if (pos < sessions.size()) {
            //设置未读消息为空
            sessions.get(pos).unreadCount=0;
            // Redraws the row so the cleared unread count is shown before ChatActivity opens.
            adapter.notifyItemChanged(pos);

            // The last two arguments tag the chat launch with the tab and the page it came from.
            ChatActivity.launchChatWithSource(this, sessions.get(pos).fromid, sessions.get(pos).name, sessions.get(pos).avatar, sessions.get(pos).type,
                    "chatTab", "p_message_like");
        }
    }

    @Override
    public void onItemLongClick(int pos) {
        showDeleteDialog(pos);
    }

    private void showDeleteDialog(final int pos) {

        // Option index 0 deletes the conversation, and index 1 cancels.
        MBottomAlertListDialog dialog = new MBottomAlertListDialog(MyFavoriteMessageActivity.this, new String[]{
                "删除对话",
                "取消"
        });
        dialog.setTitle("");
        showDialog(dialog);
        dialog.setOnItemSelectedListener(new DialogItemListener() {
            @Override
            public void onItemSelected(int position) {
                // Only index 0 acts; pos is the row that was long-pressed when the dialog was
                // built.
                if (position == 0) {
                    MessageUtils.deleteSession(sessions.get(pos).type, sessions.get(pos).fromid);
                    // Runs after the delete so the unread totals are recounted without this
                    // session.
                    MessageUtils.scheduleUnreadRefresh();
                    if (adapter == null) {
                        return;
                    }
                    adapter.removeItem(pos);
                }
            }
        });
    }

}
