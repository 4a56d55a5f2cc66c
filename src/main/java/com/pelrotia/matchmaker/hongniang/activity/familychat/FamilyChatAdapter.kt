/*
 * Shows a family's members as avatars in a RecyclerView. setMembers replaces the whole list and
 * redraws, onCreateViewHolder inflates one family_chat_item per row, and each holder looks up its
 * views once when it is created. onBindViewHolder then fills those views from the member at that
 * position, and avatar taps go to the callback set through setItemCallBack.
 */
package com.pelrotia.matchmaker.hongniang.activity.familychat

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.pelrotia.matchmaker.android.view.CircleImageView
import com.pelrotia.matchmaker.family.R
import com.pelrotia.matchmaker.hongniang.bean.FamilyTopBean
import com.pelrotia.matchmaker.image.ImageLoaderUtil
import com.pelrotia.matchmaker.util.RoomModeTipUtils

class FamilyChatAdapter(var context: Context) :
    RecyclerView.Adapter<FamilyChatAdapter.FamilyDetailViewHolder>() {
    private val members = ArrayList<FamilyTopBean.Member>()
    private var hasMore = false
    /**
     * Copies the given members into the adapter's own list, so later changes to the caller's list
     * don't show until this is called again; notifyDataSetChanged redraws every row.
     */
    fun setMembers(familyMember: ArrayList<FamilyTopBean.Member>, hasMore: Boolean) {
        this.hasMore = hasMore
        members.clear()
        members.addAll(familyMember)
        notifyDataSetChanged()
    }

    /**
     * Null until setItemCallBack is called; avatar taps do nothing while it is null.
     */
    private var itemClickListener: ((member: FamilyTopBean.Member) -> Unit)? = null

    fun setItemCallBack(itemCallBack: (member: FamilyTopBean.Member) -> Unit) {
        itemClickListener = itemCallBack
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FamilyDetailViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.family_chat_item, parent, false)
        return FamilyDetailViewHolder(view)
    }

    override fun onBindViewHolder(holder: FamilyDetailViewHolder, position: Int) {
        val mem = members[position]

        // The ring behind the avatar shows only when hasOther is true; both branches set
        // visibility because holders are reused across positions.
        if (!mem.hasOther) {
            holder.avatarBackground?.visibility = View.GONE
        } else {
            holder.avatarBackground?.visibility = View.VISIBLE
        }

        ImageLoaderUtil.displayUrlFromContext(context, mem.avatar, holder.avatarView)

        // The !! requires the item layout to contain family_detial_mem_level, otherwise binding
        // throws.
        RoomModeTipUtils.setAvatarImage(holder.levelIcon!!, mem.roomMode)

        // The listener field is read at tap time, not bind time, so a callback set after binding
        // still receives taps.
        holder.avatarView?.setOnClickListener {
            if (itemClickListener != null) {
                itemClickListener!!.invoke(mem)
            }
        }
    }

    override fun getItemCount(): Int {
        return members.size
    }

    class FamilyDetailViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var rootView: View = itemView
        var avatarView: CircleImageView? = null
        var nameText: TextView? = null
        var levelIcon: ImageView? = null
        var avatarBackground: CircleImageView? = null

        init {
            bindViews(itemView)
        }

        private fun bindViews(view: View) {
            avatarView = view.findViewById<View>(R.id.family_chat_mem_avater) as CircleImageView?
            levelIcon = view.findViewById<View>(R.id.family_detial_mem_level) as ImageView?
            avatarBackground = view.findViewById<View>(R.id.family_chat_mem_avater_bg) as CircleImageView?
        }
    }
}
