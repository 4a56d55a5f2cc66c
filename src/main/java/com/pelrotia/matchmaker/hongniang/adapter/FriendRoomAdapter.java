/*
 * Fills one list row per room: a main image, the title, the online count, either a text tag or a
 * mode badge, and up to five member avatars. convert casts each item to RoomCenterResponse.Room
 * and passes it to bindRoom, which writes the room's fields into the row's recycled views. Images
 * load through ImageLoaderUtil, each with a default avatar drawable picked from the member's sex
 * field. Rows are reused, so every view whose visibility depends on the room is set again on each
 * bind.
 */
package com.pelrotia.matchmaker.hongniang.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelrotia.matchmaker.GameApplication;
import com.pelrotia.matchmaker.R;
import com.pelrotia.matchmaker.bean.RoomCenterResponse;
import com.pelrotia.matchmaker.image.ImageLoaderUtil;
import com.pelrotia.matchmaker.util.ListUtil;
import com.pelrotia.matchmaker.util.StringUtils2;

import java.util.List;

/**
 * 房间数据
 */

public class FriendRoomAdapter extends BaseQuickAdapter {

    /**
     * Every item in the list must be a RoomCenterResponse.Room, because convert casts without
     * checking.
     */
    public FriendRoomAdapter(List datas) {
        super(R.layout.item_layout_friend_room, datas);
    }

    protected void bindRoom(BaseViewHolder helper, RoomCenterResponse.Room room) {
        String menUrl;
        if (ListUtil.isNotEmpty(room.members)) {
            // The placeholder depends only on the first member: userSex "1" gives the nan
            // drawable, and any other value, null included, gives the nv drawable.
            int placeHolder = StringUtils2.isEqual("1", room.members.get(0).userSex) ? R.drawable.avatar_default_all_nan : R.drawable.avatar_default_all_nv;
            // A non-empty cover wins over the first member's icon, so the member's face appears
            // only when the room has no cover.
            if (StringUtils2.isEmpty(room.cover)) {
                menUrl = room.members.get(0).icon;
            } else {
                menUrl = room.cover;
            }
            ImageLoaderUtil.displayUrlFromContextWithPlaceholder(GameApplication.getContext(), menUrl, (ImageView) helper.getView(R.id.iv_men_avatar), placeHolder);
        } else {
            // With no members there is no sex to go by, so the cover is loaded with the nv
            // placeholder whatever its value.
            ImageLoaderUtil.displayUrlFromContextWithPlaceholder(GameApplication.getContext(), room.cover, (ImageView) helper.getView(R.id.iv_men_avatar), R.drawable.avatar_default_all_nv);
        }
        // This shortens the userName field on the model object itself, not a local copy. A
        // 7-character name becomes its first 5 characters plus "...". Running it again on that
        // 8-character result gives the same text.
        if (null != room.userName && room.userName.length() > 5) {
            room.userName = room.userName.substring(0, 5) + "...";
        }
        helper.setText(R.id.tv_item_title, room.roomName);

        helper.setText(R.id.tv_online_num, String.valueOf(room.count));
        final TextView tagView = helper.getView(R.id.tv_tag_text);
        // When there is no tag text, the tag view is hidden and the mode badge takes its place.
        // When there is tag text, the tag shows and the badge is hidden, so at most one of the two
        // is visible.
        if (TextUtils.isEmpty(room.tagText)) {
            tagView.setVisibility(View.GONE);
            // In this BaseViewHolder, setGone(id, true) makes the view visible and setGone(id,
            // false) hides it.
            helper.setGone(R.id.tv_angle_type, true);
            if ("superVideo".equals(room.roomMode)) {
                helper.setImageResource(R.id.tv_angle_type, R.drawable.bg_sign_video);
            } else if ("superAuction".equals(room.roomMode)) {
                helper.setImageResource(R.id.tv_angle_type, R.drawable.bg_sign_cpdd);
            } else if ("superAuctionV2".equals(room.roomMode)) {
                helper.setImageResource(R.id.tv_angle_type, R.drawable.bg_sign_cpdd);
            } else if ("superVoice".equals(room.roomMode)) {
                helper.setImageResource(R.id.tv_angle_type, R.drawable.bg_sign_voice);
            } else if ("friend".equals(room.roomMode)) {
                helper.setImageResource(R.id.tv_angle_type, R.drawable.bg_sign_voice);
            } else if ("superLove".equals(room.roomMode)) {
                helper.setImageResource(R.id.tv_angle_type, R.drawable.bg_sign_love);
            } else if ("superPaiPai".equals(room.roomMode)) {
                // These two modes load their badge from a remote image instead of a bundled
                // drawable.
                ImageLoaderUtil.displayUrlFromContext(mContext, "https://cdn.example/s1/u/jhhaiicbi/price@3x.png", (ImageView) helper.getView(R.id.tv_angle_type));
            } else if ("superCallVideo".equals(room.roomMode)) {
                ImageLoaderUtil.displayUrlFromContext(mContext, "https://cdn.example/s1/u/jcgcjeedd/HN/superLive.png", (ImageView) helper.getView(R.id.tv_angle_type));
            } else {
                // Any roomMode not listed here, null included, hides the badge.
                helper.setGone(R.id.tv_angle_type, false);
            }
        } else {
            tagView.setText(room.tagText);
            tagView.setVisibility(View.VISIBLE);
            helper.setGone(R.id.tv_angle_type, false);
        }

        // All five avatar slots and the name are hidden first, so a recycled row that last showed
        // five members shows only as many as this room has.
        helper.setGone(R.id.iv_avatar_one, false);
        helper.setGone(R.id.iv_avatar_two, false);
        helper.setGone(R.id.iv_avatar_three, false);
        helper.setGone(R.id.iv_avatar_four, false);
        helper.setGone(R.id.iv_avatar_five, false);
        helper.setGone(R.id.tv_avatar_name, false);

        if (ListUtil.isNotEmpty(room.members)) {
            List<RoomCenterResponse.Member> members = room.members;

            // Each slot below opens only when the list is long enough, so a room with 3 members
            // fills slots one to three and leaves four and five hidden. Members past the fifth are
            // not shown.
            if (members.size() >= 1) {
                helper.setGone(R.id.iv_avatar_one, true);
                RoomCenterResponse.Member member = members.get(0);
                // Unlike the main image, these placeholders test for "2": "2" gives nv and every
                // other value gives nan.
                int women = StringUtils2.isEqual(member.userSex, "2") ? R.drawable.avatar_default_all_nv : R.drawable.avatar_default_all_nan;
                ImageLoaderUtil.displayUrlFromContextWithPlaceholder(GameApplication.getContext(), member.icon, (ImageView) helper.getView(R.id.iv_avatar_one), women);
                // The name is shown only when the room has exactly one member, cut to 5 characters
                // plus "..." when it is longer.
                if (members.size() > 1) {
                    helper.setGone(R.id.tv_avatar_name, false);
                } else {
                    String userName = member.userName;
                    if (null != userName && userName.length() > 5) {
                        userName = userName.substring(0, 5) + "...";
                    }
                    helper.setGone(R.id.tv_avatar_name, true);
                    helper.setText(R.id.tv_avatar_name, userName);
                }
            }
            if (members.size() >= 2) {
                helper.setGone(R.id.iv_avatar_two, true);
                RoomCenterResponse.Member member = members.get(1);
                int women = StringUtils2.isEqual(member.userSex, "2") ? R.drawable.avatar_default_all_nv : R.drawable.avatar_default_all_nan;
                ImageLoaderUtil.displayUrlFromContextWithPlaceholder(GameApplication.getContext(), member.icon, (ImageView) helper.getView(R.id.iv_avatar_two), women);
            }
            if (members.size() >= 3) {
                helper.setGone(R.id.iv_avatar_three, true);
                RoomCenterResponse.Member member = members.get(2);
                int women = StringUtils2.isEqual(member.userSex, "2") ? R.drawable.avatar_default_all_nv : R.drawable.avatar_default_all_nan;
                ImageLoaderUtil.displayUrlFromContextWithPlaceholder(GameApplication.getContext(), member.icon, (ImageView) helper.getView(R.id.iv_avatar_three), women);
            }
            if (members.size() >= 4) {
                helper.setGone(R.id.iv_avatar_four, true);
                RoomCenterResponse.Member member = members.get(3);
                int women = StringUtils2.isEqual(member.userSex, "2") ? R.drawable.avatar_default_all_nv : R.drawable.avatar_default_all_nan;
                ImageLoaderUtil.displayUrlFromContextWithPlaceholder(GameApplication.getContext(), member.icon, (ImageView) helper.getView(R.id.iv_avatar_four), women);
            }
            if (members.size() >= 5) {
                helper.setGone(R.id.iv_avatar_five, true);
                RoomCenterResponse.Member member = members.get(4);
                int women = StringUtils2.isEqual(member.userSex, "2") ? R.drawable.avatar_default_all_nv : R.drawable.avatar_default_all_nan;
                ImageLoaderUtil.displayUrlFromContextWithPlaceholder(GameApplication.getContext(), member.icon, (ImageView) helper.getView(R.id.iv_avatar_five), women);
            }
        }
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, Object o) {
        bindRoom(baseViewHolder, (RoomCenterResponse.Room) o);
    }
}
