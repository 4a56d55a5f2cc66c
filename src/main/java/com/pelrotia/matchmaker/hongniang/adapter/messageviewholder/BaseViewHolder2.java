/*
 * Binds one chat message row in a RecyclerView: the avatar, the nickname, a sex icon, two medal
 * badges, a frame or angel badge and a room-mode avatar border. Callers pick bindMessage or
 * bindMessageWithExtras. Each message takes one of three routes: the current user, a message from
 * sender "1000000", or any other sender. For other senders the user is looked up through
 * UserAvatarManager, whose callback fills the views from the loaded profile or falls back to data
 * carried by the message. Clicks and long clicks on the avatar go to the adapter's listener with
 * the row position.
 */
package com.pelrotia.matchmaker.hongniang.adapter.messageviewholder;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.talvetra.momo.android.view.CircleImageView;
import com.talvetra.svgaplayer.view.MomoSVGAImageView;
import com.pelrotia.matchmaker.R;
import com.pelrotia.matchmaker.bean.Medal;
import com.pelrotia.matchmaker.bean.User;
import com.pelrotia.matchmaker.image.ImageLoaderUtil;
import com.pelrotia.matchmaker.hongniang.HiGameKit;
import com.pelrotia.matchmaker.hongniang.adapter.OnItemClickListener;
import com.pelrotia.matchmaker.hongniang.im.beans.UsersBean;
import com.pelrotia.matchmaker.hongniang.im.beans.MomMessage;
import com.pelrotia.matchmaker.hongniang.utils.UserAvatarManager;
import com.pelrotia.matchmaker.hongniang.utils.SVGAResourceHelper;
import com.pelrotia.matchmaker.util.RoomModeTipUtils;
import com.pelrotia.matchmaker.util.ListUtil;
import com.pelrotia.matchmaker.util.StringUtils2;

import java.util.List;

public class BaseViewHolder2 extends RecyclerView.ViewHolder {
    public CircleImageView avatar;
    public ImageView border;
    public TextView nickname;
    public ImageView richTag;
    public ImageView charmTag;
    public ImageView sexIcon;
    public ImageView frameBorder;
    public MomoSVGAImageView angelView;
    /**
     * Set only by the two-argument constructor; stays null with the one-argument constructor, so
     * avatar clicks then do nothing.
     */
    private OnItemClickListener adapterListener;

    /**
     * The listener is assigned after the delegated constructor has installed the click handlers.
     * This works because the lambdas read the field when clicked, not when created.
     */
    public BaseViewHolder2(View itemView, OnItemClickListener adapterListener) {
        this(itemView);
        this.adapterListener = adapterListener;
    }

    public BaseViewHolder2(@NonNull View itemView) {
        super(itemView);
        avatar = itemView.findViewById(R.id.chat_item_avatar);
        border = itemView.findViewById(R.id.chat_item_border);
        nickname = itemView.findViewById(R.id.chat_item_nickname);
        richTag = itemView.findViewById(R.id.ic_chat_tag_rich);
        charmTag = itemView.findViewById(R.id.ic_chat_tag_charm);
        sexIcon = itemView.findViewById(R.id.iv_chat_sex);
        frameBorder = itemView.findViewById(R.id.ic_border);
        angelView = itemView.findViewById(com.pelrotia.xinpei.R.id.svga_angel);
        avatar.setOnClickListener(v -> {
            // getAdapterPosition returns -1 while the holder is not bound to a position, so the
            // index > -1 test drops clicks that arrive during layout changes or removal.
            int index = getAdapterPosition();
            if (null != adapterListener && index > -1) {
                adapterListener.onItemSelected(v, index);
            }
        });
        avatar.setOnLongClickListener(v -> {
            int index = getAdapterPosition();
            if (null != adapterListener && index > -1) {
                adapterListener.onItemClick2(v, index);
            }
            // Returning true consumes the long click, so no normal click fires after it.
            return true;
        });
    }

    private void hideViews(ImageView firstMedal, ImageView secondMedal) {
        firstMedal.setVisibility(View.GONE);
        secondMedal.setVisibility(View.GONE);
    }

    /**
     * The URL takes priority over the id. A URL ending in ".svga" is played as an animation in
     * angelView; any other URL is loaded as an image into imageView. With no URL, the id is
     * matched against fixed values to choose a bundled drawable.
     */
    private void bindAngelIcon(Activity activity, MomoSVGAImageView angelView, ImageView imageView, ImageView sex, String angelId, String angelUrl) {
        // When both id and URL are empty, both badge views are hidden and the sex icon is left
        // unchanged.
        if (StringUtils2.isEmpty(angelId) && StringUtils2.isEmpty(angelUrl)) {
            imageView.setVisibility(View.GONE);
            angelView.setVisibility(View.GONE);
            return;
        }
        // When a badge is shown, it hides a visible sex icon, so callers that set the sex icon
        // first lose it here.
        if (sex.getVisibility() == View.VISIBLE) {
            sex.setVisibility(View.GONE);
        }
        imageView.setVisibility(View.VISIBLE);
        angelView.setVisibility(View.GONE);
        if (StringUtils2.isNotEmpty(angelUrl)) {
            if (angelUrl.endsWith(".svga")) {
                imageView.setVisibility(View.GONE);
                angelView.setVisibility(View.VISIBLE);
                SVGAResourceHelper.Companion.getInstance().playSvga(angelView, angelUrl);
            }else {
                imageView.setVisibility(View.VISIBLE);
                angelView.setVisibility(View.GONE);
                ImageLoaderUtil.displayUrl(activity, angelUrl, imageView);
            }
        } else if ("10001".equals(angelId)) {
            imageView.setImageResource(R.drawable.ic_angel_one);
        } else if ("20001".equals(angelId)) {
            imageView.setImageResource(R.drawable.ic_angel_knight_one);
        } else if ("10002".equals(angelId)) {
            imageView.setImageResource(R.drawable.ic_angel_two);
        } else if ("20002".equals(angelId)) {
            imageView.setImageResource(R.drawable.ic_angel_knight_two);
        } else if ("10003".equals(angelId)) {
            imageView.setImageResource(R.drawable.ic_angel_three);
        } else if ("20003".equals(angelId)) {
            imageView.setImageResource(R.drawable.ic_angel_knight_three);
        } else if ("30001".equals(angelId)){
            imageView.setImageResource(R.drawable.ic_first_recharge_border);
        }
    }

    /**
     * At most two medals are shown: index 0 goes to firstMedal and index 1 to secondMedal. For
     * example, three medals fill both badges and the third is ignored.
     */
    private void bindMedals(Activity activity, ImageView firstMedal, ImageView secondMedal, List<Medal> medals) {
        // Returns without changes when either badge view is missing from the row layout.
        if (null == firstMedal || null == secondMedal) {
            return;
        }
        if (ListUtil.isEmpty(medals)) {
            //隐藏两个徽章
            hideViews(firstMedal, secondMedal);
            return;
        }
        // True only for a single medal; that medal is shown in firstMedal and secondMedal is
        // hidden. For example, one medal gives first VISIBLE and second GONE.
        boolean onlyShowTwoMedal = medals.size() == 1;
        for (int i = 0; i < medals.size(); i++) {
            if (i == 0) {
                firstMedal.setVisibility(View.VISIBLE);
                ImageLoaderUtil.displayUrl(activity, medals.get(i).getUrl(), firstMedal);
                //如果有富豪有且只有一个时候，将其余的icon隐藏
                if (onlyShowTwoMedal) {
                    secondMedal.setVisibility(View.GONE);
                }
            } else if (i == 1) {
                secondMedal.setVisibility(View.VISIBLE);
                ImageLoaderUtil.displayUrl(activity, medals.get(i).getUrl(), secondMedal);
                if (onlyShowTwoMedal) {
                    firstMedal.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Passes null for both room-mode values, so the room-mode border is never shown through this
     * entry point.
     */
    protected void bindMessage(Activity activity,MomMessage message, String avatarUrl, int position, boolean is_me) {
        bindMessageWithExtras(activity, message, avatarUrl, position, is_me, null, null);
    }

    /**
     * roomModeTip and roomModeAvatar only matter for non-"gmsg" messages from other senders: when
     * the tip is non-empty, the border shows roomModeAvatar instead of the angel badge.
     */
    protected void bindMessageWithExtras(Activity activity,MomMessage message, String avatarUrl, int position, boolean is_me, String roomModeTip, String roomModeAvatar) {
        // The current user's avatar is drawn only when both the user and the profile are present.
        // The badge and medals are bound either way.
        if (is_me) {
            User user = HiGameKit.getInstance().getUser();
            if (user != null && user.userProfile != null) {
                ImageLoaderUtil.displayAvatar(activity, HiGameKit.getInstance().getMessageCurrentUserAvatar(), avatar, user.userProfile.sex);
            }
            bindAngelIcon(activity, angelView, frameBorder, sexIcon, message.actionParam, message.actionUrl);
            bindMedals(activity, richTag, charmTag, message.medals);
        } else if (message.getFrom().equals("1000000")) {
            if (message.getAction().equals("gmsg")) {

                nickname.setVisibility(View.VISIBLE);
                nickname.setText(message.getEvent().getUsername());
            } else {
                nickname.setVisibility(View.GONE);
            }
            // R.drawable.default_avatar is the placeholder shown while the event avatar loads.
            ImageLoaderUtil.displayUrlWithPlaceholder(activity, message.getEvent().getAvatar(), avatar, R.drawable.default_avatar);

        }else {
            // position and the sender id are handed to the lookup. Exactly one branch below fills
            // the views: onLoaded with the found profile, or onNotFound using the message's own
            // fields.
            UserAvatarManager.getInstance().getUserInfo(position, message.getFrom(), new UserAvatarManager.UserInfoCallback() {
                @Override
                public void onLoaded(UsersBean info) {
                    ImageLoaderUtil.displayAvatar(activity, info.avatarUrl, avatar, info.sex);
                    // "msg" rows never show the sex icon. For other actions, sex "1" picks
                    // ic_man_chat and any other non-empty value picks ic_femen_chat.
                    if (message.getAction().equals("msg")) {
                        sexIcon.setVisibility(View.GONE);
                    } else if (StringUtils2.isNotEmpty(info.sex)) {
                        sexIcon.setVisibility(View.VISIBLE);
                        sexIcon.setImageResource(info.sex.equals("1") ? R.drawable.ic_man_chat : R.drawable.ic_femen_chat);
                    } else {
                        sexIcon.setVisibility(View.GONE);
                    }
                    // Only "gmsg" rows show the nickname and medals. Every other action hides the
                    // medals and the nickname and shows either the room-mode border or the angel
                    // badge.
                    if (message.getAction().equals("gmsg")) {
                        //角标
                        nickname.setVisibility(View.VISIBLE);
                        nickname.setText(info.userName);
                        // Runs after the sex icon is set, so a non-empty badge hides the sex icon
                        // that was just shown.
                        bindAngelIcon(activity, angelView, frameBorder, sexIcon, message.actionParam, message.actionUrl);
                        bindMedals(activity, richTag, charmTag, message.medals);
                    } else {
                        hideViews(richTag, charmTag);
                        nickname.setVisibility(View.GONE);
                        if (RoomModeTipUtils.INSTANCE.isNotEmptyText(roomModeTip)) {
                            border.setVisibility(View.VISIBLE);
                            RoomModeTipUtils.INSTANCE.setSmallAvatarImage(border, roomModeAvatar);
                        }else {
                            border.setVisibility(View.GONE);
                            //边框
                            bindAngelIcon(activity, angelView, frameBorder, sexIcon, message.actionParam, message.actionUrl);
                        }
                    }

                }

                @Override
                public void onNotFound() {
                    // The avatarUrl argument is preferred; when it is empty or null, the avatar
                    // comes from the message event.
                    String realAvatarUrl = avatarUrl;
                    if (!StringUtils2.isNotEmpty(avatarUrl)) {
                        realAvatarUrl = message.getEvent().getAvatar();
                    }
                    ImageLoaderUtil.displayAvatar(activity, realAvatarUrl, avatar, message.getSex());
                    if (StringUtils2.isNotEmpty(message.getSex())) {
                        sexIcon.setVisibility(View.VISIBLE);
                        sexIcon.setImageResource(message.getSex().equals("1") ? R.drawable.ic_man_chat : R.drawable.ic_femen_chat);
                    } else {
                        sexIcon.setVisibility(View.GONE);
                    }

                    // Same layout rules as in onLoaded, except the nickname comes from the message
                    // event and the sex icon is also shown for "msg" actions.
                    if (message.getAction().equals("gmsg")) {
                        //角标
                        nickname.setVisibility(View.VISIBLE);
                        nickname.setText(message.getEvent().getUsername());
                        bindAngelIcon(activity, angelView, frameBorder, sexIcon, message.actionParam, message.actionUrl);
                        bindMedals(activity, richTag, charmTag, message.medals);
                    } else {
                        hideViews(richTag, charmTag);
                        nickname.setVisibility(View.GONE);
                        // A non-empty tip takes the place of the angel badge here, so the badge is
                        // not rebound while the room-mode border is visible.
                        if (RoomModeTipUtils.INSTANCE.isNotEmptyText(roomModeTip)) {
                            border.setVisibility(View.VISIBLE);
                            RoomModeTipUtils.INSTANCE.setSmallAvatarImage(border, roomModeAvatar);
                        }else {
                            border.setVisibility(View.GONE);
                            //边框
                            bindAngelIcon(activity, angelView, frameBorder, sexIcon, message.actionParam, message.actionUrl);
                        }
                    }
                }
            });
        }
    }

}
