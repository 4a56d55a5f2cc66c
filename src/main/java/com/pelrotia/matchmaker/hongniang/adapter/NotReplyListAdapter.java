/*
 * Binds a list of Session objects into chat-style rows showing name, message text, an action icon
 * and an avatar, then asks UserCellInfoManager for extra user details that a callback writes back
 * into the row. The first pinnedCount entries stay at the top, and addOrUpdate inserts or moves a
 * new or changed session to the slot just after them. Taps on the avatar, the row body and the
 * icon go to an ActionListener as adapter positions. The sessions list is held by reference, and
 * removeAt and addOrUpdate change it in place.
 */
package com.pelrotia.matchmaker.hongniang.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.talvetra.momo.android.view.CircleImageView;
import com.pelrotia.matchmaker.R;
import com.pelrotia.matchmaker.hongniang.HiGameKit;
import com.pelrotia.matchmaker.hongniang.im.beans.Session;
import com.pelrotia.matchmaker.hongniang.im.beans.UsersBean;
import com.pelrotia.matchmaker.hongniang.socket.room.EventLocal;
import com.pelrotia.matchmaker.hongniang.utils.UserCellInfoManager;
import com.pelrotia.matchmaker.hongniang.utils.UserUtils;
import com.pelrotia.matchmaker.image.ImageLoaderUtil;
import com.pelrotia.matchmaker.util.StringUtils2;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * 类描述: 未回复提示列表的适配器
 */
public class NotReplyListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The caller's own list object; removals and inserts made here change that list too.
     */
    private List<Session> sessions;

    private Context context;

    private LayoutInflater inflater;

    /**
     * Number of leading entries that addOrUpdate leaves in place; new and moved sessions land at
     * this index.
     */
    private int pinnedCount;

    /**
     * Chooses whether an avatar tap reports the session's fromid or acts like a row tap.
     */
    private boolean showFromId;

    public interface ActionListener {

        void onItemClick(int position);

        void onItemLongClick(int position);

        void onOnlineIconClick(int position);

        void onAvatarClick(String fromId);
    }

    private ActionListener listener;

    public NotReplyListAdapter(List<Session> sessions, Context context, int pinnedCount, boolean showFromId) {
        this.sessions = sessions;
        this.context = context;
        this.pinnedCount = pinnedCount;
        this.showFromId = showFromId;
        inflater = LayoutInflater.from(context);
    }

    /**
     * Only swaps the list and sends no notify call, so the caller must refresh the RecyclerView.
     */
    public void setSessions(List<Session> sessions) {
        this.sessions = sessions;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List<Object> payloads) {
        bindWithPayloads((Holder) holder, position, payloads);
    }

    public void bindWithPayloads(@NonNull Holder holder, int position, @NonNull List<Object> payloads) {
        // Empty payloads mean a full bind at the holder's layout position; a payload such as the
        // "-1" sent by addOrUpdate binds the given position directly.
        if (payloads.isEmpty()) {
            bindAtPosition(holder, position);
        } else {
            bindSession(holder, position);
        }
    }

    public void bindAtPosition(Holder holder, int position) {
        // Uses the holder's layout position rather than the passed argument.
        int realPos = holder.getLayoutPosition();
        bindSession(holder, realPos);
    }

    @SuppressLint("SetTextI18n")
    private void bindSession(@NonNull Holder holder, int realPos) {
        Session session = sessions.get(realPos);
        // The session id is stored as a tag so that UserInfoCallback can tell whether this holder
        // still shows the same session when the async result arrives.
        holder.itemView.setTag(R.id.tv_name, session.sessionid);
        holder.messageView.setText(session.content);
        // 点赞消息特殊处理
        if (session.sessionid.equals("msg_" + EventLocal.LikeMeMessage.eventId)) {
            // The like-me session takes its unread count and latest liker name from HiGameKit,
            // overwriting unreadCount on the list entry.
            Session sessionDb = HiGameKit.getInstance().getLikeMeUnReadNum();
            session.unreadCount = sessionDb.unreadCount;
            if (!StringUtils2.isEmpty(sessionDb.name)) {
                holder.messageView.setText(sessionDb.name + "\u2000喜欢了你");
            }
        }

        if (session.sessionid.equals("msg_" + EventLocal.LikeMeMessage.eventId)) {
            // The like-me row hides its message line when nothing is unread; every other row
            // always shows it.
            holder.messageView.setVisibility(session.unreadCount > 0 ? View.VISIBLE : View.GONE);
        } else {
            holder.messageView.setVisibility(View.VISIBLE);
        }
        if (StringUtils2.isEmpty(session.name)) {
            holder.nameView.setText(session.name);
        } else {
            // Names wider than 6 display units are cut to 6 by StringUtils2; empty names are set
            // unchanged.
            if (StringUtils2.getDisplayWidth(session.name) > 6) {
                holder.nameView.setText(StringUtils2.truncateByWidth(session.name, 6));
            } else {
                holder.nameView.setText(session.name);
            }
        }

        int iconId = R.drawable.say_hellow_for_men;
        if ("1".equals(HiGameKit.getInstance().getCurrentUserSex())) {
            iconId = R.drawable.hongniang_ic_home_zan;
        }
        // Relation 3 shows a sex-dependent icon: hongniang_ic_home_zan when the current user's sex
        // is "1", otherwise say_hellow_for_men; any other relation shows the chat icon.
        holder.onlineIcon.setImageResource(session.relation == 3 ? iconId : R.drawable.hongniang_ic_home_chat);

        // Session avatar first; UserInfoCallback may replace it with usersBean.avatarUrl later.
        ImageLoaderUtil.displayAvatar(context, session.avatar, holder.avatarView, session.sex);
        // The cache key joins position and session id, so session "abc" at row 4 is keyed "4_abc".
        UserCellInfoManager.getInstance().addCache(realPos + "_" + session.sessionid, new UserInfoCallback(context, holder));

    }

    @Override
    public int getItemCount() {
        return sessions == null ? 0 : sessions.size();
    }

    public Holder createHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.match_maker_not_reply_list_item_layout, parent, false);
        return new Holder(view);
    }

    public int indexOfSession(Session session) {
        if (sessions == null || sessions.isEmpty()) {
            return -1;
        }
        // Matching relies on Session.equals; an empty or null list gives -1.
        return sessions.indexOf(session);
    }

    public Session findSession(String sessionid) {
        if (sessions == null || sessions.isEmpty()) {
            return null;
        }
        // Linear scan returning the first entry with an equal sessionid, or null.
        for (Session session : sessions) {
            if (sessionid.equals(session.sessionid)) {
                return session;
            }
        }
        return null;
    }

    public void removeAt(int position) {
        if (sessions == null || sessions.isEmpty()) {
            return;
        }

        // Positions past the end are ignored, e.g. size 3 and position 3 gives 3 < 4 and returns.
        if (sessions.size() < (position + 1)) {
            return;
        } else {
            sessions.remove(position);
            notifyItemRemoved(position);
        }
    }

    /**
     * Synchronized so that concurrent calls do not interleave their list edits.
     */
    public synchronized void addOrUpdate(Session session) {

        if (sessions == null) {
            sessions = new ArrayList<>();
        }

        // When the list is shorter than pinnedCount, nothing is inserted, since add(pinnedCount,
        // ...) would be out of range.
        if (sessions.size() < pinnedCount) {
            return;
        }

        int index = sessions.indexOf(session);

        if (index == -1) {
            // With size equal to pinnedCount, this insert appends at the end.
            sessions.add(pinnedCount, session);
            notifyItemInserted(pinnedCount);
        } else if (index < pinnedCount) {
            sessions.set(index, session);
            notifyItemChanged(index,"-1");
        } else {
            // Example with pinnedCount 2 and the session at index 4: it is removed, reinserted at
            // 2, moved 4→2, then rebound at 2 through the payload path.
            sessions.remove(index);
            sessions.add(pinnedCount, session);
            notifyItemMoved(index, pinnedCount);
            notifyItemChanged(pinnedCount, "-1");
        }

    }

    /**
     * Looks up the row's views once, and routes avatar, row and icon taps through onClick by view
     * id.
     */
    class Holder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public CircleImageView avatarView;

        public TextView messageView;

        public TextView nameView;

        public TextView ageView;

        public ImageView sexView;

        public TextView provinceView;

        public ImageView onlineIcon;

        public Holder(View itemView) {
            super(itemView);
            avatarView = (CircleImageView) itemView.findViewById(R.id.iv_avatar);
            nameView = (TextView) itemView.findViewById(R.id.tv_name);
            ageView = (TextView) itemView.findViewById(R.id.tv_age);
            sexView = (ImageView) itemView.findViewById(R.id.iv_sex);
            provinceView = (TextView) itemView.findViewById(R.id.tv_time_province);
            messageView = (TextView) itemView.findViewById(R.id.tv_messageinfo);
            onlineIcon = (ImageView) itemView.findViewById(R.id.iv_online_icon);
            View main = itemView.findViewById(R.id.main);
            onlineIcon.setOnClickListener(this);
            main.setOnClickListener(this);
            // Long press on the row body reports the adapter position, and declines the press when
            // no listener is set.
            main.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    int position = getAdapterPosition();
                    if (listener == null) {
                        return false;
                    }
                    listener.onItemLongClick(position);
                    // Returning true consumes the long press, so releasing the press does not also
                    // deliver onClick.
                    return true;
                }
            });
            avatarView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            int id = v.getId();
            if (id == R.id.iv_avatar) {
                if (listener == null) {
                    return;
                }
                // Only this branch reads sessions directly, so it skips NO_POSITION before
                // indexing.
                if (showFromId) {
                    int position = getAdapterPosition();
                    if (position != RecyclerView.NO_POSITION) {
                        listener.onAvatarClick(sessions.get(position).fromid);
                    }
                } else {
                    listener.onItemClick(getAdapterPosition());
                }
            } else if (id == R.id.main) {
                int position = getAdapterPosition();
                if (listener == null) {
                    return;
                }
                listener.onItemClick(position);
            } else if (id == R.id.iv_online_icon) {
                int position = getAdapterPosition();
                if (listener == null) {
                    return;
                }
                listener.onOnlineIconClick(position);
            }
        }
    }

    /**
     * May be null; every click handler checks for null before calling it.
     */
    public void setListener(ActionListener listener) {
        this.listener = listener;
    }

    /**
     * Static, and holds weak references so that a pending lookup does not keep the Context or a
     * recycled holder alive.
     */
    private static class UserInfoCallback implements UserCellInfoManager.Callback {
        private final WeakReference<Context> contextRef;
        private final WeakReference<Holder> holderRef;

        UserInfoCallback(Context context, Holder holder) {
            this.contextRef = new WeakReference<>(context);
            this.holderRef = new WeakReference<>(holder);
        }

        /**
         * No user info leaves the row with its session data.
         */
        @Override
        public void onEmpty() {
        }

        @Override
        public void onUserInfoLoaded(UsersBean usersBean) {
            Context context = contextRef.get();
            Holder holder = holderRef.get();
            if (context == null) {
                return;
            }
            // Results for a holder that has been rebound to another session are dropped by
            // comparing ids with the tag set in bindSession.
            if (holder == null || !usersBean.sessionId.equals(holder.itemView.getTag(R.id.tv_name))) {
                return;
            }
            // With age "25" and a province for which isSpecificLocation is true, the text is
            // "[25岁·province]"; otherwise it is "[25岁]". No age hides the view.
            if (!StringUtils2.isEmpty(usersBean.age)) {
                holder.provinceView.setVisibility(View.VISIBLE);
                if (UserUtils.isSpecificLocation(usersBean.provinceName)) {
                    holder.provinceView.setText("[" + (!StringUtils2.isEmpty(usersBean.age) ? usersBean.age : "") + "岁·" + (!StringUtils2.isEmpty(usersBean.provinceName) ? usersBean.provinceName : "") + "]");

                } else {
                    holder.provinceView.setText("[" + (!StringUtils2.isEmpty(usersBean.age) ? usersBean.age : "") + "岁]");
                }
            } else {
                holder.provinceView.setVisibility(View.GONE);
            }
            // Replaces the avatar set from the session with the loaded one.
            ImageLoaderUtil.displayAvatar(context, usersBean.avatarUrl, holder.avatarView, usersBean.sex);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // A full bind goes through bindAtPosition, so the holder's layout position is used.
        bindAtPosition((Holder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every view type inflates the same row layout.
        return createHolder(parent, viewType);
    }

}
