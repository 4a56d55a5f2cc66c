/*
 * Binds each family task row: the title, the value and text of the first description entry, and
 * the action button's label and style. The button's background and text color are chosen from the
 * task status. A button click goes through onTaskButtonClick, which ignores it in guest mode and
 * otherwise passes the host a data index with header rows subtracted. All text fields are set on
 * every bind, using empty strings when data is missing, so a reused row never keeps text from the
 * task it showed before.
 */
package com.pelrotia.matchmaker.hongniang.activity.loveroom

import android.graphics.Color
import android.view.View
import android.widget.TextView

import androidx.fragment.app.FragmentActivity

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.pelrotia.matchmaker.bean.FamilyProfileBean
import com.pelrotia.matchmaker.family.R
import com.pelrotia.matchmaker.util.ListUtil
import com.pelrotia.matchmaker.util.StringUtils2

/**
 * isGuest is a var that is read when a click happens, not when the row is bound, so changing it
 * affects rows that are already on screen.
 */
class FamilyTaskListAdapter(var activity: FragmentActivity?, var isGuest: Boolean, var clickListener: OnItemClickListener) :
    BaseQuickAdapter<FamilyProfileBean.TaskInfo, BaseViewHolder>(R.layout.layout_family_task_item) {

    /**
     * The adapter position counts header views, so it is converted to a data index. For example,
     * with one header, the row at adapter position 3 reports index 2.
     */
    private fun onTaskButtonClick(adapter: FamilyTaskListAdapter, holder: BaseViewHolder, view: View) {
        if (adapter.isGuest) {
            return
        }
        adapter.clickListener.onItemClick(holder.adapterPosition - adapter.getHeaderLayoutCount())
    }

    /**
     * 绑定家族当前任务
     */
    protected fun bindTaskItem(holder: BaseViewHolder, info: FamilyProfileBean.TaskInfo) {
        if (StringUtils2.isNotEmpty(info.title)) {
            holder.setText(R.id.tv_task_name, info.title)
        } else {
            holder.setText(R.id.tv_task_name, "")
        }
        // Only descs[0] is shown and any later entries are ignored. When the list is empty, both
        // fields are cleared.
        if (ListUtil.isNotEmpty(info.descs)) {
            if (StringUtils2.isNotEmpty(info.descs[0].value)) {
                holder.setText(R.id.tv_task_active_value, info.descs[0].value)
            } else {
                holder.setText(R.id.tv_task_active_value, "")
            }
            if (StringUtils2.isNotEmpty(info.descs[0].content)) {
                holder.setText(R.id.tv_task_active_desc, info.descs[0].content)
            } else {
                holder.setText(R.id.tv_task_active_desc, "")
            }
        } else {
            holder.setText(R.id.tv_task_active_value, "")
            holder.setText(R.id.tv_task_active_desc, "")
        }
        if (StringUtils2.isNotEmpty(info.buttonText)) {
            holder.setText(R.id.tv_go_finish_task, info.buttonText)
        } else {
            holder.setText(R.id.tv_go_finish_task, "")
        }
        // 按任务状态设置按钮样式
        when (info.status) {
            // A status other than 0, 1 or 2 matches no branch, so the button keeps the background
            // and color left by the last task bound to this view.
            0 -> {
                holder.getView<TextView>(R.id.tv_go_finish_task).setBackgroundResource(R.drawable.bg_guest_join_family_unselect)
                holder.getView<TextView>(R.id.tv_go_finish_task).setTextColor(Color.parseColor("#FF46CD"))
            }
            1 -> {
                holder.getView<TextView>(R.id.tv_go_finish_task).setBackgroundResource(R.drawable.bg_guest_join_family)
                holder.getView<TextView>(R.id.tv_go_finish_task).setTextColor(Color.WHITE)
            }
            2 -> {
                holder.getView<TextView>(R.id.tv_go_finish_task).setBackgroundResource(R.drawable.bg_family_task_go_finish)
                holder.getView<TextView>(R.id.tv_go_finish_task).setTextColor(Color.parseColor("#C6C6C6"))
            }
        }

        // The listener is set again on every bind and replaces the previous one. The position is
        // read from the holder only when the click happens, so it reflects where the row is at
        // that moment.
        holder.getView<View>(R.id.tv_go_finish_task).setOnClickListener { view -> onTaskButtonClick(this@FamilyTaskListAdapter, holder, view) }
    }

    override fun convert(helper: BaseViewHolder, item: FamilyProfileBean.TaskInfo) {

        bindTaskItem(helper, item)

    }

    /**
     * 定义接口
     */
    interface OnItemClickListener {
        fun onItemClick(position: Int)
    }
}
