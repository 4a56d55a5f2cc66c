package com.pelrotia.matchmaker.hongniang.activity

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.pelrotia.matchmaker.framework.baseview.HnBaseActivity
import com.pelrotia.matchmaker.hongniang.bean.FeedCommentBean
import com.pelrotia.matchmaker.hongniang.bean.FeedItemData
import com.pelrotia.matchmaker.hongniang.fragment.AllFeedFragment
import com.pelrotia.matchmaker.image.ImageLoaderUtil
import com.pelrotia.matchmaker.net.ApiHelper
import com.pelrotia.matchmaker.net.response.ResponseTransformer
import com.pelrotia.matchmaker.net.schedulers.TheadHelper
import com.pelrotia.matchmaker.util.DensityUtil
import com.talvetra.mmutil.toast.ToastUtil

/**
 * One feed with its pictures, likes and a comment box. The feed is read again from the server by
 * id; a caller that passed a list position gets the updated item back with it.
 */
class FeedDetailActivity : HnBaseActivity() {

    companion object {
        @JvmStatic
        fun start(activity: Activity, feedId: String?, position: Int, type: Int, innerSource: String?) {
            val intent = Intent(activity, FeedDetailActivity::class.java)
            intent.putExtra("feedId", feedId)
            intent.putExtra(AllFeedFragment.EXTRA_REQUEST_POSITION, position)
            intent.putExtra("type", type)
            intent.putExtra("mInnersouceV2", innerSource)
            activity.startActivity(intent)
        }

        @JvmStatic
        fun startForResult(fragment: Fragment, feedItem: FeedItemData, position: Int, requestCode: Int, sourcePage: String?, innerSource: String?) {
            val context = fragment.context ?: return
            val intent = Intent(context, FeedDetailActivity::class.java)
            intent.putExtra("feedId", feedItem.feedId)
            intent.putExtra(AllFeedFragment.EXTRA_REQUEST_POSITION, position)
            intent.putExtra(AllFeedFragment.EXTRA_REQUEST_BEAN, feedItem)
            intent.putExtra("sourcePage", sourcePage)
            intent.putExtra("mInnersouceV2", innerSource)
            fragment.startActivityForResult(intent, requestCode)
        }
    }

    private var feedId: String = ""
    private var feed: FeedItemData? = null
    private lateinit var content: LinearLayout
    private lateinit var nameText: TextView
    private lateinit var feedText: TextView
    private lateinit var pictures: LinearLayout
    private lateinit var likeText: TextView
    private lateinit var comments: LinearLayout
    private lateinit var commentEdit: EditText

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        feedId = intent.getStringExtra("feedId") ?: ""
        feed = intent.getSerializableExtra(AllFeedFragment.EXTRA_REQUEST_BEAN) as? FeedItemData
        setContentView(buildContent())
        feed?.let { showFeed(it) }
        reloadData()
    }

    private fun buildContent(): View {
        val pad = DensityUtil.dpToPx(15f)
        content = LinearLayout(this)
        content.orientation = LinearLayout.VERTICAL
        content.setPadding(pad, pad, pad, pad)
        nameText = TextView(this)
        feedText = TextView(this)
        pictures = LinearLayout(this)
        pictures.orientation = LinearLayout.VERTICAL
        likeText = TextView(this)
        likeText.setPadding(0, pad, 0, pad)
        likeText.setOnClickListener { thumbUp() }
        comments = LinearLayout(this)
        comments.orientation = LinearLayout.VERTICAL
        commentEdit = EditText(this)
        commentEdit.hint = "说点什么吧"
        val send = Button(this)
        send.text = "发送"
        send.setOnClickListener { sendComment() }
        content.addView(nameText)
        content.addView(feedText)
        content.addView(pictures)
        content.addView(likeText)
        content.addView(comments)
        content.addView(commentEdit)
        content.addView(send)
        val scroll = ScrollView(this)
        scroll.addView(content)
        return scroll
    }

    @SuppressLint("CheckResult")
    override fun reloadData() {
        if (feedId.isEmpty()) {
            return
        }
        ApiHelper.getApiService().getFeedInfo("getFeedInfo", feedId)
            .compose(ResponseTransformer.handleResult())
            .compose(TheadHelper.applySchedulers())
            .subscribe({ item: FeedItemData ->
                feed = item
                showFeed(item)
                putResult()
            }) {
                if (feed == null) {
                    showRetryView(content)
                }
            }
    }

    private fun showFeed(item: FeedItemData) {
        nameText.text = item.userName
        feedText.text = item.text
        pictures.removeAllViews()
        val size = DensityUtil.dpToPx(240f)
        item.picsUrl?.forEach { url ->
            val image = ImageView(this)
            image.scaleType = ImageView.ScaleType.CENTER_CROP
            pictures.addView(image, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, size))
            ImageLoaderUtil.displayUrlFromContext(this, url, image)
        }
        showLikes(item)
    }

    private fun showLikes(item: FeedItemData) {
        likeText.text = (if (item.like == 1) "已赞 " else "赞 ") + item.thumbNum + "  评论 " + item.replyNum
    }

    @SuppressLint("CheckResult")
    private fun thumbUp() {
        val item = feed ?: return
        val action = if (item.like == 1) 0 else 1
        ApiHelper.getApiService().thumbUp("thumbUp", item.feedId, action.toString())
            .compose(ResponseTransformer.handleResult())
            .compose(TheadHelper.applySchedulers())
            .subscribe({
                item.like = action
                item.thumbNum = if (action == 1) item.thumbNum + 1 else Math.max(0, item.thumbNum - 1)
                showLikes(item)
                putResult()
            }) { }
    }

    @SuppressLint("CheckResult")
    private fun sendComment() {
        val item = feed ?: return
        val text = commentEdit.text.toString().trim()
        if (text.isEmpty()) {
            return
        }
        ApiHelper.getApiService().sendComment("sendComment", item.feedId, text, "")
            .compose(ResponseTransformer.handleResult())
            .compose(TheadHelper.applySchedulers())
            .subscribe({ comment: FeedCommentBean.FeedCommentItem ->
                ToastUtil.show("评论成功")
                commentEdit.setText("")
                val line = TextView(this)
                line.text = (comment.userName ?: "") + "：" + (comment.text ?: text)
                comments.addView(line, 0)
                item.replyNum = item.replyNum + 1
                showLikes(item)
                putResult()
            }) { }
    }

    private fun putResult() {
        val position = intent.getIntExtra(AllFeedFragment.EXTRA_REQUEST_POSITION, -1)
        if (position < 0) {
            return
        }
        val data = Intent()
        data.putExtra(AllFeedFragment.EXTRA_REQUEST_POSITION, position)
        data.putExtra(AllFeedFragment.EXTRA_REQUEST_BEAN, feed)
        setResult(Activity.RESULT_OK, data)
    }
}
