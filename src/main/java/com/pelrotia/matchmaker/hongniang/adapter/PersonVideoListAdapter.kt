/*
 * Lists video strings on a person's profile, with each row showing a thumbnail that
 * VideoFirstFrameUtil builds from the item string. Tapping the play button logs a click event
 * tagged with remoteUid. It then opens VideoPlayActivity with that string, using the activity
 * given at construction.
 */
package com.pelrotia.matchmaker.hongniang.adapter

import android.view.View
import android.widget.ImageView
import androidx.fragment.app.FragmentActivity
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.pelrotia.matchmaker.R
import com.pelrotia.matchmaker.hongniang.activity.VideoPlayActivity
import com.pelrotia.matchmaker.util.LogEventUtils

class PersonVideoListAdapter(
    var activity: FragmentActivity,
    var remoteUid: String?
) : BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_person_video_list_layout) {

    protected fun bindVideo(holder: BaseViewHolder, s: String) {
        val thumbImg = holder.getView<View>(R.id.iv_video_first_frame) as ImageView
        VideoFirstFrameUtil.loadFirstFrame(thumbImg, s)
        holder.getView<View>(R.id.iv_go_play).setOnClickListener {
            LogEventUtils.logEventWithReason(
                "personal_videointroduction_card_click",
                "",
                "",
                "",
                "",
                remoteUid
            )
            // A null remoteUid is logged as it is, but it reaches the player screen as an empty
            // string.
            VideoPlayActivity.start(activity, s, remoteUid ?: "")
        }
    }

    override fun convert(holder: BaseViewHolder, item: String) {
        bindVideo(holder, item)
    }
}
