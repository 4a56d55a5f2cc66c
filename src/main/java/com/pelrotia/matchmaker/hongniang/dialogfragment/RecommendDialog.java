/*
 * Shows a vibrating popup that recommends a room, built from a serialized response passed in the
 * fragment arguments. The popup fills a profile card from that response and, on the enter button,
 * opens the room and dismisses itself. initView looks up the views that initListener and initData
 * use, so it has to run before them. initData derives roomType from the room mode; both initData
 * and onClick send it as the analytics tag.
 */
package com.pelrotia.matchmaker.hongniang.dialogfragment;

import android.content.Context;
import android.os.Bundle;
import android.os.Vibrator;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelrotia.matchmaker.R;
import com.pelrotia.matchmaker.android.view.CircleImageView;
import com.pelrotia.matchmaker.bean.PopRecommentResponse;
import com.pelrotia.matchmaker.image.ImageLoaderUtil;
import com.pelrotia.matchmaker.hongniang.utils.RoomNavigator;
import com.pelrotia.matchmaker.hongniang.utils.UserUtils;
import com.pelrotia.matchmaker.util.DensityUtil;
import com.pelrotia.matchmaker.util.HongniangLevelUtil;
import com.pelrotia.matchmaker.util.LogEventUtils;
import com.pelrotia.matchmaker.util.SingleClickUtil;
import com.pelrotia.matchmaker.util.StringUtils2;

public class RecommendDialog extends BaseDialogFragment implements View.OnClickListener {
    private PopRecommentResponse response;
    private FrameLayout rootLayout;
    private CircleImageView avatarView;
    private LinearLayout ageHeightParent, ageParent;
    private ImageView sexIcon, closeButton, levelLabel, realNameIcon, realMenIcon;
    private TextView ageText, heightText, addressText, enterRoomButton, nameText, reasonText, titleText;
    private LinearLayout contentLayout, ratingBar;
    private View avatarBg;
    /**
     * Holds the analytics tag that initData sets and onClick reuses; it stays "" when the
     * arguments hold no response.
     */
    private String roomType = "";


    public RecommendDialog() {
    }

    /**
     * The argument key must match the one initData reads back, or response stays null and nothing
     * is bound.
     */
    public static RecommendDialog newInstance(PopRecommentResponse response) {
        RecommendDialog dialog = new RecommendDialog();
        Bundle args = new Bundle();
        args.putSerializable("popRecommentResponse", response);
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public View setContentView(LayoutInflater inflater) {
        // Inflating with a null parent means the layout_* attributes on the layout's root view are
        // not applied.
        return inflater.inflate(R.layout.layout_recommend_dialog, null);
    }

    /**
     * Vibrates for 1000 ms each time the views are bound. Some IDs resolve through
     * com.pelrotia.xinpei.R rather than this module's R, so the layout must define those IDs.
     */
    @Override
    public void initView(View rootView) {
        ((Vibrator) getActivity().getSystemService(Context.VIBRATOR_SERVICE)).vibrate(1000L);
        rootLayout = rootView.findViewById(com.pelrotia.xinpei.R.id.dialog_root_view);
        avatarView = rootView.findViewById(R.id.iv_avatar_recomment);
        ageHeightParent = rootView.findViewById(R.id.ll_age_heigh_parent);
        ageParent = rootView.findViewById(R.id.rl_age_parent);
        sexIcon = rootView.findViewById(R.id.iv_card_user_sex);
        ageText = rootView.findViewById(R.id.tv_age_card);
        heightText = rootView.findViewById(R.id.tv_height_card);
        addressText = rootView.findViewById(R.id.tv_card_address);
        closeButton = rootView.findViewById(com.pelrotia.xinpei.R.id.iv_dialog_close);
        enterRoomButton = rootView.findViewById(com.pelrotia.xinpei.R.id.tv_enter_room);
        ratingBar = rootView.findViewById(R.id.ll_rating_bar);
        nameText = rootView.findViewById(R.id.tv_name_recoment);
        reasonText = rootView.findViewById(R.id.tv_recomnet_reson);
        contentLayout = rootView.findViewById(com.pelrotia.xinpei.R.id.ll_content);
        levelLabel = rootView.findViewById(R.id.labelview_reconment);
        realNameIcon = rootView.findViewById(R.id.tv_reality_name);
        realMenIcon = rootView.findViewById(R.id.tv_reality_men);
        avatarBg = rootView.findViewById(R.id.iv_recoment_avatar_bg_normal);
        titleText = rootView.findViewById(R.id.tv_recoment_title);
    }

    @Override
    public void initListener() {
        rootLayout.setOnClickListener(this);
        closeButton.setOnClickListener(this);
        enterRoomButton.setOnClickListener(this);
        // contentLayout gets a listener so that taps inside the card are taken by it and do not
        // reach rootLayout; onClick has no branch for it, so such taps do nothing.
        contentLayout.setOnClickListener(this);
    }

    @Override
    public void initData() {
        // getArguments() is dereferenced directly, which relies on the dialog having been built
        // through newInstance.
        if ((response = (PopRecommentResponse) getArguments().getSerializable("popRecommentResponse")) != null) {
            // A switch on a String throws NullPointerException when roomMode is null, so a null mode
            // is switched on as "". Both auction modes share one log tag, and any unlisted mode
            // logs as "weizhi".
            switch (response.roomMode == null ? "" : response.roomMode) {
                case "superVoice":
                    roomType = "pop_room_supervoice";
                    break;
                case "superVideo":
                    roomType = "pop_room_supervideo";
                    break;
                case "superAuction":
                case "superAuctionV2":
                    roomType = "pop_room_superdate";
                    break;
                case "maker":
                    roomType = "pop_room_match";
                    break;
                case "friend":
                    roomType = "pop_room_friend";
                    break;
                default:
                    roomType = "weizhi";
                    break;
            }
        }
        // Logs even when response is null, in which case the tag sent is "".
        LogEventUtils.logEventWithInner("intoroom_001", roomType);
        bindCardData();
    }

    private void bindCardData() {
        // Without a response the views keep the defaults from the layout.
        if (response == null) return;

        // The placeholder avatar is the female one unless userSex is 1. Only userSex 2 changes the
        // sex icon, age colour and background; any other value keeps the layout's styling.
        int defAvatarId = R.drawable.avatar_default_all_nv;
        if (1 == response.userSex) {
            defAvatarId = R.drawable.avatar_default_all_nan;
        }

        if (2 == response.userSex) {
            sexIcon.setImageResource(R.drawable.sex_sign_women_cards);
            ageText.setTextColor(getResources().getColor(R.color.hn_color_purplyPink));
            ageParent.setBackgroundResource(R.drawable.card_user_age_address_women);
        }

        if (StringUtils2.isNotEmpty(response.title)) {
            titleText.setText(response.title);
        }

        if (StringUtils2.isNotEmpty(response.buttonDes)) {
            enterRoomButton.setText(response.buttonDes);
        }
        // Runs after the title check, so way "1" replaces any title set from response.title.
        if ("1".equals(response.way)) {
            titleText.setText("免费上麦邀请");
        }

        ImageLoaderUtil.displayUrlFromContextWithPlaceholder(getContext(), response.iconUrl, avatarView, defAvatarId);

        nameText.setText(response.userName + "");
        ageText.setText(response.age + "");
        // A height of 170, for example, shows as "170cm".
        heightText.setText(response.height + "cm");

        // The address is made visible only when isSpecificLocation accepts it; otherwise the view
        // keeps its layout visibility.
        if (UserUtils.isSpecificLocation(response.address)) {
            addressText.setText(response.address + "");
            addressText.setVisibility(View.VISIBLE);
        }

        reasonText.setText(response.reason);
        avatarBg.setVisibility(View.GONE);

        // Only a value of 0 hides the badge; any other value leaves it as laid out.
        if (0 == response.realApprove) {
            realNameIcon.setVisibility(View.GONE);
        }

        if (0 == response.realPersonApprove) {
            realMenIcon.setVisibility(View.GONE);
        }


        HongniangLevelUtil.Companion.setTypeBadge(response.userSex, response.makerLv, levelLabel);

        // The cast requires enterRoomButton's parent to be a LinearLayout.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) enterRoomButton.getLayoutParams();
        // When makerStar is "5", the rating bar shows and the button's bottom margin is 15 dp; in
        // every other case, null included, the bar is hidden and the margin is 35 dp.
        if (StringUtils2.isEqual("5", response.makerStar)) {
            ratingBar.setVisibility(View.VISIBLE);
            layoutParams.bottomMargin = DensityUtil.dpToPx(15.0f);
        } else {
            ratingBar.setVisibility(View.GONE);
            layoutParams.bottomMargin = DensityUtil.dpToPx(35.0f);
        }

        // The params object was changed in place, so it is set again to make the new margin take
        // effect.
        enterRoomButton.setLayoutParams(layoutParams);

    }

    @Override
    public void onClick(View view) {
        // A tap on the dimmed root or the close icon logs "intoroom_off" and dismisses without
        // entering the room.
        if (view == rootLayout || closeButton == view) {
            LogEventUtils.logEventSimple("intoroom_off");
            dismiss();
        } else if (view == enterRoomButton) {
            // Drops rapid repeat taps so the room is not opened twice.
            if (SingleClickUtil.isFastClick()) {
                return;
            }

            LogEventUtils.logEventWithInner("intoroom_002", roomType);

            // The source is "pop_room" only for the "friend" and "angelVideo" modes. "angelVideo"
            // has no case in initData, so its events log as "weizhi" even though it gets its own
            // source here.
            String clickSource = "from_xitongtc";
            // No group id is ever set in this method, so enterRoom always receives "".
            String roomGid = "";
            if (null != response.roomMode) {
                if (response.roomMode.equals("friend")) {
                    clickSource = "pop_room";
                } else if (response.roomMode.equals("angelVideo")) {
                    clickSource = "pop_room";
                }
            }

            RoomNavigator.INSTANCE.enterRoom(getActivity(),
                    response.roomid, response.roomMode, clickSource, roomGid);
            // Dismisses only after enterRoom returns, so the popup stays up while navigation is
            // requested.
            dismiss();
        }
    }
}
