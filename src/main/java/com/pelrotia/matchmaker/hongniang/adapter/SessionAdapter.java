/*
 * Binds Session entries to rows inflated from one layout, showing name, last message, online time,
 * unread count and avatar. Each Holder sends taps, long presses and avatar taps to the adapter's
 * OnItemActionListener with the row's adapter position. Every bind of a row at or after
 * pinnedCount also calls onItemIdle. getKeysInRange returns the session ids for a span of
 * positions. The list is kept by reference and is never null.
 */
package com.pelrotia.matchmaker.hongniang.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.pelrotia.matchmaker.R;
import com.pelrotia.matchmaker.hongniang.im.beans.Session;
import com.pelrotia.matchmaker.image.ImageLoaderUtil;
import com.pelrotia.matchmaker.util.StringUtils2;

import java.util.ArrayList;
import java.util.List;

/**
 * 会话列表的适配器：前 pinnedCount 条固定在顶部
 */
public class SessionAdapter extends RecyclerView.Adapter<SessionAdapter.Holder> {

    /**
     * Only click and long click must be implemented; the other methods default to doing nothing.
     */
    public interface OnItemActionListener {

        void onItemClick(int position);

        void onItemLongClick(int position);

        default void onItemDismissed(int position) {
        }

        default void onItemIdle(int position) {
        }

        default void onAvatarClick(String userId, String name, String icon, boolean mine) {
        }

        default void onAvatarClicked(String fromId, String roomId, String name, boolean isUserOut) {
        }
    }

    final Context mContext;
    private List<Session> sessions;
    /**
     * Rows before this index are treated as pinned and skip onItemIdle.
     */
    private final int pinnedCount;
    /**
     * When true, an avatar tap reports the sender instead of counting as an ordinary row click.
     */
    private final boolean showFromId;
    private final LayoutInflater inflater;
    private OnItemActionListener listener;

    public SessionAdapter(List<Session> sessions, Context context, int pinnedCount, boolean showFromId) {
        this.sessions = sessions == null ? new ArrayList<>() : sessions;
        this.mContext = context;
        this.pinnedCount = pinnedCount;
        this.showFromId = showFromId;
        this.inflater = LayoutInflater.from(context);
    }

    public void setOnItemActionListener(OnItemActionListener listener) {
        this.listener = listener;
    }

    public List<Session> getSessions() {
        return sessions;
    }

    public void setSessions(List<Session> sessions) {
        this.sessions = sessions == null ? new ArrayList<>() : sessions;
        notifyDataSetChanged();
    }

    public void refreshList() {
        notifyDataSetChanged();
    }

    /**
     * Uses Session's equals and returns -1 when the session is absent.
     */
    public int indexOfSession(Session session) {
        return sessions.indexOf(session);
    }

    /**
     * Out-of-range positions are ignored instead of throwing.
     */
    public void removeItem(int position) {
        if (position < 0 || position >= sessions.size()) {
            return;
        }
        sessions.remove(position);
        notifyItemRemoved(position);
    }

    /**
     * Inclusive at both ends and clipped to the list. With four sessions, first 2 and last 9
     * return the ids at 2 and 3. A negative first, or a last before first, returns an empty list.
     */
    public List<String> getKeysInRange(int first, int last) {
        List<String> keys = new ArrayList<>();
        if (first < 0 || last < first) {
            return keys;
        }
        for (int i = first; i <= last && i < sessions.size(); i++) {
            keys.add(sessions.get(i).sessionid);
        }
        return keys;
    }

    @Override
    public int getItemCount() {
        return sessions.size();
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(this, inflater.inflate(R.layout.match_maker_not_reply_list_item_layout, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        Session session = sessions.get(position);
        holder.nameView.setText(session.name);
        holder.messageView.setText(StringUtils2.isEmpty(session.content) ? "" : session.content);
        // The lookup for this view may return null, so it is guarded; it shows the online time
        // text.
        if (holder.provinceView != null) {
            holder.provinceView.setText(StringUtils2.isEmpty(session.onlineTime) ? "" : session.onlineTime);
        }
        // Counts above 999 show as 999+ (1200 shows 999+); zero or less hides the badge.
        holder.unreadView.setText(session.unreadCount > 999 ? "999+" : String.valueOf(session.unreadCount));
        holder.unreadView.setVisibility(session.unreadCount > 0 ? View.VISIBLE : View.GONE);
        ImageLoaderUtil.displayAvatar(mContext, session.avatar, holder.avatarView, session.sex);
        // Called on every bind, so scrolling a row back into view reports it again.
        if (position >= pinnedCount && listener != null) {
            listener.onItemIdle(position);
        }
    }

    public static class Holder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {
        final SessionAdapter adapter;
        final ImageView avatarView;
        final TextView nameView;
        final TextView messageView;
        final TextView provinceView;
        final TextView unreadView;

        Holder(SessionAdapter adapter, View itemView) {
            super(itemView);
            this.adapter = adapter;
            avatarView = itemView.findViewById(R.id.iv_avatar);
            nameView = itemView.findViewById(R.id.tv_name);
            messageView = itemView.findViewById(R.id.tv_messageinfo);
            provinceView = itemView.findViewById(R.id.tv_time_province);
            unreadView = itemView.findViewById(R.id.tv_unreadmsg_count);
            itemView.setOnClickListener(this);
            itemView.setOnLongClickListener(this);
            avatarView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // May be NO_POSITION (-1) while the list is changing; the check below rejects it.
            int position = getAdapterPosition();
            OnItemActionListener listener = adapter.listener;
            if (listener == null || position < 0 || position >= adapter.sessions.size()) {
                return;
            }
            // Both avatar callbacks fire, with false for the last flag. With showFromId off, an
            // avatar tap counts as a row click.
            if (v == avatarView && adapter.showFromId) {
                Session session = adapter.sessions.get(position);
                listener.onAvatarClick(session.fromid, session.name, session.avatar, false);
                listener.onAvatarClicked(session.fromid, session.roomId, session.name, false);
            } else {
                listener.onItemClick(position);
            }
        }

        @Override
        public boolean onLongClick(View v) {
            int position = getAdapterPosition();
            // Returning true consumes the long press, so no click follows. Without a listener or a
            // valid position the press is passed on.
            if (adapter.listener != null && position >= 0) {
                adapter.listener.onItemLongClick(position);
                return true;
            }
            return false;
        }
    }
}
