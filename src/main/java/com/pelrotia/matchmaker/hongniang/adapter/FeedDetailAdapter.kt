/*
 * Binds the comment rows of a feed detail list. Each row shows the author avatar, a sex/age badge,
 * the comment text or a deletion notice, a relative time, a like icon with an animated count, up
 * to four nested replies and a total-replies line. BaseQuickAdapter calls convert for each row,
 * which hands the work to bindComment; bindComment fills the views and wires the like icon to
 * onLikeClick. A like tap passes an auth check, sends the toggled state through ApiHelper and, on
 * success, changes the item's like and thumbNum and redraws through updateLikeCount and
 * setLikeCount. The adapter is also the ViewFactory that gives the like TextSwitcher its
 * TextViews.
 */
package com.pelrotia.matchmaker.hongniang.adapter

import android.graphics.Color
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.util.TypedValue
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextSwitcher
import android.widget.TextView
import android.widget.ViewSwitcher

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentActivity

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.talvetra.baseroom.utils.format.CountFormatUtil
import com.talvetra.framework.utils.DisplayUtils
import com.pelrotia.matchmaker.R
import com.pelrotia.matchmaker.image.ImageLoaderUtil
import com.pelrotia.matchmaker.hongniang.bean.FeedCommentBean
import com.pelrotia.matchmaker.hongniang.utils.ActionHelper
import com.pelrotia.matchmaker.net.ApiHelper
import com.pelrotia.matchmaker.net.Exception.ApiException
import com.pelrotia.matchmaker.net.response.ResponseTransformer
import com.pelrotia.matchmaker.net.schedulers.TheadHelper
import com.pelrotia.matchmaker.util.TimeUtil

import io.reactivex.functions.Consumer

/**
 * mActivity may be null and serves as the Context for created views, image loading and the auth
 * check; feedId is sent with every like request.
 */
class FeedDetailAdapter(var mActivity: FragmentActivity?, var feedId: String) :
        BaseQuickAdapter<FeedCommentBean.FeedCommentItem, BaseViewHolder>(R.layout.item_feed_detail), ViewSwitcher.ViewFactory {

    /**
     * A liked value of 1 means liked, which picks the pink text color and the filled heart; any
     * other value picks the cloudy blue color and the outline heart. showAnim chooses setText,
     * which animates to the switcher's next view, over setCurrentText, which swaps the text
     * without animation. Either way the color is set on currentView afterwards, so it lands on the
     * view now showing.
     */
    private fun setLikeCount(liked: Int, count: Long, showAnim: Boolean, fromClick: Boolean, likeImageView: ImageView, tvLike: TextSwitcher) {

        // 设置红心显示状态
        val like = liked == 1
        // Only bind-time calls force the icon visible; click updates leave its visibility as it
        // is.
        if (!fromClick) {
            likeImageView.visibility = View.VISIBLE
        }

        // A zero or negative count shows an empty label instead of "0", sets the icon and color,
        // and returns before the selected state is touched.
        if (count <= 0) {
            if (showAnim) tvLike.setText("") else tvLike.setCurrentText("")
            if (like)
                likeImageView.setImageResource(R.drawable.feed_like)
            else
                likeImageView.setImageResource(R.drawable.feed_unlike)
            val textview = (tvLike.currentView as TextView)
            textview.setTextColor(if (like) DisplayUtils.getColor(R.color.hn_color_pink) else DisplayUtils.getColor(R.color.hn_color_cloudyBlue))
            return
        }
        val formatCount = CountFormatUtil.getFeedDisplayValue(count)
        //处于选中以变色
        tvLike.isSelected = like
        if (showAnim) {
            tvLike.setText(formatCount)
            val textview = (tvLike.currentView as TextView)
            textview.setTextColor(if (like) DisplayUtils.getColor(R.color.hn_color_pink) else DisplayUtils.getColor(R.color.hn_color_cloudyBlue))
        } else {
            tvLike.setCurrentText(formatCount)
            val textview = (tvLike.currentView as TextView)
            textview.setTextColor(if (like) DisplayUtils.getColor(R.color.hn_color_pink) else DisplayUtils.getColor(R.color.hn_color_cloudyBlue))
        }

        if (like)
            likeImageView.setImageResource(R.drawable.feed_like)
        else
            likeImageView.setImageResource(R.drawable.feed_unlike)
    }

    private fun zanOrCancel(like: Int, feedId: String, commentId: String) {
    }

    override fun convert(helper: BaseViewHolder, feedItemData: FeedCommentBean.FeedCommentItem?) {
        bindComment(helper, feedItemData)
    }

    /**
     * A null item returns at once, so the row keeps whatever it showed before.
     */
    protected fun bindComment(holder: BaseViewHolder, item: FeedCommentBean.FeedCommentItem?) {
        if (item == null) return
        val mUserAvatarIv = holder.getView<ImageView>(R.id.iv_feed_comment_user_avatar)
        val mUserNameTv = holder.getView<TextView>(R.id.tv_feed_comment_user_name)
        val mSexAndAgeTv = holder.getView<TextView>(R.id.tv_sex_age)
        val mZanIv = holder.getView<ImageView>(R.id.iv_feed_comment_zan)
        val tvLikeSwitcher = holder.getView<TextSwitcher>(R.id.tv_feed_like_switcher)
        val mTextTv = holder.getView<TextView>(R.id.tv_feed_comment_content)
        val mTextOnDelete = holder.getView<TextView>(R.id.tv_feed_comment_content_delete)
        val mTextOnDeleteSon = holder.getView<TextView>(R.id.tv_feed_comment_content_delete_son)
        val tvCommentAll = holder.getView<TextView>(R.id.tv_comment_all)
        val llCommentSon = holder.getView<LinearLayout>(R.id.ll_comment_son_parent)
        val tvCommentTime = holder.getView<TextView>(R.id.layout_feed_time_city)
        //根据男女设置不同头像
        var placeHolder = R.drawable.avatar_default_all_nv
        // "1" selects the male placeholder and the blue badge; "2" keeps the default placeholder
        // with the pink badge; any other value leaves the badge background and icon as they were.
        when {
            "1" == item.userSex -> {
                placeHolder = R.drawable.avatar_default_all_nan
                mSexAndAgeTv.setBackgroundResource(R.drawable.bg_radius_9dp_soft_bule_two)
                var drawableMan = mActivity?.resources?.getDrawable(R.drawable.hn_room_sex_men)
                mSexAndAgeTv.setCompoundDrawablesRelativeWithIntrinsicBounds(drawableMan, null, null, null)
            }
            "2" == item?.userSex -> {
                mSexAndAgeTv.setBackgroundResource(R.drawable.bg_radius_9dp_buble_gumpink)
                var drawableWomen = mActivity?.resources?.getDrawable(R.drawable.hn_room_sex_women)
                mSexAndAgeTv.setCompoundDrawablesRelativeWithIntrinsicBounds(drawableWomen, null, null, null)
            }
        }
        mSexAndAgeTv.text = item.age
        ImageLoaderUtil.displayUrlWithPlaceholder(mActivity, item.avatar, mUserAvatarIv, placeHolder)
        mUserNameTv.text = item.userName + ""

        // Status "2" marks a deleted comment: the notice is shown and the text view becomes
        // INVISIBLE, so it keeps its space in the layout.
        if ("2" == item.status) {
            mTextOnDelete.visibility = View.VISIBLE
            mTextTv.visibility = View.INVISIBLE
        } else {
            mTextOnDelete.visibility = View.GONE
            mTextTv.visibility = View.VISIBLE
            mTextTv.text = item.text
        }

        // ViewSwitcher.setFactory adds child views, and a switcher holds no more than two, so the
        // factory is installed only on a holder's first bind; a recycled holder already has its
        // views.
        if (tvLikeSwitcher.currentView == null) {
            tvLikeSwitcher.setFactory(this)
        }

        tvLikeSwitcher.setInAnimation(mActivity, R.anim.slide_in_from_bottom_for_thumb)
        tvLikeSwitcher.setOutAnimation(mActivity, R.anim.slide_out_to_top_for_thumb)

        // Binding draws without animation; the click callback later redraws with animation.
        setLikeCount(item.like, item.thumbNum, false, false, mZanIv, tvLikeSwitcher)
        // The same item is passed twice: once for the uid used by the auth check and once as the
        // object whose like state is toggled.
        mZanIv.setOnClickListener { v -> onLikeClick(this, item, item, mZanIv, tvLikeSwitcher, v) }

        // A recycled holder still carries reply views from an earlier item, so they are cleared
        // before new ones are added.
        llCommentSon.removeAllViews()
        mTextOnDeleteSon.visibility = View.GONE
        if (item.sons == null || item.sons!!.isEmpty()) {
            llCommentSon.visibility = View.GONE
        } else {
            // A single reply that is itself deleted is shown as one notice line instead of the
            // reply list; the notice uses the parent item's userName.
            if (item.sons!!.size == 1 && "2" == item.sons?.get(0)?.status) {
                llCommentSon.visibility = View.GONE
                mTextOnDeleteSon.visibility = View.VISIBLE
                mTextOnDeleteSon.text = item.userName + " : 该条评论已删除"
            } else {
                llCommentSon.visibility = View.VISIBLE
                var tvComment: TextView?
                var count = 0
                for (son in item.sons!!) {
                    // count is tested before it is incremented, so passes with values 0 through 3
                    // go on and the fifth breaks: at most four replies are drawn, deleted ones
                    // included.
                    if (count++ > 3) break
                    if (mActivity == null) break
                    if (son.status != "2") {
                        tvComment = TextView(mActivity)
                        tvComment.setTextColor(mActivity!!.getResources().getColor(R.color.hn_color_dusk))
                        tvComment.setMaxLines(3)
                        tvComment.setEllipsize(TextUtils.TruncateAt.END)
                        tvComment.setTextSize(12f)
                        tvComment.setLineSpacing(DisplayUtils.dpToPxRaw(2.5f).toFloat(), 1.0f)

                        var sb2 = SpannableString("")
                        // With no reply target, the whole "name: " prefix is colored.
                        if (son.replyUserName.isNullOrEmpty()) {
                            val prefix = son.userName + ": "
                            sb2 = SpannableString(prefix + son.text)
                            val what1 = ForegroundColorSpan(Color.parseColor("#aeb3cf"))
                            sb2.setSpan(what1, 0, prefix.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)

                        } else {
                            // Both names are colored: the first span covers userName, and the
                            // second starts after the four characters of " 回复 " and runs to the
                            // end of the prefix. For userName "Ann" and replyUserName "Bo", the
                            // prefix "Ann 回复 Bo : " has 12 characters, which gives spans 0..3 and
                            // 7..12.
                            val prefix = son.userName + " 回复 " + son.replyUserName + " : "
                            sb2 = SpannableString(prefix + son.text)
                            val what = ForegroundColorSpan(Color.parseColor("#aeb3cf"))
                            val what1 = ForegroundColorSpan(Color.parseColor("#aeb3cf"))
                            sb2.setSpan(what, 0, son.userName.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                            sb2.setSpan(what1, son.userName.length + 4, prefix.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                        }
                        tvComment.text = sb2
                        llCommentSon.addView(tvComment)
                    } else {
                        // Deleted replies appear as a smaller boxed notice; the later setPadding
                        // call replaces the earlier one.
                        tvComment = TextView(mActivity)
                        tvComment.setTextColor(mActivity!!.getResources().getColor(R.color.hn_color_cloudyBlue))
                        tvComment.setMaxLines(3)
                        tvComment.setTextSize(10f)
                        tvComment.setPadding(0, 6, 0, 0)
                        tvComment.setBackgroundResource(R.drawable.comment_delete_bg)
                        tvComment.setPadding(DisplayUtils.dpToPxRaw(10f), DisplayUtils.dpToPxRaw(5f), DisplayUtils.dpToPxRaw(10f), DisplayUtils.dpToPxRaw(5f))
                        tvComment.text = son.userName + " : 该条评论已删除"
                        llCommentSon.addView(tvComment)
                    }
                }
                // sonNum is the reported total and does not depend on the size of sons; for sonNum
                // 7 the line reads "共7条回复 >" below the drawn replies.
                if (item.sonNum > 3) {  // 总数大于3 时，显示 有 xx 条消息
                    val tv = TextView(mActivity)
                    tv.setTextColor(mActivity!!.resources.getColor(R.color.hn_color_softblueTwo))
                    tv.maxLines = 3
                    tv.textSize = 12f
                    tv.setPadding(0, 6, 0, 0)
                    tv.text = "共" + item.sonNum + "条回复 >"
                    llCommentSon.addView(tv)
                }
            }
        }

        tvCommentTime.text = TimeUtil.formatRelativeTime(item.time)
        // These ids are registered so the host's BaseQuickAdapter item-child click and long-click
        // listeners receive taps on the avatar, text, reply area and row root; the like icon is
        // handled in this adapter instead.
        holder.addOnClickListener(R.id.iv_feed_comment_user_avatar)
            .addOnClickListener(R.id.tv_feed_comment_content)
            .addOnClickListener(R.id.ll_comment_son_parent)
            .addOnClickListener(R.id.ll_item_root_feed)
            .addOnLongClickListener(R.id.iv_feed_comment_user_avatar)
            .addOnLongClickListener(R.id.tv_feed_comment_content)
            .addOnLongClickListener(R.id.ll_item_root_feed)
    }

    /**
     * The TextSwitcher calls this through setFactory for each child view, so every view gets this
     * size, default color and wrap-content layout; setLikeCount later overrides the color.
     */
    override fun makeView(): View {
        val t = TextView(mActivity)
        t.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13f)
        t.setTextColor(DisplayUtils.getColor(R.color.FC6))
        t.layoutParams = FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT)
        return t
    }

    companion object {
        /**
         * 根据当前 like 状态，决定是否承担 喜欢与不喜欢的 动画
         *
         * @param likeNum   当前喜欢的人数
         */
        fun updateLikeCount(adapter: FeedDetailAdapter, like: Int, likeNum: Long, formatNum: Boolean, fromClick: Boolean, likeImageView: ImageView, tvLike: TextSwitcher) {
            // A public entry to the private setLikeCount; the formatNum argument is passed as
            // showAnim, so true animates the change.
            adapter.setLikeCount(like, likeNum, formatNum, fromClick, likeImageView, tvLike)
        }

        /**
         * The auth check runs with the author's uid. Only onSuccess acts: it computes the opposite
         * of the current like value and sends it with the adapter's feedId and the comment id.
         */
        private fun onLikeClick(adapter: FeedDetailAdapter, item: FeedCommentBean.FeedCommentItem, thisRun: FeedCommentBean.FeedCommentItem, ivZan: ImageView, tvThumbNum: TextSwitcher, v: View) {
            ActionHelper.checkAuth(adapter.mActivity as AppCompatActivity?, item.uid, 5, "like_comment", object : ActionHelper.AuthCallback {
                override fun onSuccess() {
                    val like = if (thisRun.like == 1) 0 else 1
                    ApiHelper.getApiService().commentThumbUp("commentThumbUp", adapter.feedId, thisRun.commentId, like)
                        .compose(ResponseTransformer.handleResult())
                        .compose(TheadHelper.applySchedulers())
                        .subscribe(Consumer { o -> if (thisRun.like != like) updateLikeState(thisRun) }, Consumer { e -> handleLikeError(e) })
                }

                override fun onError(thread: Throwable) {}

                override fun onRealPersonRequired() {}

                // Flips like and moves thumbNum by one, clamping at zero on unlike. For example, a
                // liked comment with thumbNum 5 becomes unliked with 4; updateLikeCount then
                // redraws with animation and skips the forced visibility.
                private fun updateLikeState(thisRun: FeedCommentBean.FeedCommentItem) {
                    if (thisRun.like == 1) {
                        thisRun.thumbNum = thisRun.thumbNum - 1
                        if (thisRun.thumbNum < 0) thisRun.thumbNum = 0
                        thisRun.like = 0
                        updateLikeCount(adapter, thisRun.like, thisRun.thumbNum, true, true, ivZan, tvThumbNum)
                    } else {
                        thisRun.thumbNum = thisRun.thumbNum + 1
                        thisRun.like = 1
                        updateLikeCount(adapter, thisRun.like, thisRun.thumbNum, true, true, ivZan, tvThumbNum)
                    }
                }

                // Errors that are not an ApiException with code 40005 are ignored; that code
                // finishes the host activity when one is held.
                private fun handleLikeError(e: Throwable) {
                    if (e !is ApiException) return
                    if (e.code != 40005) return
                    if (adapter.mActivity == null) return
                    adapter.mActivity?.finish()
                }
            })
        }
    }

}
