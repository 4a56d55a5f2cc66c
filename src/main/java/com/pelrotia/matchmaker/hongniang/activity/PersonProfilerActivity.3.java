package com.pelrotia.matchmaker.hongniang.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.media3.common.MediaItem;
import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.ui.PlayerView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.flexbox.FlexboxLayout;
import com.talvetra.framework.utils.DisplayUtils;
import com.talvetra.framework.view.viewpager.ScrollViewPager;
import com.talvetra.svgaplayer.view.MomoSVGAImageView;
import com.pelrotia.matchmaker.R;
import com.pelrotia.matchmaker.bean.Medal;
import com.pelrotia.matchmaker.bean.PersonPhotoBean;
import com.pelrotia.matchmaker.bean.User;
import com.pelrotia.matchmaker.bean.UserApproveInfo;
import com.pelrotia.matchmaker.bean.UserBaseInfo;
import com.pelrotia.matchmaker.bean.UserProfile;
import com.pelrotia.matchmaker.framework.baseview.GameBaseScrollTabGroupActivity;
import com.pelrotia.matchmaker.hongniang.HiGameKit;
import com.pelrotia.matchmaker.hongniang.adapter.MiniAlbumAdapter;
import com.pelrotia.matchmaker.hongniang.adapter.PersonVideoListAdapter;
import com.pelrotia.matchmaker.hongniang.callback.MessageDistributor;
import com.pelrotia.matchmaker.hongniang.fragment.PersonInformationFragment;
import com.pelrotia.matchmaker.hongniang.im.beans.MomMessage;
import com.pelrotia.matchmaker.hongniang.im.beans.Session;
import com.pelrotia.matchmaker.hongniang.im.beans.UsersBean;
import com.pelrotia.matchmaker.hongniang.utils.PagResourceHelper;
import com.pelrotia.matchmaker.hongniang.utils.AvatarDialogUtil;
import com.pelrotia.matchmaker.hongniang.utils.RoomNavigator;
import com.pelrotia.matchmaker.hongniang.view.BoldTextView;
import com.pelrotia.matchmaker.image.ImageLoaderUtil;
import com.pelrotia.matchmaker.innergoto.constant.CollectionUtils;
import com.pelrotia.matchmaker.innergoto.logic.GotoUtils;
import com.pelrotia.matchmaker.net.ApiHelper;
import com.pelrotia.matchmaker.net.response.ResponseTransformer;
import com.pelrotia.matchmaker.net.schedulers.TheadHelper;
import com.pelrotia.matchmaker.permission.PermissionCallback;
import com.pelrotia.matchmaker.permission.PermissionManager;
import com.pelrotia.matchmaker.util.ListUtil;
import com.pelrotia.matchmaker.util.LogEventUtils;
import com.pelrotia.matchmaker.util.RoomModeTipUtils;
import com.pelrotia.matchmaker.util.UriUtil;
import com.pelrotia.matchmaker.util.StringUtils;
import com.pelrotia.matchmaker.view.banner.BannerRoom;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.TimeUnit;
import org.json.JSONException;
import org.json.JSONObject;
import org.libpag.PAGFile;

@Route(
        path = "/profile/person"
)
public class PersonProfilerActivity extends GameBaseScrollTabGroupActivity implements View.OnClickListener,
        PermissionCallback {

    UserProfile userProfile;
    private TextView locationText;
    private BoldTextView nameText;
    private TextView remarkText;
    private ScrollViewPager viewPager;
    private TextView descText;
    private TextView declarationText;
    private TextView titleText;
    ImageView avatarView;
    private TextView modeText;
    private View divider;
    private ImageView livingGif;
    private ImageView avatarImage;
    private TextView onlineText;
    private View onlineStatusLayout;
    private View playVoiceParent;
    private TextView voiceDurationText;
    private ImageView badgeView;
    private ImageView avatarButton;
    private MomoSVGAImageView svgaView;
    private MomMessage imSessionBean;
    private ImageView avatarView2;
    private TextView nameLabel;
    View cardPlaceholder1;
    View cardPlaceholder2;
    private View contentView;
    private ImageView loverAvatar;
    private FlexboxLayout tagLayout;
    private View guardEntry;
    private ImageView guardAvatar;
    private ImageView guardBadge;
    private ImageView coverView;
    private View attentionLayout;
    private View bottomLayout;
    private View bottomLayout2;
    private PersonVideoListAdapter personVideoAdapter;
    private MiniAlbumAdapter miniAlbumAdapter;
    /**
     * Kept index-aligned with photoUrls, with the avatar entry at position 0 in both.
     */
    private ArrayList<PersonPhotoBean> photoBeans;
    private RecyclerView albumList;
    private ArrayList<String> photoUrls;
    private ArrayList<String> greetings;
    /**
     * Compared with the signed-in user's id to choose between the own-profile and visitor layouts.
     */
    String userId;
    private String remark;
    private boolean hasLoaded;
    private String loverId;
    int follow;
    private UserBaseInfo userBaseInfo;
    private UserBaseInfo.Lover lover;
    private UserBaseInfo.Guarder guarder;
    private ConstraintLayout mahjongEnterLayout;
    private LinearLayout mahjongBgLayout;
    private UserApproveInfo approveInfo;
    private BannerRoom bannerRoom;
    private ImageView addPhotosIcon;
    private String fromPage;
    private boolean isFeedTab;
    private RecyclerView personVideoList;
    private PlayerView videoPlayerView;
    private ExoPlayer exoPlayer;
    private String videoUrl;


    /**
     * Fills the whole profile page from one User response. It is safe to call again: the photo
     * lists, adapters, tags and video list are cleared before they are refilled. CheckResult is
     * suppressed because the timer and checkSystemPop subscriptions drop their Disposable.
     */
    @SuppressLint("CheckResult")
    private void bindProfile(User matchDetail) {
        // With no data, the page still moves to tab 1 when opened as a feed tab, so the requested
        // tab is shown either way.
        if (matchDetail == null) {
            if (getTabs().size() > 1 && isFeedTab) {
                setCurrentTab(1);
            }
            return;
        }
        //  判断GPS状态
        final com.tbruyelle.rxpermissions2.c rxPermissions = new com.tbruyelle.rxpermissions2.c(this);

        userProfile = matchDetail.userProfile;
        approveInfo = matchDetail.userApproveInfo;
        this.userBaseInfo = matchDetail.userBaseInfo;
        // The three fields above are already assigned when this returns, but nothing is drawn and
        // the tab switch at the end is skipped.
        if (userProfile == null) return;

        if (StringUtils.isNotEmpty(userProfile.matchDeclaration)) {
            declarationText.setText("“" + userProfile.matchDeclaration + "”");
        }


         // This whole block is skipped when userBaseInfo is null, leaving the room, follow, lover
         // and guard views as they were.
         if (matchDetail.userBaseInfo != null) {
                    if (StringUtils.isNotEmpty(matchDetail.userBaseInfo.mode)) {
                        if (StringUtils.isNotEmpty(matchDetail.userBaseInfo.roomId)) {
                            LogEventUtils.logEventSimple("p_profile_room");
                            // The room entry appears only when both mode and roomId are set. The
                            // divider then becomes the click target for entering the room.
                            divider.setVisibility(View.VISIBLE);
                            RoomModeTipUtils.INSTANCE.setRoomModeText(modeText, matchDetail.userBaseInfo.mode);
                            divider.setBackgroundResource(R.drawable.bg_room_living_lover);
                            com.bumptech.glide.b_2.G(this).o().h(R.drawable.gif_room_living).l1(livingGif);
                            //点击进房
                            divider.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {

                                    //埋点
                                    LogEventUtils.logEventSimple("c_profile_room");
                                    RoomNavigator.instance.enterRoom(thisActivity(), matchDetail.userBaseInfo.roomId,
                                            matchDetail.userBaseInfo.mode, "p_profile_room", "");
                                }
                            });

                        } else {
                            // With no room, the voice entry sits at 300dp and the online-status
                            // row 38dp above it at 262dp. The else branch below repeats these
                            // numbers, so keep both in step.
                            divider.setVisibility(View.GONE);
                            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) playVoiceParent.getLayoutParams();
                            layoutParams.setMargins(DisplayUtils.dpToPxRaw(20), DisplayUtils.dpToPxRaw(300), 0, 0);
                            playVoiceParent.setLayoutParams(layoutParams);
                            if (onlineStatusLayout != null) {
                                FrameLayout.LayoutParams layoutParams1 = (FrameLayout.LayoutParams) onlineStatusLayout.getLayoutParams();
                                layoutParams1.setMargins(DisplayUtils.dpToPxRaw(20), DisplayUtils.dpToPxRaw(262), 0, 0);
                                onlineStatusLayout.setLayoutParams(layoutParams1);
                            }
                        }
                    } else {
                        divider.setVisibility(View.GONE);
                        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) playVoiceParent.getLayoutParams();
                        layoutParams.setMargins(DisplayUtils.dpToPxRaw(20), DisplayUtils.dpToPxRaw(300), 0, 0);
                        playVoiceParent.setLayoutParams(layoutParams);
                        if (onlineStatusLayout != null) {
                            FrameLayout.LayoutParams layoutParams1 = (FrameLayout.LayoutParams) onlineStatusLayout.getLayoutParams();
                            layoutParams1.setMargins(DisplayUtils.dpToPxRaw(20), DisplayUtils.dpToPxRaw(262), 0, 0);
                            onlineStatusLayout.setLayoutParams(layoutParams1);
                        }
                    }

                     // follow == 1 shows the chat icon and hides both placeholders. Any other
                     // value shows placeholder 2 and starts a 3s timer that calls
                     // ProfileSwitchObserver.
                     follow = matchDetail.userBaseInfo.follow;
                    if (!HiGameKit.isMyself(userId)) {
                        locationText.setVisibility(View.GONE);
                        if (ListUtil.isEmpty(matchDetail.photoList)) {
                            // The second event argument is "3" for another user's profile and "2"
                            // for your own. The third is "0" when there are no photos and "1"
                            // otherwise.
                            LogEventUtils.logEventWithReason("album_entrance_show", "3", "0", "", "", "");
                        } else {
                            LogEventUtils.logEventWithReason("album_entrance_show", "3", "1", "", "", "");
                        }
                        setViewWidth(addPhotosIcon, 0);
                        int res_img = R.drawable.bg_profile_zan;
                        // The icon depends on the viewer's own sex, not the profile's.
                        if ("2".equals(HiGameKit.getInstance().getCurrentUserSex())) {
                            res_img = R.drawable._bg_say_hellow;
                        }
                        nameLabel.setText(userProfile.userName);
                        ImageLoaderUtil.displayAvatar(thisActivity(), userProfile.avatarUrl, avatarView2, userProfile.sex);
                        avatarView.setImageResource(follow == 1 ? R.drawable.bg_profile_chat : res_img);
                        if (follow == 1) {
                            cardPlaceholder1.setVisibility(View.GONE);
                            cardPlaceholder2.setVisibility(View.GONE);
                        } else {
                            cardPlaceholder2.setVisibility(View.VISIBLE);
                            Observable.timer(3000L, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(new ProfileSwitchObserver(this));
                        }
                        avatarView.setVisibility(View.VISIBLE);
                        if (ListUtil.isEmpty(matchDetail.photoList)) {
                            setViewTopMargin(guardEntry, 310);
                            setViewTopMargin(contentView, 310);
                        } else {
                            setViewTopMargin(guardEntry, 230);
                            setViewTopMargin(contentView, 230);
                        }
                    } else {
                        // When j returns false the location hint is shown. When it returns true,
                        // the hint is shown only if location is disabled.
                        if (!rxPermissions.j(Manifest.permission.ACCESS_FINE_LOCATION)) {
                            locationText.setVisibility(View.VISIBLE);
                        } else if (PermissionManager.getInstance().isLocationEnabled(thisActivity())) {
                            locationText.setVisibility(View.GONE);
                        } else {
                            locationText.setVisibility(View.VISIBLE);
                        }
                        avatarView.setVisibility(View.GONE);
                        cardPlaceholder1.setVisibility(View.GONE);
                        cardPlaceholder2.setVisibility(View.GONE);

                        if (ListUtil.isEmpty(matchDetail.photoList)) {
                            LogEventUtils.logEventWithReason("album_entrance_show", "2", "0", "", "", "");
                        } else {
                            LogEventUtils.logEventWithReason("album_entrance_show", "2", "1", "", "", "");
                        }

                        // The add-photo icon is 32dp wide and disappears at width 0 once there are
                        // 9 or more photos. A null list counts as having room.
                        if (matchDetail.photoList == null) {
                            setViewWidth(addPhotosIcon, 32);
                        } else if (matchDetail.photoList.size() >= 9) {
                            setViewWidth(addPhotosIcon, 0);
                        } else {
                            setViewWidth(addPhotosIcon, 32);
                        }

                        setViewTopMargin(guardEntry, 230);
                        setViewTopMargin(contentView, 230);
                    }
                    lover = matchDetail.userBaseInfo.lover;
                    guarder = matchDetail.userBaseInfo.guarder;
                    // A lover takes precedence over a guarder, and the guard entry is hidden while
                    // the lover is shown.
                    if (lover != null && lover.loverUid != null) {
                        loverId = lover.loverUid;
                        contentView.setVisibility(View.VISIBLE);
                        int res = R.drawable.avatar_default_all_nv;
                        if (!"1".equals(userProfile.sex)) {
                            res = R.drawable.avatar_default_all_nan;
                        }
                        ImageLoaderUtil.displayUrlWithPlaceholder(thisActivity(), lover.loverAvatar, loverAvatar, res);

                        if (loverId == null) {
                            contentView.setVisibility(View.GONE);
                        }
                        guardEntry.setVisibility(View.GONE);
                    } else {
                        if (guarder != null) {
                            contentView.setVisibility(View.GONE);
                            String guarderUid = guarder.uid;
                            String avatar = guarder.avatar;
                            String gardeSex = guarder.sex;
                            guardEntry.setVisibility(View.VISIBLE);
                            int sex_res = R.drawable.bg_default_guard_man;
                            if ("2".equals(gardeSex)) {
                                sex_res = R.drawable.bg_default_guard_man;
                            }
                            int guardRes = sex_res;
                            // A profile sex of "2" overrides the guard placeholder chosen above.
                            if ("2".equals(userProfile.sex)) {
                                guardRes = R.drawable.bg_defalut_guard_women;
                            }
                            int res = R.drawable.avatar_default_all_nv;
                            ImageLoaderUtil.displayUrlWithPlaceholder(thisActivity(), avatar, guardAvatar, res);
                            // Without a guarder uid, the avatar is hidden and only the placeholder
                            // badge is shown.
                            if (guarderUid == null) {
                                guardAvatar.setVisibility(View.GONE);
                                guardBadge.setImageResource(guardRes);
                            } else {
                                guardAvatar.setVisibility(View.VISIBLE);
                                guardBadge.setImageResource(R.drawable.bg_guard_person);
                            }
                        } else {
                            guardEntry.setVisibility(View.GONE);
                            contentView.setVisibility(View.GONE);
                        }
                    }

                    // followNew == 1 hides the attention layout.
                    if (matchDetail.userBaseInfo.followNew == 1) {
                        attentionLayout.setVisibility(View.GONE);
                    } else {
                        attentionLayout.setVisibility(View.VISIBLE);
                    }

        }

        if (matchDetail.majiangEntranceCard == null) {
            mahjongEnterLayout.setVisibility(View.GONE);
        } else {
            mahjongEnterLayout.setVisibility(View.VISIBLE);

            //pag下载
            if (StringUtils.isNotEmpty(matchDetail.majiangEntranceCard.cardBg)) {
                PagResourceHelper.Companion.getInstance().download(matchDetail.majiangEntranceCard.cardBg, "", new PagResourceHelper.DownloadCallback() {
                    @Override
                    public void onSuccess(@NonNull String path) {
                        // The download callback can arrive later, so it returns when the PAG view
                        // is null.
                        if (mahjongPagView == null) {
                            return;
                        }

                        if (StringUtils.isNotEmpty(path)) {
                            mahjongPagView.setVisibility(View.VISIBLE);
                            mahjongPagView.setComposition(PAGFile.Load(path));
                            // In PAG, a repeat count of 0 means the animation loops without end.
                            mahjongPagView.setRepeatCount(0);
                            mahjongPagView.play();
                        } else {
                            mahjongPagView.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onFail() {
                        if (mahjongPagView == null) {
                            return;
                        }

                        mahjongPagView.setVisibility(View.GONE);

                    }
                });
            }

            if (ListUtil.isNotEmpty(matchDetail.majiangEntranceCard.cardList)) {
                showMahjongCards(matchDetail.majiangEntranceCard.cardList);
            }

            mahjongBgLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    LogEventUtils.logEventWithInner("majiang_show", "personal");
                    // The goto URL is encoded before it is opened.
                    GotoUtils.openUri(thisActivity(), UriUtil.encodeGotoUrl(matchDetail.majiangEntranceCard.cardGoto));
                }
            });
        }
        // Both lists are refilled below. Clearing them and notifying at once keeps a second bind
        // from adding duplicates or showing stale rows.
        photoUrls.clear();
        photoBeans.clear();

        if (miniAlbumAdapter != null) {
            miniAlbumAdapter.notifyDataSetChanged();
        }

        String defaultUrl;
        // Any sex other than "2" gets the man-style default image.
        if (!userProfile.sex.equals("2")) {
            defaultUrl = "https://s.momocdn.com/s1/u/iieabcaec/person_album_man.png";
        } else {
            defaultUrl = "https://s.momocdn.com/s1/u/iieabcaec/person_album_woman.png";
        }

        String miniDefaultUrl;
        if (!userProfile.sex.equals("2")) {
            miniDefaultUrl = "https://s.momocdn.com/s1/u/iieabcaec/person_album_man_mini.png";
        } else {
            miniDefaultUrl = "https://s.momocdn.com/s1/u/iieabcaec/person_album_woman_mini.png";
        }

        // On your own profile, noPassAvatarUrl is tried before passAvatarUrl. Other viewers only
        // ever get passAvatarUrl or the default image. Whichever URL is picked also replaces
        // miniDefaultUrl, so the first mini cell matches the first banner image.
        if (userId.equals(HiGameKit.getInstance().getUser().userAccount.uid)) {
            coverView.setVisibility(View.VISIBLE);
            if (StringUtils.isNotEmpty(userProfile.noPassAvatarUrl)) {
                photoUrls.add(userProfile.noPassAvatarUrl);
                miniDefaultUrl = userProfile.noPassAvatarUrl;
            } else if (StringUtils.isNotEmpty(userProfile.passAvatarUrl)) {
                photoUrls.add(userProfile.passAvatarUrl);
                miniDefaultUrl = userProfile.passAvatarUrl;
            } else {
                photoUrls.add(defaultUrl);
            }
        } else {
            if (StringUtils.isNotEmpty(userProfile.passAvatarUrl)) {
                photoUrls.add(userProfile.passAvatarUrl);
                miniDefaultUrl = userProfile.passAvatarUrl;
            } else {
                photoUrls.add(defaultUrl);
            }
        }
        // Index -1 adds the avatar cell first, so photoBeans and photoUrls both hold
        // photoList.size() + 1 entries in the same order. Mini-strip position p then maps to
        // banner item p. Example: 3 photos give 4 beans and 4 URLs, and tapping position 2 shows
        // photoList[1]. With no photos, photoBeans stays empty while the banner still shows the
        // avatar.
        if (ListUtil.isNotEmpty(matchDetail.photoList)) {
            // index -1 is the avatar entry, selected by default
            for (int i = -1; i < matchDetail.photoList.size(); i++) {
                PersonPhotoBean personPhotoBean = new PersonPhotoBean();
                personPhotoBean.isSelected = 0;
                if (i == -1) {
                    personPhotoBean.imgUrl = miniDefaultUrl;
                    personPhotoBean.isSelected = 1;
                } else {
                    personPhotoBean.guid = (matchDetail.photoList.get(i).getGuid());
                    personPhotoBean.imgUrl = (matchDetail.photoList.get(i).getImgUrl());
                    photoUrls.add(matchDetail.photoList.get(i).getImgUrl());
                }
                photoBeans.add(personPhotoBean);
            }
        }
        bannerRoom.setImageUrls(photoUrls);

        // The adapter and layout manager are created on the first bind only. Later binds just
        // notify about the refilled photoBeans.
        if (miniAlbumAdapter == null) {
            miniAlbumAdapter = new MiniAlbumAdapter(photoBeans);
            miniAlbumAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    bannerRoom.setCurrentItem(position);
                }
            });
            albumList.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
            albumList.setAdapter(miniAlbumAdapter);
        } else {
            miniAlbumAdapter.notifyDataSetChanged();
        }

        nameText.setText("" + userProfile.userName);


        // remark is updated only when a non-empty remark arrives. Otherwise the field keeps its
        // earlier value.
        if (StringUtils.isNotEmpty(matchDetail.remark)) {
            remark = matchDetail.remark;
            remarkText.setVisibility(View.VISIBLE);
            remarkText.setText("（备注名：" + matchDetail.remark + "）");


        } else {
            remarkText.setVisibility(View.GONE);
        }
        if (matchDetail.userTag != null && StringUtils.isNotEmpty(matchDetail.userTag.distance)) {
            updateDistanceView(true, matchDetail.userTag);
        }

        if (userId.equals(HiGameKit.getInstance().getUser().userAccount.uid)) {
            avatarButton.setVisibility(View.GONE);
            badgeView.setVisibility(View.VISIBLE);
            // On your own profile, the voice is chosen by voiceStatus: 2 with noPassVoice, or 1
            // with voice. Any other combination shows no voice entry.
            if (StringUtils.isNotEmpty(userProfile.noPassVoice) && userProfile.voiceStatus == 2) {
                imSessionBean = new MomMessage();
                imSessionBean.audioUrl = userProfile.noPassVoice;
                svgaView.setVisibility(View.VISIBLE);
                playVoiceParent.setVisibility(View.VISIBLE);
                voiceDurationText.setText(userProfile.noPassVoiceLength + "s");
            } else if (StringUtils.isNotEmpty(userProfile.voice) && userProfile.voiceStatus == 1) {
                imSessionBean = new MomMessage();
                imSessionBean.audioUrl = userProfile.voice;
                svgaView.setVisibility(View.VISIBLE);
                playVoiceParent.setVisibility(View.VISIBLE);
                voiceDurationText.setText(userProfile.voiceLength + "s");
            } else {
                // With no voice entry, the online-status row moves into the voice slot at 300dp.
                // If the user is in a room it sits at 262dp instead.
                int topMargin = 300;
                if (StringUtils.isNotEmpty(matchDetail.userBaseInfo.mode)) {
                    if (StringUtils.isNotEmpty(matchDetail.userBaseInfo.roomId)) {
                        topMargin = 262;
                    }
                }
                if (onlineStatusLayout != null) {
                    FrameLayout.LayoutParams layoutParams1 = (FrameLayout.LayoutParams) onlineStatusLayout.getLayoutParams();
                    layoutParams1.setMargins(DisplayUtils.dpToPxRaw(20), DisplayUtils.dpToPxRaw(topMargin), 0, 0);
                    onlineStatusLayout.setLayoutParams(layoutParams1);
                }
            }
            // Builds a line like "25岁 | 男 | 北京 | 1.2km". Any sex other than "1" shows 女. An area
            // equal to "未知" is left out. On your own profile the distance is added only when
            // HiGameKit.isMan().
            StringBuffer buffer = new StringBuffer();
            buffer.append(userProfile.age);
            buffer.append("岁");
            if ("1".equals(userProfile.sex)) {
                buffer.append(" | 男");
            } else {
                buffer.append(" | 女");
            }
            if (matchDetail.userTag != null && StringUtils.isNotEmpty(matchDetail.userTag.area)) {
                if (!StringUtils.isEqual(matchDetail.userTag.area, "未知")) {
                    buffer.append(" | ");
                    buffer.append(matchDetail.userTag.area);
                }
            }
            if (HiGameKit.isMan() && matchDetail.userTag != null && StringUtils.isNotEmpty(matchDetail.userTag.distance)) {
                buffer.append(" | ");
                buffer.append(matchDetail.userTag.distance);
            }
            descText.setText(buffer);
        } else {
            StringBuffer buffer = new StringBuffer();
            buffer.append(userProfile.age);
            buffer.append("岁");
            if ("1".equals(userProfile.sex)) {
                buffer.append(" | 男");
            } else {
                buffer.append(" | 女");
            }
            if (matchDetail.userTag != null && StringUtils.isNotEmpty(matchDetail.userTag.area)) {
                if (!StringUtils.isEqual(matchDetail.userTag.area, "未知")) {
                    buffer.append(" | ");
                    buffer.append(matchDetail.userTag.area);
                }
            }
            if (matchDetail.userTag != null && StringUtils.isNotEmpty(matchDetail.userTag.distance)) {
                buffer.append(" | ");
                buffer.append(matchDetail.userTag.distance);
            }

            descText.setText(buffer);

            // This check runs only when viewing another user's profile.
            ApiHelper.getApiService().checkSystemPop("checkSystemPop", "1").
                    compose(ResponseTransformer.handleResult()).
                    compose(TheadHelper.applySchedulers()).
                    subscribe((Consumer<HashMap>) map -> {
                        // The dialog opens only when key "1" maps to true. A missing key or false
                        // does nothing.
                        Boolean isShow = (Boolean) map.get("1");
                        if (isShow == null) {
                            return;
                        }
                        if (!isShow) {
                            return;
                        }
                        AvatarDialogUtil.showAvatarDialog(this, new PersonProfilerDismissListener(this)).show(getSupportFragmentManager());
                    }, aThrowable -> {
                    });

            if (StringUtils.isNotEmpty(userProfile.voice)) {
                imSessionBean = new MomMessage();
                imSessionBean.audioUrl = userProfile.voice;
                svgaView.setVisibility(View.VISIBLE);
                playVoiceParent.setVisibility(View.VISIBLE);
                voiceDurationText.setText(userProfile.voiceLength + "s");
                // The voice is shown either way, but it is downloaded only while the current user
                // is not in a room.
                if (!HiGameKit.getInstance().isInRoom) {
                    checkAndDownload(imSessionBean);
                }
            } else {
                // Same placement as in the own-profile branch: 300dp, or 262dp when both mode and
                // roomId are set.
                int topMargin = 300;
                if (StringUtils.isNotEmpty(matchDetail.userBaseInfo.mode)) {
                    if (StringUtils.isNotEmpty(matchDetail.userBaseInfo.roomId)) {
                        topMargin = 262;
                    }
                }
                if (onlineStatusLayout != null) {
                    FrameLayout.LayoutParams layoutParams1 = (FrameLayout.LayoutParams) onlineStatusLayout.getLayoutParams();
                    layoutParams1.setMargins(DisplayUtils.dpToPxRaw(20), DisplayUtils.dpToPxRaw(topMargin), 0, 0);
                    onlineStatusLayout.setLayoutParams(layoutParams1);
                }
            }
        }

        // An empty lastOnlineTime hides the row. Only the exact text "在线" also shows avatarImage.
        if (StringUtils.isEmpty(userProfile.lastOnlineTime)) {
            onlineStatusLayout.setVisibility(View.GONE);
        } else {
            if (StringUtils.isEqual(userProfile.lastOnlineTime, "在线")) {
                onlineStatusLayout.setVisibility(View.VISIBLE);
                onlineText.setText(userProfile.lastOnlineTime);
                avatarImage.setVisibility(View.VISIBLE);
            } else {
                onlineStatusLayout.setVisibility(View.VISIBLE);
                onlineText.setText(userProfile.lastOnlineTime);
                avatarImage.setVisibility(View.GONE);
            }

        }

        UsersBean usersBean = new UsersBean(matchDetail);
        // The user cache and session name are updated only when the uid is non-empty.
        if (StringUtils.isNotEmpty(usersBean.uid)) {
            MessageDistributor.getInstance().updateUser(usersBean);
            MessageDistributor.getInstance().updateSessionName(new Session(usersBean));
            HiGameKit.getInstance().getUserMap().put(usersBean.uid, usersBean);
        }
        // Tab 0 must hold a PersonInformationFragment, or this cast throws.
        PersonInformationFragment informationFragment = (PersonInformationFragment) getFragmentAt(0);
        informationFragment.setData(matchDetail);

        // Tags are rebuilt in a fixed order: new user, real person, real name, maker level, then
        // medals. Removing the old views first stops a re-bind from stacking duplicates.
        tagLayout.removeAllViews();
        if (matchDetail.userApproveInfo != null) {
            if (matchDetail.isNewUser == 1) {
                addNewUserTag();
            }
            if (matchDetail.userApproveInfo.realPersonStatus == 1) {
                addRealPersonTag();
            }
             if (matchDetail.userApproveInfo.realStatus == 1) {
                addRealNameTag();
            }
        }

        addMakerLevelTag();

        if (!CollectionUtils.isListEmpty(matchDetail.medals)) {
            // If the config JSON fails to parse, the exception is thrown before the loop, so no
            // medal tag is added at all.
            try {
                JSONObject medalsJson = new JSONObject(HiGameKit.getInstance().getDataConfigBean().conf.medals);
                for (Medal medal : matchDetail.medals) {
                    if (!StringUtils.isEqual(HiGameKit.getInstance().getCurrentUserHiID(), userId)) {
                        addCharmLevelTag(medal.getUrl(), "");
                    } else {
                        if (TextUtils.isEmpty(matchDetail.userBaseInfo.roomId)) {
                            // Medal labels are used only on your own profile and only when there
                            // is no roomId. isNull covers both a missing key and a JSON null,
                            // which optString would render as the text "null".
                            addCharmLevelTag(medal.getUrl(), medalsJson.isNull(String.valueOf(medal.getType())) ? "" : medalsJson.optString(String.valueOf(medal.getType())));
                        } else {
                            addCharmLevelTag(medal.getUrl(), "");
                        }
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        // This overrides the guarder branch, so guardStatus 1 hides the entry even when a guarder
        // exists. It has to run before the margin block, which reads guardEntry's visibility.
        if (matchDetail.guardStatus == 1) {
            guardEntry.setVisibility(View.GONE);
        }

        if (matchDetail.videoDesc != null) {
            if (ListUtil.isEmpty(matchDetail.videoDesc.videoList)) {
                personVideoList.setVisibility(View.GONE);
            } else {
                // The old list is cleared before the new one is added, so a re-bind replaces the
                // videos rather than appending to them.
                personVideoAdapter.getData().clear();
                personVideoAdapter.notifyDataSetChanged();
                personVideoList.setVisibility(View.VISIBLE);
                personVideoAdapter.addData(matchDetail.videoDesc.videoList);
                personVideoAdapter.notifyDataSetChanged();
            }
            if (StringUtils.isNotEmpty(matchDetail.videoDesc.top)) {
                videoPlayerView.setVisibility(View.VISIBLE);
                // The player is prepared before play(), as ExoPlayer requires for playback to
                // start.
                initPlayer();
                videoUrl = matchDetail.videoDesc.top;
                MediaItem mediaItem = MediaItem.fromUri(videoUrl);
                exoPlayer.setMediaItem(mediaItem);
                exoPlayer.prepare();
                exoPlayer.play();
            } else {
                videoPlayerView.setVisibility(View.GONE);
            }
        } else {
            personVideoList.setVisibility(View.GONE);
            videoPlayerView.setVisibility(View.GONE);

        }


        // This reads the guardEntry and contentView visibility set above, so it must stay after
        // the lover/guarder block and the guardStatus check. Top margins in dp: with photos, 110
        // if either entry is visible, else 170. Without photos, your own profile uses 110/170 and
        // another user's uses 180/210.
        if (ListUtil.isEmpty(matchDetail.photoList)) {
            if (StringUtils.isEqual(userId, HiGameKit.getInstance().getCurrentUserHiID())) {
                if (guardEntry.getVisibility() != View.GONE) {
                    setViewTopMargin(videoPlayerView, 110);
                } else {
                    if (contentView.getVisibility() == View.GONE) {
                        setViewTopMargin(videoPlayerView, 170);
                    } else {
                        setViewTopMargin(videoPlayerView, 110);
                    }
                }
            } else {
                if (guardEntry.getVisibility() != View.GONE) {
                    setViewTopMargin(videoPlayerView, 180);
                } else {
                    if (contentView.getVisibility() == View.GONE) {
                        setViewTopMargin(videoPlayerView, 210);
                    } else {
                        setViewTopMargin(videoPlayerView, 180);
                    }
                }
            }
        } else {
            if (guardEntry.getVisibility() != View.GONE) {
                setViewTopMargin(videoPlayerView, 110);
            } else {
                if (contentView.getVisibility() == View.GONE) {
                    setViewTopMargin(videoPlayerView, 170);
                } else {
                    setViewTopMargin(videoPlayerView, 110);
                }
            }
        }

        // The tab switch runs last, after every view has been filled. This matches the path for
        // null data.
        if (getTabs().size() > 1 && isFeedTab) {
            setCurrentTab(1);
        }
    }
}
