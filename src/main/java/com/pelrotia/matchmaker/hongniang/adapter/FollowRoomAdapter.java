/*
 * Binds hot-room cards for the follow page, all through view type 0. Each card gets a cover,
 * title, online count, an optional corner badge and tag text, a follow mark, and up to five member
 * avatars. Because holders are recycled, each optional view is either filled or cleared or hidden
 * on every bind. Member sex chooses the default avatar shown while an image loads.
 */
package com.pelrotia.matchmaker.hongniang.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelrotia.matchmaker.GameApplication;
import com.pelrotia.matchmaker.R;
import com.pelrotia.matchmaker.bean.RoomCenterResponse;
import com.pelrotia.matchmaker.image.ImageLoaderUtil;
import com.pelrotia.matchmaker.util.ListUtil;
import com.pelrotia.matchmaker.util.LogEventUtils;
import com.pelrotia.matchmaker.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Explanation:关注页热门房间列表
 * @ClassPath:com.pelrotia.matchmaker.hongniang.adapter.FollowRoomAdapter
 */
public class FollowRoomAdapter extends BaseMultiItemQuickAdapter {

    /**
     * Only item type 0 has a layout. Each row's type comes from the item itself, as
     * BaseMultiItemQuickAdapter requires.
     */
    public FollowRoomAdapter(List data) {
        super(data);
        addItemType(0, R.layout.item_layout_hot_room);
    }

    protected void bindRoomItem(BaseViewHolder holder, RoomCenterResponse.Room info) {
        // Only type 0 is bound; rows of any other type are left untouched and log nothing. Each
        // bind of a type 0 row logs the hot-room-list event.
        switch (holder.getItemViewType()) {
            case 0:
                LogEventUtils.logEventSimple("p_room_hot_roomlist");
                fillRoomCard(holder, info);
                break;
        }
    }

    private void fillRoomCard(BaseViewHolder holder, RoomCenterResponse.Room info) {
        // With no members only info.cover is loaded, and the cover is cleared first. Otherwise an
        // empty cover falls back to the first member's icon.
        if (ListUtil.isNotEmpty(info.members)) {

            int key;
            // Here only sex "1" picks the male placeholder, while the member slots below treat
            // only "2" as female. A first member with sex "3" therefore gets the female
            // placeholder here and the male one in slot one.
            if (StringUtils.isEqual("1", info.members.get(0).userSex)) {
                key = R.drawable.avatar_default_all_nan;
            } else {
                key = R.drawable.avatar_default_all_nv;
            }

            String cover = info.cover;
            if (StringUtils.isEmpty(cover)){
                cover = info.members.get(0).icon;
            }

            ImageLoaderUtil.displayUrlFromContextWithPlaceholder(GameApplication.getContext(), cover, holder.getView(R.id.iv_men_avatar), key);
        } else {
            // Setting resource 0 clears the recycled view's previous image before the cover loads,
            // since this load has no placeholder.
            holder.setImageResource(R.id.iv_men_avatar, 0);
            ImageLoaderUtil.displayUrlFromContext(mContext, info.cover, holder.getView(R.id.iv_men_avatar));
        }
        holder.setText(R.id.tv_item_title, info.roomName);
        holder.setText(R.id.tv_online_num, String.valueOf(info.count));
        //处理加倍显示
        if (StringUtils.isEqual(info.roomMode, "superPaiPai")) {
            ImageLoaderUtil.displayUrlFromContext(mContext,
                     "https://static.example/s1/u/jhhaiicbi/price@3x.png",
                    holder.getView(R.id.tv_angle_type));
        } else if (info.tagUrl != null) {
            ImageLoaderUtil.displayUrlFromContext(mContext, info.tagUrl,
                    holder.getView(R.id.tv_angle_type));
        } else {
            holder.setImageResource(R.id.tv_angle_type, 0);
        }
        //处理是否加倍显示  豪  大佬文案SS
        TextView tagView = holder.getView(R.id.tv_tag_text);
        // The tag text is hidden for superPaiPai rooms even when tagText is set, and for any empty
        // tagText.
        if (StringUtils.isEqual(info.roomMode, "superPaiPai")) {
            tagView.setVisibility(View.GONE);
        } else if (TextUtils.isEmpty(info.tagText)) {
            tagView.setVisibility(View.GONE);
        } else {
            tagView.setText(info.tagText);
            tagView.setVisibility(View.VISIBLE);
        }

        //麦位头像
        holder.setGone(R.id.iv_avatar_one, false);
        holder.setGone(R.id.iv_avatar_two, false);
        holder.setGone(R.id.iv_avatar_three, false);
        holder.setGone(R.id.iv_avatar_four, false);
        holder.setGone(R.id.iv_avatar_five, false);
        holder.setGone(R.id.tv_avatar_name, false);
        //设置关注
        holder.setGone(R.id.iv_recommend, !info.follow);

        // Slot n is filled only when the list has at least n members. Three members fill slots one
        // to three and leave four and five hidden, and members past the fifth are never shown.
        if (!ListUtil.isNotEmpty(info.members)) {

        } else {
            ArrayList<RoomCenterResponse.Member> infos = info.members;
            if (infos.size() < 1) {
            } else {
                holder.setGone(R.id.iv_avatar_one, true);
                RoomCenterResponse.Member member = infos.get(0);
                int key;
                if (StringUtils.isEqual(member.userSex, "2")) {
                    key = R.drawable.avatar_default_all_nv;
                } else {
                    key = R.drawable.avatar_default_all_nan;
                }

                ImageLoaderUtil.displayUrlFromContextWithPlaceholder(GameApplication.getContext(), member.icon, holder.getView(R.id.iv_avatar_one), key);

                // The name is shown only when the room has exactly one member; with more it stays
                // hidden as set above.
                if (infos.size() > 1) {
                    holder.setGone(R.id.tv_avatar_name, false);
                } else {
                    String name = member.userName;
                    // Names longer than 5 characters are cut to 5 plus "...", so "ABCDEFGH"
                    // becomes "ABCDE...". A null name is passed to setText unchanged.
                    if (name == null) {

                    } else if (name.length() <= 5) {
                    } else {
                        name = name.substring(0, 5) + "...";
                    }
                    holder.setGone(R.id.tv_avatar_name, true);
                    holder.setText(R.id.tv_avatar_name, name);
                }
            }

            if (infos.size() < 2) {
            } else {
                holder.setGone(R.id.iv_avatar_two, true);
                RoomCenterResponse.Member member = infos.get(1);
                int key;
                if (StringUtils.isEqual(member.userSex, "2")) {
                    key = R.drawable.avatar_default_all_nv;
                } else {
                    key = R.drawable.avatar_default_all_nan;
                }
                ImageLoaderUtil.displayUrlFromContextWithPlaceholder(GameApplication.getContext(), member.icon, holder.getView(R.id.iv_avatar_two), key);
            }

            if (infos.size() < 3) {
            } else {
                holder.setGone(R.id.iv_avatar_three, true);
                RoomCenterResponse.Member member = infos.get(2);
                int key;
                if (StringUtils.isEqual(member.userSex, "2")) {
                    key = R.drawable.avatar_default_all_nv;
                } else {
                    key = R.drawable.avatar_default_all_nan;
                }
                ImageLoaderUtil.displayUrlFromContextWithPlaceholder(GameApplication.getContext(), member.icon, holder.getView(R.id.iv_avatar_three), key);
            }

            if (infos.size() < 4) {
            } else {
                holder.setGone(R.id.iv_avatar_four, true);
                RoomCenterResponse.Member member = infos.get(3);
                int key;
                if (StringUtils.isEqual(member.userSex, "2")) {
                    key = R.drawable.avatar_default_all_nv;
                } else {
                    key = R.drawable.avatar_default_all_nan;
                }
                ImageLoaderUtil.displayUrlFromContextWithPlaceholder(GameApplication.getContext(), member.icon, holder.getView(R.id.iv_avatar_four), key);
            }
            if (infos.size() < 5) {
            } else {
                holder.setGone(R.id.iv_avatar_five, true);
                RoomCenterResponse.Member member = infos.get(4);
                int key;
                if (StringUtils.isEqual(member.userSex, "2")) {
                    key = R.drawable.avatar_default_all_nv;
                } else {
                    key = R.drawable.avatar_default_all_nan;
                }
                ImageLoaderUtil.displayUrlFromContextWithPlaceholder(GameApplication.getContext(), member.icon, holder.getView(R.id.iv_avatar_five), key);
            }
        }
    }

    @Override
    protected void convert(BaseViewHolder holder, Object item) {
        bindRoomItem(holder, (RoomCenterResponse.Room) item);
    }
}
