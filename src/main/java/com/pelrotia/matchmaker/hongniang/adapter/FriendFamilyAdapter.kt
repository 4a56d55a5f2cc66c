/*
 * Fills each row of a list of friends' families with the friend's name and avatar, the family's
 * name, icon and level, and a list of labels. `convert` hands each row to `bindHolder`. Because
 * rows are reused, `bindHolder` first clears the label container and then builds the labels again.
 * The label views and image loads use the `activity` given at construction, which may be null.
 * Taps on the open button and on the detail area reach whatever child-click listener the host sets
 * on the adapter.
 */
package com.pelrotia.matchmaker.hongniang.adapter

import android.graphics.Color
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.fragment.app.FragmentActivity

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.google.android.flexbox.FlexboxLayout
import com.pelrotia.matchmaker.bean.FamilyFriendInfo
import com.pelrotia.matchmaker.family.R
import com.pelrotia.matchmaker.image.ImageLoaderUtil
import com.pelrotia.matchmaker.util.ListUtil
import com.pelrotia.matchmaker.util.DensityUtil

class FriendFamilyAdapter(var activity: FragmentActivity?) :
    BaseQuickAdapter<FamilyFriendInfo, BaseViewHolder>(R.layout.item_friend_family_layout) {

    override fun convert(helper: BaseViewHolder, item: FamilyFriendInfo) {
        bindHolder(helper, item)
    }

    protected fun bindHolder(holder: BaseViewHolder, info: FamilyFriendInfo) {
        holder.setText(R.id.tv_friend_name, info.friendInfo?.username)
        holder.setText(R.id.tv_family_name, info.name)

        val flexboxLayout = holder.getView<FlexboxLayout>(R.id.ll_label_list)
        // A reused holder still has the previous row's labels, and without clearing them new
        // labels would pile up on top.
        flexboxLayout.removeAllViews()
        // Null or empty labels leave the container empty, and the `!!` on the next line depends on
        // this check.
        if (ListUtil.isNotEmpty(info.labels)) {
            for (labelText in info.labels!!) {
                val labelView = TextView(activity).apply {
                    text = labelText
                    // Adds 4dp of padding on the left and right and none on the top or bottom.
                    setPadding(DensityUtil.dpToPx(4f), 0, DensityUtil.dpToPx(4f), 0)
                    setBackgroundResource(R.drawable.bg_create_detial_nv)
                    setTextColor(Color.parseColor("#1E1E1E"))
                    textSize = 10f
                }
                val lp = LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                ).apply {
                    // The 4dp end and bottom margins keep neighbouring labels and wrapped lines of
                    // labels apart.
                    marginEnd = DensityUtil.dpToPx(4f)
                    bottomMargin = DensityUtil.dpToPx(4f)
                }
                flexboxLayout.addView(labelView, lp)
            }
        }

        // Taps on these two views go to the host's child-click listener, not to a handler in this
        // adapter.
        holder.addOnClickListener(R.id.tv_go_open)
        holder.addOnClickListener(R.id.rl_family_detail)

        // The family icon and the friend avatar fall back to the default drawable, but the two
        // level images below load with no placeholder.
        ImageLoaderUtil.displayUrlWithPlaceholder(
            activity, info.icon,
            holder.getView(R.id.iv_family_avatar),
            R.drawable.icon_family_avatar_default
        )
        ImageLoaderUtil.displayUrlWithPlaceholder(
            activity, info.friendInfo?.avatar,
            holder.getView(R.id.iv_friend_avator),
            R.drawable.icon_family_avatar_default
        )
        ImageLoaderUtil.displayUrl(
            activity, info.friendInfo?.intimacyLvUrl,
            holder.getView(R.id.iv_friend_intimacy)
        )
        ImageLoaderUtil.displayUrl(
            activity, info.familyLvImage,
            holder.getView(R.id.iv_level_icon)
        )
    }
}
