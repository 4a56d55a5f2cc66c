/*
 * Binds video-guide profile cards into a paged list and shares three ExoPlayer instances among its
 * pages. convert records each page's PlayerView in viewMap by adapter position, while playerMap
 * maps positions to one of the three players. onScrollDownPage and onScrollUpPage move a player's
 * key from a far page to a nearer one, detaching it from its old view through onPageRelease.
 * cacheFirstFrame and starPlayVideo attach the mapped player to the stored view and load the
 * item's videoDesc URI; pauseVideo, resumePlayVideo and release act on the current player. release
 * frees all three players and empties both maps, so later calls find nothing to act on.
 */
package com.pelrotia.matchmaker.hongniang.adapter

import android.view.View
import android.widget.ImageView

import androidx.fragment.app.FragmentActivity
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.ui.PlayerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.cosmos.mdlog.MDLog
import com.pelrotia.matchmaker.R
import com.pelrotia.matchmaker.bean.VideoGuideItemBean
import com.pelrotia.matchmaker.hongniang.activity.PlayerConfig
import com.pelrotia.matchmaker.image.ImageLoaderUtil
import com.pelrotia.matchmaker.util.LogEventUtils
import com.pelrotia.matchmaker.util.StringUtils2

import java.util.HashMap

class VideoListPlayAdapter(var activity: FragmentActivity?) :
    BaseQuickAdapter<VideoGuideItemBean, BaseViewHolder>(R.layout.activity_video_play_list_item) {

    private var playerView: PlayerView? = null
    private var currentPlayer: ExoPlayer? = null
    /**
     * Set by the caller; updateNextVideoList and the notify methods read it to find the page
     * shown.
     */
    var currentPosition: Int = 0

    var viewMap: HashMap<Int, PlayerView> = HashMap()
    /**
     * Keys are adapter positions, starting as 0, 1 and 2 and shifting as pages scroll, so only the
     * keyed positions have a player.
     */
    var playerMap: HashMap<Int, ExoPlayer?> = HashMap()

    /**
     * Built only when a media source factory is returned, otherwise left null so every call
     * through it does nothing; activity must be non-null at construction.
     */
    private var playerOne: ExoPlayer? = PlayerConfig.MediaSourceProvider.getMediaSourceFactory()?.let {
        ExoPlayer.Builder(
            activity!!
        ).setMediaSourceFactory(it).build()
    }

    private var playerTwo: ExoPlayer? = PlayerConfig.MediaSourceProvider.getMediaSourceFactory()?.let {
        ExoPlayer.Builder(
            activity!!
        ).setMediaSourceFactory(it).build()
    }

    private var playerThree: ExoPlayer? = PlayerConfig.MediaSourceProvider.getMediaSourceFactory()?.let {
        ExoPlayer.Builder(
            activity!!
        ).setMediaSourceFactory(it).build()
    }

    init {

        playerOne?.repeatMode = Player.REPEAT_MODE_ALL
        playerTwo?.repeatMode = Player.REPEAT_MODE_ALL
        playerThree?.repeatMode = Player.REPEAT_MODE_ALL
        playerMap[0] = playerOne
        playerMap[1] = playerTwo
        playerMap[2] = playerThree
    }


    override fun convert(holder: BaseViewHolder, bean: VideoGuideItemBean) {
        holder.getView<ImageView>(com.pelrotia.xinpei.R.id.iv_close).setOnClickListener {
            LogEventUtils.logEventWithReason(
                "video_stream_rightcorner_close_click", "", "", "",
                "", bean.uid
            )
            activity?.finish()
        }
        ImageLoaderUtil.displayUrlWithPlaceholder(
            activity,
            bean.avatar,
            holder.getView(R.id.iv_avatar),
            R.drawable.avatar_default_all_nv
        )
        holder.setText(R.id.tv_name, bean.name)
        holder.setText(R.id.tv_sex_age, bean.age)
        holder.setText(R.id.tv_video_price, bean.price + "/分钟")
        holder.setGone(R.id.tv_follow, StringUtils2.isEqual(bean.follow, "0"))
        holder.setGone(R.id.icon_realname, StringUtils2.isEqual(bean.realNameApprove, "1"))
        holder.setGone(R.id.icon_realperson, StringUtils2.isEqual(bean.realApprove, "1"))
        holder.setGone(R.id.tv_online_status, false)
        holder.addOnClickListener(R.id.tv_btn_call_video)
        holder.addOnClickListener(R.id.tv_follow)
        holder.getView<View>(R.id.view_player).setOnClickListener {
            MDLog.i(
                "---------->",
                "click ${holder.adapterPosition} view $it"
            )
        }
        // Overwritten whenever a holder is bound, so each entry holds the last view bound at that
        // position.
        viewMap[holder.adapterPosition]= holder.getView(R.id.view_player)
        MDLog.i(
            "---------->",
            "convert ${holder.adapterPosition} view ${viewMap[holder.adapterPosition]}"
        )
    }

    fun cacheFirstFrame(position: Int) {
        viewMap[position]?.let {
            MDLog.i(
                "---------->",
                "cache frame $position view $it"
            )
            it.player = playerMap[position]
            // A null videoDesc leaves the player attached but with no media item and unprepared.
            val video = data[position].videoDesc?.let { MediaItem.fromUri(it) }
            video?.let {
                // Loads and prepares the item without calling play, so playback waits for
                // starPlayVideo.
                playerMap[position]?.setMediaItem(it)
                playerMap[position]?.prepare()
            }
        }
    }

    fun starPlayVideo(position: Int) {
        playerView = viewMap[position]
        MDLog.i("---------->", "start $position view $playerView")
        // A view that already carries a player is reused as is, with no new media item set; only a
        // bare view gets the mapped player and the URI.
        if (playerView?.player == null) {
            playerView?.player = playerMap[position]
            currentPlayer = playerView?.player as ExoPlayer?
            val video = data[position].videoDesc?.let { MediaItem.fromUri(it) }
            video?.let {
                currentPlayer?.setMediaItem(it)
                currentPlayer?.prepare()
            }
        } else {
            currentPlayer = playerView?.player as ExoPlayer?
        }
        currentPlayer?.play()
    }

    fun resumePlayVideo() {
        // Resumes only while the current view is visible; release hides it, so a resume after
        // release does nothing.
        if (currentPlayer != null && !currentPlayer!!.isPlaying && playerView?.visibility == View.VISIBLE) {
            currentPlayer!!.play()
            playerView?.onResume()
        }
    }

    fun pauseVideo() {
        if (currentPlayer != null && currentPlayer!!.isPlaying) {
            currentPlayer!!.pause()
        }
    }

    fun updateNextVideoList(list: MutableList<VideoGuideItemBean>) {
        // Keeps items up to the page after the current one; for currentPosition 3 and 10 items,
        // index 5 drops items 5 to 9 and inserts the list at 5.
        val index = currentPosition + 2
        if (index >= 0 && index < data.size) {
            val removed = data.size - index
            data.subList(index, data.size).clear()
            // Offset by headerLayoutCount because data indices exclude header rows.
            notifyItemRangeRemoved(headerLayoutCount + index, removed)
            addData(index, list)
        } else {
            addData(list)
        }
    }

    /**
     * 把 position + 2 的播放器挪给 position - 1
     */
    fun onScrollDownPage(position: Int) {
        val pre = position - 1
        // For position 5, pre is 4 and the player at key 7 moves to key 4; it needs at least 8
        // items.
        if (pre < 0 || pre + 3 >= data.size) return

        // 存储待切换的播放器
        var tempPlayer = playerMap[pre + 3]

        //释放需要切换的view的player
        onPageRelease(pre + 3)

        playerMap.remove(pre + 3)
        playerMap[pre] = tempPlayer
    }

    /**
     * 把 position - 2 的播放器挪给 position + 1
     */
    fun onScrollUpPage(position: Int) {
        val next = position + 1
        // For position 5, the player at key 3 moves to key 6; it needs position of at least 2 and
        // at least 7 items.
        if (position - 2 < 0 || next >= data.size) return

        // 存储待切换的播放器
        var tempPlayer = playerMap[position - 2]
        playerMap.remove(position - 2)

        //释放需要切换的view的player
        onPageRelease(position - 2)

        playerMap[next] = tempPlayer
    }

    fun onPageRelease(index: Int) {
        viewMap[index]?.player = null

        // Also clears the view bound at that position now, which may differ from the one kept in
        // viewMap.
        if (getViewByPosition(index, R.id.view_player) is PlayerView) {
            (getViewByPosition(index, R.id.view_player) as PlayerView).player = null
        }
    }

    fun notifyUserOnlineStatus(isOnline: Boolean) {
        getViewByPosition(currentPosition, R.id.tv_online_status)?.visibility =
            if (isOnline) View.GONE else View.VISIBLE
    }

    fun notifyUserFollow(isFollow: Boolean) {
        getViewByPosition(currentPosition, R.id.tv_follow)?.visibility =
            if (isFollow) View.GONE else View.VISIBLE
    }

    fun release() {
        // Each player is stopped, released and nulled so it is freed only once.
        playerOne?.let {
            it.stop()
            it.release()
            playerOne = null
        }

        playerTwo?.let {
            it.stop()
            it.release()
            playerTwo = null
        }

        playerThree?.let {
            it.stop()
            it.release()
            playerThree = null
        }

        viewMap.clear()
        playerMap.clear()
        playerView?.visibility = View.GONE
        playerView?.player = null
    }
}
