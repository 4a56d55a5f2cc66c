/*
 * Shows family members in a RecyclerView list, one row each with avatar, name and role badge.
 * updateMembers replaces the whole list and redraws every row. onCreateViewHolder and
 * onBindViewHolder hand off to inflateViewHolder and bindMember. Tapping an avatar passes that
 * row's member to the callback given to setItemCallBack.
 */
package com.pelrotia.matchmaker.hongniang.familydetial

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.pelrotia.matchmaker.android.view.CircleImageView
import com.pelrotia.matchmaker.bean.FamilyProfileBean.MemberItemInfo
import com.pelrotia.matchmaker.family.R
import com.pelrotia.matchmaker.image.ImageLoaderUtil
import com.pelrotia.matchmaker.util.StringUtils2

class FamilyDetailAdapter(var context: Context) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private var manageable = false
    private var itemCallBack: ((MemberItemInfo) -> Unit)? = null
    private val members = ArrayList<MemberItemInfo>()

    /**
     * Copies the given items into the adapter's own list, so later changes to the caller's list do
     * not reach the rows until this is called again; every row is redrawn.
     */
    fun updateMembers(familyMember: List<MemberItemInfo>, manageable: Boolean) {
        this.manageable = manageable
        members.clear()
        members.addAll(familyMember)
        notifyDataSetChanged()
    }

    /**
     * The click listener reads this field when the avatar is tapped, so a callback set after
     * binding still applies; while it is null, taps do nothing.
     */
    fun setItemCallBack(itemCallBack: (MemberItemInfo) -> Unit) {
        this.itemCallBack = itemCallBack
    }

    /**
     * The views are nullable and used with safe calls, so a layout missing one of these ids only
     * skips that part of the row.
     */
    class FamilyDetailViewHolder : RecyclerView.ViewHolder {
        var rootView: View
        var nameView: TextView? = null
        var levelView: ImageView? = null
        var avatarView: CircleImageView? = null

        constructor(itemView: View) : super(itemView) {
            rootView = itemView
            bindViews(itemView)
        }

        private fun bindViews(view: View) {
            avatarView = view.findViewById(R.id.family_detial_mem_avater)
            levelView = view.findViewById(R.id.family_detial_mem_level)
            nameView = view.findViewById(R.id.family_detial_mem_name)
        }
    }

    /**
     * attachToRoot is false because RecyclerView attaches the row itself; passing parent still
     * applies its layout params. viewType is ignored because there is only one row type.
     */
    fun inflateViewHolder(parent: ViewGroup, viewType: Int): FamilyDetailViewHolder {
        val itemView = LayoutInflater.from(context).inflate(R.layout.family_detial_item, parent, false)
        return FamilyDetailViewHolder(itemView)
    }


    fun bindMember(holder: FamilyDetailViewHolder, position: Int) {
        val member = members[position]

        // The loader call that takes the sex is used only when the sex is non-empty; otherwise the
        // avatar URL is loaded plainly.
        if (StringUtils2.isNotEmpty(member.sex)) {
            ImageLoaderUtil.displayAvatar(context, member.avatar, holder.avatarView, member.sex)
        } else {
            ImageLoaderUtil.displayUrlFromContext(context, member.avatar, holder.avatarView)
        }
        holder.nameView?.text = member.userName
        // This reset is needed because holders are recycled: a row hidden for an unknown identity,
        // such as 0, would stay hidden when reused for a member with identity 1.
        holder.levelView?.visibility = View.VISIBLE
        //身份（1组长 2副组长 3成员）
        when (member.identity) {
            1 -> holder.levelView?.setImageResource(R.drawable.mem_zuzhang)
            2 -> holder.levelView?.setImageResource(R.drawable.mem_fuzhuzhang)
            3 -> holder.levelView?.setImageResource(R.drawable.family_cy_level)
            else -> holder.levelView?.visibility = View.GONE
        }

        // A new listener is set on every bind and captures this position's member, so a recycled
        // row reports its current member, not the one it showed before.
        holder.avatarView?.setOnClickListener {
            itemCallBack?.invoke(member)
        }
    }

    override fun getItemCount(): Int {
        return members.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // This cast holds because onCreateViewHolder only ever creates FamilyDetailViewHolder.
        bindMember(holder as FamilyDetailViewHolder, position)
    }

    override fun onCreateViewHolder(group: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return inflateViewHolder(group, viewType)
    }


}
