/*
 * Binds home recommendation rows into a RecyclerView. View type 0 is a user card (avatar, name,
 * height, profession, age, declaration, badges, mahjong cards, room or online state, and album),
 * and view type 1 is a location reminder. Card taps reach RecommendListener as data positions, and
 * album taps log an analytics event before opening a video player or image preview. Inline players
 * are inflated from ViewStubs on demand; the adapter keeps only the most recently bound item
 * player and album player, and the public play, stop and hide methods act on those two. Every
 * image load goes through one Glide RequestManager, which a scroll helper also receives.
 */
package com.pelrotia.matchmaker.hongniang.adapter.recommend;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.MediaMetadataRetriever;
import android.text.TextUtils;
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
import com.pelrotia.matchmaker.util.ListUtil;
import com.pelrotia.matchmaker.util.LogEventUtils;
import com.pelrotia.matchmaker.util.RoomModeTipUtils;
import com.pelrotia.matchmaker.util.RvScrollControlGlideHelper;
import com.pelrotia.matchmaker.util.StringUtils2;
import com.pelrotia.matchmaker.util.VideoPlayerView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class RecommendAdapter extends BaseMultiItemQuickAdapter<HomeUserResponse.UserResponse, BaseViewHolder> {
    /**
     * Most recently bound inline player of a user row. It stays null until a row with isPlayVideo
     * is bound, and later binds overwrite it, so only one row's item video is controlled at a
     * time.
     */
    private VideoPlayerView itemVideoView;
    /**
     * Most recently bound album player, handled the same way as itemVideoView: it is null until
     * the first album-video bind and is then replaced on each later one.
     */
    private VideoPlayerView albumVideoView;
    RequestManager requestManager;
    /**
     * May be null; every click handler checks for null and ignores the click in that case.
     */
    private RecommendListener listener;

    public void setListener(RecommendListener listener) {
        this.listener = listener;
    }

    /**
     * Type 0 maps to the user card layout and type 1 to the location tip layout. The
     * RequestManager comes from this context, and the album click handlers cast mContext to
     * Activity, so the context passed here must be an Activity.
     */
    public RecommendAdapter(Context mContext, List<HomeUserResponse.UserResponse> data) {
        super(data);
        addItemType(0, R.layout.hongniang_home_list_item);
        addItemType(1, R.layout.hongniang_home_list_location_item);
        this.mContext = mContext;
        requestManager = Glide.with(mContext);
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // The helper receives the same RequestManager that all image loads in bindUserItem use, so
        // anything it does to that manager affects every row's images.
        RvScrollControlGlideHelper controlGlide = new RvScrollControlGlideHelper(recyclerView.getContext(), recyclerView, requestManager);
        controlGlide.setUpCallBack();
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        BaseViewHolder baseViewHolder = super.onCreateViewHolder(parent, viewType);
        // Only user cards contain the album row. Its height is a third of (screen width minus the
        // pixel value for 126 dp). For example, with a 1080 px screen and 378 px for 126 dp, (1080
        // - 378) / 3 = 234 px. The size is set once per holder, not on every bind.
        if (viewType == 0) {
            LinearLayout llAlbum = baseViewHolder.getView(R.id.ll_album);
            llAlbum.getLayoutParams().height = (DisplayUtils.getScreenWidth() - DisplayUtils.dpToPxRaw(42 * 3)) / 3;
        }
        return baseViewHolder;
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeUserResponse.UserResponse item) {
        bindItem(helper, item);
    }

    protected void bindItem(BaseViewHolder helper, HomeUserResponse.UserResponse item) {
        // Unknown view types bind nothing and leave the holder as it was inflated.
        switch (helper.getItemViewType()) {
            case 0:
                bindUserItem(helper, item);
                break;
            case 1:
                bindLocationItem(helper, item);
                break;
            default:
                break;
        }
    }

    private void bindLocationItem(BaseViewHolder helper, HomeUserResponse.UserResponse item) {
        // The item view's tag is Boolean true for location rows and false for user rows (see
        // bindUserItem), so code that reads the tag can tell the two row kinds apart.
        helper.itemView.setTag(true);
        helper.setText(R.id.tv_tip, HiGameKit.getInstance().getLocationRemindText());
        helper.addOnClickListener(com.pelrotia.xinpei.R.id.tv_location);
    }

    private void bindUserItem(BaseViewHolder helper, HomeUserResponse.UserResponse item) {
        helper.itemView.setTag(false);
        // A userSex of 1 selects the nan default avatar, and any other value, including unset,
        // selects the nv one. The chosen drawable serves as both placeholder and error image.
        int defaultAvatar = (1 != item.userSex) ? R.drawable.avatar_default_all_nv : R.drawable.avatar_default_all_nan;
        requestManager.load(item.iconUrl).placeholder(defaultAvatar)
                .error(defaultAvatar)
                .into((ImageView) helper.getView(com.pelrotia.xinpei.R.id.iv_user_avatar));
        if (!StringUtils2.isNotEmpty(item.userName)) {
            helper.setText(com.pelrotia.xinpei.R.id.tv_user_name, item.userName);
        } else if (StringUtils2.getCharLength(item.userName) > 5) {
            helper.setText(com.pelrotia.xinpei.R.id.tv_user_name, StringUtils2.cutString(item.userName, 5));
        } else {
            helper.setText(com.pelrotia.xinpei.R.id.tv_user_name, item.userName);
        }

        TextView tvHeight = helper.getView(R.id.tv_user_height);
        TextView tvHeightLine = helper.getView(R.id.tv_user_height_line);
        // The height label and its separator line are shown or hidden together, and the value is
        // shown with a "cm" suffix, for example "170" becomes "170cm".
        if (StringUtils2.isNotEmpty(item.height)) {
            tvHeight.setText(item.height + "cm");
            tvHeight.setVisibility(View.VISIBLE);
            tvHeightLine.setVisibility(View.VISIBLE);
        } else {
            tvHeight.setVisibility(View.GONE);
            tvHeightLine.setVisibility(View.GONE);
        }

        TextView tvProfession = helper.getView(R.id.tv_profession);
        TextView tvProfessionLine = helper.getView(R.id.tv_profession_line);
        if (StringUtils2.isNotEmpty(item.profession)) {
            // A profession containing "~" shows only the part after the first "~" (for example
            // "IT~engineer" shows "engineer"); otherwise the whole string is used.
            String[] split = item.profession.split("~");
            String profession;
            if (split == null) {
                profession = item.profession;
            } else if (split.length > 1) {
                profession = split[1];
            } else {
                profession = item.profession;
            }

            // A resolved profession equal to the literal "无" hides the label and its separator,
            // just as an empty profession does.
            if (TextUtils.equals("无", profession)) {
                tvProfession.setVisibility(View.GONE);
                tvProfessionLine.setVisibility(View.GONE);
            } else {
                tvProfession.setText(profession);
                tvProfession.setVisibility(View.VISIBLE);
                tvProfessionLine.setVisibility(View.VISIBLE);
            }
        } else {
            tvProfession.setVisibility(View.GONE);
            tvProfessionLine.setVisibility(View.GONE);
        }

        // A null age shows an empty label, not the text "null岁".
        helper.setText(R.id.tv_age, item.age == null ? "" : item.age + "岁");
        if (StringUtils2.isNotEmpty(item.declaration)) {
            helper.setGone(R.id.lin_making_friend, true);
            helper.setText(R.id.tv_user_content, item.declaration);
        } else {
            helper.setGone(R.id.lin_making_friend, false);
        }
        // showTab triggers the shake once. The flag is cleared on the item itself so that
        // rebinding the same item, for example after scrolling back, does not play the animation
        // again.
        if (!item.showTab) {
            //不处理
        } else {
            shakeView(helper.getView(R.id.lin_making_friend));
            item.showTab = false;
        }

        helper.getView(R.id.iv_real_person).setVisibility(item.realPersonStatus == 1 ? View.VISIBLE : View.GONE);
        helper.getView(R.id.iv_new_user).setVisibility(item.isNewUser == 1 ? View.VISIBLE : View.GONE);
        // Listeners are reattached on every bind. Position is read at click time as layout
        // position minus header count, so it stays the data index even after items move; for
        // example, with one header and layout position 3 the listener receives 2.
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener == null) return;
                listener.onItemClick(helper.getLayoutPosition() - getHeaderLayoutCount());
            }
        });


        helper.getView(R.id.ll_online_icon).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener == null) return;
                listener.onOnlineClick(helper.getLayoutPosition() - getHeaderLayoutCount());
            }
        });

        helper.getView(R.id.iv_real_person).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener == null) return;
                listener.onRealPersonClick(helper.getLayoutPosition() - getHeaderLayoutCount());
            }
        });

        // At most three mahjong cards are shown. A size of 1 shows the first slot and 2 shows the
        // first two; any larger size reaches the default branch, which reads index 2 and ignores
        // cards past the third. An empty or missing list hides the whole strip.
        if (ListUtil.isEmpty(item.majiangCardList)) {
            helper.setGone(R.id.ll_mahjong_bg, false);
        } else {
            switch (item.majiangCardList.size()) {
                case 1:
                    helper.setGone(R.id.iv_mahjong_first, true);
                    helper.setGone(R.id.tv_mahjong_count_first, true);
                    ImageLoaderUtil.displayUrlFromContext(mContext, item.majiangCardList.get(0).img, (ImageView) helper.getView(R.id.iv_mahjong_first));
                    helper.setText(R.id.tv_mahjong_count_first, item.majiangCardList.get(0).count);

                    helper.setGone(R.id.iv_mahjong_second, false);
                    helper.setGone(R.id.tv_mahjong_count_second, false);
                    helper.setGone(R.id.iv_mahjong_third, false);
                    helper.setGone(R.id.tv_mahjong_count_third, false);

                    break;
                case 2:
                    helper.setGone(R.id.iv_mahjong_first, true);
                    helper.setGone(R.id.tv_mahjong_count_first, true);
                    ImageLoaderUtil.displayUrlFromContext(mContext, item.majiangCardList.get(0).img, (ImageView) helper.getView(R.id.iv_mahjong_first));
                    helper.setText(R.id.tv_mahjong_count_first, item.majiangCardList.get(0).count);

                    helper.setGone(R.id.iv_mahjong_second, true);
                    helper.setGone(R.id.tv_mahjong_count_second, true);
                    ImageLoaderUtil.displayUrlFromContext(mContext, item.majiangCardList.get(1).img, (ImageView) helper.getView(R.id.iv_mahjong_second));
                    helper.setText(R.id.tv_mahjong_count_second, item.majiangCardList.get(1).count);

                    helper.setGone(R.id.iv_mahjong_third, false);
                    helper.setGone(R.id.tv_mahjong_count_third, false);
                    break;
                default:
                    helper.setGone(R.id.iv_mahjong_first, true);
                    helper.setGone(R.id.tv_mahjong_count_first, true);
                    ImageLoaderUtil.displayUrlFromContext(mContext, item.majiangCardList.get(0).img, (ImageView) helper.getView(R.id.iv_mahjong_first));
                    helper.setText(R.id.tv_mahjong_count_first, item.majiangCardList.get(0).count);

                    helper.setGone(R.id.iv_mahjong_second, true);
                    helper.setGone(R.id.tv_mahjong_count_second, true);
                    ImageLoaderUtil.displayUrlFromContext(mContext, item.majiangCardList.get(1).img, (ImageView) helper.getView(R.id.iv_mahjong_second));
                    helper.setText(R.id.tv_mahjong_count_second, item.majiangCardList.get(1).count);

                    helper.setGone(R.id.iv_mahjong_third, true);
                    helper.setGone(R.id.tv_mahjong_count_third, true);
                    ImageLoaderUtil.displayUrlFromContext(mContext, item.majiangCardList.get(2).img, (ImageView) helper.getView(R.id.iv_mahjong_third));
                    helper.setText(R.id.tv_mahjong_count_third, item.majiangCardList.get(2).count);
                    break;
            }
            // The strip container is made visible only after its slots are configured.
            helper.setGone(R.id.ll_mahjong_bg, true);
        }


        // A user in a room gets a mode-specific avatar border and a join button, and the online
        // indicator and accost button are hidden. setVisible toggles the border between VISIBLE
        // and INVISIBLE, so it keeps its space, while setGone removes views from layout.
        if (RoomModeTipUtils.INSTANCE.isNotEmptyText(item.roomid)) {
            ImageView border = helper.getView(R.id.iv_border);
            helper.setVisible(R.id.iv_border, true);
            RoomModeTipUtils.INSTANCE.setAvatarImage(border, item.roomMode);
            helper.setGone(R.id.iv_online_green, false);
            helper.setGone(R.id.ll_online_icon, false);
            helper.setGone(R.id.ll_join_room, true);
            // The join label follows the row user's sex: 1 shows "去找他" and any other value shows
            // "去找她".
            helper.setText(R.id.tv_join_room, item.userSex == 1 ? "去找他" : "去找她");
        } else {
            helper.setGone(R.id.ll_join_room, false);
            helper.setVisible(R.id.iv_border, false);
            // The green online dot shows only when onlineText equals the literal "在线".
            helper.setGone(R.id.iv_online_green, StringUtils2.equalsText("在线", item.onlineText));
            helper.setGone(R.id.ll_online_icon, true);
            // The greeting wording depends on the current user's sex, not on the row user's. A
            // followed user gets the chat icon and a fixed purple "私聊" label instead.
            String sayTex = HiGameKit.getInstance().getCurrentUserIsMan() ? "搭讪" : "打招呼";
            if (item.follow) {
                helper.setImageResource(R.id.iv_accost, R.drawable.item_home_list_icon_chat);
                helper.setText(R.id.tv_accost, "私聊");
                helper.setTextColor(R.id.tv_accost, Color.parseColor("#8B72FF"));
            } else {
                helper.setImageResource(R.id.iv_accost, R.drawable.item_home_list_icon_join);
                helper.setText(R.id.tv_accost, sayTex);
                helper.setTextColor(R.id.tv_accost, mContext.getResources().getColor(R.color.home_list_item_say_hi));
            }
        }

        // On first use the ViewStub is inflated, and the stub is replaced by the view with id
        // item_view_person_video; later binds of the same holder find that view directly. The
        // resulting player becomes itemVideoView, is clipped to a 150 px rounded outline and
        // starts at once.
        if (item.isPlayVideo) {
            prepareItemVideo();
            ViewStub videoViewStub = helper.getView(R.id.item_view_person_video_view_stub);
            if (helper.getView(R.id.item_view_person_video) == null) {
                itemVideoView = (VideoPlayerView) videoViewStub.inflate();
            } else {
                itemVideoView = helper.getView(R.id.item_view_person_video);
            }

            itemVideoView.setUrl(item.videoDesc);
            itemVideoView.setVisibility(View.VISIBLE);
            itemVideoView.setOutlineProvider(new LargeRoundOutline(this));
            itemVideoView.setClipToOutline(true);
            itemVideoView.startPlay();
        } else {
            // If the video was never inflated for this holder there is nothing to hide; otherwise
            // a recycled holder hides the player left by an earlier bind.
            if (helper.getView(R.id.item_view_person_video) == null) {
            } else {
                helper.getView(R.id.item_view_person_video).setVisibility(View.GONE);
            }
        }

        // The album player is used only when isPlayPhotoVideo is set and videoInfo is present.
        // Otherwise any player already inflated in this holder is hidden.
        if (!item.isPlayPhotoVideo || item.videoInfo == null) {
            if (helper.getView(R.id.pv_album_video) == null) {
            } else {
                helper.getView(R.id.pv_album_video).setVisibility(View.GONE);

            }
        } else {
            // Mirrors the item video path: the stub is inflated once, and the player is stored in
            // albumVideoView, clipped with the 4 dp outline and started.
            prepareAlbumVideo();
            ViewStub videoViewStub = helper.getView(R.id.pv_album_video_view_stub);
            if (helper.getView(R.id.pv_album_video) == null) {
                albumVideoView = (VideoPlayerView) videoViewStub.inflate();
            } else {
                albumVideoView = helper.getView(R.id.pv_album_video);
            }

            albumVideoView.setUrl(item.videoInfo.videoUrl);
            albumVideoView.setVisibility(View.VISIBLE);
            albumVideoView.setOutlineProvider(new SmallRoundOutline(this));
            albumVideoView.setClipToOutline(true);
            albumVideoView.startPlay();
        }

        // recoFr is "1" for new users and "2" otherwise. It is captured once per bind and sent as
        // the "content" field of every album click event.
        final String recoFr = item.isNewUser == 1 ? "1" : "2";
        // The album row is shown only when there is a video and at least one photo, or no video
        // and at least two photos. For example, a video with one photo shows the row, while one
        // photo without a video hides it. The early return then skips all album listeners and
        // image loads.
        if ((item.videoInfo == null || item.photoUrl == null || item.photoUrl.isEmpty()) &&
                (item.videoInfo != null || item.photoUrl == null || item.photoUrl.size() < 2)) {
            helper.setGone(R.id.ll_album, false);
            return;
        } else {
            helper.setGone(R.id.ll_album, true);
        }

        // With a video, tapping its tile logs an event tagged "视频" and opens VideoPlayActivity
        // with the video URL and uid. Without a video, the listener from a previous bind is
        // removed and the tile is hidden.
        if (item.videoInfo != null) {
            helper.getView(R.id.fl_album_video).setOnClickListener(v -> {
                HashMap<String, Object> map = new HashMap<>();
                map.put("content", recoFr);
                map.put("to", item.uid);
                // if_recommend is "y" when the item's recoFr string is non-empty and "n"
                // otherwise. user_type comes from getUserType.
                if (StringUtils2.isNotEmpty(item.recoFr)) {
                    map.put("if_recommend", "y");

                } else {
                    map.put("if_recommend", "n");
                }

                map.put("into_content", "视频");
                map.put("user_type", getUserType(item));
                LogEventUtils.logEventWithExtra("c_item_new_recommend", map);
                VideoPlayActivity.start((Activity) mContext, item.videoInfo.videoUrl, item.uid);
            });
            helper.getView(R.id.fl_album_video).setVisibility(View.VISIBLE);
            requestManager.load(item.videoInfo.videoFirstFrame).placeholder(R.drawable.default_new_avatar).error(R.drawable.default_new_avatar).into((ImageView) helper.getView(R.id.iv_album_video_pic));
        } else {
            helper.getView(R.id.fl_album_video).setOnClickListener(null);
            helper.getView(R.id.fl_album_video).setVisibility(View.GONE);
        }

        // Each picture tile opens a preview over a new copy of the photo list, starting at that
        // tile's index (0, 1 or 2). The tile logs the same event as the video tile, tagged "相册".
        helper.getView(R.id.iv_album_pic_1).setOnClickListener(v -> {
            HashMap<String, Object> map = new HashMap<>();
            map.put("content", recoFr);
            map.put("to", item.uid);
            map.put("into_content", "相册");
            if (StringUtils2.isNotEmpty(item.recoFr)) {
                map.put("if_recommend", "y");

            } else {
                map.put("if_recommend", "n");
            }

            map.put("user_type", getUserType(item));
            LogEventUtils.logEventWithExtra("c_item_new_recommend", map);
            FeedImagePreviewActivity.start((Activity) mContext, new ArrayList<>(item.photoUrl), 0, 0);
        });

        helper.getView(R.id.iv_album_pic_2).setOnClickListener(v -> {
            HashMap<String, Object> map = new HashMap<>();
            map.put("content", recoFr);
            map.put("to", item.uid);
            map.put("into_content", "相册");
            if (StringUtils2.isNotEmpty(item.recoFr)) {
                map.put("if_recommend", "y");

            } else {
                map.put("if_recommend", "n");
            }

            map.put("user_type", getUserType(item));
            LogEventUtils.logEventWithExtra("c_item_new_recommend", map);
            FeedImagePreviewActivity.start((Activity) mContext, new ArrayList<>(item.photoUrl), 1, 0);
        });

        helper.getView(R.id.iv_album_pic_3).setOnClickListener(v -> {
            HashMap<String, Object> map = new HashMap<>();
            map.put("content", recoFr);
            map.put("to", item.uid);
            map.put("into_content", "相册");
            if (StringUtils2.isNotEmpty(item.recoFr)) {
                map.put("if_recommend", "y");

            } else {
                map.put("if_recommend", "n");
            }

            map.put("user_type", getUserType(item));
            LogEventUtils.logEventWithExtra("c_item_new_recommend", map);
            FeedImagePreviewActivity.start((Activity) mContext, new ArrayList<>(item.photoUrl), 2, 0);
        });
        // With one photo only the first tile shows, and with two the first two show. With three or
        // more, the third tile shows only when there is no video; otherwise the video tile appears
        // beside the first two pictures.
        if (item.photoUrl != null && item.photoUrl.size() == 1) {
            helper.setGone(R.id.iv_album_pic_1, true);
            helper.setGone(R.id.iv_album_pic_2, false);
            helper.setGone(R.id.iv_album_pic_3, false);
            requestManager.load(item.photoUrl.get(0)).placeholder(R.drawable.default_new_avatar).error(R.drawable.default_new_avatar).into((ImageView) helper.getView(R.id.iv_album_pic_1));
        } else if (item.photoUrl != null && item.photoUrl.size() == 2) {
            helper.setGone(R.id.iv_album_pic_1, true);
            helper.setGone(R.id.iv_album_pic_2, true);
            helper.setGone(R.id.iv_album_pic_3, false);
            requestManager.load(item.photoUrl.get(0)).placeholder(R.drawable.default_new_avatar).error(R.drawable.default_new_avatar).into((ImageView) helper.getView(R.id.iv_album_pic_1));
            requestManager.load(item.photoUrl.get(1)).placeholder(R.drawable.default_new_avatar).error(R.drawable.default_new_avatar).into((ImageView) helper.getView(R.id.iv_album_pic_2));
        } else if (item.photoUrl != null && item.photoUrl.size() >= 3) {
            helper.setGone(R.id.iv_album_pic_1, true);
            helper.setGone(R.id.iv_album_pic_2, true);

            if (item.videoInfo == null) {
                helper.setGone(R.id.iv_album_pic_3, true);
                requestManager.load(item.photoUrl.get(2)).placeholder(R.drawable.default_new_avatar).error(R.drawable.default_new_avatar).into((ImageView) helper.getView(R.id.iv_album_pic_3));
            } else {
                helper.setGone(R.id.iv_album_pic_3, false);
            }
            requestManager.load(item.photoUrl.get(0)).placeholder(R.drawable.default_new_avatar).error(R.drawable.default_new_avatar).into((ImageView) helper.getView(R.id.iv_album_pic_1));
            requestManager.load(item.photoUrl.get(1)).placeholder(R.drawable.default_new_avatar).error(R.drawable.default_new_avatar).into((ImageView) helper.getView(R.id.iv_album_pic_2));
        } else {
            helper.setGone(R.id.iv_album_pic_1, false);
            helper.setGone(R.id.iv_album_pic_2, false);
            helper.setGone(R.id.iv_album_pic_3, false);
        }


    }

    /**
     * onMic users are split by the same album test used in bindUserItem: a video with at least one
     * photo, or no video with at least two photos, gives "live_with_photo", and anything else
     * gives "live_without_photo". Users not on mic give "avatar" when isPlayVideo is set and
     * "normal" otherwise.
     */
    public String getUserType(HomeUserResponse.UserResponse bean) {
        if (bean.onMic) {
            if ((bean.videoInfo != null && bean.photoUrl != null && !bean.photoUrl.isEmpty())
                    || (bean.videoInfo == null && bean.photoUrl != null && bean.photoUrl.size() >= 2)) {
                return "live_with_photo";
            } else {
                return "live_without_photo";
            }
        } else {
            if (bean.isPlayVideo) {
                return "avatar";
            } else {
                return "normal";
            }
        }
    }

    private void prepareAlbumVideo() {

    }

    private void prepareItemVideo() {

    }

    /**
     * The item player resumes only when it exists, is not already playing and is VISIBLE, so a
     * player hidden by hideItemVideo stays paused. The album player is then checked the same way
     * whether or not the item player resumed.
     */
    public void playItemVideo() {
        if (itemVideoView == null) {
        } else if (itemVideoView.isPlaying()) {
            //正在播放
        } else {
            if (itemVideoView == null) {
            } else if (itemVideoView.getVisibility() != View.VISIBLE) {
            } else {
                itemVideoView.resume();
            }
        }

        playAlbumVideo();
    }

    public void playAlbumVideo() {
        if (albumVideoView == null) {
        } else if (albumVideoView.isPlaying()) {
            //正在播放
        } else {
            if (albumVideoView == null) {
            } else if (albumVideoView.getVisibility() != View.VISIBLE) {
            } else {
                albumVideoView.resume();
            }
        }
    }

    /**
     * Pauses both tracked players, whichever exist; neither player's visibility changes.
     */
    public void stopAllVideos() {
        if (itemVideoView == null) {
        } else {
            itemVideoView.pause();
        }

        stopAlbumVideo();
    }

    public void stopAlbumVideo() {
        if (albumVideoView == null) {
        } else {
            albumVideoView.pause();
        }
    }

    /**
     * Stops the item player and sets it to GONE, then does the same for the album player. After
     * this, playItemVideo resumes neither one until a bind makes them visible again.
     */
    public void hideItemVideo() {
        if (itemVideoView == null) {
        } else {
            itemVideoView.stop();
        }
        if (itemVideoView == null) {
        } else {
            itemVideoView.setVisibility(View.GONE);
        }

        hideAlbumVideo();
    }

    public void hideAlbumVideo() {
        if (albumVideoView == null) {
        } else {
            albumVideoView.stop();
        }
        if (albumVideoView == null) {
        } else {
            albumVideoView.setVisibility(View.GONE);
        }
    }

    /**
     * Every position passed to these callbacks is a data index, computed as the holder's layout
     * position minus the header count.
     */
    public interface RecommendListener {
        void onItemClick(int position);

        void onChatClick(int position);

        void onOnlineClick(int position);

        void onRealPersonClick(int position);
    }

    // Reads the first frame of the video at the given address.
    private Bitmap getVideoFrame(String url) throws IOException {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            // An empty header map is passed with the URL. The frame is the sync frame closest to
            // time 0. Any failure prints the stack trace and returns null, and the retriever is
            // released on every path.
            retriever.setDataSource(url, new HashMap<String, String>());
            return retriever.getFrameAtTime(0L, MediaMetadataRetriever.OPTION_CLOSEST_SYNC);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            retriever.release();
        }
    }

    private void shakeView(View view) {
        // The view is tagged "1" before the shake starts.
        view.setTag("1");
        // The spring rests at translationX 0 and starts at 500 px/s, so the view overshoots
        // sideways and then settles back. A damping ratio of 0.3 is below 1, so it swings several
        // times before stopping, and stiffness 200 keeps the motion slow.
        SpringAnimation springAnimation = new SpringAnimation(view, DynamicAnimation.TRANSLATION_X, 0);
        springAnimation.getSpring().setDampingRatio(0.3f);
        springAnimation.getSpring().setStiffness(200f);
        springAnimation.setStartVelocity(500f);
        springAnimation.start();
    }
}
