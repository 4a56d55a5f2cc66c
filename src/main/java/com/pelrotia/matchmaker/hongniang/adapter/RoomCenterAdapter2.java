/*
 * Binds each RoomCenterResponse.Room into a room card for BaseQuickAdapter, whose convert casts
 * every item to Room. A card shows the user's and the matchmaker's avatars with sex-based
 * placeholders, a matchmaker title and name, an optional tag and an optional star rating.
 * Depending on status, it also shows either the user's details or an empty-seat view.
 */
package com.pelrotia.matchmaker.hongniang.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelrotia.matchmaker.GameApplication;
import com.pelrotia.matchmaker.R;
import com.pelrotia.matchmaker.bean.RoomCenterResponse;
import com.pelrotia.matchmaker.image.ImageLoaderUtil;
import com.pelrotia.matchmaker.hongniang.utils.UserUtils;
import com.pelrotia.matchmaker.util.DensityUtil;
import com.pelrotia.matchmaker.util.StringUtils2;

import java.util.List;

public class RoomCenterAdapter2 extends BaseQuickAdapter {

    public RoomCenterAdapter2(List data) {
        super(R.layout.item_layout_room, data);
    }

    protected void bindRoomCenterItem(BaseViewHolder holder, RoomCenterResponse.Room item) {
        // The placeholders treat sex 1 as one drawable and any other value as the other, but the
        // title below tests ownerSex against 2. So ownerSex 0 gets the second placeholder together
        // with the 月老 title.
        int nan = R.drawable.room_avatar_deflaut_nan;
        if (1 != item.userSex) {
            nan = R.drawable.room_avatar_deflaut_nv;
        }
        int hongNiangnan = R.drawable.avatar_default_all_nan;
        if (1 != item.ownerSex) {
            hongNiangnan = R.drawable.avatar_default_all_nv;
        }

        ImageLoaderUtil.displayUrlFromContextWithPlaceholder(GameApplication.getContext(), item.iconUrl, (ImageView) holder.getView(R.id.iv_item_avatar),nan);
        // Clipping the avatar and the data container to a 15dp outline radius gives them rounded
        // corners.
        DensityUtil.setOutlineRadius(holder.getView(R.id.iv_item_avatar), DensityUtil.dpToPx(15.0F));//圆角矫正
        DensityUtil.setOutlineRadius(holder.getView(R.id.ll_have_data_view), DensityUtil.dpToPx(15.0F));//圆角矫正

        ImageLoaderUtil.displayUrlFromContextWithPlaceholder(GameApplication.getContext(), item.matchIconUrl, (ImageView) holder.getView(R.id.iv_men_avatar),hongNiangnan);

        String hongNiang = "红娘";
        if (item.ownerSex != 2) hongNiang = "月老";

        holder.setText(R.id.tv_hongniang_name, hongNiang + "：" + item.matchName);
        TextView tv_new_matchmaker = holder.getView(R.id.tv_new_matchmaker);
        if (StringUtils2.isNotEmpty(item.tagText)) {
            tv_new_matchmaker.setText(item.tagText);
            tv_new_matchmaker.setVisibility(View.VISIBLE);
        } else {
            tv_new_matchmaker.setVisibility(View.GONE);
        }
        // Status 1 or 2 shows the occupied card; any other status shows the empty view and hides
        // the avatar, the details and the data container.
        if (item.status == 1 || item.status == 2) {
            // Age is formatted with %s, so a null age prints "null". For example, age 25 with an
            // address accepted by isSpecificLocation gives "25岁 · " followed by the address.
            String ageAdress = String.format("%s岁", item.age);
            if (UserUtils.isSpecificLocation(item.address)) {
                ageAdress = String.format("%s岁 · %s", item.age, item.address);
            }
            holder.setText(R.id.tv_item_sex_age_ad, ageAdress);
            // Concatenating with an empty string turns a null userName into the text "null".
            holder.setText(R.id.tv_item_name, ""+item.userName);
            holder.setGone(R.id.rl_empty_defalut, false);
            holder.setVisible(R.id.iv_item_avatar, true);
            holder.setVisible(R.id.tv_item_sex_age_ad, true);
            holder.setVisible(R.id.ll_have_data_view, true);

        } else {
            holder.setGone(R.id.rl_empty_defalut, true);
            holder.setVisible(R.id.iv_item_avatar, false);
            holder.setVisible(R.id.tv_item_sex_age_ad, false);
            holder.setVisible(R.id.ll_have_data_view, false);
        }
        // When not empty, makerStar must parse as a float or Float.parseFloat throws; when it is
        // empty, the bar is removed from layout.
        if (StringUtils2.isNotEmpty(item.makerStar)) {
            holder.setGone(R.id.ll_rating_bar, true);
            RatingBar bar = holder.getView(R.id.ll_rating_bar);
            bar.setRating(Float.parseFloat(item.makerStar));

        } else {
            holder.setGone(R.id.ll_rating_bar, false);
        }

    }


    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bindRoomCenterItem(helper, (RoomCenterResponse.Room) item);
    }

}
