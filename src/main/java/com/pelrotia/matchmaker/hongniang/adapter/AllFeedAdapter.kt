/*
 * Binds a mixed feed list of user posts, live-room invitations and two-card video recommendations,
 * and drives one shared, muted ExoPlayer across the video rows. convert sends each holder to a
 * bind method by its item type. The post binder toggles likes through an auth check and an API
 * call, and on success updates the item and the counter via setLikeCount. The video binder records
 * each playing row's PlayerViews in mViewArray and its position in mVideoRecommendIndex; the
 * player listener built in init reads them at each clip end, as do pauseVideo and clearCache,
 * which releases the player and so must come last.
 */
package com.pelrotia.matchmaker.hongniang.adapter

import android.graphics.Bitmap
import android.graphics.Color
import android.util.SparseArray
import android.util.SparseBooleanArray
import android.util.TypedValue
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextSwitcher
import android.widget.TextView
import android.widget.ViewSwitcher
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentActivity
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.ui.PlayerView
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.talvetra.baseroom.utils.text.FeedDisplayUtils
import com.talvetra.framework.utils.DisplayUtils
import com.pelrotia.matchmaker.R
import com.pelrotia.matchmaker.hongniang.HiGameKit
import com.pelrotia.matchmaker.hongniang.activity.FeedImagePreviewActivity
import com.pelrotia.matchmaker.hongniang.activity.PlayerConfig
import com.pelrotia.matchmaker.hongniang.bean.FeedItemData
import com.pelrotia.matchmaker.hongniang.utils.ActionHelper
import com.pelrotia.matchmaker.hongniang.utils.RoomNavigator
import com.pelrotia.matchmaker.hongniang.utils.UserUtils
import com.pelrotia.matchmaker.image.ImageLoaderUtil
import com.pelrotia.matchmaker.net.ApiHelper
import com.pelrotia.matchmaker.net.response.ResponseTransformer
import com.pelrotia.matchmaker.net.schedulers.TheadHelper
import com.pelrotia.matchmaker.util.ListUtil
import com.pelrotia.matchmaker.util.RoomModeTipUtils
import com.pelrotia.matchmaker.util.StatsReporter
import com.pelrotia.matchmaker.util.StringUtils
import com.pelrotia.matchmaker.util.TimeUtil
import com.pelrotia.matchmaker.view.ExpandableTextView
import com.pelrotia.matchmaker.view.SquareImageGridLayout
import org.libpag.PAGFile
import org.libpag.PAGView

/**
 * Also acts as the ViewFactory for every like-count TextSwitcher, through makeView. isShowZanChat
 * gates the greeting icon on post rows. dynamicType picks click wiring, the room shortcut and
 * stats event names: 1 and 2 enable the room shortcut with different event names, and 3 skips the
 * avatar and user-info child clicks.
 */
class AllFeedAdapter(
    var mActivity: FragmentActivity?,
    var isShowZanChat: Boolean,
    var dynamicType: Int,
    dataList: List<FeedItemData>,
) : BaseMultiItemQuickAdapter<FeedItemData, BaseViewHolder>(dataList), ViewSwitcher.ViewFactory {
    /**
     * Outer key is the adapter position of a video-recommendation row; inner key 0 holds the left
     * PlayerView and 1 the right one. Only rows bound with isPlayVideo get an entry, and the
     * end-of-clip listener and pauseVideo look up views here.
     */
    private val mViewArray: SparseArray<SparseArray<PlayerView>> = SparseArray()
    /**
     * Passed to each ExpandableTextView together with the holder position; clearState empties it.
     */
    var mCollapsedStatus: SparseBooleanArray = SparseBooleanArray()
    /**
     * Source tag passed to the news-click stats events; setChartId keeps it non-null by turning
     * null into an empty string.
     */
    var mInnersouceV2 = ""
    private var bigBitmapClickListener: OnBigBitmapClickListener? = null
    /**
     * Single player shared by all video rows. It stays null when no media source factory is
     * available, which turns every player call into a no-op; clearCache releases it and sets it
     * back to null.
     */
    private var mPlayer: ExoPlayer? = null
    /**
     * Which card of the playing row holds the player, 0 for left and 1 for right; the end listener
     * toggles it between the two.
     */
    private var mVideoPlayIndex = 0
    /**
     * Adapter position of the row whose left card last started playback, used both as the key into
     * mViewArray and as an index into data.
     */
    private var mVideoRecommendIndex = 0

    init {
        // Item type 0 is a user post, 2 the video recommendation and 1 the room invitation;
        // convert dispatches on the same numbers, so a change here must be mirrored there.
        addItemType(0, R.layout.item_adapter_dynamic)
        addItemType(2, R.layout.item_adapter_dynamic_videoguide)
        addItemType(1, R.layout.item_adapter_dynamic_roomguide)

        // The player is built only when PlayerConfig supplies a media source factory, and
        // mActivity must be non-null at that point or the !! throws.
        PlayerConfig.MediaSourceProvider.getMediaSourceFactory()?.also {
            mPlayer = ExoPlayer.Builder(mActivity!!)
                .setMediaSourceFactory(it).build()
        }

        // Repeat off lets each clip reach STATE_ENDED, which triggers the card hand-off below;
        // with a repeating mode the listener would never see an end. Volume 0 keeps the feed
        // preview silent.
        mPlayer?.repeatMode = Player.REPEAT_MODE_OFF
        mPlayer?.volume = 0f
        mPlayer?.addListener(object : Player.Listener {
            // On each clip end the player moves to the other card of the same row and starts that
            // card's video, so the two cards alternate until pauseVideo or a new bind changes the
            // row.
            override fun onPlaybackStateChanged(playbackState: Int) {
                if (playbackState == Player.STATE_ENDED) {
                    // Only a row with both cards registered switches cards. Example: the left clip
                    // (index 0) ends, the left view is detached and hidden, and the index becomes
                    // 1; when the right clip ends the index becomes 2 and wraps to 0. With one
                    // card the index stays and the same clip replays on the same view.
                    if (mViewArray.size() != 0 && mViewArray.get(mVideoRecommendIndex) != null
                        && mViewArray.get(mVideoRecommendIndex).size() > 1
                    ) {
                        mViewArray.get(mVideoRecommendIndex).get(mVideoPlayIndex)?.player = null
                        mViewArray.get(mVideoRecommendIndex).get(mVideoPlayIndex)?.visibility = View.GONE
                        mVideoPlayIndex++
                        if (mVideoPlayIndex > 1) {
                            mVideoPlayIndex = 0
                        }
                    }

                    // Attach the shared player to the card chosen above and show it; with a single
                    // card this re-attaches the view just used.
                    if (mViewArray.get(mVideoRecommendIndex) != null) {
                        mViewArray.get(mVideoRecommendIndex).get(mVideoPlayIndex)?.player = mPlayer
                        mViewArray.get(mVideoRecommendIndex).get(mVideoPlayIndex)?.visibility = View.VISIBLE
                    }

                    // Range check because the stored position may no longer match the list; out of
                    // range, nothing new is loaded and the player stays in its ended state.
                    if (mVideoRecommendIndex >= 0 && mVideoRecommendIndex < data.size) {
                        data[mVideoRecommendIndex].videoInfo?.also { videoInfo ->
                            if (ListUtil.isNotEmpty(videoInfo.videoInfoList) && mVideoPlayIndex < videoInfo.videoInfoList.size) {
                                videoInfo.videoInfoList[mVideoPlayIndex].videoDesc?.also {
                                    mPlayer?.setMediaItem(
                                        MediaItem.fromUri(
                                            it.videoUrl
                                        )
                                    )
                                    mPlayer?.prepare()
                                    mPlayer?.play()
                                }
                            }
                        }
                    }
                }

            }
        })
    }

    /**
     * Renders a like state into the icon and counter. like 1 means liked and selects the pink
     * colour and feed_like; num zero or below blanks the counter but still sets icon and colour.
     * playAnim chooses TextSwitcher.setText, which runs the in/out animations, over
     * setCurrentText, which swaps without animation. click false forces the icon visible, as on a
     * fresh bind.
     */
    private fun setLikeCount(
        like: Int,
        num: Long,
        playAnim: Boolean,
        click: Boolean,
        ivLike: ImageView,
        tvLike: TextSwitcher,
    ) {
        val isLike = like == 1
        if (!click) {
            ivLike.visibility = View.VISIBLE
        }
        if (num <= 0) {
            tvLike.setText("")
            if (isLike) {
                ivLike.setImageResource(R.drawable.feed_like)
            } else {
                ivLike.setImageResource(R.drawable.feed_unlike)
            }
            val text = tvLike.currentView as TextView
            text.setTextColor(if (isLike) DisplayUtils.getColor(R.color.hn_color_pink) else DisplayUtils.getColor(R.color.hn_color_cloudyBlue))
            return
        }

        val text = FeedDisplayUtils.getFeedDisplayValue(num)
        tvLike.isSelected = isLike
        if (playAnim) {
            tvLike.setText(text)
            // After setText the switcher has moved to its other child, so currentView is the newly
            // shown text and receives the colour.
            val textView = tvLike.currentView as TextView
            textView.setTextColor(if (isLike) DisplayUtils.getColor(R.color.hn_color_pink) else DisplayUtils.getColor(R.color.hn_color_cloudyBlue))
        } else {
            tvLike.setCurrentText(text)
            val textView = tvLike.currentView as TextView
            textView.setTextColor(if (isLike) DisplayUtils.getColor(R.color.hn_color_pink) else DisplayUtils.getColor(R.color.hn_color_cloudyBlue))
        }
        if (isLike) {
            ivLike.setImageResource(R.drawable.feed_like)
        } else {
            ivLike.setImageResource(R.drawable.feed_unlike)
        }
    }

    /**
     * Binds a user post row. Fields come from the nested feedInfo when present, else from the item
     * itself, and every listener below captures that object, so a like click changes it in place
     * and later binds see the new state.
     */
    private fun bindPersonDynamicHolder(holder: BaseViewHolder, data: FeedItemData?, pos: Int) {
        if (data == null) {
            return
        }
        var feedData = data.feedInfo ?: data
        var defaultAvatarResId = R.drawable.avatar_default_all_nv

        val sexAgeTextView = holder.getView<TextView>(R.id.tv_sex_age)
        val ivSexLabel = holder.getView<ImageView>(R.id.iv_sex_label)
        val layoutSex = holder.getView<View>(R.id.layout_sex)
        // userSex 1 selects the male placeholder avatar, badge, background and age text colour;
        // any other value takes the female set.
        if (feedData.userSex == 1) {
            defaultAvatarResId = R.drawable.avatar_default_all_nan

            ivSexLabel.setImageResource(R.drawable.chat_ic_sex_sign_man_card)
            layoutSex.setBackgroundResource(R.drawable.bg_feed_detail_sex_man_bg)
            sexAgeTextView.setTextColor(Color.parseColor("#5374FF"))
        } else {
            ivSexLabel.setImageResource(R.drawable.chat_ic_sex_sign_women_card)
            layoutSex.setBackgroundResource(R.drawable.bg_feed_detail_sex_bg)
            sexAgeTextView.setTextColor(Color.parseColor("#FE377F"))
        }
        sexAgeTextView.text = feedData.age
        ImageLoaderUtil.displayUrlWithPlaceholder(
            mActivity,
            feedData.avatarUrl,
            holder.getView(R.id.iv_user_head),
            defaultAvatarResId
        )

        holder.setText(com.pelrotia.xinpei.R.id.tv_user_name, "${feedData.userName}")

        //打招呼功能
        var voiceImg = R.drawable.say_hellow_for_men
        // Priority: a followed author (follow 1) gets bg_si_liao regardless of viewer; otherwise
        // the icon depends on whether the current user's sex is "1".
        if ("1" == HiGameKit.getInstance().currentUserSex) {
            voiceImg = R.drawable.hongniang_ic_home_zan
        }
        if (feedData.follow == 1) {
            voiceImg = R.drawable.bg_si_liao
        }
        holder.setImageResource(R.id.iv_online_icon, voiceImg)


        // 设置文字内容，收起状态
        val tvExpandaContent = holder.getView<ExpandableTextView>(R.id.tv_expanda_content)
        // Collapse state lives in the shared mCollapsedStatus and is keyed by the holder position
        // passed here.
        tvExpandaContent.setContent(feedData.text, mCollapsedStatus, holder.getPosition())


        val bottomLeftInfo = StringBuilder()
        // Footer is the relative time, then city and region, each prefixed by a middle dot and
        // kept only when non-empty and accepted by UserUtils.isSpecificLocation; with both
        // rejected only the time shows.
        bottomLeftInfo.append(TimeUtil.formatRelativeTime(feedData.time))

        feedData.cityName?.also { cityName ->
            if (!cityName.isNullOrEmpty()) {
                if (UserUtils.isSpecificLocation(cityName)) {
                    bottomLeftInfo.append("·" + cityName)
                }
            }
        }

        feedData.regionName?.also { regionName ->
            if (!regionName.isNullOrEmpty()) {
                if (UserUtils.isSpecificLocation(regionName)) {
                    bottomLeftInfo.append("·" + regionName)
                }
            }
        }

        holder.setText(
            R.id.layout_feed_time_city,
            bottomLeftInfo
        )

        //图片。。。
        val multiMediaView = holder.getView<SquareImageGridLayout>(R.id.commerce_mv_content)
        multiMediaView.setImageClickable(true)
        multiMediaView.setShowImageCountTip(false)
        // A null list hides the grid; any other list, even an empty one, shows it and is copied
        // into a String array of the same size for setImages.
        if (feedData.picsUrl != null) {

            multiMediaView.visibility = View.VISIBLE
            val strings = arrayOfNulls<String>(feedData.picsUrl.size)
            var index = 0
            for (s in feedData.picsUrl) {
                strings[index++] = s
            }
            multiMediaView.setImages(strings, 38, null)
            multiMediaView.setOnImageItemClickListener(object :
                SquareImageGridLayout.OnImageItemClickListener {
                // Fires the big-bitmap callback with the holder position and logs a picture click,
                // then hands the grid's bitmaps to the preview through the shared HiGameKit list,
                // cleared first so bitmaps from an earlier preview are dropped. The preview gets
                // picsOriginUrl and the tapped index; images must be non-null or the !! throws.
                override fun onItemClick(view: View?, position: Int, images: ArrayList<Bitmap>?) {
                    bigBitmapClickListener?.onBitmapClick(holder.getPosition())
                    StatsReporter.logNewsClick(
                        "news_pic",
                        mInnersouceV2, feedData.feedId, feedData.uid
                    )

                    HiGameKit.getInstance().toPreViewBitmaps.clear()
                    HiGameKit.getInstance().toPreViewBitmaps.addAll(images!!)
                    FeedImagePreviewActivity.start(
                        mActivity,
                        feedData.picsOriginUrl,
                        position, -1
                    )
                }
            })
        } else {
            multiMediaView.visibility = View.GONE
        }


        val feed_comment = holder.getView<TextView>(R.id.tv_feed_comment)


        // Zero or negative reply counts show an empty label instead of a number.
        feedData.replyNum.toInt().also { replyNum ->
            if (replyNum > 0) {
                feed_comment.setText(replyNum.toString())
            } else {
                feed_comment.setText("")
            }
        }

        val tvFeedLikeSwitcher = holder.getView<TextSwitcher>(R.id.tv_feed_like_switcher)
        // setFactory creates the switcher's two child views; a recycled holder already has them
        // and a ViewSwitcher refuses a third child, so the factory is set only on the first bind
        // of each view.
        if (tvFeedLikeSwitcher.currentView == null) {
            tvFeedLikeSwitcher.setFactory(this)
        }
        // Animations are set on every bind but only play when setLikeCount gets playAnim true,
        // which happens on the like click path, not on plain binds.
        tvFeedLikeSwitcher.setInAnimation(mActivity, R.anim.slide_in_from_bottom_for_thumb)
        tvFeedLikeSwitcher.setOutAnimation(mActivity, R.anim.slide_out_to_top_for_thumb)

        val like = holder.getView<ImageView>(R.id.feed_like_view)
        setLikeCount(
            feedData.like,
            feedData.thumbNum,
            false,
            false,
            like,
            tvFeedLikeSwitcher
        )

        // Like toggle: the author uid goes through ActionHelper.checkAuth first, and only
        // onSuccess sends the request. Local state and the counter change only after the API call
        // succeeds; request errors, auth errors and the real-person branch leave the row as it
        // was.
        like.setOnClickListener {

            ActionHelper.checkAuth(
                mActivity as AppCompatActivity, feedData.uid,
                5, "like",
                object : ActionHelper.AuthCallback {
                    override fun onRealPersonRequired() {}
                    override fun onSuccess() {
                        val liked = feedData.like == 1
                        // Action "0" removes an existing like and "1" adds one, decided from the
                        // cached like flag.
                        val action = if (liked) "0" else "1"
                        ApiHelper.getApiService()
                            .thumbUp("thumbUp", feedData.feedId, action)
                            .compose(ResponseTransformer.handleResult<Any>())
                            .compose(TheadHelper.applySchedulers<Any>())
                            .subscribe({

                                //点赞
                                if (feedData.like != 1) {
                                    // feedData.like still holds the pre-toggle value here, so this
                                    // logs a new like and the else branch a cancel.
                                    StatsReporter.logNewsClick(
                                        "news_like",
                                        mInnersouceV2, feedData.feedId, feedData.uid
                                    )
                                } else {
                                    StatsReporter.logNewsClick(
                                        "news_like_cancel",
                                        mInnersouceV2, feedData.feedId, feedData.uid
                                    )
                                }

                                // Flip the cached state and count. Example: liked with 5 becomes
                                // unliked with 4; unliked with 0 becomes liked with 1. The count
                                // is clamped at 0, and click true leaves the icon's visibility as
                                // it is.
                                if (feedData.like == 1) {
                                    feedData.thumbNum = feedData.thumbNum - 1
                                    if (feedData.thumbNum < 0) {
                                        feedData.thumbNum = 0
                                    }
                                    feedData.like = 0
                                    setLikeCount(0, feedData.thumbNum, true, true, like, tvFeedLikeSwitcher)
                                } else {
                                    feedData.thumbNum = feedData.thumbNum + 1
                                    feedData.like = 1
                                    setLikeCount(1, feedData.thumbNum, true, true, like, tvFeedLikeSwitcher)
                                }

                            }, { throwable -> })
                    }

                    override fun onError(error: Throwable) {}

                })
        }

        val iv_online_icon = holder.getView<View>(R.id.iv_online_icon)

        // Order matters: the isShowZanChat choice comes first, and the own-feed check then hides
        // the icon on the current user's posts whatever that choice was.
        if (isShowZanChat) {
            iv_online_icon.visibility = View.VISIBLE
        } else {
            iv_online_icon.visibility = View.GONE
        }
        if (HiGameKit.isMyself(feedData.uid)) {
            // 隐藏在线状态
            iv_online_icon.visibility = View.GONE
        }

        // dynamicType 3 leaves the avatar and user-info area without child click forwarding; the
        // other types report those taps to the adapter's child click listener.
        if (dynamicType != 3) {
            holder.addOnClickListener(R.id.iv_user_head)
            holder.addOnClickListener(R.id.layout_feed_userinfo)
        }

        val view_avatar_sign = holder.getView<ImageView>(R.id.iv_avatar_sign)

        // Only types 1 and 2 show the real-person badge and room shortcut. When roomMode and
        // roomid are both set, an exposure event is logged on each bind and taps on the user-info
        // area or avatar badge open the room through goRoom; setOnClickListener keeps one listener
        // per view, so this replaces the user-info layout's earlier listener.
        if (dynamicType == 1 || dynamicType == 2) {
            val iv_real_men = holder.getView<ImageView>(R.id.tv_reality_men)
            if (feedData.realPersonStatus == 1) {
                iv_real_men.visibility = View.VISIBLE
            } else {
                iv_real_men.visibility = View.GONE
            }
            val layout_feed_userinfo = holder.getView<View>(R.id.layout_feed_userinfo)
            val isExistGoto =
                StringUtils.isNotEmpty(feedData.roomMode) && StringUtils.isNotEmpty(feedData.roomid)
            if (isExistGoto) {
                if (dynamicType == 1) {
                    StatsReporter.logEventSimple("p_post_room_rec")
                } else if (dynamicType == 2) {
                    StatsReporter.logEventSimple("p_post_room_friend")
                }
                view_avatar_sign.visibility = View.VISIBLE
                RoomModeTipUtils.setAvatarImage(view_avatar_sign, feedData.roomMode)
                layout_feed_userinfo.setOnClickListener {
                    goRoom(feedData)
                }
                view_avatar_sign.setOnClickListener {
                    goRoom(feedData)
                }
            } else {
                // No room: the badge drops its click handler and clickability, since a recycled
                // view may still carry the room listener of an earlier item, and shows the icon
                // border and icon instead.
                view_avatar_sign.setOnClickListener(null)
                view_avatar_sign.isClickable = false
                RoomModeTipUtils.setRoomBadge(
                    null, view_avatar_sign,
                    feedData.iconBorder, feedData.iconUrl
                )
            }
        } else {
            RoomModeTipUtils.setRoomBadge(
                null, view_avatar_sign,
                feedData.iconBorder, feedData.iconUrl
            )
        }
        holder.addOnClickListener(R.id.iv_online_icon)
        holder.addOnClickListener(R.id.tv_feed_comment)
        holder.addOnClickListener(R.id.btn_feed_menu)
        holder.addOnClickListener(R.id.tv_reality_men)
        holder.addOnClickListener(R.id.feed_item_root)
    }

    /**
     * Binds a live-room invitation row from item.roomInfo, returning early when it is null;
     * roomInfo.userInfo and onMicUser must be non-null.
     */
    private fun bindRoomGuideHolder(holder: BaseViewHolder, item: FeedItemData?, pos: Int) {
        if (item == null) {
            return
        }
        var roomInfo = item.roomInfo ?: return
        ImageLoaderUtil.displayAvatar(
            mActivity,
            roomInfo.userInfo.avatar,
            holder.getView(R.id.iv_user_head),
            roomInfo.userInfo.userSex
        )

        if (StringUtils.isNotEmpty(roomInfo.userInfo.userName)) {
            holder.setText(com.pelrotia.xinpei.R.id.tv_user_name, roomInfo.userInfo.userName)
        } else {
            holder.setText(com.pelrotia.xinpei.R.id.tv_user_name, "")
        }

        val pagImage = holder.getView<PAGView>(R.id.pag_voice_live_room)
        // The PAG file is loaded from assets on every bind; a repeat count of 0 makes libpag loop
        // it until stopped.
        pagImage.setComposition(PAGFile.Load(mActivity?.resources?.assets, "pag/icon_dynamic_voice.pag"))
        pagImage.setRepeatCount(0)
        pagImage.play()

        val isRealPerson = StringUtils.isEqual(roomInfo.userInfo.realPersonStatus, "1")
        // BaseViewHolder.setGone with true shows the view and with false sets it GONE, so the
        // badge appears only for realPersonStatus "1".
        holder.setGone(R.id.tv_reality_men, isRealPerson)
        val tvAge = holder.getView<TextView>(R.id.tv_sex_age)

        val ivSign: ImageView = holder.getView(R.id.iv_sex_label)
        val layout_sex: View = holder.getView(R.id.layout_sex)
        if (StringUtils.isEqual(roomInfo.userInfo.userSex, "1")) {
            ivSign.setImageResource(R.drawable.chat_ic_sex_sign_man_card)
            layout_sex.setBackgroundResource(R.drawable.bg_feed_detail_sex_man_bg)
            tvAge.setTextColor(Color.parseColor("#5374FF"))
        } else {
            ivSign.setImageResource(R.drawable.chat_ic_sex_sign_women_card)
            layout_sex.setBackgroundResource(R.drawable.bg_feed_detail_sex_bg)
            tvAge.setTextColor(Color.parseColor("#FE377F"))
        }
        tvAge.text = roomInfo.userInfo.age

        if (StringUtils.isNotEmpty(roomInfo.tag)) {
            holder.setText(R.id.tv_room_type, roomInfo.tag)
        } else {
            holder.setText(R.id.tv_room_type, "")
        }

        if (StringUtils.isNotEmpty(roomInfo.title)) {
            holder.setText(R.id.tv_room_title, roomInfo.title)
        } else {
            holder.setText(R.id.tv_room_title, "")
        }

        // The online label counts on-mic users, e.g. three users give "3人在线".
        holder.setText(
            R.id.tv_room_user_count, "${roomInfo.onMicUser.size}" + "人在线"
        )
        // Up to three on-mic avatars are shown in order. Example: two users show avatars one and
        // two and hide three; none hides all three. Each later check hides the slots beyond the
        // list size again, so recycled rows do not keep old avatars.
        if (ListUtil.isNotEmpty(roomInfo.onMicUser)) {
            holder.setGone(R.id.iv_avatar_one, true)
            ImageLoaderUtil.displayAvatar(
                mActivity,
                roomInfo.onMicUser[0].avatar,
                holder.getView(R.id.iv_avatar_one),
                roomInfo.onMicUser[0].userSex
            )
        } else {
            holder.setGone(R.id.iv_avatar_one, false)
            holder.setGone(R.id.iv_avatar_two, false)
            holder.setGone(R.id.iv_avatar_three, false)
        }

        if (roomInfo.onMicUser.size > 1) {
            holder.setGone(R.id.iv_avatar_two, true)
            ImageLoaderUtil.displayAvatar(
                mActivity,
                roomInfo.onMicUser[1].avatar,
                holder.getView(R.id.iv_avatar_two),
                roomInfo.onMicUser[1].userSex
            )
        } else {
            holder.setGone(R.id.iv_avatar_two, false)
            holder.setGone(R.id.iv_avatar_three, false)
        }

        if (roomInfo.onMicUser.size > 2) {
            holder.setGone(R.id.iv_avatar_three, true)
            ImageLoaderUtil.displayAvatar(
                mActivity,
                roomInfo.onMicUser[2].avatar,
                holder.getView(R.id.iv_avatar_three),
                roomInfo.onMicUser[2].userSex
            )
        } else {
            holder.setGone(R.id.iv_avatar_three, false)
        }
        holder.addOnClickListener(R.id.root_room_guide)
    }

    /**
     * Binds the two-card video recommendation row. Rows without videoInfo or with an empty list
     * return before touching views. Both PlayerViews are hidden first so a recycled row does not
     * show an old video view; the left one becomes visible again only when this item has
     * isPlayVideo.
     */
    private fun bindVideoGuideHolder(holder: BaseViewHolder, item: FeedItemData?, pos: Int) {
        if (item == null) {
            return
        }
        var videoInfo = item.videoInfo ?: return

        if (ListUtil.isEmpty(videoInfo.videoInfoList)) {
            return
        }
        holder.getView<PAGView>(R.id.pag_call_icon_left).also {
            it.setComposition(
                PAGFile.Load(
                    mActivity?.resources?.assets,
                    "pag/icon_video_recommend_accept.pag"
                )
            )
            it.setRepeatCount(0)
            it.play()
        }

        holder.getView<PAGView>(R.id.pag_call_icon_right).also {
            it.setComposition(
                PAGFile.Load(
                    mActivity?.resources?.assets,
                    "pag/icon_video_recommend_accept.pag"
                )
            )
            it.setRepeatCount(0)
            it.play()
        }
        holder.setGone(R.id.item_view_person_video_left, false)
        holder.setGone(R.id.item_view_person_video_right, false)

        // The left card is bound only when entry 0 has a non-empty URL; otherwise its cover,
        // texts, badges and click are left as they were.
        var videoUrl = videoInfo.videoInfoList[0]?.videoDesc?.videoUrl
        if (StringUtils.isNotEmpty(videoUrl)) {
            var videoFirstFrame = videoInfo.videoInfoList[0].videoDesc?.videoFirstFrame
            ImageLoaderUtil.displayUrl(
                mActivity,
                videoFirstFrame,
                holder.getView(R.id.iv_video_cover_left)
            )
            val playerViewLeft = holder.getView<PlayerView>(R.id.item_view_person_video_left)
            // Playback starts from this bind: a fresh inner map replaces any earlier one for pos,
            // the shared player moves to the left view and loads entry 0, and pos becomes the row
            // the end listener follows. The !! holds because the URL was checked non-empty above.
            if (item.isPlayVideo) {
                var sparseArray: SparseArray<PlayerView> = SparseArray()
                sparseArray.put(0, playerViewLeft)
                mViewArray.put(pos, sparseArray)

                playerViewLeft?.also {
                    it.player = mPlayer
                }

                var videoUrl = videoInfo.videoInfoList[0]?.videoDesc?.videoUrl
                mPlayer?.setMediaItem(MediaItem.fromUri(videoUrl!!))

                mPlayer?.prepare()
                mPlayer?.play()
                holder.setGone(R.id.item_view_person_video_left, true)
                mVideoRecommendIndex = pos
                // Starting playback here restarts the hand-off from the left card.
                mVideoPlayIndex = 0
            }
            holder.addOnClickListener(R.id.rl_video_left)
            // Missing userInfo or empty fields give blank name and age texts, so a recycled row
            // does not keep old ones.
            if (videoInfo.videoInfoList[0].userInfo == null) {
                holder.setText(R.id.tv_name_left, "")
            } else {
                if (StringUtils.isNotEmpty(videoInfo.videoInfoList[0].userInfo.userName)) {
                    holder.setText(R.id.tv_name_left, videoInfo.videoInfoList[0].userInfo.userName)
                } else {
                    holder.setText(R.id.tv_name_left, "")
                }
            }

            if (videoInfo.videoInfoList[0].userInfo == null) {
                holder.setText(R.id.tv_sex_age_left, "")
            } else {
                if (StringUtils.isNotEmpty(videoInfo.videoInfoList[0].userInfo.age)) {
                    holder.setText(R.id.tv_sex_age_left, videoInfo.videoInfoList[0].userInfo.age)
                } else {
                    holder.setText(R.id.tv_sex_age_left, "")
                }
            }

            val tvAge = holder.getView<TextView>(R.id.tv_sex_age_left)
            // userSex "1" picks bg_radius_9dp_soft_bule_two with hn_room_sex_men at the start of
            // the age text; anything else, including missing userInfo, gets
            // bg_radius_9dp_buble_gumpink with hn_room_sex_women.
            if (videoInfo.videoInfoList[0].userInfo != null && StringUtils.isEqual(
                    videoInfo.videoInfoList[0].userInfo.userSex,
                    "1"
                )
            ) {
                tvAge.setBackgroundResource(R.drawable.bg_radius_9dp_soft_bule_two)
                val drawable = mActivity?.resources?.getDrawable(
                    R.drawable.hn_room_sex_men,
                    null
                )
                tvAge.setCompoundDrawablesRelativeWithIntrinsicBounds(drawable, null, null, null)
            } else {
                tvAge.setBackgroundResource(R.drawable.bg_radius_9dp_buble_gumpink)
                val drawable = mActivity?.resources?.getDrawable(
                    R.drawable.hn_room_sex_women,
                    null
                )
                tvAge.setCompoundDrawablesRelativeWithIntrinsicBounds(drawable, null, null, null)
            }

            // Each badge shows only when userInfo exists and its status equals "1".
            val realNameLeft =
                videoInfo.videoInfoList[0].userInfo != null && StringUtils.isEqual(
                    videoInfo.videoInfoList[0].userInfo.realStatus, "1"
                )
            holder.setGone(R.id.icon_realname_left, realNameLeft)
            val realPersonLeft =
                videoInfo.videoInfoList[0].userInfo != null && StringUtils.isEqual(
                    videoInfo.videoInfoList[0].userInfo.realPersonStatus, "1"
                )
            holder.setGone(R.id.icon_realperson_left, realPersonLeft)
        }

        // The right card is made INVISIBLE, keeping its space, when there is no second entry or it
        // lacks a videoDesc or URL.
        if (videoInfo.videoInfoList.size <= 1) {
            holder.setVisible(R.id.rl_video_right, false)
        } else {
            if (videoInfo.videoInfoList[1] == null) {
                holder.setVisible(R.id.rl_video_right, false)
            } else {
                if (videoInfo.videoInfoList[1].videoDesc == null) {
                    holder.setVisible(R.id.rl_video_right, false)
                } else {
                    if (!StringUtils.isNotEmpty(videoInfo.videoInfoList[1].videoDesc.videoUrl)) {
                        holder.setVisible(R.id.rl_video_right, false)
                    } else {
                        holder.setVisible(R.id.rl_video_right, true)
                        val playerViewRight =
                            holder.getView<PlayerView>(R.id.item_view_person_video_right)

                        // The right view joins the row's map only when a left-card playback map
                        // already exists for pos, so the end listener can switch to it; rows that
                        // never played keep no map entry.
                        if (mViewArray.get(pos) != null) {
                            mViewArray.get(pos).put(1, playerViewRight)
                        }

                        holder.addOnClickListener(R.id.rl_video_right)
                        ImageLoaderUtil.displayUrl(
                            mActivity,
                            videoInfo.videoInfoList[1].videoDesc.videoFirstFrame,
                            holder.getView(R.id.iv_video_cover_right)
                        )

                        if (videoInfo.videoInfoList[1].userInfo == null) {
                            holder.setText(R.id.tv_name_right, "")
                        } else {
                            if (StringUtils.isNotEmpty(videoInfo.videoInfoList[1].userInfo.userName)) {
                                holder.setText(
                                    R.id.tv_name_right,
                                    videoInfo.videoInfoList[1].userInfo.userName
                                )
                            } else {
                                holder.setText(R.id.tv_name_right, "")
                            }
                        }

                        if (videoInfo.videoInfoList[1].userInfo == null) {
                            holder.setText(R.id.tv_sex_age_right, "")
                        } else {
                            if (StringUtils.isNotEmpty(videoInfo.videoInfoList[1].userInfo.age)) {
                                holder.setText(
                                    R.id.tv_sex_age_right,
                                    videoInfo.videoInfoList[1].userInfo.age
                                )
                            } else {
                                holder.setText(R.id.tv_sex_age_right, "")
                            }
                        }

                        val tvAge = holder.getView<TextView>(R.id.tv_sex_age_right)
                        if (videoInfo.videoInfoList[1].userInfo != null && StringUtils.isEqual(
                                videoInfo.videoInfoList[1].userInfo.userSex,
                                "1"
                            )
                        ) {
                            tvAge.setBackgroundResource(R.drawable.bg_radius_9dp_soft_bule_two)
                            val drawable = mActivity?.resources?.getDrawable(
                                R.drawable.hn_room_sex_men,
                                null
                            )
                            tvAge.setCompoundDrawablesRelativeWithIntrinsicBounds(
                                drawable,
                                null,
                                null,
                                null
                            )
                        } else {
                            tvAge.setBackgroundResource(R.drawable.bg_radius_9dp_buble_gumpink)
                            val drawable = mActivity?.resources?.getDrawable(
                                R.drawable.hn_room_sex_women,
                                null
                            )
                            tvAge.setCompoundDrawablesRelativeWithIntrinsicBounds(
                                drawable,
                                null,
                                null,
                                null
                            )
                        }
                        val realNameRight =
                            videoInfo.videoInfoList[1].userInfo != null && StringUtils.isEqual(
                                videoInfo.videoInfoList[1].userInfo.realStatus, "1"
                            )
                        holder.setGone(R.id.icon_realname_right, realNameRight)

                        val realPersonRight =
                            videoInfo.videoInfoList[1].userInfo != null && StringUtils.isEqual(
                                videoInfo.videoInfoList[1].userInfo.realPersonStatus, "1"
                            )
                        holder.setGone(R.id.icon_realperson_right, realPersonRight)
                    }
                }
            }
        }

    }

    /**
     * Dispatches on the holder's view type, matching the numbers registered in init; the adapter
     * position becomes the key for the video state. A null helper or an unknown type binds
     * nothing.
     */
    override fun convert(helper: BaseViewHolder?, item: FeedItemData?) {
        if (helper != null && helper.itemViewType == 0) {
            bindPersonDynamicHolder(helper, item, helper.adapterPosition)
        } else if (helper != null && helper.itemViewType == 2) {
            bindVideoGuideHolder(helper, item, helper.adapterPosition)
        } else if (helper != null && helper.itemViewType == 1) {
            bindRoomGuideHolder(helper, item, helper.adapterPosition)
        }
    }

    /**
     * Stops the shared player only if it is playing, then detaches and hides both PlayerViews of
     * the tracked row so neither keeps the player. A paused or ended player is left untouched.
     */
    fun pauseVideo() {

        if (mPlayer == null) {
            return
        }

        if (mPlayer!!.isPlaying) {
            mPlayer!!.stop()
            if (mViewArray.get(mVideoRecommendIndex) != null) {
                mViewArray.get(mVideoRecommendIndex).get(0)?.also {
                    it.player = null
                    it.visibility = View.GONE
                }
                mViewArray.get(mVideoRecommendIndex).get(1)?.also {
                    it.player = null
                    it.visibility = View.GONE
                }
            }

        }
    }

    /**
     * Opens the author's room with source tag "p_news_rec" for type 1, "p_news_friend" for type 2
     * and empty otherwise; a matching click event is logged only for those two types. mActivity
     * must be non-null.
     */
    private fun goRoom(feedInfo: FeedItemData) {
        var value = ""
        when (dynamicType) {
            1 -> value = "p_news_rec"
            2 -> value = "p_news_friend"
            else -> {}
        }
        feedInfo.apply {
            RoomNavigator.openRoom(mActivity!!, this.roomid, this.roomMode, value, "")
            when (dynamicType) {
                1 -> {
                    StatsReporter.logEventSimple("c_post_room_rec")
                }
                2 -> {
                    StatsReporter.logEventSimple("c_post_room_friend")
                }
                else -> {}
            }
        }
    }

    /**
     * Called through TextSwitcher.setFactory for each of the switcher's two children; FrameLayout
     * params because ViewSwitcher is a FrameLayout. setLikeCount later replaces the FC6 colour on
     * the shown child.
     */
    override fun makeView(): View {

        val t = TextView(mActivity)
        t.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13f)
        t.setTextColor(DisplayUtils.getColor(R.color.FC6))
        t.setLayoutParams(
            FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT
            )
        )
        return t
    }

    fun clearState() {
        mCollapsedStatus.clear()
    }

    fun setChartId(chartId: String?) {
        mInnersouceV2 = chartId ?: ""
    }

    fun setOnBigBitmapClickListener(onbigmapCLick: OnBigBitmapClickListener) {
        bigBitmapClickListener = onbigmapCLick
    }

    interface OnBigBitmapClickListener {
        fun onBitmapClick(pos: Int)
    }

    /**
     * Stops playback before the PlayerView map is dropped, so no row view keeps the player
     * attached, then releases the player; the screen calls this when it is destroyed.
     */
    fun clearCache() {
        pauseVideo()
        mViewArray.clear()
        mPlayer?.release()
        // Dropping the reference after release turns later pauseVideo calls and binds into no-ops
        // instead of touching a released player.
        mPlayer = null
    }

}
