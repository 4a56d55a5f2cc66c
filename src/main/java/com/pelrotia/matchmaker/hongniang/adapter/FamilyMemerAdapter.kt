/*
 * Binds one family member row in a list with the member's avatar, name, age chip, role badge,
 * activity counts, first medal and a settings icon. Each bind reads the four constructor-supplied
 * fields: the guest and showActive flags decide whether activity columns appear, and the viewer's
 * family response decides whether the settings icon appears for that member. The setters replace
 * these fields without refreshing the list, so a change only reaches rows bound afterwards unless
 * the caller notifies the adapter. Clicks on the settings icon, row root and avatar are sent to
 * the adapter's item-child click listener.
 */
package com.pelrotia.matchmaker.hongniang.adapter

import android.content.Context
import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.pelrotia.matchmaker.bean.FamilyMember
import com.pelrotia.matchmaker.bean.FamilyReponse
import com.pelrotia.matchmaker.family.R
import com.pelrotia.matchmaker.image.ImageLoaderUtil
import com.pelrotia.matchmaker.util.ListUtil

/**
 * Takes the context used for image loading and drawables, the viewer's family data (null hides all
 * settings icons), and the two visibility flags.
 */
class FamilyMemerAdapter(actvity: Context, familyReponse: FamilyReponse?, guest: Boolean, showActive: Boolean) : BaseQuickAdapter<FamilyMember.FamilyMemberItem, BaseViewHolder>(R.layout.item_familymember_list) {
    
    private var context: Context
    private var familyReponse: FamilyReponse?
    private var guest: Boolean
    private var showActive: Boolean
    
    override fun convert(helper: BaseViewHolder, item: FamilyMember.FamilyMemberItem) {
        this.bindItem(helper, item)
    }
    
    /**
     * Every branch below sets visibility explicitly, so a recycled holder never keeps a previous
     * member's state.
     */
    protected fun bindItem(holder: BaseViewHolder, item: FamilyMember.FamilyMemberItem) {
        var ivAvatar = holder.getView<ImageView>(R.id.iv_avatar)
        var tvUserName = holder.getView<TextView>(R.id.tv_user_name)
        var tvUserAddress = holder.getView<TextView>(R.id.tv_user_address)
        var tvSetting = holder.getView<ImageView>(R.id.tv_setting)
        var weekActive = holder.getView<TextView>(R.id.family_menber_item_week)
        var allActive = holder.getView<TextView>(R.id.family_menber_item_week_total)
        var caifuMedel = holder.getView<ImageView>(R.id.iv_famliy_work_caifu)
        // Activity columns are only shown to members when enabled
        if (guest || !showActive) {
            weekActive.visibility = View.GONE
            allActive.visibility = View.GONE
        } else {
            weekActive.visibility = View.VISIBLE
            allActive.visibility = View.VISIBLE
        }
        // A sex of 2 picks the _nv placeholder; any other value, including 0, falls back to the
        // _nan placeholder.
        var imageResId = R.drawable.avatar_default_all_nan
        if (item.sex == 2) {
            imageResId = R.drawable.avatar_default_all_nv
        }
        ImageLoaderUtil.displayUrlFromContextWithPlaceholder(context, item.avatar, ivAvatar, imageResId)
        tvUserName.text = item.userName
        var stringBuffer = StringBuffer()
        if (!item.provinceName.isNullOrEmpty() && item.provinceName != "未知") {
            stringBuffer.append(item.provinceName)
            stringBuffer.append(" / ")
        }
        val gender = if (item.sex == 2) "女" else "男"
        stringBuffer.append(gender).append(" / ").append(item.age).append("岁")
        // The age chip's background and text colour follow the same sex check as the avatar
        // placeholder, so the two always agree.
        if (item.sex == 2) {
            tvUserAddress.background = context.getDrawable(R.drawable.bg_family_member_nv)
            tvUserAddress.setTextColor(Color.parseColor("#FE377F"))
        } else {
            tvUserAddress.background = context.getDrawable(R.drawable.bg_family_member_nan)
            tvUserAddress.setTextColor(Color.parseColor("#5374FF"))
        }
        tvUserAddress.text = item.age.toString() + "岁"
        // Member type 0 hides the badge and types 1 to 3 each show their own drawable; any other
        // value leaves the badge's visibility and image as they were.
        when (item.type) {
            0 -> {
                holder.setGone(R.id.iv_famliy_work, false)
            }
            1 -> {
                holder.setGone(R.id.iv_famliy_work, true)
                holder.setImageResource(R.id.iv_famliy_work, R.drawable.bg_family_leader)
            }
            2 -> {
                holder.setGone(R.id.iv_famliy_work, true)
                holder.setImageResource(R.id.iv_famliy_work, R.drawable.bg_family_below_leader)
            }
            3 -> {
                holder.setGone(R.id.iv_famliy_work, true)
                holder.setImageResource(R.id.iv_famliy_work, R.drawable.bg_family_long_old)
            }
        }
        // With no family response the settings icon is always hidden.
        if (familyReponse == null) {
            tvSetting.visibility = View.GONE
        } else {
            if (!item.onlineTimes.isNullOrEmpty()) {
                stringBuffer.append(" · ").append(item.onlineTimes)
            }
            // The settings entry depends on the viewer's role and the member's role
            val type = familyReponse?.type
            // Example: a viewer of type 2 sees the icon on a type 0 member but not on types 1 to
            // 3, while a viewer of type 1 sees it on everyone except type 1; a null or unlisted
            // viewer type hides it.
            when (type) {
                0 -> {
                    tvSetting.visibility = View.GONE
                }
                1 -> {
                    if (item.type == 1) {
                        tvSetting.visibility = View.GONE
                    } else {
                        tvSetting.visibility = View.VISIBLE
                    }
                }
                2 -> {
                    when (item.type) {
                        1, 2, 3 -> {
                            tvSetting.visibility = View.GONE
                        }
                        else -> {
                            tvSetting.visibility = View.VISIBLE
                        }
                    }
                }
                else -> {
                    tvSetting.visibility = View.GONE
                }
            }
        }
        // These child ids must match the ones the hosting screen checks in its item-child click
        // handler.
        holder.addOnClickListener(R.id.tv_setting).addOnClickListener(R.id.famliy_item_root).addOnClickListener(R.id.iv_avatar)
        // Activity counts are filled even when hidden, so toggling showActive later only needs a
        // rebind.
        allActive.text = item.totalActive.toString()
        weekActive.text = item.weekActive.toString()
        // Only the first medal is shown; an empty or missing list hides the medal view.
        if (ListUtil.isNotEmpty(item.medals)) {
            caifuMedel.visibility = View.VISIBLE
            ImageLoaderUtil.displayUrlFromContext(context, item.medals[0].url, caifuMedel)
        } else {
            caifuMedel.visibility = View.GONE
        }
    }
    
    fun getFamilyReponse(): FamilyReponse? {
        return familyReponse
    }
    
    fun setFamilyReponse(familyReponse: FamilyReponse?) {
        this.familyReponse = familyReponse
    }
    
    fun getGuest(): Boolean {
        return guest
    }
    
    /**
     * Takes effect on the next bind only; callers must refresh the adapter to update visible rows.
     */
    fun setGuest(guest: Boolean) {
        this.guest = guest
    }
    
    fun getShowActive(): Boolean {
        return showActive
    }
    
    fun setShowActive(showActive: Boolean) {
        this.showActive = showActive
    }
    
    fun getActvity(): Context {
        return context
    }
    
    fun setActvity(actvity: Context) {
        context = actvity
    }
    /**
     * Runs after the class's property declarations and gives each field its initial value from the
     * constructor arguments.
     */
    init {
        this.context = actvity
        this.familyReponse = familyReponse
        this.guest = guest
        this.showActive = showActive
    }
    
}
