/*
 * Binds each request to join a family into one list row. It loads the applicant's avatar with a
 * placeholder chosen by sex, builds a province/sex/age line and shows the apply date. It then
 * shows either the agree and refuse buttons or a status label, depending on the request state.
 * Clicks on the two buttons and on the row root are registered with the base adapter for its
 * child-click listener; this class acts on none of them itself.
 */
package com.pelrotia.matchmaker.hongniang.adapter

import android.app.Activity
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.pelrotia.matchmaker.bean.FamilyMember
import com.pelrotia.matchmaker.family.R
import com.pelrotia.matchmaker.image.ImageLoaderUtil
import java.text.SimpleDateFormat

class FamilyApplyAdapter(var actvity: Activity) :
    BaseQuickAdapter<FamilyMember.FamilyMemberItem, BaseViewHolder>(R.layout.item_family_apply_list) {

    override fun convert(helper: BaseViewHolder, item: FamilyMember.FamilyMemberItem) {
        convertItem(helper, item)
    }

    protected fun convertItem(helper: BaseViewHolder, item: FamilyMember.FamilyMemberItem) {
        val avatar = helper.getView<ImageView>(R.id.iv_avatar)
        val userName = helper.getView<TextView>(R.id.tv_user_name)
        val userAddress = helper.getView<TextView>(R.id.tv_user_address)
        val tvAgree = helper.getView<TextView>(R.id.tv_agree)
        val tvNoAgree = helper.getView<TextView>(R.id.tv_no_agree)
        val tvApplyState = helper.getView<TextView>(R.id.tv_apply_state)
        val tvUserAddressAge = helper.getView<TextView>(R.id.tv_user_address_age)

        var defaultAvatar: Int
        // Any sex value other than 2 gets the first placeholder, in line with the 男 label chosen
        // below.
        defaultAvatar = if (item.sex != 2) R.drawable.avatar_default_all_nan else R.drawable.avatar_default_all_nv

        ImageLoaderUtil.displayUrlWithPlaceholder(actvity, item.avatar, avatar, defaultAvatar)
        userName.setText(item.userName)

        val sb = StringBuffer()
        // A missing province or the value 未知 is left out. Province P, sex 2 and age 25 give "P / 女
        // / 25岁", while an unknown province gives "女 / 25岁".
        if (item.provinceName.isNullOrEmpty() || item.provinceName == "未知") {

        } else {
            sb.append(item.provinceName).append(" / ")
        }
        sb.append(if (item.sex == 2) "女" else "男").append(" / ").append(item.age).append("岁")
        tvUserAddressAge.setText(sb)
        userAddress.setText(getDate(item.applyTime) + " 请求加入家族")
        // Status 0 is pending and shows both action buttons. Statuses 1, 2 and 3 hide the buttons
        // and show a fixed label. Any other status leaves the visibility of all three views as it
        // already was.
        if (item.status == 0) {
            tvAgree.visibility = View.VISIBLE
            tvNoAgree.visibility = View.VISIBLE
            tvApplyState.visibility = View.GONE
        } else if (item.status == 1) {
            tvAgree.visibility = View.GONE
            tvNoAgree.visibility = View.GONE
            tvApplyState.visibility = View.VISIBLE
            tvApplyState.setText("已同意")
        } else if (item.status == 2) {
            tvAgree.visibility = View.GONE
            tvNoAgree.visibility = View.GONE
            tvApplyState.visibility = View.VISIBLE
            tvApplyState.setText("已拒绝")
        } else if (item.status == 3) {
            tvAgree.visibility = View.GONE
            tvNoAgree.visibility = View.GONE
            tvApplyState.visibility = View.VISIBLE
            tvApplyState.setText("已过期")
        }
        helper.addOnClickListener(R.id.tv_agree).addOnClickListener(R.id.famliy_item_root).addOnClickListener(R.id.tv_no_agree)
    }

    /**
     * Treats time as epoch milliseconds and formats it as month-day in the default time zone, so
     * the year is dropped; a time on 5 March gives 03-05.
     */
    fun getDate(time: Long): String {
        val format = SimpleDateFormat("MM-dd")
        return format.format(time)
    }
}
