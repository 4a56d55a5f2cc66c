/*
 * Shows a list of sessions taken from the session map with key 3 in HiGameKit, copied and sorted
 * newest first, and reacts to taps on its rows. Tapping a row opens a chat, long-pressing offers
 * deletion, tapping an avatar opens a profile, and the online icon either sends a like gift or
 * acts like a row tap. Every handler indexes the same `sessions` list that initViews gives to the
 * adapter and the exposure tracker. The avatar upload dialog is checked on create and again on
 * each network reconnect until its callback reports true; the network listener lives from onCreate
 * to onDestroy.
 */
package com.pelrotia.matchmaker.hongniang.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.NetworkUtils;
import com.talvetra.mmutil.toast.ToastUtil;
import com.pelrotia.matchmaker.R;
import com.pelrotia.matchmaker.framework.baseview.HnBaseActivity;
import com.pelrotia.matchmaker.hongniang.HiGameKit;
import com.pelrotia.matchmaker.hongniang.activity.chat.ChatActivity;
import com.pelrotia.matchmaker.hongniang.adapter.NotReplyListAdapter;
import com.pelrotia.matchmaker.hongniang.dialogfragment.UpAvatarDialog;
import com.pelrotia.matchmaker.hongniang.im.MessageUtils;
import com.pelrotia.matchmaker.hongniang.im.RequestCallback;
import com.pelrotia.matchmaker.hongniang.im.beans.Session;
import com.pelrotia.matchmaker.hongniang.view.ToolBarView;
import com.pelrotia.matchmaker.hongniang.view.dialog.MBottomAlertListDialog;
import com.pelrotia.matchmaker.util.DisplayLikeOrSeeMeUtil;
import com.pelrotia.matchmaker.util.ListUtil;
import com.pelrotia.matchmaker.util.LogEventUtils;
import com.pelrotia.matchmaker.util.MapUtil;
import com.pelrotia.matchmaker.view.ProgressUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public class NotReplyMessageActivity extends HnBaseActivity implements NotReplyListAdapter.ActionListener, NetworkUtils.OnNetworkStatusChangedListener {

    private static final String TAG = NotReplyMessageActivity.class.getSimpleName();

    private RecyclerView recyclerView;
    LinearLayoutManager layoutManager;
    private ToolBarView toolBar;
    private NotReplyListAdapter sessionAdapter;
    /**
     * Only ever cleared and refilled, never reassigned, so the adapter, the exposure tracker and
     * the position-based handlers keep referring to this one instance.
     */
    private ArrayList<Session> sessions = new ArrayList<>();
    private DisplayLikeOrSeeMeUtil exposureTracker;
    /**
     * Set from the avatar dialog callback; once true, onConnected stops asking the dialog to check
     * and show again.
     */
    private boolean avatarDialogShown = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_not_reply_message_list);
        initViews();

        if (getIntent() != null) {
            // May be null when the launcher sent no extra; it is logged as is.
            String innerSource = getIntent().getStringExtra("innerSource");
            LogEventUtils.logEventWithInner("p_message_likeme", innerSource);
        }

        UpAvatarDialog.Companion.checkAndShow(this, UpAvatarDialog.Companion.getShowType(), new UpAvatarDialog.AvatarDialogListener() {
            @Override
            public void onResult(boolean showWeiXinCode) {
                avatarDialogShown = showWeiXinCode;
            }
        });

        // Unregistered in onDestroy so no reconnect callback reaches this activity after it is
        // destroyed.
        NetworkUtils.registerNetworkStatusChangedListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        NetworkUtils.unregisterNetworkStatusChangedListener(this);
    }

    @Override
    protected void onRetry() {
    }

    @Override
    public void onItemClick(int position) {
        // Clearing the unread count here and redrawing the row hides its badge before the chat
        // opens.
        sessions.get(position).unreadCount = 0;
        sessionAdapter.notifyItemChanged(position);

        ChatActivity.launchChatWithSource(
                this,
                sessions.get(position).fromid,
                sessions.get(position).name,
                sessions.get(position).avatar,
                sessions.get(position).type,
                "chatTab",
                "p_message_likeme"
        );
    }

    @Override
    public void onItemLongClick(int position) {
        showDeleteSessionDialog(position);
    }

    private void initViews() {
        recyclerView = findViewById(R.id.recycler_view_not_reply);
        toolBar = findViewById(com.pelrotia.xinpei.R.id.toolbar_view);
        toolBar.setOnBackClickListener(new ToolBarView.OnBackClickListener() {
            @Override
            public void onBackClick() {
                onBackPressed();
            }
        });
        layoutManager=new LinearLayoutManager(this,RecyclerView.VERTICAL,false);
        recyclerView.setLayoutManager(layoutManager);
        // The adapter is built on the still-empty list; the rows are filled in below and the
        // adapter is then refreshed.
        sessionAdapter = new NotReplyListAdapter(sessions, this, 0,true);
        sessionAdapter.setListener(this);
        recyclerView.setAdapter(sessionAdapter);

        // Clearing first means the list holds only the copies added below.
        sessions.clear();
        if (MapUtil.isNotEmpty(HiGameKit.getInstance().getSessionMap(3))) {
            try {
                // The map values are snapshotted into a new list before copying; if the copy
                // throws, the stack trace is printed and the list stays empty, but the unread
                // reset below still runs.
                List<Session> copyLikeMe = ListUtil.deepCopy(new ArrayList<>(HiGameKit.getInstance().getSessionMap(3).values()));
                // newest sessions first
                Collections.sort(copyLikeMe, new Comparator() {
                    public int compare(Object obj1, Object obj2) {
                        long timestamp1 =((Session)obj1).timestamp;
                        long timestamp2 =((Session)obj2).timestamp;
                        // With timestamps 200 and 100 this returns -1, so the 200 session comes
                        // first; equal timestamps return 0 and keep their relative order.
                        if(timestamp1 >timestamp2) {
                            return -1;
                        }else if (timestamp1 <timestamp2) {
                            return 1;
                        }else {
                            return 0;
                        }
                    }
                });
                this.sessions.addAll(copyLikeMe);
            } catch (IOException | ClassNotFoundException e) {
                e.printStackTrace();
            }

            // Reached only when the map has entries; an empty map leaves the unread count
            // untouched.
            HiGameKit.getInstance().resetLikeMeUnReadNum();
        }

        if (sessionAdapter == null) {
            //加载错误
            showEmptyViewWithText(recyclerView, "主动点才能收获爱情哦");
        } else if (ListUtil.isNotEmpty(sessions)) {
            // The same list the adapter was constructed with is handed over again before the full
            // refresh.
            sessionAdapter.setSessions(sessions);
            sessionAdapter.notifyDataSetChanged();
        } else {
            //无数据
            showEmptyViewWithText(recyclerView, "主动点才能收获爱情哦");
        }

        // The tracker reads the same list as the adapter while attaching its scroll listener to
        // the recycler view.
        exposureTracker = new DisplayLikeOrSeeMeUtil(recyclerView, sessions, 1);
        exposureTracker.addScrollListener();
    }


    private void showDeleteSessionDialog(final int position) {
        // Index 0 is delete and index 1 is cancel, matching the switch below.
        final MBottomAlertListDialog dialog = new MBottomAlertListDialog(this, new String[]{"删除对话", "取消"});
        dialog.setTitle("");
        showDialog(dialog);
        dialog.setOnItemSelectedListener(i -> {
            switch (i) {
                case 0:
                    // Uses the position captured at long-press time; the stored session is deleted
                    // and an unread refresh is scheduled before the row is removed from the
                    // adapter.
                    MessageUtils.deleteSession(sessions.get(position).type, sessions.get(position).fromid);
                    MessageUtils.scheduleUnreadRefresh();
                    if (sessionAdapter == null) {
                        return;
                    }
                    sessionAdapter.removeAt(position);
                    break;
                default:
                    break;
            }
        });
    }


    @Override
    public void onConnected(NetworkUtils.NetworkType networkType) {
        // Once a dialog callback has reported true, later reconnects do nothing.
        if (avatarDialogShown) {
            return;
        }
        // Same check as in onCreate, rerun on each reconnect so the dialog can still be shown.
        UpAvatarDialog.Companion.checkAndShow(this, UpAvatarDialog.Companion.getShowType(), new UpAvatarDialog.AvatarDialogListener() {
            @Override
            public void onResult(boolean showWeiXinCode) {
                avatarDialogShown = showWeiXinCode;
            }
        });
    }

    @Override
    public void onDisconnected() {
    }

    /**
     * 点击头像去资料页
     * @param momoid 相应id
     */
    @Override
    public void onAvatarClick(String momoid) {
        // Opens the profile for the tapped avatar's id, passing 7 and an empty string as the other
        // arguments.
        PersonProfilerActivity.startWithSource(this, momoid, 7, "");
    }

    /**
     * 点赞
     */
    @SuppressLint("CheckResult")
    @Override
    public void onOnlineIconClick(int position) {
        // Guards against taps arriving while the list is empty or after rows have been removed.
        if(ListUtil.isEmpty(sessions)){
            return;
        }
        if(sessions.size() > position){
            // Only sessions with relation 3 send the like gift; any other value falls through to
            // the same behavior as tapping the row.
            if (sessions.get(position).relation == 3) {
                LogEventUtils.collectDeviceInfo("zan");
                // The progress indicator is not cancellable and is dismissed in onSuccess and
                // onError.
                ProgressUtils.show(this, false);
                MessageUtils.sendAccostGiftWithoutExtra(thisActivity(), sessions.get(position).fromid, "0", sessions.get(position).name, (sessions.get(position).sex + ""), sessions.get(position).avatar, "likeis002", "p_message_likeme", false, new RequestCallback() {
                    @Override
                    public void onSuccess() {
                        ProgressUtils.dismiss();
                        ToastUtil.show("点赞成功");

                        // Setting relation to 0 means the next icon tap opens the chat instead of
                        // sending again; the -1 payload asks for a partial rebind of that row.
                        sessions.get(position).relation = 0;
                        if (sessionAdapter == null) {
                            return;
                        }
                        sessionAdapter.notifyItemChanged(position, -1);
                    }

                    @Override
                    public void onError(@NotNull Throwable e) {
                        // On error only the progress is dismissed; relation stays 3, so tapping
                        // again retries the send.
                        ProgressUtils.dismiss();
                    }

                    @Override
                    public void onCancel() {

                    }
                });
            } else {
                onItemClick(position);
            }
        }
    }

}
