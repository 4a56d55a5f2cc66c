/*
 * Binds each RedBagConditionBean into an item_redbag_condition_list row. The row shows the
 * condition as a minutes-watched label and highlights the selected condition.
 */
package com.pelrotia.matchmaker.hongniang.activity.loveroom

import android.graphics.Color
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.pelrotia.matchmaker.R
import com.pelrotia.matchmaker.bean.RedBagConditionBean
import com.pelrotia.matchmaker.util.StringUtils2

class RedBagConditionListAdapter(var activity: FragmentActivity?) :
    BaseQuickAdapter<RedBagConditionBean, BaseViewHolder>(R.layout.item_redbag_condition_list) {

    private fun convertCondition(helper: BaseViewHolder, item: RedBagConditionBean) {
        helper.getView<TextView>(R.id.tv_condition_name).apply {
            if (StringUtils2.isNotEmpty(item.conditionName)) {
                // For example, a conditionName of "5" gives "观看5分钟". An empty name clears the text
                // so a reused row drops its old label.
                text = "观看" + item.conditionName + "分钟"
            } else {
                setText("")
            }
            isEnabled = item.select
            // Selected rows are enabled and pink, and others are disabled and dark. Both branches
            // set a colour, so a reused view never keeps the other state.
            if (item.select) {
                setTextColor(Color.parseColor("#FE377F"))
            } else {
                setTextColor(Color.parseColor("#34384C"))
            }
        }
    }

    override fun convert(helper: BaseViewHolder, item: RedBagConditionBean) {
        convertCondition(helper, item)
    }
}
