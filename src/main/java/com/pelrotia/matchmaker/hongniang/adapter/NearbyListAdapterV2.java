/*
 * Binds a two-type list of nearby users: type 0 rows show a user's avatar, profile details,
 * mahjong cards, room or online status, inline videos and an album strip, and type 1 rows show a
 * location reminder with a tappable button. Row, online-icon and real-person taps go to an
 * OnItemActionListener with header-adjusted positions, while album taps log an analytics event and
 * open a video or photo preview screen. The videoView and albumVideoView fields keep the players
 * from the latest binds that started playback, so stopVideos, pauseVideos and resumeVideos act
 * only on those two views. Every Glide load goes through one shared RequestManager.
 */
package com.pelrotia.matchmaker.hongniang.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.dynamicanimation.animation.DynamicAnimation;
import androidx.dynamicanimation.animation.SpringAnimation;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talvetra.framework.utils.DisplayUtils;
import com.pelrotia.matchmaker.R;
import com.pelrotia.matchmaker.bean.HomeUserResponse;
import com.pelrotia.matchmaker.hongniang.HiGameKit;
import com.pelrotia.matchmaker.hongniang.activity.FeedImagePreviewActivity;
import com.pelrotia.matchmaker.hongniang.activity.VideoPlayActivity;
import com.pelrotia.matchmaker.image.ImageLoaderUtil;
import com.pelrotia.matchmaker.util.RoomModeTipUtils;
import com.pelrotia.matchmaker.util.RvScrollControlGlideHelper;
import com.pelrotia.matchmaker.util.VideoPlayerView;
import com.pelrotia.matchmaker.util.ListUtil;
import com.pelrotia.matchmaker.util.LogEventUtils;
import com.pelrotia.matchmaker.util.StringUtils2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class NearbyListAdapterV2 extends BaseMultiItemQuickAdapter<HomeUserResponse.UserResponse, BaseViewHolder> {

    /**
     * Created from the constructor's context and used for every Glide load here;
     * onAttachedToRecyclerView also passes it to RvScrollControlGlideHelper together with the
     * RecyclerView.
     */
    RequestManager imageManager;

    private OnItemActionListener listener;

    /**
     * Holds the player of the most recently bound row whose item had isPlayVideo set; each such
     * bind overwrites it, so players bound earlier can no longer be reached by the stop, pause and
     * resume methods.
     */
    private VideoPlayerView videoView;

    /**
     * Same rule as videoView, but for rows whose item had isPlayPhotoVideo set and a non-null
     * videoInfo.
     */
    private VideoPlayerView albumVideoView;

    /**
     * View type 0 uses the user row layout and type 1 the location reminder layout; bindItem
     * switches on these same two values, and any other type is left unbound.
     */
    public NearbyListAdapterV2(Context mContext, List<HomeUserResponse.UserResponse> list) {
        super(list);
        addItemType(0, R.layout.hongniang_home_nearby_list_item_v2);
        addItemType(1, R.layout.hongniang_home_list_location_item);
        this.mContext = mContext;
        imageManager = Glide.with(mContext);
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        new RvScrollControlGlideHelper(recyclerView.getContext(), recyclerView, imageManager).setUpCallBack();
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        BaseViewHolder holder = super.onCreateViewHolder(parent, viewType);
        switch (viewType) {
            case 0:
                LinearLayout linearLayout = holder.getView(R.id.ll_album);
                ViewGroup.LayoutParams layoutParams = linearLayout.getLayoutParams();
                // Three album tiles share the width left after 126dp of margins, and the row is as
                // tall as one tile, e.g. a 1080-pixel screen where dpToPxRaw(126f) yields 378
                // gives (1080 - 378) / 3 = 234 pixels; this is done once per holder at creation,
                // not on every bind.
                layoutParams.height = (DisplayUtils.getScreenWidth() - DisplayUtils.dpToPxRaw(126f)) / 3;
                break;
            default:
                break;
        }
        return holder;
    }

    @Override
    protected void convert(BaseViewHolder holder, HomeUserResponse.UserResponse item) {
        bindItem(holder, item);
    }

    protected void bindItem(@NonNull BaseViewHolder holder, HomeUserResponse.UserResponse item) {
        switch (holder.getItemViewType()) {
            case 0:
                bindUserItem(holder, item);
                break;
            case 1:
                bindLocationItem(holder, item);
                break;
            default:
                break;
        }
    }

    private void bindLocationItem(@NonNull BaseViewHolder holder, HomeUserResponse.UserResponse item) {
        // Tags the location row's itemView with Boolean true, and registers tv_location as a child
        // click, so its taps reach the adapter's child-click listener rather than
        // OnItemActionListener.
        holder.itemView.setTag(true);
        holder.setText(R.id.tv_tip, HiGameKit.getInstance().getLocationRemindText());
        holder.addOnClickListener(com.pelrotia.xinpei.R.id.tv_location);
    }

    private void bindUserItem(@NonNull BaseViewHolder holder, HomeUserResponse.UserResponse item) {
        // userSex 1 selects the _nan placeholder; every other value, including an unset one,
        // selects the _nv placeholder, which is also shown when the avatar URL fails.
        int defaultImage = 1 != item.userSex ? R.drawable.avatar_default_all_nv : R.drawable.avatar_default_all_nan;
        imageManager.load(item.iconUrl)
                .placeholder(defaultImage)
                .error(defaultImage)
                .into((ImageView) holder.getView(com.pelrotia.xinpei.R.id.iv_user_avatar));

        // Names whose StringUtils2.measureWidth exceeds 5 are shortened with StringUtils2.truncate
        // to a width of 5; empty names and names of width 5 or less are set unchanged.
        if (StringUtils2.isEmpty(item.userName)) {
            holder.setText(com.pelrotia.xinpei.R.id.tv_user_name, item.userName);
        } else if (StringUtils2.measureWidth(item.userName) > 5) {
            holder.setText(com.pelrotia.xinpei.R.id.tv_user_name, StringUtils2.truncate(item.userName, 5.0));
        } else {
            holder.setText(com.pelrotia.xinpei.R.id.tv_user_name, item.userName);
        }

        ((TextView) holder.getView(R.id.tv_age)).setText(item.age == null ? "" : item.age + "岁");
        TextView distanceTextView = (TextView) holder.getView(R.id.tv_distance);
        TextView distanceLine = (TextView) holder.getView(R.id.tv_distance_line);
        // Distance and its separator line are hidden together, both for fixed recommendations and
        // when the distance text is empty, so no orphan separator is left.
        if (item.fixRecommend || StringUtils2.isEmpty(item.distance)) {
            distanceTextView.setVisibility(View.GONE);
            distanceLine.setVisibility(View.GONE);
        } else {
            distanceTextView.setText(item.distance);
            distanceTextView.setVisibility(View.VISIBLE);
            distanceLine.setVisibility(View.VISIBLE);
        }
        // BRVAH's setGone(id, true) makes the view visible and false hides it; the declaration
        // block shows only when the text is non-empty.
        if (!StringUtils2.isEmpty(item.declaration)) {
            holder.setGone(R.id.lin_making_friend, true);
            holder.setText(R.id.tv_user_content, item.declaration);
        } else {
            holder.setGone(R.id.lin_making_friend, false);
        }
        // showTab is cleared right after the bounce starts, so a later rebind of the same item,
        // e.g. after scrolling back, does not bounce it again.
        if (item.showTab) {
            playBounceAnimation(holder.getView(R.id.lin_making_friend));
            item.showTab = false;
        }

        // The address and its separator are hidden for fixed recommendations; otherwise both show
        // and the address text is set, even if it is empty.
        if (item.fixRecommend) {
            holder.setGone(com.pelrotia.xinpei.R.id.tv_address, false);
            holder.setGone(R.id.tv_address_line, false);
        } else {
            holder.setGone(com.pelrotia.xinpei.R.id.tv_address, true);
            holder.setGone(R.id.tv_address_line, true);
            holder.setText(com.pelrotia.xinpei.R.id.tv_address, item.address);
        }

        ((ImageView) holder.getView(R.id.iv_real_person)).setVisibility(item.realPersonStatus == 1 ? View.VISIBLE : View.GONE);
        holder.getView(R.id.iv_new_user).setVisibility(item.isNewUser == 1 ? View.VISIBLE : View.GONE);

        // Listeners are reattached on every bind, and the position is read when the tap happens,
        // so moves since binding are respected; subtracting the header count turns it into a data
        // index, and taps are dropped while no listener is set.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null == listener) {
                    return;
                }
                listener.onItemClick(holder.getLayoutPosition() - getHeaderLayoutCount());
            }
        });
        holder.getView(R.id.ll_online_icon).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null == listener) {
                    return;
                }
                listener.onOnlineIconClick(holder.getLayoutPosition() - getHeaderLayoutCount());
            }
        });
        holder.getView(R.id.iv_real_person).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null == listener) {
                    return;
                }
                listener.onRealPersonClick(holder.getLayoutPosition() - getHeaderLayoutCount());
            }
        });
        // Up to three cards are shown: one card hides slots two and three, two cards hide slot
        // three, and three or more fill all slots, so a five-card list shows only its first three;
        // a null or empty list hides the whole row.
        if (ListUtil.isEmpty(item.majiangCardList)) {
            holder.setGone(R.id.ll_mahjong_bg, false);
        } else {
            switch (item.majiangCardList.size()) {
                case 1:
                    holder.setGone(R.id.iv_mahjong_first, true);
                    holder.setGone(R.id.tv_mahjong_count_first, true);
                    ImageLoaderUtil.displayUrlFromContext(mContext, item.majiangCardList.get(0).img, (ImageView) holder.getView(R.id.iv_mahjong_first));
                    holder.setText(R.id.tv_mahjong_count_first, item.majiangCardList.get(0).count);

                    holder.setGone(R.id.iv_mahjong_second, false);
                    holder.setGone(R.id.tv_mahjong_count_second, false);

                    holder.setGone(R.id.iv_mahjong_third, false);
                    holder.setGone(R.id.tv_mahjong_count_third, false);
                    break;
                case 2:
                    holder.setGone(R.id.iv_mahjong_first, true);
                    holder.setGone(R.id.tv_mahjong_count_first, true);
                    ImageLoaderUtil.displayUrlFromContext(mContext, item.majiangCardList.get(0).img, (ImageView) holder.getView(R.id.iv_mahjong_first));
                    holder.setText(R.id.tv_mahjong_count_first, item.majiangCardList.get(0).count);

                    holder.setGone(R.id.iv_mahjong_second, true);
                    holder.setGone(R.id.tv_mahjong_count_second, true);
                    ImageLoaderUtil.displayUrlFromContext(mContext, item.majiangCardList.get(1).img, (ImageView) holder.getView(R.id.iv_mahjong_second));
                    holder.setText(R.id.tv_mahjong_count_second, item.majiangCardList.get(1).count);

                    holder.setGone(R.id.iv_mahjong_third, false);
                    holder.setGone(R.id.tv_mahjong_count_third, false);
                    break;
                default:
                    holder.setGone(R.id.iv_mahjong_first, true);
                    holder.setGone(R.id.tv_mahjong_count_first, true);
                    ImageLoaderUtil.displayUrlFromContext(mContext, item.majiangCardList.get(0).img, (ImageView) holder.getView(R.id.iv_mahjong_first));
                    holder.setText(R.id.tv_mahjong_count_first, item.majiangCardList.get(0).count);

                    holder.setGone(R.id.iv_mahjong_second, true);
                    holder.setGone(R.id.tv_mahjong_count_second, true);
                    ImageLoaderUtil.displayUrlFromContext(mContext, item.majiangCardList.get(1).img, (ImageView) holder.getView(R.id.iv_mahjong_second));
                    holder.setText(R.id.tv_mahjong_count_second, item.majiangCardList.get(1).count);

                    holder.setGone(R.id.iv_mahjong_third, true);
                    holder.setGone(R.id.tv_mahjong_count_third, true);
                    ImageLoaderUtil.displayUrlFromContext(mContext, item.majiangCardList.get(2).img, (ImageView) holder.getView(R.id.iv_mahjong_third));
                    holder.setText(R.id.tv_mahjong_count_third, item.majiangCardList.get(2).count);
                    break;
            }
            holder.setGone(R.id.ll_mahjong_bg, true);
        }

        // A user in a room gets a border chosen by roomMode, loses both online indicators and
        // instead shows a join button whose label uses 他 for userSex 1 and 她 for anything else.
        if (RoomModeTipUtils.INSTANCE.isNotEmptyText(item.roomid)) {
            ImageView avatarBorderImageView = holder.getView(R.id.iv_border);
            holder.setVisible(R.id.iv_border, true);
            RoomModeTipUtils.INSTANCE.setAvatarImage(avatarBorderImageView, item.roomMode);

            holder.setGone(R.id.iv_online_green, false);
            holder.setGone(R.id.ll_online_icon, false);
            holder.setGone(R.id.ll_join_room, true);
            holder.setText(R.id.tv_join_room, item.userSex == 1 ? "去找他" : "去找她");
        } else {
            holder.setGone(R.id.ll_join_room, false);
            holder.setVisible(R.id.iv_border, false);
            // The green dot shows only when StringUtils2.matchesOrEmpty returns true for the 在线
            // label and onlineText.
            holder.setGone(R.id.iv_online_green, StringUtils2.matchesOrEmpty("在线", item.onlineText));
            holder.setGone(R.id.ll_online_icon, true);
            // The greeting label depends on the signed-in user's sex from HiGameKit, not on the
            // listed user; a followed user gets the private-chat label in a fixed purple instead.
            String chatOrHiText = HiGameKit.getInstance().getCurrentUserIsMan() ? "搭讪" : "打招呼";
            if (item.follow) {
                holder.setImageResource(R.id.iv_accost, R.drawable.item_home_list_icon_chat);
                holder.setText(R.id.tv_accost, "私聊");
                holder.setTextColor(R.id.tv_accost, Color.parseColor("#8B72FF"));

            } else {
                holder.setImageResource(R.id.iv_accost, R.drawable.item_home_list_icon_join);
                holder.setText(R.id.tv_accost, chatOrHiText);
                holder.setTextColor(R.id.tv_accost, mContext.getResources().getColor(R.color.home_list_item_say_hi));
            }
        }
        //开始播放视频
        if (item.isPlayVideo) {
            prepareVideo();
            // The stub is inflated only the first time this holder plays a video; later binds find
            // the inflated view by its id and reuse it, and either way it becomes the adapter's
            // videoView.
            ViewStub videoStub = holder.getView(R.id.item_view_person_video_view_stub);
            if (holder.getView(R.id.item_view_person_video) == null) {
                videoView = (VideoPlayerView) videoStub.inflate();
            } else {
                videoView = holder.getView(R.id.item_view_person_video);
            }
            videoView.setUrl(item.videoDesc);
            videoView.setVisibility(View.VISIBLE);
            // RoundCornerOutline with clipToOutline trims the playing video to its rounded shape.
            videoView.setOutlineProvider(new RoundCornerOutline());
            videoView.setClipToOutline(true);
            videoView.resume();

        } else {
            // Non-playing items hide a player left over from an earlier bind of this recycled
            // holder; a never-inflated stub needs no action.
            if (holder.getView(R.id.item_view_person_video) != null) {
                holder.getView(R.id.item_view_person_video).setVisibility(View.GONE);
            }
        }

        // The album player needs both isPlayPhotoVideo and a non-null videoInfo; otherwise any
        // inflated player in this holder is hidden.
        if (!item.isPlayPhotoVideo || item.videoInfo == null) {
            if (holder.getView(R.id.pv_album_video) != null) {
                holder.getView(R.id.pv_album_video).setVisibility(View.GONE);
            }
        } else {
            prepareAlbumVideo();
            ViewStub videoStub = holder.getView(R.id.pv_album_video_view_stub);
            if (holder.getView(R.id.pv_album_video) == null) {
                albumVideoView = (VideoPlayerView) videoStub.inflate();
            } else {
                albumVideoView = holder.getView(R.id.pv_album_video);
            }
            albumVideoView.setUrl(item.videoInfo.videoUrl);
            albumVideoView.setVisibility(View.VISIBLE);
            albumVideoView.setOutlineProvider(new SmallCornerOutline());
            albumVideoView.setClipToOutline(true);
            albumVideoView.resume();
        }

        // New users are tagged "1" and all others "2" in the content field of the album click
        // events below.
        String contentTag = item.isNewUser == 1 ? "1" : "2";
        // the album row needs a video with at least one photo, or at least two photos without a video
        if (!((item.videoInfo != null && item.photoUrl != null && !item.photoUrl.isEmpty())
                || (item.videoInfo == null && item.photoUrl != null && item.photoUrl.size() >= 2))) {
            // Returning here skips the album listeners and image loads, since the whole strip is
            // hidden.
            holder.setGone(R.id.ll_album, false);
            return;
        }
        holder.setGone(R.id.ll_album, true);

        // The video tile exists only when videoInfo is set; otherwise its listener is removed so a
        // recycled holder cannot open an earlier user's video.
        if (item.videoInfo != null) {
            holder.getView(R.id.fl_album_video).setOnClickListener(v -> {
                HashMap<String, Object> values = new HashMap<>();
                values.put("content", contentTag);
                values.put("to", item.uid);
                // if_recommend is "y" when recoFr is empty and "n" when it has text; the photo
                // listeners below use the same mapping.
                if (StringUtils2.isEmpty(item.recoFr)) {
                    values.put("if_recommend", "y");
                } else {
                    values.put("if_recommend", "n");
                }
                values.put("into_content", "视频");
                values.put("user_type", getUserType(item));
                LogEventUtils.logEventWithExtra("c_item_nearby", values);
                // The cast requires mContext to be an Activity, otherwise the click throws a
                // ClassCastException.
                VideoPlayActivity.start((Activity) mContext, item.videoInfo.videoUrl, item.uid);
            });
            holder.getView(R.id.fl_album_video).setVisibility(View.VISIBLE);
            imageManager.load(item.videoInfo.videoFirstFrame)
                    .placeholder(R.drawable.default_new_avatar)
                    .error(R.drawable.default_new_avatar)
                    .into((ImageView) holder.getView(R.id.iv_album_video_pic));
        } else {
            holder.getView(R.id.fl_album_video).setOnClickListener(null);
            holder.getView(R.id.fl_album_video).setVisibility(View.GONE);
        }

        // Each photo tile opens the preview on a copy of photoUrl at its own index 0, 1 or 2,
        // logging the same event as the video tile but with 相册 as into_content.
        holder.getView(R.id.iv_album_pic_1).setOnClickListener(v -> {
            HashMap<String, Object> values = new HashMap<>();
            values.put("content", contentTag);
            values.put("to", item.uid);
            if (StringUtils2.isEmpty(item.recoFr)) {
                values.put("if_recommend", "y");
            } else {
                values.put("if_recommend", "n");
            }
            values.put("into_content", "相册");
            values.put("user_type", getUserType(item));
            LogEventUtils.logEventWithExtra("c_item_nearby", values);
            FeedImagePreviewActivity.start((Activity) mContext, new ArrayList<>(item.photoUrl), 0, 0);
        });
        holder.getView(R.id.iv_album_pic_2).setOnClickListener(v -> {
            HashMap<String, Object> values = new HashMap<>();
            values.put("content", contentTag);
            values.put("to", item.uid);
            if (StringUtils2.isEmpty(item.recoFr)) {
                values.put("if_recommend", "y");
            } else {
                values.put("if_recommend", "n");
            }
            values.put("into_content", "相册");
            values.put("user_type", getUserType(item));
            LogEventUtils.logEventWithExtra("c_item_nearby", values);
            FeedImagePreviewActivity.start((Activity) mContext, new ArrayList<>(item.photoUrl), 1, 0);
        });
        holder.getView(R.id.iv_album_pic_3).setOnClickListener(v -> {
            HashMap<String, Object> values = new HashMap<>();
            values.put("content", contentTag);
            values.put("to", item.uid);
            if (StringUtils2.isEmpty(item.recoFr)) {
                values.put("if_recommend", "y");
            } else {
                values.put("if_recommend", "n");
            }
            values.put("into_content", "相册");
            values.put("user_type", getUserType(item));
            LogEventUtils.logEventWithExtra("c_item_nearby", values);
            FeedImagePreviewActivity.start((Activity) mContext, new ArrayList<>(item.photoUrl), 2, 0);
        });
        if (item.photoUrl == null) {

        } else if (item.photoUrl.size() == 1) {
            holder.setGone(R.id.iv_album_pic_1, true);
            holder.setGone(R.id.iv_album_pic_2, false);
            holder.setGone(R.id.iv_album_pic_3, false);
            imageManager.load(item.photoUrl.get(0))
                    .placeholder(R.drawable.default_new_avatar)
                    .error(R.drawable.default_new_avatar)
                    .into((ImageView) holder.getView(R.id.iv_album_pic_1));
            return;
        }
        if (item.photoUrl == null) {

        } else if (item.photoUrl.size() == 2) {
            holder.setGone(R.id.iv_album_pic_1, true);
            holder.setGone(R.id.iv_album_pic_2, true);
            holder.setGone(R.id.iv_album_pic_3, false);
            imageManager.load(item.photoUrl.get(0))
                    .placeholder(R.drawable.default_new_avatar)
                    .error(R.drawable.default_new_avatar)
                    .into((ImageView) holder.getView(R.id.iv_album_pic_1));
            imageManager.load(item.photoUrl.get(1))
                    .placeholder(R.drawable.default_new_avatar)
                    .error(R.drawable.default_new_avatar)
                    .into((ImageView) holder.getView(R.id.iv_album_pic_2));
            return;
        }
        if (item.photoUrl == null) {

        } else if (item.photoUrl.size() >= 3) {
            holder.setGone(R.id.iv_album_pic_1, true);
            holder.setGone(R.id.iv_album_pic_2, true);
            if (item.videoInfo == null) {
                holder.setGone(R.id.iv_album_pic_3, true);
                imageManager.load(item.photoUrl.get(2))
                        .placeholder(R.drawable.default_new_avatar)
                        .error(R.drawable.default_new_avatar)
                        .into((ImageView) holder.getView(R.id.iv_album_pic_3));
            } else {
                holder.setGone(R.id.iv_album_pic_3, false);
            }
            imageManager.load(item.photoUrl.get(0))
                    .placeholder(R.drawable.default_new_avatar)
                    .error(R.drawable.default_new_avatar)
                    .into((ImageView) holder.getView(R.id.iv_album_pic_1));
            imageManager.load(item.photoUrl.get(1))
                    .placeholder(R.drawable.default_new_avatar)
                    .error(R.drawable.default_new_avatar)
                    .into((ImageView) holder.getView(R.id.iv_album_pic_2));
            return;
        }
        holder.setGone(R.id.iv_album_pic_1, false);
        holder.setGone(R.id.iv_album_pic_2, false);
        holder.setGone(R.id.iv_album_pic_3, false);
    }

    private void prepareVideo() {
    }

    private void prepareAlbumVideo() {
    }

    /**
     * The on-mic test repeats the album-strip rule: "live_with_photo" for a video with one or more
     * photos or for two or more photos without a video, e.g. one photo and no video gives
     * "live_without_photo"; users not on mic are "avatar" when isPlayVideo is set and "normal"
     * otherwise.
     */
    public String getUserType(HomeUserResponse.UserResponse item) {
        if (item.onMic) {
            if (null != item.videoInfo && item.photoUrl != null && !item.photoUrl.isEmpty()) {
                return "live_with_photo";
            }
            if (null != item.videoInfo) {
                return "live_without_photo";
            }
            if (null == item.photoUrl) {
                return "live_without_photo";
            }
            if (item.photoUrl.size() >= 2) {
                return "live_with_photo";
            }
            return "live_without_photo";
        }
        if (item.isPlayVideo) {
            return "avatar";
        }
        return "normal";
    }

    /**
     * Releases and hides both players; the fields keep their references, and because resumeVideos
     * requires a visible view, a stopped player is not restarted until a bind shows it again.
     */
    public void stopVideos() {
        if (videoView != null) {
            videoView.release3();
        }
        if (videoView != null) {
            videoView.setVisibility(View.GONE);
        }
        stopAlbumVideo();
    }

    /**
     * Pauses both players in place, leaving them visible so resumeVideos can restart them.
     */
    public void pauseVideos() {
        if (videoView != null) {
            videoView.pause();
        }
        pauseAlbumVideo();
    }

    public void pauseAlbumVideo() {
        if (albumVideoView == null) {
            return;
        }
        albumVideoView.pause();
    }

    public void stopAlbumVideo() {
        if (albumVideoView != null) {
            albumVideoView.release3();
        }
        if (albumVideoView != null) {
            albumVideoView.setVisibility(View.GONE);
        }
    }

    /**
     * Restarts a player only when it exists, is not already playing and is visible, so players
     * hidden by stopVideos or a rebind stay idle.
     */
    public void resumeVideos() {
        if (videoView != null
                && !videoView.isPlaying()
                && videoView != null
                && videoView.getVisibility() == View.VISIBLE) {
            videoView.play();
        }
        resumeAlbumVideo();
    }

    public void resumeAlbumVideo() {
        if (albumVideoView != null
                && !albumVideoView.isPlaying()
                && albumVideoView != null
                && albumVideoView.getVisibility() == View.VISIBLE) {
            albumVideoView.play();
        }
    }

    /**
     * Passing null makes the three tap handlers ignore taps until a listener is set again.
     */
    public void setListener(OnItemActionListener listener) {
        this.listener = listener;
    }

    public interface OnItemActionListener {
        void onItemClick(int position);

        void onOnlineIconClick(int position);

        void onRealPersonClick(int position);
    }

    /**
     * With no start value set, the spring starts from the view's current translation, and the 500
     * start velocity pushes it sideways before it springs back to 0.
     */
    private void playBounceAnimation(View view) {
        view.setTag("1"); //用视图的setTag()方法悬挂一个数据，可以很方便地随时取出使用
        //创建弹簧动画，并指定移动的轴向为：View.TRANSLATION_X
        SpringAnimation anim = new SpringAnimation(view, DynamicAnimation.TRANSLATION_X, 0); //目标为静止时的坐标0
        anim.getSpring().setDampingRatio(0.3f); //阻尼系数，值越小震动的来回次数越多
        anim.getSpring().setStiffness(200f); //弹力系数
        anim.setStartVelocity(500); //初速度
        anim.start(); //启动
    }
}
