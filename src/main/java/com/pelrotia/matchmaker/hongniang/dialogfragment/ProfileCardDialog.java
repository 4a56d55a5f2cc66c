/*
 * Shows a bottom-sheet profile card for one user in a live room, along with the actions the viewer
 * may take on that user. initData reads the room, target and owner ids from the arguments that the
 * static factories store, then calls loadProfile to query the server. On success, bindProfile
 * fills the card, picks badges and visible buttons, and calls updateManageButtons to fill
 * menuItems. Clicks go through onClick, which opens other screens or posts EventBus events.
 * Management entries are matched by their label text in showManageMenu and lead to server calls
 * for host changes, kicking, blacklisting, muting or seat removal. The dialog registers on
 * EventBus in initData and unregisters in onDestroy.
 */
package com.pelrotia.matchmaker.hongniang.dialogfragment;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.flexbox.FlexboxLayout;
import com.google.gson.Gson;
import com.talvetra.mmutil.toast.ToastUtil;
import com.talvetra.svgaplayer.view.MomoSVGAImageView;
import com.pelrotia.matchmaker.R;
import com.pelrotia.matchmaker.android.view.CircleImageView;
import com.pelrotia.matchmaker.bean.ProflieCardResponse;
import com.pelrotia.matchmaker.bean.eventbean.RoomMessageEvent;
import com.pelrotia.matchmaker.bean.eventbean.RoomShowGiftPanelEvent;
import com.pelrotia.matchmaker.hongniang.HiGameKit;
import com.pelrotia.matchmaker.hongniang.AppConstants;
import com.pelrotia.matchmaker.hongniang.activity.CommonRoomActivity;
import com.pelrotia.matchmaker.hongniang.activity.FriendRoomActivity;
import com.pelrotia.matchmaker.hongniang.activity.FriendVideoRoomActivity;
import com.pelrotia.matchmaker.hongniang.activity.PersonProfilerActivity;
import com.pelrotia.matchmaker.hongniang.activity.RoomActivity;
import com.pelrotia.matchmaker.hongniang.activity.chat.ChatActivity;
import com.pelrotia.matchmaker.hongniang.activity.gift.GiftWallFragment;
import com.pelrotia.matchmaker.hongniang.familydetial.FamilyDetailNewActivity;
import com.pelrotia.matchmaker.hongniang.singleton.VChatRoomHandlerInstance;
import com.pelrotia.matchmaker.hongniang.utils.ActionHelper;
import com.pelrotia.matchmaker.hongniang.utils.UserUtils;
import com.pelrotia.matchmaker.hongniang.view.dialog.MBottomAlertListDialog;
import com.pelrotia.matchmaker.hongniang.view.dialog.AlertUtil;
import com.pelrotia.matchmaker.innergoto.logic.GotoUtils;
import com.pelrotia.matchmaker.image.ImageLoaderUtil;
import com.pelrotia.matchmaker.mk.MomoMKWebActivity;
import com.pelrotia.matchmaker.net.ApiHelper;
import com.pelrotia.matchmaker.net.Exception.ApiException;
import com.pelrotia.matchmaker.net.response.ResponseTransformer;
import com.pelrotia.matchmaker.net.schedulers.TheadHelper;
import com.pelrotia.matchmaker.util.HongniangLevelUtil;
import com.pelrotia.matchmaker.util.ListUtil;
import com.pelrotia.matchmaker.util.LogEventUtils;
import com.pelrotia.matchmaker.util.SingleClickUtil;
import com.pelrotia.matchmaker.util.StringUtils2;
import com.pelrotia.matchmaker.util.DensityUtil;
import com.pelrotia.matchmaker.view.ProgressUtils;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class ProfileCardDialog extends BaseDialogFragment implements View.OnClickListener{
    /**
     * Room, target and owner ids are read from the fragment arguments in initData.
     * Bundle.getString with a default turns a missing or null entry into an empty string.
     */
    private String roomId;
    private String userId;
    private String roomOwnerId;
    private View backgroundView;
    /**
     * Badge images are created in code and appended here by bindProfile. Nothing in this class
     * removes them.
     */
    private FlexboxLayout medalsLayout;
    private TextView guardTipText;
    private TextView settingCardText;
    private TextView reportText;
    private TextView cardNameText;
    private TextView profileInfoText;
    private CircleImageView avatarImage;
    private View settingLineView;
    private ImageView yueLaoSign;
    private MomoSVGAImageView angelSvga;
    private ImageView angelSign;
    private View loverParentView;
    private ImageView loverAvatar;
    private View sheetContentView;
    /**
     * Holds the last response from loadProfile and stays null until it succeeds. The sheet content
     * stays invisible until then, so the click handlers that read this field only become reachable
     * after it is set.
     */
    private ProflieCardResponse profileResponse;
    private TextView roomAdminText;

    private ViewGroup familyLayout;
    private ViewGroup giftWallLayout;

    private ViewGroup attentionLayout;
    private ViewGroup atLayout;
    private ViewGroup giftLayout;
    private ViewGroup chatLayout;
    private ViewGroup auctionWallLayout;
    private ImageView auctionDesImage;
    private ImageView familyAvatar;
    private TextView familyNameText;
    private TextView familyDesText;

    private TextView giftDesText;
    private ImageView giftIcon;

    private ImageView attentionIcon;
    private TextView attentionText;

    private TextView atText;

    /**
     * Passed through to GuardFragment and ReportDialogFragment. It stays false when the
     * three-argument newInstance built the dialog.
     */
    private boolean isFriendRoom;

    /**
     * Set from the response name in bindProfile. It is used in the confirmation texts, the mention
     * event, the gift event and the chat launch.
     */
    private String nickname;
    /**
     * Third-person pronoun inserted into prompts and the @ button label. It starts as the male
     * form and bindProfile switches it to the female form when sex is "2".
     */
    private String pronoun = "他";
    private View progressView;
    /**
     * Set once in initData, only when the owner id from the arguments equals the viewer's account
     * uid.
     */
    private boolean isRoomOwner;

    /**
     * Labels for the management menu, appended by updateManageButtons. showManageMenu dispatches
     * on these exact strings, so any new label needs a matching case there.
     */
    private List<String> menuItems = new ArrayList();

    /**
     * Possible values of the response's manageStatus, compared with equals in updateManageButtons.
     * updateRoleLabel checks the same literals "1" and "2" directly.
     */
    private static String MANAGE_OWNER = "2";
    private static String MANAGE_HOST = "1";
    private static String MANAGE_NORMAL = "0";

    /**
     * Posts a RoomMessageEvent with a fixed event id and reason "0" to the default bus.
     * handleSeatAction uses this instead of a server request when the viewer acts on their own
     * seat.
     */
    private void postRoomEvent(){
        RoomMessageEvent eventBean = new RoomMessageEvent();
        eventBean.setReason("0");
        eventBean.setEventid("10000005");
        EventBus.getDefault().post(eventBean);
    }

    /**
     * Asks for confirmation before moving the target off their seat. When the room handler's entry
     * source equals the target id, the prompt is replaced with a warning that taking this guest
     * off the seat makes the current auction fail.
     */
    private void showReleaseSeatDialog(){
        String message = String.format("当前用户正在连麦相亲，确认要将%s抱下麦吗？", pronoun);
        if (StringUtils2.isEqual(VChatRoomHandlerInstance.Companion.getInstance().getEntrySource(),userId)){
            message = "当前有拍卖嘉宾，下麦将导致本场流拍";
        }
        AlertUtil.showCommonDialog(getActivity(), "提示", message, "确认抱下麦", "暂时不要", new AlertUtil.DialogListener() {
            @Override
            public void negativeClick() {

            }

            @SuppressLint("CheckResult")
            @Override
            public void positiveClick() {
                Map<String, Object> params = new HashMap();
                params.put("action", "notifyLeaveSeat");
                params.put("roomId", roomId);
                params.put("remoteUid", userId);
                // The leaveSeat reply is parsed as raw JSON rather than through
                // ResponseTransformer. An ec of 0 shows the success toast, and any other code
                // shows the server's em text. The card closes in both of these cases but stays
                // open on a request error, which only toasts the exception message.
                ApiHelper.getApiService().leaveSeat(params).compose(TheadHelper.applySchedulers()).subscribe(s -> {
                    JSONObject jsonObject = new JSONObject(s);
                    int ec = jsonObject.optInt("ec");
                    String em = jsonObject.optString("em");
                    if (ec==0){
                        ToastUtil.show("抱下麦成功");
                    }else {
                        ToastUtil.show(em);
                    }
                    dismiss();
                } , e -> {
                    ToastUtil.show(e.getMessage());
                });
            }
        });
    }

    /**
     * Switches the follow button between its followed and not-followed look. A followed state also
     * disables the button, so only a later call with false re-enables it.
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
        attentionLayout.setEnabled(!isFollow);
    }

    /**
     * Fills the card from one response and keeps it in profileResponse; a null response leaves
     * everything as it was. The last two calls depend on order: updateRoleLabel may hide the level
     * badge chosen earlier, and updateManageButtons reads profileResponse, which must already be
     * set.
     */
    private void bindProfile(ProflieCardResponse response){
        if(response == null)
            return;

        this.profileResponse = response;
        // Placeholder avatar follows sex. "1" keeps the first drawable, and any other value uses
        // the second.
        int placeHolder = R.drawable.avatar_default_all_nan;
        if(!"1".equals(response.sex)){
            placeHolder = R.drawable.avatar_default_all_nv;
        }
        ImageLoaderUtil.displayUrlFromFragmentWithPlaceholder(this,response.avatar,avatarImage,placeHolder);
        // The level badge is considered only when both iconBorder and iconUrl are empty. In that
        // case a non-zero makerLv shows it and zero hides it. Otherwise HongniangLevelUtil binds
        // the border and icon pair into angelSvga and angelSign, and the level badge is hidden.
        if(TextUtils.isEmpty(response.iconBorder) && TextUtils.isEmpty(response.iconUrl)){
            angelSign.setVisibility(View.GONE);
            angelSvga.setVisibility(View.GONE);
            if(response.makerLv != 0){
                HongniangLevelUtil.Companion.setTypeBadgeBySex(response.sex, response.makerLv, yueLaoSign);
                yueLaoSign.setVisibility(View.VISIBLE);
            }else{
                yueLaoSign.setVisibility(View.GONE);
            }
        }else{
            HongniangLevelUtil.Companion.bindIconBorder(getContext(),angelSvga,angelSign,response.iconBorder,response.iconUrl);
            yueLaoSign.setVisibility(View.GONE);
        }

        // Only sex "2" tints the avatar border. parseColor reads this eight-digit value as alpha
        // first, then red, green and blue.
        if(response.sex.equals("2")){
            avatarImage.setBorderColor(Color.parseColor("#99fe67a4"));
        }
        // isSelf starts from isRoomOwner. With a scene id present, it becomes whether the scene id
        // equals the viewer's id. Without one, vipFlag "1" forces it false.
        isSelf = isRoomOwner;
        if (VChatRoomHandlerInstance.Companion.getInstance().getSceneId() != null){
            if (VChatRoomHandlerInstance.Companion.getInstance().getSceneId().equals(HiGameKit.getInstance().getCurrentUserHiID())){
                isSelf = true;
            }else {
                isSelf = false;
            }
        }else {
            if (StringUtils2.isEqual("1",profileResponse.vipFlag)){
                isSelf = false;
            }
        }

        // In both branches, the @, follow and chat buttons are hidden when the target uid equals
        // the viewer's account uid, and shown otherwise.
        if (isSelf){
            if (HiGameKit.getInstance().getUser().userAccount.uid.equals(userId)){
                atLayout.setVisibility(View.GONE);
                attentionLayout.setVisibility(View.GONE);
                chatLayout.setVisibility(View.GONE);
            }else {
                atLayout.setVisibility(View.VISIBLE);
                attentionLayout.setVisibility(View.VISIBLE);
                chatLayout.setVisibility(View.VISIBLE);
            }
        }else {
            if (HiGameKit.getInstance().getUser().userAccount.uid.equals(userId)){
                attentionLayout.setVisibility(View.GONE);
                atLayout.setVisibility(View.GONE);
                chatLayout.setVisibility(View.GONE);
            }else {
                attentionLayout.setVisibility(View.VISIBLE);
                atLayout.setVisibility(View.VISIBLE);
                chatLayout.setVisibility(View.VISIBLE);
            }
        }

        // A false roomFlag hides the @ button even if the block above made it visible.
        if (!response.roomFlag){
            atLayout.setVisibility(View.GONE);
        }

        updateFollowState(response.followFlag);
        // A non-empty guard list shows the guard tip, but guardStatus 1 hides it whatever the list
        // holds. An empty list leaves the tip's visibility as the layout set it.
        if (ListUtil.isNotEmpty(response.guardList))
            guardTipText.setVisibility(View.VISIBLE);
        if (response.guardStatus==1){
            guardTipText.setVisibility(View.GONE);
        }
        // Concatenating with an empty string turns a null name into the text "null" instead of
        // throwing.
        this.nickname = response.name+"";
        cardNameText.setText(response.name+"");

        // Builds the info line from parts joined by " | ": age with the years suffix, then sex,
        // then area and distance. For example, age "25", sex "2" and no userTag give "25岁 | 女".
        // Without an age, sex "1" gives just "男".
        StringBuilder profileText = new StringBuilder();
        if (StringUtils2.isNotEmpty(response.age)) {
            profileText.append(response.age);
            profileText.append("岁");
        }
        if (StringUtils2.isNotEmpty(profileText.toString())) {
            profileText.append(" | ");
        }

        // Any sex value other than "2" is shown as male.
        profileText.append("2".equals(response.sex) ? "女" : "男");

        if (response.userTag == null) {
            profileInfoText.setText(profileText.toString());
        } else {

            // Area and distance are added only when non-empty and accepted by
            // UserUtils.isSpecificLocation, and each gets a separator first.
            if (StringUtils2.isNotEmpty(response.userTag.area) && UserUtils.isSpecificLocation(response.userTag.area)) {
                if (StringUtils2.isNotEmpty(profileText.toString())) {
                    profileText.append(" | ");
                }
                profileText.append(response.userTag.area);
            }

            if (StringUtils2.isNotEmpty(response.userTag.distance) && UserUtils.isSpecificLocation(response.userTag.distance)) {
                if (StringUtils2.isNotEmpty(profileText.toString())) {
                    profileText.append(" | ");
                }
                profileText.append(response.userTag.distance);
            }

            profileInfoText.setText(profileText.toString());
        }

        if("2".equals(response.sex)){
            pronoun = "她";
        }
        // Must run after the sex check above so the @ label uses the pronoun just chosen.
        atText.setText("@" + pronoun);
        // Status badges use 40x16 dp slots and medals use 50x16 dp slots, each with a 5 dp bottom
        // margin and a 4 dp right margin. A single LayoutParams instance is shared by all badges
        // of the same kind.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(DensityUtil.dpToPx(40), DensityUtil.dpToPx(16));
        params.bottomMargin = DensityUtil.dpToPx(5);
        params.rightMargin = DensityUtil.dpToPx(4);
        // Status badges are added in a fixed order (new user, real-person check, real-name check),
        // each when its flag equals 1.
        if (response.isNewUser == 1) {
            ImageView img = new ImageView(getContext());
            img.setLayoutParams(params);
            img.setImageResource(R.drawable.icon_new_user);
            medalsLayout.addView(img);
        }
        if (response.realPersonStatus == 1) {
            ImageView img = new ImageView(getContext());
            img.setLayoutParams(params);
            img.setImageResource(R.drawable.iv_real_head);
            medalsLayout.addView(img);
        }
        if (response.realFlag == 1) {
            ImageView img = new ImageView(getContext());
            img.setLayoutParams(params);
            img.setImageResource(R.drawable.real_name_bg);
            medalsLayout.addView(img);
        }

        LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(DensityUtil.dpToPx(50), DensityUtil.dpToPx(16));
        params2.bottomMargin = DensityUtil.dpToPx(5);
        params2.rightMargin = DensityUtil.dpToPx(4);

        // Each medal image is loaded from its URL and appended in list order.
        if (ListUtil.isNotEmpty(response.medals)) {
            for (RoomMessageEvent.MedalsBean medalsBean : response.medals) {
                ImageView img = new ImageView(getContext());
                img.setLayoutParams(params2);
                ImageLoaderUtil.displayUrlFromContext(getContext(), medalsBean.getUrl(), img);

                // A medal becomes clickable only when the viewer is looking at their own card
                // while not seated. The config's medals JSON maps a medal type, used as a string
                // key, to a link that GotoUtils opens, and types without a key stay plain images.
                if (StringUtils2.isEqual(HiGameKit.getInstance().getCurrentUserHiID(), userId) && !response.seatFlag) {
                    try {
                        // The config JSON is parsed once per medal. If parsing fails, only the
                        // click handler is skipped, because the image is still added below.
                        JSONObject  object = new JSONObject(HiGameKit.getInstance().getDataConfigBean().conf.medals);
                        Integer key = medalsBean.getType();
                        if(!object.isNull(String.valueOf(key))){
                            img.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    LogEventUtils.logEvent("c_charmlevel");
                                    GotoUtils.openUri(getContext(), object.optString(String.valueOf(key)));
                                }
                            });
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                medalsLayout.addView(img);
            }
        }

        // A non-null loverUid shows the lover avatar. Its placeholder choice is the reverse of the
        // one for the card owner: sex "1" takes the second drawable here.
        if(response.loverUid != null){
            loverParentView.setVisibility(View.VISIBLE);
            int defaultPlaceHolder = R.drawable.avatar_default_all_nan;
            if("1".equals(response.sex)){
                defaultPlaceHolder = R.drawable.avatar_default_all_nv;
            }
            ImageLoaderUtil.displayUrlFromFragmentWithPlaceholder(this,response.loverAvatar,loverAvatar,defaultPlaceHolder);
        } else{
            loverParentView.setVisibility(View.GONE);
        }

        // Family text appears only with a non-empty familyId, as the member count, "人 | " and the
        // title; 12 members and title X give "12人 | X". Without an avatar URL, familyAvatar is
        // left untouched.
        ProflieCardResponse.FamilyInfo familyInfo = response.familyInfo;
        if (familyInfo == null) {
            familyDesText.setVisibility(View.GONE);
        } else {
            if (!TextUtils.isEmpty(familyInfo.familyId)) {

                if (!TextUtils.isEmpty(response.familyInfo.avatar)) {
                    ImageLoaderUtil.displayUrlWithPlaceholder(getActivity(), response.familyInfo.avatar, familyAvatar, R.drawable.icon_profile_card_famliy_default);

                }
                familyDesText.setVisibility(View.VISIBLE);
                familyNameText.setText(response.familyInfo.name);
                familyDesText.setText(response.familyInfo.memberNum + "人 | " + response.familyInfo.getTitle());
            } else {
                familyDesText.setVisibility(View.GONE);
            }
        }

        // Shows the lit and total gift counts as "3/20", with only the lit count coloured. The
        // span runs from 0 to the digit length of the lit count, which is one character for 3. A
        // count at or below zero, or an empty lightGiftInfos list, hides the text.
        if (response.lightGiftNums <= 0) {
            giftDesText.setVisibility(View.GONE);
        } else if (response.allGiftNums <= 0) {
            giftDesText.setVisibility(View.GONE);
        } else {
            if (ListUtil.isNotEmpty(response.lightGiftInfos)) {
                SpannableString spannableString = new SpannableString(response.lightGiftNums + "/" + response.allGiftNums);
                String result = String.valueOf(response.lightGiftNums);
                spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.hn_color_ff9836)), 0, result.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                giftDesText.setVisibility(View.VISIBLE);
                giftDesText.setText(spannableString);

                // Only the first lit gift's image is used for the icon, and only if it is
                // non-empty.
                if (!TextUtils.isEmpty(response.lightGiftInfos.get(0).getImage()))
                    ImageLoaderUtil.displayUrl(getActivity(), response.lightGiftInfos.get(0).getImage(), giftIcon);
            } else {
                giftDesText.setVisibility(View.GONE);
            }
        }

        // The auction row gets its click handler only when sellerScoreVO exists. An empty gotoUrl
        // shows a toast saying the relationship is hidden instead of opening the web page.
        if(response.sellerScoreVO != null){
            if (!TextUtils.isEmpty(response.sellerScoreVO.sellerLevelUrl)) {
                ImageLoaderUtil.displayUrl(getActivity(), response.sellerScoreVO.sellerLevelUrl, auctionDesImage);
            }

            auctionWallLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (TextUtils.isEmpty(response.sellerScoreVO.gotoUrl)) {
                        ToastUtil.show("TA的抢拍关系已隐藏");
                        return;
                    }
                    MomoMKWebActivity.startWebActivity(getContext(), response.sellerScoreVO.gotoUrl);
                }
            });
        }
        updateRoleLabel(response);
        updateManageButtons();
    }

    /**
     * Decides whether the manage entry is visible and which labels go into menuItems. It uses
     * whether the target is the viewer, vipFlag, isRoomOwner, the target's manageStatus and
     * seatFlag, and the room's scene id. Labels are only appended, never cleared.
     */
    private void updateManageButtons(){
        String sceneId = VChatRoomHandlerInstance.Companion.getInstance().getSceneId();
        String currentUserHiID = HiGameKit.getInstance().getCurrentUserHiID();
        // On one's own card, the report entry and the divider are hidden. Later branches may hide
        // the divider again, and nothing in this class makes it visible.
        if (userId.equals(currentUserHiID)){
            reportText.setVisibility(View.GONE);
            settingLineView.setVisibility(View.GONE);
        }else {
            reportText.setVisibility(View.VISIBLE);
        }
        // Without a loaded profile there is nothing to manage, so both the entry and the divider
        // are hidden.
        if(profileResponse == null){
            settingCardText.setVisibility(View.GONE);
            settingLineView.setVisibility(View.GONE);
        }else {
            // vipFlag "1" uses the long labels "拉黑用户" and "踢出房间" and may add host toggles. Other
            // values use the short labels "拉黑" and "踢出", which showManageMenu handles the same
            // way.
            if (StringUtils2.isEqual("1",profileResponse.vipFlag)){
                // Owner viewing their own seated card gets mute and leave-seat. A host target gets
                // remove-host, kick and blacklist; a normal target gets make-host, kick and
                // blacklist. Seated targets then also get mute and leave-seat when the owner is
                // the scene id, or take-off-seat otherwise.
                if (isRoomOwner){
                    if (userId.equals(roomOwnerId) && profileResponse.seatFlag){
                        settingCardText.setVisibility(View.VISIBLE);
                        menuItems.add("闭麦");
                        menuItems.add("下麦");
                    }else if (profileResponse.manageStatus.equals(MANAGE_HOST)) {
                        settingCardText.setVisibility(View.VISIBLE);
                        menuItems.add("解除主持");
                        menuItems.add("踢出房间");
                        menuItems.add("拉黑用户");
                        if (profileResponse.seatFlag){
                            if (roomOwnerId.equals(sceneId)){
                                menuItems.add("闭麦");
                                menuItems.add("下麦");
                            }else {
                                if (profileResponse.seatFlag){
                                    menuItems.add("抱下麦");
                                }
                            }
                        }

                    }else if (profileResponse.manageStatus.equals(MANAGE_NORMAL)) {
                        settingCardText.setVisibility(View.VISIBLE);
                        menuItems.add("设为主持");
                        menuItems.add("踢出房间");
                        menuItems.add("拉黑用户");
                        if (profileResponse.seatFlag){
                            //如果当前场景的场景Id，和登录的是同一个人
                            if (roomOwnerId.equals(sceneId)){
                                menuItems.add("闭麦");
                                menuItems.add("下麦");
                            }else {
                                if (profileResponse.seatFlag){
                                    menuItems.add("抱下麦");
                                }
                            }
                        }

                    }else {
                        settingCardText.setVisibility(View.GONE);
                        settingLineView.setVisibility(View.GONE);
                    }
                }else {
                    // Scene rooms depend on whether the viewer is the scene id. If so, seated
                    // owners and hosts can be muted or moved off, and normal users can be
                    // blacklisted, kicked and, when seated, muted or taken off. Otherwise, the
                    // viewer can only blacklist or kick users with normal status.
                    if (AppConstants.isSceneRoom){
                        //如果当前场景的场景Id，和登录的是同一个人
                        if (StringUtils2.isNotEmpty(sceneId) && sceneId.equals(currentUserHiID)){
                            if (profileResponse.manageStatus.equals(MANAGE_OWNER) && profileResponse.seatFlag){
                                settingCardText.setVisibility(View.VISIBLE);
                                menuItems.add("闭麦");
                                menuItems.add("抱下麦");
                            }else if (profileResponse.manageStatus.equals(MANAGE_HOST) && profileResponse.seatFlag){
                                settingCardText.setVisibility(View.VISIBLE);
                                menuItems.add("闭麦");
                                // A host acting on their own card gets the plain leave-seat label;
                                // on someone else's card they get take-off-seat.
                                if (currentUserHiID.equals(userId)){
                                    menuItems.add("下麦");
                                }else {
                                    menuItems.add("抱下麦");
                                }
                            }else if (profileResponse.manageStatus.equals(MANAGE_NORMAL)){
                                settingCardText.setVisibility(View.VISIBLE);
                                menuItems.add("拉黑用户");
                                menuItems.add("踢出房间");
                                if (profileResponse.seatFlag){
                                    menuItems.add("闭麦");
                                    menuItems.add("抱下麦");
                                }
                            }else {
                                settingCardText.setVisibility(View.GONE);
                                settingLineView.setVisibility(View.GONE);
                            }
                        }else {
                            if (profileResponse.manageStatus.equals(MANAGE_NORMAL)){
                                settingCardText.setVisibility(View.VISIBLE);
                                menuItems.add("拉黑用户");
                                menuItems.add("踢出房间");
                            }else {
                                settingCardText.setVisibility(View.GONE);
                                settingLineView.setVisibility(View.GONE);
                            }
                        }
                    }else {
                        if (profileResponse.manageStatus.equals(MANAGE_NORMAL)){
                            if (profileResponse.seatFlag){
                                if (userId.equals(currentUserHiID)){
                                    settingCardText.setVisibility(View.VISIBLE);
                                    menuItems.add("闭麦");
                                    menuItems.add("下麦");
                                }else {
                                    settingCardText.setVisibility(View.GONE);
                                    settingLineView.setVisibility(View.GONE);
                                }
                            }else {
                                settingCardText.setVisibility(View.GONE);
                                settingLineView.setVisibility(View.GONE);
                            }
                        }else {
                            settingCardText.setVisibility(View.GONE);
                            settingLineView.setVisibility(View.GONE);
                        }



                    }
                }
            }else {
                // A room owner without vipFlag "1" can act only on normal-status users: blacklist
                // and kick, plus mute and take-off-seat when the user is seated.
                if (isRoomOwner){
                    if (profileResponse.manageStatus.equals(MANAGE_NORMAL)){
                        settingCardText.setVisibility(View.VISIBLE);
                        menuItems.add("拉黑");
                        menuItems.add("踢出");
                        if (profileResponse.seatFlag){
                            menuItems.add("闭麦");
                            menuItems.add("抱下麦");
                        }
                    }else {
                        settingCardText.setVisibility(View.GONE);
                        settingLineView.setVisibility(View.GONE);
                    }
                }else {
                    // A non-owner without vipFlag "1" gets the same rule as outside scene rooms:
                    // mute and leave-seat only on their own seated card with normal status.
                    if (profileResponse.manageStatus.equals(MANAGE_NORMAL)){
                        if(profileResponse.seatFlag){
                            if (userId.equals(currentUserHiID)){
                                settingCardText.setVisibility(View.VISIBLE);
                                menuItems.add("闭麦");
                                menuItems.add("下麦");
                            }else {
                                settingLineView.setVisibility(View.GONE);
                                settingCardText.setVisibility(View.GONE);
                            }
                        }else {
                            settingLineView.setVisibility(View.GONE);
                            settingCardText.setVisibility(View.GONE);
                        }
                    }else {
                        settingLineView.setVisibility(View.GONE);
                        settingCardText.setVisibility(View.GONE);
                    }

                }
            }
        }

    }
    /**
     * "1" shows the host label and "2" the owner label, and both hide the level badge. Any other
     * status hides the label and leaves the badge as bindProfile set it.
     */
    private void updateRoleLabel(ProflieCardResponse response) {
        if (StringUtils2.isEqual(response.manageStatus, "1")) {
            roomAdminText.setVisibility(View.VISIBLE);
            roomAdminText.setText("主持人");
            yueLaoSign.setVisibility(View.GONE);
        } else if (StringUtils2.isEqual(response.manageStatus, "2")) {
            roomAdminText.setVisibility(View.VISIBLE);
            roomAdminText.setText("房主");
            yueLaoSign.setVisibility(View.GONE);
        } else {
            roomAdminText.setVisibility(View.GONE);
        }
    }

    /**
     * Makes the target a host on the server. On success, it sets the cached status to "1" and
     * refreshes only the role label; menuItems is not rebuilt here. On error, it only removes the
     * progress indicator.
     */
    @SuppressLint("CheckResult")
    private void addManager() {
        ProgressUtils.show(getContext());
        Map<String,Object> map = new HashMap<>();
        map.put("action","addManager");
        map.put("remoteUid", profileResponse.uid);
        map.put("roomId",roomId);
        ApiHelper.getApiService().generalApi(map).compose(ResponseTransformer.handleResult()).compose(TheadHelper.applySchedulers()).subscribe(
                result -> {
                    ProgressUtils.dismiss();
                    ProflieCardResponse response = profileResponse;
                    if (response!=null){
                        response.manageStatus = "1";
                        updateRoleLabel(response);
                    }
                    ToastUtil.show("设置成功");
                }, throwable -> {
                    ProgressUtils.dismiss();
                });
    }

    /**
     * Opens the guard screen with the same room context. It is shown through getFragmentManager,
     * the manager this dialog belongs to, so it is not a child of this card.
     */
    private void showGuardDialog(){
        BaseDialogFragment fragment = GuardFragment.newInstance(
                nickname, userId, roomId,roomOwnerId,isFriendRoom
        );
        fragment.show(getFragmentManager());
    }

    /**
     * Copies menuItems into an array and shows it as a bottom list, then maps the chosen index
     * back to its label. The labels mean: 设为主持/解除主持 make or remove host, 踢出房间/踢出 kick, 拉黑/拉黑用户
     * blacklist, 闭麦 mute, 抱下麦/下麦 take off seat. A label with no case does nothing.
     */
    private void showManageMenu(){
        String[] items = new String[menuItems.size()];
        menuItems.toArray(items);
        MBottomAlertListDialog menu = new MBottomAlertListDialog(getContext(),items);
        menu.setTitle("");
        menu.show();
        menu.setOnItemSelectedListener(index -> {
            String item = items[index];
            switch (item){
                case "设为主持":
                    LogEventUtils.logEvent("c_host_on");
                    LogEventUtils.logEvent("room_minicard_host");
                    addManager();
                    break;
                case "解除主持":
                    LogEventUtils.logEvent("c_host_off01");
                    LogEventUtils.logEvent("room_minicard_revokehost");
                    cancelManager();
                    break;
                case "踢出房间":
                case "踢出":
                    LogEventUtils.logEvent("room_minicard_kick");
                    showKickDialog();
                    break;
                case "拉黑":
                case "拉黑用户":
                    LogEventUtils.logEvent("c_mini008");
                    LogEventUtils.logEvent("room_minicard_blacklist");
                    showBlacklistDialog();
                    break;
                case "闭麦":
                    muteMicrophone2();
                    LogEventUtils.logEvent("c_mini003");
                    LogEventUtils.logEvent("room_minicard_closemic");
                    break;
                // Both seat labels go to handleSeatAction. That method picks between the local
                // event and the server request from the ids, not from which label was chosen.
                case "抱下麦":
                    handleSeatAction();
                    LogEventUtils.logEvent("c_mini004");
                    LogEventUtils.logEvent("room_minicard_mic");
                    break;
                case "下麦":
                    LogEventUtils.logEvent("room_minicard_offmic");
                    handleSeatAction();
                    break;
            }
        });
    }

    /**
     * If the scene id is both the viewer's id and the target, it posts the room event and closes.
     * Otherwise a seated target who is the viewer takes the same path. Every other case, including
     * any unseated target, goes through the confirmation in showReleaseSeatDialog.
     */
    private void handleSeatAction(){
        if (VChatRoomHandlerInstance.Companion.getInstance().getSceneId() != null){
            boolean equals = VChatRoomHandlerInstance.Companion.getInstance().getSceneId().equals(userId);
            if (VChatRoomHandlerInstance.Companion.getInstance().getSceneId().equals(HiGameKit.getInstance().getCurrentUserHiID()) && equals){
                postRoomEvent();
                dismiss();
                return;
            }
            if (!profileResponse.seatFlag){
                showReleaseSeatDialog();
            }else {
                if (StringUtils2.isEqual(userId, HiGameKit.getInstance().getCurrentUserHiID())){
                    postRoomEvent();
                    dismiss();
                }else {
                    showReleaseSeatDialog();
                }
            }
        }else {
            if (!profileResponse.seatFlag) {
                showReleaseSeatDialog();
            } else {
                if (StringUtils2.isEqual(userId, HiGameKit.getInstance().getCurrentUserHiID())){
                    postRoomEvent();
                    dismiss();
                }else {
                    showReleaseSeatDialog();
                }

            }
        }


    }

    /**
     * After confirmation, sends addRoomBlack for the target and closes on success. Errors are
     * dropped and the card stays open. The seven-day period exists only in the prompt text.
     */
    private void showBlacklistDialog(){
        AlertUtil.showCommonDialog(getActivity(), "提示", String.format("确认要将%s拉黑么，拉黑后%s在7天内不可再进入该房间", nickname, pronoun), "确认拉黑", "暂时不要", new AlertUtil.DialogListener() {
            @Override
            public void negativeClick() {

            }

            @SuppressLint("CheckResult")
            @Override
            public void positiveClick() {
                Map<String, Object> params = new HashMap();
                params.put("action", "addRoomBlack");
                params.put("roomId", roomId);
                params.put("remoteUid", userId);
                ApiHelper.getApiService().addRoomBlack(params).compose(ResponseTransformer.handleResult()).compose(TheadHelper.applySchedulers())
                        .subscribe(o -> {
                            ToastUtil.show("已拉黑");
                            dismiss();
                        }, (Consumer<Throwable>) throwable -> {
                        });
            }
        });
    }

    /**
     * Follows the target. A result that is not a Map returns without changing the button. If
     * isFriend is true, the mutual-follow toast is shown; otherwise the toast depends on whether
     * the viewer is male. An ApiException with code 10531 opens ActionHelper.showAuthDialog with
     * type 6.
     */
    @SuppressLint("CheckResult")
    private void followUser(){
        LogEventUtils.logEvent("c_room_follow");
        Map<String, Object> params = new HashMap();
        params.put("action", "userFollow");
        params.put("fromUid", HiGameKit.getInstance().getCurrentUserHiID());
        params.put("toUid", userId);
        ApiHelper.getApiService().generalApi(params).compose(TheadHelper.applySchedulers()).compose(ResponseTransformer.handleResult()).subscribe(result->{
            if(!(result instanceof Map)){
                return;
            }
            Map map = (Map) result;
            boolean isFriend = (boolean) map.get("isFriend");
            updateFollowState(true);
            if (isFriend) {
                ToastUtil.show("你们互相关注了对方");
            } else {
                ToastUtil.show(HiGameKit.getInstance().getCurrentUserIsMan() ? "关注对方成功" : "关注对方成功，互相关注后无法获得收益");
            }
        }, throwable -> {
            if(throwable instanceof ApiException){
                if(((ApiException) throwable).getCode() == 10531 ){
                    ActionHelper.showAuthDialog((AppCompatActivity) getActivity(), 6, false);
                }
            }
            ProgressUtils.dismiss();
        });
    }

    /**
     * Counterpart of addManager, sent with cancelType "1". On success, the cached status becomes
     * "0", so updateRoleLabel hides the role label.
     */
    @SuppressLint("CheckResult")
    private void cancelManager() {
        ProgressUtils.show(getContext());
        Map<String,Object> map = new HashMap<>();
        map.put("action","cancelManager");
        map.put("remoteUid", profileResponse.uid);
        map.put("roomId",roomId);
        map.put("cancelType","1");
        ApiHelper.getApiService().generalApi(map).compose(ResponseTransformer.handleResult()).compose(TheadHelper.applySchedulers()).subscribe(o -> {
            ProgressUtils.dismiss();
            ProflieCardResponse response = profileResponse;
            if (response!=null){
                response.manageStatus = "0";
                updateRoleLabel(response);
            }
            ToastUtil.show("解除成功");
        }, e->{
            ProgressUtils.dismiss();
        });
    }

    /**
     * Mutes the target's microphone on the server. Success shows a toast and leaves the card open,
     * and errors are ignored.
     */
    private void muteMicrophone2() {
        Map<String,Object> map = new HashMap<>();
        map.put("action","muteMicrophone");
        map.put("roomId",roomId);
        map.put("remoteUid", userId);
        ApiHelper.getApiService().muteMicrophone(map).compose(ResponseTransformer.handleResult()).compose(TheadHelper.applySchedulers()).subscribe(o -> {
            ToastUtil.show("已闭麦");
        }, (Consumer<Throwable>) throwable -> {
        });
    }

    /**
     * After confirmation, sends a batch kick with reason 1 and a single id. Gson serialises the id
     * list as a JSON array string such as ["abc"]. The card closes on success, and the six-hour
     * period exists only in the prompt text.
     */
    private void showKickDialog(){
        AlertUtil.showCommonDialog(getActivity(), "提示", String.format("确认要将%s踢出房间吗？踢出后%s在6个小时内不可再进入该房间", nickname, pronoun), "确认踢出", "暂时不要", new AlertUtil.DialogListener() {
            @Override
            public void negativeClick() {

            }

            @SuppressLint("CheckResult")
            @Override
            public void positiveClick() {
                List<String> remoteIds = new ArrayList<>();
                remoteIds.add(userId);

                Map<String, Object> params = new HashMap();
                params.put("action", "batchNotifyKickOutRoom");
                params.put("reason", 1);
                params.put("roomId", roomId);
                params.put("remoteUids", new Gson().toJson(remoteIds));

                ApiHelper.getApiService().exitRoom(params).compose(ResponseTransformer.handleResult()).compose(TheadHelper.applySchedulers())
                        .subscribe(new Consumer<Object>() {
                            @Override
                            public void accept(Object o) throws Exception {
                                ToastUtil.show("已踢出");
                                dismiss();
                            }
                        }, (Consumer<Throwable>) throwable -> {
                        });
            }
        });
    }

    /**
     * Builds arguments without isFriendRoom, so initData reads it as false.
     */
    public static ProfileCardDialog newInstance(String roomId,String userId,String roomOwnerId){
        ProfileCardDialog dialog = new ProfileCardDialog();
        Bundle bundle = new Bundle();
        bundle.putString("roomId",roomId);
        bundle.putString("userId",userId);
        bundle.putString("roomOwnerId",roomOwnerId);
        dialog.setArguments(bundle);
        return dialog;
    }

    /**
     * Delegates unchanged to newFriendRoomInstance.
     */
    public static ProfileCardDialog newInstance(String roomId, String userId, String roomOwnerId, boolean isFriendRoom) {
        return newFriendRoomInstance(roomId, userId, roomOwnerId, isFriendRoom);
    }

    /**
     * Identical to the four-argument newInstance; both delegate to newFriendRoomInstance.
     */
    public static ProfileCardDialog newInstanceFromOnline(String roomId, String userId, String roomOwnerId, boolean isFriendRoom) {
        return newFriendRoomInstance(roomId, userId, roomOwnerId, isFriendRoom);
    }

    /**
     * Values go into the arguments Bundle rather than fields, so they are still there when Android
     * recreates the fragment.
     */
    public static ProfileCardDialog newFriendRoomInstance(String roomId,String userId,String roomOwnerId, boolean isFriendRoom){
        ProfileCardDialog dialog = new ProfileCardDialog();
        Bundle bundle = new Bundle();
        bundle.putString("roomId",roomId);
        bundle.putString("userId",userId);
        bundle.putString("roomOwnerId",roomOwnerId);
        bundle.putBoolean("isFriendRoom",isFriendRoom);
        dialog.setArguments(bundle);
        return dialog;
    }

    /**
     * Shows the spinner and queries the target's profile. viewOthersInfo is "0" on one's own card
     * and "1" otherwise. On success, the card is bound and only then revealed; on failure, the
     * whole dialog closes, so a half-empty card is never shown.
     */
    @SuppressLint("CheckResult")
    public void loadProfile(){
        progressView.setVisibility(View.VISIBLE);
        Map<String,Object> map = new HashMap<>();
        map.put("action","queryOtherProfile");
        map.put("roomId",roomId);
        map.put("remoteUid",userId);
        map.put("viewOthersInfo",StringUtils2.isEqual(HiGameKit.getInstance().getCurrentUserHiID(),userId) ? "0": "1");
        ApiHelper.getApiService().queryOtherProfile(map).compose(ResponseTransformer.handleResult()).compose(TheadHelper.applySchedulers()).subscribe(roomUser -> {
            bindProfile(roomUser);
            progressView.setVisibility(View.GONE);
            sheetContentView.setVisibility(View.VISIBLE);
        }, (Consumer<Throwable>) throwable -> {
            progressView.setVisibility(View.GONE);
            dismiss();
        });
    }
    /**
     * Set in bindProfile from the scene id, vipFlag and isRoomOwner.
     */
    boolean isSelf ;
    /**
     * loadProfile touches progressView, so initView must have run before this. After starting the
     * load, it posts a room event carrying roomId and then registers. Because registration comes
     * after the post, this card does not receive its own event.
     */
    @Override
    public void initData() {
        Bundle bundle = getArguments();
        roomId = bundle.getString("roomId","");
        userId = bundle.getString("userId","");
        roomOwnerId = bundle.getString("roomOwnerId","");
        isFriendRoom = bundle.getBoolean("isFriendRoom", false);

        if (roomOwnerId.equals(HiGameKit.getInstance().getUser().userAccount.uid)){
            isRoomOwner = true;
        }
        loadProfile();

        RoomMessageEvent eventBean = new RoomMessageEvent();
        eventBean.setEventid("10000001");
        eventBean.setRoomid(roomId);
        EventBus.getDefault().post(eventBean);
        EventBus.getDefault().register(this);
    }

    /**
     * Every fixed clickable part routes to onClick. The auction row and medal images get their own
     * listeners in bindProfile.
     */
    @Override
    public void initListener() {
        settingCardText.setOnClickListener(this);
        guardTipText.setOnClickListener(this);
        reportText.setOnClickListener(this);
        backgroundView.setOnClickListener(this);
        loverParentView.setOnClickListener(this);
        avatarImage.setOnClickListener(this);
        familyLayout.setOnClickListener(this);
        giftWallLayout.setOnClickListener(this);
        attentionLayout.setOnClickListener(this);
        atLayout.setOnClickListener(this);
        giftLayout.setOnClickListener(this);
        chatLayout.setOnClickListener(this);
    }

    /**
     * Looks up the views in the inflated layout. The sheet content is set INVISIBLE, which keeps
     * its space, until loadProfile succeeds. angelSvga's id comes from another module's R class.
     */
    @Override
    public void initView(View view) {
        backgroundView = view.findViewById(R.id.bottom_sheet_background);
        sheetContentView = view.findViewById(R.id.sheetContentLayout);
        progressView = view.findViewById(R.id.hn_progress_card_profile);

        sheetContentView.setVisibility(View.INVISIBLE);
        medalsLayout = view.findViewById(R.id.ll_medals);
        guardTipText = view.findViewById(R.id.tv_guard_tip);
        settingCardText = view.findViewById(R.id.tv_setting_card);
        reportText = view.findViewById(R.id.tv_jubao_card);
        cardNameText = view.findViewById(R.id.tv_card_name);
        profileInfoText = view.findViewById(R.id.tv_profile);
        avatarImage = view.findViewById(R.id.image_avatar_card);
        settingLineView = view.findViewById(R.id.tv_setting_line);
        yueLaoSign = view.findViewById(R.id.iv_yuelao_sign);
        angelSvga = view.findViewById(com.pelrotia.xinpei.R.id.svga_angel);
        angelSign = view.findViewById(R.id.iv_angel_sign);
        loverParentView = view.findViewById(R.id.lover_parent);
        loverAvatar = view.findViewById(R.id.iv_lover);
        roomAdminText = view.findViewById(R.id.tv_room_admin);

        familyLayout = view.findViewById(R.id.fl_family);
        giftWallLayout = view.findViewById(R.id.fl_gift_wall);

        familyAvatar = view.findViewById(R.id.iv_famliy_avatar);
        familyNameText = view.findViewById(R.id.tv_family_name);
        familyDesText = view.findViewById(R.id.tv_family_des);

        giftDesText = view.findViewById(R.id.tv_gift_des);

        attentionLayout = view.findViewById(R.id.fl_btn_attention);
        attentionIcon = view.findViewById(R.id.iv_btn_attention);
        giftIcon = view.findViewById(R.id.iv_gift_icon);
        attentionText = view.findViewById(R.id.tv_btn_attention);

        atLayout = view.findViewById(R.id.fl_btn_at);
        atText = view.findViewById(R.id.tv_btn_at);

        giftLayout = view.findViewById(R.id.fl_btn_gift);
        chatLayout = view.findViewById(R.id.fl_btn_chat);

        auctionWallLayout = view.findViewById(R.id.fl_auction_wall);
        auctionDesImage = view.findViewById(R.id.iv_auction_des);

        LogEventUtils.logEvent("p_room_minicard");
    }

    /**
     * Dispatches by comparing the clicked view's identity with the stored view fields.
     */
    @Override
    public void onClick(View v) {
        if (v == guardTipText){
            showGuardDialog();
            LogEventUtils.logEvent("c_mini006");
        }else if (v == settingCardText){
            LogEventUtils.logEvent("room_minicard_manage");
            showManageMenu();
        }else if (v == reportText){
            LogEventUtils.logEvent("c_mini007");
            LogEventUtils.logEvent("room_minicard_report");
            // Report context comes from the hosting room activity: RoomActivity supplies its chat
            // report JSON, and the other room types supply their room mode. Any other host leaves
            // it empty.
            String roomMode = "";
            if (getActivity() instanceof RoomActivity) {
                RoomActivity roomActivity = (RoomActivity) getActivity();
                roomMode = roomActivity.getChatReportsJson();
            } else if (getActivity() instanceof FriendRoomActivity) {
                FriendRoomActivity friendRoomActivity = (FriendRoomActivity) getActivity();
                roomMode = friendRoomActivity.getRoomMode();
            } else if (getActivity() instanceof FriendVideoRoomActivity) {
                FriendVideoRoomActivity friendVideoRoomActivity = (FriendVideoRoomActivity) getActivity();
                roomMode = friendVideoRoomActivity.getRoomMode();
            } else if(getActivity() instanceof CommonRoomActivity){
                roomMode = ((CommonRoomActivity)getActivity()).getMMode();
            }
            ReportDialogFragment report = ReportDialogFragment.Companion.newInstance("",
                    userId, roomId, roomMode, isFriendRoom);
            report.show(getFragmentManager());
        }else if (v == avatarImage){
            LogEventUtils.logEvent("c_mini002");
            LogEventUtils.logEvent("room_minicard_photo");
            PersonProfilerActivity.startWithSource(getActivity(),userId,2, "from_romzlk");
        }else if (v == backgroundView){
            dismiss();
        }else if (v == loverParentView){
            // A second tap inside SingleClickUtil's window is ignored, so the lover's profile is
            // not opened twice.
            if (SingleClickUtil.isFastClick()) {
                return;
            }
            PersonProfilerActivity.startWithSource(getActivity(),profileResponse.loverUid,2, "from_romzlk");
        }else if (v == familyLayout){
            LogEventUtils.logEvent("room_minicard_family");
            // The family screen opens only when the profile has a family with an id; otherwise the
            // click only logs.
            ProflieCardResponse.FamilyInfo familyInfo = profileResponse.familyInfo;
            if (familyInfo == null) {
                return;
            }
            if (TextUtils.isEmpty(familyInfo.familyId)) {
                return;
            }
            FamilyDetailNewActivity.Companion.start(getActivity(), profileResponse.familyInfo.familyId);
        }else if (v == giftWallLayout) {
            LogEventUtils.logEventWithExtras("minipersonal_card_giftwall_click","1","","","",userId);
            // The gift wall is shown as a child of this card, unlike the guard and report dialogs,
            // and roomId is passed for two parameters.
            GiftWallFragment fragment = GiftWallFragment.newInstance(userId,"2",roomId,roomId);
            fragment.show(getChildFragmentManager());
        } else if (v == attentionLayout) {
            followUser();
            LogEventUtils.logEvent("c_mini005");
            LogEventUtils.logEvent("room_minicard_follow");
        } else if (v == atLayout) {


            // Posts the event id that onMessageEvent listens for, so any other registered card of
            // this class closes as well before this one dismisses.
            RoomMessageEvent eventBean = new RoomMessageEvent();
            eventBean.setEventid("10000000");
            eventBean.setName(nickname);
            eventBean.setRoomid(roomId);
            eventBean.setUid(userId);
            EventBus.getDefault().post(eventBean);
            dismiss();
            LogEventUtils.logEvent("c_mini001");
            LogEventUtils.logEvent("room_minicard_mention");
        } else if (v == giftLayout) {
            LogEventUtils.logEvent("room_minicard_gift");
            // The gift panel request goes out as an event carrying id, avatar, nickname and
            // makerFlag, and the card closes right after posting.
            RoomShowGiftPanelEvent eventBean = new RoomShowGiftPanelEvent(userId,profileResponse.avatar,nickname,profileResponse.makerFlag);
            EventBus.getDefault().post(eventBean);
            dismiss();
        } else if (v == chatLayout) {
            LogEventUtils.logEvent("c_mini006");
            LogEventUtils.logEvent("room_minicard_msg");
            // Appending an empty string makes a null avatar arrive as the text "null".
            ChatActivity.launchChatWithSource(getActivity(), userId,  nickname, profileResponse.avatar + "", "msg", "ownPage", "room_profile");
        }

    }

    /**
     * Inflating with a null parent means this call does not apply the root element's layout
     * attributes.
     */
    @Override
    public View setContentView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.layout_profil_card,null );
    }

    /**
     * Balances the register call in initData, so the bus no longer holds this fragment once it is
     * destroyed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Closes the card when an event with the id posted by the @ button arrives. Events without an
     * id, and all other ids, are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(RoomMessageEvent event) {
        if (StringUtils2.isEmpty(event.getEventid()))return;
        if (event.getEventid().equals("10000000")){
            dismiss();
            return;
        }
    }
}
