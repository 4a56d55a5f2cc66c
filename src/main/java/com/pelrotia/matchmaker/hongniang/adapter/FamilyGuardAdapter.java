/*
 * Binds one ranked row for each guard entry. The row shows an avatar with a placeholder based on
 * sex and a rank number coloured by position. It also shows an age and height line with an
 * optional area, the cost total with the 甜蜜值 suffix, a sex icon, a matchmaker badge and a name.
 * The badge is set before the name because the name is shortened only when the badge ends up
 * visible. The holder's position doubles as the displayed rank.
 */
package com.pelrotia.matchmaker.hongniang.adapter;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelrotia.matchmaker.R;
import com.pelrotia.matchmaker.bean.GuardListResponse;
import com.pelrotia.matchmaker.image.ImageLoaderUtil;
import com.pelrotia.matchmaker.util.HongniangLevelUtil;
import com.pelrotia.matchmaker.util.StringUtils;

import java.util.ArrayList;

/**
 * 家族queen
 */
public class FamilyGuardAdapter extends BaseQuickAdapter {

    public FamilyGuardAdapter(ArrayList<GuardListResponse.Infos> guards) {
        super(R.layout.item_mic_list, guards);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bindGuardItem(helper, (GuardListResponse.Infos) item);
    }

    protected void bindGuardItem(BaseViewHolder helper, GuardListResponse.Infos info) {
        int placeId;
        // The placeholder treats only sex "1" as male, while the sex icon below treats only "2" as
        // female. Any other value therefore gets the female placeholder but the male icon.
        if (!"1".equals(info.sex)) {
            placeId = R.drawable.avatar_default_all_nv;
        } else {
            placeId = R.drawable.avatar_default_all_nan;
        }
        ImageLoaderUtil.displayUrlFromContextWithPlaceholder(mContext, info.avatar, helper.getView(R.id.iv_avatar), placeId);




        // The rank is the holder position itself, so position 1 reads "1" in #ffd234. Positions 2
        // and 3 get their own colours, and every other position, 0 included, is #aaaaaa.
        helper.setText(R.id.tv_rank_numer, helper.getPosition() + "");
        if (helper.getPosition() == 1) {
            helper.setTextColor(R.id.tv_rank_numer, Color.parseColor("#ffd234"));
        } else if (helper.getPosition() == 2) {
            helper.setTextColor(R.id.tv_rank_numer, Color.parseColor("#cccccc"));
        } else if (helper.getPosition() == 3) {
            helper.setTextColor(R.id.tv_rank_numer, Color.parseColor("#ffa35a"));
        } else {
            helper.setTextColor(R.id.tv_rank_numer, Color.parseColor("#aaaaaa"));
        }
        String areaCH;
        if (info.city.equals(info.province)) {
            areaCH = info.city;
        }else {
            areaCH = info.province+info.city;
        }
        GuardListResponse.UserTag tag = info.userTag;
        // The area is appended only when a tag exists and its area is non-empty. For example, age
        // 25, height 170 and area X give "25岁·170cm·X"; otherwise the line is just "25岁·170cm".
        if (tag != null){
            if (StringUtils.isNotEmpty(tag.area)) {
                helper.setText(R.id.tv_user_age, String.format("%s岁·%scm·%s", info.age, info.height, info.userTag.area));
            } else {
                helper.setText(R.id.tv_user_age, String.format("%s岁·%scm", info.age, info.height));
            }
        } else {
            helper.setText(R.id.tv_user_age, String.format("%s岁·%scm", info.age, info.height));
        }
        helper.setText(R.id.tv_loving_value, StringUtils.formatNumber(info.cost) + "甜蜜值");
        if ("2".equals(info.sex)) {
            helper.setImageResource(R.id.iv_item_sex_sign, R.drawable.guard_sex_women);
        } else {
            helper.setImageResource(R.id.iv_item_sex_sign, R.drawable.guard_sex_men);
        }
        ImageView view = helper.getView(R.id.tv_hongniang_name);
        HongniangLevelUtil.Companion.setTypeBadgeBySex(info.sex,info.makerLv,view);
        String name= info.name;
        // This check relies on setTypeBadgeBySex having just set the badge's visibility, so it
        // must stay after that call. With the badge showing, a 9-character name becomes its first
        // 6 characters plus "...".
        if (view.getVisibility()==View.VISIBLE){
            if (name.length()>6){
               name=name.substring(0,6)+"...";
            }
        }
        helper.setText(com.pelrotia.xinpei.R.id.tv_user_name,name);

    }
}
