/*
 * Shows a bottom sheet with one member's profile inside a family, and lets the viewer act on that
 * member. initData reads the family and user ids from the arguments and starts loadProfile, whose
 * success callback passes the fetched FamliyCard to bindCard before revealing the sheet; a failed
 * load closes the dialog. bindCard stores the card in familyCard and sets userName and pronoun,
 * which the click handlers and the admin, kick and mute flows read later. The views must already
 * be bound in initView before initData runs, because loading touches progressView and binding
 * touches every other view.
 */
package com.pelrotia.matchmaker.hongniang.dialogfragment;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.flexbox.FlexboxLayout;
import com.talvetra.mmutil.toast.ToastUtil;
import com.talvetra.momo.android.view.dialog.DialogItemListener;
import com.talvetra.svgaplayer.view.MomoSVGAImageView;
import com.pelrotia.matchmaker.R;
import com.pelrotia.matchmaker.android.view.CircleImageView;
import com.pelrotia.matchmaker.bean.FamliyCard;
import com.pelrotia.matchmaker.bean.UserTag;
import com.pelrotia.matchmaker.bean.eventbean.RoomMessageEvent;
import com.pelrotia.matchmaker.hongniang.HiGameKit;
import com.pelrotia.matchmaker.hongniang.activity.PersonProfilerActivity;
import com.pelrotia.matchmaker.hongniang.activity.chat.ChatActivity;
import com.pelrotia.matchmaker.hongniang.activity.gift.GiftWallFragment;
import com.pelrotia.matchmaker.hongniang.utils.ActionHelper;
import com.pelrotia.matchmaker.hongniang.utils.UserUtils;
import com.pelrotia.matchmaker.hongniang.view.dialog.AlertUtil;
import com.pelrotia.matchmaker.hongniang.view.dialog.MBottomAlertListDialog;
import com.pelrotia.matchmaker.image.ImageLoaderUtil;
import com.pelrotia.matchmaker.net.ApiHelper;
import com.pelrotia.matchmaker.net.Exception.ApiException;
import com.pelrotia.matchmaker.net.response.ResponseTransformer;
import com.pelrotia.matchmaker.net.schedulers.TheadHelper;
import com.pelrotia.matchmaker.util.DensityUtil;
import com.pelrotia.matchmaker.util.HongniangLevelUtil;
import com.pelrotia.matchmaker.util.ListUtil;
import com.pelrotia.matchmaker.util.StatsReporter;
import com.pelrotia.matchmaker.util.StringUtils;
import com.pelrotia.matchmaker.view.ProgressUtils;

import io.reactivex.functions.Consumer;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * onClick routes every view wired in initListener by comparing the clicked view to the fields by
 * identity. The admin menu is reachable only through settingCardText, which bindCard shows for
 * card types 1 and 2.
 */
public class FamilyCardDialog extends BaseDialogFragment implements View.OnClickListener {

    /**
     * Both ids come from the arguments bundle. A missing or null value becomes an empty string in
     * initData, so requests carry "" rather than null.
     */
    private String familyId;
    private String userId;
    private View backgroundView;
    private View sheetContentView;
    private View progressView;

    private TextView guardTipText;
    private TextView settingCardText;
    private TextView reportText;
    private TextView cardNameText, profileText;
    private MomoSVGAImageView angelSvgaView;
    private CircleImageView avatarImage;
    private ImageView yuelaoSignIcon, angelSignIcon;
    private ViewGroup attentionButton;
    private ImageView attentionIcon;
    private TextView attentionText;
    private ViewGroup atButton;
    private TextView atText;
    private ViewGroup giftButton, chatButton;
    /**
     * Null until loadProfile succeeds. showAdminDialog checks for null, but the mute, kick, gift
     * and chat paths dereference it directly.
     */
    private FamliyCard familyCard;
    private View settingLine;

    private FlexboxLayout medalsLayout;

    /**
     * Set in bindCard as "" + card.name, so a null name becomes the text "null". It is passed on
     * by mention, gift and chat.
     */
    private String userName;
    /**
     * Starts as 他 and changes to 她 only when the card's sex is "2". It is only ever written in
     * that one direction.
     */
    private String pronoun = "他";

    // 礼物墙
    private ViewGroup giftWallButton;
    private TextView giftTotalText, giftLightText;
    private LinearLayout giftTopLayout;

    /**
     * Maps the chosen row to a mute length in minutes: row 0 gives 10, row 1 gives 60, row 2 gives
     * 1440 (24 × 60) and row 3 gives 10080 (7 × 1440). Each duration row also logs its index plus
     * one as the stats value. The last row leaves minutes at -1, so only the dismiss runs and no
     * request is sent. The duration rows do not dismiss the sheet here.
     */
    private void showMuteDurationDialog() {
        final MBottomAlertListDialog dialog = new MBottomAlertListDialog(getActivity(),
                new String[]{"10分钟", "1小时", "1天", "7天", "取消"});
        dialog.setOnItemSelectedListener((position -> {
            int minutes = -1;
            if (position == 0) {
                StatsReporter.logEventWithInner("family_stoptalk_time", "1");
                minutes = 10;
            } else if (position == 1) {
                StatsReporter.logEventWithInner("family_stoptalk_time", "2");
                minutes = 60;
            } else if (position == 2) {
                StatsReporter.logEventWithInner("family_stoptalk_time", "3");
                minutes = 1440;
            } else if (position == 3) {
                StatsReporter.logEventWithInner("family_stoptalk_time", "4");
                minutes = 10080;
            } else {
                dialog.dismiss();
            }
            if (minutes > 0) {
                muteUser(minutes);
            }
        }));
        dialog.show();
        StatsReporter.logEventSimple("family_stoptalk");
    }

    /**
     * Sends the mute request for the loaded card's uid in this family. The outcome is only a toast
     * ("禁言成功" on success, "禁言失败" on any error) and the card's views stay unchanged. familyCard
     * must be non-null.
     */
    private void muteUser(int minutes) {
        // Errors raised by ResponseTransformer.handleResult, as well as request failures, reach
        // the second Consumer.
        ApiHelper.getApiService()
                .forbidUser(familyCard.uid, familyId, minutes)
                .compose(TheadHelper.applySchedulers())
                .compose(ResponseTransformer.handleResult())
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String s) throws Exception {
                        ToastUtil.show("禁言成功");
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        ToastUtil.show("禁言失败");
                    }
                });
    }



    /**
     * The menu depends on the card type. Type 1 offers kick, set as deputy leader and mute. Type 2
     * offers kick and mute only. Any other type returns without showing anything.
     */
    private void showAdminDialog() {

        if (familyCard == null) {
            return;
        }
        if (familyCard.type == 1) {
            MBottomAlertListDialog dialog = new MBottomAlertListDialog(getActivity(),
                    new String[]{"踢出家族", "设为副族长", "禁言", "取消"});
            dialog.setOnItemSelectedListener((position -> {
                // Positions follow the array order, so the trailing "取消" row (position 3) falls
                // into default and does nothing.
                switch (position) {
                    case 0: {
                        StatsReporter.logEventSimple("familygroup_admin_kick");
                        StatsReporter.logEventSimple("family_minicard_kick");
                        kickMember(familyCard.uid, familyCard.name);
                        break;
                    }
                    case 1: {

                        StatsReporter.logEventSimple("familygroup_admin_deputy");
                        // The value 2 is the leader type sent to updateFamilyLeader for the deputy
                        // option.
                        setFamilyLeader(familyCard.uid, 2);

                        break;
                    }
                    case 2: {
                        StatsReporter.logEventSimple("family_minicard_stoptalk");
                        showMuteDurationDialog();
                        break;
                    }

                    default:
                        break;
                }

            }));
            dialog.show();
        } else if (familyCard.type == 2) {
            MBottomAlertListDialog dialog = new MBottomAlertListDialog(getActivity(),
                    new String[]{"踢出家族", "禁言", "取消"});
            // Here row 0 kicks, row 1 opens the mute durations, and row 2 ("取消") matches neither
            // branch. The kick row in this branch logs no menu-level stats events.
            dialog.setOnItemSelectedListener(new DialogItemListener() {
                @Override
                public void onItemSelected(int position) {
                    if (position == 0) {
                        kickMember(familyCard.uid, familyCard.name);
                    } else if (position == 1) {
                        StatsReporter.logEventSimple("family_minicard_stoptalk");
                        showMuteDurationDialog();
                    }
                }
            });
            dialog.show();
        }
    }

    /**
     * Asks for confirmation, naming the member in the message. Only the positive button sends
     * kickOutFamily. The "family_kick" event is logged as soon as the confirmation is shown,
     * whatever the user picks.
     */
    private void kickMember(String uid, String name) {

        AlertUtil.showTwoButtonDialog(getActivity(), "提示", "是否将" + name + "踢出家族", "确定", "取消",
                new AlertUtil.DialogListener() {
                    @Override
                    public void positiveClick() {

                        StatsReporter.logEventSimple("family_kick_yes");
                        // The progress indicator is shown before the request, and both callbacks
                        // dismiss it.
                        ProgressUtils.show(getActivity());
                        ApiHelper.getApiService()
                                .familyAction("kickOutFamily", familyId, uid)
                                .compose(TheadHelper.applySchedulers())
                                .compose(ResponseTransformer.handleResult())
                                .subscribe(new Consumer<Object>() {
                                    @Override
                                    public void accept(Object o) throws Exception {
                                        // On success the card closes before the toast appears.
                                        dismiss();
                                        ProgressUtils.dismiss();
                                        ToastUtil.show("踢出成功");
                                    }
                                }, new Consumer<Throwable>() {
                                    @Override
                                    public void accept(Throwable throwable) throws Exception {
                                        if (throwable instanceof ApiException) {
                                            ApiException e = (ApiException) throwable;
                                            // Error code 11045 also closes the card. Any other
                                            // error only hides the progress indicator, leaves the
                                            // card open and shows no toast.
                                            if (e.getCode() == 11045) {
                                                dismiss();
                                            }
                                        }
                                        ProgressUtils.dismiss();
                                    }
                                });
                    }

                    @Override
                    public void negativeClick() {
                        StatsReporter.logEventSimple("family_kick_no");
                    }
                });

        StatsReporter.logEventSimple("family_kick");
    }

    /**
     * Follows the same pattern as the kick request. Success shows "设置成功" and keeps the card open.
     * Error code 11035 closes the card, and other errors only hide the progress indicator.
     */
    private void setFamilyLeader(String uid, int type) {
        ProgressUtils.show(getActivity());
        ApiHelper.getApiService()
                .updateFamilyLeader("updateFamilyLeader", familyId, uid, type)
                .compose(TheadHelper.applySchedulers())
                .compose(ResponseTransformer.handleResult())
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        ToastUtil.show("设置成功");
                        ProgressUtils.dismiss();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if (throwable instanceof ApiException) {
                            ApiException e = (ApiException) throwable;
                            if (e.getCode() == 11035) {
                                dismiss();
                            }
                        }
                        ProgressUtils.dismiss();
                    }
                });
    }

    /**
     * The ids are stored in the arguments bundle so they survive fragment recreation. initData
     * reads them back under the same keys, and Bundle.getString with a default turns a null userId
     * into "".
     */
    @NotNull
    public static FamilyCardDialog newInstance(@NotNull String familyId, @Nullable String userId) {
        FamilyCardDialog fragment = new FamilyCardDialog();
        Bundle args = new Bundle();
        args.putString("familyId", familyId);
        args.putString("userId", userId);
        fragment.setArguments(args);
        return fragment;
    }

    @SuppressLint("CheckResult")
    public void loadProfile() {
        progressView.setVisibility(View.VISIBLE);
        ApiHelper.getApiService()
                .queryFamilyUserProfile("queryFamilyUserProfile",userId, familyId)
                .compose(TheadHelper.applySchedulers())
                .compose(ResponseTransformer.handleResult())
                .subscribe(new Consumer<FamliyCard>() {
                    @Override
                    public void accept(FamliyCard familyCard) throws Exception {
                        // Binding happens before the content becomes visible, so the user never
                        // sees the inflated placeholders.
                        bindCard(familyCard);
                        progressView.setVisibility(View.GONE);
                        sheetContentView.setVisibility(View.VISIBLE);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        progressView.setVisibility(View.GONE);
                        dismiss();
                    }
                });
    }

    @Override
    public View setContentView(LayoutInflater inflater) {
        // Inflating with a null parent means the layout's root layout_* attributes are not
        // resolved against a container.
        View contentView = inflater.inflate(R.layout.layout_family_card, null);

        return contentView;
    }

    @Override
    public void initData() {

        // This assumes the fragment was created through newInstance. Without arguments,
        // getArguments returns null and the next line throws.
        Bundle args = getArguments();
        familyId = args.getString("familyId", "");
        userId = args.getString("userId", "");

        // Loading starts right away, so initView must already have bound progressView and the
        // views that bindCard fills.
        loadProfile();
    }

    @Override
    public void initListener() {

        guardTipText.setOnClickListener(this);
        backgroundView.setOnClickListener(this);
        avatarImage.setOnClickListener(this);
        settingCardText.setOnClickListener(this);
        reportText.setOnClickListener(this);
        attentionButton.setOnClickListener(this);
        atButton.setOnClickListener(this);
        giftButton.setOnClickListener(this);
        chatButton.setOnClickListener(this);

        // 礼物墙
        giftWallButton.setOnClickListener(this);
    }

    @Override
    public void initView(View rootView) {

        backgroundView = rootView.findViewById(R.id.bottom_sheet_background);
        sheetContentView = rootView.findViewById(R.id.sheetContentLayout);
        // INVISIBLE rather than GONE keeps the sheet's layout space while only the spinner shows.
        sheetContentView.setVisibility(View.INVISIBLE);
        progressView = rootView.findViewById(R.id.hn_progress_card_profile);

        guardTipText = (TextView) rootView.findViewById(R.id.tv_guard_tip);
        settingCardText = (TextView) rootView.findViewById(R.id.tv_setting_card);
        reportText = (TextView) rootView.findViewById(R.id.tv_jubao_card);
        cardNameText = (TextView) rootView.findViewById(R.id.tv_card_name);
        profileText = (TextView) rootView.findViewById(R.id.tv_profile);
        avatarImage = (CircleImageView) rootView.findViewById(R.id.image_avatar_card);
        // This id is taken from a different package's R class than the rest of the layout.
        angelSvgaView = (MomoSVGAImageView) rootView.findViewById(com.pelrotia.xinpei.R.id.svga_angel);
        yuelaoSignIcon = (ImageView) rootView.findViewById(R.id.iv_yuelao_sign);
        angelSignIcon = (ImageView) rootView.findViewById(R.id.iv_angel_sign);
        attentionButton = (ViewGroup) rootView.findViewById(R.id.fl_btn_attention);
        attentionIcon = (ImageView) rootView.findViewById(R.id.iv_btn_attention);
        attentionText = (TextView) rootView.findViewById(R.id.tv_btn_attention);
        atButton = (ViewGroup) rootView.findViewById(R.id.fl_btn_at);
        atText = (TextView) rootView.findViewById(R.id.tv_btn_at);
        giftButton = (ViewGroup) rootView.findViewById(R.id.fl_btn_gift);
        chatButton = (ViewGroup) rootView.findViewById(R.id.fl_btn_chat);
        settingLine = rootView.findViewById(R.id.tv_setting_line);
        medalsLayout = rootView.findViewById(R.id.ll_medals);

        // 礼物墙
        giftWallButton = (ViewGroup) rootView.findViewById(R.id.fl_gift_wall);
        giftTotalText = (TextView) rootView.findViewById(R.id.tv_gift_total);
        giftLightText = (TextView) rootView.findViewById(R.id.tv_gift_light);
        giftTopLayout = (LinearLayout) rootView.findViewById(R.id.ll_gift_top);

        StatsReporter.logEventSimple("p_family_minicard");
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onClick(View v) {
        // The guard tip opens the same profile screen as the avatar, with source "from_romzlk",
        // but unlike the avatar tap it leaves the card open.
        if (v == guardTipText) {
            PersonProfilerActivity.startWithSource(getActivity(), userId, 2, "from_romzlk");
        } else if (v == atButton) {
            StatsReporter.logEventSimple("familygroup_mention");
            StatsReporter.logEventSimple("family_minicard_mention");
            // A mention is published as a RoomMessageEvent with event id "100000001", carrying the
            // name, family id and user id, for whatever EventBus subscriber handles it. The card
            // then closes.
            RoomMessageEvent eventBean = new RoomMessageEvent();
            eventBean.setEventid("100000001");
            eventBean.setName(userName);
            eventBean.setRoomid(familyId);
            eventBean.setUid(userId);
            EventBus.getDefault().post(eventBean);
            dismiss();
        } else if (v == avatarImage) {
            StatsReporter.logEventSimple("familygroup_viewdata");
            StatsReporter.logEventSimple("family_minicard_photo");
            PersonProfilerActivity.startWithSource(getActivity(), userId, 2, "from_romzlk");
            dismiss();
        } else if (v == backgroundView) {
            dismiss();
        } else if (v == settingCardText) {
            StatsReporter.logEventSimple("familygroup_admin");
            StatsReporter.logEventSimple("room_minicard_manage");
            showAdminDialog();
        } else if (v == giftButton) {
            StatsReporter.logEventSimple("familygroup_sendgift");
            StatsReporter.logEventSimple("family_minicard_gift");
            RoomMessageEvent eventBean = new RoomMessageEvent();
            // The gift event uses id "100000002" and also carries avatar and sex, so it needs
            // familyCard to be loaded.
            eventBean.setEventid("100000002");
            eventBean.setName(userName);
            eventBean.setAvatar(familyCard.avatar);
            eventBean.setSex(familyCard.sex);
            eventBean.setRoomid(familyId);
            eventBean.setUid(userId);
            EventBus.getDefault().post(eventBean);
            dismiss();
        } else if (v == attentionButton) {
            // The button only changes after the server confirms, through updateFollowState in
            // followUser.
            followUser();
            StatsReporter.logEventSimple("c_mini005");
            StatsReporter.logEventSimple("family_minicard_follow");
        } else if (v == chatButton) {
            StatsReporter.logEventSimple("family_minicard_msg");
            // "" + avatar turns a null avatar into the string "null" passed to the chat screen.
            ChatActivity.launchChatWithSource(getActivity(), userId, userName, "" + familyCard.avatar, "msg", "ownPage", "room_profile");
        } else if (v == giftWallButton) {
            StatsReporter.logEventWithReason("minipersonal_card_giftwall_click", "2", "", "", "", userId);
            // The gift wall and the report dialog are shown through the child fragment manager, so
            // they belong to this dialog's fragment lifecycle.
            GiftWallFragment.newInstance(userId, "1", "", familyId).show(getChildFragmentManager());
        } else if (v == reportText) {
            StatsReporter.logEventSimple("family_minicard_report");
            ReportDialogFragment.Companion.newInstance(userId, familyId)
                    .show(getChildFragmentManager());
        }

    }

    @SuppressLint("CheckResult")
    private void followUser() {
        StatsReporter.logEventSimple("c_room_follow");
        HashMap<String, Object> params = new HashMap<>();
        params.put("action", "userFollow");
        params.put("fromUid", HiGameKit.getInstance().getCurrentUserHiID());
        params.put("toUid", userId);
        ApiHelper.getApiService()
                .generalApi(params)
                .compose(TheadHelper.applySchedulers())
                .compose(ResponseTransformer.handleResult())
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        if (o instanceof Map) {
                            boolean isFriend = (boolean) ((Map) o).get("isFriend");
                            updateFollowState(true);
                            if (isFriend) {
                                ToastUtil.show("你们互相关注了对方");
                            } else {
                                String msg = (HiGameKit.getInstance().getCurrentUserIsMan() ?
                                        "关注对方成功" : "关注对方成功，互相关注后无法获得收益");
                                ToastUtil.show(msg);
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Error 10531 opens the auth dialog with arguments 6 and false. Error
                        // 10529 marks the button as followed anyway, the same as a success.
                        if (throwable instanceof ApiException) {
                            ApiException e = (ApiException) throwable;
                            if (e.getCode() == 10531) {
                                ActionHelper.showAuthDialog((AppCompatActivity) getActivity(), 6, false);
                            }
                            if (e.getCode() == 10529) {
                                updateFollowState(true);
                            }
                        }
                        ProgressUtils.dismiss();
                    }
                });
    }

    /**
     * Switches icon, text colour and label, and disables the button once followed. This card never
     * offers an unfollow, and a second follow tap cannot be sent after success.
     */
    private void updateFollowState(boolean isFollow) {
        if (isFollow) {
            attentionIcon.setImageResource(R.drawable.icon_profile_card_attention_done);
            attentionText.setTextColor(Color.parseColor("#AEB3CF"));
            attentionText.setText("已关注");
        } else {
            attentionIcon.setImageResource(R.drawable.icon_profile_card_attention);
            attentionText.setTextColor(Color.parseColor("#34384C"));
            attentionText.setText("关注");
        }
        attentionButton.setEnabled(!isFollow);
    }

    private void bindCard(FamliyCard card) {

        // Logged before the null check, so it fires even when there is nothing to bind. A null
        // card leaves every view as inflated.
        StatsReporter.logEventSimple("familygroup_halfdata");

        if (card == null) {
            return;
        }
        familyCard = card;
        // Defaults to the female placeholder, and the male one is used only when sex is "1".
        int defaultAvatarRes = R.drawable.avatar_default_all_nv;
        if ("1".equals(card.sex)) {
            defaultAvatarRes = R.drawable.avatar_default_all_nan;
        }
        ImageLoaderUtil.displayUrlFromFragmentWithPlaceholder(FamilyCardDialog.this, card.avatar, avatarImage, defaultAvatarRes);
        // Only one decoration is shown. With neither border nor icon URL, the angel views are
        // hidden and the level badge appears only for a nonzero makerLv. Otherwise bindIconBorder
        // drives the angel views and the level badge is hidden.
        if (TextUtils.isEmpty(card.iconBorder) && TextUtils.isEmpty(card.iconUrl)) {
            angelSignIcon.setVisibility(View.GONE);
            angelSvgaView.setVisibility(View.GONE);
            if (card.makerLv != 0) {
                HongniangLevelUtil.Companion.setTypeBadgeBySex(card.sex, card.makerLv, yuelaoSignIcon);
                yuelaoSignIcon.setVisibility(View.VISIBLE);
            } else {
                yuelaoSignIcon.setVisibility(View.GONE);
            }
        } else {
            HongniangLevelUtil.Companion.bindIconBorder(getContext(), angelSvgaView, angelSignIcon, card.iconBorder, card.iconUrl);
            yuelaoSignIcon.setVisibility(View.GONE);
        }
        // The pink avatar border is applied only for sex "2". Other values keep the border defined
        // by the view.
        if ("2".equals(card.sex)) { //女
            avatarImage.setBorderColor(Color.parseColor("#99fe67a4"));
        }

        userName = "" + card.name;
        cardNameText.setText("" + card.name);
        String province = "" + card.province + card.city;
        if (card.province != null && card.province.equals(card.city)) {
            province = "" + card.city;
        }
        if ("2".equals(card.sex)) {
            pronoun = "她";
        }
        atText.setText("@" + pronoun);

        // Badges are appended to medalsLayout without clearing it first, in this order:
        // real-person (40×16dp), real-name (40×16dp), then each server medal at 50×16dp. All use
        // the same 5dp bottom and 4dp right margins.
        final LinearLayout.LayoutParams medalParams = new LinearLayout.LayoutParams(
                DensityUtil.dpToPx(40.0f), DensityUtil.dpToPx(16.0f));
        medalParams.bottomMargin = DensityUtil.dpToPx(5.0f);
        medalParams.rightMargin = DensityUtil.dpToPx(4.0f);

        if (card.realPersonStatus == 1) {  //真人
            ImageView imageView = new ImageView(getContext());
            imageView.setLayoutParams(medalParams);
            imageView.setImageResource(R.drawable.iv_real_head);
            medalsLayout.addView(imageView);
        }
        if (card.realFlag == 1) {
            ImageView imageView = new ImageView(getContext());
            imageView.setLayoutParams(medalParams);
            imageView.setImageResource(R.drawable.real_name_bg);
            medalsLayout.addView(imageView);
        }

        // 勋章
        final LinearLayout.LayoutParams iconParams = new LinearLayout.LayoutParams(
                DensityUtil.dpToPx(50.0f), DensityUtil.dpToPx(16.0f));
        iconParams.bottomMargin = DensityUtil.dpToPx(5.0f);
        iconParams.rightMargin = DensityUtil.dpToPx(4.0f);

        if (ListUtil.isNotEmpty(card.medals)) {
            for (RoomMessageEvent.MedalsBean bean : card.medals) {
                ImageView imageView = new ImageView(getContext());
                imageView.setLayoutParams(iconParams);
                ImageLoaderUtil.displayUrlFromContext(getContext(), bean.getUrl(), imageView);
                medalsLayout.addView(imageView);
            }
        }

        // Builds the profile line with " | " separators. For example, age "25", sex "2", and an
        // area and distance that both pass UserUtils.isSpecificLocation give "25岁 | 女 | area |
        // distance". With no age the line starts at the sex text, such as "男".
        StringBuilder sbInfo = new StringBuilder();
        if (StringUtils.isNotEmpty(card.age)) {
            sbInfo.append(card.age).append("岁");
        }
        // The sex text always follows, so this check only prevents a leading separator when the
        // age is empty.
        if (StringUtils.isNotEmpty(sbInfo.toString())) {
            sbInfo.append(" | ");
        }
        sbInfo.append("2".equals(card.sex) ? "女" : "男");

        // A null userTag skips both the area and the distance parts.
        if (card.userTag == null) {
        } else if (StringUtils.isNotEmpty(card.userTag.area) && UserUtils.isSpecificLocation(card.userTag.area)) {// 城市
            if (StringUtils.isNotEmpty(sbInfo.toString())) {
                sbInfo.append(" | ");
            }
            sbInfo.append(card.userTag.area);
        }

        if (card.userTag == null) {
        } else if (StringUtils.isNotEmpty(card.userTag.distance) && UserUtils.isSpecificLocation(card.userTag.distance)) {// 距离
            if (StringUtils.isNotEmpty(sbInfo.toString())) {
                sbInfo.append(" | ");
            }
            sbInfo.append(card.userTag.distance);
        }
        profileText.setText(sbInfo.toString());

        // The settings entry and its divider are shown for exactly the two types that
        // showAdminDialog handles.
        if (card.type == 1 || card.type == 2) {
            settingCardText.setVisibility(View.VISIBLE);
            settingLine.setVisibility(View.VISIBLE);
        } else {
            settingLine.setVisibility(View.GONE);
            settingCardText.setVisibility(View.GONE);
        }

        // followFlag sets the button's starting state, including whether it is enabled.
        updateFollowState(card.followFlag);

        // 礼物墙

        if (card.lightGiftNums <= 0) {
            // The gift wall stays hidden when no gift is lit, whatever the list holds.
            giftWallButton.setVisibility(View.GONE);
        } else if (ListUtil.isNotEmpty(card.lightGiftInfos)) {
            // Reached only for a positive lit count with a non-empty list. For example, 5 lit of
            // 20 shows "5" beside "/20".
            giftWallButton.setVisibility(View.VISIBLE);
            giftLightText.setText(card.lightGiftNums + "");
            giftTotalText.setText("/" + card.allGiftNums);
            // Shows at most three icons: a list of 7 yields 3, a list of 2 yields 2. Old icons are
            // removed first, so rebinding does not stack them.
            int showCount = Math.min(3, card.lightGiftInfos.size());
            // 加礼物墙
            giftTopLayout.removeAllViews();
            giftTopLayout.setVisibility(View.VISIBLE);
            for (int i = 0; i < showCount; i++) {
                ImageView imageView = new ImageView(getContext());
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                        DensityUtil.dpToPx(48.0f), DensityUtil.dpToPx(48.0f));
                params.rightMargin = DensityUtil.dpToPx(8.0f);
                giftTopLayout.addView(imageView, params);
                // Each 48dp icon is added to the row before its image starts loading.
                ImageLoaderUtil.displayUrlFromContext(getContext(), card.lightGiftInfos.get(i).getImage(), imageView);
            }
        } else {
            giftWallButton.setVisibility(View.GONE);
        }

    }
}
