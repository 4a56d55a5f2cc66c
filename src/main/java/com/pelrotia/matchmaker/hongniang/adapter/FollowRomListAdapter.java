/*
 * Binds a row for each DynamicResponse.Infos item. The row shows an avatar, the user name, an age
 * and height line that may carry area and distance, and a matchmaker badge. It then shows either a
 * star rating or a recommendation reason, plus an icon for the follow status. convert casts each
 * item and hands it to bindFollowItem, which sets every view from that item alone. An analytics
 * event is logged on each bind.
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
import com.pelrotia.matchmaker.hongniang.view.hongniang.DynamicViewUtils;
import com.pelrotia.matchmaker.util.HongniangLevelUtil;
import com.pelrotia.matchmaker.util.LogEventUtils;
import com.pelrotia.matchmaker.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 场景密友   红娘motife的多种状态现实也使用
 */
public class FollowRomListAdapter extends BaseQuickAdapter {

    private boolean isFollowMode;

    public FollowRomListAdapter(List data, boolean isFollowMode, Activity activity) {
        super(R.layout.hongniang_dynamic_list_item_new, data);
        this.isFollowMode = isFollowMode;
        this.activity = activity;
    }

    private ArrayList<Integer> positions = new ArrayList<>();
    private Activity activity;

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bindFollowItem(helper, (DynamicResponse.Infos) item);
    }

    protected void bindFollowItem(BaseViewHolder helper, DynamicResponse.Infos info) {
        ImageLoaderUtil.displayUrlWithRequestOptions( info.iconUrl, 3, helper.getView(R.id.iv_avatar), true,R.drawable.default_head_playing_fri);
        helper.setText(com.pelrotia.xinpei.R.id.tv_user_name, info.userName);
        //年龄 身高 地区
        boolean showDistance = false;
        // Distance is shown only when the tag exists and both area and distance are non-empty.
        // showDistance then stops the fallback below from overwriting that text.
        if (info.userTag == null) {

        } else if (StringUtils.isNotEmpty(info.userTag.area)) {
            if (StringUtils.isNotEmpty(info.userTag.distance)) {
                helper.setText(R.id.tv_user_age, String.format("%s岁·%scm·%s·%s", info.age, info.height, info.userTag.area, info.userTag.distance));
                showDistance = true;
            }
        }
        // Without distance, the line keeps the area when it is non-empty, as in "25岁·170cm·X", and
        // otherwise falls back to age and height only.
        if (!showDistance) {
            if (info.userTag == null) {
                helper.setText(R.id.tv_user_age, String.format("%s岁·%scm", info.age, info.height));
            } else if (StringUtils.isNotEmpty(info.userTag.area)) {
                helper.setText(R.id.tv_user_age, String.format("%s岁·%scm·%s", info.age, info.height, info.userTag.area));
            } else {
                helper.setText(R.id.tv_user_age, String.format("%s岁·%scm", info.age, info.height));

            }
        }
        //红娘标志出现
        ImageView view = helper.getView(R.id.tv_hongniang_name);
        HongniangLevelUtil.Companion.setTypeBadge(info.userSex,info.makerLv,view);
        //推荐理由  or 红娘评分
        if (info.makerStar>0) {
            helper.getView(R.id.ll_recommend).setVisibility(View.VISIBLE);
            helper.getView(R.id.tv_user_relation).setVisibility(View.GONE);
            ((RatingBar) helper.getView(R.id.rb_ratingBar)).setNumStars(info.makerStar);
        } else {
            helper.setText(R.id.tv_user_relation, info.reason);
            helper.getView(R.id.tv_user_relation).setVisibility(View.VISIBLE);
            helper.getView(R.id.ll_recommend).setVisibility(View.GONE);
        }
        // The corner icon on the avatar is looked up from the follow status through
        // DynamicViewUtils.
        helper.  setImageResource(R.id.iv_avatar_sign, DynamicViewUtils.INSTANCE.getFollowRoomRes(info.followStatus));
        // The event is logged on every bind, so rows bound again while scrolling log it again.
        LogEventUtils.logEventSimple("p_roomnews_user");

    }
}
