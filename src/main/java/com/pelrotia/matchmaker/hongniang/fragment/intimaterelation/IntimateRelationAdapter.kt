/*
 * Binds chat sessions to rows showing an avatar, a name, the last message and an online time, and
 * reports taps on a row and on its avatar to one listener. The whole list can be replaced through
 * sessionList, which redraws every row, or changed one session at a time through
 * addOrUpdateSession. Sessions are matched with equals via indexOf. Listener positions are adapter
 * positions, which equal list indexes because the adapter adds no extra rows.
 */
package com.pelrotia.matchmaker.hongniang.fragment.intimaterelation

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.pelrotia.matchmaker.R
import com.pelrotia.matchmaker.hongniang.im.beans.Session
import com.pelrotia.matchmaker.image.ImageLoaderUtil

/**
 * 密友列表：头像、昵称、最后一条消息与在线时间，未读数显示在消息前
 */
class IntimateRelationAdapter(sessions: MutableList<Session>, private val context: Context?) :
    RecyclerView.Adapter<IntimateRelationAdapter.Holder>() {

    interface OnItemClickListener {
        fun onItemClick(position: Int)

        fun onItemLongClick(position: Int)

        fun onAvatarClick(uid: String?, roomId: String?, roomMode: String?)
    }

    /**
     * The setter stores the given list reference and redraws all rows.
     */
    var sessionList: MutableList<Session> = sessions
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    private var listener: OnItemClickListener? = null

    fun setOnItemClickListener(listener: OnItemClickListener?) {
        this.listener = listener
    }

    fun indexOfSession(session: Session): Int = sessionList.indexOf(session)

    /**
     * A new session is inserted at the top. An existing one is replaced where it stands and is not
     * moved.
     */
    fun addOrUpdateSession(session: Session) {
        val index = sessionList.indexOf(session)
        if (index == -1) {
            sessionList.add(0, session)
            notifyItemInserted(0)
        } else {
            sessionList[index] = session
            // The non-null "-1" payload asks for a partial rebind of that row.
            notifyItemChanged(index, "-1")
        }
    }

    /**
     * Both bounds are inclusive and clipped to the list. With 4 sessions, first 2 and last 5 give
     * the ids at indexes 2 and 3. Null ids are skipped, and an invalid range gives an empty list.
     */
    fun getSessionIds(first: Int, last: Int): List<String> {
        val ids = ArrayList<String>()
        if (first < 0 || last < first) return ids
        var i = first
        while (i <= last && i < sessionList.size) {
            sessionList[i].sessionid?.let { ids.add(it) }
            i++
        }
        return ids
    }

    override fun getItemCount(): Int = sessionList.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.match_maker_not_reply_list_item_layout, parent, false)
        return Holder(view)
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val session = sessionList[position]
        holder.nameView?.text = session.name
        val content = session.content ?: ""
        // For example, 3 unread with content "hi" shows "[3] hi"; with 0 unread only "hi" is
        // shown.
        holder.messageView?.text = if (session.unreadCount > 0) "[${session.unreadCount}] $content" else content
        holder.timeView?.text = session.onlineTime ?: ""
        holder.avatarView?.let {
            // Falls back to the row's own context when the adapter was given a null context.
            ImageLoaderUtil.displayAvatar(context ?: holder.itemView.context, session.avatar, it, session.sex)
        }
    }

    inner class Holder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val avatarView: ImageView? = itemView.findViewById(R.id.iv_avatar)
        val nameView: TextView? = itemView.findViewById(R.id.tv_name)
        val messageView: TextView? = itemView.findViewById(R.id.tv_messageinfo)
        val timeView: TextView? = itemView.findViewById(R.id.tv_time_province)

        init {
            itemView.setOnClickListener {
                // adapterPosition is -1 while the row has no valid position, and such clicks are
                // dropped.
                val position = adapterPosition
                if (position >= 0) listener?.onItemClick(position)
            }
            itemView.setOnLongClickListener {
                val position = adapterPosition
                if (position >= 0) listener?.onItemLongClick(position)
                // The long click counts as handled only when the position is valid.
                position >= 0
            }
            avatarView?.setOnClickListener {
                val position = adapterPosition
                // The avatar handler also checks the upper bound, and it passes fromid as the uid.
                if (position >= 0 && position < sessionList.size) {
                    val session = sessionList[position]
                    listener?.onAvatarClick(session.fromid, session.roomId, session.roomMode)
                }
            }
        }
    }
}
