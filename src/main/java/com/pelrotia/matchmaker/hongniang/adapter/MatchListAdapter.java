/*
 * Binds each DynamicResponse.Infos to a hongniang_dynamic_list_item row. Each row shows an avatar,
 * a name, an age and height line with optional area, the matchmaker level badge, either a reason
 * text or a star rating, and a room-mode sign on the avatar. convert casts the item and calls
 * bindDynamicItem, which also logs a stats event on every bind.
 */
package com.pelrotia.matchmaker.hongniang.adapter;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelrotia.matchmaker.R;
import com.pelrotia.matchmaker.bean.DynamicResponse;
import com.pelrotia.matchmaker.image.ImageLoaderUtil;
import com.pelrotia.matchmaker.util.HongniangLevelUtil;
import com.pelrotia.matchmaker.util.RoomModeTipUtils;
import com.pelrotia.matchmaker.util.StatsReporter;
import com.pelrotia.matchmaker.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class MatchListAdapter extends BaseQuickAdapter {
    private boolean showRating;

    private ArrayList<Integer> selectedPositions = new ArrayList<>();

    private Activity activity;

    public MatchListAdapter(List data, boolean showRating, Activity activity) {
        super(R.layout.hongniang_dynamic_list_item, data);
        this.showRating = showRating;
        this.activity = activity;
    }

    protected void bindDynamicItem(BaseViewHolder holder, DynamicResponse.Infos item) {
        ImageLoaderUtil.displayUrlWithRequestOptions(item.iconUrl, 3, ((ImageView) holder.getView(R.id.iv_avatar)), true, R.drawable.default_head_playing_fri);
        holder.setText(com.pelrotia.xinpei.R.id.tv_user_name, item.userName);
        // Area is appended only when userTag exists and its area is non-empty. For example, age 25
        // and height 170 give "25岁·170cm", and adding area "Shanghai" gives "25岁·170cm·Shanghai".
        if (item.userTag == null) {
            holder.setText(R.id.tv_user_age, String.format("%s岁·%scm", item.age, item.height));
        } else if (StringUtils.isNotEmpty(item.userTag.area)) {
            holder.setText(R.id.tv_user_age, String.format("%s岁·%scm·%s", item.age, item.height, item.userTag.area));
        } else {
            holder.setText(R.id.tv_user_age, String.format("%s岁·%scm", item.age, item.height));
        }

        HongniangLevelUtil.Companion.setTypeBadge(item.userSex, item.makerLv, holder.getView(R.id.tv_hongniang_name));
        // A star count of zero or less shows reason and hides the rating block. Otherwise the
        // rating bar is set to makerStar stars, so 3 gives three stars.
        if (item.makerStar <= 0) {
            holder.setText(R.id.tv_user_relation, item.reason);
            holder.getView(R.id.tv_user_relation).setVisibility(View.VISIBLE);
            holder.getView(R.id.ll_recommend).setVisibility(View.GONE);
        } else {
            holder.getView(R.id.ll_recommend).setVisibility(View.VISIBLE);
            holder.getView(R.id.tv_user_relation).setVisibility(View.GONE);
            RatingBar rb = holder.getView(R.id.rb_ratingBar);
            rb.setNumStars(item.makerStar);
        }
        ImageView avatarSign = holder.getView(R.id.iv_avatar_sign);
        RoomModeTipUtils.INSTANCE.setAvatarImage(avatarSign, item.roomMode);
        // Reports p_roomnews_user on every bind, so rebinding the same row reports it again.
        StatsReporter.logEventSimple("p_roomnews_user");
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bindDynamicItem(helper, (DynamicResponse.Infos) item);
    }
}
