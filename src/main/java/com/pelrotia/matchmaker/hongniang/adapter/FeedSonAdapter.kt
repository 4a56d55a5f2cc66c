/*
 * Binds one reply row under a feed comment. The author's sex styles the sex/age tag and picks the
 * default avatar, and the status decides whether the text or a deleted notice shows. A reply
 * target's name is put in front of the text. Only the avatar is registered as a child click, for
 * the adapter's item-child click listener, and a null item leaves the row untouched.
 */
package com.pelrotia.matchmaker.hongniang.adapter

import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.fragment.app.FragmentActivity

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.pelrotia.matchmaker.R
import com.pelrotia.matchmaker.hongniang.bean.FeedSonComment
import com.pelrotia.matchmaker.image.ImageLoaderUtil
import com.pelrotia.matchmaker.util.TimeUtil

class FeedSonAdapter(var mActivity: FragmentActivity?, var uid: String?) :
    BaseQuickAdapter<FeedSonComment.SonCommentItem, BaseViewHolder>(R.layout.item_feed_son_detail) {

    override fun convert(helper: BaseViewHolder, feedItemData: FeedSonComment.SonCommentItem?) {
        feedItemData ?: return

        val userIconView =
            helper.getView<ImageView>(R.id.iv_feed_comment_user_avatar)
        val userName = helper.getView<TextView>(R.id.tv_feed_comment_user_name)
        val sexAge = helper.getView<TextView>(R.id.tv_sex_age)
        val likeImage = helper.getView<ImageView>(R.id.iv_feed_comment_zan)
        val commentContent = helper.getView<TextView>(R.id.tv_feed_comment_content)
        val deleteCommentContent =
            helper.getView<TextView>(R.id.tv_feed_comment_content_delete_son)
        val timeAndCity = helper.getView<TextView>(R.id.layout_feed_time_city)


        // A value of "1" gets the blue tag, the male icon and the male default avatar, and "2"
        // gets the pink tag and the female icon. Any other value leaves the tag's background and
        // icon as they were but still uses the female default avatar.
        val avatarRes: Int = if ("1" == feedItemData.userSex) {
            sexAge.setBackgroundResource(R.drawable.bg_radius_9dp_soft_bule_two)
            val drawable: Drawable? = mActivity?.resources?.getDrawable(R.drawable.hn_room_sex_men)
            sexAge.setCompoundDrawablesRelativeWithIntrinsicBounds(drawable, null, null, null)
            R.drawable.avatar_default_all_nan
        } else {
            if ("2" == feedItemData.userSex) {
                sexAge.setBackgroundResource(R.drawable.bg_radius_9dp_buble_gumpink)
                val drawable: Drawable? = mActivity?.resources?.getDrawable(R.drawable.hn_room_sex_women)
                sexAge.setCompoundDrawablesRelativeWithIntrinsicBounds(drawable, null, null, null)
            }
            R.drawable.avatar_default_all_nv
        }
        sexAge.text = feedItemData.age

        //user
        ImageLoaderUtil.displayUrlWithPlaceholder(mActivity, feedItemData.avatar, userIconView, avatarRes)
        // Status "2" shows the deleted notice, and INVISIBLE rather than GONE keeps the content
        // view's space in the layout.
        if (feedItemData.status == "2") {
            deleteCommentContent.visibility = View.VISIBLE
            commentContent.visibility = View.INVISIBLE
        } else {
            deleteCommentContent.visibility = View.GONE
            commentContent.visibility = View.VISIBLE
            if (feedItemData.replyUserName.isNullOrEmpty()) {
                commentContent.text = feedItemData.text
            } else {
                commentContent.text = "回复 ${feedItemData.replyUserName} : ${feedItemData.text}"
            }

        }

        userName.text = feedItemData.userName + ""
        timeAndCity.text = TimeUtil.formatRelativeTime(feedItemData.time)


        helper.addOnClickListener(R.id.iv_feed_comment_user_avatar)

    }
}
