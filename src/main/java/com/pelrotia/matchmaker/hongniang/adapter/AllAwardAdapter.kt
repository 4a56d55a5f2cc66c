/*
 * Fills each row of item_award_student from a RewardItemData, choosing one of three layouts by
 * comparing the constructor's type with the AllStudentFragment constants. convert hands every bind
 * to convertItem, which first sets the sex icon, avatar placeholder, task badge, rank and ID. It
 * then branches: COMMENT and HAS_REWARD show income and an optional live-time line, APPLY_SUCCESS
 * shows only the apply date, and any other type shows income, task badge, live time, date range
 * and a shortened name. The type and mActivity fields are read on every bind, and mActivity is
 * handed to the image loader.
 */
package com.pelrotia.matchmaker.hongniang.adapter

import android.graphics.Color
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.fragment.app.FragmentActivity

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.pelrotia.matchmaker.R
import com.pelrotia.matchmaker.bean.RewardItemData
import com.pelrotia.matchmaker.image.ImageLoaderUtil
import com.pelrotia.matchmaker.hongniang.fragment.AllStudentFragment

import java.text.SimpleDateFormat

/**
 * @Desc 全部抽奖学员列表
 */
class AllAwardAdapter(
    var mActivity: FragmentActivity?, var type: Int
) : BaseQuickAdapter<RewardItemData, BaseViewHolder>(R.layout.item_award_student) {

    override fun convert(helper: BaseViewHolder, item: RewardItemData?) {
        convertItem(helper, item)
    }

    /**
     * A null item returns at once and leaves the recycled holder's views as they were.
     */
    protected fun convertItem(helper: BaseViewHolder, item: RewardItemData?) {
        if (item == null) {
            return
        }
        var icon: ImageView = helper.getView(R.id.iv_avatar)
        var iv_item_sex: ImageView = helper.getView(R.id.iv_item_sex_sign)

        val tvName: TextView = helper.getView(com.pelrotia.xinpei.R.id.tv_user_name)
        val tvUserId: TextView = helper.getView(R.id.tv_user_id)
        val tvUserIncomming: TextView = helper.getView(R.id.tv_user_incomming)
        val tvLiveTime: TextView = helper.getView(R.id.tv_living_time_grey)
        val tvLvAvailablelLiveTime: TextView = helper.getView(R.id.tv_living_time_lv)
        val tvLiveTimeCycle: TextView = helper.getView(R.id.tv_living_tiem_cycle)
        val tvTaskStatus: TextView = helper.getView(com.pelrotia.xinpei.R.id.tv_complete)
        val tvRankNumber: TextView = helper.getView(R.id.tv_rank_numer)
        val noAward: TextView = helper.getView(R.id.tv_no_have_award)
        // The placeholder is the female default unless userSex is "1"; the sex icon is only set
        // for "1" or "2", so any other value keeps whatever icon the recycled view already had.
        var defIco = R.drawable.avatar_default_all_nv
        if ("1" == item.userSex) {
            defIco = R.drawable.avatar_default_all_nan
            iv_item_sex.setImageResource(R.drawable.guard_sex_men)
        } else if ("2" == item.userSex) {
            iv_item_sex.setImageResource(R.drawable.guard_sex_women)
        }
        // Only taskStatus 1 gets the completed badge; 0 or any other value gets the unfinished
        // one.
        if (item.taskStatus == 1) {
            tvTaskStatus.setBackgroundResource(R.drawable.bg_textview_yuelao)
            tvTaskStatus.text = "已完成"
        } else {
            tvTaskStatus.setBackgroundResource(R.drawable.bg_textview_wei)
            tvTaskStatus.text = "未完成"
        }
        ImageLoaderUtil.displayUrlWithPlaceholder(mActivity, item.avatarUrl, icon, defIco)
        // A new formatter is built on every bind, and both ends of the date range are formatted
        // even in branches that never show them.
        val dayFormat = SimpleDateFormat("yyyy.MM.dd")
        val startTime = dayFormat.format(item.startTime)
        val endTime = dayFormat.format(item.endTime)

        var name = item.userName

        tvUserId.text = "[ID:" + item.uid + "]"
        // The rank shown is the holder position plus one, so the first row reads 1.
        tvRankNumber.text = (helper.position + 1).toString()

        // COMMENT and HAS_REWARD share this branch; only HAS_REWARD also gets the threshold
        // styling below.
        val isRecommend = type == AllStudentFragment.COMMENT || type == AllStudentFragment.HAS_REWARD
        if (isRecommend) {
            tvLiveTimeCycle.visibility = View.GONE
            tvLiveTime.visibility = View.GONE
            tvUserIncomming.text = "收益: " + item.income + "元"
            tvTaskStatus.visibility = View.GONE
            noAward.visibility = View.GONE
            if (item.liveTime != null) {
                if (type == AllStudentFragment.HAS_REWARD) {
                    // A live time above 10 is shown in plain, normal-weight text; for example, 12
                    // takes this path and 8 takes the span path.
                    if (item.liveTime.toDouble() > 10) {
                        tvLvAvailablelLiveTime.setTextColor(mContext.resources.getColor(R.color.hn_color_softblueTwo))
                        tvLvAvailablelLiveTime.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL))
                        tvLvAvailablelLiveTime.text = "开播时长：" + item.liveTime + "小时"
                    } else {
                        // The value is turned into text once, so its length can mark exactly the
                        // characters appended after the prefix.
                        val isSign = item.liveTime.toString()
                        //设置  示例：开播时长：（50）小时
                        val ss = SpannableStringBuilder("开播时长：")
                        // The prefix is 5 characters, so with a value of 8 the text becomes prefix
                        // 0–5, value 5–6, unit 6–8; EXCLUSIVE_INCLUSIVE spans grow over text
                        // appended at their end, so this span stretches across the later pieces,
                        // and each piece gets its own span once appended.
                        ss.setSpan(
                            ForegroundColorSpan(
                                Color.parseColor("#5374ff")
                            ),
                            0,
                            ss.length,
                            Spannable.SPAN_EXCLUSIVE_INCLUSIVE
                        )
                        ss.append(isSign)
                        ss.setSpan(
                            ForegroundColorSpan(Color.parseColor("#ff0000")),
                            ss.length - isSign.length,
                            ss.length,
                            Spannable.SPAN_EXCLUSIVE_INCLUSIVE
                        )
                        // Bold covers only the value; EXCLUSIVE_EXCLUSIVE keeps it from spreading
                        // onto the unit appended next.
                        ss.setSpan(
                            StyleSpan(Typeface.BOLD),
                            ss.length - isSign.length,
                            ss.length,
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                        // The unit is 2 characters, which is why the following span starts at
                        // length minus 2.
                        ss.append("小时")
                        ss.setSpan(
                            ForegroundColorSpan(
                                Color.parseColor("#5374ff")
                            ),
                            ss.length - 2,
                            ss.length,
                            Spannable.SPAN_EXCLUSIVE_INCLUSIVE
                        )
                        tvLvAvailablelLiveTime.text = ss
                    }
                } else {
                    tvLvAvailablelLiveTime.text = "开播时长：" + item.liveTime + "小时"
                }

                // The live-time line appears only when liveTime is non-null, for both COMMENT and
                // HAS_REWARD.
                tvLvAvailablelLiveTime.visibility = View.VISIBLE
            } else {
                tvLvAvailablelLiveTime.visibility = View.GONE
            }
            tvName.text = name
        } else if (type == AllStudentFragment.APPLY_SUCCESS) {
            tvLiveTime.visibility = View.GONE
            tvLiveTimeCycle.visibility = View.GONE
            tvTaskStatus.visibility = View.GONE
            noAward.visibility = View.GONE
            var applyTime = item.applyTime
            tvUserIncomming.text = "申请时间：" + dayFormat.format(applyTime)
            tvName.text = name
        } else {
            // Every type except COMMENT, HAS_REWARD and APPLY_SUCCESS lands here, including
            // ALL_STUDENT.
            tvUserIncomming.text = "收益: " + item.income + "元"
            tvTaskStatus.visibility = View.VISIBLE
            if (type == AllStudentFragment.ALL_STUDENT) {
                // The no-award marker shows only for ALL_STUDENT rows whose hasReward is 0.
                if (item.hasReward == 0) {
                    noAward.visibility = View.VISIBLE
                } else {
                    noAward.visibility = View.GONE
                }
                // ALL_STUDENT keeps three characters, so "ABCDE" becomes "ABC..."; other types
                // keep five, so "ABCDEFG" becomes "ABCDE...".
                if (name.length > 3) {
                    name = name.subSequence(0, 3).toString() + "..."
                }
            } else {
                if (name.length > 5) {
                    name = name.substring(0, 5) + "..."
                }
            }
            tvLvAvailablelLiveTime.visibility = View.GONE
            tvLiveTime.text = "开播时长：" + item.liveTime + "小时"
            // The range reads start-end in the year.month.day pattern built above.
            tvLiveTimeCycle.text = "$startTime-$endTime"
            tvName.text = name
        }

    }
}
