/*
 * Shows a user's video introduction items in a list, each with a first-frame thumbnail, a pin
 * badge, pin-toggle text and a delete button. Each bind picks one of three display states from
 * status and topFlag, then attaches click handlers for that item. A delete tap logs an event and
 * opens a yes/no dialog in the held activity. Confirming the dialog, or tapping the pin text, is
 * passed on to clickListener; an item without a guid is ignored.
 */
package com.pelrotia.matchmaker.hongniang.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.pelrotia.matchmaker.R
import com.pelrotia.matchmaker.bean.VideoDescListItem
import com.pelrotia.matchmaker.hongniang.view.dialog.AlertUtil
import com.pelrotia.matchmaker.util.StatsReporter

class VideoIntroduceAdapter(activity: FragmentActivity?) : BaseQuickAdapter<VideoDescListItem, BaseViewHolder>(R.layout.item_video_intro_layout){

    /**
     * While this is null, taps only log or show the dialog; the host must set it to act on them.
     */
    var clickListener: VideoClickOption? = null
    var activity = activity

    override fun convert(helper: BaseViewHolder, item: VideoDescListItem) {
        bindItem(helper,item)
    }

    private fun bindItem(helper: BaseViewHolder, item: VideoDescListItem){
        val url = item.videoUrl
        if (url != null) {
            VideoFirstFrameUtil.loadFirstFrame(helper.getView<ImageView>(R.id.iv_video_first_frame),url)
        }
        when {
            // This status is checked before topFlag, so an item under review shows the checking
            // icon and hides both controls even if it is pinned.
            item.status == 0 -> {
                helper.setVisible(R.id.iv_video_top,true)
                helper.setVisible(R.id.tv_top_status,false)
                helper.setVisible(R.id.btn_delete_video,false)
                helper.setImageResource(R.id.iv_video_top,R.drawable.icon_video_checking)
            }
            item.topFlag == 1 -> {
                helper.setVisible(R.id.iv_video_top,true)
                helper.setVisible(R.id.tv_top_status,true)
                helper.setVisible(R.id.btn_delete_video,true)
                helper.setText(R.id.tv_top_status,"取消置顶")
                helper.setImageResource(R.id.iv_video_top,R.drawable.icon_video_top)
            }
            else ->{
                // Unpinned items hide the pin icon and offer to pin.
                helper.setVisible(R.id.tv_top_status,true)
                helper.setVisible(R.id.iv_video_top,false)
                helper.setVisible(R.id.btn_delete_video,true)
                helper.setText(R.id.tv_top_status,"置顶")
            }
        }
        // Listeners are set again on every bind because views are recycled, so each captures the
        // current item.
        helper.getView<TextView>(R.id.btn_delete_video).setOnClickListener {
            confirmDelete(item,it)
        }
        helper.getView<TextView>(R.id.tv_top_status).setOnClickListener {
            toggleTop(item,it)
        }
    }

    // 是否/否 删除
    private fun confirmDelete(item: VideoDescListItem, view: View) {
        StatsReporter.logEventSimple("my_video_introduction_delete_click")
        AlertUtil.showDialogHiddenClose(activity, "是否删除该视频", "", "是", "否", object : AlertUtil.DialogListener{
            override fun positiveClick() {
                val guid = item.guid
                // With a null guid, the return leaves without calling the listener.
                clickListener?.deleteVideo(guid ?: return)
            }

            override fun negativeClick() {
            }

        })
    }

    // 取消/置顶
    private fun toggleTop(item: VideoDescListItem, view: View) {
        val guid = item.guid
        // The new flag is the opposite of the current one: topFlag 1 sends 0, and any other value,
        // such as 0, sends 1.
        clickListener?.updateTop(guid ?: return,if (item.topFlag == 1) 0 else 1)
    }

    interface VideoClickOption{
        fun deleteVideo(guid: String)

        fun updateTop(guid: String, topFlag: Int)
    }
}
