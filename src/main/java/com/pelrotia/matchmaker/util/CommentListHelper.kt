/*
 * Logs which feed comments come on screen: after the first layout and whenever scrolling stops, it
 * reads the visible positions, skips adapter headers, and sends the uids of comments not reported
 * before in one stats call. The reported set lives as long as this helper, so each comment is
 * logged at most once per helper.
 */
package com.pelrotia.matchmaker.util

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.pelrotia.matchmaker.hongniang.bean.FeedSonComment

/**
 * Reports the comments of a feed as they come on screen, each comment once.
 */
class CommentListHelper(
    private val recyclerView: RecyclerView,
    private val comments: List<FeedSonComment.SonCommentItem>,
    private val feedId: String?,
    private val mainComments: Boolean
) {

    /**
     * Keyed by comment id, so two comments by the same user are both reported.
     */
    private val reported = HashSet<String>()

    fun setup() {
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    reportExposure()
                }
            }
        })
        // Posting waits until layout has run, so visible positions are known for the first report.
        recyclerView.post { reportExposure() }
    }

    private fun reportExposure() {
        val layoutManager = recyclerView.layoutManager as? LinearLayoutManager ?: return
        val first = layoutManager.findFirstVisibleItemPosition()
        val last = layoutManager.findLastVisibleItemPosition()
        if (first < 0 || last < 0) return
        // Positions include headers: with one header, position 3 is comments[2].
        val headers = (recyclerView.adapter as? BaseQuickAdapter<*, *>)?.headerLayoutCount ?: 0
        val uids = ArrayList<String>()
        for (position in first..last) {
            // getOrNull skips headers, footers and positions past the list.
            val item = comments.getOrNull(position - headers) ?: continue
            val commentId = item.commentId ?: continue
            if (reported.add(commentId)) {
                // A null uid is sent as an empty entry in the joined list.
                uids.add(item.uid ?: "")
            }
        }
        if (uids.isEmpty()) return
        StatsReporter.logNewsIds(
            "comment_exposure",
            if (mainComments) "p_news_comment" else "p_news_comment_son",
            feedId,
            uids.joinToString(",")
        )
    }
}
