/*
 * Binds hot-room list rows. convert casts each item to RoomCenterResponse.Room and passes it to
 * bindRoomItem, which logs a stats event and then fills the card through fillRoomCard. The card
 * shows a cover image that falls back to the first member's icon, the room name, the online count,
 * a mode badge, optional tag text and a row of up to five member avatars. Each view is reset on
 * every bind, so recycled holders never keep a previous room's images or visibility.
 */
package com.pelrotia.matchmaker.hongniang.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelrotia.matchmaker.GameApplication;
import com.pelrotia.matchmaker.R;
import com.pelrotia.matchmaker.bean.RoomCenterResponse;
import com.pelrotia.matchmaker.image.ImageLoaderUtil;
import com.pelrotia.matchmaker.util.ListUtil;
import com.pelrotia.matchmaker.util.StatsReporter;
import com.pelrotia.matchmaker.util.StringUtils;

import java.util.List;

/**
 * 功能描述:热门房间列表
 */

public class HotRoomAdapter extends BaseMultiItemQuickAdapter {
    /**
     * Only view type 0 is registered, with item_layout_hot_room, and bindRoomItem ignores any
     * other type, so rows of another type are left unbound.
     */
    public HotRoomAdapter(List data) {
        super(data);
        addItemType(0, R.layout.item_layout_hot_room);
    }


    /**
     * Fires the p_room_hot_roomlist stats event on every bind, so scrolling a room back into view
     * reports it again.
     */
    protected void bindRoomItem(BaseViewHolder holder, RoomCenterResponse.Room item) {

        if (holder.getItemViewType() == 0) {
            StatsReporter.logEventSimple("p_room_hot_roomlist");

            fillRoomCard(holder, item);
        }
    }

    /**
     * Writes every view of the card from the room; item must be non-null, since its fields are
     * read without checks.
     */
    private void fillRoomCard(BaseViewHolder holder, RoomCenterResponse.Room item) {
        // With no members only item.cover is loaded, and the cover is cleared when it is empty.
        if (ListUtil.isNotEmpty(item.members)) {
            int avatarRes;

            // Cover placeholder: sex "1" picks the male default and any other value, including
            // null, picks the female one; the avatar row below uses the opposite test, where only
            // "2" picks the female default.
            if (StringUtils.isEqual("1", item.members.get(0).userSex)) {
                avatarRes = R.drawable.avatar_default_all_nan;
            } else {
                avatarRes = R.drawable.avatar_default_all_nv;
            }
            // An empty cover falls back to the first member's icon, so a room with members shows a
            // member picture when no cover is set.
            String cover = item.cover;
            if (StringUtils.isEmpty(cover)) {
                cover = item.members.get(0).icon;
            }

            ImageLoaderUtil.displayUrlFromContextWithPlaceholder(GameApplication.getContext(), cover, holder.getView(R.id.iv_men_avatar), avatarRes);

        } else {
            ImageView menAvatar = holder.getView(R.id.iv_men_avatar);
            // Cleared first so a recycled view does not keep an earlier room's cover when this
            // room has none.
            menAvatar.setImageDrawable(null);
            if (!StringUtils.isEmpty(item.cover)) {
                ImageLoaderUtil.displayUrlFromContext(mContext, item.cover, menAvatar);
            }
        }

        holder.setText(R.id.tv_item_title, item.roomName);
        // The count is converted to a String because BaseViewHolder.setText with an int argument
        // treats it as a string resource id.
        holder.setText(R.id.tv_online_num, String.valueOf(item.count));
        // superPaiPai rooms always get a fixed badge image and never show tagText. Other rooms
        // load tagUrl when it is non-null and clear the badge otherwise.
        if (StringUtils.isEqual(item.roomMode, "superPaiPai")) {
            ImageLoaderUtil.displayUrlFromContext(mContext, "https://cdn.example/images/price@3x.png", holder.getView(R.id.tv_angle_type));
        } else {
            if (item.tagUrl != null) {
                ImageLoaderUtil.displayUrlFromContext(mContext, item.tagUrl, holder.getView(R.id.tv_angle_type));
            } else {
                ((ImageView) holder.getView(R.id.tv_angle_type)).setImageDrawable(null);
            }
        }
        TextView tag_text = holder.getView(R.id.tv_tag_text);
        if (StringUtils.isEqual(item.roomMode, "superPaiPai")) {
            tag_text.setVisibility(View.GONE);
        } else {
            if (TextUtils.isEmpty(item.tagText)) {
                tag_text.setVisibility(View.GONE);
            } else {
                tag_text.setText(item.tagText);
                tag_text.setVisibility(View.VISIBLE);
            }
        }
        // Hides all five avatar slots and the name first, since setGone with false means GONE. The
        // blocks below show only as many slots as there are members, so without this reset a
        // recycled row would keep slots from a room with more members.
        holder.setGone(R.id.iv_avatar_one, false);
        holder.setGone(R.id.iv_avatar_two, false);
        holder.setGone(R.id.iv_avatar_three, false);
        holder.setGone(R.id.iv_avatar_four, false);
        holder.setGone(R.id.iv_avatar_five, false);
        holder.setGone(R.id.tv_avatar_name, false);

        // Only the first five members are shown, and slot n appears when the list has at least n
        // entries; for example, three members show slots one to three and leave four and five
        // hidden.
        if (ListUtil.isNotEmpty(item.members)) {
            List<RoomCenterResponse.Member> lists = item.members;
            if (lists.size() >= 1) {
                holder.setGone(R.id.iv_avatar_one, true);
                RoomCenterResponse.Member member = lists.get(0);
                int avatarRes;

                if (StringUtils.isEqual(member.userSex, "2")) {
                    avatarRes = R.drawable.avatar_default_all_nv;
                } else {
                    avatarRes = R.drawable.avatar_default_all_nan;
                }

                ImageLoaderUtil.displayUrlFromContextWithPlaceholder(GameApplication.getContext(), member.icon, ((ImageView) holder.getView(R.id.iv_avatar_one)), avatarRes);

                String username = member.userName;
                // The name appears only when the room has exactly one member. Names longer than
                // five characters are cut to five plus an ellipsis, so "Alexandra" becomes
                // "Alexa...", and a null name is set as is.
                if (lists.size() > 1) {
                    holder.setGone(R.id.tv_avatar_name, false);
                } else {
                    if (username != null && username.length() > 5) {
                        username = username.substring(0, 5) + "...";
                    }
                    holder.setGone(R.id.tv_avatar_name, true);
                    holder.setText(R.id.tv_avatar_name, username);
                }
            }

            // Slots two to five repeat the first slot's placeholder rule but never show a name.
            if (lists.size() >= 2) {
                holder.setGone(R.id.iv_avatar_two, true);
                RoomCenterResponse.Member member = lists.get(1);
                int avatarRes;

                if (StringUtils.isEqual(member.userSex, "2")) {
                    avatarRes = R.drawable.avatar_default_all_nv;
                } else {
                    avatarRes = R.drawable.avatar_default_all_nan;
                }

                ImageLoaderUtil.displayUrlFromContextWithPlaceholder(GameApplication.getContext(), member.icon, ((ImageView) holder.getView(R.id.iv_avatar_two)), avatarRes);
            }

            if (lists.size() >= 3) {
                holder.setGone(R.id.iv_avatar_three, true);
                RoomCenterResponse.Member member = lists.get(2);
                int avatarRes;

                if (StringUtils.isEqual(member.userSex, "2")) {
                    avatarRes = R.drawable.avatar_default_all_nv;
                } else {
                    avatarRes = R.drawable.avatar_default_all_nan;
                }

                ImageLoaderUtil.displayUrlFromContextWithPlaceholder(GameApplication.getContext(), member.icon, ((ImageView) holder.getView(R.id.iv_avatar_three)), avatarRes);
            }

            if (lists.size() >= 4) {
                holder.setGone(R.id.iv_avatar_four, true);
                RoomCenterResponse.Member member = lists.get(3);
                int avatarRes;

                if (StringUtils.isEqual(member.userSex, "2")) {
                    avatarRes = R.drawable.avatar_default_all_nv;
                } else {
                    avatarRes = R.drawable.avatar_default_all_nan;
                }

                ImageLoaderUtil.displayUrlFromContextWithPlaceholder(GameApplication.getContext(), member.icon, ((ImageView) holder.getView(R.id.iv_avatar_four)), avatarRes);
            }

            if (lists.size() >= 5) {
                holder.setGone(R.id.iv_avatar_five, true);
                RoomCenterResponse.Member member = lists.get(4);
                int avatarRes;

                if (StringUtils.isEqual(member.userSex, "2")) {
                    avatarRes = R.drawable.avatar_default_all_nv;
                } else {
                    avatarRes = R.drawable.avatar_default_all_nan;
                }

                ImageLoaderUtil.displayUrlFromContextWithPlaceholder(GameApplication.getContext(), member.icon, ((ImageView) holder.getView(R.id.iv_avatar_five)), avatarRes);
            }
        }
    }

    /**
     * Casts every item to Room, so a list holding any other type throws ClassCastException here.
     */
    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bindRoomItem(helper, (RoomCenterResponse.Room) item);
    }
}
