/*
 * RecyclerView adapter that binds one family member per row: avatar, a wrapping label row made of
 * an age chip plus one image per medal URL, a display name, and weekly and total activity values.
 * A flag that controls the more-operate button depends on the adapter's own identity, the member's
 * identity and whether the row is the current user. Tapping the row opens that member's profile
 * through ARouter. Taps on the more-operate button are passed on as child clicks. activity must be
 * non-null by bind time.
 */
package com.pelrotia.matchmaker.hongniang.activity.loveroom

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.FragmentActivity
import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.google.android.flexbox.FlexboxLayout
import com.pelrotia.matchmaker.bean.FamilyMemberBean
import com.pelrotia.matchmaker.family.R
import com.pelrotia.matchmaker.image.ImageLoaderUtil
import com.pelrotia.matchmaker.util.DensityUtil
import com.pelrotia.matchmaker.util.HiGameKitInvoker
import com.pelrotia.matchmaker.util.ListUtil
import com.pelrotia.matchmaker.util.NumberUtil
import com.pelrotia.matchmaker.util.StringUtils2
import java.util.Locale

class FamilyMemberListAdapter(
    var activity: FragmentActivity?, var identity: String?
) :
    BaseQuickAdapter<FamilyMemberBean.FamilyMemberInfo, BaseViewHolder>(R.layout.item_family_member_list) {

    private fun openProfile(info: FamilyMemberBean.FamilyMemberInfo, view: View) {
        // Routes to the profile page with the member's uid and type 0.
        ARouter.getInstance().build("/profile/person").withString("userId", info.uid)
            .withInt("type", 0)
            .navigation()
    }

    /**
     * Values under 10000 are shown as is, so 9999 gives "9999" and negatives stay raw. Values from
     * 10000 to 99999 show two decimals, so 12345 gives "1.23万". Larger values show one decimal, so
     * 123456 gives "12.3万". The decimal separator follows the device locale.
     */
    private fun formatActiveValue(value: Long): String {
        val s: String = if (value < 10000) {
            value.toString()
        } else if (value in 10000..99999) {
            String.format(Locale.getDefault(), "%.2f", (value.toDouble() / 10000.0f)) + "万"
        } else {
            String.format(Locale.getDefault(), "%.1f", (value.toDouble() / 10000.0f)) + "万"
        }
        return s
    }

    override fun convert(helper: BaseViewHolder, item: FamilyMemberBean.FamilyMemberInfo) {
        bindMember(helper, item)
    }

    protected fun bindMember(helper: BaseViewHolder, info: FamilyMemberBean.FamilyMemberInfo) {
        ImageLoaderUtil.displayAvatar(
            activity,
            info.avatar,
            helper.getView<ImageView>(R.id.iv_avatar),
            info.sex
        )
        val labelLL = helper.getView<FlexboxLayout>(R.id.ll_label_list)
        // Rows are recycled, so chips from the previous binding must be cleared or they would pile
        // up.
        labelLL.removeAllViews()
        val ageTextView =
            AppCompatTextView(activity!!)
        ageTextView.textSize = 10f
        ageTextView.setPadding(
            DensityUtil.dpToPx(5f),
            0,
            DensityUtil.dpToPx(5f),
            0
        )
        ageTextView.text = info.age + "岁"
        // Only sex "2" gets the first chip style. Any other value, including null, gets the
        // second.
        if (StringUtils2.isEquals(info.sex, "2")) {
            ageTextView.setBackgroundResource(R.drawable.bg_feed_detail_sex_bg)
            activity?.let { ageTextView.setTextColor(it.getColor(R.color.hn_new_home_table_selected_1)) }
        } else {
            ageTextView.setBackgroundResource(R.drawable.bg_feed_detail_sex_man_bg)
            activity?.let { ageTextView.setTextColor(it.getColor(R.color.higame_textColorLink)) }
        }

        val ageLP = LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            DensityUtil.dpToPx(14f)
        )
        ageLP.setMarginEnd(DensityUtil.dpToPx(5f))
        ageLP.bottomMargin = DensityUtil.dpToPx(5f)
        labelLL.addView(ageTextView, ageLP)
        // Each medal URL gets its own 14dp-high image with the same end and bottom margins as the
        // age chip.
        if (ListUtil.isNotEmpty(info.medalList)) {
            for (url in info.medalList!!) {
                val medalImageView =
                    ImageView(activity)
                val lp = LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    DensityUtil.dpToPx(14f)
                )
                lp.setMarginEnd(DensityUtil.dpToPx(5f))
                lp.bottomMargin = DensityUtil.dpToPx(5f)
                ImageLoaderUtil.displayUrl(activity, url, medalImageView)
                labelLL.addView(medalImageView, lp)
            }
        }
        // Uses name, then userName, then an empty string, so a recycled row never keeps the
        // previous member's name.
        if (StringUtils2.isNotEmpty(info.name)) {
            helper.setText(
                R.id.tv_user_name,
                info.name
            )
        } else if (StringUtils2.isNotEmpty(info.userName)) {
            helper.setText(
                R.id.tv_user_name,
                info.userName
            )
        } else {
            helper.setText(
                R.id.tv_user_name,
                ""
            )
        }

        // Uses weekActiveVal if it parses above zero, otherwise weekActive, otherwise the literal
        // "0".
        if (NumberUtil.parseLong(info.weekActiveVal) > 0L) {
            helper.setText(
                R.id.tv_week_value,
                formatActiveValue(NumberUtil.parseLong(info.weekActiveVal))
            )
        } else if (NumberUtil.parseLong(info.weekActive) > 0L) {
            helper.setText(
                R.id.tv_week_value,
                formatActiveValue(NumberUtil.parseLong(info.weekActive))
            )
        } else {
            helper.setText(
                R.id.tv_week_value,
                "0"
            )
        }
        // Uses the same order for the total: activeVal, then totalActive, then "0".
        if (NumberUtil.parseLong(info.activeVal) > 0L) {
            helper.setText(
                R.id.tv_total_value,
                formatActiveValue(NumberUtil.parseLong(info.activeVal))
            )
        } else if (NumberUtil.parseLong(info.totalActive) > 0L) {
            helper.setText(
                R.id.tv_total_value,
                formatActiveValue(NumberUtil.parseLong(info.totalActive))
            )
        } else {
            helper.setText(
                R.id.tv_total_value,
                "0"
            )
        }
        // For identity "1", the flag is true on every row except the current user's. For identity
        // "2", it is true only on other members whose identity is neither "1" nor "2". For any
        // other identity, it is false on every row.
        if (StringUtils2.isEquals(identity, "1")) {
            if (StringUtils2.isEquals(info.uid, HiGameKitInvoker.getInstance().currentUserHiId)) {
                helper.setGone(R.id.iv_more_operate, false)
            } else {
                helper.setGone(R.id.iv_more_operate, true)
            }
        } else if (StringUtils2.isEquals(identity, "2")) {
            if (StringUtils2.isEquals(info.uid, HiGameKitInvoker.getInstance().currentUserHiId)) {
                helper.setGone(R.id.iv_more_operate, false)
            } else {
                if (StringUtils2.isEquals(info.identity, "2")) {
                    helper.setGone(R.id.iv_more_operate, false)
                } else {
                    if (StringUtils2.isEquals(info.identity, "1")) {
                        helper.setGone(R.id.iv_more_operate, false)
                    } else {
                        helper.setGone(R.id.iv_more_operate, true)
                    }
                }
            }
        } else {
            helper.setGone(R.id.iv_more_operate, false)
        }
        // Registers the button so the adapter's item-child click listener receives its taps.
        helper.addOnClickListener(R.id.iv_more_operate)
        // The listener is replaced on every bind, so a recycled row opens the member it currently
        // shows.
        helper.itemView.setOnClickListener { v: View? ->
            this@FamilyMemberListAdapter.openProfile(
                info,
                v!!
            )
        }
    }
}
