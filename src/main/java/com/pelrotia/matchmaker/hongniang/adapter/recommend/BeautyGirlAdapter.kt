/*
 * Binds recommended-user cards that all use one layout: avatar, badges, a shortened name, style
 * tags, age, declaration, online state and a chat or video-call button. The adapter keeps a single
 * muted, looping ExoPlayer and attaches it to whichever row is bound with isPlayVideo set, so the
 * last such row owns playback. stopPlayVideo releases that player, and the next video bind builds
 * a new one. isNewMale, isFree and chatList are read while a row binds, so rows bound before
 * setFreeData keep their old button text until they bind again.
 */
package com.pelrotia.matchmaker.hongniang.adapter.recommend

import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.ui.PlayerView
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.google.android.flexbox.FlexboxLayout
import com.pelrotia.matchmaker.R
import com.pelrotia.matchmaker.bean.HomeUserResponse
import com.pelrotia.matchmaker.hongniang.activity.PersonProfilerActivity
import com.pelrotia.matchmaker.hongniang.activity.PlayerConfig
import com.pelrotia.matchmaker.image.ImageLoaderUtil
import com.pelrotia.matchmaker.innergoto.logic.GotoUtils
import com.pelrotia.matchmaker.util.DensityUtil
import com.pelrotia.matchmaker.util.ListUtil
import com.pelrotia.matchmaker.util.LogEventUtils
import com.pelrotia.matchmaker.util.StringUtils2

class BeautyGirlAdapter(context: Context?, datas: List<HomeUserResponse.UserResponse?>?) :
    BaseMultiItemQuickAdapter<HomeUserResponse.UserResponse?, BaseViewHolder?>(datas) {

    init {
        // Registers the only layout, under item type 0; an item binds with it only when its type
        // is 0.
        addItemType(0, R.layout.beauty_girl_list_item)
        // addStyleView dereferences mContext with !!, so a null context here makes tag rendering
        // throw.
        mContext = context
    }

    /**
     * Appends one pill label per tag to the flexbox. Padding is 20 raw pixels, while the 16dp
     * height and 4dp end margin are converted through DensityUtil.
     */
    private fun addStyleView(parent: ViewGroup, styleTags: String?) {
        val textView = TextView(mContext)
        textView.background = mContext!!.getDrawable(R.drawable.bg_user_new_style)
        textView.text = styleTags
        textView.gravity = Gravity.CENTER
        textView.setTextColor(Color.WHITE)
        textView.textSize = 10F


        textView.setPadding(20, 0, 20, 0)
        val layoutParams = FlexboxLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            DensityUtil.dpToPx(16f)
        )
        layoutParams.marginEnd = DensityUtil.dpToPx(4f)

        parent.addView(
            textView,
            layoutParams
        )
    }

    /**
     * When true, rows show the chat button instead of the video-call button, and the click log
     * sends "1" instead of "2".
     */
    private var isNewMale = false
    private var isFree = false
    /**
     * Holds the uids checked by isChating; setFreeData replaces its contents.
     */
    var chatList: MutableList<String> = ArrayList()

    override fun convert(helper: BaseViewHolder?, item: HomeUserResponse.UserResponse?) {
        setBeautyGirlData(helper, item)
    }

    /**
     * One player shared across all rows; it is null until a video row binds, and again after
     * stopPlayVideo.
     */
    private var player: ExoPlayer? = null

    private var playerView: PlayerView? = null

    /**
     * Builds the player at most once per release. If the context or the media source factory is
     * null, the player stays null and every later player?. call does nothing.
     */
    private fun initPlayer() {
        if (player == null) {
            mContext?.let {
                PlayerConfig.MediaSourceProvider.getMediaSourceFactory()?.let { mediaSourceFactory ->
                    player =
                        ExoPlayer.Builder(mContext!!).setMediaSourceFactory(mediaSourceFactory)
                            .build()
                    player?.volume = 0F
                    player?.repeatMode = Player.REPEAT_MODE_ALL
                }
            }
        }
    }


    private fun setBeautyGirlData(
        baseViewHolder: BaseViewHolder?,
        userResponse: HomeUserResponse.UserResponse?
    ) {
        ImageLoaderUtil.displayUrlFromContextWithPlaceholder(
            mContext,
            userResponse?.iconUrl,
            baseViewHolder?.getView<ImageView?>(com.pelrotia.xinpei.R.id.iv_user_avatar),
            R.drawable.room_avatar_deflaut_nv
        )
        baseViewHolder?.getView<ImageView?>(R.id.iv_real_person)?.visibility =
            if (userResponse?.realPersonStatus == 1) View.VISIBLE else View.GONE

        baseViewHolder?.getView<ImageView?>(R.id.iv_new_user)?.visibility =
            if (userResponse?.isNewUser == 1) View.VISIBLE else View.GONE
        // Clears the text so a recycled row does not keep the previous user's name.
        if (userResponse?.userName == null) {
            baseViewHolder?.getView<TextView?>(com.pelrotia.xinpei.R.id.tv_user_name)?.text = ""
        }
        // Names longer than four characters are shortened with an ellipsis
        userResponse?.userName?.let { name ->
            if (name.length > 4) {
                // For example, a six-character name keeps its first four characters followed by
                // "...".
                baseViewHolder?.getView<TextView?>(com.pelrotia.xinpei.R.id.tv_user_name)?.text =
                    name.subSequence(0, 4).toString() + "..."
            } else {
                baseViewHolder?.getView<TextView?>(com.pelrotia.xinpei.R.id.tv_user_name)?.text = name
            }
        }

        val llStyle = baseViewHolder?.getView<FlexboxLayout>(R.id.ll_woman_style)
        if (llStyle != null) {
            // Rows are recycled, so old tags must be removed first or each bind would add more.
            llStyle.removeAllViews()

            val style = userResponse?.styleNew
            if (ListUtil.isNotEmpty(style)) {
                for (styleTag in style!!) {
                    addStyleView(llStyle, styleTag)
                }
            }
        }
        // A null age leaves the text empty instead of showing only the suffix.
        baseViewHolder?.getView<TextView>(R.id.tv_user_age)?.text =
            userResponse?.age?.let { it + "岁" } ?: ""

        baseViewHolder?.getView<TextView>(R.id.tv_user_desc)?.text =
            userResponse?.declaration?.toString() ?: ""


        baseViewHolder?.itemView?.setOnClickListener {
            // Logs the viewer flag, the new-user flag, the face level, the first style tag (or ""
            // when there are none) and the uid.
            LogEventUtils.logEventWithReason(
                "homepage_looks_banner_click",
                if (isNewMale) "1" else "2",
                if (userResponse?.isNewUser == 1) "1" else "2",
                userResponse?.faceLv.toString(),
                if (ListUtil.isEmpty(userResponse?.styleNew)) "" else userResponse?.styleNew?.get(0),
                userResponse?.uid
            )
            // Users on a seat open the room URI with empty innerSource and slot values; all others
            // open the profile screen.
            if (StringUtils2.isEqual(userResponse?.onSuperCallVideoSeat, "1")) {
                GotoUtils.openUri(
                    mContext,
                    "goto://Dating_Room_Protocol?" + "roomId=" + userResponse?.roomid + "&mode=" + userResponse?.roomMode + "&innerSource=" + ""
                            + "&slot=" + ""
                )
            } else {
                PersonProfilerActivity.startWithDiscover(
                    mContext,
                    userResponse?.uid,
                    "FACESCORE",
                    "from_looks"
                )
            }
        }

        // For new male viewers the label is chosen in order: an ongoing chat wins over free chat.
        // A uid in chatList shows "热聊中" even when isFree is true.
        if(isNewMale){
            baseViewHolder?.getView<View?>(R.id.tv_go_videocall)?.visibility = View.GONE
            baseViewHolder?.getView<View?>(R.id.tv_go_chat)?.visibility = View.VISIBLE
            if(isChating(userResponse?.uid)){
                baseViewHolder?.setText(R.id.tv_go_chat,"热聊中")
            }else if(isFree){
                baseViewHolder?.setText(R.id.tv_go_chat,"免费聊")
            }else{
                baseViewHolder?.setText(R.id.tv_go_chat,"打招呼")
            }
        }else{
            baseViewHolder?.getView<View?>(R.id.tv_go_videocall)?.visibility = View.VISIBLE
            baseViewHolder?.getView<View?>(R.id.tv_go_chat)?.visibility = View.GONE
            baseViewHolder?.setText(R.id.tv_go_chat,"去约会")
        }

        baseViewHolder?.getView<View?>(R.id.tv_go_videocall)?.setOnClickListener {
            clickListener?.onVideoCall(userResponse)
        }

        baseViewHolder?.getView<View?>(R.id.tv_go_chat)?.setOnClickListener {
            // The position is read when the click happens, not at bind time, so it reflects moves
            // since the row was bound.
            clickListener?.onChat(userResponse,baseViewHolder.adapterPosition)
        }


        // Each video bind replaces the shared player's media item and overwrites playerView. stop,
        // pause and resume therefore act only on the row bound most recently with video.
        if (userResponse?.isPlayVideo == true) {
            initPlayer()
            playerView = baseViewHolder!!.getView(R.id.item_view_person_video)
            playerView?.player = player
            playerView?.visibility = View.VISIBLE
            // userResponse is non-null here because isPlayVideo == true only holds for a non-null
            // item.
            val mediaItem = MediaItem.fromUri(userResponse.videoDesc)
            player?.setMediaItem(mediaItem)
            player?.prepare()
            player?.play()
        } else {
            baseViewHolder?.getView<View>(R.id.item_view_person_video)?.visibility = View.GONE

        }

        // With this holder, setGone(id, true) shows the view. Seat users show the layout without
        // the status icon and read "实时"; otherwise both are shown only when online is "1".
        if (StringUtils2.isEqual(userResponse?.onSuperCallVideoSeat, "1")) {
            baseViewHolder?.setGone(R.id.layout_online, true)
            baseViewHolder?.setGone(R.id.iv_online_status, false)
            baseViewHolder?.setText(R.id.tv_online_content, "实时")
        } else {
            baseViewHolder?.setGone(R.id.layout_online, StringUtils2.isEqual(userResponse?.online, "1"))
            baseViewHolder?.setGone(R.id.iv_online_status, StringUtils2.isEqual(userResponse?.online, "1"))
            baseViewHolder?.setText(R.id.tv_online_content, "在线")
        }

    }

    /**
     * Releases the player and sets it to null so the next video bind builds a fresh one. The view
     * is hidden and detached so it holds no released player.
     */
    fun stopPlayVideo() {
        player?.let {
            it.stop()
            it.release()
            player = null
        }

        playerView?.let {
            it.visibility = View.GONE
            it.player = null
        }
    }

    /**
     * Resumes only when both a player and a view exist, the player is not already playing and the
     * view is visible, which means it was not hidden by stopPlayVideo.
     */
    fun resumePlayVideo() {
        val localPlayerView = playerView ?: return
        val localPlayer = player ?: return
        if(localPlayer.isPlaying){
            return
        }
        if(localPlayerView.visibility!=View.VISIBLE){
            return
        }
        localPlayer.play()
        localPlayerView.onResume()
    }

    /**
     * Does nothing when no player or view is held.
     */
    fun pauseVideo() {
        player?.pause()
        playerView?.onPause()
    }

    private var clickListener: BeautyVideoCallListener? = null

    fun setGoVideoClick(listener: BeautyVideoCallListener?) {
        clickListener = listener
    }

    /**
     * Copies the given list into chatList, so later changes to the caller's list have no effect.
     * Only rows bound after this call use the new values.
     */
    fun setFreeData(isNewMale:Boolean,isFree:Boolean,chatArray:MutableList<String>){
        this.isNewMale = isNewMale
        this.isFree = isFree
        chatList.clear()
        chatList.addAll(chatArray)
    }

     /**
      * An empty or null uid always counts as not chatting.
      */
     fun isChating(uid:String?):Boolean{
         if(StringUtils2.isEmpty(uid)){
             return false
         }
         return chatList.size > 0 && chatList.contains(uid)
    }

}
